package com.tortarex.libs.utils;

import android.content.Context;

/**
 * Unit conversion for screen sizes.
 */
public class DisplayUtil {

    /**
     * dp to px, rounded to the nearest pixel: 20 dp at density 3.0 gives 60 px.
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
