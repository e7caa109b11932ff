package com.example.kagebang_user.activity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import com.example.kagebang_user.R;
import com.example.kagebang_user.activity.util.BuyCarDetailUtil;
import com.example.kagebang_user.bean.BuyOrderDetailBean;
import com.example.kagebang_user.bean.orderdetail.InterveneInfoDatilBean;
import com.example.kagebang_user.util.PlayerUtils;
import com.example.kagebang_user.view.TimeRunTextView;
import com.example.lxtool.util.StringUtil;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Order detail screen for a car purchase. Each stage item is redrawn by resetDataItem, which first
 * hides every stage panel and then shows only the panels for the chosen stage.
 */
public class BuyCarActivity extends BaseActivityGet implements View.OnClickListener {


    //<editor-fold desc="控件">
    private TextView tvState;
    private LinearLayout llYyxqKc;
    private LinearLayout llZl;
    private ImageView ivState;
    private ImageView ivDjs;
    private TimeRunTextView tvDjs;
    private TextView tvCljfTime;
    private TextView tvCljfState;
    private TextView tvKcdz;
    private TextView tvBzj;
    private TextView tvKcsj;
    private TextView tvFqhtHint;
    private TextView tvHtqdTime;
    private ImageView ivCljf;
    private TextView tvZlType;
    private TextView tvHtShState;
    private TextView tvKcsjNewDetail;
    private TextView tvKcdzNewDetail;
    private TextView tvBzjNewDetail;
    private TextView tvHtLxName;
    private TextView tvFkfs;
    private TextView tvFkfsNewDetail1;
    private LinearLayout llLayout1;
    private LinearLayout llLayout2;
    private LinearLayout llLayout7;
    private LinearLayout llLayout9;
    private LinearLayout llLayout10;
    private LinearLayout llLayout11;
    private LinearLayout llState;
    private LinearLayout llYyxqTitle;
    private LinearLayout llYyxqKcItemInfo;
    private LinearLayout llKcpz;
    private LinearLayout llFqfs;
    private LinearLayout lltvFkfsNewDetail1;
    private LinearLayout llFqht1;
    private LinearLayout llFqht2;
    private LinearLayout llJf1;
    private LinearLayout llDj1;
    private LinearLayout llJf2;
    private LinearLayout llDj2;
    private LinearLayout llPj;
    private TextView tvFinishHt;
    private ConstraintLayout clFqht2Title;
    private View viewKcpz;
    private View viewCljf;
    private View Yuyuefinish;
    //</editor-fold>


    //<editor-fold desc="外接参数">

    //实体类
    private BuyOrderDetailBean.ExtendBean.DataBean dataBean;
    //预约信息
    private BuyOrderDetailBean.ExtendBean.DataBean.AppointmentInfoBean appointmentInfoBean;
    private BuyOrderDetailBean.ExtendBean.DataBean.SignPaymentInfoBean signPaymentInfoBean;
    private BuyOrderDetailBean.ExtendBean.DataBean.HandOverInfoBean handOverInfoBean;
    private BuyOrderDetailBean.ExtendBean.DataBean.InterveneInfoBean interveneInfoBean;
    //节点
    private int stateValue;
    List<BuyOrderDetailBean.ExtendBean.DataBean.BaseInfoBean> baseInfoBeans;
    //是否为全款购车或者原户租赁
    private String pay_type;
    //新增看车相关的布局
    private LinearLayout llKanChe;
    private LinearLayout llBuyerKanChe;
    private TextView tvBuyerDaoChangShiJian;
    private TextView tvSellerDaoChangShiJian;
    private TextView tvBuyerDaoChangDiDian;
    private TextView tvSellerDaoChangDiDian;

    private LinearLayout llSellerKanChe;

    // 干预信息 数据
    private Map<Integer, List<InterveneInfoDatilBean>> flowStatusMap;
    /**
     * The flow_status keys in the order they first appear, so the grouped map can be walked in a
     * stable order.
     */
    private List<Integer> intFlowStatusList;

    //</editor-fold>


    //<editor-fold desc="view">

