package com.tortarex.tortarex.activity;

import android.view.View;

/**
 * Forwards the clicked view to WebViewActivity; a non-WebViewActivity field throws
 * ClassCastException on click.
 */
final class WebViewActivityLambda42 implements View.OnClickListener {
    private final Object activity;

    public WebViewActivityLambda42(Object obj) {
        this.activity = obj;
    }

    @Override
    public final void onClick(View view) {
        ((WebViewActivity) this.activity)._lambda$_com_tortarex_tortarex_activity_WebViewActivity_lambda$0(view);
    }
}
