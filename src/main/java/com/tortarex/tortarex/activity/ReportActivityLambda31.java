package com.tortarex.tortarex.activity;

import android.view.View;

/**
 * Forwards the clicked view to ReportActivity; a non-ReportActivity field throws
 * ClassCastException on click.
 */
final class ReportActivityLambda31 implements View.OnClickListener {
    private final Object activity;

    public ReportActivityLambda31(Object obj) {
        this.activity = obj;
    }

    @Override
    public final void onClick(View view) {
        ((ReportActivity) this.activity)._lambda$_com_tortarex_tortarex_activity_ReportActivity_lambda$0(view);
    }
}
