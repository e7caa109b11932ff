/*
 * Builds a small popup menu from the popup_xjcl layout and reports the tapped row as an index
 * through SeletDate. Both builders inflate the view, set the first row's text and, for type 1,
 * shift the image right. They attach click handlers that report an index and dismiss, then create
 * a focusable PopupWindow with a transparent background. The window is stored in the static
 * popWindow field, which the handlers read when clicked, so each call replaces the previous
 * window. On dismiss the screen background alpha is set back to 1.
 */
package com.example.kagebang_user.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.example.kagebang_user.R;
import com.example.lxtool.util.PlayerUtils;

public class XjclWindow {
    /**
     * Handlers read this field when they are clicked, so they dismiss whichever window either
     * method built most recently.
     */
    private static PopupWindow popWindow;
    public interface SeletDate {
        void select(int position);
    }


    /**
     * With type 1 the image gets a left margin of dp_63, and other values keep the layout's own
     * params. The two rows report 0 and 1, and the popup is dp_95 wide by dp_70 tall.
     */
    public static PopupWindow initPopupWindow(final Context context, int type, String titleXJCL, final SeletDate seletDate) {
        View popView = LayoutInflater.from(context).inflate(R.layout.popup_xjcl, null, false);
        ImageView ivImg = (ImageView) popView.findViewById(R.id.ivImg);

        TextView tvText = (TextView) popView.findViewById(R.id.tvText);
        TextView tvText2 = (TextView) popView.findViewById(R.id.tvText2);
        tvText.setText(titleXJCL);
        if(type==1){
            // Copying the existing params keeps the image's width and height while the margins are
            // replaced.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ivImg.getLayoutParams());
            layoutParams.setMargins((int) context.getResources().getDimension(R.dimen.dp_63), 0, 0, 0);
            ivImg.setLayoutParams(layoutParams);
        }
        tvText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                seletDate.select(0);
                popWindow.dismiss();
            }
        });
        tvText2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                seletDate.select(1);
                popWindow.dismiss();
            }
        });

        // The final true makes the popup focusable, so it takes key input such as back while
        // shown.
        popWindow = new PopupWindow(popView,
                (int)context.getResources().getDimension(R.dimen.dp_95),
                (int)context.getResources().getDimension(R.dimen.dp_70), true);
        popWindow.setTouchable(true);
        popWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Runs however the popup closes, whether through a row tap or otherwise, so full
                // opacity is restored in every case.
                PlayerUtils.setBackgroundAlpha(1f, context);
            }
        });
        return popWindow;
    }







    /**
     * Works like initPopupWindow but also shows two extra rows that report 2 and 3. The popup is
     * dp_150 tall so that all four rows fit.
     */
    public static PopupWindow initPopupWindowNew(final Context context, int type, String titleXJCL, final SeletDate seletDate) {
        View popView = LayoutInflater.from(context).inflate(R.layout.popup_xjcl, null, false);
        ImageView ivImg = (ImageView) popView.findViewById(R.id.ivImg);

        TextView tvText = (TextView) popView.findViewById(R.id.tvText);
        TextView tvText2 = (TextView) popView.findViewById(R.id.tvText2);
        tvText.setText(titleXJCL);
        TextView tvTextBiaoQian = (TextView) popView.findViewById(R.id.tvTextBiaoQian);
        tvTextBiaoQian.setVisibility(View.VISIBLE);
        TextView tvTextZhuanrang = (TextView) popView.findViewById(R.id.tvTextZhuanrang);
        tvTextZhuanrang.setVisibility(View.VISIBLE);
        tvTextBiaoQian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                seletDate.select(2);
                popWindow.dismiss();
            }
        });
        tvTextZhuanrang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                seletDate.select(3);
                popWindow.dismiss();
            }
        });
        // The same margin shift as in initPopupWindow, applied only for type 1.
        if(type==1){
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ivImg.getLayoutParams());
            layoutParams.setMargins((int) context.getResources().getDimension(R.dimen.dp_63), 0, 0, 0);
            ivImg.setLayoutParams(layoutParams);
        }
        tvText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                seletDate.select(0);
                popWindow.dismiss();
            }
        });
        tvText2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                seletDate.select(1);
                popWindow.dismiss();
            }
        });

        popWindow = new PopupWindow(popView,
                (int)context.getResources().getDimension(R.dimen.dp_95),
                (int)context.getResources().getDimension(R.dimen.dp_150), true);
        popWindow.setTouchable(true);
        popWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                PlayerUtils.setBackgroundAlpha(1f, context);
            }
        });
        return popWindow;
    }




}
