/*
 * Collects a health check pre-order: the user picks an agency, a product, a date and a batch from
 * pickers and fills in personal and company fields, and each row's icon switches to its selected
 * drawable once the row is filled. The activity is the view side of a PreOrderContract presenter:
 * the set...List methods receive the picker options, getAO packs the current selections into a
 * PreOrderAO, and showValidation, handleError and handleSuccess report how a submit ended. Picking
 * a different agency clears the date and requests that agency's dates. The submit button stays
 * disabled from a tap until a validation message or an error enables it again.
 */
package com.tortarex.tortarex.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.tortarex.libs.utils.ToastAlone;
import com.tortarex.tortarex.R;
import com.tortarex.tortarex.preorder.Agency;
import com.tortarex.tortarex.preorder.Batch;
import com.tortarex.tortarex.preorder.PreOrderAO;
import com.tortarex.tortarex.preorder.PreOrderContract;
import com.tortarex.tortarex.preorder.PreOrderPresenter;
import com.tortarex.tortarex.preorder.Product;
import com.tortarex.tortarex.userhall.login.LoginDataHelp;
import com.tortarex.tortarex.userhall.login.User;
import com.tortarex.tortarex.view.TitleView;
import com.tortarex.tortarex.view.dialog.LoadingDialog;
import com.tortarex.tortarex.widget.calendar.CalendarDialog;

import java.util.List;

import org.joda.time.DateTime;

public class HealthPreorderActivity extends AppCompatActivity implements View.OnClickListener, PreOrderContract.View {

    private Context context;
    private TitleView titleView;
    private TextView shop_txt;

    private LinearLayout shop_btn;
    private LinearLayout product_btn;
    private LinearLayout date_btn;
    private LinearLayout batch_btn;
    private TextView product_txt;
    private TextView date_txt;
    private TextView batch_txt;

    private EditText edit_cname;
    private EditText edit_idc;
    private EditText edit_rname;
    private EditText edit_age;

    private Button btn_submit;
    private int title_bg_color;
    private OptionsPickerView shopPicker;
    private OptionsPickerView productPicker;
    private OptionsPickerView batchPicker;
    private CalendarDialog calendarDialog;

    private ImageView img_shop, img_product, img_date, img_batch, img_cname, img_rname;

    /**
     * Option lists from the presenter, null until the matching set...List call; each picker
     * callback looks up the chosen entry with the picked position.
     */
    private List<Agency> shopItem;
    private List<Product> productItem;
    private List<Batch> batchItem;

    private PreOrderContract.Presenter presenter;
    private LoadingDialog loadingDialog;
    /**
     * Null until an agency is picked; the date button and getAO both test it.
     */
    private Agency selectedAgency;
    private Product selectedProduct;
    /**
     * Holds the chosen batch's period, which goes into the PreOrderAO, while batch_txt shows the
     * batch text.
     */
    private String selectedBatch;
    /**
     * Null before any date is chosen and "" after setDateItem(false) clears it; getAO turns both
     * into "".
     */
    private String selectedTime;

    private RadioButton rb_male, rb_female, rb_marryed, rb_single;

