package com.tortarex.tortarex.fragment;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

final class HealthLiveFragmentItemClick0 implements BaseQuickAdapter.OnItemClickListener {
    private final Object fragment;

    private final void invoke(BaseQuickAdapter adapter, View view, int position) {
        ((HealthLiveFragment) this.fragment)._lambda$_com_tortarex_tortarex_fragment_HealthLiveFragment_lambda$0(adapter, view, position);
    }

    /**
     * o must be a HealthLiveFragment; the cast runs per item click, so a wrong type throws then.
     * Arguments pass through unchanged.
     */
    public HealthLiveFragmentItemClick0(Object o) {
        this.fragment = o;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        invoke(adapter, view, position);
    }
}
