/*
 * Decides where the app goes after launch, optionally offering an update first. onCreate registers
 * for EventBus events and starts the version presenter, which answers through handleSuccess or
 * handleError. A server version code higher than the installed one opens an update dialog.
 * Cancelling that dialog closes the app for a forced version or continues otherwise, while
 * upgrading starts DownloadService and shows a progress dialog fed by DownLoadProgress events.
 * DownloadComplete saves the version and sets isDown, so the next onResume either finishes or
 * continues. Continuing goes through goNext, a 1.5 second delay ending in goApp, which opens the
 * guide, login or navigation screen and closes this one.
 */
package com.tortarex.tortarex.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.Html;
import android.view.View;

import com.tortarex.libs.logger.Log4me;
import com.tortarex.libs.utils.AppUtilold;
import com.tortarex.libs.utils.ToastAlone;
import com.tortarex.tortarex.R;
import com.tortarex.tortarex.event.DownLoadProgress;
import com.tortarex.tortarex.event.DownloadComplete;
import com.tortarex.tortarex.userhall.login.LoginDataHelp;
import com.tortarex.tortarex.util.filedownload.DownloadService;
import com.tortarex.tortarex.version.Constant4Version;
import com.tortarex.tortarex.version.Version;
import com.tortarex.tortarex.version.VersionConstract;
import com.tortarex.tortarex.version.VersionPresenter;
import com.tortarex.tortarex.view.Dialog4custom;
import com.tortarex.tortarex.view.dialog.ProgressDialog4Custom;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 启动页面
 */
public class SplashActivity extends Activity implements VersionConstract.View {
    private static final String TAG = "SplashActivity";

    /**
     * Message code that the handler maps to goApp; goNext sends it after its delay.
     */
    private static final int GO_APP = 18;
    private VersionConstract.Presenter presenter;
    private Version version;
    /**
     * Built with the no-argument constructor, so it runs on the looper of the thread that creates
     * the activity; only GO_APP is acted on.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case GO_APP:
                    //进入应用
                    goApp();
                    break;
            }
        }
    };

    /**
     * Opens login or navigation through goLogin once the guide has been seen, otherwise the guide.
     * Either way the splash finishes, so back does not return to it.
     */
    private void goApp() {
        if (LoginDataHelp.hasShowGuide()) {//已引导过 跳转相应页面
            goLogin();
        } else {//进入引导页面
            startActivity(new Intent(this, GuideActivity2.class));
        }
        finish();
        Log4me.i(TAG, "GO_APP");
    }

    /**
     * Defaults to the login screen and swaps in the navigation screen when LoginDataHelp says no
     * login is needed.
     */
    private void goLogin() {
        Intent intent = new Intent(this, LoginActivity.class);
        //不需要登陆
        if (!LoginDataHelp.needLogin()) {
            intent = new Intent(this, NavigationActivity.class);
        }
        startActivity(intent);
    }

    /**
     * Hands DownloadService the version's URL, the fixed save directory and a file name built from
     * the version name; progress and completion come back as DownLoadProgress and DownloadComplete
     * events.
     */
    private void startService(Version version) {
        Intent intent = new Intent(this, DownloadService.class);
        intent.putExtra(DownloadService.BUNDLE_KEY_DOWNLOAD_URL, version.getUrl());
        intent.putExtra(DownloadService.BUNDLE_KEY_DOWNLOAD_FILE_PATH, Constant4Version.SAVE_PATH);
        intent.putExtra(DownloadService.BUNDLE_KEY_DOWNLOAD_FILE_NAME, Constant4Version.fileName(version.getName()));
        startService(intent);
    }

    @Override
    public void dismissLoading() {

    }

