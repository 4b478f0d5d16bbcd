/*
 * Forwards each item click of a BaseQuickAdapter list to MjCityFragment.onCityItemClick, passing
 * the adapter, clicked view and position unchanged, on the fragment given at construction.
 */
package com.tortarex.tortarex.fragment;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

final class MjCityFragmentCityItemClick implements BaseQuickAdapter.OnItemClickListener {
    private final MjCityFragment fragment;

    public MjCityFragmentCityItemClick(MjCityFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        fragment.onCityItemClick(adapter, view, position);
    }
}
