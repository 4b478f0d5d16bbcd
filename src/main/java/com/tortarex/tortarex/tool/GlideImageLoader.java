/*
 * Banner image loader that draws each item with Glide through the application context, so loads
 * are not tied to one activity, with disk caching turned off.
 */
package com.tortarex.tortarex.tool;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.youth.banner.loader.ImageLoader;

public class GlideImageLoader extends ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        Glide.with(context.getApplicationContext())
                .load(path)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(imageView);
    }
}
