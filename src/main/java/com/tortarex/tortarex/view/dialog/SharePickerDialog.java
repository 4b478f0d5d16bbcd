/*
 * Offers three share targets and a cancel button in a dialog made through its Builder, which holds
 * the activity, the outside-tap flag and one listener per target. Views are inflated and wired in
 * onCreate on the first show. The window is stretched to the display width while keeping its
 * height. cancelTouchout governs both touches outside the window and taps on the container. The
 * cancel button always dismisses.
 */
package com.tortarex.tortarex.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.StyleRes;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.tortarex.tortarex.R;

public class SharePickerDialog extends Dialog {


    /**
     * Read in onCreate and again on each container tap.
     */
    private Builder builder;
    private RelativeLayout container;
    private Button btn_wx;
    private Button btn_group;
    private Button btn_favorite;
    private Button btn_cancel;

    /**
     * Private, so instances come only from Builder.build(), which passes the GetPicDialog style.
     */
    private SharePickerDialog(Builder builder, @StyleRes int themeResId) {
        super(builder.activity, themeResId);
        this.builder = builder;
    }

    public static Builder getBuilder(Activity activity) {
        return new Builder(activity);
    }

    /**
     * Applies the display's width in pixels through the builder's activity and keeps the window's
     * current height. For example, a 1440-pixel-wide display gives a 1440-pixel-wide dialog.
     */
    private void resetWindowLayout() {
        Window dialogWindow = getWindow();
        DisplayMetrics metrics = new DisplayMetrics(); //获取屏幕尺寸
        builder.activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        WindowManager.LayoutParams wlp = dialogWindow.getAttributes();
        dialogWindow.setLayout(metrics.widthPixels, wlp.height);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);//必须写,初始化Dialog
        setContentView(View.inflate(getContext(), R.layout.dialog_share_picker, null));
        resetWindowLayout();
        // Covers touches outside the window. Taps on the container inside the layout are handled
        // by its own listener below, which checks the same flag.
        setCanceledOnTouchOutside(builder.cancelTouchout);
        container = (RelativeLayout) findViewById(R.id.container);
        btn_wx = (Button) findViewById(R.id.btn_wx);
        btn_group = (Button) findViewById(R.id.btn_group);
        btn_cancel = (Button) findViewById(R.id.btn_cancel);
        btn_favorite = (Button) findViewById(R.id.btn_favorite);
        // With cancelTouchout false, the default, container taps are ignored.
        container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (builder.cancelTouchout) {
                    dismiss();
                }
            }
        });
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        // The three listeners are attached as given, with no dismiss added. A target whose
        // listener was never set has a button with no handler.
        btn_wx.setOnClickListener(builder.onWXClick);
        btn_group.setOnClickListener(builder.onGroupClick);
        btn_favorite.setOnClickListener(builder.onFavoriteClick);
    }

    /**
     * Setters return this for chaining. The dialog keeps this Builder and reads it in onCreate, so
     * values changed after build() but before the first show still take effect.
     */
    public static final class Builder {
        private Activity activity;

        /**
         * false by default, which turns off both outside-touch cancelling and container-tap
         * dismissal.
         */
        private boolean cancelTouchout;


        private View.OnClickListener onWXClick;

        private View.OnClickListener onGroupClick;

        private View.OnClickListener onFavoriteClick;


        public Builder(Activity activity) {
            this.activity = activity;
        }


        public SharePickerDialog build() {
            // Shares the GetPicDialog style with the picture and preorder dialogs.
            return new SharePickerDialog(this, R.style.GetPicDialog);
        }

        public Builder cancelTouchout(boolean val) {
            cancelTouchout = val;
            return this;
        }


        public Builder onWXClick(View.OnClickListener listener) {
            onWXClick = listener;
            return this;
        }

        public Builder onGroupClick(View.OnClickListener listener) {
            onGroupClick = listener;
            return this;
        }

        public Builder onFavoriteClick(View.OnClickListener listener) {
            onFavoriteClick = listener;
            return this;
        }

    }


}
