package com.example.kagebang_user.view;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * GridLayoutManager that does not scroll vertically, for grids placed inside a scrolling page or
 * a dialog: the RecyclerView shows all its rows.
 */
public class CustomGridManager extends GridLayoutManager {

    public CustomGridManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
