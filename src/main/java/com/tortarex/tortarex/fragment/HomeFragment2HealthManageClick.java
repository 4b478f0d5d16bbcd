/*
 * Passes each click, with its view, to HomeFragment2.onHealthManageClick on the fragment captured
 * at construction, adding no logic of its own.
 */
package com.tortarex.tortarex.fragment;

import android.view.View;

final class HomeFragment2HealthManageClick implements View.OnClickListener {
    private final HomeFragment2 fragment;

    public HomeFragment2HealthManageClick(HomeFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.onHealthManageClick(view);
    }
}
