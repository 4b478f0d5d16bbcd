/*
 * Dialog button listener that passes the dialog and the clicked button to AboutActivity's handler.
 */
package com.tortarex.tortarex.activity;

import android.content.DialogInterface;

final class AboutActivityVersionOkClick implements DialogInterface.OnClickListener {
    /**
     * Takes no activity, because the handler it calls is static.
     */
    public AboutActivityVersionOkClick() {
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        AboutActivity.onVersionOkClick(dialog, which);
    }
}
