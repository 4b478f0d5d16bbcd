/*
 * Presenter for the download screen that registers itself with its view and builds a UserApi
 * client; its lifecycle, download and cancel methods have empty bodies. Its private publisher
 * copies a response body into a file under FileUtil.FILE_DIR, pushing a Progress to the subscriber
 * after each chunk and completing once the stream ends or fails.
 */
package com.tortarex.tortarex.report;

import android.support.annotation.NonNull;

import com.tortarex.libs.http.utils.RetrofitCreater;
import com.tortarex.tortarex.common.Progress;
import com.tortarex.tortarex.tool.IOUtil;
import com.tortarex.tortarex.userhall.login.UserApi;
import com.tortarex.tortarex.util.FileUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.ResponseBody;

import org.reactivestreams.Publisher;
import org.reactivestreams.Subscriber;

public class FileDownLoadPresenter implements FileDownLoadContract.Presenter {
    private FileDownLoadContract.View view;
    private UserApi api;

    /**
     * Private, so instances come only through getInstance; the view receives its presenter here,
     * before the client is built.
     */
    private FileDownLoadPresenter(@NonNull FileDownLoadContract.View view) {
        this.view = view;
        view.setPresenter(this);
        this.api = RetrofitCreater.getRetrofit().create(UserApi.class);
    }

    @Override
    public void start() {
    }

    @Override
    public void cancel() {
    }

    @Override
    public void stop() {
    }

    @Override
    public void downLoadFile(ReportData reportFile) {

    }

    public static FileDownLoadPresenter getInstance(@NonNull FileDownLoadContract.View view) {
        return new FileDownLoadPresenter(view);
    }

    // Writes the response body to disk, emitting progress after each chunk
    private Publisher<Progress> createPublisher(final ResponseBody responseBody, final ReportData reportFile) {
        return new Publisher<Progress>() {
            @Override
            public void subscribe(Subscriber<? super Progress> s) {
                InputStream in = null;
                FileOutputStream out = null;
                long current = 0;
                final File file = new File(FileUtil.FILE_DIR, "");
                // The same total goes into every Progress, and OkHttp gives -1 when the length is
                // unknown, so a percentage needs a check. For a 5000-byte body read in full
                // 2048-byte chunks, current goes 2048, 4096, 5000.
                long contentLength = responseBody.contentLength();
                try {
                    in = responseBody.byteStream();
                    out = new FileOutputStream(file);
                    int len = 0;
                    byte[] buf = new byte[2048];
                    while ((len = in.read(buf)) != -1) {
                        // A new Progress per chunk, so values already emitted are not changed by
                        // later reads.
                        Progress progress = new Progress();
                        progress.setContentLength(contentLength);
                        current += len;
                        out.write(buf, 0, len);
                        out.flush();
                        progress.setCurrent(current);
                        s.onNext(progress);
                    }
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    IOUtil.closeAll(in, out);
                }
                // Runs after the finally block even when an exception was caught, so a failed copy
                // reaches the subscriber as completion, not as an error.
                s.onComplete();
            }
        };
    }

}
