package com.tortarex.tortarex.activity;

import android.view.View;

/**
 * Forwards the clicked view to ProposeActivity; a non-ProposeActivity field throws
 * ClassCastException on click.
 */
final class ProposeActivityLambda30 implements View.OnClickListener {
    private final Object activity;

    public ProposeActivityLambda30(Object obj) {
        this.activity = obj;
    }

    @Override
    public final void onClick(View view) {
        ((ProposeActivity) this.activity)._lambda$_com_tortarex_tortarex_activity_ProposeActivity_lambda$0(view);
    }
}
