/*
 * Filter panel with three single-choice groups: city, age and gender. Each option is a TextView
 * whose selected state marks the choice. Option taps go through onClick to setCityAction,
 * setAgeAction or setGenderAction. Each of these deselects its whole group, selects the tapped
 * view, and stores that view's text in city, age or gender, which the getters return. The
 * location, confirm and reset buttons call the Builder's listeners, and reset first clears all
 * three groups. Every view is looked up in onCreate, so the getters return empty strings until the
 * dialog has been shown and a choice made.
 */
package com.tortarex.tortarex.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tortarex.tortarex.R;

public class RightFilterDialog extends Dialog implements View.OnClickListener {


    /**
     * Read in onCreate and again on each out_window and reset click, so later changes to it still
     * apply to those clicks.
     */
    private Builder builder;
    private RelativeLayout container;
    private Button btn_location;
    private Button confirm;
    private Button reset;

    private LinearLayout out_window;
    private LinearLayout address_group;
    private LinearLayout age_group;
    private LinearLayout gender_group;

    private TextView cb_location;
    private TextView rb_sh;
    private TextView rb_bj;
    private TextView rb_sx;

    private TextView cb_child;
    private TextView rb_my;
    private TextView rb_mo;
    private TextView rb_ys;

    private TextView rb_male;
    private TextView rb_female;

    /**
     * Each holds the text of the selected option in its group, or stays empty when nothing is
     * chosen or after a reset.
     */
    private String city = "";
    private String age = "";
    private String gender = "";
    /**
     * The located city, kept for a dialog that was never shown.
     */
    private String locationTxt;

    private RightFilterDialog(@NonNull Builder builder, @StyleRes int themeResId) {
        super(builder.activity, themeResId);
        this.builder = builder;
    }

    public static Builder getBuilder(Activity activity) {
        return new Builder(activity);
    }

    /**
     * Uses the builder's activity to get the display width and applies it while keeping the
     * window's height. For example, a 1080-pixel-wide display gives a 1080-pixel-wide panel.
     */
    private void resetWindowLayout() {
        Window dialogWindow = getWindow();
        DisplayMetrics metrics = new DisplayMetrics(); //获取屏幕尺寸
        builder.activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        WindowManager.LayoutParams wlp = dialogWindow.getAttributes();
        dialogWindow.setLayout(metrics.widthPixels, wlp.height);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // All view fields stay null until the first show; a location set before then is kept in
        // locationTxt and shown here.
        super.onCreate(savedInstanceState);//必须写,初始化Dialog
        setContentView(View.inflate(getContext(), R.layout.dialog_right_filter, null));
        resetWindowLayout();

        out_window = (LinearLayout) findViewById(R.id.out_window);
        address_group = (LinearLayout) findViewById(R.id.address_group);
        age_group = (LinearLayout) findViewById(R.id.age_group);
        gender_group = (LinearLayout) findViewById(R.id.gender_group);

        cb_location = (TextView) findViewById(R.id.cb_location);
        if (locationTxt != null) {
            cb_location.setText(locationTxt);
        }
        cb_child = (TextView) findViewById(R.id.cb_child);
        rb_sh = (TextView) findViewById(R.id.rb_sh);
        rb_bj = (TextView) findViewById(R.id.rb_bj);
        rb_sx = (TextView) findViewById(R.id.rb_sx);
        rb_my = (TextView) findViewById(R.id.rb_my);
        rb_mo = (TextView) findViewById(R.id.rb_mo);
        rb_ys = (TextView) findViewById(R.id.rb_ys);
        rb_male = (TextView) findViewById(R.id.rb_male);
        rb_female = (TextView) findViewById(R.id.rb_female);

        btn_location = (Button) findViewById(R.id.btn_location);
        confirm = (Button) findViewById(R.id.confirm);
        reset = (Button) findViewById(R.id.reset);
        out_window.setOnClickListener(new RightFilterDialogOutWindowClick(this));

        // All ten option views share this dialog as their listener, so onClick tells them apart by
        // view id.
        cb_location.setOnClickListener(this);
        rb_sh.setOnClickListener(this);
        rb_bj.setOnClickListener(this);
        rb_sx.setOnClickListener(this);
        cb_child.setOnClickListener(this);
        rb_my.setOnClickListener(this);
        rb_mo.setOnClickListener(this);
        rb_ys.setOnClickListener(this);
        rb_male.setOnClickListener(this);
        rb_female.setOnClickListener(this);

        if (builder.onGetLocation != null) {
            btn_location.setOnClickListener(builder.onGetLocation);
        }
        // The confirm listener receives only the clicked button. The chosen values are available
        // through getCity, getAge and getGender.
        if (builder.onConfirm != null) {
            confirm.setOnClickListener(builder.onConfirm);
        }
        if (builder.onReSet != null) {
            reset.setOnClickListener(builder.onReSet);
        }
        // clears all selections, then forwards to the caller's reset listener
        reset.setOnClickListener(new RightFilterDialogResetClick(this));

    }

    /**
     * out_window's click, registered through RightFilterDialogOutWindowClick.
     */
    void onOutWindowClick(View v) {
        // With cancelTouchout false, the default, taps on out_window do nothing.
        if (builder.cancelTouchout) {
            dismiss();
        }
    }

