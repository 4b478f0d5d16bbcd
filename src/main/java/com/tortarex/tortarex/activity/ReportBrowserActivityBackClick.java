package com.tortarex.tortarex.activity;

import android.view.View;

/**
 * Back button of the title bar: passes the click to ReportBrowserActivity.onBackClick.
 */
final class ReportBrowserActivityBackClick implements View.OnClickListener {
    private final ReportBrowserActivity activity;

    public ReportBrowserActivityBackClick(ReportBrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.onBackClick(view);
    }
}
