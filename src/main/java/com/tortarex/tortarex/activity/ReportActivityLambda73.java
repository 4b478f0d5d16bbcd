package com.tortarex.tortarex.activity;

import com.tortarex.tortarex.adapter.HealthReportAdapter;
import com.tortarex.tortarex.report.ReportData;

/**
 * Adapter item-click callback; hands the tapped ReportData to ReportActivity, casting the stored
 * activity on every click.
 */
final class ReportActivityLambda73 implements HealthReportAdapter.OnItemClickListener {
    private final Object activity;

    public ReportActivityLambda73(Object obj) {
        this.activity = obj;
    }

    @Override
    public final void onItemClick(ReportData reportData) {
        ((ReportActivity) this.activity)._lambda$_com_tortarex_tortarex_activity_ReportActivity_lambda$1(reportData);
    }
}
