/*
 * Runtime permission helper for one Activity, configured through Builder: with(activity),
 * optionally grantedListner, then build. Each request method calls the listener at once when the
 * permissions are already held, and otherwise asks the system using a request code. The Activity's
 * permission result callback must then pass that code to the matching handle method, which checks
 * the permissions again and calls the listener only if they are now held. A denial produces no
 * callback.
 */
package com.tortarex.tortarex.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.tortarex.libs.logger.Log4me;

public class PermissionHelper {
    private Builder builder;

    /**
     * Request codes that tell the three requests apart in the Activity's result callback; each
     * handle method ignores every other code.
     */
    public static final int REQUEST_CODE_RC = 3333;
    public static final int REQUEST_CODE_WES = 2222;
    public static final int REQUEST_CODE_LBS = 1212;

    /**
     * Location and storage permissions asked for together; the location path counts as granted
     * only when all four are held.
     */
    private static final String[] LBS_PERMISSIONS = new String[] {
            Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    private PermissionHelper(Builder builder) {
        this.builder = builder;
    }

    private boolean checkPermission(Context context, String permission) {
        return PackageManager.PERMISSION_GRANTED == ContextCompat.checkSelfPermission(context, permission);
    }

    /**
     * code is the request code this permission was asked with; for example, handleRC(2222) does
     * nothing because 2222 is not 3333.
     */
    private void handlePermissionRequest(int code, int requestCode, String permission) {
        if (code == requestCode) {
            if (checkPermission(builder.activity, permission)) {
                if (builder.listner != null) {
                    Log4me.e("---------granted wes");

                    builder.listner.onPermissionGranted();
                }
            }
        }
    }

    /**
     * Checks in array order and returns false at the first permission not granted.
     */
    private boolean hasLBSPermisson() {
        if (!checkPermission(builder.activity, LBS_PERMISSIONS[0])) {
            return false;
        }
        if (!checkPermission(builder.activity, LBS_PERMISSIONS[1])) {
            return false;
        }
        if (!checkPermission(builder.activity, LBS_PERMISSIONS[2])) {
            return false;
        }
        if (!checkPermission(builder.activity, LBS_PERMISSIONS[3])) {
            return false;
        }
        return true;
    }

    private void requestLBSPermission() {
        ActivityCompat.requestPermissions(builder.activity, LBS_PERMISSIONS, REQUEST_CODE_LBS);
    }

    /**
     * Asks for this one permission only, so the result callback sees that single permission under
     * the given code.
     */
    private void requestPermission(String permission, int code) {
        if (!checkPermission(builder.activity, permission)) {
            ActivityCompat.requestPermissions(builder.activity, new String[]{ permission }, code);
        } else {
            if (builder.listner != null) {
                builder.listner.onPermissionGranted();
            }
        }
    }

    public static Builder with(Activity activity) {
        return new Builder(activity);
    }

    public void handleLBS(int requestCode) {
        if (requestCode == REQUEST_CODE_LBS) {
            if (hasLBSPermisson()) {
                if (builder.listner != null) {
                    builder.listner.onPermissionGranted();
                }
            }
        }
    }

    public void handleRC(int requestCode) {
        handlePermissionRequest(REQUEST_CODE_RC, requestCode, Manifest.permission.READ_CONTACTS);
    }

    public void handleWES(int requestCode) {
        handlePermissionRequest(REQUEST_CODE_WES, requestCode, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    public void requestLBS() {
        if (hasLBSPermisson()) {
            if (builder.listner != null) {
                builder.listner.onPermissionGranted();
            }
        } else {
            requestLBSPermission();
        }
    }

    public void requestRC() {
        requestPermission(Manifest.permission.READ_CONTACTS, REQUEST_CODE_RC);
    }

    public void requestWES() {
        requestPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, REQUEST_CODE_WES);
    }

    public static final class Builder {
        private Activity activity;
        /**
         * May stay null; grants are then still checked, but no one is told of them.
         */
        private GrantedListner listner;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public PermissionHelper build() {
            return new PermissionHelper(this);
        }

        public Builder grantedListner(final GrantedListner listener) {
            this.listner = listener;
            return this;
        }
    }

    public interface GrantedListner {
        void onPermissionGranted();
    }
}
