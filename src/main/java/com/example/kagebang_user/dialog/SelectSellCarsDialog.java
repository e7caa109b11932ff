/*
 * Uses the same bottom sheet layout as the picture chooser, with its two rows relabelled as the
 * vehicle licence and the registration certificate. A tap on either row reports 1 or 2 to a
 * SelectPhonoDialog.ClickListener and closes the dialog. The cancel row only dismisses and never
 * calls the listener, so a caller gets no event when the user backs out.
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
import com.example.kagebang_user.view.SelectPhonoDialog;

public class SelectSellCarsDialog extends Dialog{
    private Activity context;
    private SelectPhonoDialog.ClickListener clickListener;
    private TextView tvCancel,tvText1,tvText2;

    private void findViews() {
        tvText1= findViewById(R.id.tvText1);
        tvText2= findViewById(R.id.tvText2);
        tvCancel= findViewById(R.id.tvCancel);
    }

    /**
     * The listener type comes from SelectPhonoDialog, not from the ClickListener nested here. The
     * context must be an Activity, or the cast throws ClassCastException.
     */
    public SelectSellCarsDialog(Context context, SelectPhonoDialog.ClickListener clickListener) {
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
        // Full width with bottom gravity makes the window span the screen edge to edge against the
        // bottom, and WRAP_CONTENT height lets it grow only as tall as its rows.
        window.setAttributes(lp);
        findViews();
        // The labels are set in code after findViews, so they override whatever text the shared
        // dialog_select_photo layout gives these rows.
        tvText1.setText("行驶证");
        tvText2.setText("登记证");
        tvText1.setOnClickListener(new OnMyClickListener() {
            @Override
            public void onMyClickClick(View v) {
                if (clickListener != null) {
                    clickListener.click(1);
                }
                SelectSellCarsDialog.this.dismiss();
            }
        });
        tvText2.setOnClickListener(new OnMyClickListener() {
            @Override
            public void onMyClickClick(View v) {
                if (clickListener != null) {
                    clickListener.click(2);
                }
                SelectSellCarsDialog.this.dismiss();
            }
        });
        tvCancel.setOnClickListener(new OnMyClickListener() {
            @Override
            public void onMyClickClick(View v) {
                SelectSellCarsDialog.this.dismiss();
            }
        });
    }

    public interface ClickListener {
        public void click(int type);

    }
}
