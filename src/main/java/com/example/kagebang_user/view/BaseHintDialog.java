/*
 * Two-button confirm dialog whose whole view is built in onCreate from fields the constructors
 * set. The short constructor keeps the default title and button texts and has no cancel listener,
 * while the long one sets every text and both listeners. setQueDing works both before and after
 * the view exists, because it updates the stored text and, once onCreate has run, the live button.
 * Every size is given in dp and converted with the screen density.
 */
package com.example.kagebang_user.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.kagebang_user.R;

/**
 * Centered confirm dialog: a title, a hint and the buttons 取消 / 确定 (or the texts given). 确定
 * calls ClickListener.click, 取消 calls the optional TvCancelClickListener; both then close the
 * dialog. The view is built in code.
 */
public class BaseHintDialog extends Dialog {
    /**
     * Defaults kept by the short constructor; the long constructor overwrites all four texts.
     */
    private String title = "提示";
    private String hint = "";
    private String cancelText = "取消";
    private String queDingText = "确定";
    private TvCancelClickListener tvCancelClickListener;
    private ClickListener clickListener;
    /**
     * Kept as a field so setQueDing can relabel the button after onCreate; it stays null until
     * then.
     */
    private TextView tvQueDing;

    public BaseHintDialog(Context context, String hint, ClickListener clickListener) {
        // Both constructors use the BottomDialog style, while the window itself is placed in the
        // center in onCreate.
        super(context, R.style.BottomDialog);
        this.hint = hint;
        this.clickListener = clickListener;
    }

    public BaseHintDialog(Context context, String title, String hint, String cancelText, String queDingText,
                          TvCancelClickListener tvCancelClickListener, ClickListener clickListener) {
        super(context, R.style.BottomDialog);
        this.title = title;
        this.hint = hint;
        this.cancelText = cancelText;
        this.queDingText = queDingText;
        this.tvCancelClickListener = tvCancelClickListener;
        this.clickListener = clickListener;
    }

    public interface ClickListener {
        void click();
    }

    public interface TvCancelClickListener {
        void click();
    }

    /**
     * Label of the confirm button; may be called before show().
     */
    public void setQueDing(String queDing) {
        this.queDingText = queDing;
        // Before onCreate has run only the field changes, and onCreate later reads it when it
        // builds the button.
        if (tvQueDing != null) {
            tvQueDing.setText(queDing);
        }
    }

    public void dismissDialog() {
        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context context = getContext();
        // Multiplying dp values by density gives pixels: at density 3, the 8 dp corner radius
        // becomes 24 px.
        float density = context.getResources().getDisplayMetrics().density;

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(8 * density);
        root.setBackground(bg);

        // A null or empty title leaves out the title row entirely, padding included.
        if (title != null && !"".equals(title)) {
            TextView tvTitle = new TextView(context);
            tvTitle.setText(title);
            tvTitle.setTextSize(17);
            tvTitle.setTextColor(Color.parseColor("#333333"));
            tvTitle.setTypeface(Typeface.DEFAULT_BOLD);
            tvTitle.setGravity(Gravity.CENTER);
            tvTitle.setPadding(0, (int) (20 * density), 0, 0);
            root.addView(tvTitle, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
        }

        TextView tvHint = new TextView(context);
        // A null hint is shown as empty text rather than passed on as null.
        tvHint.setText(hint == null ? "" : hint);
        tvHint.setTextSize(15);
        tvHint.setTextColor(Color.parseColor("#666666"));
        tvHint.setGravity(Gravity.CENTER);
        int padding = (int) (20 * density);
        tvHint.setPadding(padding, padding, padding, padding);
        root.addView(tvHint, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));

        View line = new View(context);
        line.setBackgroundColor(Color.parseColor("#E5E5E5"));
        // The divider is 1 pixel tall, not 1 dp, so it stays thin on every density.
        root.addView(line, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1));

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        TextView tvCancel = new TextView(context);
        tvCancel.setText(cancelText);
        tvCancel.setTextSize(15);
        tvCancel.setTextColor(Color.parseColor("#666666"));
        tvCancel.setGravity(Gravity.CENTER);
        // Width 0 with weight 1 on both buttons splits the row evenly around the 1 pixel divider.
        buttons.addView(tvCancel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
        View line2 = new View(context);
        line2.setBackgroundColor(Color.parseColor("#E5E5E5"));
        buttons.addView(line2, new LinearLayout.LayoutParams(1, LinearLayout.LayoutParams.MATCH_PARENT));
        tvQueDing = new TextView(context);
        tvQueDing.setText(queDingText);
        tvQueDing.setTextSize(15);
        tvQueDing.setTextColor(Color.parseColor("#3490FF"));
        tvQueDing.setGravity(Gravity.CENTER);
        buttons.addView(tvQueDing, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
        // The button row is 44 dp tall: 88 px at density 2.
        root.addView(buttons, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                (int) (44 * density)));

        // The window attributes are set after setContentView; the width is 270 dp, for example 810
        // px at density 3.
        setContentView(root);
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = (int) (270 * density);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(lp);

        tvQueDing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    // The listener runs before dismiss, so it is called while the dialog is still
                    // showing.
                    clickListener.click();
                }
                dismiss();
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cancel listener is optional; without it the button only closes the dialog.
                if (tvCancelClickListener != null) {
                    tvCancelClickListener.click();
                }
                dismiss();
            }
        });
    }
}
