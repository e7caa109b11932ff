/*
 * Custom view that draws a list of strings as a scrolling wheel from two pieces of state: the
 * index of the centred entry and moveLen, the pixel offset of the drag. onTouchEvent adds finger
 * movement to moveLen, and whenever the offset passes half a 40dp row it shifts the selected index
 * and takes a row off the offset. On release, settle animates the offset back to zero and reports
 * the selected string. onDraw places each visible entry by its row distance plus moveLen, and
 * shrinks and fades it by its distance from the centre.
 */
package com.example.kagebang_user.view.picker;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Wheel picker: the strings of setData in a vertical column, the selected one large in the middle
 * and its neighbours smaller and fainter. Dragging moves the wheel; on release it settles on the
 * nearest entry and calls onSelectListener.onSelect with it.
 */
public class PickerScrollView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private final float scaledDensity;
    private List<String> data = new ArrayList<>();
    /**
     * This is the index into data of the entry drawn at the centre; setData resets it to 0.
     */
    private int selected;
    /**
     * Distance the wheel is dragged away from the selected entry, in pixels.
     */
    private float moveLen;
    /**
     * lastY holds the finger's y at the previous event, so each move adds only the change since
     * then.
     */
    private float lastY;
    private ValueAnimator animator;
    private onSelectListener mSelectListener;

    public PickerScrollView(Context context) {
        this(context, null);
    }

    public PickerScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PickerScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        density = context.getResources().getDisplayMetrics().density;
        scaledDensity = context.getResources().getDisplayMetrics().scaledDensity;
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setColor(Color.parseColor("#333333"));
    }

    public interface onSelectListener {
        void onSelect(String pickers);
    }

    public void setOnSelectListener(onSelectListener listener) {
        mSelectListener = listener;
    }

    public void setData(List<String> datas) {
        data = datas == null ? new ArrayList<String>() : datas;
        selected = 0;
        moveLen = 0;
        invalidate();
    }

    /**
     * Moves the wheel to the entry at index without calling the listener.
     */
    public void setSelected(int index) {
        if (index >= 0 && index < data.size()) {
            selected = index;
            moveLen = 0;
            invalidate();
        }
    }

    private float itemHeight() {
        return 40 * density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (data.isEmpty()) {
            return;
        }
        float centerY = getHeight() / 2f;
        float centerX = getWidth() / 2f;
        // This is the number of rows needed on each side to cover half the height, plus one so
        // that a partly dragged row at the edge is still drawn; a 200dp tall view gives 200/40/2 +
        // 1 = 3.
        int visible = (int) (getHeight() / itemHeight() / 2) + 1;
        for (int i = -visible; i <= visible; i++) {
            int index = selected + i;
            if (index < 0 || index >= data.size()) {
                continue;
            }
            float y = centerY + i * itemHeight() + moveLen;
            // The distance is 0 at the centre and 1 at the top or bottom edge or beyond. A row
            // halfway to the edge gives 0.5, which is drawn at 16sp with alpha 165.
            float distance = Math.min(1f, Math.abs(y - centerY) / (getHeight() / 2f));
            paint.setTextSize((18 - 4 * distance) * scaledDensity);
            paint.setAlpha((int) (255 * (1 - 0.7f * distance)));
            Paint.FontMetrics fm = paint.getFontMetrics();
            // Subtracting half of ascent plus descent puts the text's vertical middle on y instead
            // of its baseline.
            canvas.drawText(data.get(index), centerX, y - (fm.ascent + fm.descent) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (data.isEmpty()) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (animator != null) {
                    animator.cancel();
                }
                lastY = event.getY();
                // This stops a scrolling parent from taking over the vertical drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                moveLen += event.getY() - lastY;
                lastY = event.getY();
                float half = itemHeight() / 2;
                // Moving down brings earlier entries to the middle, moving up later ones.
                while (moveLen > half && selected > 0) {
                    selected--;
                    moveLen -= itemHeight();
                }
                while (moveLen < -half && selected < data.size() - 1) {
                    selected++;
                    moveLen += itemHeight();
                }
                // At the first or last entry the loops above cannot move any further, so capping
                // the offset at half a row keeps the wheel from being dragged past its ends.
                moveLen = Math.max(-half, Math.min(half, moveLen));
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                settle();
                return true;
            default:
                return true;
        }
    }

    private void settle() {
        // Animating from the current offset to 0 slides the chosen entry back to the centre over
        // 150 ms.
        animator = ValueAnimator.ofFloat(moveLen, 0);
        animator.setDuration(150);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                moveLen = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
        // The listener fires at once, before the animation ends, because selected is already
        // final; a tap with no movement reports the current entry again.
        if (mSelectListener != null) {
            mSelectListener.onSelect(data.get(selected));
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancelling stops the update callbacks from invalidating a view that is no longer
        // attached.
        if (animator != null) {
            animator.cancel();
        }
        super.onDetachedFromWindow();
    }
}
