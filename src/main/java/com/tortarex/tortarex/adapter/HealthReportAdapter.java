/*
 * Fills rows of a health report list and reports taps on a row to an optional listener.
 * onBindViewHolder shows the test date, person, phone and shop, and sets a checkbox that marks
 * whether report files exist for the item. A tap goes through HealthReportClickListener back into
 * onReportClick, which forwards it to the listener set with setListener. hasFile checks a locally
 * stored report against a LitePal record, matched by hashed name and by size.
 */
package com.tortarex.tortarex.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tortarex.libs.base.BaseAdapter4RecyclerView;
import com.tortarex.libs.common.security.MD5;
import com.tortarex.tortarex.R;
import com.tortarex.tortarex.report.ReportDBO;
import com.tortarex.tortarex.report.ReportData;
import com.tortarex.tortarex.util.FileUtil;

import java.text.SimpleDateFormat;

import org.litepal.crud.DataSupport;

/**
 * 健康报告列表adapter
 */
public class HealthReportAdapter  extends BaseAdapter4RecyclerView<ReportData,HealthReportAdapter.ViewHolder> {

    /**
     * Optional; while it is null, row clicks are dropped.
     */
    private OnItemClickListener listener;

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ReportData data = getItem(position);
        holder.txt_date.setText(getDate(data.getTdate()));
        holder.txt_user.setText(data.getRname());
        holder.txt_mobile.setText(data.getUphone());
        holder.txt_shop.setText(data.getAname());

        // The listener holds the bound item itself, not the position, so a click delivers exactly
        // what this row shows.
        holder.container.setOnClickListener(new HealthReportClickListener(this, data));

        // Set on both branches because holders are reused. A null or empty file list gives an
        // unchecked box with "报告生成中"; any file gives a checked box with "我的报告".
        if (data.getReportFileList() == null || data.getReportFileList().size() == 0) {
            holder.cb_state.setChecked(false);
            holder.cb_state.setText("报告生成中");
        } else {
            holder.cb_state.setChecked(true);
            holder.cb_state.setText("我的报告");
        }

    }

    /**
     * A row's click with the item bound to it, registered through HealthReportClickListener.
     */
    void onReportClick(ReportData data, View v) {
        if (listener != null) {
            listener.onItemClick(data);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_health_report_list, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Formats epoch milliseconds as year-month-day in the device's default time zone; for example,
     * 0 gives 1970-01-01 in UTC. A new formatter is made on each call.
     */
    private String getDate(long time) {
        SimpleDateFormat sdf= new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(time);
    }

    public interface OnItemClickListener{
        void onItemClick(ReportData data);
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView txt_user;
        TextView txt_mobile;
        TextView txt_date;
        TextView txt_shop;
        CheckBox cb_state;
        RelativeLayout container;

        public ViewHolder(View itemView) {
            super(itemView);
            container = (RelativeLayout) itemView.findViewById(R.id.container);
            txt_user = (TextView) itemView.findViewById(R.id.txt_user);
            txt_mobile = (TextView) itemView.findViewById(R.id.txt_mobile);
            txt_date = (TextView) itemView.findViewById(R.id.txt_date);
            txt_shop = (TextView) itemView.findViewById(R.id.txt_shop);
            cb_state = (CheckBox) itemView.findViewById(R.id.cb_state);
        }
    }

    public void setStatus(boolean isSign) {
    }


    /**
     * Hashes the name with MD5 and finds the ReportDBO row stored under that hash. It returns true
     * only when a row exists and the file in FileUtil.FILE_DIR named hash plus "pdf" has exactly
     * the size recorded in that row. For example, a recorded 2048 bytes against 1024 on disk gives
     * false.
     */
    private boolean hasFile(String name) {
        String md5_name =  MD5.encrypt(name);
        ReportDBO dbo = DataSupport.where("name = ?",md5_name).findFirst(ReportDBO.class);

        if (dbo == null) {
            return false;
        } else {
            String file_name = md5_name + "pdf";
            long size = FileUtil.getFileSize(FileUtil.FILE_DIR,file_name);
            return size == dbo.getFileSize();
        }
    }
}
