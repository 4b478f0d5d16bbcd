/*
 * Wraps one FindPwdActivity, fixed at construction, and turns each click into a call to its
 * onBackClick, passing the clicked view unchanged.
 */
package com.tortarex.tortarex.activity;

import android.view.View;

/**
 * Forwards the clicked view to FindPwdActivity.
 */
final class FindPwdActivityBackClick implements View.OnClickListener {
    private final FindPwdActivity activity;

    public FindPwdActivityBackClick(FindPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.onBackClick(view);
    }
}
