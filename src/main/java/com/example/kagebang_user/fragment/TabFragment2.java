/*
 * Drives a car-listing screen with two pages, a row of filter controls, and removable chips that
 * show each active filter. Filter choices come from three drop-down PopupWindows, from launched
 * activities and from EventBus events. They update fields such as typeId, labelIds, drivingForm
 * and the horsepower and age bounds, and each change is posted back onto EventBus as a
 * Select…Event or Tab2…Event carrying the new value. initUI must run first: it registers with
 * EventBus, finds the views, fills the sort and price lists, builds their popups, and starts the
 * vehicle-type request whose success builds the third popup. A network location listener geocodes
 * the device position into dwAddress, and onDestroy undoes the registration, the popups and the
 * location updates.
 */
package com.example.kagebang_user.fragment;

import android.Manifest;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.location.Address;
import android.location.Criteria;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.example.kagebang_user.R;
import com.example.kagebang_user.activity.HomeSearchActivity;
import com.example.kagebang_user.activity.MessageListActivity;
import com.example.kagebang_user.activity.SelectCarBrandActivity;
import com.example.kagebang_user.activity.SelectCityActivity2;
import com.example.kagebang_user.activity.SxuanActivity;
import com.example.kagebang_user.bean.HomeInfoBean;
import com.example.kagebang_user.bean.JsonBean;
import com.example.kagebang_user.bean.PriceBean;
import com.example.kagebang_user.bean.VehicleTypeListBean;
import com.example.kagebang_user.bean.ZnpxBean;
import com.example.kagebang_user.bean.event.Home2UpDataEvent;
import com.example.kagebang_user.bean.event.KcEvent;
import com.example.kagebang_user.bean.event.SelectBrandIdEvent;
import com.example.kagebang_user.bean.event.SelectCityEvent2;
import com.example.kagebang_user.bean.event.SelectCityEvent6;
import com.example.kagebang_user.bean.event.SelectPx1Event;
import com.example.kagebang_user.bean.event.SelectPx2Event;
import com.example.kagebang_user.bean.event.SelectPx4Event;
import com.example.kagebang_user.bean.event.SelectPx5Event;
import com.example.kagebang_user.bean.event.Tab2BrandIdRefershEvent;
import com.example.kagebang_user.bean.event.Tab2ResetEvent;
import com.example.kagebang_user.bean.event.Tab2ScreenRefershEvent;
import com.example.kagebang_user.bean.event.Tab2SearchEvent;
import com.example.kagebang_user.bean.event.Tab2SearchItemEvent;
import com.example.kagebang_user.bean.event.TabFragmentScreenResetEvent;
import com.example.kagebang_user.listener.OnMyClickListener;
import com.example.kagebang_user.okhttp.HttpUtils;
import com.example.lxtool.adapter.base.CommonRvAdapter;
import com.example.lxtool.adapter.base.CommonViewHolder;
import com.example.lxtool.util.SharedPreferencesUtil;
import com.example.lxtool.util.StringUtil;
import com.example.lxtool.util.ToastUtil;
import com.example.lxtool.view.tablayout.SlidingTabLayout;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * getOkHttp, gotoAct, gotoActBundle, showWaitDialog and hideWaitDialog are called unqualified
 * below, so they come from BaseFragmentGet or its parents.
 */
