package com.tortarex.tortarex.activity;

import android.view.View;

/**
 * Forwards the clicked view to ReportSubActivity; a non-ReportSubActivity field throws
 * ClassCastException on click.
 */
final class ReportSubActivityLambda34 implements View.OnClickListener {
    private final Object activity;

    public ReportSubActivityLambda34(Object obj) {
        this.activity = obj;
    }

    @Override
    public final void onClick(View view) {
        ((ReportSubActivity) this.activity)._lambda$_com_tortarex_tortarex_activity_ReportSubActivity_lambda$0(view);
    }
}
