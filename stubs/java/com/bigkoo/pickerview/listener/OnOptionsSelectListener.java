package com.bigkoo.pickerview.listener;

import android.view.View;

/**
 * Part of the small PickerView replacement: called when OK is pressed, with the chosen position
 * of each column (0 for columns not shown) and the view that was pressed.
 */
public interface OnOptionsSelectListener {

    void onOptionsSelect(int options1, int options2, int options3, View v);
}
