package com.tortarex.tortarex.activity;

import android.widget.CompoundButton;

/**
 * Show-password box: passes the toggled button and its new checked state to
 * RegisterActivity.onShowPwdToggled.
 */
final class RegisterActivityShowPwdToggle implements CompoundButton.OnCheckedChangeListener {
    private final RegisterActivity activity;

    public RegisterActivityShowPwdToggle(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        this.activity.onShowPwdToggled(button, isChecked);
    }
}
