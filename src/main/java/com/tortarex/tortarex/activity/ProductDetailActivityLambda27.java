package com.tortarex.tortarex.activity;

import android.view.View;

/**
 * Forwards the clicked view to the fourth of six ProductDetailActivity click handlers; field cast
 * per click.
 */
final class ProductDetailActivityLambda27 implements View.OnClickListener {
    private final Object activity;

    public ProductDetailActivityLambda27(Object obj) {
        this.activity = obj;
    }

    @Override
    public final void onClick(View view) {
        ((ProductDetailActivity) this.activity)._lambda$_com_tortarex_tortarex_activity_ProductDetailActivity_lambda$3(view);
    }
}
