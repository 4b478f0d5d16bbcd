/*
 * A title bar that inflates layout_app_title into itself and finds the back button, custom button,
 * title text and divider. Its initial title comes from the title_text XML attribute. Setters
 * attach click listeners, change the title, and show or hide the custom button and divider. Every
 * constructor takes an AttributeSet, so it is built from layout XML or with explicit attributes.
 */
package com.tortarex.tortarex.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.StringRes;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tortarex.tortarex.R;

/**
 * 顶部标题栏
 */
public class TitleView extends RelativeLayout {
    private ImageView btn_back, btn_custom;
    private TextView title;
    private RelativeLayout rl_title;
    private Context context;
    private View divider;

    public TitleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView(attrs);
    }

    private void initView(AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.layout_app_title, this);
        btn_back = findViewById(R.id.btn_back);
        btn_custom = findViewById(R.id.btn_custom);
        title = findViewById(R.id.title);
        divider = findViewById(R.id.divider);

        // A missing title_text yields null, which TextView shows as empty text.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TitleView);
        // 第一个属性：标题文字
        String title_text = typedArray.getString(R.styleable.TitleView_title_text);
        title.setText(title_text);
        // The TypedArray is pooled and must not be used after recycle, so the title is read first.
        typedArray.recycle();
    }

    public void setCustomBtnClickListener(View.OnClickListener clickListener) {
        btn_custom.setOnClickListener(clickListener);
    }

    public void setOnBackClick(View.OnClickListener clickListener) {
        btn_back.setOnClickListener(clickListener);
    }

    public void setTitle(@StringRes int titleRes) {
        // The resource text is converted with toString, which drops any styling.
        title.setText(context.getText(titleRes).toString());
    }

    public void setTitle(CharSequence sequence) {
        title.setText(sequence);
    }

    /**
     * 显示自定义的按钮
     *
     * @param resource 按钮图片资源
     */
    public void showCustomBtn(int resource) {
        // Sets the image and then makes the button visible, so a single call shows it ready to
        // use.
        btn_custom.setImageResource(resource);
        showCustomBtn(true);
    }

    public void showCustomBtn(boolean isShow) {
        if (isShow) {
            btn_custom.setVisibility(VISIBLE);
        } else {
            // GONE also removes the button from layout, so the space it took is given back.
            btn_custom.setVisibility(GONE);
        }
    }

    public void showDevider(boolean isShow) {
        if (isShow) {
            divider.setVisibility(VISIBLE);
        } else {
            // GONE lets the views below move up into the divider's space.
            divider.setVisibility(GONE);
        }
    }
}
