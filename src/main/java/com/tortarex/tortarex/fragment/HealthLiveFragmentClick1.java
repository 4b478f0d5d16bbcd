package com.tortarex.tortarex.fragment;

import android.view.View;

final class HealthLiveFragmentClick1 implements View.OnClickListener {
    private final Object fragment;

    private final void invoke(View view) {
        ((HealthLiveFragment) this.fragment)._lambda$_com_tortarex_tortarex_fragment_HealthLiveFragment_lambda$1(view);
    }

    /**
     * o must be a HealthLiveFragment; a null o throws NullPointerException on click, not here.
     */
    public HealthLiveFragmentClick1(Object o) {
        this.fragment = o;
    }

    @Override
    public final void onClick(View view) {
        invoke(view);
    }
}
