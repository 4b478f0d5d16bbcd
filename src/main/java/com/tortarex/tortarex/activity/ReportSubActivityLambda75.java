package com.tortarex.tortarex.activity;

import com.tortarex.tortarex.adapter.ReportSubAdapter;
import com.tortarex.tortarex.report.ReportData;

/**
 * ReportSubAdapter item-click callback; hands the tapped ReportFile to ReportSubActivity, casting
 * the stored activity on every click.
 */
final class ReportSubActivityLambda75 implements ReportSubAdapter.OnItemClickListener {
    private final Object activity;

    public ReportSubActivityLambda75(Object obj) {
        this.activity = obj;
    }

    @Override
    public final void onItemClick(ReportData.ReportFile reportFile) {
        ((ReportSubActivity) this.activity)._lambda$_com_tortarex_tortarex_activity_ReportSubActivity_lambda$1(reportFile);
    }
}
