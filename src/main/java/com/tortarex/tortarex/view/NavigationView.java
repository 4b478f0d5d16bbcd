/*
 * A horizontal LinearLayout used as the bottom navigation bar, whose children come from
 * layout_navigation_view. The shorter constructors chain to the three-argument one, so every
 * creation path sets the orientation and inflates. Inflating with this view as root attaches the
 * layout's children directly to it.
 */
package com.tortarex.tortarex.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.tortarex.tortarex.R;

/**
 * 底部导航栏
 */
public class NavigationView extends LinearLayout {
    private Context context;

    public NavigationView(Context context) {
        this(context, null);
    }

    public NavigationView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NavigationView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        setOrientation(LinearLayout.HORIZONTAL);
        initView();
    }

    private void initView() {
        // attachToRoot is implied by passing this, so the inflated views become direct children.
        LayoutInflater.from(context).inflate(R.layout.layout_navigation_view, this);

    }
}
