/*
 * Lists the lease and finance products a shop offers for one vehicle, and opens the
 * lease-application screen for the product the user taps. initUI reads shopId, vehicleId, orderId
 * and appointmentTime from the intent extras, sets up the list, and loads page 1 through shopList.
 * Pull-to-refresh resets page to 1 and reloads, and load-more increments page, so page and
 * hasNextPage are shared between the SpringView callbacks and the response handler. FhsyEvent and
 * UpZlgsEvent received over EventBus close the screen.
 */
package com.example.kagebang_user.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.example.kagebang_user.MyEntity;
import com.example.kagebang_user.R;
import com.example.kagebang_user.bean.JsonBean;
import com.example.kagebang_user.bean.RentServiceInShopBean;
import com.example.kagebang_user.bean.event.FhsyEvent;
import com.example.kagebang_user.bean.event.UpZlgsEvent;
import com.example.kagebang_user.listener.OnMyClickListener;
import com.example.kagebang_user.okhttp.HttpUtils;
import com.example.lxtool.util.PlayerUtils;
import com.example.lxtool.adapter.base.CommonRvAdapter;
import com.example.lxtool.adapter.base.CommonViewHolder;
import com.example.lxtool.util.SharedPreferencesUtil;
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

//选择租赁金融产品列表
public class SelectServiceActivity extends BaseActivityGet {
    /**
     * 1-based page number sent with the next request. Reset to 1 on refresh, incremented on
     * load-more, and rolled back when a later page fails.
     */
    private int page = 1;
    private String shopId, vehicleId, orderId, appointmentTime;
    private SpringView spList;
    private RecyclerView rcyList;
    /**
     * Set from the last response: true when that page came back full, i.e. at least MyEntity.ROWS
     * rows.
     */
    private boolean hasNextPage;
    private CommonRvAdapter mAdapter;
    /**
     * Posts the delayed refresh work. onDestroy clears its queue so a pending refresh cannot run
     * after the screen is gone.
     */
    private final Handler refreshHandler = new Handler();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_company;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initUI() {
        // The check keeps a second pass through initUI from registering the same subscriber twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        tvTitle = findViewById(R.id.tvTitle);
        spList = findViewById(R.id.spList);
        rcyList = findViewById(R.id.rcyList);
        findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SelectServiceActivity.this.finish();
            }
        });
        tvTitle.setText("选择租赁产品");
        // Extras may be absent. The four ids then stay null and are sent that way in the request
        // and in the item click bundle.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            shopId = bundle.getString("shopId");
            vehicleId = bundle.getString("vehicleId");
            orderId = bundle.getString("orderId");
            appointmentTime = bundle.getString("appointmentTime");
        }
        initRV();
        shopList();
        setVisibilityKf();
    }

    private void initRV() {
        // Binds one product row. Null-prone fields go through StringUtil.getString, and rates and
        // fees go through PlayerUtils.formatZero before the unit text is added.
        mAdapter = new CommonRvAdapter<RentServiceInShopBean.ExtendBean.DataBean>(R.layout.item_select_service) {
            @Override
            protected void convert(CommonViewHolder holder, RentServiceInShopBean.ExtendBean.DataBean dataBean, int position) {
                holder.setText(R.id.tvLable, StringUtil.getString(dataBean.getQualification()));
                holder.setText(R.id.tvName, StringUtil.getString(dataBean.getService_name()));
                holder.setText(R.id.tvType, "(" + StringUtil.getString(dataBean.getRent_mode()) + ")");
                holder.setText(R.id.tvDjc, "最高" + StringUtil.getString(dataBean.getLoan() + "") + "成");
                holder.setText(R.id.tvFqs, "最高" + StringUtil.getString(dataBean.getStaging_number() + "") + "期");
                holder.setText(R.id.tvNll, PlayerUtils.formatZero(dataBean.getAnnual_rate()) + "%");
                holder.setText(R.id.tvGlf, "管理费：" + PlayerUtils.formatZero(dataBean.getAnnual_cost()) + "元/年," + StringUtil.getString(dataBean.getCollection_year() + "") + "年起收");
                holder.setText(R.id.tvHint, "三者责任险不低于" + StringUtil.getString(dataBean.getInsured_amount() + ""));
                // A tap forwards the vehicle, order and appointment values received by this
                // screen, plus the tapped service_id and type 1, to TjzlActivity.
                holder.getView(R.id.llLayout).setOnClickListener(new OnMyClickListener() {
                    @Override
                    public void onMyClickClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putString("vehicleId", vehicleId);
                        bundle.putString("orderId", orderId);
                        bundle.putString("appointmentTime", appointmentTime);
                        bundle.putString("serviceId", dataBean.getService_id());
                        bundle.putInt("type", 1);
                        gotoActBundle(TjzlActivity.class, bundle);
                    }
                });
            }
        };
        mAdapter.setDefEmptyView(SelectServiceActivity.this);
        mAdapter.setDefEmptyViewClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        rcyList.setLayoutManager(new LinearLayoutManager(SelectServiceActivity.this));
        rcyList.setAdapter(mAdapter);
        // Sets the initial empty-view type. shopList switches it to type 3 when the first page
        // comes back with no rows.
        mAdapter.setDefEmptyViewErrorType(7);
        spList.setType(SpringView.Type.FOLLOW);
        spList.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                // The reload runs 2000 ms after the pull. It clears the list, restarts from page 1
                // and ends the refresh animation right after issuing the request, not when the
                // response arrives.
                refreshHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mAdapter.removeAll();
                        page = 1;
                        shopList();
                        spList.onFinishFreshAndLoad();
                    }
                }, 2000);
            }

            @Override
            public void onLoadmore() {
                // Only asks for another page when the previous one was full. Otherwise it shows a
                // no-more-data toast and does not change page.
                if (hasNextPage) {
                    page++;
                    shopList();
                } else {
                    ToastUtil.show(SelectServiceActivity.this, "无更多数据");
                }
                // Ends the footer animation at once, in both branches, rather than waiting for the
                // network result.
                spList.onFinishFreshAndLoad();
            }
        });
        spList.setHeader(new DefaultHeader(SelectServiceActivity.this));
        spList.setFooter(new DefaultFooter(SelectServiceActivity.this));

    }

    private void shopList() {
        List<JsonBean> parms = new ArrayList<>();
        // memberId comes from shared preferences and defaults to an empty string when not stored.
        // shopId is concatenated with "", so a null shopId is sent as the text "null".
        parms.add(new JsonBean("memberId", SharedPreferencesUtil.getString("memberId", "")));
        parms.add(new JsonBean("shopId", shopId + ""));
        // Captures the page this request is for. page may change before the callback runs, and the
        // handlers compare against this value.
        final int requestPage = page;
        parms.add(new JsonBean("page", requestPage + ""));
        parms.add(new JsonBean("rows", MyEntity.ROWS + ""));
        parms.add(new JsonBean("vehicleId", vehicleId));
        HttpUtils.getBaseDataReturn(SelectServiceActivity.this, getOkHttp(), "buy/rentServiceInShop", parms, new HttpUtils.HttpResult() {
            @Override
            public void onSuccess(int type, String result) {
                if (result == null) return;
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.getInt("code") == 200) {
                        RentServiceInShopBean dataBean = HttpUtils.fromJson(result, RentServiceInShopBean.class);
                        // A 200 response without extend.data is treated as a failed load. The list
                        // and hasNextPage are then left untouched.
                        if (dataBean == null || dataBean.getExtend() == null || dataBean.getExtend().getData() == null) {
                            ToastUtil.show(SelectServiceActivity.this, "加载数据失败！");
                            return;
                        }
                        List<RentServiceInShopBean.ExtendBean.DataBean> datas = dataBean.getExtend().getData();
                        // For example, with ROWS 10, a page of 10 rows enables another load-more,
                        // while 7 rows ends paging.
                        hasNextPage = datas.size() >= MyEntity.ROWS;
                        // Pages after the first are appended. The first page replaces the whole
                        // list and turns pulling on or off depending on whether it has any rows.
                        if (requestPage > 1) {
                            if (datas != null && datas.size() > 0) {
                                mAdapter.addData(datas);
                            } else {
                                ToastUtils.showShort("未获取到数据");
                            }
                        } else {
                            // Clears before setting so a refresh never shows old rows mixed with
                            // new ones.
                            mAdapter.removeAll();
                            if (datas != null && datas.size() > 0) {
                                mAdapter.setNewData(datas);
                                spList.setEnable(true);
                            } else {
                                mAdapter.setDefEmptyViewErrorType(3);
                                // With no products, pulling is disabled, so the empty view cannot
                                // be refreshed by a pull gesture.
                                spList.setEnable(false);
                            }
                        }
                    } else {
                        // Rolls page back only if no newer request has moved it. Example: page 3
                        // is requested and returns a non-200 code, so page becomes 2 and the next
                        // load-more asks for 3 again.
                        if (requestPage > 1 && page == requestPage) page = requestPage - 1;
                        ToastUtil.show(SelectServiceActivity.this, jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int type, String result) {
                // Network failures use the same rollback as a non-200 code. Page 1 is never
                // lowered.
                if (requestPage > 1 && page == requestPage) page = requestPage - 1;
                ToastUtil.show(SelectServiceActivity.this, StringUtil.getString(result));

            }
        });
    }

    @Override
    protected void onDestroy() {
        // Removes the pending delayed refresh before teardown. Otherwise its runnable would touch
        // the adapter and SpringView of a destroyed activity.
        refreshHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Runs on the main thread, so finish() can be called directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void fhsyEvent(FhsyEvent event) {
        finish();
    }

    /**
     * Also closes this screen, in the same way as FhsyEvent.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void upZlgsEvent(UpZlgsEvent event) {
        finish();
    }
}
