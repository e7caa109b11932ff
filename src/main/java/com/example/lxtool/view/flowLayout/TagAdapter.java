package com.example.lxtool.view.flowLayout;

import android.view.View;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Supplies the tag views of a TagFlowLayout, one per item, and is told when a tag is selected or
 * unselected so it can restyle the view.
 */
public abstract class TagAdapter<T> {

    private List<T> datas;
    private final Set<Integer> preSelected = new HashSet<>();

    public TagAdapter(List<T> datas) {
        this.datas = datas;
    }

    /**
     * Positions selected when the adapter is set on a TagFlowLayout.
     */
    public void setSelectedList(Set<Integer> set) {
        preSelected.clear();
        if (set != null) {
            preSelected.addAll(set);
        }
    }

    Set<Integer> getPreSelected() {
        return preSelected;
    }

    int getCount() {
        return datas == null ? 0 : datas.size();
    }

    T getItem(int position) {
        return datas.get(position);
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    public void onSelected(int position, View view) {
    }

    public void unSelected(int position, View view) {
    }

    /**
     * true selects the item when the adapter is set, like setSelectedList.
     */
    public boolean setSelected(int position, T t) {
        return false;
    }
}
