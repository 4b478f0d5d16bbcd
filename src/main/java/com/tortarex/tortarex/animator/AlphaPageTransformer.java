/*
 * A ViewPager page transformer with an alpha field, whose transformPage makes no change to the
 * page view.
 */
package com.tortarex.tortarex.animator;

import android.support.v4.view.ViewPager;
import android.view.View;

public class AlphaPageTransformer implements ViewPager.PageTransformer{
    private float alpha;

    @Override
    public void transformPage(View view, float position) {
    }
}
