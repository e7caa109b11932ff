/*
 * Shows a fixed-size centered dialog with a title, a web page loaded from a URL and a confirm
 * button. The constructor only stores its arguments. onCreate sizes the window, looks up the
 * views, sets the title and starts loading the URL. Confirm runs the optional ClickListener, then
 * dismisses.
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
import com.example.kagebang_user.view.MyWebView;
import com.example.lxtool.util.StringUtil;

public class GkGzDialogNew extends Dialog {
    private MyWebView myWeb;
    private TextView tvQueDing,tvTitle;
    private ClickListener clickListener;
    private Activity context;
    private String title;
    private String url;

    private void findViews() {
        tvTitle = findViewById(R.id.tvTitle);
        myWeb = findViewById(R.id.myWeb);
        tvQueDing = findViewById(R.id.tvQueDing);
        // The handler reads clickListener at click time, so it calls the listener passed to the
        // constructor. The dialog closes whether or not a listener was given.
        tvQueDing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(clickListener != null){
                    clickListener.click();
                }
                dismiss();
            }
        });
    }

    public GkGzDialogNew(Context context, String title, String url, ClickListener clickListener) {
        super(context, R.style.BottomDialog);
        this.context = (Activity) context;
        this.title = title;
        this.url = url;
        this.clickListener = clickListener;
    }

    public interface ClickListener{//接口定义
        void click();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_gk_gz_new);
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Width and height come from the dp_270 and dp_500 dimension resources, so the window
        // keeps a fixed size whatever the page holds.
        lp.width = (int) (context.getResources().getDimension(R.dimen.dp_270));
        lp.height = (int) (context.getResources().getDimension(R.dimen.dp_500));
        lp.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(lp);
        findViews();
        tvTitle.setText(StringUtil.getString(title));
        myWeb.loadUrl(url);
    }

    /**
     * Renames the confirm button. The view reference is only set once onCreate has run, so a call
     * before the first show is silently ignored, as is a null text.
     */
    public void setTvQueDing(String tvQueDing) {
        if(tvQueDing!=null&&this.tvQueDing!=null){
            this.tvQueDing.setText(tvQueDing);
        }
    }
}
