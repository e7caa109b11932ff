/*
 * Fills the flow layout from a TagAdapter and tracks which positions are selected. setAdapter
 * rebuilds every tag view, clears the selection and selects again the positions the adapter names
 * through setSelectedList or setSelected. After that, taps go through toggle and select, which
 * keep the selected set, each view's selected state and the adapter's callbacks in step.
 */
package com.example.lxtool.view.flowLayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.HashSet;
import java.util.Set;

/**
 * FlowLayout filled from a TagAdapter. Tapping a tag toggles its selection (View.setSelected on
 * the tag view, then the adapter's onSelected or unSelected) and reports the tap to the
 * OnTagClickListener.
 */
public class TagFlowLayout extends FlowLayout {

    private TagAdapter tagAdapter;
    /**
     * Holds positions, not items, and is cleared on each setAdapter.
     */
    private final Set<Integer> selected = new HashSet<>();
    private OnTagClickListener onTagClickListener;

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TagFlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    public void setOnTagClickListener(OnTagClickListener onTagClickListener) {
        this.onTagClickListener = onTagClickListener;
    }

    @SuppressWarnings("unchecked")
    public void setAdapter(TagAdapter adapter) {
        tagAdapter = adapter;
        removeAllViews();
        selected.clear();
        for (int i = 0; i < adapter.getCount(); i++) {
            Object item = adapter.getItem(i);
            final View tagView = adapter.getView(this, i, item);
            addView(tagView);
            final int position = i;
            tagView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The selection changes before the listener runs, so the listener sees the new
                    // state; its boolean result is not used.
                    toggle(position, tagView);
                    if (onTagClickListener != null) {
                        onTagClickListener.onTagClick(tagView, position, TagFlowLayout.this);
                    }
                }
            });
            // tagAdapter was set at the top of setAdapter, so select can call back into the
            // adapter while the views are being built.
            if (adapter.getPreSelected().contains(i) || adapter.setSelected(i, item)) {
                select(i, tagView);
            }
        }
    }

    /**
     * Positions of the selected tags.
     */
    public Set<Integer> getSelectedList() {
        // Returns a copy, so callers cannot change the selection through it.
        return new HashSet<>(selected);
    }

    private void toggle(int position, View tagView) {
        if (selected.contains(position)) {
            selected.remove(position);
            tagView.setSelected(false);
            tagAdapter.unSelected(position, tagView);
        } else {
            select(position, tagView);
        }
    }

    private void select(int position, View tagView) {
        selected.add(position);
        tagView.setSelected(true);
        tagAdapter.onSelected(position, tagView);
    }
}
