/*
 * Passes each click and its view to the static HomeFragment2.onShowMoreClick, keeping no state.
 */
package com.tortarex.tortarex.fragment;

import android.view.View;

final class HomeFragment2MoreClick implements View.OnClickListener {
    public HomeFragment2MoreClick() {
    }

    @Override
    public final void onClick(View view) {
        HomeFragment2.onShowMoreClick(view);
    }
}
