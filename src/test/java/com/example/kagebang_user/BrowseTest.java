/*
 * Drives the app's browsing screens as a user would under Robolectric and checks each list against
 * rows held by Run's backend. Helpers launch the app, tap views by id or shown text, follow the
 * intent a screen started into the next activity, open popups and run keyword searches. After each
 * step, waitRows polls through Run.until until the list's titles equal what seeded computes from
 * the vehicle table. Taps go through click, which clears OnMyClickListener's last-tap time first,
 * so quick successive taps in a test are not dropped.
 */
package com.example.kagebang_user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.example.kagebang_user.activity.HomeSearchActivity;
import com.example.kagebang_user.activity.NewCarActivity;
import com.example.kagebang_user.activity.OldCarActivity;
import com.example.kagebang_user.activity.SelectCarBrandActivity;
import com.example.kagebang_user.activity.SelectCityActivity;
import com.example.kagebang_user.activity.SelectCityActivity2;
import com.example.kagebang_user.activity.SxuanActivity;
import com.example.kagebang_user.activity.XqBzCxActivity;
import com.example.kagebang_user.fragment.TabFragment2;
import com.example.kagebang_user.fragment.TabFragment2ChildNew;
import com.example.kagebang_user.fragment.TabFragment2ChildOld;
import com.example.kagebang_user.fragment.TabFragment3;
import com.example.kagebang_user.fragment.TabFragment4;
import com.example.lxtool.adapter.base.CommonRvAdapter;
import com.example.lxtool.adapter.base.CommonViewHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * The tabs, browsing cars, keyword search, brand and series, the
 * advanced filter, the city pickers and the migration-standard lookup.
 */
@RunWith(RobolectricTestRunner.class)
public class BrowseTest {

    /** The car tab, opened from the bottom bar. */
    static TabFragment2 carTab(Activity main) throws Exception {
        click(main.findViewById(R.id.tvTab2));
        // Null when no car tab fragment is visible after the tap.
        return shown((FragmentActivity) main, TabFragment2.class);
    }

