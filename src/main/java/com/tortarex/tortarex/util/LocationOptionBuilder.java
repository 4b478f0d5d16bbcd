/*
 * Collects Baidu location client settings through chained setters, each returning the builder, and
 * build copies all twelve into a new LocationClientOption. Settings never set are passed on as
 * Java defaults (null, false or 0), so they replace whatever the option's constructor had set. The
 * builder keeps its values after build, so it can be reused for more options.
 */
package com.tortarex.tortarex.util;

import com.baidu.location.LocationClientOption;

public class LocationOptionBuilder {
    /**
     * Stays null unless locationMode is called, and that null is passed on to setLocationMode.
     */
    private LocationClientOption.LocationMode locationMode;
    private boolean needAddress;
    /**
     * Handed to setCoorType as given; it is null if coorType was never called.
     */
    private String coorType;
    /**
     * Passed to setScanSpan unchanged; nothing here checks its range.
     */
    private int scanSpan;
    private boolean openGps;
    private boolean locationNotify;
    private boolean ignoreKillProcess;
    private boolean ignoreCacheException;
    /**
     * Passed to setWifiCacheTimeOut as it is; it stays 0 unless wifiCacheTimeOut is called.
     */
    private int wifiCacheTimeOut;
    private boolean enableSimulateGps;
    private boolean needLocationDescribe;
    private boolean needLocationPoiList;

    /**
     * Each call returns a fresh option, and changing the builder afterwards does not affect
     * options already built.
     */
    public LocationClientOption build() {
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(locationMode);
        option.setIsNeedAddress(needAddress);
        option.setCoorType(coorType);
        option.setScanSpan(scanSpan);
        option.setOpenGps(openGps);
        option.setLocationNotify(locationNotify);
        option.setIgnoreKillProcess(ignoreKillProcess);
        option.SetIgnoreCacheException(ignoreCacheException);
        option.setWifiCacheTimeOut(wifiCacheTimeOut);
        option.setEnableSimulateGps(enableSimulateGps);
        option.setIsNeedLocationDescribe(needLocationDescribe);
        option.setIsNeedLocationPoiList(needLocationPoiList);
        return option;
    }

    public LocationOptionBuilder coorType(String coorType) {
        this.coorType = coorType;
        return this;
    }

    public LocationOptionBuilder enableSimulateGps(boolean enableSimulateGps) {
        this.enableSimulateGps = enableSimulateGps;
        return this;
    }

    public LocationOptionBuilder ignoreCacheException(boolean ignoreCacheException) {
        this.ignoreCacheException = ignoreCacheException;
        return this;
    }

    public LocationOptionBuilder ignoreKillProcess(boolean ignoreKillProcess) {
        this.ignoreKillProcess = ignoreKillProcess;
        return this;
    }

    public LocationOptionBuilder locationMode(LocationClientOption.LocationMode locationMode) {
        this.locationMode = locationMode;
        return this;
    }

    public LocationOptionBuilder locationNotify(boolean locationNotify) {
        this.locationNotify = locationNotify;
        return this;
    }

    public LocationOptionBuilder needAddress(boolean needAddress) {
        this.needAddress = needAddress;
        return this;
    }

    public LocationOptionBuilder needLocationDescribe(boolean needLocationDescribe) {
        this.needLocationDescribe = needLocationDescribe;
        return this;
    }

    public LocationOptionBuilder needLocationPoiList(boolean needLocationPoiList) {
        this.needLocationPoiList = needLocationPoiList;
        return this;
    }

    public LocationOptionBuilder openGps(boolean openGps) {
        this.openGps = openGps;
        return this;
    }

    public LocationOptionBuilder scanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
        return this;
    }

    public LocationOptionBuilder wifiCacheTimeOut(int wifiCacheTimeOut) {
        this.wifiCacheTimeOut = wifiCacheTimeOut;
        return this;
    }
}
