/*
 * Forwards each item click of a BaseQuickAdapter list to HomeFragment2.onProjectItemClick, passing
 * the adapter, clicked view and position unchanged, on the fragment given at construction.
 */
package com.tortarex.tortarex.fragment;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

final class HomeFragment2ProjectItemClick implements BaseQuickAdapter.OnItemClickListener {
    private final HomeFragment2 fragment;

    public HomeFragment2ProjectItemClick(HomeFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        fragment.onProjectItemClick(adapter, view, position);
    }
}
