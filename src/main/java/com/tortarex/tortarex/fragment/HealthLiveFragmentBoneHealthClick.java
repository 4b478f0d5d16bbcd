/*
 * Hands each click, with the clicked view, to HealthLiveFragment.onBoneHealthClick on the fragment
 * held since construction; it keeps no other state.
 */
package com.tortarex.tortarex.fragment;

import android.view.View;

final class HealthLiveFragmentBoneHealthClick implements View.OnClickListener {
    private final HealthLiveFragment fragment;

    public HealthLiveFragmentBoneHealthClick(HealthLiveFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.onBoneHealthClick(view);
    }
}
