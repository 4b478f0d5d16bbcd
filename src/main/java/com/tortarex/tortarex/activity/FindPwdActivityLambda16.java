package com.tortarex.tortarex.activity;

import android.view.View;

/**
 * Forwards the clicked view to FindPwdActivity; a non-FindPwdActivity field throws
 * ClassCastException on click.
 */
final class FindPwdActivityLambda16 implements View.OnClickListener {
    private final Object activity;

    public FindPwdActivityLambda16(Object obj) {
        this.activity = obj;
    }

    @Override
    public final void onClick(View view) {
        ((FindPwdActivity) this.activity)._lambda$_com_tortarex_tortarex_activity_FindPwdActivity_lambda$0(view);
    }
}