    /**
     * 根据item类型，刷新布局
     */
    private void resetDataItem(int item) {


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
        llState.setVisibility(View.GONE);
        tvState.setVisibility(View.GONE);
        tvDjs.setVisibility(View.GONE);
        ivDjs.setVisibility(View.GONE);

        viewCljf.setVisibility(View.VISIBLE);
        // Child views here are added dynamically, so they are cleared each time to stop repeated
        // clicks from stacking duplicates.
        llLayout9.removeAllViews();
        llLayout10.removeAllViews();

        llYyxqKc.setVisibility(View.GONE);
        llYyxqTitle.setVisibility(View.GONE);
        llFqfs.setVisibility(View.GONE);
        Yuyuefinish.setVisibility(View.GONE);
        llFqht1.setVisibility(View.GONE);
        llFqht2.setVisibility(View.GONE);

        llJf1.setVisibility(View.GONE);
        llJf2.setVisibility(View.GONE);

        Log.d("dbg--点击", "item----" + item);
        // Without both the base info and the appointment data nothing past the reset is drawn. The
        // audit details and intervention rows are skipped as well.
        if (baseInfoBeans == null || appointmentInfoBean == null) {
            return;
        }
        tvFinishHt.setVisibility(View.GONE);
        if (appointmentInfoBean != null) {
            if ("原户租赁".equals(appointmentInfoBean.getPay_type())) {
                //原户租赁
                tvHtLxName.setText("租赁合同");
                tvFinishHt.setText("您已签署完成租赁合同");
            } else {
                tvHtLxName.setText("买卖合同");
                tvFinishHt.setText("您已签署完成买卖合同");
            }
            // flow_status 1 shows a relative window, for example appointment_days 3 gives "3天内".
            // Any other status shows the fixed appointment time followed by " 前".
            if (appointmentInfoBean.getFlow_status() == 1) {
                tvKcsj.setText(appointmentInfoBean.getAppointment_days() + "天内");
                tvKcsjNewDetail.setText(appointmentInfoBean.getAppointment_days() + "天内");
            } else {
                tvKcsj.setText(StringUtil.getString(appointmentInfoBean.getAppointment_time()) + " 前");
                tvKcsjNewDetail.setText(StringUtil.getString(appointmentInfoBean.getAppointment_time()) + " 前");
            }
            tvKcdz.setText(StringUtil.getString(appointmentInfoBean.getAppointment_address()));
            tvBzj.setText("¥" + PlayerUtils.formatZero(appointmentInfoBean.getDeposit()));

            tvKcdzNewDetail.setText(StringUtil.getString(appointmentInfoBean.getAppointment_address()));
            tvBzjNewDetail.setText("¥" + PlayerUtils.formatZero(appointmentInfoBean.getDeposit()));
            pay_type = appointmentInfoBean.getPay_type();
            // INVISIBLE rather than GONE keeps the icon's space, so the layout does not shift when
            // a status icon is shown.
            ivState.setVisibility(View.INVISIBLE);
            if (signPaymentInfoBean != null) {
                boolean extensionPayApproveTime = StringUtil.isEmpty(signPaymentInfoBean.getExtension_pay_approve_time());
            }
            if (handOverInfoBean != null) {
                boolean extension_transfer_approve_timeEmp = StringUtil.isEmpty(handOverInfoBean.getExtension_transfer_approve_time());
            }
            // Cleared on every call for the same reason as llLayout9 and llLayout10.
            llLayout11.removeAllViews();
            switch (item) {
                case 1:
                    Yuyuefinish.setVisibility(View.VISIBLE);
                    if ("全款购车".equals(pay_type)) {
                        lltvFkfsNewDetail1.setVisibility(View.VISIBLE);
                        viewKcpz.setVisibility(View.VISIBLE);
                        tvFkfsNewDetail1.setText(StringUtil.getString(appointmentInfoBean.getPay_type()));
                    } else {
                        lltvFkfsNewDetail1.setVisibility(View.GONE);
                    }
                    llFqfs.setVisibility(View.GONE);
                    llFqht1.setVisibility(View.GONE);
                    llFqht2.setVisibility(View.GONE);
                    break;
                case 2:
                    // A positive stateValue means the viewing node has been reached. The arrival
                    // block replaces the plain appointment info.
                    if (stateValue > 0) {//已到场
                        llYyxqKcItemInfo.setVisibility(View.GONE);
                        llKanChe.setVisibility(View.VISIBLE);
                        tvBuyerDaoChangShiJian.setText("您到场时间:" + (appointmentInfoBean.buyer_scan_time == null ? "" : appointmentInfoBean.buyer_scan_time));
                        tvSellerDaoChangShiJian.setText("卖家到场时间:" + (appointmentInfoBean.seller_scan_time == null ? "" : appointmentInfoBean.seller_scan_time));
                        tvBuyerDaoChangDiDian.setText("您到场地点:" + (appointmentInfoBean.buyer_position == null ? "" : appointmentInfoBean.buyer_position));
                        tvSellerDaoChangDiDian.setText("卖家到场地点:" + (appointmentInfoBean.seller_position == null ? "" : appointmentInfoBean.seller_position));
                        // qr_code_status 1 shows only the buyer's arrival, 2 shows both sides. Any
                        // other value hides the whole arrival block.
                        if (appointmentInfoBean.qr_code_status == 1) {
                            llBuyerKanChe.setVisibility(View.VISIBLE);
                            llSellerKanChe.setVisibility(View.GONE);
                        } else if (appointmentInfoBean.qr_code_status == 2) {
                            llBuyerKanChe.setVisibility(View.VISIBLE);
                            llSellerKanChe.setVisibility(View.VISIBLE);
                        } else {
                            llKanChe.setVisibility(View.GONE);
                        }
                    } else {
                        llYyxqKcItemInfo.setVisibility(View.VISIBLE);
                        llKanChe.setVisibility(View.GONE);
                    }

                    llYyxqKc.setVisibility(View.VISIBLE);
                    // 7 and 8 get their own icons. Every node_status above 8, including 14, shows
                    // the viewed icon. Values below 7 leave the icon invisible.
                    if (appointmentInfoBean.getNode_status() == 7) {//爽约扣除
                        ivState.setVisibility(View.VISIBLE);
                        ivState.setImageResource(R.mipmap.ico_buy_wy);
                    } else if (appointmentInfoBean.getNode_status() == 8) {//预约失败
                        ivState.setVisibility(View.VISIBLE);
                        ivState.setImageResource(R.mipmap.ico_sell_wy);
                    } else if (appointmentInfoBean.getNode_status() == 14) {//已看车
                        ivState.setVisibility(View.VISIBLE);
                        ivState.setImageResource(R.mipmap.ico_ykc);
                    } else if (appointmentInfoBean.getNode_status() > 8) {//已看车
                        ivState.setVisibility(View.VISIBLE);
                        ivState.setImageResource(R.mipmap.ico_ykc);
                    }
                    //判断是定金还是全款
                    if ("全款购车".equals(pay_type)) {
                        tvFkfs.setText(StringUtil.getString(appointmentInfoBean.getPay_type()));
                    } else {
                        tvZlType.setText("付款方式  " + StringUtil.getString(appointmentInfoBean.getPay_type()));
                        if (appointmentInfoBean != null) {
                            setZl(appointmentInfoBean.getFlow_status(), appointmentInfoBean.getNode_status(), interveneInfoBean);
                        }
                    }

                    if (stateValue > 1) {

                        llKcpz.setVisibility(View.GONE);
                        llLayout1.setVisibility(View.GONE);
                        llLayout2.setVisibility(View.GONE);
                    }
                    llFqfs.setVisibility(View.GONE);
                    llFqht1.setVisibility(View.GONE);
                    llFqht2.setVisibility(View.GONE);
                    break;
                case 3:
                    // Under flow_status 3, node 0 or 8 shows the appointment summary instead of
                    // the contract panels.
                    if (appointmentInfoBean.getFlow_status() == 3) {
                        if (appointmentInfoBean.getNode_status() == 0 || appointmentInfoBean.getNode_status() == 8) {
                            llFqht1.setVisibility(View.GONE);
                            llFqht2.setVisibility(View.GONE);
                            llYyxqKc.setVisibility(View.VISIBLE);
                            llYyxqKcItemInfo.setVisibility(View.GONE);
                            llKanChe.setVisibility(View.GONE);
                            llFqfs.setVisibility(View.GONE);
                            llKcpz.setVisibility(View.GONE);
                        } else {
                            llFqht1.setVisibility(View.VISIBLE);
                            llFqht2.setVisibility(View.VISIBLE);
                            tvFqhtHint.setText("您发起了合同");
                        }
                    } else {
                        llFqht1.setVisibility(View.VISIBLE);
                        llFqht2.setVisibility(View.VISIBLE);
                        tvFqhtHint.setText("您发起了合同");
                    }
                    // Past the contract stage the finished contract notice is shown. This sits on
                    // top of the visibility set just above.
                    if (stateValue > 2) {
                        clFqht2Title.setVisibility(View.VISIBLE);
                        llLayout7.setVisibility(View.GONE);
                        tvFinishHt.setVisibility(View.VISIBLE);
                    }
                    // Exactly at stage 2 the appointment summary is shown. Any other value forces
                    // llFqht1 back to visible, even after the branch at 253 hid it.
                    if (stateValue == 2) {
                        llYyxqKc.setVisibility(View.VISIBLE);
                        llYyxqKcItemInfo.setVisibility(View.GONE);
                        llKanChe.setVisibility(View.GONE);
                        llFqfs.setVisibility(View.GONE);
                        llKcpz.setVisibility(View.GONE);
                    } else {
                        llFqht1.setVisibility(View.VISIBLE);
                    }
                    //填写其他合同信息
                    if (signPaymentInfoBean != null) {
                        if (signPaymentInfoBean != null) {
                            if (!StringUtil.isEmpty(signPaymentInfoBean.getContract_start_time())) {
                                tvHtqdTime.setText("合同发起时间: " + StringUtil.getString(signPaymentInfoBean.getContract_start_time()));
                                tvHtqdTime.setVisibility(View.VISIBLE);
                            }
                            // Checked after the start time, so when both times are present the
                            // signing time is the one displayed.
                            if (signPaymentInfoBean != null && !StringUtil.isEmpty(signPaymentInfoBean.getContract_signing_time())) {
                                tvHtqdTime.setText("合同签订时间: " + StringUtil.getString(signPaymentInfoBean.getContract_signing_time()));
                                tvHtqdTime.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                    break;
                case 4://全款购车 合同签署   原户租赁 租金审核
                    llZl.setVisibility(View.GONE);
                    if (stateValue > 2) {
                        llFqht1.setVisibility(View.GONE);
                        llFqht2.setVisibility(View.VISIBLE);
                        clFqht2Title.setVisibility(View.VISIBLE);
                        tvFqhtHint.setText("您发起了合同");
                        llLayout7.setVisibility(View.VISIBLE);
                    }
                    llLayout11.setVisibility(View.GONE);

                    // signPaymentInfoBean may be null here, because nothing above checks it on
                    // this path.
                    BuyCarDetailUtil.setDj2(llDj2, this, signPaymentInfoBean);
                    break;
                case 5://合同资料审核
                    llJf1.setVisibility(View.VISIBLE);
                    llJf2.setVisibility(View.GONE);
                    llLayout11.setVisibility(View.GONE);
                    break;
            }

            // The lease panel shows only on non-full-payment orders: always for item 1, and for
            // item 3 only at node_status 11. For item 4 it depends only on node_status 10,
            // whatever the pay type.
            if (item == 1 || item == 3) {
                if ("全款购车".equals(pay_type)) {
                    llZl.setVisibility(View.GONE);
                } else {
                    if (item == 1) {
                        //租契审核
                        llZl.setVisibility(View.VISIBLE);
                    } else if (item == 3 && appointmentInfoBean.getNode_status() == 11) {
                        llZl.setVisibility(View.VISIBLE);
                    } else {
                        llZl.setVisibility(View.GONE);
                    }
                }
            } else if (item == 4) {
                if (appointmentInfoBean.getNode_status() == 10) {
                    llZl.setVisibility(View.VISIBLE);
                } else {
                    llZl.setVisibility(View.GONE);
                }
            } else {
                llZl.setVisibility(View.GONE);

            }
            // Only the current stage refreshes the live status. For example, stateValue 2 with
            // item 3 calls getState. baseInfoBeans must hold at least one entry, or get(0) throws.
            if (stateValue == item - 1) {
                getState(appointmentInfoBean.getFlow_status(), appointmentInfoBean.getNode_status(), baseInfoBeans.get(0).getCategory());
                Log.d("dbg--点击stateValue", "stateValue----" + stateValue);
                Log.d("dbg--点击stateValue", "item----" + item);
            }
        }
        if (appointmentInfoBean != null && baseInfoBeans != null) {
            llJf1.setVisibility(View.GONE);
            platformAuditDetails(item);
        }
        llJf1.setVisibility(View.GONE);
        // Items start at 1 while the intervention rows take a zero-based stage index, so item 1
        // passes 0.
        addYanQiLinearLayout(item - 1);//展示详情中的干预信息
    }

    //组装干预信息map 的数据
    private void getFlowStatusMap() {
        if (dataBean != null && dataBean.interveneInfoList != null) {
            if (intFlowStatusList == null) {
                intFlowStatusList = new ArrayList<>();
            }
            // The containers are reused and cleared so that calling this again rebuilds the groups
            // instead of appending to them.
            intFlowStatusList.clear();
            if (flowStatusMap == null) {
                flowStatusMap = new HashMap<>();
            }
            flowStatusMap.clear();
            for (int i = 0; i < dataBean.interveneInfoList.size(); i++) {
                // The contains check keeps each flow_status once, so the grouping loop below
                // builds one list per status.
                if (!intFlowStatusList.contains(dataBean.interveneInfoList.get(i).flow_status)) {
                    intFlowStatusList.add(dataBean.interveneInfoList.get(i).flow_status);
                }
            }
            for (int i = 0; i < intFlowStatusList.size(); i++) {
                List<InterveneInfoDatilBean> interveneInfoBeanList = new ArrayList<>();
                for (int j = 0; j < dataBean.interveneInfoList.size(); j++) {
                    if (intFlowStatusList.get(i) == dataBean.interveneInfoList.get(j).flow_status) {
                        interveneInfoBeanList.add(dataBean.interveneInfoList.get(j));
                    }
                }
                flowStatusMap.put(intFlowStatusList.get(i), interveneInfoBeanList);
            }
        }

    }

    //</editor-fold>

}
