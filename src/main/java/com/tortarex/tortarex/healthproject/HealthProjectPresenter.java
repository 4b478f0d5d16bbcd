/*
 * Builds a fixed in-memory list of eleven checkup packages and hands it to the view. getInstance
 * creates the presenter, which registers itself with the view and works out the base page address.
 * A later start() builds the list and delivers it at once through handleSuccess, with no network
 * or background work. Each package takes its text and image from the constructor, then gets a
 * price and a detail address built from baseUrl.
 */
package com.tortarex.tortarex.healthproject;

import android.support.annotation.NonNull;

import com.tortarex.tortarex.R;
import com.tortarex.tortarex.constant.UrlConfig;

import java.util.ArrayList;
import java.util.List;

public class HealthProjectPresenter implements HealthProjectConstract.Presenter {

    private HealthProjectConstract.View view;

    /**
     * This is worked out once, in the constructor, and ends in a slash. Each detail address is
     * this value followed directly by a page name, for example base + "/h5/setMeal/" +
     * "setMealMissA.html".
     */
    private String baseUrl;

    private HealthProjectPresenter(@NonNull HealthProjectConstract.View view) {
        this.view = view;
        // Registering here means the view already holds this presenter by the time getInstance
        // returns, before start() is ever called.
        this.view.setPresenter(this);
        this.baseUrl = UrlConfig.getBaseUrl() + "/h5/setMeal/";
    }

    @Override
    public void start() {
        // A new list of new objects is built on every call, so calling start() again hands the
        // view fresh instances rather than the earlier ones.
        view.handleSuccess(buildData());
    }

    /**
     * There is nothing to release, because start() holds no resources or pending work.
     */
    @Override
    public void stop() {

    }

    private List<HealthProject> buildData(){
        List<HealthProject> list = new ArrayList<>();

        HealthProject h1 = new HealthProject("成人综合健检A(女,未婚)","本套餐适合各类人群，对身体情况的初步筛查", R.drawable.thumb_health_project_aa);
        HealthProject h2 = new HealthProject("成人尊荣C(女,已婚)","针对肝、胆、心、胃部等器官的检查，常见肿瘤、骨质疏松以及动脉筛查", R.drawable.thumb_health_project_ac);
        HealthProject h3 = new HealthProject("E套餐(男)","涵盖多部位彩超的检查，常见肿瘤、骨质疏松以及动脉等筛查", R.drawable.thumb_health_project_ae);
        HealthProject h4 = new HealthProject("F套餐(女,未婚)","涵盖低剂量胸部CT、多部位彩超，常见肿瘤、骨质疏松以及动脉等筛查", R.drawable.thumb_health_project_af);
        HealthProject h5 = new HealthProject("H套餐(女,已婚)","拥有基因检测、低剂量胸部CT、彩超、肿瘤等高端筛查", R.drawable.thumb_health_project_ah);
        HealthProject h6 = new HealthProject("超豪华套餐(男)","拥有基因检测、对心肺、肿瘤等全身多部位高端细致筛查，你值得拥有", R.drawable.thumb_health_project_as);
        HealthProject h7 = new HealthProject("儿童套餐0-7岁","关注儿童发育期的基本检查，调整好生活习惯", R.drawable.thumb_health_project_cs);
        HealthProject h8 = new HealthProject("儿童套餐核价7-14岁","关注儿童的基本检查及微量元素的检查，调整生活习惯", R.drawable.thumb_health_project_cb);
        HealthProject h9 = new HealthProject("青少年套餐","关注青少年的基本检查，让家长更加了解孩子的成长", R.drawable.thumb_health_project_yy);
        HealthProject h10 = new HealthProject("至亲套餐(男)","针对常见身体状况的筛查，定期要做哦", R.drawable.thumb_health_project_aq);
        HealthProject h11 = new HealthProject("至爱套餐(女,已婚)","针对心、肝、血糖的初步筛查，使你更了解自己哦", R.drawable.thumb_health_project_al);

        h1.setPrice("¥3550.00");
        h2.setPrice("¥6830.00");
        h3.setPrice("¥9160.00");
        h4.setPrice("¥10790.00");
        h5.setPrice("¥14620.00");
        h6.setPrice("¥18320.00");
        h7.setPrice("¥1030.00");
        h8.setPrice("¥1500.00");
        h9.setPrice("¥2190.00");
        h10.setPrice("¥1570.00");
        h11.setPrice("¥2100.00");

        // No separator is added here, so the trailing slash in baseUrl is what joins the base and
        // the page name.
        h1.setDesUrl(baseUrl + "setMealMissA.html");
        h2.setDesUrl(baseUrl + "setMealWomenAdultC.html");
        h3.setDesUrl(baseUrl + "setMealManE.html");
        h4.setDesUrl(baseUrl + "setMealMissF.html");
        h5.setDesUrl(baseUrl + "setMealWomenH.html");
        h6.setDesUrl(baseUrl + "setMealManSuperLuxury.html");
        h7.setDesUrl(baseUrl + "setMealChild07.html");
        h8.setDesUrl(baseUrl + "setMealChild714.html");
        h9.setDesUrl(baseUrl + "setMealYoung.html");
        h10.setDesUrl(baseUrl + "setMealManCloseKin.html");
        h11.setDesUrl(baseUrl + "setMealWomenCloseLove.html");

        // The order items are added here is the order of the list passed to handleSuccess.
        list.add(h1);
        list.add(h2);
        list.add(h3);
        list.add(h4);
        list.add(h5);
        list.add(h6);
        list.add(h7);
        list.add(h8);
        list.add(h9);
        list.add(h10);
        list.add(h11);

        return list;
    }

    /**
     * Each call builds a new presenter and registers it with the given view again; no instance is
     * cached or shared.
     */
    public static HealthProjectPresenter getInstance(@NonNull HealthProjectConstract.View view){
        return new HealthProjectPresenter(view);
    }


}
