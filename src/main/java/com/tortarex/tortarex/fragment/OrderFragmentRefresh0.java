package com.tortarex.tortarex.fragment;

import android.support.v4.widget.SwipeRefreshLayout;

final class OrderFragmentRefresh0 implements SwipeRefreshLayout.OnRefreshListener {
    private final Object fragment;

    private final void invoke() {
        ((OrderFragment) this.fragment)._lambda$_com_tortarex_tortarex_fragment_OrderFragment_lambda$0();
    }

    /**
     * o must be an OrderFragment; a wrong type throws ClassCastException only when a refresh
     * fires.
     */
    public OrderFragmentRefresh0(Object o) {
        this.fragment = o;
    }

    @Override
    public final void onRefresh() {
        invoke();
    }
}
