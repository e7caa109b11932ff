package com.example.kagebang_user.bean;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * One pay-type option of the booking screen: its row, label and check mark (the views
 * themselves, not copies) and the pay type it stands for.
 */
public class SelectYykcType {
    private LinearLayout linearLayout;
    private TextView textView;
    private ImageView imageView;
    private String payType;

    public SelectYykcType(LinearLayout linearLayout, TextView textView, ImageView imageView, String payType) {
        this.linearLayout = linearLayout;
        this.textView = textView;
        this.imageView = imageView;
        this.payType = payType;
    }

    public LinearLayout getLinearLayout() {
        return linearLayout;
    }

    public void setLinearLayout(LinearLayout linearLayout) {
        this.linearLayout = linearLayout;
    }

    public TextView getTextView() {
        return textView;
    }

    public void setTextView(TextView textView) {
        this.textView = textView;
    }

    public ImageView getImageView() {
        return imageView;
    }

    public void setImageView(ImageView imageView) {
        this.imageView = imageView;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }
}
