/*
 * About screen: it shows the app version and four rows that open the website in a browser, place a
 * phone call, open the feedback screen, or show an up-to-date message. The phone row checks
 * CALL_PHONE first. If the permission is missing, it requests it with code 1, and
 * onRequestPermissionsResult places the call on a grant or shows a failure toast on a denial.
 * Small listener classes forward toolbar, call and dialog events to the package-private methods at
 * the end.
 */
package com.tortarex.tortarex.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.tortarex.libs.utils.AppUtilold;
import com.tortarex.tortarex.R;

/**
 * 功能：关于我们
 */
public class AboutActivity extends AppCompatActivity implements View.OnClickListener{

    private Toolbar toolbar;
    private RelativeLayout relative_web;
    private RelativeLayout relative_phone;
    private RelativeLayout relative_response;
    private TextView version;
    private RelativeLayout relative_version;

    /**
     * Must run before init, which uses every view found here.
     */
    private void initView() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        version = (TextView) findViewById(R.id.version);
        relative_web = (RelativeLayout) findViewById(R.id.relative_web);
        relative_phone = (RelativeLayout) findViewById(R.id.relative_phone);
        relative_response = (RelativeLayout) findViewById(R.id.relative_response);
        relative_version = (RelativeLayout) findViewById(R.id.relative_version);
    }

    /**
     * Wires the toolbar as the action bar and routes the four rows to onClick.
     */
    public void init() {
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new AboutActivityBackClick(this));
        relative_web.setOnClickListener(this);
        relative_phone.setOnClickListener(this);
        relative_version.setOnClickListener(this);
        relative_response.setOnClickListener(this);
        // The version text comes from AppUtilold rather than BuildConfig.
        version.setText(AppUtilold.getAppVersionName(this));

    }

    @Override
    public void onClick(View v) {
        // Dispatches on the clicked row's id; ids not listed fall through to default and do
        // nothing.
        switch (v.getId()) {
            case R.id.relative_web:
                Uri uri = Uri.parse("http://www.company.example/");
                startActivity(new Intent(Intent.ACTION_VIEW,uri));
                break;
            case R.id.relative_phone:

                // ACTION_CALL dials without asking the user, so the permission must be held before
                // placeCall runs.
                if (ContextCompat.checkSelfPermission(this,Manifest.permission.CALL_PHONE)
                        != PackageManager.PERMISSION_GRANTED){
                    // Request code 1 is the value onRequestPermissionsResult matches; changing one
                    // requires changing the other.
                    ActivityCompat.requestPermissions(this,new String[]{Manifest.permission.CALL_PHONE},1);
                }else{
                    runOnUiThread(new AboutActivityPlaceCall(this));
                }
                break;
            case R.id.relative_response:
                startActivity(new Intent(this,ProposeActivity.class));
                break;
            case R.id.relative_version:
                // Fixed message; no version lookup is made. setCancelable(true) is called twice
                // with the same value.
                new AlertDialog.Builder(this)
                        .setMessage("当前已经是最新版本")
                        .setCancelable(true)
                        .setPositiveButton("确定",new AboutActivityVersionOkClick())
                        .setCancelable(true)
                        .show();
                break;
            default:
                break;
        }
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        // initView has to come before init, or init would call methods on null views.
        initView();
        init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the view references once the screen is destroyed.
        toolbar = null;
        relative_web = null;
        relative_phone = null;
        relative_response = null;
        version = null;
        relative_version = null;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Reacts only to request code 1 with a non-empty result whose first permission is
        // CALL_PHONE; any other result is ignored.
        if (requestCode == 1 && permissions.length > 0 && grantResults.length > 0
                && Manifest.permission.CALL_PHONE.equals(permissions[0])) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                runOnUiThread(new AboutActivityCallPermissionGranted(this));
            }else{
                // A denial shows a long toast and places no call.
                Toast.makeText(this,"拨打电话失败",Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Navigation button of the toolbar (AboutActivityBackClick): closes the screen.
     */
    void onBackClick(View v) {
        finish();
    }

    /**
     * Places the call when the permission is already held (AboutActivityPlaceCall, run on the UI
     * thread from onClick).
     */
    void placeCall() {
        startActivity(new Intent(Intent.ACTION_CALL,Uri.parse("tel:010-55501234")));
    }

    /**
     * Places the call once the permission is granted (AboutActivityCallPermissionGranted, run on
     * the UI thread from onRequestPermissionsResult).
     */
    void onCallPermissionGranted() {
        startActivity(new Intent(Intent.ACTION_CALL,Uri.parse("tel:010-55501234")));
    }

    /**
     * Positive button of the version message (AboutActivityVersionOkClick): closes the dialog.
     */
    static void onVersionOkClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
