package com.tortarex.tortarex.fragment;

import android.widget.CompoundButton;

final class Login4PwdFragmentCheckedChange1 implements CompoundButton.OnCheckedChangeListener {
    private final Object fragment;

    private final void invoke(CompoundButton button, boolean isChecked) {
        ((Login4PwdFragment) this.fragment)._lambda$_com_tortarex_tortarex_fragment_Login4PwdFragment_lambda$1(button, isChecked);
    }

    /**
     * o must be a Login4PwdFragment; the cast runs on every checked change, so a wrong type fails
     * there.
     */
    public Login4PwdFragmentCheckedChange1(Object o) {
        this.fragment = o;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        invoke(button, isChecked);
    }
}
