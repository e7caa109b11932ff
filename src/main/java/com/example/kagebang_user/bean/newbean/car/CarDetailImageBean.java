package com.example.kagebang_user.bean.newbean.car;

/**
 * Picture with a link on the car detail page (vehicleDetailList).
 */
public class CarDetailImageBean {

    public String imageUrl;
    public String link;
}
