/*
 * Singleton around a Baidu LocationClient. getInstance builds and configures the client once, and
 * startLocation and stopLocation control it. The latest fix from LocationListener feeds the place,
 * coordinate and distance helpers, which fall back to empty strings or fixed coordinates before
 * any fix arrives.
 */
package com.veldazo.juma001.bean;

import android.content.Context;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

public class LocationManager {

    static Context context;
    static LocationManager instance;

    LocationClient mLocClient;
    int interval=1800000;
    LocationListener locationListener=new LocationListener();

    private static final double PI = Math.PI;
    private static final double R = 6371229;

    /**
     * setContext must be called before the first call here, because initLocation runs once and
     * passes the static context to the LocationClient.
     */
    public static LocationManager getInstance(){

        if(instance==null){
            instance=new LocationManager();
            instance.initLocation();
        }
        return instance;
    }

    public static void setContext(Context _context){
        context=_context;
    }


    private void initLocation(){
        mLocClient = new LocationClient(context);
        mLocClient.registerLocationListener(locationListener);

        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        option.setCoorType("gcj02");
        option.setScanSpan(10);
        option.setIsNeedAddress(true);
        option.setOpenGps(true);
        option.setLocationNotify(true);
        option.setIgnoreKillProcess(true);
        option.setEnableSimulateGps(false);
        option.setIsNeedLocationDescribe(true);
        option.setIsNeedLocationPoiList(true);
        mLocClient.setLocOption(option);

    }




    public void startLocation(){
        // Both start and stop check isStarted first, so repeated calls have no extra effect.
        if(mLocClient!=null && !mLocClient.isStarted()){
            mLocClient.start();
        }
    }

    public void stopLocation(){
        if(mLocClient!=null && mLocClient.isStarted()){
            mLocClient.stop();
        }
    }

    public BDLocation getLocation(){
        return locationListener.getLocation();
    }


    public String getProvince(){
        if(getLocation()!=null){
          String province=getLocation().getProvince();
          if(province!=null){
              // replace removes every occurrence of the character, not only a trailing one.
              return province.replace("省","").replace("市","");
          }else{
              return "";
          }
        }
        return "";
    }


    public String getCity(){

        if(getLocation()!=null){
            String city=getLocation().getCity();
            if(city!=null){
                return city.replace("市","");
            }else{
                return "";
            }
        }
        return "";

    }



    public String getCounty(){
        if(getLocation()!=null){
            // Unlike the province and city, the district is returned exactly as the SDK gives it.
            return getLocation().getDistrict();
        }
        return "";

    }


    public String getDetailLocation(){
        // When the province is one of the four names listed below it is left out, so only the city
        // and county are joined; the parts are joined with no separators.
        StringBuilder stringBuilder=new StringBuilder();
        String p= getProvince();
        // municipalities repeat the same name as province and city
        if(!p.matches("北京|天津|重庆|上海")){
            stringBuilder.append(p);
        }
        stringBuilder.append(getCity());
        stringBuilder.append(getCounty());
        return stringBuilder.toString();
    }


    public double getLongitude(){
        if(getLocation()!=null){
            return getLocation().getLongitude();
        }
        else{
            // Fixed fallback longitude used until a fix arrives; getLatitude does the same for
            // latitude.
            return 116.44552561;
        }

    }

    public double getLatitude(){
        if(getLocation()!=null){
            return getLocation().getLatitude();
        }
        else{
            return 39.92256694;
        }

    }

    /**获取两点间距离
     */
    public double getDistance(double longt1, double lat1, double longt2,
                              double lat2) {
        // Flat approximation: the longitude difference is scaled by the cosine of the mean
        // latitude, both differences are turned from degrees into arc length on radius R, and
        // hypot combines them. For example, two points on the equator one degree apart give about
        // 111199, in the unit of R.
        double x, y;
        x = (longt2 - longt1) * PI * R
                * Math.cos(((lat1+lat2)/2) * PI / 180) / 180;
        y = (lat2 - lat1) * PI * R / 180;
        return Math.hypot(x, y);
    }


    /**
     * Measures from the current fix, or from the fallback coordinates when there is none.
     */
    public double getUserDistance(double longt2,double lat2){
        return getDistance(getLongitude(),getLatitude(),longt2,lat2);
    }


}
