package com.tortarex.tortarex.activity;

import android.view.View;

/**
 * WeChat moments item of the share picker: passes the click to
 * ProductDetailActivity.onShareMomentsClick.
 */
final class ProductDetailActivityShareMomentsClick implements View.OnClickListener {
    private final ProductDetailActivity activity;

    public ProductDetailActivityShareMomentsClick(ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.onShareMomentsClick(view);
    }
}
