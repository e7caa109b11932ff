/*
 * Shows a bottom popup holding a scroll picker of the fixed values "1" to "5", anchored to the
 * given view. CommonPopWindow's builder inflates the layout and calls back getChildView with the
 * popup and the inflated view. That callback fills the picker and makes both the close and cancel
 * text views dismiss the popup. A selection reaches pickerScrollViewListener only, so no value is
 * passed back to the caller.
 */
package com.example.kagebang_user.util.view;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.example.kagebang_user.R;
import com.example.kagebang_user.view.picker.CommonPopWindow;
import com.example.kagebang_user.view.picker.PickerScrollView;

import java.util.ArrayList;
import java.util.List;

public class TimePickerUtil {

    /**
     * mContext supplies the screen metrics and builds the popup; view is only the anchor for
     * showAsBottom, not the parent of the picker.
     */
    public static void show(final Context mContext, final View view) {
        final List<String> kcsjList = new ArrayList<String>();
        kcsjList.add("1");
        kcsjList.add("2");
        kcsjList.add("3");
        kcsjList.add("4");
        kcsjList.add("5");
        DisplayMetrics met = mContext.getResources().getDisplayMetrics();
        // Popup height is 30% of screen height, rounded: on a 2340-pixel-tall screen
        // Math.round(702.0f) gives 702 pixels, while the width fills the screen.
        final int heightPixels = met.heightPixels;

        CommonPopWindow.newBuilder()
                .setView(R.layout.pop_picker_selector_bottom)
                .setAnimationStyle(R.style.BottomDialog)
                .setBackgroundDrawable(new BitmapDrawable())
                .setSize(WindowManager.LayoutParams.MATCH_PARENT, Math
                        .round(heightPixels * 0.3f))
                .setViewOnClickListener(new CommonPopWindow.ViewClickListener() {
                    @Override
                    public void getChildView(
                            final PopupWindow mPopupWindow, View view,
                            int layoutResId) {
                        switch (layoutResId) {
                            // Only the bottom picker layout is wired here; layoutResId matches the
                            // id given to setView, so any other id falls through untouched.
                            case R.layout.pop_picker_selector_bottom:
                                final TextView imgGuanbi = (TextView) view
                                        .findViewById(R.id.img_guanbi);
                                final TextView tvQx = (TextView) view.findViewById(R.id.tvQx);
                                PickerScrollView pickerScrollView = (PickerScrollView) view
                                        .findViewById(R.id.address);
                                pickerScrollView.setData(kcsjList);
                                // Index 0 makes the first entry, "1", the one shown selected when
                                // the popup opens.
                                pickerScrollView.setSelected(0);
                                pickerScrollView
                                        .setOnSelectListener(new pickerScrollViewListener());

                                imgGuanbi.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        mPopupWindow.dismiss();
                                    }
                                });

                                // Like the close button, cancel only dismisses the popup and
                                // reports no picker value.
                                tvQx.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        mPopupWindow.dismiss();
                                    }
                                });
                                break;
                            default:
                                break;
                        }
                    }
                })
                .setBackgroundDarkEnable(true)
                .setBackgroundAlpha(0.7f)
                .setBackgroundDrawable(new ColorDrawable(999999))
                .build(mContext)
                .showAsBottom(view);
    }

    static class pickerScrollViewListener implements PickerScrollView.onSelectListener {
        @Override
        public void onSelect(String pickers) {
        }
    }
}
