/*
 * Shows a member's coupons for one status in a single list, loaded once with no paging or
 * pull-to-refresh. initUI reads the status argument, builds the adapter through initRV, and then
 * calls myBuyVehicleList. That method sends memberId and status to the coupon list URL. On code
 * 200 it parses the reply into CouponManagementBean and either fills the adapter or shows empty
 * view type 3; any other code toasts the server's msg.
 */
package com.example.kagebang_user.mine.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.kagebang_user.MyEntity;
import com.example.kagebang_user.R;
import com.example.kagebang_user.activity.newview.CommonWebActivity;
import com.example.kagebang_user.bean.JsonBean;
import com.example.kagebang_user.fragment.BaseFragmentGet;
import com.example.kagebang_user.globalconstant.InterfaceUrlContent;
import com.example.kagebang_user.listener.OnMyClickListener;
import com.example.kagebang_user.mine.bean.CouponManagementBean;
import com.example.kagebang_user.okhttp.HttpUtils;
import com.example.lxtool.adapter.base.CommonRvAdapter;
import com.example.lxtool.adapter.base.CommonViewHolder;
import com.example.lxtool.util.SharedPreferencesUtil;
import com.example.lxtool.util.StringUtil;
import com.example.lxtool.util.ToastUtil;
import com.example.lxtool.view.springview.SpringView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Describe:   优惠劵管理
 */

public class CouponManagementFragment extends BaseFragmentGet {
    private RecyclerView rcyList;

    //刷新与加载
    private SpringView spList;
    private int page = 1;
    private CommonRvAdapter mAdapter;
    private boolean hasNextPage;
    /**
     * Taken from the "status" argument. With no arguments it stays null, and status + "" then
     * sends the text "null" as the request value.
     */
    private String status;


    @Override
    public void initUI(View view, Bundle savedInsteanceState) {
        spList = view.findViewById(R.id.spList);
        rcyList = view.findViewById(R.id.rcyList);

        Bundle bundle = getArguments();
        if (bundle != null) {
            status = bundle.getString("status");
        }

        // initRV must run before the request, because the success callback writes into mAdapter
        // and spList.
        initRV();

        myBuyVehicleList();
    }


    /**
     * 处理RV
     */
    private void initRV() {
        // Each row binds one CouponBean; text colours come from the status string, and click
        // handling comes from a throttled listener.
        mAdapter = new CommonRvAdapter<CouponManagementBean.ExtendBean.DataBean.CouponBean>(R.layout.item_coupon_management) {
            @Override
            protected void convert(CommonViewHolder holder, CouponManagementBean.ExtendBean.DataBean.CouponBean bean, int position) {
                TextView tvZheshu = holder.getView(R.id.tv_zheshu);
                TextView tvDanwei = holder.getView(R.id.tv_danwei);
                TextView tvTitle = holder.getView(R.id.tv_title);
                TextView tvTime = holder.getView(R.id.tv_time);
                TextView tvGuize = holder.getView(R.id.tv_guize);
                TextView tvState = holder.getView(R.id.tv_state);
                TextView tvYouhuijuan = holder.getView(R.id.tv_youhuijuan);

                // Expired (已失效) and used (已使用) coupons are greyed with c_9. To-be-used (待使用) and
                // awaiting-assistance (待助力) coupons get the red and dark palette. Any other status
                // sets no colour, so a recycled row keeps the colours from its previous binding.
                if ("已失效".equals(bean.status)) {
                    tvZheshu.setTextColor(context.getResources().getColor(R.color.c_9));
                    tvTitle.setTextColor(context.getResources().getColor(R.color.c_9));
                    tvDanwei.setTextColor(context.getResources().getColor(R.color.c_9));
                    tvTime.setTextColor(context.getResources().getColor(R.color.c_9));
                    tvGuize.setTextColor(context.getResources().getColor(R.color.c_9));
                    tvState.setTextColor(context.getResources().getColor(R.color.c_9));
                    tvYouhuijuan.setTextColor(context.getResources().getColor(R.color.c_9));
                } else if ("已失效".equals(bean.status)) {
                    tvZheshu.setTextColor(context.getResources().getColor(R.color.c_9));
                    tvTitle.setTextColor(context.getResources().getColor(R.color.c_9));
                    tvDanwei.setTextColor(context.getResources().getColor(R.color.c_9));
                    tvTime.setTextColor(context.getResources().getColor(R.color.c_9));
                    tvGuize.setTextColor(context.getResources().getColor(R.color.c_9));
                    tvState.setTextColor(context.getResources().getColor(R.color.c_9));
                    tvYouhuijuan.setTextColor(context.getResources().getColor(R.color.c_9));
                } else if ("已使用".equals(bean.status)) {
                    tvZheshu.setTextColor(context.getResources().getColor(R.color.c_9));
                    tvTitle.setTextColor(context.getResources().getColor(R.color.c_9));
                    tvDanwei.setTextColor(context.getResources().getColor(R.color.c_9));
                    tvTime.setTextColor(context.getResources().getColor(R.color.c_9));
                    tvGuize.setTextColor(context.getResources().getColor(R.color.c_9));
                    tvState.setTextColor(context.getResources().getColor(R.color.c_9));
                    tvYouhuijuan.setTextColor(context.getResources().getColor(R.color.c_9));
                } else if ("待使用".equals(bean.status)) {
                    tvZheshu.setTextColor(context.getResources().getColor(R.color.c_F04F45));
                    tvTitle.setTextColor(context.getResources().getColor(R.color.c_0));
                    tvDanwei.setTextColor(context.getResources().getColor(R.color.c_F04F45));
                    tvTime.setTextColor(context.getResources().getColor(R.color.c_FF5D4C));

                    tvGuize.setTextColor(context.getResources().getColor(R.color.c_6));
                    tvState.setTextColor(context.getResources().getColor(R.color.c_FF5D4C));
                    tvYouhuijuan.setTextColor(context.getResources().getColor(R.color.c_3));
                } else if ("待助力".equals(bean.status)) {
                    tvZheshu.setTextColor(context.getResources().getColor(R.color.c_F04F45));
                    tvTitle.setTextColor(context.getResources().getColor(R.color.c_0));
                    tvDanwei.setTextColor(context.getResources().getColor(R.color.c_F04F45));
                    tvTime.setTextColor(context.getResources().getColor(R.color.c_FF5D4C));

                    tvGuize.setTextColor(context.getResources().getColor(R.color.c_6));
                    tvState.setTextColor(context.getResources().getColor(R.color.c_FF5D4C));
                    tvYouhuijuan.setTextColor(context.getResources().getColor(R.color.c_3));
                }

                // Concatenating with "" turns a null field into the text "null" instead of
                // throwing. For example, a missing unit shows as "null".
                tvZheshu.setText("" + bean.discount);
                tvDanwei.setText("" + bean.unit);
                tvTitle.setText("" + bean.coupon_name);
                tvTime.setText("" + bean.coupon_label);

                tvState.setText("" + bean.status);


                //点击listener
                tvGuize.setOnClickListener(new OnMyClickListener() { // 点击跳转,使用规则
                    @Override
                    public void onMyClickClick(View v) {
                        Bundle bundle = new Bundle();
                        // The page address is MyEntity.IMG_URL followed by the coupon's rules_url;
                        // a null rules_url leaves the URL ending in "null".
                        bundle.putString("url", MyEntity.IMG_URL + bean.rules_url);
                        bundle.putString("title", "使用规则");
                        gotoActBundle(CommonWebActivity.class, bundle);
                    }
                });
            }
        };
        mAdapter.setDefEmptyView(getContext());
        // Tapping the empty view does nothing; there is no retry.
        mAdapter.setDefEmptyViewClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        rcyList.setLayoutManager(new LinearLayoutManager(getContext()));
        rcyList.setAdapter(mAdapter);

        // Pull-to-refresh and load-more are turned off, because the list comes from a single
        // request.
        spList.setEnable(false);
        spList.onFinishFreshAndLoad();

        spList.onFinishFreshAndLoad();
    }

