/*
 * Shows a centred 270 dp message with no buttons of its own, and reports to the ClickListener
 * whenever it is dismissed.
 */
package com.example.kagebang_user.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.example.kagebang_user.R;

public class SmrzSuccessDialog extends Dialog {

    private Activity context;
    private ClickListener clickListener;

    public SmrzSuccessDialog(Context context, ClickListener clickListener) {
        super(context, R.style.BottomDialog);
        // The caller must pass an Activity or this cast throws.
        this.context = (Activity) context;
        this.clickListener = clickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_smrz_succsess);
        Window window = getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = (int)context.getResources().getDimension(R.dimen.dp_270);
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        attributes.gravity = Gravity.CENTER;
        window.setAttributes(attributes);
    }

    /**
     * Every path that closes the dialog ends here, including a cancel from the back key or a touch
     * outside. The listener therefore fires after the window is gone, and it fires again on each
     * call, even if the dialog was already closed.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        if (clickListener != null) {
            clickListener.click();
        }
    }

    public interface ClickListener {
        void click();
    }
}
