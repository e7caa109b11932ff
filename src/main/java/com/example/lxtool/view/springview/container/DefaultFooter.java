package com.example.lxtool.view.springview.container;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

import com.example.lxtool.view.springview.SpringView;

/**
 * Footer shown below the content of a SpringView while it is pulled up. SpringView sets its text
 * for each state.
 */
public class DefaultFooter extends TextView {

    public DefaultFooter(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setTextSize(14);
        setTextColor(Color.parseColor("#999999"));
        setText(SpringView.TEXT_PULL_LOAD);
    }
}
