/*
 * Base activity whose onCreate sets context and TAG, then calls initView, initData and setListener
 * in that order.
 */
package com.tortarex.tortarex.common;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public abstract class BaseAppActivity extends AppCompatActivity {

    protected Context context;
    protected String TAG;

    /**
     * 初始化
     */
    private void initConfig() {
        context = this;
        // getLocalClassName gives the class name with the application's package prefix removed.
        TAG = this.getLocalClassName();
    }

    /** 控件绑定 */
    protected abstract void initView();
    /** 数据设置 */
    protected abstract void initData();
    /** 控件加载事件捕捉 */
    protected abstract void setListener();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Runs first so that the three hooks can already use context and TAG.
        initConfig();

        initView();
        initData();
        setListener();
    }

}
