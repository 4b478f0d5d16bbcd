/*
 * Thin wrappers over android.util.Log that print only after init(true) has set the global switch,
 * so by default nothing is printed. Each level has three overloads: one taking the sender object's
 * class name as tag, one using a fixed default tag, and one taking the tag directly. The first two
 * forward to the third, where the switch is checked.
 */
package com.tortarex.libs.logger;

import android.util.Log;

public class Log4me {
    private static String TAG = "tortarex";
    /**
     * Public and static, so any caller can turn logging on or off for the whole process.
     */
    public static boolean mIsShowLog = false;

    /**
     * Maps a null message to the text "null" before it reaches Log.
     */
    private static String formNull(String msg) {
        return msg == null ? "null" : msg;
    }

    public static void init(boolean showLog) {
        mIsShowLog = showLog;
    }

    /**
     * The sender must not be null, because its class is read before the switch is checked.
     */
    public static void d(Object sender, String msg) {
        d(sender.getClass().getName(), msg);
    }

    public static void d(String msg) {
        d(TAG, msg);
    }

    public static void d(String tag, String msg) {
        if (mIsShowLog) {
            Log.d(tag, formNull(msg));
        }
    }

    public static void e(Object sender, String msg) {
        e(sender.getClass().getName(), msg);
    }

    public static void e(String msg) {
        e(TAG, msg);
    }

    public static void e(String tag, String msg) {
        if (mIsShowLog) {
            Log.e(tag, formNull(msg));
        }
    }

    public static void i(Object sender, String msg) {
        i(sender.getClass().getName(), msg);
    }

    public static void i(String msg) {
        i(TAG, msg);
    }

    public static void i(String tag, String msg) {
        if (mIsShowLog) {
            Log.i(tag, formNull(msg));
        }
    }

    public static void v(Object sender, String msg) {
        v(sender.getClass().getName(), msg);
    }

    public static void v(String msg) {
        v(TAG, msg);
    }

    public static void v(String tag, String msg) {
        if (mIsShowLog) {
            Log.v(tag, formNull(msg));
        }
    }

    public static void w(Object sender, String msg) {
        w(sender.getClass().getName(), msg);
    }

    public static void w(String msg) {
        w(TAG, msg);
    }

    public static void w(String tag, String msg) {
        if (mIsShowLog) {
            Log.w(tag, formNull(msg));
        }
    }

}
