package com.example.lxtool.view.springview.container;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

import com.example.lxtool.view.springview.SpringView;

/**
 * Header shown above the content of a SpringView while it is pulled down. SpringView sets its
 * text for each state.
 */
public class DefaultHeader extends TextView {

    public DefaultHeader(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setTextSize(14);
        setTextColor(Color.parseColor("#999999"));
        setText(SpringView.TEXT_PULL_REFRESH);
    }
}
