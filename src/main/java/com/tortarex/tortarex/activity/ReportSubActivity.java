/*
 * Lists the files of one report and opens a chosen file in ReportBrowserActivity. The ReportData
 * arrives as the "report_data" serializable extra, and its file list fills a ReportSubAdapter. A
 * row click passes that row's ReportFile on under the "report_file" key, which
 * ReportBrowserActivity reads.
 */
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
        title_view.setOnBackClick(new ReportSubActivityBackClick(this));
        adapter = new ReportSubAdapter();
        recycler_view.setAdapter(adapter);
        // Without the extra the list stays empty, and the row listener is still attached.
        if (reportData != null)
            adapter.addAll(reportData.getReportFileList());
        adapter.setListener(new ReportSubActivityFileItemClick(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_sub);
        initView();
    }

    /**
     * Back button of the title bar (ReportSubActivityBackClick): closes the screen.
     */
    void onBackClick(View v) {
        finish();
    }

    /**
     * File row (ReportSubActivityFileItemClick): opens the file in the browser.
     */
    void onFileClick(ReportData.ReportFile reportFile) {
        Intent intent = new Intent(this, ReportBrowserActivity.class);
        // The key must match the one ReportBrowserActivity reads. ReportFile travels as a
        // Serializable extra.
        intent.putExtra("report_file", reportFile);
        startActivity(intent);
    }
}
