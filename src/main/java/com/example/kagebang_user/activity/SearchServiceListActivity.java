/*
 * Searches for service providers by keyword and shows them in a paged list that supports
 * pull-to-refresh and load-more. The vehicle, order, appointment time and city come from the
 * intent extras. The vehicle and city filter the buy/rentServiceList request, and the vehicle,
 * order and appointment time go on to TjzlActivity with the chosen provider's serviceId when a row
 * is tapped. The page and hasNextPage fields are shared by the search action, the refresh and
 * load-more handlers, and the reply callback. The activity registers with EventBus in initUI,
 * unregisters in onDestroy, and closes itself on either subscribed event.
 */
package com.example.kagebang_user.activity;

import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.example.kagebang_user.MyEntity;
import com.example.kagebang_user.R;
import com.example.kagebang_user.bean.JsonBean;
import com.example.kagebang_user.bean.RentServiceListBean;
import com.example.kagebang_user.bean.event.FhsyEvent;
import com.example.kagebang_user.bean.event.UpZlgsEvent;
import com.example.kagebang_user.listener.OnMyClickListener;
import com.example.kagebang_user.okhttp.HttpUtils;
import com.example.kagebang_user.util.KeyBoardUtil;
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

/**
 * 搜索服务商列表
 */
public class SearchServiceListActivity extends BaseActivityGet {
    private EditText edSearch;
    private ImageView imgClean;
    private SpringView spList;
    private RecyclerView rcyList;


    private CommonRvAdapter mAdapter;
    /**
     * Runs the delayed refresh; onDestroy removes its pending callbacks so the 2-second reload
     * cannot fire after the screen is gone.
     */
    private final Handler refreshHandler = new Handler();
    /**
     * Set from each successful reply; onLoadmore asks for the next page only when this is true.
     */
    private boolean hasNextPage;
    /**
     * A 1-based page index: search and refresh reset it to 1, load-more increments it, and a
     * failed later page rolls it back.
     */
    private int page = 1;
    /**
     * Updated only by the IME search action, not on each keystroke, so refresh and load-more reuse
     * the last submitted keyword; "" means no shopName parameter.
     */
    private String shopName = "";//关键字
    public String vehicleId;//车辆id(非必需)
    private String cityName;//市(非必需)
    public String orderId;//订单id
    /**
     * Only forwarded to TjzlActivity; the list request does not send it.
     */
    private String appointmentTime;

