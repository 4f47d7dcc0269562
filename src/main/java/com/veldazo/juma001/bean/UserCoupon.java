/*
 * Carries one user's coupon record, with its nested Coupon, through Android Parcels. writeToParcel
 * and the protected Parcel constructor must handle the fields in exactly the same order, because a
 * Parcel is read back by position. The static CREATOR is what the platform calls to rebuild
 * instances through that constructor.
 */
package com.veldazo.juma001.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

public class UserCoupon implements Parcelable {
    public long id;
    public long userId;
    public long couponId;
    public int status;
    public int comeFrom;
    public Date bindTime;
    public Date startTime;
    public Date endTime;
    public boolean isValid;
    public Coupon coupon;

    public UserCoupon() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeLong(this.userId);
        dest.writeLong(this.couponId);
        // A null Date is written as -1 milliseconds and read back as null, so a Date set to
        // exactly -1 ms also comes back as null.
        dest.writeLong(this.bindTime != null ? this.bindTime.getTime() : -1);
        dest.writeLong(this.startTime != null ? this.startTime.getTime() : -1);
        dest.writeLong(this.endTime != null ? this.endTime.getTime() : -1);
        // status and comeFrom are written after the three dates, not in declaration order, and the
        // reader follows this same sequence.
        dest.writeInt(this.status);
        dest.writeInt(this.comeFrom);
        // This Coupon is the class in this package, not the bean.base one. A null coupon is
        // written as a null marker and read back as null.
        dest.writeParcelable(this.coupon, 0);
        // Written as 1 or 0; the reader treats any non-zero byte as true.
        dest.writeByte(this.isValid ? (byte) 1 : (byte) 0);
    }

    protected UserCoupon(Parcel in) {
        this.id = in.readLong();
        this.userId = in.readLong();
        this.couponId = in.readLong();
        long tmpBindTime = in.readLong();
        this.bindTime = tmpBindTime == -1 ? null : new Date(tmpBindTime);
        long tmpStartTime = in.readLong();
        this.startTime = tmpStartTime == -1 ? null : new Date(tmpStartTime);
        long tmpEndTime = in.readLong();
        this.endTime = tmpEndTime == -1 ? null : new Date(tmpEndTime);
        this.status = in.readInt();
        this.comeFrom = in.readInt();
        // Coupon's class loader lets the Parcel instantiate the nested object.
        this.coupon = in.readParcelable(Coupon.class.getClassLoader());
        this.isValid = in.readByte() != 0;
    }

    public static final Parcelable.Creator<UserCoupon> CREATOR = new Parcelable.Creator<UserCoupon>() {
        @Override
        public UserCoupon createFromParcel(Parcel source) {
            return new UserCoupon(source);
        }

        @Override
        public UserCoupon[] newArray(int size) {
            return new UserCoupon[size];
        }
    };
}
