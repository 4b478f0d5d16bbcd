/*
 * Shows a web page inside the app with a progress bar. initView configures the WebView's settings,
 * attaches a WebChromeClient that drives the bar, and loads a fixed start page. onCreate inflates
 * the layout and calls initView before init.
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
import com.tortarex.tortarex.view.TitleView;

/**
 * 展示网页
 */
public class WebViewActivity extends AppCompatActivity {

    private TitleView titleView;
    private WebView webView ;
    private ProgressBar progress_bar;

    private WebSettings webSettings;

    private void initView(){
        titleView = (TitleView) findViewById(R.id.title_view);
        titleView.setOnBackClick(new WebViewActivityBackClick(this));

        webView = (WebView) findViewById(R.id.web_view);
        progress_bar = (ProgressBar) findViewById(R.id.progress_bar);

        webSettings = webView.getSettings();

        webSettings.setJavaScriptEnabled(true);//允许使用js
        webSettings.setUseWideViewPort( true);//设置此属性，可任意比例缩放
        webSettings.setLoadWithOverviewMode(true);//自适应屏幕
        webSettings.setSupportZoom(true);//是否允许缩放
        webSettings.setBuiltInZoomControls(true);//设置是否使用内置的缩放机制
        webSettings.setDisplayZoomControls(false);//隐藏缩放控件
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE );//不使用缓存
        webSettings.setAllowFileAccess(true);//允许webview访问本地文件
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);//是否支持js脚本执行打开windows窗口
        webSettings.setLoadsImagesAutomatically(true);//设置首次加载就加载图片资源
        webSettings.setDefaultTextEncodingName("utf-8");//设置默认文字编码格式

        webView.setWebChromeClient(new WebChromeClient());//显示加载进度
        webView.loadUrl("https://www.baidu.com/");//加载html内容

    }
    public void init() {
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sell_package);

        initView();
        init();
    }

    /**
     * Turns load progress (0 to 100) into the bar's state. Below 100 the bar is shown if it was
     * hidden and set to the value; at 100 it is hidden. For example, 40 shows the bar at 40 and
     * 100 hides it, and the next load's first callback below 100 shows it again.
     */
    class WebChromeClient extends android.webkit.WebChromeClient{
        @Override
        public void onProgressChanged(WebView view, int newProgress) {

            if (newProgress == 100) {
                progress_bar.setVisibility(View.GONE);//加载完网页进度条消失
            }
            else {
                if (progress_bar.getVisibility() == View.GONE) {
                    progress_bar.setVisibility(View.VISIBLE);//开始加载网页时显示进度条
                }
                progress_bar.setProgress(newProgress);//设置进度值
            }
            super.onProgressChanged(view, newProgress);

        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Back button of the title bar (WebViewActivityBackClick): closes the screen.
     */
    void onBackClick(View view) {
        finish();
    }
}
