package com.tortarex.tortarex.activity;

import android.view.View;

/**
 * WeChat favorites item of the share picker: passes the click to
 * ProductDetailActivity.onShareFavoriteClick.
 */
final class ProductDetailActivityShareFavoriteClick implements View.OnClickListener {
    private final ProductDetailActivity activity;

    public ProductDetailActivityShareFavoriteClick(ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.onShareFavoriteClick(view);
    }
}
