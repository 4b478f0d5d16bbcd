package com.tortarex.tortarex.adapter;

import android.view.View;

import com.tortarex.tortarex.preorder.PreOrderRO;

/**
 *
 * @see PreOrderAdapter#_lambda$_com_tortarex_tortarex_adapter_PreOrderAdapter_lambda$0(PreOrderRO, android.view.View)
 */
final class PreOrderClickListener implements View.OnClickListener {

    private final Object adapter;
    private final Object order;

    private final void invoke(View v) {
        ((com.tortarex.tortarex.adapter.PreOrderAdapter) adapter)
                ._lambda$_com_tortarex_tortarex_adapter_PreOrderAdapter_lambda$0((PreOrderRO) order, v);
    }

    public PreOrderClickListener(Object adapter, Object order) {
        this.adapter = adapter;
        this.order = order;
    }

    @Override
    public final void onClick(View v) {
        invoke(v);
    }
}
