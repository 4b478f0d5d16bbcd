package com.tortarex.tortarex.activity;

import android.view.View;

/**
 * Back button of the title bar: passes the click to UpdateUserActivity.onBackClick.
 */
final class UpdateUserActivityBackClick implements View.OnClickListener {
    private final UpdateUserActivity activity;

    public UpdateUserActivityBackClick(UpdateUserActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.onBackClick(view);
    }
}
