/*
 * Shows the loading_dialog layout in the LoadingDialog style. It is made through a Builder whose
 * cancelTouchout flag is applied when the dialog is first created.
 */
package com.tortarex.tortarex.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.view.View;

import com.tortarex.tortarex.R;

public class LoadingDialog extends Dialog {


    /**
     * Read once in onCreate for the cancelable flag.
     */
    private Builder mBuilder;

    private LoadingDialog(@NonNull Builder builder, @StyleRes int themeResId) {
        super(builder.context, themeResId);
        mBuilder = builder;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);//必须写,初始化Dialog
        setContentView(View.inflate(getContext(), R.layout.loading_dialog, null));

        // The flag goes to setCancelable. false, the default, blocks both back-key and
        // outside-touch cancelling, leaving dismissal to code.
        setCancelable(mBuilder.cancelTouchout);

    }

    public static final class Builder {
        private Context context;

        private boolean cancelTouchout;


        /**
         * Accepts any Context, not only an activity, since it is passed straight to the Dialog
         * constructor.
         */
        public Builder(Context activity) {
            this.context = activity;
        }

        public LoadingDialog build() {
            return new LoadingDialog(this, R.style.LoadingDialog);
        }

        public Builder cancelTouchout(boolean val) {
            cancelTouchout = val;
            return this;
        }

    }
}
