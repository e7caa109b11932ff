/*
 * A filter item built in code rather than read from a nested response. It holds min and max
 * bounds, a display name and a selection flag. It has no extend wrapper and no parsing, so the
 * bounds stay Strings.
 */
package com.example.kagebang_user.bean;

/**
 * Price range item of the car list filter (min and max in yuan).
 */
public class PriceBean {

    /**
     * The bounds are Strings, so comparing them as numbers requires parsing. An empty or null
     * bound is stored as given.
     */
    private String min;
    private String max;
    private String name;
    private boolean check;

    /**
     * Leaves check at its default of false, so an item made this way starts unselected.
     */
    public PriceBean(String min, String max, String name) {
        this.min = min;
        this.max = max;
        this.name = name;
    }

    /**
     * Sets the selection state at construction. Passing true builds an item that starts selected.
     */
    public PriceBean(String min, String max, String name, boolean check) {
        this.min = min;
        this.max = max;
        this.name = name;
        this.check = check;
    }

    public String getMin() {
        return min;
    }

    public void setMin(String min) {
        this.min = min;
    }

    public String getMax() {
        return max;
    }

    public void setMax(String max) {
        this.max = max;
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
