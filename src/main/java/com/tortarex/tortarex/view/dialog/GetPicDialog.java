/*
 * Offers camera and album choices in a dialog made through its Builder, which holds the activity,
 * the outside-tap flag and both click listeners. build() only constructs the dialog. The layout is
 * inflated and wired in onCreate, which runs on the first show. The window is stretched to the
 * display width and keeps its height. The cancel button dismisses the dialog, and the container
 * dismisses it only when the flag is set.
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

public class GetPicDialog extends Dialog {


    private Builder mBuilder;
    private RelativeLayout mContainer;
    private Button mBtnCamera;
    private Button mBtnAlbum;
    private Button mBtnCancle;


    /**
     * Private, so the only way to get an instance is Builder.build(), which supplies the
     * GetPicDialog style.
     */
    private GetPicDialog(@NonNull Builder builder, @StyleRes int themeResId) {
        super(builder.mActivity, themeResId);
        mBuilder = builder;
    }

    public static Builder getBuilder(Activity activity) {
        return new Builder(activity);
    }

    /**
     * Reads the display size through the builder's activity and applies its full width while
     * keeping the window's current height. For example, a 1080-pixel-wide display gives a
     * 1080-pixel-wide dialog.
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
        setContentView(View.inflate(getContext(), R.layout.dialog_get_pic, null));
        resetWindowLayout();

        mContainer = (RelativeLayout) findViewById(R.id.container);
        mBtnCamera = (Button) findViewById(R.id.btn_camera);
        mBtnAlbum = (Button) findViewById(R.id.btn_album);
        mBtnCancle = (Button) findViewById(R.id.btn_cancle);
        // Taps on the container dismiss the dialog only when cancelTouchout was set true. With the
        // default false, these taps do nothing.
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
        // The builder's listeners are attached as given, with no dismiss added around them. A
        // listener that was never set leaves its button with no click handler.
        mBtnCamera.setOnClickListener(mBuilder.onCameraClick);
        mBtnAlbum.setOnClickListener(mBuilder.onAlbumClick);
    }

    /**
     * Each setter returns this, so calls can be chained. The dialog keeps this same Builder and
     * reads it in onCreate, so values changed after build() but before the first show still take
     * effect.
     */
    public static final class Builder {
        private Activity mActivity;

        /**
         * Defaults to false, so taps on the container are ignored unless this is set.
         */
        private boolean cancelTouchout;


        private View.OnClickListener onCameraClick;

        private View.OnClickListener onAlbumClick;

        public Builder(Activity activity) {
            this.mActivity = activity;
        }


        public GetPicDialog build() {
            return new GetPicDialog(this, R.style.GetPicDialog);
        }

        public Builder cancelTouchout(boolean val) {
            cancelTouchout = val;
            return this;
        }


        public Builder onAlbumClick(View.OnClickListener listener) {
            onAlbumClick = listener;
            return this;
        }

        public Builder onCameraClick(View.OnClickListener listener) {
            onCameraClick = listener;
            return this;
        }

    }


}
