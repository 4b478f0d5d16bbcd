package com.tortarex.tortarex.fragment;

import android.view.View;

/**
 * Keeps no fragment reference; every click goes to a static HomeFragment2 method.
 */
final class HomeFragment2Click7 implements View.OnClickListener {
    private final void invoke(View view) {
        HomeFragment2._lambda$_com_tortarex_tortarex_fragment_HomeFragment2_lambda$7(view);
    }

    public HomeFragment2Click7() {
    }

    @Override
    public final void onClick(View view) {
        invoke(view);
    }
}
