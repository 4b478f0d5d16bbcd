package com.tortarex.tortarex.fragment;

import android.view.View;

final class HomeFragment2Click4 implements View.OnClickListener {
    private final Object fragment;

    private final void invoke(View view) {
        ((HomeFragment2) this.fragment)._lambda$_com_tortarex_tortarex_fragment_HomeFragment2_lambda$4(view);
    }

    /**
     * o must be a HomeFragment2; a wrong type fails at click time, not here.
     */
    public HomeFragment2Click4(Object o) {
        this.fragment = o;
    }

    @Override
    public final void onClick(View view) {
        invoke(view);
    }
}
