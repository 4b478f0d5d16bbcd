/*
 * Forwards each click it receives, with its view, to RightFilterDialog.onOutWindowClick on the
 * dialog passed to the constructor; it holds no other state.
 */
package com.tortarex.tortarex.view.dialog;

import android.view.View;

final class RightFilterDialogOutWindowClick implements View.OnClickListener {
    private final RightFilterDialog dialog;

    public RightFilterDialogOutWindowClick(RightFilterDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.onOutWindowClick(view);
    }
}
