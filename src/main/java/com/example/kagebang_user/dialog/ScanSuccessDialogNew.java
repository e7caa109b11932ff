/*
 * A Dialog subclass that reuses the scan-success layout as a centered, fixed-size window. The
 * constructors only store the Context and the optional text. onCreate sets the layout, sizes the
 * window from the dp_270 and dp_500 dimensions and then looks up the views. Only tv_zhidaol gets a
 * handler, and it dismisses the dialog.
 */
package com.example.kagebang_user.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.kagebang_user.R;

public class ScanSuccessDialogNew extends Dialog {
    ImageView iv_line;
    TextView btnTitle;
    TextView btn_ok;
    TextView btn_canel, tv_zhidaol;
    TextView btnContent;
    LinearLayout buttonLayout;
    Dialog dialog;

    private GkGzDialogNew.ClickListener clickListener;
    private Activity context;
    private String title;
    private String url;

    /**
     * Must run after setContentView in onCreate, because findViewById searches the dialog's
     * content.
     */
    private void findViews() {
        btn_ok = findViewById(R.id.btn_ok);
        btn_canel =  findViewById(R.id.btn_cancel);
        iv_line = findViewById(R.id.iv_line);
        btnTitle =  findViewById(R.id.btn_title);
        btnContent = findViewById(R.id.btn_content);
        tv_zhidaol = findViewById(R.id.tv_zhidaol);
        // The stored title goes into btnContent, not btnTitle, and only when TextUtils.isEmpty
        // reports it non-null and non-empty. Otherwise the layout text stays.
        if (!TextUtils.isEmpty(title)) {
            btnContent.setText(title);
        }
        tv_zhidaol.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    public ScanSuccessDialogNew(Context context, String title) {
        super(context, R.style.BottomDialog);
        // The cast requires an Activity context; anything else throws ClassCastException.
        this.context = (Activity) context;
        this.title = title;
    }

    public ScanSuccessDialogNew(Context context) {
        super(context, R.style.BottomDialog);
        this.context = (Activity) context;
    }

    public interface ClickListener {//接口定义
        void click();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_scan_success);
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = (int) (context.getResources().getDimension(R.dimen.dp_270));
        lp.height = (int) (context.getResources().getDimension(R.dimen.dp_500));
        lp.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(lp);
        findViews();
    }

}
