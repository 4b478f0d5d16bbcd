package com.tortarex.tortarex.activity;

import android.view.View;

/**
 * Forwards the clicked view to PreOrderListActivity; a wrongly typed field fails only when
 * clicked.
 */
final class PreOrderListActivityLambda23 implements View.OnClickListener {
    private final Object activity;

    public PreOrderListActivityLambda23(Object obj) {
        this.activity = obj;
    }

    @Override
    public final void onClick(View view) {
        ((PreOrderListActivity) this.activity)._lambda$_com_tortarex_tortarex_activity_PreOrderListActivity_lambda$0(view);
    }
}
