/*
 * Builds a plain dialog in code, with no layout file: a centred row holding a spinner next to the
 * text of the loading_dialog_message string resource.
 */
package com.example.lxtool.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.example.lxtool.R;

/**
 * A small spinner with the loading message.
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context) {
        super(context);
        LinearLayout layout = new LinearLayout(context);
        layout.setGravity(Gravity.CENTER);
        // Padding values are raw pixels.
        layout.setPadding(40, 30, 40, 30);
        layout.addView(new ProgressBar(context));
        TextView tvMessage = new TextView(context);
        tvMessage.setText(R.string.loading_dialog_message);
        layout.addView(tvMessage);
        setContentView(layout);
    }
}
