/*
 * Bound to one ComInfoActivity at construction; every click is passed straight to that activity's
 * onBackClick, with nothing checked or changed on the way.
 */
package com.tortarex.tortarex.activity;

import android.view.View;

/**
 * Forwards the clicked view to ComInfoActivity.
 */
final class ComInfoActivityBackClick implements View.OnClickListener {
    private final ComInfoActivity activity;

    public ComInfoActivityBackClick(ComInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.onBackClick(view);
    }
}
