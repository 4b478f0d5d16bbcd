/*
 * Toolbar navigation listener for NewsDetailActivity: it keeps the activity and, on each click,
 * calls its onBackClick with the clicked view.
 */
package com.tortarex.tortarex.activity;

import android.view.View;

/**
 * Forwards the clicked view to NewsDetailActivity.
 */
final class NewsDetailActivityBackClick implements View.OnClickListener {
    private final NewsDetailActivity activity;

    public NewsDetailActivityBackClick(NewsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.onBackClick(view);
    }
}
