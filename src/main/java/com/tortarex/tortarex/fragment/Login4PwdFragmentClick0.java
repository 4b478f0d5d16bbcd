package com.tortarex.tortarex.fragment;

import android.view.View;

final class Login4PwdFragmentClick0 implements View.OnClickListener {
    private final Object fragment;

    private final void invoke(View view) {
        ((Login4PwdFragment) this.fragment)._lambda$_com_tortarex_tortarex_fragment_Login4PwdFragment_lambda$0(view);
    }

    /**
     * o must be a Login4PwdFragment; a wrong type throws ClassCastException on click, not here.
     */
    public Login4PwdFragmentClick0(Object o) {
        this.fragment = o;
    }

    @Override
    public final void onClick(View view) {
        invoke(view);
    }
}
