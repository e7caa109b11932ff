/*
 * Carries a city's full_name and code, two Strings set together.
 */
package com.example.kagebang_user.bean.event;

/**
 * City picked for the query screen: its name and region code.
 */
public class SelectCityEvent5 {

    private String full_name;
    private String code;

    /**
     * Takes full_name before code, the reverse of SelectCityEvent3 where code comes first. Both
     * are Strings, so a swap compiles.
     */
    public SelectCityEvent5(String full_name, String code) {
        this.full_name = full_name;
        this.code = code;
    }

    public String getFull_name() {
        return full_name;
    }

    public void setFull_name(String full_name) {
        this.full_name = full_name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
