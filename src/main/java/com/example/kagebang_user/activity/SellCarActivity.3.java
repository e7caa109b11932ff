package com.example.kagebang_user.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import com.example.kagebang_user.MyEntity;
import com.example.kagebang_user.R;
import com.example.kagebang_user.activity.newview.ScjcpzActivity;
import com.example.kagebang_user.bean.SellOrderDetailBean;
import com.example.kagebang_user.orderdetail.AppointmentUtil;
import com.example.kagebang_user.util.CallUtil;
import com.example.kagebang_user.util.PlayerUtils;
import com.example.kagebang_user.util.image.ImageShow;
import com.example.kagebang_user.view.BaseHintDialog;
import com.example.kagebang_user.view.BaseHintDialog3;
import com.example.kagebang_user.view.TimeRunTextView;
import com.example.kagebang_user.view.banner.Banner;
import com.example.lxtool.util.SharedPreferencesUtil;
import com.example.lxtool.util.StringUtil;
import com.example.lxtool.util.ToastUtil;

/**
 * 卖车界面
 */

public class SellCarActivity extends BaseActivityGet implements View.OnClickListener {
    private LinearLayout llDj1, llDj2;
    private LinearLayout llFqht2;
    private LinearLayout llJf1, llJf2;
    private LinearLayout llFqfs;
    private LinearLayout llState;//倒计时
    private TimeRunTextView tvDjs;//倒计时
    private ImageView ivDjs;//倒计时
    private TextView tvState;//状态
    private LinearLayout llLayout1, llLayout2;
    private TextView tvText1, tvText2, tvText3, tvText4, tvText5;
    private ImageView ivChht;
    private LinearLayout llKcpz;
    private TextView tvShangChuangJiaoChePingzheng;
    private TextView tvPtsh;//平台审核

    private LinearLayout llLayout7;
    private LinearLayout llLayout8;

    private TextView tvJcpzTime, tvJcBuTongGuoJieZhiTime;
    private LinearLayout llYyxqKcItemInfo;
    private ImageView ivCljf;
    private View viewCljf;
    private TextView tvCljfState;
    private TextView tvCljfTime;

    private TextView tvHtqdTime;
    private TextView tvHtText1, tvHtText2, tvHtText3;
    //合同步骤
    private TextView tvHtNum1, tvHtNum2, tvHtNum3, tvFinishHt;
    private TextView tvHtShState;//审核状态

    private LinearLayout  ll_buyCarNew;
    private BaseHintDialog baseHintDialog;
    private BaseHintDialog3 baseHintDialog3;

    /**
     * getState reads these fields but never assigns them. They must be filled from the current
     * order detail before it is called. pay_type is compared with "全款购车", and any other value,
     * null included, shows the payable-amount row.
     */
    private String pay_type;
    private String orderId;
    private SellOrderDetailBean.ExtendBean.DataBean dataBean;
    private SellOrderDetailBean.ExtendBean.DataBean.SignPaymentInfoBean signPaymentInfoBean;
    private SellOrderDetailBean.ExtendBean.DataBean.AppointmentInfoBean appointmentInfoBean;
    private SellOrderDetailBean.ExtendBean.DataBean.HandOverInfoBean handOverInfoBean;
    private SellOrderDetailBean.ExtendBean.DataBean.InterveneInfoBean interveneInfoBean;

