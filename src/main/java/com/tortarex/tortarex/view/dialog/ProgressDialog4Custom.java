/*
 * Shows a progress bar, a title and a progress text. The title and initial text are copied from
 * the Builder in onCreate. setProgress and setProgressTxt update the views only after onCreate has
 * run, because the view fields stay null until then. A text passed to setProgressTxt before the
 * first show is not kept, so the initial value must go through Builder.setProgressTxt.
 */
package com.tortarex.tortarex.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.tortarex.tortarex.R;

public class ProgressDialog4Custom extends Dialog {
    private Builder builder;
    private ProgressBar progressBar;
    private TextView titleTV;
    private TextView txt_progress;

    /**
     * Public, unlike the builder-only dialogs in this package. build() passes R.style.Dialog.
     */
    public ProgressDialog4Custom(@NonNull Builder builder,
                                 @StyleRes int themeResId) {
        super(builder.context, themeResId);
        this.builder = builder;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(View.inflate(getContext(), R.layout.view_dialog_progress, null));

        progressBar = (ProgressBar) findViewById(R.id.progress_bar);
        titleTV = (TextView) findViewById(R.id.title_tv);
        txt_progress = (TextView) findViewById(R.id.txt_progress);
        // The title and progress text are null unless the Builder setters were called.
        titleTV.setText(builder.title);
        txt_progress.setText(builder.progressTxt);

        // false, the default, blocks both back-key and outside-touch cancelling.
        setCancelable(builder.cancelTouchout);
    }

    /**
     * The value goes straight to ProgressBar, which clamps it to the bar's range. Before onCreate,
     * the call is silently ignored.
     */
    public void setProgress(int progress){
        if (progressBar != null){
            progressBar.setProgress(progress);
        }
    }

    /**
     * Nothing is stored if the view is not created yet, so the text is lost rather than deferred.
     */
    public void setProgressTxt(CharSequence progressTxt){
        if (txt_progress != null){
            txt_progress.setText(progressTxt);
        }
    }

    /**
     * Setters return this for chaining. Any Context is accepted.
     */
    public static final class Builder {
        private Context context;

        private boolean cancelTouchout;

        private CharSequence title;
        private CharSequence progressTxt;

        public Builder(Context activity) {
            this.context = activity;
        }

        public ProgressDialog4Custom build() {
            return new ProgressDialog4Custom(this, R.style.Dialog);
        }

        public Builder cancelTouchout(boolean val) {
            cancelTouchout = val;
            return this;
        }

        public Builder setProgressTxt(CharSequence progressTxt) {
            this.progressTxt = progressTxt;
            return this;
        }

        public Builder setTitle(final CharSequence title) {
            this.title = title;
            return this;
        }
    }
}
