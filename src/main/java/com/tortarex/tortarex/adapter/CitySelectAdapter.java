/*
 * Shows a list of city names and supplies letter sections for a fast-scroll index. getSections
 * builds the section letters and records the first list position of each in mSectionPositions,
 * which getPositionForSection then reads. getSections must therefore be called before any section
 * lookup.
 */
package com.tortarex.tortarex.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.tortarex.tortarex.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 城市选择列表，按首字母分段索引
 */
public class CitySelectAdapter extends RecyclerView.Adapter<CitySelectAdapter.ViewHolder> implements SectionIndexer {

    private List<String> mDataArray;
    /**
     * Index i holds the list position of the first entry in section i; rebuilt on each getSections
     * call.
     */
    private ArrayList<Integer> mSectionPositions;

    public CitySelectAdapter(List<String> data) {
        mDataArray = data;
    }

    @Override
    public int getItemCount() {
        return mDataArray == null ? 0 : mDataArray.size();
    }

    @Override
    public int getPositionForSection(int sectionIndex) {
        // Throws if getSections has not run yet or if sectionIndex lies outside the sections it
        // built.
        return mSectionPositions.get(sectionIndex);
    }

    @Override
    public int getSectionForPosition(int position) {
        // Every position reports section 0.
        return 0;
    }

    @Override
    public Object[] getSections() {
        List<String> sections = new ArrayList<>(26);
        mSectionPositions = new ArrayList<>(26);
        // Keeps the first occurrence of each upper-cased first character; for example, [beijing,
        // Baoding, chengdu] gives sections B and C at positions 0 and 2. The list must be non-null
        // and every entry non-empty. A letter that reappears later is not recorded again, so the
        // list should be grouped by first letter.
        for (int i = 0, size = mDataArray.size(); i < size; i++) {
            String section = String.valueOf(mDataArray.get(i).charAt(0)).toUpperCase();
            if (!sections.contains(section)) {
                sections.add(section);
                mSectionPositions.add(i);
            }
        }
        return sections.toArray(new String[0]);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.txt_city.setText(mDataArray.get(position));
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_city_select, parent, false);
        return new ViewHolder(view);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView txt_city;

        ViewHolder(View itemView) {
            super(itemView);
            txt_city = (TextView) itemView.findViewById(R.id.txt_city);
        }
    }
}
