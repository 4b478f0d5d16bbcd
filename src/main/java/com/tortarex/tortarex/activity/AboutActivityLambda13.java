package com.tortarex.tortarex.activity;

import android.view.View;

/**
 * Forwards the clicked view to AboutActivity; any other stored type throws on click.
 */
final class AboutActivityLambda13 implements View.OnClickListener {
    private final Object activity;

    public AboutActivityLambda13(Object obj) {
        this.activity = obj;
    }

    @Override
    public final void onClick(View view) {
        ((AboutActivity) this.activity)._lambda$_com_tortarex_tortarex_activity_AboutActivity_lambda$0(view);
    }
}
