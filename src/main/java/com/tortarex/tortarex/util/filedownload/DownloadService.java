/*
 * Downloads an APK with the system DownloadManager and reports its progress over EventBus.
 * onStartCommand reads the URL, directory and file name extras, and downloadFile then drops any
 * earlier observer and receiver, watches the downloads provider, enqueues the request and
 * registers a completion receiver. The first provider change starts a task that runs once a
 * second, queries bytes and status, and posts DownLoadProgress. When ACTION_DOWNLOAD_COMPLETE
 * arrives for the tracked id, the receiver installs the file if the status is successful, posts a
 * final progress and a DownloadComplete, and stops the service. downloadId, fileSize, filePath and
 * fileName are shared by the main thread, the observer and the executor thread, and onDestroy
 * releases the registrations and the executor.
 */
package com.tortarex.tortarex.util.filedownload;

import android.app.DownloadManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.tortarex.libs.logger.Log4me;
import com.tortarex.libs.utils.AppUtilold;
import com.tortarex.tortarex.MJAplication;
import com.tortarex.tortarex.event.DownLoadProgress;
import com.tortarex.tortarex.event.DownloadComplete;

import java.io.File;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

/**
 * 文件下载服务类，采用原生 DownloadManager 来下载任务，并更新进度
 */
public class DownloadService extends Service {

    private static final String TAG = DownloadService.class.getSimpleName();
    /**
     * onDestroy writes this on the main thread and the logging thread reads it, so volatile is
     * needed for that thread to see the stop.
     */
    private volatile boolean serviceRunning;

    /**
     * The caller must put these three extras into the start Intent; onStartCommand reads them with
     * exactly these keys.
     */
    public static final String BUNDLE_KEY_DOWNLOAD_URL = "download_url";//Apk下载路径 Key
    public static final String BUNDLE_KEY_DOWNLOAD_FILE_PATH = "file_path";//Apk存储路径 Key
    public static final String BUNDLE_KEY_DOWNLOAD_FILE_NAME = "file_name";//Apk存储文件名称 Key

    private DownloadChangeObserver downloadObserver;

    private ScheduledExecutorService scheduledExecutorService;
    private DownloadManager downloadManager;
    private String downloadUrl;//下载链接
    private String filePath;//文件存储路径
    private String fileName;//文件名称

    /**
     * The receiver compares this id with EXTRA_DOWNLOAD_ID, so completion broadcasts for other
     * downloads are ignored.
     */
    private long downloadId;
    private BroadcastReceiver downLoadBroadcast;
    /**
     * Total byte count from the latest query, or -1 while no row is found; it is sent in
     * DownloadComplete.
     */
    private int fileSize;

