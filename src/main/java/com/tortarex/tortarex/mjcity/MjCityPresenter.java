/*
 * Supplies a fixed list of three MjCity entries to its view, built locally with no network call.
 * The private constructor binds itself to the view through setPresenter and computes a base URL
 * once. buildData appends page names to that URL. start pushes a fresh list through handleSuccess,
 * and stop does nothing.
 */
package com.tortarex.tortarex.mjcity;

import android.support.annotation.NonNull;

import com.tortarex.tortarex.R;
import com.tortarex.tortarex.constant.UrlConfig;

import java.util.ArrayList;
import java.util.List;

public class MjCityPresenter implements MjCityConstract.Presenter {
    private MjCityConstract.View view;
    private String baseUrl;
    /**
     * Registering with the view first lets the view call start. baseUrl must be set here because
     * buildData reads it.
     */
    private MjCityPresenter(@NonNull MjCityConstract.View view){
        this.view=view;
        view.setPresenter(this);
        baseUrl= UrlConfig.getBaseUrl()+"/h5/mzCity/";
    }
    /**
     * Each entry gets a name, address, phone, drawable, detail page under baseUrl and map
     * coordinates in decimal degrees.
     */
    private List<MjCity> buildData(){
        List<MjCity> list=new ArrayList<>();
        MjCity bj=new MjCity();
        bj.setName("示例体检中心一");
        bj.setAdrress("示例市示例区示例路1号");
        bj.setPhone("000-00000001");
        bj.setImgSrc(R.drawable.img_city_bj);
        bj.setDesUrl(baseUrl+"cityBeiJing.html");
        bj.setLatitude(39.909216);
        bj.setLongitude(116.416861);
        MjCity sh=new MjCity();
        sh.setName("示例体检中心二");
        sh.setAdrress("示例市示例区示例路2号");
        sh.setPhone("000-00000002");
        sh.setImgSrc(R.drawable.img_city_sh);
        sh.setDesUrl(baseUrl+"cityShangHai.html");
        sh.setLatitude(31.198008);
        sh.setLongitude(121.396028);
        MjCity sx=new MjCity();
        sx.setName("示例体检中心三");
        sx.setAdrress("示例市示例区示例路3号");
        sx.setPhone("000-00000003");
        sx.setImgSrc(R.drawable.img_city_sx);
        sx.setDesUrl(baseUrl+"cityShaoXing.html");
        sx.setLatitude(30.033578);
        sx.setLongitude(120.582315);
        // Insertion order, not construction order, sets the list order: sh first, then bj, then
        // sx.
        list.add(sh);
        list.add(bj);
        list.add(sx);
        return list;
    }
    public static MjCityPresenter getInstance(@NonNull MjCityConstract.View view){
        return new MjCityPresenter(view);
    }
    @Override
    public void start() {
        // Each start builds a new list, so two starts never hand the view the same list instance.
        view.handleSuccess(buildData());
    }

    @Override
    public void stop() {

    }
}
