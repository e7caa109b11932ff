package com.example.kagebang_user.activity;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.hubert.library.NewbieGuide;
import com.example.kagebang_user.R;
import com.example.kagebang_user.bean.BuyOrderDetailBean;
import com.example.kagebang_user.bean.JsonBean;
import com.example.kagebang_user.okhttp.HttpUtils;
import com.example.kagebang_user.util.PlayerUtils;
import com.example.kagebang_user.view.TimeRunTextView;
import com.example.lxtool.util.SharedPreferencesUtil;
import com.example.lxtool.util.StringUtil;
import com.example.lxtool.util.ToastUtil;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description 买家大厅订单详情页
 */
public class
BuyCarActivity extends BaseActivityGet implements View.OnClickListener {

    private String orderId;// 订单id
    private TextView tvState;
    private ImageView ivState;
    private TextView tvRight;
    private TextView tvText1;
    private TextView tvText2;
    private TextView tvText3;
    private LinearLayout llLC1;
    private TextView tvFkfs;
    private TextView tvKcsj;
    private TextView tvKcdz;
    private TextView tvBzj;
    private LinearLayout llFqfs;
    private LinearLayout llZl;
    private TextView tvZlType;
    private String vehicle_id;
    private String shop_id;
    private String rent_id = "";

    private int kuan = 0;
    private int stateValue;
    private String msgId;//推送消息id
    private String pay_type;
    private TextView tvKcsjNewDetail;
    private TextView tvKcdzNewDetail;
    private TextView tvBzjNewDetail;
    private LinearLayout llDj1;
    private LinearLayout llDj2;
    private ImageView ivDjs;
    private TimeRunTextView tvDjs;
    private ImageView ivCljf;
    private TextView tvCljfState;
    private TextView tvCljfTime;
    private View viewKcpz;
    private LinearLayout llPj;
    private LinearLayout llState;
    private int category;
    private TextView tvHtShState;
    private TextView tvFqhtHint;
    private LinearLayout llFqht1;
    private LinearLayout llFqht2;
    private LinearLayout llJf1;
    private LinearLayout llJf2;
    private View viewCljf;
    private BuyOrderDetailBean.ExtendBean.DataBean dataBean;
    List<BuyOrderDetailBean.ExtendBean.DataBean.BaseInfoBean> baseInfoBeans;
    private BuyOrderDetailBean.ExtendBean.DataBean.AppointmentInfoBean appointmentInfoBean;
    private BuyOrderDetailBean.ExtendBean.DataBean.SignPaymentInfoBean signPaymentInfoBean;
    private BuyOrderDetailBean.ExtendBean.DataBean.HandOverInfoBean handOverInfoBean;
    private BuyOrderDetailBean.ExtendBean.DataBean.RentShopInfoBean rentShopInfoBean;
    private BuyOrderDetailBean.ExtendBean.DataBean.InterveneInfoBean interveneInfoBean;

    private LinearLayout llLayout9;
    private LinearLayout llLayout10;
    private LinearLayout llLayout11;
    private TextView tvYqjl1;
    private TextView tvYqjl2;
    private TextView tvYqjl3;
    private TextView tvYqjl4;
    private TextView tvHtqdTime;
    private View viewYqjl;

    /**
     * Requests the order detail and rebuilds the whole page from it. It can run again on the same
     * activity, which is why views are cleared and reset below.
     */
    private void buyOrderDetail() {
        // A finishing activity gets no request and no wait dialog.
        if (this.isFinishing()) {
            return;
        }
        showWaitDialog();

        List<JsonBean> list = new ArrayList<>();
        list.add(new JsonBean("orderId", orderId));
        // The user id comes from the stored "memberId", or an empty string if none is stored.
        list.add(new JsonBean("currentUserId", SharedPreferencesUtil.getString("memberId", "")));
        // msgId is sent only when present, as when the page opens from a push message.
        if (!TextUtils.isEmpty(msgId)) {
            list.add(new JsonBean("msgId", msgId));
        }

        HttpUtils.getBaseDataReturn(this, getOkHttp(), "mine/buyOrderDetail", list, new HttpUtils.HttpResult() {
            @Override
            public void onSuccess(int code, String arr) {
                hideWaitDialog();
                // A null body ends the call with only the wait dialog hidden.
                if (arr == null) {
                    return;
                }
                Log.d("order---", arr.toString());
                JSONObject obj = null;
                try {
                    obj = new JSONObject(arr);
                    // Only code 200 fills the page. Any other code shows the server's msg. A
                    // missing "code" field throws and ends in the catch.
                    if (obj.getInt("code") == 200) {
                        BuyOrderDetailBean bean = HttpUtils.fromJson(arr, BuyOrderDetailBean.class);
                        // Any missing level of the response gives one generic toast, and the page
                        // is left as it was.
                        if (bean == null || bean.getExtend() == null || bean.getExtend().getData() == null) {
                            ToastUtil.show(BuyCarActivity.this, "加载数据失败！");
                            return;
                        }
                        NewbieGuide.with(BuyCarActivity.this) //传一个Activity / Fragment
                                .setLabel("1") //给引导层定义一个label,用于Controller控制显示或移除引导层，不设置不会被记录显示或移除
                                .setLayoutRes(R.layout.layout_buyer_detail_newbieguide, R.id.tv_zhidao) //自定义的布局以及需要点击来跳转到下一个引导层view的id
                                .show();
                        dataBean = bean.getExtend().getData();
                        baseInfoBeans = dataBean.getBaseInfo();
                        // The vehicle id and category come from the first entry only. If the list
                        // is null or empty, the values from an earlier load are kept.
                        if (baseInfoBeans != null && baseInfoBeans.size() > 0) {
                            //车辆基本信息设置
                            initCarList(baseInfoBeans);
                            vehicle_id = StringUtil.getString(baseInfoBeans.get(0).getVehicle_id());
                            category = baseInfoBeans.get(0).getCategory();
                        }

                        BuyOrderDetailBean.ExtendBean.DataBean.RentShopInfoBean rentShopInfo = dataBean.getRentShopInfo();
                        BuyOrderDetailBean.ExtendBean.DataBean.AppointmentInfoBean kc_bean1 = dataBean.getAppointmentInfo();
                        if (rentShopInfo != null) {
                            rent_id = kc_bean1.shop_id;
                        }

                        //获取流程状态map
                        getFlowStatusMap();

                        //左下角状态控制
                        BuyOrderDetailBean.ExtendBean.DataBean.FlowInfoBean flowInfo = dataBean.getFlowInfo();
                        // The status view is removed before adding a new one so repeated loads do
                        // not stack it. If flowInfo is null, the area stays empty.
                        llLC1.removeAllViews();
                        if (flowInfo != null) {
                            View view = LayoutInflater.from(BuyCarActivity.this).inflate(R.layout.popup_buy_state, llLC1, false);
                            TextView tv1 = view.findViewById(R.id.tvText1);
                            TextView tv2 = view.findViewById(R.id.tvText2);
                            TextView tv3 = view.findViewById(R.id.tvText3);
                            LinearLayout llLayout = view.findViewById(R.id.llLayoutPop);
                            ImageView ivImg = view.findViewById(R.id.ivImgPop);
                            View v = view.findViewById(R.id.view);

                            // These are copies of the inflated params, so each case starts from
                            // the XML values. v's params are built as FrameLayout params, so its
                            // parent has to be a FrameLayout for them to apply.
                            LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(llLayout.getLayoutParams());
                            LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(ivImg.getLayoutParams());
                            FrameLayout.LayoutParams params3 = new FrameLayout.LayoutParams(v.getLayoutParams());

                            tv1.setText(StringUtil.getString(flowInfo.getFlow_desp()));
                            tv2.setText(StringUtil.getString(flowInfo.getNode_desp()));
                            tv3.setText(StringUtil.getString(flowInfo.getNode_oper_time()));
                            tv2.setVisibility(StringUtil.isEmpty(flowInfo.getNode_desp()) ? View.GONE : View.VISIBLE);
                            tv3.setVisibility(StringUtil.isEmpty(flowInfo.getNode_oper_time()) ? View.GONE : View.VISIBLE);

                            // Matching is on the Chinese status text. Text that matches no case
                            // leaves the inflated layout as it is, skips setState, and keeps
                            // stateValue from before (0 on a first load).
                            switch (StringUtil.getString(flowInfo.getFlow_status_cn())) {
                                case "预约":
                                    // The right margin is two columns minus dp_20. With kuan at
                                    // 100 px and dp_20 at 20 px, that gives 180 px. This pushes
                                    // the popup toward the left end of the five-stage track. The
                                    // 过户/交车/交付 case mirrors it with a left margin.
                                    params1.setMargins(0, 0, (int) (kuan + kuan - getResources().getDimension(R.dimen.dp_20)), 0);
                                    params1.gravity = Gravity.CENTER;
                                    llLayout.setLayoutParams(params1);

                                    params2.setMargins(0, 0, (int) getResources().getDimension(R.dimen.dp_20), 0);
                                    params2.gravity = Gravity.CENTER;
                                    ivImg.setLayoutParams(params2);

                                    params3.width = (int) getResources().getDimension(R.dimen.dp_70);
                                    params3.height = (int) getResources().getDimension(R.dimen.dp_70);
                                    params3.gravity = Gravity.CENTER;
                                    v.setLayoutParams(params3);

                                    // The index given to setState and stateValue are kept equal,
                                    // from 0 for 预约 to 4 for 交付. Later steps read stateValue.
                                    setState(0);
                                    stateValue = 0;
                                    break;
                                case "看车":
                                    // 看车 is one column left of centre, so only a right margin of
                                    // kuan is needed. 签约 below changes nothing because it is the
                                    // middle stage.
                                    params1.setMargins(0, 0, kuan, 0);
                                    params1.gravity = Gravity.CENTER;
                                    llLayout.setLayoutParams(params1);

                                    params2.setMargins(0, 0, 0, 0);
                                    params2.gravity = Gravity.CENTER;
                                    ivImg.setLayoutParams(params2);

                                    setState(1);
                                    stateValue = 1;
                                    break;
                                case "签约":
                                    setState(2);
                                    stateValue = 2;
                                    break;
                                case "付款":
                                    params1.setMargins(kuan, 0, 0, 0);
                                    params1.gravity = Gravity.CENTER;
                                    llLayout.setLayoutParams(params1);

                                    params2.setMargins(0, 0, 0, 0);
                                    params2.gravity = Gravity.CENTER;
                                    ivImg.setLayoutParams(params2);
                                    setState(3);
                                    stateValue = 3;
                                    break;
                                case "过户":
                                case "交车":
                                case "交付":
                                    params1.setMargins((int) (kuan + kuan - getResources().getDimension(R.dimen.dp_20)), 0, 0, 0);
                                    params1.gravity = Gravity.CENTER;
                                    llLayout.setLayoutParams(params1);

                                    params2.setMargins((int) getResources().getDimension(R.dimen.dp_20), 0, 0, 0);
                                    params2.gravity = Gravity.CENTER;
                                    ivImg.setLayoutParams(params2);

                                    params3.width = (int) getResources().getDimension(R.dimen.dp_70);
                                    params3.height = (int) getResources().getDimension(R.dimen.dp_70);
                                    params3.gravity = Gravity.CENTER;
                                    v.setLayoutParams(params3);

                                    setState(4);
                                    stateValue = 4;
                                    break;
                            }

                            llLC1.addView(view);
                        }

                        //预约、签约、交付等信息字段
                        appointmentInfoBean = dataBean.getAppointmentInfo();
                        signPaymentInfoBean = dataBean.getSignPaymentInfo();
                        handOverInfoBean = dataBean.getHandOverInfo();
                        rentShopInfoBean = dataBean.getRentShopInfo();

                        // Everything starts hidden on each load, then the blocks below turn on
                        // only what the current state needs.
                        ivCljf.setVisibility(View.GONE);
                        tvCljfState.setVisibility(View.GONE);
                        tvCljfTime.setVisibility(View.GONE);
                        llPj.setVisibility(View.GONE);
                        llState.setVisibility(View.GONE);
                        ivDjs.setVisibility(View.GONE);
                        tvDjs.setVisibility(View.GONE);
                        llDj1.setVisibility(View.GONE);
                        llDj2.setVisibility(View.GONE);
                        tvHtShState.setVisibility(View.GONE);

                        //默认隐藏.所有状态
                        llState.setVisibility(View.GONE);
                        tvState.setVisibility(View.GONE);
                        tvDjs.setVisibility(View.GONE);
                        ivDjs.setVisibility(View.GONE);
                        viewCljf.setVisibility(View.VISIBLE);

                        // Both containers are emptied so a reload starts from nothing. Later code
                        // fills them again.
                        llLayout9.removeAllViews();
                        llLayout10.removeAllViews();
                        if (appointmentInfoBean != null) {
                            //时间
                            if (appointmentInfoBean.getFlow_status() == 1) {
                                tvKcsj.setText(appointmentInfoBean.getAppointment_days() + "天内");
                                tvKcsjNewDetail.setText(appointmentInfoBean.getAppointment_days() + "天内");
                            } else {
                                tvKcsj.setText(StringUtil.getString(appointmentInfoBean.getAppointment_time()) + " 前");
                                tvKcsjNewDetail.setText(StringUtil.getString(appointmentInfoBean.getAppointment_time()) + " 前");
                            }
                            //预约地址
                            tvKcdz.setText(StringUtil.getString(appointmentInfoBean.getAppointment_address()));
                            //保证金
                            tvBzj.setText("¥" + PlayerUtils.formatZero(appointmentInfoBean.getDeposit()));
                            tvKcdzNewDetail.setText(StringUtil.getString(appointmentInfoBean.getAppointment_address()));
                            tvBzjNewDetail.setText("¥" + PlayerUtils.formatZero(appointmentInfoBean.getDeposit()));
                            //付款方式
                            pay_type = appointmentInfoBean.getPay_type();
                            //订单状态
                            ivState.setVisibility(View.INVISIBLE);
                            if (appointmentInfoBean.getFlow_status() == 2 && appointmentInfoBean.getNode_status() == 7) {
                                ivState.setVisibility(View.VISIBLE);
                                ivState.setImageResource(R.mipmap.ico_buy_wy);
                            }
                            if (appointmentInfoBean.getFlow_status() == 2 && appointmentInfoBean.getNode_status() == 8) {
                                ivState.setVisibility(View.VISIBLE);
                                ivState.setImageResource(R.mipmap.ico_sell_wy);
                            }

                            // For flow status 2, a node status above 8 (including 14) means the
                            // car has been viewed.
                            if (appointmentInfoBean.getFlow_status() == 2 && appointmentInfoBean.getNode_status() > 8) {//看车-完成
                                ivState.setVisibility(View.VISIBLE);
                                ivState.setImageResource(R.mipmap.ico_ykc);
                            }
                            if (appointmentInfoBean.getFlow_status() > 2) {//看车-完成
                                ivState.setVisibility(View.VISIBLE);
                                ivState.setImageResource(R.mipmap.ico_ykc);
                            }
                            //看车完成未过户
                            if (appointmentInfoBean.getFlow_status() == 2 && appointmentInfoBean.getNode_status() == 14) {
                                ivState.setVisibility(View.VISIBLE);
                                ivState.setImageResource(R.mipmap.ico_ykc);
                            }
                        }

                        // This block needs both the appointment info and the base list. It reads
                        // the first base entry for the category.
                        if (appointmentInfoBean != null && baseInfoBeans != null) {
                            tvHtShState.setVisibility(View.GONE);
                            llJf1.setVisibility(View.GONE);
                            llJf2.setVisibility(View.GONE);

                            //待过户
                            if (appointmentInfoBean.getFlow_status() > 2) {

                                //待交付或者待交车时候
                                if (appointmentInfoBean.getFlow_status() == 3 && appointmentInfoBean.getNode_status() == 0 || appointmentInfoBean.getFlow_status() == 3 && appointmentInfoBean.getNode_status() == 8) {
                                    llFqht1.setVisibility(View.GONE);
                                    llFqht2.setVisibility(View.GONE);
                                } else {
                                    //合同
                                    llFqht1.setVisibility(View.VISIBLE);
                                    llFqht2.setVisibility(View.VISIBLE);
                                    tvFqhtHint.setText("您发起了合同");
                                }
                            } else {
                                llFqht1.setVisibility(View.GONE);
                                llFqht2.setVisibility(View.GONE);
                            }

                            //争议
                            interveneInfoBean = dataBean.getInterveneInfo();
                            //左下角争议清单
                            platformAuditDetails(appointmentInfoBean.getFlow_status());

                            //流程状态管理
                            if (appointmentInfoBean != null) {
                                getState(appointmentInfoBean.getFlow_status(), appointmentInfoBean.getNode_status(), baseInfoBeans.get(0).getCategory());

                                //流程状态展示
                                if ("全款购车".equals(pay_type)) {
                                    llFqfs.setVisibility(View.VISIBLE);
                                    viewKcpz.setVisibility(View.VISIBLE);
                                    tvFkfs.setText(StringUtil.getString(appointmentInfoBean.getPay_type()));
                                    llZl.setVisibility(View.GONE);
                                } else {
                                    llFqfs.setVisibility(View.GONE);
                                    llZl.setVisibility(View.VISIBLE);
                                    viewKcpz.setVisibility(View.GONE);
                                    tvZlType.setText("付款方式  " + StringUtil.getString(appointmentInfoBean.getPay_type()));

                                    if (appointmentInfoBean != null) {
                                        // Lease details depend on flow status, node status and the
                                        // dispute info read above.
                                        setZl(appointmentInfoBean.getFlow_status(), appointmentInfoBean.getNode_status(), interveneInfoBean);
                                    }
                                }
                            }

                            //合同签订时间\合同发起时间
                            tvHtqdTime.setVisibility(View.GONE);
                            if (signPaymentInfoBean != null) {
                                if (signPaymentInfoBean != null && !StringUtil.isEmpty(signPaymentInfoBean.getContract_start_time())) {
                                    tvHtqdTime.setText("合同发起时间: " + StringUtil.getString(signPaymentInfoBean.getContract_start_time()));
                                    tvHtqdTime.setVisibility(View.VISIBLE);
                                }

                                if (signPaymentInfoBean != null && !StringUtil.isEmpty(signPaymentInfoBean.getContract_signing_time())) {
                                    tvHtqdTime.setText("合同签订时间: " + StringUtil.getString(signPaymentInfoBean.getContract_signing_time()));
                                    tvHtqdTime.setVisibility(View.VISIBLE);
                                }
                            }

                            //延期了
                            boolean yqjkYes = false;
                            boolean yqhbYes = false;

                            if (signPaymentInfoBean != null && !StringUtil.isEmpty(signPaymentInfoBean.getExtension_pay_approve_time())) {//尾款
                                yqjkYes = true;
                            }
                            if (handOverInfoBean != null && !StringUtil.isEmpty(handOverInfoBean.getExtension_transfer_approve_time())) {//交车
                                yqhbYes = true;
                            }
                            //动态添加延期
                            llLayout11.removeAllViews();
                            // The record layout is inflated only when at least one extension was
                            // answered. llLayout11 is emptied first so a reload does not stack
                            // records.
                            if (yqjkYes == true || yqhbYes == true) {
                                View view = LayoutInflater.from(BuyCarActivity.this).inflate(R.layout.layout_yqjl, llLayout11, false);
                                findYqViews(view);
                                String yqhbStatus = "";//延期交车状态
                                String yqjkStatus = "";//延期付款状态

                                //延期合并控制
                                if (yqjkYes == true && yqhbYes == true) {
                                    viewYqjl.setVisibility(View.VISIBLE);
                                } else {
                                    viewYqjl.setVisibility(View.GONE);
                                }

                                //延期尾款
                                if (yqjkYes == true) {
                                    tvYqjl1.setVisibility(View.VISIBLE);
                                    tvYqjl2.setVisibility(View.VISIBLE);
                                    // 0 means agreed and 1 means refused. Any other value leaves
                                    // the status text empty, and the sentence still shows the date
                                    // and days.
                                    switch (signPaymentInfoBean.getExtension_pay_status()) {
                                        case 0:
                                            yqjkStatus = "卖家同意";
                                            break;
                                        case 1:
                                            yqjkStatus = "卖家拒绝";
                                            break;
                                    }

                                    // The payment extension is worded as the buyer's own request
                                    // answered by the seller. The handover extension below is the
                                    // reverse.
                                    tvYqjl1.setText("您在" + StringUtil.getString(signPaymentInfoBean.getExtension_pay_apply_time()) + "申请延期" + signPaymentInfoBean.getExtension_pay_days() + "天付款 " + yqjkStatus);
                                    tvYqjl2.setText("操作时间:" + StringUtil.getString(signPaymentInfoBean.getExtension_pay_approve_time()));
                                } else {
                                    tvYqjl1.setVisibility(View.GONE);
                                    tvYqjl2.setVisibility(View.GONE);
                                }

                                //延期交车
                                if (yqhbYes == true) {
                                    tvYqjl3.setVisibility(View.VISIBLE);
                                    tvYqjl4.setVisibility(View.VISIBLE);
                                    // Same mapping as above: 0 agreed, 1 refused, anything else
                                    // empty. Here it is worded as the buyer's answer.
                                    switch (handOverInfoBean.getExtension_transfer_status()) {
                                        case 0:
                                            yqhbStatus = "您已同意";
                                            break;
                                        case 1:
                                            yqhbStatus = "您已拒绝";
                                            break;
                                    }
                                    tvYqjl3.setText("卖家在" + StringUtil.getString(handOverInfoBean.getExtension_transfer_apply_time()) + "申请延期" + handOverInfoBean.getExtension_transfer_days() + "天交车 " + yqhbStatus);
                                    tvYqjl4.setText("操作时间:" + StringUtil.getString(handOverInfoBean.getExtension_transfer_approve_time()));
                                } else {
                                    tvYqjl3.setVisibility(View.GONE);
                                    tvYqjl4.setVisibility(View.GONE);
                                }

                                llLayout11.addView(view);
                            }
                        }

                        // Nothing is reset while stateValue is 0. Otherwise the item after the
                        // current stage is passed, for example stateValue 2 gives
                        // resetDataItem(3).
                        if (stateValue != 0) {
                            resetDataItem(stateValue + 1);//重置数据，消除冗余数据
                        }

                        //默认隐藏
                        llFqht1.setVisibility(View.GONE);
                        //计算倒计时
                        addYanQiLinearLayout(stateValue);

                        // tvRight is only ever set visible here. Once shown, it stays visible on
                        // later reloads.
                        if (!"全款购车".equals(pay_type)) {
                            tvRight.setVisibility(View.VISIBLE);
                        }
                    } else {
                        ToastUtil.show(BuyCarActivity.this, obj.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                ToastUtil.show(BuyCarActivity.this, StringUtil.getString(msg));
                hideWaitDialog();
            }
        });
    }
}
