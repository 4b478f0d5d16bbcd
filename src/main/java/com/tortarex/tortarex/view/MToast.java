/*
 * Static shortcuts for toasts that all forward to the DisplayToast singleton. The String and
 * resource-id overloads pass Toast.LENGTH_SHORT, Toast.LENGTH_LONG or a caller-given duration, and
 * cancel dismisses the current toast. The private constructor leaves only the static entry points.
 */
package com.tortarex.tortarex.view;

import android.widget.Toast;

import com.tortarex.tortarex.widget.DisplayToast;

/**
 * Toast统一管理类
 */

public class MToast {

    private MToast() {
    }

    /**
     * 短时间显示Toast
     */
    public static void shortToast(String text) {
        DisplayToast.getInstance().display(text, Toast.LENGTH_SHORT);
    }

    /**
     * 短时间显示Toast
     */
    public static void shortToast(int resId) {
        DisplayToast.getInstance().display(resId, Toast.LENGTH_SHORT);
    }

    /**
     * 长时间显示Toast
     */
    public static void longToast(String text) {
        DisplayToast.getInstance().display(text, Toast.LENGTH_LONG);
    }

    /**
     * 长时间显示Toast
     */
    public static void longToast(int resId) {
        DisplayToast.getInstance().display(resId, Toast.LENGTH_LONG);
    }

    /**
     * 自定义显示Toast时间
     */
    public static void timeToast(String text, int duration) {
        // The duration is passed through unchanged; what values it accepts depends on
        // DisplayToast.
        DisplayToast.getInstance().display(text, duration);
    }

    /**
     * 自定义显示Toast时间
     */
    public static void timeToast(int resId, int duration) {
        DisplayToast.getInstance().display(resId, duration);
    }

    /**
     * Hide the toast, if any. 隐藏Toast
     */
    public static void cancel() {
        DisplayToast.getInstance().dismiss();
    }
}
