package com.tortarex.tortarex.activity;

import android.view.View;

/**
 * Forwards the clicked view to ReportActivity (the health report list); a wrongly typed field
 * fails only when clicked. Twin of ReportActivityLambda31, which is the one registered.
 */
final class HealthReportActivityLambda19 implements View.OnClickListener {
    private final Object activity;

    public HealthReportActivityLambda19(Object obj) {
        this.activity = obj;
    }

    @Override
    public final void onClick(View view) {
        ((ReportActivity) this.activity)._lambda$_com_tortarex_tortarex_activity_ReportActivity_lambda$0(view);
    }
}
