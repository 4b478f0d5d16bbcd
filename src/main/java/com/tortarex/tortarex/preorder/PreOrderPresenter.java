/*
 * Coordinates the booking form through three sub-presenters, for products, agencies and dates.
 * Each is paired with an internal adapter view that forwards results to the form view. start sets
 * the fixed batch list and starts all three loads. Agency and product lists go straight to the
 * view. Dates are cached and reach the view, filtered by agency, only when getDisDateByAid is
 * called. preOrder reads the form's PreOrderAO, validates it and submits it only if every check
 * passes.
 */
package com.tortarex.tortarex.preorder;

import android.text.TextUtils;

import com.tortarex.libs.common.validator.IDCardValidator;
import com.tortarex.libs.logger.Log4me;
import com.tortarex.tortarex.MJAplication;
import com.tortarex.tortarex.rxutil.RxHelper;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

public class PreOrderPresenter implements PreOrderContract.Presenter {
    private PreOrderContract.View view;
    /**
     * Set by productView.setPresenter during construction, not here. agencyPresent and
     * datePresenter are set the same way by their adapters.
     */
    private ProductContract.Presenter productPresenter;
    private AgencyContract.Presenter agencyPresent;
    private DateContract.Presenter datePresenter;
    private Disposable disposableApi;
    /**
     * Stays null until the date request succeeds, and is replaced as a whole on each success.
     */
    private List<DisDate> disDateList;
    /**
     * The adapter fields below are initialised before this constructor body runs, because Java
     * runs field initialisers first, so they are non-null when passed on here.
     */
    public PreOrderPresenter(PreOrderContract.View view){
        this.view=view;
        view.setPresenter(this);
        // Each getInstance call makes the sub-presenter register itself through the adapter's
        // setPresenter. That registration is the only assignment of the three sub-presenter
        // fields.
        ProductPresenter.getInstance(productView);
        AgencyPresenter.getInstance(agencyView);
        DatePresenter.getInstance(dateView);
    }
    /**
     * Builds the fixed time slots. Each pairs a display label with a zero-padded period, for
     * example "8:30-9:00" with "08:30-09:00".
     */
    private List<Batch> creatBatchList() {
        List<Batch> batchList = new ArrayList<>();
        batchList.add(new Batch("7:30-8:15", "07:30-08:15"));
        batchList.add(new Batch("8:30-9:00", "08:30-09:00"));
        batchList.add(new Batch("9:00-9:30", "09:00-09:30"));
        batchList.add(new Batch("9:30-10:00", "09:30-10:00"));
        batchList.add(new Batch("10:00-10:30", "10:00-10:30"));
        return batchList;
    }
    /**
     * The adapters ignore the loading callbacks, so the sub-requests show no loading indicator of
     * their own. Their errors are passed through to the form view.
     */
    private ProductContract.View productView=new ProductContract.View() {
        @Override
        public void setPresenter(ProductContract.Presenter presenter) {
            productPresenter=presenter;
        }

        @Override
        public void dismissLoading() {

        }

        @Override
        public void showLoading() {

        }

        @Override
        public void handleSuccess(List<Product> data) {
            view.setProductList(data);
        }

        @Override
        public void handleError(String error) {
            view.handleError(error);
        }
    };
    private AgencyContract.View agencyView=new AgencyContract.View() {
        @Override
        public void setPresenter(AgencyContract.Presenter presenter) {
            agencyPresent=presenter;
        }

        @Override
        public void dismissLoading() {

        }

        @Override
        public void showLoading() {

        }

        @Override
        public void handleSuccess(List<Agency> data) {
            view.setAgencyList(data);

        }

        @Override
        public void handleError(String error) {
            view.handleError(error);
        }
    };
    private DateContract.View dateView=new DateContract.View() {
        @Override
        public void setPresenter(DateContract.Presenter presenter) {
            datePresenter=presenter;
        }

        @Override
        public void dismissLoading() {

        }

        @Override
        public void showLoading() {

        }

        // Only caches the dates; nothing reaches the form view until getDisDateByAid filters them.
        @Override
        public void handleSuccess(List<DisDate> data) {
            disDateList=data;

        }

        @Override
        public void handleError(String error) {
            view.handleError(error);
        }
    };
    public static PreOrderPresenter getInstance(PreOrderContract.View view){
        return new PreOrderPresenter(view);
    }
    /**
     * Returns an empty list if the dates have not arrived or no record matches aid. For records
     * with aid 1, 2, 1 and aid 1, the result holds the first and third dates, in their original
     * order.
     */
    private List<DateTime>formDate(int aid){
        List<DateTime>dataTime=new ArrayList<>();
        if (disDateList!=null){
            for (DisDate d:disDateList){
                if (d.getAid()==aid){
                    // Joda parses rdate with its ISO parser and throws IllegalArgumentException
                    // for a string it can't parse.
                    dataTime.add(new DateTime(d.getRdate()));
                }
            }
        }
        Log4me.e("aid="+aid);
        Log4me.e("dataTime="+dataTime.toString());
        return dataTime;
    }
    @Override
    public void getProduct() {
        productPresenter.start();
    }

