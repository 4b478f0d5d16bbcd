/*
 * Walks the update flow. When a newer version is published, the splash or Settings shows an update
 * dialog, and pressing upgrade starts DownloadService with a progress dialog. The test plays the
 * system's part by fetching the apk into the requested file and broadcasting that the download
 * ended. It then checks the install intent, the saved version, and what a forced version does on
 * cancel or return. The server replacement is shared across tests, so the app's own version is put
 * back after each one.
 */
package com.tortarex.tortarex;

import android.app.Application;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.tortarex.libs.utils.SPUtil;
import com.tortarex.tortarex.activity.AboutActivity;
import com.tortarex.tortarex.activity.CitySelectActivity;
import com.tortarex.tortarex.activity.DialogActivity;
import com.tortarex.tortarex.activity.FileDownloadActivity;
import com.tortarex.tortarex.activity.HealthMallActivity;
import com.tortarex.tortarex.activity.ListActivity;
import com.tortarex.tortarex.activity.SettingActivity;
import com.tortarex.tortarex.activity.SplashActivity;
import com.tortarex.tortarex.activity.WebViewActivity;
import com.tortarex.tortarex.event.DownLoadProgress;
import com.tortarex.tortarex.util.filedownload.DownloadService;
import com.tortarex.tortarex.view.Dialog4custom;
import com.tortarex.tortarex.view.dialog.ProgressDialog4Custom;
import com.tortarex.tortarex.widget.calendar.CalendarTestActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import static com.tortarex.tortarex.AppTestSupport.next;
import static com.tortarex.tortarex.AppTestSupport.server;
import static com.tortarex.tortarex.AppTestSupport.waitFor;
import static com.tortarex.tortarex.AppTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J26 app update from the splash screen and Settings; J27 Settings and its list of screens. */
@RunWith(RobolectricTestRunner.class)
public class UpdateTest {

    @BeforeClass
    public static void startServer() {
        // Starts the shared server once for the class.
        server();
    }

    /** The server is shared: put back the app's own version, or other splash screens show the dialog. */
    @After
    public void putBackVersion() {
        server().publishVersion(2, "1.0.1", "<p>当前版本 1.0.1</p>", false);
    }

    /** The update dialog the app shows once the version check has come back. */
    private static Dialog4custom updateDialog() {
        // The dialog appears only after the version check answers, so this waits until the newest
        // dialog is a visible Dialog4custom.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof Dialog4custom && ShadowDialog.getLatestDialog().isShowing());
        return (Dialog4custom) ShadowDialog.getLatestDialog();
    }

    private static void press(Dialog dialog, String label) {
        // Picks whichever of the two buttons carries the label; if neither does, the negative
        // button is chosen and the next assertion fails.
        int id = text(dialog.getWindow().getDecorView(), R.id.positiveButton).equals(label) ? R.id.positiveButton : R.id.negativeButton;
        assertEquals(label, text(dialog.getWindow().getDecorView(), id));
        dialog.findViewById(id).performClick();
    }

