/*
 * Drives the whole app under Robolectric with native graphics, against the backend from
 * Run.backend(). Tests log in by writing preferences and launch through StartApp. They open each
 * next screen from the intent the previous one started, and answer gallery and camera requests
 * with made-up results. They then check toasts, dialogs, loaded web URLs and the backend's tables.
 * The backend's rows outlive a single test, so tests that change a row put it back in a finally
 * block.
 */
package com.example.kagebang_user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.example.kagebang_user.activity.AboutUsActivity;
import com.example.kagebang_user.activity.H5Activity;
import com.example.kagebang_user.activity.MainActivity;
import com.example.kagebang_user.activity.MessageListActivity;
import com.example.kagebang_user.activity.SmrzActivity;
import com.example.kagebang_user.activity.WebActivity;
import com.example.kagebang_user.activity.WebActivity3;
import com.example.kagebang_user.activity.YjFkActivity;
import com.example.kagebang_user.activity.newview.CommonWebActivity;
import com.example.kagebang_user.dialog.ScanSuccessDialogNew;
import com.example.kagebang_user.mine.view.CouponManagementActivity;
import com.example.kagebang_user.mine.view.CouponShareWebActivity;
import com.example.kagebang_user.updateversion.Constants;
import com.example.kagebang_user.updateversion.StorageUtils;
import com.example.kagebang_user.vendorsPush.pushHuaWei.HuaWeiPushService;
import com.example.kagebang_user.vendorsPush.pushHuaWei.view.HuaWeiEntranceActivity;
import com.example.kagebang_user.vendorsPush.pushOppo.view.OppoInternalActivity;
import com.example.kagebang_user.vendorsPush.pushVivo.IVivoPushMessageReceiver;
import com.example.kagebang_user.view.MyWebView;
import com.example.kagebang_user.view.SmrzSuccessDialog;
import com.example.kagebang_user.zxing.view.SaoYiSaoActivity;
import com.example.lxtool.util.SharedPreferencesUtil;
import com.example.lxtool.view.flowLayout.TagFlowLayout;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.huawei.hms.push.RemoteMessage;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.vivo.push.model.UPSNotificationMessage;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The forced-logout signals, identity check, feedback,
 * about, app update, coupons, web pages, vendor push and scanning, run from the app's start.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MiscTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /** One EventBus per test: screens of earlier tests stay registered on the shared default bus. */
    @Before
    public void freshBus() throws Exception {
        // Clearing the static default instance makes the next EventBus.getDefault() build a new
        // bus, so subscribers left by earlier tests' screens receive nothing.
        java.lang.reflect.Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
    }

    /**
     * Writes the three preferences the app reads as a session. For memberId "1" this stores token
     * "token-1" and mobile "1380000000" + "1" = "13800000001".
     */
    static void logIn(String memberId) {
        SharedPreferencesUtil.saveString("memberId", memberId);
        SharedPreferencesUtil.saveString("token", "token-" + memberId);
        SharedPreferencesUtil.saveString("mobile", "1380000000" + memberId);
    }

    /** Lets the click guards pass (OnMyClickListener on the looper's clock, PictureSelector's on the wall clock). */
    static void later() throws InterruptedException {
        // Two guards run on different clocks. Idling the looper moves the main-looper clock
        // forward by 2 s, and the real sleep of just over a second moves the wall clock.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Thread.sleep(1050);
    }

    /**
     * The activity class is taken from the intent's component name, and setup() runs create, start
     * and resume. The unchecked cast is only checked where the caller assigns the result, so a
     * mismatched target type fails there with ClassCastException.
     */
    static <T extends Activity> T open(Intent intent) throws Exception {
        @SuppressWarnings("unchecked")
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The mine tab of the launched app. */
    static Activity mineTab() throws Exception {
        // Launches the app and switches to the fourth tab; settle lets the tab's own loading run
        // before callers look for its views.
        Activity main = StartApp.launch();
        main.findViewById(R.id.tvTab4).performClick();
        Run.settle();
        return main;
    }

    /** A photo on the device, as the gallery hands it back to the screen that asked (code 909). */
    Intent picked(String name) throws Exception {
        // Writes a real 320×200 JPEG into the cache directory, so the screen has a readable file
        // to upload.
        Bitmap bitmap = Bitmap.createBitmap(320, 200, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(120, 160, 200));
        File file = new File(app.getCacheDir(), name + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        LocalMedia media = new LocalMedia();
        media.setPath(file.getAbsolutePath());
        // Wraps the single picked item in the result intent the picker library would return to the
        // screen that asked for it.
        return PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media)));
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    static String webUrl(Activity activity) {
        MyWebView web = activity.findViewById(R.id.wv_web);
        // Reads the last URL loaded into the WebView wrapped by MyWebView, as recorded by its
        // shadow.
        return shadowOf(web.getWebView()).getLastLoadedUrl();
    }

    /**
     * Fetches the page body as UTF-8 so a test can check what a served URL actually returns.
     */
    static String get(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** The screens started since the last call, in the order they were started. */
    static List<String> startedScreens(Application app) {
        List<String> screens = new ArrayList<>();
        // The shadow hands intents back newest first, so inserting each one at the front restores
        // start order. The loop drains every recorded start, so calling this and ignoring the
        // result resets the record.
        for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; ) {
            screens.add(0, i.getComponent().getClassName());
        }
        return screens;
    }

    /**
     * Depth-first search through the view tree. contentEquals compares the text as a CharSequence,
     * so spans do not affect the match.
     */
    static boolean hasText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (hasText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    static Object gate(String memberId) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("memberId", memberId);
        // Calls the certification-status endpoint directly and returns extend.data. The first test
        // expects "1" before verification and "0" after it.
        return ((Map<?, ?>) Run.backend().answer("buy/validateCertificationStatus", params).get("extend")).get("data");
    }

    @Test
    public void realNameCheckVerifiesTheMemberForTheBookingGate() throws Exception {
        logIn("2");
        StartApp.launch();
        Map<String, Object> member = Run.backend().find("member", "member_id", "2");
        // Member 2 starts unverified; the finally block returns the row to that state.
        assertEquals("1", gate("2"));
        ActivityController<SmrzActivity> controller = Robolectric.buildActivity(SmrzActivity.class).setup();
        SmrzActivity smrz = controller.get();
        smrz.findViewById(R.id.tvTj).performClick();
        // Submitting before any photo is chosen is refused with the front-side prompt.
        assertEquals("请上传人像面", toast());
        try {
            // Each side of the ID card is picked in turn. The file count taken before each pick
            // lets the wait detect that this side's upload reached the backend.
            for (int side : new int[]{R.id.ivImg1, R.id.ivImg2}) {
                // Waits out the click guard, since the previous click on this screen came moments
                // ago.
                later();
                smrz.findViewById(side).performClick();
                Intent gallery = shadowOf(smrz).getNextStartedActivity();
                int files = Run.backend().files.size();
                shadowOf(smrz).receiveResult(gallery, Activity.RESULT_OK, picked("idcard" + side));
                Run.until(() -> Run.backend().files.size() > files);
                Run.settle();
            }
            later();
            smrz.findViewById(R.id.tvTj).performClick();
            // Submitting with both sides uploaded starts the face-check page; the wait covers the
            // request that precedes it.
            Run.until(() -> shadowOf(smrz).peekNextStartedActivity() != null);
            Intent face = shadowOf(smrz).getNextStartedActivity();
            assertEquals(H5Activity.class.getName(), face.getComponent().getClassName());
            H5Activity page = open(face);
            assertEquals("人脸识别", ((TextView) page.findViewById(R.id.tvTitle)).getText().toString());
            assertEquals(face.getStringExtra("url"), webUrl(page));
            // The e-sign flow row records the name and ID number, which are expected to come from
            // the uploaded card.
            Map<String, Object> flow = Run.backend().find("esign_flow", "member_id", "2");
            assertEquals("李四", flow.get("true_name"));
            assertEquals("510100199202028888", flow.get("id_card"));

            // the user comes back before the face check is done
            controller.pause().stop().restart().start().resume();
            Run.until(() -> "刷脸认证失败".equals(toast()));
            // the e-sign service passes the face check
            flow.put("status", "SUCCESS");
            // After the flow row is marked SUCCESS, the next resume shows the success dialog, and
            // the member row becomes certified ("0").
            controller.pause().stop().restart().start().resume();
            Run.until(() -> ShadowDialog.getLatestDialog() instanceof SmrzSuccessDialog);
            assertEquals("0", member.get("certification_status"));
            assertEquals("0", gate("2"));
        } finally {
            // Restores the member row shared with other tests, whatever the assertions did.
            member.put("certification_status", "1");
            member.put("true_name", "");
            member.put("id_card", "");
        }
    }

    @Test
    public void feedbackSendsTextAndPhoto() throws Exception {
        logIn("1");
        Activity main = mineTab();
        main.findViewById(R.id.llYJfk).performClick();
        YjFkActivity yjfk = open(shadowOf(main).getNextStartedActivity());
        TagFlowLayout tags = yjfk.findViewById(R.id.tagWt);
        // The four categories load from the backend before any can be chosen; the third tag
        // clicked here is the category later stored on the proposal.
        Run.until(() -> tags.getChildCount() == 4);
        assertEquals("功能建议", ((TextView) tags.getChildAt(0)).getText().toString());
        tags.getChildAt(2).performClick();

        yjfk.findViewById(R.id.tvTj).performClick();
        // With a category but an empty description, submission is refused with a prompt.
        assertEquals("请具体描述问题", toast());

        RecyclerView photos = yjfk.findViewById(R.id.rcyList);
        // The photo list starts with one cell, whose select view opens the picker.
        Run.until(() -> photos.getChildCount() == 1);
        later();
        photos.getChildAt(0).findViewById(R.id.ivSelect).performClick();
        shadowOf(yjfk).receiveResult(shadowOf(yjfk).getNextStartedActivity(), Activity.RESULT_OK, picked("feedback"));
        // After the pick, the adapter holds two items, so the picked photo has been added.
        Run.until(() -> photos.getAdapter().getItemCount() == 2);
        ((TextView) yjfk.findViewById(R.id.erMs)).setText("预约看车时页面卡顿");
        yjfk.findViewById(R.id.tvTj).performClick();
        // Submitting asks for confirmation in a dialog; the request is only sent after its confirm
        // button.
        Run.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        Run.until(yjfk::isFinishing);
        assertEquals("提交成功", toast());
        Map<String, Object> sent = Run.backend().find("proposal", "member_id", "1");
        assertEquals("预约看车时页面卡顿", sent.get("description"));
        assertEquals("交易问题", sent.get("classify_name"));
        // The stored image URL starts with "upload/", which shows the photo was uploaded before
        // the proposal was saved.
        assertTrue(String.valueOf(sent.get("image_urls")).startsWith("upload/"));
    }

    @Test
    public void disabledOrElsewhereAccountRaisesTheLogoutPrompt() throws Exception {
        Map<String, Object> member = Run.backend().find("member", "member_id", "3");
        // Each case pairs a member-row flag with the prompt the app must show when the backend
        // reports that flag.
        String[][] cases = {{"disabled", "您的账号已被平台禁用,账号将退出登录,在恢复正常前不可使用,请联系平台处理。"},
                {"login_elsewhere", "您的账号已在其他设备登录，将被强制下线！"}};
        logIn("3");
        Activity main = mineTab();
        try {
            for (String[] c : cases) {
                // The previous round's confirm logged the member out, so the session is rewritten
                // before the next request.
                logIn("3");
                member.put(c[0], "1");
                later();
                // Any authenticated request exposes the flag; a feedback submission is used here.
                main.findViewById(R.id.llYJfk).performClick();
                YjFkActivity yjfk = open(shadowOf(main).getNextStartedActivity());
                ((TextView) yjfk.findViewById(R.id.erMs)).setText("无法登录");
                yjfk.findViewById(R.id.tvTj).performClick();
                Run.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
                Run.until(() -> {
                    Dialog d = ShadowDialog.getLatestDialog();
                    return d != null && d.isShowing() && hasText(d.getWindow().getDecorView(), c[1]);
                });
                // The flag is cleared before the prompt is confirmed, so requests made after the
                // restart are answered normally.
                member.remove(c[0]);
                // Drains earlier starts, so the next call sees only what the confirm started.
                startedScreens(app);
                Run.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
                // Confirming the prompt clears memberId and restarts MainActivity.
                assertEquals("", SharedPreferencesUtil.getString("memberId", ""));
                assertTrue(startedScreens(app).contains(MainActivity.class.getName()));
            }
        } finally {
            member.remove("disabled");
            member.remove("login_elsewhere");
        }
        // Neither flagged submission stored a proposal for member 3.
        assertNull(Run.backend().find("proposal", "member_id", "3"));
    }

    @Test
    public void aboutAdvertAndFaqPagesShowServedText() throws Exception {
        StartApp.launch();
        // flag 0 loads advert content by id, flag 2 loads the about text and shows the logo, and
        // flag 1 shows a FAQ taken directly from extras.
        AboutUsActivity advert = open(new Intent(app, AboutUsActivity.class).putExtra("flag", 0).putExtra("id", "2"));
        WebView web = advert.findViewById(R.id.web_about_us);
        Run.until(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("二手车节"));

        AboutUsActivity about = open(new Intent(app, AboutUsActivity.class).putExtra("flag", 2));
        WebView aboutWeb = about.findViewById(R.id.web_about_us);
        Run.until(() -> shadowOf(aboutWeb).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(aboutWeb).getLastLoadDataWithBaseURL().data.contains("买车、卖车、租车"));
        assertEquals(View.VISIBLE, about.findViewById(R.id.ivLogo).getVisibility());

        AboutUsActivity faq = open(new Intent(app, AboutUsActivity.class).putExtra("flag", 1)
                .putExtra("problem_title", "如何卖车?").putExtra("problem_content", "<p>发布车辆</p>"));
        assertEquals("如何卖车?", ((TextView) faq.findViewById(R.id.tvTitle)).getText().toString());
        // The FAQ content is loaded as given, with no request, so it is checked at once without
        // waiting.
        assertEquals("<p>发布车辆</p>", shadowOf((WebView) faq.findViewById(R.id.web_about_us)).getLastLoadDataWithBaseURL().data);

        // An unknown advert id gets the not-found toast, and nothing is loaded into the WebView.
        AboutUsActivity missing = open(new Intent(app, AboutUsActivity.class).putExtra("flag", 0).putExtra("id", "99"));
        Run.until(() -> "广告不存在".equals(toast()));
        assertNull(shadowOf((WebView) missing.findViewById(R.id.web_about_us)).getLastLoadDataWithBaseURL());
    }

    @Test
    public void olderVersionDownloadsTheServedApk() throws Exception {
        // Raising the served version in the first version row makes the launched app offer an
        // update. user_force "0" is the value this test runs with, and both fields are reset in
        // finally.
        Map<String, Object> version = Run.backend().table("version").get(0);
        version.put("user_version_no", "1.0.1");
        version.put("user_force", "0");
        try {
            StartApp.launch();
            Run.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
            View updateDialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
            assertTrue(hasText(updateDialog, "发现新版本,请确定下载更新！"));
            Run.click(updateDialog, "下载");
            File apk = new File(StorageUtils.getCacheDirectory(app), "user-client-release.apk");
            byte[] served = Run.backend().files.get("user-client-release.apk");
            // The download is complete when the file's length equals the served bytes and the
            // download flag is cleared; the dialog then shows its progress view.
            Run.until(() -> apk.length() == served.length && !Constants.isDownLoadAppGoing);
            assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.tv_progress));
        } finally {
            version.put("user_version_no", "1.0.0");
            version.put("user_force", "1");
        }
    }

    @Test
    public void couponTabsCountAndListTheMembersCoupons() throws Exception {
        logIn("1");
        Activity main = mineTab();
        main.findViewById(R.id.llYhj).performClick();
        CouponManagementActivity coupons = open(shadowOf(main).getNextStartedActivity());
        // The tab labels carry counts from the backend: 5 in all, 2 waiting to be used and 1
        // expired for member 1.
        Run.until(() -> "全部(5)".equals(((RadioButton) coupons.findViewById(R.id.rb_quanbu)).getText().toString()));
        assertEquals("待使用(2)", ((RadioButton) coupons.findViewById(R.id.rb_dsy)).getText().toString());
        assertEquals("已失效(1)", ((RadioButton) coupons.findViewById(R.id.rb_ysx)).getText().toString());
        // every tab and back to the first, each showing its coupons
        int[] radios = {R.id.rb_dzl, R.id.rb_dsy, R.id.rb_ysy, R.id.rb_ysx, R.id.rb_quanbu};
        String[] states = {"待助力", "待使用", "已使用", "已失效", "全部"};
        for (int i = 0; i < radios.length; i++) {
            coupons.findViewById(radios[i]).performClick();
            Run.settle();
            for (Fragment f : coupons.getSupportFragmentManager().getFragments()) {
                // Each tab's fragment is matched by its status argument, and the test waits until
                // that fragment's list holds at least one row.
                if (states[i].equals(f.getArguments().getString("status"))) {
                    RecyclerView rows = f.getView().findViewById(R.id.rcyList);
                    Run.until(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 0);
                }
            }
        }
        RecyclerView all = coupons.findViewById(R.id.rcyList);
        // The activity-level lookup of rcyList is expected to find the all tab's list, which holds
        // all 5 coupons.
        Run.until(() -> all.getAdapter() != null && all.getAdapter().getItemCount() == 5 && all.getChildCount() > 0);
        later();
        all.getChildAt(0).findViewById(R.id.tv_guize).performClick();
        Intent rules = shadowOf(coupons).getNextStartedActivity();
        assertEquals(CommonWebActivity.class.getName(), rules.getComponent().getClassName());
        // The rules link opens CommonWebActivity; fetching its URL confirms the served page is the
        // coupon rules page.
        assertTrue(get(rules.getStringExtra("url")).contains("看车保证金折扣券使用规则"));
    }

    @Test
    public void couponSharePageCopiesTheShareLink() throws Exception {
        logIn("1");
        StartApp.launch();
        String url = MyEntity.IMG_URL + "coupon/rules/8003.html";
        CouponShareWebActivity share = open(new Intent(app, CouponShareWebActivity.class)
                .putExtra("url", url).putExtra("title", "邀请助力"));
        assertEquals(url, webUrl(share));
        MyWebView web = share.findViewById(R.id.wv_web);
        // the page's script calls in on the WebView's bridge thread; its alerts are answered
        boolean[] answered = {false};
        // The JsResult's receiver records completion, so the assertion shows the chrome client
        // answered the alert rather than leaving the page blocked.
        shadowOf(web.getWebView()).getWebChromeClient().onJsAlert(web.getWebView(), url, "已助力",
                new android.webkit.JsResult(r -> answered[0] = true));
        assertTrue(answered[0]);
        // The page's script reaches the app through the interface registered under "test".
        Object js = shadowOf(web.getWebView()).getJavascriptInterface("test");
        // The call runs on a separate thread, as a page's script call would, and is made by
        // reflection because the interface type is not visible here.
        Thread bridge = new Thread(() -> {
            try {
                js.getClass().getMethod("wxShare", String.class).invoke(js, "coupon/share/8003");
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        });
        bridge.start();
        bridge.join();
        // Idling the main looper runs whatever the bridge call posted, which shows the share
        // dialog.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.llFzlj).performClick();
        assertEquals("复制成功", toast());
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied link is IMG_URL joined with the path passed to wxShare.
        assertEquals(MyEntity.IMG_URL + "coupon/share/8003", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void webScreensLoadTheStandInsPages() throws Exception {
        logIn("1");
        Activity main = mineTab();
        main.findViewById(R.id.llJsQ).performClick();
        WebActivity calculator = open(shadowOf(main).getNextStartedActivity());
        assertEquals("租金计算器", ((TextView) calculator.findViewById(R.id.tvTitle)).getText().toString());
        // The calculator entry on the mine tab opens WebActivity on the H5 base URL plus
        // "loanCalculator", and the served page names it.
        assertEquals(MyEntity.BASE_URL_H5 + "loanCalculator", webUrl(calculator));
        assertTrue(get(webUrl(calculator)).contains("loanCalculator"));

        String signUrl = MyEntity.BASE_URL_H5 + "memberSignature?memberId=1";
        // WebActivity3 loads the url extra unchanged.
        WebActivity3 sign = open(new Intent(app, WebActivity3.class).putExtra("url", signUrl).putExtra("title", "手写签名"));
        assertEquals(signUrl, webUrl(sign));
        assertTrue(get(signUrl).contains("memberSignature"));
    }

    @Test
    public void pushTapOpensMessagesWhenLoggedInElseMain() throws Exception {
        logIn("1");
        StartApp.launch();
        // Drains the launch's own starts, so later checks see only what push handling starts.
        startedScreens(app);
        HuaWeiPushService service = Robolectric.setupService(HuaWeiPushService.class);
        // The new token is stored in the "share_data" preferences under "HuaWeiToken".
        service.onNewToken("hw-token-1");
        service.onMessageReceived(new RemoteMessage());
        Robolectric.buildActivity(HuaWeiEntranceActivity.class).setup();
        List<String> screens = startedScreens(app);
        // While logged in, opening the push entry screen ends on the message list.
        assertEquals(MessageListActivity.class.getName(), screens.get(screens.size() - 1));
        assertEquals("hw-token-1", app.getSharedPreferences("share_data", Context.MODE_PRIVATE).getString("HuaWeiToken", ""));

        new IVivoPushMessageReceiver().onNotificationMessageClicked(app, new UPSNotificationMessage());
        screens = startedScreens(app);
        assertEquals(MessageListActivity.class.getName(), screens.get(screens.size() - 1));

        // Clearing memberId logs the member out, and both push entry paths then start only
        // MainActivity.
        SharedPreferencesUtil.saveString("memberId", "");
        Robolectric.buildActivity(OppoInternalActivity.class).setup();
        assertEquals(Collections.singletonList(MainActivity.class.getName()), startedScreens(app));
        new IVivoPushMessageReceiver().onNotificationMessageClicked(app, new UPSNotificationMessage());
        assertEquals(Collections.singletonList(MainActivity.class.getName()), startedScreens(app));
    }

    /** A picture of the QR code the shop shows for a viewing, as the camera hands it back. */
    static Intent photoOfCode(String text) throws Exception {
        // Encodes the text as a 240×240 QR code and copies each module into a bitmap, black where
        // the matrix bit is set and white elsewhere. The bitmap goes in the "data" extra, where a
        // camera capture puts its thumbnail.
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240);
        Bitmap bitmap = Bitmap.createBitmap(240, 240, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 240; x++) {
            for (int y = 0; y < 240; y++) {
                bitmap.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        return new Intent().putExtra("data", bitmap);
    }

    static void scan(Activity main, String code) throws Exception {
        // Waits out the click guard, opens the scanner from the main screen, then has it request
        // the camera and receive the generated code photo.
        later();
        main.findViewById(R.id.ivSaoYiSao).performClick();
        Run.until(() -> shadowOf(main).peekNextStartedActivity() != null);
        SaoYiSaoActivity scanner = open(shadowOf(main).getNextStartedActivity());
        scanner.findViewById(R.id.tvScan).performClick();
        shadowOf(scanner).receiveResult(shadowOf(scanner).getNextStartedActivity(), Activity.RESULT_OK, photoOfCode(code));
    }

    void grantDevicePermissions() {
        // Grants location, camera and storage permissions, so no permission prompt stops the scan
        // flow.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Test
    public void scanningTheViewingCodeChecksInTheBookedOrder() throws Exception {
        logIn("1");
        grantDevicePermissions();
        // the address an earlier location fix saved (the car tab stores it); it stands in as the position
        SharedPreferencesUtil.saveString("city_address", "成都市武侯区示例路1号");
        Activity main = mineTab();
        Run.settle();

        // Order 8001 is the booked order the code refers to; its scan fields are removed in
        // finally so later tests see it unscanned.
        Map<String, Object> order = Run.backend().find("order", "order_id", "8001");
        try {
            scan(main, "8001");
            // A successful check-in shows the success dialog and stamps scan_time on the order, so
            // the wait needs both.
            Run.until(() -> ShadowDialog.getLatestDialog() != null && order.get("scan_time") != null);
            assertTrue(ShadowDialog.getLatestDialog() instanceof ScanSuccessDialogNew);
            assertEquals("核码成功，祝您看车愉快哟~", toast());
            // The position recorded with the scan is the saved city address.
            assertEquals("成都市武侯区示例路1号", order.get("scan_position"));
        } finally {
            order.remove("scan_time");
            order.remove("scan_position");
        }
        // A code with no matching order gets the invalid-code toast.
        scan(main, "9999");
        Run.until(() -> "无效的二维码".equals(toast()));
    }

    @Test
    public void scanWithNoPositionKnownIsRefused() throws Exception {
        logIn("1");
        grantDevicePermissions();
        Activity main = mineTab();
        // No city address is saved in this test, so the scan stops at the location-failure dialog.
        scan(main, "8001");
        Run.settle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(hasText(dialog.getWindow().getDecorView(), "定位失败,请确定是否手机设置开启定位权限"));
        // The refused scan left order 8001 without a scan time.
        assertNull(Run.backend().find("order", "order_id", "8001").get("scan_time"));
    }
}
