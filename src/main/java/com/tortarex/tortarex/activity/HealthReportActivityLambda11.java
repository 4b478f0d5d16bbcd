package com.tortarex.tortarex.activity;

import android.support.v4.widget.SwipeRefreshLayout;

/**
 * Swipe-to-refresh callback; the stored field must hold a HealthReportActivity, or each refresh
 * throws.
 */
final class HealthReportActivityLambda11 implements SwipeRefreshLayout.OnRefreshListener {
    private final Object activity;

    public HealthReportActivityLambda11(Object activity) {
        this.activity = activity;
    }

    @Override
    public final void onRefresh() {
        ((HealthReportActivity) this.activity)._lambda$_com_tortarex_tortarex_activity_HealthReportActivity_lambda$1();
    }
}
