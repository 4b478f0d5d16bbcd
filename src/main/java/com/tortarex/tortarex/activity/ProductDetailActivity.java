/*
 * Shows the health project passed in the intent extra "health_project": its description page loads
 * in a WebView with a progress bar, and its price appears below. The title bar's custom button
 * opens a share picker whose three items share the page to WeChat chat, moments or favorites. Each
 * share first loads a thumbnail bitmap with Glide and only then builds and sends the request. The
 * shop button posts a tab-change event on the default EventBus and closes the screen. initView
 * must run before init, because init loads the page into the WebView and price view that initView
 * looks up.
 */
package com.tortarex.tortarex.activity;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.tortarex.libs.utils.ToastAlone;
import com.tortarex.tortarex.R;
import com.tortarex.tortarex.event.TagChangeEvent;
import com.tortarex.tortarex.healthproject.HealthProject;
import com.tortarex.tortarex.util.WXReqBuilder;
import com.tortarex.tortarex.view.TitleView;
import com.tortarex.tortarex.view.dialog.LoadingDialog;
import com.tortarex.tortarex.view.dialog.SharePickerDialog;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

public class ProductDetailActivity extends AppCompatActivity {
    private TitleView titleView;
    private ProgressBar progress_bar;
    private LoadingDialog loadingDialog;
    private TextView txt_price,txt_goshop;
    private WebSettings webSettings;
    private IWXAPI api;
    private WebView webView;
    private SharePickerDialog dialog;
    /**
     * Set by init from the intent extra. The share request reads its description URL, title and
     * description from it.
     */
    private HealthProject product;

    private void initView() {
        titleView = (TitleView) findViewById(R.id.title_view);
        titleView.setOnBackClick(new ProductDetailActivityBackClick(this));
        titleView.setCustomBtnClickListener(new ProductDetailActivityShareClick(this));
        titleView.showCustomBtn(false);
        txt_price=(TextView) findViewById(R.id.txt_price);
        txt_goshop=(TextView) findViewById(R.id.txt_goshop);
        webView = (WebView) findViewById(R.id.web_view);
        progress_bar = (ProgressBar) findViewById(R.id.progress_bar);

        webSettings = webView.getSettings();
        // JavaScript and script-opened windows are allowed. Zoom works by gesture because the
        // built-in controls are on but not drawn.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);//pc方式
        webSettings.setLoadWithOverviewMode(true);//pc方式
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);//不加载缓存内容
        webSettings.setAllowFileAccess(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLoadsImagesAutomatically(true);//支持自动加载图片
        webSettings.setDefaultTextEncodingName("utf-8");//编码格式
        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Links followed inside the page load into this same WebView.
                view.loadUrl(url);
                return super.shouldOverrideUrlLoading(view, url);
            }
        });
        txt_goshop.setOnClickListener(new ProductDetailActivityGoShopClick(this));
        // Built once here and shown by shareWX while the share thumbnail loads.
        loadingDialog = new LoadingDialog.Builder(this)
                .cancelTouchout(false)
                .build();
    }

    private void requestWX(int sceneType, Bitmap bitmap) {
        // The shared item is the product's description page. Its URL, title and description go
        // into the request, the loaded bitmap becomes the thumbnail, and sceneType picks the
        // WeChat target.
        SendMessageToWX.Req req = new WXReqBuilder().webpageUrl(product.getDesUrl())
                .title(product.getTitle())
                .description(product.getDes())
                .thumbBitmap(bitmap)
                .scene(sceneType)
                .type("webpage")
                .build();
        api.sendReq(req);
    }

    /**
     * The bitmap arrives asynchronously. The request is sent from onResourceReady; if the picture
     * can't be loaded, nothing is sent and a message says so. Either way the loading dialog goes.
     */
    private void shareWX(int sceneType) {
        loadingDialog.show();
        // The thumbnail address is read from the system property tortarex.thumbUrl, with a fixed
        // default when the property isn't set.
        Glide.with(this).load(System.getProperty("tortarex.thumbUrl", "http://img.ivsky.com/img/tupian/pre/201710/08/jiguang-001.jpg")).asBitmap().into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                requestWX(sceneType, resource);
                loadingDialog.dismiss();
            }

            @Override
            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                loadingDialog.dismiss();
                ToastAlone.show(ProductDetailActivity.this, "分享失败，请检查网络后重试");
            }
        });

        // The share picker closes right away, before the thumbnail arrives, so only the loading
        // dialog stays up while the bitmap loads.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }

    }

    public void init() {
        product = (HealthProject) getIntent().getSerializableExtra("health_project");
        // With no extra, nothing loads and the price view keeps its layout text.
        if (product != null) {
            webView.loadUrl(product.getDesUrl());
            txt_price.setText(product.getPrice());
        }
        // Created once here and reused by every share request in requestWX.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sell_package);
        initView();
        init();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Drives progress_bar from the page's load progress. At 40 the bar is made visible with value
     * 40, and at 100 it is hidden. The next load below 100 shows it again.
     */
    class WebChromeClient extends android.webkit.WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            if (newProgress == 100) {
                progress_bar.setVisibility(View.GONE);//加载完网页进度条消失
            } else {
                if (progress_bar.getVisibility() == View.GONE) {
                    progress_bar.setVisibility(View.VISIBLE);
                }
                progress_bar.setProgress(newProgress);//设置进度值
            }
            super.onProgressChanged(view, newProgress);
        }
    }

    public void showDialog() {
        // A new picker is built on each call and kept in dialog, so shareWX can close it.
        dialog = SharePickerDialog.getBuilder(ProductDetailActivity.this)
                .cancelTouchout(true)
                .onWXClick(new ProductDetailActivityShareChatClick(this))
                .onGroupClick(new ProductDetailActivityShareMomentsClick(this))
                .onFavoriteClick(new ProductDetailActivityShareFavoriteClick(this))
                .build();
        dialog.show();
    }

    /**
     * Back button of the title bar (ProductDetailActivityBackClick): closes the screen.
     */
    void onBackClick(View view) {
        finish();
    }

    /**
     * Custom button of the title bar (ProductDetailActivityShareClick): opens the share picker.
     */
    void onShareClick(View view) {
        showDialog();
    }

    /**
     * "Go to shop" button (ProductDetailActivityGoShopClick).
     */
    void onGoShopClick(View v) {
        // Any subscriber to TagChangeEvent on the default bus receives the shop tag, and then this
        // screen closes.
        EventBus.getDefault().post(new TagChangeEvent(NavigationActivity.TAG_SHOP));
        finish();
    }

    /**
     * WeChat chat item of the share picker (ProductDetailActivityShareChatClick).
     */
    void onShareChatClick(View view) {
        // The three share items differ only in the WeChat SDK scene constant they pass: session
        // for chat, timeline for moments, favorite for favorites.
        shareWX(SendMessageToWX.Req.WXSceneSession);
    }

    /**
     * WeChat moments item of the share picker (ProductDetailActivityShareMomentsClick).
     */
    void onShareMomentsClick(View view) {
        shareWX(SendMessageToWX.Req.WXSceneTimeline);
    }

    /**
     * WeChat favorites item of the share picker (ProductDetailActivityShareFavoriteClick).
     */
    void onShareFavoriteClick(View view) {
        shareWX(SendMessageToWX.Req.WXSceneFavorite);
    }
}
