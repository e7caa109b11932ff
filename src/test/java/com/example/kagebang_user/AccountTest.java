/*
 * Robolectric tests that drive the app's account screens through their views and check results
 * both on screen and in the rows of the backend reached through Run.backend(). Each test launches
 * the app with StartApp.launch(), then either stores a member directly with login() or goes
 * through the SMS login screen. It moves between activities with tap() and open(), which take the
 * next started intent from the previous activity and build that activity. tap() spaces clicks more
 * than a second apart on the wall clock, so each test sleeps about a second per click. Dialog
 * buttons, toasts and SMS codes are read through the helpers confirm(), toast() and codeOf().
 */
package com.example.kagebang_user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.example.kagebang_user.activity.AboutUsActivity;
import com.example.kagebang_user.activity.BuyCarActivity;
import com.example.kagebang_user.activity.LoginActivity;
import com.example.kagebang_user.activity.MessageListActivity;
import com.example.kagebang_user.activity.MyBuyCarActivity;
import com.example.kagebang_user.activity.MyCollectionActivity;
import com.example.kagebang_user.activity.MyInfoActivity;
import com.example.kagebang_user.activity.MySellCarActivity;
import com.example.kagebang_user.activity.MyWalletActivity;
import com.example.kagebang_user.activity.MyZjActivity;
import com.example.kagebang_user.activity.MyZlOrderActivity;
import com.example.kagebang_user.activity.SellCarActivity;
import com.example.kagebang_user.activity.SellCarDelActivity1;
import com.example.kagebang_user.activity.SetActivity;
import com.example.kagebang_user.activity.SfyzActivity;
import com.example.kagebang_user.activity.UpNameActivity;
import com.example.kagebang_user.activity.UpPhoneActivity2;
import com.example.kagebang_user.activity.WebActivity;
import com.example.kagebang_user.activity.YjFkActivity;
import com.example.kagebang_user.activity.ZhaqActivity;
import com.example.kagebang_user.activity.newview.ApplyShopWebAtivity;
import com.example.kagebang_user.activity.newview.ResetPayPasswordSmsActivity;
import com.example.kagebang_user.fragment.TabFragment1;
import com.example.kagebang_user.fragment.TabFragment4;
import com.example.kagebang_user.mine.view.CouponManagementActivity;
import com.example.kagebang_user.mine.view.CouponShareWebActivity;
import com.example.kagebang_user.util.SPUtils;
import com.example.kagebang_user.vendorsPush.PushConstants;
import com.example.lxtool.util.SharedPreferencesUtil;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import standin.Backend;

