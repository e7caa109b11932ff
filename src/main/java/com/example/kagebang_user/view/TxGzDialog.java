/*
 * Shows a fixed-width, centred dialog whose only control is a TextView that closes it. The
 * constructor keeps the context as an Activity. onCreate inflates the layout, sizes the window and
 * then wires the close button, so the view lookup has to come after setContentView.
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

public class TxGzDialog extends Dialog {
    private Activity context;

    private TextView tvQueDing;
    private void findViews() {
        tvQueDing = (TextView) findViewById(R.id.tvQueDing);

        tvQueDing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_tx_gz);

        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = (int) context.getResources().getDimension(R.dimen.dp_280);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(lp);

        // findViews must run after setContentView, because before that findViewById returns null
        // and setting the click listener would throw.
        findViews();
    }

    public TxGzDialog(Context cont) {
        // The cast throws ClassCastException when the dialog is built from a context that is not
        // an Activity, and onCreate needs it to read the width dimension.
        super(cont, R.style.BottomDialog);
        this.context = (Activity) cont;
    }
}
