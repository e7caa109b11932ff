/*
 * Lists the member's vehicles for sale for one status tab, loaded page by page from
 * "sell/mySellVehicleList" into a RecyclerView inside a pull-to-refresh SpringView. initUI reads
 * the status argument, builds the adapter and loads page 1. Pulling down clears the list and
 * reloads after a delay, and pulling up moves to the next page only when the last response
 * reported one. The shared page and hasNextPage fields link the refresh listeners, the response
 * handler and the EventBus subscribers, and a failed request steps page back. How a row looks
 * depends on status, and tapping a row opens one of two detail screens.
 */
package com.example.kagebang_user.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.example.kagebang_user.MyEntity;
import com.example.kagebang_user.R;
import com.example.kagebang_user.activity.SellCarActivity;
import com.example.kagebang_user.activity.SellCarDelActivity1;
import com.example.kagebang_user.bean.JsonBean;
import com.example.kagebang_user.bean.MySellVehicleListBean;
import com.example.kagebang_user.bean.event.JsyyEvent;
import com.example.kagebang_user.bean.event.PriceUploadEvent;
import com.example.kagebang_user.bean.event.XjclEvent;
import com.example.kagebang_user.listener.OnMyClickListener;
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

public class SellCarFragmet extends BaseFragmentGet {
    private RecyclerView rcyList;
    private CommonRvAdapter mAdapter;
    private SpringView spList;
    /**
     * Tab value from the "status" argument, which stays 0 when there are no arguments; it is sent
     * with every request and decides which row widgets are shown.
     */
    private int status;
    /**
     * One-based page number sent with each request. It is raised before a load-more and lowered
     * again on any error, so a failed page is asked for again on the next pull-up.
     */
    private int page = 1;
    /**
     * Copied from each successful response and checked by onLoadmore before page is raised.
     */
    private boolean hasNextPage;
    /**
     * Runs the delayed pull-down refresh; its pending callbacks are cleared in onDestroyView.
     */
    private final Handler refreshHandler = new Handler();

    @Override
    public int getLayoutId() {
        return R.layout.fragment_buy_car;
    }

    @Override
    public void initUI(View mView, Bundle savedInstanceState) {
        //判断是否注册EventBus，没有则进行注册
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        spList = mView.findViewById(R.id.spList);
        rcyList = mView.findViewById(R.id.rcyList);
        Bundle arguments = getArguments();
        if (arguments != null) {
            status = arguments.getInt("status");
        }
        // initRV must come first because the response handler writes to mAdapter and spList.
        initRV();
        myBuyVehicleList();
    }

