package com.example.kagebang_user.activity.newview;

import com.example.kagebang_user.activity.H5Activity;
import com.example.kagebang_user.bean.newevent.ApplyShopWebRefreshEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * 申请开店: the shop application H5 page at url, under title. Leaving it tells the message list to
 * reload, since the application may have changed the shop's state.
 */
public class ApplyShopWebAtivity extends H5Activity {

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().post(new ApplyShopWebRefreshEvent());
    }
}
