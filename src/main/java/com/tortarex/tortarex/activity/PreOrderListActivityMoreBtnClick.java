/*
 * Adapter callback for the more button of a pre-order row. It keeps the PreOrderListActivity and
 * passes each PreOrderRO the adapter reports straight to its onMoreBtnClick, with no checks or
 * state of its own.
 */
package com.tortarex.tortarex.activity;

import com.tortarex.tortarex.adapter.PreOrderAdapter;
import com.tortarex.tortarex.preorder.PreOrderRO;

/**
 * PreOrderAdapter more-button callback; forwards the PreOrderRO the adapter supplies to
 * PreOrderListActivity.
 */
final class PreOrderListActivityMoreBtnClick implements PreOrderAdapter.MoreBtnClickListener {
    private final PreOrderListActivity activity;

    public PreOrderListActivityMoreBtnClick(PreOrderListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onMoreBtnClick(PreOrderRO preOrder) {
        this.activity.onMoreBtnClick(preOrder);
    }
}
