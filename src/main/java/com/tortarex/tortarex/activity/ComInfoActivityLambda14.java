package com.tortarex.tortarex.activity;

import android.view.View;

/**
 * Forwards the clicked view to ComInfoActivity; a non-ComInfoActivity field throws
 * ClassCastException on click.
 */
final class ComInfoActivityLambda14 implements View.OnClickListener {
    private final Object activity;

    public ComInfoActivityLambda14(Object obj) {
        this.activity = obj;
    }

    @Override
    public final void onClick(View view) {
        ((ComInfoActivity) this.activity)._lambda$_com_tortarex_tortarex_activity_ComInfoActivity_lambda$0(view);
    }
}
