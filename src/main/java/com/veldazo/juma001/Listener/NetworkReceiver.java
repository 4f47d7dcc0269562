/*
 * Watches connectivity broadcasts and shows a toast only when the device moves between having and
 * lacking a mobile or Wi-Fi connection. The last known state is kept in a static flag that
 * isNetConnect() exposes.
 */
package com.veldazo.juma001.Listener;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.veldazo.juma001.R;
import com.veldazo.juma001.widget.JumaToast;

public class NetworkReceiver extends BroadcastReceiver {

    /**
     * Starts true, so a first broadcast while connected shows nothing. Being static, it is shared
     * by all receiver instances.
     */
    static boolean isNetConnect=true;

    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager mConnectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mobNetInfo = mConnectivityManager
                .getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        NetworkInfo wifiNetInfo = mConnectivityManager
                .getNetworkInfo(ConnectivityManager.TYPE_WIFI);


        synchronized (this){
            // a network type the device lacks counts as not connected
            if ((mobNetInfo == null || !mobNetInfo.isConnected())
                    && (wifiNetInfo == null || !wifiNetInfo.isConnected())) {
                // Toasts only on a change of state, so repeated disconnected broadcasts stay
                // silent until a connection returns.
                if(isNetConnect){
                    JumaToast.showText(context,context.getString(R.string.network_is_not_connect), JumaToast.LENGTH_SHORT);
                    isNetConnect=false;
                }
            } else {
                if(!isNetConnect){
                    JumaToast.showText(context,context.getString(R.string.network_is_connect),JumaToast.LENGTH_SHORT);
                    isNetConnect=true;
                }
            }
        }
    }


    public static boolean isNetConnect(){
        return isNetConnect;
    }

}