/**
 * Login by SMS code, the mine tab, profile, settings, account
 * security, phone change and the message centre, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    /**
     * Wall-clock time of the last tap; static so the static helpers share it across a test.
     */
    private static long lastTap;

    @Before
    public void noTapYet() {
        // Set to now before each test, so even a test's first tap waits the full 1.1 s.
        lastTap = System.currentTimeMillis();
    }

    /**
     * A user's tap: the app ignores taps within a second of the last one (OnMyClickListener, on
     * the wall clock), so a second passes between taps.
     */
    static void tap(View view) throws InterruptedException {
        // Runs pending main-looper work first, so the view reflects earlier clicks and posted work
        // before this one.
        shadowOf(Looper.getMainLooper()).idle();
        // Waits whatever is left of 1100 ms since the last tap: after 300 ms it sleeps 800 ms,
        // after more than 1100 ms not at all.
        long wait = 1100 - (System.currentTimeMillis() - lastTap);
        if (wait > 0) {
            Thread.sleep(wait);
        }
        lastTap = System.currentTimeMillis();
        view.performClick();
    }

    /** Starts the activity that from just started, as the system would. */
    static <T extends Activity> T open(Activity from, Class<T> type) {
        // Takes the intent off the queue, so each started activity is opened or checked once; its
        // class must equal type before the activity is built and taken through setup().
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started, expected " + type.getSimpleName(), intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static String started(Activity from) {
        // Like open(), this consumes the next started intent; null means the last tap started
        // nothing.
        Intent intent = shadowOf(from).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    static void login(String memberId, String mobile) {
        // Puts memberId, token and mobile into SharedPreferencesUtil directly, skipping the login
        // screen; the token is built from the id, e.g. token-1 for member 1.
        SharedPreferencesUtil.saveString("memberId", memberId);
        SharedPreferencesUtil.saveString("token", "token-" + memberId);
        SharedPreferencesUtil.saveString("mobile", mobile);
    }

    /** The mine tab, shown; its location permission request is left unanswered. */
    static TabFragment4 mineTab(Activity main) throws InterruptedException {
        // Started activities are cleared after the tab switch so later open() and started() calls
        // see only intents from the test's own taps.
        tap(main.findViewById(R.id.tvTab4));
        Run.settle();
        shadowOf(main).clearNextStartedActivities();
        // The mine fragment is found by type among the activity's fragments.
        for (Fragment f : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            if (f instanceof TabFragment4) {
                return (TabFragment4) f;
            }
        }
        throw new AssertionError("no mine tab");
    }

    static void confirm() {
        // Acts on the most recent dialog, so it must follow the tap that opened that dialog.
        Run.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    static String codeOf(String mobile) {
        // The code row the backend keeps for that number; null when there is none, as after a
        // refused send or once a login has used the code.
        Map<String, Object> row = Run.backend().find("sms_code", "mobile", mobile);
        return row == null ? null : String.valueOf(row.get("code"));
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** The sell tab's booking entry opens login while no member is stored. */
    static LoginActivity loginScreen(Activity main) throws InterruptedException {
        // Opens the third tab and then its booking row; with no member stored the next started
        // activity must be LoginActivity.
        tap(main.findViewById(R.id.tvTab3));
        tap(main.findViewById(R.id.llYysc));
        return open(main, LoginActivity.class);
    }

    @Test
    public void logsInWithTheKeptCodeAndTheMineTabShowsThatMember() throws Exception {
        Activity main = StartApp.launch();
        LoginActivity login = loginScreen(main);
        // the push ids the vendors gave this device, as the app stores them
        SPUtils.put(login, "HuaWeiToken", "hw-token-1");
        SPUtils.put(login, "oppo_registerid", "oppo-id-1");
        SPUtils.put(login, PushConstants.Vivo_Regid, "vivo-id-1");
        type(login, R.id.edPhone, "13900001234");
        tap(login.findViewById(R.id.tvSend));
        // The code is read only after the send reports success, so the backend row exists by then.
        Run.until(() -> "发送成功".equals(toast()));
        String code = codeOf("13900001234");
        // Codes are six characters long.
        assertEquals(6, code.length());
        type(login, R.id.edYzm, code);
        ((CheckBox) login.findViewById(R.id.cb_login)).setChecked(true);
        // The agreement box was checked above, since otherwise login is refused before the code is
        // checked, as the next test shows.
        tap(login.findViewById(R.id.tvDl));
        // The login screen finishing marks success; stored values are then compared with the
        // backend's member row for this number.
        Run.until(login::isFinishing);

        Map<String, Object> member = Run.backend().find("member", "mobile", "13900001234");
        assertEquals(member.get("member_id"), SharedPreferencesUtil.getString("memberId", ""));
        assertEquals(member.get("token"), SharedPreferencesUtil.getString("token", ""));
        assertEquals("13900001234", SharedPreferencesUtil.getString("mobile", ""));
        // Login also stores a service number and a certification status; these are the values
        // expected for this member.
        assertEquals("4008002000", SharedPreferencesUtil.getString("phone_number", ""));
        assertEquals(1, SharedPreferencesUtil.getInt("certification_status", 0));
        // The code is gone once used.
        assertEquals(null, codeOf("13900001234"));
        // Device registration is waited for, then the row's three push ids must match the values
        // stored before login.
        Run.until(() -> Run.backend().find("device", "member_id", "" + member.get("member_id")) != null);
        Map<String, Object> device = Run.backend().find("device", "member_id", "" + member.get("member_id"));
        assertEquals("hw-token-1", device.get("huaWeiToken"));
        assertEquals("oppo-id-1", device.get("oppoRegisterId"));
        assertEquals("vivo-id-1", device.get("vivoRegId"));

        View mine = mineTab(main).getView();
        // For this member the name shown is expected to be built from the last four digits of the
        // mobile.
        Run.until(() -> "用户1234".contentEquals(((TextView) mine.findViewById(R.id.tvName)).getText()));
        assertEquals("13900001234", ((TextView) mine.findViewById(R.id.tvPhone)).getText().toString());
    }

    @Test
    public void loginRefusesEmptyOrShortPhoneUncheckedAgreementAndWrongCode() throws Exception {
        Activity main = StartApp.launch();
        LoginActivity login = loginScreen(main);
        // With no phone, both send and login are refused; the toasts are checked right after each
        // tap, with no waiting.
        tap(login.findViewById(R.id.tvSend));
        assertEquals("请输入手机号码!", toast());
        tap(login.findViewById(R.id.tvDl));
        assertEquals("请输入手机号码!", toast());
        type(login, R.id.edPhone, "1380000");
        tap(login.findViewById(R.id.tvSend));
        // Seven digits are refused, and no code is stored for that number.
        assertEquals("手机号码小于11位!", toast());
        assertEquals(null, codeOf("1380000"));

        type(login, R.id.edPhone, "13800000003");
        tap(login.findViewById(R.id.tvSend));
        Run.until(() -> codeOf("13800000003") != null);
        // Appending a digit makes the entered code wrong.
        type(login, R.id.edYzm, codeOf("13800000003") + "9");
        tap(login.findViewById(R.id.tvDl));
        // The unchecked agreement is reported even though the code is wrong, so this check comes
        // first.
        assertEquals("请确认同意《卡哥帮用户协议》和《隐私政策》!", toast());
        ((CheckBox) login.findViewById(R.id.cb_login)).setChecked(true);
        tap(login.findViewById(R.id.tvDl));
        Run.until(() -> "验证码错误".equals(toast()));
        assertFalse(login.isFinishing());
        // A failed login leaves no member stored.
        assertEquals("", SharedPreferencesUtil.getString("memberId", ""));
    }

    @Test
    public void mineTabShowsTheProfileAndUnreadCountAndItsRowsOpenTheirScreens() throws Exception {
        Activity main = StartApp.launch();
        login("1", "13800000001");
        View mine = mineTab(main).getView();
        TextView name = mine.findViewById(R.id.tvName);
        Run.until(() -> "张先生".contentEquals(name.getText()));
        assertEquals("13800000001", ((TextView) mine.findViewById(R.id.tvPhone)).getText().toString());
        // The expected badge is counted from the backend's message rows for member 1 with is_read
        // 0: with 3 such rows the badge must read 3, with none it must be gone.
        int unread = 0;
        for (Map<String, Object> row : Run.backend().table("message")) {
            unread += "1".equals(row.get("member_id")) && "0".equals(row.get("is_read")) ? 1 : 0;
        }
        TextView news = mine.findViewById(R.id.tv_news);
        if (unread > 0) {
            String count = "" + unread;
            Run.until(() -> count.contentEquals(news.getText()));
        }
        assertEquals(unread > 0 ? View.VISIBLE : View.GONE, news.getVisibility());

        // rows[i] must open screens[i]; the arrays are paired by index, so a new row needs its
        // screen at the same place.
        int[] rows = {R.id.flHead, R.id.ivXx, R.id.llqb, R.id.llMc1, R.id.llMc2, R.id.llZldd, R.id.llSc,
                R.id.llZj, R.id.llYJfk, R.id.llSz, R.id.llYhj};
        Class<?>[] screens = {MyInfoActivity.class, MessageListActivity.class, MyWalletActivity.class,
                MyBuyCarActivity.class, MySellCarActivity.class, MyZlOrderActivity.class, MyCollectionActivity.class,
                MyZjActivity.class, YjFkActivity.class, SetActivity.class, CouponManagementActivity.class};
        for (int i = 0; i < rows.length; i++) {
            tap(mine.findViewById(rows[i]));
            assertEquals(screens[i].getName(), started(main));
        }
        // Web page addresses are built on the server base taken from the kagebang.server system
        // property, or its default.
        String server = System.getProperty("kagebang.server", "http://127.0.0.1:18080/");
        tap(mine.findViewById(R.id.llJygz));
        // This row's intent is waited for; the later rows are read right after their taps.
        Run.until(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent rules = shadowOf(main).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), rules.getComponent().getClassName());
        assertEquals(server + "h5/appointmentRules", rules.getStringExtra("url"));
        assertEquals("交易规则", rules.getStringExtra("title"));
        tap(mine.findViewById(R.id.llYhxy));
        Run.until(() -> shadowOf(main).peekNextStartedActivity() != null);
        assertEquals(server + "h5/userAgreement", shadowOf(main).getNextStartedActivity().getStringExtra("url"));
        tap(mine.findViewById(R.id.llYszc));
        assertEquals(server + "h5/privacyPolicy", shadowOf(main).getNextStartedActivity().getStringExtra("url"));
        tap(mine.findViewById(R.id.llJsQ));
        assertEquals(server + "h5/loanCalculator", shadowOf(main).getNextStartedActivity().getStringExtra("url"));
        // No service number is stored when no login stored one.
        tap(mine.findViewById(R.id.llKf));
        assertEquals("暂无客服电话", toast());
    }

    @Test
    public void editsAvatarGenderAndNicknameAndTheMineTabShowsTheNewName() throws Exception {
        Activity main = StartApp.launch();
        login("2000", "13900002000");
        View mine = mineTab(main).getView();
        // A stored gender is waited for first, so the profile has been loaded before the info
        // screen opens.
        Run.until(() -> !SharedPreferencesUtil.getString("gender", "").isEmpty());
        tap(mine.findViewById(R.id.flHead));
        MyInfoActivity info = open(main, MyInfoActivity.class);
        assertEquals("男", ((TextView) info.findViewById(R.id.tvSex)).getText().toString());
        // member is the backend's row object, so later checks on it see the app's updates.
        Map<String, Object> member = Run.backend().find("member", "member_id", "2000");

        // Gender: the wheel is moved one entry up to 女, then confirmed.
        tap(info.findViewById(R.id.llSex));
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View wheel = pop.getContentView().findViewById(R.id.address);
        // h is taken as one wheel row, 40 dp: the drag runs from 2h to h, e.g. 240 to 120 px at
        // density 3.
        float h = 40 * info.getResources().getDisplayMetrics().density;
        long t = SystemClock.uptimeMillis();
        // All three events share one timestamp, so the drag takes no time.
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 2 * h, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 10, h, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, h, 0));
        pop.getContentView().findViewById(R.id.img_guanbi).performClick();
        Run.until(() -> "女".contentEquals(((TextView) info.findViewById(R.id.tvSex)).getText()));
        // The backend stores gender as a code: 2 for the entry shown as the second, 1 for the
        // first.
        assertEquals("2", member.get("gender"));

        // Avatar: the gallery hands back a picture the user picked.
        tap(info.findViewById(R.id.ivHead));
        // tvText2 in the latest dialog picks the gallery, whose request must be
        // PictureSelectorActivity with code 909.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tvText2));
        ShadowActivity.IntentForResult gallery = shadowOf(info).getNextStartedActivityForResult();
        assertEquals(PictureSelectorActivity.class.getName(), gallery.intent.getComponent().getClassName());
        assertEquals(909, gallery.requestCode);
        // A real 80x80 PNG is written to the cache directory so the upload has a file to read.
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "avatar.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(80, 80, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        LocalMedia media = new LocalMedia();
        media.setPath(picture.getPath());
        // The result is delivered through the activity's result handling with the picked media, as
        // the gallery would return it.
        shadowOf(info).receiveResult(gallery.intent, Activity.RESULT_OK,
                PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));
        // Waited for in two steps: first the backend saves the avatar under upload/, then the app
        // stores the same path locally; the file must then be in the backend's files.
        Run.until(() -> String.valueOf(member.get("avatar_url")).startsWith("upload/"));
        Run.until(() -> member.get("avatar_url").equals(SharedPreferencesUtil.getString("avatar_url", "")));
        assertTrue(Run.backend().files.containsKey(member.get("avatar_url")));

        // Nickname
        tap(info.findViewById(R.id.llName));
        UpNameActivity upName = open(info, UpNameActivity.class);
        // An empty nickname is refused with a toast before any dialog.
        tap(upName.findViewById(R.id.tvRight));
        assertEquals("您还未输入", toast());
        type(upName, R.id.etText, "新昵称");
        tap(upName.findViewById(R.id.tvRight));
        confirm();
        Run.until(upName::isFinishing);
        assertEquals("新昵称", member.get("nickname"));
        assertEquals("新昵称", ((TextView) info.findViewById(R.id.tvName)).getText().toString());
        // The mine tab's name changes too, without showing the tab again.
        assertEquals("新昵称", ((TextView) mine.findViewById(R.id.tvName)).getText().toString());
    }

    @Test
    public void genderConfirmedWithoutMovingTheWheelSendsTheEntryItShows() throws Exception {
        Activity main = StartApp.launch();
        login("2000", "13900002000");
        // The backend row is set to 2 before the screen opens, so a 1 sent later can only come
        // from the wheel's position.
        Run.backend().find("member", "member_id", "2000").put("gender", "2");
        tap(mineTab(main).getView().findViewById(R.id.flHead));
        MyInfoActivity info = open(main, MyInfoActivity.class);
        tap(info.findViewById(R.id.llSex));
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.img_guanbi).performClick();
        // the wheel opens on 男, so that is what is sent
        Run.until(() -> "1".equals(Run.backend().find("member", "member_id", "2000").get("gender")));
        Run.until(() -> "男".equals(((TextView) info.findViewById(R.id.tvSex)).getText().toString()));
    }

    @Test
    public void settingsClearCacheOpenAboutCheckVersionAndLogOut() throws Exception {
        Activity main = StartApp.launch();
        login("1", "13800000001");
        tap(mineTab(main).getView().findViewById(R.id.llSz));
        // A 4096-byte file is written to the cache directory before SetActivity opens, so the size
        // it shows is above 0.00KB.
        File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "cached.bin");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[4096]);
        }
        SetActivity set = open(main, SetActivity.class);
        TextView size = set.findViewById(R.id.tvNc);
        assertFalse("0.00KB".contentEquals(size.getText()));
        tap(set.findViewById(R.id.tvQcHc));
        confirm();
        // After confirming, the size label, the toast and the file are all checked.
        assertEquals("0.00KB", size.getText().toString());
        assertEquals("缓存已清理", toast());
        assertFalse(cached.exists());

        tap(set.findViewById(R.id.llGywm));
        AboutUsActivity about = open(set, AboutUsActivity.class);
        // Opened from settings with flag 2; its web view is expected to load the first aboutus
        // row's usDesp as data.
        assertEquals(2, about.getIntent().getIntExtra("flag", 0));
        assertEquals("关于我们", ((TextView) about.findViewById(R.id.tvTitle)).getText().toString());
        ShadowWebView web = shadowOf((WebView) about.findViewById(R.id.web_about_us));
        Run.until(() -> web.getLastLoadDataWithBaseURL() != null);
        assertEquals(Run.backend().table("aboutus").get(0).get("usDesp"), web.getLastLoadDataWithBaseURL().data);

        tap(set.findViewById(R.id.tvUpdateVersion));
        Run.until(() -> "当前已是最新版本！".equals(toast()));

        tap(set.findViewById(R.id.tvJyfk));
        // tvJyfk in settings opens account security.
        assertEquals(ZhaqActivity.class.getName(), started(set));

        // member 1 is seeded as logged in on a device; logging out here clears that row
        assertNotNull(Run.backend().find("device", "member_id", "1"));
        tap(set.findViewById(R.id.tvTcdl));
        confirm();
        assertEquals("退出登录成功", toast());
        assertEquals("", SharedPreferencesUtil.getString("memberId", ""));
        Run.until(() -> Run.backend().find("device", "member_id", "1") == null);
        // Logging out finishes settings and starts login from it, while the main activity is left
        // showing the first tab.
        assertTrue(set.isFinishing());
        LoginActivity login = open(set, LoginActivity.class);
        assertNotNull(login.findViewById(R.id.edPhone));
        Fragment shown = null;
        // The last visible fragment found is kept; it must be TabFragment1.
        for (Fragment f : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            shown = f.isVisible() ? f : shown;
        }
        assertTrue(shown instanceof TabFragment1);
    }

    @Test
    public void accountSecurityShowsLogOffAndOpensPhoneChangeAndPasswordReset() throws Exception {
        Activity main = StartApp.launch();
        login("1", "13800000001");
        tap(mineTab(main).getView().findViewById(R.id.llSz));
        SetActivity set = open(main, SetActivity.class);
        tap(set.findViewById(R.id.tvJyfk));
        ZhaqActivity security = open(set, ZhaqActivity.class);
        View logOff = security.findViewById(R.id.ll_logout);
        // The log-off row's visibility is waited for rather than assumed when the screen opens.
        Run.until(() -> logOff.getVisibility() == View.VISIBLE);
        tap(logOff);
        confirm();
        // Only the toast is checked for log-off; no backend row is looked at.
        assertEquals("您已提交注销用户申请,等待平台1-3个工作日内处理!", toast());

        tap(security.findViewById(R.id.tv_reset_paypassword));
        assertEquals(ResetPayPasswordSmsActivity.class.getName(), started(security));
        tap(security.findViewById(R.id.tvGhsjh));
        Intent verify = shadowOf(security).getNextStartedActivity();
        assertEquals(SfyzActivity.class.getName(), verify.getComponent().getClassName());
        // The phone-change row opens identity verification with flag 1.
        assertEquals(1, verify.getIntExtra("flag", 0));
    }

    @Test
    public void changesThePhoneNumberAfterVerifyingTheOldOne() throws Exception {
        Activity main = StartApp.launch();
        login("2000", "13900002000");
        View mine = mineTab(main).getView();
        tap(mine.findViewById(R.id.llSz));
        SetActivity set = open(main, SetActivity.class);
        tap(set.findViewById(R.id.tvJyfk));
        ZhaqActivity security = open(set, ZhaqActivity.class);
        tap(security.findViewById(R.id.tvGhsjh));
        SfyzActivity verify = open(security, SfyzActivity.class);
        // The old number is shown masked: its first three and last four digits around four
        // asterisks.
        assertTrue(((TextView) verify.findViewById(R.id.tvPhone)).getText().toString().contains("139****2000"));
        tap(verify.findViewById(R.id.tvQr));
        // Confirming without a code is refused at once.
        assertEquals("请输入验证码!", toast());
        tap(verify.findViewById(R.id.tvSend));
        Run.until(() -> "发送成功".equals(toast()));
        type(verify, R.id.etYzm, codeOf("13900002000"));
        tap(verify.findViewById(R.id.tvQr));
        Run.until(verify::isFinishing);
        // Verification finishing starts the new-number screen from it.
        UpPhoneActivity2 change = open(verify, UpPhoneActivity2.class);

        // A number that another member has is refused.
        type(change, R.id.edPhone, "13800000002");
        tap(change.findViewById(R.id.tvSend));
        Run.until(() -> codeOf("13800000002") != null);
        type(change, R.id.edYzm, codeOf("13800000002"));
        tap(change.findViewById(R.id.tvBd));
        Run.until(() -> "该手机号已被绑定".equals(toast()));

        // A free number with the code cleared is refused before any request.
        type(change, R.id.edPhone, "13900002999");
        type(change, R.id.edYzm, "");
        tap(change.findViewById(R.id.tvBd));
        assertEquals("请输入验证码!", toast());
        // Main-looper time moves on 61 s before the next send, past any countdown started by the
        // first send.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        tap(change.findViewById(R.id.tvSend));
        Run.until(() -> codeOf("13900002999") != null);
        type(change, R.id.edYzm, codeOf("13900002999"));
        tap(change.findViewById(R.id.tvBd));
        // Success finishes the change, security and settings screens, and the same mine tab view
        // is expected to show the new number.
        Run.until(change::isFinishing);
        assertEquals("13900002999", Run.backend().find("member", "member_id", "2000").get("mobile"));
        assertTrue(security.isFinishing());
        assertTrue(set.isFinishing());
        Run.until(() -> "13900002999".contentEquals(((TextView) mine.findViewById(R.id.tvPhone)).getText()));
    }

    @Test
    public void messageCardsOpenTheirScreensAndTransfersAreAcceptedOrRejected() throws Exception {
        Activity main = StartApp.launch();
        login("1", "13800000001");
        View mine = mineTab(main).getView();
        tap(mine.findViewById(R.id.ivXx));
        MessageListActivity list = open(main, MessageListActivity.class);
        RecyclerView rcy = list.findViewById(R.id.rcyList);
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = rcy.getAdapter();
        // Eight messages are expected for member 1; the adapter is waited for until it holds them
        // all.
        Run.until(() -> adapter.getItemCount() == 8);

        // Newest first: two transfers, the sell and buy cards, coupon, annual review, listed car, notice.
        View reject = card(rcy, 0);
        // Both transfer cards are bound before either action, each in its own holder.
        View accept = card(rcy, 1);
        // llIsTy holds the accept and reject buttons and is shown while the transfer is undecided.
        assertEquals(View.VISIBLE, accept.findViewById(R.id.llIsTy).getVisibility());
        tap(accept.findViewById(R.id.tvYes));
        confirm();
        Backend backend = Run.backend();
        // Accepting moves vehicle 2001 to seller 1 and shop 2; card 1 is bound again afterwards to
        // show the decided state.
        Run.until(() -> "1".equals(backend.find("vehicle", "vehicle_id", "2001").get("seller_id")));
        Run.until(() -> "操作成功".equals(toast()));
        assertEquals("2", backend.find("vehicle", "vehicle_id", "2001").get("shop_id"));
        assertEquals(View.GONE, card(rcy, 1).findViewById(R.id.llIsTy).getVisibility());
        assertEquals("您已同意该车辆转让申请", ((TextView) card(rcy, 1).findViewById(R.id.tvYyTime)).getText().toString());

        tap(reject.findViewById(R.id.tvNo));
        confirm();
        // Rejecting sets deal_status 0 on message 2004 while vehicle 2002 keeps seller 4.
        Run.until(() -> "0".equals(backend.find("message", "msg_id", "2004").get("deal_status")));
        assertEquals("4", backend.find("vehicle", "vehicle_id", "2002").get("seller_id"));

        // The sell and buy cards start their screens with the order id in extras; the sell card
        // also passes the message id.
        tap(card(rcy, 2).findViewById(R.id.tvQkk));
        Intent sell = shadowOf(list).getNextStartedActivity();
        assertEquals(SellCarActivity.class.getName(), sell.getComponent().getClassName());
        assertEquals("2002", sell.getStringExtra("orderId"));
        assertEquals("2002", sell.getStringExtra("msgId"));
        tap(card(rcy, 3).findViewById(R.id.tvQkk));
        Intent buy = shadowOf(list).getNextStartedActivity();
        assertEquals(BuyCarActivity.class.getName(), buy.getComponent().getClassName());
        assertEquals("2001", buy.getStringExtra("orderId"));
        tap(card(rcy, 4).findViewById(R.id.tvLingQu));
        Intent coupon = shadowOf(list).getNextStartedActivity();
        assertEquals(CouponShareWebActivity.class.getName(), coupon.getComponent().getClassName());
        // The coupon card opens a share page built on MyEntity.IMG_URL.
        assertEquals(MyEntity.IMG_URL + "coupon/share.html", coupon.getStringExtra("url"));
        tap(card(rcy, 5).findViewById(R.id.tvLingQu));
        Intent review = shadowOf(list).getNextStartedActivity();
        assertEquals(ApplyShopWebAtivity.class.getName(), review.getComponent().getClassName());
        // The review link must end with member, category, an empty vehicle id and the message id
        // as query parameters.
        assertTrue(review.getStringExtra("url").endsWith("memberId=1&category=1&vehicleId=&msgId=2006"));
        // Cards 6 and 7 are clicked as whole rows: the listed-car card opens vehicle 103 and the
        // notice card starts nothing.
        card(rcy, 6).performClick();
        Intent listed = shadowOf(list).getNextStartedActivity();
        assertEquals(SellCarDelActivity1.class.getName(), listed.getComponent().getClassName());
        assertEquals("103", listed.getStringExtra("vehicleId"));
        card(rcy, 7).performClick();
        assertEquals(null, started(list));

        // The list was read: the mine tab's badge goes when the tab is shown again.
        list.finish();
        // With the list finished, switching to the first tab and back shows the mine tab again,
        // after which the badge must be gone.
        tap(main.findViewById(R.id.tvTab1));
        mineTab(main);
        Run.until(() -> mine.findViewById(R.id.tv_news).getVisibility() == View.GONE);
    }

    /** The row at position as the list binds it. */
    static View card(RecyclerView rcy, int position) {
        // Creates and binds a new holder for the position instead of finding a shown row, so any
        // position works; clicks act through the listeners bound to this holder.
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = rcy.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(rcy, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }
}
