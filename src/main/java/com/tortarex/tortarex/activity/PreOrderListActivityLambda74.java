package com.tortarex.tortarex.activity;

import com.tortarex.tortarex.adapter.PreOrderAdapter;
import com.tortarex.tortarex.preorder.PreOrderRO;

/**
 * PreOrderAdapter more-button callback; forwards the PreOrderRO the adapter supplies to
 * PreOrderListActivity, casting on each call.
 */
final class PreOrderListActivityLambda74 implements PreOrderAdapter.MoreBtnClickListener {
    private final Object activity;

    public PreOrderListActivityLambda74(Object obj) {
        this.activity = obj;
    }

    @Override
    public final void onMoreBtnClick(PreOrderRO preOrderRO) {
        ((PreOrderListActivity) this.activity)._lambda$_com_tortarex_tortarex_activity_PreOrderListActivity_lambda$1(preOrderRO);
    }
}
