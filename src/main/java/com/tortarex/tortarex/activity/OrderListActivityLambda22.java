package com.tortarex.tortarex.activity;

import android.view.View;

/**
 * Forwards the clicked view to OrderListActivity; a non-OrderListActivity field throws
 * ClassCastException on click.
 */
final class OrderListActivityLambda22 implements View.OnClickListener {
    private final Object activity;

    public OrderListActivityLambda22(Object obj) {
        this.activity = obj;
    }

    @Override
    public final void onClick(View view) {
        ((OrderListActivity) this.activity)._lambda$_com_tortarex_tortarex_activity_OrderListActivity_lambda$0(view);
    }
}
