/*
 * Shows a full-width sheet pinned to the bottom of the screen with two choice rows and a cancel
 * row, and reports which row was tapped to the caller's ClickListener as a number before closing
 * itself. The constructor stores the listener, and onCreate inflates the layout, sizes the window
 * and wires the three rows. Every row dismisses the dialog whether or not a listener was given.
 */
package com.example.kagebang_user.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.example.kagebang_user.R;
import com.example.kagebang_user.listener.OnMyClickListener;

public class SelectPictureDialog extends Dialog {
    private Activity context;
    private ClickListener clickListener;
    private TextView tvCancel,tvText1,tvText2;

    private void findViews() {
        tvText1= findViewById(R.id.tvText1);
        tvText2= findViewById(R.id.tvText2);
        tvCancel= findViewById(R.id.tvCancel);
    }

    /**
     * The context must be an Activity, because the cast throws ClassCastException for any other
     * Context.
     */
    public SelectPictureDialog(Context context, ClickListener clickListener) {
        super(context, R.style.BottomDialog);
        this.context = (Activity) context;
        this.clickListener = clickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_select_photo);
        Window window = this.getWindow();
        android.view.WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;  //弹框的宽全屏
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT; //弹框的高自适应
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);
        // findViews has to run after setContentView, because before that findViewById has no
        // layout to search and returns null.
        findViews();
        tvText1.setOnClickListener(new OnMyClickListener() {
            @Override
            public void onMyClickClick(View v) {
                if (clickListener != null) {
                    clickListener.click(1);
                }
                SelectPictureDialog.this.dismiss();
            }
        });
        tvText2.setOnClickListener(new OnMyClickListener() {
            @Override
            public void onMyClickClick(View v) {
                if (clickListener != null) {
                    clickListener.click(2);
                }
                SelectPictureDialog.this.dismiss();
            }
        });
        tvCancel.setOnClickListener(new OnMyClickListener() {
            @Override
            public void onMyClickClick(View v) {
                if (clickListener != null) {
                    clickListener.click(3);
                }
                SelectPictureDialog.this.dismiss();
            }
        });
    }

    /**
     * Receives the row that was tapped: 1 for the first row, 2 for the second and 3 for cancel, so
     * callers also learn when the user backs out.
     */
    public interface ClickListener {
        public void click(int type);

    }
}
