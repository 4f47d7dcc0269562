// Stand-in for the Baidu location SDK callback com.baidu.location.BDLocationListener.
package com.baidu.location;

/** Told each location fix a started LocationClient makes. */
public interface BDLocationListener {

    void onReceiveLocation(BDLocation location);
}
