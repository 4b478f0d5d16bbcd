package com.tortarex.tortarex.activity;

import android.view.View;

/**
 * Back button of the title bar: passes the click to ProductDetailActivity.onBackClick.
 */
final class ProductDetailActivityBackClick implements View.OnClickListener {
    private final ProductDetailActivity activity;

    public ProductDetailActivityBackClick(ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.onBackClick(view);
    }
}
