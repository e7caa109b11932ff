/*
 * Wraps a plain Dialog, rather than extending one, to show a hint text with confirm and cancel
 * buttons at 80% of the screen width. The constructor inflates dialog_base_hint, puts the caller's
 * SpannableString into the hint view and sizes the window. The caller then wires the buttons
 * through setOk, setCancel or setCanel and calls show. Neither button reacts until one of those
 * setters is called, and dismiss does nothing when the dialog is not showing.
 */
package com.example.kagebang_user.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.kagebang_user.R;

public class ServiceArgmentDialog {

    TextView btn_ok;
    TextView btn_canel;
    TextView btnContent;
    Context context;
    Dialog dialog;
    LinearLayout buttonLayout;

    public ServiceArgmentDialog(Context context, SpannableString btnContent) {
        this.context = context;
        dialog = new AlertDialog.Builder(context, R.style.BottomDialog).create();
        View gridDialog = LayoutInflater.from(context).inflate(R.layout.dialog_base_hint, null);
        btn_ok = (TextView) gridDialog.findViewById(R.id.tvQueDing);
        btn_canel = (TextView) gridDialog.findViewById(R.id.tvCancel);
        this.btnContent = (TextView) gridDialog.findViewById(R.id.tvHint);


        this.btnContent.setText(btnContent);
        // LinkMovementMethod lets the ClickableSpan parts of the text react to taps; without it
        // the links would be drawn but would not respond.
        this.btnContent.setMovementMethod(LinkMovementMethod.getInstance());

        dialog = new Dialog(context, R.style.BottomDialog);
        dialog.setContentView(gridDialog);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        DisplayMetrics dm = context.getResources().getDisplayMetrics(); // 获取屏幕分辨率
        int screenWidth = dm.widthPixels;                                           // 获取屏幕宽度像素
        int screenHeight = dm.heightPixels;
        WindowManager.LayoutParams p = dialog.getWindow().getAttributes();                // 获取对话框当前的参数值
        // For example, a 1080-pixel-wide screen gives (int)(0.80 * 1080) = 864 pixels; the height
        // attribute is left as the window already had it.
        p.width = (int) (0.80 * screenWidth);
        // Tapping outside does not close the dialog, but the back key still can unless
        // setCancelable(false) is called.
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setAttributes(p);
    }


    /**
     * Replaces the text with a plain String, so any link spans set by the constructor are lost;
     * null is ignored.
     */
    public void setContent(String contentTip) {
        if (contentTip == null) {
            return;
        }
        btnContent.setText(contentTip);
    }

    public void setCancelable(boolean cancelable) {
        if (dialog != null) {
            dialog.setCancelable(cancelable);
        }

    }

    public void show() {
        dialog.show();
    }


    /**
     * Wires cancel only to dismiss. A later setCanel call replaces this listener, because a view
     * keeps a single click listener.
     */
    public void setCancel() {
        btn_canel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    public void setOk(View.OnClickListener listener) {
        btn_ok.setOnClickListener(listener);
    }

    public void setOk(String cance2ll, View.OnClickListener listener) {
        btn_ok.setText(cance2ll);
        btn_ok.setOnClickListener(listener);
    }

    public void setColorOk(int colorOk) {
        btn_ok.setTextColor(colorOk);
    }


    public void setCanel(String text, View.OnClickListener listener) {
        btn_canel.setText(text);
        btn_canel.setOnClickListener(listener);
    }

    public void setCanelType() {
        btn_canel.getPaint().setFakeBoldText(true); //字体加粗
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

}
