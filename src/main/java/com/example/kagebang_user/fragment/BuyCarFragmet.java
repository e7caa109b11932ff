/*
 * Shows the member's buy-car orders for one status tab as a paged list fetched from
 * mine/myBuyVehicleList. initUI reads the status argument, builds the adapter and SpringView
 * listeners, then requests page 1. Pull-to-refresh waits 2000 ms, resets page to 1 and reloads;
 * load-more raises page only while the last response reported a next page. The shared page counter
 * is raised before a load-more request and stepped back when that request fails, so a retry asks
 * for the same page again.
 */
package com.example.kagebang_user.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.example.kagebang_user.MyEntity;
import com.example.kagebang_user.R;
import com.example.kagebang_user.activity.BuyCarActivity;
import com.example.kagebang_user.bean.JsonBean;
import com.example.kagebang_user.bean.MyBuyVehicleListBean;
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

import org.json.JSONException;
import org.json.JSONObject;

//买车
public class BuyCarFragmet extends BaseFragmentGet {

    private SpringView spList;
    private RecyclerView rcyList;
    private CommonRvAdapter mAdapter;
    /**
     * One-based page number sent with each request; refresh sets it to 1 and load-more raises it
     * before calling myBuyVehicleList.
     */
    private int page = 1;
    /**
     * Taken from each successful response that carries data; it is false until then, so a
     * load-more before the first answer only shows the no-more-data toast.
     */
    private boolean hasNextPage;
    private int status;//	0-全部 1-待支付 2-进行中 3-已完成
    /**
     * Holds the delayed refresh runnable posted from onRefresh until it runs or onDestroyView
     * clears it.
     */
    private final Handler refreshHandler = new Handler();

    @Override
    public int getLayoutId() {
        return R.layout.fragment_buy_car;
    }

