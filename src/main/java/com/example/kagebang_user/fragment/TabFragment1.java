/*
 * Shows the home tab: tapping the city opens the city picker, tapping the search bar opens search
 * for the current region, and a banner shows the adverts loaded for the chosen city. City choices
 * arrive as EventBus events, which store the name and code, update the label and request
 * home/homeInfo again. Each successful response replaces regionCode with the one the server
 * returns and rebuilds the banner from advertList. The fragment registers for events in initUI and
 * unregisters in onDestroy.
 */
package com.example.kagebang_user.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.kagebang_user.R;
import com.example.kagebang_user.activity.AboutUsActivity;
import com.example.kagebang_user.activity.HomeSearchActivity;
import com.example.kagebang_user.activity.SelectCityActivity;
import com.example.kagebang_user.bean.HomeInfoBean;
import com.example.kagebang_user.bean.JsonBean;
import com.example.kagebang_user.bean.event.SelectCityEvent;
import com.example.kagebang_user.bean.event.SelectCityEvent5;
import com.example.kagebang_user.okhttp.HttpUtils;
import com.example.kagebang_user.util.image.ImageShow;
import com.example.kagebang_user.view.banner.Banner;
import com.example.lxtool.util.SharedPreferencesUtil;
import com.example.lxtool.util.StringUtil;
import com.example.lxtool.util.ToastUtil;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页: the city button, the search bar and the advert banner.
 */
public class TabFragment1 extends BaseFragmentGet implements View.OnClickListener {
    private TextView tvCity;
    private TextView tvSearch;
    private Banner banner;
    /**
     * Sent as regionName in each home request; empty until a city is chosen.
     */
    private String cityName = "";
    /**
     * Passed to the search screen and overwritten by every successful home response, so it follows
     * the server rather than the code from the event.
     */
    private String regionCode = "";
    /**
     * Banner clicks index into this list, so it must hold the same items, in the same order, as
     * the images last given to the banner.
     */
    private List<HomeInfoBean.ExtendBean.DataBean.AdvertListBean> advertList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.fragment_tab1;
    }

    @Override
    public void initUI(View view, Bundle savedInstanceState) {
        tvCity = view.findViewById(R.id.tvCity);
        tvSearch = view.findViewById(R.id.tvSearch);
        banner = view.findViewById(R.id.banner);
        tvCity.setOnClickListener(this);
        tvSearch.setOnClickListener(this);
        // The check avoids a second registration, which EventBus rejects with an exception.
        // Registering only after the views are found means the event handlers can always set
        // tvCity.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // This first request goes out with an empty regionName.
        homeInfo();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvCity:
                gotoAct(SelectCityActivity.class);
                break;
            case R.id.tvSearch:
                Bundle bundle = new Bundle();
                bundle.putBoolean("isHome", true);
                // regionCode is still empty if no home response has arrived yet.
                bundle.putString("regionCode", regionCode);
                gotoActBundle(HomeSearchActivity.class, bundle);
                break;
        }
    }

    /**
     * The located city, from SelectCityActivity; the home reloads for it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void selectCityEvent(SelectCityEvent event) {
        selectCity(event.getCity(), event.getRegionCode());
    }

    /**
     * A city picked from SelectCityActivity's lists.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void selectCityEvent5(SelectCityEvent5 event) {
        selectCity(event.getFull_name(), event.getCode());
    }

    /**
     * Both values are stored before homeInfo, so the new request sends the new city.
     */
    private void selectCity(String city, String code) {
        cityName = StringUtil.getString(city);
        regionCode = StringUtil.getString(code);
        tvCity.setText(cityName);
        homeInfo();
    }

    private void homeInfo() {
        List<JsonBean> list = new ArrayList<>();
        list.add(new JsonBean("memberId", "" + SharedPreferencesUtil.getString("memberId", "")));
        list.add(new JsonBean("regionName", cityName));
        HttpUtils.getBaseDataReturn(getContext(), getOkHttp(), "home/homeInfo", list, new HttpUtils.HttpResult() {
            @Override
            public void onSuccess(int statusCode, String content) {
                // A response that arrives after the fragment has left its activity is dropped,
                // because getContext and the views are no longer usable then.
                if (content == null || !isAdded()) return;
                try {
                    JSONObject jsonObject = new JSONObject(content);
                    // Any code other than 200 shows the server's msg; a body without code or msg
                    // throws JSONException, which is only printed.
                    if (jsonObject.getInt("code") == 200) {
                        HomeInfoBean bean = HttpUtils.fromJson(content, HomeInfoBean.class);
                        if (bean != null && bean.getExtend() != null && bean.getExtend().getData() != null) {
                            regionCode = StringUtil.getString(bean.getExtend().getData().getRegionCode());
                            // A null advert list keeps the previous adverts, and the banner is
                            // rebuilt from them anyway.
                            if (bean.getExtend().getData().getAdvertList() != null) {
                                advertList = bean.getExtend().getData().getAdvertList();
                            }
                            showBanner();
                        } else {
                            ToastUtil.show(getContext(), "加载数据失败！");
                        }
                    } else {
                        ToastUtil.show(getContext(), jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                ToastUtil.show(getContext(), StringUtil.getString(error_msg));
            }
        });
    }

    private void showBanner() {
        List<String> imgs = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        for (HomeInfoBean.ExtendBean.DataBean.AdvertListBean advert : advertList) {
            imgs.add(advert.getImageUrl());
            // One empty title per image keeps the title list as long as the image list, while
            // titles stay hidden.
            titles.add("");
        }
        banner.setBannerDefaultImage(R.mipmap.icon_home_bottom);
        banner.setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                // Each path is one of the image URLs placed in imgs.
                ImageShow.showImgTab1((String) path, context, imageView);
            }
        });
        banner.setImages(imgs);
        banner.setBannerAnimation(Transformer.DepthPage);
        banner.setBannerTitles(titles);
        banner.setShowTitle(false);
        banner.isAutoPlay(true);
        banner.setDelayTime(4000);
        banner.start();
        // i is the clicked page's position in imgs, which lines up with advertList.
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int i) {
                // flag 0 opens the advert's detail by its id.
                Bundle bundle = new Bundle();
                bundle.putInt("flag", 0);
                bundle.putString("id", advertList.get(i).getId());
                gotoActBundle(AboutUsActivity.class, bundle);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering stops the bus from holding and calling this destroyed fragment.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
