/*
 * Error consumer that turns network and token exceptions into plain Throwables with fixed user
 * messages before passing them to a wrapped consumer. The instanceof chain takes the first
 * matching type: socket timeout, connect failure and unknown host each get their own message,
 * while an expired token keeps its own message and also logs the user out and opens the login
 * screen. Any other throwable is passed on unchanged.
 */
package com.tortarex.tortarex.rxutil;

import android.content.Intent;

import com.tortarex.libs.logger.Log4me;
import com.tortarex.tortarex.MJAplication;
import com.tortarex.tortarex.activity.LoginActivity;
import com.tortarex.tortarex.exception.TokenTimeoutException;
import com.tortarex.tortarex.userhall.login.LoginDataHelp;

import io.reactivex.functions.Consumer;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

public class RxException<T extends Throwable> implements Consumer<T> {

    private static final String TAG = "RxException";
    private static final String SOCKET_TIMEOUT_EXCEPTION = "网络连接超时，请检查您的网络状态，稍后重试";
    private static final String CONNECT_EXCEPTION = "网络连接异常，请检查您的网络状态";
    private static final String UNKNOWN_HOST_EXCEPTION = "网络异常，请检查您的网络状态";
    private static final String TOKEN_TIMEOUT_EXCEPTION = "登录过期，需要重新登录";
    private Consumer<? super Throwable> onError;

    public RxException(Consumer<? super Throwable> onError) {
        this.onError = onError;
    }

    @Override
    public void accept(T throwable) throws Exception {
        if (throwable instanceof SocketTimeoutException) {
            Log4me.e(TAG, "onError: SocketTimeoutException----" + SOCKET_TIMEOUT_EXCEPTION);
            // The wrapped consumer gets a new Throwable carrying only the message, so the original
            // type and stack trace do not reach it.
            onError.accept(new Throwable(SOCKET_TIMEOUT_EXCEPTION));

        } else if (throwable instanceof ConnectException) {
            Log4me.e(TAG, "onError: ConnectException-----" + CONNECT_EXCEPTION);
            onError.accept(new Throwable(CONNECT_EXCEPTION));
        } else if (throwable instanceof UnknownHostException) {
            Log4me.e(TAG, "onError: UnknownHostException-----" + UNKNOWN_HOST_EXCEPTION);
            onError.accept(new Throwable(UNKNOWN_HOST_EXCEPTION));
        } else if (throwable instanceof TokenTimeoutException) {
            Log4me.e(TAG, "onError: TokenTimeoutException-----1" + TOKEN_TIMEOUT_EXCEPTION);
            // The error reaches the wrapped consumer before logout and navigation run; if that
            // consumer throws, go2Login is skipped.
            onError.accept(new Throwable(throwable.getMessage()));
            Log4me.e(TAG, "onError: TokenTimeoutException-----2" + TOKEN_TIMEOUT_EXCEPTION);
            go2Login();
        } else {
            Log4me.e(TAG, "onError:----" + throwable.getMessage());
            onError.accept(throwable);
        }
    }

    private void go2Login() {
        LoginDataHelp.logout();
        Intent intent = new Intent(MJAplication.context, LoginActivity.class);
        // NEW_TASK is required to start an activity from the application context, and CLEAR_TASK
        // removes existing activities so back does not return to screens of the logged-out
        // session.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        MJAplication.context.startActivity(intent);
    }
}
