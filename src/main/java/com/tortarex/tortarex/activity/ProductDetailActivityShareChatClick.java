package com.tortarex.tortarex.activity;

import android.view.View;

/**
 * WeChat chat item of the share picker: passes the click to
 * ProductDetailActivity.onShareChatClick.
 */
final class ProductDetailActivityShareChatClick implements View.OnClickListener {
    private final ProductDetailActivity activity;

    public ProductDetailActivityShareChatClick(ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.onShareChatClick(view);
    }
}
