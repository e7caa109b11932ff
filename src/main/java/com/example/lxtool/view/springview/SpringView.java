/*
 * Wraps one scrolling child in a FrameLayout with an optional header above it and footer below it,
 * and turns vertical drags past the child's scroll ends into a pull offset. onInterceptTouchEvent
 * takes a gesture once it passes touch slop in a direction the child cannot scroll, onTouchEvent
 * moves the shared offset at half the finger speed, and release() on lift either springs back or
 * opens the header or footer and calls the listener. applyOffset() translates every child by that
 * offset, and animateTo() eases it over 200 ms. While refreshing or loading no touch is taken
 * until onFinishFreshAndLoad() sets the state back to idle and closes.
 */
package com.example.lxtool.view.springview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.example.lxtool.view.springview.container.DefaultFooter;
import com.example.lxtool.view.springview.container.DefaultHeader;

/**
 * Pull to refresh and load more around one scrolling child (a RecyclerView, a NestedScrollView
 * ...). Dragging down while the child is at its top shows the header and, when released past the
 * header's height, calls onRefresh; dragging up while the child is at its bottom shows the footer
 * and calls onLoadmore. Header and footer stay open until onFinishFreshAndLoad().
 */
public class SpringView extends FrameLayout {

    /**
     * Header texts set by updateText() and release(): the first while the pull is below the header
     * height, the second once it reaches it, the third while refreshing.
     */
    public static final String TEXT_PULL_REFRESH = "下拉刷新";
    public static final String TEXT_RELEASE_REFRESH = "松开刷新";
    public static final String TEXT_REFRESHING = "正在刷新...";
    /**
     * Footer counterparts of the texts above, chosen the same way against the footer height and
     * the loading state.
     */
    public static final String TEXT_PULL_LOAD = "上拉加载更多";
    public static final String TEXT_RELEASE_LOAD = "松开加载更多";
    public static final String TEXT_LOADING = "正在加载...";

    /**
     * FOLLOW: the header and footer move together with the content.
     */
    public enum Type {
        FOLLOW
    }

    /**
     * Called from release() on the touch-up that opens the header (onRefresh) or the footer
     * (onLoadmore), after the open animation has started and the state has already changed.
     */
    public interface OnFreshListener {
        void onRefresh();

        void onLoadmore();
    }

    /**
     * While state is not idle, onInterceptTouchEvent and onTouchEvent leave touches alone, so the
     * opened header or footer stays open until onFinishFreshAndLoad().
     */
    private static final int STATE_IDLE = 0;
    private static final int STATE_REFRESHING = 1;
    private static final int STATE_LOADING = 2;
    /**
     * Pull distance is half the finger distance.
     */
    private static final float DRAG_RATE = 0.5f;

    private Type type = Type.FOLLOW;
    private OnFreshListener listener;
    private DefaultHeader header;
    private DefaultFooter footer;
    private boolean enable = true;
    private int state = STATE_IDLE;
    private final int touchSlop;
    /**
     * 60 dp in pixels, used as the layout height given to header and footer and as their height
     * before they are laid out.
     */
    private final int defaultHeight;
    /**
     * Current pull distance in pixels: positive opens the header, negative the footer, 0 is
     * closed; only touch moves and the animator change it.
     */
    private float offset;
    /**
     * downY is where the gesture began and serves the slop test; lastY is the previous move
     * position, so each move adds only its own step to offset.
     */
    private float downY;
    private float lastY;
    /**
     * Whether this view owns the current gesture; it is what onInterceptTouchEvent returns.
     */
    private boolean dragging;
    private ValueAnimator animator;

    public SpringView(Context context) {
        this(context, null);
    }

