package com.veldazo.juma001.bean.base;

/**
 * 用户的收货地址。
 */
public class Address {

    private long id;
    /* 是否默认地址 */
    private boolean isDefault;
    /* 是否当前选中 */
    private boolean isChoosed;

    public long getId() {
        return id;
    }

    public boolean isDefault() {
        return isDefault;
    }

    public void setIsDefault(boolean isDefault) {
        this.isDefault = isDefault;
    }

    public void setIsChoosed(boolean isChoosed) {
        this.isChoosed = isChoosed;
    }
}
