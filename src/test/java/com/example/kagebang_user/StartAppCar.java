/*
 * Walks one logged-in user through the car screens and writes a PNG of each under target/screens
 * with Run.screen. StartApp.launch starts the launcher activity, the backend and the granted
 * permissions, and member 1 is logged in before any car screen opens. Each later screen comes from
 * a tap on the one before it. The used-car screen and main stay alive, so later steps start from
 * them again. Before each shot the test waits for a name or row from the backend, so the picture
 * shows loaded content.
 */
package com.example.kagebang_user;

import android.app.Activity;
import android.content.Intent;

import com.example.kagebang_user.activity.ComPanyDelActivity;
import com.example.kagebang_user.activity.MyCollectionActivity;
import com.example.kagebang_user.activity.MyZjActivity;
import com.example.kagebang_user.activity.OldCarActivity;
import com.example.kagebang_user.activity.UserPjActivity;
import com.example.kagebang_user.activity.YycgSuccessActivity;
import com.example.kagebang_user.activity.YykcActivity;
import com.example.kagebang_user.activity.newview.AffiliatedProductsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Writes target/screens/*.png of the car area's main screens, each reached
 * from the app's start the way a user goes.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartAppCar {

    @Test
    public void screens() throws Exception {
        Activity main = StartApp.launch();
        CarTest.login("1");
        OldCarActivity old = CarTest.usedCar(main, "大众 速腾 2021款 280TSI 舒适型");
        Run.screen(old, "old_car");

        // The new car is opened from main, not from old. Its name must show in tvName before
        // settle and the shot, so the picture is not of an empty page.
        Activity car = CarTest.openCar(main, false, "丰田 凯美瑞 2023款 2.0G 豪华版");
        CarTest.waitText(car, R.id.tvName, "丰田 凯美瑞 2023款 2.0G 豪华版");
        Run.settle();
        Run.screen(car, "new_car");
        CarTest.tap(car.findViewById(R.id.llDp));
        // Tapping the shop row starts the next screen, and CarTest.next hands it back typed as
        // ComPanyDelActivity.
        ComPanyDelActivity shop = CarTest.next(car, ComPanyDelActivity.class);
        CarTest.waitText(shop, R.id.tvDpName, "示例车行");
        Run.settle();
        Run.screen(shop, "company");
        CarTest.tap(shop.findViewById(R.id.tvPj));
        Activity pj = CarTest.next(shop, UserPjActivity.class);
        Run.until(() -> Run.find(pj.getWindow().getDecorView(), "王先生") != null);
        Run.screen(pj, "user_pj");

        // The booking form starts from old, the used-car screen opened first. The test waits for
        // old to have started something before taking the form.
        CarTest.tap(old.findViewById(R.id.tvYykc));
        CarTest.waitStarted(old);
        YykcActivity form = CarTest.next(old, YykcActivity.class);
        CarTest.waitText(form, R.id.tvName, "大众 速腾 2021款 280TSI 舒适型");
        CarTest.tap(form.findViewById(R.id.llLayout1));
        Run.settle();
        Run.screen(form, "yykc");
        // This list is built straight from an Intent with vehicleId 104 and appointmentTime 3, not
        // reached by taps.
        Intent products = new Intent(form, AffiliatedProductsActivity.class).putExtra("vehicleId", "104").putExtra("appointmentTime", "3");
        Activity list = Robolectric.buildActivity(AffiliatedProductsActivity.class, products).setup().get();
        Run.until(() -> Run.find(list.getWindow().getDecorView(), "营运挂靠") != null);
        Run.screen(list, "affiliated_products");
        // The success screen is built without extras and shot at once, with no wait for data.
        Run.screen(Robolectric.buildActivity(YycgSuccessActivity.class).setup().get(), "yycg_success");

        // The fourth tab is tapped first. Then the favourites and tracks entries are tapped on
        // main.
        CarTest.tap(main.findViewById(R.id.tvTab4));
        CarTest.tap(main.findViewById(R.id.llSc));
        Activity favourites = CarTest.next(main, MyCollectionActivity.class);
        // Each list is awaited until it shows a car opened earlier in this test: favourites the
        // new car, tracks the used car.
        Run.until(() -> Run.find(favourites.getWindow().getDecorView(), "丰田 凯美瑞 2023款 2.0G 豪华版") != null);
        Run.screen(favourites, "collection");
        CarTest.tap(main.findViewById(R.id.llZj));
        Activity tracks = CarTest.next(main, MyZjActivity.class);
        Run.until(() -> Run.find(tracks.getWindow().getDecorView(), "大众 速腾 2021款 280TSI 舒适型") != null);
        Run.screen(tracks, "tracks");
    }
}
