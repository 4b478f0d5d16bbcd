/*
 * Routes each click, view included, to HealthLiveFragment.onFilterConfirmClick on the fragment
 * captured at construction; nothing else happens in this listener.
 */
package com.tortarex.tortarex.fragment;

import android.view.View;

final class HealthLiveFragmentFilterConfirmClick implements View.OnClickListener {
    private final HealthLiveFragment fragment;

    public HealthLiveFragmentFilterConfirmClick(HealthLiveFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.onFilterConfirmClick(view);
    }
}
