package com.tortarex.tortarex.activity;

import android.view.View;

/**
 * Back button of the title bar: passes the click to WebViewActivity.onBackClick.
 */
final class WebViewActivityBackClick implements View.OnClickListener {
    private final WebViewActivity activity;

    public WebViewActivityBackClick(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.onBackClick(view);
    }
}
