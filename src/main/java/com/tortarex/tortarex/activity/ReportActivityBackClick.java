package com.tortarex.tortarex.activity;

import android.view.View;

/**
 * Back button of the title bar: passes the click to ReportActivity.onBackClick.
 */
final class ReportActivityBackClick implements View.OnClickListener {
    private final ReportActivity activity;

    public ReportActivityBackClick(ReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.onBackClick(view);
    }
}
