/*
 * Gives every screen the same start-up order in onCreate: set the layout from getLayoutId, run
 * initUI, colour the status bar white with dark icons unless setNeedStatusBarMode(false) was
 * called during initUI, then run initData. It keeps the static context pointing at the screen most
 * recently created or resumed. It also owns one lazily built loading dialog and offers helpers for
 * starting screens, wiring title-bar right actions and adding a customer-service button.
 */
package com.example.lxtool.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.example.lxtool.util.SharedPreferencesUtil;
import com.example.lxtool.util.StatusBarUtil;
import com.example.lxtool.util.StringUtil;
import com.example.lxtool.view.LoadingDialog;

/**
 * Base for screens that supply a layout id and build their UI in initUI, then load in initData.
 * Each screen keeps at most one loading dialog, like BaseFragment.
 */
public abstract class BaseActivity extends AppCompatActivity {
    /**
     * Static handle to the screen created or resumed most recently. onDestroy clears it only when
     * it still points at the screen being destroyed, so a newer screen's value survives.
     */
    public static Context context;
    /**
     * Built on the first showWaitDialog and dropped again by hideWaitDialog, so each show after a
     * hide creates a new dialog.
     */
    private LoadingDialog mLoadingDialog;
    /**
     * Read once in onCreate right after initUI, so changing it later has no effect on this screen.
     */
    private boolean needStatusBarMode = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(getLayoutId());
        initUI();
        // The status bar follows the screen unless initUI turned it off.
        if (needStatusBarMode) {
            StatusBarUtil.setStatusBarMode(this, true, android.R.color.white);
        }
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Set again here because returning to a screen does not run onCreate again.
        context = this;
    }

    /**
     * 载入本页布局
     */
    protected abstract int getLayoutId();

    /**
     * 初始化界面
     */
    protected abstract void initUI();

    /**
     * 加载数据
     */
    protected abstract void initData();

    public void setNeedStatusBarMode(boolean needStatusBarMode) {
        this.needStatusBarMode = needStatusBarMode;
    }

    public void gotoAct(Class<?> clz) {
        startActivity(new Intent(this, clz));
    }

    public void gotoActBundle(Class<?> clz, Bundle bundle) {
        Intent intent = new Intent(this, clz);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    public LoadingDialog showWaitDialog() {
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog(this);
        }
        // A dialog already on screen is not shown twice, and none is shown once the screen is
        // finishing and its window is going away.
        if (!mLoadingDialog.isShowing() && !isFinishing()) {
            mLoadingDialog.show();
        }
        return mLoadingDialog;
    }

    public void hideWaitDialog() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            // Only a showing dialog is dismissed and released; one that was built but is hidden
            // stays cached.
            mLoadingDialog.dismiss();
            mLoadingDialog = null;
        }
    }

    /**
     * Shows the title bar's right text as an action.
     */
    public void initRight(TextView tvRight, String text, final OnTvRightClick onTvRightClick) {
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText(text);
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback is invoked on every tap, so it must not be null.
                onTvRightClick.click();
            }
        });
    }

    /**
     * Shows the title bar's right icon as an action.
     */
    public void initRight(ImageView ivRight, int resId, final OnTvRightClick onTvRightClick) {
        ivRight.setVisibility(View.VISIBLE);
        ivRight.setImageResource(resId);
        ivRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onTvRightClick.click();
            }
        });
    }

    /**
     * Shows the customer-service (客服) entry over the screen when a service address is stored
     * (login saves it as service_url); a tap opens that address.
     */
    public void setVisibilityKf() {
        final String serviceUrl = SharedPreferencesUtil.getString("service_url", "");
        // A missing, empty or blank address means no button is added at all.
        if (StringUtil.isEmpty(serviceUrl)) {
            return;
        }
        // Each call adds one more button, so call it once per screen.
        TextView tvKf = new TextView(this);
        tvKf.setText("客服");
        tvKf.setTextColor(0xFFFFFFFF);
        tvKf.setBackgroundColor(0xFF2F88FF);
        // Padding values are raw pixels, not dp.
        tvKf.setPadding(24, 16, 24, 16);
        tvKf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(serviceUrl)));
            }
        });
        // android.R.id.content is the frame holding the layout, so the button floats over the
        // content at the right edge, vertically centred.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.CENTER_VERTICAL);
        ((FrameLayout) findViewById(android.R.id.content)).addView(tvKf, lp);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses a dialog that is still showing, so it is not left attached to the destroyed
        // window.
        hideWaitDialog();
        if (context == this) {
            context = null;
        }
    }

    public interface OnTvRightClick {
        void click();
    }
}
