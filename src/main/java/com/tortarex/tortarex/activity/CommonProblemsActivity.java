/*
 * Shows the common-problems layout with a back button in the title bar. initData and setListener
 * have nothing to do here.
 */
package com.tortarex.tortarex.activity;

import android.view.View;

import com.tortarex.tortarex.R;
import com.tortarex.tortarex.common.BaseAppActivity;
import com.tortarex.tortarex.view.TitleView;

/**
 * 功能：常见问题
 */
public class CommonProblemsActivity extends BaseAppActivity{

    private TitleView titleView;
    @Override
    protected void initView() {
        // The layout is set here, so findViewById below can find title_view.
        setContentView(R.layout.activity_common_problems);
        titleView = (TitleView) findViewById(R.id.title_view);
        // The back click is forwarded to onBackClick below.
        titleView.setOnBackClick(new CommonProblemsActivityBackClick(this));
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void setListener() {

    }

    /**
     * Back button of the title bar (CommonProblemsActivityBackClick): closes the screen.
     */
    void onBackClick(View v) {
        finish();
    }
}
