/*
 * Shows ReportData.ReportFile items as rows inflated from item_report_sub, each displaying its
 * report type name. onCreateViewHolder builds the rows and onBindViewHolder fills them, taking
 * each item by position from the base class. A click on a row goes to the listener given through
 * setListener. Two private helpers format a millisecond time as a date and check a LitePal record
 * against a file on disk.
 */
package com.tortarex.tortarex.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public class ReportSubAdapter extends BaseAdapter4RecyclerView<ReportData.ReportFile, ReportSubAdapter.ViewHolder> {

    /**
     * Stays null until setListener is called, and until then row clicks do nothing.
     */
    private OnItemClickListener listener;

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final ReportData.ReportFile report = getItem(position);
        holder.txt_name.setText(report.getReportTypeName());
        // 设置点击效果
        holder.container.setOnClickListener(view -> {
            if (listener != null) {
                listener.onItemClick(report);
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_report_sub, parent, false);
        return new ViewHolder(view);
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * 获取指定格式的日期字符串
     * @param time 毫秒值
     */
    private String getDate(final long time) {
        // SimpleDateFormat uses the device's default time zone, so a time of 0 gives 1970-01-01 or
        // 1969-12-31 depending on the offset.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(time);
    }

    /**
     * 判断本地是否存在这个文件
     * @param name 文件名
     * @return 如果存在返回{@literal true} 否则返回{@literal false}
     */
    private boolean hasFile(final String name) {
        // The row is looked up by the value MD5.encrypt gives for the name, not by the name
        // itself, and no matching row means false.
        String fileName = MD5.encrypt(name);
        ReportDBO dbo = DataSupport.where("name = ?", fileName).findFirst(ReportDBO.class);
        if(dbo==null) return false;
        // The name on disk is that value with pdf appended, and its size must equal the size
        // stored in the row.
        fileName += "pdf";
        long length = FileUtil.getFileSize(FileUtil.FILE_DIR, fileName);
        // 如果文件尺寸相同，则判定文件已存在
        return dbo.getFileSize() == length;
    }

    /**
     * Holds the row's container and name views so that binding does not repeat findViewById.
     */
    class ViewHolder extends RecyclerView.ViewHolder{

        RelativeLayout container;
        TextView txt_name;

        public ViewHolder(View view) {
            super(view);
            container = (RelativeLayout) view.findViewById(R.id.container);
            txt_name = (TextView) view.findViewById(R.id.txt_name);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(ReportData.ReportFile report);
    }
}
