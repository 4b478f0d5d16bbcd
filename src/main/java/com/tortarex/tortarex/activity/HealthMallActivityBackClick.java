/*
 * Holds the HealthMallActivity it was built with and delegates each click to that activity's
 * onBackClick; the listener itself does no other work.
 */
package com.tortarex.tortarex.activity;

import android.view.View;

/**
 * Forwards the clicked view to HealthMallActivity.
 */
final class HealthMallActivityBackClick implements View.OnClickListener {
    private final HealthMallActivity activity;

    public HealthMallActivityBackClick(HealthMallActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.onBackClick(view);
    }
}
