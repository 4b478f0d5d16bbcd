package com.tortarex.libs.base;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * PagerAdapter over its own list. Subclasses build one page view per position in getView; the
 * page is added to the pager here and removed again when the pager drops it.
 */
public abstract class BaseAdapter4Pager<T> extends PagerAdapter {

    protected Context context;

    private List<T> list = new ArrayList<>();

    public BaseAdapter4Pager(Context context) {
        this.context = context;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    public T getItem(int position) {
        return list.get(position);
    }

    /**
     * 创建position位置的页面
     */
    public abstract View getView(int position);

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = getView(position);
        container.addView(view);
        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
