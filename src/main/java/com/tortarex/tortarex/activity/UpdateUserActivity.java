/*
 * Edits one field of the logged-in user, chosen by the UserUIO passed in the intent under
 * "UserUIO". Its type decides in switchUI whether the text box or the radio pair is shown: 1 to 6
 * are text fields, 7 and 8 are two-choice fields. Every text or choice change runs validateInput,
 * which enables submit only when the value differs from the stored user. Submitting asks the
 * presenter to validate and start. getEditedUser builds a User holding just the id and the one
 * edited field, and showSuccess closes the screen.
 */
package com.tortarex.tortarex.activity;

import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.tortarex.libs.utils.ToastAlone;
import com.tortarex.tortarex.R;
import com.tortarex.tortarex.userhall.info.UpdateUserRO;
import com.tortarex.tortarex.userhall.info.UserInfoContract;
import com.tortarex.tortarex.userhall.info.UserInfoPresenter;
import com.tortarex.tortarex.userhall.info.UserUIO;
import com.tortarex.tortarex.userhall.login.LoginDataHelp;
import com.tortarex.tortarex.userhall.login.User;
import com.tortarex.tortarex.view.TitleView;

/**
 * 修改信息
 */
public class UpdateUserActivity extends AppCompatActivity implements View.OnClickListener, UserInfoContract.View {

    private UserUIO userUIO;
    private User loginUser;
    private TitleView titleView;
    private TextView txt_submit;
    private EditText edit_input;
    private RadioGroup radio_group;
    private RadioButton radio_one, radio_two;

    private UserInfoContract.Presenter presenter;

    /**
     * 收集用户数据
     *
     * @return
     */
    private User creatUser() {
        String input = edit_input.getText().toString().trim();
        User user = new User();
        user.setId(loginUser.getId());
        switch (userUIO.getType()) {
            case 1://电话
                user.setPhone(input);
                break;
            case 2://身份证
                user.setIdc(input);
                break;
            case 3://真实姓名
                user.setRname(input);
                break;
            case 4://年龄
                user.setAge(input);
                break;
            case 5://邮箱
                user.setMail(input);
                break;
            case 6://用户昵称
                user.setCname(input);
                break;
            case 7://性别
                user.setGender(getCheckedValue());
                break;
            case 8://婚姻状况
                user.setMarry(getCheckedValue());
                break;
        }
        return user;
    }

    /**
     * Returns the text of the checked button, which switchUI set to 男/女 or 未婚/已婚, so the value
     * sent is that label itself.
     */
    private String getCheckedValue() {
        int checkedRadioButtonId = radio_group.getCheckedRadioButtonId();
        String value;
        // No selection (-1) returns an empty value.
        if (radio_one.getId() == checkedRadioButtonId) {
            value = radio_one.getText().toString();
        } else if (radio_two.getId() == checkedRadioButtonId) {
            value = radio_two.getText().toString();
        } else {
            value = "";
        }
        return value;
    }

