/*
 * Shows short toasts through one static Toast built on the first call, so later calls update and
 * re-show that same toast instead of creating new ones; it keeps the first context passed.
 */
package com.tortarex.libs.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastAlone extends Toast {

    private static Toast mToast = null;

    public ToastAlone(Context context) {
        super(context);
    }

    public static void show(Context context, int resId) {
        if (mToast == null)
            mToast = Toast.makeText(context, resId, Toast.LENGTH_SHORT);
        mToast.setText(resId);
        mToast.show();
    }

    public static void show(Context context, String text) {
        if (mToast == null)
            mToast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
        mToast.setText(text);
        mToast.show();
    }

}
