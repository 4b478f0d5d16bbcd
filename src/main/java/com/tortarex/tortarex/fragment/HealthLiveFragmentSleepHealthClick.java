/*
 * Hands each click, with the clicked view, to HealthLiveFragment.onSleepHealthClick on the
 * fragment held since construction; it keeps no other state.
 */
package com.tortarex.tortarex.fragment;

import android.view.View;

final class HealthLiveFragmentSleepHealthClick implements View.OnClickListener {
    private final HealthLiveFragment fragment;

    public HealthLiveFragmentSleepHealthClick(HealthLiveFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.onSleepHealthClick(view);
    }
}
