package com.tortarex.tortarex.activity;

import android.view.View;

/**
 * Navigation button of the toolbar: passes the click to ProposeActivity.onNavigationClick.
 */
final class ProposeActivityNavigationClick implements View.OnClickListener {
    private final ProposeActivity activity;

    public ProposeActivityNavigationClick(ProposeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.onNavigationClick(view);
    }
}
