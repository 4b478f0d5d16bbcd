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
 * {@link RecyclerView.Adapter} that can display a {@link DummyContent.DummyItem} and makes a call to the
 * specified {@link OrderFragment.OnListFragmentInteractionListener}.
 */
public class RecyclerViewAdapter4Order extends RecyclerView.Adapter<RecyclerViewAdapter4Order.ViewHolder> {

    /**
     * Holds the caller's list itself, not a copy. Changes to it show only after a notify call.
     */
    private final List<DummyContent.DummyItem> mValues;
    private final OrderFragment.OnListFragmentInteractionListener mListener;

    /**
     * The listener may be null; taps are then ignored.
     */
    public RecyclerViewAdapter4Order(List<DummyContent.DummyItem> items, OrderFragment.OnListFragmentInteractionListener listener) {
        mValues = items;
        mListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.fragment_item_order, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // Only the item is stored here; the three text views are looked up in the holder, and
        // nothing is written into them in this method.
        holder.mItem = mValues.get(position);

        // The listener reads holder.mItem when the tap happens, so a recycled holder reports the
        // item it is bound to at that moment.
        holder.mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mListener) {
                    // Notify the listener that an item has been selected.
                    mListener.onListFragmentInteraction(holder.mItem);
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
