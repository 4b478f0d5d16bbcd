package com.tortarex.libs.http.utils;

import android.content.Context;
import android.text.TextUtils;

import com.tortarex.libs.logger.Log4me;
import com.tortarex.libs.utils.SPUtil;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * Holds the app's one OkHttpClient and the base url of its API. init must run once, at start-up,
 * before RetrofitCreater is used.
 */
public class OkHttpConfig {

    /**
     * SPUtil key of the login token, written by the app when a login succeeds.
     */
    private static final String SPU_KEY_HTTP_TOKEN = "spu_key_http_token";

    /**
     * Request header that carries the login token.
     */
    private static final String HEADER_TOKEN = "token";

    private static final String TAG = "OkHttp";

    private static OkHttpClient client;

    private static String baseUrl;

    public static String getBaseUrl() {
        return baseUrl;
    }

    public static OkHttpClient getClient() {
        return client;
    }

    /**
     * Builds the client: 15 s to connect, 30 s to read or write. Every request carries the stored
     * token in the "token" header while one is stored. With showLog, request and response lines
     * and headers are logged; bodies are not, so a streamed download is not read into memory.
     */
    public static void init(Context context, String baseUrl, boolean showLog) {
        SPUtil.init(context);
        OkHttpConfig.baseUrl = baseUrl;

        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        // Read on every request, so a login or logout takes effect at once.
                        String token = SPUtil.getString(SPU_KEY_HTTP_TOKEN);
                        Request request = chain.request();
                        if (!TextUtils.isEmpty(token)) {
                            request = request.newBuilder().header(HEADER_TOKEN, token).build();
                        }
                        return chain.proceed(request);
                    }
                });
        if (showLog) {
            HttpLoggingInterceptor logging = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
                @Override
                public void log(String message) {
                    Log4me.i(TAG, message);
                }
            });
            logging.setLevel(HttpLoggingInterceptor.Level.HEADERS);
            builder.addInterceptor(logging);
        }
        client = builder.build();
    }
}
