/*
 * Adapts a click to HealthPreorderActivity: the activity given to the constructor receives every
 * clicked view through its onBackClick, and nothing else happens here.
 */
package com.tortarex.tortarex.activity;

import android.view.View;

/**
 * Forwards the clicked view to HealthPreorderActivity.
 */
final class HealthPreorderActivityBackClick implements View.OnClickListener {
    private final HealthPreorderActivity activity;

    public HealthPreorderActivityBackClick(HealthPreorderActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.onBackClick(view);
    }
}
