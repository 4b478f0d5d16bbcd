/*
 * Routes a view click to PreOrderAdapter.onMoreClick with the order captured at construction and
 * the clicked view.
 */
package com.tortarex.tortarex.adapter;

import android.view.View;

import com.tortarex.tortarex.preorder.PreOrderRO;

/**
 *
 * @see PreOrderAdapter#onMoreClick(PreOrderRO, android.view.View)
 */
final class PreOrderClickListener implements View.OnClickListener {

    private final PreOrderAdapter adapter;
    private final PreOrderRO order;

    /**
     * The order is fixed here, so every click on this listener passes the same order.
     */
    public PreOrderClickListener(PreOrderAdapter adapter, PreOrderRO order) {
        this.adapter = adapter;
        this.order = order;
    }

    @Override
    public final void onClick(View v) {
        adapter.onMoreClick(order, v);
    }
}
