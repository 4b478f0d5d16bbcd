/*
 * Drives the app's main NavigationActivity in Robolectric against the shared test server. It
 * covers tab switching, the package list and its detail page, news pages, the health-live filter
 * with location lookup, shop pages with map navigation and WeChat sharing, and the personal tab.
 * Each test logs in, builds the activity, and finds tab fragments by tag. List rows are reached
 * through the helper row(), which forces a layout first. Location tests stage a last known
 * location and a geocoder answer through Robolectric shadows. They must do this before, or right
 * after, clicking the locate button, because the locationClient field the geocoder hangs off is
 * only created then.
 */
package com.tortarex.tortarex;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.net.Uri;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tortarex.tortarex.activity.ComInfoActivity;
import com.tortarex.tortarex.activity.CommonProblemsActivity;
import com.tortarex.tortarex.activity.NavigationActivity;
import com.tortarex.tortarex.activity.NewsDetailActivity;
import com.tortarex.tortarex.activity.PreOrderListActivity;
import com.tortarex.tortarex.activity.ProductDetailActivity;
import com.tortarex.tortarex.activity.ReportActivity;
import com.tortarex.tortarex.activity.SettingActivity;
import com.tortarex.tortarex.activity.ShopDetailActivity;
import com.tortarex.tortarex.activity.UserInfoActivity;
import com.tortarex.tortarex.fragment.HealthLiveFragment;
import com.tortarex.tortarex.fragment.HomeFragment2;
import com.tortarex.tortarex.fragment.MjCityFragment;
import com.tortarex.tortarex.fragment.PersonalFragment;
import com.tortarex.tortarex.userhall.login.LoginDataHelp;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import static com.tortarex.tortarex.AppTestSupport.login;
import static com.tortarex.tortarex.AppTestSupport.next;
import static com.tortarex.tortarex.AppTestSupport.server;
import static com.tortarex.tortarex.AppTestSupport.waitFor;
import static com.tortarex.tortarex.AppTestSupport.field;
import static com.tortarex.tortarex.AppTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The main screen: J10 tabs, J11 packages, J12 news, J13 filter and location, J14 shops, J15 share, J16 personal. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    /**
     * Four permissions, matching both the count asserted on the permission request and the four
     * entries in each int[] result passed to onRequestPermissionsResult.
     */
    private static final String[] LBS = {Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * server() runs once for the class before any test; the tests later read its baseUrl() to
     * build the page URLs they expect.
     */
    @BeforeClass
    public static void startServer() {
        server();
    }

    /**
     * Returns null when no fragment was added under the tag; the tags used here are tab_home,
     * tab_shop, tab_health_live and tab_personal.
     */
    private static Fragment tab(NavigationActivity nav, String tag) {
        return nav.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /**
     * performClick() returns true only when a click listener ran, so a view with no listener fails
     * the test instead of passing silently; an unknown id throws on the null view.
     */
    private static void click(Activity activity, int id) {
        assertTrue(activity.findViewById(id).performClick());
    }

    /** Lays the list out around position and returns that row (0 is the header where there is one). */
    private static View row(Fragment fragment, int position) {
        RecyclerView list = (RecyclerView) fragment.getView();
        list.scrollToPosition(position);
        // A RecyclerView binds view holders only during layout, so without an exact measure and
        // layout after scrollToPosition, findViewHolderForAdapterPosition would return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // If the position still isn't laid out, the holder is null and this throws rather than
        // returning a wrong row.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** A location fix the next LocationClient finds as the last known one. */
    private static void feedLocation() {
        // The GPS provider has to be enabled as well as given a last known location, and the
        // reading carries the current clock time.
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(30.2741);
        fix.setLongitude(120.1551);
        fix.setTime(System.currentTimeMillis());
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
    }

    /** The answer of the geocoder that NavigationActivity's location client asks for the city. */
    private static void geocoderAnswers(NavigationActivity nav, String city) throws Exception {
        // Reads the private locationClient of nav and then its geocoder through the reflection
        // helper, so it only works after the locate button has created that client.
        Geocoder geocoder = field(field(nav, "locationClient"), "geocoder");
        Address address = new Address(Locale.CHINA);
        address.setLocality(city);
        // The shadow geocoder then answers every lookup with this single address, whose locality
        // is the given city.
        shadowOf(geocoder).setFromLocation(Collections.singletonList(address));
    }

    /**
     * Switches to the health-live tab and clicks the filter text in its header (row 0); the shown
     * dialog is taken as the latest one ShadowDialog recorded.
     */
    private static Dialog openFilter(NavigationActivity nav) {
        click(nav, R.id.nav_health_live);
        assertTrue(row(tab(nav, "tab_health_live"), 0).findViewById(R.id.txt_filter).performClick());
        Dialog filter = ShadowDialog.getLatestDialog();
        assertTrue(filter.isShowing());
        return filter;
    }

    /**
     * Switching tabs detaches the previous fragment instead of removing it, which is why tab()
     * still finds the old one and can check isDetached().
     */
    @Test
    public void tabsSwitchFromTheBarAndFromShowMore() {
        login();
        NavigationActivity nav = Robolectric.buildActivity(NavigationActivity.class).setup().get();
        assertTrue(tab(nav, "tab_home") instanceof HomeFragment2);
        assertTrue(nav.findViewById(R.id.nav_home).isSelected());

        click(nav, R.id.nav_shop);
        assertTrue(tab(nav, "tab_shop") instanceof MjCityFragment);
        assertTrue(tab(nav, "tab_home").isDetached());
        // The shop list holds three rows, which the shop tests below open as positions 0, 1 and 2.
        assertEquals(3, ((RecyclerView) tab(nav, "tab_shop").getView()).getAdapter().getItemCount());
        click(nav, R.id.nav_personal);
        assertTrue(tab(nav, "tab_personal") instanceof PersonalFragment);
        assertTrue(tab(nav, "tab_shop").isDetached());
        assertTrue(nav.findViewById(R.id.nav_personal).isSelected());
        assertFalse(nav.findViewById(R.id.nav_shop).isSelected());

        click(nav, R.id.nav_home);
        assertFalse(tab(nav, "tab_home").isDetached());
        // "show more" on Home posts TagChangeEvent(2)
        assertTrue(row(tab(nav, "tab_home"), 0).findViewById(R.id.txt_show_more).performClick());
        assertTrue(tab(nav, "tab_health_live") instanceof HealthLiveFragment);
        assertTrue(tab(nav, "tab_home").isDetached());
        assertTrue(nav.findViewById(R.id.nav_health_live).isSelected());
    }

    /**
     * Row 0 of Home is the header, so position 2 is the second package; its price must match on
     * the row and on the detail page.
     */
    @Test
    public void packageOpensWithPageAndPriceAndGoToShopSwitchesTab() {
        login();
        ActivityController<NavigationActivity> controller = Robolectric.buildActivity(NavigationActivity.class).setup();
        NavigationActivity nav = controller.get();
        Fragment home = tab(nav, "tab_home");
        // header, 11 packages, footer
        assertEquals(13, ((RecyclerView) home.getView()).getAdapter().getItemCount());
        ViewPager banner = (ViewPager) ((ViewGroup) row(home, 0).findViewById(R.id.banner)).getChildAt(0);
        assertEquals(3, banner.getAdapter().getCount());
        View second = row(home, 2);
        assertEquals("¥6830.00", text(second, R.id.txt_price));
        assertTrue(second.performClick());

        // Pauses and stops nav as happens when another screen comes on top; the tab assertions are
        // made only after restart().resume() brings it back.
        controller.pause().stop();
        // next(nav) gives the activity the package click started, cast to the product detail
        // screen.
        ProductDetailActivity product = (ProductDetailActivity) next(nav);
        assertEquals(server().baseUrl() + "/h5/setMeal/setMealWomenAdultC.html",
                shadowOf((WebView) product.findViewById(R.id.web_view)).getLastLoadedUrl());
        assertEquals("¥6830.00", text(product.getWindow().getDecorView(), R.id.txt_price));

        // "go to shop" posts TagChangeEvent(3) and closes the package
        click(product, R.id.txt_goshop);
        assertTrue(product.isFinishing());
        controller.restart().resume();
        assertTrue(tab(nav, "tab_shop") instanceof MjCityFragment);
        assertFalse(tab(nav, "tab_shop").isDetached());
        assertTrue(tab(nav, "tab_home").isDetached());
        assertTrue(nav.findViewById(R.id.nav_shop).isSelected());
    }

    @Test
    public void newsOpenWithTitleAndPictureFromHomeAndHealthLive() {
        login();
        NavigationActivity nav = Robolectric.buildActivity(NavigationActivity.class).setup().get();
        assertTrue(row(tab(nav, "tab_home"), 0).findViewById(R.id.btn_gene).performClick());
        NewsDetailActivity news = (NewsDetailActivity) next(nav);
        assertEquals("基因检测", ((Toolbar) news.findViewById(R.id.toolbar)).getTitle().toString());
        // The image is checked by the resource id its drawable was created from, through the
        // drawable's shadow.
        assertEquals(R.drawable.img_gene_detail_info,
                shadowOf(((ImageView) news.findViewById(R.id.img_news)).getDrawable()).getCreatedFromResId());

        click(nav, R.id.nav_health_live);
        ViewPager banner = (ViewPager) ((ViewGroup) row(tab(nav, "tab_health_live"), 0).findViewById(R.id.banner)).getChildAt(0);
        // The health-live banner has two pages; clicking page 0 opens the stomach-camera news.
        assertEquals(2, banner.getAdapter().getCount());
        assertTrue(banner.getChildAt(0).performClick());
        news = (NewsDetailActivity) next(nav);
        assertEquals("胶囊胃镜", ((Toolbar) news.findViewById(R.id.toolbar)).getTitle().toString());
        assertEquals(R.drawable.img_stomach_detail_info,
                shadowOf(((ImageView) news.findViewById(R.id.img_news)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void filterChoosesAndShowsTheLocatedCity() throws Exception {
        login();
        NavigationActivity nav = Robolectric.buildActivity(NavigationActivity.class).setup().get();
        Dialog filter = openFilter(nav);
        // rb_bj and then rb_sh are both clicked, and only the later one stays selected, while
        // rb_my and rb_female keep their own selection.
        assertTrue(filter.findViewById(R.id.rb_bj).performClick());
        assertTrue(filter.findViewById(R.id.rb_my).performClick());
        assertTrue(filter.findViewById(R.id.rb_female).performClick());
        assertTrue(filter.findViewById(R.id.rb_sh).performClick());
        assertTrue(filter.findViewById(R.id.rb_sh).isSelected());
        assertFalse(filter.findViewById(R.id.rb_bj).isSelected());
        assertTrue(filter.findViewById(R.id.rb_my).isSelected());
        assertTrue(filter.findViewById(R.id.rb_female).isSelected());

        // "locate me": the app asks for the location permissions, the user grants them
        feedLocation();
        assertTrue(filter.findViewById(R.id.btn_location).performClick());
        // The click raises a request with code 1212 for all four LBS permissions; the same code is
        // passed back below.
        assertEquals(1212, shadowOf(nav).getLastRequestedPermission().requestCode);
        assertEquals(4, shadowOf(nav).getLastRequestedPermission().requestedPermissions.length);
        // The shadow application is granted the permissions before the result arrives, because 0
        // (PERMISSION_GRANTED) in the result alone does not change what later permission checks
        // return.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(LBS);
        nav.onRequestPermissionsResult(1212, LBS, new int[]{0, 0, 0, 0});
        // The geocoder answer can only be staged now, after the granted result has created
        // locationClient; waitFor then polls until the city reaches the filter's location box.
        geocoderAnswers(nav, "杭州市");
        waitFor(() -> "杭州市".equals(text(filter.getWindow().getDecorView(), R.id.cb_location)));

        // Choosing the located city clears the rb_sh choice, and reset then clears both the
        // location and rb_my.
        assertTrue(filter.findViewById(R.id.cb_location).performClick());
        assertTrue(filter.findViewById(R.id.cb_location).isSelected());
        assertFalse(filter.findViewById(R.id.rb_sh).isSelected());
        assertTrue(filter.findViewById(R.id.reset).performClick());
        assertFalse(filter.findViewById(R.id.cb_location).isSelected());
        assertFalse(filter.findViewById(R.id.rb_my).isSelected());
        // A click on out_window closes the filter dialog.
        assertTrue(filter.findViewById(R.id.out_window).performClick());
        assertFalse(filter.isShowing());
    }

    @Test
    public void locationRefusedOrWithoutCityShowsNoCity() throws Exception {
        login();
        NavigationActivity nav = Robolectric.buildActivity(NavigationActivity.class).setup().get();
        Dialog filter = openFilter(nav);
        feedLocation();
        // refused in the system dialog: no location is asked
        assertTrue(filter.findViewById(R.id.btn_location).performClick());
        // -1 is PERMISSION_DENIED for each entry; with every permission refused, locationClient
        // stays null.
        nav.onRequestPermissionsResult(1212, LBS, new int[]{-1, -1, -1, -1});
        assertNull(field(nav, "locationClient"));

        // already granted: located at once, but the geocoder knows no city
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(LBS);
        assertTrue(filter.findViewById(R.id.btn_location).performClick());
        assertNotNull(field(nav, "locationClient"));
        waitFor(() -> "定位失败".equals(ShadowToast.getTextOfLatestToast()));
        // With no locality from the geocoder, the toast appears and cb_location keeps its
        // placeholder text.
        assertEquals("定位城市", text(filter.getWindow().getDecorView(), R.id.cb_location));
    }

    @Test
    public void cityArrivingAfterTheTabWasRebuiltShowsInItsNewFilter() throws Exception {
        login();
        // Permissions are granted before the activity is built, so the first click locates
        // straight away.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(LBS);
        NavigationActivity nav = Robolectric.buildActivity(NavigationActivity.class).setup().get();
        Dialog first = openFilter(nav);
        feedLocation();
        assertTrue(first.findViewById(R.id.btn_location).performClick());
        // The geocoder is answered while the first filter is still open, but the result is only
        // checked after that filter is gone.
        geocoderAnswers(nav, "杭州市");
        // before the fix arrives the user closes the filter and leaves the tab and comes back
        first.dismiss();
        click(nav, R.id.nav_home);
        click(nav, R.id.nav_health_live);
        // Runs everything posted to the main looper, so the pending city result is handled before
        // a new filter is opened.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog filter = openFilter(nav);
        // Reopening after the tab round trip builds a new dialog, which must still show the city
        // that arrived for the old one.
        assertNotSame(first, filter);
        assertEquals("杭州市", text(filter.getWindow().getDecorView(), R.id.cb_location));
    }

    @Test
    public void shopOpensWithPageAndAddressAndNavigationNeedsAMapApp() {
        login();
        NavigationActivity nav = Robolectric.buildActivity(NavigationActivity.class).setup().get();
        click(nav, R.id.nav_shop);
        // Shop row 0 opens the second sample centre, with its own page, title and address.
        assertTrue(row(tab(nav, "tab_shop"), 0).performClick());
        ShopDetailActivity shop = (ShopDetailActivity) next(nav);
        WebView page = (WebView) shop.findViewById(R.id.web_view);
        assertEquals(server().baseUrl() + "/h5/mzCity/cityShangHai.html", shadowOf(page).getLastLoadedUrl());
        assertEquals("示例体检中心二", text(shop.getWindow().getDecorView(), R.id.txt_tile));
        assertEquals("示例市示例区示例路2号", text(shop.getWindow().getDecorView(), R.id.txt_address));
        // the progress bar goes when the page has loaded
        shadowOf(page).getWebChromeClient().onProgressChanged(page, 100);
        assertEquals(View.GONE, shop.findViewById(R.id.progress_bar).getVisibility());

        click(shop, R.id.go_nav);
        assertEquals("您需要安装百度地图或高德地图，才能使用导航功能！", ShadowToast.getTextOfLatestToast());
        // With neither map app installed, only the toast appears and no activity is started.
        assertNull(shadowOf(shop).getNextStartedActivity());
    }

    @Test
    public void navigationHandsTheShopToTheInstalledMapApp() {
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo amap = new PackageInfo();
        amap.packageName = "com.autonavi.minimap";
        // The package is installed before the activity is built, so the shop screen finds it on
        // its first navigation click.
        shadowOf(app.getPackageManager()).installPackage(amap);
        login();
        NavigationActivity nav = Robolectric.buildActivity(NavigationActivity.class).setup().get();
        click(nav, R.id.nav_shop);
        assertTrue(row(tab(nav, "tab_shop"), 1).performClick());
        ShopDetailActivity shop = (ShopDetailActivity) next(nav);
        click(shop, R.id.go_nav);
        // The intent targets the installed app's package and carries a route URI with the
        // destination coordinates and the URL-encoded centre name.
        Intent gaode = shadowOf(shop).getNextStartedActivity();
        assertEquals("com.autonavi.minimap", gaode.getPackage());
        assertEquals("androidamap://route?sourceApplication=SampleApp&sname=我的位置&dlat=39.909216&dlon=116.416861"
                + "&dname=" + Uri.encode("示例体检中心一") + "&dev=0&m=0&t=0", gaode.getDataString());

        PackageInfo baidu = new PackageInfo();
        baidu.packageName = "com.baidu.BaiduMap";
        // Once Baidu is installed alongside, the next click sends the shop to Baidu instead.
        shadowOf(app.getPackageManager()).installPackage(baidu);
        click(shop, R.id.go_nav);
        String uri = shadowOf(shop).getNextStartedActivity().getDataString();
        // Baidu gets the point converted to its BD-09 coordinates
        assertTrue(uri, uri.startsWith("baidumap://map/direction?destination=name:" + Uri.encode("示例体检中心一") + "|latlng:39.9154"));
        assertTrue(uri, uri.contains(",116.4232") && uri.endsWith("&mode=driving"));
    }

    /** Native graphics, as on a device: a recycled bitmap cannot be scaled there. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void shopSharedToWeChatThroughThePicker() throws Exception {
        login();
        NavigationActivity nav = Robolectric.buildActivity(NavigationActivity.class).setup().get();
        click(nav, R.id.nav_shop);
        assertTrue(row(tab(nav, "tab_shop"), 2).performClick());
        ShopDetailActivity shop = (ShopDetailActivity) next(nav);
        List<BaseReq> sent = new ArrayList<>();
        // Replaces the private api field with a dynamic proxy of IWXAPI: each sendReq argument is
        // recorded and the call answered true, while every other method answers false.
        Field api = ShopDetailActivity.class.getDeclaredField("api");
        api.setAccessible(true);
        api.set(shop, Proxy.newProxyInstance(IWXAPI.class.getClassLoader(), new Class<?>[]{IWXAPI.class},
                (proxy, method, args) -> "sendReq".equals(method.getName()) && sent.add((BaseReq) args[0])));

        // the second share gets Glide's cached thumbnail, which the first must have left usable
        for (int n = 1; n <= 2; n++) {
            click(shop, R.id.btn_share);
            Dialog picker = ShadowDialog.getLatestDialog();
            assertTrue(picker.isShowing());
            assertTrue(picker.findViewById(R.id.btn_group).performClick());
            assertFalse(picker.isShowing());
            // A per-iteration copy, because the lambda needs an effectively final value; waitFor
            // then polls until the n-th request has been sent.
            int count = n;
            waitFor(() -> sent.size() == count);
        }
        // The second request is the one built from the cached thumbnail; btn_group in the picker
        // must map to the timeline scene.
        SendMessageToWX.Req req = (SendMessageToWX.Req) sent.get(1);
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, req.scene);
        assertEquals("示例体检中心三", req.message.title);
        assertEquals("示例市示例区示例路3号", req.message.description);
        assertEquals(server().baseUrl() + "/h5/mzCity/cityShaoXing.html",
                ((WXWebpageObject) req.message.mediaObject).webpageUrl);
        assertTrue(req.message.thumbData.length > 0);
        assertTrue(req.transaction.startsWith("webpage"));
        // After the share, the latest dialog, the loading dialog, is no longer showing.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // a thumbnail that can't be loaded: nothing is sent, the loading dialog goes and says why
        String thumb = System.getProperty("tortarex.thumbUrl");
        System.setProperty("tortarex.thumbUrl", server().baseUrl() + "/img/999-1.png");
        try {
            click(shop, R.id.btn_share);
            assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.btn_group).performClick());
            waitFor(() -> "分享失败，请检查网络后重试".equals(ShadowToast.getTextOfLatestToast()));
            // The loading dialog is read from a private field, and the sent count stays at the two
            // earlier requests.
            assertFalse(((Dialog) field(shop, "loadingDialog")).isShowing());
            assertEquals(2, sent.size());
        } finally {
            System.setProperty("tortarex.thumbUrl", thumb);
        }
    }

    @Test
    public void personalTabShowsTheNameAndItsRowsOpenTheirScreens() {
        // The test logs out first to see the placeholder name, then logs in; the name changes only
        // after a pause and resume.
        LoginDataHelp.logout();
        ActivityController<NavigationActivity> controller = Robolectric.buildActivity(NavigationActivity.class).setup();
        NavigationActivity nav = controller.get();
        click(nav, R.id.nav_personal);
        assertEquals("未知", text(nav.getWindow().getDecorView(), R.id.user_name));
        login();
        controller.pause().resume();
        assertEquals("张三", text(nav.getWindow().getDecorView(), R.id.user_name));

        // Parallel arrays pairing each personal row with the screen it must start;
        // getNextStartedActivity takes each started intent in turn.
        int[] rows = {R.id.liner_my_report, R.id.liner_my_order, R.id.liner_my_apply,
                R.id.liner_common_problems, R.id.liner_setting, R.id.user_info};
        Class<?>[] screens = {ReportActivity.class, PreOrderListActivity.class, ComInfoActivity.class,
                CommonProblemsActivity.class, SettingActivity.class, UserInfoActivity.class};
        for (int i = 0; i < rows.length; i++) {
            click(nav, rows[i]);
            assertEquals(screens[i].getName(), shadowOf(nav).getNextStartedActivity().getComponent().getClassName());
        }
        // liner_my_apply is clicked again so next(nav) can reach the started ComInfoActivity and
        // check the page its WebView loaded.
        click(nav, R.id.liner_my_apply);
        Activity about = next(nav);
        assertEquals(server().baseUrl() + "/h5/aboutMz/aboutUs.html",
                shadowOf((WebView) about.findViewById(R.id.web_view)).getLastLoadedUrl());
    }
}
