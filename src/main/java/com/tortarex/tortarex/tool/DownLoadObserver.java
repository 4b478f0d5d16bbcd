/*
 * Base RxJava observer for download progress: it keeps the subscription handle in d and the latest
 * DownloadInfo in downloadInfo, and prints errors; subclasses must supply onComplete.
 */
package com.tortarex.tortarex.tool;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * 通过该类订阅下载进度的信息
 */

public abstract class DownLoadObserver implements Observer<DownloadInfo> {

    protected Disposable d;

    protected DownloadInfo downloadInfo;

    @Override
    public void onSubscribe(Disposable d) {
        this.d = d;
    }

    @Override
    public void onNext(DownloadInfo downloadInfo) {
        this.downloadInfo = downloadInfo;
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
    }

}
