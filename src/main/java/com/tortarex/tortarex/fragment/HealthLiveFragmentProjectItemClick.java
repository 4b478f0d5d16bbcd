/*
 * Forwards each item click of a BaseQuickAdapter list to HealthLiveFragment.onProjectItemClick,
 * passing the adapter, clicked view and position unchanged, on the fragment given at construction.
 */
package com.tortarex.tortarex.fragment;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

final class HealthLiveFragmentProjectItemClick implements BaseQuickAdapter.OnItemClickListener {
    private final HealthLiveFragment fragment;

    public HealthLiveFragmentProjectItemClick(HealthLiveFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        fragment.onProjectItemClick(adapter, view, position);
    }
}
