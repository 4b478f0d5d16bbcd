package com.tortarex.tortarex.activity;

import android.view.View;

/**
 * Forwards the clicked view to the other ReportBrowserActivity click handler; field cast per
 * click.
 */
final class ReportBrowserActivityLambda33 implements View.OnClickListener {
    private final Object activity;

    public ReportBrowserActivityLambda33(Object obj) {
        this.activity = obj;
    }

    @Override
    public final void onClick(View view) {
        ((ReportBrowserActivity) this.activity)._lambda$_com_tortarex_tortarex_activity_ReportBrowserActivity_lambda$1(view);
    }
}
