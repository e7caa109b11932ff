/*
 * Builds a six-digit PIN entry panel in code as three stacked rows: a 48dp title bar, a bordered
 * row of six boxes and a 4×3 grid of keys. Every key tap goes to onKey, which edits the shared
 * password buffer, redraws all six boxes from it, and calls wc when the sixth digit is entered.
 * The close button calls ClickLister.dis directly, and both callbacks are skipped while no
 * ClickLister is set. The typed digits live only in the password builder; the boxes show only
 * dots.
 */
package com.example.kagebang_user.view.password.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Payment password keypad for a bottom sheet: a title bar with a close button, six boxes that
 * show a dot per digit, and a number pad. The close button calls ClickLister.dis; the sixth digit
 * calls ClickLister.wc with the password. The view is built in code.
 */
public class PayPasswordView extends LinearLayout {

    private static final int LENGTH = 6;
    /**
     * This buffer holds the digits typed so far and never more than LENGTH. It is not cleared
     * after wc, so further digits are ignored until some are deleted.
     */
    private final StringBuilder password = new StringBuilder();
    private final TextView[] boxes = new TextView[LENGTH];
    private final float density;
    private ClickLister clickLister;

    public PayPasswordView(Context context) {
        super(context);
        // density is read before the add methods run, because they size everything through dp().
        density = context.getResources().getDisplayMetrics().density;
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);
        addTitleBar(context);
        addBoxes(context);
        addKeypad(context);
    }

    public interface ClickLister {
        void dis();

        void wc(String password);
    }

    public void setClickLister(ClickLister clickLister) {
        this.clickLister = clickLister;
    }

    private int dp(float value) {
        // This converts dp to pixels by truncation; for example, 48dp at density 2.75 is 132px.
        return (int) (value * density);
    }

    private void addTitleBar(Context context) {
        FrameLayout bar = new FrameLayout(context);
        TextView tvClose = new TextView(context);
        tvClose.setText("×");
        tvClose.setTextSize(24);
        tvClose.setTextColor(Color.parseColor("#999999"));
        tvClose.setGravity(Gravity.CENTER);
        tvClose.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickLister != null) {
                    clickLister.dis();
                }
            }
        });
        bar.addView(tvClose, new FrameLayout.LayoutParams(dp(48), dp(48), Gravity.LEFT | Gravity.CENTER_VERTICAL));
        TextView tvTitle = new TextView(context);
        tvTitle.setText("请输入支付密码");
        tvTitle.setTextSize(17);
        tvTitle.setTextColor(Color.parseColor("#333333"));
        tvTitle.setTypeface(Typeface.DEFAULT_BOLD);
        bar.addView(tvTitle, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, dp(48)));
    }

    private void addBoxes(Context context) {
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(HORIZONTAL);
        GradientDrawable border = new GradientDrawable();
        // The stroke width of 1 is in pixels, matching the 1px separators added between the boxes.
        border.setStroke(1, Color.parseColor("#CCCCCC"));
        border.setColor(Color.WHITE);
        row.setBackground(border);
        for (int i = 0; i < LENGTH; i++) {
            // Separators go only between boxes, so six boxes get five lines.
            if (i > 0) {
                View line = new View(context);
                line.setBackgroundColor(Color.parseColor("#CCCCCC"));
                row.addView(line, new LayoutParams(1, LayoutParams.MATCH_PARENT));
            }
            TextView box = new TextView(context);
            box.setGravity(Gravity.CENTER);
            box.setTextSize(20);
            box.setTextColor(Color.parseColor("#333333"));
            boxes[i] = box;
            // Zero width with weight 1 splits whatever the separators leave equally among the six
            // boxes.
            row.addView(box, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, dp(48));
        params.setMargins(dp(20), dp(16), dp(20), dp(24));
        addView(row, params);
    }

    private void addKeypad(Context context) {
        // The keys are read row by row into a 4×3 grid: digits 1 to 9, then a blank cell, 0 and
        // the key that removes the last digit.
        String[] keys = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "", "0", "删除"};
        LinearLayout pad = new LinearLayout(context);
        pad.setOrientation(VERTICAL);
        pad.setBackgroundColor(Color.parseColor("#E5E5E5"));
        // The 1px top padding and the 1px gaps from the key margins let the pad's background show
        // through as grid lines.
        pad.setPadding(0, 1, 0, 0);
        for (int r = 0; r < 4; r++) {
            LinearLayout row = new LinearLayout(context);
            row.setOrientation(HORIZONTAL);
            for (int c = 0; c < 3; c++) {
                final String key = keys[r * 3 + c];
                TextView tvKey = new TextView(context);
                tvKey.setText(key);
                tvKey.setGravity(Gravity.CENTER);
                tvKey.setTextSize("删除".equals(key) ? 16 : 22);
                tvKey.setTextColor(Color.parseColor("#333333"));
                tvKey.setBackgroundColor("".equals(key) || "删除".equals(key)
                        ? Color.parseColor("#F5F5F5") : Color.WHITE);
                // The blank cell gets no listener, so tapping it does nothing.
                if (!"".equals(key)) {
                    tvKey.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onKey(key);
                        }
                    });
                }
                LayoutParams keyParams = new LayoutParams(0, dp(52), 1);
                // A left margin on every column but the first and a bottom margin on every key
                // produce the separator lines.
                keyParams.setMargins(c == 0 ? 0 : 1, 0, 0, 1);
                row.addView(tvKey, keyParams);
            }
            pad.addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        addView(pad, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    private void onKey(String key) {
        boolean completed = false;
        // The last key in the grid removes the last digit, and it does nothing on an empty buffer.
        if ("删除".equals(key)) {
            if (password.length() > 0) {
                password.deleteCharAt(password.length() - 1);
            }
        } else if (password.length() < LENGTH) {
            password.append(key);
            // This is true only on the tap that brings the length to exactly six, so wc fires once
            // per completion; deleting a digit and typing it again fires wc again.
            completed = password.length() == LENGTH;
        }
        for (int i = 0; i < LENGTH; i++) {
            // For example, with 3 digits typed, boxes 0 to 2 show a dot and boxes 3 to 5 are
            // blank.
            boxes[i].setText(i < password.length() ? "●" : "");
        }
        if (completed && clickLister != null) {
            clickLister.wc(password.toString());
        }
    }
}
