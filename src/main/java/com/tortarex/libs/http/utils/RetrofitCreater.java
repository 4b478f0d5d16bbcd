package com.tortarex.libs.http.utils;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds Retrofit instances on OkHttpConfig's client, with Gson for bodies and RxJava 2 return
 * types. OkHttpConfig.init must have run first.
 */
public class RetrofitCreater {

    /**
     * A new instance on OkHttpConfig's base url. It is built on each call, so it always uses the
     * client and url of the latest init.
     */
    public static Retrofit getRetrofit() {
        return getRetrofit(OkHttpConfig.getBaseUrl());
    }

    /**
     * A new instance on another base url, which must end with "/".
     */
    public static Retrofit getRetrofit(String baseUrl) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(OkHttpConfig.getClient())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }
}
