package com.example.kagebang_user.view;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

/**
 * ClickableSpan that forwards taps to a View.OnClickListener and draws no underline; the callers
 * colour the text with their own ForegroundColorSpan.
 */
public class MyClickableSpan extends ClickableSpan {

    private View.OnClickListener onClickListener;

    public MyClickableSpan(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    public void onClick(View widget) {
        if (onClickListener != null) {
            onClickListener.onClick(widget);
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setUnderlineText(false);
    }
}
