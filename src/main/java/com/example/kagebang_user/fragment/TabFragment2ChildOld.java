/*
 * Shows a paged, filterable list of used vehicles from the "buy/vehicleList" endpoint in a
 * RecyclerView inside a pull-to-refresh SpringView; every request sends category 1. Filters live
 * in instance fields and are changed only by EventBus subscribers, and each subscriber stores its
 * values, resets page to 1 and calls vehicleList. vehicleList sends only the filters that are set.
 * Its callbacks replace the adapter's rows for page 1 and append rows for later pages, stepping
 * page back by one when a later page fails. Registration in initUI is undone in onDestroy, so
 * events arrive for the fragment's whole lifetime.
 */
package com.example.kagebang_user.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.example.kagebang_user.MyEntity;
import com.example.kagebang_user.R;
import com.example.kagebang_user.activity.OldCarActivity;
import com.example.kagebang_user.bean.JsonBean;
import com.example.kagebang_user.bean.VehicleListOldBean;
import com.example.kagebang_user.bean.event.Home2UpDataEvent;
import com.example.kagebang_user.bean.event.SelectBrandIdEvent;
import com.example.kagebang_user.bean.event.SelectCityEvent2;
import com.example.kagebang_user.bean.event.SelectCityEvent6;
import com.example.kagebang_user.bean.event.SelectPx1Event;
import com.example.kagebang_user.bean.event.SelectPx2Event;
import com.example.kagebang_user.bean.event.SelectPx4Event;
import com.example.kagebang_user.bean.event.SelectPx5Event;
import com.example.kagebang_user.bean.event.Tab2ResetEvent;
import com.example.kagebang_user.bean.event.Tab2SearchItemEvent;
import com.example.kagebang_user.bean.event.TabFragmentScreenResetEvent;
import com.example.kagebang_user.okhttp.HttpUtils;
import com.example.kagebang_user.util.BigDecimalUtil;
import com.example.lxtool.util.PlayerUtils;
import com.example.kagebang_user.util.image.ImageShow;
import com.example.lxtool.adapter.base.CommonRvAdapter;
import com.example.lxtool.adapter.base.CommonViewHolder;
import com.example.lxtool.util.StringUtil;
import com.example.lxtool.util.ToastUtil;
import com.example.lxtool.view.springview.SpringView;
import com.example.lxtool.view.springview.container.DefaultFooter;
import com.example.lxtool.view.springview.container.DefaultHeader;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class TabFragment2ChildOld extends BaseFragmentGet {
    private SpringView spList;
    private RecyclerView rcyList;
    /**
     * One-based page counter. onLoadmore increments it before the request, and the failure paths
     * decrement it, so after a failed load-more it points at the last page actually shown.
     */
    private int page = 1;
    /**
     * Set from each successful response and checked by onLoadmore. It starts false, so a load-more
     * before the first successful load only shows a toast.
     */
    private boolean hasNextPage;
    /**
     * Bound to the looper of the thread that constructs the fragment; its pending refresh
     * callbacks are cleared in onDestroyView.
     */
    private final Handler refreshHandler = new Handler();
    private CommonRvAdapter mAdapter;
    private String regionCode = "000000";//地区编码，根据regionCode筛选车源-------搜索条件
    private String title; //搜索标题------搜索条件
    private String brandIds;//品牌Ids多个以逗号，隔开-------搜索条件
    /**
     * -1 is the "no sort" sentinel: vehicleList leaves the parameter out, and Tab2ResetEvent
     * writes -1 back.
     */
    private int sort = -1;//排序方式，-1为不传----------搜索条件
    private String typeId;
    private String lowPrice;
    private String highPrice;

    private String labelIds;//车辆标签id
    private String drivingForm;//驱动形式
    private String fuelTypes;//燃油类型
    private String emissionStandard;//排放标准
    /**
     * For these int filters, 0 means unset; vehicleList skips zero values and the reset handlers
     * write 0 back.
     */
    private int minApparentMileage;//表显里程ID
    private int maxApparentMileage;//表显里程ID
    private int minMaximumHorsepower;//最大马力ID
    private int maxMaximumHorsepower;//最大马力ID
    private int minAge;//车龄ID
    private int maxAge;//车龄ID


    @Override
    public void initUI(View view, Bundle savedInstanceState) {
        // initUI can run again when the view is recreated while this instance is still registered,
        // and EventBus throws if the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        spList = view.findViewById(R.id.spList);
        rcyList = view.findViewById(R.id.rcyList);

        initRV();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Fetches only when on the first page and the adapter holds no rows, so returning to the
        // fragment with rows already shown does not reload them.
        if (page <= 1) {
            if (mAdapter != null) {
                if (CollectionUtils.size(mAdapter.getData()) > 0) {
                } else {
                    vehicleList();
                }
            } else {
                vehicleList();
            }
        }
    }

    private void initRV() {
        // Rows are recycled, so each bind explicitly resets every view whose visibility or
        // children vary.
        mAdapter = new CommonRvAdapter<VehicleListOldBean.ExtendBean.DataBean.ListBean>(R.layout.item_home_search) {
            @Override
            protected void convert(CommonViewHolder holder, final VehicleListOldBean.ExtendBean.DataBean.ListBean bean, int position) {
                TextView tvXdj = holder.getView(R.id.tvXdj);
                tvXdj.setVisibility(View.VISIBLE);
                ImageView ivImg = holder.getView(R.id.ivImg);
                ImageView ivXc = holder.getView(R.id.ivXc);
                View viewYy = holder.getView(R.id.viewYy);
                TextView tvYy = holder.getView(R.id.tvYy);
                LinearLayout llBq = holder.getView(R.id.llBq);
                viewYy.setVisibility(View.GONE);
                tvYy.setVisibility(View.GONE);
                ivXc.setVisibility(View.GONE);
                ImageShow.showImgCircle(bean.getCover_img_url(), getContext(), ivImg, (int) getResources().getDimension(R.dimen.dp_4));

                holder.setText(R.id.tvName, StringUtil.getString(bean.getVehicle_title()));
                holder.setText(R.id.tvPrice, PlayerUtils.yuanToWan("" + bean.getPrice()) + "万");
                // Category 0 rows show the product date; any other category shows licence year and
                // mileage.
                if (bean.getCategory() == 0) {
                    holder.setText(R.id.tvContext, StringUtil.getString(bean.getProduct_date()));
                } else {
                    bean.getIs_accident();

                    // Mileage is converted to units of ten thousand km, e.g. 35000 becomes 3.5 and
                    // shows "3.5万公里". Below 0.001 (mileage under 10), Double.toString would give
                    // scientific notation such as "5.0E-4" for 5, so BigDecimalUtil.round's result
                    // is shown instead.
                    double db = bean.getApparent_mileage() / 10000D;//折成万公里
                    String strWan = db + "";//默认显示原值
                    if (db < 0.001) {
                        strWan = BigDecimalUtil.round(db);
                    }
                    holder.setText(R.id.tvContext, bean.getLicence_year() + "年 / " + strWan + "万公里");
                }

                // A recycled holder still has the previous item's labels, so they are removed
                // before adding this item's.
                llBq.removeAllViews();
                if (bean.getVehicle_label() != null && bean.getVehicle_label().size() > 0) {
                    for (int ii = 0; ii < bean.getVehicle_label().size(); ii++) {

                        View item = View.inflate(mContext, R.layout.item_car_bq, null);
                        TextView tvBq = (TextView) item.findViewById(R.id.tvBq);
                        tvBq.setText(StringUtil.getString(bean.getVehicle_label().get(ii).getLabel_name()));
                        // Styles alternate by index: odd indexes 1, 3, … get the first style and
                        // even indexes 0, 2, … get the second.
                        if (ii % 2 == 1) {
                            tvBq.setBackgroundResource(R.drawable.shape_bg_ffeaf4ff_2_line_ffeaf4ff);
                            tvBq.setTextColor(Color.parseColor("#ff3995fe"));
                        } else {
                            tvBq.setBackgroundResource(R.drawable.shape_bg_ff6536_2_line_ffeaf4ff);
                            tvBq.setTextColor(Color.parseColor("#FF6536"));
                        }

                        llBq.addView(item);

                    }
                }


                // The bean parameter is final, so the listener captures this row's item and passes
                // its category, vehicle id and type id to OldCarActivity.
                holder.getView(R.id.llLayout).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {


                        Bundle bundle = new Bundle();
                        bundle.putInt("category", bean.getCategory());
                        bundle.putString("vehicleId", bean.getVehicle_id());
                        bundle.putString("typeId", bean.getType_id());
                        gotoActBundle(OldCarActivity.class, bundle);


                    }
                });

            }
        };

        // Shown when the adapter has no rows; the empty-first-page branch in vehicleList sets its
        // error type.
        mAdapter.setDefEmptyView(getContext());
        mAdapter.setDefEmptyViewClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        rcyList.setLayoutManager(new LinearLayoutManager(getContext()));
        rcyList.setAdapter(mAdapter);
        spList.setType(SpringView.Type.FOLLOW);
        spList.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                // After 100 ms the refresh restarts from page 1; onDestroyView removes the
                // runnable if it is still pending.
                refreshHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        page = 1;
                        vehicleList();
                    }
        }, 100);
            }

            @Override
            public void onLoadmore() {
                // Requests another page only when the last successful response reported one.
                if (hasNextPage) {
                    page++;
                    vehicleList();
                } else {
                    ToastUtil.show(getContext(), "无更多数据");
                }
            }
        });
        spList.setHeader(new DefaultHeader(getContext()));
        spList.setFooter(new DefaultFooter(getContext()));

    }

    /**
     * 二手车列表vehicleList
     */
    private void vehicleList() {
        // Builds name/value query pairs. String filters are added only when StringUtil.isEmpty is
        // false and int filters only when nonzero, so a reset handler writing "" or 0 drops that
        // filter from the request.
        List<JsonBean> jsonBeans = new ArrayList();
        jsonBeans.add(new JsonBean("category", "" + 1));
        jsonBeans.add(new JsonBean("page", "" + page));
        if (!StringUtil.isEmpty(typeId)) {
            jsonBeans.add(new JsonBean("typeId", "" + typeId));
        }
        if (!StringUtil.isEmpty(regionCode)) {
            // regionCode starts non-empty, so it is sent until a city event sets it to an empty
            // code.
            jsonBeans.add(new JsonBean("regionCode", "" + regionCode));
        }
        if (!StringUtil.isEmpty(title)) {
            jsonBeans.add(new JsonBean("title", "" + title));
        }
        if (!StringUtil.isEmpty(brandIds)) {
            jsonBeans.add(new JsonBean("brandIds", "" + brandIds));
        }
        if (sort != -1) {
            jsonBeans.add(new JsonBean("sort", "" + sort));
        }
        if (!StringUtil.isEmpty(lowPrice)) {
            jsonBeans.add(new JsonBean("lowPrice", "" + lowPrice));
        }
        if (!StringUtil.isEmpty(highPrice)) {
            jsonBeans.add(new JsonBean("highPrice", "" + highPrice));
        }

        if (!StringUtil.isEmpty(labelIds)) {
            jsonBeans.add(new JsonBean("labelIds", "" + labelIds));
        }
        if (minApparentMileage != 0) {
            jsonBeans.add(new JsonBean("minApparentMileage", "" + minApparentMileage));
        }
        if (maxApparentMileage != 0) {
            jsonBeans.add(new JsonBean("maxApparentMileage", "" + maxApparentMileage));
        }
        if (minMaximumHorsepower != 0) {
            jsonBeans.add(new JsonBean("minMaximumHorsepower", "" + minMaximumHorsepower));
        }
        if (maxMaximumHorsepower != 0) {
            jsonBeans.add(new JsonBean("maxMaximumHorsepower", "" + maxMaximumHorsepower));
        }
        // minAge and maxAge are added as a pair, and only when maxAge is nonzero.
        if (maxAge != 0) {
            jsonBeans.add(new JsonBean("minAge", "" + minAge));
            jsonBeans.add(new JsonBean("maxAge", "" + maxAge));
        }

        if (!StringUtil.isEmpty(emissionStandard)) {
            jsonBeans.add(new JsonBean("emissionStandard", "" + emissionStandard));
        }
        if (!StringUtil.isEmpty(fuelTypes)) {
            jsonBeans.add(new JsonBean("fuelTypes", "" + fuelTypes));
        }
        if (!StringUtil.isEmpty(drivingForm)) {
            jsonBeans.add(new JsonBean("drivingForm", "" + drivingForm));
        }

        jsonBeans.add(new JsonBean("page", "" + page));
        // Page size comes from MyEntity.ROWS.
        jsonBeans.add(new JsonBean("rows", "" + MyEntity.ROWS));


        HttpUtils.getBaseDataReturn(getContext(), getOkHttp(), "buy/vehicleList", jsonBeans, new HttpUtils.HttpResult() {
            @Override
            public void onSuccess(int id, String result) {
                // Success and failure both stop the SpringView's refresh or load-more animation
                // first, whatever the outcome.
                if (spList != null) {
                    spList.onFinishFreshAndLoad();
                }
                if (result != null) {
                    Log.d("fzw-二手车", result.toString());
                    try {
                        JSONObject response = new JSONObject(result);
                        // Only code 200 counts as success; any other code shows the server's "msg"
                        // text.
                        if (response.getInt("code") == 200) {

                            VehicleListOldBean bean = HttpUtils.fromJson(result, VehicleListOldBean.class);
                            // When extend or data is missing, it shows a toast and returns,
                            // leaving the rows and page as they were.
                            if (bean == null || bean.getExtend() == null || bean.getExtend().getData() == null) {
                                ToastUtil.show(getContext(), "加载数据失败！");
                                return;
                            }

                            List<VehicleListOldBean.ExtendBean.DataBean.ListBean> data = bean.getExtend().getData().getList();
                            hasNextPage = bean.getExtend().getData().isHasNextPage();

                            Log.d("fzw-二手车", hasNextPage + "--------" + page);
                            // Later pages append. An empty later page shows a toast and keeps the
                            // rows already loaded.
                            if (page > 1) {
                                if (data != null && data.size() > 0) {
                                    mAdapter.addData(data);
                                } else {
                                    ToastUtils.showShort("未获取到数据");
                                }
                            } else {
                                // Page 1 replaces all rows. An empty first page shows the empty
                                // view with error type 3 and disables the SpringView, so pulling
                                // does nothing until a filter event loads a non-empty first page
                                // and re-enables it.
                                mAdapter.removeAll();
                                if (data != null && data.size() > 0) {
                                    mAdapter.setNewData(data);
                                    spList.setEnable(true);
                                } else {
                                    mAdapter.setDefEmptyViewErrorType(3);
                                    spList.setEnable(false);
                                }


                            }

                        } else {
                            // Stepping back means the next load-more asks for the same page again.
                            // For example, a failed request for page 3 leaves page at 2.
                            if (page > 1) {
                                page--;
                            }
                            ToastUtil.show(getContext(), response.getString("msg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // A parse failure is handled the same way as an error code: page steps
                        // back and a generic toast is shown.
                        if (page > 1) {
                            page--;
                        }
                        ToastUtil.show(getContext(), "加载数据失败！");
                    }
                }
            }

            @Override
            public void onFailure(int id, String error) {
                if (spList != null) {
                    spList.onFinishFreshAndLoad();
                }
                // Network failures also step page back. StringUtil.getString is used on the error
                // text before it is shown.
                if (page > 1) {
                    page--;
                }
                ToastUtil.show(getContext(), StringUtil.getString(error));
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void SelectReset1Event(Tab2ResetEvent event) {
        if (event == null) return;
        typeId = "";
        title = "";
        brandIds = "";
        sort = -1;
        lowPrice = "";
        highPrice = "";
        labelIds = "";
        minApparentMileage = 0;
        maxApparentMileage = 0;
        this.minMaximumHorsepower = 0;
        this.maxMaximumHorsepower = 0;
        this.minAge = 0;
        this.maxAge = 0;

        emissionStandard = "";
        fuelTypes = "";
        drivingForm = "";
        page = 1;
        vehicleList();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void SelectPx1Event(SelectPx1Event event) {
        if (event == null) return;

        sort = event.getSort();
        page = 1;
        vehicleList();//重新加载
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void SelectPx2Event(SelectPx2Event event) {
        if (event == null) return;
        typeId = event.getTypeId();
        page = 1;
        vehicleList();//重新加载
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void home2UpDataEvent(Home2UpDataEvent event) {
        if (event == null) return;
        page = 1;
        vehicleList();//重新加载
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void selectBrandIdEvent(SelectBrandIdEvent event) {
        if (event == null) return;
        brandIds = event.getBrandIds();
        page = 1;
        vehicleList();//重新加载
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void selectPx4Event(SelectPx4Event event) {
        if (event == null) return;
        // The low and high prices are replaced together, so an event carrying only one of them
        // clears the other.
        lowPrice = event.getLowPrice();
        highPrice = event.getHighPrice();
        page = 1;
        vehicleList();//重新加载
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void selectPx5Event(SelectPx5Event event) {
        // Replaces label, drivetrain, fuel, emission, horsepower and age filters at once. The
        // mileage fields keep their values.
        if (event == null) return;
        labelIds = event.getLabelIds();
        drivingForm = event.getDrivingForm();
        fuelTypes = event.getFuelTypes();
        emissionStandard = event.getEmissionStandard();
        minMaximumHorsepower = event.getMinMaximumHorsepower();
        maxMaximumHorsepower = event.getMaxMaximumHorsepower();

        minAge = event.getMinAge();
        maxAge = event.getMaxAge();

        page = 1;
        vehicleList();//重新加载
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void selectResetEvent(TabFragmentScreenResetEvent event) {
        // Clears the same fields that selectPx5Event sets, except minAge and maxAge, which keep
        // their values.
        if (event == null) return;
        labelIds = "";
        drivingForm = "";
        fuelTypes = "";
        emissionStandard = "";
        minMaximumHorsepower = 0;
        maxMaximumHorsepower = 0;
        page = 1;
        vehicleList();//重新加载
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void SearchResetEvent(Tab2SearchItemEvent event) {
        if (event == null) return;
        // The search text is read straight from the event's field; an empty value drops the title
        // filter from the request.
        title = event.search;
        page = 1;
        vehicleList();//重新加载
    }

    /**
     * 筛选城市
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void selectCityEvent2(SelectCityEvent2 event) {
        // Replaces regionCode; an empty code removes the region filter from the request entirely.
        if (event == null) return;
        regionCode = event.getCode();
        page = 1;
        vehicleList();//重新加载
    }

    /**
     * 选择的城市
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void SelectCityEvent6(SelectCityEvent6 event) {
        // Same effect as selectCityEvent2, for the other city event type.
        if (event == null) return;
        regionCode = event.getCode();
        page = 1;
        vehicleList();//重新加载
    }

    @Override
    public int getLayoutId() {
        // The layout must contain spList and rcyList, because initUI looks both up by id.
        return R.layout.fragment_tab2_child;
    }

    @Override
    public void onDestroyView() {
        // The pending refresh runnable calls vehicleList, which uses the SpringView, so it is
        // dropped before the view goes away.
        refreshHandler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //注销
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
