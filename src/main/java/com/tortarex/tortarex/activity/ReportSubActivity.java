package com.tortarex.tortarex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.tortarex.tortarex.R;
import com.tortarex.tortarex.adapter.ReportSubAdapter;
import com.tortarex.tortarex.report.ReportData;
import com.tortarex.tortarex.view.TitleView;

public class ReportSubActivity extends AppCompatActivity {
    private TitleView title_view;
    private ReportSubAdapter adapter;
    private ReportData reportData;
    private RecyclerView recycler_view;

    private void initView() {
        reportData = (ReportData) getIntent().getSerializableExtra("report_data");
        title_view = (TitleView) findViewById(R.id.title_view);
        recycler_view = (RecyclerView) findViewById(R.id.recycler_view);
        title_view.setOnBackClick(new ReportSubActivityLambda34(this));
        adapter = new ReportSubAdapter();
        recycler_view.setAdapter(adapter);
        if (reportData != null)
            adapter.addAll(reportData.getReportFileList());
        adapter.setListener(new ReportSubActivityLambda75(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_sub);
        initView();
    }

    /**
     * Back button of the title bar (ReportSubActivityLambda34): closes the screen.
     */
    void _lambda$_com_tortarex_tortarex_activity_ReportSubActivity_lambda$0(View v) {
        finish();
    }

    /**
     * File row (ReportSubActivityLambda75): opens the file in the browser.
     */
    void _lambda$_com_tortarex_tortarex_activity_ReportSubActivity_lambda$1(ReportData.ReportFile reportFile) {
        Intent intent = new Intent(this, ReportBrowserActivity.class);
        intent.putExtra("report_file", reportFile);
        startActivity(intent);
    }
}
