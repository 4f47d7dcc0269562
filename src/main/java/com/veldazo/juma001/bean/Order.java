/*
 * Order data passed between Android components as a Parcel, grouping ids, int amounts, reservation
 * counts, long times and display strings. writeToParcel and the Parcel constructor handle every
 * declared field in one shared order.
 */
package com.veldazo.juma001.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class Order implements Parcelable {

    /**
     * Ids are longs on the wire, and the read side must use the matching readLong or readInt for
     * each field.
     */
    public long id;
    public int payWay;
    public int useScore;
    public int useBlance;
    public long shopId;
    public long themeId;
    public long mealId;
    public int primeCost;
    public int discount;
    public long couponId;
    public int actualAmount;

    public int reserveNum;
    public int reserveElderNum;
    public int reserverChildrenNum;

    /**
     * reserveTime is a string, while the other times below are longs.
     */
    public String reserveTime;
    public int status;
    public String validateCode;

    public long validateTime;
    public long createTime;
    public String thridOrderId;

    public long finishTime;

    public String message;
    public String mealName;
    public String shopName;
    public String shopImg;
    public String mealImg;
    public String shopPhone;
    public String shopAddress;

    /**
     * Per-group prices, written as ints after the display strings.
     */
    public int adultPrice;
    public int elderPrice;
    public int childrenPrice;
    public int couponPrice;

    /**
     * bigMealId is the last field written, so it is also the last one read.
     */
    public long bigMealId;


    /**
     * Returns 0 because no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeInt(this.payWay);
        dest.writeInt(this.useScore);
        dest.writeInt(this.useBlance);
        dest.writeLong(this.shopId);
        dest.writeLong(this.themeId);
        dest.writeLong(this.mealId);
        dest.writeInt(this.primeCost);
        dest.writeInt(this.discount);
        dest.writeLong(this.couponId);
        dest.writeInt(this.actualAmount);
        dest.writeInt(this.reserveNum);
        dest.writeInt(this.reserveElderNum);
        dest.writeInt(this.reserverChildrenNum);
        dest.writeString(this.reserveTime);
        dest.writeInt(this.status);
        dest.writeString(this.validateCode);
        dest.writeLong(this.validateTime);
        dest.writeLong(this.createTime);
        dest.writeString(this.thridOrderId);
        dest.writeLong(this.finishTime);
        dest.writeString(this.message);
        dest.writeString(this.mealName);
        dest.writeString(this.shopName);
        dest.writeString(this.shopImg);
        dest.writeString(this.mealImg);
        dest.writeString(this.shopPhone);
        dest.writeString(this.shopAddress);
        dest.writeInt(this.adultPrice);
        dest.writeInt(this.elderPrice);
        dest.writeInt(this.childrenPrice);
        dest.writeInt(this.couponPrice);
        dest.writeLong(this.bigMealId);
    }

    /**
     * Leaves every field at its Java default: 0 for numbers, null for strings.
     */
    public Order() {
    }

    /**
     * Reads back in the exact order and types of writeToParcel. A new field must go at the same
     * position in both, for example after bigMealId at the end of each.
     */
    protected Order(Parcel in) {
        this.id = in.readLong();
        this.payWay = in.readInt();
        this.useScore = in.readInt();
        this.useBlance = in.readInt();
        this.shopId = in.readLong();
        this.themeId = in.readLong();
        this.mealId = in.readLong();
        this.primeCost = in.readInt();
        this.discount = in.readInt();
        this.couponId = in.readLong();
        this.actualAmount = in.readInt();
        this.reserveNum = in.readInt();
        this.reserveElderNum = in.readInt();
        this.reserverChildrenNum = in.readInt();
        this.reserveTime = in.readString();
        this.status = in.readInt();
        this.validateCode = in.readString();
        this.validateTime = in.readLong();
        this.createTime = in.readLong();
        this.thridOrderId = in.readString();
        this.finishTime = in.readLong();
        this.message = in.readString();
        this.mealName = in.readString();
        this.shopName = in.readString();
        this.shopImg = in.readString();
        this.mealImg = in.readString();
        this.shopPhone = in.readString();
        this.shopAddress = in.readString();
        this.adultPrice = in.readInt();
        this.elderPrice = in.readInt();
        this.childrenPrice = in.readInt();
        this.couponPrice = in.readInt();
        this.bigMealId = in.readLong();
    }

    /**
     * Parcelable requires this CREATOR. createFromParcel uses the Parcel constructor, and newArray
     * returns a typed array of the given size with null entries.
     */
    public static final Creator<Order> CREATOR = new Creator<Order>() {
        @Override
        public Order createFromParcel(Parcel source) {
            return new Order(source);
        }

        @Override
        public Order[] newArray(int size) {
            return new Order[size];
        }
    };
}
