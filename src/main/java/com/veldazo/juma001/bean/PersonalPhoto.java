/*
 * Describes one cell of the photo wall by type, with either a drawable resource id or an image
 * URL.
 */
package com.veldazo.juma001.bean;

/**
 * 个人资料里照片墙的一格：type 1 为添加照片的格子（显示本地图片资源 imgRes），
 * type 2 为一张照片（按 imgUrl 加载）。
 */
public class PersonalPhoto {

    private int type;
    /**
     * Stays 0 unless set; it is only meaningful for type 1 cells.
     */
    private int imgRes;
    /**
     * Stays null unless set; it is only read for type 2 cells.
     */
    private String imgUrl;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getImgRes() {
        return imgRes;
    }

    public void setImgRes(int imgRes) {
        this.imgRes = imgRes;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
}
