package com.tortarex.tortarex.activity;

import android.view.View;

import com.tortarex.tortarex.preorder.PreOrderRO;

/**
 * Binds one PreOrderListActivity and one PreOrderRO; both are cast on every click, so wrong types
 * fail only then.
 */
final class PreOrderListActivityLambda102 implements View.OnClickListener {
    private final Object activity;
    private final Object preOrder;

    public PreOrderListActivityLambda102(Object activity, Object preOrder) {
        this.activity = activity;
        this.preOrder = preOrder;
    }

    @Override
    public final void onClick(View view) {
        ((PreOrderListActivity) this.activity)._lambda$_com_tortarex_tortarex_activity_PreOrderListActivity_lambda$2(
                ((PreOrderRO) this.preOrder), view);
    }
}
