package com.tortarex.tortarex.activity;

import android.view.View;

/**
 * Forwards the clicked view to HealthMallActivity; the stored field is cast on every click.
 */
final class HealthMallActivityLambda17 implements View.OnClickListener {
    private final Object activity;

    public HealthMallActivityLambda17(Object obj) {
        this.activity = obj;
    }

    @Override
    public final void onClick(View view) {
        ((HealthMallActivity) this.activity)._lambda$_com_tortarex_tortarex_activity_HealthMallActivity_lambda$0(view);
    }
}
