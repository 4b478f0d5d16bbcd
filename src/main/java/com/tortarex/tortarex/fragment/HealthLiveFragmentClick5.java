package com.tortarex.tortarex.fragment;

import android.view.View;

final class HealthLiveFragmentClick5 implements View.OnClickListener {
    private final Object fragment;

    private final void invoke(View view) {
        ((HealthLiveFragment) this.fragment)._lambda$_com_tortarex_tortarex_fragment_HealthLiveFragment_lambda$5(view);
    }

    /**
     * o must be a HealthLiveFragment; the cast runs on each click, so a wrong type fails there.
     */
    public HealthLiveFragmentClick5(Object o) {
        this.fragment = o;
    }

    @Override
    public final void onClick(View view) {
        invoke(view);
    }
}
