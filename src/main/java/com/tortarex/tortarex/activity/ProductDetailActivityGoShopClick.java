/*
 * Click listener for the go-to-shop button: it keeps the ProductDetailActivity and, on each click,
 * calls its onGoShopClick with the clicked view.
 */
package com.tortarex.tortarex.activity;

import android.view.View;

/**
 * "Go to shop" button: passes the click to ProductDetailActivity.onGoShopClick.
 */
final class ProductDetailActivityGoShopClick implements View.OnClickListener {
    private final ProductDetailActivity activity;

    public ProductDetailActivityGoShopClick(ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.onGoShopClick(view);
    }
}
