package com.tortarex.tortarex.activity;

import android.view.View;

/**
 * Passes the click to ReportActivity.onBackClick (the health report list), which closes it. Twin
 * of ReportActivityBackClick, which is the one registered.
 */
final class ReportActivityBackClickTwin implements View.OnClickListener {
    private final ReportActivity activity;

    public ReportActivityBackClickTwin(ReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.onBackClick(view);
    }
}
