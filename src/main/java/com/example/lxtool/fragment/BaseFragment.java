/*
 * Base for fragments that supply their layout through getLayoutId and build the screen in initUI;
 * it also offers helpers to start activities and to show one shared loading dialog. onViewCreated
 * runs getBundle and then initUI, so subclasses find their views already inflated. The loading
 * dialog is created lazily, reused while it is showing, dropped when hidden, and hidden in
 * onDestroy so it does not outlive the fragment.
 */
package com.example.lxtool.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.example.lxtool.R;
import com.example.lxtool.view.LoadingDialog;

public abstract class BaseFragment extends Fragment {
    protected Context context;
    private View rootView;
    private LoadingDialog mLoadingDialog;
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The attached context is kept for the navigation helpers, which return early while it is
        // still null.
        if(context!=null)
            this.context=context;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view kept from an earlier call is detached from its old parent, and a new view is then
        // inflated and replaces the stored one. attachToRoot is false because the fragment manager
        // adds the view itself.
        if (rootView != null) {
            ViewGroup p = (ViewGroup) rootView.getParent();
            if (p != null) {
                p.removeView(rootView);
            }
        }
        rootView = inflater.inflate(getLayoutId(), container, false);
         return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getBundle(getArguments());
        initUI(view, savedInstanceState);
    }
    /**
     * 载入本页布局
     */
    public abstract int getLayoutId();

    /**
     * 初始化界面
     */
    public abstract void initUI(View view, Bundle savedInstanceState);



    /**
     * 处理上一界面传来的参数包，目前为空
     */
    private final void getBundle(Bundle bundle) {
    }


    public final void gotoAct(Class<?> clz) {
        if (context == null) return;
        Intent i = new Intent();
        i.setClass(context, clz);
        startActivity(i);
    }
    public void gotoActBundle(Class<?> clz, Bundle bundle) {
        if (context == null) return;
        Intent intent = new Intent(context, clz);
        intent.putExtras(bundle);
        startActivity(intent);
    }
    /**
     * Reuses the caller's Intent, keeping its extras and flags and replacing only its target
     * class.
     */
    public final void gotoAct(Class<?> clz, Intent i) {

        i.setClass(context, clz);
        startActivity(i);
    }
    public final void gotoAct(Bundle b, Class<?> clz) {
        if (context == null) return;
        Intent i = new Intent();
        i.setClass(context, clz);
        if (b != null) {
            i.putExtras(b);
        }
        startActivity(i);
    }

    public  LoadingDialog showWaitDialog() {
        return showWaitDialog(getString(R.string.loading_dialog_message),
                false, null);
    }

    public  LoadingDialog showWaitDialog(String message, boolean cancelable,
                                                   DialogInterface.OnCancelListener cancelListener) {
        // One dialog instance is reused across calls; the cancel listener is set only when the
        // dialog is cancelable.
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog(getContext());
        }
        mLoadingDialog.setCancelable(cancelable);
        if (cancelable && cancelListener != null) {
            mLoadingDialog.setOnCancelListener(cancelListener);
        }
        if (!mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
        return mLoadingDialog;
    }

    public  void hideWaitDialog() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            // Clearing the field makes the next showWaitDialog create a new dialog, so a listener
            // set earlier does not carry over.
            mLoadingDialog.dismiss();
            mLoadingDialog = null;
        }
    }



    @Override
    public void onDestroy() {
        super.onDestroy();
        hideWaitDialog();
    }
}