    /**
     * reset's click, registered through RightFilterDialogResetClick.
     */
    void onResetClick(View v) {
        // The groups are cleared before the caller's listener runs, so that listener already sees
        // empty city, age and gender.
        setGenderAction(0);
        setAgeAction(0);
        setCityAction(0);
        if (builder.onReSet != null) {
            builder.onReSet.onClick(v);
        }
    }

    /**
     * Deselects all four city views, then selects the one matching id and copies its text into
     * city. An id of 0 clears city and returns, which works because generated resource ids are
     * never 0. An id from another group reaches default, leaving every view deselected and city
     * unchanged. For example, for rb_bj all four are cleared, rb_bj is selected, and city becomes
     * rb_bj's text.
     */
    private void setCityAction(int id) {
        cb_location.setSelected(false);
        rb_sh.setSelected(false);
        rb_bj.setSelected(false);
        rb_sx.setSelected(false);
        switch (id) {
            case 0:
                city = "";
                return;
            case R.id.cb_location:
                cb_location.setSelected(true);
                // Copies whatever setLocationTxt last put in cb_location at the moment of the tap.
                city = cb_location.getText().toString();
                break;
            case R.id.rb_sh:
                rb_sh.setSelected(true);
                city = rb_sh.getText().toString();
                break;
            case R.id.rb_bj:
                rb_bj.setSelected(true);
                city = rb_bj.getText().toString();
                break;
            case R.id.rb_sx:
                rb_sx.setSelected(true);
                city = rb_sx.getText().toString();
                break;
            default:
                break;
        }
    }

    /**
     * Same scheme as the city group, here over cb_child, rb_my, rb_mo and rb_ys. 0 clears age, and
     * an unknown id leaves all four deselected with age unchanged.
     */
    private void setAgeAction(int id) {
        cb_child.setSelected(false);
        rb_my.setSelected(false);
        rb_mo.setSelected(false);
        rb_ys.setSelected(false);
        switch (id) {
            case 0:
                age = "";
                return;
            case R.id.rb_my:
                rb_my.setSelected(true);
                age = rb_my.getText().toString();
                break;
            case R.id.rb_mo:
                rb_mo.setSelected(true);
                age = rb_mo.getText().toString();
                break;
            case R.id.rb_ys:
                rb_ys.setSelected(true);
                age = rb_ys.getText().toString();
                break;
            case R.id.cb_child:
                cb_child.setSelected(true);
                age = cb_child.getText().toString();
                break;
            default:
                break;
        }
    }

    /**
     * Only two options: rb_female and rb_male are both cleared, then one is selected. 0 empties
     * gender.
     */
    private void setGenderAction(int id) {
        rb_female.setSelected(false);
        rb_male.setSelected(false);
        switch (id) {
            case 0:
                gender = "";
                return;
            case R.id.rb_male:
                rb_male.setSelected(true);
                gender = rb_male.getText().toString();
                break;
            case R.id.rb_female:
                rb_female.setSelected(true);
                gender = rb_female.getText().toString();
                break;
            default:
                break;
        }
    }

    /**
     * Changing the text does not touch the selection or city, even when cb_location is already
     * selected; city only changes on the next tap.
     */
    public void setLocationTxt(String txt) {
        locationTxt = txt;
        if (cb_location != null) {
            cb_location.setText(txt);
        }
    }

    /**
     * Empty until an option in the city group is tapped.
     */
    public String getCity() {
        return city;
    }

    public String getAge() {
        return age;
    }

    public String getGender() {
        return gender;
    }

    @Override
    public void onClick(View v) {
        // Tapping an option that is already selected selects it again rather than toggling it off,
        // so only reset empties a group. Any unlisted id falls through and does nothing.
        switch (v.getId()) {
            case R.id.rb_male:
                setGenderAction(R.id.rb_male);
                break;
            case R.id.rb_female:
                setGenderAction(R.id.rb_female);
                break;
            case R.id.cb_location:
                setCityAction(R.id.cb_location);
                break;
            case R.id.rb_sh:
                setCityAction(R.id.rb_sh);
                break;
            case R.id.rb_bj:
                setCityAction(R.id.rb_bj);
                break;
            case R.id.rb_sx:
                setCityAction(R.id.rb_sx);
                break;
            case R.id.rb_my:
                setAgeAction(R.id.rb_my);
                break;
            case R.id.rb_mo:
                setAgeAction(R.id.rb_mo);
                break;
            case R.id.rb_ys:
                setAgeAction(R.id.rb_ys);
                break;
            case R.id.cb_child:
                setAgeAction(R.id.cb_child);
                break;
        }
    }

    /**
     * Every listener is optional. The dialog keeps this Builder and reads cancelTouchout and
     * onReSet at click time, so values set before a click still apply.
     */
    public static final class Builder {
        private Activity activity;

        private boolean cancelTouchout;


        private View.OnClickListener onGetLocation;
        private View.OnClickListener onConfirm;
        private View.OnClickListener onReSet;


        public Builder(Activity activity) {
            this.activity = activity;
        }


        public RightFilterDialog build() {
            // Builds with the RightDialog style. Views are created later, on the first show.
            return new RightFilterDialog(this, R.style.RightDialog);
        }

        public Builder cancelTouchout(boolean val) {
            cancelTouchout = val;
            return this;
        }


        public Builder onGetLocation(View.OnClickListener listener) {
            onGetLocation = listener;
            return this;
        }

        public Builder onConfirm(View.OnClickListener listener) {
            onConfirm = listener;
            return this;
        }

        public Builder onReSet(View.OnClickListener listener) {
            onReSet = listener;
            return this;
        }


    }


}
