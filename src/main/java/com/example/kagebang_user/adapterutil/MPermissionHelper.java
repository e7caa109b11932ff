package com.example.kagebang_user.adapterutil;

import android.app.Activity;

import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;

import java.util.List;

/**
 * Asks for runtime permissions and answers through a PermissionCallBack: success when all are
 * granted, error when any is denied. Both hand back the permissions that were asked for.
 */
public class MPermissionHelper {

    private final Activity activity;

    public MPermissionHelper(Activity activity) {
        this.activity = activity;
    }

    public void requestPermission(final PermissionCallBack callBack, final String... permissions) {
        AndPermission.with(activity)
                .permission(permissions)
                .onGranted(new Action() {
                    @Override
                    public void onAction(List<String> granted) {
                        callBack.permissionRegisterSuccess(permissions);
                    }
                })
                .onDenied(new Action() {
                    @Override
                    public void onAction(List<String> denied) {
                        callBack.permissionRegisterError(permissions);
                    }
                })
                .start();
    }

    public interface PermissionCallBack {
        void permissionRegisterSuccess(String... permission);

        void permissionRegisterError(String... permission);
    }
}
