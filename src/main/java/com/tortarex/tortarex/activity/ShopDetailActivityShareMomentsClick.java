package com.tortarex.tortarex.activity;

import android.view.View;

/**
 * WeChat moments item of the share picker: passes the click to
 * ShopDetailActivity.onShareMomentsClick.
 */
final class ShopDetailActivityShareMomentsClick implements View.OnClickListener {
    private final ShopDetailActivity activity;

    public ShopDetailActivityShareMomentsClick(ShopDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.onShareMomentsClick(view);
    }
}
