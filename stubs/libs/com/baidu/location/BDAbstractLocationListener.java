package com.baidu.location;

/**
 * Stand-in for the Baidu location SDK's BDAbstractLocationListener: receives each fix of a
 * LocationClient, on the main thread.
 */
public abstract class BDAbstractLocationListener {
    public abstract void onReceiveLocation(BDLocation location);
}
