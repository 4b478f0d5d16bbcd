/*
 * Back-click listener for PreOrderListActivity: it keeps the activity and, on each click, calls
 * its onBackClick with the clicked view, adding no logic.
 */
package com.tortarex.tortarex.activity;

import android.view.View;

/**
 * Forwards the clicked view to PreOrderListActivity.
 */
final class PreOrderListActivityBackClick implements View.OnClickListener {
    private final PreOrderListActivity activity;

    public PreOrderListActivityBackClick(PreOrderListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.onBackClick(view);
    }
}
