/*
 * Shows CalendarCell items as day cells in a RecyclerView, each inflated from calendar_cell with a
 * day label inside a clickable layout. Binding sets each cell's visibility, background and text
 * colour from its date, today and enable flags. Clicks go from a per-bind CellViewClickListener to
 * onCellClick, which passes the cell to the CellClickListener if one is set.
 */
package com.tortarex.tortarex.widget.calendar;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tortarex.tortarex.R;

import java.util.ArrayList;
import java.util.List;

public class CalendarAdapter extends RecyclerView.Adapter<CalendarAdapter.ViewHolder> {

    /**
     * May be the caller's own list when passed to the constructor; it is null until data is set,
     * and getItemCount treats null as empty.
     */
    private List<CalendarCell> list;
    private Context context;
    private CellClickListener cellClickListener;

    public CalendarAdapter(Context context) {
        this.context = context;
    }

    public CalendarAdapter(Context context, List<CalendarCell> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * A null argument, or the list the adapter already holds, keeps the current items but still
     * refreshes. A list given to the constructor is cleared and refilled in place, so the caller's
     * list changes too.
     */
    public void setData(List<CalendarCell> list){

        if(this.list == null){
            this.list = new ArrayList<>();
        }

        if(list != null && list != this.list) {
            this.list.clear();
            this.list.addAll(list);
        }

        notifyDataSetChanged();

    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        CalendarCell cell = list.get(position);
        holder.txt_day.setText(String.valueOf(cell.getDate()));

        // A date of 0 marks a placeholder cell: it keeps its position in the grid but is hidden as
        // GONE.
        if(cell.getDate() == 0){
            holder.cell.setVisibility(View.GONE);
        }else{
            holder.cell.setVisibility(View.VISIBLE);
        }

        if(cell.isToday()){
            holder.cell.setBackgroundResource(R.drawable.calendar_cell_today_bg);
        }else {
            holder.cell.setBackgroundColor(context.getResources().getColor(R.color.white));
        }

        // Disabled cells get the hint colour and are set not enabled, so they don't take clicks.
        if(cell.isEnable()){
            holder.txt_day.setTextColor(context.getResources().getColor(R.color.black_six_3));
            holder.cell.setEnabled(true);
        }else{
            holder.txt_day.setTextColor(context.getResources().getColor(R.color.color_text_hint));
            holder.cell.setEnabled(false);
        }
        // A new listener is made on every bind so a recycled holder always reports the cell now
        // bound to it.
        holder.cell.setOnClickListener(new CellViewClickListener(this, cell));
    }

    /**
     * A cell's click with the cell bound to it, registered through CellViewClickListener.
     */
    void onCellClick(CalendarCell cell, View view) {
        if(cellClickListener != null){
            cellClickListener.onCellClick(cell);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView attaches the item view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.calendar_cell, parent, false);
        return new ViewHolder(view);
    }

    class ViewHolder extends RecyclerView.ViewHolder{

        private TextView txt_day;
        private RelativeLayout cell;

        public ViewHolder(View view) {
            super(view);
            txt_day = view.findViewById(R.id.txt_day);
            cell = view.findViewById(R.id.cell);
        }
    }

    public void setCellClickListener(CellClickListener cellClickListener) {
        this.cellClickListener = cellClickListener;
    }

    /**
     * Host callback for a clicked cell; only the cell is passed on, not its view.
     */
    public interface CellClickListener{
        void onCellClick(CalendarCell cell);
    }
}
