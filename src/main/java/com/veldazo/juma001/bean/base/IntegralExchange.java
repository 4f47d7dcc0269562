/*
 * A points exchange record with the gift name, code, image, start time and isGift state.
 */
package com.veldazo.juma001.bean.base;

import java.util.Date;

/**
 * 积分兑换记录。isGift：实物物品是否领取，0 否，1 是，2 非实物。
 */
public class IntegralExchange {
    private String gname;
    private String code;
    private String gimg;
    /**
     * Stays null unless set.
     */
    private Date startTime;
    /**
     * Holds 0, 1 or 2 as described above. Values outside these are not handled in this class.
     */
    private int isGift;

    public String getGname() {
        return gname;
    }

    public void setGname(String gname) {
        this.gname = gname;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getGimg() {
        return gimg;
    }

    public void setGimg(String gimg) {
        this.gimg = gimg;
    }

    public Date getStartTime() {
        return startTime;
    }

    public void setStartTime(Date startTime) {
        this.startTime = startTime;
    }

    public int getIsGift() {
        return isGift;
    }

    public void setIsGift(int isGift) {
        this.isGift = isGift;
    }
}
