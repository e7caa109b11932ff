package com.example.kagebang_user.bean.event;

/**
 * Region picked for the car list. address is the whole path (province city area), full_name
 * the last part, code its region code ("000000" for 全国).
 */
public class SelectCityEvent2 {

    private String address;
    private String code;
    private String full_name;

    public SelectCityEvent2(String address, String code, String full_name) {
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
