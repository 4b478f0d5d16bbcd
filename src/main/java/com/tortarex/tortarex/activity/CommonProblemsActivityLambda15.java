package com.tortarex.tortarex.activity;

import android.view.View;

/**
 * Forwards the clicked view to CommonProblemsActivity; the stored field is cast on every click.
 */
final class CommonProblemsActivityLambda15 implements View.OnClickListener {
    private final Object activity;

    public CommonProblemsActivityLambda15(Object obj) {
        this.activity = obj;
    }

    @Override
    public final void onClick(View view) {
        ((CommonProblemsActivity) this.activity)._lambda$_com_tortarex_tortarex_activity_CommonProblemsActivity_lambda$0(view);
    }
}
