/*
 * Shows the logged-in user's profile fields and opens an edit screen for whichever row is tapped.
 * onCreate inflates the layout and wires the rows once through initView. onResume re-reads the
 * user from LoginDataHelp and refills the text views, so values changed on UpdateUserActivity or
 * UpdatePwdActivity appear when this screen returns to the front. onClick reads the same user
 * field, so it relies on onResume having loaded it before the screen takes input.
 */
package com.tortarex.tortarex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tortarex.tortarex.R;
import com.tortarex.tortarex.userhall.info.UserUIO;
import com.tortarex.tortarex.userhall.login.LoginDataHelp;
import com.tortarex.tortarex.userhall.login.User;
import com.tortarex.tortarex.view.TitleView;
import com.tortarex.tortarex.view.dialog.InputFDialog;

/**
 * 展示用户信息
 */
public class UserInfoActivity extends AppCompatActivity implements View.OnClickListener {

    private TitleView titleView;
    InputFDialog dialog;
    private TextView user_name;
    private TextView user_phone;
    private TextView user_idcard;
    private TextView user_rname;
    private TextView user_age;
    private TextView user_gender;
    private TextView user_marry;
    private TextView user_mail;
    private TextView user_com;

    /**
     * The nine rows after relative_user get this activity as their click listener in initView;
     * relative_user gets none, so tapping the user name opens nothing.
     */
    private RelativeLayout relative_user;
    private RelativeLayout relative_phone;
    private RelativeLayout relative_idc;
    private RelativeLayout relative_rname;
    private RelativeLayout relative_age;
    private RelativeLayout relative_gender;
    private RelativeLayout relative_marry;
    private RelativeLayout relative_email;
    private RelativeLayout relative_cname;
    private RelativeLayout relative_pwd;
    /**
     * Loaded in onResume and null until the first resume; setData and onClick both read it.
     */
    private User user;

    /**
     * Maps null or empty to "" so each UserUIO gets a non-null current value to prefill.
     */
    private String handleNull(String value){
        if (TextUtils.isEmpty(value)) {
            return "";
        }
        return value;
    }

    /**
     * Must run after setContentView in onCreate, since every findViewById here searches that
     * layout.
     */
    private void initView(){

        titleView = (TitleView) findViewById(R.id.title_view);
        titleView.setOnBackClick(new UserInfoActivityBackClick(this));

        relative_user= (RelativeLayout) findViewById(R.id.relative_user);
        relative_phone= (RelativeLayout) findViewById(R.id.relative_phone);
        relative_idc= (RelativeLayout) findViewById(R.id.relative_idc);
        relative_rname= (RelativeLayout) findViewById(R.id.relative_rname);
        relative_age= (RelativeLayout) findViewById(R.id.relative_age);
        relative_gender= (RelativeLayout) findViewById(R.id.relative_gender);
        relative_marry= (RelativeLayout) findViewById(R.id.relative_marry);
        relative_email= (RelativeLayout) findViewById(R.id.relative_email);
        relative_cname= (RelativeLayout) findViewById(R.id.relative_cname);
        relative_pwd= (RelativeLayout) findViewById(R.id.relative_pwd);

        //绑定点击
        relative_phone.setOnClickListener(this);
        relative_idc.setOnClickListener(this);
        relative_rname.setOnClickListener(this);
        relative_age.setOnClickListener(this);
        relative_gender.setOnClickListener(this);
        relative_marry.setOnClickListener(this);
        relative_email.setOnClickListener(this);
        relative_cname.setOnClickListener(this);
        relative_pwd.setOnClickListener(this);

        dialog = InputFDialog.newInstance();
        user_name= (TextView) findViewById(R.id.user_name);
        user_phone= (TextView) findViewById(R.id.user_phone);
        user_idcard= (TextView) findViewById(R.id.user_idcard);
        user_rname= (TextView) findViewById(R.id.user_rname);
        user_age= (TextView) findViewById(R.id.user_age);
        user_gender= (TextView) findViewById(R.id.user_gender);
        user_marry= (TextView) findViewById(R.id.user_marry);
        user_mail= (TextView) findViewById(R.id.user_mail);
        user_com= (TextView) findViewById(R.id.user_com);
    }

    /**
     * Copies each non-empty field into its view. An empty or null field is skipped, so its view
     * keeps the text it already had: the layout's default on the first fill, or the previous value
     * on a later resume.
     */
    private void setData(){
        if (!TextUtils.isEmpty(user.getUname())) {
            user_name.setText(user.getUname());
        }
        if (!TextUtils.isEmpty(user.getPhone())) {
            user_phone.setText(user.getPhone());
        }
        if (!TextUtils.isEmpty(user.getIdc())) {
            user_idcard.setText(user.getIdc());
        }
        if (!TextUtils.isEmpty(user.getRname())) {
            user_rname.setText(user.getRname());
        }
        if (!TextUtils.isEmpty(user.getAge())) {
            user_age.setText(user.getAge());
        }
        if (!TextUtils.isEmpty(user.getGender())) {
            user_gender.setText(user.getGender());
        }
        if (!TextUtils.isEmpty(user.getMarry())) {
            user_marry.setText(user.getMarry());
        }
        if (!TextUtils.isEmpty(user.getMail())) {
            user_mail.setText(user.getMail());
        }
        if (!TextUtils.isEmpty(user.getCname())) {
            user_com.setText(user.getCname());
        }
    }

    @Override
    public void onClick(View v) {
        // Starts as an intent for the edit screen, and each row case attaches a UserUIO with a
        // field code, a title and the current value. For example, the email row sends code 5 with
        // the stored address, or "" if there is none.
        Intent intent = new Intent(this, UpdateUserActivity.class);
        switch (v.getId()){
            // Codes do not follow row order: phone 1, ID card 2, real name 3, age 4, email 5,
            // company 6, gender 7, marital status 8. UpdateUserActivity learns which field to edit
            // from this number.
            case R.id.relative_phone:
                intent.putExtra("UserUIO", new UserUIO(1, "修改手机号",handleNull(user.getPhone())));
                break;
            case R.id.relative_idc:
                intent.putExtra("UserUIO", new UserUIO(2, "修改身份证号", handleNull(user.getIdc())));
                break;
            case R.id.relative_rname:
                intent.putExtra("UserUIO", new UserUIO(3, "修改真实姓名", handleNull(user.getRname())));
                break;
            case R.id.relative_age:
                intent.putExtra("UserUIO", new UserUIO(4, "修改年龄", handleNull(user.getAge())));
                break;
            case R.id.relative_gender:
                intent.putExtra("UserUIO", new UserUIO(7, "修改性别", handleNull(user.getGender())));
                break;
            case R.id.relative_marry:
                intent.putExtra("UserUIO", new UserUIO(8, "修改婚否", handleNull(user.getMarry())));
                break;
            case R.id.relative_email:
                intent.putExtra("UserUIO", new UserUIO(5, "修改邮箱", handleNull(user.getMail())));
                break;
            case R.id.relative_cname:
                intent.putExtra("UserUIO", new UserUIO(6, "修改公司名称", handleNull(user.getCname())));
                break;
            case R.id.relative_pwd:
                // The password row replaces the intent with one for the password screen and
                // attaches no extra.
                intent = new Intent(this, UpdatePwdActivity.class);
                break;
        }
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_info);
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-read on every resume rather than once in onCreate, so edits made on the screens
        // opened from onClick show on return.
        user = LoginDataHelp.getLoginUser();
        setData();
    }

    /**
     * Back button of the title bar (UserInfoActivityBackClick): closes the screen.
     */
    void onBackClick(View view) {
        finish();
    }
}
