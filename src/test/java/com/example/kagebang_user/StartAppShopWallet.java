package com.example.kagebang_user;

import static com.example.kagebang_user.ShopWalletTest.launchAs;
import static com.example.kagebang_user.ShopWalletTest.mineRow;
import static com.example.kagebang_user.ShopWalletTest.open;
import static com.example.kagebang_user.ShopWalletTest.text;
import static com.example.kagebang_user.ShopWalletTest.wallet;

import android.app.Activity;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.example.kagebang_user.activity.AddBrankActivity;
import com.example.kagebang_user.activity.CzActivity;
import com.example.kagebang_user.activity.MyWalletActivity;
import com.example.kagebang_user.activity.SfyzActivity;
import com.example.kagebang_user.activity.TxActivity;
import com.example.kagebang_user.activity.WebActivityShop;
import com.example.kagebang_user.activity.newview.ApplyShopNoPassActivity;
import com.example.kagebang_user.activity.newview.ApplyShopPassActivity;
import com.example.kagebang_user.activity.newview.ImmediatelyOpenedActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Screens of the shop and wallet, as the start command writes them to target/screens.
 * Nothing here changes the stand-in's state.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartAppShopWallet {

    @Test
    public void shopScreens() throws Exception {
        Activity main = launchAs("3");
        mineRow(main, R.id.llDp);
        Run.screen(open(main, ImmediatelyOpenedActivity.class), "shop_apply_intro");

        main = launchAs("1");
        mineRow(main, R.id.llDp);
        ApplyShopPassActivity pass = open(main, ApplyShopPassActivity.class);
        Run.until(() -> text(pass, R.id.tv_explan_2).startsWith("请在"));
        Run.screen(pass, "shop_apply_pass");

        main = launchAs("7002");
        mineRow(main, R.id.llDp);
        Run.screen(open(main, ApplyShopNoPassActivity.class), "shop_apply_nopass");

        main = launchAs("4");
        mineRow(main, R.id.llDp);
        WebActivityShop shop = open(main, WebActivityShop.class);
        Run.until(() -> "示例车行".equals(text(shop, R.id.tvTitle)));
        Run.screen(shop, "shop_mine");
    }

    @Test
    public void walletScreens() throws Exception {
        Activity main = launchAs("1");
        MyWalletActivity wallet = wallet(main);
        Run.settle();
        Run.screen(wallet, "wallet");
        ShopWalletTest.tap(wallet, R.id.tvCz);
        Run.screen(open(wallet, CzActivity.class), "wallet_top_up");
        ShopWalletTest.tap(wallet, R.id.tvTx);
        TxActivity tx = open(wallet, TxActivity.class);
        Run.until(() -> text(tx, R.id.tvPrice).startsWith("余额"));
        Run.screen(tx, "wallet_withdraw");
        ((ViewPager) wallet.findViewById(R.id.vpPage)).setCurrentItem(1, false);
        Run.until(() -> wallet.findViewById(R.id.sl1).getVisibility() == View.VISIBLE);
        Run.settle();
        Run.screen(wallet, "wallet_cards");
        ShopWalletTest.tap(wallet, R.id.llAddBank);
        AddBrankActivity add = open(wallet, AddBrankActivity.class);
        Run.until(() -> text(add, R.id.etName2).equals("张三"));
        Run.screen(add, "wallet_card_add");

        main = launchAs("3");
        MyWalletActivity wallet3 = wallet(main);
        ShopWalletTest.tap(wallet3, R.id.tvTx);
        ShopWalletTest.confirm("去设置");
        Run.screen(open(wallet3, SfyzActivity.class), "wallet_password_verify");
    }
}
