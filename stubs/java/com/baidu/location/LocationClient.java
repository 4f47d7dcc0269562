// Stand-in for the Baidu location SDK client com.baidu.location.LocationClient: a fake device position.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Once started, reports one BDLocation to the registered listeners, posted on the main looper.
 * The fix comes from System properties (with defaults):
 * baidu.location.province (广东省), baidu.location.city (深圳市), baidu.location.district (南山区),
 * baidu.location.latitude (22.5333), baidu.location.longitude (113.9304).
 */
public class LocationClient {

    private final List<BDLocationListener> listeners = new ArrayList<>();
    private boolean started;

    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    /**
     * The option is ignored; the real client uses it, e.g. repeating fixes every scanSpan.
     */
    public void setLocOption(LocationClientOption option) {
    }

    public boolean isStarted() {
        return started;
    }

    public void start() {
        started = true;
        final BDLocation location = new BDLocation(
                System.getProperty("baidu.location.province", "广东省"),
                System.getProperty("baidu.location.city", "深圳市"),
                System.getProperty("baidu.location.district", "南山区"),
                Double.parseDouble(System.getProperty("baidu.location.latitude", "22.5333")),
                Double.parseDouble(System.getProperty("baidu.location.longitude", "113.9304")));
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!started) {
                    return;
                }
                for (BDLocationListener listener : new ArrayList<>(listeners)) {
                    listener.onReceiveLocation(location);
                }
            }
        });
    }

    public void stop() {
        started = false;
    }
}
