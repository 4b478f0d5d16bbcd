/*
 * Main screen that hosts four tab fragments in one container and fetches the device's city on
 * request. onCreate inflates the layout and runs initView, which registers the fragment classes
 * under string tags, wires the four bottom buttons and builds both permission helpers; only then
 * does it subscribe to EventBus. Button clicks and TagChangeEvent posts both end in changeTab. A
 * location event asks lbsRequest for permission, and both the already-held path and the dialog
 * path (onRequestPermissionsResult, then lbsResult) reach locate. locate keeps one LocationClient,
 * which stops after its first fix and passes the city to the health live fragment. onDestroy
 * unsubscribes and stops the client.
 */
package com.tortarex.tortarex.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.tortarex.libs.utils.FragmentChangeManager;
import com.tortarex.libs.utils.ToastAlone;
import com.tortarex.tortarex.R;
import com.tortarex.tortarex.event.TagChangeEvent;
import com.tortarex.tortarex.fragment.HealthLiveFragment;
import com.tortarex.tortarex.fragment.HomeFragment2;
import com.tortarex.tortarex.fragment.MjCityFragment;
import com.tortarex.tortarex.fragment.PersonalFragment;
import com.tortarex.tortarex.util.LocationOptionBuilder;
import com.tortarex.tortarex.util.PermissionHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 主页面：首页、健康直播、门店、个人中心四个标签，由底部导航栏切换
 */
