package com.tortarex.tortarex.activity;

import android.widget.CompoundButton;

/**
 * Passes the toggled button and its new checked state to FindPwdActivity; the stored field must be
 * a FindPwdActivity.
 */
final class FindPwdActivityLambda64 implements CompoundButton.OnCheckedChangeListener {
    private final Object activity;

    public FindPwdActivityLambda64(Object obj) {
        this.activity = obj;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        ((FindPwdActivity) this.activity)._lambda$_com_tortarex_tortarex_activity_FindPwdActivity_lambda$1(compoundButton, z);
    }
}
