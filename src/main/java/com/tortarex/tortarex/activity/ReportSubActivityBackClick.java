package com.tortarex.tortarex.activity;

import android.view.View;

/**
 * Back button of the title bar: passes the click to ReportSubActivity.onBackClick.
 */
final class ReportSubActivityBackClick implements View.OnClickListener {
    private final ReportSubActivity activity;

    public ReportSubActivityBackClick(ReportSubActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.onBackClick(view);
    }
}
