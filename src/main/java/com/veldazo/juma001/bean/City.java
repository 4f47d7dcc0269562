package com.veldazo.juma001.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * A city of template/city.json: name n and its districts a.
 */
public class City {

    private String n;
    /**
     * Starts as an empty list, so getA() is only null if setA was given null.
     */
    private List<County> a = new ArrayList<County>();

    public String getN() {
        return n;
    }

    public void setN(String n) {
        this.n = n;
    }

    public List<County> getA() {
        return a;
    }

    public void setA(List<County> a) {
        this.a = a;
    }
}
