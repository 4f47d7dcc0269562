/*
 * Wraps a list of Province entries that starts empty, not null; the setter replaces the list
 * reference.
 */
package com.veldazo.juma001.bean;

import java.util.ArrayList;
import java.util.List;

public class CityList {

    private List<Province> citylist=new ArrayList<Province>();

    public List<Province> getCitylist() {
        return citylist;
    }

    public void setCitylist(List<Province> citylist) {
        this.citylist = citylist;
    }
}