    private RadioGroup gender_group, marry_group;
    /**
     * Visible text of the checked radio button, which becomes the value put into the PreOrderAO.
     */
    private String gender;
    private String marry;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_health_preorder);
        context = this;
        initView();
        initData();
    }

    private void initView() {
        titleView = (TitleView) findViewById(R.id.title_view);
        titleView.setOnBackClick(new HealthPreorderActivityBackClick(this));
        shop_btn = (LinearLayout) findViewById(R.id.shop_btn);
        shop_btn.setOnClickListener(this);

        shop_txt = (TextView) findViewById(R.id.shop_txt);

        product_btn = (LinearLayout) findViewById(R.id.product_btn);
        product_btn.setOnClickListener(this);

        product_txt = (TextView) findViewById(R.id.product_txt);

        date_btn = (LinearLayout) findViewById(R.id.date_btn);
        date_btn.setOnClickListener(this);

        date_txt = (TextView) findViewById(R.id.date_txt);

        batch_btn = (LinearLayout) findViewById(R.id.batch_btn);
        batch_btn.setOnClickListener(this);

        batch_txt = (TextView) findViewById(R.id.batch_txt);

        btn_submit = (Button) findViewById(R.id.btn_submit);
        btn_submit.setOnClickListener(this);

        // Must be read before initBatchPicker, initShopPicker and initProductPicker below, which
        // pass it to setTitleBgColor.
        title_bg_color = getResources().getColor(R.color.colorPrimary);

        edit_cname = (EditText) findViewById(R.id.edit_cname);
        edit_idc = (EditText) findViewById(R.id.edit_idc);
        edit_rname = (EditText) findViewById(R.id.edit_rname);
        edit_age = (EditText) findViewById(R.id.edit_age);

        initBatchPicker();
        initShopPicker();
        initProductPicker();

        calendarDialog = CalendarDialog.createBuilder(this)
                .cancelTouchout(true)
                .dateSeclectListener(new HealthPreorderActivityDateSelected(this)).build();


        img_rname = (ImageView) findViewById(R.id.img_rname);

        rb_male = (RadioButton) findViewById(R.id.rb_male);
        rb_female = (RadioButton) findViewById(R.id.rb_female);
        gender_group = (RadioGroup) findViewById(R.id.gender_group);

        rb_marryed = (RadioButton) findViewById(R.id.rb_marryed);
        rb_single = (RadioButton) findViewById(R.id.rb_single);
        marry_group = (RadioGroup) findViewById(R.id.marry_group);


        // 找出选中，非选中图标，监听editext能经， 如果非空。换成选中图标。
        img_shop = (ImageView) findViewById(R.id.img_shop);
        img_product = (ImageView) findViewById(R.id.img_product);
        img_date = (ImageView) findViewById(R.id.img_date);
        img_batch = (ImageView) findViewById(R.id.img_batch);
        img_cname = (ImageView) findViewById(R.id.img_cname);

        // gender and marry stay null until a radio button is checked. updateUserInfoIcon treats null
        // as empty.
        gender_group.setOnCheckedChangeListener(new HealthPreorderActivityGenderCheckedChange(this));
        marry_group.setOnCheckedChangeListener(new HealthPreorderActivityMaritalStatusCheckedChange(this));

        // One shared watcher for the three text fields that, with gender and marry, make up the
        // user-info row; any edit re-checks all five.
        edit_rname.addTextChangedListener(watcher);
        edit_idc.addTextChangedListener(watcher);
        edit_age.addTextChangedListener(watcher);
        edit_cname.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trimmed, so a name of only spaces counts as empty and keeps the unselected icon.
                String cname = edit_cname.getText().toString().trim();
                if (TextUtils.isEmpty(cname)) {
                    img_cname.setImageResource(R.drawable.img_company_preorder);
                } else {
                    img_cname.setImageResource(R.drawable.img_company_preorder_s);

                }
            }
        });

        loadingDialog = new LoadingDialog.Builder(HealthPreorderActivity.this)
                .cancelTouchout(false)
                .build();


    }

    private void initData() {
        // the presenter registers itself through setPresenter
        PreOrderPresenter.getInstance(this);
        // presenter is assigned only in setPresenter, so start can be called only after
        // getInstance above has handed it over.
        presenter.start();
    }

    private void initShopPicker() {
        shopPicker = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // Picking the same agency again returns early, so the chosen date is kept and no
                // new date list is requested; agencies are compared by name, so two agencies
                // sharing a name count as the same pick.
                if (selectedAgency != null) {
                    String newAgency = shopItem.get(options1).getName();
                    String oldAgency = selectedAgency.getName();
                    if (newAgency.equals(oldAgency)) {
                        // 连续选中同一item，
                        return;
                    }
                }
                selectedAgency = shopItem.get(options1);
                String selectedShopTxt = selectedAgency.getName();
                shop_txt.setText(selectedShopTxt);
                img_shop.setImageResource(R.drawable.img_shop_preorder_s);

                // A new agency may offer other dates, so the old date is cleared before that
                // agency's dates are requested.
                setDateItem(false);
                // 根据店铺来刷新 日期
                presenter.getDisDateByAid(selectedAgency.getId());
            }
        }).isDialog(false)
                .setTitleBgColor(title_bg_color)
                .setCancelColor(Color.WHITE)
                .setSubmitColor(Color.WHITE)
                .build();

    }

    private void initProductPicker() {
        productPicker = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // Unlike the shop picker, there is no repeat check; picking the same product again
                // just rewrites the same name and icon.
                selectedProduct = productItem.get(options1);
                String productTxt = selectedProduct.getName();
                product_txt.setText(productTxt);
                img_product.setImageResource(R.drawable.img_product_preorder_s);
            }
        }).isDialog(false)
                .setTitleBgColor(title_bg_color)
                .setCancelColor(Color.WHITE)
                .setSubmitColor(Color.WHITE)
                .build();
    }


    private void initBatchPicker() {
        batchPicker = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                Batch batch = batchItem.get(options1);
                // The PreOrderAO needs the period, while the row shows the batch text.
                selectedBatch = batch.getPeriod();
                String batchTxt = batch.getBatch();
                batch_txt.setText(batchTxt);
                img_batch.setImageResource(R.drawable.img_batch_preorder_s);
            }
        }).isDialog(false)
                .setTitleBgColor(title_bg_color)
                .setCancelColor(Color.WHITE)
                .setSubmitColor(Color.WHITE)
                .build();
    }


    TextWatcher watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            updateUserInfoIcon();
        }
    };

    /**
     * The user-info icon turns selected only when name, age, gender, marital status and ID number
     * are all non-empty. TextUtils.isEmpty also treats null as empty, so with every text field
     * filled but no marital status checked, marry is null and the plain icon stays.
     */
    private void updateUserInfoIcon() {
        String rname = edit_rname.getText().toString().trim();
        String age = edit_age.getText().toString().trim();
        String gender = this.gender;
        String marry = this.marry;
        String idc = edit_idc.getText().toString().trim();

        if (TextUtils.isEmpty(rname) || TextUtils.isEmpty(age)
                || TextUtils.isEmpty(gender) || TextUtils.isEmpty(marry)
                || TextUtils.isEmpty(idc)) {
            img_rname.setImageResource(R.drawable.img_user_info_preorder);
        } else {
            img_rname.setImageResource(R.drawable.img_user_info_preorder_s);
        }
    }


    /**
     * @param selected true 选中， false 非选中，是否刷考日期的Checkbox
     */
    private void setDateItem(boolean selected) {
        if (selected) {
            // 选中时显示
            img_date.setImageResource(R.drawable.img_date_preorder_s);
        } else {
            // 非选中时，清空日期
            img_date.setImageResource(R.drawable.img_date_preorder);
            date_txt.setText("");
            // Reset to "" rather than null; getAO produces "" in both cases.
            selectedTime = "";
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_submit:
                // Disabled before submitting so repeated taps send no duplicate requests;
                // showValidation and handleError enable it again, and success closes the screen.
                btn_submit.setEnabled(false);
                submit();
                break;
            case R.id.shop_btn:
                shopPicker.show();
                break;
            case R.id.product_btn:
                productPicker.show();
                break;
            case R.id.date_btn:
                // The calendar's dates depend on the chosen agency, so without one a toast is
                // shown and the dialog stays closed.
                if (selectedAgency == null) {
                    ToastAlone.show(context, "请先选择体检中心");
                } else {
                    calendarDialog.show();
                }
                break;
            case R.id.batch_btn:
                batchPicker.show();
                break;
        }
    }

    private void submit() {
        presenter.preOrder();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void setAgencyList(List<Agency> list) {
        shopItem = list;
        // Kept so the shop picker callback can map the picked position back to an Agency.
        shopPicker.setPicker(shopItem);
    }

    @Override
    public void setDisDateList(List<DateTime> list) {
        // Hands the date list to the calendar dialog; a new list is requested each time a
        // different agency is picked.
        calendarDialog.setEnableList(list);
    }

    @Override
    public void setBatchList(List<Batch> list) {
        batchItem = list;
        batchPicker.setPicker(list);
    }

    @Override
    public void setProductList(List<Product> list) {
        productItem = list;
        productPicker.setPicker(list);
    }

    @Override
    public PreOrderAO getAO() {
        // getAO expects a logged-in user, since both the uid and the phone come from it.
        User loginInfo = LoginDataHelp.getLoginUser();
        PreOrderAO preOrderAO = new PreOrderAO();
        preOrderAO.setUid(loginInfo.getId());

        // Without an agency only the name is set, to ""; aid is left unset, and product and pid
        // below follow the same rule.
        if (null == selectedAgency) {
            preOrderAO.setAname("");
        } else {
            preOrderAO.setAid(selectedAgency.getId());
            preOrderAO.setAname(selectedAgency.getName());
        }

        if (null == selectedProduct) {
            preOrderAO.setPname("");
        } else {
            preOrderAO.setPid(selectedProduct.getId());
            preOrderAO.setPname(selectedProduct.getName());
        }

        if (null == selectedTime) {
            preOrderAO.setRdate("");
        } else {
            preOrderAO.setRdate(selectedTime);
        }

        if (null == selectedBatch) {
            preOrderAO.setPeriod("");
        } else {
            preOrderAO.setPeriod(selectedBatch);
        }

        String cname = edit_cname.getText().toString().trim();
        String rname = edit_rname.getText().toString().trim();
        String age = edit_age.getText().toString().trim();
        String gender = this.gender;
        String marry = this.marry;
        String idc = edit_idc.getText().toString().trim();

        // A blank age becomes "0", so parseInt gets a number string and the PreOrderAO carries age
        // 0.
        if (TextUtils.isEmpty(age)) {
            age = "0";
        }

        preOrderAO.setRname(rname);
        preOrderAO.setIdc(idc);
        // The phone put into the PreOrderAO is the login user's uname.
        preOrderAO.setUphone(loginInfo.getUname());

        preOrderAO.setAge(Integer.parseInt(age));
        // gender and marry go in as they are, so they are null when no radio button has been
        // checked.
        preOrderAO.setGender(gender);
        preOrderAO.setMarry(marry);
        // A blank company name is stored as the literal "empty", never as "".
        if (!TextUtils.isEmpty(cname)) {
            preOrderAO.setCname(cname);
        } else {
            preOrderAO.setCname("empty");
        }
        return preOrderAO;
    }

    @Override
    public void showLoading() {
        loadingDialog.show();
    }

    @Override
    public void dismissLoading() {
        loadingDialog.dismiss();
    }

    @Override
    public void handleError(String msg) {
        ToastAlone.show(this, msg);
        // Enables submit again after onClick disabled it, so the user can retry.
        btn_submit.setEnabled(true);

    }

    @Override
    public void setPresenter(PreOrderContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showValidation(String msg) {
        ToastAlone.show(this, msg);
        // Enables submit again in the same way as handleError, after the form fails validation.
        btn_submit.setEnabled(true);

    }

    @Override
    public void handleSuccess(String msg) {
        ToastAlone.show(this, msg);
        // Opens the list of pre-orders and finishes, so back does not return to a form that was
        // already submitted.
        startActivity(new Intent(this, PreOrderListActivity.class));
        finish();
    }

    /**
     * Back button of the title bar (HealthPreorderActivityBackClick): closes the screen.
     */
    void onBackClick(View v) {
        finish();
    }

    /**
     * Date picked in the calendar dialog (HealthPreorderActivityDateSelected): shows and keeps it.
     */
    void onDateSelected(String selectedTime) {
        date_txt.setText(selectedTime);
        // The parameter shadows the field, so the field is set through this.
        this.selectedTime = selectedTime;
        // Marks the date row as selected; the row goes back to its unselected state through
        // setDateItem(false) after an agency change.
        setDateItem(true);
        calendarDialog.dismiss();
    }

    /**
     * Gender choice (HealthPreorderActivityGenderCheckedChange).
     */
    void onGenderCheckedChanged(RadioGroup group, int checkedId) {
        // checkedId is compared with each button's own id; any other id leaves gender unchanged.
        if (checkedId == rb_male.getId()) {
            gender = rb_male.getText().toString();
        } else if (checkedId == rb_female.getId()) {
            gender = rb_female.getText().toString();
        }
        // The radio groups are not covered by the text watcher, so the user-info icon is refreshed
        // here.
        updateUserInfoIcon();
    }

    /**
     * Marital status choice (HealthPreorderActivityMaritalStatusCheckedChange).
     */
    void onMaritalStatusCheckedChanged(RadioGroup group, int checkedId) {
        // Follows the same scheme as the gender choice: the checked button's label becomes marry,
        // and the user-info icon is refreshed.
        if (checkedId == rb_marryed.getId()) {
            marry = rb_marryed.getText().toString();
        } else if (checkedId == rb_single.getId()) {
            marry = rb_single.getText().toString();
        }
        updateUserInfoIcon();
    }
}