    /**
     * Runs on the main thread because it dismisses a dialog. The version saved here is the one
     * stored by handleSuccess, now with its size taken from the finished download; isDown lets
     * onResume decide what happens next.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void downloadComplete(DownloadComplete complete) {
        Log4me.e(TAG, "------------------ downloaded:" + complete.getSize());
        version.setSize(complete.getSize());
        LoginDataHelp.saveVersion(version);
        isDown = true;
        progressDialog.dismiss();
    }

    /**
     * Waits 1500 ms, then sends GO_APP; both the delayed runnable and the message sit on handler,
     * so onDestroy can drop either one.
     */
    public void goNext() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                handler.sendEmptyMessage(GO_APP);
            }
        }, 1500);
    }

    /**
     * 错误
     *
     * @param msg
     */
    @Override
    public void handleError(String msg) {
        // A failed version check shows the message and closes the splash without moving on.
        ToastAlone.show(this, msg);
        finish();
    }

    /**
     * 成功
     *
     * @param version
     */
    @Override
    public void handleSuccess(Version version) {
        this.version = version;
        // Compares whole version codes: installed 5 against server 6 shows the update dialog,
        // while 6 against 6, or an installed code of -1, continues without asking.
        int versionCode = AppUtilold.getAppVersionCode(this);
        if (versionCode == -1) {//miss
            goNext();
        } else {
            if (version.getCode() > versionCode) { //new version
                showDialog(version);
            } else {
                goNext();
            }
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // Registered before the check starts so download events reach showProgress and
        // downloadComplete; onDestroy unregisters.
        EventBus.getDefault().register(this);
        VersionPresenter.getInstance(this);
        // presenter is only assigned in setPresenter, so that call must have happened by now or
        // this line throws.
        presenter.start();
        isDown = false;
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        // A pending goNext no longer opens the next screen once the splash is gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private boolean isDown;

    @Override
    protected void onResume() {
        super.onResume();
        // Only acts after downloadComplete: a forced version closes the app here, otherwise
        // startup continues.
        if (isDown) {
            if (null != version) {
                if (version.isForced()) {//强更的版本，关闭应用
                    finish();
                } else {
                    goNext();
                }
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // presenter stays null if setPresenter was never called.
        if (null != presenter) {
            presenter.stop();
        }
    }

    /**
     * 设置Presenter
     *
     * @param presenter
     */
    @Override
    public void setPresenter(VersionConstract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showLoading() {

    }

    private Dialog4custom updateDialog;

    /**
     * 有更新 提示下载
     *
     * @param version new version
     */
    public void showDialog(final Version version) {
        // The message is the version description parsed as HTML. The positive button carries the
        // cancel action and the negative button the upgrade action; both listeners get this
        // activity and the version.
        updateDialog = new Dialog4custom.Builder(this)
                .setTitle("发现新版本")
                .setMessage(Html.fromHtml(version.getDesc()))
                .setPositiveButton("取消", new SplashActivityUpdateCancelClick(this, version))
                .setNegativeButton("升级", new SplashActivityUpgradeClick(this, version))
                .build();
        updateDialog.show();
    }

    private ProgressDialog4Custom progressDialog;

    /**
     * 显示下载进度
     */
    public void showDialog() {
        // Cannot be closed by touching outside; showProgress updates it and downloadComplete
        // dismisses it.
        progressDialog = new ProgressDialog4Custom.Builder(this)
                .setTitle("正在下载应用")
                .setProgressTxt("0%")
                .cancelTouchout(false)
                .build();
        progressDialog.show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showProgress(DownLoadProgress progress) {
        Log4me.e(TAG, "------------------ downloaded:" + progress.getDownloaded() + "  total:"
                + progress.getTotalSize() + "  status:" + progress.getStatus());
        // A total below 1 means the size is not known yet; returning here avoids dividing by zero.
        if (progress.getTotalSize() < 1) {
            return;
        }
        // Multiply before dividing so the integer result is not cut to 0, e.g. 512 of 2048 gives
        // 25; in long so large downloads don't overflow.
        int percent = (int) (progress.getDownloaded() * 100L / progress.getTotalSize());
        if (null != progressDialog) {
            progressDialog.setProgress(percent);
            progressDialog.setProgressTxt(percent + "%");
        }
    }

    /**
     * Cancel button of the update dialog (SplashActivityUpdateCancelClick).
     */
    void onUpdateCancelClick(Version version, View view) {
        // A forced version cannot be skipped: cancelling closes the app instead of continuing.
        updateDialog.dismiss();
        if (version.isForced()) {//强更的版本，取消后关闭应用
            finish();
        } else {
            goNext();
        }
    }

    /**
     * Upgrade button of the update dialog (SplashActivityUpgradeClick): starts the download.
     */
    void onUpgradeClick(Version version, View view) {
        // The download starts before the update dialog is swapped for the progress dialog, which
        // showProgress only updates once it exists.
        startService(version);
        updateDialog.dismiss();
        showDialog();
    }
}