    /**
     * Returns the first top-level fragment of the type that is visible, or null; isVisible leaves
     * out instances that are added but hidden or detached.
     */
    static <T extends Fragment> T shown(FragmentActivity main, Class<T> type) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.isVisible()) {
                return type.cast(f);
            }
        }
        return null;
    }

    static <T extends Fragment> T child(TabFragment2 tab, Class<T> type) {
        // Waits until a child fragment of the type has created its view, so callers can read its
        // list straight away.
        Run.until(() -> {
            for (Fragment f : tab.getChildFragmentManager().getFragments()) {
                if (type.isInstance(f) && f.getView() != null) {
                    return true;
                }
            }
            return false;
        });
        // After the wait, returns the first child of the type, or null if none is found.
        for (Fragment f : tab.getChildFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        return null;
    }

    /** The titles a list shows, each read from a row view bound by the screen's adapter. */
    static List<String> rows(View root) {
        RecyclerView list = root.findViewById(R.id.rcyList);
        CommonRvAdapter<?> adapter = (CommonRvAdapter<?>) list.getAdapter();
        List<String> out = new ArrayList<>();
        // Every item of the adapter's data is read, not only rows the RecyclerView has laid out;
        // null data gives an empty list.
        for (int i = 0; adapter.getData() != null && i < adapter.getData().size(); i++) {
            out.add(((TextView) row(list, i).findViewById(R.id.tvName)).getText().toString());
        }
        return out;
    }

    static View row(RecyclerView list, int i) {
        CommonRvAdapter<?> adapter = (CommonRvAdapter<?>) list.getAdapter();
        // A fresh holder is created and bound for position i, so the row shows the adapter's
        // current binding without depending on scrolling or layout.
        CommonViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
        adapter.bindViewHolder(holder, i);
        return holder.itemView;
    }

    /** The seeded listed cars of a category that pass the test, in the stand-in's order. */
    static List<String> seeded(String category, Predicate<Map<String, Object>> test) {
        return seeded(category, test, MyEntity.ROWS);
    }

    static List<String> seeded(String category, Predicate<Map<String, Object>> test, int rows) {
        List<String> out = new ArrayList<>();
        for (Map<String, Object> v : Run.backend().table("vehicle")) {
            // Mirrors the app's list: only the given category with added_status "1", kept in table
            // order and capped at rows titles; if ROWS were 10 and 25 rows matched, the first 10
            // titles come back.
            if (category.equals(v.get("category")) && "1".equals(v.get("added_status")) && test.test(v) && out.size() < rows) {
                out.add((String) v.get("vehicle_title"));
            }
        }
        return out;
    }

    static void waitRows(Fragment list, List<String> expected) {
        try {
            // When Run.until gives up with an AssertionError, assertEquals repeats the check so
            // the failure shows the expected and actual lists.
            Run.until(() -> rows(list.getView()).equals(expected));
        } catch (AssertionError e) {
            assertEquals(expected, rows(list.getView()));
        }
    }

    /** A user's tap: OnMyClickListener drops taps within a second of the last one, so that second has passed. */
    static void click(View v) throws Exception {
        Run.forgetLastTap(com.example.kagebang_user.listener.OnMyClickListener.class);
        v.performClick();
    }

    /** The app as the user starts it, location allowed. */
    static Activity launch() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION,
                android.Manifest.permission.ACCESS_COARSE_LOCATION);
        return StartApp.launch();
    }

    /** Clicks the view showing text, or its nearest ancestor that takes clicks. */
    static void tap(View root, String text) throws Exception {
        View v = find(root, text);
        // Walks up from the matching text view to the first view with a click listener, so text
        // inside a clickable row or button reaches that listener.
        while (v != null && !v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        // Reached when no view shows the text or no ancestor takes clicks.
        if (v == null) {
            throw new AssertionError("nothing to click at " + text);
        }
        click(v);
    }

    static View find(View view, String text) {
        // Depth-first, parent before children, returning the first TextView whose whole text
        // equals text; a partial match does not count.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Starts the activity the screen asked for, as the system would. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        // getNextStartedActivity takes the oldest recorded start off the shadow's queue, so each
        // call consumes one intent; with none started, intent is null and the next line throws.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // setup runs the activity through create, start and resume with the intent the caller
        // built, so it sees the caller's extras.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static int intField(Object o, String name) throws Exception {
        // getDeclaredField sees only fields the runtime class itself declares; an inherited field
        // throws NoSuchFieldException.
        java.lang.reflect.Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.getInt(o);
    }

    /** Taps opener until its popup shows (the tab builds each popup once its choices have loaded). */
    static View popup(View opener) {
        // The throttle is cleared on every attempt, otherwise retries within a second would be
        // dropped; polling stops once the latest popup window is showing.
        Run.until(() -> {
            Run.forgetLastTap(com.example.kagebang_user.listener.OnMyClickListener.class);
            opener.performClick();
            PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            return popup != null && popup.isShowing();
        });
        Run.settle();
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    static void search(Activity screen, String text) {
        EditText ed = screen.findViewById(R.id.edSearch);
        ed.setText(text);
        // onEditorAction with IME_ACTION_SEARCH calls the screen's editor-action listener as the
        // keyboard's search key would.
        ed.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    @Test
    public void bottomBarShowsEachTabAndHomeSearchSwitchesToCars() throws Exception {
        FragmentActivity main = (FragmentActivity) launch();
        // the car tab's first load is over before the search asks for its own list
        waitRows(child(carTab(main), TabFragment2ChildOld.class), seeded("1", v -> true));
        // Each tab switch is checked by which fragment is visible afterwards.
        click(main.findViewById(R.id.tvTab3));
        assertTrue(shown(main, TabFragment3.class) != null);
        click(main.findViewById(R.id.tvTab4));
        assertTrue(shown(main, TabFragment4.class) != null);
        click(main.findViewById(R.id.tvTab1));

        click(main.findViewById(R.id.tvSearch));
        HomeSearchActivity search = next(main, HomeSearchActivity.class);
        // A home search finishes the search screen, brings the car tab forward and shows the
        // keyword on its keyword chip.
        search(search, "朗逸");
        assertTrue(search.isFinishing());
        TabFragment2 tab = shown(main, TabFragment2.class);
        assertTrue(tab != null);
        assertEquals("朗逸", ((TextView) tab.getView().findViewById(R.id.guanjianzi_view).findViewById(R.id.tv_name)).getText().toString());
        // Expected rows are the used-car titles that contain the keyword.
        waitRows(child(tab, TabFragment2ChildOld.class), seeded("1", v -> v.get("vehicle_title").toString().contains("朗逸")));
    }

    @Test
    public void carTabListsUsedAndNewCarsAndOpensThem() throws Exception {
        Activity main = launch();
        TabFragment2 tab = carTab(main);
        TabFragment2ChildOld used = child(tab, TabFragment2ChildOld.class);
        waitRows(used, seeded("1", v -> true));
        // pulling the list up asks for the next page
        com.example.lxtool.view.springview.SpringView spring = used.getView().findViewById(R.id.spList);
        // SpringView keeps its refresh listener in a private field; every field of the listener
        // type is read by reflection and its onLoadmore called, as a pull-up would.
        for (java.lang.reflect.Field f : spring.getClass().getDeclaredFields()) {
            if (f.getType() == com.example.lxtool.view.springview.SpringView.OnFreshListener.class) {
                f.setAccessible(true);
                ((com.example.lxtool.view.springview.SpringView.OnFreshListener) f.get(spring)).onLoadmore();
            }
        }
        // Raising the cap to 2 * MyEntity.ROWS expects the first page followed by the second, in
        // table order.
        waitRows(used, seeded("1", v -> true, 2 * MyEntity.ROWS));
        RecyclerView list = used.getView().findViewById(R.id.rcyList);
        View first = row(list, 0);
        // These fixed texts come from the first listed vehicle in the table; changing its seeded
        // price, licence year or mileage changes them.
        assertEquals("8.5万", ((TextView) first.findViewById(R.id.tvPrice)).getText().toString());
        assertEquals("2019年 / 3.2万公里", ((TextView) first.findViewById(R.id.tvContext)).getText().toString());
        click(first.findViewById(R.id.llLayout));
        // The row's tap starts the used-car detail with the vehicle id as a string extra.
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(OldCarActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("101", detail.getStringExtra("vehicleId"));

        // llLayout2 switches to the new-car child, which lists category "0".
        click(tab.getView().findViewById(R.id.llLayout2));
        TabFragment2ChildNew fresh = child(tab, TabFragment2ChildNew.class);
        waitRows(fresh, seeded("0", v -> true));
        click(row(fresh.getView().findViewById(R.id.rcyList), 0).findViewById(R.id.llLayout));
        assertEquals(NewCarActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void sortTypeAndPricePopupsNarrowTheList() throws Exception {
        Activity main = launch();
        TabFragment2 tab = carTab(main);
        TabFragment2ChildOld used = child(tab, TabFragment2ChildOld.class);
        waitRows(used, seeded("1", v -> true));

        // Picking the type in the popup keeps rows with type_id "2"; clicking chexing_view
        // afterwards restores the full list.
        tap(popup(tab.getView().findViewById(R.id.llPx2)), "SUV");
        waitRows(used, seeded("1", v -> "2".equals(v.get("type_id"))));
        click(tab.getView().findViewById(R.id.chexing_view));
        waitRows(used, seeded("1", v -> true));

        View prices = popup(tab.getView().findViewById(R.id.llPx4));
        // An empty minimum, then a minimum above the maximum, must each produce their own toast
        // before a valid range is accepted.
        click(prices.findViewById(R.id.tvPriceQd));
        assertEquals("请填写第一个值", ShadowToast.getTextOfLatestToast());
        ((EditText) prices.findViewById(R.id.edPriceMin)).setText("20");
        ((EditText) prices.findViewById(R.id.edPriceMax)).setText("10");
        click(prices.findViewById(R.id.tvPriceQd));
        assertEquals("请填写正确的范围,第二个值必须大于第一个值", ShadowToast.getTextOfLatestToast());
        ((EditText) prices.findViewById(R.id.edPriceMin)).setText("10");
        ((EditText) prices.findViewById(R.id.edPriceMax)).setText("20");
        click(prices.findViewById(R.id.tvPriceQd));
        // Bounds are inclusive: prices of exactly 10 or 20 stay in.
        Predicate<Map<String, Object>> tenToTwenty = v -> Double.parseDouble((String) v.get("price")) >= 10
                && Double.parseDouble((String) v.get("price")) <= 20;
        waitRows(used, seeded("1", tenToTwenty));

        tap(popup(tab.getView().findViewById(R.id.llPx1)), "价格最高");
        // The expected order is built by hand: used cars priced 10 to 20, highest first; List.sort
        // is stable, so equal prices keep table order, and no ROWS cap applies, unlike seeded.
        List<Map<String, Object>> dear = new ArrayList<>(Run.backend().table("vehicle"));
        dear.sort((a, b) -> Double.compare(Double.parseDouble((String) b.get("price")), Double.parseDouble((String) a.get("price"))));
        List<String> dearFirst = new ArrayList<>();
        for (Map<String, Object> v : dear) {
            if ("1".equals(v.get("category")) && "1".equals(v.get("added_status")) && tenToTwenty.test(v)) {
                dearFirst.add((String) v.get("vehicle_title"));
            }
        }
        waitRows(used, dearFirst);

        // a bound with two decimals is sent to the yuan, so the new car at 11.29万 stays in
        click(tab.getView().findViewById(R.id.llLayout2));
        // The price popup is opened again on the new-car child, since the range applies per list.
        prices = popup(tab.getView().findViewById(R.id.llPx4));
        ((EditText) prices.findViewById(R.id.edPriceMin)).setText("10");
        ((EditText) prices.findViewById(R.id.edPriceMax)).setText("11.29");
        click(prices.findViewById(R.id.tvPriceQd));
        // Only category "0" cars whose price string is "11.29" are expected.
        waitRows(child(tab, TabFragment2ChildNew.class), seeded("0", v -> "11.29".equals(v.get("price"))));
    }

    @Test
    public void brandAndSeriesPickNarrowsTheList() throws Exception {
        Activity main = launch();
        TabFragment2 tab = carTab(main);
        TabFragment2ChildOld used = child(tab, TabFragment2ChildOld.class);
        waitRows(used, seeded("1", v -> true));

        click(tab.getView().findViewById(R.id.llPx3));
        SelectCarBrandActivity brands = next(main, SelectCarBrandActivity.class);
        View root = brands.getWindow().getDecorView();
        // The brand list must have loaded before searching, or the search would run over an empty
        // list.
        Run.until(() -> find(root, "大众") != null);
        search(brands, "宝马");
        // A brand with no match only shows a toast; the empty search that follows brings the full
        // list back before a brand is tapped.
        assertEquals("暂无搜索到内容", ShadowToast.getTextOfLatestToast());
        search(brands, "");
        Run.settle();
        tap(root, "大众");
        // Waiting for a series name inside the latest dialog ensures the series dialog has opened
        // and its choices have loaded.
        Run.until(() -> ShadowDialog.getLatestDialog() != null && find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "朗逸") != null);
        Dialog series = ShadowDialog.getLatestDialog();
        assertTrue(find(series.getWindow().getDecorView(), "帕萨特") != null);
        tap(series.getWindow().getDecorView(), "朗逸");
        // Choosing a series closes the brand picker, filters used cars to series_id "11" and puts
        // the brand on the pinpai chip.
        assertTrue(brands.isFinishing());
        waitRows(used, seeded("1", v -> "11".equals(v.get("series_id"))));
        assertEquals("大众", ((TextView) tab.getView().findViewById(R.id.pinpai_view).findViewById(R.id.tv_name)).getText().toString());
    }

    @Test
    public void advancedFilterPicksLabelEmissionAndAge() throws Exception {
        Activity main = launch();
        TabFragment2 tab = carTab(main);
        TabFragment2ChildOld used = child(tab, TabFragment2ChildOld.class);
        waitRows(used, seeded("1", v -> true));

        click(tab.getView().findViewById(R.id.llPx5));
        SxuanActivity filter = next(main, SxuanActivity.class);
        View root = filter.getWindow().getDecorView();
        // Waits for the labels to load before anything is tapped.
        Run.until(() -> find(root, "准新车") != null);
        // Confirming tvMlQd with its fields empty must only toast.
        click(root.findViewById(R.id.tvMlQd));
        assertEquals("请填写第一个值", ShadowToast.getTextOfLatestToast());
        tap(root, "准新车");
        click(root.findViewById(R.id.llPfbz));
        // The emission picker is confirmed untouched, so the asserted text is its starting choice.
        Dialog picker = ShadowDialog.getLatestDialog();
        tap(picker.getWindow().getDecorView(), "确定");
        assertEquals("国六", ((TextView) root.findViewById(R.id.tvPfbz)).getText().toString());
        // drag the upper thumb of the age bar to its middle: 0 to 7 years
        View bar = root.findViewById(R.id.dh_bar);
        // Touches use the bar's lineHeight as the y coordinate and start at upperCenterX; to is
        // the track's middle, so lineStart 20 and lineEnd 220 give 120.
        int y = intField(bar, "lineHeight");
        int from = intField(bar, "upperCenterX");
        int to = intField(bar, "lineStart") + (intField(bar, "lineEnd") - intField(bar, "lineStart")) / 2;
        // Down, move and up are dispatched in order with rising event times, so the bar treats
        // them as one drag of the upper thumb.
        bar.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, from, y, 0));
        bar.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 10, android.view.MotionEvent.ACTION_MOVE, to, y, 0));
        bar.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 20, android.view.MotionEvent.ACTION_UP, to, y, 0));
        assertEquals("0-7年", ((TextView) root.findViewById(R.id.tv_cl)).getText().toString());
        click(root.findViewById(R.id.tvCk));
        assertTrue(filter.isFinishing());
        // A car passes the emission test only if it has a vehicle_spec row with a matching
        // emission_standard; cars with no spec row are left out.
        Predicate<Map<String, Object>> six = v -> Run.backend().find("vehicle_spec", "vehicle_id", (String) v.get("vehicle_id")) != null
                && "国六".equals(Run.backend().find("vehicle_spec", "vehicle_id", (String) v.get("vehicle_id")).get("emission_standard"));
        // Age is the current year minus licence_year: a car seven years old still counts, eight
        // does not.
        Predicate<Map<String, Object>> young = v -> java.time.Year.now().getValue() - Integer.parseInt((String) v.get("licence_year")) <= 7;
        waitRows(used, seeded("1", six.and(young).and(v -> "准新车".equals(v.get("label_name")))));
        assertEquals("0~7年", ((TextView) tab.getView().findViewById(R.id.chelin_view).findViewById(R.id.tv_name)).getText().toString());
        ViewGroup labels = tab.getView().findViewById(R.id.ll_gaoji_screen);
        // The label pick shows as one item in ll_gaoji_screen; clicking it drops only the label
        // filter.
        assertEquals(1, labels.getChildCount());
        click(labels.getChildAt(0));
        waitRows(used, seeded("1", six.and(young)));
        ViewGroup singles = tab.getView().findViewById(R.id.ll_screen);
        // The first item of ll_screen then drops the emission filter, leaving only the age range,
        // and clicking chelin_view clears that too.
        click(singles.getChildAt(0));
        waitRows(used, seeded("1", young));
        click(tab.getView().findViewById(R.id.chelin_view));
        waitRows(used, seeded("1", v -> true));
    }

    @Test
    public void keywordSearchKeepsHistoryAndRefusesAnEmptyKeyword() throws Exception {
        Activity main = launch();
        TabFragment2 tab = carTab(main);
        TabFragment2ChildOld used = child(tab, TabFragment2ChildOld.class);
        waitRows(used, seeded("1", v -> true));

        click(tab.getView().findViewById(R.id.ivSearch));
        HomeSearchActivity search = next(main, HomeSearchActivity.class);
        // An empty keyword must toast and leave the search screen open.
        search(search, "");
        assertEquals("请输入关键字", ShadowToast.getTextOfLatestToast());
        assertTrue(!search.isFinishing());
        search(search, "雅阁");
        assertTrue(search.isFinishing());
        waitRows(used, seeded("1", v -> v.get("vehicle_title").toString().contains("雅阁")));

        // Clicking the keyword chip clears the keyword and the full list returns.
        click(tab.getView().findViewById(R.id.guanjianzi_view));
        waitRows(used, seeded("1", v -> true));
        click(tab.getView().findViewById(R.id.ivSearch));
        search = next(main, HomeSearchActivity.class);
        // The earlier keyword is offered in the search screen's history; tapping it repeats that
        // search.
        tap(search.getWindow().getDecorView(), "雅阁");
        waitRows(used, seeded("1", v -> v.get("vehicle_title").toString().contains("雅阁")));
    }

    @Test
    public void provinceCityAreaPickerChangesTheList() throws Exception {
        Activity main = launch();
        TabFragment2 tab = carTab(main);
        TabFragment2ChildOld used = child(tab, TabFragment2ChildOld.class);
        waitRows(used, seeded("1", v -> true));

        click(tab.getView().findViewById(R.id.tvAddress));
        // Each level of the picker is a new SelectCityActivity2 started by the previous one, so
        // next is called on the screen that made the start.
        SelectCityActivity2 provinces = next(main, SelectCityActivity2.class);
        Run.until(() -> find(provinces.getWindow().getDecorView(), "四川省") != null);
        tap(provinces.getWindow().getDecorView(), "四川省");
        SelectCityActivity2 cities = next(provinces, SelectCityActivity2.class);
        Run.until(() -> find(cities.getWindow().getDecorView(), "成都市") != null);
        tap(cities.getWindow().getDecorView(), "成都市");
        SelectCityActivity2 areas = next(cities, SelectCityActivity2.class);
        Run.until(() -> find(areas.getWindow().getDecorView(), "武侯区") != null);
        tap(areas.getWindow().getDecorView(), "武侯区");
        // Picking an area finishes all three levels and writes the three names, space-separated,
        // into tvAddress.
        assertTrue(provinces.isFinishing() && cities.isFinishing() && areas.isFinishing());
        assertEquals("四川省 成都市 武侯区", ((TextView) tab.getView().findViewById(R.id.tvAddress)).getText().toString());
        waitRows(used, seeded("1", v -> "510100".equals(v.get("regionCode"))));

        click(tab.getView().findViewById(R.id.tvAddress));
        SelectCityActivity2 again = next(main, SelectCityActivity2.class);
        // The entry tapped at the first level clears the region filter, and the full list returns.
        tap(again.getWindow().getDecorView(), "全国");
        waitRows(used, seeded("1", v -> true));
    }

    @Test
    public void migrationLookupForAPickedCity() throws Exception {
        Activity main = launch();
        TabFragment2ChildOld used = child(carTab(main), TabFragment2ChildOld.class);
        waitRows(used, seeded("1", v -> true));
        click(row(used.getView().findViewById(R.id.rcyList), 0).findViewById(R.id.llLayout));
        OldCarActivity car = next(main, OldCarActivity.class);
        android.webkit.WebView web = car.findViewById(R.id.webCanShu);
        // The shadow WebView runs no page, so onPageStarted is called by hand with the last loaded
        // URL; the bridge registered as "test" then receives the lookup action, which starts
        // XqBzCxActivity.
        shadowOf(web).getWebViewClient().onPageStarted(web, shadowOf(web).getLastLoadedUrl(), null);
        ((OldCarActivity.JS2AndroidUtil) shadowOf(web).getJavascriptInterface("test")).clickAction("queryImmigrationCriteria");
        XqBzCxActivity lookup = next(car, XqBzCxActivity.class);
        View root = lookup.getWindow().getDecorView();

        click(root.findViewById(R.id.tvAddress));
        SelectCityActivity cities = next(lookup, SelectCityActivity.class);
        View list = cities.getWindow().getDecorView();
        // Both the hot-city grid and the full list must load before searching.
        Run.until(() -> find(list.findViewById(R.id.rcyListHot), "上海市") != null && find(list.findViewById(R.id.elList), "北京市") != null);
        search(cities, "");
        assertEquals("请输入关键字", ShadowToast.getTextOfLatestToast());
        search(cities, "上海");
        // Waiting until a city that does not match disappears from the full list shows the search
        // filter has been applied.
        Run.until(() -> find(list.findViewById(R.id.elList), "北京市") == null);
        tap(list.findViewById(R.id.elList), "上海市");
        assertTrue(cities.isFinishing());
        assertEquals("上海市", ((TextView) root.findViewById(R.id.tvAddress)).getText().toString());
        // tvTx starts the lookup for the chosen city; the result block is polled until it becomes
        // visible.
        click(root.findViewById(R.id.tvTx));
        Run.until(() -> root.findViewById(R.id.llResult).getVisibility() == View.VISIBLE);
        assertEquals("暂无结果", ((TextView) root.findViewById(R.id.tvResult)).getText().toString());

        click(root.findViewById(R.id.tvAddress));
        cities = next(lookup, SelectCityActivity.class);
        View hot = cities.findViewById(R.id.rcyListHot);
        Run.until(() -> find(hot, "成都市") != null);
        // A city can also be picked from the hot list; the expected text is the standard column of
        // the migration_standard row with the matching regionCode.
        tap(hot, "成都市");
        click(root.findViewById(R.id.tvTx));
        Run.until(() -> root.findViewById(R.id.llResult).getVisibility() == View.VISIBLE);
        assertEquals(Run.backend().find("migration_standard", "regionCode", "510100").get("standard"),
                ((TextView) root.findViewById(R.id.tvResult)).getText().toString());
    }
}
