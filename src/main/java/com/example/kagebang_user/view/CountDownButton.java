/*
 * Text view that runs a 60 second countdown with one-second ticks and tracks in a flag whether a
 * countdown is running. start() replaces any running timer, and detaching the view stops the
 * countdown and resets the text.
 */
package com.example.kagebang_user.view;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 验证码按钮: start() counts down 60 seconds in the text ("60s后重新获取" ...), then shows
 * 重新获取. isFinish() is true while no countdown runs.
 */
public class CountDownButton extends TextView {

    private static final long TOTAL = 60 * 1000;
    private CountDownTimer timer;
    private boolean finish = true;

    public CountDownButton(Context context) {
        super(context);
    }

    public CountDownButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CountDownButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public boolean isFinish() {
        return finish;
    }

    public void start() {
        // Cancelling the old timer before starting a new one keeps a single countdown writing the
        // text.
        if (timer != null) {
            timer.cancel();
        }
        finish = false;
        timer = new CountDownTimer(TOTAL, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounding up keeps the label from ever showing 0s: 59,400 ms left shows 60s, and
                // 400 ms left shows 1s.
                setText(((millisUntilFinished + 999) / 1000) + "s后重新获取");
            }

            @Override
            public void onFinish() {
                finish = true;
                setText("重新获取");
            }
        };
        timer.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        // A timer still running when the view is detached is stopped, so it cannot keep updating
        // text on a view that has left the window.
        if (timer != null) {
            timer.cancel();
            finish = true;
            setText("重新获取");
        }
        super.onDetachedFromWindow();
    }
}
