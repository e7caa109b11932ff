/*
 * Wraps a PopupWindow whose whole setup happens in the constructor. The layout is inflated and the
 * window is sized, animated and made focusable and outside-touchable. The ViewClickListener is
 * then called once with the window and the inflated view so the caller can find child views and
 * attach listeners. showAsBottom is the only way to show the popup, and it dims the host only when
 * the context is an Activity. The dismiss listener always sets the window alpha back to 1.
 */
package com.example.kagebang_user.view.picker;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * PopupWindow made with a Builder: newBuilder().setView(layout)...build(context).showAsBottom(v).
 * The layout is inflated by build, handed to ViewClickListener.getChildView for wiring, and shown
 * at the bottom of the screen. With background dark on, the activity window is dimmed to the
 * background alpha while the popup is open.
 */
public class CommonPopWindow {

    private final PopupWindow popupWindow;
    private final Context context;
    private final boolean backgroundDarkEnable;
    private final float backgroundAlpha;

    private CommonPopWindow(Context context, Builder builder) {
        this.context = context;
        this.backgroundDarkEnable = builder.backgroundDarkEnable;
        this.backgroundAlpha = builder.backgroundAlpha;
        // The layout is inflated with no parent, so its root's layout_ size attributes are not
        // applied; the width and height come from the builder instead.
        View contentView = LayoutInflater.from(context).inflate(builder.layoutResId, null);
        // The last argument makes the popup focusable, so it takes input focus from the activity
        // while it is open.
        popupWindow = new PopupWindow(contentView, builder.width, builder.height, true);
        // A value of 0 leaves the platform's default animation in place.
        if (builder.animationStyle != 0) {
            popupWindow.setAnimationStyle(builder.animationStyle);
        }
        popupWindow.setBackgroundDrawable(builder.backgroundDrawable);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // This runs on every dismissal, whether by an outside touch or by the caller, and
                // restores full opacity even when dimming was off.
                setWindowAlpha(1f);
            }
        });
        if (builder.viewClickListener != null) {
            // The listener is called before the popup is shown, so it can wire views and keep
            // mPopupWindow to dismiss the popup later.
            builder.viewClickListener.getChildView(popupWindow, contentView, builder.layoutResId);
        }
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public void showAsBottom(View view) {
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        if (backgroundDarkEnable) {
            // The alpha is applied after showing; for example, 0.5 makes the whole activity window
            // half transparent behind the popup.
            setWindowAlpha(backgroundAlpha);
        }
    }

    private void setWindowAlpha(float alpha) {
        // Dimming needs an Activity's window; for any other context the call does nothing.
        if (!(context instanceof Activity)) {
            return;
        }
        Window window = ((Activity) context).getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.alpha = alpha;
        window.setAttributes(lp);
    }

    public interface ViewClickListener {
        void getChildView(PopupWindow mPopupWindow, View view, int mLayoutResId);
    }

    public static class Builder {
        private int layoutResId;
        private int animationStyle;
        private Drawable backgroundDrawable;
        /**
         * Both sizes stay at WRAP_CONTENT unless setSize is called.
         */
        private int width = WindowManager.LayoutParams.WRAP_CONTENT;
        private int height = WindowManager.LayoutParams.WRAP_CONTENT;
        private ViewClickListener viewClickListener;
        private boolean backgroundDarkEnable;
        /**
         * The default of 1 means nothing is dimmed even with background dark enabled, until
         * setBackgroundAlpha lowers the value.
         */
        private float backgroundAlpha = 1f;

        public Builder setView(int layoutResId) {
            this.layoutResId = layoutResId;
            return this;
        }

        public Builder setAnimationStyle(int animationStyle) {
            this.animationStyle = animationStyle;
            return this;
        }

        public Builder setBackgroundDrawable(Drawable backgroundDrawable) {
            this.backgroundDrawable = backgroundDrawable;
            return this;
        }

        public Builder setSize(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public Builder setViewOnClickListener(ViewClickListener viewClickListener) {
            this.viewClickListener = viewClickListener;
            return this;
        }

        public Builder setBackgroundDarkEnable(boolean backgroundDarkEnable) {
            this.backgroundDarkEnable = backgroundDarkEnable;
            return this;
        }

        public Builder setBackgroundAlpha(float backgroundAlpha) {
            this.backgroundAlpha = backgroundAlpha;
            return this;
        }

        public CommonPopWindow build(Context context) {
            return new CommonPopWindow(context, this);
        }
    }
}
