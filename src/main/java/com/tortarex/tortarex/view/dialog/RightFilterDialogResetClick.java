package com.tortarex.tortarex.view.dialog;

import android.view.View;

final class RightFilterClickListener1 implements View.OnClickListener {
    private final Object target;

    /**
     * Casts target to RightFilterDialog and forwards to its lambda$1 handler, not lambda$0.
     */
    private void dispatch(View view) {
        ((RightFilterDialog) this.target)._lambda$_com_tortarex_tortarex_view_dialog_RightFilterDialog_lambda$1(view);
    }

    public RightFilterClickListener1(Object target) {
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        dispatch(view);
    }
}
