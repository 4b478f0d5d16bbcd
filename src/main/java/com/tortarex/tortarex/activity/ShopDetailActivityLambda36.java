package com.tortarex.tortarex.activity;

import android.view.View;

/**
 * Forwards the clicked view to one of three ShopDetailActivity click handlers; field cast per
 * click.
 */
final class ShopDetailActivityLambda36 implements View.OnClickListener {
    private final Object activity;

    public ShopDetailActivityLambda36(Object obj) {
        this.activity = obj;
    }

    @Override
    public final void onClick(View view) {
        ((ShopDetailActivity) this.activity)._lambda$_com_tortarex_tortarex_activity_ShopDetailActivity_lambda$0(view);
    }
}
