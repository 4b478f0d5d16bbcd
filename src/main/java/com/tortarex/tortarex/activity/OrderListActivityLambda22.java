package com.tortarex.tortarex.activity;

import android.view.View;

/**
 * Forwards the clicked view to PreOrderListActivity (the order list); a non-PreOrderListActivity
 * field throws ClassCastException on click. Twin of PreOrderListActivityLambda23, which is the one
 * registered.
 */
final class OrderListActivityLambda22 implements View.OnClickListener {
    private final Object activity;

    public OrderListActivityLambda22(Object obj) {
        this.activity = obj;
    }

    @Override
    public final void onClick(View view) {
        ((PreOrderListActivity) this.activity)._lambda$_com_tortarex_tortarex_activity_PreOrderListActivity_lambda$0(view);
    }
}
