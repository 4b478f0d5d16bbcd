/*
 * Application subclass that sets up the app's shared services once per process. onCreate stores
 * the application context, initializes LitePal, the logger, the crash handler, the toast
 * singleton, preferences and the HTTP client, and then builds the UserApi service. Other classes
 * read context and getApi() statically.
 */
package com.tortarex.tortarex;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.StrictMode;

import com.tortarex.libs.http.utils.OkHttpConfig;
import com.tortarex.libs.http.utils.RetrofitCreater;
import com.tortarex.libs.logger.ErrorHandler;
import com.tortarex.libs.logger.Log4me;
import com.tortarex.libs.utils.SPUtil;
import com.tortarex.tortarex.constant.AppConfig;
import com.tortarex.tortarex.constant.UrlConfig;
import com.tortarex.tortarex.userhall.login.UserApi;
import com.tortarex.tortarex.widget.DisplayToast;

import org.litepal.LitePal;

public class MJAplication extends Application{
    /**
     * Set at the start of onCreate; it is null until then.
     */
    public static Context context;


    /**
     * Built at the end of onCreate; getApi returns null until that line has run.
     */
    private static UserApi api;
    public static UserApi getApi(){
        return api;
    }
    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        LitePal.initialize(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // A policy built with no detections set replaces the VM policy on API 24 and up,
                // so no VM checks stay active.
                StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        }
        //初始化Log4me
        Log4me.init(AppConfig.showLog);
        //注册异常
        ErrorHandler.registerNewErrorHandler(this);
        //Toast单例
        DisplayToast.getInstance().init(context);
        SPUtil.init(context);
        OkHttpConfig.init(context, UrlConfig.getBaseUrlWithPort(), AppConfig.showLog);
        // Comes after OkHttpConfig.init, so the HTTP setup has already run when the Retrofit
        // instance is fetched and the UserApi is built from it.
        api = RetrofitCreater.getRetrofit().create(UserApi.class);
    }
}
