/*
 * A circle post that can be passed between Android components as a Parcelable. writeToParcel and
 * the Parcel constructor must read and write the same fields in the same order with the same
 * types, or every field after a mismatch is read wrongly. create_time is sent as epoch
 * milliseconds, with -1 standing for null. CREATOR is the entry point the framework uses to
 * rebuild instances.
 */
package com.veldazo.juma001.bean.base;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

/**
 * 圈子帖子
 */
public class Community implements Parcelable {

    private long id;
    private long user_id;
    private String nike_name;
    private String head_img_compress;
    private int gender;
    private int age;
    private int grade;
    private String title;
    private String content;
    private String img_url_antetype;
    private int recommend;
    private int replyNum;
    private String address;
    /**
     * The only object field that is not a string, so it needs special handling in the parcel
     * methods.
     */
    private Date create_time;
    private String addressTimeDesc;

    /**
     * An explicit no-argument constructor is required here, because declaring the Parcel
     * constructor removes the implicit default one.
     */
    public Community() {
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getUser_id() {
        return user_id;
    }

    public void setUser_id(long user_id) {
        this.user_id = user_id;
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

    public int getGrade() {
        return grade;
    }

    public void setGrade(int grade) {
        this.grade = grade;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImg_url_antetype() {
        return img_url_antetype;
    }

    public void setImg_url_antetype(String img_url_antetype) {
        this.img_url_antetype = img_url_antetype;
    }

    public int getRecommend() {
        return recommend;
    }

    public void setRecommend(int recommend) {
        this.recommend = recommend;
    }

    public int getReplyNum() {
        return replyNum;
    }

    public void setReplyNum(int replyNum) {
        this.replyNum = replyNum;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public Date getCreate_time() {
        return create_time;
    }

    public void setCreate_time(Date create_time) {
        this.create_time = create_time;
    }

    public String getAddressTimeDesc() {
        return addressTimeDesc;
    }

    public void setAddressTimeDesc(String addressTimeDesc) {
        this.addressTimeDesc = addressTimeDesc;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here is the wire format. A new field must be added at the same place in both
        // this method and the Parcel constructor.
        dest.writeLong(this.id);
        dest.writeLong(this.user_id);
        // writeString accepts null, and readString returns it unchanged, so null strings
        // round-trip.
        dest.writeString(this.nike_name);
        dest.writeString(this.head_img_compress);
        dest.writeInt(this.gender);
        dest.writeInt(this.age);
        dest.writeInt(this.grade);
        dest.writeString(this.title);
        dest.writeString(this.content);
        dest.writeString(this.img_url_antetype);
        dest.writeInt(this.recommend);
        dest.writeInt(this.replyNum);
        dest.writeString(this.address);
        // A null Date becomes -1. Any Date whose getTime() is exactly -1 is therefore read back as
        // null.
        dest.writeLong(this.create_time == null ? -1 : this.create_time.getTime());
        dest.writeString(this.addressTimeDesc);
    }

    /**
     * The constructor is protected, so other code normally builds instances through CREATOR.
     */
    protected Community(Parcel in) {
        this.id = in.readLong();
        this.user_id = in.readLong();
        this.nike_name = in.readString();
        this.head_img_compress = in.readString();
        this.gender = in.readInt();
        this.age = in.readInt();
        this.grade = in.readInt();
        this.title = in.readString();
        this.content = in.readString();
        this.img_url_antetype = in.readString();
        this.recommend = in.readInt();
        this.replyNum = in.readInt();
        this.address = in.readString();
        // The time must be read into a local first, so that the -1 marker can be checked before a
        // Date is built.
        long time = in.readLong();
        this.create_time = time == -1 ? null : new Date(time);
        this.addressTimeDesc = in.readString();
    }

    /**
     * Parcelable classes must expose a static CREATOR with exactly this name, or unparceling fails
     * at runtime.
     */
    public static final Creator<Community> CREATOR = new Creator<Community>() {
        @Override
        public Community createFromParcel(Parcel source) {
            return new Community(source);
        }

        @Override
        public Community[] newArray(int size) {
            // Returns an array of nulls of the requested size, which the framework fills.
            return new Community[size];
        }
    };
}
