/*
 * Shows a screen whose only wired control is the toolbar: onCreate inflates the layout, initView
 * finds the toolbar, and init installs it as the action bar and routes its navigation click to
 * HealthMallActivityBackClick, whose handler finishes the activity.
 */
package com.tortarex.tortarex.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.tortarex.tortarex.R;

public class HealthMallActivity extends AppCompatActivity implements View.OnClickListener {

    private Toolbar toolbar;

    private TextView mark;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_health_mall);
        initView();
        init();
    }

    private void initView() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
    }

    public void init() {
        setSupportActionBar(toolbar);

        toolbar.setNavigationOnClickListener(new HealthMallActivityBackClick(this));
    }

    @Override
    public void onClick(View v) {
        // No view id is matched yet, so every click falls through to the default branch.
        switch (v.getId()) {
            default:
                break;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        toolbar = null;
    }

    /**
     * Navigation button of the toolbar (HealthMallActivityBackClick): closes the screen.
     */
    void onBackClick(View v) {
        finish();
    }
}
