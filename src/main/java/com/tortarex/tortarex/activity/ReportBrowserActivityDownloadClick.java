package com.tortarex.tortarex.activity;

import android.view.View;

/**
 * Download button of the title bar: passes the click to
 * ReportBrowserActivity.onDownloadClick.
 */
final class ReportBrowserActivityDownloadClick implements View.OnClickListener {
    private final ReportBrowserActivity activity;

    public ReportBrowserActivityDownloadClick(ReportBrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.onDownloadClick(view);
    }
}