    public SpringView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SpringView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        defaultHeight = (int) (60 * context.getResources().getDisplayMetrics().density);
    }

    public void setType(Type type) {
        this.type = type;
    }

    public void setListener(OnFreshListener listener) {
        this.listener = listener;
    }

    /**
     * Any earlier header is removed first; the new one is laid out at the top with the default
     * height and translated at once to sit above the content.
     */
    public void setHeader(DefaultHeader header) {
        if (this.header != null) {
            removeView(this.header);
        }
        this.header = header;
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, defaultHeight, Gravity.TOP));
        applyOffset();
    }

    public void setFooter(DefaultFooter footer) {
        if (this.footer != null) {
            removeView(this.footer);
        }
        this.footer = footer;
        addView(footer, new LayoutParams(LayoutParams.MATCH_PARENT, defaultHeight, Gravity.BOTTOM));
        applyOffset();
    }

    /**
     * false turns off both pulls.
     */
    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    /**
     * Closes the header or footer after a refresh or a load.
     */
    public void onFinishFreshAndLoad() {
        // Setting idle before animating lets the animator's update reset the texts when offset
        // reaches 0.
        state = STATE_IDLE;
        animateTo(0);
    }

    /**
     * The content is the first child that is neither header nor footer; with no such child null is
     * returned and both pulls are allowed.
     */
    private View getContentView() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != header && child != footer) {
                return child;
            }
        }
        return null;
    }

    private boolean canPullDown() {
        View content = getContentView();
        // Pulling down needs the content to be unable to scroll further up
        // (canScrollVertically(-1) false), that is, to be at its top; canPullUp is the mirror for
        // the bottom.
        return content == null || !content.canScrollVertically(-1);
    }

    private boolean canPullUp() {
        View content = getContentView();
        return content == null || !content.canScrollVertically(1);
    }

    private int headerHeight() {
        // The laid-out height once known; with no header or before layout (height 0), the default,
        // so release thresholds still work, e.g. 180 px on a density 3 screen.
        return header != null && header.getHeight() > 0 ? header.getHeight() : defaultHeight;
    }

    private int footerHeight() {
        return footer != null && footer.getHeight() > 0 ? footer.getHeight() : defaultHeight;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // During a refresh or load no gesture is intercepted, so the content scrolls normally.
        if (!enable || state != STATE_IDLE) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                lastY = downY;
                dragging = false;
                // Stops a running close so the offset stays where the finger caught it.
                if (animator != null) {
                    animator.cancel();
                }
                // A touch during the closing animation takes over from where it is.
                if (offset != 0) {
                    dragging = true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Measured from the down point: with slop 24 px and the content at its top, a 30
                // px downward move is taken, while a 30 px upward move is left to the content as
                // long as it can still scroll down.
                float dy = ev.getY() - downY;
                if (Math.abs(dy) > touchSlop) {
                    if ((dy > 0 && canPullDown()) || (dy < 0 && canPullUp())) {
                        dragging = true;
                        lastY = ev.getY();
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                break;
            default:
                break;
        }
        // Returning true sends the rest of the gesture to onTouchEvent and a cancel to the child.
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!enable || state != STATE_IDLE) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                lastY = downY;
                return true;
            case MotionEvent.ACTION_MOVE:
                // Each move adds half of its own finger step: a 40 px move since lastY grows
                // offset by 20 px.
                float dy = (event.getY() - lastY) * DRAG_RATE;
                lastY = event.getY();
                float newOffset = offset + dy;
                // The pull direction is fixed by where the content can no longer scroll.
                if (newOffset > 0 && !canPullDown() && offset <= 0) {
                    newOffset = 0;
                }
                if (newOffset < 0 && !canPullUp() && offset >= 0) {
                    newOffset = 0;
                }
                offset = newOffset;
                applyOffset();
                // Texts are recomputed on every move so they switch as the offset passes a
                // threshold.
                updateText();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                release();
                return true;
            default:
                return true;
        }
    }

    private void release() {
        // Thresholds use the live heights: with a 180 px header, release at offset 200 opens to
        // exactly 180 and refreshes, at 150 it springs back to 0; the footer works the same with
        // negative offsets.
        if (offset >= headerHeight()) {
            state = STATE_REFRESHING;
            if (header != null) {
                header.setText(TEXT_REFRESHING);
            }
            animateTo(headerHeight());
            if (listener != null) {
                listener.onRefresh();
            }
        } else if (offset <= -footerHeight()) {
            state = STATE_LOADING;
            if (footer != null) {
                footer.setText(TEXT_LOADING);
            }
            animateTo(-footerHeight());
            if (listener != null) {
                listener.onLoadmore();
            }
        } else {
            animateTo(0);
        }
    }

    /**
     * Both texts come from the same offset: a negative offset always leaves the header on its pull
     * text, a positive one leaves the footer on its pull text.
     */
    private void updateText() {
        if (header != null) {
            header.setText(offset >= headerHeight() ? TEXT_RELEASE_REFRESH : TEXT_PULL_REFRESH);
        }
        if (footer != null) {
            footer.setText(-offset >= footerHeight() ? TEXT_RELEASE_LOAD : TEXT_PULL_LOAD);
        }
    }

    private void animateTo(float target) {
        // Cancelling first keeps a single animator writing offset; the new one starts from the
        // current offset, so a close can begin mid-pull.
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(offset, target);
        animator.setDuration(200);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                offset = (Float) animation.getAnimatedValue();
                applyOffset();
                // Texts are reset only when a close reaches 0 in idle state, so the refreshing or
                // loading text stays while the view is held open.
                if (offset == 0 && state == STATE_IDLE) {
                    updateText();
                }
            }
        });
        animator.start();
    }

    /**
     * Header sits just above the content and footer just below it; all of them are moved by the
     * current pull distance.
     */
    private void applyOffset() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == header) {
                // A 180 px header sits at -180 when offset is 0, just above the content top, and
                // at 0 when offset is 180, fully shown; the footer mirrors this below the bottom.
                child.setTranslationY(offset - headerHeight());
            } else if (child == footer) {
                child.setTranslationY(offset + footerHeight());
            } else {
                child.setTranslationY(offset);
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Re-applied after layout so header and footer translations use their measured heights
        // instead of the default used before layout.
        applyOffset();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the animator so its updates no longer move the children of a detached view.
        if (animator != null) {
            animator.cancel();
        }
        super.onDetachedFromWindow();
    }
}
