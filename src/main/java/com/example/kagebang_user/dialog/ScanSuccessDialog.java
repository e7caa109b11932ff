/*
 * Wraps a plain Dialog showing a title, a content text and OK, cancel and zhidaol buttons, sized
 * to a share of the screen width. Both constructors inflate the same layout and look up the same
 * views. The one taking contentStr also fills the content text and turns off
 * cancel-on-outside-touch; the other leaves the Dialog default. None of the buttons has a handler
 * after construction, so callers attach them with the setters. They close the dialog through
 * dismiss, which only acts while it is showing.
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

public class ScanSuccessDialog {
    ImageView iv_line;
    TextView btnTitle;
    TextView btn_ok;
    TextView btn_canel,tv_zhidaol;
    TextView btnContent;
    LinearLayout buttonLayout;
    Context context;
    Dialog dialog;

    /**
     * Content is set directly here, so a null contentStr reaches setText, unlike setContent, which
     * ignores null.
     */
    public ScanSuccessDialog(Context context, String contentStr) {
        this.context = context;
        dialog = new AlertDialog.Builder(context, R.style.dialogNoBg).create();
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_scan_success, null);
        btn_ok = view.findViewById(R.id.btn_ok);
        btn_canel = view.findViewById(R.id.btn_cancel);
        iv_line = view.findViewById(R.id.iv_line);
        btnTitle = view.findViewById(R.id.btn_title);
        btnContent = view.findViewById(R.id.btn_content);
        tv_zhidaol = view.findViewById(R.id.tv_zhidaol);
        btnContent.setText(contentStr);
        dialog = new Dialog(context, R.style.dialogNoBg);
        dialog.setContentView(view);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int width = dm.widthPixels;
        int height = dm.heightPixels;
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        // 72% of the screen width in pixels; for example 1080 gives 777 after the int cast
        // truncates 777.6.
        lp.width = (int) (width * 0.72);
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setAttributes(lp);
    }
    public ScanSuccessDialog(Context context) {
        this.context = context;
        dialog = new AlertDialog.Builder(context, R.style.dialogNoBg).create();
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_scan_success, null);
        btn_ok = view.findViewById(R.id.btn_ok);
        btn_canel = view.findViewById(R.id.btn_cancel);
        iv_line = view.findViewById(R.id.iv_line);
        btnTitle = view.findViewById(R.id.btn_title);
        btnContent = view.findViewById(R.id.btn_content);
        tv_zhidaol = view.findViewById(R.id.tv_zhidaol);
        dialog = new Dialog(context, R.style.dialogNoBg);
        dialog.setContentView(view);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int width = dm.widthPixels;
        int height = dm.heightPixels;
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = (int) (width * 0.72);
        dialog.getWindow().setAttributes(lp);
    }
    /**
     * This is the only handler tv_zhidaol ever gets; without this call, tapping it does nothing.
     */
    public void setZhidaol(View.OnClickListener listener) {
        tv_zhidaol.setOnClickListener(listener);
    }

    public void setContent(String message) {
        if (null == message) {
            return;
        }
        this.btnContent.setText(message);
    }

    /**
     * A null title is ignored and keeps the layout text; an empty string clears it.
     */
    public void setTitle(String title) {
        if (null == title) {
            return;
        }
        this.btnTitle.setText(title);
    }


    /**
     * Hides the divider and the cancel button in one call.
     */
    public void setVisibilityLine() {
        iv_line.setVisibility(View.GONE);
        btn_canel.setVisibility(View.GONE);
    }
    public void show() {
        if(dialog!=null){
            dialog.show();
        }
    }
    public void setCanceledOnTouchOutside(boolean bool) {
        if (null != dialog) {
            dialog.setCanceledOnTouchOutside(bool);
        }
    }
    public void setCancelable(boolean bool) {
        if (null != dialog) {
            dialog.setCancelable(bool);
        }
    }

    /**
     * Makes cancel simply close the dialog. A later setCanel replaces this handler with its own,
     * since a view keeps only one click listener.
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

    public void setOk(String content, View.OnClickListener listener) {
        btn_ok.setText(content);
        btn_ok.setOnClickListener(listener);
    }

    /**
     * The value is passed to TextView.setTextColor, so it is a packed ARGB color, not a color
     * resource id.
     */
    public void setColorOk(int id) {
        btn_ok.setTextColor(id);
    }

    public void setCanel(String content, View.OnClickListener listener) {
        btn_canel.setText(content);
        btn_canel.setOnClickListener(listener);
    }
    public void setCanelType() {
        btn_canel.getPaint().setFakeBoldText(true);
    }

    /**
     * Checks isShowing first, so calling it on a hidden dialog, or twice, has no effect.
     */
    public void dismiss() {

        if (null != dialog) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }

    }
}
