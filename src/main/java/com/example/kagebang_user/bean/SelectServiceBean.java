/*
 * Pairs an Android TextView with a sort name. Both are set together in the constructor and either
 * can be replaced by a setter, so a caller keeps a view and its label in one object.
 */
package com.example.kagebang_user.bean;

import android.widget.TextView;

public class SelectServiceBean {
    private TextView textView;
    private String sortName;

    public SelectServiceBean(TextView textView, String sortName) {
        this.textView = textView;
        this.sortName = sortName;
    }

    public TextView getTextView() {
        return textView;
    }

    public void setTextView(TextView textView) {
        this.textView = textView;
    }

    public String getSortName() {
        return sortName;
    }

    public void setSortName(String sortName) {
        this.sortName = sortName;
    }
}
