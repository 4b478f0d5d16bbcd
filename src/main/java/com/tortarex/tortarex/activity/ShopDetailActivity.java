/*
 * Shows one shop's detail screen. The shop record from the "shop_info" extra supplies a page URL
 * for the WebView, a title and an address. Back, share and navigation taps all route through
 * onClick. Navigation converts the stored coordinates with the Baidu map SDK and opens the Baidu
 * map app if it is installed, otherwise the AMap app, and otherwise shows a toast. Sharing lets
 * the user pick a WeChat chat, moments or favorites target. It then loads a thumbnail bitmap with
 * Glide and sends a webpage message through the API handle created in init.
 */
package com.tortarex.tortarex.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.CoordinateConverter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.tortarex.libs.utils.AppUtilold;
import com.tortarex.libs.utils.ToastAlone;
import com.tortarex.tortarex.R;
import com.tortarex.tortarex.mjcity.MjCity;
import com.tortarex.tortarex.util.WXReqBuilder;
import com.tortarex.tortarex.view.dialog.LoadingDialog;
import com.tortarex.tortarex.view.dialog.SharePickerDialog;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class ShopDetailActivity extends AppCompatActivity implements View.OnClickListener {
    private ImageView btn_back;
    private WebView webView;
    private ProgressBar progress_bar;
    private WebSettings webSettings;
    private ImageView btn_share;
    private TextView txt_tile;
    private TextView txt_address;
    private MjCity shopInfo;
    private RelativeLayout go_nav;
    private IWXAPI api;
    private SharePickerDialog dialog;
    private LoadingDialog loadingDialog;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The map SDK is initialized before the layout is set and before goNav uses
        // CoordinateConverter.
        SDKInitializer.initialize(getApplicationContext());
        setContentView(R.layout.activity_shop_detail);
        // initView must run before init, because init writes into webView and the text views that
        // initView looks up.
        initView();
        init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    public void init() {
        shopInfo = (MjCity) getIntent().getSerializableExtra("shop_info");
        // Without the extra, nothing is loaded and the labels stay empty. goNav and requestWX
        // still read shopInfo, so the extra is effectively required.
        if (shopInfo != null) {
            webView.loadUrl(shopInfo.getDesUrl());
            txt_tile.setText(shopInfo.getName());
            txt_address.setText(shopInfo.getAdrress());
        }
        // The WeChat API handle is created once here, and requestWX reuses it for every share.
        api = WXAPIFactory.createWXAPI(this, "WX_APP_ID_PLACEHOLDER");


    }

    private void initView() {
        btn_back = (ImageView) findViewById(R.id.btn_back);
        btn_back.setOnClickListener(this);
        webView = (WebView) findViewById(R.id.web_view);
        progress_bar = (ProgressBar) findViewById(R.id.progress_bar);
        webSettings = webView.getSettings();
        // JavaScript, a wide viewport with overview mode, and pinch zoom without on-screen
        // controls make the shop page fit and zoom. LOAD_NO_CACHE fetches the page from the
        // network every time.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setAllowFileAccess(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setDefaultTextEncodingName("utf-8");
        // The inner WebChromeClient drives progress_bar from the page load progress.
        webView.setWebChromeClient(new WebChromeClient());
        txt_tile = (TextView) findViewById(R.id.txt_tile);
        btn_share = (ImageView) findViewById(R.id.btn_share);
        btn_share.setOnClickListener(this);
        txt_address = (TextView) findViewById(R.id.txt_address);
        go_nav = (RelativeLayout) findViewById(R.id.go_nav);
        go_nav.setOnClickListener(this);

        // Built once, then shown and dismissed around each thumbnail load in shareWX. Touching
        // outside does not dismiss it.
        loadingDialog = new LoadingDialog.Builder(this)
                .cancelTouchout(false)
                .build();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_share:
                showDialog();
                break;
            case R.id.go_nav:
                goNav();
                break;
        }
    }

    /**
     * Converts from the COMMON coordinate type with the Baidu SDK converter. The result is used
     * only for the Baidu URI, while the AMap route uses the raw coordinates.
     */
    private LatLng conver(LatLng latLng) {
        CoordinateConverter converter = new CoordinateConverter();
        converter.from(CoordinateConverter.CoordType.COMMON);
        converter.coord(latLng);
        return converter.convert();
    }

    private void goNav() {
        LatLng latLng = new LatLng(shopInfo.getLatitude(), shopInfo.getLongitude());
        LatLng dest = conver(latLng);
        // Apps are checked by package name with Baidu first, so when both are installed the Baidu
        // app is used.
        if (AppUtilold.isInstall(this, "com.baidu.BaiduMap")) {
            Intent intent = new Intent();
            intent.setData(Uri.parse(buildUri4Bd(shopInfo.getName(), dest.latitude, dest.longitude)));
            startActivity(intent);
        } else if (AppUtilold.isInstall(this, "com.autonavi.minimap")) {
            goGaode();
        } else {
            ToastAlone.show(this, "您需要安装百度地图或高德地图，才能使用导航功能！");
        }
    }

    private String buildUri4Bd(String adr, double lat, double lng) {
        StringBuilder builder = new StringBuilder("baidumap://map/direction?");
        builder
                .append("destination=")
                .append("name:")
                .append(Uri.encode(adr))
                .append("|latlng:")
                .append(lat)
                .append(",")
                .append(lng);
        builder.append("&mode=").append("driving");
        return builder.toString();
    }

    /**
     * Only the destination name is encoded. lat and lng go in as dlat and dlon, and the start
     * label and remaining parameters are fixed.
     */
    private String buildUri4Gd(String adr, double lat, double lng) {
        StringBuilder builder = new StringBuilder("androidamap://route?sourceApplication="
        );
        builder.append("SampleApp")
                .append("&sname=我的位置")
                .append("&dlat=")
                .append(lat).append("&dlon=")
                .append(lng)
                .append("&dname=")
                .append(Uri.encode(adr))
                .append("&dev=0&m=0&t=0");
        return builder.toString();
    }

    private void goGaode() {
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse(buildUri4Gd(shopInfo.getName(), shopInfo.getLatitude(), shopInfo.getLongitude())));
        // setPackage pins the intent to the AMap app, so only that app can receive it.
        intent.setPackage("com.autonavi.minimap");
        startActivity(intent);
    }

    public void showDialog() {
        // Each of the three targets maps to one WeChat scene through the click methods at the end
        // of the class. Tapping outside dismisses the picker.
        dialog = SharePickerDialog.getBuilder(this)
                .cancelTouchout(true)
                .onWXClick(new ShopDetailActivityShareChatClick(this))
                .onGroupClick(new ShopDetailActivityShareMomentsClick(this))
                .onFavoriteClick(new ShopDetailActivityShareFavoriteClick(this))
                .build();
        dialog.show();
    }

    class WebChromeClient extends android.webkit.WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // At 100 the bar is hidden. Any lower value shows it again if it was hidden, so a new
            // page load after a finished one brings the bar back.
            if (newProgress == 100) {
                progress_bar.setVisibility(View.GONE);
            } else {
                if (progress_bar.getVisibility() == View.GONE)
                    progress_bar.setVisibility(View.VISIBLE);
                progress_bar.setProgress(newProgress);
            }
            super.onProgressChanged(view, newProgress);
        }
    }

    private void shareWX(int scene) {
        // The loading dialog covers the asynchronous thumbnail fetch. Both Glide callbacks dismiss
        // it, and on success this happens after the request is sent.
        loadingDialog.show();
        // The thumbnail URL comes from a system property, with a fixed address as the fallback.
        // asBitmap makes Glide deliver a Bitmap that can serve as the message thumbnail.
        Glide.with(this).load(System.getProperty("tortarex.thumbUrl", "http://img.ivsky.com/img/tupian/pre/201710/08/jiguang-001.jpg")).asBitmap().into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                // scene is captured from the enclosing call, e.g. WXSceneTimeline when moments was
                // picked.
                requestWX(scene, bitmap);
                loadingDialog.dismiss();
            }

            @Override
            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                loadingDialog.dismiss();
                ToastAlone.show(ShopDetailActivity.this, "分享失败，请检查网络后重试");
            }
        });
        // The picker closes as soon as the load has started, without waiting for the result.
        if (dialog != null && dialog.isShowing())
            dialog.dismiss();
    }

    private void requestWX(int scene, Bitmap bmp) {
        // The message carries the shop's page URL, its name as the title, its address as the
        // description and the loaded bitmap as the thumbnail, sent to the chosen scene.
        SendMessageToWX.Req req = new WXReqBuilder()
                .webpageUrl(shopInfo.getDesUrl())
                .title(shopInfo.getName()).
                        description(shopInfo.getAdrress())
                .thumbBitmap(bmp)
                .scene(scene)
                .type("webpage")
                .build();
        api.sendReq(req);
    }

    /**
     * WeChat chat item of the share picker (ShopDetailActivityShareChatClick).
     */
    void onShareChatClick(View v) {
        shareWX(SendMessageToWX.Req.WXSceneSession);
    }

    /**
     * WeChat moments item of the share picker (ShopDetailActivityShareMomentsClick).
     */
    void onShareMomentsClick(View v) {
        shareWX(SendMessageToWX.Req.WXSceneTimeline);
    }

    /**
     * WeChat favorites item of the share picker (ShopDetailActivityShareFavoriteClick).
     */
    void onShareFavoriteClick(View v) {
        shareWX(SendMessageToWX.Req.WXSceneFavorite);
    }
}
