/*
 * Holds one emoji group as parsed from emoji.json. TemplateManager filters these groups by type
 * and returns them to callers. Each group keeps its entries in a list of Emoji.
 */
package com.veldazo.juma001.bean.template;

import java.util.ArrayList;
import java.util.List;

/**
 * 一组表情：type 0 文字表情、1 图片表情；图片在 assets/emoji/&lt;name&gt;/ 下，image 是这组的图标。
 */
public class EmojiTemplate {

    private int type;
    private String name;
    private String image;
    /**
     * Starts as an empty list, so a group parsed without an emoji key returns an empty list
     * instead of null. setEmoji keeps whatever list is passed in, including null.
     */
    private List<Emoji> emoji = new ArrayList<Emoji>();

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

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

    public List<Emoji> getEmoji() {
        return emoji;
    }

    public void setEmoji(List<Emoji> emoji) {
        this.emoji = emoji;
    }
}
