/*
 * Hands each click, with the clicked view, to HealthLiveFragment.onProcessClick on the fragment
 * held since construction; it keeps no other state.
 */
package com.tortarex.tortarex.fragment;

import android.view.View;

final class HealthLiveFragmentProcessClick implements View.OnClickListener {
    private final HealthLiveFragment fragment;

    public HealthLiveFragmentProcessClick(HealthLiveFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.onProcessClick(view);
    }
}
