/*
 * Covers report browsing and file downloads. Tests walk the report list into the sub list and the
 * page browser, and drive the download dialog, the download screen and DownloadTool. Helpers open
 * the browser with a report_file extra and fetch report data straight from the report service
 * through UserApi. The row helper scrolls a RecyclerView row into view and idles the main looper
 * before reading it. Download tests check files under FileUtil.FILE_DIR against what the server
 * serves, deleting the target first where an earlier test may already have written it. One test
 * changes the tortarex.downloadUrl system property and puts it back in finally.
 */
package com.tortarex.tortarex;

import android.app.Activity;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.tortarex.libs.http.utils.RetrofitCreater;
import com.tortarex.libs.logger.Log4me;
import com.tortarex.tortarex.activity.DialogActivity;
import com.tortarex.tortarex.activity.FileDownloadActivity;
import com.tortarex.tortarex.activity.ReportActivity;
import com.tortarex.tortarex.activity.ReportBrowserActivity;
import com.tortarex.tortarex.activity.ReportSubActivity;
import com.tortarex.tortarex.constant.UrlConfig;
import com.tortarex.tortarex.report.ReportData;
import com.tortarex.tortarex.tool.DownloadTool;
import com.tortarex.tortarex.userhall.login.UserApi;
import com.tortarex.tortarex.util.FileUtil;
import com.tortarex.tortarex.view.DownLoadFDialog;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static com.tortarex.tortarex.AppTestSupport.login;
import static com.tortarex.tortarex.AppTestSupport.loginOwn;
import static com.tortarex.tortarex.AppTestSupport.next;
import static com.tortarex.tortarex.AppTestSupport.server;
import static com.tortarex.tortarex.AppTestSupport.waitFor;
import static com.tortarex.tortarex.AppTestSupport.field;
import static com.tortarex.tortarex.AppTestSupport.text;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J23 report list, J24 report pages, J25 file download with progress. */
@RunWith(RobolectricTestRunner.class)
public class ReportTest {

    /**
     * The server starts once for the class; the report and download tests all rely on it.
     */
    @BeforeClass
    public static void startServer() {
        server();
    }

    /** The seed user's report with the one file 201, as the report server lists it. */
    private static ReportData seedReportWithOneFile() {
        // Builds a Retrofit client on the report base URL rather than the app's default one, and
        // calls the report endpoint directly.
        UserApi api = RetrofitCreater.getRetrofit(UrlConfig.getReportBaseUrl()).create(UserApi.class);
        // blockingFirst waits for the reply. Index 1 is the second report in the list, the same
        // row that reportsOpenByTheirFiles opens straight into the browser.
        return api.getReportList("1").blockingFirst().getData().get(1);
    }

    /** The row at position, scrolled into view. */
    private static View row(RecyclerView recycler, int position) {
        // Scrolling alone does not lay the row out. Idling the main looper runs the pending
        // layout; without it an off-screen position has no view holder and the lookup returns
        // null.
        recycler.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return recycler.findViewHolderForAdapterPosition(position).itemView;
    }

    private static ReportData.ReportFile fileOf(Activity browser) {
        // Reads the file the browser was opened with, under the same extra key that browser()
        // uses.
        return (ReportData.ReportFile) browser.getIntent().getSerializableExtra("report_file");
    }

    private static ReportBrowserActivity browser(ReportData.ReportFile file) {
        // Starts the browser on one file without going through a list, so the file's fields can be
        // set freely beforehand.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReportBrowserActivity.class).putExtra("report_file", file);
        return Robolectric.buildActivity(ReportBrowserActivity.class, intent).setup().get();
    }

    /** The address Glide was asked to load into a page's image. */
    private static String glideModel(View page) {
        // The page view's tag holds the object that Glide attached, and its model field is the
        // address requested. field() reads that private field.
        Object model = field(page.getTag(), "model");
        return String.valueOf(model);
    }

