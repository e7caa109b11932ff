/*
 * Shows a paged, pull-to-refresh list of shops fetched from buy/shopList for the vehicle given in
 * the extras. Tapping a shop opens SelectServiceActivity with that shop's id and the vehicle,
 * order and appointment values from the incoming extras. page and hasNextPage are shared between
 * the SpringView listener, which refreshes or loads more, and shopList, whose callback replaces
 * the rows for page 1 and appends them for later pages. Each request captures its page number, so
 * a failed load-more can roll page back. The screen finishes when an FhsyEvent or UpZlgsEvent is
 * posted.
 */
package com.example.kagebang_user.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.example.kagebang_user.MyEntity;
import com.example.kagebang_user.R;
import com.example.kagebang_user.bean.JsonBean;
import com.example.kagebang_user.bean.ShopListBean;
import com.example.kagebang_user.bean.event.FhsyEvent;
import com.example.kagebang_user.bean.event.UpZlgsEvent;
import com.example.kagebang_user.okhttp.HttpUtils;
import com.example.lxtool.util.PlayerUtils;
import com.example.kagebang_user.util.image.ImageShow;
import com.example.kagebang_user.view.Star;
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

public class SelectCompanyActivity extends BaseActivityGet {
    private SpringView spList;
    private RecyclerView rcyList;

    private CommonRvAdapter mAdapter;
    /**
     * Runs the refresh reload 2000 ms after the pull. onDestroy clears its queue so that a delayed
     * reload cannot run after the screen is gone.
     */
    private final Handler refreshHandler = new Handler();

    /**
     * 1-based number of the last page requested. Load-more raises it before calling shopList, and
     * a failed load-more lowers it again.
     */
    private int page = 1;
    public String vehicleId,orderId;
    private String appointmentTime;

