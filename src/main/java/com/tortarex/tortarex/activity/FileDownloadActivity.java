/*
 * Download screen that plays the View role of FileDownLoadContract. The download button calls
 * presenter.downLoadFile and disables itself. onStop cancels the download, and onStart enables the
 * button again. The presenter field is filled only through setPresenter. The progress, success and
 * error callbacks from the contract have empty bodies.
 */
package com.tortarex.tortarex.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

import com.tortarex.tortarex.R;
import com.tortarex.tortarex.common.Progress;
import com.tortarex.tortarex.report.FileDownLoadContract;
import com.tortarex.tortarex.report.FileDownLoadTPresenter;

public class FileDownloadActivity extends AppCompatActivity implements FileDownLoadContract.View,View.OnClickListener{

    /**
     * Set only in setPresenter; onStop and the download click both call it.
     */
    private FileDownLoadContract.Presenter presenter;

    private Button btn_back;
    private Button btn_down;


    private void initView() {
        btn_back = (Button) findViewById(R.id.btn_back);
        btn_down = (Button) findViewById(R.id.btn_down);

        btn_back.setOnClickListener(this);
        btn_down.setOnClickListener(this);

        // The return value of getInstance is not kept here.
        FileDownLoadTPresenter.getInstance(this);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_file_download);
        initView();
    }


    @Override
    public void showLoading() {

    }

    @Override
    public void dismissLoading() {

    }

    @Override
    public void handleProgress(Progress progress) {

    }

    @Override
    public void handleSuccess(String json) {

    }

    @Override
    public void handleError(String msg) {

    }

    @Override
    public void dismissDialog() {

    }

    @Override
    public void onStop() {
        // Cancels the download before the activity stops.
        presenter.cancel();
        super.onStop();
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStop cancelled any download, so it can be started again.
        btn_down.setEnabled(true);
    }

    @Override
    public void setPresenter(FileDownLoadContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_down:
                // Passes null as the argument to downLoadFile.
                presenter.downLoadFile(null);
                // Disabling the button blocks repeated starts until the screen comes back after a
                // stop.
                btn_down.setEnabled(false);
                break;
        }
    }
}
