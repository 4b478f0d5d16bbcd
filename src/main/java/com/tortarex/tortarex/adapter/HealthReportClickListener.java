/*
 * Routes a view click to HealthReportAdapter.onReportClick with the report captured at
 * construction and the clicked view.
 */
package com.tortarex.tortarex.adapter;

import android.view.View;

import com.tortarex.tortarex.report.ReportData;

/**
 *
 * @see HealthReportAdapter#onReportClick(ReportData, android.view.View)
 */
final class HealthReportClickListener implements View.OnClickListener {

    private final HealthReportAdapter adapter;
    private final ReportData report;

    /**
     * The report is fixed here, so every click on this listener reports the same item.
     */
    public HealthReportClickListener(HealthReportAdapter adapter, ReportData report) {
        this.adapter = adapter;
        this.report = report;
    }

    @Override
    public final void onClick(View v) {
        adapter.onReportClick(report, v);
    }
}
