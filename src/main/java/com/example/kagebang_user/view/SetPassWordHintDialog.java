/*
 * Shows a centred prompt 315 dp wide with two buttons: the left one runs the caller's
 * ClickListener and closes the dialog, and the right one only closes it.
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

public class SetPassWordHintDialog extends Dialog {

    private Activity context;
    private ClickListener clickListener;
    private TextView tvLeft;
    private TextView tvRight;

    /**
     * Must run after setContentView, since before that findViewById finds no views.
     */
    private void findViews() {
        tvLeft = findViewById(R.id.tvLeft);
        tvRight = findViewById(R.id.tvRight);
    }

    public SetPassWordHintDialog(Context context,ClickListener clickListener) {
        super(context, R.style.BottomDialog);
        // The caller must pass an Activity or this cast throws.
        this.context = (Activity) context;
        this.clickListener = clickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_set_password_hint);
        Window window = getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        // dp_315 is resolved to pixels and truncated to int.
        attributes.width = (int)context.getResources().getDimension(R.dimen.dp_315);
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        attributes.gravity = Gravity.CENTER;
        window.setAttributes(attributes);
        findViews();

        tvLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.click();
                }
                // The dialog closes whether or not a listener was supplied.
                dismiss();
            }
        });

        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }

    /**
     * Invoked only from the left button, before the dialog closes.
     */
    public interface ClickListener {
        void click();
    }

}
