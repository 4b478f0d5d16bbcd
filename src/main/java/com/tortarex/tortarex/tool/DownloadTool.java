/*
 * Queues a file download with the Android DownloadManager into the app's external "tortarex"
 * directory, and logs the task's status when a completion broadcast arrives. downloadFile must run
 * first, because it sets downloadManager and mTaskId, which the receiver and checkDownloadStatus
 * read. The registered flag is shared by downloadFile and the receiver, so the receiver is
 * registered at most once at a time and removed after the latest task completes. installAPK hands
 * an existing APK file to an activity that views package archives.
 */
package com.tortarex.tortarex.tool;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import com.tortarex.libs.logger.Log4me;
import com.tortarex.tortarex.MJAplication;

import java.io.File;

/**
 * 下载
 */

public class DownloadTool {

    private Context mContext;

    private DownloadManager downloadManager;
    /**
     * Id of the most recently enqueued download; each downloadFile call overwrites it, so only the
     * latest task is queried and matched by the receiver.
     */
    private long mTaskId;
    /**
     * True while receiver is registered with mContext; it stops a second downloadFile call from
     * registering the same receiver again.
     */
    private boolean registered;

    public DownloadTool(Context context) {
        this.mContext = context;
    }

    /**
     * Runs on every DownloadManager completion broadcast. The status is re-read by mTaskId rather
     * than taken from the intent. Once mTaskId has completed, the receiver is unregistered.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            checkDownloadStatus();
            if (intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1) == mTaskId) {
                mContext.unregisterReceiver(this);
                registered = false;
            }
        }

    };

    private void checkDownloadStatus() {

        DownloadManager.Query query = new DownloadManager.Query();
        // Only the row for mTaskId is requested; if that id is unknown, the cursor is empty and
        // nothing is logged.
        query.setFilterById(mTaskId);

        Cursor c = downloadManager.query(query);

        if (c.moveToFirst()) {
            switch (c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS))) {
                case DownloadManager.STATUS_PAUSED:
                    Log4me.i(">>>下载暂停");
                    break;
                case DownloadManager.STATUS_PENDING:
                    Log4me.i(">>>下载延迟");
                    break;
                case DownloadManager.STATUS_RUNNING:
                    Log4me.i(">>>正在下载");
                    break;
                case DownloadManager.STATUS_SUCCESSFUL:
                    Log4me.i(">>>下载完成");
                    break;
                case DownloadManager.STATUS_FAILED:
                    Log4me.i(">>>下载失败");
                    break;
            }
        }
        // Reached on both the empty and the non-empty cursor paths, so the cursor is released
        // either way.
        c.close();
    }

    /**
     * @param url: 文件url
     * @param fileName: 保存的文件名
     */
    public void downloadFile(String url, String fileName) {
        DownloadManager.Request request
                = new DownloadManager.Request(Uri.parse(url));

        // 指定下载路径和下载文件名
        request.setAllowedOverRoaming(false);

        // MIME type is guessed from the URL's file extension, for example a URL ending in .apk;
        // when the extension is missing or unknown, the lookup yields null.
        request.setMimeType(MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(url)));

        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
        request.setVisibleInDownloadsUi(true);

        // The target folder comes from MJAplication.context, not mContext; the file keeps the
        // caller's fileName inside the "tortarex" external files folder.
        request.setDestinationUri(Uri.parse("file://"
                + new File(MJAplication.context.getExternalFilesDir("tortarex"),
                fileName).getAbsolutePath()));

        // 获取下载管理器
        downloadManager = (DownloadManager) mContext.getSystemService(Context.DOWNLOAD_SERVICE);

        // 将下载请求加入下载队列
        mTaskId = downloadManager.enqueue(request);

        // 注册广播接收者，监听下载状态；已注册时不再重复注册
        if (!registered) {
            mContext.registerReceiver(receiver,
                    new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
            registered = true;
        }
    }

    /**
     * 安装APK内容
     */
    protected void installAPK(File apk) {

        // A missing file is ignored without any message or exception.
        if (!apk.exists())
            return;

        Intent intent = new Intent(Intent.ACTION_VIEW);
        // 由于没有在Activity环境下启动Activity,设置下面的标签
        intent.setDataAndType(Uri.parse("file://" + apk.toString()),
                "application/vnd.android.package-archive");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        mContext.startActivity(intent);
    }


}
