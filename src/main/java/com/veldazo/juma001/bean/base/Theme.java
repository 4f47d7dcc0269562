/*
 * A theme card with an id, title, description and image, filled through its setters.
 */
package com.veldazo.juma001.bean.base;

/**
 * 首页主题卡片（HOME_THEME_LIST 的一项）：标题、描述和图片，由 fastjson 填充。
 */
public class Theme {

    /**
     * A long that stays 0 when not set.
     */
    private long id;
    private String title;
    private String desc;
    /**
     * Holds the image reference as a plain string, with no format enforced here.
     */
    private String img;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }
}
