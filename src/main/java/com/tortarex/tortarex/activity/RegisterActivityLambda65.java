package com.tortarex.tortarex.activity;

import android.widget.CompoundButton;

/**
 * Passes the toggled button and its new checked state to RegisterActivity; the stored field must
 * be a RegisterActivity.
 */
final class RegisterActivityLambda65 implements CompoundButton.OnCheckedChangeListener {
    private final Object activity;

    public RegisterActivityLambda65(Object obj) {
        this.activity = obj;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        ((RegisterActivity) this.activity)._lambda$_com_tortarex_tortarex_activity_RegisterActivity_lambda$0(compoundButton, z);
    }
}
