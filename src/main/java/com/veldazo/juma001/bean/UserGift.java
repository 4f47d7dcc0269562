/*
 * A prize entry kept as public fields, with no accessors.
 */
package com.veldazo.juma001.bean;

import java.util.Date;

/**
 * 用户奖品（我的奖品列表的一项）。status：0 未兑换，1 已兑换，2 未到兑换时间，3 已过期。
 */
public class UserGift {
    public String img;
    public String name;
    public String desc;
    public Date endTime;
    public String code;
    /**
     * Holds a code from 0 to 3; any other value falls outside the documented states.
     */
    public int status;

    public UserGift() {
    }
}
