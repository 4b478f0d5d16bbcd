package com.tortarex.tortarex.activity;

import android.view.View;

/**
 * Forwards the clicked view to PreOrderListActivity (the order list). Twin of
 * PreOrderListActivityBackClick, which is the one registered.
 */
final class PreOrderListActivityBackClickTwin implements View.OnClickListener {
    private final PreOrderListActivity activity;

    public PreOrderListActivityBackClickTwin(PreOrderListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.onBackClick(view);
    }
}
