/*
 * Fills rows of the booking list and passes a tap on a booking's more button to an optional
 * listener. Each bind shows the booking's date, period, person, shop and product, takes the mobile
 * column from the logged-in user, and derives the checkbox and the more button from the status
 * code. The tap goes through PreOrderClickListener into onMoreClick, which forwards the bound
 * PreOrderRO.
 */
package com.tortarex.tortarex.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.tortarex.libs.base.BaseAdapter4RecyclerView;
import com.tortarex.tortarex.R;
import com.tortarex.tortarex.preorder.PreOrderRO;
import com.tortarex.tortarex.userhall.login.LoginDataHelp;
import com.tortarex.tortarex.userhall.login.User;

import java.text.SimpleDateFormat;

/**
 * 预约信息 adapter
 */
public class PreOrderAdapter extends BaseAdapter4RecyclerView<PreOrderRO,PreOrderAdapter.ViewHolder> {

    private MoreBtnClickListener moreBtnClickListener;
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final PreOrderRO ro = getItem(position);
        // Read from LoginDataHelp on every bind. A user must be logged in, because its uname fills
        // the mobile column.
        User user = LoginDataHelp.getLoginUser();

        holder.txt_date.setText(ro.getRdate());
        holder.txt_time.setText(ro.getPeriod());
        holder.txt_user.setText(ro.getRname());
        holder.txt_mobile.setText(user.getUname());
        holder.txt_shop.setText(ro.getAname());
        holder.product_txt.setText(ro.getPname());
        // Status 0 gives "预约成功" and a checked box; 1 gives "预约取消" and an unchecked box. Any other
        // code also shows "预约成功", from formStatus's default, but with the box unchecked.
        holder.cb_state.setText(formStatus(ro.getStatus()));
        holder.cb_state.setChecked(ro.getStatus() == 0);
        // The listener holds ro, so it receives the order bound to this row even after the holder
        // is recycled.
        holder.btn_more.setOnClickListener(new PreOrderClickListener(this, ro));

        // Only status 0 shows the more button. Both branches set visibility because a recycled
        // holder keeps the previous row's state.
        if (ro.getStatus() == 0) {
            holder.btn_more.setVisibility(View.VISIBLE);
        } else {
            holder.btn_more.setVisibility(View.GONE);
        }

    }

    /**
     * A row's more button click with the order bound to it, registered through
     * PreOrderClickListener.
     */
    void onMoreClick(PreOrderRO ro, View v) {
        // Dropped while no listener has been set.
        if (moreBtnClickListener != null) {
            moreBtnClickListener.onMoreBtnClick(ro);
        }

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pre_order, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Starts from "预约成功", so codes other than 0 and 1 still get a label.
     */
    private String formStatus(int status) {
        String statusText = "预约成功";
        switch (status) {
            case 0:
                statusText = "预约成功";
                break;
            case 1:
                statusText = "预约取消";
                break;

            default:
                break;
        }
        return statusText;
    }

    /**
     * Formats epoch milliseconds as year-month-day in the device's default time zone, with a new
     * formatter on each call.
     */
    private String getDate(long time) {
        SimpleDateFormat sdf= new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(time);
    }

    public void setMoreBtnClickListener(MoreBtnClickListener moreBtnClickListener) {
        this.moreBtnClickListener = moreBtnClickListener;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView txt_user;
        TextView txt_mobile;
        TextView txt_date;
        TextView txt_time;
        TextView txt_shop;
        TextView product_txt;
        CheckBox cb_state;
        Button btn_more;

        public ViewHolder(View itemView) {
            super(itemView);
            txt_user = (TextView) itemView.findViewById(R.id.txt_user);
            txt_mobile = (TextView) itemView.findViewById(R.id.txt_mobile);
            txt_date = (TextView) itemView.findViewById(R.id.txt_date);
            txt_time = (TextView) itemView.findViewById(R.id.txt_time);
            txt_shop = (TextView) itemView.findViewById(R.id.txt_shop);
            product_txt = (TextView) itemView.findViewById(R.id.product_txt);
            btn_more = (Button) itemView.findViewById(R.id.btn_more);
            cb_state = (CheckBox) itemView.findViewById(R.id.cb_state);
        }
    }


    public interface MoreBtnClickListener{
        void onMoreBtnClick(PreOrderRO ro);
    }

}
