package com.bigkoo.pickerview;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import com.bigkoo.pickerview.model.IPickerViewData;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Android-PickerView 3.x's OptionsPickerView (one column): the items are shown as a
 * list dialog, and tapping one selects it at once. The title bar holds a "取消" that closes it.
 */
public class OptionsPickerView<T> {

    private final Context context;
    private final OnOptionsSelectListener listener;
    private final int titleBgColor;
    private final int cancelColor;
    private List<T> items = new ArrayList<>();

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int option2, int options3, View v);
    }

    private OptionsPickerView(Builder builder) {
        this.context = builder.context;
        this.listener = builder.listener;
        this.titleBgColor = builder.titleBgColor;
        this.cancelColor = builder.cancelColor;
    }

    public void setPicker(List<T> items) {
        this.items = items;
    }

    /**
     * The list shows getPickerViewText() for IPickerViewData items and toString() for others.
     * Choosing row i calls the listener with (i, 0, 0, null).
     */
    public void show() {
        String[] texts = new String[items.size()];
        for (int i = 0; i < texts.length; i++) {
            T item = items.get(i);
            texts[i] = item instanceof IPickerViewData
                    ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item);
        }
        TextView title = new TextView(context);
        title.setText("取消");
        title.setTextColor(cancelColor);
        title.setBackgroundColor(titleBgColor);
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        title.setPadding(padding, padding, padding, padding);

        final AlertDialog dialog = new AlertDialog.Builder(context)
                .setCustomTitle(title)
                .setItems(texts, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onOptionsSelect(which, 0, 0, null);
                    }
                })
                .create();
        title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    public static class Builder {
        private final Context context;
        private final OnOptionsSelectListener listener;
        private int titleBgColor;
        private int cancelColor;

        public Builder(Context context, OnOptionsSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        /**
         * The list is always shown as a dialog, so this changes nothing.
         */
        public Builder isDialog(boolean isDialog) {
            return this;
        }

        public Builder setTitleBgColor(int titleBgColor) {
            this.titleBgColor = titleBgColor;
            return this;
        }

        public Builder setCancelColor(int cancelColor) {
            this.cancelColor = cancelColor;
            return this;
        }

        /**
         * Choosing a row submits it at once, so there is no submit button to colour.
         */
        public Builder setSubmitColor(int submitColor) {
            return this;
        }

        public <T> OptionsPickerView<T> build() {
            return new OptionsPickerView<>(this);
        }
    }
}
