/*
 * Drives the app's sell flows end to end under Robolectric against the in-process backend from
 * Run.backend(). Each test launches the app with StartApp, writes a session with login, and
 * reaches screens either by following the intent the previous screen queued or by building the
 * activity directly with extras. It then acts on views, dialogs and popups and checks both the UI
 * and the backend's table rows. All started intents share one queue per activity, so started
 * drains it up to the match, and guarded views are tapped through tap so the one-second click
 * guard never swallows a tap.
 */
package com.example.kagebang_user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.example.kagebang_user.activity.AboutUsActivity;
import com.example.kagebang_user.activity.BuyCarActivity;
import com.example.kagebang_user.activity.HomeSearchActivity;
import com.example.kagebang_user.activity.LoginActivity;
import com.example.kagebang_user.activity.MySellCarActivity;
import com.example.kagebang_user.activity.MyZjActivity;
import com.example.kagebang_user.activity.OldCarActivity;
import com.example.kagebang_user.activity.SellCarActivity;
import com.example.kagebang_user.activity.SellCarDelActivity1;
import com.example.kagebang_user.activity.SellingCarsActivity;
import com.example.kagebang_user.activity.SubSellCarActivity;
import com.example.kagebang_user.activity.UpPriceActivity;
import com.example.kagebang_user.activity.newview.CarEditLabelActivity;
import com.example.kagebang_user.activity.newview.ScjcpzActivity;
import com.example.kagebang_user.bean.event.SelectCityEvent3;
import com.example.kagebang_user.bean.MySellVehicleListBean;
import com.example.kagebang_user.fragment.TabFragment2;
import com.example.kagebang_user.fragment.TabFragment2ChildOld;
import com.example.lxtool.adapter.base.CommonRvAdapter;
import com.example.lxtool.util.SharedPreferencesUtil;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * The sell tab, listing a used car, my sales, managing a
 * listed car, price and labels, the seller's order progress and the handover voucher.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the same sandbox, and so the same stand-in, as StartAppSale
public class SaleTest {

    /**
     * Writes the three keys the app reads as its session; for memberId "4" that gives token
     * "token-4" and mobile "13800000004". The first test saves "" as memberId and the app then
     * sends the user to LoginActivity.
     */
    static void login(String memberId) {
        SharedPreferencesUtil.saveString("memberId", memberId);
        SharedPreferencesUtil.saveString("token", "token-" + memberId);
        SharedPreferencesUtil.saveString("mobile", "1380000000" + memberId);
    }

    /** A tap on a view guarded by OnMyClickListener, which drops taps within a second of the last. */
    static void tap(View view) throws InterruptedException {
        // 1050 ms is just past the one-second window of OnMyClickListener, so this click is never
        // dropped as a repeat; each tap therefore costs a little over a second of test time.
        Thread.sleep(1050);
        view.performClick();
    }

    /** The next started intent whose target class name contains name (the app's started intents are one queue). */
    static Intent started(Activity from, String name) {
        // A one-element array because the lambda passed to Run.until cannot assign a local
        // variable.
        Intent[] found = new Intent[1];
        Run.until(() -> {
            // Each getNextStartedActivity call removes that intent from the queue, so intents
            // queued before the match are consumed and lost to later calls.
            for (Intent next; (next = shadowOf(from).getNextStartedActivity()) != null; ) {
                // Implicit intents have no component and are skipped; the match is on a fragment
                // of the class name, so "com.luck.picture" matches the picker activity's full
                // name.
                if (next.getComponent() != null && next.getComponent().getClassName().contains(name)) {
                    found[0] = next;
                    return true;
                }
            }
            // Returning false makes Run.until idle the main looper and poll again, failing with an
            // AssertionError after ten seconds.
            return false;
        });
        return found[0];
    }

    /** Starts the activity the screen just asked for, as the system would. */
    static <T extends Activity> T follow(Activity from, Class<T> expected) {
        // setup() runs the lifecycle up to resume on the queued intent itself, so the extras the
        // previous screen put in reach the new activity.
        return Robolectric.buildActivity(expected, started(from, expected.getName())).setup().get();
    }

    static View root(Activity a) {
        // The decor view covers the whole window, so Run.find also searches title bars and other
        // views outside the content layout.
        return a.getWindow().getDecorView();
    }

