package org.litepal;

import android.content.Context;

/**
 * Stand-in for LitePal 1.x's LitePal: keeps the application context that the database is opened
 * with (see crud.ClusterQuery).
 */
public class LitePal {

    private static Context context;

    public static void initialize(Context context) {
        LitePal.context = context.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
