package com.tortarex.tortarex.activity;

import android.view.View;

/**
 * Forwards the clicked view to HealthReportActivity; a wrongly typed field fails only when
 * clicked.
 */
final class HealthReportActivityLambda19 implements View.OnClickListener {
    private final Object activity;

    public HealthReportActivityLambda19(Object obj) {
        this.activity = obj;
    }

    @Override
    public final void onClick(View view) {
        ((HealthReportActivity) this.activity)._lambda$_com_tortarex_tortarex_activity_HealthReportActivity_lambda$0(view);
    }
}
