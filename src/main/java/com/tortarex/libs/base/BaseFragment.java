package com.tortarex.libs.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Base fragment: inflates getRootViewResource() into rootView, then runs initView, initData and
 * setListener in that order, so views are bound before the data and listeners use them.
 */
public abstract class BaseFragment extends Fragment {

    protected View rootView;

    /**
     * The host activity, set in onAttach.
     */
    protected Context mContext;

    public BaseFragment() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(getRootViewResource(), container, false);
        initView();
        initData();
        setListener();
        return rootView;
    }

    /**
     * 布局资源id
     */
    protected abstract int getRootViewResource();

    /**
     * 初始化控件，rootView已可用
     */
    protected abstract void initView();

    /**
     * 初始化数据
     */
    protected abstract void initData();

    /**
     * 设置监听
     */
    protected abstract void setListener();
}
