package com.tortarex.tortarex.report;

import android.support.annotation.NonNull;

import com.tortarex.tortarex.tool.download.DownLoadApi;
import com.tortarex.tortarex.tool.download.DownLoadApiBuilder;
import com.tortarex.tortarex.tool.download.DownLoadManager;

public class FileDownLoadTPresenter implements FileDownLoadContract.Presenter {

    private FileDownLoadContract.View view;
    private DownLoadApi api;
    private DownLoadManager downLoadManager;

    private FileDownLoadTPresenter(@NonNull FileDownLoadContract.View view) {
        this.view = view;
        view.setPresenter(this);
        api = new DownLoadApiBuilder().getApi();
    }

    @Override
    public void start() {
    }

    @Override
    public void cancel() {
        // Does nothing if downLoadFile has not been called yet.
        if (null!=downLoadManager) downLoadManager.cancle();
    }

    @Override
    public void stop() {
    }

    @Override
    public void downLoadFile(ReportData reportFile) {
        // Each call replaces the manager, so cancel() reaches only the most recent download. A
        // report downloads its first file; with none given (the test screens) the set file is fetched.
        downLoadManager = new DownLoadManager();
        downLoadManager.loadById(null != reportFile ? reportFile.getReportFileList().get(0).getUrl()
                : System.getProperty("tortarex.downloadUrl", "https://fpdownload.macromedia.com/get/shockwave/default/english/win95nt/latest/Shockwave_Installer_Slim.exe"));
    }

    public static FileDownLoadTPresenter getInstance(@NonNull FileDownLoadContract.View view) {
        return new FileDownLoadTPresenter(view);
    }

}
