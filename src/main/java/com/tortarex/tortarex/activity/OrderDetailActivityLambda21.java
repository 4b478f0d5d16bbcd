package com.tortarex.tortarex.activity;

import android.view.View;

/**
 * Forwards the clicked view to OrderDetailActivity; the stored field is cast on every click.
 */
final class OrderDetailActivityLambda21 implements View.OnClickListener {
    private final Object activity;

    public OrderDetailActivityLambda21(Object obj) {
        this.activity = obj;
    }

    @Override
    public final void onClick(View view) {
        ((OrderDetailActivity) this.activity)._lambda$_com_tortarex_tortarex_activity_OrderDetailActivity_lambda$0(view);
    }
}
