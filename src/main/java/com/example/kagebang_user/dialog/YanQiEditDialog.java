/*
 * Wraps a Dialog sized to 72% of the screen width that holds a title, a message, a text field and
 * a few extra labels, so a caller can ask the user for a value and read it back. The caller shapes
 * the field with setEtContentHint or setEtContentHintTypeNubmer, wires confirm and cancel with
 * setOk and setCancel or setCanel, calls show, and reads getContent in the confirm listener. The
 * EditText is also public, so callers can reach it directly. The dialog stays open after confirm
 * unless that listener calls dismiss.
 */
package com.example.kagebang_user.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.text.InputType;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.kagebang_user.R;

public class YanQiEditDialog {

    TextView btn_ok;
    TextView btn_canel;
    TextView btnContent, btnTitle;
    Context context;
    Dialog dialog;
    LinearLayout buttonLayout;
    ImageView iv_line;
    public EditText et_content;
    TextView tv_zhidaol;
    private TextView tv_tian;

    /**
     * Unlike the other wrappers, this one takes no message in the constructor, so the message view
     * keeps the layout's text until setContent is called.
     */
    public YanQiEditDialog(Context context) {
        this.context = context;
        dialog = new AlertDialog.Builder(context, R.style.dialogNoBg).create();
        View gridDialog = LayoutInflater.from(context).inflate(R.layout.dialog_yanqi_edit, null);
        btn_ok = (TextView) gridDialog.findViewById(R.id.btn_ok);
        btn_canel = (TextView) gridDialog.findViewById(R.id.btn_cancel);
        iv_line = (ImageView) gridDialog.findViewById(R.id.iv_line);

        this.btnTitle = (TextView) gridDialog.findViewById(R.id.btn_title);
        this.btnContent = (TextView) gridDialog.findViewById(R.id.btn_content);
        this.et_content = (EditText) gridDialog.findViewById(R.id.et_content);
        tv_zhidaol = (TextView) gridDialog.findViewById(R.id.tv_zhidaol);
        tv_tian = (TextView) gridDialog.findViewById(R.id.tv_tian);


        dialog = new Dialog(context, R.style.dialogNoBg);
        dialog.setContentView(gridDialog);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        DisplayMetrics dm = context.getResources().getDisplayMetrics(); // 获取屏幕分辨率
        int screenWidth = dm.widthPixels;                                           // 获取屏幕宽度像素
        int screenHeight = dm.heightPixels;
        WindowManager.LayoutParams p = dialog.getWindow().getAttributes();                // 获取对话框当前的参数值
        // For example, 0.72 of a 720-pixel-wide screen is 518.4, which the cast truncates to 518
        // pixels.
        p.width = (int) (0.72 * screenWidth);
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setAttributes(p);
    }

    /**
     * Returns the trimmed text, so input made only of spaces gives "". It also returns "" when the
     * field was not found in the layout.
     */
    public String getContent() {
        if (et_content == null) {
            return "";
        }


        return et_content.getText().toString().trim();
    }

    public void setBtnTitle(String title) {

        if (btnTitle != null && title != null) {
            btnTitle.setText(title);
        }
    }

    public void setVisibilityGone() {
        if (tv_tian == null) {
            return;
        }
        tv_tian.setVisibility(View.GONE);


    }

    /**
     * This also resets the input type to plain text, so calling it after
     * setEtContentHintTypeNubmer undoes the numeric input; when both are needed, call the number
     * variant last.
     */
    public void setEtContentHint(String title) {

        if (et_content != null && title != null) {

            et_content.setHint(title);
            et_content.setInputType(InputType.TYPE_CLASS_TEXT);
        }
    }

    public void setEtContentHintTypeNubmer() {
        if (et_content == null) {
            return;
        }

        // Switches the field to numeric input and leaves its hint unchanged.
        et_content.setInputType(InputType.TYPE_CLASS_NUMBER);
    }


    /**
     * Ignored when the layout has no tv_zhidaol view.
     */
    public void setZhidaol(View.OnClickListener listener) {

        if (tv_zhidaol == null) {
            return;
        }
        tv_zhidaol.setOnClickListener(listener);
    }

    public void setContent(String contentTip) {
        if (contentTip == null) {
            return;
        }
        btnContent.setText(contentTip);
    }

    public void setTitle(String contentTip) {
        if (contentTip == null) {
            return;
        }
        btnTitle.setText(contentTip);
    }

    /**
     * Hides the divider and the cancel button together, leaving a single confirm button.
     */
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
