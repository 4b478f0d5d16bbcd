package com.tortarex.tortarex.activity;

import android.view.View;

/**
 * Custom button of the title bar: passes the click to ProductDetailActivity.onShareClick.
 */
final class ProductDetailActivityShareClick implements View.OnClickListener {
    private final ProductDetailActivity activity;

    public ProductDetailActivityShareClick(ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.onShareClick(view);
    }
}
