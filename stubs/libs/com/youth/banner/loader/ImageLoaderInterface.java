package com.youth.banner.loader;

import android.content.Context;
import android.view.View;

/**
 * Stand-in for youth banner 1.4.x's ImageLoaderInterface: makes the view of one banner page and
 * shows an image in it.
 */
public interface ImageLoaderInterface<T extends View> {

    void displayImage(Context context, Object path, T view);

    T createImageView(Context context);
}
