/*
 * Robolectric tests that drive the app's car screens by real taps from the launched main activity,
 * then check both the views and the rows in the Run.backend() tables. Each test logs a member in
 * by writing preference keys and opens a car from the car tab through openCar. It moves from
 * screen to screen with next, which takes the intent the previous screen queued and builds the
 * target activity from it. Taps first advance the main looper past the one-second click guard, and
 * waits poll through Run.until, so assertions run after the previous screen's posted work.
 */
package com.example.kagebang_user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.example.kagebang_user.activity.BuyCarActivity;
import com.example.kagebang_user.activity.ComPanyDelActivity;
import com.example.kagebang_user.activity.LoginActivity;
import com.example.kagebang_user.activity.MyBuyCarActivity;
import com.example.kagebang_user.activity.MyCollectionActivity;
import com.example.kagebang_user.activity.MyZjActivity;
import com.example.kagebang_user.activity.NewCarActivity;
import com.example.kagebang_user.activity.OldCarActivity;
import com.example.kagebang_user.activity.SmrzActivity;
import com.example.kagebang_user.activity.UserPjActivity;
import com.example.kagebang_user.activity.WebActivity;
import com.example.kagebang_user.activity.XqBzCxActivity;
import com.example.kagebang_user.activity.YycgSuccessActivity;
import com.example.kagebang_user.activity.YykcActivity;
import com.example.kagebang_user.activity.newview.AffiliatedProductsActivity;
import com.example.kagebang_user.activity.newview.AffiliatedProductsDialogActivity;
import com.example.kagebang_user.fragment.TabFragment2;
import com.example.kagebang_user.fragment.TabFragment2ChildNew;
import com.example.kagebang_user.fragment.TabFragment2ChildOld;
import com.example.kagebang_user.listener.OnMyClickListener;
import com.example.lxtool.adapter.base.CommonRvAdapter;
import com.example.lxtool.util.SharedPreferencesUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;
import java.util.Map;

