package com.tortarex.tortarex.activity;

import android.view.View;

/**
 * Forwards the clicked view to UpdateUserActivity; a non-UpdateUserActivity field throws
 * ClassCastException on click.
 */
final class UpdateUserActivityLambda40 implements View.OnClickListener {
    private final Object activity;

    public UpdateUserActivityLambda40(Object obj) {
        this.activity = obj;
    }

    @Override
    public final void onClick(View view) {
        ((UpdateUserActivity) this.activity)._lambda$_com_tortarex_tortarex_activity_UpdateUserActivity_lambda$0(view);
    }
}
