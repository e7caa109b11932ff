/*
 * Wraps GridLayoutManager with a flag that can veto vertical scrolling; the grid is scrollable by
 * default and only the vertical axis is affected.
 */
package com.example.kagebang_user.view;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * GridLayoutManager whose vertical scrolling can be switched off with setScrollEnabled(false).
 */
public class MyGridLayoutManager extends GridLayoutManager {

    private boolean isScrollEnabled = true;

    public MyGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    public void setScrollEnabled(boolean flag) {
        this.isScrollEnabled = flag;
    }

    @Override
    public boolean canScrollVertically() {
        // Both conditions must hold: a HORIZONTAL grid never scrolls vertically whatever the flag
        // says, and a false flag blocks vertical drags and flings.
        return isScrollEnabled && super.canScrollVertically();
    }
}
