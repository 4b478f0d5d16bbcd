package com.tortarex.tortarex.fragment;

import android.view.View;

/**
 * Keeps no fragment reference; every click goes to a static HealthLiveFragment method.
 */
final class HealthLiveFragmentClick2 implements View.OnClickListener {
    private final void invoke(View view) {
        HealthLiveFragment._lambda$_com_tortarex_tortarex_fragment_HealthLiveFragment_lambda$2(view);
    }

    public HealthLiveFragmentClick2() {
    }

    @Override
    public final void onClick(View view) {
        invoke(view);
    }
}
