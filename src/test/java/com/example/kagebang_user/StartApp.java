package com.example.kagebang_user;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (see README): starts the backend stand-in, launches the manifest's launcher
 * activity under Robolectric as the host does, and writes target/screens/*.png of what it shows.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    /** The launcher activity the manifest names, started as the host starts it. */
    static Activity launch() throws Exception {
        Run.backend();
        android.content.Context app = RuntimeEnvironment.getApplication();
        // the user allows what the app asks for (location, camera, storage)
        String[] asked = app.getPackageManager().getPackageInfo(app.getPackageName(),
                android.content.pm.PackageManager.GET_PERMISSIONS).requestedPermissions;
        org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked);
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        ResolveInfo info = app.getPackageManager().resolveActivity(main, 0);
        main.setClassName(app, info.activityInfo.name);
        @SuppressWarnings("unchecked")
        Class<? extends Activity> launcher = (Class<? extends Activity>) Class.forName(info.activityInfo.name);
        return Robolectric.buildActivity(launcher, main).setup().get();
    }

    @Test
    public void start() throws Exception {
        Activity main = launch();
        Run.settle();
        System.out.println("screen: " + Run.screen(main, "home"));
    }
}
