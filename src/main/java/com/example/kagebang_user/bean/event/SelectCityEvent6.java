package com.example.kagebang_user.bean.event;

/**
 * Region code passed from the car tab to its new and used car lists.
 */
public class SelectCityEvent6 {

    private String code;

    public SelectCityEvent6(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
