package com.tortarex.tortarex.view.dialog;

import android.view.View;

final class RightFilterClickListener0 implements View.OnClickListener {
    private final Object target;

    /**
     * Casts target to RightFilterDialog, so any other target throws ClassCastException on click.
     */
    private void dispatch(View view) {
        ((RightFilterDialog) this.target)._lambda$_com_tortarex_tortarex_view_dialog_RightFilterDialog_lambda$0(view);
    }

    public RightFilterClickListener0(Object target) {
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        dispatch(view);
    }
}