/**
 * Car details, dealer shop, favourites and history, booking a viewing with
 * its deposit and attachment products, and the success screen. (Native graphics like
 * StartAppCar, so both share one sandbox and one backend stand-in.)
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CarTest {

    /** Stores what LoginActivity stores for a member. */
    static void login(String memberId) {
        SharedPreferencesUtil.saveString("memberId", memberId);
        SharedPreferencesUtil.saveString("token", "token-" + memberId);
        SharedPreferencesUtil.saveString("mobile", "1380000" + memberId);
    }

    /** The activity the last click started, started as the system would. */
    static <T extends Activity> T next(Activity from, Class<T> cls) {
        // started skips permission screens, so a permission prompt queued before the target does
        // not fail the class check below; a null intent means the click started nothing.
        Intent intent = started(from);
        assertNotNull("nothing started from " + from.getClass().getSimpleName(), intent);
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        // setup drives create, start and resume, so the returned screen has already built its
        // views and sent its first requests.
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** A user's tap: not within a second of the last one (OnMyClickListener drops those). */
    static void tap(View v) {
        pause();
        v.performClick();
    }

    static void tapText(View root, String text) {
        pause();
        Run.click(root, text);
    }

    static void pause() {
        // Advances the looper clock by 1100 ms, past the one-second window, so callbacks due in
        // that time run before the click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        // Also resets the listener's record of the last tap, so the next click is not measured
        // against an earlier one.
        Run.forgetLastTap(OnMyClickListener.class);
    }

    static boolean permission(Intent i) {
        // Matches by class-name suffix only; a null intent is not a permission screen, which is
        // what ends the loop in started.
        return i != null && i.getComponent().getClassName().endsWith("PermissionActivity");
    }

    /** The next started screen, past the permission-library screens the app starts on the way. */
    static Intent started(Activity from) {
        Intent i;
        // Drains queued permission screens one by one and returns the first other intent, or null
        // once the queue is empty.
        do {
            i = shadowOf(from).getNextStartedActivity();
        } while (permission(i));
        return i;
    }

    static void waitStarted(Activity from) {
        Run.until(() -> {
            // Unlike started, this only peeks at the non-permission intent and leaves it queued,
            // so the following next call still receives it; permission intents ahead of it are
            // consumed here.
            while (permission(shadowOf(from).peekNextStartedActivity())) {
                shadowOf(from).getNextStartedActivity();
            }
            return shadowOf(from).peekNextStartedActivity() != null;
        });
    }

    static TextView text(Activity a, int id) {
        return a.findViewById(id);
    }

    static void waitText(Activity a, int id, String expected) {
        // contentEquals compares against the CharSequence as shown, so text that is not a plain
        // String still matches.
        Run.until(() -> expected.contentEquals(text(a, id).getText()));
    }

    /** Clicks the list row (its llLayout) that shows text, scrolling the list to it first. */
    static void clickRow(RecyclerView list, String text, int position) {
        // Scrolling first gets the row at position bound, so its text can be found in the view
        // tree; rows off screen have no views.
        list.scrollToPosition(position);
        Run.until(() -> Run.find(list, text) != null);
        View v = Run.find(list, text);
        // Walks up from the text view to the row container with id llLayout; if the text is not
        // inside one, the walk reaches a non-View parent and the cast throws.
        while (v.getId() != R.id.llLayout) {
            v = (View) v.getParent();
        }
        tap(v);
    }

    static Fragment child(Fragment parent, Class<?> cls) {
        // Returns the first child fragment of that class, or null while the parent has not added
        // it yet; callers poll until it appears.
        for (Fragment f : parent.getChildFragmentManager().getFragments()) {
            if (cls.isInstance(f)) {
                return f;
            }
        }
        return null;
    }

    static Fragment tab2(Activity main) {
        for (Fragment f : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            if (f instanceof TabFragment2) {
                return f;
            }
        }
        return null;
    }

    /** From the car tab, opens the listed car with this title (used or new list) as a user does. */
    static Activity openCar(Activity main, boolean used, String title) {
        tap(main.findViewById(R.id.tvTab2));
        Class<?> page = used ? TabFragment2ChildOld.class : TabFragment2ChildNew.class;
        // Polls until the tab fragment, the chosen child list and that child's view all exist,
        // because the fragments are added after the tab tap is handled.
        Run.until(() -> tab2(main) != null && child(tab2(main), page) != null && child(tab2(main), page).getView() != null);
        if (!used) {
            // The new-car list is reached only after tapping llLayout2 on the tab; the used list
            // is shown without it.
            tap(tab2(main).getView().findViewById(R.id.llLayout2));
        }
        RecyclerView rcy = child(tab2(main), page).getView().findViewById(R.id.rcyList);
        // Waits for the served list to contain the title, then passes its index; e.g. a title at
        // index 4 scrolls the list to row 4 before clickRow searches the views.
        Run.until(() -> position(rcy, title) >= 0);
        clickRow(rcy, title, position(rcy, title));
        Class<? extends Activity> screen = used ? OldCarActivity.class : NewCarActivity.class;
        return next(main, screen);
    }

    static int position(RecyclerView rcy, String title) {
        if (rcy.getAdapter() == null) {
            return -1;
        }
        // Reads the adapter's data rather than the views, so rows not yet laid out are still
        // found; each bean's title is read through getVehicle_title by reflection.
        List<?> data = ((CommonRvAdapter<?>) rcy.getAdapter()).getData();
        for (int i = 0; i < data.size(); i++) {
            if (title.equals(field(data.get(i), "getVehicle_title"))) {
                return i;
            }
        }
        return -1;
    }

    static Object field(Object bean, String getter) {
        try {
            // A bean without that public getter gives null, which never equals a title, so such
            // rows are skipped instead of failing the search.
            return bean.getClass().getMethod(getter).invoke(bean);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }

    /** The used-car detail once its booking button is ready ("预约看车" or "已被预约"). */
    static OldCarActivity usedCar(Activity main, String title) {
        OldCarActivity car = (OldCarActivity) openCar(main, true, title);
        // tvName showing the title confirms the detail request has answered; the booking button is
        // filled by a later step, hence the second wait.
        waitText(car, R.id.tvName, title);
        Run.until(() -> "预约看车".contentEquals(text(car, R.id.tvYykc).getText())
                || "已被预约".contentEquals(text(car, R.id.tvYykc).getText()));
        // Lets remaining posted work finish, so taps on the returned screen are not raced by late
        // updates.
        Run.settle();
        return car;
    }

    static Dialog dialogShowing(String text) {
        // Requires the latest dialog to be showing and to contain the text, so an earlier dialog
        // still on screen is not mistaken for the new one.
        Run.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && Run.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text) != null);
        return ShadowDialog.getLatestDialog();
    }

    static void waitToast(String text) {
        Run.until(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Booking form: 全款购车, the n-th day window, the transaction rules agreed. */
    static YykcActivity bookingForm(OldCarActivity car, String title, int day) {
        tap(car.findViewById(R.id.tvYykc));
        waitStarted(car);
        YykcActivity form = next(car, YykcActivity.class);
        waitText(form, R.id.tvName, title);
        // llLayout1 selects 全款购车, which the stored order's pay_type is later checked against.
        tap(form.findViewById(R.id.llLayout1));
        tap(form.findViewById(R.id.llKcsj));
        Dialog picker = dialogShowing("确定");
        NumberPicker days = findPicker(picker.getWindow().getDecorView());
        // The picker value is zero-based: day 3 sets value 2, which the form shows as 3天内.
        days.setValue(day - 1);
        tapText(picker.getWindow().getDecorView(), "确定");
        assertEquals(day + "天内", text(form, R.id.tvKcsj).getText().toString());
        // ivJygz agrees to the 交易规则; without it the booking tap only shows a toast.
        tap(form.findViewById(R.id.ivJygz));
        return form;
    }

    static NumberPicker findPicker(View v) {
        // Depth-first search that returns the first NumberPicker found, or null if the tree has
        // none.
        if (v instanceof NumberPicker) {
            return (NumberPicker) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                NumberPicker p = findPicker(((ViewGroup) v).getChildAt(i));
                if (p != null) {
                    return p;
                }
            }
        }
        return null;
    }

    static Map<String, Object> row(String table, String... pairs) {
        // pairs alternate column and value. Each column is read through String.valueOf, so numbers
        // match their text and a missing column compares as "null". The first row matching every
        // pair is returned, or null if none matches; an odd count of pairs throws.
        for (Map<String, Object> r : Run.backend().table(table)) {
            boolean all = true;
            for (int i = 0; i < pairs.length; i += 2) {
                all &= pairs[i + 1].equals(String.valueOf(r.get(pairs[i])));
            }
            if (all) {
                return r;
            }
        }
        return null;
    }

    // the used car's served data, favourite add/cancel, share link, the H5 part's bridge
    @Test
    public void usedCarDetailShowsServedCarAndFavouritesIt() throws Exception {
        Activity main = StartApp.launch();
        login("3001");
        OldCarActivity car = usedCar(main, "大众 速腾 2021款 280TSI 舒适型");
        assertEquals("13.5万", text(car, R.id.tvPrice).getText().toString());
        assertEquals("车源号KGB3005", text(car, R.id.tvNum).getText().toString());
        assertEquals("成都市", text(car, R.id.tvAddress).getText().toString());
        assertEquals("预约看车", text(car, R.id.tvYykc).getText().toString());
        // Opening the detail stores a view record for this member and car in the track table.
        assertNotNull(row("track", "member_id", "3001", "vehicle_id", "3005"));

        assertEquals("收藏", text(car, R.id.tvSc).getText().toString());
        // The first tap adds the favourite and the second removes it; each tap is checked by its
        // toast and by the collection row.
        tap(car.findViewById(R.id.tvSc));
        waitToast("收藏成功!");
        assertNotNull(row("collection", "member_id", "3001", "vehicle_id", "3005"));
        tap(car.findViewById(R.id.tvSc));
        waitToast("取消收藏成功!");
        assertEquals("收藏", text(car, R.id.tvSc).getText().toString());
        assertNull(row("collection", "member_id", "3001", "vehicle_id", "3005"));

        tap(car.findViewById(R.id.ivShare));
        // The share tap shows its dialog directly, so the latest dialog is read without waiting.
        Dialog share = ShadowDialog.getLatestDialog();
        tap(share.findViewById(R.id.llFzlj));
        ClipboardManager cm = (ClipboardManager) car.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied link is the image host plus share/vehicle/ and the car id, 3005 here.
        assertEquals(MyEntity.IMG_URL + "share/vehicle/3005.png", cm.getPrimaryClip().getItemAt(0).getText().toString());

        // the H5 part: the served detail page starts in the WebView, which then calls `test`
        WebView web = car.findViewById(R.id.webCanShu);
        String page = shadowOf(web).getLastLoadedUrl();
        assertEquals(MyEntity.BASE_URL_H5 + "oldVehicleDetail?vehicleId=3005", page);
        // Firing onPageStarted with the served page's URL is what installs the test bridge; the
        // arguments are the page URL and no favicon.
        shadowOf(web).getWebViewClient().onPageStarted(web, page, null);
        Object bridge = shadowOf(web).getJavascriptInterface("test");
        // clickAction with the report path opens WebActivity with the title 检测报告 and the path
        // appended to IMG_URL.
        bridge.getClass().getMethod("clickAction", String.class).invoke(bridge, "h5/vehicleCheckReport?vehicleId=3005");
        Intent report = started(car);
        assertEquals(WebActivity.class.getName(), report.getComponent().getClassName());
        assertEquals("检测报告", report.getStringExtra("title"));
        assertEquals(MyEntity.IMG_URL + "h5/vehicleCheckReport?vehicleId=3005", report.getStringExtra("url"));
        bridge.getClass().getMethod("clickAction", String.class).invoke(bridge, "queryImmigrationCriteria");
        assertEquals(XqBzCxActivity.class.getName(), started(car).getComponent().getClassName());
        // a page of another host gets no bridge
        shadowOf(web).getWebViewClient().onPageStarted(web, "https://example.org/x", null);
        // The same bridge object is called again after a page from another host has started; no
        // screen is queued as a result.
        bridge.getClass().getMethod("clickAction", String.class).invoke(bridge, "queryImmigrationCriteria");
        assertNull(started(car));
    }

    // the new car, its shop link, the shop's two tabs and its appraisals
    @Test
    public void newCarOpensItsDealerShopAndAppraisals() throws Exception {
        Activity main = StartApp.launch();
        login("3001");
        // false picks the new-car list, so openCar taps llLayout2 and expects NewCarActivity.
        Activity car = openCar(main, false, "丰田 凯美瑞 2023款 2.0G 豪华版");
        waitText(car, R.id.tvName, "丰田 凯美瑞 2023款 2.0G 豪华版");
        assertEquals("17.98万", text(car, R.id.tvPrice).getText().toString());
        assertEquals("含上牌价", text(car, R.id.tvLcj).getText().toString());
        assertEquals("示例车行", text(car, R.id.tvDpName).getText().toString());
        assertEquals("4.5", text(car, R.id.tvFs).getText().toString());
        assertEquals("已认证", text(car, R.id.tv_renzheng).getText().toString());

        tap(car.findViewById(R.id.llDp));
        waitStarted(car);
        // Peeks rather than takes, so next below still receives the same intent once its extras
        // have been checked.
        Intent link = shadowOf(car).peekNextStartedActivity();
        assertEquals("1", link.getStringExtra("shopId"));
        assertEquals("1", link.getStringExtra("typeId"));
        ComPanyDelActivity shop = next(car, ComPanyDelActivity.class);
        waitText(shop, R.id.tvDpName, "示例车行");
        assertEquals("成都市武侯区示例路1号", text(shop, R.id.tvAddress).getText().toString());
        Run.until(() -> Run.find(shop.getWindow().getDecorView(), "大众 朗逸 2023款 1.5L 自动满逸版") != null);
        assertNotNull(Run.find(shop.getWindow().getDecorView(), "车况和描述一致，服务周到"));

        // the shop's car opens the new-car screen with the shop page's typeId
        RecyclerView cars = shop.findViewById(R.id.rcyList1);
        // Row 1 of the shop's car list; its intent carries that car's vehicleId and the shop
        // page's own typeId.
        clickRow(cars, "大众 朗逸 2023款 1.5L 自动满逸版", 1);
        Intent carIntent = started(shop);
        assertEquals("202", carIntent.getStringExtra("vehicleId"));
        assertEquals("1", carIntent.getStringExtra("typeId"));

        // tvPj opens the shop's appraisals, whose served rows show the comment text and the
        // reviewer's name.
        tap(shop.findViewById(R.id.tvPj));
        UserPjActivity pj = next(shop, UserPjActivity.class);
        Run.until(() -> Run.find(pj.getWindow().getDecorView(), "看车很方便，价格实在") != null);
        assertNotNull(Run.find(pj.getWindow().getDecorView(), "王先生"));
    }

    // a favourite and a viewed car show in 我的收藏 / 我的足迹 and are deleted there
    @Test
    public void favouritesAndHistoryListAndDelete() throws Exception {
        Activity main = StartApp.launch();
        login("3001");
        String title = "大众 帕萨特 2019款 330TSI 精英版";
        OldCarActivity car = usedCar(main, title);
        tap(car.findViewById(R.id.tvSc));
        waitToast("收藏成功!");

        tap(main.findViewById(R.id.tvTab4));
        // llSc on the mine tab opens 我的收藏; llZj below opens 我的足迹.
        tap(main.findViewById(R.id.llSc));
        MyCollectionActivity favourites = next(main, MyCollectionActivity.class);
        deleteFirst(favourites, title, "是否删除所选收藏?");
        // Deleting from the list also removes the collection row for car 3003.
        assertNull(row("collection", "member_id", "3001", "vehicle_id", "3003"));

        tap(main.findViewById(R.id.llZj));
        MyZjActivity tracks = next(main, MyZjActivity.class);
        deleteFirst(tracks, title, "是否删除所选足迹?");
        assertNull(row("track", "member_id", "3001", "vehicle_id", "3003"));
    }

    static void deleteFirst(Activity list, String title, String question) {
        View root = list.getWindow().getDecorView();
        Run.until(() -> Run.find(root, title) != null);
        // 管理 switches the list into edit mode, which shows a check box on each row.
        tapText(root, "管理");
        View item = Run.find(root, title);
        while (item.getId() != R.id.llLayout) {
            item = (View) item.getParent();
        }
        // The check box llCheck is looked up in the row container's parent, as a sibling of
        // llLayout rather than inside it.
        tap(((View) item.getParent()).findViewById(R.id.llCheck));
        tapText(root, "删除");
        tapText(dialogShowing(question).getWindow().getDecorView(), "确定");
        waitToast("删除成功!");
        // The list reloads after the deletion; the wait ends when the title is gone from the view
        // tree.
        Run.until(() -> Run.find(root, title) == null);
    }

    // a verified member with enough deposit books; the order is stored
    @Test
    public void bookingAViewingHoldsTheDepositAndShowsSuccess() throws Exception {
        Activity main = StartApp.launch();
        login("3001");
        String title = "丰田 凯美瑞 2019款 2.0G 豪华版";
        OldCarActivity car = usedCar(main, title);
        // Reads the balance before booking, as text parsed into a BigDecimal, so the later check
        // can subtract the deposit exactly.
        java.math.BigDecimal balance = new java.math.BigDecimal(String.valueOf(row("member", "member_id", "3001").get("balance")));
        YykcActivity form = bookingForm(car, title, 3);
        assertEquals("( ¥ 1500)", text(form, R.id.tvBzj).getText().toString());
        tap(form.findViewById(R.id.tvYykc));
        Dialog deposit = dialogShowing("¥1500");
        tapText(deposit.getWindow().getDecorView(), "确认支付");
        // Paying without agreeing to the 保证金退缴规则 only shows a toast and leaves the dialog open.
        assertEquals("请先阅读并同意《保证金退缴规则》", ShadowToast.getTextOfLatestToast());
        assertTrue(deposit.isShowing());
        tap(deposit.findViewById(R.id.llLayout));
        tap(deposit.findViewById(R.id.tvRight));
        waitStarted(form);
        YycgSuccessActivity success = next(form, YycgSuccessActivity.class);
        // The form finishes itself as the success screen starts.
        assertTrue(form.isFinishing());

        Map<String, Object> order = row("order", "vehicle_id", "3001", "buyer_id", "3001");
        assertNotNull(order);
        assertEquals("0", order.get("status"));
        assertEquals("全款购车", order.get("pay_type"));
        assertEquals("3", order.get("appointment_days"));
        // The balance column holds two-decimal text; e.g. a balance of 5000 becomes 3500.00 after
        // the 1500 deposit.
        assertEquals(balance.subtract(new java.math.BigDecimal("1500")).setScale(2).toPlainString(), row("member", "member_id", "3001").get("balance"));

        // the buyer cancels the booking from 我的买车; the car can then be booked again
        tap(success.findViewById(R.id.tvYyList));
        // Opening the booking list from the success screen also closes the car detail that was
        // left behind.
        assertTrue(car.isFinishing());
        MyBuyCarActivity mine = next(success, MyBuyCarActivity.class);
        // Tab 1 of 我的买车 lists the bookings; the PurchaseTest helpers find that tab's list and the
        // row with the title.
        RecyclerView booking = PurchaseTest.tab(mine, 1);
        Run.until(() -> booking.getAdapter().getItemCount() > 0);
        tap(PurchaseTest.row(booking, title).findViewById(R.id.llLayout));
        BuyCarActivity buyer = next(mine, BuyCarActivity.class);
        Run.until(() -> Run.find(buyer.getWindow().getDecorView(), "取消预约") != null);
        assertEquals("¥1500", text(buyer, R.id.tvBzj).getText().toString());
        tapText(buyer.getWindow().getDecorView(), "取消预约");
        tapText(dialogShowing("确定").getWindow().getDecorView(), "确定");
        waitToast("提交成功");
        // Cancelling returns the deposit, which restores the balance read before the first
        // booking.
        assertEquals(balance.setScale(2).toPlainString(), row("member", "member_id", "3001").get("balance"));
        OldCarActivity again = usedCar(main, title);
        assertEquals("预约看车", text(again, R.id.tvYykc).getText().toString());
        YykcActivity rebook = bookingForm(again, title, 3);
        tap(rebook.findViewById(R.id.tvYykc));
        Dialog pay = dialogShowing("¥1500");
        tap(pay.findViewById(R.id.llLayout));
        tap(pay.findViewById(R.id.tvRight));
        waitStarted(rebook);
        next(rebook, YycgSuccessActivity.class);
        // A new order with status 0 exists again for the same car and buyer.
        assertNotNull(row("order", "vehicle_id", "3001", "buyer_id", "3001", "status", "0"));
    }

    // the booking's gates: login, real-name, already booked; the form's own checks
    @Test
    public void bookingGatesAndFormChecks() throws Exception {
        Activity main = StartApp.launch();
        // An empty memberId counts as logged out, so the booking tap goes to LoginActivity.
        SharedPreferencesUtil.saveString("memberId", "");
        OldCarActivity car = usedCar(main, "大众 帕萨特 2019款 330TSI 精英版");
        tap(car.findViewById(R.id.tvYykc));
        waitStarted(car);
        assertEquals(LoginActivity.class.getName(), started(car).getComponent().getClassName());

        // Member 3003 is logged in but not real-name verified; the dialog's 去认证 leads to
        // SmrzActivity.
        login("3003");
        tap(car.findViewById(R.id.tvYykc));
        tapText(dialogShowing("去认证").getWindow().getDecorView(), "去认证");
        assertEquals(SmrzActivity.class.getName(), started(car).getComponent().getClassName());

        OldCarActivity booked = usedCar(main, "本田 雅阁 2018款 1.5T 精英版");
        assertEquals("已被预约", text(booked, R.id.tvYykc).getText().toString());
        tap(booked.findViewById(R.id.tvYykc));
        Run.settle();
        // A car already booked shows 已被预约, and tapping its button starts nothing.
        assertNull(started(booked));

        login("3001");
        tap(car.findViewById(R.id.tvYykc));
        waitStarted(car);
        YykcActivity form = next(car, YykcActivity.class);
        waitText(form, R.id.tvName, "大众 帕萨特 2019款 330TSI 精英版");
        // Each tap here fails one more form check, in this order: viewing time, payment method,
        // then the 交易规则 agreement.
        tap(form.findViewById(R.id.tvYykc));
        assertEquals("请先选择看车时间!", ShadowToast.getTextOfLatestToast());
        tap(form.findViewById(R.id.llKcsj));
        // Confirming the picker without changing it takes its default day.
        tapText(dialogShowing("确定").getWindow().getDecorView(), "确定");
        tap(form.findViewById(R.id.tvYykc));
        assertEquals("请选择付款方式", ShadowToast.getTextOfLatestToast());
        tap(form.findViewById(R.id.llLayout1));
        tap(form.findViewById(R.id.tvYykc));
        assertEquals("请先阅读并同意《交易规则》", ShadowToast.getTextOfLatestToast());
    }

    // too little deposit leads to the top-up, which the payment stand-in leaves unpaid
    @Test
    public void lowDepositTopUpEndsUnpaid() throws Exception {
        Activity main = StartApp.launch();
        login("3002");
        String title = "大众 帕萨特 2019款 330TSI 精英版";
        OldCarActivity car = usedCar(main, title);
        YykcActivity form = bookingForm(car, title, 1);
        tap(form.findViewById(R.id.tvYykc));
        // For member 3002 the deposit dialog shows 1620 for this car with a 1-day window.
        Dialog deposit = dialogShowing("¥1620");
        tap(deposit.findViewById(R.id.llLayout));
        tap(deposit.findViewById(R.id.tvRight));
        // The top-up asks for the shortfall: the 1620 deposit minus the wallet's 100 is 1520.
        Dialog pay = dialogShowing("立即支付  ¥ 1520");
        assertNotNull(Run.find(pay.getWindow().getDecorView(), "钱包(余额 ¥ 100）"));
        tap(pay.findViewById(R.id.tvPay));
        waitToast("支付未完成");
        // The top-up stores a credit row of resource_type 0 for 1520.00, left at status 0, and no
        // order is made.
        Map<String, Object> credit = row("credit", "member_id", "3002", "resource_type", "0");
        assertEquals("1520.00", credit.get("credit"));
        assertEquals("0", credit.get("status"));
        assertNull(row("order", "vehicle_id", "3003"));
        assertNull(started(form));
    }

    // booking with an attachment product, from the form's 挂靠 row
    @Test
    public void attachmentProductBooking() throws Exception {
        Activity main = StartApp.launch();
        login("3001");
        String title = "丰田 卡罗拉 2020款 1.2T 先锋版";
        OldCarActivity car = usedCar(main, title);
        YykcActivity form = bookingForm(car, title, 2);
        // llLayout12 on the form opens the attachment product list for this car.
        tap(form.findViewById(R.id.llLayout12));
        AffiliatedProductsActivity products = next(form, AffiliatedProductsActivity.class);
        View root = products.getWindow().getDecorView();
        Run.until(() -> Run.find(root, "营运挂靠") != null);
        assertNotNull(Run.find(root, "挂靠费：1200元/年/台"));
        clickRow(products.findViewById(R.id.rcyList), "营运挂靠", 0);
        // Choosing a product shows its 挂靠规则 dialog; confirming it leads straight to the deposit
        // dialog, 990 here.
        tapText(dialogShowing("挂靠规则").getWindow().getDecorView(), "确定");
        Dialog deposit = dialogShowing("¥990");
        tap(deposit.findViewById(R.id.llLayout));
        tap(deposit.findViewById(R.id.tvRight));
        waitStarted(products);
        next(products, YycgSuccessActivity.class);
        Map<String, Object> order = row("order", "vehicle_id", "3004", "buyer_id", "3001");
        // The order records the attachment: attachment_status 1, the chosen product's id and the
        // 2-day window.
        assertEquals("1", order.get("attachment_status"));
        assertEquals("3001", order.get("product_id"));
        assertEquals("2", order.get("appointment_days"));
        assertTrue(form.isFinishing());

        // the contract dialog's product picker hands the chosen product back and closes
        Intent pick = new Intent(main, AffiliatedProductsDialogActivity.class).putExtra("vehicleId", "3004");
        // Built directly with the car id, as the contract dialog starts it.
        AffiliatedProductsDialogActivity picker = Robolectric.buildActivity(AffiliatedProductsDialogActivity.class, pick).setup().get();
        Run.until(() -> Run.find(picker.getWindow().getDecorView(), "非营运挂靠") != null);
        clickRow(picker.findViewById(R.id.rcyList), "非营运挂靠", 1);
        tapText(dialogShowing("挂靠规则").getWindow().getDecorView(), "确定");
        // Confirming the rules in this picker finishes it rather than starting another screen.
        assertTrue(picker.isFinishing());
    }
}
