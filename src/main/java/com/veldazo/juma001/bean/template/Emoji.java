/*
 * Plain holder for one emoji entry; fastjson fills it through these setters when TemplateManager
 * parses the nested emoji arrays of emoji.json.
 */
package com.veldazo.juma001.bean.template;

/**
 * 一个表情：name 是写进文字里的编码，image 是表情组目录下的图片文件名。
 */
public class Emoji {

    private String name;
    private String image;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