    //创建一个Runnable，进行进度的更新
    private Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            updateProgress();
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        //正在运行
        serviceRunning = true;
        //服务运行期间每秒输出一次日志,直到onDestroy()
        new Thread() {
            @Override
            public void run() {
                while (serviceRunning) {
                    //正在运行

                    Log4me.d("--Service运行中--");

                    try {
                        Thread.sleep(1000);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }.start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering first stops new onChange calls from scheduling work, and shutdownNow then
        // cancels the periodic progress task.
        unregisterBroadcast();
        //注销ContentObserver观察者
        unregisterContentObserver();
        //停止进度更新
        if (scheduledExecutorService != null) {
            scheduledExecutorService.shutdownNow();
        }
        //停止运行
        serviceRunning = false;
        Log4me.i(TAG, "下载任务服务销毁");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent starts no download; super's return value decides whether the system may
        // restart the service.
        if (intent != null) {
            downloadUrl = intent.getStringExtra(BUNDLE_KEY_DOWNLOAD_URL);
            filePath = intent.getStringExtra(BUNDLE_KEY_DOWNLOAD_FILE_PATH);
            fileName = intent.getStringExtra(BUNDLE_KEY_DOWNLOAD_FILE_NAME);
            Log4me.i(TAG, "Apk下载路径传递成功：" + downloadUrl);
            Log4me.i(TAG, "Apk下载路径传递成功：" + filePath);
            Log4me.i(TAG, "Apk下载路径传递成功：" + fileName);
            // Each start command enqueues a new download and replaces downloadId, so an earlier
            // download keeps running in DownloadManager but is no longer reported.
            downloadFile(downloadUrl);
        }
        return super.onStartCommand(intent, flags, startId);
    }


    /**
     * 创建ContentObserver观察者
     */
    private class DownloadChangeObserver extends ContentObserver {
        //每秒一次的进度更新，第一次变化时开始
        private ScheduledFuture<?> progressTask;

        public DownloadChangeObserver() {
            // With no Handler, onChange is called on whatever thread delivers the change, which is
            // why onChange is synchronized around the progressTask check.
            super(null);
            //初始化一个线程池，用来处理进度更新；再次下载时先关掉上一个
            if (scheduledExecutorService != null) {
                // Every new observer gets a fresh executor; shutdownNow cancels the previous
                // download's progress task.
                scheduledExecutorService.shutdownNow();
            }
            scheduledExecutorService = Executors.newSingleThreadScheduledExecutor();
        }

        @Override
        public synchronized void onChange(boolean selfChange) {
            //把更新的工作交由一个线程池处理
            Log4me.e("DownloadChangeObserver onChange()");

            // Only the first change schedules the task, and later changes just log. The isShutdown
            // check avoids a RejectedExecutionException after close or onDestroy.
            if (progressTask == null && !scheduledExecutorService.isShutdown()) {
                // Delay 0 gives an immediate report, then one each second until the executor is
                // shut down.
                progressTask = scheduledExecutorService.scheduleAtFixedRate(progressRunnable, 0, 1, TimeUnit.SECONDS);
            }
        }
    }

    @Override
    @Nullable
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * 下载文件到指定路径
     *
     * @param url 下载链接
     */
    private void downloadFile(String url) {
        downloadManager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
        //再次启动时注销上一个下载的观察者和广播
        unregisterContentObserver();
        unregisterBroadcast();
        downloadObserver = new DownloadChangeObserver();
        //注册ContentObserver观察者
        registerContentObserver();

        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));// 下载链接
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);// 指定下载网络
        request.setMimeType("application/vnd.android.package-archive");// 设置文件类型
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE); // 下载的时候显示指示
        request.setAllowedOverRoaming(false);// 设置漫游状态下是否可以下载
        request.setVisibleInDownloadsUi(true); //如果我们希望下载的文件可以被系统的Downloads应用扫描到并管理，我们需要调用Request对象的setVisibleInDownloadsUi方法，传递参数true.
        //创建目录：app_external/文件存储路径/文件存储名称
        request.setDestinationInExternalFilesDir(getApplicationContext(), filePath, fileName);
        //downloadId 是每个下载请求任务的唯一标识
        downloadId = downloadManager.enqueue(request);
        //注册广播监听下载结果
        registerBroadcast();
    }

    /**
     * 返回一个下载总字节数、已经下载字节数、下载状态的集合
     *
     * @param downloadId 下载任务标识
     * @return int[0]当前下载字节数；int[1]需要下载的总字节数；int[2]下载状态
     */
    private int[] getBytesAndStatus(long downloadId) {
        // These defaults are returned when no row matches: -1 bytes, and status 0, which equals no
        // DownloadManager STATUS_ constant.
        int[] bytesAndStatus = new int[]{-1, -1, 0};
        DownloadManager.Query query = new DownloadManager.Query().setFilterById(downloadId);
        Cursor c = null;
        try {
            c = downloadManager.query(query);
            if (c != null && c.moveToFirst()) {
                //当前字节数
                bytesAndStatus[0] = c.getInt(c.getColumnIndexOrThrow(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
                //总字节数
                bytesAndStatus[1] = c.getInt(c.getColumnIndexOrThrow(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
                //状态
                bytesAndStatus[2] = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS));
            }
        } finally {
            // The finally block closes the cursor even when getColumnIndexOrThrow throws.
            if (c != null) {
                c.close();
            }
        }
        return bytesAndStatus;
    }

    /**
     * 关闭Service
     */
    private void close() {
        shutdown();
    }

    private void shutdown() {
        // shutdown lets a running progress pass finish and cancels further periodic runs, and
        // stopSelf then leads to onDestroy for the remaining cleanup.
        if (scheduledExecutorService != null && !scheduledExecutorService.isShutdown()) {
            scheduledExecutorService.shutdown();
        }
        stopSelf();
    }

    private class DownLoadBroadcast extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // -1 is used when the extra is absent, so such a broadcast fails the id match.
            long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
            //确定广播是用来通知该下载任务已经完成。
            if (intent.getAction().equals(DownloadManager.ACTION_DOWNLOAD_COMPLETE) && downloadId == id) {
                if (downloadId != -1 && downloadManager != null) {
                    //失败的下载不安装；下载结束仍通知界面，由它关闭进度框
                    boolean successful = getBytesAndStatus(downloadId)[2] == DownloadManager.STATUS_SUCCESSFUL;
                    //获取Apk文件
                    File apkFile = new File(MJAplication.context.getExternalFilesDir(filePath), fileName);
                    if (apkFile != null && successful) {
                        Log4me.i(TAG, "广播监听下载完成，APK存储路径为 ：" + apkFile.getPath());

                        //自动安装apk
                        AppUtilold.installApk(context, apkFile);
                    }

                    //在下载完成后，我们要确保EventBus能更新到最终状态下的进度。
                    updateProgress();
                    //下载完成，通过EventBus通知界面
                    EventBus.getDefault().post(new DownloadComplete(fileSize));
                    // Stops the service, and onDestroy then unregisters the observer and this
                    // receiver.
                    close();
                }
            }
        }
    }

    private void registerContentObserver() {
        if (downloadObserver != null) {
            // Changes the download provider reports for this URI wake the observer; false means
            // changes on child URIs do not count.
            getContentResolver().registerContentObserver(Uri.parse("content://downloads/my_downloads"), false, downloadObserver);

        }
    }

    /**
     * 注册下载完成广播
     */
    private void registerBroadcast() {
        /** 注册service 广播 1.任务完成时 2.通知栏点击时 */
        IntentFilter intentFilter = new IntentFilter();
        //当下载完成的时候我们需要给它一个通知
        intentFilter.addAction(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        //点击通知栏时触发
        intentFilter.addAction(DownloadManager.ACTION_NOTIFICATION_CLICKED);

        downLoadBroadcast = new DownLoadBroadcast();
        // Registered after enqueue; unregisterBroadcast clears the field, so a later registration
        // never leaves two receivers.
        registerReceiver(downLoadBroadcast, intentFilter);
    }

    private void unregisterBroadcast() {
        if (downLoadBroadcast != null) {
            unregisterReceiver(downLoadBroadcast);
            // Clearing the field makes a second call a no-op, for example onDestroy running after
            // downloadFile has already unregistered.
            downLoadBroadcast = null;
        }
    }

    private void unregisterContentObserver() {
        if (downloadObserver != null) {
            getContentResolver().unregisterContentObserver(downloadObserver);
        }
    }

    /**
     * 更新DownLoadProgress下载进度
     */
    private void updateProgress() {
        //获取下载进度
        int[] bytesAndStatus = getBytesAndStatus(downloadId);
        // fileSize is refreshed on every tick, so DownloadComplete carries the last total seen.
        fileSize = bytesAndStatus[1];

        //下载进度通知类
        DownLoadProgress downLoadProgress = new DownLoadProgress(bytesAndStatus[0], bytesAndStatus[1], bytesAndStatus[2]);
        //通过EventBus发送当前下载进度
        EventBus.getDefault().post(downLoadProgress);
    }
}
