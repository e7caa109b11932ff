/*
 * Adapts a list of T to a RecyclerView whose positions run header, then the items or one empty
 * row, then footer. getItemCount and getItemViewType work out that order from the header and
 * footer views and the list. onCreateViewHolder builds the matching holder: the shared header or
 * footer view, a TextView for the empty row, or the inflated item layout. onBindViewHolder turns a
 * position back into a list index for convert, and every mutating method calls
 * notifyDataSetChanged, so the whole list redraws.
 */
package com.example.lxtool.adapter.base;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * One layout per item, bound in convert; an optional header and footer; and an empty view that
 * stands in for the list while it has no items (type 7: nothing loaded yet, 3: no data, any other
 * type: loading failed, tap to retry).
 */
public abstract class CommonRvAdapter<T> extends RecyclerView.Adapter<CommonViewHolder> {
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_HEADER = 1;
    private static final int TYPE_FOOTER = 2;
    private static final int TYPE_EMPTY = 3;

    protected Context mContext;
    private final int layoutId;
    /**
     * Never null, because setNewData swaps null for a fresh list. setNewData keeps the caller's
     * list itself, so addData and removeAll change that list too.
     */
    private List<T> mData = new ArrayList<>();
    private View headerView;
    private View footerView;
    /**
     * Off until setDefEmptyView is called; while it is off, an empty list shows no rows between
     * header and footer.
     */
    private boolean useEmpty;
    /**
     * 7 is the value before any setDefEmptyViewErrorType call, and bind shows it as blank text.
     */
    private int emptyType = 7;
    private View.OnClickListener emptyClickListener;

    public CommonRvAdapter(int layoutId) {
        this.layoutId = layoutId;
    }

    protected abstract void convert(CommonViewHolder holder, T item, int position);

    public void setNewData(List<T> data) {
        mData = data == null ? new ArrayList<T>() : data;
        notifyDataSetChanged();
    }

    public void addData(List<T> data) {
        if (data != null) {
            mData.addAll(data);
        }
        notifyDataSetChanged();
    }

    public List<T> getData() {
        return mData;
    }

    public void removeAll() {
        mData.clear();
        notifyDataSetChanged();
    }

    /**
     * Only one header is kept; a second call replaces the first.
     */
    public void addHeaderView(View header, ViewGroup.LayoutParams params) {
        if (params != null) {
            header.setLayoutParams(params);
        }
        headerView = header;
        notifyDataSetChanged();
    }

    public void addFooterView(View footer) {
        footerView = footer;
        notifyDataSetChanged();
    }

    public void setDefEmptyView(Context context) {
        mContext = context;
        useEmpty = true;
        notifyDataSetChanged();
    }

    public void setDefEmptyViewErrorType(int type) {
        emptyType = type;
        notifyDataSetChanged();
    }

    public void setDefEmptyViewClickListener(View.OnClickListener listener) {
        // This does not notify, so the listener reaches the empty row at its next bind.
        emptyClickListener = listener;
    }

    private int headerCount() {
        return headerView == null ? 0 : 1;
    }

    private boolean showEmpty() {
        return useEmpty && mData.isEmpty();
    }

    @Override
    public int getItemCount() {
        int footer = footerView == null ? 0 : 1;
        // Example: a header, no data with the empty view on, and a footer give 1 + 1 + 1 = 3; a
        // header and 5 items with no footer give 6.
        return headerCount() + (showEmpty() ? 1 : mData.size()) + footer;
    }

    @Override
    public int getItemViewType(int position) {
        if (headerView != null && position == 0) {
            return TYPE_HEADER;
        }
        // The footer test comes before the empty test, so the last position stays the footer even
        // while the empty row is shown.
        if (footerView != null && position == getItemCount() - 1) {
            return TYPE_FOOTER;
        }
        return showEmpty() ? TYPE_EMPTY : TYPE_ITEM;
    }

    @Override
    public CommonViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Replaces any context from setDefEmptyView with the RecyclerView's own.
        mContext = parent.getContext();
        if (viewType == TYPE_HEADER) {
            return new CommonViewHolder(headerView);
        }
        if (viewType == TYPE_FOOTER) {
            return new CommonViewHolder(footerView);
        }
        if (viewType == TYPE_EMPTY) {
            TextView tvEmpty = new TextView(mContext);
            tvEmpty.setGravity(Gravity.CENTER);
            // Padding is in raw pixels.
            tvEmpty.setPadding(0, 120, 0, 120);
            tvEmpty.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            return new CommonViewHolder(tvEmpty);
        }
        return new CommonViewHolder(LayoutInflater.from(mContext).inflate(layoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(CommonViewHolder holder, int position) {
        int type = getItemViewType(position);
        if (type == TYPE_EMPTY) {
            TextView tvEmpty = (TextView) holder.itemView;
            tvEmpty.setText(emptyType == 7 ? "" : emptyType == 3 ? "暂无数据" : "加载失败，点击重试");
            // The click listener is attached for every type, including the blank and no-data
            // texts.
            tvEmpty.setOnClickListener(emptyClickListener);
        } else if (type == TYPE_ITEM) {
            // Items start after the header: with a header, position 3 reads mData.get(2), and
            // convert receives index 2, not the adapter position.
            int index = position - headerCount();
            convert(holder, mData.get(index), index);
        }
    }
}
