package com.tortarex.libs.base;

import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter over its own list. Subclasses create and bind the holders and read their
 * items through getItem.
 */
public abstract class BaseAdapter4RecyclerView<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    private List<T> list = new ArrayList<>();

    public BaseAdapter4RecyclerView() {
    }

    /**
     * Appends to the items already shown; call clear first to replace them.
     */
    public void addAll(List<T> data) {
        list.addAll(data);
        notifyDataSetChanged();
    }

    public void clear() {
        list.clear();
        notifyDataSetChanged();
    }

    public T getItem(int position) {
        return list.get(position);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
