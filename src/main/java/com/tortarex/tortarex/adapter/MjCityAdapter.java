/*
 * Binds each MjCity to one row of item_mj_city through BaseQuickAdapter: name, address and phone
 * as text, and the thumbnail from the item's image resource id.
 */
package com.tortarex.tortarex.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tortarex.tortarex.R;
import com.tortarex.tortarex.mjcity.MjCity;

public class MjCityAdapter extends BaseQuickAdapter<MjCity, BaseViewHolder> {

    public MjCityAdapter() {
        super(R.layout.item_mj_city);
    }

    @Override
    protected void convert(BaseViewHolder helper, MjCity mj) {
        helper.setText(R.id.txt_title,mj.getName());
        helper.setText(R.id.txt_address,mj.getAdrress());
        helper.setText(R.id.txt_phone,mj.getPhone());
        helper.setImageResource(R.id.img_thumb, mj.getImgSrc());
    }
}
