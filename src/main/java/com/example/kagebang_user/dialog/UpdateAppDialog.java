/*
 * Wraps a Dialog to show an app update prompt sized to 72% of the screen width, with a title, a
 * message, a confirm button and a cancel button separated by a divider image. Construction
 * inflates dialog_update_app and sets the message. The caller customises the text through setTitle
 * or setContent, wires the buttons with setOk and setCancel or setCanel, and then calls show.
 * setVisibilityLine hides the divider and the cancel button together, leaving confirm as the only
 * button.
 */
package com.example.kagebang_user.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.kagebang_user.R;

public class UpdateAppDialog {

    TextView btn_ok;
    TextView btn_canel;
    TextView btnContent, btnTitle;
    Context context;
    Dialog dialog;
    LinearLayout buttonLayout;
    ImageView iv_line;

    public UpdateAppDialog(Context context, String btnContent) {
        this.context = context;
        dialog = new AlertDialog.Builder(context, R.style.dialogNoBg).create();
        View gridDialog = LayoutInflater.from(context).inflate(R.layout.dialog_update_app, null);
        btn_ok = (TextView) gridDialog.findViewById(R.id.btn_ok);
        btn_canel = (TextView) gridDialog.findViewById(R.id.btn_cancel);
        iv_line = (ImageView) gridDialog.findViewById(R.id.iv_line);

        this.btnTitle = (TextView) gridDialog.findViewById(R.id.btn_title);
        this.btnContent = (TextView) gridDialog.findViewById(R.id.btn_content);


        this.btnContent.setText(btnContent);

        dialog = new Dialog(context, R.style.dialogNoBg);
        dialog.setContentView(gridDialog);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        DisplayMetrics dm = context.getResources().getDisplayMetrics(); // 获取屏幕分辨率
        int screenWidth = dm.widthPixels;                                           // 获取屏幕宽度像素
        int screenHeight = dm.heightPixels;
        WindowManager.LayoutParams p = dialog.getWindow().getAttributes();                // 获取对话框当前的参数值
        // For example, on a 1080-pixel-wide screen 0.72 * 1080 = 777.6, which the cast truncates
        // to 777 pixels.
        p.width = (int) (0.72 * screenWidth);
        // Outside taps do not close the dialog. setCanceledOnTouchOutside can reverse this, and
        // setCancelable(false) also blocks the back key.
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setAttributes(p);
    }


    public void setContent(String contentTip) {
        if (contentTip == null) {
            return;
        }
        btnContent.setText(contentTip);
    }

    /**
     * A null title leaves the layout's title in place instead of clearing it.
     */
    public void setTitle(String contentTip) {
        if (contentTip == null) {
            return;
        }
        btnTitle.setText(contentTip);
    }

    public void setVisibilityLine() {
        iv_line.setVisibility(View.GONE);
        btn_canel.setVisibility(View.GONE);
    }

    public void show() {
        dialog.show();
    }

    public void setCanceledOnTouchOutside(boolean cancelable) {
        if (dialog != null) {
            dialog.setCanceledOnTouchOutside(cancelable);
        }

    }

    public void setCancelable(boolean cancelable) {
        if (dialog != null) {
            dialog.setCancelable(cancelable);
        }

    }


    /**
     * Until this or setCanel is called, the cancel button has no listener and taps on it do
     * nothing.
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

    /**
     * Sets the confirm label and its listener in one call; a later setOk replaces the listener.
     */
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

    /**
     * Checks isShowing first, so calling this on a hidden or never-shown dialog does nothing.
     */
    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

}
