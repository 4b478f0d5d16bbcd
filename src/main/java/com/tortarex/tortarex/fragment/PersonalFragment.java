/*
 * Personal-center screen: a set of menu rows that each open another activity, plus a header that
 * shows the logged-in user's real name. onCreateView inflates the layout and wires six views to
 * small click classes that forward to the matching on…Click method here, and each of those only
 * starts its activity. onResume reads the stored user from LoginDataHelp again every time, so a
 * name changed on another screen shows up when the fragment comes back.
 */
package com.tortarex.tortarex.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tortarex.tortarex.R;
import com.tortarex.tortarex.activity.ComInfoActivity;
import com.tortarex.tortarex.activity.CommonProblemsActivity;
import com.tortarex.tortarex.activity.PreOrderListActivity;
import com.tortarex.tortarex.activity.ReportActivity;
import com.tortarex.tortarex.activity.SettingActivity;
import com.tortarex.tortarex.activity.UserInfoActivity;
import com.tortarex.tortarex.userhall.login.LoginDataHelp;
import com.tortarex.tortarex.userhall.login.User;

/**
 * A simple {@link Fragment} subclass showing the personal center.
 */
public class PersonalFragment extends Fragment {

    private static final String TAG = "PersonalFragment";

    private View rootView;

    /**
     * Set to the hosting activity in onCreate, while the click handlers use getContext().
     */
    private Context context;


    private LinearLayout liner_my_report;//my相关

    private LinearLayout liner_my_order;

    private LinearLayout liner_personal_detail;

    private LinearLayout liner_my_apply;

    private LinearLayout liner_common_problems;



    private LinearLayout liner_setting;


    private TextView user_name;


    private ImageView touxiang;
    private RelativeLayout user_info;



    /**
     * Cleared in onDetach so the fragment keeps no listener reference after it leaves its
     * activity.
     */
    private OnFragmentPersonalListener mListener;

    public PersonalFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_personal, container, false);

        setListener();
        initView();
        return rootView;
    }

    private void setListener() {

    }

    private void initView() {

        liner_my_report = (LinearLayout) rootView.findViewById(R.id.liner_my_report);
        liner_my_report.setOnClickListener(new PersonalFragmentReportClick(this));


        liner_my_order = (LinearLayout) rootView.findViewById(R.id.liner_my_order);
        liner_my_order.setOnClickListener(new PersonalFragmentOrderClick(this));

        liner_my_apply = (LinearLayout) rootView.findViewById(R.id.liner_my_apply);
        liner_my_apply.setOnClickListener(new PersonalFragmentComInfoClick(this));

        liner_common_problems = (LinearLayout) rootView.findViewById(R.id.liner_common_problems);
        liner_common_problems.setOnClickListener(new PersonalFragmentCommonProblemsClick(this));

        liner_setting = (LinearLayout) rootView.findViewById(R.id.liner_setting);
        liner_setting.setOnClickListener(new PersonalFragmentSettingClick(this));

        user_info = (RelativeLayout) rootView.findViewById(R.id.user_info);
        user_info.setOnClickListener(new PersonalFragmentUserInfoClick(this));

        // Found here so that refreshData, which runs in onResume after onCreateView, has a
        // non-null view to write into.
        user_name = (TextView) rootView.findViewById(R.id.user_name);


    }

    /**
     * liner_my_report's click, registered through PersonalFragmentReportClick.
     */
    void onMyReportClick(View view) {
        // Each of these handlers starts its target activity without extras, leaving the target to
        // load its own data.
        startActivity(new Intent(getContext(), ReportActivity.class));
    }

    /**
     * liner_my_order's click, registered through PersonalFragmentOrderClick.
     */
    void onMyOrderClick(View view) {
        startActivity(new Intent(getContext(), PreOrderListActivity.class));
    }

    /**
     * liner_my_apply's click, registered through PersonalFragmentComInfoClick.
     */
    void onComInfoClick(View view) {
        startActivity(new Intent(getContext(), ComInfoActivity.class));
    }

    /**
     * liner_common_problems's click, registered through PersonalFragmentCommonProblemsClick.
     */
    void onCommonProblemsClick(View view) {
        startActivity(new Intent(getContext(), CommonProblemsActivity.class));
    }

    /**
     * liner_setting's click, registered through PersonalFragmentSettingClick.
     */
    void onSettingClick(View view) {
        startActivity(new Intent(getContext(), SettingActivity.class));
    }

    /**
     * user_info's click, registered through PersonalFragmentUserInfoClick.
     */
    void onUserInfoClick(View view) {
        startActivity(new Intent(getContext(), UserInfoActivity.class));
    }


    @Override
    public void onResume() {
        super.onResume();
        refreshData();
    }

    /**
     * TextUtils.isEmpty treats null and "" as empty, so a missing user or a blank name shows the
     * fixed placeholder, while a name of only spaces is shown as it is.
     */
    private void refreshData(){
        User user = LoginDataHelp.getLoginUser();
        if (null != user && !TextUtils.isEmpty(user.getRname())){
            user_name.setText(user.getRname());
        } else {
            user_name.setText("未知");
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    /**
     * Callback for interaction events of this fragment.
     */
    public interface OnFragmentPersonalListener {
        void onFragmentPersonalaction(Uri uri);
    }
}
