/*
 * Baidu location callback that keeps the latest non-null fix; a null callback keeps the previous
 * one, and getLocation returns null before any fix.
 */
package com.veldazo.juma001.bean;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;

public class LocationListener implements BDLocationListener {

    private BDLocation location;

    public BDLocation getLocation(){
        return location;
    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        if (location != null) {
            this.location = location;
        }
    }



}
