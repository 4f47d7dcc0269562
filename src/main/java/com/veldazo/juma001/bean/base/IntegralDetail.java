/*
 * A points record with its source, description, signed change and creation time.
 */
package com.veldazo.juma001.bean.base;

import java.util.Date;

/**
 * 积分明细：来源、说明、变动值（负数为支出）和时间。
 */
public class IntegralDetail {
    private String from;
    private String desc;
    /**
     * The sign gives the direction: -50 means 50 points spent and 30 means 30 earned.
     */
    private int change;
    /**
     * May be null when no time was set.
     */
    private Date createTime;

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public int getChange() {
        return change;
    }

    public void setChange(int change) {
        this.change = change;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }
}
