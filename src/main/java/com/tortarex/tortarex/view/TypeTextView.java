/*
 * Behaves like AppCompatTextView; the one- and two-argument constructors pass null attrs and a 0
 * style down to the three-argument one, which hands everything to the superclass.
 */
package com.tortarex.tortarex.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

public class TypeTextView extends AppCompatTextView {

    public TypeTextView(Context context) {
        this(context, null);
    }

    public TypeTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TypeTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
