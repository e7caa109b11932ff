/*
 * Shows a centered confirmation dialog with an optional title, a hint text and a single confirm
 * button. The constructors only store their arguments. onCreate runs when the dialog is first
 * shown: it inflates the layout, sizes the window, fills the texts and wires the button. Pressing
 * confirm calls the optional ClickListener and then dismisses. A true isBxs flag stops the dialog
 * from being cancelled by back press or by an outside touch.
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
import com.example.lxtool.util.PlayerUtils;

public class DisableShopDialog extends Dialog {
    private TextView tvQueDing,tvHint,tvTitle;
    private ClickListener clickListener;
    /**
     * Every constructor casts its Context to Activity, so passing a non-Activity context throws
     * ClassCastException at construction.
     */
    private Activity context;
    private String hint = "";
    private String title = "";
    private boolean isBxs;//不可取消

    private void findViews() {
        tvHint = findViewById(R.id.tvHint);
        tvTitle = findViewById(R.id.tvTitle);
        tvQueDing = findViewById(R.id.tvQueDing);
    }

    public DisableShopDialog(Context context, String title,String hint) {
        super(context, R.style.BottomDialog);
        this.context = (Activity) context;
        this.hint = hint;
        this.title = title;
    }

    public DisableShopDialog(Context context, String title,String hint, ClickListener clickListener) {
        super(context, R.style.BottomDialog);
        this.context = (Activity) context;
        this.hint = hint;
        this.title = title;
        this.clickListener = clickListener;
    }

    public DisableShopDialog(Context context, String title, String hint, boolean isBxs,ClickListener clickListener) {
        super(context, R.style.BottomDialog);
        this.context = (Activity) context;
        this.hint = hint;
        this.title = title;
        this.isBxs = isBxs;
        this.clickListener = clickListener;
    }

    public interface ClickListener{//接口定义
        void click();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This runs before setContentView and only a true isBxs changes anything; otherwise the
        // Dialog defaults stay, and the dialog can be cancelled both ways.
        if(isBxs){
            setCanceledOnTouchOutside(false);
            setCancelable(false);
        }
        setContentView(R.layout.dialog_disable_shop);
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        if (PlayerUtils.getScreenWidth(context) * 3 / 2 != 0) {
            // The width comes from the dp_300 dimension resource in pixels, while the height below
            // wraps the content.
            lp.width = (int) context.getResources().getDimension(R.dimen.dp_300);
        }
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(lp);
        findViews();
        /**设置标题*/
        if (title == null || "".equals(title)) {
            tvTitle.setVisibility(View.GONE);
        }else{
            tvTitle.setText(""+title);
            tvTitle.setVisibility(View.VISIBLE);
        }
        tvHint.setText(""+hint);


        tvQueDing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is optional and runs before dismiss, so it sees the dialog still
                // showing.
                if(clickListener != null){
                    clickListener.click();
                }
                dismiss();
            }
        });

    }
}
