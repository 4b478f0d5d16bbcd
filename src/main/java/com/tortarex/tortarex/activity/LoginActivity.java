/*
 * Login screen that swaps two login fragments inside one container and links out to registration
 * and password recovery. onCreate inflates activity_login and then runs initView, which needs that
 * layout in place to find its views. initView registers both fragment classes with a
 * FragmentChangeManager under string tags, lets the radio group choose a tag on each check change,
 * and shows the password tag at the end. Both link texts share the activity's onClick, which
 * starts a new activity chosen by the view id.
 */
package com.tortarex.tortarex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.tortarex.libs.utils.FragmentChangeManager;
import com.tortarex.tortarex.R;
import com.tortarex.tortarex.fragment.Login4PwdFragment;
import com.tortarex.tortarex.fragment.LoginFastFragment;

/**
 * 登录页面：密码登录和验证码登录两个标签，另有注册和忘记密码的入口
 */
public class LoginActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Each key pairs a registered fragment class with the tag later passed to onFragmentChanged,
     * so the two calls must use the same strings.
     */
    private static final String TAB_PWD = "login_pwd";
    private static final String TAB_FAST = "login_fast";

    private Toolbar toolbar;
    private RadioGroup rg_login_type;
    private TextView txt_register;
    private TextView txt_find_pwd;
    private FragmentChangeManager fragmentChangeManager;

    private void initView() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        fragmentChangeManager = new FragmentChangeManager(this, R.id.login_content);
        fragmentChangeManager.addFragment(TAB_PWD, Login4PwdFragment.class, null);
        fragmentChangeManager.addFragment(TAB_FAST, LoginFastFragment.class, null);

        rg_login_type = (RadioGroup) findViewById(R.id.rg_login_type);
        rg_login_type.setOnCheckedChangeListener((RadioGroup group, int checkedId) -> {
            // Only the fast-login button selects the fast tab; any other id, including -1 when the
            // group is cleared, falls back to the password tab.
            if (checkedId == R.id.rb_login_fast) {
                fragmentChangeManager.onFragmentChanged(TAB_FAST);
            } else {
                fragmentChangeManager.onFragmentChanged(TAB_PWD);
            }
        });

        txt_register = (TextView) findViewById(R.id.txt_register);
        txt_find_pwd = (TextView) findViewById(R.id.txt_find_pwd);
        txt_register.setOnClickListener(this);
        txt_find_pwd.setOnClickListener(this);

        // The layout checks the password tab, so that tab is the one shown first.
        fragmentChangeManager.onFragmentChanged(TAB_PWD);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.txt_register:
                startActivity(new Intent(this, RegisterActivity.class));
                break;
            case R.id.txt_find_pwd:
                startActivity(new Intent(this, FindPwdActivity.class));
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        initView();
    }
}