public class NavigationActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * These fragment keys are used by addFragment, changeTab and the findFragmentByTag lookup in
     * showLocation; that lookup finds the health live fragment only if the manager tags fragments
     * with these same strings.
     */
    private static final String TAB_HOME = "tab_home";
    private static final String TAB_HEALTH_LIVE = "tab_health_live";
    private static final String TAB_SHOP = "tab_shop";
    private static final String TAB_PERSONAL = "tab_personal";

    /**
     * Tags of TagChangeEvent: "show more" on Home, "go to shop" on a product, "locate me" on the
     * health live filter.
     */
    public static final int TAG_HEALTH_LIVE = 2;
    public static final int TAG_SHOP = 3;
    public static final int TAG_LOCATION = 22;

    private FragmentChangeManager fragmentChangeManager;
    private TextView nav_home;
    private TextView nav_health_live;
    private TextView nav_shop;
    private TextView nav_personal;

    /**
     * A helper holds one listener, so there are two: lbsRequest fires at once when the permissions
     * are already held, lbsResult when the system dialog has granted them.
     */
    private PermissionHelper lbsRequest;
    private PermissionHelper lbsResult;
    /**
     * Null until the first locate call; it is built once and reused after that, which is why
     * onDestroy checks it before stopping.
     */
    private LocationClient locationClient;

    /**
     * The four tabs come from NavigationView's own layout.
     */
    private void initView() {
        fragmentChangeManager = new FragmentChangeManager(this, R.id.content);
        fragmentChangeManager.addFragment(TAB_HOME, HomeFragment2.class, null);
        fragmentChangeManager.addFragment(TAB_HEALTH_LIVE, HealthLiveFragment.class, null);
        fragmentChangeManager.addFragment(TAB_SHOP, MjCityFragment.class, null);
        fragmentChangeManager.addFragment(TAB_PERSONAL, PersonalFragment.class, null);

        nav_home = (TextView) findViewById(R.id.nav_home);
        nav_health_live = (TextView) findViewById(R.id.nav_health_live);
        nav_shop = (TextView) findViewById(R.id.nav_shop);
        nav_personal = (TextView) findViewById(R.id.nav_personal);
        nav_home.setOnClickListener(this);
        nav_health_live.setOnClickListener(this);
        nav_shop.setOnClickListener(this);
        nav_personal.setOnClickListener(this);

        lbsRequest = PermissionHelper.with(this).grantedListner(new NavigationActivityLocationHeld(this)).build();
        lbsResult = PermissionHelper.with(this).grantedListner(new NavigationActivityLocationGranted(this)).build();

        // Starts on the home tab, which also marks the home button as selected.
        changeTab(TAB_HOME);
    }

    /**
     * Shows the tab's fragment and marks its button as the selected one.
     */
    private void changeTab(String tag) {
        fragmentChangeManager.onFragmentChanged(tag);
        // Each button is selected only when its tag matches, so a known tag leaves exactly one
        // button selected and any other string leaves none.
        nav_home.setSelected(TAB_HOME.equals(tag));
        nav_health_live.setSelected(TAB_HEALTH_LIVE.equals(tag));
        nav_shop.setSelected(TAB_SHOP.equals(tag));
        nav_personal.setSelected(TAB_PERSONAL.equals(tag));
    }

    /**
     * Starts one location request; the listener stops the client after the first result.
     */
    private void locate() {
        // The client, its options and its listener are built on the first call only; later calls
        // just start it again, so any change to the options here applies only to a new activity.
        if (locationClient == null) {
            LocationClientOption option = new LocationOptionBuilder()
                    .locationMode(LocationClientOption.LocationMode.Hight_Accuracy)
                    .coorType("bd09ll")
                    .needAddress(true)
                    .openGps(true)
                    .build();
            locationClient = new LocationClient(getApplicationContext());
            locationClient.setLocOption(option);
            locationClient.registerLocationListener(new BDAbstractLocationListener() {
                @Override
                public void onReceiveLocation(BDLocation location) {
                    // Stopping before handling the result makes each start yield one fix; the next
                    // locate restarts the same client.
                    locationClient.stop();
                    showLocation(location);
                }
            });
        }
        locationClient.start();
    }

    /**
     * Hands the city to the health live tab, whose filter dialog asked for it.
     */
    private void showLocation(BDLocation location) {
        // A missing location and a location without a city both end in the failure toast and reach
        // no fragment.
        String city = location == null ? null : location.getCity();
        if (city == null) {
            ToastAlone.show(this, "定位失败");
            return;
        }
        // When no fragment is found under that tag, or the fragment is of another type, the city
        // is dropped without notice.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(TAB_HEALTH_LIVE);
        if (fragment instanceof HealthLiveFragment) {
            ((HealthLiveFragment) fragment).setLocation(city);
        }
    }

    /**
     * MAIN delivery runs changeTab and the permission request on the UI thread, whatever thread
     * posted the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTagChange(TagChangeEvent event) {
        // Any other tag is ignored; the location tag changes no tab and only starts the permission
        // check.
        switch (event.getTag()) {
            case TAG_HEALTH_LIVE:
                changeTab(TAB_HEALTH_LIVE);
                break;
            case TAG_SHOP:
                changeTab(TAB_SHOP);
                break;
            case TAG_LOCATION:
                lbsRequest.requestLBS();
                break;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.nav_home:
                changeTab(TAB_HOME);
                break;
            case R.id.nav_health_live:
                changeTab(TAB_HEALTH_LIVE);
                break;
            case R.id.nav_shop:
                changeTab(TAB_SHOP);
                break;
            case R.id.nav_personal:
                changeTab(TAB_PERSONAL);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_navigation);
        initView();
        // Subscribing after initView means an event never finds fragmentChangeManager or
        // lbsRequest unset; onDestroy undoes the subscription.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        // Unsubscribing first stops new events during teardown, and stopping the client ends a
        // request whose result would otherwise arrive after destruction.
        EventBus.getDefault().unregister(this);
        if (locationClient != null) {
            locationClient.stop();
        }
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A refusal, or a result of another request code, fires nothing.
        lbsResult.handleLBS(requestCode);
    }

    /**
     * Location permissions already held when "locate me" asked (NavigationActivityLocationHeld).
     */
    void onLocationPermissionHeld() {
        locate();
    }

    /**
     * Location permissions granted in the system dialog (NavigationActivityLocationGranted).
     */
    void onLocationPermissionGranted() {
        locate();
    }
}