    private void initRV() {
        mAdapter = new CommonRvAdapter<MySellVehicleListBean.ExtendBean.DataBean.ListBean>(R.layout.item_sell_car) {
            @Override
            protected void convert(CommonViewHolder holder, final MySellVehicleListBean.ExtendBean.DataBean.ListBean item, int position) {
                ImageView ivCheLiangBiaoSi = (ImageView) holder.getView(R.id.ivCheLiangBiaoSi);
                ImageView ivImg = (ImageView) holder.getView(R.id.ivImg);
                TextView tvPrice = (TextView) holder.getView(R.id.tvPrice);
                TextView tvNum = (TextView) holder.getView(R.id.tvNum);
                TextView tvState = (TextView) holder.getView(R.id.tvState);
                TextView tvOrderNo = (TextView) holder.getView(R.id.tvOrderNo);
                View viewLine = holder.getView(R.id.viewLine);
                ConstraintLayout llLayout = (ConstraintLayout) holder.getView(R.id.llLayout);
                // Loads the cover with corners rounded by the dp_4 dimension.
                ImageShow.showImgCircle(item.getCoverImgUrl(), getContext(), ivImg, (int) getResources().getDimension(R.dimen.dp_4));
                holder.setText(R.id.tvName, StringUtil.getString(item.getVehicleTitle()));
                tvPrice.setText(PlayerUtils.yuanToWan(item.getPrice() + "") + "万");
                tvNum.setText(StringUtil.getString(item.getSourceNo()));

                // The order number and its divider are hidden for statuses 0, 1, 2, 6 and 7 and
                // shown for every other status, for example 3.
                if (status == 0 || status == 1 || status == 2 || status == 6 || status == 7) {
                    tvOrderNo.setVisibility(View.GONE);
                    viewLine.setVisibility(View.GONE);
                } else {
                    tvOrderNo.setVisibility(View.VISIBLE);
                    viewLine.setVisibility(View.VISIBLE);
                }
                // The text is set even when the row is hidden, with a placeholder when there is no
                // order number.
                if (StringUtil.isEmpty(item.getOrderNo())) {
                    tvOrderNo.setText("订单编号：暂无单号");
                } else {
                    tvOrderNo.setText("订单编号：" + item.getOrderNo());
                }
                // Holders are reused, so the label is reset to hidden first. Only statuses 2, 6
                // and 7 show it again.
                tvState.setVisibility(View.GONE);
                switch (status) {
                    case 2://待上架
                        tvState.setText("待上架");
                        tvState.setVisibility(View.VISIBLE);
                        break;
                    case 6://已下架
                        tvState.setText("已下架");
                        tvState.setVisibility(View.VISIBLE);
                        break;
                    case 7://待检测
                        tvState.setText("待检测");
                        tvState.setVisibility(View.VISIBLE);
                        break;
                }
                // For status 3 the time row shows a number of days when flowStatus is "1", and
                // otherwise an appointment time.
                if (status == 3) {
                    ImageView ivYkc = (ImageView) holder.getView(R.id.ivYkc);
                    LinearLayout llKcsj = (LinearLayout) holder.getView(R.id.llKcsj);
                    llKcsj.setVisibility(View.VISIBLE);
                    if ("1".equals(item.getFlowStatus())) {
                        holder.setText(R.id.tvKcsj, item.getAppointmentDays() + "天内");
                    } else {
                        holder.setText(R.id.tvKcsj, item.getAppointmentTime() + " 前");
                    }

                    // The badge checks below run in order and a later match overrides an earlier
                    // one. With flowStatus "2", nodeStatus "7" gives the buy icon and "8" the sell
                    // icon. Any node above 8, including "14", gives ico_ykc, and "19" first sets
                    // ico_ykc and is then hidden by the last check.
                    ivYkc.setVisibility(View.GONE);
                    if ("2".equals(item.getFlowStatus()) && "7".equals(item.getNodeStatus())) {
                        ivYkc.setVisibility(View.VISIBLE);
                        ivYkc.setImageResource(R.mipmap.ico_buy_wy);
                    }
                    if ("2".equals(item.getFlowStatus()) && "8".equals(item.getNodeStatus())) {
                        ivYkc.setVisibility(View.VISIBLE);
                        ivYkc.setImageResource(R.mipmap.ico_sell_wy);
                    }
                    if ("2".equals(item.getFlowStatus()) && !StringUtil.isEmpty(item.getNodeStatus()) && Integer.parseInt(item.getNodeStatus()) > 8) {
                        ivYkc.setVisibility(View.VISIBLE);
                        ivYkc.setImageResource(R.mipmap.ico_ykc);
                    }
                    // A null or non-numeric flowStatus throws here and the exception is swallowed,
                    // so the badge keeps whatever the earlier checks set. A flowStatus of "3" or
                    // more shows ico_ykc.
                    try{
                        if (Integer.parseInt(item.getFlowStatus())>2){
                            ivYkc.setVisibility(View.VISIBLE);
                            ivYkc.setImageResource(R.mipmap.ico_ykc);
                        }
                    }catch (Exception e){
                    }
                    if ("2".equals(item.getFlowStatus()) && "14".equals(item.getNodeStatus())) {
                        ivYkc.setVisibility(View.VISIBLE);
                        ivYkc.setImageResource(R.mipmap.ico_ykc);
                    }
                    if ("2".equals(item.getFlowStatus()) && "19".equals(item.getNodeStatus())) {
                        ivYkc.setVisibility(View.GONE);
                    }
                } else if (status == 2) {
                    ImageView ivYkc = (ImageView) holder.getView(R.id.ivYkc);
                    // For status 2, addedStatus "4" shows a badge and hides the label that the
                    // switch above made visible.
                    if ("4".equals(item.getAddedStatus())) {
                        ivYkc.setVisibility(View.VISIBLE);
                        ivYkc.setImageResource(R.mipmap.icon_jiance_no);
                        tvState.setVisibility(View.GONE);
                    } else {
                        ivYkc.setVisibility(View.GONE);
                    }
                } else if (status == 1) {
                    // For status 1 the VIN row appears only when the item has a non-empty vin.
                    TextView tvCheJiaHao = (TextView) holder.getView(R.id.tvCheJiaHao);
                    if (!TextUtils.isEmpty(item.vin)) {
                        tvCheJiaHao.setVisibility(View.VISIBLE);
                        tvCheJiaHao.setText(item.vin);
                    } else {
                        tvCheJiaHao.setVisibility(View.GONE);
                    }
                }
                // The marker image shows only for category 0.
                if (item.category == 0){
                    ivCheLiangBiaoSi.setVisibility(View.VISIBLE);
                }else {
                    ivCheLiangBiaoSi.setVisibility(View.GONE);
                }

                // Rows with an empty flowStatus or nodeStatus open SellCarDelActivity1 with
                // vehicleId and addedStatus. All other rows open SellCarActivity with orderId.
                llLayout.setOnClickListener(new OnMyClickListener() {
                    @Override
                    public void onMyClickClick(View v) {
                        if (StringUtil.isEmpty(item.getFlowStatus()) || StringUtil.isEmpty(item.getNodeStatus())) {
                            Bundle bundle = new Bundle();
                            bundle.putString("vehicleId", item.getVehicleId());
                            bundle.putString("addedStatus", item.getAddedStatus());
                            gotoActBundle(SellCarDelActivity1.class, bundle);
                        } else {
                            Bundle bundle = new Bundle();
                            bundle.putString("orderId", item.getOrderId());
                            gotoActBundle(SellCarActivity.class, bundle);
                        }

                    }
                });
            }


        };


        mAdapter.setDefEmptyView(getContext());
        mAdapter.setDefEmptyViewClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        rcyList.setLayoutManager(new LinearLayoutManager(getContext()));
        rcyList.setAdapter(mAdapter);
        // With FOLLOW the list content moves along with the header and footer while dragging.
        spList.setType(SpringView.Type.FOLLOW);
        spList.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                // After two seconds the list is cleared, page goes back to 1 and the request is
                // sent. The refresh animation ends right away, without waiting for the response.
                refreshHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mAdapter.removeAll();
                        page = 1;
                        myBuyVehicleList();
                        spList.onFinishFreshAndLoad();
                    }
                }, 2 * 1000);
            }

            @Override
            public void onLoadmore() {
                // Only asks for another page when the last response said one exists; otherwise it
                // shows a no-more-data toast.
                if (hasNextPage) {
                    page++;
                    myBuyVehicleList();
                } else {
                    ToastUtil.show(getContext(), "无更多数据");
                }
                // Ends the load animation whether or not a request was sent.
                spList.onFinishFreshAndLoad();
            }
        });
        spList.setHeader(new DefaultHeader(getContext()));
        spList.setFooter(new DefaultFooter(getContext()));
    }

    /**
     * Returns the string without one leading U+FEFF byte order mark. Null and strings without the
     * mark come back unchanged.
     */
    public String JSONTokener(String in) {
        if (in != null && in.startsWith("\uFEFF")) {
            return in.substring(1);
        }
        return in;
    }

    /**
     * Sends memberId (from shared preferences, empty when unset), status, page and the page size
     * MyEntity.ROWS, then merges the result into the adapter.
     */
    private void myBuyVehicleList() {
        List<JsonBean> jsonBeans = new ArrayList<>();
        jsonBeans.add(new JsonBean("memberId", SharedPreferencesUtil.getString("memberId", "")));
        jsonBeans.add(new JsonBean("status", status + ""));

        jsonBeans.add(new JsonBean("page", page + ""));
        jsonBeans.add(new JsonBean("rows", MyEntity.ROWS + ""));
        HttpUtils.getBaseDataReturn(getContext(), getOkHttp(), "sell/mySellVehicleList", jsonBeans, new HttpUtils.HttpResult() {
            @Override
            public void onSuccess(int code, String str) {
                // A null body returns before any state or view is touched.
                if (str == null) return;
                try {
                    JSONObject jsonObject = new JSONObject(str);
                    int code1 = jsonObject.getInt("code");
                    // Only code 200 is parsed into the bean. A missing bean, extend or data shows
                    // a load-failure toast and stops there.
                    if (code1 == 200) {
                        MySellVehicleListBean mySellVehicleListBean = HttpUtils.fromJson(str, MySellVehicleListBean.class);
                        if (mySellVehicleListBean == null
                                || mySellVehicleListBean.getExtend() == null
                                || mySellVehicleListBean.getExtend().getData() == null) {
                            ToastUtil.show(getContext(), "加载数据失败！");
                            return;
                        }
                        // hasNextPage is stored before the list is checked, so an empty later page
                        // still updates it.
                        hasNextPage = mySellVehicleListBean.getExtend().getData().isHasNextPage();
                        List<MySellVehicleListBean.ExtendBean.DataBean.ListBean> listBeans = mySellVehicleListBean.getExtend().getData().getList();
                        // Later pages are appended, and an empty one only shows a toast. Page 1
                        // replaces everything: an empty result shows empty view type 3 and turns
                        // the SpringView off, while a filled one sets the data and turns it back
                        // on.
                        if (page > 1) {
                            if (listBeans != null && listBeans.size() > 0) {
                                mAdapter.addData(listBeans);
                            } else {
                                ToastUtils.showShort("未获取到数据");
                            }
                        } else {
                            mAdapter.removeAll();
                            if (listBeans == null || listBeans.size() <= 0) {
                                mAdapter.setDefEmptyViewErrorType(3);
                                spList.setEnable(false);
                            } else {
                                mAdapter.setNewData(listBeans);
                                spList.setEnable(true);
                            }
                        }
                    } else {
                        // Steps page back so the same page is asked for again, for example a
                        // rejected page 3 leaves page at 2 and the next pull-up asks for 3 again.
                        // Page 1 is never lowered.
                        if (page > 1) page--;
                        ToastUtil.show(getContext(), jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    // Malformed JSON gets the same page rollback, with no toast.
                    e.printStackTrace();
                    if (page > 1) page--;
                }
            }

            @Override
            public void onFailure(int code, String e) {
                // A transport failure also rolls page back and shows the error text.
                if (page > 1) page--;
                ToastUtil.show(getContext(), StringUtil.getString(e));
            }
        });
    }

    /**
     * Each event reloads from page 1. The page-1 branch of the response handler clears the
     * adapter, so no removeAll is needed here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void xjclEvent(XjclEvent event) {
        if (event != null) {
            page = 1;
            myBuyVehicleList();
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void jsyyEvent(JsyyEvent event) {
        if (event != null) {
            page = 1;
            myBuyVehicleList();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void PriceUploadEvent(PriceUploadEvent event) {
        // Unlike the other subscribers this one has no null check, but it reloads the same way.
        page = 1;
        myBuyVehicleList();
    }

    @Override
    public void onDestroyView() {
        // Drops a pending delayed refresh so it cannot touch the list or SpringView after the view
        // is gone.
        refreshHandler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Paired with the registration in initUI, so the subscribers stay active until the
        // fragment itself is destroyed.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
