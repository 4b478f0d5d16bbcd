/*
 * A DialogFragment that shows the download progress of a report file in an MVP setup. initView
 * creates the presenter, which comes back through setPresenter. onStart widens the window,
 * subscribes to EventBus and asks the presenter to download reportData. Progress events update the
 * bar and percentage on the main thread, and onStop unsubscribes and cancels. reportData is
 * whatever setReportData stored before the dialog started, or null.
 */
package com.tortarex.tortarex.view;

import android.app.DialogFragment;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.tortarex.libs.logger.Log4me;
import com.tortarex.libs.utils.ToastAlone;
import com.tortarex.tortarex.R;
import com.tortarex.tortarex.common.Progress;
import com.tortarex.tortarex.report.FileDownLoadContract;
import com.tortarex.tortarex.report.FileDownLoadTPresenter;
import com.tortarex.tortarex.report.ReportData;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 使用MVP架构实现的文件下载Dialog
 */
public class DownLoadFDialog extends DialogFragment implements FileDownLoadContract.View {
    private ProgressBar progress_bar;
    private TextView txt_tile;
    private TextView txt_progress;
    private FileDownLoadContract.Presenter presenter;
    private ReportData reportData;
    private static final String TAG = "DownLoadFDialog";

    public DownLoadFDialog() {
        // Required empty public constructor
    }

    private void initView(View view) {
        txt_tile = view.findViewById(R.id.txt_tile);
        progress_bar = view.findViewById(R.id.progress_bar);
        txt_progress = view.findViewById(R.id.txt_progress);

        // 创建Presenter，Presenter通过setPresenter回传给本View
        FileDownLoadTPresenter.getInstance(this);
    }

    public static DownLoadFDialog newInstance() {
        DownLoadFDialog fragment = new DownLoadFDialog();
        return fragment;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_dialog_download, container, false);
        initView(view);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        resetWindowLayout();
        //注册Event
        EventBus.getDefault().register(this);
        // Each onStart starts the download again and onStop cancels it, so a dialog that returns
        // from the background downloads anew.
        presenter.downLoadFile(reportData);
    }

    @Override
    public void onStop() {
        //解除Event注册
        EventBus.getDefault().unregister(this);
        // Unsubscribing first means no progress event reaches the views after cancel.
        presenter.cancel();
        super.onStop();
    }

    private void resetWindowLayout() {
        Window window = getDialog().getWindow();
        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        Log4me.e("-----------" + window.getAttributes().height);
        // Width becomes the full display width, and height stays at the window's current setting.
        window.setLayout(metrics.widthPixels, window.getAttributes().height);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void dismissLoading() {

    }

    @Override
    public void dismissDialog() {
        this.dismiss();
    }

    @Override
    public void handleError(String message) {
        ToastAlone.show(getActivity(), message);
    }

    @Override
    public void handleSuccess(String message) {

    }

    @Override
    public void handleProgress(Progress progress) {
    }

    public ReportData getReportData() {
        return reportData;
    }

    public void setReportData(ReportData reportData) {
        this.reportData = reportData;
    }

    @Override
    public void setPresenter(FileDownLoadContract.Presenter presenter) {
        this.presenter = presenter;
    }

    /**
     * 更新下载进度,刷新UI
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshProgress(Progress downLoadProgress) {
        // Multiplying by 100L before dividing keeps the math in long and avoids losing the
        // fraction. For example, 512 of 2048 bytes gives 51200 / 2048 = 25, and 1023 of 2048
        // truncates to 49.
        int currentProgress = (int) (downLoadProgress.getCurrent() * 100L / downLoadProgress.getContentLength());
        // The maximum is fixed at 100 so that the bar and the percent text agree.
        progress_bar.setMax(100);
        progress_bar.setProgress(currentProgress);
        txt_progress.setText(String.valueOf(currentProgress) + "%");
    }
}
