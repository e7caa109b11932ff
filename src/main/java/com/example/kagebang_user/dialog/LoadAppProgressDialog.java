/*
 * Wraps a plain Dialog that shows download progress with a progress bar, a percentage text and OK
 * and cancel buttons. The constructor inflates one layout and looks up every view once; the
 * setters then change texts, visibility and click handlers on those views. Progress updates go
 * through setProgressBar, which also closes the dialog when the value reaches 100. The wrapper's
 * dismiss only acts while the dialog is showing.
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
import android.widget.SeekBar;
import android.widget.TextView;

import com.example.kagebang_user.R;
import com.example.kagebang_user.updateversion.customview.MyAppLoadProgressBar;

public class LoadAppProgressDialog {
    ImageView iv_line;
    MyAppLoadProgressBar progress_bar;
    SeekBar seekBar;
    TextView tv_progress;
    TextView btn_ok;
    TextView btn_canel;
    TextView btnContent;
    LinearLayout buttonLayout;
    Context context;
    Dialog dialog;
    public LoadAppProgressDialog(Context context) {
        this.context = context;
        dialog = new AlertDialog.Builder(context, R.style.dialogNoBg).create();
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_load_app_progress, null);
        btn_ok = view.findViewById(R.id.btn_ok);
        btn_canel = view.findViewById(R.id.btn_cancel);
        iv_line = view.findViewById(R.id.iv_line);
        progress_bar = view.findViewById(R.id.progress_bar);
        seekBar = view.findViewById(R.id.seekBar);
        tv_progress = view.findViewById(R.id.tv_progress);
        btnContent = view.findViewById(R.id.btn_content);
        dialog = new Dialog(context, R.style.dialogNoBg);
        dialog.setContentView(view);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int width = dm.widthPixels;
        int height = dm.heightPixels;
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        // The window takes 75% of the screen width in pixels; for example 1080 pixels gives 810.
        // Outside touches do not cancel it unless setCanceledOnTouchOutside changes that.
        lp.width = (int) (width * 0.75);
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setAttributes(lp);
    }

    public void setContent(String message) {
        if (null == message) {
            return;
        }
        this.btnContent.setText(message);
    }

    /**
     * Pushes the value to the bar and writes it into the text, e.g. 42 shows 正在下载：42%. Only
     * exactly 100 triggers dismiss; other values leave the dialog open. If either view is missing
     * the call does nothing.
     */
    public void setProgressBar(int progress) {
        if (progress_bar == null || tv_progress == null) {
            return;
        }
        progress_bar.setProgress(progress);
        tv_progress.setText("正在下载："+progress+"%");
        if (progress == 100) {
            dismiss();
        }
    }


    /**
     * Hides the divider and the cancel button together, leaving the OK button visible.
     */
    public void setVisibilityLine() {
        iv_line.setVisibility(View.GONE);
        btn_canel.setVisibility(View.GONE);
    }

    public void show() {
        dialog.show();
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
     * The cancel button has no handler until this method or setCanel is called; this one just
     * closes the dialog.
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
     * The argument goes straight to TextView.setTextColor, so it must be a packed ARGB color, not
     * a resource id.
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

    public void dismiss() {

        if (null != dialog) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }

    }
}
