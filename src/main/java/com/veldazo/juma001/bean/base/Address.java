package com.veldazo.juma001.bean.base;

/**
 * A delivery address of the user (User.addressList): which one is the default and which one is
 * chosen for the current order.
 */
public class Address {

    private long id;
    /**
     * The read method isDefault() and the write method setIsDefault() name different bean
     * properties ("default" and "isDefault"). This matters to reflection-based mappers.
     */
    private boolean isDefault;
    private boolean isChoosed;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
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
