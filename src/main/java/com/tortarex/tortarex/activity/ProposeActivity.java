package com.tortarex.tortarex.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputEditText;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import com.tortarex.tortarex.R;

public class ProposeActivity extends AppCompatActivity {
    private Toolbar toolbar;
    private TextInputEditText tiet_propose;
    private TextInputEditText tivt_email;

    private void initView(){
        toolbar=(Toolbar) findViewById(R.id.toolbar);
        tiet_propose=(TextInputEditText) findViewById(R.id.tiet_propose);
        tivt_email=(TextInputEditText) findViewById(R.id.tivt_email);
        // The error is set when the view is created, so it shows before anything has been typed.
        tivt_email.setError("邮箱地址不正确！");
    }

    /**
     * Both fields are checked after trimming. It stops at the first empty one with a toast, so "
     * " counts as empty. Returns whether both are filled.
     */
    private boolean submit(){
        if(TextUtils.isEmpty(tiet_propose.getText().toString().trim())){
            Toast.makeText(this,"建议",Toast.LENGTH_SHORT).show();
            return false;
        }
        if(TextUtils.isEmpty(tivt_email.getText().toString().trim())){
            Toast.makeText(this,"请输入您的邮箱",Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;

    }

    public void init(){
        // The toolbar must already be found by initView, which is why onCreate calls initView
        // before init.
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new ProposeActivityBackClick(this));

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_propose);
        initView();
        init();
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_propose, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the send item shows the confirmation, once submit() passes, and its OK button closes
        // the screen. Every item returns true, so other items are consumed with no action.
        if(item.getItemId()==R.id.action_send && submit()) {
            new AlertDialog.Builder(this)
                    .setTitle("提示")
                    .setMessage("您的意见已经提交，请注意查收邮件回复！")
                    .setCancelable(true)
                    .setPositiveButton("确定", new ProposeActivitySentOkClick(this))
                    .setCancelable(true)
                    .show();
        }
        return true;
    }

    /**
     * Navigation button of the toolbar (ProposeActivityBackClick): closes the screen.
     */
    void onBackClick(View view) {
        finish();
    }

    /**
     * OK button of the sent message (ProposeActivitySentOkClick): closes the screen.
     */
    void onSentOkClick(DialogInterface dialog, int which) {
        finish();
    }
}
