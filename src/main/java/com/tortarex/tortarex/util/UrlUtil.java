package com.tortarex.tortarex.util;

import android.net.Uri;

public class UrlUtil {

    public static String transition(String url) {
        // Separators of the address, its query and existing escapes stay as they are.
        return Uri.encode(url, ":/?&=%");
    }
}
