package com.example.kagebang_user;

import android.app.Activity;
import android.content.Intent;

import com.example.kagebang_user.activity.MySellCarActivity;
import com.example.kagebang_user.activity.SellCarActivity;
import com.example.kagebang_user.activity.SellCarDelActivity1;
import com.example.kagebang_user.activity.SellingCarsActivity;
import com.example.kagebang_user.activity.SubSellCarActivity;
import com.example.kagebang_user.activity.UpPriceActivity;
import com.example.kagebang_user.activity.newview.CarEditLabelActivity;
import com.example.kagebang_user.activity.newview.ScjcpzActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Writes target/screens/*.png of the selling screens, each showing what
 * the backend stand-in served.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartAppSale {

    private static Activity open(Class<? extends Activity> screen, String... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
        Run.settle();
        return activity;
    }

    @Test
    public void screens() throws Exception {
        Activity main = SaleTest.sellTab(StartApp.launch());
        Run.settle();
        Run.screen(main, "sale_tab");
        SaleTest.login("4");
        Run.screen(open(SellingCarsActivity.class), "sale_selling_cars");
        Run.screen(open(SubSellCarActivity.class), "sale_submitted");
        MySellCarActivity sales = SaleTest.mySales(main, 0);
        Run.screen(sales, "sale_my_sales");
        SellCarDelActivity1 car = (SellCarDelActivity1) open(SellCarDelActivity1.class, "vehicleId", "5006", "addedStatus", "0");
        Run.screen(car, "sale_listed_car");
        Run.screen(open(UpPriceActivity.class, "vehicleId", "5006"), "sale_up_price");
        SaleTest.menu(car, "编辑标签");
        Activity labels = SaleTest.follow(car, CarEditLabelActivity.class);
        Run.settle();
        Run.screen(labels, "sale_edit_labels");
        Run.screen(open(SellCarActivity.class, "orderId", "5002"), "sale_order");
        Run.screen(open(ScjcpzActivity.class, "orderId", "5002"), "sale_handover_voucher");
    }
}
