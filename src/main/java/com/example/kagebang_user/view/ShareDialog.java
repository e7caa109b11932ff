/*
 * Presents a full-width sheet pinned to the bottom of the screen with three share targets and a
 * cancel button, all routed through one onClick. Each target reports a fixed integer code to the
 * ClickListener and then closes the sheet. Cancel closes it without a callback.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.kagebang_user.R;

public class ShareDialog extends Dialog implements View.OnClickListener {

    private Activity context;
    private ClickListener clickListener;
    private LinearLayout llWx;
    private LinearLayout llPyq;
    private LinearLayout llFzlj;
    private TextView tvCancel;

    /**
     * Called after setContentView in onCreate; registers this dialog as the click handler for all
     * four views.
     */
    private void findViews() {
        llWx = findViewById(R.id.llWx);
        llPyq = findViewById(R.id.llPyq);
        llFzlj = findViewById(R.id.llFzlj);
        tvCancel = findViewById(R.id.tvCancel);
        llWx.setOnClickListener(this);
        llPyq.setOnClickListener(this);
        llFzlj.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
    }

    public ShareDialog(Context context, ClickListener clickListener) {
        super(context, R.style.BottomDialog);
        // The caller must pass an Activity or this cast throws.
        this.context = (Activity) context;
        this.clickListener = clickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pop_share);
        Window window = getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        attributes.gravity = Gravity.BOTTOM;
        window.setAttributes(attributes);
        findViews();

    }

    /**
     * Codes are fixed: llWx gives 0, llPyq gives 1 and llFzlj gives 2. The sheet closes even when
     * no listener is set. A view with any other id matches no case and nothing happens.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.llWx:
                if (clickListener != null) {
                    clickListener.click(0);
                }
                dismiss();
                break;
            case R.id.llPyq:
                if (clickListener != null) {
                    clickListener.click(1);
                }
                dismiss();
                break;
            case R.id.llFzlj:
                if (clickListener != null) {
                    clickListener.click(2);
                }
                dismiss();
                break;
            case R.id.tvCancel:
                dismiss();
                break;
        }
    }

    /**
     * flag carries the 0, 1 or 2 code chosen in onClick.
     */
    public interface ClickListener {
        void click(int flag);
    }

}
