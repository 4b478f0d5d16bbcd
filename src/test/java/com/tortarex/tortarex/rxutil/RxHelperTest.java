/*
 * Feeds RxHelper canned server replies and errors and records, in order, what it tells a view, so
 * each test compares that list of calls. Replies are parsed from JSON with Gson into
 * ResultRO<String> and run through handleApi or handleApi4ResultRO. Calls are collected until the
 * expected number has arrived. One test goes through a real screen with an expired token to check
 * the toast, the cleared login and the jump to login.
 */
package com.tortarex.tortarex.rxutil;

import android.content.Intent;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tortarex.libs.base.mvp.BaseView;
import com.tortarex.tortarex.AppTestSupport;
import com.tortarex.tortarex.activity.LoginActivity;
import com.tortarex.tortarex.activity.PreOrderListActivity;
import com.tortarex.tortarex.common.ResultRO;
import com.tortarex.tortarex.userhall.login.LoginDataHelp;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.reactivex.Flowable;

import static com.tortarex.tortarex.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * RxHelper's unwrapping of the server's envelope and RxException's error mapping, including the
 * token-timeout path back to the login screen (J32).
 */
@RunWith(RobolectricTestRunner.class)
public class RxHelperTest {

    @BeforeClass
    public static void startServer() {
        AppTestSupport.server();
    }

    /** Records what RxHelper tells a view, in order. */
    private static class Recorder implements BaseView<Object, Object> {
        /**
         * Each entry names the call and, where there is one, its argument.
         */
        final List<String> calls = new ArrayList<>();

        @Override
        public void setPresenter(Object presenter) {
        }

        @Override
        public void showLoading() {
            calls.add("loading");
        }

        @Override
        public void dismissLoading() {
            calls.add("dismiss");
        }

        @Override
        public void handleSuccess(Object data) {
            calls.add("success:" + data);
        }

        @Override
        public void handleError(String message) {
            calls.add("error:" + message);
        }
    }

    private static ResultRO<String> reply(String json) {
        // The anonymous TypeToken subclass keeps the generic type, so Gson fills data as a String.
        return new Gson().fromJson(json, new TypeToken<ResultRO<String>>() {
        }.getType());
    }

    private static List<String> run(Flowable<ResultRO<String>> response, int calls) {
        Recorder view = new Recorder();
        RxHelper.handleApi(response, view, data -> view.calls.add("additional:" + data));
        // Returns the live list once it holds at least the given number of entries; later calls
        // may still add to it.
        waitFor(() -> view.calls.size() >= calls);
        return view.calls;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static List<String> runMsg(Flowable response, int calls) {
        Recorder view = new Recorder();
        RxHelper.handleApi4ResultRO(response, view, () -> view.calls.add("additional"));
        waitFor(() -> view.calls.size() >= calls);
        return view.calls;
    }

    @Test
    public void expiredTokenShowsTheServerMessageAndReturnsToLogin() {
        AppTestSupport.login();
        // Swaps in a token meant to be rejected, then opens a screen whose request carries it.
        LoginDataHelp.saveLoginToken("tlib-expired-token");
        Robolectric.buildActivity(PreOrderListActivity.class).setup();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);

        assertEquals("登录已过期，请重新登录", ShadowToast.getTextOfLatestToast());
        // Afterwards the token is the empty string and no user is stored.
        assertEquals("", LoginDataHelp.getLoginToken());
        assertNull(LoginDataHelp.getLoginUser());
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        int flags = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK;
        // Masking checks that both flags are set, whatever other flags the intent carries.
        assertEquals(flags, next.getFlags() & flags);
    }

    @Test
    public void handleApiHandsOnDataOrTheServerMessage() {
        // On success the extra callback runs before handleSuccess, and dismiss is reported twice.
        assertEquals(Arrays.asList("loading", "additional:d", "success:d", "dismiss", "dismiss"),
                run(Flowable.just(reply("{\"code\":200,\"success\":true,\"msg\":\"ok\",\"data\":\"d\"}")), 5));
        // Success is read before the code, so 3000 on a success is plain data.
        assertEquals("success:d", run(Flowable.just(reply("{\"code\":3000,\"success\":true,\"data\":\"d\"}")), 5).get(2));
        // A failed reply hands its msg to handleError and skips the extra callback.
        assertEquals(Arrays.asList("loading", "error:预约已满", "dismiss"),
                run(Flowable.just(reply("{\"code\":500,\"success\":false,\"msg\":\"预约已满\"}")), 3));
    }

    @Test
    public void handleApi4ResultROHandsOnTheMessage() {
        // handleApi4ResultRO passes the msg, not data, to handleSuccess.
        assertEquals(Arrays.asList("loading", "additional", "success:注册成功", "dismiss", "dismiss"),
                runMsg(Flowable.just(reply("{\"code\":200,\"success\":true,\"msg\":\"注册成功\"}")), 5));
        assertEquals(Arrays.asList("loading", "error:手机号已注册", "dismiss"),
                runMsg(Flowable.just(reply("{\"code\":500,\"success\":false,\"msg\":\"手机号已注册\"}")), 3));
    }

    @Test
    public void networkFailuresBecomeUserMessages() {
        // Index 1 is the error entry, between loading and dismiss.
        assertEquals("error:网络连接超时，请检查您的网络状态，稍后重试",
                runMsg(Flowable.error(new SocketTimeoutException("timeout")), 3).get(1));
        assertEquals("error:网络连接异常，请检查您的网络状态",
                runMsg(Flowable.error(new ConnectException("refused")), 3).get(1));
        assertEquals("error:网络异常，请检查您的网络状态",
                runMsg(Flowable.error(new UnknownHostException("nohost")), 3).get(1));
        // An IOException of no mapped kind passes its own message through.
        assertEquals("error:HTTP 502 Bad Gateway",
                runMsg(Flowable.error(new IOException("HTTP 502 Bad Gateway")), 3).get(1));
    }
}
