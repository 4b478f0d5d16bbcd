/*
 * Item-click callback for HealthReportAdapter rows. It keeps the ReportActivity and hands each
 * ReportData the adapter reports to onReportClick unchanged, so any handling of the report happens
 * in the activity.
 */
package com.tortarex.tortarex.activity;

import com.tortarex.tortarex.adapter.HealthReportAdapter;
import com.tortarex.tortarex.report.ReportData;

/**
 * Report row of the list: hands the tapped ReportData to ReportActivity.onReportClick.
 */
final class ReportActivityReportItemClick implements HealthReportAdapter.OnItemClickListener {
    private final ReportActivity activity;

    public ReportActivityReportItemClick(ReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(ReportData reportData) {
        this.activity.onReportClick(reportData);
    }
}
