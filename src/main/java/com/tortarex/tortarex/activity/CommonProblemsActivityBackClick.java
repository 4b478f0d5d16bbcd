/*
 * Ties a click listener to one CommonProblemsActivity: the reference is fixed when built, and each
 * onClick calls its onBackClick with the view.
 */
package com.tortarex.tortarex.activity;

import android.view.View;

/**
 * Forwards the clicked view to CommonProblemsActivity.
 */
final class CommonProblemsActivityBackClick implements View.OnClickListener {
    private final CommonProblemsActivity activity;

    public CommonProblemsActivityBackClick(CommonProblemsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.onBackClick(view);
    }
}
