/*
 * Shows a paged list of rent orders, filtered by a status string from the fragment arguments and
 * fetched from the mine/rentList endpoint. initUI registers with EventBus, reads the status,
 * builds the adapter and pull-to-refresh view, then loads page 1. Pull-down, pull-up and two
 * EventBus events all go through rentList, sharing the page and hasNextPage fields. A page-1
 * response replaces the rows and later pages append, while a failed request rolls page back so the
 * next load-more asks for the same page again. Tapping a row opens one of two detail activities
 * with that row's rentId.
 */
package com.example.kagebang_user.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.example.kagebang_user.MyEntity;
import com.example.kagebang_user.R;
import com.example.kagebang_user.activity.ZlDelActivity;
import com.example.kagebang_user.activity.ZlDelActivity2;
import com.example.kagebang_user.bean.DpShDkEvent;
import com.example.kagebang_user.bean.JsonBean;
import com.example.kagebang_user.bean.RentListBean;
import com.example.kagebang_user.bean.SellQsZlHtEvent;
import com.example.kagebang_user.okhttp.HttpUtils;
import com.example.lxtool.util.PlayerUtils;
import com.example.kagebang_user.util.image.ImageShow;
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

public class ZlOrderFragmet extends BaseFragmentGet {
    private RecyclerView rcyList;
    private SpringView spList;
    private CommonRvAdapter mAdapter;
    /**
     * One-based page number sent with each request; raised before a load-more request and lowered
     * again if that request fails.
     */
    private int page = 1;
    /**
     * Copied from the latest successful response and checked by pull-up to decide whether another
     * page is requested.
     */
    private boolean hasNextPage;
    /**
     * Posts the delayed pull-down refresh; its pending callbacks are cleared in onDestroyView.
     */
    private final Handler refreshHandler = new Handler();
    /**
     * Filter sent as the status request parameter and compared when choosing the detail screen;
     * stays null when the fragment has no arguments.
     */
    private String status;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_buy_car;
    }

    @Override
    public void initUI(View view, Bundle savedInstanceState) {
        // The guard stops a recreated view from registering the same subscriber twice, which
        // EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        spList = (SpringView) view.findViewById(R.id.spList);
        rcyList = (RecyclerView) view.findViewById(R.id.rcyList);

        //页面标记
        Bundle bundle = getArguments();
        if (bundle != null) {
            status = bundle.getString("status");
        }

        //适配器
        initRV();


        // initRV must run first because rentList writes into mAdapter and spList.
        rentList();
    }

    private void initRV() {
        mAdapter = new CommonRvAdapter<RentListBean.ExtendBean.DataBean.ListBean>(R.layout.item_zl_order) {
            @Override
            protected void convert(CommonViewHolder holder, RentListBean.ExtendBean.DataBean.ListBean mData, int position) {
                ImageShow.showImgCircle(mData.getAvatarUrl(), getContext(), (ImageView) holder.getView(R.id.ivImg));
                holder.setText(R.id.tvName, StringUtil.getString(mData.getNickname()));
                holder.setText(R.id.tvTime, StringUtil.getString(mData.getInitiationTime()));
                holder.setText(R.id.tvState, getState(mData.getStatus()));
                holder.setText(R.id.tvXmName, StringUtil.getString(mData.getServiceName()));
                holder.setText(R.id.tvType, "(" + StringUtil.getString(mData.getRentMode()) + ")");
                holder.setText(R.id.tvDjc, StringUtil.getString("" + mData.getLoan()) + "成");
                holder.setText(R.id.tvFqs, StringUtil.getString("" + mData.getStagingNumber()) + "期");
                holder.setText(R.id.tvNll, PlayerUtils.formatZero(mData.getAnnualRate()) + "%");
                holder.setText(R.id.tvGlf, "管理费：每年¥" + PlayerUtils.formatZero(mData.getAnnualCost()) + " / " + StringUtil.getString("" + mData.getCollectionYear()) + "年起收");
                TextView tvOrderNo = (TextView) holder.getView(R.id.tvOrderNo);
                // Orders without a number show a placeholder text instead of an empty label.
                if (StringUtil.isEmpty(mData.getOrderNo())) {
                    tvOrderNo.setText("订单编号：暂无单号");
                } else {
                    tvOrderNo.setText("订单编号：" + mData.getOrderNo());
                }

                // The listener is set again on every bind, so a recycled row view opens the rentId
                // of the item it currently shows.
                holder.getView(R.id.llLayout).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //跳转，需要传递值
                        Bundle bundle = new Bundle();
                        bundle.putString("rentId", mData.getRentId());
                        // The screen is chosen by the fragment's status argument, not the row's
                        // own status: only a status equal to this literal opens ZlDelActivity2.
                        if ("待审核".equals(status)) {
                            gotoActBundle(ZlDelActivity2.class, bundle);
                        } else {
                            gotoActBundle(ZlDelActivity.class, bundle);
                        }

                        Log.d("fzw-----", mData.getRentId());
                    }

                });
            }
        };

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
                // Waits 2000 ms, then clears the rows and reloads page 1; the spring view is
                // closed right after the request is sent, not when its response arrives.
                refreshHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mAdapter.removeAll();
                        page = 1;
                        rentList();
                        spList.onFinishFreshAndLoad();
                    }
                }, 2000);
            }

            @Override
            public void onLoadmore() {
                // hasNextPage reflects the last successful page, so with page 2 shown and more
                // available, this bumps page to 3 and requests it.
                if (hasNextPage) {
                    page++;
                    rentList();
                } else {
                    ToastUtil.show(getContext(), "无更多数据");
                }
                // Called on both branches so the footer closes whether or not a request was made.
                spList.onFinishFreshAndLoad();
            }
        });
        spList.setHeader(new DefaultHeader(getContext()));
        spList.setFooter(new DefaultFooter(getContext()));
    }

    private void rentList() {
        List<JsonBean> data = new ArrayList<>();
        data.add(new JsonBean("memberId", SharedPreferencesUtil.getString("memberId", "")));
        // A null status is concatenated into the text "null" and sent as such.
        data.add(new JsonBean("status", status + ""));
        data.add(new JsonBean("page", page + ""));
        data.add(new JsonBean("rows", MyEntity.ROWS + ""));

        HttpUtils.getBaseDataReturn(getContext(), getOkHttp(), "mine/rentList", data, new HttpUtils.HttpResult() {
            @Override
            public void onSuccess(int resp, String result) {
                // A null result returns without toasting or rolling page back.
                if (result == null) {
                    return;
                }
                try {
                    JSONObject baseInfo = new JSONObject(result);
                    // getInt throws JSONException when code is missing or not numeric, which lands
                    // in the catch below.
                    if (baseInfo.getInt("code") == 200) {
                        RentListBean bean = HttpUtils.fromJson(result, RentListBean.class);
                        // A parse result without the nested data object shows a toast and keeps
                        // the current rows; page is not lowered here.
                        if (bean == null || bean.getExtend() == null || bean.getExtend().getData() == null) {
                            ToastUtil.show(getContext(), "加载数据失败！");
                            return;
                        }
                        // Stored before the list is checked, so an empty page still updates
                        // whether load-more may continue.
                        hasNextPage = bean.getExtend().getData().isHasNextPage();
                        List<RentListBean.ExtendBean.DataBean.ListBean> mList = bean.getExtend().getData().getList();
                        // Later pages append; an empty later page only shows a toast and leaves
                        // page at its raised value.
                        if (page > 1) {
                            if (mList != null && mList.size() > 0)
                                mAdapter.addData(mList);
                            else ToastUtils.showShort("未获取到数据");
                        } else {
                            // Page 1 clears old rows first, so refresh and event reloads replace
                            // the list instead of duplicating it.
                            mAdapter.removeAll();
                            if (mList != null && mList.size() > 0) {
                                mAdapter.setNewData(mList);
                                spList.setEnable(true);
                            } else {
                                // With no rows the empty view switches to type 3 and spList is
                                // turned off via setEnable(false); only a later page-1 response
                                // with rows turns it back on.
                                mAdapter.setDefEmptyViewErrorType(3);
                                spList.setEnable(false);
                            }
                        }
                    } else {
                        // Rollback example: a failed load of page 3 returns page to 2, so the next
                        // pull-up requests 3 again; page 1 is never lowered.
                        if (page > 1) {
                            page--;
                        }
                        ToastUtil.show(getContext(), baseInfo.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (page > 1) {
                        page--;
                    }
                }
            }

            @Override
            public void onFailure(int resp, String result) {
                if (page > 1) {
                    page--;
                }
                ToastUtil.show(getContext(), StringUtil.getString(result));
            }
        });
    }

    @Override
    public void onDestroyView() {
        // Drops a pending delayed refresh so it cannot touch mAdapter or spList after the view is
        // destroyed.
        refreshHandler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // 取消订阅
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }

    //收到事件后从第一页刷新
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void dpShDkEvent(DpShDkEvent event) {
        // Resets to page 1; rentList's page-1 branch clears the existing rows when the response
        // succeeds.
        page = 1;
        rentList();
    }

    //收到事件后从第一页刷新
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void sellQsZlHtEvent(SellQsZlHtEvent event) {
        page = 1;
        rentList();
    }

    /**
     * Maps status codes 0 through 9 to display labels; any other value yields an empty string.
     */
    private String getState(int state) {
        String str = "";
        switch (state) {
            case 0:
                str = "已放款";
                break;
            case 1:
                str = "店铺审核中";
                break;
            case 2:
                str = "店铺拒绝";
                break;
            case 3:
                str = "平台审核中";
                break;
            case 4:
                str = "平台审核不通过";
                break;
            case 5:
                str = "待放款";
                break;
            case 6:
                str = "逾期未放款";
                break;
            case 7:
                str = "订单失效";
                break;
            case 8:
                str = "放款凭证平台审核中";
                break;
            case 9:
                str = "店铺放款平台审核不通过";
                break;
        }
        return str;
    }
}
