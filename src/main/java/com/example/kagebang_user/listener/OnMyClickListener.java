/*
 * Subclasses put their click handling in onMyClickClick, and onClick forwards a click only after
 * enough time has passed since the last accepted one.
 */
package com.example.kagebang_user.listener;

import android.view.View;

/**
 * Click listener that ignores clicks arriving within MIN_CLICK_DELAY_TIME of the previous one.
 */
public abstract class OnMyClickListener implements View.OnClickListener {

    private static final int MIN_CLICK_DELAY_TIME = 1000;
    /**
     * Static, so one timestamp is shared by every instance: a click accepted on one view blocks
     * clicks on any other view using this listener for the next second.
     */
    private static long lastClickTime;

    @Override
    public void onClick(View view) {
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastClickTime >= MIN_CLICK_DELAY_TIME) {
            lastClickTime = currentTime;
            onMyClickClick(view);
        }
    }

    public abstract void onMyClickClick(View view);

}
