/*
 * Binds each HealthProject to one row of item_health_project through BaseQuickAdapter: title,
 * description and price as text, and the thumbnail from the item's image resource id.
 */
package com.tortarex.tortarex.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tortarex.tortarex.R;
import com.tortarex.tortarex.healthproject.HealthProject;

public class HealthProjectsAdapter extends BaseQuickAdapter<HealthProject, BaseViewHolder> {

    public HealthProjectsAdapter() {
        super(R.layout.item_health_project);
    }

    @Override
    protected void convert(BaseViewHolder helper, HealthProject hp) {
        helper.setText(R.id.txt_title,hp.getTitle());
        helper.setText(R.id.txt_des,hp.getDes());
        helper.setText(R.id.txt_price,hp.getPrice());
        helper.setImageResource(R.id.img_thumb, hp.getImgSrc());
    }
}