    /**
     * Builds the seller's view of the order from status and subStatus. Status 1 covers the viewing
     * request, 2 the viewing appointment, 3 the contract, 4 payment, and 5 and 6 delivery in
     * progress and delivery done. The bean fields must already hold the current order. Several
     * branches read appointmentInfoBean, signPaymentInfoBean, handOverInfoBean or dataBean without
     * a null check.
     */
    public void getState(int status, int subStatus, int depositStatus) {
        // Every view getState may change is reset first, so a later call with a different state
        // starts from a blank page. llLayout1, llLayout2, llLayout7 and llLayout8 are only ever
        // appended to below, so without removeAllViews cards from an earlier call would stay on
        // screen.
        tvShangChuangJiaoChePingzheng.setVisibility(View.GONE);
        tvJcBuTongGuoJieZhiTime.setVisibility(View.GONE);
        tvJcpzTime.setVisibility(View.GONE);
        llKcpz.setVisibility(View.GONE);
        llLayout1.setVisibility(View.GONE);
        llLayout1.removeAllViews();
        llLayout2.setVisibility(View.GONE);
        llLayout2.removeAllViews();
        tvPtsh.setVisibility(View.GONE);
        llLayout7.removeAllViews();
        llLayout7.setVisibility(View.GONE);
        llLayout8.removeAllViews();
        llLayout8.setVisibility(View.GONE);
        // Statuses 3 to 6 call ykc(0) before their own branch. Status 2 cases call ykc(0) or
        // ykc(1) themselves, some after this point, and status 1 never calls it.
        if (status > 2 && status < 7) {
            ykc(0);
        }
        // Status 1 handles subStatus 1 (the seller must accept or refuse the viewing), 2 (refused
        // or timed out) and 4 (the buyer cancelled). Any other subStatus leaves the page as reset
        // above.
        if (status == 1) {
            if (subStatus == 1) {
                llState.setVisibility(View.VISIBLE);
                tvState.setVisibility(View.VISIBLE);
                tvDjs.setVisibility(View.VISIBLE);
                ivDjs.setVisibility(View.VISIBLE);
                tvState.setText("等待您同意看车");
                // Without appointment info, no countdown starts and no end callback is set. The
                // accept and refuse buttons below are still added.
                if (appointmentInfoBean != null) {
                    tvDjs.startTime(appointmentInfoBean.getDif_second(), "1");
                    tvDjs.setTimeViewListener(new TimeRunTextView.OnTimeViewListener() {
                        @Override
                        public void onTimeStart() {

                        }

                        // When a countdown ends, buyOrderDetail() is called. Every countdown in
                        // this method ends the same way.
                        @Override
                        public void onTimeEnd() {
                            buyOrderDetail();
                        }
                    });
                }
                // Inflating with the container as parent but attachToRoot false gives the card the
                // container's layout params. It still has to be added with addView further down.
                // All cards in this method follow that pattern.
                View bhs_view = LayoutInflater.from(SellCarActivity.this).inflate(R.layout.layout_buy_bhs, llLayout1, false);
                TextView  bhs_tvText1= bhs_view.findViewById(R.id.tvText1);
                TextView  bhs_tvText2= bhs_view.findViewById(R.id.tvText2);
                bhs_tvText1.setText("接受预约");
                bhs_tvText2.setText("拒绝看车");
                // 接受预约
                bhs_tvText1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Accepting goes through validateCertificationStatus(). No accept request
                        // is sent from this listener.
                        validateCertificationStatus();
                    }
                });
                //拒绝看车
                bhs_tvText2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Only the confirm callback is handled. Confirming opens showPop anchored
                        // on ll_buyCarNew.
                        baseHintDialog = new BaseHintDialog(SellCarActivity.this,"是否拒绝看车?", new BaseHintDialog.ClickListener() {
                            @Override
                            public void click() {
                                showPop(ll_buyCarNew);
                            }
                        });
                        baseHintDialog.show();
                    }
                });
                llLayout1.addView(bhs_view);
                llLayout1.setVisibility(View.VISIBLE);
            } else if (subStatus == 2) {
                View refuse_view = LayoutInflater.from(SellCarActivity.this).inflate(R.layout.layout_buy_hint, llLayout1, false);
                TextView refuse_tvText1 = refuse_view.findViewById(R.id.tvText1);
                TextView refuse_tvText2 = refuse_view.findViewById(R.id.tvText2);
                TextView refuse_tvText3 = refuse_view.findViewById(R.id.tvText3);
                refuse_view.findViewById(R.id.viewLineHint).setVisibility(View.GONE);
                if (appointmentInfoBean != null) {
                    // An empty auto_reject_appointment takes the manual-refusal wording, with the
                    // reject time and an optional reason row. A non-empty value takes the timeout
                    // wording and shows cancel_order_time.
                    if (StringUtil.isEmpty(appointmentInfoBean.getAuto_reject_appointment())) {
                        refuse_tvText1.setText("您拒绝了看车预约 交易结束");
                        refuse_tvText2.setText("操作时间" + StringUtil.getString(appointmentInfoBean.getReject_appoint_time()));
                        // The reason row stays hidden when the reason is null or empty.
                        if (appointmentInfoBean.reject_appoint_reason != null && !"".equals(appointmentInfoBean.reject_appoint_reason)) {
                            LinearLayout llJuJue = refuse_view.findViewById(R.id.llJuJue);
                            TextView tvTextJujieNew = refuse_view.findViewById(R.id.tvTextJujieNew);
                            tvTextJujieNew.setText("拒绝理由:" + appointmentInfoBean.reject_appoint_reason);
                            llJuJue.setVisibility(View.VISIBLE);
                        }
                    } else {
                        refuse_tvText1.setText("订单超时，交易结束");
                        refuse_tvText2.setText("操作时间" + StringUtil.getString(appointmentInfoBean.getCancel_order_time()));
                    }
                }
                refuse_tvText3.setVisibility(View.GONE);
                llLayout1.addView(refuse_view);
                llLayout1.setVisibility(View.VISIBLE);
            } else if (subStatus == 4) {
                View buyer_cancel_view = LayoutInflater.from(SellCarActivity.this).inflate(R.layout.layout_buy_hint, llLayout2, false);
                TextView buyer_cancel_tvText1 = buyer_cancel_view.findViewById(R.id.tvText1);
                TextView buyer_cancel_tvText2 = buyer_cancel_view.findViewById(R.id.tvText2);
                TextView buyer_cancel_tvText3 = buyer_cancel_view.findViewById(R.id.tvText3);
                buyer_cancel_view.findViewById(R.id.viewLineHint).setVisibility(View.GONE);
                buyer_cancel_tvText1.setText("买家取消看车预约 交易结束");
                // appointmentInfoBean is read here without a null check, so it must be present for
                // status 1, subStatus 4.
                buyer_cancel_tvText2.setText("取消时间:" + appointmentInfoBean.getSubmit_cancel_apply_time());
                buyer_cancel_tvText3.setText(MyEntity.BzjThHint);
                buyer_cancel_tvText3.setVisibility(View.GONE);
                llLayout1.addView(buyer_cancel_view);
                llLayout1.setVisibility(View.VISIBLE);
            }
        } else if (status == 2) {
            // Several cases read appointmentInfoBean before or without a null check, so status 2
            // expects it to be present. A subStatus with no label here shows only the reset page.
            switch (subStatus) {
                case 0:
                case 16:
                case 18:
                    llState.setVisibility(View.VISIBLE);
                    tvState.setVisibility(View.VISIBLE);
                    tvDjs.setVisibility(View.VISIBLE);
                    ivDjs.setVisibility(View.VISIBLE);
                    // 看车是否逾期决定状态文字和倒计时
                    tvState.setText(appointmentInfoBean.getAppointment_overdue_flag() == 1 ? "等待看车" : "看车到期 上传看车凭证剩余时间");
                    if (appointmentInfoBean != null) {
                        // The countdown source follows the same overdue flag as the state text.
                        // Flag 1 counts down appointment_time_second; any other value counts down
                        // submit_car_voucher_deadline_time_second. For example, flag 1 with 3600
                        // starts a one-hour countdown.
                        tvDjs.startTime(appointmentInfoBean.getAppointment_overdue_flag() == 1 ? appointmentInfoBean.getAppointment_time_second() : appointmentInfoBean.getSubmit_car_voucher_deadline_time_second(), "1");
                        tvDjs.setTimeViewListener(new TimeRunTextView.OnTimeViewListener() {
                            @Override
                            public void onTimeStart() {

                            }

                            @Override
                            public void onTimeEnd() {
                                buyOrderDetail();
                            }
                        });
                    }
                    View hint_view_1 = LayoutInflater.from(SellCarActivity.this).inflate(R.layout.layout_buy_bhs, llLayout1, false);
                    TextView nsjhint_tvText1 = hint_view_1.findViewById(R.id.tvText1);
                    TextView nsjhint_tvText2 = hint_view_1.findViewById(R.id.tvText2);
                    // Only the cancel button of layout_buy_bhs is used in this state. Its
                    // visibility is also decided last by AppointmentUtil from qr_code_status,
                    // after the click listener is attached.
                    nsjhint_tvText1.setVisibility(View.GONE);
                    nsjhint_tvText2.setText("取消预约");
                    //申请取消看车预约
                    nsjhint_tvText2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            baseHintDialog = new BaseHintDialog(SellCarActivity.this,"取消预约需买家同意", new BaseHintDialog.ClickListener() {
                                @Override
                                public void click() {

                                    cancelAppointApply();
                                }
                            });
                            baseHintDialog.show();
                        }
                    });
                    // Of the three labels sharing this case (0, 16 and 18), only 0 can offer an
                    // extension request, and only when dataBean.applyExtensionAppoint is true.
                    if(subStatus == 0){  // 延期看车

                        if(dataBean != null && dataBean.applyExtensionAppoint){
                            TextView nsjhint_yqOnclick = hint_view_1.findViewById(R.id.tvYqOnclick);
                            nsjhint_yqOnclick.setText("申请延期看车");
                            // This is made visible here, but
                            // AppointmentUtil.setSellerAppointmentCarVisibility below sets its
                            // final visibility from qr_code_status. That call must stay after this
                            // one, or the button would always show.
                            nsjhint_yqOnclick.setVisibility(View.VISIBLE);
                            nsjhint_yqOnclick.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {

                                    initTimePickerView(view,"1","申请延期","看车");
                                }
                            });

                            // 是否显示看车按钮
                            AppointmentUtil.setSellerAppointmentCarVisibility(appointmentInfoBean.qr_code_status,nsjhint_yqOnclick);
                        }
                    }
                    // 是否显示看车按钮
                    AppointmentUtil.setSellerAppointmentCarVisibility(appointmentInfoBean.qr_code_status,nsjhint_tvText2);
                    llLayout1.addView(hint_view_1);
                    llLayout1.setVisibility(View.VISIBLE);
                    break;
                // The buyer has asked to cancel the viewing, and the seller must agree or refuse
                // before seller_oper_deadline_second runs out.
                case 1:
                    llState.setVisibility(View.VISIBLE);
                    tvState.setVisibility(View.VISIBLE);
                    tvDjs.setVisibility(View.VISIBLE);
                    ivDjs.setVisibility(View.VISIBLE);
                    tvState.setText("买家申请取消预约看车等待您同意");
                    //显示倒计时时间
                    if (appointmentInfoBean != null) {
                        tvDjs.startTime(appointmentInfoBean.getSeller_oper_deadline_second(), "1");
                        tvDjs.setTimeViewListener(new TimeRunTextView.OnTimeViewListener() {
                            @Override
                            public void onTimeStart() {

                            }

                            @Override
                            public void onTimeEnd() {
                                buyOrderDetail();
                            }
                        });
                    }

                    View sqqxView  = LayoutInflater.from(SellCarActivity.this).inflate(R.layout.layout_sqqxyy, llLayout1, false);
                    TextView  sqqxView_sqqxTitleText1 = sqqxView.findViewById(R.id.tvText1);
                    TextView  sqqxView_sqqxTitleSqTime = sqqxView.findViewById(R.id.tvText2);
                    TextView  sq_qxyy_tvText3 = sqqxView.findViewById(R.id.tvText3);
                    TextView  sqqxView_sqqxTitleText4 = sqqxView.findViewById(R.id.tvText4);
                    TextView  sqqxView_sqqxTitleText5 = sqqxView.findViewById(R.id.tvText5);

                    sqqxView_sqqxTitleText1.setText("买家申请取消看车预约");

                    //申请时间
                    if (appointmentInfoBean != null) {
                        sqqxView_sqqxTitleSqTime.setText("申请时间" + StringUtil.getString(appointmentInfoBean.getSubmit_cancel_apply_time()));
                    }

                    // The notice embeds seller_oper_deadline_time. This line reads
                    // appointmentInfoBean outside the null check above.
                    kcyy(sq_qxyy_tvText3, "根据《交易规则》取消预约看车，需卖方同意可取消看车预约！若您在" + StringUtil.getString(appointmentInfoBean.getSeller_oper_deadline_time()) + "内未操作默认为拒绝", 0);

                    // Agreeing needs a confirmation first. Only its confirm callback calls
                    // acceptAppointApply().
                    sqqxView_sqqxTitleText4.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            baseHintDialog = new BaseHintDialog(SellCarActivity.this,"是否同意取消预约看车?", new BaseHintDialog.ClickListener() {
                                @Override
                                public void click() {

                                    acceptAppointApply();
                                }
                            });
                            baseHintDialog.show();
                        }
                    });

                    // 拒绝取消预约
                    sqqxView_sqqxTitleText5.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            baseHintDialog = new BaseHintDialog(SellCarActivity.this,"是否拒绝取消看车预约?", new BaseHintDialog.ClickListener() {
                                @Override
                                public void click() {

                                    rejectAppointApply();
                                }
                            });
                            baseHintDialog.show();
                        }
                    });

                    // The extension request stays available while the buyer's cancel request is
                    // pending, under the same applyExtensionAppoint flag as subStatus 0.
                    if(dataBean != null && dataBean.applyExtensionAppoint) {

                        TextView nsjhint_yqOnclick = sqqxView.findViewById(R.id.tvYqOnclick);
                        nsjhint_yqOnclick.setText("申请延期看车");
                        nsjhint_yqOnclick.setVisibility(View.VISIBLE);
                        nsjhint_yqOnclick.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                                initTimePickerView(view,"1","申请延期","看车");
                            }
                        });
                    }
                    llLayout1.addView(sqqxView);
                    llLayout1.setVisibility(View.VISIBLE);
                    break;
                // The seller refused the buyer's cancel request, so the trade goes on. Two cards
                // are built: the request goes in llLayout1 and the refusal in llLayout2, with the
                // divider visible. The countdown follows the same overdue rule as subStatus 0.
                case 2:
                    llState.setVisibility(View.VISIBLE);
                    tvState.setVisibility(View.VISIBLE);
                    tvDjs.setVisibility(View.VISIBLE);
                    ivDjs.setVisibility(View.VISIBLE);
                    tvState.setText(appointmentInfoBean.getAppointment_overdue_flag() == 1 ? "等待看车" : "看车到期 上传看车凭证剩余时间");
                    if (appointmentInfoBean != null) {
                        tvDjs.startTime(appointmentInfoBean.getAppointment_overdue_flag() == 1 ? appointmentInfoBean.getAppointment_time_second() : appointmentInfoBean.getSubmit_car_voucher_deadline_time_second(), "1");
                        tvDjs.setTimeViewListener(new TimeRunTextView.OnTimeViewListener() {
                            @Override
                            public void onTimeStart() {

                            }

                            @Override
                            public void onTimeEnd() {
                                buyOrderDetail();
                            }
                        });
                    }


                    View sqqxView2 = LayoutInflater.from(SellCarActivity.this).inflate(R.layout.layout_buy_hint2, llLayout1, false);
                    TextView  sqqxView_sqqxTitleText11 = sqqxView2.findViewById(R.id.tvText1);
                    TextView  sqqxView_sqqxTitleText22 = sqqxView2.findViewById(R.id.tvText2);
                    TextView  sqqxView_sqqxTitleText33 = sqqxView2.findViewById(R.id.tvText3);
                    sqqxView_sqqxTitleText11.setText("买家申请取消看车预约 ");
                    //申请时间
                    if (appointmentInfoBean != null) {
                        sqqxView_sqqxTitleText22.setText("申请时间" + StringUtil.getString(appointmentInfoBean.getSubmit_cancel_apply_time()));
                    }
                    kcyy(sqqxView_sqqxTitleText33, "根据《交易规则》取消预约看车，需卖方同意可取消看车预约！", 0);
                    llLayout1.addView(sqqxView2);
                    llLayout1.setVisibility(View.VISIBLE);

                    View qrqx = LayoutInflater.from(SellCarActivity.this).inflate(R.layout.layout_buy_hint, llLayout2, false);
                    TextView  qrqx_tvText1= qrqx.findViewById(R.id.tvText1);
                    TextView  qrqx_tvText2= qrqx.findViewById(R.id.tvText2);
                    TextView  qrqx_tvText3 = qrqx.findViewById(R.id.tvText3);
                    View  qrqx_viewLineHint= qrqx.findViewById(R.id.viewLineHint);
                    qrqx_viewLineHint.setVisibility(View.VISIBLE);

                    qrqx_tvText1.setText("您拒绝了取消看车预约申请");
                    if (appointmentInfoBean != null) {
                        qrqx_tvText2.setText("操作时间" + StringUtil.getString(appointmentInfoBean.getAccompany_oper_time()));
                    }
                    qrqx_tvText3.setText("交易继续 请于约定时间到场看车");
                    llLayout2.addView(qrqx);
                    llLayout2.setVisibility(View.VISIBLE);
                    break;

                // The seller agreed to cancel and the trade ended. No countdown is set in this
                // case, and the second card shows MyEntity.BzjThHint.
                case 3:

                    View sqqxView3 = LayoutInflater.from(SellCarActivity.this).inflate(R.layout.layout_buy_hint2, llLayout1, false);
                    TextView  sqqxView3_sqqxTitleText11 = sqqxView3.findViewById(R.id.tvText1);
                    TextView  sqqxView3_sqqxTitleText22 = sqqxView3.findViewById(R.id.tvText2);
                    TextView  sqqxView3_sqqxTitleText33 = sqqxView3.findViewById(R.id.tvText3);
                    sqqxView3_sqqxTitleText11.setText("买家申请取消看车预约 ");
                    //申请时间
                    if (appointmentInfoBean != null) {
                        sqqxView3_sqqxTitleText22.setText("申请时间" + StringUtil.getString(appointmentInfoBean.getSubmit_cancel_apply_time()));
                    }
                    kcyy(sqqxView3_sqqxTitleText33, "根据《交易规则》取消预约看车，需卖方同意可取消看车预约！", 0);
                    llLayout1.addView(sqqxView3);
                    llLayout1.setVisibility(View.VISIBLE);

                    View qrqx_3 = LayoutInflater.from(SellCarActivity.this).inflate(R.layout.layout_buy_hint, llLayout2, false);
                    TextView  qrqx_tvText1_3= qrqx_3.findViewById(R.id.tvText1);
                    TextView  qrqx_tvText2_3= qrqx_3.findViewById(R.id.tvText2);
                    TextView  qrqx_tvText3_3 = qrqx_3.findViewById(R.id.tvText3);
                    View  qrqxLine3_viewLineHint= qrqx_3.findViewById(R.id.viewLineHint);
                    qrqxLine3_viewLineHint.setVisibility(View.VISIBLE);

                    qrqx_tvText1_3.setText("您同意了取消看车预约申请  交易结束");
                    if (appointmentInfoBean != null) {
                        qrqx_tvText2_3.setText("操作时间" + StringUtil.getString(appointmentInfoBean.getAccompany_oper_time()));
                    }
                    qrqx_tvText3_3.setText(MyEntity.BzjThHint);
                    llLayout2.addView(qrqx_3);
                    llLayout2.setVisibility(View.VISIBLE);
                    break;

                // Here the seller asked to cancel. The agree and refuse buttons of layout_sqqxyy
                // are hidden because the buyer answers. The countdown runs to
                // buyer_oper_deadline_second.
                case 4:
                    llState.setVisibility(View.VISIBLE);
                    tvState.setVisibility(View.VISIBLE);
                    tvDjs.setVisibility(View.VISIBLE);
                    ivDjs.setVisibility(View.VISIBLE);
                    tvState.setText("您申请取消预约看车等待买家同意");
                    //显示倒计时时间
                    if (appointmentInfoBean != null) {
                        tvDjs.startTime(appointmentInfoBean.getBuyer_oper_deadline_second(), "1");
                        tvDjs.setTimeViewListener(new TimeRunTextView.OnTimeViewListener() {
                            @Override
                            public void onTimeStart() {

                            }

                            @Override
                            public void onTimeEnd() {
                                buyOrderDetail();
                            }
                        });
                    }
                    View qzhView = LayoutInflater.from(SellCarActivity.this).inflate(R.layout.layout_sqqxyy, llLayout1, false);
                    TextView  qzhView_sqqxTitleText1= qzhView.findViewById(R.id.tvText1);
                    TextView  qzhView_sqqxTitleText2 = qzhView.findViewById(R.id.tvText2);
                    TextView  qzhView_sqqxTitleText3 = qzhView.findViewById(R.id.tvText3);
                    TextView  qzhView_sqqxTitleText4=  qzhView.findViewById(R.id.tvText4);
                    TextView  qzhView_sqqxTitleText5 = qzhView.findViewById(R.id.tvText5);
                    qzhView_sqqxTitleText4.setVisibility(View.GONE);
                    qzhView_sqqxTitleText5.setVisibility(View.GONE);

                    qzhView_sqqxTitleText1.setText("您申请取消看车预约  等待买方同意");

                    //申请时间
                    if (appointmentInfoBean != null) {
                        qzhView_sqqxTitleText2.setText("申请时间" + StringUtil.getString(appointmentInfoBean.getSubmit_cancel_apply_time()));
                    }
                    kcyy(qzhView_sqqxTitleText3, "根据《交易规则》取消预约看车，需买方同意可取消看车预约！", 0);
                    llLayout1.addView(qzhView);
                    llLayout1.setVisibility(View.VISIBLE);
                    break;
                // The buyer refused the seller's cancel request, so the viewing still goes ahead.
                // The countdown follows the same overdue rule as subStatus 0.
                case 5:
                    llState.setVisibility(View.VISIBLE);
                    tvState.setVisibility(View.VISIBLE);
                    tvDjs.setVisibility(View.VISIBLE);
                    ivDjs.setVisibility(View.VISIBLE);
                    tvState.setText(appointmentInfoBean.getAppointment_overdue_flag() == 1 ? "等待看车" : "看车到期 上传看车凭证剩余时间");
                    if (appointmentInfoBean != null) {
                        tvDjs.startTime(appointmentInfoBean.getAppointment_overdue_flag() == 1 ? appointmentInfoBean.getAppointment_time_second() : appointmentInfoBean.getSubmit_car_voucher_deadline_time_second(), "1");
                        tvDjs.setTimeViewListener(new TimeRunTextView.OnTimeViewListener() {
                            @Override
                            public void onTimeStart() {

                            }

                            @Override
                            public void onTimeEnd() {
                                buyOrderDetail();
                            }
                        });
                    }

                    View bhs_view3  = LayoutInflater.from(SellCarActivity.this).inflate(R.layout.layout_buy_hint2, llLayout1, false);
                    TextView  bhs_view3_hint1 = bhs_view3.findViewById(R.id.tvText1);
                    TextView  bhs_view3_hint2= bhs_view3.findViewById(R.id.tvText2);
                    TextView  bhs_view3_hint3 = bhs_view3.findViewById(R.id.tvText3);

                    bhs_view3_hint1.setText("您申请取消看车预约  等待买方同意");
                    if (appointmentInfoBean != null) {
                        bhs_view3_hint2.setText("申请时间" + StringUtil.getString(appointmentInfoBean.getSubmit_cancel_apply_time()));
                    }
                    kcyy(bhs_view3_hint3, "根据《交易规则》取消预约看车，需买方同意可取消看车预约！", 0);
                    llLayout1.addView(bhs_view3);
                    llLayout1.setVisibility(View.VISIBLE);

                    View bhs_hint2 = LayoutInflater.from(SellCarActivity.this).inflate(R.layout.layout_buy_hint, llLayout2, false);
                    TextView bhs_hint2_hint1 = bhs_hint2.findViewById(R.id.tvText1);
                    TextView bhs_hint2_hint2 = bhs_hint2.findViewById(R.id.tvText2);
                    TextView bhs_hint3_hint3 = bhs_hint2.findViewById(R.id.tvText3);
                    View  bhs_hint2_viewLinehint = bhs_hint2.findViewById(R.id.viewLineHint);
                    bhs_hint2_viewLinehint.setVisibility(View.VISIBLE);

                    bhs_hint2_hint1.setText("买方拒绝取消看车预约申请");
                    if (appointmentInfoBean != null) {
                        bhs_hint2_hint2.setText("操作时间" + StringUtil.getString(appointmentInfoBean.getAccompany_oper_time()));
                    }
                    bhs_hint3_hint3.setText("交易继续 请于约定时间到场看车");
                    llLayout2.addView(bhs_hint2);
                    llLayout2.setVisibility(View.VISIBLE);
                    break;

                // The buyer agreed to the seller's cancel request and the trade ended. No
                // countdown is set.
                case 6:
                    View jujue_yy = LayoutInflater.from(SellCarActivity.this).inflate(R.layout.layout_buy_hint2, llLayout1, false);
                    TextView  jujue_yy_tv_hint1 = jujue_yy.findViewById(R.id.tvText1);
                    TextView  jujue_yy_tv_hint2 = jujue_yy.findViewById(R.id.tvText2);
                    TextView  jujue_yy_tv_hint3 = jujue_yy.findViewById(R.id.tvText3);

                    jujue_yy_tv_hint1.setText("您申请取消看车预约  等待买方同意");
                    if (appointmentInfoBean != null) {
                        jujue_yy_tv_hint2.setText("申请时间" + StringUtil.getString(appointmentInfoBean.getSubmit_cancel_apply_time()));
                    }
                    kcyy(jujue_yy_tv_hint3, "根据《交易规则》取消预约看车，需买方同意可取消看车预约！", 0);
                    llLayout1.addView(jujue_yy);
                    llLayout1.setVisibility(View.VISIBLE);

                    View jujue_yy2 = LayoutInflater.from(SellCarActivity.this).inflate(R.layout.layout_buy_hint, llLayout2, false);
                    TextView  jujue_yy2_tv_hint1 = jujue_yy2.findViewById(R.id.tvText1);
                    TextView  jujue_yy2_tv_hint2 = jujue_yy2.findViewById(R.id.tvText2);
                    TextView  jujue_yy2_tv_hint3 = jujue_yy2.findViewById(R.id.tvText3);

                    View  jujue_yy_viewLineHint = jujue_yy2.findViewById(R.id.viewLineHint);
                    jujue_yy_viewLineHint.setVisibility(View.VISIBLE);
                    jujue_yy2_tv_hint1.setText("买方同意取消看车预约 交易结束");
                    if (appointmentInfoBean != null) {
                        jujue_yy2_tv_hint2.setText("操作时间" + StringUtil.getString(appointmentInfoBean.getAccompany_oper_time()));
                    }
                    jujue_yy2_tv_hint3.setText(MyEntity.BzjThHint);
                    llLayout2.addView(jujue_yy2);
                    llLayout2.setVisibility(View.VISIBLE);
                    break;

                // For 7, 8 and 14, a non-empty node_desp replaces the fixed breach wording.
                // MyEntity.JyHint is appended in both cases.
                case 7:
                    ykc(1);
                    if (!StringUtil.isEmpty(appointmentInfoBean.getNode_desp())) {
                        tvPtsh.setText(StringUtil.getString(appointmentInfoBean.getNode_desp()) + MyEntity.JyHint);
                    } else {
                        tvPtsh.setText("买家看车违约" + MyEntity.JyHint);
                    }
                    tvPtsh.setVisibility(View.VISIBLE);
                    break;
                case 8:
                    ykc(1);
                    if (!StringUtil.isEmpty(appointmentInfoBean.getNode_desp())) {
                        tvPtsh.setText(StringUtil.getString(appointmentInfoBean.getNode_desp()) + MyEntity.JyHint);
                    } else {
                        tvPtsh.setText("卖家看车违约" + MyEntity.JyHint);
                    }
                    tvPtsh.setVisibility(View.VISIBLE);
                    break;
                // The buyer ended the trade after viewing. tvText3 receives MyEntity.BzjThHint but
                // stays hidden, and ykc(0) is called after the card is added.
                case 9:
                    View view3 = LayoutInflater.from(SellCarActivity.this).inflate(R.layout.layout_buy_hint, llLayout1, false);
                    TextView tvjyText1 = view3.findViewById(R.id.tvText1);
                    TextView tvjyText2 = view3.findViewById(R.id.tvText2);
                    TextView tvjyText3 = view3.findViewById(R.id.tvText3);
                    View  zyyLineHint= view3.findViewById(R.id.viewLineHint);
                    zyyLineHint.setVisibility(View.GONE);
                    tvjyText1.setText("买家因车辆不合适申请取消交易" + MyEntity.JyHint);
                    tvjyText3.setVisibility(View.GONE);
                    if (appointmentInfoBean != null) {
                        tvjyText2.setText("操作时间" + StringUtil.getString(appointmentInfoBean.getCancel_order_time()));
                    }
                    tvjyText3.setText(MyEntity.BzjThHint);
                    llLayout1.addView(view3);
                    llLayout1.setVisibility(View.VISIBLE);
                    ykc(0);
                    break;
                case 10:
                    tvPtsh.setText("等待平台审核看车凭证");
                    tvPtsh.setVisibility(View.VISIBLE);
                    ykc(0);
                    break;
                case 11:
                    ykc(0);
                    tvPtsh.setText("看车凭证审核不通过");
                    tvPtsh.setVisibility(View.VISIBLE);
                    break;
                // Only tvText1 of layout_buy_wy stays visible. The second line, hint, third line
                // and divider are all hidden.
                case 12:
                    ykc(1);
                    View p_not_pass = LayoutInflater.from(SellCarActivity.this).inflate(R.layout.layout_buy_wy, llLayout1, false);
                    TextView p_not_pass_str1 = p_not_pass.findViewById(R.id.tvText1);
                    TextView p_not_pass_str2 = p_not_pass.findViewById(R.id.tvText2);
                    TextView p_not_pass_detai = p_not_pass.findViewById(R.id.tvHint);
                    TextView p_not_pass_tvText3 = p_not_pass.findViewById(R.id.tvText3);
                    View p_not_pass_viewLine = p_not_pass.findViewById(R.id.viewLine);
                    if (!StringUtil.isEmpty(appointmentInfoBean.getNode_desp())) {
                        p_not_pass_str1.setText(StringUtil.getString(appointmentInfoBean.getNode_desp()) + MyEntity.JyHint);
                    } else {
                        p_not_pass_str1.setText("买家看车违约" + MyEntity.JyHint);
                    }
                    p_not_pass_str2.setVisibility(View.GONE);
                    p_not_pass_tvText3.setVisibility(View.GONE);
                    kcyy(p_not_pass_str2, "根据《看车要约》预约看车，买卖双方需按预约时间到场未到场方违约，将罚没保证金至另一方钱包 结束交易", 0);
                    p_not_pass_detai.setText("卖家保证金预计5个工作日内转账至您钱包请查收!");
                    p_not_pass_detai.setVisibility(View.GONE);
                    p_not_pass_tvText3.setVisibility(View.GONE);
                    p_not_pass_viewLine.setVisibility(View.GONE);
                    llLayout1.addView(p_not_pass);
                    llLayout1.setVisibility(View.VISIBLE);
                    break;
                case 13:
                    ykc(1);
                    View breach_view = LayoutInflater.from(SellCarActivity.this).inflate(R.layout.layout_buy_wy, llLayout1, false);
                    TextView breach_tvText1 = breach_view.findViewById(R.id.tvText1);
                    TextView breach_tvText2 = breach_view.findViewById(R.id.tvText2);
                    TextView breach_tvText3 = breach_view.findViewById(R.id.tvText3);
                    if (!StringUtil.isEmpty(appointmentInfoBean.getNode_desp())) {
                        breach_tvText1.setText(StringUtil.getString(appointmentInfoBean.getNode_desp()) + MyEntity.JyHint);
                    } else {
                        breach_tvText1.setText("卖家看车违约" + MyEntity.JyHint);
                    }
                    breach_tvText2.setVisibility(View.GONE);
                    breach_tvText3.setVisibility(View.GONE);
                    kcyy(breach_tvText2, "根据《看车要约》预约看车，买卖双方需按预约时间到场未到场方违约，将罚没保证金至另一方钱包 结束交易", 0);
                    breach_tvText3.setText("违约界定有误 我要申诉");
                    breach_tvText3.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            String customerPhone = SharedPreferencesUtil.getString("", "phone_number");
                            // With no customer phone stored under "phone_number", a toast appears
                            // instead of the call dialog. The call is placed only from the
                            // dialog's confirm callback.
                            if (!StringUtil.isEmpty(customerPhone)) {
                                baseHintDialog3 = new BaseHintDialog3(SellCarActivity.this,customerPhone, new BaseHintDialog3.ClickListener() {
                                    @Override
                                    public void click() {
                                        CallUtil.callPhone(SellCarActivity.this, customerPhone);
                                    }

                                    @Override
                                    public void qxclick() {

                                    }
                                });
                                baseHintDialog3.show();
                            } else {
                                ToastUtil.show(SellCarActivity.this, "暂无客服电话");
                            }
                        }
                    });
                    llLayout1.addView(breach_view);
                    llLayout1.setVisibility(View.VISIBLE);
                    break;
                case 14:
                    ykc(1);
                    if (!StringUtil.isEmpty(appointmentInfoBean.getNode_desp())) {
                        tvPtsh.setText(StringUtil.getString(appointmentInfoBean.getNode_desp()) + MyEntity.JyHint);
                    } else {
                        tvPtsh.setText("合意违约" + MyEntity.JyHint);
                    }
                    tvPtsh.setVisibility(View.VISIBLE);
                    break;

                // While the buyer's extension request is pending, the plain texts are swapped for
                // tongyiView with agree and refuse buttons. The swap happens only when
                // dataBean.handlerExtensionAppoint is true.
                case 15: // 买家申请延期看车日期
                    View qzh_view1 = LayoutInflater.from(SellCarActivity.this).inflate(R.layout.layout_buy_hint2, llLayout1, false);
                    TextView qzh_cancel_str11 = qzh_view1.findViewById(R.id.tvText1);
                    TextView qzh_cancel_str22 = qzh_view1.findViewById(R.id.tvText2);
                    TextView qzh_cancel_protocol1 = qzh_view1.findViewById(R.id.tvText3);
                    qzh_cancel_protocol1.setVisibility(View.GONE);
                    qzh_cancel_str11.setText("买家申请延期" + StringUtil.getString(appointmentInfoBean.buyer_extension_appoint_days) + "天看车" + "  " + "等待您同意");
                    qzh_cancel_str11.setTextColor(getResources().getColor(R.color.c_FF8560));
                    if (appointmentInfoBean != null) {
                        qzh_cancel_str22.setText("申请时间" + StringUtil.getString(appointmentInfoBean.buyer_extension_appoint_apply_time));
                    }
                    // 处理操作显示
                    if (dataBean != null && dataBean.handlerExtensionAppoint) {

                        View tongYiView = qzh_view1.findViewById(R.id.tongyiView);
                        tongYiView.setVisibility(View.VISIBLE);
                        TextView  ap2_extendAppBackground = tongYiView.findViewById(R.id.tvBiti);
                        TextView  ap2_extendAppCancelTimeShow = tongYiView.findViewById(R.id.tvTime);
                        TextView  ap2_extendAppConfim = tongYiView.findViewById(R.id.tvTongyi);
                        TextView  ap2_extendAppCancel = tongYiView.findViewById(R.id.tvJujue);
                        qzh_cancel_str11.setVisibility(View.GONE);
                        qzh_cancel_str22.setVisibility(View.GONE);

                        ap2_extendAppBackground.setText("买家申请延期"+ StringUtil.getString(appointmentInfoBean.buyer_extension_appoint_days) + "天看车 等待您同意");
                        ap2_extendAppCancelTimeShow.setText("申请时间" + StringUtil.getString(appointmentInfoBean.buyer_extension_appoint_apply_time));

                        ap2_extendAppBackground.setTextColor(getResources().getColor(R.color.c_FF8560));
                        ap2_extendAppConfim.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                baseHintDialog = new BaseHintDialog(SellCarActivity.this,"确认同意该延期申请?", new BaseHintDialog.ClickListener() {
                                    @Override
                                    public void click() {

                                        // true accepts the extension request; the refuse button
                                        // passes false to the same method.
                                        extensionAppoint(true);
                            }
                        });
                                baseHintDialog.show();
                            }
                        });

                        ap2_extendAppCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                baseHintDialog = new BaseHintDialog(SellCarActivity.this,"确认拒绝该延期申请?", new BaseHintDialog.ClickListener() {
                                    @Override
                                    public void click() {

                                        extensionAppoint(false);
                                    }
                                });
                                baseHintDialog.show();
                            }
                        });
                    }

                    llLayout1.addView(qzh_view1);
                    llLayout1.setVisibility(View.VISIBLE);

                    // The countdown starts only for a positive remaining time, and the state text
                    // is always "等待看车" whatever the overdue flag. For example, flag 0 with a
                    // voucher deadline of 0 starts nothing and leaves the countdown views as they
                    // were.
                    if (appointmentInfoBean != null) {
                        // 是否过期
                        long s = appointmentInfoBean.getAppointment_overdue_flag() == 1 ? appointmentInfoBean.getAppointment_time_second() : appointmentInfoBean.getSubmit_car_voucher_deadline_time_second();
                        if (s > 0) {
                            tvDjs.startTime(s, "1");
                            llState.setVisibility(View.VISIBLE);
                            tvState.setVisibility(View.VISIBLE);
                            tvDjs.setVisibility(View.VISIBLE);
                            ivDjs.setVisibility(View.VISIBLE);
                            tvState.setText("等待看车");
                            tvDjs.setTimeViewListener(new TimeRunTextView.OnTimeViewListener() {
                                @Override
                                public void onTimeStart() {

                                }

                                @Override
                                public void onTimeEnd() {
                                    buyOrderDetail();
                                }
                            });
                        }
                    }
                    break;

                // The seller's own extension request is pending, so no buttons are added. The
                // countdown uses the same positive-only rule as subStatus 15.
                case 17: // 卖家申请延期看车
                    View buysqyq_view = LayoutInflater.from(SellCarActivity.this).inflate(R.layout.layout_buy_hint2, llLayout1, false);
                    TextView buysqyq_view_text1 = buysqyq_view.findViewById(R.id.tvText1);
                    TextView buysqyq_view_text2 = buysqyq_view.findViewById(R.id.tvText2);
                    TextView buysqyq_view_text3 = buysqyq_view.findViewById(R.id.tvText3);
                    buysqyq_view_text3.setVisibility(View.GONE);
                    buysqyq_view_text1.setText("您申请延期" + StringUtil.getString(appointmentInfoBean.seller_extension_appoint_days) + "天看车" + "  " + "等待买家同意");
                    buysqyq_view_text1.setTextColor(getResources().getColor(R.color.c_ff6536));
                    if (appointmentInfoBean != null) {
                        buysqyq_view_text2.setText("申请时间" + StringUtil.getString(appointmentInfoBean.seller_extension_appoint_apply_time));
                    }
                    llLayout1.addView(buysqyq_view);
                    llLayout1.setVisibility(View.VISIBLE);
                    if (appointmentInfoBean != null) {
                        // 是否过期
                        long s = appointmentInfoBean.getAppointment_overdue_flag() == 1 ? appointmentInfoBean.getAppointment_time_second() : appointmentInfoBean.getSubmit_car_voucher_deadline_time_second();
                        if (s > 0) {
                            tvDjs.startTime(s, "1");
                            llState.setVisibility(View.VISIBLE);
                            tvState.setVisibility(View.VISIBLE);
                            tvDjs.setVisibility(View.VISIBLE);
                            ivDjs.setVisibility(View.VISIBLE);
                            tvState.setText("等待看车");
                            tvDjs.setTimeViewListener(new TimeRunTextView.OnTimeViewListener() {
                                @Override
                                public void onTimeStart() {

                                }

                                @Override
                                public void onTimeEnd() {
                                    buyOrderDetail();
                                }
                            });
                        }
                    }
                    break;
                // subStatus 19 only hides llYyxqKcItemInfo and llFqfs and adds no card.
                case 19:
                    llYyxqKcItemInfo.setVisibility(View.GONE);
                    llFqfs.setVisibility(View.GONE);
                    break;
            }
        } else if (status == 3) {
            // The buyer never started the contract. The first contract step turns orange, and the
            // signing time row is hidden.
            if (subStatus == 8) {
                llState.setVisibility(View.VISIBLE);
                tvState.setVisibility(View.VISIBLE);
                tvDjs.setVisibility(View.GONE);
                ivDjs.setVisibility(View.GONE);
                tvState.setText("买家逾期未发起购车合同");
                tvPtsh.setText("买家逾期未发起购车合同" + MyEntity.JyHint);
                llState.setVisibility(View.GONE);
                tvPtsh.setVisibility(View.VISIBLE);
                ykc(0);
                llFqht2.setVisibility(View.VISIBLE);
                tvHtNum1.setBackgroundResource(R.drawable.bg_ff6536_circular_);
                tvHtNum1.setTextColor(Color.parseColor("#FFFFFF"));
                tvHtText1.setTextColor(Color.parseColor("#FF6536"));
                tvHtText1.setText("买家逾期未发起购车合同");
                tvHtText2.setText(" 卖家签订 \n");
                tvHtqdTime.setVisibility(View.GONE);
                tvFinishHt.setVisibility(View.VISIBLE);
                tvFinishHt.setText("买家逾期未发起购车合同" + MyEntity.JyHint);
                tvFinishHt.setTextSize(getResources().getDimension(R.dimen.dp_4));
            } else if (subStatus == 0) {
                llState.setVisibility(View.VISIBLE);
                tvState.setVisibility(View.VISIBLE);
                tvDjs.setVisibility(View.VISIBLE);
                ivDjs.setVisibility(View.VISIBLE);
                tvState.setText("等待买家发起购车合同");
                if (signPaymentInfoBean != null) {
                    tvDjs.startTime(signPaymentInfoBean.getContract_initiate_deadline_second(), "1");
                    //设置倒计时时间显示
                    tvDjs.setTimeViewListener(new TimeRunTextView.OnTimeViewListener() {
                        @Override
                        public void onTimeStart() {

                        }

                        @Override
                        public void onTimeEnd() {
                            //自动刷新数据
                            buyOrderDetail();
                        }
                    });
                }
            } else if (subStatus == 1) {
                // The seller must sign before contract_deadline_second. The signing card below
                // reads signPaymentInfoBean without a null check, so it must be present here.
                llState.setVisibility(View.VISIBLE);
                tvState.setVisibility(View.VISIBLE);
                tvDjs.setVisibility(View.VISIBLE);
                ivDjs.setVisibility(View.VISIBLE);
                tvState.setText("等待卖家签署购车合同");
                if (signPaymentInfoBean != null) {
                    tvDjs.startTime(signPaymentInfoBean.getContract_deadline_second(), "1");
                    tvDjs.setTimeViewListener(new TimeRunTextView.OnTimeViewListener() {
                        @Override
                        public void onTimeStart() {

                        }

                        @Override
                        public void onTimeEnd() {
                            buyOrderDetail();
                        }
                    });
                }

                View qz_view = LayoutInflater.from(SellCarActivity.this).inflate(R.layout.layout_sell_qz, llLayout7, false);
                TextView tvText1 = qz_view.findViewById(R.id.tvText1);
                TextView tvText2 = qz_view.findViewById(R.id.tvText2);
                TextView tvText3 = qz_view.findViewById(R.id.tvText3);
                TextView tvText5 = qz_view.findViewById(R.id.tvText5);
                tvText1.setText("¥ " + signPaymentInfoBean.getTransaction_amount());
                tvText2.setText(signPaymentInfoBean.getPayment_number() + "天");
                tvText3.setText(signPaymentInfoBean.getVehicle_delivery_number() + "天");
                // The phone number in the signing hint is read from SharedPreferences under
                // "mobile". Signing or refusing happens through the contract SMS, not through this
                // page.
                tvText5.setText("(通过下发至您" + SharedPreferencesUtil.getString("mobile", "")  + "手机号的合同短信进行签署或拒签)\n请认真核实合同要约，一经确认，或将不可逆转");
                llLayout7.addView(qz_view);
                llLayout7.setVisibility(View.VISIBLE);

            } else if (subStatus == 5 || subStatus == 10 || subStatus == 11 || subStatus == 12 || subStatus == 7) {
                //显示订单审核的状态
                tvHtNum2.setBackgroundResource(R.mipmap.ico_jy_jingdu);
                tvHtNum2.setTextColor(Color.parseColor("#ffffff"));
                tvHtText2.setTextColor(Color.parseColor("#369BFF"));
                tvHtText2.setText("卖家签订");
                tvHtText2.setText("卖家已签署");

                tvHtNum3.setBackgroundResource(R.drawable.bg_ffffff_circular_d9d9d9);
                tvHtNum3.setTextColor(Color.parseColor("#b7b7b7"));
                tvHtText3.setText("买家打款");
                tvHtText3.setTextColor(Color.parseColor("#b7b7b7"));

                View v = LayoutInflater.from(SellCarActivity.this).inflate(R.layout.layout_buy_hint, llLayout1, false);
                TextView tvText11 = v.findViewById(R.id.tvText1);
                TextView tvText12 = v.findViewById(R.id.tvText2);
                TextView tvText13 = v.findViewById(R.id.tvText3);
                View viewLinehint = v.findViewById(R.id.viewLineHint);
                viewLinehint.setVisibility(View.GONE);
                llState.setVisibility(View.VISIBLE);
                tvState.setVisibility(View.VISIBLE);
                ivDjs.setVisibility(View.GONE);
                tvDjs.setVisibility(View.GONE);
                // Each refusal or overdue subStatus sets its own card line and state text. The
                // state row is hidden again below whatever was chosen.
                if (subStatus == 5) {
                    tvText11.setText("买家拒签租赁合同" + MyEntity.JyHint);
                    tvState.setText("买家拒签租赁合同");
                } else if (subStatus == 7) {
                    tvText11.setText("租赁店铺拒签合同" + MyEntity.JyHint);
                    tvState.setText("租赁店铺拒签合同");
                } else if (subStatus == 10) {
                    tvText11.setText("买家逾期未签署租赁合同" + MyEntity.JyHint);
                    tvState.setText("买家逾期未签署租赁合同");
                    llState.setVisibility(View.GONE);
                } else if (subStatus == 11) {
                    tvText11.setText("租赁店铺逾期未签署租赁合同" + MyEntity.JyHint);
                    tvState.setText("租赁店铺逾期未签署租赁合同");
                } else if (subStatus == 12) {
                    tvText11.setText("租赁店铺逾期未签署租赁合同，买家申请结束交易，等待平台审核");
                    tvState.setText("租赁店铺逾期未签署租赁合同");
                }
                llState.setVisibility(View.GONE);
                tvText12.setVisibility(View.GONE);
                tvText13.setVisibility(View.GONE);
                llLayout7.addView(v);
                llLayout7.setVisibility(View.VISIBLE);

                ykc(0);

                // Only 10 and 11 can bring the countdown back, and only when dif_second is
                // positive. This reverses the hiding done just above.
                if (subStatus == 10 || subStatus == 11) {
                    if (signPaymentInfoBean != null && signPaymentInfoBean.getDif_second() > 0) {
                        llState.setVisibility(View.VISIBLE);
                        tvState.setVisibility(View.VISIBLE);
                        tvDjs.setVisibility(View.VISIBLE);
                        ivDjs.setVisibility(View.VISIBLE);
                        tvState.setText("等待买家付款");
                        tvDjs.startTime(signPaymentInfoBean.getDif_second(), "1");
                        //设置倒计时时间显示
                        tvDjs.setTimeViewListener(new TimeRunTextView.OnTimeViewListener() {
                            @Override
                            public void onTimeStart() {

                            }

                            @Override
                            public void onTimeEnd() {
                                //自动刷新数据
                                buyOrderDetail();
                            }
                        });
                    }
                }

            } else if (subStatus == 2 || subStatus == 9) {
                // The seller refused (2) or missed (9) the contract. The seller step turns orange
                // and the payment step stays grey.
                llState.setVisibility(View.VISIBLE);
                tvState.setVisibility(View.VISIBLE);
                ivDjs.setVisibility(View.GONE);
                tvDjs.setVisibility(View.GONE);

                llState.setVisibility(View.GONE);
                tvHtNum2.setBackgroundResource(R.drawable.bg_ff6536_circular_);
                tvHtNum2.setTextColor(Color.parseColor("#FFFFFF"));
                tvHtText2.setTextColor(Color.parseColor("#FF6536"));
                tvHtNum3.setBackgroundResource(R.drawable.bg_ffffff_circular_d9d9d9);
                tvHtNum3.setTextColor(Color.parseColor("#b7b7b7"));
                tvHtText3.setText("买家打款");
                tvHtText3.setTextColor(Color.parseColor("#b7b7b7"));
                View v2 = LayoutInflater.from(SellCarActivity.this).inflate(R.layout.layout_buy_hint, llLayout1, false);
                TextView tvText2_1 = v2.findViewById(R.id.tvText1);
                TextView tvText2_2 = v2.findViewById(R.id.tvText2);
                TextView tvText2_3 = v2.findViewById(R.id.tvText3);
                View viewLineHint = v2.findViewById(R.id.viewLineHint);
                viewLineHint.setVisibility(View.VISIBLE);

                if (subStatus == 2) {
                    tvState.setText("您拒绝签署买家发的购车合同");
                    tvHtText2.setText("卖家拒绝签订");
                    tvText2_1.setText("您拒绝签署买家发的购车合同" + MyEntity.JyHint);
                    tvText2_3.setVisibility(View.GONE);
                    if (appointmentInfoBean != null) {
                        tvText2_2.setText("操作时间" + StringUtil.getString(signPaymentInfoBean.getContract_reject_time()));
                    }
                } else if (subStatus == 9) {
                    tvState.setText("卖家逾期未签署购车合同");
                    tvHtText2.setText("卖家逾期未签署");
                    tvText2_1.setText("您逾期未签署购车合同" + MyEntity.JyHint);
                    llState.setVisibility(View.GONE);
                    tvText2_2.setVisibility(View.GONE);
                    tvText2_3.setVisibility(View.GONE);
                }
                llLayout7.addView(v2);
                llLayout7.setVisibility(View.VISIBLE);
            } else if (subStatus == 4 || subStatus == 6) {

                ivChht.setImageResource(R.mipmap.ico_chht_hui);
                // earnest_status 0 hides the deposit rows. 4 shows the deposit as paid, and any
                // other value shows it as awaited. signPaymentInfoBean must be non-null here.
                if (signPaymentInfoBean.getEarnest_status() == 0) {
                    llDj1.setVisibility(View.GONE);
                    llDj2.setVisibility(View.GONE);
                } else {
                    llDj1.setVisibility(View.VISIBLE);
                    llDj2.setVisibility(View.VISIBLE);
                    View dj_view1 = LayoutInflater.from(SellCarActivity.this).inflate(R.layout.layout_dj_sell, llDj2, false);
                    TextView tvText1_1 = dj_view1.findViewById(R.id.tvText1);
                    TextView tvText3 = dj_view1.findViewById(R.id.tvText3);
                    ImageView ivDj = dj_view1.findViewById(R.id.ivDj);
                    tvText3.setText(StringUtil.getString(signPaymentInfoBean.getEarnest_money()) + "元");
                    if (signPaymentInfoBean.getEarnest_status() == 4) {
                        tvText1_1.setText("买家已支付定金款项");
                        ivDj.setImageResource(R.mipmap.ico_dj_yzf);
                    } else {
                        tvText1_1.setText("等待买家支付定金款项");
                        ivDj.setImageResource(R.mipmap.ico_kcyyxq_left);
                    }
                    llDj2.addView(dj_view1);
                }


                //显示订单审核的状态
                tvHtNum2.setBackgroundResource(R.mipmap.ico_jy_jingdu);
                tvHtNum2.setTextColor(Color.parseColor("#ffffff"));
                tvHtText2.setTextColor(Color.parseColor("#369BFF"));
                tvHtText2.setText("卖家签订");
                tvHtText2.setText("卖家已签署");

                tvHtNum3.setBackgroundResource(R.drawable.bg_ffffff_circular_d9d9d9);
                tvHtNum3.setTextColor(Color.parseColor("#b7b7b7"));
                tvHtText3.setText("买家打款");
                tvHtText3.setTextColor(Color.parseColor("#b7b7b7"));

                View zfjyk_view = LayoutInflater.from(SellCarActivity.this).inflate(R.layout.layout_zfjyk, llLayout7, false);
                TextView tvText1_6 = zfjyk_view.findViewById(R.id.tvText1);
                TextView tvText2_6 = zfjyk_view.findViewById(R.id.tvText2);
                TextView tvText3_6 = zfjyk_view.findViewById(R.id.tvText3);
                TextView tvText4_6 = zfjyk_view.findViewById(R.id.tvText4);
                Banner ivFkpz_6 = zfjyk_view.findViewById(R.id.ivFkpz);
                ivFkpz_6.setVisibility(View.GONE);
                TextView tvFkpzTime_6 = zfjyk_view.findViewById(R.id.tvFkpzTime);
                tvText2_6.setVisibility(View.GONE);
                LinearLayout llYf_6 = zfjyk_view.findViewById(R.id.llYf);
                LinearLayout llJyje_6 = zfjyk_view.findViewById(R.id.llJyje);
                TextView tvYf_6 = zfjyk_view.findViewById(R.id.tvYf);
                TextView tvYf_6_2 = zfjyk_view.findViewById(R.id.tvYf2);
                TextView tvYfHint_6 = zfjyk_view.findViewById(R.id.tvYfHint);
                // Without signPaymentInfoBean, the payment card is still added, but with no
                // amounts, countdown or extension notice.
                if (signPaymentInfoBean != null) {
                    tvText3_6.setText(PlayerUtils.yuanToWan("" + signPaymentInfoBean.getTransaction_amount()));
                    tvText4_6.setText(StringUtil.getString(signPaymentInfoBean.getTransaction_amount_cap()));
                    // Any pay_type other than full payment, null included, also shows the buyer's
                    // payable amount.
                    if (!"全款购车".equals(pay_type)) {//贷款购车
                        llYf_6.setVisibility(View.VISIBLE);
                        tvYf_6.setText(PlayerUtils.yuanToWan("" + signPaymentInfoBean.getPayable_amount()));
                        tvYf_6_2.setText(StringUtil.getString(signPaymentInfoBean.getPayable_amount_cap()));
                        tvYfHint_6.setText("买家应付账单金额");
                    }
                    LinearLayout  llLayout_zfjyk = zfjyk_view.findViewById(R.id.llLayout);
                    View yqfk_view = LayoutInflater.from(SellCarActivity.this).inflate(R.layout.layout_buy_hint_yqfk, llLayout_zfjyk, false);
                    TextView  zfcgyyzfcktext1 = yqfk_view.findViewById(R.id.tvText1);
                    TextView  zfcgyyzfcktext2 = yqfk_view.findViewById(R.id.tvText2);
                    TextView  zfcgyyzfcktext3 = yqfk_view.findViewById(R.id.tvText3);

                    View zfcgyyzfcklineHint = yqfk_view.findViewById(R.id.viewLineHint);
                    LinearLayout zfcgyyzfck_llIsTy = yqfk_view.findViewById(R.id.llIsTy);
                    TextView zfcgyyzfck_tyYq = yqfk_view.findViewById(R.id.tvTyYq);
                    TextView zfcgyyzfck_jjYq = yqfk_view.findViewById(R.id.tvJjYq);
                    zfcgyyzfcktext3.setVisibility(View.GONE);
                    zfcgyyzfcklineHint.setVisibility(View.GONE);

                    //显示倒计时
                    tvHtNum3.setBackgroundResource(R.drawable.bg_ffffff_circular_d9d9d9);
                    tvHtNum3.setTextColor(Color.parseColor("#b7b7b7"));
                    tvHtText3.setText("买家打款");
                    tvHtText3.setTextColor(Color.parseColor("#b7b7b7"));
                    llState.setVisibility(View.VISIBLE);
                    tvState.setVisibility(View.VISIBLE);
                    tvDjs.setVisibility(View.VISIBLE);
                    ivDjs.setVisibility(View.VISIBLE);
                    tvState.setText("等待买家付款");
                    if (signPaymentInfoBean != null) {
                        tvDjs.startTime(signPaymentInfoBean.getDif_second(), "1");
                        //设置倒计时时间显示
                        tvDjs.setTimeViewListener(new TimeRunTextView.OnTimeViewListener() {
                            @Override
                            public void onTimeStart() {

                            }

                            @Override
                            public void onTimeEnd() {
                                //自动刷新数据
                                buyOrderDetail();
                            }
                        });
                    }

                    tvText1_6.setText("等待买家支付交易款项 付款截止时间: " + signPaymentInfoBean.getPayment_deadline());
                    // The extension card is added only when extension_pay_approve_time is
                    // non-empty, meaning an extension was already approved.
                    if (!StringUtil.isEmpty(signPaymentInfoBean.getExtension_pay_approve_time())) {
                        zfcgyyzfcktext1.setText("买家申请延期" + signPaymentInfoBean.getExtension_pay_days() + "天付款  您已同意");
                        zfcgyyzfcktext2.setText("同意时间" + StringUtil.getString(signPaymentInfoBean.getExtension_pay_approve_time()));
                        llLayout_zfjyk.addView(yqfk_view);
                        llLayout_zfjyk.setVisibility(View.VISIBLE);
                    }
                }
                llLayout7.addView(zfjyk_view);
                llLayout7.setVisibility(View.VISIBLE);
            }
        } else if (status == 4  ) {
            // This status reads signPaymentInfoBean before any null check, so it must be present.
            // The deposit block repeats the one used for status 3, subStatus 4 and 6.
            ivChht.setImageResource(R.mipmap.ico_chht_hui);
            if (signPaymentInfoBean.getEarnest_status() == 0) {
                llDj1.setVisibility(View.GONE);
                llDj2.setVisibility(View.GONE);
            } else {
                llDj1.setVisibility(View.VISIBLE);
                llDj2.setVisibility(View.VISIBLE);
                View dj_view1 = LayoutInflater.from(SellCarActivity.this).inflate(R.layout.layout_dj_sell, llDj2, false);
                TextView tvText1_1 = dj_view1.findViewById(R.id.tvText1);
                TextView tvText3 = dj_view1.findViewById(R.id.tvText3);
                ImageView ivDj = dj_view1.findViewById(R.id.ivDj);
                tvText3.setText(StringUtil.getString(signPaymentInfoBean.getEarnest_money()) + "元");
                if (signPaymentInfoBean.getEarnest_status() == 4) {
                    tvText1_1.setText("买家已支付定金款项");
                    ivDj.setImageResource(R.mipmap.ico_dj_yzf);
                } else {
                    tvText1_1.setText("等待买家支付定金款项");
                    ivDj.setImageResource(R.mipmap.ico_kcyyxq_left);
                }
                llDj2.addView(dj_view1);
            }

            // 1, 2, 3, 5 to 9 and 11 are the ordinary payment stage, and 4, 10 and 14 are overdue
            // payment. Any other subStatus shows only the deposit rows and, where it applies, the
            // dispute block after the switch.
            switch (subStatus){
                case 1:
                case 2:
                case 3:
                case 5:
                case 6:
                case 7:
                case 8:
                case 9:
                case 11:
                    tvHtNum2.setBackgroundResource(R.mipmap.ico_jy_jingdu);
                    tvHtNum2.setTextColor(Color.parseColor("#ffffff"));
                    tvHtText2.setTextColor(Color.parseColor("#369BFF"));
                    tvHtText2.setText("卖家签订");
                    tvHtText2.setText("卖家已签署");
                    tvHtNum3.setBackgroundResource(R.drawable.bg_ffffff_circular_d9d9d9);
                    tvHtNum3.setTextColor(Color.parseColor("#b7b7b7"));
                    tvHtText3.setText("买家打款");
                    tvHtText3.setTextColor(Color.parseColor("#b7b7b7"));
                    // The contract signing time is shown as soon as the seller step counts as
                    // signed.
                    tvHtqdTime.setText("签订时间: " + StringUtil.getString(signPaymentInfoBean.getContract_signing_time()));
                    tvHtqdTime.setVisibility(View.VISIBLE);

                    View zfjyk_view = LayoutInflater.from(SellCarActivity.this).inflate(R.layout.layout_zfjyk, llLayout7, false);
                    TextView tvText1_6 = zfjyk_view.findViewById(R.id.tvText1);
                    TextView tvText2_6 = zfjyk_view.findViewById(R.id.tvText2);
                    TextView tvText3_6 = zfjyk_view.findViewById(R.id.tvText3);
                    TextView tvText4_6 = zfjyk_view.findViewById(R.id.tvText4);
                    Banner ivFkpz_6 = zfjyk_view.findViewById(R.id.ivFkpz);
                    ivFkpz_6.setVisibility(View.GONE);
                    TextView tvFkpzTime_6 = zfjyk_view.findViewById(R.id.tvFkpzTime);
                    tvText2_6.setVisibility(View.GONE);
                    LinearLayout llYf_6 = zfjyk_view.findViewById(R.id.llYf);
                    TextView tvYf_6 = zfjyk_view.findViewById(R.id.tvYf);
                    TextView tvYf_6_2 = zfjyk_view.findViewById(R.id.tvYf2);
                    TextView tvYfHint_6 = zfjyk_view.findViewById(R.id.tvYfHint);
                    if (signPaymentInfoBean != null) {
                        tvText3_6.setText(PlayerUtils.yuanToWan("" + signPaymentInfoBean.getTransaction_amount()));
                        tvText4_6.setText(StringUtil.getString(signPaymentInfoBean.getTransaction_amount_cap()));
                        if (!"全款购车".equals(pay_type)) {//贷款购车
                            llYf_6.setVisibility(View.VISIBLE);
                            tvYf_6.setText(PlayerUtils.yuanToWan("" + signPaymentInfoBean.getPayable_amount()));
                            tvYf_6_2.setText(StringUtil.getString(signPaymentInfoBean.getPayable_amount_cap()));
                            tvYfHint_6.setText("买家应付账单金额");
                        }

                        // Among this case's labels, only subStatus 2 and 3 pass this test and take
                        // the voucher-uploaded path. Labels 1, 5, 6, 7, 8, 9 and 11 fall to the
                        // else branch, which builds the payment-extension card.
                        if (subStatus != 1 && subStatus != 5 && subStatus != 6 && subStatus != 7 && subStatus != 8 && subStatus != 9 && subStatus != 10 && subStatus != 11) {
                            // 已上传付款凭证，等待平台审核
                            llState.setVisibility(View.VISIBLE);
                            tvState.setVisibility(View.VISIBLE);
                            tvDjs.setVisibility(View.VISIBLE);
                            ivDjs.setVisibility(View.VISIBLE);
                            if (signPaymentInfoBean != null) {
                                tvDjs.startTime(signPaymentInfoBean.getDif_second(), "1");
                                //设置倒计时时间显示
                                tvDjs.setTimeViewListener(new TimeRunTextView.OnTimeViewListener() {
                                    @Override
                                    public void onTimeStart() {

                                    }

                                    @Override
                                    public void onTimeEnd() {
                                        //自动刷新数据
                                        buyOrderDetail();
                                    }
                                });
                            }
                            tvState.setText("等待买家付款");
                            tvHtText3.setText("买家打款");
                            tvText1_6.setText("等待买家支付交易款项 付款截止时间: " + signPaymentInfoBean.getPayment_deadline());
                            ivFkpz_6.setVisibility(View.GONE);
                            tvFkpzTime_6.setVisibility(View.VISIBLE);
                            tvFkpzTime_6.setText("凭证上传时间: " + StringUtil.getString(signPaymentInfoBean.getSubmit_payment_voucher_time()));
                            if (subStatus == 2) {
                                tvHtShState.setText("等待平台销售初审");
                                tvHtShState.setVisibility(View.VISIBLE);
                            } else if (subStatus == 3) {
                                tvHtShState.setText("等待平台审核付款凭证");
                                tvHtShState.setVisibility(View.VISIBLE);
                            }
                        } else {
                            tvText1_6.setText("等待买家支付交易款项 付款截止时间 " + signPaymentInfoBean.getPayment_deadline());
                            LinearLayout llLayout_zfjyk = zfjyk_view.findViewById(R.id.llLayout);
                            View yqfk_view = LayoutInflater.from(SellCarActivity.this).inflate(R.layout.layout_buy_hint_yqfk, llLayout_zfjyk, false);
                            TextView zfcgyyzfcktext1 = yqfk_view.findViewById(R.id.tvText1);
                            TextView zfcgyyzfcktext2 = yqfk_view.findViewById(R.id.tvText2);
                            TextView zfcgyyzfcktext3 = yqfk_view.findViewById(R.id.tvText3);
                            View zfcgyyzfcklineHint = yqfk_view.findViewById(R.id.viewLineHint);
                            LinearLayout zfcgyyzfck_llIsTy = yqfk_view.findViewById(R.id.llIsTy);
                            TextView zfcgyyzfck_tyYq = yqfk_view.findViewById(R.id.tvTyYq);
                            TextView zfcgyyzfck_jjYq = yqfk_view.findViewById(R.id.tvJjYq);
                            zfcgyyzfcktext3.setVisibility(View.GONE);
                            zfcgyyzfcklineHint.setVisibility(View.GONE);

                            // Agree and refuse are offered only when dataBean.handlerExtensionPay
                            // is true. The countdown is shown only while dif_second is positive.
                            if (subStatus == 8) { // 延期付款审核
                                zfcgyyzfcktext1.setText("买家申请延期" + signPaymentInfoBean.getExtension_pay_days() + "天付款 等待您同意");
                                zfcgyyzfcktext2.setText("申请时间" + StringUtil.getString(signPaymentInfoBean.getExtension_pay_apply_time()));
                                if (dataBean != null && dataBean.handlerExtensionPay) {
                                    zfcgyyzfck_llIsTy.setVisibility(View.VISIBLE);
                                    zfcgyyzfck_tyYq.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {

                                            baseHintDialog = new BaseHintDialog(SellCarActivity.this,"确认同意该延期申请？", new BaseHintDialog.ClickListener() {
                                                @Override
                                                public void click() {
                                                    agreeExtensionPay();
                                                }
                                            });
                                            baseHintDialog.show();

                                        }
                                    });
                                    zfcgyyzfck_jjYq.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            baseHintDialog = new BaseHintDialog(SellCarActivity.this,"确认拒绝该延期申请？", new BaseHintDialog.ClickListener() {
                                                @Override
                                                public void click() {
                                                    rejectExtensionPay();
                                                }
                                            });
                                            baseHintDialog.show();
                                        }
                                    });
                                }
                                llLayout_zfjyk.addView(yqfk_view);
                                llLayout_zfjyk.setVisibility(View.VISIBLE);
                                if (signPaymentInfoBean != null && signPaymentInfoBean.getDif_second() > 0) {
                                    llState.setVisibility(View.VISIBLE);
                                    tvState.setVisibility(View.VISIBLE);
                                    tvDjs.setVisibility(View.VISIBLE);
                                    ivDjs.setVisibility(View.VISIBLE);
                                    if (signPaymentInfoBean != null) {
                                        tvDjs.startTime(signPaymentInfoBean.getDif_second(), "1");
                                        //设置倒计时时间显示
                                        tvDjs.setTimeViewListener(new TimeRunTextView.OnTimeViewListener() {
                                            @Override
                                            public void onTimeStart() {

                                            }

                                            @Override
                                            public void onTimeEnd() {
                                                //自动刷新数据
                                                buyOrderDetail();
                                            }
                                        });
                                    }
                                    tvState.setText("延期付款,等待买家付款");
                                }
                            } else if (subStatus == 9) { // 拒绝延期付款申请
                                signPaymentInfoBean.getBuyer_break_status();
                                // The seller refused the extension, and the countdown is shown
                                // only while dif_second is positive.
                                zfcgyyzfcktext1.setText("买家申请延期" + signPaymentInfoBean.getExtension_pay_days() + "天付款 您已拒绝");
                                zfcgyyzfcktext2.setText("操作时间" + StringUtil.getString(signPaymentInfoBean.getExtension_pay_approve_time()));
                                llLayout_zfjyk.addView(yqfk_view);
                                llLayout_zfjyk.setVisibility(View.VISIBLE);
                                if (signPaymentInfoBean != null && signPaymentInfoBean.getDif_second() > 0) {
                                    tvState.setText("等待买家付款");
                                    llState.setVisibility(View.VISIBLE);
                                    tvState.setVisibility(View.VISIBLE);
                                    tvDjs.setVisibility(View.VISIBLE);
                                    ivDjs.setVisibility(View.VISIBLE);
                                    tvDjs.startTime(signPaymentInfoBean.getDif_second(), "1");
                                    //设置倒计时时间显示
                                    tvDjs.setTimeViewListener(new TimeRunTextView.OnTimeViewListener() {
                                        @Override
                                        public void onTimeStart() {

                                        }

                                        @Override
                                        public void onTimeEnd() {
                                            //自动刷新数据
                                            buyOrderDetail();
                                        }
                                    });
                                }
                            } else { // 待支付车款
                                // This covers 1, 5, 6, 7 and 11. An approved extension, meaning a
                                // non-empty extension_pay_approve_time, adds the agreed-extension
                                // card and changes the state text.
                                tvHtNum3.setBackgroundResource(R.drawable.bg_ffffff_circular_d9d9d9);
                                tvHtNum3.setTextColor(Color.parseColor("#b7b7b7"));
                                tvHtText3.setText("买家打款");
                                tvHtText3.setTextColor(Color.parseColor("#b7b7b7"));
                                if (subStatus != 10) {
                                    llState.setVisibility(View.VISIBLE);
                                    tvState.setVisibility(View.VISIBLE);
                                    tvDjs.setVisibility(View.VISIBLE);
                                    ivDjs.setVisibility(View.VISIBLE);
                                    if (signPaymentInfoBean != null) {
                                        tvDjs.startTime(signPaymentInfoBean.getDif_second(), "1");
                                        //设置倒计时时间显示
                                        tvDjs.setTimeViewListener(new TimeRunTextView.OnTimeViewListener() {
                                            @Override
                                            public void onTimeStart() {

                                            }

                                            @Override
                                            public void onTimeEnd() {
                                                //自动刷新数据
                                                buyOrderDetail();
                                            }
                                        });
                                    }
                                }
                                tvState.setText("等待买家付款");
                                if (!StringUtil.isEmpty(signPaymentInfoBean.getExtension_pay_approve_time())) {
                                    tvState.setText("延期付款,等待买家付款");
                                    tvText1_6.setText("等待买家支付交易款项 付款截止时间： " + signPaymentInfoBean.getPayment_deadline());
                                    zfcgyyzfcktext1.setText("买家申请延期" + signPaymentInfoBean.getExtension_pay_days() + "天付款  您已同意");
                                    zfcgyyzfcktext2.setText("同意时间" + StringUtil.getString(signPaymentInfoBean.getExtension_pay_approve_time()));
                                    llLayout_zfjyk.addView(yqfk_view);
                                    llLayout_zfjyk.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                        llLayout7.addView(zfjyk_view);
                        llLayout7.setVisibility(View.VISIBLE);
                    }
                    break;
                case 4:
                case 10:
                case 14:
                    // The countdown is shown unless the intervene flag is 2 with a result category
                    // other than 3. For example, flag 2 with category 3 still counts down, while
                    // flag 2 with category 1 does not. A null interveneInfoBean also shows no
                    // countdown here.
                    if (interveneInfoBean != null && (interveneInfoBean.getIntervene_flag() != 2 || interveneInfoBean.getDeal_result_category() == 3)) {
                        llState.setVisibility(View.VISIBLE);
                        tvState.setVisibility(View.VISIBLE);
                        tvDjs.setVisibility(View.VISIBLE);
                        ivDjs.setVisibility(View.VISIBLE);
                        if (signPaymentInfoBean != null) {
                            tvDjs.startTime(signPaymentInfoBean.getDif_second(), "1");
                            //设置倒计时时间显示
                            tvDjs.setTimeViewListener(new TimeRunTextView.OnTimeViewListener() {
                                @Override
                                public void onTimeStart() {

                                }

                                @Override
                                public void onTimeEnd() {
                                    //自动刷新数据
                                    buyOrderDetail();
                                }
                            });
                        }
                        tvState.setText("等待买家付款");
                    }
                    tvHtNum2.setBackgroundResource(R.mipmap.ico_jy_jingdu);
                    tvHtNum2.setTextColor(Color.parseColor("#ffffff"));
                    tvHtText2.setTextColor(Color.parseColor("#369BFF"));
                    tvHtText2.setText("卖家签订");
                    tvHtNum3.setBackgroundResource(R.drawable.bg_ff6536_circular_);
                    tvHtNum3.setTextColor(Color.parseColor("#FFFFFF"));
                    tvHtText3.setTextColor(Color.parseColor("#FF6536"));
                    tvHtText3.setText("买家逾期未付款");
                    tvHtqdTime.setText("签订时间: " + StringUtil.getString(signPaymentInfoBean.getContract_signing_time()));
                    tvHtqdTime.setVisibility(View.VISIBLE);

                    //逾期未支付车款
                    View yqfk_view2 = LayoutInflater.from(SellCarActivity.this).inflate(R.layout.layout_yqwfk_sell, llLayout7, false);
                    TextView tvText3_1 = yqfk_view2.findViewById(R.id.tvText3);
                    TextView tvText4_1 = yqfk_view2.findViewById(R.id.tvText4);
                    LinearLayout  llLayout_yq = yqfk_view2.findViewById(R.id.llLayout);
                    TextView yqfk_tvYfHint = yqfk_view2.findViewById(R.id.tvYfHint);
                    LinearLayout llYf_6_1 = yqfk_view2.findViewById(R.id.llYf);
                    TextView tvYf_6_1 = yqfk_view2.findViewById(R.id.tvYf);
                    TextView yqf_tvYf2 = yqfk_view2.findViewById(R.id.tvYf2);
                    if (signPaymentInfoBean != null) {
                        tvText3_1.setText(PlayerUtils.yuanToWan("" + signPaymentInfoBean.getTransaction_amount()));
                        tvText4_1.setText(StringUtil.getString(signPaymentInfoBean.getTransaction_amount_cap()));
                        if (!"全款购车".equals(pay_type)) {//贷款购车
                            llYf_6_1.setVisibility(View.VISIBLE);
                            tvYf_6_1.setText(PlayerUtils.yuanToWan("" + signPaymentInfoBean.getPayable_amount()));
                            yqf_tvYf2.setText(StringUtil.getString(signPaymentInfoBean.getPayable_amount_cap()));
                            yqfk_tvYfHint.setText("买家应付账单金额");
                        }
                    }
                    View buyer_yqfk_view = LayoutInflater.from(SellCarActivity.this).inflate(R.layout.layout_buy_hint, llLayout_yq, false);
                    TextView buyer_yqfk_view_tv1 = buyer_yqfk_view.findViewById(R.id.tvText1);
                    TextView buyer_yqfk_view_tv2 = buyer_yqfk_view.findViewById(R.id.tvText2);
                    TextView buyer_yqfk_view_tv3 = buyer_yqfk_view.findViewById(R.id.tvText3);
                    View buyer_yqfk_view_lineHint = buyer_yqfk_view.findViewById(R.id.viewLineHint);
                    buyer_yqfk_view_lineHint.setVisibility(View.VISIBLE);
                    // 4 means the buyer paid late, 14 means the leasing store paid late and the
                    // buyer asked to end the trade, and 10 means the leasing store paid late.
                    if (subStatus == 4) {
                        buyer_yqfk_view_tv1.setText("买家未在时限内支付车款，" + MyEntity.JyHint);
                    }else if(subStatus == 14){
                        buyer_yqfk_view_tv1.setText("租赁店铺逾期未放款，买家申请结束交易，等待平台审核");
                    }else{
                        buyer_yqfk_view_tv1.setText("租赁店铺逾期未在时限内放款" + MyEntity.JyHint);
                    }
                    // Both secondary lines stay hidden, so only the headline of this card shows
                    // even though they receive text below.
                    buyer_yqfk_view_tv2.setVisibility(View.GONE);
                    buyer_yqfk_view_tv3.setVisibility(View.GONE);
                    if (appointmentInfoBean != null) {
                        buyer_yqfk_view_tv2.setText("操作时间" + StringUtil.getString(signPaymentInfoBean.getContract_reject_time()));
                    }
                    buyer_yqfk_view_tv3.setText(MyEntity.BzjThHint);
                    llLayout_yq.addView(buyer_yqfk_view);

                    llLayout7.addView(yqfk_view2);
                    llLayout7.setVisibility(View.VISIBLE);
                    break;

            }

            //处理交易争议认定
            if (dataBean.getInterveneInfo() != null && subStatus > 1 && (dataBean.getInterveneInfo().getIntervene_flag() != 2 || dataBean.getInterveneInfo().getDeal_result_category() == 3)) {
                if (signPaymentInfoBean != null && signPaymentInfoBean.getDif_second() > 0) {
                    llState.setVisibility(View.VISIBLE);
                    tvState.setVisibility(View.VISIBLE);
                    tvDjs.setVisibility(View.VISIBLE);
                    ivDjs.setVisibility(View.VISIBLE);

                    tvDjs.startTime(signPaymentInfoBean.getDif_second(), "1");
                    //设置倒计时时间显示
                    tvDjs.setTimeViewListener(new TimeRunTextView.OnTimeViewListener() {
                        @Override
                        public void onTimeStart() {

                        }

                        @Override
                        public void onTimeEnd() {
                            //自动刷新数据
                            buyOrderDetail();
                        }
                    });

                    // The extension wording needs both conditions. With extension_pay_status 0 and
                    // extension_pay_days 3, the state reads as an extended payment. With status 0
                    // and 0 days, or any other status, it reads as plain waiting for payment.
                    if (signPaymentInfoBean.getExtension_pay_status() == 0 && signPaymentInfoBean.getExtension_pay_days() > 0) {
                        tvState.setText("延期付款，等待买家付款");
                    } else {
                        tvState.setText("等待买家付款");
                    }
                }
            }
        } else if (status == 5 || status == 6) {//交车中，交车成功两个流程相同
            // Delivery in progress and delivery done share the contract and payment header.
            // signPaymentInfoBean must be present because the signing time is read before any null
            // check.
            ivChht.setImageResource(R.mipmap.ico_chht_hui);
            llJf1.setVisibility(View.VISIBLE);
            llJf2.setVisibility(View.VISIBLE);
            //显示订单审核的状态
            tvHtNum2.setBackgroundResource(R.mipmap.ico_jy_jingdu);
            tvHtNum2.setTextColor(Color.parseColor("#ffffff"));
            tvHtText2.setTextColor(Color.parseColor("#369BFF"));
            tvHtText2.setText("卖家签订");
            tvHtText2.setText("卖家已签署");
            tvHtNum3.setBackgroundResource(R.mipmap.ico_jy_jingdu);
            tvHtNum3.setTextColor(Color.parseColor("#ffffff"));
            tvHtText3.setTextColor(Color.parseColor("#369BFF"));
            tvHtText3.setText("买家打款");
            tvHtqdTime.setText("签订时间: " + StringUtil.getString(signPaymentInfoBean.getContract_signing_time()));
            tvHtqdTime.setVisibility(View.VISIBLE);
            //交车成功的付款信息显示
            View zfjyk_view = LayoutInflater.from(SellCarActivity.this).inflate(R.layout.layout_zfjyk, llLayout7, false);
            TextView tvText1_6 = zfjyk_view.findViewById(R.id.tvText1);
            TextView tvText2_6 = zfjyk_view.findViewById(R.id.tvText2);
            TextView tvText3_6 = zfjyk_view.findViewById(R.id.tvText3);
            TextView tvText4_6 = zfjyk_view.findViewById(R.id.tvText4);
            TextView tvFkpzTime_6 = zfjyk_view.findViewById(R.id.tvFkpzTime);
            LinearLayout llYf_6 = zfjyk_view.findViewById(R.id.llYf);
            LinearLayout llJyje_6 = zfjyk_view.findViewById(R.id.llJyje);
            TextView tvYf_6 = zfjyk_view.findViewById(R.id.tvYf);
            TextView tvYf_6_2 = zfjyk_view.findViewById(R.id.tvYf2);
            TextView tvYfHint_6 = zfjyk_view.findViewById(R.id.tvYfHint);
            LinearLayout llLayout_jf = zfjyk_view.findViewById(R.id.llLayout);
            if (signPaymentInfoBean != null) {
                if (!"全款购车".equals(pay_type)) {//贷款购车
                    llYf_6.setVisibility(View.VISIBLE);
                    tvYf_6.setText(PlayerUtils.yuanToWan("" + signPaymentInfoBean.getPayable_amount()));
                    tvYf_6_2.setText(StringUtil.getString(signPaymentInfoBean.getPayable_amount_cap()));
                    tvYfHint_6.setText("买家应付账单金额");
                }


                String info = "账户名称:" + StringUtil.getString(signPaymentInfoBean.getAccount_name()) +
                        "\n账号:" + StringUtil.getString(signPaymentInfoBean.getAccount_number()) +
                        "\n开户行:" + StringUtil.getString(signPaymentInfoBean.getAccount_bank());
                tvText2_6.setText(info);
                tvText3_6.setText(PlayerUtils.yuanToWan("" + signPaymentInfoBean.getTransaction_amount()));
                tvText4_6.setText(StringUtil.getString(signPaymentInfoBean.getTransaction_amount_cap()));
                // Once in delivery, the payment card reports the payment as made. The account
                // details and voucher time rows stay hidden.
                tvText1_6.setText("买家已支付交易款项 付款截止时间: " + signPaymentInfoBean.getPayment_deadline());
                tvText2_6.setVisibility(View.GONE);
                tvFkpzTime_6.setVisibility(View.GONE);
                tvHtShState.setVisibility(View.GONE);
            }

            llLayout7.addView(zfjyk_view);
            llLayout7.setVisibility(View.VISIBLE);
            // Status 5 splits as follows: 1, 5 and 6 share the extension card, 2 and 4 are the
            // delivery voucher under review or rejected, and 3 is delivery overdue.
            if (status == 5) {
                switch (subStatus){
                    case 1:
                    case 5:
                    case 6:
                        View  hint1_view = LayoutInflater.from(SellCarActivity.this).inflate(R.layout.layout_buy_hint_yqfk, llLayout_jf, false);
                        TextView  hint1_view_tvText1 = hint1_view.findViewById(R.id.tvText1);
                        TextView  hint1_view_tvText2 = hint1_view.findViewById(R.id.tvText2);
                        TextView  hint1_view_tvText3 = hint1_view.findViewById(R.id.tvText3);
                        View hint1_view_viewLineHint = hint1_view.findViewById(R.id.viewLineHint);
                        LinearLayout hint1_view_llIsTy = hint1_view.findViewById(R.id.llIsTy);
                        TextView hint1_view_TyYq = hint1_view.findViewById(R.id.tvTyYq);
                        TextView hint1_view_tvJjYq = hint1_view.findViewById(R.id.tvJjYq);
                        hint1_view_tvText3.setVisibility(View.GONE);
                        hint1_view_viewLineHint.setVisibility(View.GONE);
                        // handOverInfoBean is read here before the null check below, so it must be
                        // present. tvText3 is shown again for the deadline after being hidden just
                        // above.
                        if (subStatus == 5) {
                            hint1_view_tvText1.setText("您申请延期" + handOverInfoBean.getExtension_transfer_days() + "天交车 等待买家同意");
                            hint1_view_tvText2.setText("申请时间" + StringUtil.getString(handOverInfoBean.getExtension_transfer_apply_time()));
                            hint1_view_tvText3.setVisibility(View.VISIBLE);
                            hint1_view_tvText3.setText("交车截止时间："+handOverInfoBean.getVehicle_deadline_time());
                            hint1_view_tvText3.setTextColor(getResources().getColor(R.color.c_3490ff));
                            llLayout8.addView(hint1_view);
                            llLayout8.setVisibility(View.VISIBLE);
                            if (handOverInfoBean != null && handOverInfoBean.getDif_second() > 0) {
                                tvState.setText("等待您交车");
                                llState.setVisibility(View.VISIBLE);
                                tvState.setVisibility(View.VISIBLE);
                                tvDjs.setVisibility(View.VISIBLE);
                                ivDjs.setVisibility(View.VISIBLE);
                                tvDjs.startTime(handOverInfoBean.getDif_second(), "1");
                                //设置倒计时时间显示
                                tvDjs.setTimeViewListener(new TimeRunTextView.OnTimeViewListener() {
                                    @Override
                                    public void onTimeStart() {

                                    }

                                    @Override
                                    public void onTimeEnd() {
                                        //自动刷新数据
                                        buyOrderDetail();
                                    }
                                });
                            }
                        } else if (subStatus == 6) {//延期交车申请被拒绝
                            handOverInfoBean.getSeller_break_status();

                            // The buyer refused the delivery extension. The seller can still
                            // upload the delivery voucher until the deadline.
                            hint1_view_tvText1.setText("您申请延期" + handOverInfoBean.getExtension_transfer_days() + "天交车 买家拒绝 请在时限内交车 交车截止时间" + handOverInfoBean.getVehicle_deadline_time());
                            hint1_view_tvText2.setText("操作时间" + StringUtil.getString(handOverInfoBean.getExtension_transfer_approve_time()));
                            llLayout8.addView(hint1_view);
                            llLayout8.setVisibility(View.VISIBLE);

                            if (handOverInfoBean != null && handOverInfoBean.getDif_second() > 0) {
                                tvState.setText("等待您交车");
                                llState.setVisibility(View.VISIBLE);
                                tvState.setVisibility(View.VISIBLE);
                                tvDjs.setVisibility(View.VISIBLE);
                                ivDjs.setVisibility(View.VISIBLE);
                                tvDjs.startTime(handOverInfoBean.getDif_second(), "1");
                                //设置倒计时时间显示
                                tvDjs.setTimeViewListener(new TimeRunTextView.OnTimeViewListener() {
                                    @Override
                                    public void onTimeStart() {

                                    }

                                    @Override
                                    public void onTimeEnd() {
                                        //自动刷新数据
                                        buyOrderDetail();
                                    }
                                });
                            }
                            TextView  hint1_view_tvScjcpz = hint1_view.findViewById(R.id.tvScjcpz);
                            hint1_view_tvScjcpz.setVisibility(View.VISIBLE);
                            hint1_view_tvScjcpz.setOnClickListener(new View.OnClickListener() {
                                //上传交车凭证
                                @Override
                                public void onClick(View view) {
                                    // A remaining time below 1 second means the delivery deadline
                                    // has passed, so navigation stops with a toast. For example, 0
                                    // or -5 blocks. A null handOverInfoBean skips the check.
                                    if (handOverInfoBean != null && handOverInfoBean.getDif_second() <1) {
                                        Toast.makeText(SellCarActivity.this, "交车已超时，不可进行此操作", Toast.LENGTH_SHORT).show();
                                        return;
                                    }
                                    Bundle  bundle = new Bundle();
                                    // ScjcpzActivity receives the order id and its title through
                                    // these two keys.
                                    bundle.putString("orderId",orderId);
                                    bundle.putString("title","上传交车凭证");
                                    gotoActBundle(ScjcpzActivity.class,bundle);
                                }
                            });
                        } else {
                            // For subStatus 1, an approved extension shows the agreed-extension
                            // text. Otherwise only the delivery deadline line is shown, and the
                            // card's own texts are hidden.
                            if (!StringUtil.isEmpty(handOverInfoBean.getExtension_transfer_approve_time())) {

                                //处理显示倒计时
                                if (handOverInfoBean.getExtension_transfer_days() > 0) {
                                    tvState.setText("延期交车,等待您交车");
                                }else{
                                    tvState.setText("等待您交车");
                                }
                                hint1_view_tvText1.setText("您申请延期" + handOverInfoBean.getExtension_transfer_days() + "天交车 买家同意 交车截止时间" + handOverInfoBean.getVehicle_deadline_time());
                                hint1_view_tvText2.setText("同意时间" + StringUtil.getString(handOverInfoBean.getExtension_transfer_approve_time()));
                                llLayout8.addView(hint1_view);
                                llLayout8.setVisibility(View.VISIBLE);
                            }else{
                                if(handOverInfoBean != null){
                                    tvCljfTime.setText("等待卖家交车：交车截止时间"+handOverInfoBean.getVehicle_deadline_time());
                                    tvCljfTime.setVisibility(View.VISIBLE);
                                    tvCljfTime.setTextColor(getResources().getColor(R.color.c_3490ff));
                                }
                                tvCljfState.setVisibility(View.VISIBLE);
                                tvCljfState.setText("等待交车");
                                tvState.setText("等待您交车");
                                tvCljfState.setVisibility(View.GONE);
                                hint1_view_tvText1.setVisibility(View.GONE);
                                hint1_view_tvText2.setVisibility(View.GONE);
                            }
                            // For subStatus 1, the countdown starts whenever handOverInfoBean
                            // exists, even when dif_second is 0 or negative.
                            llState.setVisibility(View.VISIBLE);
                            tvState.setVisibility(View.VISIBLE);
                            tvDjs.setVisibility(View.VISIBLE);
                            ivDjs.setVisibility(View.VISIBLE);
                            if(handOverInfoBean != null){
                                tvDjs.startTime(handOverInfoBean.getDif_second(), "1");
                                //设置倒计时时间显示
                                tvDjs.setTimeViewListener(new TimeRunTextView.OnTimeViewListener() {
                                    @Override
                                    public void onTimeStart() {

                                    }

                                    @Override
                                    public void onTimeEnd() {
                                        //自动刷新数据
                                        buyOrderDetail();
                                    }
                                });
                            }

                            // The delivery extension button reuses the agree button slot with its
                            // own style. The refuse button is hidden.
                            if(dataBean != null && dataBean.applyExtensionTransfer) {
                                hint1_view_llIsTy.setVisibility(View.VISIBLE);
                                hint1_view_TyYq.setText("申请延期交车");
                                hint1_view_TyYq.setBackgroundResource(R.drawable.shape_bg_ffffff_4);
                                hint1_view_TyYq.setTextColor(getResources().getColor(R.color.c_3490ff));
                                hint1_view_TyYq.setVisibility(View.VISIBLE);
                                hint1_view_tvJjYq.setVisibility(View.GONE);
                                hint1_view_TyYq.setOnClickListener(new View.OnClickListener() {
                                    //申请延期交车
                                    @Override
                                    public void onClick(View view) {
                                        initTimePickerView(view,"2","申请延期","交车");
                                    }
                                });

                                // hint1_view may already be in llLayout8 from the
                                // approved-extension branch above. Android refuses to add a view
                                // that still has a parent, so it is detached first. removeAllViews
                                // clears the whole parent, but at this point the parent holds
                                // nothing except hint1_view, because llLayout8 was emptied at the
                                // top of getState.
                                ViewGroup parent = (ViewGroup) hint1_view.getParent();
                                if(parent != null){
                                    parent.removeAllViews();
                                }
                                llLayout8.addView(hint1_view);
                                llLayout8.setVisibility(View.VISIBLE);
                            }
                            TextView  hint1_view_tvScjcpz = hint1_view.findViewById(R.id.tvScjcpz);
                            hint1_view_tvScjcpz.setVisibility(View.VISIBLE);
                            hint1_view_tvScjcpz.setOnClickListener(new View.OnClickListener() {
                                //上传交车凭证
                                @Override
                                public void onClick(View view) {

                                    if (handOverInfoBean != null && handOverInfoBean.getDif_second() < 1) {
                                        Toast.makeText(SellCarActivity.this, "交车已超时，不可进行此操作", Toast.LENGTH_SHORT).show();
                                        return;
                                    }

                                    Bundle  bundle = new Bundle();
                                    bundle.putString("orderId",orderId);
                                    bundle.putString("title","上传交车凭证");
                                    gotoActBundle(ScjcpzActivity.class,bundle);
                                }
                            });

                            // This is the same detach-and-add step as the extension-button branch,
                            // for orders where no delivery extension can be requested. If dataBean
                            // is null, neither block runs, and hint1_view appears only if the
                            // approved-extension branch above already added it.
                            if (dataBean != null && !dataBean.applyExtensionTransfer) {
                                ViewGroup parent = (ViewGroup) hint1_view.getParent();
                                if(parent != null){
                                    parent.removeAllViews();
                                }
                                llLayout8.addView(hint1_view);
                                llLayout8.setVisibility(View.VISIBLE);
                            }

                        }

                        break;
                    case 2:
                    case 4:
                        llState.setVisibility(View.VISIBLE);
                        tvState.setVisibility(View.VISIBLE);
                        tvDjs.setVisibility(View.VISIBLE);
                        ivDjs.setVisibility(View.VISIBLE);
                        tvState.setText("等待您交车");
                        if (handOverInfoBean != null) {
                            tvDjs.startTime(handOverInfoBean.getDif_second(), "1");
                            //设置倒计时时间显示
                            tvDjs.setTimeViewListener(new TimeRunTextView.OnTimeViewListener() {
                                @Override
                                public void onTimeStart() {

                                }

                                @Override
                                public void onTimeEnd() {
                                    //自动刷新数据
                                    buyOrderDetail();
                                }
                            });
                        }
                        ivCljf.setVisibility(View.VISIBLE);
                        if (handOverInfoBean != null) {
                            // 2 means the voucher was uploaded and waits for review. Any other
                            // label here, which means 4, means the voucher was rejected and can be
                            // uploaded again until the deadline.
                            if (subStatus == 2) {
                                tvCljfState.setVisibility(View.VISIBLE);
                                tvCljfState.setText("等待平台审核");
                                tvCljfTime.setText("已上传凭证 等待平台审核");
                                tvCljfTime.setVisibility(View.VISIBLE);
                                tvJcpzTime.setVisibility(View.VISIBLE);
                                tvJcpzTime.setText("凭证上传时间: " + StringUtil.getString(handOverInfoBean.submit_transfer_voucher_time));
                            } else {
                                tvJcpzTime.setVisibility(View.VISIBLE);
                                tvJcpzTime.setText("凭证审核被拒时间: " + StringUtil.getString(handOverInfoBean.transfer_approve_time));
                                tvCljfState.setVisibility(View.VISIBLE);
                                tvCljfState.setText("审核不通过");
                                tvCljfTime.setVisibility(View.GONE);
                                if (handOverInfoBean != null) {
                                    tvJcBuTongGuoJieZhiTime.setVisibility(View.VISIBLE);
                                    tvJcBuTongGuoJieZhiTime.setText("等待卖家交车 交车截止时间" + handOverInfoBean.getVehicle_deadline_time());
                                    tvJcBuTongGuoJieZhiTime.setTextColor(getResources().getColor(R.color.c_ff6536));
                                }
                                tvShangChuangJiaoChePingzheng.setVisibility(View.VISIBLE);
                                tvShangChuangJiaoChePingzheng.setOnClickListener(new View.OnClickListener() {
                                    //上传交车凭证
                                    @Override
                                    public void onClick(View view) {
                                        if (handOverInfoBean != null && handOverInfoBean.getDif_second() < 1) {
                                            Toast.makeText(SellCarActivity.this, "交车已超时，不可进行此操作", Toast.LENGTH_SHORT).show();
                                            return;
                                        }
                                        Bundle  bundle = new Bundle();
                                        bundle.putString("orderId",orderId);
                                        bundle.putString("title","上传交车凭证");
                                        gotoActBundle(ScjcpzActivity.class,bundle);
                                    }
                                });
                            }
                            // The delivery voucher image is loaded both while it is under review
                            // and after it is rejected.
                            ImageShow.showImg(handOverInfoBean.getTransfer_voucher_img_url(), this, ivCljf);
                        }
                        break;
                    case 3:

                        llState.setVisibility(View.VISIBLE);
                        tvState.setVisibility(View.VISIBLE);
                        tvDjs.setVisibility(View.VISIBLE);
                        ivDjs.setVisibility(View.VISIBLE);
                        tvState.setText("等待您交车");
                        if(handOverInfoBean != null){
                            // Zero is passed instead of a remaining time because the delivery
                            // deadline has passed. The state row is hidden a few lines below
                            // anyway.
                            tvDjs.startTime(0, "1");
                        }
                        ivCljf.setVisibility(View.GONE);
                        tvCljfState.setVisibility(View.GONE);
                        tvCljfTime.setVisibility(View.GONE);
                        llState.setVisibility(View.GONE);
                        View  sc3_view = LayoutInflater.from(SellCarActivity.this).inflate(R.layout.layout_buy_wy, llLayout1, false);
                        TextView  sc3_view_tvText1 = sc3_view.findViewById(R.id.tvText1);
                        TextView  sc3_view_tvText2= sc3_view.findViewById(R.id.tvText2);
                        TextView  sc3_view_tvHint= sc3_view.findViewById(R.id.tvHint);
                        TextView  sc3_view_tvText3= sc3_view.findViewById(R.id.tvText3);
                        View  sc3_view_viewLine= sc3_view.findViewById(R.id.viewLine);

                        sc3_view_tvText1.setText("您未在时限内交车。"+MyEntity.JyHint);
                        sc3_view_tvText1.setTextColor(Color.parseColor("#ff6536"));
                        if(handOverInfoBean != null){
                            tvJcpzTime.setVisibility(View.VISIBLE);
                            tvJcpzTime.setText("交车截止时间："+handOverInfoBean.getVehicle_deadline_time());
                            tvJcpzTime.setTextColor(getResources().getColor(R.color.c_FF8560));
                        }
                        sc3_view_tvText2.setVisibility(View.GONE);
                        sc3_view_tvText3.setVisibility(View.GONE);
                        kcyy(sc3_view_tvText2, "根据《看车要约》，卖家未在时限内交车违约将罚没保证金至另一方钱包 结束交易！", 0);
                        sc3_view_tvHint.setText("卖家保证金预计5个工作日内转账至您钱包请查收!");
                        sc3_view_tvHint.setVisibility(View.GONE);
                        sc3_view_tvText3.setVisibility(View.GONE);
                        sc3_view_viewLine.setVisibility(View.GONE);
                        llLayout8.addView(sc3_view);
                        llLayout8.setVisibility(View.VISIBLE);
                        viewCljf.setVisibility(View.GONE);
                        break;
                }

            } else {//交车成功
                // The order is delivered: the voucher approval time, delivery time and voucher
                // image are shown, and all countdown views are hidden.
                if (handOverInfoBean != null) {
                    tvJcpzTime.setVisibility(View.VISIBLE);
                    tvJcpzTime.setText("凭证审核通过时间: " + StringUtil.getString(handOverInfoBean.transfer_approve_time));
                    tvCljfTime.setVisibility(View.GONE);
                }
                ivCljf.setVisibility(View.VISIBLE);
                tvCljfState.setVisibility(View.VISIBLE);
                tvCljfTime.setVisibility(View.VISIBLE);
                tvCljfState.setText("交车完成   交易完成");

                llState.setVisibility(View.VISIBLE);
                tvState.setVisibility(View.VISIBLE);
                llState.setVisibility(View.GONE);
                ivDjs.setVisibility(View.GONE);
                tvDjs.setVisibility(View.GONE);
                tvState.setText("交易完成");

                if (handOverInfoBean != null) {
                    tvCljfTime.setText("交车时间：" + StringUtil.getString(handOverInfoBean.getVehicle_delivery_time()));
                    ImageShow.showImg(handOverInfoBean.getTransfer_voucher_img_url(), this, ivCljf);
                }
            }
        }


    }

}