    private void initView() {
        titleView = findViewById(R.id.title_view);
        titleView.setOnBackClick(new UpdateUserActivityBackClick(this));
        edit_input = findViewById(R.id.edit_input);
        txt_submit = findViewById(R.id.txt_submit);
        txt_submit.setOnClickListener(this);
        radio_one = findViewById(R.id.radio_one);
        radio_two = findViewById(R.id.radio_two);
        radio_group = findViewById(R.id.radio_group);
        radio_group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {

            }
        });
        // setText in setData also fires this watcher, so the submit state is computed once when
        // the screen opens.
        edit_input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence text, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence text, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                validateInput();
            }
        });
        // This replaces the listener set above; each change of choice re-checks whether submit is
        // allowed.
        radio_group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                validateInput();
            }
        });
    }

    /**
     * 是否需要验证
     *
     * @return
     */
    private boolean needValidate() {
        // True for the text types 1 to 6, false for the radio types 7 and 8.
        return userUIO.getType() != 7
                && userUIO.getType() != 8;
    }

    private void setData() {
        titleView.setTitle(userUIO.getTitle());
        edit_input.setText(userUIO.getValue());
        // Preselects by matching the current value: 男 and 未婚 map to the first button, 女 and 已婚 to
        // the second. setChecked fires the group listener and so validateInput.
        if ("男".equals(userUIO.getValue())) {
            radio_one.setChecked(true);
        } else
            if ("女".equals(userUIO.getValue())) {
                radio_two.setChecked(true);
            } else
                if ("未婚".equals(userUIO.getValue())) {
                    radio_one.setChecked(true);
                } else
                    if ("已婚".equals(userUIO.getValue())) {
                        radio_two.setChecked(true);
                    }
        // Puts the cursor after the existing text; getValue must not be null here.
        edit_input.setSelection(userUIO.getValue().length());
        // Called last, after the views are filled; the presenter field is only assigned in
        // setPresenter.
        UserInfoPresenter.getInstance(this);
    }

    private void showInput() {//显示输入框
        radio_group.setVisibility(View.GONE);
        edit_input.setVisibility(View.VISIBLE);
    }

    /**
     * 提交修改
     */
    private void submit() {
        String input = edit_input.getText().toString().trim();
        // The presenter gets the trimmed text even for the radio types, where the text box is
        // hidden.
        if (presenter.validate(userUIO, input)) {
            presenter.start();
        }
    }

    /**
     * 根据类型 切换UI
     */
    private void switchUI() {
        // Only phone and age change the keyboard type, and types 7 and 8 relabel the shared radio
        // pair. A type outside 1 to 8 leaves the layout's default visibility.
        switch (userUIO.getType()) {
            case 1://电话
                edit_input.setInputType(InputType.TYPE_CLASS_PHONE);
                showInput();
                break;
            case 2://身份证
                showInput();
                break;
            case 3://真实姓名
                showInput();
                break;
            case 4://年龄
                edit_input.setInputType(InputType.TYPE_CLASS_NUMBER);
                showInput();
                break;
            case 5://邮箱
                showInput();
                break;
            case 6://用户昵称
                showInput();
                break;
            case 7://性别
                radio_one.setText("男");
                radio_two.setText("女");
                radio_group.setVisibility(View.VISIBLE);
                edit_input.setVisibility(View.GONE);
                break;
            case 8://婚姻状况
                radio_one.setText("未婚");
                radio_two.setText("已婚");
                radio_group.setVisibility(View.VISIBLE);
                edit_input.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * 验证是否有变化 无变化-无法提交修改
     */
    private void validateInput() {
        String input = edit_input.getText().toString().trim();
        String localValue = "";//原始值
        switch (userUIO.getType()) {
            case 1://电话
                localValue = loginUser.getPhone();
                break;
            case 2://身份证
                localValue = loginUser.getIdc();
                break;
            case 3://真实姓名
                localValue = loginUser.getRname();
                break;
            case 4://年龄
                localValue = loginUser.getAge();
                break;
            case 5://邮箱
                localValue = loginUser.getMail();
                break;
            case 6://用户昵称
                localValue = loginUser.getCname();
                break;
            case 7://性别
                localValue = loginUser.getGender();
                input = getCheckedValue();
                break;
            case 8://婚姻状况
                localValue = loginUser.getMarry();
                input = getCheckedValue();
                break;
        }
        //判断输入

        if (TextUtils.isEmpty(localValue)) {//初始值为空 可以修改
            txt_submit.setEnabled(true);
        } else {//有初始化值
            if (TextUtils.isEmpty(input)) {//当前值为空 不能修改
                txt_submit.setEnabled(false);
            } else {//当前值不为空
                if (localValue.equals(input)) {//当前修改值和原始值相同时
                    txt_submit.setEnabled(false);
                } else {//当前修改值和原始值不相同 可以修改
                    txt_submit.setEnabled(true);
                }
            }
        }
    }

    @Override
    public void dismissLoading() {

    }

    @Override
    public User getEditedUser() {
        return creatUser();
    }

    @Override
    public void handleError(String msg) {
        ToastAlone.show(this, msg);
    }

    @Override
    public void handleSuccess(UpdateUserRO updateUserRO) {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.txt_submit:
                submit();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_user);
        initView();
        // userUIO and loginUser must be set before setData, because setText and setChecked there
        // trigger validateInput, which reads both. initView runs earlier so the listeners already
        // exist.
        userUIO = (UserUIO) getIntent().getSerializableExtra("UserUIO");
        loginUser = LoginDataHelp.getLoginUser();
        // switchUI runs before setData so the radio labels exist when setChecked triggers
        // validateInput, which compares those labels.
        switchUI();
        setData();
    }

    @Override
    public void setPresenter(UserInfoContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showSuccess(String msg) {
        // A confirmed update shows the message and closes the editor.
        ToastAlone.show(this, msg);
        finish();
    }

    @Override
    public void showValidation(String msg) {
        ToastAlone.show(this, msg);
    }

    /**
     * Back button of the title bar (UpdateUserActivityBackClick): closes the screen.
     */
    void onBackClick(View view) {
        finish();
    }
}
