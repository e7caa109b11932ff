package com.example.kagebang_user.bean.event;

/**
 * Sort order picked on the car tab (0 is the default order).
 */
public class SelectPx1Event {

    private int sort;

    public SelectPx1Event(int sort) {
        this.sort = sort;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }
}
