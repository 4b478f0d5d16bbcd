/*
 * Keeps the AboutActivity given at construction and calls its onBackClick with each clicked view,
 * adding no logic or state of its own.
 */
package com.tortarex.tortarex.activity;

import android.view.View;

/**
 * Forwards the clicked view to AboutActivity.
 */
final class AboutActivityBackClick implements View.OnClickListener {
    private final AboutActivity activity;

    public AboutActivityBackClick(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.onBackClick(view);
    }
}
