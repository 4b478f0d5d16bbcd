package com.tortarex.tortarex.activity;

import android.widget.CompoundButton;

/**
 * Show-password box: passes the toggled button and its new checked state to
 * RegisterActivity.onShowPwdCheckedChanged.
 */
final class RegisterActivityShowPwdCheckedChange implements CompoundButton.OnCheckedChangeListener {
    private final RegisterActivity activity;

    public RegisterActivityShowPwdCheckedChange(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        this.activity.onShowPwdCheckedChanged(button, isChecked);
    }
}
