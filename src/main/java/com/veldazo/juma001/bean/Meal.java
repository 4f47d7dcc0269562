/*
 * Meal data passed between Android components as a Parcel. The Parcel constructor reads fields in
 * the order writeToParcel writes them, so the two lists must stay in step.
 */
package com.veldazo.juma001.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class Meal implements Parcelable {

    public int orderby;

    public long id;

    public int bigMealId;
    public int themeId;
    public String name;
    public String img;
    public String awardTips;
    public int effective;


    /**
     * Prices per group (children, elder, adult) and per slot (holiday, night, noon), all stored as
     * plain ints.
     */
    public int childrenHolidayPrice;
    public int childrenNightPrice;
    public int childrenNoonPrice;

    public int elderHolidayPrice;
    public int elderNightPrice;
    public int elderNoonPrice;

    public int adultHolidayPrice;
    public int adultNightPrice;
    public int adultNoonPrice;

    public String tips;

    /**
     * Min and max pairs for each group; numMin is kept separately below.
     */
    public int adultNumMin;
    public int adultNumMax;

    public int elderNumMin;
    public int elderNumMax;

    public int childrenNumMin;
    public int childrenNumMax;

    public int isUseCoupon;
    public int isUseScore;
    public int useScorePercent;
    public String desc;

    public int discountType;
    public int discountNum;

    public int numMin;

    public int  status;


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
        dest.writeInt(this.bigMealId);
        dest.writeInt(this.themeId);
        dest.writeString(this.name);
        dest.writeString(this.img);
        dest.writeString(this.awardTips);
        dest.writeInt(this.effective);
        dest.writeInt(this.childrenHolidayPrice);
        dest.writeInt(this.childrenNightPrice);
        dest.writeInt(this.childrenNoonPrice);
        dest.writeInt(this.elderHolidayPrice);
        dest.writeInt(this.elderNightPrice);
        dest.writeInt(this.elderNoonPrice);
        dest.writeInt(this.adultHolidayPrice);
        dest.writeInt(this.adultNightPrice);
        dest.writeInt(this.adultNoonPrice);
        // tips sits between the price ints and the count ints, at the same position in the
        // constructor.
        dest.writeString(this.tips);
        dest.writeInt(this.adultNumMin);
        dest.writeInt(this.adultNumMax);
        dest.writeInt(this.elderNumMin);
        dest.writeInt(this.elderNumMax);
        dest.writeInt(this.childrenNumMin);
        dest.writeInt(this.childrenNumMax);
        dest.writeInt(this.isUseCoupon);
        dest.writeInt(this.isUseScore);
        dest.writeInt(this.useScorePercent);
        // desc is the last string; everything written after it is an int.
        dest.writeString(this.desc);
        dest.writeInt(this.discountType);
        dest.writeInt(this.discountNum);
        dest.writeInt(this.numMin);
        dest.writeInt(this.status);
    }

    /**
     * Leaves every field at its Java default: 0 for numbers, null for strings.
     */
    public Meal() {
    }

    /**
     * Must read the same types in the same order; reading id as an int instead of a long would
     * misalign every later field, so name would be read from the wrong bytes.
     */
    protected Meal(Parcel in) {
        this.id = in.readLong();
        this.bigMealId = in.readInt();
        this.themeId = in.readInt();
        this.name = in.readString();
        this.img = in.readString();
        this.awardTips = in.readString();
        this.effective = in.readInt();
        this.childrenHolidayPrice = in.readInt();
        this.childrenNightPrice = in.readInt();
        this.childrenNoonPrice = in.readInt();
        this.elderHolidayPrice = in.readInt();
        this.elderNightPrice = in.readInt();
        this.elderNoonPrice = in.readInt();
        this.adultHolidayPrice = in.readInt();
        this.adultNightPrice = in.readInt();
        this.adultNoonPrice = in.readInt();
        this.tips = in.readString();
        this.adultNumMin = in.readInt();
        this.adultNumMax = in.readInt();
        this.elderNumMin = in.readInt();
        this.elderNumMax = in.readInt();
        this.childrenNumMin = in.readInt();
        this.childrenNumMax = in.readInt();
        this.isUseCoupon = in.readInt();
        this.isUseScore = in.readInt();
        this.useScorePercent = in.readInt();
        this.desc = in.readString();
        this.discountType = in.readInt();
        this.discountNum = in.readInt();
        this.numMin = in.readInt();
        this.status = in.readInt();
    }

    /**
     * Parcelable requires this CREATOR. createFromParcel delegates to the Parcel constructor, and
     * newArray allocates a typed array of the given size.
     */
    public static final Creator<Meal> CREATOR = new Creator<Meal>() {
        @Override
        public Meal createFromParcel(Parcel source) {
            return new Meal(source);
        }

        @Override
        public Meal[] newArray(int size) {
            return new Meal[size];
        }
    };
}
