package com.tortarex.tortarex.activity;

import android.view.View;

/**
 * Forwards the clicked view to UpdatePwdActivity; a non-UpdatePwdActivity field throws
 * ClassCastException on click.
 */
final class UpdatePwdActivityLambda39 implements View.OnClickListener {
    private final Object activity;

    public UpdatePwdActivityLambda39(Object obj) {
        this.activity = obj;
    }

    @Override
    public final void onClick(View view) {
        ((UpdatePwdActivity) this.activity)._lambda$_com_tortarex_tortarex_activity_UpdatePwdActivity_lambda$0(view);
    }
}
