package com.tortarex.tortarex.widget;

import android.content.Context;
import android.widget.Toast;

/**
 * Toast单例：同一时间只显示一个Toast，新的文字替换旧的而不排队。init must run once, at start-up,
 * before anything is displayed.
 */
public class DisplayToast {

    private static final DisplayToast instance = new DisplayToast();

    private Context context;

    private Toast toast;

    private DisplayToast() {
    }

    public static DisplayToast getInstance() {
        return instance;
    }

    /**
     * Keeps the application context, so no screen is held.
     */
    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * @param duration Toast.LENGTH_SHORT or Toast.LENGTH_LONG
     */
    public void display(CharSequence text, int duration) {
        if (toast == null) {
            toast = Toast.makeText(context, text, duration);
        } else {
            toast.setText(text);
            toast.setDuration(duration);
        }
        toast.show();
    }

    public void display(int resId, int duration) {
        display(context.getText(resId), duration);
    }

    /**
     * Hides the toast, if any. The next display makes a new one.
     */
    public void dismiss() {
        if (toast != null) {
            toast.cancel();
            toast = null;
        }
    }
}
