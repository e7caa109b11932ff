/*
 * Carries one int, newsNum, set at construction but public, so it can be reassigned.
 */
package com.example.kagebang_user.bean.event;

import java.io.Serializable;

public class HomeNewsEvent implements Serializable {
    public HomeNewsEvent(int newsNum) {
        this.newsNum = newsNum;
    }

    public int newsNum;
}
