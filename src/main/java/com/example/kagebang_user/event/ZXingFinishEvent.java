/*
 * Serializable result holder for a success flag and an optional message; orderId and
 * positionAddress are public fields that no constructor here sets.
 */
package com.example.kagebang_user.event;

import java.io.Serializable;

public class ZXingFinishEvent implements Serializable {
    public boolean isSuccess;
    public String orderId;
    public String positionAddress;
    public String msg;

    public ZXingFinishEvent(boolean isSuccess, String msg) {
        this.msg = msg;
        this.isSuccess = isSuccess;
    }

    public ZXingFinishEvent(boolean isSuccess) {
        this.isSuccess = isSuccess;
    }

    public ZXingFinishEvent() {
    }
}
