/*
 * Passes every checked-state change of a compound button, with the button and its new checked
 * value, straight to Login4PwdFragment.onShowPwdCheckedChanged on the fragment held since
 * construction.
 */
package com.tortarex.tortarex.fragment;

import android.widget.CompoundButton;

final class Login4PwdFragmentShowPwdCheckedChange implements CompoundButton.OnCheckedChangeListener {
    private final Login4PwdFragment fragment;

    public Login4PwdFragmentShowPwdCheckedChange(Login4PwdFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        fragment.onShowPwdCheckedChanged(button, isChecked);
    }
}