    /**
     * 请求优惠券列表
     */
    private void myBuyVehicleList() {
        List<JsonBean> jsonBeans = new ArrayList<>();
        // memberId comes from shared preferences and defaults to an empty string when none is
        // stored.
        jsonBeans.add(new JsonBean("memberId", SharedPreferencesUtil.getString("memberId", "")));
        jsonBeans.add(new JsonBean("status", status + ""));
        HttpUtils.getBaseDataReturn(getContext(), getOkHttp(), InterfaceUrlContent.couponListUrl, jsonBeans, new HttpUtils.HttpResult() {
            @Override
            public void onSuccess(int type, String json) {
                // A null body is dropped silently: no toast, and the list stays as it was.
                if (json == null) {
                    return;
                }
                try {
                    Log.d("fzw", json.toString());
                    JSONObject jsonObject = new JSONObject(json);
                    // If "code" is missing or not an int, getInt throws JSONException. The catch
                    // below only prints it, so the user sees nothing.
                    int code = jsonObject.getInt("code");
                    if (code == 200) {
                        CouponManagementBean couponManagementBean = HttpUtils.fromJson(json, CouponManagementBean.class);

                        // A 200 reply without extend.data counts as a failed load and only raises
                        // a toast.
                        if (couponManagementBean == null || couponManagementBean.extend == null || couponManagementBean.extend.data == null) {
                            ToastUtil.show(getContext(), "加载数据失败！");
                            return;
                        }
                        List<CouponManagementBean.ExtendBean.DataBean.CouponBean> dataBeans = couponManagementBean.extend.data.couponList;

                        mAdapter.removeAll();

                        // A non-empty couponList is shown as the new data. A null or empty list
                        // switches the adapter to empty view type 3 and keeps refresh disabled.
                        if (dataBeans != null && dataBeans.size() > 0) {
                            mAdapter.setNewData(dataBeans);
                        } else {
                            mAdapter.setDefEmptyViewErrorType(3);
                            spList.setEnable(false);
                        }
                    } else {
                        // Non-200 replies show the server's msg. If msg is absent, getString
                        // throws and the catch block swallows it.
                        ToastUtil.show(getContext(), jsonObject.getString("msg"));
                    }
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }

            }

            @Override
            public void onFailure(int type, String json) {
                // Transport or server failures toast the text that HttpUtils passes back, after it
                // goes through StringUtil.getString.
                ToastUtil.show(getContext(), StringUtil.getString(json));
            }
        });
    }


    @Override
    public int getLayoutId() {
        // The layout used must contain the spList and rcyList ids, because initUI looks both up
        // without null checks.
        return R.layout.fragment_buy_car;
    }
}
