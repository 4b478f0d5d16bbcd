/*
 * A themed dialog whose text, buttons and cancel behaviour come from a Builder. build creates the
 * dialog with R.style.Dialog and keeps a reference to the builder. onCreate inflates
 * view_ui_dialog, finds the views and copies the builder's values into them. Because the values
 * are read only when onCreate runs, which happens on the first show, builder changes made between
 * build and the first show take effect, and later changes do not.
 */
package com.tortarex.tortarex.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.tortarex.tortarex.R;

public class Dialog4custom extends Dialog {
	private Builder builder;

	public Dialog4custom(Builder builder, int themeResId) {
		super(builder.context, themeResId);
		this.builder = builder;
	}

	private TextView title_tv, content_tv;
	private Button positiveButton, negativeButton;

	private void findView() {
		title_tv = (TextView) findViewById(R.id.title_tv);
		content_tv = (TextView) findViewById(R.id.content_tv);

		positiveButton = (Button) findViewById(R.id.positiveButton);
		negativeButton = (Button) findViewById(R.id.negativeButton);
	}

	private void setData() {
		this.title_tv.setText(builder.title);
		this.content_tv.setText(builder.message);
		this.positiveButton.setText(builder.positiveText);
		this.negativeButton.setText(builder.negativeText);
		// A click only calls the given listener; nothing here dismisses the dialog, so the
		// listener must do that.
		this.positiveButton.setOnClickListener(builder.pListener);
		this.negativeButton.setOnClickListener(builder.nListener);
		// cancelTouchout goes through setCancelable, so false also stops the back key from
		// cancelling.
		this.setCancelable(builder.cancelTouchout);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View view = View.inflate(getContext(), R.layout.view_ui_dialog, null);
		setContentView(view);

		// findView must run before setData, which dereferences the view fields.
		findView();
		setData();
	}

	public final static class Builder {
		private Context context;
		private CharSequence title;
		private CharSequence message;
		private String positiveText, negativeText;
		private android.view.View.OnClickListener pListener, nListener;
		/**
		 * Defaults to false, so the dialog cannot be cancelled unless cancelTouchout(true) is
		 * called.
		 */
		private boolean cancelTouchout;

		public Builder(Context context) {
			this.context = context;
		}

		public Dialog4custom build() {
			Dialog4custom dialog4custom = new Dialog4custom(this, R.style.Dialog);
			return dialog4custom;
		}

		public Builder cancelTouchout(boolean val) {
			this.cancelTouchout = val;
			return this;
		}

		public Builder setMessage(int message) {
			// Resource overloads resolve the text at once with the builder's context; toString
			// drops any styling spans.
			this.message = this.context.getText(message).toString();
			return this;
		}

		public Builder setMessage(CharSequence message) {
			this.message = message;
			return this;
		}

		public Builder setNegativeButton(int negativeText, android.view.View.OnClickListener nListener) {
			this.negativeText = this.context.getText(negativeText).toString();
			this.nListener = nListener;
			return this;
		}

		public Builder setNegativeButton(String negativeText, android.view.View.OnClickListener nListener) {
			this.negativeText = negativeText;
			this.nListener = nListener;
			return this;
		}

		public Builder setPositiveButton(int positiveText, android.view.View.OnClickListener pListener) {
			this.positiveText = this.context.getText(positiveText).toString();
			this.pListener = pListener;
			return this;
		}

		public Builder setPositiveButton(String positiveText, android.view.View.OnClickListener pListener) {
			this.positiveText = positiveText;
			this.pListener = pListener;
			return this;
		}

		public Builder setTitle(int title) {
			this.title = this.context.getText(title).toString();
			return this;
		}

		public Builder setTitle(CharSequence title) {
			this.title = title;
			return this;
		}
	}

}
