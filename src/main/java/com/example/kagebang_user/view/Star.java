/*
 * Custom view that draws five star outlines on a Canvas and fills them in proportion to a mark
 * from 0 to 5. onMeasure asks for 14dp stars with 4dp gaps, while onDraw rescales the stars to
 * whatever size the parent grants. setMark clamps and stores the mark, which onDraw reads.
 * onTouchEvent does nothing special until a listener is set; after that it turns the touch x into
 * a whole score, calls setMark and notifies the listener.
 */
package com.example.kagebang_user.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Five rating stars. setMark shows a score from 0 to 5 (fractions fill part of a star). Once a
 * change listener is set, tapping or dragging over the stars sets a whole score from 1 to 5 and
 * reports it.
 */
public class Star extends View {

    private static final int COUNT = 5;
    private final Paint emptyPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fullPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path starPath = new Path();
    private final float density;
    private float mark;
    private OnStarChangeListener onStarChangeListener;

    public Star(Context context) {
        this(context, null);
    }

    public Star(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Star(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        density = context.getResources().getDisplayMetrics().density;
        emptyPaint.setColor(Color.parseColor("#E5E5E5"));
        fullPaint.setColor(Color.parseColor("#FFB400"));
    }

    public interface OnStarChangeListener {
        void onStarChange(int score);
    }

    public void setStarChangeLister(OnStarChangeListener onStarChangeListener) {
        this.onStarChangeListener = onStarChangeListener;
    }

    public void setMark(float mark) {
        // Out-of-range values are clamped, so 7 becomes 5 and -1 becomes 0; invalidate makes
        // onDraw repaint with the new value.
        this.mark = Math.max(0, Math.min(COUNT, mark));
        invalidate();
    }

    public float getMark() {
        return mark;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int starSize = (int) (14 * density);
        int gap = (int) (4 * density);
        // The desired width is 5*14 + 4*4 = 86dp plus padding; resolveSize returns that unless the
        // measure spec is EXACTLY, or AT_MOST with a smaller size.
        int width = resolveSize(COUNT * starSize + (COUNT - 1) * gap + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize(starSize + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    /**
     * Each star takes a fifth of the width, drawn as big as the height and the slot allow.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        float contentWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        float contentHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        float slot = contentWidth / COUNT;
        // Each star's side is 85% of its slot, capped by the content height so it never overflows
        // vertically.
        float size = Math.min(slot * 0.85f, contentHeight);
        float top = getPaddingTop() + (contentHeight - size) / 2;
        for (int i = 0; i < COUNT; i++) {
            float left = getPaddingLeft() + slot * i + (slot - size) / 2;
            buildStar(left, top, size);
            canvas.drawPath(starPath, emptyPaint);
            // This is the fraction of star i to fill. With mark 3.4, stars 0 to 2 get 1, star 3
            // gets 0.4 and star 4 gets 0. The clip below then shows only the left 40% of the
            // coloured path over the grey one.
            float fill = Math.max(0, Math.min(1, mark - i));
            if (fill > 0) {
                canvas.save();
                canvas.clipRect(left, top, left + size * fill, top + size);
                canvas.drawPath(starPath, fullPaint);
                canvas.restore();
            }
        }
    }

    private void buildStar(float left, float top, float size) {
        starPath.reset();
        float cx = left + size / 2;
        // The centre is nudged down by 5% of the size because the lower points of the star do not
        // reach as far from the centre as its top point, so the shape would otherwise sit high.
        float cy = top + size / 2 + size * 0.05f;
        float outer = size / 2;
        float inner = outer * 0.4f;
        for (int i = 0; i < 10; i++) {
            // This gives ten vertices 36 degrees apart, starting straight up at -90 degrees; even
            // indices are the outer tips at radius size/2, and odd ones are the inner corners at
            // 40% of that.
            double angle = Math.PI / 5 * i - Math.PI / 2;
            float r = i % 2 == 0 ? outer : inner;
            float x = (float) (cx + r * Math.cos(angle));
            float y = (float) (cy + r * Math.sin(angle));
            if (i == 0) {
                starPath.moveTo(x, y);
            } else {
                starPath.lineTo(x, y);
            }
        }
        starPath.close();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (onStarChangeListener == null) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                float contentWidth = getWidth() - getPaddingLeft() - getPaddingRight();
                // The score is the index of the touched slot plus one. For example, a 500px
                // content width gives 100px slots, so x = 250 past the left padding scores 3;
                // touches beyond either edge are clamped to 1 or 5.
                int score = (int) ((event.getX() - getPaddingLeft()) / (contentWidth / COUNT)) + 1;
                score = Math.max(1, Math.min(COUNT, score));
                // Only a changed score redraws and notifies, so a drag that stays over one star
                // reports once.
                if (mark != score) {
                    setMark(score);
                    onStarChangeListener.onStarChange(score);
                }
                // Returning true on ACTION_DOWN is what makes this view receive the following MOVE
                // and UP events.
                return true;
            default:
                return true;
        }
    }
}
