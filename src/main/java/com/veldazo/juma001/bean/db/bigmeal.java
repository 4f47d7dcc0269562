/*
 * Holds one BIGMEAL row. It has a nullable Long id that bigmealDao sets after insert, and nullable
 * name, img and desc strings. It also has three int fields, effective, status and orderby, which
 * the table stores as NOT NULL and which start at 0 on a new object.
 */
package com.veldazo.juma001.bean.db;

/**
 * Entity mapped to table "BIGMEAL".
 */
public class bigmeal {

    private Long id;
    private String name;
    private String img;
    private String desc;
    private int effective;
    private int status;
    private int orderby;

    public bigmeal() {
    }

    public bigmeal(Long id) {
        this.id = id;
    }

    /**
     * The arguments must stay in column order, because bigmealDao.readEntity passes the cursor
     * values to this constructor by position.
     */
    public bigmeal(Long id, String name, String img, String desc, int effective, int status, int orderby) {
        this.id = id;
        this.name = name;
        this.img = img;
        this.desc = desc;
        this.effective = effective;
        this.status = status;
        this.orderby = orderby;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public int getEffective() {
        return effective;
    }

    public void setEffective(int effective) {
        this.effective = effective;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getOrderby() {
        return orderby;
    }

    public void setOrderby(int orderby) {
        this.orderby = orderby;
    }

}
