/*
 * Runs the settings screen: it shows the installed version name, logs out, and checks for and
 * downloads app updates. Tapping the version row starts the version presenter. Its handleSuccess
 * compares the server's version code with the installed one and offers an update dialog only when
 * the server's code is higher. Choosing upgrade starts DownloadService, and progress and
 * completion come back as EventBus events on the main thread. These events drive a percentage
 * dialog and then persist the version. EventBus registration is paired between onCreate and
 * onDestroy, and the presenter is stopped in onStop.
 */
package com.tortarex.tortarex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.tortarex.tortarex.view.TitleView;
import com.tortarex.tortarex.view.dialog.ProgressDialog4Custom;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SettingActivity extends AppCompatActivity implements VersionConstract.View, View.OnClickListener {
    private final static String TAG = "SettingActivity";
    private TitleView titleView;
    private TextView txt_version;
    private RelativeLayout relative_version;
    private Button btn_logout;
    private VersionConstract.Presenter presenter;
    private Version version;
    private ProgressDialog4Custom progressDialog;
    private Dialog4custom updateDialog;
    private Button btn_test;

    private void initView() {
        relative_version = (RelativeLayout) findViewById(R.id.relative_version);
        btn_logout = (Button) findViewById(R.id.btn_logout);
        txt_version = (TextView) findViewById(R.id.txt_version);
        btn_logout.setOnClickListener(this);
        relative_version.setOnClickListener(this);

        titleView = (TitleView) findViewById(R.id.title_view);
        titleView.setOnBackClick(new SettingActivityBackClick(this));

        // A null version name shows an empty label rather than the text "null".
        String appVersion = AppUtilold.getAppVersionName(this);
        if (appVersion != null) {
            txt_version.setText(appVersion);
        } else {
            txt_version.setText("");
        }

        btn_test = (Button) findViewById(R.id.btn_test);
        btn_test.setOnClickListener(this);
    }

    /**
     * Overloads the framework's startService(Intent). The three extras tell the service where to
     * fetch from and where to save, with the file name derived from the version name.
     */
    private void startService(Version version) {
        Intent intent = new Intent(this, DownloadService.class);
        intent.putExtra(DownloadService.BUNDLE_KEY_DOWNLOAD_URL, version.getUrl());
        intent.putExtra(DownloadService.BUNDLE_KEY_DOWNLOAD_FILE_PATH, Constant4Version.SAVE_PATH);
        intent.putExtra(DownloadService.BUNDLE_KEY_DOWNLOAD_FILE_NAME, Constant4Version.fileName(version.getName()));
        startService(intent);
    }

    @Override
    public void setPresenter(VersionConstract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void dismissLoading() {

    }

    @Override
    public void handleError(String msg) {
        ToastAlone.show(this, msg);
    }

    @Override
    public void handleSuccess(Version version) {
        // Kept so that downloadComplete can later record the finished size on it.
        this.version = version;
        int ver = AppUtilold.getAppVersionCode(this);
        // An installed code of -1 is handled like "up to date", so no update dialog appears.
        if (ver == -1) {
            ToastAlone.show(this, "已是最新版本！");
        } else if (version.getCode() > ver) {
            showDialog(version);
        } else {
            ToastAlone.show(this, "已是最新版本！");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showProgress(DownLoadProgress progress) {
        Log4me.e(TAG, "------------------ downloaded:" + progress.getDownloaded() + "  total:" + progress.getTotalSize() + "  status:" + progress.getStatus());
        // A total of 0 or less is skipped, which avoids dividing by zero. Example: 3,000,000 of
        // 12,000,000 bytes gives 300,000,000 / 12,000,000 = 25 percent.
        if (progress.getTotalSize() < 1)
            return;
        // long arithmetic so large downloads don't overflow
        int percent = (int) (progress.getDownloaded() * 100L / progress.getTotalSize());
        // progressDialog exists only after onUpgradeClick has called showDialog(). Until then,
        // events are only logged.
        if (progressDialog != null) {
            progressDialog.setProgress(percent);
            progressDialog.setProgressTxt(percent + "%");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void downloadComplete(DownloadComplete complete) {
        Log4me.e(TAG, "------------------ downloaded:" + complete.getSize());
        // Precondition: handleSuccess has stored version and showDialog() has built
        // progressDialog. In other words, the download was started from this screen.
        version.setSize(complete.getSize());
        LoginDataHelp.saveVersion(version);
        progressDialog.dismiss();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_logout:
                LoginDataHelp.logout();
                Intent intent = new Intent(this, LoginActivity.class);
                // NEW_TASK combined with CLEAR_TASK drops every activity in the task, so Back from
                // the login screen cannot return here.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                break;
            case R.id.btn_back:
                finish();
                break;
            case R.id.relative_version:
                // Each tap starts a new check, and the result arrives through handleSuccess or
                // handleError.
                presenter.start();
                break;
            case R.id.btn_test:
                Intent indent = new Intent(this, ListActivity.class);
                startActivity(indent);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        initView();
        EventBus.getDefault().register(this);
        // The returned instance is discarded. The presenter field is filled only through
        // setPresenter.
        VersionPresenter.getInstance(this);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // presenter stays null until setPresenter runs, hence the guard.
        if (presenter != null)
            presenter.stop();
    }

    /**
     * Builds a new progress dialog that touches outside cannot cancel, and stores it for
     * showProgress and downloadComplete to update.
     */
    public void showDialog() {
        progressDialog = new ProgressDialog4Custom.Builder(this)
                .setTitle("正在下载应用")
                .setProgressTxt("0%")
                .cancelTouchout(false)
                .build();
        progressDialog.show();
    }

    public void showDialog(Version version) {
        // The description is rendered as HTML. The positive slot holds the cancel label and
        // handler, and the negative slot holds the upgrade ones.
        updateDialog = new Dialog4custom.Builder(this)
                .setTitle("发现新版本")
                .setMessage(Html.fromHtml(version.getDesc()))
                .setPositiveButton("取消", new SettingActivityUpdateCancelClick(this, version))
                .setNegativeButton("升级", new SettingActivityUpgradeClick(this, version))
                .build();
        updateDialog.show();
    }

    /**
     * Back button of the title bar (SettingActivityBackClick): closes the screen.
     */
    void onBackClick(View v) {
        finish();
    }

    /**
     * Cancel button of the update dialog (SettingActivityUpdateCancelClick): closes the screen on a
     * forced version.
     */
    void onUpdateCancelClick(Version version, View v) {
        updateDialog.dismiss();
        // For a forced version, declining the update also leaves the settings screen.
        if (version.isForced()) {
            finish();
        }
    }

    /**
     * Upgrade button of the update dialog (SettingActivityUpgradeClick): starts the download.
     */
    void onUpgradeClick(Version version, View v) {
        // Starts the download first, then replaces the update dialog with the progress dialog that
        // showProgress fills.
        startService(version);
        updateDialog.dismiss();
        showDialog();
    }
}
