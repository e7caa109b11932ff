/*
 * Draws a grey rounded track across the whole view and, over it, a blue rounded bar whose width is
 * the stored percentage of the view's width.
 */
package com.example.kagebang_user.updateversion.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Rounded horizontal bar for the app download: setProgress takes a percentage, 0 to 100.
 */
public class MyAppLoadProgressBar extends View {

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private int progress;

    public MyAppLoadProgressBar(Context context) {
        this(context, null);
    }

    public MyAppLoadProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyAppLoadProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        trackPaint.setColor(Color.parseColor("#E5E5E5"));
        progressPaint.setColor(Color.parseColor("#3490FF"));
    }

    public void setProgress(int progress) {
        // Out-of-range input is clamped, so 150 is stored as 100 and -5 as 0; invalidate then
        // schedules a redraw.
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Using half the height as the corner radius makes both ends fully round.
        float radius = getHeight() / 2f;
        rect.set(0, 0, getWidth(), getHeight());
        canvas.drawRoundRect(rect, radius, radius, trackPaint);
        // At 0 only the track is drawn.
        if (progress > 0) {
            // A width of 300 at progress 40 fills to 300 * 40 / 100 = 120 pixels; dividing by 100f
            // keeps the fraction.
            rect.set(0, 0, getWidth() * progress / 100f, getHeight());
            canvas.drawRoundRect(rect, radius, radius, progressPaint);
        }
    }
}
