package com.example.kagebang_user.bean.event;

/**
 * The city picked for the home page: its name and region code.
 */
public class SelectCityEvent {

    private String city;
    private String regionCode;

    public SelectCityEvent(String city, String regionCode) {
        this.city = city;
        this.regionCode = regionCode;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getRegionCode() {
        return regionCode;
    }

    public void setRegionCode(String regionCode) {
        this.regionCode = regionCode;
    }
}
