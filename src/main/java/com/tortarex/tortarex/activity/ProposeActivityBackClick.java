package com.tortarex.tortarex.activity;

import android.view.View;

/**
 * Navigation button of the toolbar: passes the click to ProposeActivity.onBackClick.
 */
final class ProposeActivityBackClick implements View.OnClickListener {
    private final ProposeActivity activity;

    public ProposeActivityBackClick(ProposeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.onBackClick(view);
    }
}
