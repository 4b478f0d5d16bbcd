/*
 * Passes each click and its view to the static HealthLiveFragment.onLocateClick, keeping no state
 * of its own.
 */
package com.tortarex.tortarex.fragment;

import android.view.View;

final class HealthLiveFragmentLocateClick implements View.OnClickListener {
    public HealthLiveFragmentLocateClick() {
    }

    @Override
    public final void onClick(View view) {
        HealthLiveFragment.onLocateClick(view);
    }
}
