package com.tortarex.tortarex.activity;

import android.view.View;

/**
 * Forwards the clicked view to HealthPreorderActivity; a wrongly typed field fails only when
 * clicked.
 */
final class HealthPreorderActivityLambda18 implements View.OnClickListener {
    private final Object activity;

    public HealthPreorderActivityLambda18(Object obj) {
        this.activity = obj;
    }

    @Override
    public final void onClick(View view) {
        ((HealthPreorderActivity) this.activity)._lambda$_com_tortarex_tortarex_activity_HealthPreorderActivity_lambda$0(view);
    }
}
