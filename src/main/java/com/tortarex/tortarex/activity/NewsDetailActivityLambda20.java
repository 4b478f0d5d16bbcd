package com.tortarex.tortarex.activity;

import android.view.View;

/**
 * Forwards the clicked view to NewsDetailActivity; a non-NewsDetailActivity field throws
 * ClassCastException on click.
 */
final class NewsDetailActivityLambda20 implements View.OnClickListener {
    private final Object activity;

    public NewsDetailActivityLambda20(Object obj) {
        this.activity = obj;
    }

    @Override
    public final void onClick(View view) {
        ((NewsDetailActivity) this.activity)._lambda$_com_tortarex_tortarex_activity_NewsDetailActivity_lambda$0(view);
    }
}
