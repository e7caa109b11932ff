/*
 * Carries a single search string in a public field set by the constructor.
 */
package com.example.kagebang_user.bean.event;

import java.io.Serializable;

public class Tab2SearchEvent implements Serializable {
    public String search;

    public Tab2SearchEvent(String search) {
        this.search = search;
    }
}
