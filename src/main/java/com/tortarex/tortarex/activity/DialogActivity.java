/*
 * Test screen that keeps one DownLoadFDialog and shows it when the view with id show1 is clicked.
 * It also dismisses that dialog on back.
 */
package com.tortarex.tortarex.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.tortarex.tortarex.R;
import com.tortarex.tortarex.view.DownLoadFDialog;

public class DialogActivity extends Activity implements View.OnClickListener{

    /**
     * Created once in onCreate and reused for every show1 click.
     */
    private DownLoadFDialog dialog;
    private void initView() {
        dialog = DownLoadFDialog.newInstance();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Back finishes the activity first, then closes the download dialog if it was shown.
        if (dialog.isAdded()) dialog.dismiss();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dialog);
        initView();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.show1:
                // Uses the framework fragment manager with the tag "dialog".
                dialog.show(getFragmentManager(),"dialog");
                break;
        }
    }
}
