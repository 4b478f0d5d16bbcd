/*
 * Naming for saved APKs: fileName("1.2") returns "tortarex_V1.2.apk", which is stored under the
 * "apks" directory.
 */
package com.tortarex.tortarex.version;

public class Constant4Version {
    public static final  String SAVE_PATH="apks";
    public static final  String SAVE_NAME_PREFIXES="tortarex_V";
    public static final  String SAVE_NAME_SUFFIX=".apk";
    public static  String fileName(String versionName){
        return SAVE_NAME_PREFIXES+versionName+SAVE_NAME_SUFFIX;
    }
}
