package com.tortarex.tortarex.fragment;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

final class HomeFragment2ItemClick0 implements BaseQuickAdapter.OnItemClickListener {
    private final Object fragment;

    private final void invoke(BaseQuickAdapter adapter, View view, int position) {
        ((HomeFragment2) this.fragment)._lambda$_com_tortarex_tortarex_fragment_HomeFragment2_lambda$0(adapter, view, position);
    }

    /**
     * o must be a HomeFragment2; the cast runs per item click, so a wrong type throws then.
     * Arguments pass through unchanged.
     */
    public HomeFragment2ItemClick0(Object o) {
        this.fragment = o;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        invoke(adapter, view, position);
    }
}
