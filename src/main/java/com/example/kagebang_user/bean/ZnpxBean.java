/*
 * Pairs a sort name with a check flag that marks whether the item is chosen.
 */
package com.example.kagebang_user.bean;

/**
 * Sort item of the car list.
 */
public class ZnpxBean {

    private String name;
    private boolean check;

    /**
     * The only constructor, so there is no no-argument one; check starts false.
     */
    public ZnpxBean(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
