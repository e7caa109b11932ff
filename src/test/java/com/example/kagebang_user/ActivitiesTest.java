/*
 * Starts every activity the app's manifest declares under Robolectric, one after another. Each
 * gets the same intent carrying every extra the screens read, after a logged-in member's values
 * are stored in shared preferences. A failure in one activity is recorded with its class name and
 * error instead of ending the loop, and the single assertion at the end lists them all, so one run
 * reports every screen that cannot start.
 */
package com.example.kagebang_user;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;

import com.example.kagebang_user.bean.HtInfoBean;
import com.example.lxtool.util.SharedPreferencesUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * Every activity the manifest declares starts with the extras its callers pass, and finds its
 * layout and views.
 */
@RunWith(RobolectricTestRunner.class)
public class ActivitiesTest {

    @Test
    public void everyDeclaredActivityStarts() throws Exception {
        Run.backend();
        // The member id, token and mobile are saved before any activity is built, so screens that
        // read the member from preferences find values.
        SharedPreferencesUtil.saveString("memberId", "1");
        SharedPreferencesUtil.saveString("token", "token-1");
        SharedPreferencesUtil.saveString("mobile", "13800000001");
        android.content.Context app = RuntimeEnvironment.getApplication();
        ActivityInfo[] activities = app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_ACTIVITIES).activities;
        List<String> failed = new ArrayList<>();
        for (ActivityInfo info : activities) {
            // One intent serves every class: each screen reads only the extras it uses and leaves
            // the rest.
            Intent intent = new Intent().setClassName(app, info.name)
                    .putExtra("url", MyEntity.BASE_URL_H5 + "page")
                    .putExtra("title", "标题")
                    .putExtra("vehicleId", "101")
                    .putExtra("orderId", "1")
                    .putExtra("shopId", "1")
                    .putExtra("category", "1")
                    .putExtra("htInfoBean", new HtInfoBean(1, "100000", "1", "1", "1000", "0", "0", "", "0"));
            try {
                @SuppressWarnings("unchecked")
                Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(info.name);
                Robolectric.buildActivity(cls, intent).setup();
            } catch (Throwable e) {
                failed.add(info.name + ": " + e);
            }
        }
        assertTrue(String.join("\n", failed), failed.isEmpty());
    }
}
