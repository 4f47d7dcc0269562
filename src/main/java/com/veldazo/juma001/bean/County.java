package com.veldazo.juma001.bean;

/**
 * A district of template/city.json: name s.
 */
public class County {

    /**
     * Holds the value stored under key s in city.json.
     */
    private String s;

    public String getS() {
        return s;
    }

    public void setS(String s) {
        this.s = s;
    }
}
