/*
 * Renders the account screens and prints where Run.screen wrote each image. loginScreen captures
 * what AccountTest.loginScreen reaches from a freshly launched app. accountScreens logs member 1
 * in through AccountTest.login, captures the mine tab, and then builds each listed screen directly
 * from an explicit intent, so none of them depends on the app's navigation.
 */
package com.example.kagebang_user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.example.kagebang_user.activity.MessageListActivity;
import com.example.kagebang_user.activity.MyInfoActivity;
import com.example.kagebang_user.activity.SetActivity;
import com.example.kagebang_user.activity.SfyzActivity;
import com.example.kagebang_user.activity.UpNameActivity;
import com.example.kagebang_user.activity.UpPhoneActivity2;
import com.example.kagebang_user.activity.ZhaqActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Screens of the account jobs (login, mine tab, profile, settings, account security, phone change,
 * messages), as the start command writes them to target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartAppAccount {

    private static void shot(Activity activity, String name) throws Exception {
        // Settling before the capture lets pending main-thread work draw the screen, so the image
        // shows loaded content.
        Run.settle();
        System.out.println("screen: " + Run.screen(activity, name));
    }

    @Test
    public void loginScreen() throws Exception {
        Activity main = StartApp.launch();
        shot(AccountTest.loginScreen(main), "login");
    }

    @Test
    public void accountScreens() throws Exception {
        Activity main = StartApp.launch();
        AccountTest.login("1", "13800000001");
        AccountTest.mineTab(main);
        shot(main, "mine");
        // screens and names are parallel arrays matched by index; if names is shorter, names[i]
        // throws ArrayIndexOutOfBoundsException.
        Class<?>[] screens = {MyInfoActivity.class, UpNameActivity.class, SetActivity.class, ZhaqActivity.class,
                UpPhoneActivity2.class, MessageListActivity.class};
        String[] names = {"my_info", "up_name", "settings", "account_security", "change_phone", "messages"};
        for (int i = 0; i < screens.length; i++) {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) screens[i];
            shot(Robolectric.buildActivity(type, new Intent(main, type)).setup().get(), names[i]);
        }
        // SfyzActivity is built on its own with an int extra "flag" of 1, unlike the screens in
        // the loop, which get no extras.
        Bundle flag = new Bundle();
        flag.putInt("flag", 1);
        shot(Robolectric.buildActivity(SfyzActivity.class, new Intent(main, SfyzActivity.class).putExtras(flag))
                .setup().get(), "verify_phone");
    }
}
