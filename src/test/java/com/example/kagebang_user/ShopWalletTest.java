/*
 * Drives the user app through opening a shop, paying its fee, the shop page, the wallet, top-up,
 * withdrawal, bank cards and the withdraw password under Robolectric, and checks both what the
 * screens show and what the rows in Run.backend() tables hold afterwards. Each test starts from
 * launchAs, which launches the app and writes the member's id, token and mobile into
 * SharedPreferencesUtil. The helpers then follow the app by taking the intents an activity started
 * (next) and building the matching activity from that exact intent (open). Clicks go through tap,
 * which first resets OnMyClickListener's last-tap time so that consecutive steps are not dropped
 * as double taps. The saved field links save and restore, so row edits a test makes, such as
 * balances or removed bank cards, do not reach the next test.
 */
package com.example.kagebang_user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.kagebang_user.activity.AddBrankActivity;
import com.example.kagebang_user.activity.CzActivity;
import com.example.kagebang_user.activity.MyWalletActivity;
import com.example.kagebang_user.activity.MyZlOrderActivity;
import com.example.kagebang_user.activity.OldCarActivity;
import com.example.kagebang_user.activity.SelectBankActivity;
import com.example.kagebang_user.activity.SetPassWordActivity;
import com.example.kagebang_user.activity.SfyzActivity;
import com.example.kagebang_user.activity.SmrzActivity;
import com.example.kagebang_user.activity.TxActivity;
import com.example.kagebang_user.activity.TxSuccessActivity;
import com.example.kagebang_user.activity.WebActivityShop;
import com.example.kagebang_user.activity.newview.ApplyShopNoPassActivity;
import com.example.kagebang_user.activity.newview.ApplyShopPassActivity;
import com.example.kagebang_user.activity.newview.ApplyShopWebAtivity;
import com.example.kagebang_user.activity.newview.ImmediatelyOpenedActivity;
import com.example.kagebang_user.activity.newview.ResetPayPasswordActivity;
import com.example.kagebang_user.activity.newview.ResetPayPasswordSmsActivity;
import com.example.kagebang_user.view.MyWebView;
import com.example.lxtool.util.SharedPreferencesUtil;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Opening a shop, paying its fee, the shop page, the wallet, top-up, withdrawal,
 * bank cards and the withdraw password. Each test puts the stand-in's tables back afterwards.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShopWalletTest {

    /**
     * Snapshot of every backend table, filled by save before each test and passed to
     * Run.putTablesBack by restore.
     */
    private Map<String, List<Map<String, Object>>> saved;

    @Before
    public void save() {
        // Taken before the test body runs, so it includes none of the rows the test edits, like
        // the balance set by feeAboveBalanceGoesToTopUpWhichStaysUnpaid or the bank rows removed
        // by withdrawRefusals.
        saved = Run.copyTables();
    }

    @After
    public void restore() {
        Run.putTablesBack(saved);
    }

    // ---- helpers: logged-in start, following the screens the app opens ----

    /** The app's start with the member logged in as LoginActivity stores it. */
    static Activity launchAs(String memberId) throws Exception {
        // The preferences are written after the launcher activity has already been set up, so only
        // code that reads them later sees the login, such as the tabs and screens the tests open
        // next.
        Activity main = StartApp.launch();
        // find returns null for an unknown id (addEditAndDeleteBankCard relies on that for a
        // deleted card), so an id with no member row fails with a NullPointerException at the
        // token line.
        Map<String, Object> member = Run.backend().find("member", "member_id", memberId);
        SharedPreferencesUtil.saveString("memberId", memberId);
        // String.valueOf turns a missing column into the text "null" instead of throwing.
        SharedPreferencesUtil.saveString("token", String.valueOf(member.get("token")));
        SharedPreferencesUtil.saveString("mobile", String.valueOf(member.get("mobile")));
        return main;
    }

    /** The next screen of class cls that from started (others, such as permission requests, are passed over). */
    static Intent next(Activity from, Class<?> cls) {
        // One-element array because the lambda can only capture an effectively final local, yet it
        // has to hand back the intent it matched.
        Intent[] found = new Intent[1];
        Run.until(() -> {
            // Each getNextStartedActivity call removes that intent from the queue, so non-matching
            // intents are consumed for good, and a second next call for a class that was already
            // taken will not find it again.
            for (Intent i; (i = shadowOf(from).getNextStartedActivity()) != null; ) {
                // Implicit intents with no component are skipped, as are intents for other
                // classes.
                if (i.getComponent() != null && cls.getName().equals(i.getComponent().getClassName())) {
                    found[0] = i;
                    return true;
                }
            }
            return false;
        });
        // found[0] is set only when a matching intent was seen, so any null here means no started
        // intent named cls.
        return found[0];
    }

    /** Starts the next screen of class cls that from opened, as the system would. */
    static <T extends Activity> T open(Activity from, Class<T> cls) throws Exception {
        // The activity is built from the very intent the app started, so its extras are the ones
        // the app set, and setup() takes it through create, start and resume.
        return Robolectric.buildActivity(cls, next(from, cls)).setup().get();
    }

    /**
     * A user's tap, a while after the last one: OnMyClickListener drops taps within a second of
     * the last (its static last-tap time), so that time is set back first.
     */
    static void tap(View view) {
        Run.forgetLastTap(com.example.kagebang_user.listener.OnMyClickListener.class);
        // Idling the main looper first runs work that earlier steps posted, so the click meets the
        // screen in the state those steps left it in.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        view.performClick();
    }

    static void tap(Activity a, int id) {
        tap(a.findViewById(id));
    }

    /** Taps the first card (its R.id.llLayout) of the card list under root. */
    static void tapCard(View root) {
        // The list is looked up under root rather than the activity, so the list inside sl1 and
        // the one inside flList can each be targeted.
        RecyclerView list = root.findViewById(R.id.rcyList);
        // The check needs a second child and an llLayout in the first one, so a list that has not
        // filled in yet is not tapped.
        Run.until(() -> list.getChildCount() > 1 && list.getChildAt(0).findViewById(R.id.llLayout) != null);
        tap(list.getChildAt(0).findViewById(R.id.llLayout));
    }

    /** The mine tab's row with the given id, clicked. */
    static void mineRow(Activity main, int id) {
        // Switching tab and settling first lets the mine tab's views attach, because findViewById
        // on the activity only finds views that are in its hierarchy.
        tap(main, R.id.tvTab4);
        Run.settle();
        tap(main, id);
    }

    static MyWalletActivity wallet(Activity main) throws Exception {
        // llqb is the mine-tab row that opens the wallet.
        mineRow(main, R.id.llqb);
        MyWalletActivity wallet = open(main, MyWalletActivity.class);
        // The balance text starts with "¥ " once it is filled in, and callers then compare it
        // directly, for example against "¥ 5000.00".
        Run.until(() -> text(wallet, R.id.tvPrice).startsWith("¥ "));
        return wallet;
    }

    /** The wallet's bank card page, once its list has loaded (sl1 cards, sl2 none). */
    static MyWalletActivity cards(Activity main, int shown) throws Exception {
        MyWalletActivity wallet = wallet(main);
        tap(wallet, R.id.llLayout2);
        // shown names the view expected to become visible: sl1 when the member has cards and sl2
        // when there are none. Passing the wrong one waits on a view that stays hidden.
        Run.until(() -> wallet.findViewById(shown).getVisibility() == View.VISIBLE);
        return wallet;
    }

    static String text(Activity a, int id) {
        // Throws ClassCastException if id is not a TextView; a null text becomes "null".
        return String.valueOf(((TextView) a.findViewById(id)).getText());
    }

    /**
     * setText runs the field's TextWatchers as typing would, which bankCardChecks relies on when a
     * typed card number fills in the bank name.
     */
    static void type(Activity a, int id, String value) {
        ((EditText) a.findViewById(id)).setText(value);
    }

    static void confirm(String text) {
        // Clicks the view showing the given text inside the dialog Run.dialog() returns, the way a
        // user picks a dialog button.
        Run.click(Run.dialog().getWindow().getDecorView(), text);
    }

    static Map<String, Object> member(String id) {
        return Run.backend().find("member", "member_id", id);
    }

    static String loadedUrl(Activity a) {
        // MyWebView wraps the WebView, and the shadow's last loaded URL is the one the activity
        // passed to loadUrl, so tests can compare whole URLs including their query strings.
        WebView web = ((MyWebView) a.findViewById(R.id.wv_web)).getWebView();
        return shadowOf(web).getLastLoadedUrl();
    }

    /** Types a 6-digit password on the withdraw keypad. */
    static void keypad(View root, String digits) {
        // Each digit is clicked by its label, so the keypad must show keys whose text is exactly
        // that digit.
        for (char c : digits.toCharArray()) {
            Run.click(root, String.valueOf(c));
        }
    }

    // ---- open-shop routing ----

    @Test
    public void memberWithoutShopIsRoutedToOpenOneAndShopOwnerSeesShopPage() throws Exception {
        // Member 3 has no shop, so the mine tab's shop row opens the intro page, which loads the
        // shop ad image, and tvkaitong then opens the application page.
        Activity main = launchAs("3");
        mineRow(main, R.id.llDp);
        ImmediatelyOpenedActivity intro = open(main, ImmediatelyOpenedActivity.class);
        assertEquals(MyEntity.IMG_URL + "shop/applyShopAd.png", loadedUrl(intro));
        tap(intro, R.id.tvkaitong);
        ApplyShopWebAtivity apply = open(intro, ApplyShopWebAtivity.class);
        assertEquals("申请开店", text(apply, R.id.tvTitle));
        // vehicleId is left empty and category is 0 in the application URL.
        assertEquals(MyEntity.BASE_URL_H5 + "openShopDataPage?memberId=3&category=0&vehicleId=", loadedUrl(apply));

        // A second launchAs starts a new launcher activity; member 4 owns a shop, so the same row
        // opens the shop page directly.
        main = launchAs("4");
        mineRow(main, R.id.llDp);
        WebActivityShop shop = open(main, WebActivityShop.class);
        assertEquals(MyEntity.BASE_URL_H5 + "myShopIndex?memberId=4", loadedUrl(shop));
        // The title is not asserted at once, because the shop name only appears after the page's
        // data arrives.
        Run.until(() -> "示例车行".equals(text(shop, R.id.tvTitle)));
    }

    @Test
    public void shopStateBranches() throws Exception {
        // not yet real-name verified: the intro leads to the real-name check
        Activity main = launchAs("2");
        mineRow(main, R.id.llDp);
        ImmediatelyOpenedActivity intro = open(main, ImmediatelyOpenedActivity.class);
        tap(intro, R.id.tvkaitong);
        Intent smrz = next(intro, SmrzActivity.class);
        // The extra isApplyShop=true tells the real-name screen that it was reached from opening a
        // shop.
        assertTrue(smrz.getBooleanExtra("isApplyShop", false));

        // disabled shop: a dialog and nothing opens
        main = launchAs("7001");
        // tvZx is reached on the third tab after settling, as in the sell-tab case further down.
        tap(main, R.id.tvTab3);
        Run.settle();
        tap(main, R.id.tvZx);
        assertEquals("该店铺已被禁用 如有疑问请联系客服  4000000000", String.valueOf(((TextView) Run.dialog().findViewById(R.id.tvHint)).getText()));
        Run.settle();
        // Every intent started after the disabled-shop dialog must belong to com.yanzhenjie
        // classes, which shows that no app screen opened.
        for (Intent i; (i = shadowOf(main).getNextStartedActivity()) != null; ) {
            assertTrue(i.getComponent().getClassName().startsWith("com.yanzhenjie"));
        }

        // rejected application: the reason, and a new application
        main = launchAs("7002");
        mineRow(main, R.id.llDp);
        ApplyShopNoPassActivity noPass = open(main, ApplyShopNoPassActivity.class);
        // The rejection reason from the data is shown in tv_explan_2, and tv_sure starts a new
        // application with the same URL shape as for member 3.
        assertEquals("营业执照照片不清晰，请重新上传", text(noPass, R.id.tv_explan_2));
        tap(noPass, R.id.tv_sure);
        assertEquals(MyEntity.BASE_URL_H5 + "openShopDataPage?memberId=7002&category=0&vehicleId=",
                loadedUrl(open(noPass, ApplyShopWebAtivity.class)));

        // open shop from the sell tab: the free listing page
        main = launchAs("4");
        tap(main, R.id.tvTab3);
        Run.settle();
        tap(main, R.id.tvZx);
        // For a member who already has a shop, the same sell-tab button leads to the free new-car
        // listing page instead.
        ApplyShopWebAtivity putOn = open(main, ApplyShopWebAtivity.class);
        assertEquals("免费发布新车", text(putOn, R.id.tvTitle));
        assertEquals(MyEntity.BASE_URL_H5 + "vehiclePutOn?memberId=4&vehicleId=", loadedUrl(putOn));

    }

    // ---- pay the shop fee ----

    @Test
    public void approvedShopPaysFeeFromBalanceAndOpensShopPage() throws Exception {
        // Member 1's shop (shop_id 2) is approved but not certified, so the shop row opens the
        // pay-fee screen.
        Activity main = launchAs("1");
        mineRow(main, R.id.llDp);
        ApplyShopPassActivity pass = open(main, ApplyShopPassActivity.class);
        Run.until(() -> text(pass, R.id.tv_explan_2).equals("请在2099-12-31 23:59:59前支付认证费完成店铺认证"));
        tap(pass, R.id.tv_sure);
        Dialog fee = Run.dialog();
        // Fee 2000 against a 5000.00 balance: paying from the balance leaves 5000 − 2000 =
        // 3000.00, and certified changes from "0" to "1".
        assertEquals("¥2000", String.valueOf(((TextView) fee.findViewById(R.id.tvPrice)).getText()));
        tap(fee.findViewById(R.id.tvRight));
        WebActivityShop shop = open(pass, WebActivityShop.class);
        assertEquals("我的店铺", shop.getIntent().getStringExtra("title"));
        assertEquals("3000.00", member("1").get("balance"));
        assertEquals("1", Run.backend().find("shop", "shop_id", "2").get("certified"));
    }

    @Test
    public void feeAboveBalanceGoesToTopUpWhichStaysUnpaid() throws Exception {
        // The balance is lowered before launch so the app reads 500.00; the 2000 fee is then 1500
        // short, which is the amount on the pay button clicked below.
        member("1").put("balance", "500.00");
        Activity main = launchAs("1");
        mineRow(main, R.id.llDp);
        ApplyShopPassActivity pass = open(main, ApplyShopPassActivity.class);
        Run.until(() -> text(pass, R.id.tv_explan_2).startsWith("请在"));
        tap(pass, R.id.tv_sure);
        tap(Run.dialog().findViewById(R.id.tvRight));
        // the deposit top-up dialog for the 1500 missing; the payment answers unpaid
        Dialog topUp = Run.dialog();
        // startsWith rather than equals also accepts class names that begin with PayBzjDialog,
        // such as a nested class.
        assertTrue(topUp.getClass().getSimpleName().startsWith("PayBzjDialog"));
        Run.click(topUp.getWindow().getDecorView(), "立即支付  ¥ 1500");
        // The payment reports "not completed", so the shop stays uncertified and the balance stays
        // 500.00.
        Run.toast("支付未完成");
        assertEquals("0", Run.backend().find("shop", "shop_id", "2").get("certified"));
        assertEquals("500.00", member("1").get("balance"));
    }

    // ---- my-shop page and its JS bridge ----

    @Test
    public void shopPageBridgeOpensWhatThePageAsksFor() throws Exception {
        Activity main = launchAs("4");
        mineRow(main, R.id.llDp);
        WebActivityShop shop = open(main, WebActivityShop.class);
        // "test" is the name under which the shop page's JavaScript interface is registered; its
        // class is reached by reflection because the test never names its type.
        Object test = shadowOf(((MyWebView) shop.findViewById(R.id.wv_web)).getWebView()).getJavascriptInterface("test");
        // The JSON mirrors what the page script sends: category 1 opens OldCarActivity with
        // vehicleId "101".
        test.getClass().getMethod("getVehicleDetail", String.class)
                .invoke(test, "{\"category\":1,\"vehicleId\":\"101\",\"typeId\":\"1\"}");
        Intent car = next(shop, OldCarActivity.class);
        assertEquals("101", car.getStringExtra("vehicleId"));
        test.getClass().getMethod("serviceOrder").invoke(test);
        next(shop, MyZlOrderActivity.class);
        // myShopIndex starts a new shop page whose url extra is built from the given member id,
        // and finishes the current page.
        test.getClass().getMethod("myShopIndex", String.class).invoke(test, "4");
        assertEquals(MyEntity.BASE_URL_H5 + "myShopIndex?memberId=4", next(shop, WebActivityShop.class).getStringExtra("url"));
        assertTrue(shop.isFinishing());
    }

    // ---- wallet ----

    @Test
    public void walletShowsBalanceRecordsAndCards() throws Exception {
        Activity main = launchAs("1");
        MyWalletActivity wallet = wallet(main);
        assertEquals("¥ 5000.00", text(wallet, R.id.tvPrice));
        Run.click(wallet.getWindow().getDecorView(), "钱包充值"); // fails when no view shows it
        // llLayout2 switches the wallet to its bank card section; member 1 has a card, so sl1
        // becomes visible and lists the masked card number.
        tap(wallet, R.id.llLayout2);
        Run.until(() -> wallet.findViewById(R.id.sl1).getVisibility() == View.VISIBLE);
        Run.until(() -> Run.find(wallet.findViewById(R.id.sl1), "622*********7890") != null);
        Run.click(wallet.findViewById(R.id.sl1), "622*********7890");
    }

    // ---- top-up ----

    @Test
    public void topUpEndsUnpaid() throws Exception {
        Activity main = launchAs("1");
        MyWalletActivity wallet = wallet(main);
        // tvCz opens top-up. Submitting with an empty amount gives the enter-amount toast; with
        // 200 typed and llLayout2 tapped, the payment reports unpaid and the balance stays
        // 5000.00.
        tap(wallet, R.id.tvCz);
        CzActivity cz = open(wallet, CzActivity.class);
        tap(cz, R.id.tvTx);
        Run.toast("请输入金额");
        type(cz, R.id.edPrice, "200");
        tap(cz, R.id.llLayout2);
        tap(cz, R.id.tvTx);
        Run.toast("支付未完成");
        assertEquals("5000.00", member("1").get("balance"));
    }

    // ---- withdraw ----

    @Test
    public void withdrawLowersBalance() throws Exception {
        Activity main = launchAs("1");
        MyWalletActivity wallet = wallet(main);
        tap(wallet, R.id.tvTx);
        TxActivity tx = open(wallet, TxActivity.class);
        // TxActivity shows the balance as its own text and preselects member 1's card in tvNum,
        // with the bank name and the masked number.
        Run.until(() -> text(tx, R.id.tvPrice).equals("余额5000.00"));
        assertEquals("中国工商银行(622*********7890)", text(tx, R.id.tvNum));
        // ivRight opens TxGzDialog; it is dismissed so the next taps reach the activity.
        tap(tx, R.id.ivRight);
        assertTrue(Run.dialog().getClass().getSimpleName().equals("TxGzDialog"));
        Run.dialog().dismiss();
        tap(tx, R.id.tvNum);
        SelectBankActivity select = open(tx, SelectBankActivity.class);
        // Picking the first card closes SelectBankActivity and returns the choice to the withdraw
        // screen.
        tapCard(select.findViewById(R.id.flList));
        assertTrue(select.isFinishing());
        type(tx, R.id.edPrice, "1000");
        tap(tx, R.id.tvTx);
        // Withdrawing 1000 with the right password: 5000.00 − 1000 = 4000.00 in the member row,
        // and both TxActivity and the wallet underneath refresh to 4000.00.
        keypad(Run.dialog().getWindow().getDecorView(), "123456");
        open(tx, TxSuccessActivity.class);
        assertEquals("4000.00", member("1").get("balance"));
        Run.until(() -> text(tx, R.id.tvPrice).equals("余额4000.00"));
        Run.until(() -> text(wallet, R.id.tvPrice).equals("¥ 4000.00"));
    }

    @Test
    public void withdrawRefusals() throws Exception {
        Activity main = launchAs("1");
        MyWalletActivity wallet = wallet(main);
        tap(wallet, R.id.tvTx);
        TxActivity tx = open(wallet, TxActivity.class);
        Run.until(() -> text(tx, R.id.tvPrice).equals("余额5000.00"));
        // Three refusals come in order: an empty amount, then 5000.01, one cent over the 5000.00
        // balance, then 100 with a wrong keypad password. None of them changes the balance.
        tap(tx, R.id.tvTx);
        Run.toast("请输入提现金额");
        type(tx, R.id.edPrice, "5000.01");
        tap(tx, R.id.tvTx);
        Run.toast("超出可提现金额");
        type(tx, R.id.edPrice, "100");
        tap(tx, R.id.tvTx);
        keypad(Run.dialog().getWindow().getDecorView(), "111111");
        Run.toast("提现密码错误");
        assertEquals("5000.00", member("1").get("balance"));

        // no card bound yet
        main = launchAs("4");
        // Member 4's bank rows are removed before the wallet opens, so TxActivity loads with no
        // card and shows the add-a-card placeholder in tvNum.
        Run.backend().table("bank").removeIf(r -> "4".equals(r.get("member_id")));
        wallet = wallet(main);
        tap(wallet, R.id.tvTx);
        TxActivity noCard = open(wallet, TxActivity.class);
        Run.until(() -> text(noCard, R.id.tvNum).equals("暂无银行卡,点击选择添加"));
        type(noCard, R.id.edPrice, "10");
        tap(noCard, R.id.tvTx);
        // With no card bound, even a withdrawal of 10 is refused with the bind-a-card toast.
        Run.toast("暂未绑定银行卡,请先添加银行卡");
    }

    // ---- bank cards ----

    /** Hands AddBrankActivity a photo of w x h pixels, as the gallery would. */
    static void photo(AddBrankActivity add, int w, int h) throws Exception {
        // the gallery's own double-tap guard (static, 800 ms) is set back as a user's pause would
        Run.forgetLastTap(com.luck.picture.lib.tools.DoubleUtils.class);
        // ivPz opens the picker with startActivityForResult; the test takes that request and
        // answers it itself instead of running a gallery.
        tap(add, R.id.ivPz);
        Intent pick = shadowOf(add).getNextStartedActivityForResult().intent;
        // The width is part of the file name, so the two photos in bankCardChecks (860 and 300
        // wide) are written to different files.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "card_" + w + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A blank bitmap of the given size is saved as PNG; PNG is lossless, so the quality of
            // 100 has no effect.
            Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        LocalMedia media = new LocalMedia();
        media.setPath(file.getPath());
        // putIntentResult builds the result intent in the form the picker library returns its
        // selected media.
        shadowOf(add).receiveResult(pick, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));
    }

    @Test
    public void addEditAndDeleteBankCard() throws Exception {
        // Member 3 has no card yet, so the card page opens on sl2 and llAddBank1 starts the add
        // screen with the holder's name already filled in.
        Activity main = launchAs("3");
        MyWalletActivity wallet = cards(main, R.id.sl2);
        tap(wallet, R.id.llAddBank1);
        AddBrankActivity add = open(wallet, AddBrankActivity.class);
        Run.until(() -> text(add, R.id.etName2).equals("王五"));
        // After the 856 x 540 photo, the card number and the bank name are filled in from it; both
        // are asserted exactly.
        photo(add, 856, 540);
        Run.until(() -> text(add, R.id.etNum).equals("6217001234567890123"));
        assertEquals("中国建设银行", text(add, R.id.etName1));
        type(add, R.id.etSfzh, "510100198802023456");
        type(add, R.id.etSjh, "13800000003");
        // Submitting without an opening bank gives the fill-in-the-bank toast; once it is typed,
        // the confirm dialog and a success toast follow, and a bank row for member 3 appears.
        tap(add, R.id.tvRight);
        Run.toast("请填写开户行");
        type(add, R.id.etName3, "建设银行成都分行");
        tap(add, R.id.tvRight);
        confirm("确定");
        Run.toast("添加成功!");
        Map<String, Object> card = Run.backend().find("bank", "card_no", "6217001234567890123");
        assertEquals("3", card.get("member_id"));
        assertEquals("建设银行成都分行", card.get("opening_bank"));
        Run.until(() -> wallet.findViewById(R.id.sl1).getVisibility() == View.VISIBLE);

        // a tap on the card edits it; delete removes it
        tapCard(wallet.findViewById(R.id.sl1));
        AddBrankActivity edit = open(wallet, AddBrankActivity.class);
        assertEquals("建设银行成都分行", text(edit, R.id.etName3));
        type(edit, R.id.etName3, "建设银行成都高新支行");
        tap(edit, R.id.tvRight);
        confirm("确定");
        Run.toast("添加成功!");
        assertEquals("建设银行成都高新支行", card.get("opening_bank"));
        // Settling lets the card list reload after the edit before its first card is tapped again.
        Run.settle();
        tapCard(wallet.findViewById(R.id.sl1));
        edit = open(wallet, AddBrankActivity.class);
        // tvDel and the confirm dialog remove the row, so find returns null and the wallet falls
        // back to sl2.
        tap(edit, R.id.tvDel);
        confirm("确定");
        Run.toast("删除成功!");
        assertEquals(null, Run.backend().find("bank", "card_no", "6217001234567890123"));
        Run.until(() -> wallet.findViewById(R.id.sl2).getVisibility() == View.VISIBLE);
    }

    @Test
    public void bankCardChecks() throws Exception {
        Activity main = launchAs("3");
        MyWalletActivity wallet = cards(main, R.id.sl2);
        tap(wallet, R.id.llAddBank1);
        AddBrankActivity add = open(wallet, AddBrankActivity.class);
        // An 860 x 540 photo is refused with the use-a-debit-card toast, and a 300 x 200 one with
        // the card-not-recognised toast.
        photo(add, 860, 540);
        Run.toast("请使用储蓄卡");
        photo(add, 300, 200);
        Run.toast("无法识别银行卡号");
        // a typed number names its bank
        type(add, R.id.etNum, "622848000011112");
        // The bank name follows from the typed number alone, yet on submit this number still fails
        // the card-number check.
        Run.until(() -> text(add, R.id.etName1).equals("中国农业银行"));
        type(add, R.id.etSfzh, "510100198802023456");
        type(add, R.id.etName3, "农业银行");
        type(add, R.id.etSjh, "13800000003");
        tap(add, R.id.tvRight);
        Run.toast("请填写正确的银行卡号");

        // not real-name verified: the prompt leads to the check
        main = launchAs("2");
        MyWalletActivity wallet2 = cards(main, R.id.sl2);
        tap(wallet2, R.id.llAddBank1);
        // Member 2 has not passed real-name verification, so tapping add shows a prompt, and
        // confirming it starts SmrzActivity.
        confirm("确定");
        next(wallet2, SmrzActivity.class);
    }

    // ---- withdraw password ----

    static String sentCode(String table, String mobile) {
        // All rows are scanned and the last row for the mobile wins, so after several sends the
        // code from the last matching row is returned; with no match, assertNotNull fails and
        // names the mobile.
        String code = null;
        for (Map<String, Object> row : Run.backend().table(table)) {
            if (mobile.equals(row.get("mobile"))) {
                code = String.valueOf(row.get("code"));
            }
        }
        assertNotNull("no code sent to " + mobile, code);
        return code;
    }

    @Test
    public void setWithdrawPasswordThenResetIt() throws Exception {
        Activity main = launchAs("3");
        MyWalletActivity wallet = wallet(main);
        tap(wallet, R.id.tvTx);
        // Member 3 has no withdraw password, so tapping withdraw shows a dialog whose "去设置" button
        // leads to phone verification (SfyzActivity).
        confirm("去设置");
        SfyzActivity sfyz = open(wallet, SfyzActivity.class);
        tap(sfyz, R.id.tvSend);
        Run.toast("发送成功");
        // The typed code always differs from the sent one: if the sent code is 000000, 111111 is
        // typed, and otherwise 000000.
        type(sfyz, R.id.etYzm, "000000".equals(sentCode("sms_code", "13800000003")) ? "111111" : "000000");
        tap(sfyz, R.id.tvQr);
        Run.toast("验证码错误");
        type(sfyz, R.id.etYzm, sentCode("sms_code", "13800000003"));
        tap(sfyz, R.id.tvQr);
        SetPassWordActivity set = open(sfyz, SetPassWordActivity.class);
        // Two different entries (246810 and 246811) give the mismatch toast; matching ones are
        // confirmed, and the row then holds 246810 exactly as typed.
        type(set, R.id.etMm1, "246810");
        type(set, R.id.etMm2, "246811");
        tap(set, R.id.tvRight);
        Run.toast("两次密码输入不一致!");
        type(set, R.id.etMm2, "246810");
        tap(set, R.id.tvRight);
        confirm("确定");
        Run.until(set::isFinishing);
        assertEquals("246810", member("3").get("withdraw_password"));
        Run.settle();
        // Now that a password exists, tapping withdraw opens TxActivity directly instead of the
        // set-password dialog.
        tap(wallet, R.id.tvTx);
        open(wallet, TxActivity.class);

        // reset from settings > account security
        mineRow(main, R.id.llSz);
        Activity settings = open(main, com.example.kagebang_user.activity.SetActivity.class);
        tap(settings, R.id.tvJyfk);
        Activity security = open(settings, com.example.kagebang_user.activity.ZhaqActivity.class);
        tap(security, R.id.tv_reset_paypassword);
        ResetPayPasswordSmsActivity sms = open(security, ResetPayPasswordSmsActivity.class);
        tap(sms, R.id.tvSend);
        Run.toast("发送成功");
        type(sms, R.id.etYzm, sentCode("reset_code", "13800000003"));
        tap(sms, R.id.tvQr);
        ResetPayPasswordActivity reset = open(sms, ResetPayPasswordActivity.class);
        // A four-digit password gives the enter-six-digits toast, and the six-digit one replaces
        // withdraw_password.
        type(reset, R.id.etMm1, "1357");
        type(reset, R.id.etMm2, "1357");
        tap(reset, R.id.tvRight);
        Run.toast("请输入6位数密码!");
        type(reset, R.id.etMm1, "135790");
        type(reset, R.id.etMm2, "135790");
        tap(reset, R.id.tvRight);
        confirm("确定");
        Run.toast("密码设置成功");
        assertEquals("135790", member("3").get("withdraw_password"));
    }
}
