package com.tortarex.tortarex.tool.download;

import android.net.Uri;

import com.tortarex.libs.logger.Log4me;
import com.tortarex.tortarex.common.Progress;
import com.tortarex.tortarex.tool.IOUtil;
import com.tortarex.tortarex.util.FileUtil;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.reactivestreams.Publisher;

/**
 * 文件下载：把一个文件下载到FileUtil.FILE_DIR，文件名取url的最后一段。Progress is posted on
 * EventBus, on the main thread, while the file is read; the last one has success true.
 */
public class DownLoadManager {

    private static final String TAG = "DownLoadManager";

    private Disposable disposable;

    /**
     * Starts the download on the io scheduler. When the main thread falls behind, only the newest
     * progress is delivered, and the final one always is. A failure is only logged.
     */
    public void loadById(String url) {
        final File file = new File(FileUtil.FILE_DIR, Uri.parse(url).getLastPathSegment());
        disposable = new DownLoadApiBuilder().getApi().downLoadFile(url)
                .subscribeOn(Schedulers.io())
                .flatMap(new Function<ResponseBody, Publisher<Progress>>() {
                    @Override
                    public Publisher<Progress> apply(final ResponseBody responseBody) {
                        return Flowable.create(new FlowableOnSubscribe<Progress>() {
                            @Override
                            public void subscribe(FlowableEmitter<Progress> emitter) throws Exception {
                                write(responseBody, file, emitter);
                            }
                        }, BackpressureStrategy.LATEST);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Progress>() {
                    @Override
                    public void accept(Progress progress) throws Exception {
                        EventBus.getDefault().post(progress);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        Log4me.e(TAG, "下载失败：" + e.getMessage());
                    }
                });
    }

    /**
     * Stops the download; the part already written stays on disk. Does nothing when it has ended.
     */
    public void cancle() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
            disposable = null;
        }
    }

    /**
     * Copies the body in chunks of up to 2048 bytes and emits the count after each one.
     * contentLength is -1 when the server did not send it; the final progress carries the bytes
     * written as the total, so it always reads 100%.
     */
    private void write(ResponseBody responseBody, File file, FlowableEmitter<Progress> emitter) throws IOException {
        InputStream in = null;
        FileOutputStream out = null;
        long contentLength = responseBody.contentLength();
        long current = 0;
        try {
            in = responseBody.byteStream();
            out = new FileOutputStream(file);
            byte[] buf = new byte[2048];
            int len;
            while (!emitter.isCancelled() && (len = in.read(buf)) != -1) {
                out.write(buf, 0, len);
                current += len;
                emitter.onNext(newProgress(current, contentLength, false));
            }
        } finally {
            IOUtil.closeAll(in, out);
        }
        if (!emitter.isCancelled()) {
            emitter.onNext(newProgress(current, current, true));
            emitter.onComplete();
        }
    }

    private Progress newProgress(long current, long contentLength, boolean success) {
        Progress progress = new Progress();
        progress.setCurrent(current);
        progress.setContentLength(contentLength);
        progress.setSuccess(success);
        return progress;
    }
}
