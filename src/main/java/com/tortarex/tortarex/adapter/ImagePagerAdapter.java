/*
 * Turns each ImageBean into a page: every getView call builds a new center-cropped ImageView that
 * shows the item's drawable resource id, using the context given to BaseAdapter4Pager.
 */
package com.tortarex.tortarex.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.tortarex.libs.base.BaseAdapter4Pager;
import com.tortarex.tortarex.bean.ImageBean;

public class ImagePagerAdapter extends BaseAdapter4Pager<ImageBean>{
    public ImagePagerAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setImageResource(getItem(position).getImageId());
        return imageView;
    }
}
