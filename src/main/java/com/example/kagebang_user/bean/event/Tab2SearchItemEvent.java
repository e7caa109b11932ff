/*
 * Same shape as Tab2SearchEvent: one public search string set at construction; the two types
 * differ only by class.
 */
package com.example.kagebang_user.bean.event;

import java.io.Serializable;

public class Tab2SearchItemEvent implements Serializable {
    public String search;

    public Tab2SearchItemEvent(String search) {
        this.search = search;
    }
}
