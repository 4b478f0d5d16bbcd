package com.tortarex.tortarex.activity;

import android.widget.CompoundButton;

/**
 * Passes the toggled button and its new checked state to FindPwdActivity.
 */
final class FindPwdActivityShowPwdCheckedChange implements CompoundButton.OnCheckedChangeListener {
    private final FindPwdActivity activity;

    public FindPwdActivityShowPwdCheckedChange(FindPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        this.activity.onShowPwdCheckedChanged(buttonView, isChecked);
    }
}
