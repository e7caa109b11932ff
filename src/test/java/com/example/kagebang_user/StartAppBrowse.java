/*
 * Walks the browsing screens through the BrowseTest helpers and captures each one with Run.screen
 * once its data shows: the car tab's used-car list, search, brand picker, filter and province
 * picker, then, from the first car's detail page, the lookup screen, its city picker and a lookup
 * result. Each screen is reached from an earlier one by clicking a view and taking the activity
 * that click started, so the steps must stay in this order.
 */
package com.example.kagebang_user;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import com.example.kagebang_user.activity.HomeSearchActivity;
import com.example.kagebang_user.activity.OldCarActivity;
import com.example.kagebang_user.activity.SelectCarBrandActivity;
import com.example.kagebang_user.activity.SelectCityActivity;
import com.example.kagebang_user.activity.SelectCityActivity2;
import com.example.kagebang_user.activity.SxuanActivity;
import com.example.kagebang_user.activity.XqBzCxActivity;
import com.example.kagebang_user.fragment.TabFragment2;
import com.example.kagebang_user.fragment.TabFragment2ChildOld;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Writes target/screens/*.png of the browsing screens: the car tab, search, brand picker,
 * advanced filter, both city pickers and the migration-standard lookup.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartAppBrowse {

    @Test
    public void browseScreens() throws Exception {
        Activity main = BrowseTest.launch();
        TabFragment2 tab = BrowseTest.carTab(main);
        TabFragment2ChildOld used = BrowseTest.child(tab, TabFragment2ChildOld.class);
        // Waits until the used-car list shows the seeded rows the predicate accepts, which is all
        // of those for "1", before the first capture.
        BrowseTest.waitRows(used, BrowseTest.seeded("1", v -> true));
        Run.settle();
        Run.screen(main, "cars");

        BrowseTest.click(tab.getView().findViewById(R.id.ivSearch));
        HomeSearchActivity search = BrowseTest.next(main, HomeSearchActivity.class);
        // A search is run and the search screen is then opened again, so the captured image is the
        // one shown after a search.
        BrowseTest.search(search, "雅阁");
        BrowseTest.click(tab.getView().findViewById(R.id.ivSearch));
        search = BrowseTest.next(main, HomeSearchActivity.class);
        Run.settle();
        Run.screen(search, "search");

        BrowseTest.click(tab.getView().findViewById(R.id.llPx3));
        SelectCarBrandActivity brands = BrowseTest.next(main, SelectCarBrandActivity.class);
        Run.until(() -> BrowseTest.find(brands.getWindow().getDecorView(), "大众") != null);
        Run.settle();
        Run.screen(brands, "brands");

        BrowseTest.click(tab.getView().findViewById(R.id.llPx5));
        SxuanActivity filter = BrowseTest.next(main, SxuanActivity.class);
        Run.until(() -> BrowseTest.find(filter.getWindow().getDecorView(), "准新车") != null);
        Run.settle();
        Run.screen(filter, "filter");

        BrowseTest.click(tab.getView().findViewById(R.id.tvAddress));
        SelectCityActivity2 provinces = BrowseTest.next(main, SelectCityActivity2.class);
        Run.until(() -> BrowseTest.find(provinces.getWindow().getDecorView(), "四川省") != null);
        Run.settle();
        Run.screen(provinces, "provinces");

        // Row 0's llLayout opens the car detail page, whose parameter WebView carries the bridge
        // used below.
        BrowseTest.click(BrowseTest.row(used.getView().findViewById(R.id.rcyList), 0).findViewById(R.id.llLayout));
        OldCarActivity car = BrowseTest.next(main, OldCarActivity.class);
        android.webkit.WebView web = car.findViewById(R.id.webCanShu);
        // onPageStarted is called by hand so the page's client runs its page-start code before the
        // bridge method is invoked.
        shadowOf(web).getWebViewClient().onPageStarted(web, shadowOf(web).getLastLoadedUrl(), null);
        ((OldCarActivity.JS2AndroidUtil) shadowOf(web).getJavascriptInterface("test")).clickAction("queryImmigrationCriteria");
        XqBzCxActivity lookup = BrowseTest.next(car, XqBzCxActivity.class);
        BrowseTest.click(lookup.findViewById(R.id.tvAddress));
        SelectCityActivity cities = BrowseTest.next(lookup, SelectCityActivity.class);
        // The hot-city list is captured once the city appears; the city is then tapped and tvTx
        // submitted, and llResult must become visible before the last capture.
        View hot = cities.findViewById(R.id.rcyListHot);
        Run.until(() -> BrowseTest.find(hot, "成都市") != null);
        Run.settle();
        Run.screen(cities, "cities");
        BrowseTest.tap(hot, "成都市");
        BrowseTest.click(lookup.findViewById(R.id.tvTx));
        Run.until(() -> lookup.findViewById(R.id.llResult).getVisibility() == View.VISIBLE);
        Run.settle();
        Run.screen(lookup, "migration");
    }
}
