/*
 * In-app web page that loads the about-us HTML from the base URL into a WebView. A ProgressBar
 * tracks the loading progress through an inner WebChromeClient. The title bar's back button closes
 * the screen.
 */
package com.tortarex.tortarex.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.tortarex.tortarex.R;
import com.tortarex.tortarex.constant.UrlConfig;
import com.tortarex.tortarex.view.TitleView;

public class ComInfoActivity extends AppCompatActivity{

    private TitleView titleView;
    private WebView webView;
    private ProgressBar progress_bar;
    private WebSettings webSettings;
    private String url;

    private void initView() {
        titleView = (TitleView) findViewById(R.id.title_view);
        // The back click is forwarded to onBackClick below.
        titleView.setOnBackClick(new ComInfoActivityBackClick(this));

        webView = (WebView) findViewById(R.id.web_view);
        progress_bar = (ProgressBar) findViewById(R.id.progress_bar);
        webSettings = webView.getSettings();

        webSettings.setJavaScriptEnabled(true);
        // A wide viewport with overview mode fits the page to the screen width at first load.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        // Pinch zoom works, but the on-screen zoom buttons stay hidden.
        webSettings.setDisplayZoomControls(false);
        // Every load skips the cache, so the page is always fetched again.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setAllowFileAccess(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setDefaultTextEncodingName("utf-8");
        // Must be set for the progress bar to receive updates.
        webView.setWebChromeClient(new WebChromeClient());
    }

    public void init() {
        // The path is appended to getBaseUrl(), so the base URL must not end with a slash or the
        // path gets a double one.
        url = UrlConfig.getBaseUrl()+"/h5/aboutMz/aboutUs.html";
        webView.loadUrl(url);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_com_info_n);
        initView();
        init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Inner, non-static class, so it can reach this activity's progress_bar.
     */
    class WebChromeClient extends android.webkit.WebChromeClient{
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // Example: progress 30 shows the bar at 30; progress 100 hides it; a later load that
            // reports 10 shows it again.
            if(newProgress==100){
                progress_bar.setVisibility(View.GONE);
            }else{
                if(progress_bar.getVisibility()==View.GONE){
                    progress_bar.setVisibility(View.VISIBLE);
                }
                progress_bar.setProgress(newProgress);
            }
            super.onProgressChanged(view, newProgress);
        }
    }

    /**
     * Back button of the title bar (ComInfoActivityBackClick): closes the screen.
     */
    void onBackClick(View v) {
        finish();
    }
}
