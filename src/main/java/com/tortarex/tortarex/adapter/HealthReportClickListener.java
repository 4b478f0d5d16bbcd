package com.tortarex.tortarex.adapter;

import android.view.View;

import com.tortarex.tortarex.report.ReportData;

/**
 *
 * @see HealthReportAdapter#_lambda$_com_tortarex_tortarex_adapter_HealthReportAdapter_lambda$0(ReportData, android.view.View)
 */
final class HealthReportClickListener implements View.OnClickListener {

    private final Object adapter;
    private final Object report;

    private final void invoke(View v) {
        ((com.tortarex.tortarex.adapter.HealthReportAdapter) adapter)
                ._lambda$_com_tortarex_tortarex_adapter_HealthReportAdapter_lambda$0((ReportData) report, v);
    }

    public HealthReportClickListener(Object adapter, Object report) {
        this.adapter = adapter;
        this.report = report;
    }

    @Override
    public final void onClick(View v) {
        invoke(v);
    }
}
