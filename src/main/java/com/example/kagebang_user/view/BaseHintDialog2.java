/*
 * One-button notice dialog built in code, like BaseHintDialog but with a single full-width confirm
 * button. The isForce flag only decides in the constructor whether the back key and outside taps
 * may cancel it. The confirm button closes the dialog whatever isForce is, so a forced dialog
 * always has exactly one way out. A null title or content is shown as empty text.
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
 * Centered notice dialog: a title, a message and one 确定 button, which calls ClickListener.click
 * and closes the dialog. With isForce true the back key and outside taps do not close it, so the
 * button is the only way out (forced logout, web page alerts). The view is built in code.
 */
public class BaseHintDialog2 extends Dialog {
    /**
     * Title and message are fixed at construction; there are no setters.
     */
    private String title;
    private String content;
    private ClickListener clickListener;

    public BaseHintDialog2(Context context, String title, String content, ClickListener clickListener) {
        // The short constructor is never forced, so back and outside taps can close it.
        this(context, title, content, false, clickListener);
    }

    public BaseHintDialog2(Context context, String title, String content, boolean isForce, ClickListener clickListener) {
        super(context, R.style.BottomDialog);
        this.title = title;
        this.content = content;
        this.clickListener = clickListener;
        // setCancelable(false) stops the back key from canceling, and
        // setCanceledOnTouchOutside(false) stops taps outside the window.
        setCancelable(!isForce);
        setCanceledOnTouchOutside(!isForce);
    }

    public interface ClickListener {
        void click();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context context = getContext();
        float density = context.getResources().getDisplayMetrics().density;

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(8 * density);
        root.setBackground(bg);

        TextView tvTitle = new TextView(context);
        // Unlike BaseHintDialog, the title row is always added, so an empty title still leaves its
        // 20 dp top padding.
        tvTitle.setText(title == null ? "" : title);
        tvTitle.setTextSize(17);
        tvTitle.setTextColor(Color.parseColor("#333333"));
        tvTitle.setTypeface(Typeface.DEFAULT_BOLD);
        tvTitle.setGravity(Gravity.CENTER);
        tvTitle.setPadding(0, (int) (20 * density), 0, 0);
        root.addView(tvTitle, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));

        TextView tvContent = new TextView(context);
        tvContent.setText(content == null ? "" : content);
        tvContent.setTextSize(15);
        tvContent.setTextColor(Color.parseColor("#666666"));
        tvContent.setGravity(Gravity.CENTER);
        int padding = (int) (20 * density);
        tvContent.setPadding(padding, padding, padding, padding);
        root.addView(tvContent, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));

        View line = new View(context);
        line.setBackgroundColor(Color.parseColor("#E5E5E5"));
        // The divider is 1 pixel tall, whatever the density.
        root.addView(line, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1));

        TextView tvQueDing = new TextView(context);
        tvQueDing.setText("确定");
        tvQueDing.setTextSize(15);
        tvQueDing.setTextColor(Color.parseColor("#3490FF"));
        tvQueDing.setGravity(Gravity.CENTER);
        // A single button spans the full width at 44 dp tall.
        root.addView(tvQueDing, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                (int) (44 * density)));

        setContentView(root);
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // The width is 270 dp, which is 540 px at density 2.
        lp.width = (int) (270 * density);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(lp);

        tvQueDing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    // The click runs before dismiss; dismiss is a direct close, so the
                    // non-cancelable setting does not stop it.
                    clickListener.click();
                }
                dismiss();
            }
        });
    }
}