    private static void idle(long ms) {
        // Advances the main looper's virtual clock with no real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** The id of the download that the service enqueued. */
    private static long enqueuedId(DownloadManager dm) {
        Cursor cursor = dm.query(new DownloadManager.Query());
        // Only the first row is read, so each test expects a single enqueued download.
        assertTrue(cursor.moveToFirst());
        return cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_ID));
    }

    /** The system's broadcast that download id has ended. */
    private static void broadcastComplete(Application app, long id) {
        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        // Gives the app's receiver 100 ms of looper time to handle the broadcast.
        idle(100);
    }

    @Test
    public void splashUpgradeDownloadsWithProgressInstallsAndClosesOnForcedVersion() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Version code 3 is above the app's own code 2, and the last argument set to true
        // publishes 1.0.2 as forced.
        server().publishVersion(3, "1.0.2", "<p>新功能</p>", true);
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        SplashActivity splash = controller.get();
        Dialog4custom dialog = updateDialog();
        assertEquals("发现新版本", text(dialog.getWindow().getDecorView(), R.id.title_tv));
        // The text of the HTML paragraph is compared after trimming.
        assertEquals("新功能", text(dialog.getWindow().getDecorView(), R.id.content_tv).trim());
        press(dialog, "升级");

        Intent started = shadowOf(splash).getNextStartedService();
        // The apk name is built from the published version name: 1.0.2 gives tortarex_V1.0.2.apk.
        assertEquals("tortarex_V1.0.2.apk", started.getStringExtra("file_name"));
        // Robolectric does not run started services by itself, so the test builds DownloadService
        // from the captured intent and delivers the start command.
        ServiceController<DownloadService> service = Robolectric.buildService(DownloadService.class, started).create().startCommand(0, 1);
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress instanceof ProgressDialog4Custom && progress.isShowing());

        // What the service posts from DownloadManager's columns halfway through 60 MB (Robolectric's
        // cursor answers getInt for the status only).
        EventBus.getDefault().post(new DownLoadProgress(30_000_000, 60_000_000, DownloadManager.STATUS_RUNNING));
        // 30,000,000 of 60,000,000 bytes shows as 50%.
        assertEquals("50%", text(progress.getWindow().getDecorView(), R.id.txt_progress));

        // The host's part: the system downloads the apk to the asked place, then broadcasts.
        DownloadManager dm = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        long id = enqueuedId(dm);
        ShadowDownloadManager.ShadowRequest request = shadowOf(shadowOf(dm).getRequest(id));
        // Fetches the apk over HTTP from the URI the service asked the system to download.
        byte[] apk = new OkHttpClient().newCall(new Request.Builder().url(request.getUri().toString()).build())
                .execute().body().bytes();
        File file = new File(request.getDestination().getPath());
        Files.write(file.toPath(), apk);
        // The row is marked successful before the broadcast, so the status read after it is
        // success.
        request.setStatus(DownloadManager.STATUS_SUCCESSFUL);
        broadcastComplete(app, id);

        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals(file.getPath(), install.getData().getPath());
        // After a successful download the progress dialog is gone, and the stored current version
        // below names 1.0.2.
        assertFalse(progress.isShowing());
        assertTrue(SPUtil.getString("app_current_version").contains("\"name\":\"1.0.2\""));

        // Back from the installer without updating: a forced version closes the app.
        controller.pause().stop().restart().start().resume();
        assertTrue(splash.isFinishing());
        // The service was started by hand, so it is torn down by hand.
        service.destroy();
    }

    @Test
    public void failedDownloadIsNotInstalled() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        server().publishVersion(3, "1.0.2", "<p>新功能</p>", false);
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // In Settings the version row runs the same check and shows the same dialog.
        setting.findViewById(R.id.relative_version).performClick();
        press(updateDialog(), "升级");
        ServiceController<DownloadService> service = Robolectric.buildService(DownloadService.class,
                shadowOf(setting).getNextStartedService()).create().startCommand(0, 1);
        Dialog progress = ShadowDialog.getLatestDialog();

        // the download's row changes many times; one task polls the progress each second
        Polls polls = new Polls();
        EventBus.getDefault().register(polls);
        Uri downloads = Uri.parse("content://downloads/my_downloads");
        // Three change notices on the downloads URI arrive within the same second.
        for (int i = 0; i < 3; i++) app.getContentResolver().notifyChange(downloads, null);
        waitFor(() -> polls.count.get() > 0);
        Thread.sleep(300);
        EventBus.getDefault().unregister(polls);
        // Exactly one event came in the first event's time plus 300 ms, so the three notices led
        // to a single poll.
        assertEquals(1, polls.count.get());

        // the system gives up with part of the file written
        DownloadManager dm = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        long id = enqueuedId(dm);
        ShadowDownloadManager.ShadowRequest request = shadowOf(shadowOf(dm).getRequest(id));
        // Only two bytes are written to the destination, leaving a partial file.
        Files.write(new File(request.getDestination().getPath()).toPath(), new byte[]{'P', 'K'});
        request.setStatus(DownloadManager.STATUS_FAILED);
        broadcastComplete(app, id);
        // A failed status starts no installer, though the progress dialog still closes.
        assertNull(shadowOf(app).getNextStartedActivity());
        assertFalse(progress.isShowing());
        service.destroy();
    }

    /** Counts the progress events that the download service posts. */
    public static class Polls {
        /**
         * Atomic because EventBus may deliver on the posting thread, which need not be the test's.
         */
        final AtomicInteger count = new AtomicInteger();

        @Subscribe
        public void onProgress(DownLoadProgress progress) {
            count.incrementAndGet();
        }
    }

    @Test
    public void cancelGoesOnOrClosesOnForcedVersion() {
        server().publishVersion(3, "1.0.2", "<p>修复问题</p>", false);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        press(updateDialog(), "取消");
        // 1600 ms of looper time passes the splash's 1.5 s pause, so it has had time to route.
        idle(1600);
        assertNotNull("the splash screen goes on", shadowOf(splash).getNextStartedActivity());

        server().publishVersion(3, "1.0.2", "<p>必须升级</p>", true);
        splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        press(updateDialog(), "取消");
        idle(1600);
        // With a forced version, cancelling closes the splash and routes nowhere.
        assertTrue(splash.isFinishing());
        assertNull(shadowOf(splash).getNextStartedActivity());

        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        setting.findViewById(R.id.relative_version).performClick();
        press(updateDialog(), "取消");
        // The forced 1.0.2 is still published, so cancelling in Settings closes that screen as
        // well.
        assertTrue(setting.isFinishing());
    }

    @Test
    public void settingsShowsVersionChecksItAndListsScreens() {
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals("1.0.1", text(setting, R.id.txt_version));
        setting.findViewById(R.id.relative_version).performClick();
        // The published version matches the app's 1.0.1, so the check only toasts and opens no
        // dialog.
        waitFor(() -> "已是最新版本！".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(ShadowDialog.getLatestDialog());

        server().publishVersion(3, "1.0.2", "<p>新功能</p>", false);
        setting.findViewById(R.id.relative_version).performClick();
        press(updateDialog(), "升级");
        Intent download = shadowOf(setting).getNextStartedService();
        // The download URL is the server's base URL, then /apk/, then the file name.
        assertEquals(server().baseUrl() + "/apk/tortarex_V1.0.2.apk", download.getStringExtra("download_url"));
        assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog4Custom);
        // Closed here, since no download service runs in this test.
        ShadowDialog.getLatestDialog().dismiss();

        setting.findViewById(R.id.btn_test).performClick();
        ListActivity list = (ListActivity) next(setting);
        RecyclerView recycler = (RecyclerView) list.findViewById(R.id.recyclerView);
        // The expected screens in list order; each row's click is checked against the screen it
        // opens.
        Class<?>[] screens = {AboutActivity.class, HealthMallActivity.class, WebViewActivity.class,
                CitySelectActivity.class, DialogActivity.class, FileDownloadActivity.class, CalendarTestActivity.class};
        assertEquals(screens.length, recycler.getAdapter().getItemCount());
        for (int i = 0; i < screens.length; i++) {
            // findViewHolderForAdapterPosition gives null for a row that is not laid out, so all
            // seven rows must fit on screen.
            recycler.findViewHolderForAdapterPosition(i).itemView.performClick();
            assertEquals(screens[i], next(list).getClass());
        }
    }
}
