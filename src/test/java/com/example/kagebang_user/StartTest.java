package com.example.kagebang_user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.example.kagebang_user.activity.AboutUsActivity;
import com.example.kagebang_user.activity.HomeSearchActivity;
import com.example.kagebang_user.activity.LoginActivity;
import com.example.kagebang_user.activity.MainActivity;
import com.example.kagebang_user.activity.SelectCityActivity;
import com.example.kagebang_user.bean.event.FhsyEvent;
import com.example.kagebang_user.bean.event.MainSwitchTab2Event;
import com.example.kagebang_user.bean.event.SelectCityEvent;
import com.example.kagebang_user.fragment.TabFragment1;
import com.example.kagebang_user.fragment.TabFragment2;
import com.example.kagebang_user.view.banner.Banner;
import com.example.lxtool.util.SharedPreferencesUtil;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The app's start, its tabs, the home tab and the forced-logout prompt.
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
        // turning the phone destroys the screen without finishing it and builds it again
        MainActivity turned = Robolectric.buildActivity(MainActivity.class, main.getIntent()).setup().recreate().get();
        assertTrue(shown(turned) instanceof TabFragment1);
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
        Map<String, Object> member = Run.backend().find("member", "member_id", "2");
        member.put("disabled", "1");
        try {
            // the mine tab's profile load is refused, which brings up the prompt; it logs out
            // back to the start
            AccountTest.login("2", "13800000002");
            AccountTest.mineTab(main);
            Run.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                    && Run.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                    "您的账号已被平台禁用,账号将退出登录,在恢复正常前不可使用,请联系平台处理。") != null);
            Run.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
            assertEquals("", SharedPreferencesUtil.getString("memberId", ""));
            Intent start = shadowOf(main).getNextStartedActivity();
            assertEquals(MainActivity.class.getName(), start.getComponent().getClassName());

            // logged out, the mine tab asks to log in; logging in again with that phone is refused
            Activity again = Robolectric.buildActivity(MainActivity.class, start).setup().get();
            AccountTest.mineTab(again);
            Run.toast("请先登录");
            LoginActivity login = AccountTest.loginScreen(again);
            AccountTest.type(login, R.id.edPhone, "13800000002");
            AccountTest.tap(login.findViewById(R.id.tvSend));
            Run.until(() -> AccountTest.codeOf("13800000002") != null);
            AccountTest.type(login, R.id.edYzm, AccountTest.codeOf("13800000002"));
            ((CheckBox) login.findViewById(R.id.cb_login)).setChecked(true);
            AccountTest.tap(login.findViewById(R.id.tvDl));
            Run.toast("账号已被禁用");
            assertFalse(login.isFinishing());
            assertEquals("", SharedPreferencesUtil.getString("memberId", ""));
        } finally {
            member.remove("disabled");
        }
    }
}
