package com.tortarex.tortarex.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tortarex.tortarex.R;
import com.tortarex.tortarex.fragment.dummy.DummyContent;

import java.util.List;

/**
 * {@link RecyclerView.Adapter} that can display a {@link DummyContent.DummyItem}
 * and makes a call to the specified {@link OnItemClickListner}.
 */
public class MyItemRecyclerViewAdapter extends RecyclerView.Adapter<MyItemRecyclerViewAdapter.ViewHolder> {

    /**
     * Holds the caller's list itself, not a copy. Changes to it show only after a notify call.
     */
    private final List<DummyContent.DummyItem> mValues;
    private final OnItemClickListner mListener;


    /**
     * Receives the bound item of the row that was tapped.
     */
    public interface OnItemClickListner{

        void onItemClick(DummyContent.DummyItem item);
    }

    public MyItemRecyclerViewAdapter(List<DummyContent.DummyItem> items, OnItemClickListner listener) {
        mValues = items;
        mListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.fragment_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        holder.mItem = mValues.get(position);

        // The listener reads holder.mItem when the tap happens, so a recycled holder reports the
        // item it is bound to at that moment.
        holder.mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null listener is allowed, and taps are then ignored.
                if (null != mListener) {
                    mListener.onItemClick(holder.mItem);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // The count is read from the shared list, so it must match what the adapter was last
        // notified about.
        return mValues.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public final View mView;
        public final TextView txt_title;
        public final TextView txt_price;
        public final TextView txt_des;
        public DummyContent.DummyItem mItem;

        public ViewHolder(View view) {
            super(view);
            mView = view;
            txt_title = (TextView) view.findViewById(R.id.txt_title);
            txt_price = (TextView) view.findViewById(R.id.txt_price);
            txt_des = (TextView) view.findViewById(R.id.txt_des);
        }

        @Override
        public String toString() {
            // Adds the price text to the default description, for logging.
            return super.toString() + " '" + txt_price.getText() + "'";
        }
    }
}