public class TabFragment2 extends BaseFragmentGet {
    private ImageView ivAddress;
    private TextView tvAddress;
    private ImageView ivXjt;
    private LinearLayout llSearch;
    private LinearLayout llLayout1;
    private TextView tvText1;
    private View viewLine1;
    private LinearLayout llLayout2;
    private TextView tvText2;
    private View viewLine2;
    private ImageView ivSearch;
    private ImageView ivXx;
    private View viewXx;
    private LinearLayout llPx1;
    private TextView tvPx1;
    private ImageView ivPx1;
    private LinearLayout llPx2;
    private TextView tvPx2;
    private ImageView ivPx2;
    private LinearLayout llPx3;
    private TextView tvPx3;
    private ImageView ivPx3;
    private LinearLayout llPx4;
    private TextView tvPx4;
    /**
     * Read once in initUI to choose the starting page. selectTab highlights the second header for
     * any non-zero value, but setCurrentItem is only called for 0 or 1.
     */
    public static int tabIndex = 0;
    private TextView tvDwAddress;
    private ImageView ivPx4;
    private LinearLayout llPx5;
    private SlidingTabLayout stlLayout;
    private ViewPager vpPage;
    /**
     * Region code sent to the search screen. It is replaced when SelectCityEvent2 arrives, when
     * tvDwAddress is tapped with a cached code, or when homeInfo resolves the located city.
     */
    private String regionCode = "000000";
    /**
     * The six sort options. SelectPx1Event carries an index into this list, so its order is what
     * subscribers receive, and index 0 is the option that paixu_view restores.
     */
    private List<ZnpxBean> znpxBeans = new ArrayList<>();
    /**
     * Empty until vehicleTypeList succeeds. The list is then replaced by the server's list with a
     * "全部" entry inserted first. The reset handlers uncheck whatever list this field holds at that
     * moment.
     */
    private List<VehicleTypeListBean.ExtendBean.DataBean> cxBeans = new ArrayList<>();
    /**
     * Kept as a field because the footer's confirm button, built separately in findFootViews, has
     * to refresh the preset rows after unchecking them.
     */
    private CommonRvAdapter priceAdapter;
    /**
     * Preset price rows. The first row, "不限", has empty bounds and starts checked, and the others
     * carry min and max as plain number strings.
     */
    private List<PriceBean> priceBeans = new ArrayList<>();
    /**
     * Selected vehicle type id. An empty string means no type filter, which is also the id of the
     * "全部" row.
     */
    private String typeId = "";
    /**
     * Region code of the located city. It is cleared on every new location fix and filled by
     * homeInfo, so an empty value means the current dwAddress has not been resolved yet.
     */
    private String dwRegionCode = "";
    private LocationManager locationManager;
    private LinearLayout ll_screen;
    private TextView tvCxdw;
    private TextView tvReset;
    private View paixu_view, jiage_view, chexing_view, pinpai_view, guanjianzi_view;
    private TextView guanjianzi_name, paixu_name, chexing_name, pinpai_name, jiage_name;
    private ImageView chexing_close, pinpai_close, jiage_close, paixu_close;
    private int chexing_position, pinpai_position, jiage_position;
    /**
     * Advanced filter state, filled from Tab2ScreenRefershEvent, handed to SxuanActivity and
     * cleared by both reset paths. In the int bounds, zero means no bound was chosen.
     */
    private String labelIds;
    private String drivingForm;
    private String fuelTypes;
    private String emissionStandard;
    private int minMaximumHorsepower;
    private int maxMaximumHorsepower;
    private int minAge;
    private int maxAge;
    /**
     * Label entries behind the chips in ll_gaoji_screen. doGongJjView rebuilds labelIds from this
     * list, so it has to stay in step with the chips shown.
     */
    public List<Tab2ScreenRefershEvent.labelBean> mLabelIds = new ArrayList<>();
    private LinearLayout ll_gaoji_screen;
    private View chelin_view;
    private ImageView chelin_close;
    private TextView chelin_name;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_tab2;
    }

    @Override
    public void initUI(View view, Bundle savedInstanceState) {
        // Guards against double registration, because EventBus throws when the same subscriber is
        // registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Views have to be bound before the popup builders and selectTab run, because their
        // listeners and setters write to these fields.
        findViews(view);
        // Title order matches the fragment order below. Page 0 is the first title, which the
        // search button and KcEvent handling rely on.
        String[] mTitles = {"全部", "交易中"};

        //ViewPager加载fragment
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(new TabFragment2ChildOld());
        fragments.add(new TabFragment2ChildNew());
        stlLayout.setViewPager(vpPage, mTitles, getChildFragmentManager(), fragments);

        //init智能排序数据
        znpxBeans.clear();
        znpxBeans.add(new ZnpxBean("智能排序"));
        znpxBeans.add(new ZnpxBean("最新上架"));
        znpxBeans.add(new ZnpxBean("价格最低"));
        znpxBeans.add(new ZnpxBean("价格最高"));
        znpxBeans.add(new ZnpxBean("车龄最短"));
        znpxBeans.add(new ZnpxBean("里程最少"));
        // The adapter receives this same list object, so toggling check flags on znpxBeans later
        // changes what the popup draws.
        initPx1();

        //init价格数据
        priceBeans.clear();
        // The four-argument constructor marks this row as checked when the popup is first shown.
        priceBeans.add(new PriceBean("", "", "不限", true));
        priceBeans.add(new PriceBean("0", "100000", "10万以下"));
        priceBeans.add(new PriceBean("100000", "200000", "10-20万"));
        priceBeans.add(new PriceBean("200000", "300000", "20-30万"));
        priceBeans.add(new PriceBean("300000", "400000", "30-40万"));
        priceBeans.add(new PriceBean("400000", "500000", "40-50万"));
        // The two literals concatenate to the string "800000000", which is posted as the max when
        // this last row is chosen.
        priceBeans.add(new PriceBean("500000", "80000" + "0000", "50万以上"));
        // Builds the price popup and its footer. This also assigns edPriceMin and edPriceMax,
        // which the jiage_view handler null-checks because they only exist after this call.
        initPx4();

        // The request is asynchronous, so cxPopupWindow stays null until it succeeds. llPx2's
        // click handler checks for that.
        vehicleTypeList();

        // 获取位置管理服务
        locationManager = (LocationManager) getContext().getSystemService(Context.LOCATION_SERVICE);
        // 获取可用的位置提供器
        List<String> providers = locationManager.getProviders(true);
        for (String string : providers) {
            System.out.println(string);
        }
        Criteria criteria = new Criteria();
        criteria.setAltitudeRequired(true);// 显示海拔
        locationManager.getBestProvider(criteria, false);
        // One listener instance is kept so that onDestroy can pass the same object to
        // removeUpdates.
        if (myLocationListener == null) {
            myLocationListener = new MyLocationListener();
        }
        // When permission is granted, the network provider is asked for updates at most every
        // 200000 ms or 200000 m. When it is refused, a long toast asks the user to enable
        // location.
        AndPermission.with(getContext())
                .permission(Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION)
                .onGranted(new Action() {
                    @Override
                    public void onAction(List<String> permissions) {
                        // 设置监听器，自动更新的最小时间为间隔N秒(1000为1秒)或最小位移变化超过N米
                        locationManager.requestLocationUpdates("network", 200000, 200000, myLocationListener);
                    }
                }).onDenied(new Action() {
            @Override
            public void onAction(List<String> permissions) {
                Toast.makeText(getContext(), "请开启定位权限", Toast.LENGTH_LONG).show();
            }
        }).start();


        // Syncs the header highlight and the page with the static tabIndex left by earlier code.
        selectTab(tabIndex);
        if (tabIndex < 2) {
            vpPage.setCurrentItem(tabIndex);
        }
    }

    /**
     * Binds every view and attaches all click handlers, including those of the filter chips, which
     * each start hidden. Each chip handler clears only its own filter and posts the matching
     * event.
     */
    private void findViews(View view) {
        ivAddress = (ImageView) view.findViewById(R.id.ivAddress);
        tvAddress = (TextView) view.findViewById(R.id.tvAddress);
        ivXjt = (ImageView) view.findViewById(R.id.ivXjt);
        llSearch = (LinearLayout) view.findViewById(R.id.llSearch);
        llLayout1 = (LinearLayout) view.findViewById(R.id.llLayout1);
        tvText1 = (TextView) view.findViewById(R.id.tvText1);
        viewLine1 = (View) view.findViewById(R.id.viewLine1);
        llLayout2 = (LinearLayout) view.findViewById(R.id.llLayout2);
        tvText2 = (TextView) view.findViewById(R.id.tvText2);
        viewLine2 = (View) view.findViewById(R.id.viewLine2);
        ivSearch = (ImageView) view.findViewById(R.id.ivSearch);
        ivXx = (ImageView) view.findViewById(R.id.ivXx);
        viewXx = (View) view.findViewById(R.id.viewXx);
        llPx1 = (LinearLayout) view.findViewById(R.id.llPx1);
        tvPx1 = (TextView) view.findViewById(R.id.tvPx1);
        ivPx1 = (ImageView) view.findViewById(R.id.ivPx1);
        llPx2 = (LinearLayout) view.findViewById(R.id.llPx2);
        tvPx2 = (TextView) view.findViewById(R.id.tvPx2);
        ivPx2 = (ImageView) view.findViewById(R.id.ivPx2);
        llPx3 = (LinearLayout) view.findViewById(R.id.llPx3);
        tvPx3 = (TextView) view.findViewById(R.id.tvPx3);
        ivPx3 = (ImageView) view.findViewById(R.id.ivPx3);
        llPx4 = (LinearLayout) view.findViewById(R.id.llPx4);
        tvPx4 = (TextView) view.findViewById(R.id.tvPx4);
        tvDwAddress = (TextView) view.findViewById(R.id.tvDwAddress);
        tvCxdw = (TextView) view.findViewById(R.id.tvCxdw);
        ivPx4 = (ImageView) view.findViewById(R.id.ivPx4);
        llPx5 = (LinearLayout) view.findViewById(R.id.llPx5);
        stlLayout = (SlidingTabLayout) view.findViewById(R.id.stlLayout);
        vpPage = (ViewPager) view.findViewById(R.id.vpPage);

        ivXx.setOnClickListener(new OnMyClickListener() {
            @Override
            public void onMyClickClick(View v) {
                gotoAct(MessageListActivity.class);
            }
        });

        // Header taps set the highlight and the page, then post Home2UpDataEvent. Swiping only
        // updates the highlight through onPageSelected and posts nothing.
        llLayout1.setOnClickListener(new OnMyClickListener() {
            @Override
            public void onMyClickClick(View v) {
                selectTab(0);
                vpPage.setCurrentItem(0);
                EventBus.getDefault().post(new Home2UpDataEvent());
            }
        });
        llLayout2.setOnClickListener(new OnMyClickListener() {
            @Override
            public void onMyClickClick(View v) {
                selectTab(1);
                vpPage.setCurrentItem(1);
                EventBus.getDefault().post(new Home2UpDataEvent());
            }
        });
        vpPage.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the header highlight in step when the user swipes between pages.
                selectTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        ivSearch.setOnClickListener(new OnMyClickListener() {
            @Override
            public void onMyClickClick(View v) {
                // category is "1" when the first page is showing and "0" otherwise. The current
                // regionCode is passed along.
                Bundle bundle = new Bundle();
                bundle.putString("regionCode", regionCode);
                if (vpPage.getCurrentItem() == 0)
                    bundle.putString("category", "1");
                else
                    bundle.putString("category", "0");
                gotoActBundle(HomeSearchActivity.class, bundle);
            }
        });

        llPx1.setOnClickListener(new OnMyClickListener() {
            @Override
            public void onMyClickClick(View v) {
                // The arrow is swapped and the label tinted while the popup is open. The popup's
                // dismiss listener restores both, however it closes.
                ivPx1.setImageResource(R.mipmap.ico_sjt);
                tvPx1.setTextColor(Color.parseColor("#ff2f89ff"));
                if (znpxPopupWindow != null)
                    znpxPopupWindow.showAsDropDown(llPx1, 0, 0);
            }
        });
        llPx2.setOnClickListener(new OnMyClickListener() {
            @Override
            public void onMyClickClick(View v) {
                ivPx2.setImageResource(R.mipmap.ico_sjt);
                tvPx2.setTextColor(Color.parseColor("#ff2f89ff"));
                // cxPopupWindow is only built after vehicle types load, so a tap before then does
                // nothing.
                if (cxPopupWindow != null)
                    cxPopupWindow.showAsDropDown(llPx2, 0, 0);
            }
        });
        llPx3.setOnClickListener(new OnMyClickListener() {
            @Override
            public void onMyClickClick(View v) {
                Bundle bundle = new Bundle();
                // The brand picker is started with the current typeId. A chosen brand comes back
                // through Tab2BrandIdRefershEvent.
                bundle.putString("typeId", typeId);
                gotoActBundle(SelectCarBrandActivity.class, bundle);
            }
        });
        llPx4.setOnClickListener(new OnMyClickListener() {
            @Override
            public void onMyClickClick(View v) {
                ivPx4.setImageResource(R.mipmap.ico_sjt);
                tvPx4.setTextColor(Color.parseColor("#ff2f89ff"));
                if (jgPopupWindow != null)
                    jgPopupWindow.showAsDropDown(llPx4, 0, 0);
            }
        });

        llPx5.setOnClickListener(new OnMyClickListener() {
            @Override
            public void onMyClickClick(View v) {
                // Passes the whole advanced filter state so SxuanActivity can start from the
                // current selection. Null strings are passed as they are when nothing has been set
                // yet.
                Bundle bundle = new Bundle();
                bundle.putString("labelIds", labelIds);
                bundle.putString("drivingForm", drivingForm);
                bundle.putString("fuelTypes", fuelTypes);
                bundle.putString("emissionStandard", emissionStandard);
                bundle.putInt("minMaximumHorsepower", minMaximumHorsepower);
                bundle.putInt("maxMaximumHorsepower", maxMaximumHorsepower);
                bundle.putSerializable("mLabelIds", (Serializable) mLabelIds);
                bundle.putInt("minAge", minAge);
                bundle.putInt("maxAge", maxAge);
                gotoActBundle(SxuanActivity.class, bundle);
            }
        });
        tvAddress.setOnClickListener(new OnMyClickListener() {
            @Override
            public void onMyClickClick(View v) {
                Bundle bundle = new Bundle();
                // The city picker is started with type 1. The selection is applied in
                // selectCityEvent2.
                bundle.putInt("type", 1);
                gotoActBundle(SelectCityActivity2.class, bundle);
            }
        });
        tvCxdw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Repeats the permission check and update request from initUI, so the user can
                // retry location after refusing it.
                AndPermission.with(getContext())
                        .permission(Manifest.permission.ACCESS_FINE_LOCATION,
                                Manifest.permission.ACCESS_COARSE_LOCATION)
                        .onGranted(new Action() {
                            @Override
                            public void onAction(List<String> permissions) {
                                // 设置监听器，自动更新的最小时间为间隔N秒(1000为1秒)或最小位移变化超过N米
                                locationManager.requestLocationUpdates("network", 200000, 200000, myLocationListener);
                            }
                        }).onDenied(new Action() {
                    @Override
                    public void onAction(List<String> permissions) {
                        Toast.makeText(getContext(), "请开启定位权限", Toast.LENGTH_LONG).show();
                    }
                }).start();
            }
        });
        tvDwAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dwRegionCode is cleared on each new fix. The first tap after a fix resolves the
                // city through homeInfo, and later taps reuse the cached code and post
                // SelectCityEvent6 directly.
                if (StringUtil.isEmpty(dwRegionCode)) {
                    homeInfo();
                } else {
                    regionCode = dwRegionCode;
                    EventBus.getDefault().post(new SelectCityEvent6(regionCode));
                    tvAddress.setText(StringUtil.getString(dwAddress));
                }
            }
        });

        // ll_screen holds the attribute chips tagged 0 to 3. ll_gaoji_screen holds the label chips
        // tagged with label ids. Both are emptied and rebuilt in kcEvent2(Tab2ScreenRefershEvent).
        ll_screen = (LinearLayout) view.findViewById(R.id.ll_screen);
        ll_gaoji_screen = (LinearLayout) view.findViewById(R.id.ll_gaoji_screen);
        tvReset = view.findViewById(R.id.tvReset);
        tvReset.setOnClickListener(new OnMyClickListener() {
            @Override
            public void onMyClickClick(View v) {
                // Full reset. Tab2ResetEvent is posted first, then every local selection, chip and
                // advanced field is cleared. The price popup's custom inputs keep their text.
                EventBus.getDefault().post(new Tab2ResetEvent());
                typeId = "";
                for (int i = 0; i < cxBeans.size(); i++) {
                    cxBeans.get(i).setCheck(false);
                }
                chexing_view.setVisibility(View.GONE);
                pinpai_view.setVisibility(View.GONE);
                for (int i = 0; i < priceBeans.size(); i++) {
                    priceBeans.get(i).setCheck(false);
                }
                jiage_view.setVisibility(View.GONE);
                if (mLabelIds != null) {
                    mLabelIds.clear();
                }
                ll_gaoji_screen.removeAllViews();
                ll_screen.removeAllViews();
                //重置高级筛选
                labelIds = "";
                drivingForm = "";
                fuelTypes = "";
                emissionStandard = "";
                minMaximumHorsepower = 0;
                maxMaximumHorsepower = 0;
                minAge = 0;
                maxAge = 0;
                if (mLabelIds != null) {
                    mLabelIds.clear();
                }
                if (znpxBeans == null)
                    return;
                for (int i = 0; i < znpxBeans.size(); i++) {
                    znpxBeans.get(i).setCheck(false);
                }
                if (paixu_view != null) {
                    paixu_view.setVisibility(View.GONE);
                }
                // Restores the first sort option's label. No sort option is left checked in the
                // list.
                tvPx1.setText("智能排序");
                guanjianzi_view.setVisibility(View.GONE);
                if (chelin_view != null) {
                    chelin_view.setVisibility(View.GONE);
                }
            }
        });
        // Every chip is an included layout with tv_name and iv_colse. A tap anywhere on the chip
        // removes that filter.
        paixu_view = view.findViewById(R.id.paixu_view);
        paixu_name = (TextView) paixu_view.findViewById(R.id.tv_name);
        paixu_view.setVisibility(View.GONE);
        paixu_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                paixu_view.setVisibility(View.GONE);
                // The chip is hidden before this guard, so even with an empty list the tap still
                // hides it.
                if (znpxBeans == null || znpxBeans.size() == 0)
                    return;
                // Posting index 0 reverts to the first sort option, which is then marked checked
                // so the popup shows it highlighted.
                EventBus.getDefault().post(new SelectPx1Event(0));
                for (int i = 0; i < znpxBeans.size(); i++) {
                    znpxBeans.get(i).setCheck(false);
                }
                znpxBeans.get(0).setCheck(true);
                tvPx1.setText("" + znpxBeans.get(0).getName());
                paixu_name.setText("" + znpxBeans.get(0).getName());
            }
        });
        chexing_view = view.findViewById(R.id.chexing_view);
        chexing_name = (TextView) chexing_view.findViewById(R.id.tv_name);
        chexing_close = (ImageView) chexing_view.findViewById(R.id.iv_colse);
        chexing_view.setOnClickListener(new OnMyClickListener() {
            @Override
            public void onMyClickClick(View v) {
                // An empty typeId in SelectPx2Event removes the vehicle type filter. Every row,
                // including "全部", is unchecked.
                typeId = "";
                EventBus.getDefault().post(new SelectPx2Event(typeId));
                for (int i = 0; i < cxBeans.size(); i++) {
                    cxBeans.get(i).setCheck(false);
                }
                chexing_view.setVisibility(View.GONE);
            }
        });
        guanjianzi_view = view.findViewById(R.id.guanjianzi_view);
        guanjianzi_name = (TextView) guanjianzi_view.findViewById(R.id.tv_name);
        guanjianzi_view.setVisibility(View.GONE);
        guanjianzi_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                guanjianzi_view.setVisibility(View.GONE);
                // An empty search string is posted to clear the keyword filter.
                EventBus.getDefault().post(new Tab2SearchItemEvent(""));
            }
        });
        pinpai_view = view.findViewById(R.id.pinpai_view);
        pinpai_name = (TextView) pinpai_view.findViewById(R.id.tv_name);
        pinpai_close = (ImageView) pinpai_view.findViewById(R.id.iv_colse);
        pinpai_view.setOnClickListener(new OnMyClickListener() {
            @Override
            public void onMyClickClick(View v) {
                // An empty brand id clears the brand filter. pinpai_view becomes visible again
                // only through Tab2BrandIdRefershEvent.
                EventBus.getDefault().post(new SelectBrandIdEvent(""));
                pinpai_view.setVisibility(View.GONE);
            }
        });
        jiage_view = view.findViewById(R.id.jiage_view);
        jiage_name = (TextView) jiage_view.findViewById(R.id.tv_name);
        jiage_close = (ImageView) jiage_view.findViewById(R.id.iv_colse);
        jiage_view.setOnClickListener(new OnMyClickListener() {
            @Override
            public void onMyClickClick(View v) {
                // Posts empty bounds and unchecks every preset row, including "不限". The custom
                // inputs are cleared only if initPx4 has already created them.
                EventBus.getDefault().post(new SelectPx4Event("", ""));
                for (int i = 0; i < priceBeans.size(); i++) {
                    priceBeans.get(i).setCheck(false);
                }
                jiage_view.setVisibility(View.GONE);
                if (edPriceMin != null) {
                    edPriceMin.setText("");
                }
                if (edPriceMax != null) {
                    edPriceMax.setText("");
                }
            }
        });

        //车龄
        chelin_view = view.findViewById(R.id.chelin_view);
        chelin_name = (TextView) chelin_view.findViewById(R.id.tv_name);
        chelin_close = (ImageView) chelin_view.findViewById(R.id.iv_colse);
        // Clears only the age bounds and reposts the other advanced values unchanged, so the other
        // advanced filters stay in place.
        chelin_view.setOnClickListener(v -> {
            minAge = 0;
            maxAge = 0;
            chelin_view.setVisibility(View.GONE);
            EventBus.getDefault().post(new SelectPx5Event(labelIds,
                    drivingForm, fuelTypes, emissionStandard, minMaximumHorsepower, maxMaximumHorsepower, minAge, maxAge));
        });
        chelin_view.setVisibility(View.GONE);


        // Every chip starts hidden. Each one is shown only by the handler for its own kind of
        // selection.
        chexing_view.setVisibility(View.GONE);
        pinpai_view.setVisibility(View.GONE);
        jiage_view.setVisibility(View.GONE);
    }

    /**
     * Sort popup. It is created in initPx1, nulled in onDestroy, and shown under llPx1.
     */
    private PopupWindow znpxPopupWindow;

    /**
     * Builds the sort popup. A row tap posts the row index, makes that row the only checked one,
     * closes the popup and shows the chosen name on tvPx1 and in paixu_view.
     */
    private void initPx1() {
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.layout_city, null, false);
        RecyclerView rcyList = contentView.findViewById(R.id.rcyList);

        final CommonRvAdapter<ZnpxBean> adapter = new CommonRvAdapter<ZnpxBean>(R.layout.item_city) {
            @Override
            protected void convert(CommonViewHolder holder, ZnpxBean bean, final int position) {
                TextView tvName = holder.getView(R.id.tvName);
                holder.setText(R.id.tvName, bean.getName());
                tvName.setTextColor(Color.parseColor(bean.isCheck() ? "#ff2f89ff" : "#ff545962"));
                holder.getView(R.id.llLayout).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // position is captured when the row is bound. znpxBeans does not change
                        // after initUI, so the index always matches the list.
                        EventBus.getDefault().post(new SelectPx1Event(position));
                        for (int i = 0; i < znpxBeans.size(); i++) {
                            znpxBeans.get(i).setCheck(false);
                        }
                        znpxBeans.get(position).setCheck(true);
                        // Redraws every row so that only the newly checked one shows the highlight
                        // colour.
                        notifyDataSetChanged();
                        znpxPopupWindow.dismiss();
                        tvPx1.setText("" + znpxBeans.get(position).getName());
                        paixu_view.setVisibility(View.VISIBLE);
                        paixu_name.setText("" + znpxBeans.get(position).getName());

                    }
                });
            }
        };
        rcyList.setLayoutManager(new LinearLayoutManager(getContext()));
        rcyList.setAdapter(adapter);
        adapter.setNewData(znpxBeans);
        //设置contentView
        znpxPopupWindow = new PopupWindow(contentView, RadioGroup.LayoutParams.MATCH_PARENT, RadioGroup.LayoutParams.WRAP_CONTENT, true);
        znpxPopupWindow.setTouchable(true);
        znpxPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT)); //设置PopupWindow弹出窗体的背景
        // Restores the arrow and the label colour however the popup closes, whether by a row tap
        // or an outside touch.
        znpxPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                ivPx1.setImageResource(R.mipmap.ico_xjt);
                tvPx1.setTextColor(Color.parseColor("#ff2e3742"));
            }
        });
    }

    private PopupWindow cxPopupWindow;

    /**
     * Called from vehicleTypeList each time it succeeds, after cxBeans has been replaced, so the
     * adapter is bound to the server list with "全部" first.
     */
    private void initPx2() {
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.layout_city, null, false);
        RecyclerView rcyList = contentView.findViewById(R.id.rcyList);
        final CommonRvAdapter<VehicleTypeListBean.ExtendBean.DataBean> adapter = new CommonRvAdapter<VehicleTypeListBean.ExtendBean.DataBean>(R.layout.item_city_new) {
            @Override
            protected void convert(CommonViewHolder holder, VehicleTypeListBean.ExtendBean.DataBean bean, final int position) {
                TextView tvName = holder.getView(R.id.tvName);
                holder.setText(R.id.tvName, bean.getType_name());
                tvName.setTextColor(Color.parseColor(bean.isCheck() ? "#ff2f89ff" : "#ff545962"));

                holder.getView(R.id.llLayout).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The typeId field is set before posting, so llPx3 and the reset handlers
                        // see the same value. Choosing "全部" gives an empty id.
                        typeId = cxBeans.get(position).getType_id();
                        EventBus.getDefault().post(new SelectPx2Event(cxBeans.get(position).getType_id()));
                        for (int i = 0; i < cxBeans.size(); i++) {
                            cxBeans.get(i).setCheck(false);
                        }
                        cxBeans.get(position).setCheck(true);
                        notifyDataSetChanged();
                        cxPopupWindow.dismiss();
                        // A real type shows the chip with the type name. "全部", whose id is empty,
                        // hides it instead.
                        if (typeId != null && !"".equals(typeId)) {
                            chexing_view.setVisibility(View.VISIBLE);
                            chexing_name.setText(cxBeans.get(position).getType_name());
                        } else {
                            chexing_view.setVisibility(View.GONE);
                        }
                    }
                });
            }
        };
        rcyList.setLayoutManager(new LinearLayoutManager(getContext()));
        rcyList.setAdapter(adapter);
        adapter.setNewData(cxBeans);

        //设置contentView
        cxPopupWindow = new PopupWindow(contentView, RadioGroup.LayoutParams.MATCH_PARENT, RadioGroup.LayoutParams.WRAP_CONTENT, true);
        cxPopupWindow.setTouchable(true);
        cxPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT)); //设置PopupWindow弹出窗体的背景

        cxPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                ivPx2.setImageResource(R.mipmap.ico_xjt);
                tvPx2.setTextColor(Color.parseColor("#ff2e3742"));
            }
        });
    }

    private PopupWindow jgPopupWindow;

    /**
     * Builds the price popup as a three-column grid of presets. Below them sits a footer for a
     * custom range in 万, and both paths show the result in jiage_view.
     */
    private void initPx4() {
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.layout_city, null, false);
        RecyclerView rcyList = contentView.findViewById(R.id.rcyList);

        priceAdapter = new CommonRvAdapter<PriceBean>(R.layout.item_price) {
            @Override
            protected void convert(CommonViewHolder holder, PriceBean bean, final int position) {
                TextView tvName = holder.getView(R.id.tvName);
                holder.setText(R.id.tvName, bean.getName());
                tvName.setTextColor(Color.parseColor(bean.isCheck() ? "#ff2f89ff" : "#ff2e3742"));
                holder.getView(R.id.llLayout).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Posts the row's own bounds. For example, "10-20万" sends "100000" and
                        // "200000", and "不限" sends two empty strings.
                        EventBus.getDefault().post(new SelectPx4Event(bean.getMin() + "", bean.getMax() + ""));
                        for (int i = 0; i < priceBeans.size(); i++) {
                            priceBeans.get(i).setCheck(false);
                        }
                        priceBeans.get(position).setCheck(true);
                        notifyDataSetChanged();
                        // The custom inputs are emptied so that a preset and a custom range are
                        // never shown together.
                        edPriceMin.setText("");
                        edPriceMax.setText("");
                        jgPopupWindow.dismiss();
                        // Holds the last preset bounds as strings. The custom-range path does not
                        // update these.
                        min = bean.getMin() + "";
                        max = bean.getMax() + "";
                        // The chip is shown for every preset, including "不限", and carries the
                        // row's display name.
                        jiage_view.setVisibility(View.VISIBLE);
                        jiage_name.setText(bean.getName());
                    }
                });
            }
        };
        // The footer has to be inflated and its views bound before any row can be tapped, because
        // the row handler writes to edPriceMin and edPriceMax.
        RelativeLayout footView = (RelativeLayout) LayoutInflater.from(getContext()).inflate(R.layout.item_price_foot, null);
        findFootViews(footView);
        priceAdapter.addFooterView(footView);

        rcyList.setLayoutManager(new GridLayoutManager(getContext(), 3));
        rcyList.setAdapter(priceAdapter);
        priceAdapter.setNewData(priceBeans);
        //设置contentView
        jgPopupWindow = new PopupWindow(contentView, RadioGroup.LayoutParams.MATCH_PARENT, RadioGroup.LayoutParams.WRAP_CONTENT, true);
        jgPopupWindow.setTouchable(true);
        jgPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT)); //设置PopupWindow弹出窗体的背景
        jgPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                ivPx4.setImageResource(R.mipmap.ico_xjt);
                tvPx4.setTextColor(Color.parseColor("#ff2e3742"));
            }
        });
    }

    /**
     * Views and values of the custom-range footer in the price popup.
     */
    private TextView tvPriceQd;
    private EditText edPriceMin, edPriceMax;
    private String min, max;

    /**
     * Binds the custom-range footer. Confirm requires both fields to be non-empty and the first
     * not greater than the second before it posts the range.
     */
    private void findFootViews(View footView) {
        edPriceMin = (EditText) footView.findViewById(R.id.edPriceMin);
        edPriceMax = (EditText) footView.findViewById(R.id.edPriceMax);
        edPriceMin.setFilters(new InputFilter[]{lengthFilter});//限制小数点后两位
        edPriceMax.setFilters(new InputFilter[]{lengthFilter});//限制小数点后两位
        tvPriceQd = (TextView) footView.findViewById(R.id.tvPriceQd);
        tvPriceQd.setOnClickListener(new OnMyClickListener() {
            @Override
            public void onMyClickClick(View v) {
                // The empty checks come first because Double.parseDouble throws
                // NumberFormatException on an empty string.
                if (StringUtil.isEmpty(edPriceMin.getText().toString())) {
                    ToastUtil.show(getContext(), "请填写第一个值");
                    return;
                } else if (StringUtil.isEmpty(edPriceMax.getText().toString())) {
                    ToastUtil.show(getContext(), "请填写第二个值");
                    return;
                }

                double v1 = Double.parseDouble(edPriceMin.getText().toString());
                double v2 = Double.parseDouble(edPriceMax.getText().toString());
                // Only a larger first value is rejected. Equal values such as 5 and 5 pass.
                if (v1 > v2) {
                    ToastUtil.show(getContext(), "请填写正确的范围,第二个值必须大于第一个值");
                } else {
                    // Input is in 万, converted to yuan by ×10000 and rounded to the nearest yuan.
                    // For example, "12.5" becomes 125000 and "0.01" becomes 100.
                    EventBus.getDefault().post(new SelectPx4Event(Math.round(v1 * (10000)) + "", Math.round(v2 * (10000)) + ""));
                    // A custom range replaces any preset, so every preset row is unchecked and
                    // redrawn.
                    for (int i = 0; i < priceBeans.size(); i++) {
                        priceBeans.get(i).setCheck(false);
                    }
                    priceAdapter.notifyDataSetChanged();
                    jgPopupWindow.dismiss();
                    jiage_view.setVisibility(View.VISIBLE);
                    // The chip shows the raw input with the unit appended. For example, 12.5 and
                    // 20 show as "12.5-20万".
                    jiage_name.setText(edPriceMin.getText().toString() + "-" + edPriceMax.getText().toString() + "万");
                }
            }
        });
    }

    /**
     * 设置输入筛选，小数点后两位
     */
    private InputFilter lengthFilter = new InputFilter() {

        // Each edit is checked against the current text. Returning "" refuses the change and
        // returning null keeps it. Both price inputs use this filter.
        @Override
        public CharSequence filter(CharSequence source, int start, int end,
                                   Spanned dest, int dstart, int dend) {

            // 以小数点开头时补0
            if (dest.length() == 0 && source.equals(".")) {
                // A dot typed into an empty field is turned into "0.", so the value never starts
                // with a bare dot.
                return "0.";
            }

            if (dest.toString().contains(".")) {
                // Splits on a literal dot. "12." yields one part, so digits can still follow it,
                // while "12.3" yields "12" and "3".
                String[] split = dest.toString().split("\\.");
                if (split.length > 1) {
                    String s = split[1];
                    // With two decimals present, edits close to the end are refused. In "12.34", a
                    // cursor after the dot gives 5-3=2 and is refused, while a cursor at 2, before
                    // the dot, gives 3 and is accepted.
                    if (s.length() == 2 && dest.length() - dstart < 3) {
                        return "";
                    }
                }
            } else {
                if (source.equals(".")) {
                    // A dot is refused if more than two characters would follow it. In "123", a
                    // dot at position 0 leaves 3 and is refused, while at position 1 it gives
                    // "1.23".
                    if (dest.length() - dend > 2) {
                        return "";
                    }
                } else {
                    // Without a dot, text of length three refuses any further non-dot input, so
                    // the integer part stays at three digits until a dot is typed. A deletion has
                    // empty source, so returning "" still lets it through.
                    if (dest.toString().length() == 3) {
                        return "";
                    }
                }
            }
            return null;
        }
    };

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void tab2Search(Tab2SearchEvent event) {
        if (event == null)
            return;
        guanjianzi_view.setVisibility(View.VISIBLE);
        guanjianzi_name.setText(event.search);
        EventBus.getDefault().post(new Tab2SearchItemEvent(event.search));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void kcEvent2(Tab2BrandIdRefershEvent event) {
        // A missing or empty brand id leaves pinpai_view as it is. Otherwise the chip shows
        // getBrandNamePeart.
        if (event == null || event.getBrandIds() == null || "".equals(event.getBrandIds())) {

        } else {
            pinpai_view.setVisibility(View.VISIBLE);
            pinpai_name.setText(event.getBrandNamePeart());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void kcEvent2(Tab2ScreenRefershEvent event) {
        if (event == null)
            return;
        // Attribute chips are always rebuilt. Label chips are cleared only when lable_more is
        // non-empty or when the event carries no labels.
        ll_screen.removeAllViews();
        if (!TextUtils.isEmpty(event.lable_more)) {
            labelIds = event.lable_more;
            ll_gaoji_screen.removeAllViews();
        }
        if (!TextUtils.isEmpty(event.drivingForm)) {
            drivingForm = event.drivingForm;
        }
        if (!TextUtils.isEmpty(event.fuelTypes)) {
            fuelTypes = event.fuelTypes;
        }
        if (!TextUtils.isEmpty(event.emissionStandard)) {
            emissionStandard = event.emissionStandard;
        }
        // The int bounds are copied unconditionally, so a zero in the event clears the stored
        // bound.
        minMaximumHorsepower = event.minMaximumHorsepower;
        maxMaximumHorsepower = event.maxMaximumHorsepower;
        minAge = event.minAge;
        maxAge = event.maxAge;

        // The age chip appears only when maxAge is non-zero. For example, 0 and 3 show as "0~3年".
        chelin_view.setVisibility(maxAge != 0 ? View.VISIBLE : View.GONE);
        chelin_name.setText(minAge + "~" + maxAge + "年");

        if (event.labelIds != null && event.labelIds.size() > 0) {
            // mLabelIds now refers to the event's own list. Each label chip stores its labelId as
            // the tag, which doGongJjView matches on.
            mLabelIds = (List<Tab2ScreenRefershEvent.labelBean>) event.labelIds;
            for (int index = 0; index < event.labelIds.size(); index++) {
                final View gj_sxView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_tab2_srceen_item, null);
                final TextView tvName = (TextView) gj_sxView.findViewById(R.id.tv_name);
                tvName.setText(event.labelIds.get(index).labelName);
                tvName.setTag(event.labelIds.get(index).labelId);
                ll_gaoji_screen.addView(gj_sxView);
            }
        } else {
            mLabelIds = new ArrayList<>();
            ll_gaoji_screen.removeAllViews();
        }
        // Attribute chips carry integer tags that doView switches on: 0 for drivingForm, 1 for
        // fuelTypes, 2 for emissionStandard and 3 for horsepower.
        if (event.drivingForm != null && !"".equals(event.drivingForm)) {
            final View gj_sxView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_tab2_srceen_item, null);
            final TextView tvName = (TextView) gj_sxView.findViewById(R.id.tv_name);
            tvName.setText(event.drivingForm);
            tvName.setTag(0);
            ll_screen.addView(gj_sxView);
        }
        if (event.fuelTypes != null && !"".equals(event.fuelTypes)) {
            final View gj_sxView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_tab2_srceen_item, null);
            final TextView tvName = (TextView) gj_sxView.findViewById(R.id.tv_name);
            tvName.setText(event.fuelTypes);
            tvName.setTag(1);
            ll_screen.addView(gj_sxView);
        }
        if (event.emissionStandard != null && !"".equals(event.emissionStandard)) {
            final View gj_sxView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_tab2_srceen_item, null);
            final TextView tvName = (TextView) gj_sxView.findViewById(R.id.tv_name);
            tvName.setText(event.emissionStandard);
            tvName.setTag(2);
            ll_screen.addView(gj_sxView);
        }
        // The horsepower chip needs both bounds to be non-zero. For example, 100 and 200 show as
        // "100-200匹".
        if (event.minMaximumHorsepower != 0 && event.maxMaximumHorsepower != 0) {
            final View gj_sxView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_tab2_srceen_item, null);
            final TextView tvName = (TextView) gj_sxView.findViewById(R.id.tv_name);
            tvName.setText("" + event.minMaximumHorsepower + "-" + event.maxMaximumHorsepower + "匹");
            tvName.setTag(3);
            ll_screen.addView(gj_sxView);
        }
        //遍历
        traversalView1(true, ll_gaoji_screen);
        // Handlers are attached only after every chip has been added. This call wires the
        // ll_screen chips to doView, and the call before it wires the label chips to doGongJjView.
        traversalView(false, ll_screen);
        // These assignments copy the event values as they are, empty or null included, so the
        // stored state ends up matching the event whatever the conditional assignments above did.
        labelIds = event.lable_more;
        drivingForm = event.drivingForm;
        fuelTypes = event.fuelTypes;
        emissionStandard = event.emissionStandard;
        minMaximumHorsepower = event.minMaximumHorsepower;
        maxMaximumHorsepower = event.maxMaximumHorsepower;
    }

    /**
     * 重置
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void selectResetEvent(TabFragmentScreenResetEvent event) {
        // Clears the advanced fields and both chip rows. Sort, type, brand, price and age
        // selections are left as they are.
        if (event == null)
            return;
        //重置高级筛选
        if (mLabelIds != null) {
            mLabelIds.clear();
        }
        labelIds = "";
        drivingForm = "";
        fuelTypes = "";
        emissionStandard = "";
        minMaximumHorsepower = 0;
        maxMaximumHorsepower = 0;
        ll_screen.removeAllViews();
        ll_gaoji_screen.removeAllViews();
    }

    /**
     * Attaches doGongJjView's removal handler to each label chip in root. A null root does
     * nothing.
     */
    private void traversalView1(boolean flag, ViewGroup root) {
        if (root == null)
            return;
        final int childViewCount = root.getChildCount();
        for (int i = 0; i < childViewCount; i++) {
            doGongJjView(root.getChildAt(i), i);
        }
    }

    /**
     * Attaches doView's removal handler to each attribute chip in root. A null root does nothing.
     */
    private void traversalView(boolean flag, ViewGroup root) {
        if (root == null)
            return;
        final int childViewCount = root.getChildCount();
        for (int i = 0; i < childViewCount; i++) {
            doView(root.getChildAt(i), i);
        }
    }

    /**
     * Removing a label rebuilds labelIds from the remaining entries, each followed by ";". For
     * example, ids 3, 5 and 8 with 5 tapped give "3;8;".
     */
    private void doGongJjView(View view, final int index) {
        final TextView nameView = (TextView) view.findViewById(R.id.tv_name);
        final ImageView closeView = (ImageView) view.findViewById(R.id.iv_colse);
        view.setOnClickListener(new OnMyClickListener() {
            @Override
            public void onMyClickClick(View v) {
                if (mLabelIds == null) return;
                String s = "";
                int removeIndex = -1;
                for (int i = 0; i < mLabelIds.size(); i++) {
                    // The tag was set from labelId, so it is compared as a string. An id matching
                    // no entry leaves removeIndex at -1 and the list untouched.
                    if (!mLabelIds.get(i).labelId.equals("" + nameView.getTag())) {
                        s += mLabelIds.get(i).labelId + ";";
                    } else {
                        removeIndex = i;
                    }
                }
                if (removeIndex != -1) {
                    mLabelIds.remove(removeIndex);
                }
                labelIds = s;

                // The six-argument constructor is followed by setters so that the current age
                // bounds travel with the event.
                SelectPx5Event event = new SelectPx5Event(s, drivingForm, fuelTypes, emissionStandard, minMaximumHorsepower, maxMaximumHorsepower);
                event.setMinAge(minAge);
                event.setMaxAge(maxAge);
                EventBus.getDefault().post(event);
                // The chip's own view is removed. Other chips keep working because they look up
                // their entries by tag, not by position.
                ll_gaoji_screen.removeView(view);
            }
        });
    }

    /**
     * Clears the single attribute named by the chip's integer tag, posts the updated advanced
     * state and removes the chip.
     */
    private void doView(View view, final int index) {
        final TextView nameView = (TextView) view.findViewById(R.id.tv_name);
        final ImageView closeView = (ImageView) view.findViewById(R.id.iv_colse);
        view.setOnClickListener(new OnMyClickListener() {
            @Override
            public void onMyClickClick(View v) {
                // The cast relies on the tags being Integers, which holds for every chip added to
                // ll_screen in kcEvent2.
                if ((Integer) nameView.getTag() == 0) {
                    drivingForm = "";
                    EventBus.getDefault().post(new SelectPx5Event(labelIds, drivingForm, fuelTypes, emissionStandard, minMaximumHorsepower, maxMaximumHorsepower, minAge, maxAge));
                } else if ((Integer) nameView.getTag() == 1) {
                    fuelTypes = "";
                    EventBus.getDefault().post(new SelectPx5Event(labelIds, drivingForm, fuelTypes, emissionStandard, minMaximumHorsepower, maxMaximumHorsepower, minAge, maxAge));
                } else if ((Integer) nameView.getTag() == 2) {
                    //排放标准
                    emissionStandard = "";
                    EventBus.getDefault().post(new SelectPx5Event(labelIds, drivingForm, fuelTypes, emissionStandard, minMaximumHorsepower, maxMaximumHorsepower, minAge, maxAge));
                } else if ((Integer) nameView.getTag() == 3) {
                    // Both bounds are zeroed together, which matches the condition under which
                    // this chip is shown.
                    minMaximumHorsepower = 0;
                    maxMaximumHorsepower = 0;
                    SelectPx5Event event = new SelectPx5Event(labelIds, drivingForm, fuelTypes, emissionStandard, minMaximumHorsepower, maxMaximumHorsepower);
                    event.setMinAge(minAge);
                    event.setMaxAge(maxAge);
                    EventBus.getDefault().post(event);
                }
                ll_screen.removeView(view);
            }
        });
    }

    /**
     * Index 0 makes the first header white, larger and underlined, and the second dimmer and
     * smaller. Any other index does the reverse.
     */
    private void selectTab(int index) {
        if (index == 0) {
            tvText1.setTextColor(Color.parseColor("#ffffffff"));
            tvText1.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimension(R.dimen.sp_18));
            viewLine1.setVisibility(View.VISIBLE);

            tvText2.setTextColor(Color.parseColor("#ffc7dfff"));
            tvText2.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimension(R.dimen.sp_15));
            viewLine2.setVisibility(View.INVISIBLE);
        } else {
            tvText2.setTextColor(Color.parseColor("#ffffffff"));
            tvText2.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimension(R.dimen.sp_18));
            viewLine2.setVisibility(View.VISIBLE);

            tvText1.setTextColor(Color.parseColor("#ffc7dfff"));
            tvText1.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimension(R.dimen.sp_15));
            viewLine1.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 车型列表
     */
    private void vehicleTypeList() {
        List<JsonBean> list = new ArrayList<>();
        // Requests "buy/vehicleTypeList" with no parameters. On success the vehicle type popup is
        // built from the result.
        HttpUtils.getBaseDataReturn(getContext(), getOkHttp(), "buy/vehicleTypeList", list, new HttpUtils.HttpResult() {
            @Override
            public void onSuccess(int code, String response) {
                if (response == null)
                    return;
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // Only a body with code 200 is parsed. Any other code shows the server's msg
                    // text.
                    if (jsonObject.getInt("code") == 200) {
                        VehicleTypeListBean bean = HttpUtils.fromJson(response, VehicleTypeListBean.class);
                        if (bean == null || bean.getExtend() == null || bean.getExtend().getData() == null) {
                            ToastUtil.show(getContext(), "加载数据失败！");
                            return;
                        }
                        // The list reference is replaced rather than refilled, so initPx2 has to
                        // run afterwards to bind the adapter to this new list.
                        cxBeans = bean.getExtend().getData();
                        // An entry with an empty id is put first, so picking it clears the type
                        // filter.
                        cxBeans.add(0, new VehicleTypeListBean.ExtendBean.DataBean("全部", ""));
                        initPx2();
                    } else {
                        ToastUtil.show(getContext(), jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int code, String reason) {
                ToastUtil.show(getContext(), StringUtil.getString(reason));
            }
        });
    }

    /**
     * 获取首页信息
     */
    private void homeInfo() {
        // Nothing is sent until the geocoder has set dwAddress, so a tap before the first fix does
        // nothing.
        if (TextUtils.isEmpty(dwAddress))
            return;
        List<JsonBean> jsonBeans = new ArrayList<>();
        // memberId is read from shared preferences, and an empty string is sent when it is absent.
        jsonBeans.add(new JsonBean("memberId", "" + SharedPreferencesUtil.getString("memberId", "")));
        jsonBeans.add(new JsonBean("regionName", "" + dwAddress));
        // Every path below hides the dialog, including a null response, an unusable body, a
        // non-200 code, a JSON error and a failure.
        showWaitDialog();
        HttpUtils.getBaseDataReturn(getContext(), getOkHttp(), "home/homeInfo", jsonBeans, new HttpUtils.HttpResult() {
            @Override
            public void onSuccess(int code, String response) {
                if (response == null) {
                    hideWaitDialog();
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getInt("code") == 200) {
                        HomeInfoBean bean = HttpUtils.fromJson(response, HomeInfoBean.class);
                        if (bean == null || bean.getExtend() == null || bean.getExtend().getData() == null) {
                            ToastUtil.show(getContext(), "加载数据失败！");
                            hideWaitDialog();
                            return;
                        }
                        HomeInfoBean.ExtendBean.DataBean data = bean.getExtend().getData();
                        // Caching the code lets the next tvDwAddress tap skip this request until a
                        // new fix clears it.
                        dwRegionCode = data.getRegionCode();
                        regionCode = dwRegionCode;
                        EventBus.getDefault().post(new SelectCityEvent6(regionCode));
                        tvAddress.setText(StringUtil.getString(dwAddress));
                    } else {
                        ToastUtil.show(getContext(), jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                hideWaitDialog();
            }

            @Override
            public void onFailure(int code, String reason) {
                ToastUtil.show(getContext(), StringUtil.getString(reason));
                hideWaitDialog();
            }
        });
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void kcEvent2(KcEvent event) {
        Log.d("fzwtab----", event.getFlag()+"");
        if (event == null)
            return;
        // Flag 1 selects the first page. Any other flag selects the second, and both then post
        // Home2UpDataEvent.
        if (event.getFlag() == 1) {
            selectTab(0);
            vpPage.setCurrentItem(0);
            EventBus.getDefault().post(new Home2UpDataEvent());
        } else {
            selectTab(1);
            vpPage.setCurrentItem(1);
            EventBus.getDefault().post(new Home2UpDataEvent());
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void selectCityEvent2(SelectCityEvent2 event) {
        if (event == null)
            return;
        tvAddress.setText(StringUtil.getString(event.getAddress()));
        regionCode = event.getCode();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (znpxPopupWindow != null) {
            znpxPopupWindow.dismiss();
            znpxPopupWindow = null;
        }
        if (cxPopupWindow != null) {
            cxPopupWindow.dismiss();
            cxPopupWindow = null;
        }
        if (jgPopupWindow != null) {
            jgPopupWindow.dismiss();
            jgPopupWindow = null;
        }
        // Uses the same listener instance passed to requestLocationUpdates, which is what lets the
        // updates be removed.
        locationManager.removeUpdates(myLocationListener);
    }

    /**
     * Written by the geocoding thread and read on the main thread by homeInfo and tvDwAddress.
     */
    private String dwAddress;
    private MyLocationListener myLocationListener;

    /**
     * Turns each network fix into a city name and saves the full address line. Only
     * onLocationChanged does any work.
     */
    private class MyLocationListener implements LocationListener {
        @Override
        public void onLocationChanged(Location location) {
            double latitude = location.getLatitude();
            double longitude = location.getLongitude();

            // Geocoder.getFromLocation can block on network access, so it runs on a separate
            // thread.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    Geocoder gc = new Geocoder(getContext());
                    List<Address> addresses = null;
                    try {
                        // At most one result is asked for. An IOException leaves addresses null,
                        // and the update is then skipped.
                        addresses = gc.getFromLocation(latitude, longitude, 1);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    if (addresses != null && addresses.size() > 0) {
                        Address address = addresses.get(0);
                        // getLocality is the city component of the address. It is stored for
                        // homeInfo and shown on tvDwAddress.
                        dwAddress = address.getLocality();
                        // Posting to the view runs the text update on the main thread, because
                        // this code runs on the worker thread.
                        tvDwAddress.post(new Runnable() {
                            @Override
                            public void run() {
                                // Clearing the cached code means the next tap on tvDwAddress
                                // resolves the new city through homeInfo.
                                dwRegionCode = "";
                                tvDwAddress.setText("当前城市:" + StringUtil.getString(dwAddress));
                            }
                        });
                        Log.d("fzw定位---", address.toString());
                        if (address != null) {
                            // The first address line is stored under "city_address" in shared
                            // preferences.
                            SharedPreferencesUtil.saveString("city_address", address.getAddressLine(0));//保存地址
                        }
                    }
                }
            }).start();
            // Runs as soon as the worker thread starts, without waiting for geocoding to finish.
            hideWaitDialog();
        }

        @Override
        public void onProviderDisabled(String provider) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {

        }
    }
}
