/*
 * Carries nine values as an Android Parcelable so that one instance can be passed in a Bundle or
 * Intent. The public constructor fills every field at once. writeToParcel flattens the fields into
 * a Parcel, and the protected Parcel constructor, reached through CREATOR, reads them back in the
 * same order. Apart from category, an int, every value is kept as a String.
 */
package com.example.kagebang_user.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class HtInfoBean implements Parcelable {
    private int category;
    private String transactionAmount;
    private String paymentNumber;
    private String vehicleDeliveryNumber;
    private String earnestMoney;
    private String includeInsurance;
    private String includeCardFee;
    private String vins;
    private String attachmentStatus;

    /**
     * Argument order must match the field list: eight adjacent String parameters follow category,
     * so swapped arguments still compile and go unnoticed.
     */
    public HtInfoBean(int category, String transactionAmount, String paymentNumber, String vehicleDeliveryNumber, String earnestMoney, String includeInsurance, String includeCardFee, String vins, String attachmentStatus) {
        this.category = category;
        this.transactionAmount = transactionAmount;
        this.paymentNumber = paymentNumber;
        this.vehicleDeliveryNumber = vehicleDeliveryNumber;
        this.earnestMoney = earnestMoney;
        this.includeInsurance = includeInsurance;
        this.includeCardFee = includeCardFee;
        this.vins = vins;
        this.attachmentStatus = attachmentStatus;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them, one int then eight strings; a
     * field added or moved in one method but not the other shifts every later value.
     */
    protected HtInfoBean(Parcel in) {
        category = in.readInt();
        transactionAmount = in.readString();
        paymentNumber = in.readString();
        vehicleDeliveryNumber = in.readString();
        earnestMoney = in.readString();
        includeInsurance = in.readString();
        includeCardFee = in.readString();
        vins = in.readString();
        attachmentStatus = in.readString();
    }

    /**
     * Android looks up this public static CREATOR field by name to rebuild instances from a
     * Parcel; removing or renaming it makes unparceling fail at runtime.
     */
    public static final Creator<HtInfoBean> CREATOR = new Creator<HtInfoBean>() {
        @Override
        public HtInfoBean createFromParcel(Parcel in) {
            return new HtInfoBean(in);
        }

        // Returns an array of nulls of the requested size for the framework to fill.
        @Override
        public HtInfoBean[] newArray(int size) {
            return new HtInfoBean[size];
        }
    };

    public int getCategory() {
        return category;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public String getTransactionAmount() {
        return transactionAmount;
    }

    public void setTransactionAmount(String transactionAmount) {
        this.transactionAmount = transactionAmount;
    }

    public String getPaymentNumber() {
        return paymentNumber;
    }

    public void setPaymentNumber(String paymentNumber) {
        this.paymentNumber = paymentNumber;
    }

    public String getVehicleDeliveryNumber() {
        return vehicleDeliveryNumber;
    }

    public void setVehicleDeliveryNumber(String vehicleDeliveryNumber) {
        this.vehicleDeliveryNumber = vehicleDeliveryNumber;
    }

    public String getEarnestMoney() {
        return earnestMoney;
    }

    public void setEarnestMoney(String earnestMoney) {
        this.earnestMoney = earnestMoney;
    }

    public String getIncludeInsurance() {
        return includeInsurance;
    }

    public void setIncludeInsurance(String includeInsurance) {
        this.includeInsurance = includeInsurance;
    }

    public String getIncludeCardFee() {
        return includeCardFee;
    }

    public void setIncludeCardFee(String includeCardFee) {
        this.includeCardFee = includeCardFee;
    }

    public String getVins() {
        return vins;
    }

    public void setVins(String vins) {
        this.vins = vins;
    }

    public String getAttachmentStatus() {
        return attachmentStatus;
    }

    public void setAttachmentStatus(String attachmentStatus) {
        this.attachmentStatus = attachmentStatus;
    }

    /**
     * 0 means the parcel holds no file descriptors; only plain ints and strings are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Null strings survive the trip: Parcel.writeString accepts null and readString returns null
     * for it, so unset fields come back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // For category 2 and transactionAmount "1000", the parcel holds the int 2, then "1000",
        // then the remaining seven strings in declaration order.
        dest.writeInt(category);
        dest.writeString(transactionAmount);
        dest.writeString(paymentNumber);
        dest.writeString(vehicleDeliveryNumber);
        dest.writeString(earnestMoney);
        dest.writeString(includeInsurance);
        dest.writeString(includeCardFee);
        dest.writeString(vins);
        dest.writeString(attachmentStatus);
    }
}
