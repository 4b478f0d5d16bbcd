package com.tortarex.tortarex.activity;

import android.content.DialogInterface;

/**
 * Dialog click forwarder; the stored Object must be a ProposeActivity, or onClick throws
 * ClassCastException.
 */
final class ProposeActivityLambda10 implements DialogInterface.OnClickListener {
    private final Object activity;

    public ProposeActivityLambda10(Object obj) {
        this.activity = obj;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        ((ProposeActivity) this.activity)._lambda$_com_tortarex_tortarex_activity_ProposeActivity_lambda$1(dialogInterface, i);
    }
}