    /** DialogActivity with its button pressed: the download dialog shows and starts its download. */
    private static Dialog downloadDialog() {
        Activity activity = Robolectric.buildActivity(DialogActivity.class).setup().get();
        // Pressing show1 starts a download at once. Idling lets the dialog appear before it is
        // looked up.
        activity.findViewById(R.id.show1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    @Test
    public void reportsOpenByTheirFiles() {
        login();
        ReportActivity list = Robolectric.buildActivity(ReportActivity.class).setup().get();
        RecyclerView recycler = list.findViewById(R.id.recycler_view);
        // The list loads asynchronously, so the test waits until all three reports have arrived.
        waitFor(() -> recycler.getAdapter().getItemCount() == 3);
        assertEquals(View.GONE, list.findViewById(R.id.no_data).getVisibility());

        // Row 0 is a report whose file is not ready yet.
        View none = row(recycler, 0);
        assertEquals("北京朝阳体检中心", text(none, R.id.txt_shop));
        assertEquals("张三", text(none, R.id.txt_user));
        assertEquals("13800138000", text(none, R.id.txt_mobile));
        assertEquals("2024-03-12", text(none, R.id.txt_date));
        assertEquals("报告生成中", text(none, R.id.cb_state));
        none.findViewById(R.id.container).performClick();
        // Clicking it only shows a toast: nothing is started.
        assertEquals("报告文件正在生成，成请耐心等待！", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(list).getNextStartedActivity());

        // A report with a single file opens the browser directly, with no sub list in between.
        View one = row(recycler, 1);
        assertEquals("我的报告", text(one, R.id.cb_state));
        one.findViewById(R.id.container).performClick();
        Activity browser = next(list);
        assertTrue(browser instanceof ReportBrowserActivity);
        assertEquals("201", fileOf(browser).getId());

        // A report with several files opens ReportSubActivity instead, and lists its three files.
        row(recycler, 2).findViewById(R.id.container).performClick();
        Activity sub = next(list);
        assertTrue(sub instanceof ReportSubActivity);
        RecyclerView files = sub.findViewById(R.id.recycler_view);
        assertEquals(3, files.getAdapter().getItemCount());
        assertEquals("影像报告", text(row(files, 1), R.id.txt_name));
        row(files, 1).performClick();
        browser = next(sub);
        assertTrue(browser instanceof ReportBrowserActivity);
        // Choosing the second file in the sub list opens the browser on that file, id 302.
        assertEquals("302", fileOf(browser).getId());
    }

    @Test
    public void newUserSeesNoReports() {
        loginOwn("13900000300");
        ReportActivity list = Robolectric.buildActivity(ReportActivity.class).setup().get();
        // For an account with no reports the empty-view flag appears once loading has finished,
        // and the adapter stays empty.
        waitFor(() -> list.findViewById(R.id.no_data).getVisibility() == View.VISIBLE);
        assertEquals(0, ((RecyclerView) list.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
    }

    @Test
    public void browserShowsSortedPagesAndHandsTheFileToAViewer() throws Exception {
        ReportData.ReportFile file = seedReportWithOneFile().getReportFileList().get(0);
        ReportBrowserActivity browser = browser(file);
        View title = browser.findViewById(R.id.title_view);
        // The title reads page/total, so "1/3" means three pages loaded and the first one shown.
        waitFor(() -> "1/3".equals(text(title, R.id.title)));

        // pages 2, 1, 3 as served, shown left to right as 1, 2 (the pager holds the current page and the next)
        ViewPager pager = browser.findViewById(R.id.viewPager);
        List<View> pages = new ArrayList<>();
        for (int i = 0; i < pager.getChildCount(); i++) pages.add(pager.getChildAt(i));
        // The pager's child order does not follow page order; sorting by left edge gives the pages
        // as they sit on screen.
        pages.sort(Comparator.comparingInt(View::getLeft));
        assertEquals(2, pages.size());
        assertTrue(pages.get(0) instanceof ImageView);
        assertTrue(glideModel(pages.get(0)).endsWith("/img/201-1.png"));
        assertTrue(glideModel(pages.get(1)).endsWith("/img/201-2.png"));
        // Jumping to index 2 shows the last page, and the title follows with "3/3".
        pager.setCurrentItem(2);
        assertEquals("3/3", text(title, R.id.title));

        // The title bar's custom button passes the file's address to another app as an ACTION_VIEW
        // intent.
        title.findViewById(R.id.btn_custom).performClick();
        Intent view = shadowOf(browser).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(server().baseUrl() + "/files/201.pdf", view.getDataString());

        // an address with a query and escapes is handed on as it is; other characters are escaped
        file.setUrl(server().baseUrl() + "/files/201.pdf?name=%E6%8A%A5&v=2 a");
        browser = browser(file);
        browser.findViewById(R.id.title_view).findViewById(R.id.btn_custom).performClick();
        // Only the space changes, to %20; the existing %E6%8A%A5, the ? and the & come through
        // unchanged.
        assertEquals(server().baseUrl() + "/files/201.pdf?name=%E6%8A%A5&v=2%20a",
                shadowOf(browser).getNextStartedActivity().getDataString());
    }

    @Test
    public void browserOfAnUnknownFileShowsTheServersMessage() {
        // ReportFile is an inner class, so an outer ReportData is needed to create one. Only an id
        // the server does not know is set.
        ReportData.ReportFile file = new ReportData().new ReportFile();
        file.setId("999");
        browser(file);
        // The browser shows the server's error text as a toast rather than opening any pages.
        waitFor(() -> "报告不存在".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void downloadDialogShowsTheProgressOfAFile() throws Exception {
        View content = downloadDialog().getWindow().getDecorView();
        // The dialog reports progress as a percentage and reaches 100% when the download is
        // complete.
        waitFor(() -> "100%".equals(text(content, R.id.txt_progress)));
        assertEquals(100, ((ProgressBar) content.findViewById(R.id.progress_bar)).getProgress());
        byte[] served;
        // Fetches the same file independently, so the saved bytes can be compared one for one.
        try (InputStream in = new URL(server().baseUrl() + "/files/301.pdf").openStream()) {
            served = in.readAllBytes();
        }
        assertArrayEquals(served, Files.readAllBytes(new File(FileUtil.FILE_DIR, "301.pdf").toPath()));

        // the dialog of a report fetches that report's file
        ReportData report = seedReportWithOneFile();
        File file = new File(FileUtil.FILE_DIR, "201.pdf");
        // Deleting first means the size check below can only pass on a fresh download.
        file.delete();
        DownLoadFDialog dialog = DownLoadFDialog.newInstance();
        // Given a report, the dialog downloads that report's file (201.pdf) instead of the one
        // that show1 starts.
        dialog.setReportData(report);
        dialog.show(Robolectric.buildActivity(DialogActivity.class).setup().get().getFragmentManager(), "report");
        waitFor(() -> dialog.getDialog() != null && "100%".equals(text(dialog.getDialog().getWindow().getDecorView(), R.id.txt_progress)));
        // 40 * 1024 = 40960 bytes; the written file has to be larger than that.
        assertTrue(file.length() > 40 * 1024);
    }

    @Test
    public void downloadScreenWritesTheFile() {
        File file = new File(FileUtil.FILE_DIR, "301.pdf");
        // The file is removed so that the wait below only ends when this download writes it.
        file.delete();
        Activity activity = Robolectric.buildActivity(FileDownloadActivity.class).setup().get();
        activity.findViewById(R.id.btn_down).performClick();
        // The button is disabled straight after the click, while the download is still running.
        assertFalse(activity.findViewById(R.id.btn_down).isEnabled());
        waitFor(() -> file.length() > 40 * 1024);
    }

    /** ReportActivity's system download: the completion receiver is registered once and goes when its download is done. */
    @Test
    public void systemDownloadUnregistersItsReceiverWhenDone() {
        Activity activity = Robolectric.buildActivity(DialogActivity.class).setup().get();
        Intent complete = new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        // Counts the receivers already registered for download completion, so that only this
        // tool's change is measured.
        int before = shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(complete).size();
        DownloadTool tool = new DownloadTool(activity);
        tool.downloadFile(server().baseUrl() + "/files/201.pdf", "201.pdf");
        // A second download does not register a second receiver: the count goes up by exactly one.
        tool.downloadFile(server().baseUrl() + "/files/202.pdf", "202.pdf");
        assertEquals(before + 1, shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(complete).size());
        // mTaskId holds the id of the download the tool last started; the completion broadcast has
        // to carry this id.
        long id = field(tool, "mTaskId");
        activity.sendBroadcast(complete.putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        shadowOf(Looper.getMainLooper()).idle();
        // Once its download is done, the tool unregisters its receiver and the count goes back to
        // where it started.
        assertEquals(before, shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(complete).size());
    }

    @Test
    public void failedDownloadLeavesNoFile() {
        // Saves the current address, then points the dialog at a file the server does not have.
        // Log4me.init(true) turns on logging, so the failure line reaches ShadowLog.
        String address = System.getProperty("tortarex.downloadUrl");
        System.setProperty("tortarex.downloadUrl", server().baseUrl() + "/files/999.pdf");
        Log4me.init(true);
        try {
            Dialog dialog = downloadDialog();
            // The failure is only visible through a log line from the DownLoadManager tag, so the
            // test waits for it.
            waitFor(() -> ShadowLog.getLogsForTag("DownLoadManager").stream().anyMatch(l -> l.msg.startsWith("下载失败")));
            assertEquals("0%", text(dialog.getWindow().getDecorView(), R.id.txt_progress));
        } finally {
            // Logging and the download address go back to their earlier values even when an
            // assertion above fails.
            Log4me.init(false);
            System.setProperty("tortarex.downloadUrl", address);
        }
        // A failed download leaves no partial file behind.
        assertFalse(new File(FileUtil.FILE_DIR, "999.pdf").exists());
    }

    @Test
    public void dialogScreenClosesOnBackWithoutItsDialog() {
        Activity activity = Robolectric.buildActivity(DialogActivity.class).setup().get();
        // Back finishes the screen even though its dialog was never opened.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
