/*
 * onCreate sets the layout, initView binds the toolbar and the list, and init fills the list; the
 * order matters because init reads the fields initView sets. Each entry pairs a visible label with
 * an activity class.
 */
package com.tortarex.tortarex.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;

import com.tortarex.tortarex.R;
import com.tortarex.tortarex.adapter.ActivityListAdapter;
import com.tortarex.tortarex.bean.ActivityItem;
import com.tortarex.tortarex.widget.calendar.CalendarTestActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能列表：设置页的测试按钮打开，列出其他入口打不开的页面，点击条目打开对应页面
 */
public class ListActivity extends AppCompatActivity {

    private Toolbar toolbar;
    private RecyclerView recyclerView;
    private ActivityListAdapter adapter;

    private void initView() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
    }

    private void init() {
        setSupportActionBar(toolbar);
        // Tapping the toolbar's navigation icon simply finishes this activity.
        toolbar.setNavigationOnClickListener(v -> finish());

        // The entries are built in code each time onCreate runs, so adding a screen to the list
        // means adding one more ActivityItem here.
        List<ActivityItem> items = new ArrayList<>();
        items.add(new ActivityItem("关于我们", AboutActivity.class));
        items.add(new ActivityItem("健康商城", HealthMallActivity.class));
        items.add(new ActivityItem("网页", WebViewActivity.class));
        items.add(new ActivityItem("城市选择", CitySelectActivity.class));
        items.add(new ActivityItem("对话框", DialogActivity.class));
        items.add(new ActivityItem("文件下载", FileDownloadActivity.class));
        items.add(new ActivityItem("日历", CalendarTestActivity.class));

        adapter = new ActivityListAdapter();
        // The adapter starts the screens with this context.
        adapter.setContext(this);
        adapter.addAll(items);
        // The layout manager is set before the adapter; a RecyclerView without a layout manager
        // lays out no items.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        initView();
        init();
    }
}
