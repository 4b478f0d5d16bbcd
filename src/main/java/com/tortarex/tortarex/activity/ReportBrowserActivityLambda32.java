package com.tortarex.tortarex.activity;

import android.view.View;

/**
 * Forwards the clicked view to one of two ReportBrowserActivity click handlers; field cast per
 * click.
 */
final class ReportBrowserActivityLambda32 implements View.OnClickListener {
    private final Object activity;

    public ReportBrowserActivityLambda32(Object obj) {
        this.activity = obj;
    }

    @Override
    public final void onClick(View view) {
        ((ReportBrowserActivity) this.activity)._lambda$_com_tortarex_tortarex_activity_ReportBrowserActivity_lambda$0(view);
    }
}
