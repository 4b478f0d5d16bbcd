package com.tortarex.libs.view.indecater;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * Page indicator dots for a ViewPager (setViewPager). The drawing is done by the circleindicator
 * library; this class keeps the name the layouts and SnackbarBehavior use, and follows the
 * adapter's page count when it changes after setViewPager.
 */
public class CircleIndicator extends me.relex.circleindicator.CircleIndicator {

    public CircleIndicator(Context context) {
        super(context);
    }

    public CircleIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setViewPager(ViewPager viewPager) {
        super.setViewPager(viewPager);
        viewPager.getAdapter().registerDataSetObserver(getDataSetObserver());
    }
}
