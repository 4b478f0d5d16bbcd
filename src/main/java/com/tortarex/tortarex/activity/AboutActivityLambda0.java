package com.tortarex.tortarex.activity;

import android.content.DialogInterface;

/**
 * Stateless; forwards the dialog and clicked-button index to a static AboutActivity handler.
 */
final class AboutActivityLambda0 implements DialogInterface.OnClickListener {
    public AboutActivityLambda0() {
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        AboutActivity._lambda$_com_tortarex_tortarex_activity_AboutActivity_lambda$3(dialogInterface, i);
    }
}
