/*
 * Carries the picked region as three Strings. It is a separate class from SelectCityEvent2 with
 * the same fields, so neither can be passed where the other is expected.
 */
package com.example.kagebang_user.bean.event;

/**
 * Region picked for rent services and car listing; same values as SelectCityEvent2.
 */
public class SelectCityEvent3 {

    private String address;
    private String code;
    private String full_name;

    /**
     * Arguments go address, code, full_name; all are Strings, so a swap still compiles.
     */
    public SelectCityEvent3(String address, String code, String full_name) {
        this.address = address;
        this.code = code;
        this.full_name = full_name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getFull_name() {
        return full_name;
    }

    public void setFull_name(String full_name) {
        this.full_name = full_name;
    }
}
