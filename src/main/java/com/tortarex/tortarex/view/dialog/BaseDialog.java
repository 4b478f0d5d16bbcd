/*
 * Sets the content layout when the dialog is constructed, then calls the subclass hooks initView,
 * initData and setListener once each, in that order.
 */
package com.tortarex.tortarex.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.StyleRes;

import com.tortarex.tortarex.R;

public abstract class BaseDialog extends Dialog {

    protected Context mContext;

    public BaseDialog(Context context,
                      @LayoutRes int layout) {
        // Uses the LibThemeDialog style when no theme is given.
        this(context, layout, R.style.LibThemeDialog);
    }

    public BaseDialog(Context context, @LayoutRes int layout,
                      @StyleRes int theme) {
        super(context, theme);
        mContext = context;
        // The hooks run inside this constructor, before subclass field initializers have run.
        // mContext is assigned first so the hooks can use it.
        init(layout);
    }

    private void init(@LayoutRes int layout) {
        setContentView(layout);
        initView();
        initData();
        setListener();
    }

    protected abstract void initView();

    protected abstract void initData();

    protected abstract void setListener();

}
