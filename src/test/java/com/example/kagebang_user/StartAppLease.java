/*
 * Writes the lease screens as lease_*.png under target/screens. The first three shots, the product
 * list, the company list and the application form, are taken as member 1. Member 4 is then logged
 * in for the order list and the two rent details. Most screens start straight from main with
 * extras such as vehicleId or rentId. Each is shot only once a row, state text or view shows the
 * loaded value.
 */
package com.example.kagebang_user;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.example.kagebang_user.activity.MyZlOrderActivity;
import com.example.kagebang_user.activity.SelectCompanyActivity;
import com.example.kagebang_user.activity.SelectServiceActivity2;
import com.example.kagebang_user.activity.TjzlActivity;
import com.example.kagebang_user.activity.WebActivity2;
import com.example.kagebang_user.activity.ZlDelActivity;
import com.example.kagebang_user.activity.ZlDelActivity2;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * The start command's screens of the lease jobs (33 to 38): target/screens/lease_*.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartAppLease {

    @Test
    public void leaseScreens() throws Exception {
        Activity main = LeaseTest.launchAs("1");
        SelectServiceActivity2 select = LeaseTest.start(main, SelectServiceActivity2.class, "vehicleId", "101", "appointmentTime", "3");
        LeaseTest.row(select.findViewById(R.id.rcyList), 1, R.id.tvName, "金融快租");
        Run.screen(select, "lease_products");

        SelectCompanyActivity company = LeaseTest.start(main, SelectCompanyActivity.class, "vehicleId", "101");
        LeaseTest.row(company.findViewById(R.id.rcyList), 1, R.id.tvDpName, "示例金融租赁");
        Run.screen(company, "lease_companies");

        // The form is filled from select, the product list still open from the first step, with
        // 车贷通 chosen.
        TjzlActivity form = LeaseTest.fillForm(select, "车贷通", false);
        Run.settle();
        Run.screen(form, "lease_application");

        // This login must come after the first three shots, because the orders and rent details
        // below are loaded as member 4.
        LeaseTest.login("4");
        MyZlOrderActivity orders = LeaseTest.leaseOrders(main);
        // Tab index 1 is the second tab, and its first row must read 待放款 before the shot.
        RecyclerView due = LeaseTest.tab(orders, 1);
        LeaseTest.row(due, 0, R.id.tvState, "待放款");
        // let the pager's page scroll finish before the picture
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Run.screen(orders, "lease_orders");

        ZlDelActivity detail = LeaseTest.start(main, ZlDelActivity.class, "rentId", "6001");
        // rentId 6001 is shot once tvState reads 等待您放款, and rentId 6003 once llFk1 becomes
        // visible.
        Run.until(() -> "等待您放款".equals(LeaseTest.text(detail, R.id.tvState)));
        Run.screen(detail, "lease_detail");

        ZlDelActivity2 apply = LeaseTest.start(main, ZlDelActivity2.class, "rentId", "6003");
        Run.until(() -> apply.findViewById(R.id.llFk1).getVisibility() == View.VISIBLE);
        Run.screen(apply, "lease_apply_detail");

        // The page address takes its base from the kagebang.server system property, with a local
        // default, and names rentId 6001. Settle gives the page time to load.
        WebActivity2 sign = LeaseTest.start(main, WebActivity2.class, "url",
                System.getProperty("kagebang.server", "http://127.0.0.1:18080/") + "h5/signatureRentOfSeller?rentId=6001",
                "title", "手写签名");
        Run.settle();
        Run.screen(sign, "lease_signature");
    }
}
