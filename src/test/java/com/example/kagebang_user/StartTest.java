package com.example.kagebang_user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.example.kagebang_user.activity.AboutUsActivity;
import com.example.kagebang_user.activity.HomeSearchActivity;
import com.example.kagebang_user.activity.MainActivity;
import com.example.kagebang_user.activity.SelectCityActivity;
import com.example.kagebang_user.bean.event.FhsyEvent;
import com.example.kagebang_user.bean.event.MainSwitchTab2Event;
import com.example.kagebang_user.bean.event.SelectCityEvent;
import com.example.kagebang_user.bean.event.ZhJyEvent;
import com.example.kagebang_user.fragment.TabFragment1;
import com.example.kagebang_user.fragment.TabFragment2;
import com.example.kagebang_user.view.banner.Banner;
import com.example.lxtool.util.SharedPreferencesUtil;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Jobs 1, 2 and 13: the app's start, its tabs, the home tab and the forced-logout prompt.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private static Fragment shown(FragmentActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f.isVisible()) {
                return f;
            }
        }
        return null;
    }

    @Test
    public void startsOnHomeAndSwitchesTabs() throws Exception {
        MainActivity main = (MainActivity) StartApp.launch();
        assertTrue(shown(main) instanceof TabFragment1);
        EventBus.getDefault().post(new MainSwitchTab2Event());
        assertTrue(shown(main) instanceof TabFragment2);
        EventBus.getDefault().post(new FhsyEvent());
        assertTrue(shown(main) instanceof TabFragment1);
    }

    @Test
    public void homeShowsServedAdvertsAndOpensTheirScreens() throws Exception {
        Activity main = StartApp.launch();
        Banner banner = main.findViewById(R.id.banner);
        ViewPager pages = (ViewPager) banner.getChildAt(1);
        Run.until(() -> pages.getAdapter() != null && pages.getAdapter().getCount() == 2);
        Run.until(() -> pages.getChildCount() > 0);
        pages.getChildAt(0).performClick();
        Intent advert = shadowOf(main).getNextStartedActivity();
        assertEquals(AboutUsActivity.class.getName(), advert.getComponent().getClassName());
        assertEquals(0, advert.getIntExtra("flag", -1));
        assertEquals("1", advert.getStringExtra("id"));

        main.findViewById(R.id.tvSearch).performClick();
        Intent search = shadowOf(main).getNextStartedActivity();
        assertEquals(HomeSearchActivity.class.getName(), search.getComponent().getClassName());
        assertTrue(search.getBooleanExtra("isHome", false));
        assertEquals("510100", search.getStringExtra("regionCode"));

        main.findViewById(R.id.tvCity).performClick();
        assertEquals(SelectCityActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        EventBus.getDefault().post(new SelectCityEvent("北京市", "110100"));
        Run.settle();
        main.findViewById(R.id.tvSearch).performClick();
        assertEquals("110100", shadowOf(main).getNextStartedActivity().getStringExtra("regionCode"));
    }

    @Test
    public void disabledAccountPromptLogsOutBackToMain() throws Exception {
        Activity main = StartApp.launch();
        SharedPreferencesUtil.saveString("memberId", "7");
        SharedPreferencesUtil.saveInt("isZhjy", 1);
        EventBus.getDefault().post(new ZhJyEvent());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        Run.click(dialog.getWindow().getDecorView(), "确定");
        assertEquals("", SharedPreferencesUtil.getString("memberId", ""));
        assertEquals(MainActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
