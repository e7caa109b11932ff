/*
 * Shows a sheet anchored to the bottom of the window with two choices and a cancel action.
 * onCreate runs on first show: it sizes the window and wires the first choice to report type 1 and
 * the second type 2 through ClickListener.click before dismissing. Cancel dismisses without a
 * callback. setTvCancel lets a caller replace the cancel handler after the dialog has been
 * created.
 */
package com.example.kagebang_user.view;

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

public class SelectPhonoDialog extends Dialog {

    private void findViews() {
        tvText1 = ((TextView) this.findViewById(R.id.tvText1));
        tvText2 = ((TextView) this.findViewById(R.id.tvText2));
        tvCancel = ((TextView) this.findViewById(R.id.tvCancel));
    }


    private Activity context;//上下文context
    private ClickListener clickListener;//点击事件

    //构造函数，初始化变量
    public SelectPhonoDialog(Context context, ClickListener clickListener) {
        super(context, R.style.BottomDialog);
        // Callers must pass an Activity; other Context types make this cast throw
        // ClassCastException.
        this.context = (Activity)context;
        this.clickListener = clickListener;
    }

    /**
     *接口
     */
    public interface ClickListener {
        /**
         * type is 1 for tvText1 and 2 for tvText2; no other values are sent.
         */
        void click(int type);
    }



    private TextView tvText1;
    private TextView tvText2;
    private TextView tvCancel;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_select_photo);
        Window window = this.getWindow(); //得到对话框窗口
        android.view.WindowManager.LayoutParams wl = window.getAttributes();

        wl.width = -1;
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Gravity.BOTTOM pins the dialog to the window's bottom edge, and its height wraps the
        // layout.
        wl.gravity = Gravity.BOTTOM;
        window.setAttributes(wl);

        findViews();


        tvText1.setOnClickListener(new OnMyClickListener() {
            @Override
            public void onMyClickClick(View v) {
                if (clickListener !=null){
                    // The choice is reported before dismiss, so the listener runs while the dialog
                    // is still showing.
                    clickListener.click(1);
                }
                dismiss();
            }
        });
        tvText2.setOnClickListener(new OnMyClickListener() {
            @Override
            public void onMyClickClick(View v) {
                if (clickListener !=null){
                    clickListener.click(2);
                }
                dismiss();
            }
        });
        tvCancel.setOnClickListener(new OnMyClickListener() {
            @Override
            public void onMyClickClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Works only after onCreate has looked up tvCancel, that is after the dialog was shown;
     * earlier the call returns with no effect. Once set, the given listener replaces the default,
     * so cancel no longer dismisses unless that listener does.
     */
    public void setTvCancel(View.OnClickListener tvCancel) {
        if (this.tvCancel == null){
            return;
        }
        this.tvCancel.setOnClickListener(tvCancel);
    }
}
