package com.tortarex.tortarex.activity;

import android.view.View;

/**
 * WeChat favorites item of the share picker: passes the click to
 * ShopDetailActivity.onShareFavoriteClick.
 */
final class ShopDetailActivityShareFavoriteClick implements View.OnClickListener {
    private final ShopDetailActivity activity;

    public ShopDetailActivityShareFavoriteClick(ShopDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.onShareFavoriteClick(view);
    }
}