    @Override
    public void getAgency() {
        agencyPresent.start();
    }

    @Override
    public void getDisDateByAid(int aid) {
        // Gives an empty list if called before the getDisDate request has succeeded.
        view.setDisDateList(formDate(aid));
    }

    @Override
    public void getDisDate() {
        datePresenter.start();
    }

    @Override
    public void preOrder() {
        // Takes the form's state at the moment of submission.
        PreOrderAO ao=view.getAO();
        if (!validate(ao)){
            return ;
        }
        // The form view itself is handed to RxHelper as the receiver of the submission result.
        disposableApi= RxHelper.handleApi4ResultRO(MJAplication.getApi().preOrder(ao),view);
    }
    /**
     * Checks the fields in a fixed order and stops at the first failure, so the user sees exactly
     * one message. With several fields missing, this order decides which message appears.
     */
    private boolean validate(PreOrderAO ao){
        if (TextUtils.isEmpty(ao.getAname())){
            view.showValidation("请选择预约体检中心！");
            return false;
        }
        if (TextUtils.isEmpty(ao.getPname())){
            view.showValidation("请选择预约套餐！");
            return false;
        }
        if (TextUtils.isEmpty(ao.getRdate())){
            view.showValidation("请选择预约日期！");
            return false;
        }
        if (TextUtils.isEmpty(ao.getPeriod())){
            view.showValidation("请选择预约批次！");
            return false;
        }

        if (TextUtils.isEmpty(ao.getRname())){
            view.showValidation("请填写体检人真实姓名！");
            return false;
        }
        // Messages for ID number errors come from IDCardValidator, not from this class.
        IDCardValidator idCardValidator= IDCardValidator.getValidator();
        if (!idCardValidator.isValid(ao.getIdc())){
            view.showValidation(idCardValidator.getMessage());
            return false;
        }

        int age=ao.getAge();
        // Accepts 1 through 150 inclusive. Both 0 and 151 fail.
        if (age<1||age>150){
            view.showValidation("请填写正确的年龄信息");
            return false;
        }
        if (TextUtils.isEmpty(ao.getGender())){
            view.showValidation("请选择性别！");
            return false;
        }
        if (TextUtils.isEmpty(ao.getMarry())){
            view.showValidation("请选择婚否！");
            return false;
        }
        return true;
    }

    @Override
    public void start() {
        // The batch list is set directly, while agencies, products and dates arrive later through
        // their adapters.
        view.setBatchList(creatBatchList());
        getAgency();
        getProduct();
        getDisDate();
    }

    @Override
    public void stop() {
        // Only the submit subscription may still be null, when preOrder never passed validation.
        // The three sub-presenters were all set during construction.
        if (disposableApi!=null){
            disposableApi.dispose();
        }
        productPresenter.stop();
        agencyPresent.stop();
        datePresenter.stop();
    }
}
