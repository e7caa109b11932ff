/*
 * Lets the user pick a city in three ways: tapping a hot city, tapping a city in a grouped list
 * that can be filtered by keyword, or using the device's network location. initUI binds the views,
 * requests the hot cities and the city list from the server, and then starts location. Picking
 * from either list posts a SelectCityEvent5 with the city name and code and closes the screen. A
 * location fix is reverse-geocoded on a worker thread into dwCity, which is shown and then sent to
 * home/homeInfo; that lookup posts a SelectCityEvent with the returned region code and leaves the
 * screen open.
 */
package com.example.kagebang_user.activity;

import android.Manifest;
import android.content.Context;
import android.location.Address;
import android.location.Criteria;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.kagebang_user.R;
import com.example.kagebang_user.adapter.SelectCityAdapter;
import com.example.kagebang_user.bean.CityListBean;
import com.example.kagebang_user.bean.HomeInfoBean;
import com.example.kagebang_user.bean.HotCitiesBean;
import com.example.kagebang_user.bean.JsonBean;
import com.example.kagebang_user.bean.event.SelectCityEvent;
import com.example.kagebang_user.bean.event.SelectCityEvent5;
import com.example.kagebang_user.listener.OnMyClickListener;
import com.example.kagebang_user.okhttp.HttpUtils;
import com.example.kagebang_user.util.KeyBoardUtil;
import com.example.kagebang_user.view.MyGridLayoutManager;
import com.example.lxtool.adapter.base.CommonRvAdapter;
import com.example.lxtool.adapter.base.CommonViewHolder;
import com.example.lxtool.util.SharedPreferencesUtil;
import com.example.lxtool.util.StringUtil;
import com.example.lxtool.util.ToastUtil;
import com.tsy.sdk.myokhttp.MyOkHttp;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 选择城市-活动
 */
public class SelectCityActivity extends BaseActivityGet {
    /**
     * Adapter for the column of first letters beside the expandable list; it is rebuilt on every
     * successful city list load.
     */
    private CommonRvAdapter mAdapter;
    /**
     * Adapter for the grouped city list; each group is one initial letter, and its children are
     * the cities that can be picked.
     */
    private SelectCityAdapter selectCityAdapter;
    private CommonRvAdapter mAdapterHot;

