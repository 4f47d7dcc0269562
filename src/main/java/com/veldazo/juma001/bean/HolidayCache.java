/*
 * Keeps holiday records in a map keyed by day string, filled from the local database and from the
 * server. onRegister must run first because it creates the map. loadDataFromDB also raises year to
 * the newest year found, and loadHolidayFromServer requests that year, merges the reply into the
 * map and saves it to the database.
 */
package com.veldazo.juma001.bean;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.veldazo.juma001.bean.db.holiday;
import com.veldazo.juma001.config.HttpConstant;
import com.veldazo.juma001.netwrok.HttpClient;
import com.veldazo.juma001.netwrok.HttpResultHandler;
import com.veldazo.juma001.notification.patterns.Proxy;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HolidayCache extends Proxy {


    Map<String,holiday> holidayMap;

    /**
     * Starting year for the server request; loadDataFromDB only ever raises it.
     */
    int year=1973;

    @Override
    public void onRegister() {
        super.onRegister();
        holidayMap=new HashMap<String,holiday>();
    }

    @Override
    public void onRemove() {
        super.onRemove();
        holidayMap.clear();
    }

    public void loadDataFromDB(){
        List<holiday> list=DBDaoHelper.getInstance().getDaoSession().getHolidayDao().loadAll();
        for(holiday h : list){
            holidayMap.put(h.getDay(),h);
            // The text before the first "-" is read as the year, so days 2023-05-01 and 2024-10-01
            // leave year at 2024; an unparsable prefix is skipped.
            String[] parts=h.getDay().split("-");
            try{
                int curY=Integer.valueOf(parts[0]);
                if(curY>year){
                    year=curY;
                }
            }catch (Exception e){}
        }

    }

    public holiday getHoliday(String day){
        return holidayMap.get(day);
    }


    /**
     * True only for a known day whose status is not 1; days with no record are not holidays.
     */
    public boolean isHoliday(String day){
        holiday holiday=holidayMap.get(day);
        return holiday !=null && holiday.getStatus() != 1;
    }


    public String getHolidayName(String day){
        holiday holiday=holidayMap.get(day);
        return holiday==null?"" : holiday.getName();
    }


    public void loadHolidayFromServer(){

        JSONObject params=new JSONObject();
        params.put("year",year);
        HttpResultHandler httpresult=new HttpResultHandler(params,false) {
            @Override
            public void onSuccess(Object result) {
                if(result!=null){
                    List<holiday> list= JSON.parseArray(result.toString(),holiday.class);
                    for(holiday h : list){
                        holidayMap.put(h.getDay(),h);
                    }
                    DBDaoHelper.getInstance().getDaoSession().getHolidayDao().insertOrReplaceInTx(list);
                }
            }
        };
        HttpClient.getInstance().request(HttpConstant.HOLIDAY_LIST,httpresult);
    }



}
