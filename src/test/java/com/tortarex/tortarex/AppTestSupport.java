package com.tortarex.tortarex;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import com.tortarex.tortarex.common.ResultRO;
import com.tortarex.tortarex.userhall.login.LoginData;
import com.tortarex.tortarex.userhall.login.LoginDataHelp;
import com.tortarex.tortarex.userhall.register.RegisterAO;

import stubserver.StubServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Test helper: the server replacement on a free loopback port, and waiting for the app's async work. */
public final class AppTestSupport {
    private static StubServer server;

    private AppTestSupport() {
    }

    /**
     * Starts the server once per Robolectric sandbox and points the app's settings at it: UrlConfig
     * (the port in tortarex.url, so that the pages reach it too), the file download and the share
     * thumbnail (call it from @BeforeClass).
     */
    public static StubServer server() {
        if (server == null) {
            server = StubServer.start(0);
            System.setProperty("tortarex.url", server.baseUrl());
            System.setProperty("tortarex.port", "");
            System.setProperty("tortarex.downloadUrl", server.baseUrl() + "/files/301.pdf");
            System.setProperty("tortarex.thumbUrl", server.baseUrl() + "/img/201-1.png");
        }
        return server;
    }

    /** Runs body while no server answers (calls fail as with no network), then starts a fresh one, seeded anew, on the same port. */
    public static void withServerDown(Runnable body) {
        int port = server().port();
        server.stop();
        try {
            body.run();
        } finally {
            server = StubServer.start(port);
        }
    }

    /** Logs in through the app's own API and stores the session as the login screen does. */
    public static LoginData login(String phone, String password) {
        ResultRO<LoginData> result = MJAplication.getApi().login(phone, password).blockingFirst();
        assertTrue(result.getMsg(), result.isSuccess());
        LoginDataHelp.saveLoginUser(result.getData().getUser());
        LoginDataHelp.saveLoginToken(result.getData().getToken());
        return result.getData();
    }

    /** The seed user of stub-data.json. */
    public static LoginData login() {
        return login("13800138000", "a123456");
    }

    /** Registers phone through the app's API with the code the server sent. */
    public static void register(String phone, String password) {
        MJAplication.getApi().getRegVcode(phone).blockingFirst();
        RegisterAO ao = new RegisterAO();
        ao.setUname(phone);
        ao.setPwd(password);
        ao.setVcode(server().lastSmsCode(phone));
        ResultRO result = MJAplication.getApi().register(ao).blockingFirst();
        assertTrue(result.getMsg(), result.isSuccess());
    }

    /** Registers phone once per server (password a123456) and logs it in. */
    public static LoginData loginOwn(String phone) {
        if (server().lastSmsCode(phone) == null) register(phone, "a123456");
        return login(phone, "a123456");
    }

    /** The text of the TextView id under root. */
    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /** A private field's value, for state the app keeps out of view. */
    @SuppressWarnings("unchecked")
    public static <T> T field(Object owner, String name) {
        try {
            Field f = owner.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return (T) f.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the main looper until done holds; io-thread work (Retrofit, downloads) finishes meanwhile. */
    public static void waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The next activity the app started, created and shown as the system would. */
    public static Activity next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue("no activity started", intent != null);
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(cls, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }
}