    private LinearLayout llSearch;
    private ImageView ivSearch;
    private EditText edSearch;
    private ImageView ivClean;
    private TextView tvDwHint;
    private ImageView ivDw;
    private TextView tvAddress;
    private TextView tvDw;
    private RecyclerView rcyListHot;
    private ExpandableListView elList;
    private RecyclerView rcyList;
    /**
     * Keyword sent as the regionName parameter of home/cityList; when it is empty, no parameter is
     * sent and the full list is returned.
     */
    private String regionName = "";
    private LocationManager locationManager;
    private MyLocationListener myLocationListener;
    /**
     * Set true only when location permission is granted, and reset to false after a city is
     * resolved, so later location updates are ignored.
     */
    private boolean needDw = false;
    /**
     * Written on the geocoding worker thread, then read by the posted UI update and by homeInfo.
     */
    private String dwCity;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_city;
    }

    /**
     * Left empty; all loading starts from initUI.
     */
    @Override
    protected void initData() {

    }

    /**
     * Binds the views and their listeners; it must run before any request whose callback touches
     * elList, rcyList or rcyListHot.
     */
    private void findViews() {
        llSearch = (LinearLayout) findViewById(R.id.llSearch);
        ivSearch = (ImageView) findViewById(R.id.ivSearch);
        edSearch = (EditText) findViewById(R.id.edSearch);
        ivClean = (ImageView) findViewById(R.id.ivClean);
        tvDwHint = (TextView) findViewById(R.id.tvDwHint);
        ivDw = (ImageView) findViewById(R.id.ivDw);
        tvAddress = (TextView) findViewById(R.id.tvAddress);
        tvDw = (TextView) findViewById(R.id.tvDw);
        rcyListHot = (RecyclerView) findViewById(R.id.rcyListHot);
        elList = (ExpandableListView) findViewById(R.id.elList);
        rcyList = (RecyclerView) findViewById(R.id.rcyList);
        // Consumes every group click, so groups cannot be collapsed; once cityList expands them,
        // they stay open.
        elList.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                return true;
            }
        });
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        tvTitle.setText("定位");

        edSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled; returning false for other actions
                // leaves them to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    regionName = edSearch.getText().toString();
                    // An empty keyword does not reload the list; the clear icon is the way back to
                    // the unfiltered list.
                    if (StringUtil.isEmpty(regionName)) {
                        // 为空
                        ToastUtil.show(SelectCityActivity.this, "请输入关键字");
                    } else {
                        KeyBoardUtil.hideKeyboard(edSearch);
                        //查询
                        cityList();
                    }
                    return true;
                }
                return false;
            }
        });

        findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        findViewById(R.id.ivClean).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Resetting regionName makes cityList send no filter, which reloads the full list.
                edSearch.setText("");
                regionName = "";
                cityList();
            }
        });
        findViewById(R.id.tvDw).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dw();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Both are set in initDw, so the guard covers a destroy that happens before initDw has
        // run.
        if (locationManager != null && myLocationListener != null) {
            locationManager.removeUpdates(myLocationListener);
        }
        super.onDestroy();
    }

    @Override
    protected void initUI() {
        // findViews runs first because the loaders use the views; initDw runs last because dw
        // needs the listener that initDw creates.
        findViews();
        hotCities();
        cityList();
        initDw();
    }

    /**
     * 定位
     */
    private void dw() {
        // Asks for fine and coarse location at runtime; updates are requested only in the granted
        // callback.
        AndPermission.with(SelectCityActivity.this)
                .permission(Manifest.permission.ACCESS_FINE_LOCATION
                        , Manifest.permission.ACCESS_COARSE_LOCATION)
                .onGranted(new Action() {
                    @Override
                    public void onAction(List<String> permissions) {
                        needDw = true;
                        // This dialog is hidden by the listener's worker thread once a fix
                        // arrives, or right away when the network provider is off.
                        showWaitDialog();
                        // The 200000 ms minimum time and 200000 m minimum distance keep repeat
                        // updates rare, and needDw drops any update after the first resolved city.
                        locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 200000, 200000, myLocationListener);
                        // A cached fix is passed straight to the listener, so the city can resolve
                        // without waiting for a new update.
                        Location last = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                        if (last != null) {
                            myLocationListener.onLocationChanged(last);
                        } else if (!locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                            hideWaitDialog();
                        }
                    }
                }).onDenied(new Action() {
            @Override
            public void onAction(List<String> permissions) {
                Toast.makeText(SelectCityActivity.this, "请开启定位权限", Toast.LENGTH_LONG).show();
            }
        }).start();
    }

    /**
     * Creates the location manager and listener, then starts location. The provider list and the
     * best provider are only printed; every request below uses NETWORK_PROVIDER.
     */
    private void initDw() {
        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        //android 获取所有可用的位置提供器
        List<String> providers = locationManager.getProviders(true);
        for (String provider : providers) {
            System.out.println(provider);
        }
        //android 选择位置提供器获取定位信息
        Criteria crite = new Criteria();
        // 是否查询海拔：是
        crite.setAltitudeRequired(true);
        // 返回最合适的符合条件的provider
        String provider = locationManager.getBestProvider(crite, false);
        System.out.println("最佳的定位方式:" + provider);
        // Must exist before dw, since the grant callback registers it and may call it directly.
        myLocationListener = new MyLocationListener();
        dw();
    }

    /**
     * Handles fixes by spawning one thread per accepted location, because Geocoder.getFromLocation
     * blocks on I/O and cannot run on the main thread.
     */
    private class MyLocationListener implements LocationListener {

        //位置发生改变后调用
        public void onLocationChanged(final Location location) {
            // Coordinates are copied into final locals so the worker thread can use them.
            if (needDw) {
                final double latitude = location.getLatitude();//纬度
                final double longitude = location.getLongitude();//经度
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        hideWaitDialog();
                        Geocoder geocoder = new Geocoder(SelectCityActivity.this);
                        List<Address> result = null;
                        try {
                            // Asks for at most one address. On IOException, result stays null,
                            // nothing is updated and needDw stays true, so a later update can try
                            // again.
                            result = geocoder.getFromLocation(latitude, longitude, 1);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        if (result != null && result.size() > 0) {
                            Address address = result.get(0);
                            // Prefers the sub-admin area as the city and falls back to the
                            // locality when that is null; dwCity can still end up null.
                            dwCity = address.getSubAdminArea();
                            if (dwCity == null) dwCity = address.getLocality();
                            // Text is set through post so the view is only touched on the UI
                            // thread.
                            tvAddress.post(new Runnable() {
                                @Override
                                public void run() {
                                    tvAddress.setText(StringUtil.getString(dwCity));
                                }
                            });
                            // homeInfo is started from the worker thread and reads dwCity, which
                            // is already assigned at this point.
                            homeInfo();
                            needDw = false;
                        }
                    }
                }).start();

            }
        }

        //provider失效时调用
        public void onProviderDisabled(String provider) {
        }

        //provider启用时调用
        public void onProviderEnabled(String provider) {
        }

        //状态改变时调用
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

    }

    //查询城市列表
    private void cityList() {
        // The wait dialog opened here is closed in both the success and failure callbacks.
        showWaitDialog();
        List<JsonBean> list = new ArrayList<>();
        if (!StringUtil.isEmpty(regionName)) {
            // The keyword is sent only when it is non-empty; see regionName.
            list.add(new JsonBean("regionName", "" + regionName));
        }
        HttpUtils.getBaseDataReturn(SelectCityActivity.this, getOkHttp(), "home/cityList", (List) list, new HttpUtils.HttpResult() {
            @Override
            public void onSuccess(int statusCode, String content) {
                hideWaitDialog();
                // With a null body the dialog is already hidden and nothing else changes.
                if (content == null) return;
                try {
                    JSONObject resultJson = new JSONObject(content);
                    int code = resultJson.getInt("code");
                    // Only code 200 is parsed as data; any other code shows the server's msg text.
                    if (code == 200) {
                        CityListBean bean = HttpUtils.fromJson(content, CityListBean.class);
                        if (bean != null && bean.getExtend() != null && bean.getExtend().getData() != null) {
                            List<CityListBean.ExtendBean.DataBean> data1 = bean.getExtend().getData();
                            // An empty result leaves the previous adapters in place, so a search
                            // with no matches keeps the old list on screen.
                            if (data1.size() > 0) {
                                initRV(data1);

                                selectCityAdapter = new SelectCityAdapter(data1, SelectCityActivity.this, new SelectCityAdapter.Click() {
                                    @Override
                                    public void click(CityListBean.ExtendBean.DataBean.ListBean l) {
                                        // Posts the picked child's name and code, then closes the
                                        // screen.
                                        EventBus.getDefault().post(new SelectCityEvent5(l.getName(), l.getCode()));
                                        finish();
                                    }
                                });
                                elList.setAdapter(selectCityAdapter);
                                //一个一个展开列表项
                                for (int i = 0; i < data1.size(); i++) {
                                    elList.expandGroup(i);
                                }
                            }

                        } else {
                            ToastUtil.show(SelectCityActivity.this, "加载数据失败！");
                        }
                    } else {
                        ToastUtil.show(SelectCityActivity.this, resultJson.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                ToastUtil.show(SelectCityActivity.this, StringUtil.getString(error_msg));
                hideWaitDialog();
            }
        });
    }

    /**
     * Builds the letter column. Tapping a letter selects the group at the same position, which
     * holds because both adapters are built from the same data list in the same order.
     */
    private void initRV(List<CityListBean.ExtendBean.DataBean> l) {
        mAdapter = new CommonRvAdapter<CityListBean.ExtendBean.DataBean>(R.layout.item_select_car_brand_right) {
            @Override
            protected void convert(CommonViewHolder holder, final CityListBean.ExtendBean.DataBean bean, final int position) {
                holder.setText(R.id.tvZm, StringUtil.getString(bean.getFirstName()));
                holder.getView(R.id.tvZm).setOnClickListener(new OnMyClickListener() {
                    @Override
                    public void onMyClickClick(View v) {
                        if (elList != null) {
                            elList.setSelectedGroup(position);
                        }
                    }
                });
            }
        };
        // Sets the library's default empty view with a click handler that does nothing.
        mAdapter.setDefEmptyView(this);
        mAdapter.setDefEmptyViewClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        rcyList.setLayoutManager(new LinearLayoutManager(this));
        rcyList.setAdapter(mAdapter);
        mAdapter.setNewData(l);
    }

    //获取热门城市数据
    private void hotCities() {
        // Uses a fresh MyOkHttp and shows no wait dialog, so during startup only cityList controls
        // the dialog.
        HttpUtils.getBaseDataReturn(SelectCityActivity.this, new MyOkHttp(), "home/hotCities", new ArrayList(), new HttpUtils.HttpResult() {
            @Override
            public void onSuccess(int statusCode, String content) {
                if (content == null) return;
                try {
                    JSONObject resultJson = new JSONObject(content);
                    int code = resultJson.getInt("code");
                    // Parsing follows the same code 200 rule as cityList; an empty or missing data
                    // list shows nothing new.
                    if (code == 200) {
                        HotCitiesBean bean = HttpUtils.fromJson(content, HotCitiesBean.class);
                        if (bean != null && bean.getExtend() != null && bean.getExtend().getData() != null) {
                            List<HotCitiesBean.ExtendBean.DataBean> data1 = bean.getExtend().getData();
                            if (data1 != null && data1.size() > 0) {
                                initHotRV(data1);
                            }

                        } else {
                            ToastUtil.show(SelectCityActivity.this, "加载数据失败！");
                        }
                    } else {
                        ToastUtil.show(SelectCityActivity.this, resultJson.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                ToastUtil.show(SelectCityActivity.this, StringUtil.getString(error_msg));
            }
        });
    }

    /**
     * Shows the hot cities in a three-column vertical grid; tapping one behaves like picking a
     * city from the grouped list.
     */
    private void initHotRV(List<HotCitiesBean.ExtendBean.DataBean> l) {
        mAdapterHot = new CommonRvAdapter<HotCitiesBean.ExtendBean.DataBean>(R.layout.item_select_city_hot) {
            @Override
            protected void convert(CommonViewHolder holder, final HotCitiesBean.ExtendBean.DataBean bean, int position) {
                holder.setText(R.id.tvText, StringUtil.getString(bean.getName()));
                holder.getView(R.id.tvText).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Posts the same SelectCityEvent5 type as a list pick, then closes the
                        // screen.
                        EventBus.getDefault().post(new SelectCityEvent5(bean.getName(), bean.getCode()));
                        finish();
                    }
                });
            }
        };
        mAdapterHot.setDefEmptyView(this);
        mAdapterHot.setDefEmptyViewClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        MyGridLayoutManager gridLayoutManager = new MyGridLayoutManager(this, 3, RecyclerView.VERTICAL, false);
        // Scrolling is turned on explicitly on the custom grid layout manager.
        gridLayoutManager.setScrollEnabled(true);
        rcyListHot.setLayoutManager(gridLayoutManager);
        rcyListHot.setAdapter(mAdapterHot);
        mAdapterHot.setNewData(l);
    }


    /**
     * 切换城市后查询
     */
    private void homeInfo() {
        // Sends the stored memberId, or an empty string when none is stored, together with the
        // geocoded city name.
        List list = new ArrayList();
        list.add(new JsonBean("memberId", "" + SharedPreferencesUtil.getString("memberId", "")));
        list.add(new JsonBean("regionName", dwCity));
        HttpUtils.getBaseDataReturn(SelectCityActivity.this, getOkHttp(), "home/homeInfo", list, new HttpUtils.HttpResult() {
            @Override
            public void onSuccess(int statusCode, String content) {
                if (content == null) return;
                try {
                    JSONObject resultJson = new JSONObject(content);
                    int code = resultJson.getInt("code");
                    if (code == 200) {
                        HomeInfoBean bean = HttpUtils.fromJson(content, HomeInfoBean.class);
                        if (bean != null && bean.getExtend() != null && bean.getExtend().getData() != null) {
                            HomeInfoBean.ExtendBean.DataBean data1 = bean.getExtend().getData();
                            // Pairs the geocoded name with the server's region code in a
                            // SelectCityEvent; unlike a list pick, the screen is not closed.
                            EventBus.getDefault().post(new SelectCityEvent(dwCity, data1.getRegionCode()));
                        } else {
                            ToastUtil.show(SelectCityActivity.this, "加载数据失败！");
                        }
                    } else {
                        ToastUtil.show(SelectCityActivity.this, resultJson.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                // Failure shows the error text; dwCity and the shown address stay as they were.
                ToastUtil.show(SelectCityActivity.this, StringUtil.getString(error_msg));
            }
        });
    }

}
