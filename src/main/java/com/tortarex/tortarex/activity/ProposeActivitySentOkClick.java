package com.tortarex.tortarex.activity;

import android.content.DialogInterface;

/**
 * OK button of the "sent" dialog: passes the click to ProposeActivity.onSentOkClick.
 */
final class ProposeActivitySentOkClick implements DialogInterface.OnClickListener {
    private final ProposeActivity activity;

    public ProposeActivitySentOkClick(ProposeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.activity.onSentOkClick(dialog, which);
    }
}
