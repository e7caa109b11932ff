/*
 * Writes the misc screens as PNGs under target/screens. Member 1 is logged in and the mine tab
 * opened. Three of its entries are clicked in turn, and each shot opens the Intent its click left
 * as the next started activity. The last three screens open from Intents built here.
 */
package com.example.kagebang_user;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.example.kagebang_user.activity.AboutUsActivity;
import com.example.kagebang_user.activity.SmrzActivity;
import com.example.kagebang_user.zxing.view.SaoYiSaoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Writes target/screens/*.png of the misc area's main screens, as the app opens them against the
 * backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartAppMisc {

    @Test
    public void screens() throws Exception {
        MiscTest.logIn("1");
        Activity main = MiscTest.mineTab();
        main.findViewById(R.id.llYhj).performClick();
        shoot(shadowOf(main).getNextStartedActivity(), "coupons");
        MiscTest.later();
        main.findViewById(R.id.llYJfk).performClick();
        shoot(shadowOf(main).getNextStartedActivity(), "feedback");
        MiscTest.later();
        main.findViewById(R.id.llJsQ).performClick();
        shoot(shadowOf(main).getNextStartedActivity(), "web_calculator");

        Context app = RuntimeEnvironment.getApplication();
        // AboutUsActivity is opened with the extra flag set to 2.
        shoot(new Intent(app, AboutUsActivity.class).putExtra("flag", 2), "about_us");
        shoot(new Intent(app, SmrzActivity.class), "real_name");
        shoot(new Intent(app, SaoYiSaoActivity.class), "scan");
    }

    /**
     * Opens the screen, runs Run.settle (about 600 ms of main-looper idling) so pending answers
     * are drawn, then prints the written file's path.
     */
    private static void shoot(Intent intent, String name) throws Exception {
        Activity screen = MiscTest.open(intent);
        Run.settle();
        System.out.println("screen: " + Run.screen(screen, name));
    }
}