    @Override
    public void initUI(View contextView, Bundle savedInstanceState) {
        spList = contextView.findViewById(R.id.spList);
        rcyList = contextView.findViewById(R.id.rcyList);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Bundle.getInt returns 0 for a missing key, so a tab without the argument asks for
            // status 0.
            status = bundle.getInt("status");
        }
        // initRV must come first, because the response callback writes into mAdapter and spList,
        // which initRV sets up.
        this.initRV();
        this.myBuyVehicleList();
    }

    private void myBuyVehicleList() {
        List<JsonBean> jsonBeanList = new ArrayList<>();
        // An unset memberId is sent as an empty string.
        jsonBeanList.add(new JsonBean("memberId", SharedPreferencesUtil.getString("memberId", "")));
        jsonBeanList.add(new JsonBean("status", status + ""));
        jsonBeanList.add(new JsonBean("page", page + ""));
        // Page size comes from MyEntity.ROWS.
        jsonBeanList.add(new JsonBean("rows", MyEntity.ROWS + ""));
        HttpUtils.getBaseDataReturn(getContext(), getOkHttp(), "mine/myBuyVehicleList", jsonBeanList, new HttpUtils.HttpResult() {
            @Override
            public void onSuccess(int statusCode, String result) {
                // A null body is dropped with no message, and page is not stepped back here,
                // unlike the failure paths.
                if (result == null) {
                    return;
                }
                try {
                    Log.d("fzw", result.toString());
                    JSONObject jsonObject = new JSONObject(result);
                    // Only code 200 counts as success; any other code shows the server's msg text
                    // and undoes a load-more increment.
                    if (jsonObject.getInt("code") == 200) {
                        MyBuyVehicleListBean appointmentsBean = HttpUtils.fromJson(result, MyBuyVehicleListBean.class);

                        // A missing extend or data object ends here with a toast, and page is left
                        // as it was.
                        if (appointmentsBean == null || appointmentsBean.getExtend() == null || appointmentsBean.getExtend().getData() == null) {
                            ToastUtil.show(getContext(), "加载数据失败！");
                            return;
                        }

                        // hasNextPage is read before the list is checked, so an empty batch can
                        // still allow another load-more.
                        hasNextPage = appointmentsBean.getExtend().getData().isHasNextPage();
                        List<MyBuyVehicleListBean.ExtendBean.DataBean.ListBean> list = appointmentsBean.getExtend().getData().getList();
                        // A page above 1 is a load-more: rows are appended, and an empty batch
                        // only shows a toast and keeps the rows already listed.
                        if (page > 1) {
                            if (list != null && list.size() > 0) {
                                mAdapter.addData(list);
                            } else {
                                ToastUtils.showShort("未获取到数据");
                            }
                        } else {
                            // Page 1 replaces everything. When it comes back empty the adapter
                            // shows empty-view type 3 and setEnable(false) is called on the
                            // SpringView; nothing in this class calls setEnable(true) again.
                            mAdapter.removeAll();
                            if (list != null && list.size() > 0) {
                                mAdapter.setNewData(list);
                            } else {
                                mAdapter.setDefEmptyViewErrorType(3);
                                spList.setEnable(false);
                            }

                        }

                    } else {
                        // Undo the load-more increment: a rejected request for page 3 leaves page
                        // at 2, so the next load-more asks for page 3 again. Page 1 is never
                        // lowered.
                        if (page > 1) {
                            page--;
                        }
                        ToastUtil.show(getContext(), jsonObject.getString("msg"));
                    }


                } catch (JSONException e) {
                    // Parse failures are logged and step page back; the list stays as it was.
                    e.printStackTrace();
                    // Same rollback when the body is not valid JSON or lacks the code field.
                    if (page > 1) {
                        page--;
                    }
                }

            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                // Same rollback for a transport failure, so page never runs past the last page
                // that actually loaded.
                if (page > 1) {
                    page--;
                }
                ToastUtil.show(getContext(), StringUtil.getString(error_msg));
            }
        });
    }


    //买车
    private void initRV() {
        // Binds one order row; the item is captured per bind so the row's click opens that order.
        mAdapter = new CommonRvAdapter<MyBuyVehicleListBean.ExtendBean.DataBean.ListBean>(R.layout.item_buy_car) {
            @Override
            protected void convert(CommonViewHolder helper, MyBuyVehicleListBean.ExtendBean.DataBean.ListBean item, int position) {
                ImageView ivCheLiangBiaoSi = helper.getView(R.id.ivCheLiangBiaoSi);
                ImageView ivImg = helper.getView(R.id.ivImg);
                ImageView ivYkc = helper.getView(R.id.ivYkc);
                TextView tvPrice = helper.getView(R.id.tvPrice);
                TextView tvNum = helper.getView(R.id.tvNum);
                TextView tvOrderNo = helper.getView(R.id.tvOrderNo);
                ConstraintLayout llLayout = helper.getView(R.id.llLayout);

                //封面图
                ImageShow.showImgCircle(item.getCoverImgUrl(), getContext(), ivImg, (int) getResources().getDimension(R.dimen.dp_4));
                helper.setText(R.id.tvName, StringUtil.getString(item.getVehicleTitle()));
                //流程节点（1-预约看车，2-立即购车）
                if (item.getFlowStatus() == 1) {
                    helper.setText(R.id.tvKcsj, item.getAppointmentDays() + "天内");
                } else {
                    helper.setText(R.id.tvKcsj, item.getAppointmentTime() + " 前");
                }
                helper.setText(R.id.tvKcdz, StringUtil.getString(item.getAppointmentAddress()));
                tvPrice.setText(PlayerUtils.yuanToWan("" + item.getPrice()) + "万");
                tvNum.setText(StringUtil.getString(item.getSourceNo()));
                // A null or empty order number falls back to the placeholder text.
                if (StringUtil.isEmpty(item.getOrderNo())) {
                    tvOrderNo.setText("订单编号：暂无单号");
                } else {
                    tvOrderNo.setText("订单编号：" + item.getOrderNo());
                }
                // The badge is reset before the checks below because view holders are reused;
                // without this a badge from an earlier row could stay on this one.
                ivYkc.setVisibility(View.INVISIBLE);
                //立即购车且节点状态=7：待买方领款
                if (item.getFlowStatus() == 2 && item.getNodeStatus() == 7) {
                    ivYkc.setVisibility(View.VISIBLE);
                    ivYkc.setImageResource(R.mipmap.ico_buy_wy);
                }
                //立即购车且节点状态=8：待卖方领款
                if (item.getFlowStatus() == 2 && item.getNodeStatus() == 8) {
                    ivYkc.setVisibility(View.VISIBLE);
                    ivYkc.setImageResource(R.mipmap.ico_sell_wy);
                }
                //立即购车且节点状态>8：显示预约成功图标
                if (item.getFlowStatus() == 2 && item.getNodeStatus() > 8) {
                    ivYkc.setVisibility(View.VISIBLE);
                    ivYkc.setImageResource(R.mipmap.ico_ykc);
                }
                //流程节点大于2：显示预约成功图标
                if (item.getFlowStatus() > 2) {
                    ivYkc.setVisibility(View.VISIBLE);
                    ivYkc.setImageResource(R.mipmap.ico_ykc);
                }
                //立即购车且节点状态=14：显示预约成功图标
                if (item.getFlowStatus() == 2 && item.getNodeStatus() == 14) {
                    ivYkc.setVisibility(View.VISIBLE);
                    ivYkc.setImageResource(R.mipmap.ico_ykc);
                }
                //立即购车且节点状态=19：不显示图标
                if (item.getFlowStatus() == 2 && item.getNodeStatus() == 19) {
                    ivYkc.setVisibility(View.INVISIBLE);
                }
                // 车辆标号：1车商，0经纪人
                if (item.category == 0) {
                    ivCheLiangBiaoSi.setVisibility(View.VISIBLE);
                } else {
                    ivCheLiangBiaoSi.setVisibility(View.GONE);
                }
                // Tapping the row opens BuyCarActivity with this row's orderId.
                llLayout.setOnClickListener(new OnMyClickListener() {
                    @Override
                    public void onMyClickClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putString("orderId", item.getOrderId());
                        gotoActBundle(BuyCarActivity.class, bundle);
                    }
                });
            }
        };
        //1.设置空布局
        mAdapter.setDefEmptyView(getContext());

        // Tapping the empty view does nothing.
        mAdapter.setDefEmptyViewClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        rcyList.setLayoutManager(new LinearLayoutManager(getContext()));
        rcyList.setAdapter(mAdapter);
        //刷新
        spList.setType(SpringView.Type.FOLLOW);
        spList.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                //这里暂时通过Handler模拟请求需要的时间
                refreshHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // After the delay, clear the rows, reset page to 1 and reload from the
                        // start.
                        mAdapter.removeAll();
                        page = 1;
                        myBuyVehicleList();
                        // The header is closed as soon as the request is sent, not when its
                        // response arrives.
                        spList.onFinishFreshAndLoad();
                    }
                }, 2000);
            }

            @Override
            public void onLoadmore() {
                // Without a next page nothing is requested and page stays the same; the footer is
                // closed in both branches.
                if (hasNextPage) {
                    ++page;
                    myBuyVehicleList();
                } else {
                    ToastUtil.show(getContext(), "无更多数据");
                }
                spList.onFinishFreshAndLoad();
            }
        });
        spList.setHeader(new DefaultHeader(getContext()));
        spList.setFooter(new DefaultFooter(getContext()));
    }

    @Override
    public void onDestroyView() {
        // Drops a pending delayed refresh so its runnable cannot touch the adapter or SpringView
        // after the view is gone.
        refreshHandler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }
}
