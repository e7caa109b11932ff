/*
 * Robolectric tests for the lease flow: picking a product, filling and submitting the application
 * form, and the lessor's order list and detail. The detail tests cover the lessor's deposit,
 * rejection, lending voucher and signature pages, each checked against the Run.backend() tables.
 * The save and restore hooks snapshot the tables before each test and put them back after, so rows
 * a test adds or edits do not reach the next test. Screens are reached either by tapping and then
 * building the queued intent with open, or directly with start and the extras the app's caller
 * passes. Waits poll with Run.until, and dialogs are read through Run.dialog.
 */
package com.example.kagebang_user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.example.kagebang_user.activity.BuyCarActivity;
import com.example.kagebang_user.activity.MyZlOrderActivity;
import com.example.kagebang_user.activity.SearchServiceListActivity;
import com.example.kagebang_user.activity.SelectCityActivity2;
import com.example.kagebang_user.activity.SelectCompanyActivity;
import com.example.kagebang_user.activity.SelectServiceActivity;
import com.example.kagebang_user.activity.SelectServiceActivity2;
import com.example.kagebang_user.activity.TjzlActivity;
import com.example.kagebang_user.activity.WebActivity;
import com.example.kagebang_user.activity.WebActivity2;
import com.example.kagebang_user.activity.YycgSuccessActivity;
import com.example.kagebang_user.activity.ZlDelActivity;
import com.example.kagebang_user.activity.ZlDelActivity2;
import com.example.kagebang_user.activity.newview.TenancyHistoryActivity;
import com.example.kagebang_user.bean.event.SelectCityEvent3;
import com.example.kagebang_user.view.MyWebView;
import com.example.lxtool.util.SharedPreferencesUtil;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * Choosing a lease product, the application, the lessor's lease orders, their
 * detail and the handwritten signature. Member 1 applies; member 4 owns shop 1, the lessor. Each
 * test puts the stand-in's tables back afterwards.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LeaseTest {

    /**
     * Snapshot of the backend tables taken before each test; restore hands it back afterwards.
     */
    private Map<String, List<Map<String, Object>>> saved;

    @Before
    public void save() {
        // Taken before the test body runs, so rows added by bookedCar and direct map edits last
        // only for this test.
        saved = Run.copyTables();
    }

    @After
    public void restore() {
        Run.putTablesBack(saved);
    }

    // ---- helpers ----

    /** The app's start, logged in as LoginActivity stores it. */
    static Activity launchAs(String memberId) throws Exception {
        Activity main = StartApp.launch();
        login(memberId);
        return main;
    }

    static void login(String memberId) {
        // Unlike CarTest.login, the token and mobile come from the member's row, so the member
        // must exist there; a missing row leaves member null and the get throws.
        Map<String, Object> member = Run.backend().find("member", "member_id", memberId);
        SharedPreferencesUtil.saveString("memberId", memberId);
        SharedPreferencesUtil.saveString("token", String.valueOf(member.get("token")));
        SharedPreferencesUtil.saveString("mobile", String.valueOf(member.get("mobile")));
    }

    static Intent next(Activity from) {
        // Waits for any queued start and consumes it; permission screens are not skipped here.
        Run.until(() -> shadowOf(from).peekNextStartedActivity() != null);
        return shadowOf(from).getNextStartedActivity();
    }

    /** Starts the screen that from opened next, as the system would. */
    static <T extends Activity> T open(Activity from, Class<T> expected) {
        Intent intent = next(from);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    /** Starts a screen with the extras its caller passes (named at each use). */
    static <T extends Activity> T start(Activity from, Class<T> screen, String... extras) {
        Intent intent = new Intent(from, screen);
        // extras alternate key and value, and every value is put as a string; an odd count throws.
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The text of view id under root, or null while a reload has it out of the screen. */
    static String text(View root, int id) {
        TextView view = root.findViewById(id);
        // String.valueOf turns the view's CharSequence into a String, so callers can compare it
        // with equals.
        return view == null ? null : String.valueOf(view.getText());
    }

    static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    /** Row pos of the list, once it shows text in view textId. */
    static View row(RecyclerView list, int pos, int textId, String shows) {
        Run.until(() -> {
            // The holder is null until the row at pos is laid out, and its text may still be the
            // old value while a reload rebinds it; both cases keep the wait going.
            RecyclerView.ViewHolder h = list.findViewHolderForAdapterPosition(pos);
            return h != null && h.itemView.findViewById(textId) != null && shows.equals(text(h.itemView, textId));
        });
        return list.findViewHolderForAdapterPosition(pos).itemView;
    }

    /** Clicks after a second: OnMyClickListener drops clicks within a second of the last one. */
    static void tap(View view) {
        // Runs Run.settle for 1050 ms of wall-clock time, so the one-second guard has passed by
        // the real clock and not only by the looper's.
        long end = System.currentTimeMillis() + 1050;
        while (System.currentTimeMillis() < end) {
            Run.settle();
        }
        view.performClick();
    }

    /** Picks entry index in the options picker just opened, and confirms. */
    static void pick(int index) {
        View root = Run.dialog().getWindow().getDecorView();
        // Sets the first NumberPicker in the latest dialog to a zero-based index; e.g. 2 picks the
        // third option.
        find(root, NumberPicker.class).setValue(index);
        Run.click(root, "确定");
        Run.settle();
    }

    static <V extends View> V find(View view, Class<V> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                V found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Answers the gallery that from opened with one picture, as the device would. */
    static void photo(Activity from, String name) throws Exception {
        // The gallery is started for a result, so its request intent comes from the for-result
        // list; receiveResult needs that intent to match the answer.
        Intent pick = shadowOf(from).getNextStartedActivityForResult().intent;
        shadowOf(from).getNextStartedActivity(); // the picker's start, answered here: next() waits for what follows
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Writes a 40 by 30 PNG into the cache directory, so the form has a real file to show
            // and upload.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        LocalMedia media = new LocalMedia();
        media.setPath(file.getPath());
        // Delivers RESULT_OK with the one-item list packed as the picture library packs it, which
        // reaches the activity's onActivityResult.
        shadowOf(from).receiveResult(pick, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));
    }

    /** A car member 1 booked, stored as buy/submitVehicleBooking stores it. */
    static String bookedCar() {
        // cells alternate column and value: an order by buyer 1 from seller 4 for car 101 at shop
        // 1, at status 0.
        String[] cells = {"order_id", "6100", "vehicle_id", "101", "buyer_id", "1", "seller_id", "4", "shop_id", "1",
            "status", "0", "sub_status", "0", "appointment_time", "3", "pay_type", "出户租赁", "create_time", "2026-12-10 10:00:00"};
        Map<String, Object> order = new LinkedHashMap<>();
        for (int i = 0; i < cells.length; i += 2) {
            order.put(cells[i], cells[i + 1]);
        }
        // A row is added on each call; the after hook's restore removes it.
        Run.backend().table("order").add(order);
        return "6100";
    }

    /** The lease form opened from the product list's first product, filled as a user does. */
    static TjzlActivity fillForm(Activity select, String product, boolean photos) throws Exception {
        RecyclerView list = select.findViewById(R.id.rcyList);
        tap(row(list, 0, R.id.tvName, product).findViewById(R.id.llLayout));
        TjzlActivity form = open(select, TjzlActivity.class);
        // The name field is prefilled from the member's data, so waiting for it shows that the
        // form has loaded.
        Run.until(() -> !text(form, R.id.etName).isEmpty());
        // Each pair is a field to tap and the zero-based option to pick in its picker, taken in
        // this order.
        int[][] picks = {{R.id.tvZfzt, 0}, {R.id.tvZxzt, 0}, {R.id.tvZj, 1}, {R.id.etQyhwly, 0}, {R.id.tvDkbl, 2}, {R.id.tvFq, 2}};
        for (int[] p : picks) {
            tap(form.findViewById(p[0]));
            pick(p[1]);
        }
        // tvYg is filled only after the picks, so its text shows that they were applied.
        Run.until(() -> !text(form, R.id.tvYg).isEmpty());
        if (photos) {
            tap(form.findViewById(R.id.ivImg1));
            photo(form, "front");
            tap(form.findViewById(R.id.ivImg2));
            photo(form, "back");
            Run.settle();
        }
        return form;
    }

    static Map<String, Object> rentOf(String memberId, String vehicleId) {
        for (Map<String, Object> r : Run.backend().table("rent")) {
            // Matches by string equality, so the stored ids and status must be text; the first
            // pending (status 1) row is returned as the live map, so later checks see the app's
            // edits.
            if (memberId.equals(r.get("applyer_id")) && vehicleId.equals(r.get("vehicle_id")) && "1".equals(r.get("status"))) {
                return r;
            }
        }
        return null;
    }

    /** The lessor's lease orders: mine tab, 租赁订单. */
    static MyZlOrderActivity leaseOrders(Activity main) {
        // Switching the tab needs no wait; the tap on llZldd then waits past the click guard.
        main.findViewById(R.id.tvTab4).performClick();
        Run.settle();
        tap(main.findViewById(R.id.llZldd));
        return open(main, MyZlOrderActivity.class);
    }

    static RecyclerView tab(MyZlOrderActivity orders, int index) {
        ViewPager pager = orders.findViewById(R.id.vpPage);
        // Setting the page and settling lets the pager create that page's fragment and view before
        // its list is read.
        pager.setCurrentItem(index);
        Run.settle();
        Fragment f = ((androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter()).getItem(index);
        return f.getView().findViewById(R.id.rcyList);
    }

    // ---- pick a lease product ----

    @Test
    public void pickLeaseProduct() throws Exception {
        Activity main = launchAs("1");
        // YykcActivity's 出户租赁 hand-off
        SelectServiceActivity2 select = start(main, SelectServiceActivity2.class, "vehicleId", "101", "appointmentTime", "3");
        RecyclerView list = select.findViewById(R.id.rcyList);
        // Row 0 starts as 车贷通 with 最高7成, and row 1 is 金融快租.
        assertEquals("最高7成", text(row(list, 0, R.id.tvName, "车贷通"), R.id.tvDjc));
        row(list, 1, R.id.tvName, "金融快租");

        // sorting by 费率 puts the higher rate first
        select.findViewById(R.id.tvText3).performClick();
        row(list, 0, R.id.tvName, "金融快租");

        // the city: SelectCityActivity2 (type 8) answers with SelectCityEvent3
        select.findViewById(R.id.llCity).performClick();
        Intent city = next(select);
        // Checks the screen class and its type extra 8 in one comparison.
        assertEquals(SelectCityActivity2.class.getName() + 8, city.getComponent().getClassName() + city.getIntExtra("type", 0));
        // Posts the event SelectCityActivity2 sends when a city is chosen; the list reloads for
        // that district and keeps one product.
        EventBus.getDefault().post(new SelectCityEvent3("四川省 成都市 武侯区", "510107", "武侯区"));
        Run.until(() -> list.getAdapter().getItemCount() == 1);
        row(list, 0, R.id.tvName, "车贷通");
        assertEquals("四川省 成都市 武侯区", text(select, R.id.tvText1));

        // search by keyword within that city
        select.findViewById(R.id.ivRight).performClick();
        SearchServiceListActivity search = open(select, SearchServiceListActivity.class);
        EditText box = search.findViewById(R.id.edSearch);
        box.setText("车贷");
        // The keyboard's search action starts the search, since the screen reacts to
        // IME_ACTION_SEARCH.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView found = search.findViewById(R.id.rcyList);
        tap(row(found, 0, R.id.tvName, "车贷通").findViewById(R.id.llLayout));
        Intent form = next(search);
        assertEquals(TjzlActivity.class.getName(), form.getComponent().getClassName());
        // The three extras are joined into one string: service 6001, car 101, 3 days.
        assertEquals("6001/101/3", form.getStringExtra("serviceId") + "/" + form.getStringExtra("vehicleId") + "/" + form.getStringExtra("appointmentTime"));
    }

    // ---- the shop's own product or a finance company ----

    @Test
    public void shopProductOrFinanceCompany() throws Exception {
        Activity main = launchAs("1");
        bookedCar();
        // BuyCarActivity's 选择金融公司 after a refused 原户租赁; the first shop shows no licence
        Map<String, Object> plain = Run.backend().find("rent_shop", "shop_id", "1");
        // With qualification_ids empty, shop 1's row is served without licence views.
        plain.put("qualification_ids", "");
        SelectCompanyActivity company = start(main, SelectCompanyActivity.class, "orderId", "6100", "vehicleId", "101");
        RecyclerView shops = company.findViewById(R.id.rcyList);
        row(shops, 0, R.id.tvDpName, "示例车行");
        View leasing = row(shops, 1, R.id.tvDpName, "示例金融租赁");
        // The value is put back once both rows have loaded.
        plain.put("qualification_ids", "6001");
        ViewGroup licences = leasing.findViewById(R.id.llYyzz);
        assertEquals(2, licences.getChildCount());
        // a row recycled for the shop without licences drops the other shop's
        shops.getAdapter().bindViewHolder(shops.getChildViewHolder(leasing), 0);
        assertEquals(0, licences.getChildCount());
        shops.getAdapter().bindViewHolder(shops.getChildViewHolder(leasing), 1);
        leasing.findViewById(R.id.llLayout).performClick();
        SelectServiceActivity products = open(company, SelectServiceActivity.class);
        TjzlActivity form = fillForm(products, "安心租", true);
        Intent intent = form.getIntent();
        assertEquals("6004", intent.getStringExtra("serviceId"));
        assertEquals("6100", intent.getStringExtra("orderId"));
        // The form receives the finance company's product 6004, the booked order 6100 and type 1.
        assertEquals(1, intent.getIntExtra("type", 0));

        // applied for on the booked order: its lease card shows the company and the figures
        form.findViewById(R.id.tvTj).performClick();
        Run.until(form::isFinishing);
        Map<String, Object> rent = rentOf("1", "101");
        BuyCarActivity order = PurchaseTest.openOrder(main, "6100", "租赁申请 店铺审核中");
        assertNotNull(Run.find(order.getWindow().getDecorView(), "示例金融租赁"));
        assertNotNull(Run.find(order.getWindow().getDecorView(), "发起时间：" + rent.get("initiation_time")));
        // The card texts are built from the stored application: the loan followed by 成, the term
        // count followed by 期, and the monthly supply with the rate.
        assertEquals(rent.get("loan") + "成  ", text(order, R.id.tvDkjeJc));
        assertEquals(rent.get("staging_number") + "期", text(order, R.id.tvFq));
        assertEquals("≈" + rent.get("monthly_supply") + "      月费率0.65%", text(order, R.id.tvYg));
        order.findViewById(R.id.tvRight).performClick();
        // The history row names the chosen company and shows its start time.
        View applied = row(open(order, TenancyHistoryActivity.class).findViewById(R.id.rcyList), 0, R.id.tvGongsi, "示例金融租赁");
        assertEquals("发起时间 " + rent.get("initiation_time"), text(applied, R.id.tvFaqishijian));
    }

    // ---- from a booked car to the lessor's approval ----

    @Test
    public void applyThenLessorApproves() throws Exception {
        Activity main = launchAs("1");
        String orderId = bookedCar();
        // BuyCarActivity's 出户租赁 for the booked car
        SelectServiceActivity2 select = start(main, SelectServiceActivity2.class, "orderId", orderId, "vehicleId", "101");
        TjzlActivity form = fillForm(select, "车贷通", true);
        assertEquals("大众 朗逸 2019款 1.5L 自动舒适版", text(form, R.id.tvName));
        // The monthly figure shown on the form is later expected unchanged in the stored row.
        String monthly = text(form, R.id.tvYg);
        form.findViewById(R.id.tvTj).performClick();
        Run.until(form::isFinishing);
        Map<String, Object> rent = rentOf("1", "101");
        assertNotNull(rent);
        assertEquals(orderId, rent.get("order_id"));
        // The picks made in fillForm are stored as loan 5 and 36 terms.
        assertEquals("5/36", rent.get("loan") + "/" + rent.get("staging_number"));
        assertEquals(monthly, rent.get("monthly_supply"));
        // The picture is stored as its upload location, which starts with upload/.
        assertTrue(String.valueOf(rent.get("license_positive_url")).startsWith("upload/"));

        // the buyer's order shows it on its lease card and in 租赁申请历史
        BuyCarActivity order = PurchaseTest.openOrder(main, orderId, "租赁申请 店铺审核中");
        order.findViewById(R.id.tvRight).performClick();
        TenancyHistoryActivity history = open(order, TenancyHistoryActivity.class);
        View applied = row(history.findViewById(R.id.rcyList), 0, R.id.tvGongsi, "示例车行");
        assertEquals("付款方式 出户租赁", text(applied, R.id.tvPayType));

        // the lessor sees it under 待审核 and agrees
        login("4");
        MyZlOrderActivity orders = leaseOrders(main);
        View item = row(tab(orders, 0), 0, R.id.tvName, "张先生");
        assertEquals("店铺审核中", text(item, R.id.tvState));
        item.findViewById(R.id.llLayout).performClick();
        ZlDelActivity2 detail = open(orders, ZlDelActivity2.class);
        Run.until(() -> "等待您审核".equals(text(detail, R.id.tvState)));
        detail.findViewById(R.id.tvTy).performClick();
        Dialog deposit = Run.dialog();
        // llLayout agrees to the deposit rules and tvRight confirms the payment.
        deposit.findViewById(R.id.llLayout).performClick();
        deposit.findViewById(R.id.tvRight).performClick();
        Run.toast("操作成功");
        // rent is the live row from the table, so the status 3 set by the agreement is visible
        // without reloading it.
        assertEquals("3", rent.get("status"));
        // The detail reloads and shows the 平台审核中 panel; the order list tab then shows the same
        // state.
        Run.until(() -> detail.findViewById(R.id.llFk1).getVisibility() == View.VISIBLE
                && "平台审核中".equals(text(detail.findViewById(R.id.llFk1), R.id.tvText1)));
        row(tab(orders, 0), 0, R.id.tvState, "平台审核中");
    }

    // ---- the application's checks and gates ----

    @Test
    public void applicationChecksSameCarAndDeposit() throws Exception {
        Activity main = launchAs("1");
        // YykcActivity's hand-off: no order yet, so the deposit is checked before booking
        SelectServiceActivity2 select = start(main, SelectServiceActivity2.class, "vehicleId", "101", "appointmentTime", "3");
        TjzlActivity form = fillForm(select, "车贷通", false);
        form.findViewById(R.id.tvTj).performClick();
        // The checks run in order: front picture, back picture, then the name.
        Run.toast("请上传驾驶证或身份证正面!");
        tap(form.findViewById(R.id.ivImg1));
        photo(form, "front");
        Run.settle();
        form.findViewById(R.id.tvTj).performClick();
        Run.toast("请上传驾驶证或身份证反面!");
        tap(form.findViewById(R.id.ivImg2));
        photo(form, "back");
        Run.settle();
        ((EditText) form.findViewById(R.id.etName)).setText("");
        // Clearing the prefilled name is what reaches the name check.
        form.findViewById(R.id.tvTj).performClick();
        Run.toast("请输入姓名!");
        ((EditText) form.findViewById(R.id.etName)).setText("张三");

        // enough deposit balance: confirm the deposit, the booking and its application are stored
        form.findViewById(R.id.tvTj).performClick();
        Dialog deposit = Run.dialog();
        deposit.findViewById(R.id.llLayout).performClick();
        deposit.findViewById(R.id.tvRight).performClick();
        Intent success = next(form);
        assertEquals(YycgSuccessActivity.class.getName(), success.getComponent().getClassName());
        Map<String, Object> rent = rentOf("1", "101");
        assertNotNull(rent);
        // No order existed before, so the submission also creates the booking order for member 1.
        assertEquals("1", Run.backend().find("order", "order_id", String.valueOf(rent.get("order_id"))).get("buyer_id"));
        // the deposit the dialog showed (1% of 8.50万) left the balance
        assertEquals("4150.00", Run.backend().find("member", "member_id", "1").get("balance"));

        // the same car again is refused as the code refuses it
        TjzlActivity again = fillForm(start(main, SelectServiceActivity2.class, "vehicleId", "101", "appointmentTime", "3"), "车贷通", true);
        // A second application for car 101 by the same member is refused, and the form stays open.
        again.findViewById(R.id.tvTj).performClick();
        Run.toast("已申请过该车辆的租赁,不可重复申请");
        assertFalse(again.isFinishing());

        // member 3: once refused by this shop (asked to go on), then too little deposit: top-up, unpaid
        login("3");
        // The rent count before member 3 applies; it must be unchanged at the end.
        int rents = Run.backend().table("rent").size();
        TjzlActivity other = fillForm(start(main, SelectServiceActivity2.class, "vehicleId", "201", "appointmentTime", "3"), "车贷通", true);
        other.findViewById(R.id.tvTj).performClick();
        Dialog refused = Run.dialog();
        // 继续 goes on past the notice that this shop refused member 3 before.
        Run.click(refused.getWindow().getDecorView(), "继续");
        // Waits for a new dialog, the low-balance deposit dialog, to replace the refusal dialog.
        Run.until(() -> ShadowDialog.getLatestDialog() != refused && ShadowDialog.getLatestDialog().isShowing());
        Dialog low = Run.dialog();
        low.findViewById(R.id.llLayout).performClick();
        low.findViewById(R.id.tvRight).performClick();
        Run.until(() -> ShadowDialog.getLatestDialog() != low && ShadowDialog.getLatestDialog().isShowing());
        // The top-up payment does not complete, so no application is stored and the form stays
        // open.
        Run.dialog().findViewById(R.id.tvPay).performClick();
        Run.settle();
        assertEquals(rents, Run.backend().table("rent").size());
        assertFalse(other.isFinishing());
    }

    // ---- the lessor's four tabs ----

    @Test
    public void leaseOrderTabs() throws Exception {
        MyZlOrderActivity orders = leaseOrders(launchAs("4"));
        assertEquals("租赁订单", text(orders, R.id.tvTitle));
        // Tabs 1 to 3 hold 待放款, 已放款 and 店铺拒绝 orders; row 0 of each is checked by its state.
        View due = row(tab(orders, 1), 0, R.id.tvState, "待放款");
        assertEquals("车贷通", text(due, R.id.tvXmName));
        assertEquals("订单编号：6001", text(due, R.id.tvOrderNo));
        row(tab(orders, 2), 0, R.id.tvState, "已放款");
        row(tab(orders, 3), 0, R.id.tvState, "店铺拒绝");
    }

    // ---- the order detail, extension and lending voucher ----

    @Test
    public void leaseDetailExtensionAndVoucher() throws Exception {
        MyZlOrderActivity orders = leaseOrders(launchAs("4"));
        row(tab(orders, 1), 0, R.id.tvState, "待放款").findViewById(R.id.llLayout).performClick();
        ZlDelActivity detail = open(orders, ZlDelActivity.class);
        Run.until(() -> "等待您放款".equals(text(detail, R.id.tvState)));
        // The loan amount shows as 5.88万, and the panel shows the same 58,800 in Chinese capital
        // numerals.
        assertEquals("≈5.88万", text(detail, R.id.tvDkje2));
        View panel = detail.findViewById(R.id.llFk1);
        assertEquals("伍万捌仟捌佰元整", text(panel, R.id.tvText7));

        // 申请延期放款: an empty entry is refused, then 3 days are asked
        panel.findViewById(R.id.tvSqYqFk).performClick();
        Dialog days = Run.dialog();
        // tv_zhidaol with an empty entry only shows a toast.
        days.findViewById(R.id.tv_zhidaol).performClick();
        Run.toast("请输入延期天数");
        ((EditText) days.findViewById(R.id.et_content)).setText("3");
        days.findViewById(R.id.tv_zhidaol).performClick();
        Run.until(() -> text(detail.findViewById(R.id.llFk1), R.id.tvZlyqtitle).equals("您申请延期3天放款,等待买家同意"));
        // The extension request sets node_status 12 on rent 6001.
        assertEquals("12", Run.backend().find("rent", "rent_id", "6001").get("node_status"));

        // 上传放款凭证: the picked picture is uploaded and submitted
        detail.findViewById(R.id.llFk1).findViewById(R.id.tvSc).performClick();
        Dialog up = Run.dialog();
        up.findViewById(R.id.tvQueDing).performClick();
        Run.toast("请选择图片");
        // The first ImageView in the dialog's picture list opens the gallery, which photo answers.
        find(up.findViewById(R.id.rcyList), android.widget.ImageView.class).performClick();
        photo(detail, "voucher");
        Run.settle();
        up.findViewById(R.id.tvQueDing).performClick();
        Run.toast("提交成功");
        Map<String, Object> rent = Run.backend().find("rent", "rent_id", "6001");
        // Submitting stores the uploaded voucher path and moves the rent to status 8.
        assertEquals("8", rent.get("status"));
        assertTrue(String.valueOf(rent.get("lending_voucher_img_url")).startsWith("upload/"));
        Run.until(() -> "等待平台审核放款凭证".equals(text(detail.findViewById(R.id.llFk2), R.id.tvText1)));
    }

    // ---- the lessor rejects, or has too little deposit ----

    @Test
    public void lessorRejectsOrTopsUp() throws Exception {
        Activity main = launchAs("4");
        // A copy of rent 6003 under a new id, made pending (status 1) for applicant 1, so the
        // original row stays untouched.
        Map<String, Object> rent = new LinkedHashMap<>(Run.backend().find("rent", "rent_id", "6003"));
        rent.put("rent_id", "6200");
        rent.put("status", "1");
        rent.put("applyer_id", "1");
        Run.backend().table("rent").add(rent);
        Map<String, Object> lessor = Run.backend().find("member", "member_id", "4");

        // too little deposit: the top-up opens and the application stays waiting
        lessor.put("balance", "100.00");
        ZlDelActivity2 detail = start(main, ZlDelActivity2.class, "rentId", "6200");
        Run.until(() -> "等待您审核".equals(text(detail, R.id.tvState)));
        detail.findViewById(R.id.tvTy).performClick();
        Dialog deposit = Run.dialog();
        assertEquals("¥2550", text(deposit.getWindow().getDecorView(), R.id.tvPrice));
        deposit.findViewById(R.id.llLayout).performClick();
        deposit.findViewById(R.id.tvRight).performClick();
        Run.until(() -> ShadowDialog.getLatestDialog() != deposit && ShadowDialog.getLatestDialog().isShowing());
        assertEquals("立即支付  ¥ 2450", text(Run.dialog().getWindow().getDecorView(), R.id.tvPay));
        Run.dialog().findViewById(R.id.tvPay).performClick();
        Run.settle();
        // The unpaid top-up leaves the application pending at status 1.
        assertEquals("1", rent.get("status"));

        // reject with a reason from the picker
        detail.findViewById(R.id.tvJj).performClick();
        // tvJj first asks for confirmation, then shows the reason picker; option 1 is stored as
        // 征信不符合要求.
        Run.click(Run.dialog().getWindow().getDecorView(), "确定");
        pick(1);
        Run.toast("操作成功");
        assertEquals("2", rent.get("status"));
        assertEquals("征信不符合要求", rent.get("reject_rent_reason"));
        Run.until(() -> "店铺审核未通过 ".equals(text(detail.findViewById(R.id.llFk1), R.id.tvText1)));
    }

    // ---- the handwritten signature ----

    @Test
    public void handwrittenSignature() throws Exception {
        Activity main = launchAs("4");
        ZlDelActivity2 detail = start(main, ZlDelActivity2.class, "rentId", "6001");
        // Lets the detail finish loading before the contract screen is started from it.
        Run.settle();
        // the lease contract, as ZlDelActivity opens it, leads to the seller's signature page
        WebActivity web = start(detail, WebActivity.class, "url", "http://127.0.0.1/h5/rentContract?rentId=6001", "title", "租赁合同");
        WebView page = ((MyWebView) web.findViewById(R.id.wv_web)).getWebView();
        // The contract page navigating to the seller's signature URL opens WebActivity2 with flag
        // 2, in landscape.
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "http://127.0.0.1/h5/signatureRentOfSeller?rentId=6001");
        WebActivity2 sign = open(web, WebActivity2.class);
        assertEquals(2, sign.getIntent().getIntExtra("flag", 0));
        assertEquals("手写签名", text(sign, R.id.tvTitle));
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, sign.getRequestedOrientation());

        // 使用 asks, then calls the page's useSignature(); the page then goes to signatureSuccess
        Run.click(sign.getWindow().getDecorView(), "使用");
        // 使用 asks for confirmation; confirming loads javascript:useSignature() into the pad's
        // WebView.
        Run.click(Run.dialog().getWindow().getDecorView(), "确定");
        WebView pad = ((MyWebView) sign.findViewById(R.id.wv_web)).getWebView();
        assertEquals("javascript:useSignature()", shadowOf(pad).getLastLoadedUrl());
        // The page navigating to signatureSuccess finishes both the signature page and the
        // contract page.
        shadowOf(pad).getWebViewClient().shouldOverrideUrlLoading(pad, "http://127.0.0.1/h5/signatureSuccess");
        assertTrue(sign.isFinishing());
        assertTrue(web.isFinishing());

        // the page's own callback to the lease orders
        WebActivity shop = start(main, WebActivity.class, "url", "http://127.0.0.1/h5/rentContract?rentId=6001", "title", "租赁合同");
        WebView shopPage = ((MyWebView) shop.findViewById(R.id.wv_web)).getWebView();
        ((WebActivity.JS2AndroidUtil) shadowOf(shopPage).getJavascriptInterface("test")).serviceOrder();
        // The page's serviceOrder callback through the test bridge opens the lease orders.
        assertEquals(MyZlOrderActivity.class.getName(), next(shop).getComponent().getClassName());
    }
}
