/*
 * Shows a paged, pull-to-refresh list of vehicles from the buy/vehicleList endpoint, with category
 * fixed at 0 and optional filters kept in fields. EventBus subscribers run on the main thread;
 * they overwrite or clear those fields, set page to 1 and call vehicleList, which rebuilds the
 * request from the current field values. A reply for page 1 replaces the adapter's rows, and a
 * reply for a later page appends them. Each reply also records hasNextPage, which the load-more
 * gesture checks before asking for another page. The fragment registers with EventBus in initUI,
 * unregisters in onDestroy, and drops pending refresh callbacks in onDestroyView.
 */
package com.example.kagebang_user.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.example.kagebang_user.MyEntity;
import com.example.kagebang_user.R;
import com.example.kagebang_user.activity.NewCarActivity;
import com.example.kagebang_user.bean.JsonBean;
import com.example.kagebang_user.bean.VehicleListNewBean;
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

public class TabFragment2ChildNew extends BaseFragmentGet {


    private SpringView spList;
    private RecyclerView rcyList;
    private CommonRvAdapter mAdapter;
    /**
     * 1-based page of the current request; 1 means replace the list and anything higher means
     * append. Refresh and every filter event set it back to 1.
     */
    private int page = 1;
    /**
     * Set from the last successful reply and false until the first one arrives, so load-more
     * before that only shows a toast.
     */
    private boolean hasNextPage;
    /**
     * Delays the refresh request; onDestroyView clears it so a queued refresh does not run after
     * the view is gone.
     */
    private final Handler refreshHandler = new Handler();