    /** The page My sales shows now (the pager keeps its neighbours laid out beside it). */
    static View page(MySellCarActivity sales) {
        // The pager keeps neighbouring pages laid out, so searching the pager alone could match a
        // car on an adjacent tab.
        ViewPager pager = sales.findViewById(R.id.vpPage);
        for (int i = 0; i < pager.getChildCount(); i++) {
            // The shown page is the child whose left edge equals the scroll offset; with pages 480
            // px wide and item 3 current, scrollX is 1440 and the page laid out at left 1440 is
            // returned.
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                return pager.getChildAt(i);
            }
        }
        // Before layout no child matches, and the pager itself is returned so callers then search
        // every page.
        return pager;
    }

    static boolean dialogShows(String text) {
        // Only the latest dialog is checked, so a dialog replaced or dismissed since gives false
        // and Run.until keeps polling.
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() && Run.find(dialog.getWindow().getDecorView(), text) != null;
    }

    static void confirm(String text) {
        Run.until(() -> dialogShows(text));
        // Clicks the first shown view with that text inside the dialog's window, which was found
        // showing by the wait above.
        Run.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
    }

    /** The position of the car titled so in the list My sales shows now, or -1. */
    static int indexOf(MySellCarActivity sales, String title) {
        RecyclerView list = page(sales).findViewById(R.id.rcyList);
        // The page may not be inflated or bound yet; -1 then lets Run.until callers keep polling.
        if (list == null || list.getAdapter() == null) {
            return -1;
        }
        // Reads the adapter's data rather than its views, so cars scrolled off screen are found
        // too; the cast assumes the list holds MySellVehicleListBean list items.
        List<?> rows = ((CommonRvAdapter<?>) list.getAdapter()).getData();
        for (int i = 0; i < rows.size(); i++) {
            if (title.equals(((MySellVehicleListBean.ExtendBean.DataBean.ListBean) rows.get(i)).getVehicleTitle())) {
                return i;
            }
        }
        return -1;
    }

    /** Scrolls My sales to the car titled so and taps its row. */
    static void openRow(MySellCarActivity sales, String title) throws InterruptedException {
        // The order matters: wait for the data, scroll to its position, wait until the row view is
        // bound and shows the title, and only then click it.
        Run.until(() -> indexOf(sales, title) >= 0);
        RecyclerView list = page(sales).findViewById(R.id.rcyList);
        // The index is read again here rather than kept from the wait, since the lambda's result
        // is only a boolean.
        list.scrollToPosition(indexOf(sales, title));
        Run.until(() -> Run.find(list, title) != null);
        clickRow(list, title, R.id.llLayout);
    }

    /** The row of a recycler list that shows text, clicked where the row listens. */
    static void clickRow(View root, String text, int rowId) throws InterruptedException {
        View v = Run.find(root, text);
        // Climbs from the text view to the row container with rowId, where the row's listener
        // sits; the text must be found and must sit inside a view with that id.
        while (v.getId() != rowId) {
            v = (View) v.getParent();
        }
        tap(v);
    }

    /** The gallery's or camera's answer with a picture, as PictureSelector hands it back. */
    static void pickPicture(Activity activity) throws Exception {
        // Takes the picker's intent off the queue first, so receiveResult below answers exactly
        // that request.
        Intent picker = started(activity, "com.luck.picture");
        File file = File.createTempFile("photo", ".png");
        // A blank 40 by 30 RGB image written as PNG through AWT, which runs outside the Android
        // graphics stack.
        java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(40, 30, java.awt.image.BufferedImage.TYPE_INT_RGB);
        javax.imageio.ImageIO.write(img, "png", file);
        LocalMedia media = new LocalMedia();
        media.setPath(file.getPath());
        media.setRealPath(file.getPath());
        // Delivers RESULT_OK with a one-item list built by PictureSelector.putIntentResult, so the
        // activity's result handler reads it as a real pick.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));
    }

    static Map<String, Object> row(String table, String column, String value) {
        // Returns the first row of the table whose column equals value, or null when there is
        // none, as the empty-field test relies on.
        return Run.backend().find(table, column, value);
    }

    static Activity sellTab(Activity main) {
        // Opens the third bottom tab, the sell tab, without the guard delay.
        main.findViewById(R.id.tvTab3).performClick();
        // Waits until the question list in llCjwt holds its two loaded entries, since the first
        // test clicks one of them.
        Run.until(() -> main.findViewById(R.id.llCjwt) != null && ((ViewGroup) main.findViewById(R.id.llCjwt)).getChildCount() == 2);
        return main;
    }

    static MySellCarActivity mySales(Activity main, int tab) throws InterruptedException {
        main.findViewById(R.id.tvTab4).performClick();
        Run.settle();
        // Tab 4 is the member page; llMc2 there is the entry into My sales.
        tap(main.findViewById(R.id.llMc2));
        MySellCarActivity sales = follow(main, MySellCarActivity.class);
        ((ViewPager) sales.findViewById(R.id.vpPage)).setCurrentItem(tab, false);
        // Lets the list request for the chosen tab come back before callers read it.
        Run.settle();
        return sales;
    }

    static SellCarDelActivity1 listedCar(String vehicleId, String addedStatus) {
        // The tests pass "0" for a taken-down car and "4" for one whose listing failed; the screen
        // loads the car by vehicleId.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SellCarDelActivity1.class)
                .putExtra("vehicleId", vehicleId).putExtra("addedStatus", addedStatus);
        return Robolectric.buildActivity(SellCarDelActivity1.class, intent).setup().get();
    }

    /** Opens the car's menu and picks an item; validateArrowBooking then lets the action go on. */
    static void menu(SellCarDelActivity1 car, String item) {
        car.findViewById(R.id.ivRight).performClick();
        // The menu is a PopupWindow, not a dialog, so it is found through the application's
        // shadow.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        Run.click(popup.getContentView(), item);
        // Gives the requests the chosen item triggers time to answer before the caller goes on.
        Run.settle();
    }

    @Test
    public void sellTabShowsServedFiguresAndFaqAndGatesBehindLogin() throws Exception {
        Activity main = sellTab(StartApp.launch());
        // Counts vehicles with category "1" and added_status "1"; seven such rows would make the
        // screen show "7+".
        long holding = Run.backend().table("vehicle").stream()
                .filter(v -> "1".equals(v.get("category")) && "1".equals(v.get("added_status"))).count();
        Run.until(() -> (holding + "+").equals(((TextView) main.findViewById(R.id.tvBylNum)).getText().toString()));
        // Adds 120 to the count of orders with status "6"; three such orders give "123+". It is
        // read once the other figure has arrived.
        long deals = 120 + Run.backend().table("order").stream().filter(o -> "6".equals(o.get("status"))).count();
        assertEquals(deals + "+", ((TextView) main.findViewById(R.id.tvYyNum)).getText().toString());
        assertEquals("2024累计成交(台)", ((TextView) main.findViewById(R.id.tvYyHint)).getText().toString());

        // A plain sleep rather than tap, because Run.click below clicks the question's text view
        // found inside the list.
        Thread.sleep(1050);
        Run.click(main.findViewById(R.id.llCjwt), "车辆多久能上架？");
        Intent faq = started(main, AboutUsActivity.class.getName());
        // The question opens AboutUsActivity with flag 1 and the answer's HTML taken from the
        // backend.
        assertEquals(1, faq.getIntExtra("flag", -1));
        assertEquals("<p>提交后平台检测通过即可上架。</p>", faq.getStringExtra("problem_content"));

        // An empty memberId counts as logged out: the same tap first leads to LoginActivity, and
        // after login to SellingCarsActivity.
        SharedPreferencesUtil.saveString("memberId", "");
        tap(main.findViewById(R.id.llYysc));
        assertNotNull(started(main, LoginActivity.class.getName()));
        login("4");
        tap(main.findViewById(R.id.llYysc));
        assertNotNull(started(main, SellingCarsActivity.class.getName()));
    }

    @Test
    public void listedCarShowsInMySalesAndTheCarTab() throws Exception {
        Activity main = sellTab(StartApp.launch());
        login("4");
        tap(main.findViewById(R.id.llYysc));
        SellingCarsActivity sell = follow(main, SellingCarsActivity.class);
        // The adapter is set once the car type list has loaded, and the form's checks need those
        // types.
        Run.until(() -> ((RecyclerView) sell.findViewById(R.id.rcyList)).getAdapter() != null);

        tap(sell.findViewById(R.id.ivPz));
        // The dialog opened by ivPz offers photo kinds; this picks the licence, whose recognition
        // fills the VIN below.
        tap(Run.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "行驶证"));
        pickPicture(sell);
        TextView vin = sell.findViewById(R.id.tvCjh);
        // The VIN field fills once the licence photo is read, and a sale_licence row with that VIN
        // must exist.
        Run.until(() -> vin.getText().length() > 0);
        Map<String, Object> licence = row("sale_licence", "vin", vin.getText().toString());
        assertNotNull(licence);
        assertEquals("轿车", ((TextView) sell.findViewById(R.id.tvCheXing)).getText().toString());
        // Waits for the label tags to load before choosing one further down.
        Run.until(() -> Run.find(sell.findViewById(R.id.tagBq), "一手车") != null);
        // the seller types the VIN over the one read: no licence row gives the year or mileage
        vin.setText("LGBH52E08MY402613");

        ((EditText) sell.findViewById(R.id.etPrice)).setText("6.8");
        tap(sell.findViewById(R.id.tvAddress));
        // The city picker is not run; the event it would post is sent directly instead.
        assertNotNull(started(sell, "SelectCityActivity2"));
        // the picker ends at an area of the city, as SelectCityActivity2 answers
        EventBus.getDefault().post(new SelectCityEvent3("四川省 成都市 武侯区", "510107", "武侯区"));
        Run.until(() -> ((TextView) sell.findViewById(R.id.tvAddress)).getText().length() > 0);
        assertEquals("武侯区", ((TextView) sell.findViewById(R.id.tvAddress)).getText().toString());
        Run.click(sell.findViewById(R.id.tagBq), "一手车");
        // Ticks the rules checkbox, which the form requires as the other form test shows.
        sell.findViewById(R.id.ivJygz).performClick();
        tap(sell.findViewById(R.id.tvTj));
        Activity done = follow(sell, SubSellCarActivity.class);
        assertEquals("提交成功", ((TextView) done.findViewById(R.id.tvTitle)).getText().toString());

        Map<String, Object> car = row("vehicle", "vin", "LGBH52E08MY402613");
        // The typed price "6.8" is stored with two decimals as "6.80".
        assertEquals("6.80", car.get("price"));
        assertEquals("4", car.get("seller_id"));
        assertEquals("1", car.get("shop_id"));
        assertEquals("一手车", car.get("label_name"));
        String title = car.get("vehicle_title").toString();

        MySellCarActivity sales = mySales(main, 0);
        // A freshly listed car comes first in tab 0 of My sales.
        Run.until(() -> indexOf(sales, title) == 0);
        Run.until(() -> Run.find(page(sales), title) != null);
        assertNotNull(Run.find(page(sales), "6.8万"));
        assertEquals("1", car.get("category"));
        assertEquals("1", car.get("added_status"));
        assertEquals("510107", car.get("regionCode"));
        // home search finds it on the used-car tab (its first load over first), and its row opens it
        BrowseTest.waitRows(BrowseTest.child(BrowseTest.carTab(main), TabFragment2ChildOld.class), BrowseTest.seeded("1", v -> true));
        BrowseTest.click(main.findViewById(R.id.tvTab1));
        BrowseTest.click(main.findViewById(R.id.tvSearch));
        BrowseTest.search(follow(main, HomeSearchActivity.class), "LGBH52E08MY402613");
        TabFragment2ChildOld used = BrowseTest.child(BrowseTest.shown((FragmentActivity) main, TabFragment2.class), TabFragment2ChildOld.class);
        BrowseTest.waitRows(used, Collections.singletonList(title));
        BrowseTest.click(BrowseTest.row(used.getView().findViewById(R.id.rcyList), 0).findViewById(R.id.llLayout));
        OldCarActivity detail = follow(main, OldCarActivity.class);
        // The detail screen shows the area name chosen on the form, taken from the event's last
        // field.
        Run.until(() -> "武侯区".contentEquals(((TextView) detail.findViewById(R.id.tvAddress)).getText()));
        // the visit shows in 我的足迹
        BrowseTest.click(main.findViewById(R.id.tvTab4));
        BrowseTest.click(main.findViewById(R.id.llZj));
        View tracks = root(follow(main, MyZjActivity.class));
        // The track list fills from a request, so the title is waited for rather than asserted at
        // once.
        Run.until(() -> Run.find(tracks, title) != null);
    }

    @Test
    public void sellFormRefusesEmptyFieldsAndUnservedCity() throws Exception {
        StartApp.launch();
        login("4");
        // Built without the main screen, since only the form's own checks are under test.
        SellingCarsActivity sell = Robolectric.buildActivity(SellingCarsActivity.class).setup().get();
        Run.until(() -> ((RecyclerView) sell.findViewById(R.id.rcyList)).getAdapter() != null);
        View submit = sell.findViewById(R.id.tvTj);
        // Each submit names the first missing field in order: VIN, car type, price, and so on;
        // each step fills one more field.
        tap(submit);
        assertEquals("请输入车架号!", ShadowToast.getTextOfLatestToast());
        ((EditText) sell.findViewById(R.id.tvCjh)).setText("LSVAB4BR5KN599999");
        tap(submit);
        assertEquals("请选择车辆类型!", ShadowToast.getTextOfLatestToast());
        Run.click(sell.findViewById(R.id.rcyList), "SUV");
        tap(submit);
        assertEquals("请输入价格!", ShadowToast.getTextOfLatestToast());
        ((EditText) sell.findViewById(R.id.etPrice)).setText("0.");
        tap(submit);
        assertEquals("请输入正确的价格", ShadowToast.getTextOfLatestToast());
        ((EditText) sell.findViewById(R.id.etPrice)).setText("5");

        // 上海 is not served: 121, and the city stays unchosen
        EventBus.getDefault().post(new SelectCityEvent3("上海市 上海市 ", "310100", "上海市"));
        // settle rather than until, because what is checked includes that the address stays empty
        // after the answer arrives.
        Run.settle();
        assertEquals("该城市暂未开通卖车业务", ShadowToast.getTextOfLatestToast());
        assertEquals("", ((TextView) sell.findViewById(R.id.tvAddress)).getText().toString());
        tap(submit);
        assertEquals("请选择卖车城市!", ShadowToast.getTextOfLatestToast());

        EventBus.getDefault().post(new SelectCityEvent3("北京市 北京市 ", "110100", "北京市"));
        Run.until(() -> ((TextView) sell.findViewById(R.id.tvAddress)).getText().length() > 0);
        tap(submit);
        // With the city chosen, the remaining gate is the rules checkbox, ticked next.
        assertEquals("请阅读同意《车辆上架规则》", ShadowToast.getTextOfLatestToast());
        sell.findViewById(R.id.ivJygz).performClick();
        Run.click(sell.findViewById(R.id.tagBq), "可过户");
        Run.click(sell.findViewById(R.id.tagBq), "不可过户");
        tap(submit);
        assertEquals("不可同时选择可过户和不可过户", ShadowToast.getTextOfLatestToast());
        // A refused submit writes no vehicle row.
        assertEquals(null, row("vehicle", "vin", "LSVAB4BR5KN599999"));

        // the typed VIN lists the car with no licence photo
        Run.click(sell.findViewById(R.id.tagBq), "不可过户");
        tap(submit);
        assertEquals("提交成功", ((TextView) follow(sell, SubSellCarActivity.class).findViewById(R.id.tvTitle)).getText().toString());
        // With no licence photo taken, driving_permit is stored as an empty string.
        assertEquals("", row("vehicle", "vin", "LSVAB4BR5KN599999").get("driving_permit"));
    }

    @Test
    public void takeDownTransferAndListAgain() throws Exception {
        Activity main = StartApp.launch();
        login("4");
        // Tab 3 of My sales lists car 5005, which the test takes down.
        MySellCarActivity sales = mySales(main, 3);
        String title = row("vehicle", "vehicle_id", "5005").get("vehicle_title").toString();
        openRow(sales, title);
        SellCarDelActivity1 car = follow(sales, SellCarDelActivity1.class);
        Run.until(() -> title.equals(((TextView) car.findViewById(R.id.tvName)).getText().toString()));
        assertEquals("13.80万", ((TextView) car.findViewById(R.id.tvPrice)).getText().toString());

        menu(car, "下架车辆");
        confirm("确定");
        // The row flips to added_status "0" before the screen's result dialog shows.
        Run.until(() -> "0".equals(row("vehicle", "vehicle_id", "5005").get("added_status")));
        Run.until(() -> dialogShows("车辆已下架"));
        MySellCarActivity again = mySales(main, 3);
        // Waiting for car 5006 first makes sure the reopened list has loaded, so the -1 for the
        // taken-down car is not just an empty list.
        Run.until(() -> indexOf(again, row("vehicle", "vehicle_id", "5006").get("vehicle_title").toString()) >= 0);
        assertEquals(-1, indexOf(again, title));

        SellCarDelActivity1 other = listedCar("5006", "0");
        Run.settle();
        menu(other, "转让");
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.getWindow().getDecorView().findViewById(R.id.et_content)).setText("13800000001");
        // tv_zhidaol submits the number; a confirmation dialog follows.
        input.getWindow().getDecorView().findViewById(R.id.tv_zhidaol).performClick();
        confirm("确定");
        Run.until(() -> "申请成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("1", row("vehicle", "vehicle_id", "5006").get("cession_member_id"));

        SellCarDelActivity1 failed = listedCar("5002", "4");
        // A car opened with addedStatus "4" shows tvRight once loaded, and it restarts the sell
        // form.
        Run.until(() -> failed.findViewById(R.id.tvRight).getVisibility() == View.VISIBLE);
        failed.findViewById(R.id.tvRight).performClick();
        assertNotNull(started(failed, SellingCarsActivity.class.getName()));
    }

    @Test
    public void changePriceAndLabels() throws Exception {
        StartApp.launch();
        login("4");
        SellCarDelActivity1 car = listedCar("5006", "0");
        // The price is shown with two decimals and the unit suffix, so 6.5 appears as "6.50万".
        Run.until(() -> "6.50万".equals(((TextView) car.findViewById(R.id.tvPrice)).getText().toString()));
        menu(car, "修改价格");
        UpPriceActivity price = follow(car, UpPriceActivity.class);
        price.findViewById(R.id.tvRight).performClick();
        // Saving with the field empty only shows a toast, with no request sent.
        assertEquals("您还未输入", ShadowToast.getTextOfLatestToast());
        ((EditText) price.findViewById(R.id.etText)).setText("7.9");
        price.findViewById(R.id.tvRight).performClick();
        confirm("确定");
        // The car screen picks up the new price, 7.9 shown as "7.90万".
        Run.until(() -> "7.90万".equals(((TextView) car.findViewById(R.id.tvPrice)).getText().toString()));

        menu(car, "编辑标签");
        CarEditLabelActivity labels = follow(car, CarEditLabelActivity.class);
        View tags = labels.findViewById(R.id.tagBq);
        // The label screen offers four tags.
        assertEquals(4, ((ViewGroup) tags).getChildCount());
        Run.click(tags, "可过户");
        Run.click(tags, "不可过户");
        labels.findViewById(R.id.tvRight).performClick();
        // The two transfer labels are mutually exclusive here as on the sell form.
        assertEquals("不可同时选择可过户和不可过户", ShadowToast.getTextOfLatestToast());
        Run.click(tags, "不可过户");
        labels.findViewById(R.id.tvRight).performClick();
        confirm("确定");
        Run.until(() -> "编辑成功".equals(ShadowToast.getTextOfLatestToast()));
        String ids = row("vehicle", "vehicle_id", "5006").get("label_ids").toString();
        // After deselecting one label, 5002 and 5003 are kept and 5004 is gone; the string is
        // passed as the failure message.
        assertTrue(ids, ids.contains("5002") && ids.contains("5003") && !ids.contains("5004"));
    }

    @Test
    public void sellerAcceptsBuyersViewing() throws Exception {
        Activity main = StartApp.launch();
        login("4");
        // Tab 4 of My sales holds car 5007 with its order.
        MySellCarActivity sales = mySales(main, 4);
        String title = row("vehicle", "vehicle_id", "5007").get("vehicle_title").toString();
        openRow(sales, title);
        SellCarActivity order = follow(sales, SellCarActivity.class);
        Run.until(() -> Run.find(root(order), "等待您同意看车") != null);
        Run.until(() -> "¥1620".contentEquals(((TextView) order.findViewById(R.id.tvBzj)).getText()));
        Run.click(root(order), "接受预约");
        Run.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.llLayout) != null);
        Dialog deposit = ShadowDialog.getLatestDialog();
        // llLayout in the deposit dialog is clicked before tvRight submits.
        deposit.findViewById(R.id.llLayout).performClick();
        deposit.findViewById(R.id.tvRight).performClick();
        // Accepting moves order 5001 to status "2" with sub_status "0".
        Run.until(() -> "2".equals(row("order", "order_id", "5001").get("status")));
        assertEquals("0", row("order", "order_id", "5001").get("sub_status"));
        // the seller's deposit (1% of 16.20万) left the balance
        assertEquals("18380.00", row("member", "member_id", "4").get("balance"));
        Run.until(() -> Run.find(root(order), "等待看车") != null);

        // the seller cancels, the buyer agrees: the trade ends and the deposits come back
        Run.click(root(order), "取消预约");
        confirm("确定");
        // The seller's cancel sets sub_status "4" and waits for the buyer.
        Run.until(() -> "4".equals(row("order", "order_id", "5001").get("sub_status")));
        // Switches the session to member 1, the buyer, whose agreement is needed.
        login("1");
        BuyCarActivity buyer = PurchaseTest.openOrder(main, "5001", "卖家申请取消看车预约");
        Run.click(root(buyer), "同意");
        confirm("确定");
        // Agreement sets sub_status "6", and the seller's balance is back to 20000.00.
        Run.until(() -> "6".equals(row("order", "order_id", "5001").get("sub_status")));
        assertEquals("20000.00", row("member", "member_id", "4").get("balance"));
    }

    @Test
    public void unverifiedSellerIsSentToRealNameAndStrangersCannotOpenTheOrder() throws Exception {
        StartApp.launch();
        // Member 2 is the seller of order 5003, opened directly by orderId.
        login("2");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SellCarActivity.class).putExtra("orderId", "5003");
        SellCarActivity order = Robolectric.buildActivity(SellCarActivity.class, intent).setup().get();
        Run.until(() -> Run.find(root(order), "接受预约") != null);
        // a refusal's question, cancelled, is not what accepting shows next
        Run.click(root(order), "拒绝看车");
        confirm("取消");
        Run.click(root(order), "接受预约");
        // Accepting is refused for this seller with the real-name prompt, so the order stays at
        // status "1".
        Run.until(() -> dialogShows("您还未实名认证,无法接受预约,是否前往实名认证?"));
        assertEquals("1", row("order", "order_id", "5003").get("status"));
        // a refusal confirmed on the reason wheel as it opens sends the first reason
        confirm("取消");
        Run.click(root(order), "拒绝看车");
        confirm("确定");
        // img_guanbi confirms the reason wheel without scrolling it, so its first reason is sent.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.img_guanbi).performClick();
        Run.until(() -> "2".equals(row("order", "order_id", "5003").get("sub_status")));
        // The stored reject reason is the wheel's first entry.
        assertEquals("车辆已售出", row("order", "order_id", "5003").get("reject_appoint_reason"));

        // Member 3 is neither party; the screen only shows the toast.
        login("3");
        Robolectric.buildActivity(SellCarActivity.class, intent).setup();
        Run.until(() -> "无权查看该订单".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void handoverVoucherIsUploadedAndSubmitted() throws Exception {
        StartApp.launch();
        login("4");
        // Order 5002 of member 4 is waiting for the handover voucher.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SellCarActivity.class).putExtra("orderId", "5002");
        SellCarActivity order = Robolectric.buildActivity(SellCarActivity.class, intent).setup().get();
        Run.until(() -> Run.find(root(order), "上传交车凭证") != null);
        Run.click(root(order), "上传交车凭证");
        ScjcpzActivity voucher = follow(order, ScjcpzActivity.class);
        // Tapping submit with no picture opens the picker, answered by pickPicture.
        tap(voucher.findViewById(R.id.tvTj));
        pickPicture(voucher);
        // Once a picture is uploaded the button's text turns to the submit label.
        Run.until(() -> "提交".equals(((TextView) voucher.findViewById(R.id.tvTj)).getText().toString()));
        tap(voucher.findViewById(R.id.tvTj));
        confirm("确定");
        Run.until(() -> "2".equals(row("order", "order_id", "5002").get("sub_status")));
        // The stored voucher path must begin with "upload/".
        assertTrue(row("order", "order_id", "5002").get("transfer_voucher_img_url").toString().startsWith("upload/"));
        // The toast comes after the row update, so it is waited for separately.
        Run.until(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
    }
}
