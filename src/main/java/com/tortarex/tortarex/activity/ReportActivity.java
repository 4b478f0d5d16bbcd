/*
 * Lists the health reports of the logged-in user. onCreate builds the list, calls
 * ReportPresenter.getInstance with the user's id as a string, and starts the presenter. Results
 * arrive through handleSuccess, which adds rows to the adapter, or through handleError, which
 * shows a toast for a non-empty message. A null or empty result and every error show the no-data
 * view. Tapping a row picks the next screen by the number of files in the report, and three
 * download helpers show a download dialog, open a URL in another app, or pass a URL and title to
 * DownloadTool.
 */
package com.tortarex.tortarex.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import com.tortarex.libs.utils.ToastAlone;
import com.tortarex.tortarex.R;
import com.tortarex.tortarex.adapter.HealthReportAdapter;
import com.tortarex.tortarex.report.ReportContract;
import com.tortarex.tortarex.report.ReportData;
import com.tortarex.tortarex.report.ReportPresenter;
import com.tortarex.tortarex.tool.DownloadTool;
import com.tortarex.tortarex.userhall.login.LoginDataHelp;
import com.tortarex.tortarex.view.DownLoadFDialog;
import com.tortarex.tortarex.view.TitleView;
import com.tortarex.tortarex.view.dialog.LoadingDialog;

import java.util.List;

/**
 * 健康档案列表
 */
public class ReportActivity extends AppCompatActivity implements ReportContract.View {
    private TitleView titleView;
    private LoadingDialog loadingDialog;
    private RecyclerView recycler_view;
    private RelativeLayout no_data;
    /**
     * Created once in initView and reused for every report passed to download(ReportData).
     */
    private DownLoadFDialog dialog ;

    /**
     * Assigned only by setPresenter.
     */
    private ReportContract.Presenter presenter;

    private HealthReportAdapter adapter;
    private void initView(){
        loadingDialog=new LoadingDialog.Builder(this)
                .cancelTouchout(false)
                .build();
        titleView=(TitleView)findViewById(R.id.title_view);
        titleView.setOnBackClick(new ReportActivityBackClick(this));

        recycler_view=(RecyclerView) findViewById(R.id.recycler_view);
        no_data = (RelativeLayout) findViewById(R.id.no_data);
        recycler_view.setLayoutManager(new LinearLayoutManager(this));
        adapter=new HealthReportAdapter();
        recycler_view.setAdapter(adapter);
        adapter.setListener(new ReportActivityReportItemClick(this));
        dialog = DownLoadFDialog.newInstance();
    }

    private void download(ReportData data) {
        dialog.setReportData(data);
        // Shown through the platform fragment manager under the tag "dialog".
        dialog.show(getFragmentManager(),"dialog");

    }

    private void download(String url) {
        Uri uri = Uri.parse(url);
        // Hands the URL to whichever app handles ACTION_VIEW for it.
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(intent);
    }

    private void download(String url, String title) {
        DownloadTool downloadTool = new DownloadTool(this);
        downloadTool.downloadFile(url, title);
    }

    @Override
    public void dismissLoading() {
        loadingDialog.dismiss();
    }

    @Override
    public void handleError(String error) {
        // An empty or null message skips the toast, but the no-data view is shown either way.
        if (!TextUtils.isEmpty(error)) {
            ToastAlone.show(this, error);
        }
        no_data.setVisibility(View.VISIBLE);
    }

    @Override
    public void handleSuccess(List<ReportData> options) {
        // The list goes to adapter.addAll without clearing first. A null or empty list only
        // reveals the no-data view.
        if (options != null && options.size() != 0) {
            no_data.setVisibility(View.GONE);
            adapter.addAll(options);
        } else {
            no_data.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report);
        initView();
        // The user id comes from LoginDataHelp and is passed as a string. start() below runs on
        // the presenter set through setPresenter.
        ReportPresenter.getInstance(this,String.valueOf(LoginDataHelp.getLoginUser().getId()));
        presenter.start();

    }

    @Override
    public void setPresenter(ReportContract.Presenter presenter) {
        this.presenter=presenter;
    }


    @Override
    public void showLoading() {
        loadingDialog.show();
    }

    /**
     * Back button of the title bar (ReportActivityBackClick): closes the screen.
     */
    void onBackClick(View view) {
        finish();
    }

    /**
     * Report row (ReportActivityReportItemClick): opens its files.
     */
    void onReportClick(ReportData data) {
        List<ReportData.ReportFile> files = data.getReportFileList();
        // A null or empty file list means the report is still being generated, so only the message
        // is shown.
        if (files == null || files.size() == 0) {
            ToastAlone.show(ReportActivity.this, "报告文件正在生成，成请耐心等待！");
            return;
        }
        // Two or more files open ReportSubActivity with the whole report, and exactly one opens
        // ReportBrowserActivity with that file. For example, three files go to the sub list, while
        // a single file skips it.
        if (files.size() > 1) {
            Intent intent = new Intent(ReportActivity.this, ReportSubActivity.class);
            intent.putExtra("report_data", data);
            startActivity(intent);
        } else if (files.size() == 1) {
            Intent intent = new Intent(ReportActivity.this, ReportBrowserActivity.class);
            intent.putExtra("report_file", data.getReportFileList().get(0));
            startActivity(intent);
        }
    }
}
