/*
 * Lists app screens by name and opens the matching activity when a row is tapped. Each
 * ActivityItem supplies the label and the activity class. The click builds an explicit Intent from
 * the context set through setContext, so setContext must be called before any row is tapped.
 */
package com.tortarex.tortarex.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tortarex.libs.base.BaseAdapter4RecyclerView;
import com.tortarex.tortarex.R;
import com.tortarex.tortarex.bean.ActivityItem;

/**
 * 功能列表adapter，点击条目打开对应页面
 */
public class ActivityListAdapter extends BaseAdapter4RecyclerView<ActivityItem, ActivityListAdapter.ViewHolder> {

    /**
     * Used only to start activities; set by setContext and null until then.
     */
    Context context;

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.activity_name.setText(getItem(position).getName());
        // position is captured when the row is bound, and the click looks up the item at that
        // position when it fires.
        holder.item.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, getItem(position).getCls());
                context.startActivity(intent);
            }
        });

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_activity_list, parent, false);
        return new ViewHolder(view);
    }

    public void setContext(Context context) {
        this.context = context;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView activity_name;
        LinearLayout item;


        public ViewHolder(View itemView) {
            super(itemView);
            activity_name = (TextView) itemView.findViewById(R.id.activity_name);
            item = (LinearLayout) itemView.findViewById(R.id.item);
        }
    }

}
