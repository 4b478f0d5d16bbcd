package com.tortarex.tortarex.tool.download;

import com.tortarex.libs.http.utils.RetrofitCreater;

/**
 * Builds the DownLoadApi on the app's Retrofit, so downloads go through the same client as the
 * other requests.
 */
public class DownLoadApiBuilder {

    public DownLoadApi getApi() {
        return RetrofitCreater.getRetrofit().create(DownLoadApi.class);
    }
}
