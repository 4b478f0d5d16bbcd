package com.tortarex.tortarex.activity;

import android.view.View;

/**
 * WeChat chat item of the share picker: passes the click to ShopDetailActivity.onShareChatClick.
 */
final class ShopDetailActivityShareChatClick implements View.OnClickListener {
    private final ShopDetailActivity activity;

    public ShopDetailActivityShareChatClick(ShopDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.onShareChatClick(view);
    }
}
