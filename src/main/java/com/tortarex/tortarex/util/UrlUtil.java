package com.tortarex.tortarex.util;

import android.net.Uri;

public class UrlUtil {

    public static String transition(String url) {
        return Uri.encode(url).replaceAll("%3A", ":").replaceAll("%2F", "/");
    }
}