    /**
     * 地区
     */
    private String regionCode = "000000";//城市编码
    /**
     * The string filters are sent only when StringUtil.isEmpty says they are not empty; reset
     * handlers set them to empty strings, not null.
     */
    private String typeId;
    /**
     * -1 means no sort parameter is sent; any other value is sent as SelectPx1Event gave it.
     */
    private int sort = -1;
    private String title;
    private String brandIds;
    //价格
    private String lowPrice;
    private String highPrice;
    //标签
    private String labelIds;
    /**
     * The integer bounds are sent only when non-zero, so 0 means the bound is left out of the
     * request.
     */
    private int minApparentMileage;
    private int maxApparentMileage;
    private int minMaximumHorsepower;
    private int maxMaximumHorsepower;
    private int minAge;
    private int maxAge;
    private String emissionStandard;//排放标准
    private String fuelTypes;
    private String drivingForm;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_tab2_child;
    }

    @Override
    public void initUI(View view, Bundle savedInstanceState) {
        // The check keeps a second initUI call on the same instance from registering again, which
        // EventBus rejects for an object that is already registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        spList = (SpringView) view.findViewById(R.id.spList);
        rcyList = (RecyclerView) view.findViewById(R.id.rcyList);

        // initRV needs spList and rcyList found first, since it sets their adapter, layout manager
        // and listeners.
        initRV();
    }

    @Override
    public void onStart() {
        super.onStart();
        // load the first page only when nothing is shown yet
        if (page <= 1 && (mAdapter == null || CollectionUtils.size(mAdapter.getData()) <= 0)) {
            // Returning to the fragment with rows already shown, or after load-more has moved past
            // page 1, does not reload.
            vehicleList();
        }
    }
    /**
     * Builds the row adapter, attaches it to the RecyclerView, and sets up the SpringView so
     * pull-down reloads page 1 and pull-up asks for the next page.
     */
    private void initRV() {
        mAdapter = new CommonRvAdapter<VehicleListNewBean.ExtendBean.DataBean.ListBean>(R.layout.item_car_list_new) {
            @Override
            protected void convert(CommonViewHolder holder, final VehicleListNewBean.ExtendBean.DataBean.ListBean bean, int position) {
                // tvXdj is made visible and the viewYy and tvYy pair hidden on every bind, so
                // recycled rows never keep a different state.
                TextView tvXdj = (TextView) holder.getView(R.id.tvXdj);
                tvXdj.setVisibility(View.VISIBLE);
                ImageView ivImg = (ImageView) holder.getView(R.id.ivImg);
                View viewYy = holder.getView(R.id.viewYy);
                TextView tvYy = (TextView) holder.getView(R.id.tvYy);
                TextView tvBq = (TextView) holder.getView(R.id.tvBq);
                viewYy.setVisibility(View.GONE);
                tvYy.setVisibility(View.GONE);
                ImageShow.showImgCircle(bean.getCover_img_url(), getContext(), ivImg, (int) getResources().getDimension(R.dimen.dp_4));
                holder.setText(R.id.tvName, StringUtil.getString(bean.getVehicle_title()));
                // A missing source number still shows the label, followed by a fixed text instead
                // of an empty value.
                if (StringUtil.isEmpty(bean.getSource_no())) {
                    holder.setText(R.id.tvNum, "车源号: 无");
                } else {
                    holder.setText(R.id.tvNum, "车源号: " + StringUtil.getString(bean.getSource_no()));
                }
                holder.setText(R.id.tvContext, StringUtil.getString(bean.getProduct_date()));

                // The price goes to PlayerUtils.yuanToWan as a string and gets a unit character
                // appended; the conversion itself happens there.
                holder.setText(R.id.tvPrice, PlayerUtils.yuanToWan(bean.getPrice() + "") + "万");
                // tvBq is shown only when include_card_fee is exactly 1; any other value hides it.
                tvBq.setVisibility(bean.getInclude_card_fee() == 1 ? View.VISIBLE : View.GONE);
                // A new listener is set on every bind and captures this row's bean, so a tap opens
                // NewCarActivity with that vehicle's category, id and type id.
                holder.getView(R.id.llLayout).setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("category", bean.getCategory());
                        bundle.putString("vehicleId", bean.getVehicle_id());
                        bundle.putString("typeId", bean.getType_id());
                        gotoActBundle(NewCarActivity.class, bundle);
                    }
                });
            }


        };
        mAdapter.setDefEmptyView(getContext());
        // The empty view's click listener does nothing, so tapping it does not retry the load.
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
                // The refresh runs 100 ms later through refreshHandler instead of immediately;
                // onDestroyView removes it if the view goes away first.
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
                // Load-more advances page before the request. The response handlers step it back
                // when the request fails, gets a non-200 code or an unparsable reply.
                if (hasNextPage) {
                    page++;
                    vehicleList();
                } else {
                    // With no next page the gesture only shows a toast and sends no request.
                    ToastUtil.show(getContext(), "无更多数据");
                }
            }
        });

        spList.setHeader(new DefaultHeader(getContext()));
        spList.setFooter(new DefaultFooter(getContext()));

    }

    /**
     * Builds the query from the current filter fields and sends it; the callback uses page to
     * decide between replacing and appending rows, so every caller sets page first.
     */
    private void vehicleList() {
        List<JsonBean> listParams = new ArrayList<>();
        listParams.add(new JsonBean("page", "" + page));
        // category is always sent as 0, whatever the fields hold.
        listParams.add(new JsonBean("category", "0"));
        if (!StringUtil.isEmpty(typeId)) {
            listParams.add(new JsonBean("typeId", "" + typeId));
        }
        // regionCode starts with a default value, so unlike the other filters it is sent even
        // before any city event, until an event sets it empty or null.
        if (!StringUtil.isEmpty(regionCode)) {
            listParams.add(new JsonBean("regionCode", "" + regionCode));
        }
        if (!StringUtil.isEmpty(title)) {
            listParams.add(new JsonBean("title", "" + title));
        }
        if (!StringUtil.isEmpty(brandIds)) {
            listParams.add(new JsonBean("brandIds", "" + brandIds));
        }
        if (sort != -1) {
            listParams.add(new JsonBean("sort", "" + sort));
        }
        if (!StringUtil.isEmpty(lowPrice)) {
            listParams.add(new JsonBean("lowPrice", "" + lowPrice));
        }
        if (!StringUtil.isEmpty(highPrice)) {
            listParams.add(new JsonBean("highPrice", "" + highPrice));
        }

        if (!StringUtil.isEmpty(labelIds)) {
            listParams.add(new JsonBean("labelIds", "" + labelIds));
        }
        if (minApparentMileage != 0) {
            listParams.add(new JsonBean("minApparentMileage", "" + minApparentMileage));
        }
        if (maxApparentMileage != 0) {
            listParams.add(new JsonBean("maxApparentMileage", "" + maxApparentMileage));
        }
        if (minMaximumHorsepower != 0) {
            listParams.add(new JsonBean("minMaximumHorsepower", "" + minMaximumHorsepower));
        }
        if (maxMaximumHorsepower != 0) {
            listParams.add(new JsonBean("maxMaximumHorsepower", "" + maxMaximumHorsepower));
        }
        if (minAge != 0) {
            listParams.add(new JsonBean("minAge", "" + minAge));
        }
        if (maxAge != 0) {
            listParams.add(new JsonBean("maxAge", "" + maxAge));
        }
        if (!StringUtil.isEmpty(emissionStandard)) {
            listParams.add(new JsonBean("emissionStandard", "" + emissionStandard));
        }
        if (!StringUtil.isEmpty(fuelTypes)) {
            listParams.add(new JsonBean("fuelTypes", "" + fuelTypes));
        }
        if (!StringUtil.isEmpty(drivingForm)) {
            listParams.add(new JsonBean("drivingForm", "" + drivingForm));
        }


        listParams.add(new JsonBean("page", "" + page));
        // rows sets the page size from MyEntity.ROWS.
        listParams.add(new JsonBean("rows", "" + MyEntity.ROWS));


        HttpUtils.getBaseDataReturn(getContext(), getOkHttp(), "buy/vehicleList", listParams, new HttpUtils.HttpResult() {
            @Override
            public void onSuccess(int id, String result) {
                if (spList != null) {
                    // Stops the pull animation before anything else, so it ends even when the
                    // reply is null or malformed.
                    spList.onFinishFreshAndLoad();
                }
                if (result == null) {
                    // A null result returns without stepping page back, unlike the error paths
                    // below.
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // Only code 200 is treated as data; any other code shows the reply's msg field
                    // as a toast.
                    if (jsonObject.getInt("code") == 200) {
                        VehicleListNewBean newBean = HttpUtils.fromJson(result, VehicleListNewBean.class);
                        // A 200 reply without extend or data shows a load-failure toast and
                        // returns before hasNextPage or page changes.
                        if (newBean == null || newBean.getExtend() == null || newBean.getExtend().getData() == null) {
                            ToastUtil.show(getContext(), "加载数据失败！");
                            return;
                        }
                        // hasNextPage is updated before the rows are applied, so the next
                        // load-more uses this reply's flag.
                        hasNextPage = newBean.getExtend().getData().isHasNextPage();
                        List<VehicleListNewBean.ExtendBean.DataBean.ListBean> listBeans = newBean.getExtend().getData()
                                .getList();
                        // Example: load-more from page 1 sets page to 2, so that reply's rows are
                        // appended; an empty page-2 reply keeps the existing rows and only shows a
                        // toast.
                        if (page > 1) {
                            if (listBeans != null && listBeans.size() > 0) {
                                mAdapter.addData(listBeans);
                            } else {
                                ToastUtils.showShort("未获取到数据");
                            }
                        } else {
                            // Page 1 clears the adapter first, so a refresh or a new filter
                            // replaces the earlier rows.
                            mAdapter.removeAll();
                            if (listBeans != null && listBeans.size() > 0) {
                                mAdapter.setNewData(listBeans);
                                spList.setEnable(true);
                            } else {
                                // An empty first page sets the empty view's error type to 3 and
                                // disables the SpringView, so neither pull gesture works until a
                                // later page-1 reply with rows enables it again.
                                mAdapter.setDefEmptyViewErrorType(3);
                                spList.setEnable(false);
                            }
                        }
                    } else {
                        if (page > 1) {
                            // Stepping back undoes the increment made in onLoadmore, so the next
                            // load-more asks for the same page again; page 1 is left as is.
                            page--;
                        }
                        ToastUtil.show(getContext(), jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    // A JSONException from the parse, getInt or getString ends here; only the page
                    // step-back happens, with no toast.
                    e.printStackTrace();
                    if (page > 1) {
                        page--;
                    }
                }
            }


            @Override
            public void onFailure(int id, String error) {
                if (spList != null) {
                    spList.onFinishFreshAndLoad();
                }
                if (page > 1) {
                    // Example: a failed request for page 3 sets page back to 2, so the next
                    // load-more requests page 3 again.
                    page--;
                }
                ToastUtil.show(getContext(), StringUtil.getString(error));
            }
        });
    }

    /**
     * Clears every filter except regionCode and reloads page 1, so the city choice survives a full
     * reset.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void SelectReset1Event(Tab2ResetEvent event) {
        if (event == null) {
            return;
        }
        typeId = "";
        title = "";
        brandIds = "";
        sort = -1;
        lowPrice = "";
        highPrice = "";
        labelIds = "";
        minApparentMileage = 0;
        maxApparentMileage = 0;
        minMaximumHorsepower = 0;
        maxMaximumHorsepower = 0;
        minAge = 0;
        maxAge = 0;
        emissionStandard = "";
        fuelTypes = "";
        drivingForm = "";

        page = 1;
        vehicleList();
    }

    /**
     * Each subscriber from here on stores its event's values, sets page to 1 and reloads, so any
     * filter change restarts the list from the first page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void SelectPx1Event(SelectPx1Event event) {
        if (event == null) {
            return;
        }
        sort = event.getSort();
        page = 1;
        vehicleList();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void SelectPx2Event(SelectPx2Event event) {
        if (event == null) {
            return;
        }
        typeId = event.getTypeId();
        page = 1;
        vehicleList();
    }

    /**
     * This event carries no values; it only reloads page 1 with the current filters.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void home2UpDataEvent(Home2UpDataEvent event) {
        if (event == null) {
            return;
        }
        page = 1;
        vehicleList();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void selectBrandIdEvent(SelectBrandIdEvent event) {
        if (event == null) {
            return;
        }
        brandIds = event.getBrandIds();
        page = 1;
        vehicleList();
    }

    /**
     * Both price bounds are replaced together; an event with an empty bound drops that bound from
     * the request.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void selectPx4Event(SelectPx4Event event) {
        if (event == null) {
            return;
        }
        lowPrice = event.getLowPrice();
        highPrice = event.getHighPrice();
        page = 1;
        vehicleList();
    }

    /**
     * Replaces the labels, driving form, fuel types, emission standard, horsepower range and age
     * range; the mileage fields are left unchanged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void selectPx5Event(SelectPx5Event event) {
        if (event == null) {
            return;
        }
        labelIds = event.getLabelIds();
        drivingForm = event.getDrivingForm();
        fuelTypes = event.getFuelTypes();
        emissionStandard = event.getEmissionStandard();

        minMaximumHorsepower=event.getMinMaximumHorsepower();
        maxMaximumHorsepower=event.getMaxMaximumHorsepower();
        minAge=event.getMinAge();
        maxAge=event.getMaxAge();

        page = 1;
        vehicleList();
    }

    /**
     * Clears the labels, driving form, fuel types, emission standard and horsepower range; age,
     * price, brand, type, sort, title and region keep their values.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void selectResetEvent(TabFragmentScreenResetEvent event) {
        if (event == null) {
            return;
        }
        labelIds = "";
        drivingForm = "";
        fuelTypes = "";
        emissionStandard = "";

        minMaximumHorsepower=0;
        maxMaximumHorsepower=0;
        page = 1;
        vehicleList();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void SearchResetEvent(Tab2SearchItemEvent event) {
        if (event == null) {
            return;
        }
        // title comes from the event's public search field and is sent only when it is not empty.
        title = event.search;
        page = 1;
        vehicleList();
    }

    /**
     * SelectCityEvent2 and SelectCityEvent6 both set regionCode the same way and reload page 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void selectCityEvent2(SelectCityEvent2 event) {
        if (event == null) {
            return;
        }
        regionCode = event.getCode();
        page = 1;
        vehicleList();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void SelectCityEvent6(SelectCityEvent6 event) {
        if (event == null) {
            return;
        }
        regionCode = event.getCode();
        page = 1;
        vehicleList();
    }


    @Override
    public void onDestroyView() {
        // Removes the delayed refresh runnable before the view is torn down, so a pending refresh
        // does not call vehicleList after the view is destroyed.
        refreshHandler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // EventBus registration lasts until onDestroy, and the isRegistered check in initUI keeps
        // a recreated view from registering the same instance twice.
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
