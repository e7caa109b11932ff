/*
 * Shows a centered confirmation dialog with a title, one or two hint lines, and confirm and cancel
 * buttons, and reports which button was pressed through ClickListener. The constructors only store
 * the text and the listener. Views are looked up and filled in onCreate, after setContentView,
 * because findViews needs the inflated layout. Each button calls its listener method, if a
 * listener was given, and then dismisses the dialog.
 */
package com.example.lxtool.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.example.lxtool.R;
import com.example.lxtool.util.PlayerUtils;

public class BaseHintDialog3 extends Dialog {
    private String hint = "";
    private String hint2 = "";
    private TextView tvHint, tvHint2, tvQueDing, tvCancel;
    private ClickListener clickListener;
    private Activity context;
    private TextView tvTitle;
    private String title = "提示";

    private void findViews() {
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        tvHint = (TextView) findViewById(R.id.tvHint);
        tvHint2 = (TextView) findViewById(R.id.tvHint2);
        tvQueDing = (TextView) findViewById(R.id.tvQueDing);
        tvCancel = (TextView) findViewById(R.id.tvCancel);

    }

    /**
     * The context must be an Activity because it is cast to one; any other Context throws
     * ClassCastException here.
     */
    public BaseHintDialog3(Context context, String hint, ClickListener clickListener) {
        super(context, R.style.BottomDialog);
        this.context = (Activity) context;
        this.hint = hint;
        this.clickListener = clickListener;
    }

    public BaseHintDialog3(Context context, String hint, String hint2, ClickListener clickListener) {
        super(context, R.style.BottomDialog);
        this.context = (Activity) context;
        this.hint = hint;
        this.hint2 = hint2;
        this.clickListener = clickListener;
    }

    public BaseHintDialog3(Context context, String title, String hint, String hint2, ClickListener clickListener) {
        super(context, R.style.BottomDialog);
        this.context = (Activity) context;
        this.hint = hint;
        this.hint2 = hint2;
        this.title = title;

        this.clickListener = clickListener;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_base_hint3);
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // The fixed width from dp_270 replaces the style's width whenever the screen width times
        // 3/2 is not zero, while the height always wraps the content.
        if (PlayerUtils.getScreenWidth(context) * 3 / 2 != 0) {

            lp.width = (int) context.getResources().getDimension(R.dimen.dp_270);
        }
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(lp);
        // findViews runs only after setContentView, so the TextView fields are still null before
        // onCreate.
        findViews();
        if (title != null && !"".equals(title)) {
            tvTitle.setText("" + title);
            tvTitle.setVisibility(View.VISIBLE);
        } else {
            tvTitle.setVisibility(View.GONE);
        }
        // Concatenating with an empty string turns a null hint into the text null instead of
        // throwing.
        tvHint.setText("" + hint);
        if (hint2 != null && !"".equals(hint2)) {
            tvHint2.setText("" + hint2);
            tvHint2.setVisibility(View.VISIBLE);
        } else {
            // With no second line the confirm button is relabelled 呼叫; otherwise it keeps the
            // label from the layout.
            tvHint2.setVisibility(View.GONE);
            tvQueDing.setText("呼叫");
        }
        // The listener runs before dismiss, so it is called while the dialog is still showing;
        // with a null listener the button just closes the dialog.
        tvQueDing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.click();
                }
                dismiss();
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.qxclick();
                }
                dismiss();
            }
        });

    }

    /**
     * click answers the confirm button and qxclick the cancel button; neither is called when the
     * dialog is closed another way, such as the back key.
     */
    public interface ClickListener {
        void click();

        void qxclick();

    }
}