    /**
     * Copied from the last successful response and false until then, so a load-more before the
     * first response only shows the no-more-data toast.
     */
    private boolean hasNextPage;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_company;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initUI() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            vehicleId = bundle.getString("vehicleId");
            orderId=bundle.getString("orderId");
            appointmentTime=bundle.getString("appointmentTime");
        }
        tvTitle = findViewById(R.id.tvTitle);

        spList = findViewById(R.id.spList);
        rcyList = findViewById(R.id.rcyList);

        findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        tvTitle.setText("选择金融公司");

        initRV();
        shopList();
    }

    private void initRV() {
        mAdapter = new CommonRvAdapter<ShopListBean.ExtendBean.DataBean.ListBean>(R.layout.item_shop_list) {
            @Override
            protected void convert(CommonViewHolder holder, ShopListBean.ExtendBean.DataBean.ListBean bean, int position) {
                ImageView ivDpImg = (ImageView) holder.getView(R.id.ivDpImg);
                TextView tvDpName= (TextView) holder.getView(R.id.tvDpName);
                Star star = (Star) holder.getView(R.id.star);
                TextView tvFs= (TextView) holder.getView(R.id.tvFs);
                TextView tvCjl= (TextView) holder.getView(R.id.tvCjl);
                TextView tvCjje= (TextView) holder.getView(R.id.tvCjje);
                TextView tvAddress= (TextView) holder.getView(R.id.tvAddress);
                LinearLayout llYyzz=(LinearLayout) holder.getView(R.id.llYyzz);

                ImageShow.showImg(bean.getShopCoverUrl(), SelectCompanyActivity.this, ivDpImg);
                tvDpName.setText(StringUtil.getString(bean.getShopName()));
                // An empty score shows zero stars and "0". Otherwise the score string is parsed as
                // a float for the star mark, so "4.5" gives a mark of 4.5.
                if (StringUtil.isEmpty(bean.getScore())) {
                    star.setMark((float) 0);
                    tvFs.setText("0");
                } else {
                    star.setMark(Float.parseFloat("" + bean.getScore()));
                    tvFs.setText(bean.getScore());
                }
                tvCjl.setText("" + bean.getDealNumber());
                tvCjje.setText(PlayerUtils.yuanToWan(bean.getDealAmount()+"") + "万");
                tvAddress.setText(bean.getFullName());

                // getLabelList must not be null. The tag row is cleared on every bind, as the row
                // may be recycled from another shop, and rebuilt when the shop has labels.
                llYyzz.removeAllViews();
                if (bean.getLabelList().size() > 0) {
                    for (int i = 0; i < bean.getLabelList().size(); i++) {
                        View viewYyzz = View.inflate(SelectCompanyActivity.this, R.layout.item_tag_yyzz, null);
                        TextView tagTv = viewYyzz.findViewById(R.id.tv);
                        tagTv.setText(bean.getLabelList().get(i).getLabel_name());
                        llYyzz.addView(viewYyzz);
                    }
                }

                // The whole row opens the next step. The forwarded values are the ones read from
                // this screen's extras, so any missing extra is passed on as null.
                holder.getView(R.id.llLayout).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Bundle bundle=new Bundle();
                        bundle.putString("vehicleId",vehicleId);
                        bundle.putString("orderId",orderId);
                        bundle.putString("appointmentTime",appointmentTime);
                        bundle.putString("shopId",bean.getShopId());
                        gotoActBundle(SelectServiceActivity.class,bundle);
                    }
                });
            }
        };
        mAdapter.setDefEmptyView(this);
        mAdapter.setDefEmptyViewClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        rcyList.setLayoutManager(new LinearLayoutManager(this));
        rcyList.setAdapter(mAdapter);
        // Error type 7 is shown in the empty view until the first response either fills the list
        // or switches it to type 3.
        mAdapter.setDefEmptyViewErrorType(7);

        //上拉下拉
        spList.setType(SpringView.Type.FOLLOW);
        spList.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                // The reload clears the rows and resets page to 1 before requesting. It ends the
                // header animation at once rather than when the response arrives.
                refreshHandler.postDelayed(new Runnable() {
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
                // Without a next page nothing is requested. The footer animation is closed in both
                // cases.
                if (hasNextPage) {
                    page++;
                    shopList();
                } else {
                    ToastUtil.show(SelectCompanyActivity.this, "无更多数据");
                }
                spList.onFinishFreshAndLoad();
            }
        });
        spList.setHeader(new DefaultHeader(this));
        spList.setFooter(new DefaultFooter(this));
    }

    private void shopList() {
        List<JsonBean> list = new ArrayList<>();
        // memberId comes from shared preferences and is empty when never stored. Because of the
        // concatenation, a null vehicleId is sent as the text "null".
        list.add(new JsonBean("memberId", SharedPreferencesUtil.getString("memberId", "")));
        list.add(new JsonBean("vehicleId", vehicleId+""));
        // The page is captured at call time, so the callback knows which page it answers even if
        // page has changed in the meantime.
        final int requestPage = page;
        list.add(new JsonBean("page", requestPage+""));
        list.add(new JsonBean("rows", MyEntity.ROWS+""));

        HttpUtils.getBaseDataReturn(this, getOkHttp(), "buy/shopList", list, new HttpUtils.HttpResult() {
            @Override
            public void onSuccess(int tag, String result) {
                // A null body returns without a message and leaves page as it was.
                if (result == null) {
                    return;
                }

                try {
                    JSONObject json = new JSONObject(result);

                    if (json.getInt("code") == 200) {
                        ShopListBean bean = HttpUtils.fromJson(result, ShopListBean.class);
                        if (bean == null || bean.getExtend() == null || bean.getExtend().getData() == null) {
                            ToastUtil.show(SelectCompanyActivity.this, "加载数据失败！");
                        } else {
                            hasNextPage = bean.getExtend().getData().isHasNextPage();
                            List<ShopListBean.ExtendBean.DataBean.ListBean> list = bean.getExtend().getData().getList();

                            // Later pages are appended to the list. An empty later page shows a
                            // toast and keeps the existing rows.
                            if (requestPage > 1) {
                                if (list != null && list.size() > 0) {
                                    mAdapter.addData(list);
                                } else {
                                    ToastUtils.showShort("未获取到数据");
                                }

                            } else {
                                // Page 1 replaces everything. An empty first page shows error type
                                // 3 and disables pulling on the SpringView, and only a non-empty
                                // first-page response turns pulling back on.
                                mAdapter.removeAll();

                                if (list != null && list.size() > 0) {
                                    mAdapter.setNewData(list);
                                    spList.setEnable(true);

                                } else {
                                    mAdapter.setDefEmptyViewErrorType(3);
                                    spList.setEnable(false);

                                }
                            }
                        }
                    } else {
                        // Rolls back a load-more. For example, if page 3 is requested after page 2
                        // and the server refuses, page returns to 2 so the next load-more asks for
                        // 3 again. The page == requestPage check keeps a refresh that has
                        // meanwhile set page to 1 from being overwritten.
                        if (requestPage > 1 && page == requestPage) page = requestPage - 1;
                        ToastUtil.show(SelectCompanyActivity.this, json.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int code, String error) {
                // Same rollback as for a non-200 code, applied here when the request itself fails.
                if (requestPage > 1 && page == requestPage) page = requestPage - 1;
                ToastUtil.show(SelectCompanyActivity.this, StringUtil.getString(error));
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Drops pending delayed refreshes before the activity is torn down.
        refreshHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Both event handlers close this screen without reading the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void fhsyEvent(FhsyEvent event) {
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void upZlgsEvent(UpZlgsEvent event) {
        finish();
    }

}
