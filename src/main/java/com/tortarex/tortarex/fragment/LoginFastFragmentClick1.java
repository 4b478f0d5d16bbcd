package com.tortarex.tortarex.fragment;

import android.view.View;

final class LoginFastFragmentClick1 implements View.OnClickListener {
    private final Object fragment;

    private final void invoke(View view) {
        ((LoginFastFragment) this.fragment)._lambda$_com_tortarex_tortarex_fragment_LoginFastFragment_lambda$1(view);
    }

    /**
     * o must be a LoginFastFragment; a wrong type throws ClassCastException on click, not here.
     */
    public LoginFastFragmentClick1(Object o) {
        this.fragment = o;
    }

    @Override
    public final void onClick(View view) {
        invoke(view);
    }
}
