package com.veldazo.juma001.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * A province of template/city.json: name p and its cities c.
 */
public class Province {

    private String p;
    /**
     * Starts as an empty list, so getC() is only null if setC was given null.
     */
    private List<City> c = new ArrayList<City>();

    public String getP() {
        return p;
    }

    public void setP(String p) {
        this.p = p;
    }

    public List<City> getC() {
        return c;
    }

    public void setC(List<City> c) {
        this.c = c;
    }
}
