package com.example.kagebang_user.bean.event;

/**
 * Price range picked on the car tab, in yuan; empty strings mean no limit.
 */
public class SelectPx4Event {

    private String lowPrice;
    private String highPrice;

    public SelectPx4Event(String lowPrice, String highPrice) {
        this.lowPrice = lowPrice;
        this.highPrice = highPrice;
    }

    public String getLowPrice() {
        return lowPrice;
    }

    public void setLowPrice(String lowPrice) {
        this.lowPrice = lowPrice;
    }

    public String getHighPrice() {
        return highPrice;
    }

    public void setHighPrice(String highPrice) {
        this.highPrice = highPrice;
    }
}
