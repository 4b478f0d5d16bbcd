/*
 * Offers a delete action in a dialog made through its Builder, which holds the activity, the
 * outside-tap flag and the delete listener. The view is inflated and wired in onCreate on the
 * first show. The window is stretched to the display width while keeping its height. It shares the
 * GetPicDialog style. The cancel button dismisses the dialog, and taps on the container dismiss it
 * only when the flag is set.
 */
package com.tortarex.tortarex.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.tortarex.tortarex.R;

public class PreorderEditDialog extends Dialog {


    private Builder mBuilder;
    private RelativeLayout mContainer;
    private Button mBtnDelete;
    private Button mBtnCancle;


    /**
     * Private, so instances come only from Builder.build().
     */
    private PreorderEditDialog(@NonNull Builder builder, @StyleRes int themeResId) {
        super(builder.mActivity, themeResId);
        mBuilder = builder;
    }

    public static Builder getBuilder(Activity activity) {
        return new Builder(activity);
    }

    /**
     * Applies the display's width in pixels through the builder's activity and keeps the window's
     * own height. For example, a 720-pixel-wide display gives a 720-pixel-wide dialog.
     */
    private void resetWindowLayout() {
        Window dialogWindow = getWindow();
        DisplayMetrics metrics = new DisplayMetrics(); //获取屏幕尺寸
        mBuilder.mActivity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        WindowManager.LayoutParams wlp = dialogWindow.getAttributes();
        dialogWindow.setLayout(metrics.widthPixels, wlp.height);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);//必须写,初始化Dialog
        setContentView(View.inflate(getContext(), R.layout.dialog_preorder_edit, null));
        resetWindowLayout();

        mContainer = (RelativeLayout) findViewById(R.id.container);
        mBtnDelete = (Button) findViewById(R.id.btn_delete);
        mBtnCancle = (Button) findViewById(R.id.btn_cancle);
        // Container taps dismiss the dialog only when cancelTouchout is true. They do nothing with
        // the default false.
        mContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mBuilder.cancelTouchout) {
                    dismiss();
                }
            }
        });
        mBtnCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        // Attached as given, with no dismiss added. If no delete listener was set, the button has
        // no handler.
        mBtnDelete.setOnClickListener(mBuilder.onDeleteClick);
    }

    /**
     * Setters return this for chaining. The dialog keeps this Builder and reads it in onCreate, so
     * changes made before the first show still apply.
     */
    public static final class Builder {
        private Activity mActivity;

        private boolean cancelTouchout;


        private View.OnClickListener onDeleteClick;

        public Builder(Activity activity) {
            this.mActivity = activity;
        }


        public PreorderEditDialog build() {
            // Reuses the GetPicDialog style rather than one of its own.
            return new PreorderEditDialog(this, R.style.GetPicDialog);
        }

        public Builder cancelTouchout(boolean val) {
            cancelTouchout = val;
            return this;
        }


        public Builder onDeleteClick(View.OnClickListener listener) {
            onDeleteClick = listener;
            return this;
        }

    }


}
