/*
 * A post comment that can be serialized, holding the author's details, the floor, the time, the
 * content, the address and the praise state.
 */
package com.veldazo.juma001.bean;

import java.io.Serializable;

/**
 * 帖子评论
 */
public class Comment implements Serializable {

    /**
     * The class declares no serialVersionUID, so Java computes one from its fields. Adding,
     * removing or retyping a field makes earlier serialized copies fail to read back.
     */
    private long id;
    private long commentid;
    private int floor;
    private long userid;
    /**
     * Field and accessor names are used as they stand, such as nike_name; renaming one changes the
     * bean's property names.
     */
    private String nike_name;
    private String head_img_compress;
    private int gender;
    private int age;
    /**
     * The time is a raw long, and nothing in this class fixes its unit.
     */
    private long create_time;
    private String content;
    private String address;
    /**
     * The praise count and is_praise are plain ints, with no check that they agree.
     */
    private int praise_num;
    private int is_praise;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getCommentid() {
        return commentid;
    }

    public void setCommentid(long commentid) {
        this.commentid = commentid;
    }

    public int getFloor() {
        return floor;
    }

    public void setFloor(int floor) {
        this.floor = floor;
    }

    public long getUserid() {
        return userid;
    }

    public void setUserid(long userid) {
        this.userid = userid;
    }

    public String getNike_name() {
        return nike_name;
    }

    public void setNike_name(String nike_name) {
        this.nike_name = nike_name;
    }

    public String getHead_img_compress() {
        return head_img_compress;
    }

    public void setHead_img_compress(String head_img_compress) {
        this.head_img_compress = head_img_compress;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public long getCreate_time() {
        return create_time;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getPraise_num() {
        return praise_num;
    }

    public void setPraise_num(int praise_num) {
        this.praise_num = praise_num;
    }

    public int getIs_praise() {
        return is_praise;
    }

    public void setIs_praise(int is_praise) {
        this.is_praise = is_praise;
    }
}