    private void findViews() {
        edSearch = findViewById(R.id.edSearch);
        imgClean = findViewById(R.id.imgClean);
        spList = findViewById(R.id.spList);
        rcyList = findViewById(R.id.rcyList);

        //输入框变化监听
        edSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear icon is shown whenever the box holds any text and hidden when it is
                // empty.
                if (s != null && s.toString().length() > 0) {
                    imgClean.setVisibility(View.VISIBLE);
                } else {
                    imgClean.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        edSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returns true only for the search action, which consumes it; other editor actions
                // return false and keep their default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    shopName = edSearch.getText().toString();
                    // An empty keyword shows a toast and sends nothing, leaving page and the list
                    // unchanged.
                    if (StringUtil.isEmpty(shopName)) {
                        ToastUtil.show(SearchServiceListActivity.this, "请输入关键字");
                    } else {
                        KeyBoardUtil.hideKeyboard(edSearch);
                        // page is reset before the request so that the reply takes the first-page
                        // branch, which replaces the list instead of appending to it.
                        page = 1;
                        rentServiceList();
                    }
                    return true;
                }
                return false;
            }
        });
        findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.imgClean).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the text and sets empty-view type 3; shopName keeps its value, so a later
                // refresh still filters by the last searched keyword.
                edSearch.setText("");
                mAdapter.setDefEmptyViewErrorType(3);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_severlist_list;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initUI() {
        // The check avoids registering twice, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);//订阅
        }
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            vehicleId = bundle.getString("vehicleId");
            orderId = bundle.getString("orderId");
            appointmentTime = bundle.getString("appointmentTime");
            cityName = bundle.getString("cityName");
        }
        findViews();
        initRV();
    }

    private void initRV() {
        // Binds one provider per row; numeric fields are joined with literal text, e.g. a loan of
        // 7 shows "最高可贷7成" and a staging number of 36 shows "36期".
        mAdapter = new CommonRvAdapter<RentServiceListBean.ExtendBean.DataBean.ListBean>(R.layout.item_select_service) {
            @Override
            protected void convert(CommonViewHolder holder, RentServiceListBean.ExtendBean.DataBean.ListBean bean, int position) {

                holder.setText(R.id.tvLable, StringUtil.getString(bean.getQualification()));
                holder.setText(R.id.tvName, StringUtil.getString(bean.getService_name()));
                holder.setText(R.id.tvType, "(" + StringUtil.getString(bean.getRent_mode()) + ")");
                holder.setText(R.id.tvDjc, "最高可贷" + StringUtil.getString("" + bean.getLoan()) + "成");
                holder.setText(R.id.tvFqs, StringUtil.getString("" + bean.getStaging_number()) + "期");
                holder.setText(R.id.tvNll, PlayerUtils.formatZero(bean.getAnnual_rate()) + "%");
                holder.setText(R.id.tvGlf, "管理费：每年¥" + PlayerUtils.formatZero(bean.getAnnual_cost()) + " / " + StringUtil.getString("" +
                        bean.getCollection_year()) + "年起收");
                holder.setText(R.id.tvHint, "三者责任险不低于" + StringUtil.getString("" + bean.getInsured_amount()));

                // A tap passes the vehicle, order, this row's service id and the appointment time
                // to TjzlActivity; cityName is not passed on.
                holder.getView(R.id.llLayout).setOnClickListener(new OnMyClickListener() {
                    @Override
                    public void onMyClickClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putString("vehicleId", vehicleId);
                        bundle.putString("orderId", orderId);
                        bundle.putString("serviceId", bean.getService_id());
                        bundle.putString("appointmentTime", appointmentTime);//预约时间
                        gotoActBundle(TjzlActivity.class, bundle);
                    }
                });
            }
        };

        mAdapter.setDefEmptyView(this);
        mAdapter.setDefEmptyViewClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        rcyList.setLayoutManager(new LinearLayoutManager(this));
        rcyList.setAdapter(mAdapter);

        // Type 7 is shown from the start until the first reply arrives; a first page with no
        // results switches it to type 3.
        mAdapter.setDefEmptyViewErrorType(7);

        spList.setType(SpringView.Type.FOLLOW);
        spList.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                // The reload runs after 2000 ms: it empties the adapter, resets to page 1 and
                // sends the request, then closes the header at once instead of waiting for the
                // reply.
                refreshHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mAdapter.removeAll();
                        page = 1;
                        rentServiceList();
                        spList.onFinishFreshAndLoad();
                    }
                }, 2000);

            }

            @Override
            public void onLoadmore() {
                // page is increased before the request; if that request fails the callback undoes
                // it, so page 2 → 3 → back to 2.
                if (hasNextPage) {
                    page++;
                    rentServiceList();
                } else {
                    ToastUtil.show(SearchServiceListActivity.this, "无更多数据");
                }
                // The footer is closed right away, whether or not a request was sent.
                spList.onFinishFreshAndLoad();
            }
        });
        spList.setHeader(new DefaultHeader(this));
        spList.setFooter(new DefaultFooter(this));
    }
    /**
     * 服务商列表(车辆id,市,相关数据)
     */
    private void rentServiceList() {
        List<JsonBean> list = new ArrayList<JsonBean>();
        list.add(new JsonBean("memberId", SharedPreferencesUtil.getString("memberId", "")));
        // The page is captured in requestPage so the callback knows which page this reply answers,
        // even if a search or refresh has since changed page.
        final int requestPage = page;
        list.add(new JsonBean("page", "" + requestPage));
        list.add(new JsonBean("rows", "" + MyEntity.ROWS));
        // Each optional filter is added only when it is not empty, so the server receives only the
        // filters that have values.
        if (!StringUtil.isEmpty(shopName)) {
            list.add(new JsonBean("shopName", "" + shopName));
        }
        if (!StringUtil.isEmpty(vehicleId)) {
            list.add(new JsonBean("vehicleId", "" + vehicleId));
        }
        if (!StringUtil.isEmpty(cityName)) {
            list.add(new JsonBean("cityName", "" + cityName));
        }

        HttpUtils.getBaseDataReturn(this, getOkHttp(), "buy/rentServiceList", list, new HttpUtils.HttpResult() {
            @Override
            public void onSuccess(int status, String json) {
                if (json == null) {
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    if (jsonObject.getInt("code") == 200) {
                        RentServiceListBean bean = HttpUtils.fromJson(json, RentServiceListBean.class);
                        if (bean == null || bean.getExtend() == null || bean.getExtend().getData() == null) {
                            ToastUtil.show(SearchServiceListActivity.this, "加载数据失败！");
                            return;
                        }
                        hasNextPage = bean.getExtend().getData().isHasNextPage();
                        List<RentServiceListBean.ExtendBean.DataBean.ListBean> list = bean.getExtend().getData().getList();
                        // For later pages, results are appended, and an empty later page only
                        // shows a toast while keeping the list as it is.
                        if (requestPage > 1) {
                            if (list != null && list.size() > 0) {
                                mAdapter.addData(list);
                            } else {
                                ToastUtils.showShort("未获取到数据");
                            }
                        } else {
                            // For the first page the list is replaced; an empty result shows the
                            // type 3 empty view and disables the SpringView until a later first
                            // page returns rows.
                            mAdapter.removeAll();
                            if (list != null && list.size() > 0) {
                                mAdapter.setNewData(list);
                                spList.setEnable(true);
                            } else {
                                mAdapter.setDefEmptyViewErrorType(3);
                                spList.setEnable(false);
                            }
                        }
                    } else {//--提示服务器的错误信息
                        // The page is rolled back only if it still equals requestPage; for
                        // example, a failed page 3 resets to 2, but if a new search has already
                        // set page to 1 it is left as is.
                        if (requestPage > 1 && page == requestPage) {
                            page = requestPage - 1;
                        }
                        ToastUtil.show(SearchServiceListActivity.this, jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int status, String json) {
                // The network-failure path uses the same rollback rule as a non-200 code, so a
                // later load-more asks for the same page again.
                if (requestPage > 1 && page == requestPage) {
                    page = requestPage - 1;
                }
                ToastUtil.show(SearchServiceListActivity.this, StringUtil.getString(json));
            }
        });
    }

    /**
     * 页面销毁
     */
    @Override
    protected void onDestroy() {
        // Removing the callbacks before super.onDestroy() drops a pending reload before the
        // activity finishes tearing down.
        refreshHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * 返回首页事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void fhsyEvent(FhsyEvent bean) {
        // Delivered on the main thread, so any FhsyEvent posted while this activity is registered
        // closes it.
        finish();
    }

    /**
     * An UpZlgsEvent also closes the screen, in the same way as FhsyEvent.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void upZlgsEvent(UpZlgsEvent bean) {
        finish();
    }
}
