package com.tortarex.tortarex.activity;

import android.view.View;

import com.tortarex.tortarex.preorder.PreOrderRO;

/**
 * Binds one PreOrderListActivity and one PreOrderRO, and hands both to the activity on click.
 */
final class PreOrderListActivityDeleteClick implements View.OnClickListener {
    private final PreOrderListActivity activity;
    private final PreOrderRO preOrder;

    public PreOrderListActivityDeleteClick(PreOrderListActivity activity, PreOrderRO preOrder) {
        this.activity = activity;
        this.preOrder = preOrder;
    }

    @Override
    public final void onClick(View view) {
        this.activity.onDeleteClick(this.preOrder, view);
    }
}
