/*
 * Holds a pair of TextView references, one for a number and one for a state, so both views can be
 * passed around as one object; it keeps the references only and never reads or changes the views.
 */
package com.example.kagebang_user.bean;

import android.widget.TextView;

public class CarLcBean {
    private TextView textNum;
    private TextView textState;

    public CarLcBean(TextView textNum, TextView textState) {
        this.textNum = textNum;
        this.textState = textState;
    }

    public TextView getTextNum() {
        return textNum;
    }

    public void setTextNum(TextView textNum) {
        this.textNum = textNum;
    }

    public TextView getTextState() {
        return textState;
    }

    public void setTextState(TextView textState) {
        this.textState = textState;
    }
}
