/*
 * City picker: it loads a list of names from DataHelper and shows them in an IndexRecyclerView
 * with a styled side index bar. Rows are grouped under sticky headers keyed by each name's first
 * character. initialiseData must run before initView, because the adapter and the group listener
 * both read mDataArray. initialiseData also builds mAlphabetItems, with one item per distinct
 * first character.
 */
package com.tortarex.tortarex.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import com.gavin.com.library.PowerfulStickyDecoration;
import com.gavin.com.library.listener.PowerGroupListener;
import com.tortarex.alphaindex.IndexRecyclerView;
import com.tortarex.libs.utils.DisplayUtil;
import com.tortarex.tortarex.R;
import com.tortarex.tortarex.adapter.CitySelectAdapter;
import com.tortarex.tortarex.bean.AlphabetItem;
import com.tortarex.tortarex.helper.DataHelper;

import java.util.ArrayList;
import java.util.List;

public class CitySelectActivity extends AppCompatActivity {

    private IndexRecyclerView index_recycler;
    /**
     * One entry per distinct first character, each holding the position of the first name that
     * starts with it.
     */
    private List<AlphabetItem> mAlphabetItems;
    /**
     * Source list shared by the adapter and the group decoration; it is filled by initialiseData.
     */
    private List<String> mDataArray;
    private CitySelectAdapter adapter;

    private void initView() {
        index_recycler = (IndexRecyclerView) findViewById(R.id.index_recycler);
        index_recycler.setLayoutManager(new LinearLayoutManager(this));
        // The adapter receives mDataArray, so that list must already be loaded.
        adapter = new CitySelectAdapter(mDataArray);

        index_recycler.setAdapter(adapter);

        // 设置IndexBar的相关属性
        index_recycler.setIndexTextSize(12);
        // Index bar styling: purple bar at 40% transparency, 40 wide, white letters, with the
        // current letter highlighted in a dark colour.
        index_recycler.setIndexBarColor("#992299");
        index_recycler.setIndexBarCornerRadius(0);
        index_recycler.setIndexBarTransparentValue(0.4f);
        index_recycler.setIndexbarMargin(0);
        index_recycler.setIndexbarWidth(40);
        index_recycler.setPreviewPadding(0);
        index_recycler.setIndexBarTextColor("#FFFFFF");
        index_recycler.setIndexBarVisibility(true);
        index_recycler.setIndexbarHighLateTextColor("#33334c");
        index_recycler.setIndexBarHighLateTextVisibility(true);
        initGroupDecoration();

    }

    /**
     * Adds sticky group headers 40dp tall with a blue background and 1dp grey dividers. Rows whose
     * names share a first character share a header.
     */
    private void initGroupDecoration() {
        PowerfulStickyDecoration decoration = PowerfulStickyDecoration.Builder
                .init(new PowerGroupListener() {
                    @Override
                    public String getGroupName(int position) {
                        // The group key is the first letter of the entry at this position.
                        return mDataArray.get(position).substring(0, 1);
                    }

                    @Override
                    public View getGroupView(int position) {
                        // Inflates a fresh header view for each call and labels it with the same
                        // first character that getGroupName returns.
                        View view = getLayoutInflater().inflate(R.layout.layout_item_group, null, false);
                        TextView tv = (TextView) view.findViewById(R.id.tv);
                        tv.setText(mDataArray.get(position).substring(0, 1));
                        return view;
                    }
                })
                .setGroupHeight(DisplayUtil.dip2px(this, 40))
                .isAlignLeft(true)
                .setGroupBackground(Color.parseColor("#48BDFF"))
                .setDivideColor(Color.parseColor("#CCCCCC"))
                .setDivideHeight(DisplayUtil.dip2px(this, 1))
                .build();
        index_recycler.addItemDecoration(decoration);
    }

    protected void initialiseData() {
        mDataArray = DataHelper.getAlphabetData();

        mAlphabetItems = new ArrayList<AlphabetItem>();
        // 特殊处理，如果没有进行数据处理，则直接以item的内容进行匹配（定位）
        List<String> indexItems = new ArrayList<String>();
        // Example: for ["Anhui","Aomen","Beijing"], the items are (0,"A") and (2,"B"), because
        // "Aomen" repeats "A" and is skipped.
        for (int i = 0; i < mDataArray.size(); i++) {
            // Null or blank names get no index entry, since they have no first character.
            if(mDataArray.get(i)==null||mDataArray.get(i).trim().isEmpty())continue;
            String name = mDataArray.get(i).substring(0, 1);
            // A linear search on the list of seen letters keeps only the first occurrence of each
            // letter.
            if (!indexItems.contains(name)) {
                indexItems.add(name);
                mAlphabetItems.add(new AlphabetItem(i, name, false));
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_city_select);
        // Loads the data before building the views that read it.
        initialiseData();
        initView();
    }
}
