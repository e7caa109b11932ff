/*
 * Shows a centred prompt 270 dp wide: tvQueDing runs the caller's ClickListener and closes the
 * dialog, and tvClose only closes it.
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

public class SmrzHintDialog extends Dialog {

    private Activity context;
    private ClickListener clickListener;
    private TextView tvClose;
    private TextView tvQueDing;

    /**
     * Valid only after setContentView in onCreate.
     */
    private void findViews() {
        tvClose = findViewById(R.id.tvClose);
        tvQueDing = findViewById(R.id.tvQueDing);
    }

    public SmrzHintDialog(Context context,ClickListener clickListener) {
        super(context, R.style.BottomDialog);
        // The caller must pass an Activity or this cast throws.
        this.context = (Activity) context;
        this.clickListener = clickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_smrz_hint);
        Window window = getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        // dp_270 is converted to pixels and truncated to int.
        attributes.width = (int)context.getResources().getDimension(R.dimen.dp_270);
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        attributes.gravity = Gravity.CENTER;
        window.setAttributes(attributes);
        findViews();

        tvQueDing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.click();
                }
                // The dialog closes even when no listener was given.
                dismiss();
            }
        });

        tvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }

    /**
     * Called only for tvQueDing, before dismissal.
     */
    public interface ClickListener {
        void click();
    }

}
