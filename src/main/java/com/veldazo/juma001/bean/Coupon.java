/*
 * Coupon data that Android can pass between components as a Parcel. writeToParcel writes each
 * field in a fixed order, and the Parcel constructor reads them back in that same order.
 */
package com.veldazo.juma001.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class Coupon implements Parcelable {

    public long id;
    public long shopId;
    public String mealId;
    public String name;
    public String desc;
    public int type;
    public int comeForm;
    public int useLimit;
    public int discount;
    public int btypeLimit;
    public int btype;


    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeLong(this.shopId);
        dest.writeString(this.mealId);
        dest.writeString(this.name);
        dest.writeString(this.desc);
        dest.writeInt(this.type);
        dest.writeInt(this.comeForm);
        dest.writeInt(this.useLimit);
        dest.writeInt(this.discount);
        dest.writeInt(this.btypeLimit);
        dest.writeInt(this.btype);
    }

    public Coupon() {
    }

    protected Coupon(Parcel in) {
        this.id = in.readLong();
        this.shopId = in.readLong();
        this.mealId = in.readString();
        this.name = in.readString();
        this.desc = in.readString();
        this.type = in.readInt();
        this.comeForm = in.readInt();
        this.useLimit = in.readInt();
        this.discount = in.readInt();
        this.btypeLimit = in.readInt();
        this.btype = in.readInt();
    }

    /**
     * Parcelable requires this public static CREATOR, which rebuilds a Coupon from a Parcel and
     * allocates typed arrays.
     */
    public static final Creator<Coupon> CREATOR = new Creator<Coupon>() {
        @Override
        public Coupon createFromParcel(Parcel source) {
            return new Coupon(source);
        }

        @Override
        public Coupon[] newArray(int size) {
            return new Coupon[size];
        }
    };
}
