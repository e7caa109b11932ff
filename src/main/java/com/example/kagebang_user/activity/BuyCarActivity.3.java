package com.example.kagebang_user.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.example.kagebang_user.MyEntity;
import com.example.kagebang_user.R;
import com.example.kagebang_user.bean.BuyOrderDetailBean;
import com.example.kagebang_user.listener.OnMyClickListener;
import com.example.kagebang_user.orderdetail.AppointmentUtil;
import com.example.kagebang_user.util.CallUtil;
import com.example.kagebang_user.util.PlayerUtils;
import com.example.kagebang_user.util.image.ImageShow;
import com.example.kagebang_user.view.BaseHintDialog;
import com.example.kagebang_user.view.BaseHintDialog3;
import com.example.kagebang_user.view.MyClickableSpan;
import com.example.kagebang_user.view.TimeRunTextView;
import com.example.kagebang_user.view.banner.Banner;
import com.example.lxtool.util.SharedPreferencesUtil;
import com.example.lxtool.util.StringUtil;
import com.example.lxtool.util.ToastUtil;

/**
 * Buyer-side order detail screen. getState redraws the progress cards for the current status and
 * subStatus from the bean fields.
 */
public class BuyCarActivity extends BaseActivityGet implements View.OnClickListener {

   private TextView tvState, tvText1, tvText2, tvText3, tvText4, tvText5;
    private TimeRunTextView tvDjs;
    private LinearLayout llFqfs, llKcpz;
    private ImageView ivDjs, ivChht;
    private LinearLayout llChht;
    private View viewCljf;
    /**
     * Compared with the exact texts "全款购车" and "出户租赁" to choose the payable-amount row and the
     * lending-deadline line.
     */
    private String pay_type;

    private TextView tvHtNum2;
    private TextView tvHtText2;
    private TextView tvHtNum3;
    private TextView tvHtText3;
    private ImageView ivCljf;

    private TextView tvCljfState, tvHtqdTime, tvHtShState;
    private TextView tvCljfTime, tvJcpzTime;
    private TextView tvPtsh;

    private LinearLayout llState;
    private LinearLayout llLayout1, llLayout2, llLayout7, llLayout8;
    private LinearLayout llDj1, llDj2;
    private LinearLayout llJf1, llJf2;
    private LinearLayout llPj;
    private LinearLayout llYyxqKcItemInfo;

    private BaseHintDialog baseHintDialog;
    private BaseHintDialog3 baseHintDialog3;

    private String vehicle_id;
    private String orderId;
    /**
     * Starts as "" and is sent as-is when re-booking with category 0.
     */
    private String rent_id = "";
    private BuyOrderDetailBean.ExtendBean.DataBean dataBean;
    private BuyOrderDetailBean.ExtendBean.DataBean.AppointmentInfoBean appointmentInfoBean;
    private BuyOrderDetailBean.ExtendBean.DataBean.SignPaymentInfoBean signPaymentInfoBean;
    private BuyOrderDetailBean.ExtendBean.DataBean.RentShopInfoBean rentShopInfoBean;
    private BuyOrderDetailBean.ExtendBean.DataBean.HandOverInfoBean handOverInfoBean;
    private BuyOrderDetailBean.ExtendBean.DataBean.InterveneInfoBean interveneInfoBean;
    /**
     * Set only when the booking waits for the seller (status 1, subStatus 1).
     */
    private long dif_second;
    private long appointment_time_second;


    /**
     * Rebuilds the buyer's order screen for one order state. Going by the texts each branch shows,
     * status picks the stage: 1 and 2 are booking and viewing, 3 is contracts, 4 is payment, 5 is
     * hand-over and 6 is finished. subStatus picks the step inside that stage. category only
     * changes the re-booking route and whether the evaluation entry appears. A status or subStatus
     * with no case gets only the reset. The bean fields must already hold the current order:
     * several branches read appointmentInfoBean, signPaymentInfoBean, handOverInfoBean,
     * interveneInfoBean or dataBean without a null check.
     */
    public void getState(int status, int subStatus, int category) {

        //重置状态
        tvJcpzTime.setVisibility(View.GONE);

        // Reset step. Every container this method fills is emptied and hidden before any branch
        // adds to it, so a repeated call for a refreshed order replaces the cards instead of
        // stacking them. Only the views listed here are reset. llState, tvState, tvDjs, ivDjs, the
        // contract step views, llDj1, llJf1/llJf2, llPj, ivCljf and the tvCljf* views keep
        // whatever an earlier call left, unless the branch that runs sets them again.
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
        llDj2.removeAllViews();
        llDj2.setVisibility(View.GONE);

        // Stages 3 to 6 call ykc(0) before their own branch; status 3 subStatus 8 calls it once
        // more. Status 2 branches choose ykc(0) or ykc(1) per case, and status 1 never calls it.
        if (status > 2 && status < 7) {
            ykc(0);
        }
        // Booking stage. Each case inflates its own card and adds it to llLayout1, which the reset
        // emptied.
        if (status == 1) {
            switch (subStatus) {
                // Booking just placed. Only the cancel button is shown (tvText1 hidden), and it
                // calls cancelApply() after a confirm dialog. No countdown is started.
                case 0:
                    View viewQDXY2 = LayoutInflater.from(this).inflate(R.layout.layout_buy_bhs, llLayout1, false);

                    TextView tvText12 = viewQDXY2.findViewById(R.id.tvText1);
                    TextView tvText22 = viewQDXY2.findViewById(R.id.tvText2);
                    TextView tvText32 = viewQDXY2.findViewById(R.id.tvText3);

                    tvText12.setVisibility(View.GONE);
                    tvText22.setText("取消预约");
                    tvText32.setVisibility(View.VISIBLE);

                    tvText22.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            baseHintDialog = new BaseHintDialog(BuyCarActivity.this, "确认取消看车预约?", new BaseHintDialog.ClickListener() {
                                @Override
                                public void click() {
                                    cancelApply();
                                }
                            });
                            baseHintDialog.show();
                        }
                    });

                    llLayout1.addView(viewQDXY2);
                    llLayout1.setVisibility(View.VISIBLE);
                    break;
                // Waiting for the seller to accept the booking. The countdown uses dif_second,
                // which is also kept in the dif_second field. The timer is only started when
                // appointmentInfoBean is set, but the cancel card is added in any case.
                case 1://等待卖家同意看车
                    llState.setVisibility(View.VISIBLE);
                    tvState.setVisibility(View.VISIBLE);
                    tvDjs.setVisibility(View.VISIBLE);
                    ivDjs.setVisibility(View.VISIBLE);
                    tvState.setText("等待卖家同意看车");
                    if (appointmentInfoBean != null) {
                        dif_second = appointmentInfoBean.getDif_second();
                        tvDjs.startTime(appointmentInfoBean.getDif_second(), "1");
                        tvDjs.setTimeViewListener(new TimeRunTextView.OnTimeViewListener() {
                            @Override
                            public void onTimeStart() {
                            }

                            @Override
                            public void onTimeEnd() {
                                // Every countdown in this method has the same end action. When it
                                // reaches zero, buyOrderDetail() is called so the order is fetched
                                // again for its next state; onTimeStart does nothing.
                                buyOrderDetail();
                            }
                        });
                    }

                    View view12 = LayoutInflater.from(this).inflate(R.layout.layout_buy_bhs, llLayout1, false);

                    TextView tvText1 = view12.findViewById(R.id.tvText1);
                    TextView tvText2 = view12.findViewById(R.id.tvText2);
                    tvText1.setVisibility(View.GONE);
                    tvText2.setText("取消预约");
                    TextView tvText3 = view12.findViewById(R.id.tvText3);
                    tvText3.setVisibility(View.VISIBLE);
                    tvText2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            baseHintDialog = new BaseHintDialog(BuyCarActivity.this, "确认取消看车预约?", new BaseHintDialog.ClickListener() {
                                @Override
                                public void click() {
                                    cancelApply();
                                }
                            });
                            baseHintDialog.show();
                        }
                    });
                    llLayout1.addView(view12);
                    llLayout1.setVisibility(View.VISIBLE);

                    break;
                // Booking refused. An empty auto_reject_appointment means the seller refused by
                // hand, shown with the reject time. A non-empty value means the order timed out,
                // shown with the cancel time.
                case 2://拒绝预约申请
                    View viewJjyy = LayoutInflater.from(this).inflate(R.layout.layout_buy_hint, llLayout1, false);

                    TextView tvText1Jjyy = viewJjyy.findViewById(R.id.tvText1);
                    TextView tvText2Jjyy = viewJjyy.findViewById(R.id.tvText2);
                    TextView tvText3Jjyy = viewJjyy.findViewById(R.id.tvText3);
                    viewJjyy.findViewById(R.id.viewLineHint).setVisibility(View.GONE);

                    if (appointmentInfoBean != null) {
                        if (StringUtil.isEmpty(appointmentInfoBean.getAuto_reject_appointment())) {
                            tvText1Jjyy.setText("卖方拒绝看车预约 交易结束");
                            tvText2Jjyy.setText("操作时间" + StringUtil.getString(appointmentInfoBean.getReject_appoint_time()));
                        } else {
                            tvText1Jjyy.setText("订单超时，交易结束");
                            tvText2Jjyy.setText("操作时间" + StringUtil.getString(appointmentInfoBean.getCancel_order_time()));
                        }
                    }

                    if (appointmentInfoBean.reject_appoint_reason != null && !"".equals(appointmentInfoBean.reject_appoint_reason)) {
                        LinearLayout llJuJue = viewJjyy.findViewById(R.id.llJuJue);
                        TextView tvTextJujieNew = viewJjyy.findViewById(R.id.tvTextJujieNew);
                        TextView tvTextYuyueNew = viewJjyy.findViewById(R.id.tvTextYuyueNew);
                        llJuJue.setVisibility(View.VISIBLE);
                        tvTextJujieNew.setText("拒绝理由:" + appointmentInfoBean.reject_appoint_reason);
                        // The re-book link is offered only for these two exact reasons. Any other
                        // reason stays as the plain text set above.
                        if ("预约时间过长".equals(appointmentInfoBean.reject_appoint_reason)
                                || "预约时间过短".equals(appointmentInfoBean.reject_appoint_reason)) {
                            // The clickable range is counted back from the end of the text. The
                            // tail "(点击发起)" is 6 characters and "预约看车" is the 4 characters before
                            // it, so the range [length - 10, length - 6) covers exactly "预约看车". If
                            // either tail string changes, both offsets must move, here and in the
                            // colour span below.
                            SpannableStringBuilder builder = new SpannableStringBuilder();
                            builder.append("拒绝理由:" + appointmentInfoBean.reject_appoint_reason + "\n您可重新发起预约看车(点击发起)");
                            //"预约看车" 四个字可点击，重新发起预约
                            builder.setSpan(new MyClickableSpan(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // category 0 re-books through checkBalance with the vehicle,
                                    // rent and order ids, and any other category through
                                    // validateArrowBooking(). rent_id is "" unless assigned
                                    // elsewhere.
                                    if (category == 0) {
                                        checkBalance(BuyCarActivity.this, vehicle_id, rent_id, orderId);
                                    } else {
                                        validateArrowBooking();
                                    }
                                }
                            }), builder.length() - 10, builder.length() - 6, 33);
                            tvTextJujieNew.setText(builder);
                            builder.setSpan(new ForegroundColorSpan(Color.parseColor("#369BFF")), builder.length() - 10, builder.length() - 6, 33);
                            tvTextJujieNew.setMovementMethod(LinkMovementMethod.getInstance());
                            tvTextJujieNew.setText(builder);
                        }
                    }
                    tvText3Jjyy.setText(MyEntity.BzjThHint);
                    llLayout1.addView(viewJjyy);
                    llLayout1.setVisibility(View.VISIBLE);

                    break;
                // The buyer cancelled the booking, so the trade has ended. The card shows the
                // cancel time and the deposit-return hint.
                case 4://您取消看车预约 交易结束
                    View viewQxyy = LayoutInflater.from(this).inflate(R.layout.layout_buy_hint, llLayout2, false);

                    TextView tvText1Qxyy = viewQxyy.findViewById(R.id.tvText1);
                    TextView tvText2Qxyy = viewQxyy.findViewById(R.id.tvText2);
                    TextView tvText3Qxyy = viewQxyy.findViewById(R.id.tvText3);
                    viewQxyy.findViewById(R.id.viewLineHint).setVisibility(View.GONE);
                    tvText1Qxyy.setText("您取消看车预约 交易结束");
                    tvText2Qxyy.setText("取消时间:" + appointmentInfoBean.getSubmit_cancel_apply_time());
                    tvText3Qxyy.setText(MyEntity.BzjThHint);

                    llLayout1.addView(viewQxyy);
                    llLayout1.setVisibility(View.VISIBLE);

                    break;
                default:
                    break;
            }
        } else if (status == 2) {
            // Viewing stage. The cases cover: waiting to view, cancel requests from either side
            // and the answers to them, extension requests, breach results and voucher review.
            switch (subStatus) {
                // subStatus 0, 16 and 18 share the waiting-to-view card. Cancelling here needs the
                // seller's consent and calls cancelAppointApply() after a dialog.
                case 0:
                case 18:
                case 16:
                    llState.setVisibility(View.VISIBLE);
                    tvState.setVisibility(View.VISIBLE);
                    tvDjs.setVisibility(View.VISIBLE);
                    ivDjs.setVisibility(View.VISIBLE);
                    // appointment_overdue_flag 1 means the timer counts down to the appointment
                    // (appointment_time_second) with the title "等待看车". Any other value counts down
                    // to the viewing-voucher deadline with the title "看车到期 上传看车凭证剩余时间". The same
                    // pair is used in cases 2 and 5 and in the extension cases 15 and 17.
                    tvState.setText(appointmentInfoBean.getAppointment_overdue_flag() == 1 ? "等待看车" : "看车到期 上传看车凭证剩余时间");
                    if (appointmentInfoBean != null) {
                        tvDjs.startTime(appointmentInfoBean.getAppointment_overdue_flag() == 1
                                ? appointmentInfoBean.getAppointment_time_second()
                                : appointmentInfoBean.getSubmit_car_voucher_deadline_time_second(), "1");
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

                    View view2 = LayoutInflater.from(this).inflate(R.layout.layout_buy_bhs, llLayout1, false);

                    TextView tvText1v2 = view2.findViewById(R.id.tvText1);
                    TextView tvText2v2 = view2.findViewById(R.id.tvText2);
                    tvText1v2.setVisibility(View.GONE);
                    tvText2v2.setText("取消预约");
                    TextView tvText3q = view2.findViewById(R.id.tvText3);
                    tvText3q.setVisibility(View.VISIBLE);
                    tvText2v2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            baseHintDialog = new BaseHintDialog(BuyCarActivity.this, "取消预约需卖家同意", new BaseHintDialog.ClickListener() {
                                @Override
                                public void click() {
                                    cancelAppointApply();
                                }
                            });
                            baseHintDialog.show();
                        }
                    });

                    //只有是0的时候可以申请延期
                    if (subStatus == 0) {
                        if (dataBean != null && dataBean.applyExtensionAppoint) {
                            TextView view3 = view2.findViewById(R.id.tvYqOnclick);
                            view3.setText("申请延期看车");
                            view3.setVisibility(View.VISIBLE);
                            view3.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The second argument of initTimePickerView goes with the last
                                    // one: "1" with "看车" for viewing extensions and "2" with "付款"
                                    // for payment extensions. Keep the pair together.
                                    initTimePickerView(v, "1", "申请延期", "看车");
                                }
                            });
                            // This runs after the extension button has been made visible. Whatever
                            // visibility it applies from qr_code_status is the final one, so keep
                            // it after setVisibility.
                            AppointmentUtil.setBuyerAppointmentCarVisibility(appointmentInfoBean.qr_code_status, view3);
                        }
                    }

                    // The cancel button gets the same qr_code_status treatment. It runs for
                    // subStatus 0, 16 and 18, whether or not the extension button exists.
                    AppointmentUtil.setBuyerAppointmentCarVisibility(appointmentInfoBean.qr_code_status, tvText2v2);


                    llLayout1.addView(view2);
                    llLayout1.setVisibility(View.VISIBLE);
                    break;
                // The buyer's cancel request is pending. The countdown runs to the seller's
                // decision deadline. Unlike the shared case above, the extension button shows here
                // whenever applyExtensionAppoint is true.
                case 1://申请取消预约已提交
                    llState.setVisibility(View.VISIBLE);
                    tvState.setVisibility(View.VISIBLE);
                    tvDjs.setVisibility(View.VISIBLE);
                    ivDjs.setVisibility(View.VISIBLE);
                    tvState.setText("您申请取消预约看车等待卖家同意");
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

                    View viewQxyy2 = LayoutInflater.from(this).inflate(R.layout.layout_buy_hint2, llLayout1, false);

                    TextView tvText1Qxyy2 = viewQxyy2.findViewById(R.id.tvText1);
                    TextView tvText2Qxyy2 = viewQxyy2.findViewById(R.id.tvText2);
                    TextView tvText3Qxyy2 = viewQxyy2.findViewById(R.id.tvText3);

                    if (dataBean != null && dataBean.applyExtensionAppoint) {
                        TextView view4 = viewQxyy2.findViewById(R.id.tvYqOnclick);
                        view4.setText("申请延期看车");
                        view4.setVisibility(View.VISIBLE);
                        view4.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                initTimePickerView(v, "1", "申请延期", "看车");
                            }
                        });
                    }

                    tvText1Qxyy2.setText("您申请取消看车预约  等待卖方同意");
                    if (appointmentInfoBean != null) {
                        tvText2Qxyy2.setText("申请时间" + StringUtil.getString(appointmentInfoBean.getSubmit_cancel_apply_time()));
                    }

                    kcyy(tvText3Qxyy2, "根据《交易规则》取消预约看车，需卖方同意可取消看车预约！", 0);

                    llLayout1.addView(viewQxyy2);
                    llLayout1.setVisibility(View.VISIBLE);
                    break;
                // The seller refused the buyer's cancel request. llLayout1 repeats the buyer's
                // request and llLayout2 adds the refusal, and the viewing countdown resumes.
                case 2://卖家拒绝取消预约申请
                    llState.setVisibility(View.VISIBLE);
                    tvState.setVisibility(View.VISIBLE);
                    tvDjs.setVisibility(View.VISIBLE);
                    ivDjs.setVisibility(View.VISIBLE);
                    tvState.setText(appointmentInfoBean.getAppointment_overdue_flag() == 1 ? "等待看车" : "看车到期 上传看车凭证剩余时间");
                    if (appointmentInfoBean != null) {
                        tvDjs.startTime(appointmentInfoBean.getAppointment_overdue_flag() == 1
                                ? appointmentInfoBean.getAppointment_time_second()
                                : appointmentInfoBean.getSubmit_car_voucher_deadline_time_second(), "1");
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

                    View viewQxyyjj2 = LayoutInflater.from(this).inflate(R.layout.layout_buy_hint2, llLayout1, false);

                    TextView tvText1Qxyyjj2 = viewQxyyjj2.findViewById(R.id.tvText1);
                    TextView tvText2Qxyyjj2 = viewQxyyjj2.findViewById(R.id.tvText2);
                    TextView tvText3Qxyyjj2 = viewQxyyjj2.findViewById(R.id.tvText3);
                    tvText1Qxyyjj2.setText("您申请取消看车预约  等待卖方同意");
                    if (appointmentInfoBean != null) {
                        tvText2Qxyyjj2.setText("申请时间" + StringUtil.getString(appointmentInfoBean.getSubmit_cancel_apply_time()));
                    }

                    kcyy(tvText3Qxyyjj2, "根据《交易规则》取消预约看车，需卖方同意可取消看车预约！", 0);

                    llLayout1.addView(viewQxyyjj2);
                    llLayout1.setVisibility(View.VISIBLE);

                    View view2x2 = LayoutInflater.from(this).inflate(R.layout.layout_buy_hint, llLayout2, false);

                    TextView tvText1x2 = view2x2.findViewById(R.id.tvText1);
                    TextView tvText2x2 = view2x2.findViewById(R.id.tvText2);
                    TextView tvText3x2 = view2x2.findViewById(R.id.tvText3);
                    view2x2.findViewById(R.id.viewLineHint).setVisibility(View.VISIBLE);
                    tvText1x2.setTextColor(Color.parseColor("#ff525863"));

                    tvText1x2.setText("卖方拒绝取消看车预约申请 ");
                    if (appointmentInfoBean != null) {
                        tvText2x2.setText("操作时间" + StringUtil.getString(appointmentInfoBean.getAccompany_oper_time()));
                    }
                    tvText3x2.setText("交易继续 请于约定时间到场看车");

                    llLayout2.addView(view2x2);
                    llLayout2.setVisibility(View.VISIBLE);
                    break;
                // The seller agreed to cancel, so the trade has ended. Only the two history cards
                // are shown, with no countdown.
                case 3://卖家同意取消预约看车
                    View viewQXxcb2 = LayoutInflater.from(this).inflate(R.layout.layout_buy_hint2, llLayout1, false);

                    TextView tvText1Qxxcb2 = viewQXxcb2.findViewById(R.id.tvText1);
                    TextView tvText2Qxxcb2 = viewQXxcb2.findViewById(R.id.tvText2);
                    TextView tvText3Qxxcb2 = viewQXxcb2.findViewById(R.id.tvText3);

                    tvText1Qxxcb2.setText("您申请取消看车预约  等待卖方同意");
                    if (appointmentInfoBean != null) {
                        tvText2Qxxcb2.setText("申请时间" + StringUtil.getString(appointmentInfoBean.getSubmit_cancel_apply_time()));
                    }

                    kcyy(tvText3Qxxcb2, "根据《交易规则》取消预约看车，需卖方同意可取消看车预约！", 0);

                    llLayout1.addView(viewQXxcb2);
                    llLayout1.setVisibility(View.VISIBLE);

                    View view2Wcb2 = LayoutInflater.from(this).inflate(R.layout.layout_buy_hint, llLayout2, false);

                    TextView tvText1Wcb2 = view2Wcb2.findViewById(R.id.tvText1);
                    TextView tvText2Wcb2 = view2Wcb2.findViewById(R.id.tvText2);
                    TextView tvText3Wcb2 = view2Wcb2.findViewById(R.id.tvText3);
                    view2Wcb2.findViewById(R.id.viewLineHint).setVisibility(View.VISIBLE);

                    tvText1Wcb2.setText("卖方同意取消看车预约 交易结束");
                    if (appointmentInfoBean != null) {
                        tvText2Wcb2.setText("申请时间" + StringUtil.getString(appointmentInfoBean.getAccompany_oper_time()));
                    }
                    tvText3Wcb2.setText(MyEntity.BzjThHint);

                    llLayout2.addView(view2Wcb2);
                    llLayout2.setVisibility(View.VISIBLE);
                    break;
                // The seller asked to cancel and waits for the buyer, counting down to
                // buyer_oper_deadline_second. The hint states that no action by then counts as
                // refusal.
                case 4://卖家申请取消预约看车 等待我同意
                    llState.setVisibility(View.VISIBLE);
                    tvState.setVisibility(View.VISIBLE);
                    tvDjs.setVisibility(View.VISIBLE);
                    ivDjs.setVisibility(View.VISIBLE);
                    tvState.setText("卖家申请取消预约看车等待您同意");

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

                    View viewQxxcbkj4 = LayoutInflater.from(this).inflate(R.layout.layout_sqqxyy, llLayout1, false);

                    TextView tvText1Qxxcbkj4 = viewQxxcbkj4.findViewById(R.id.tvText1);
                    TextView tvText2Qxxcbkj4 = viewQxxcbkj4.findViewById(R.id.tvText2);
                    TextView tvText3Qxxcbkj4 = viewQxxcbkj4.findViewById(R.id.tvText3);
                    TextView tvText4Qxxcbkj4 = viewQxxcbkj4.findViewById(R.id.tvText4);
                    TextView tvText5Qxxcbkj4 = viewQxxcbkj4.findViewById(R.id.tvText5);

                    tvText1Qxxcbkj4.setText("卖家申请取消看车预约");
                    if (appointmentInfoBean != null) {
                        tvText2Qxxcbkj4.setText("申请时间" + StringUtil.getString(appointmentInfoBean.getSubmit_cancel_apply_time()));
                    }

                    // The buyer's deadline text is read from appointmentInfoBean directly, so this
                    // case needs it set.
                    kcyy(tvText3Qxxcbkj4, "根据《交易规则》取消预约看车，需买方同意可取消看车预约！" + "若您在" + StringUtil.getString(appointmentInfoBean.getBuyer_oper_deadline_time()) + "内未操作默认为拒绝", 0);

                    // Agree calls acceptAppointApply() and refuse calls rejectAppointApply(), each
                    // only after its confirm dialog.
                    tvText4Qxxcbkj4.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            //同意
                            baseHintDialog = new BaseHintDialog(BuyCarActivity.this, "是否同意取消预约看车?", new BaseHintDialog.ClickListener() {
                                @Override
                                public void click() {
                                    acceptAppointApply();
                                }
                            });
                            baseHintDialog.show();
                        }
                    });
                    tvText5Qxxcbkj4.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            //拒绝
                            baseHintDialog = new BaseHintDialog(BuyCarActivity.this, "是否拒绝取消预约看车?", new BaseHintDialog.ClickListener() {
                                @Override
                                public void click() {
                                    rejectAppointApply();
                                }
                            });
                            baseHintDialog.show();
                        }
                    });


                    llLayout1.addView(viewQxxcbkj4);
                    llLayout1.setVisibility(View.VISIBLE);


                    break;
                // The buyer refused the seller's cancel request. The seller's request goes in
                // llLayout1 and the refusal in llLayout2, and the viewing countdown resumes.
                case 5://您拒绝了取消看车预约申请
                    llState.setVisibility(View.VISIBLE);
                    tvState.setVisibility(View.VISIBLE);
                    tvDjs.setVisibility(View.VISIBLE);
                    ivDjs.setVisibility(View.VISIBLE);
                    tvState.setText(appointmentInfoBean.getAppointment_overdue_flag() == 1 ? "等待看车" : "看车到期 上传看车凭证剩余时间");
                    if (appointmentInfoBean != null) {
                        tvDjs.startTime(appointmentInfoBean.getAppointment_overdue_flag() == 1
                                ? appointmentInfoBean.getAppointment_time_second()
                                : appointmentInfoBean.getSubmit_car_voucher_deadline_time_second(), "1");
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

                    View viewQxxcbkjj5 = LayoutInflater.from(this).inflate(R.layout.layout_buy_hint2, llLayout1, false);

                    TextView tvText1Qxxcbkjj5 = viewQxxcbkjj5.findViewById(R.id.tvText1);
                    TextView tvText2Qxxcbkjj5 = viewQxxcbkjj5.findViewById(R.id.tvText2);
                    TextView tvText3Qxxcbkjj5 = viewQxxcbkjj5.findViewById(R.id.tvText3);

                    tvText1Qxxcbkjj5.setText("卖家申请取消看车预约 ");
                    if (appointmentInfoBean != null) {
                        tvText2Qxxcbkjj5.setText("申请时间" + StringUtil.getString(appointmentInfoBean.getSubmit_cancel_apply_time()));
                    }

                    kcyy(tvText3Qxxcbkjj5, "根据《交易规则》取消预约看车，需买方同意可取消看车预约！", 0);

                    llLayout1.addView(viewQxxcbkjj5);
                    llLayout1.setVisibility(View.VISIBLE);

                    View view2Kcqk = LayoutInflater.from(this).inflate(R.layout.layout_buy_hint, llLayout2, false);

                    TextView tvText1Kcqk = view2Kcqk.findViewById(R.id.tvText1);
                    TextView tvText2Kcqk = view2Kcqk.findViewById(R.id.tvText2);
                    TextView tvText3Kcqk = view2Kcqk.findViewById(R.id.tvText3);
                    view2Kcqk.findViewById(R.id.viewLineHint).setVisibility(View.VISIBLE);

                    tvText1Kcqk.setText("您拒绝了取消看车预约申请");
                    if (appointmentInfoBean != null) {
                        tvText2Kcqk.setText("操作时间" + StringUtil.getString(appointmentInfoBean.getAccompany_oper_time()));
                    }
                    tvText3Kcqk.setText("交易继续 请于约定时间到场看车");

                    llLayout2.addView(view2Kcqk);
                    llLayout2.setVisibility(View.VISIBLE);


                    break;
                // The buyer agreed to the seller's cancel request, so the trade has ended. The
                // history cards are shown with the deposit-return hint and no countdown.
                case 6://同意取消看车预约
                    View viewQxxcbTycb = LayoutInflater.from(this).inflate(R.layout.layout_buy_hint2, llLayout1, false);

                    TextView tvText1qxxcbTycb = viewQxxcbTycb.findViewById(R.id.tvText1);
                    TextView tvText2qxxcbTycb = viewQxxcbTycb.findViewById(R.id.tvText2);
                    TextView tvText3qxxcbTycb = viewQxxcbTycb.findViewById(R.id.tvText3);

                    tvText1qxxcbTycb.setText("卖家申请取消看车预约 ");
                    if (appointmentInfoBean != null) {
                        tvText2qxxcbTycb.setText("申请时间" + StringUtil.getString(appointmentInfoBean.getSubmit_cancel_apply_time()));
                    }

                    kcyy(tvText3qxxcbTycb, "根据《交易规则》取消预约看车，需买方同意可取消看车预约！", 0);

                    llLayout1.addView(viewQxxcbTycb);
                    llLayout1.setVisibility(View.VISIBLE);

                    View view2Xycb = LayoutInflater.from(this).inflate(R.layout.layout_buy_hint, llLayout2, false);

                    TextView tvText1Kcycb = view2Xycb.findViewById(R.id.tvText1);
                    TextView tvText2Kcycb = view2Xycb.findViewById(R.id.tvText2);
                    TextView tvText3Kcycb = view2Xycb.findViewById(R.id.tvText3);
                    view2Xycb.findViewById(R.id.viewLineHint).setVisibility(View.VISIBLE);

                    tvText1Kcycb.setText("您同意了取消看车预约申请  交易结束");
                    if (appointmentInfoBean != null) {
                        tvText2Kcycb.setText("操作时间" + StringUtil.getString(appointmentInfoBean.getAccompany_oper_time()));
                    }
                    tvText3Kcycb.setText(MyEntity.BzjThHint);

                    llLayout2.addView(view2Xycb);
                    llLayout2.setVisibility(View.VISIBLE);


                    break;
                // The buyer's viewing extension waits for the seller. The countdown and state bar
                // are only shown when the derived seconds are above 0; otherwise this branch
                // leaves them alone.
                case 15://申请延期看车
                    View view15 = LayoutInflater.from(this).inflate(R.layout.layout_buy_hint2, llLayout1, false);

                    TextView tvText151 = view15.findViewById(R.id.tvText1);
                    TextView tvText152 = view15.findViewById(R.id.tvText2);
                    TextView tvText153 = view15.findViewById(R.id.tvText3);
                    tvText153.setVisibility(View.GONE);
                    // buyer_extension_appoint_days is read before the null check below, so
                    // appointmentInfoBean must be set here.
                    tvText151.setText("您申请延期" + StringUtil.getString(appointmentInfoBean.buyer_extension_appoint_days) + "天看车  等待卖家同意");
                    tvText151.setTextColor(getResources().getColor(R.color.c_FF8560));
                    if (appointmentInfoBean != null) {
                        tvText152.setText("申请时间" + StringUtil.getString(appointmentInfoBean.buyer_extension_appoint_apply_time));
                    }

                    llLayout1.addView(view15);
                    llLayout1.setVisibility(View.VISIBLE);

                    //靠看车完成时间来判断
                    if (appointmentInfoBean != null) {
                        long djsTime = appointmentInfoBean.getAppointment_overdue_flag()==1?appointmentInfoBean.getAppointment_time_second():appointmentInfoBean.getSubmit_car_voucher_deadline_time_second();
                        if (djsTime > 0) {
                            tvDjs.startTime(djsTime, "1");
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
                // The seller asked to extend the viewing. The buyer can answer only when
                // handlerExtensionAppoint is true, and the countdown rule is the same as in case
                // 15.
                case 17://卖家申请延期看车
                    View view17 = LayoutInflater.from(this).inflate(R.layout.layout_buy_hint2, llLayout1, false);

                    TextView tvText171 = view17.findViewById(R.id.tvText1);
                    TextView tvText172 = view17.findViewById(R.id.tvText2);
                    TextView tvText173 = view17.findViewById(R.id.tvText3);
                    tvText173.setVisibility(View.GONE);
                    tvText171.setText("卖方申请延期" + StringUtil.getString(appointmentInfoBean.seller_extension_appoint_days) + "天看车  等待您同意");
                    tvText171.setTextColor(getResources().getColor(R.color.c_FF8560));
                    if (appointmentInfoBean != null) {
                        tvText172.setText("申请时间" + StringUtil.getString(appointmentInfoBean.seller_extension_appoint_apply_time));
                    }

                    // When the buyer can decide, the accept/refuse panel replaces the two plain
                    // lines, which are hidden. Agree calls extensionAppoint(true) and refuse calls
                    // extensionAppoint(false).
                    if (dataBean != null && dataBean.handlerExtensionAppoint) {
                        //同意或拒绝延期申请
                        View tongyiView = view17.findViewById(R.id.tongyiView);
                        tongyiView.setVisibility(View.VISIBLE);
                        TextView tvBiti = tongyiView.findViewById(R.id.tvBiti);
                        TextView tvTime = tongyiView.findViewById(R.id.tvTime);
                        TextView tvTongyi = tongyiView.findViewById(R.id.tvTongyi);
                        TextView tvJujue = tongyiView.findViewById(R.id.tvJujue);

                        tvText171.setVisibility(View.GONE);
                        tvText172.setVisibility(View.GONE);

                        tvBiti.setTextColor(getResources().getColor(R.color.c_FF8560));

                        tvBiti.setText("卖家申请延期" + StringUtil.getString(appointmentInfoBean.seller_extension_appoint_days) + "天看车"+" 等待您同意");
                        tvTime.setText("申请时间" + StringUtil.getString(appointmentInfoBean.seller_extension_appoint_apply_time));

                        tvTongyi.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                //同意延期申请
                                baseHintDialog = new BaseHintDialog(BuyCarActivity.this, "确认同意该延期申请?", new BaseHintDialog.ClickListener() {
                                    @Override
                                    public void click() {
                                        extensionAppoint(true);
                                    }
                                });
                                baseHintDialog.show();
                            }
                        });
                        tvJujue.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                //拒绝延期申请
                                baseHintDialog = new BaseHintDialog(BuyCarActivity.this, "确认拒绝该延期申请?", new BaseHintDialog.ClickListener() {
                                    @Override
                                    public void click() {
                                        extensionAppoint(false);
                                    }
                                });
                                baseHintDialog.show();
                            }
                        });
                    }


                    llLayout1.addView(view17);
                    llLayout1.setVisibility(View.VISIBLE);


                    //靠看车完成时间来判断
                    if (appointmentInfoBean != null) {
                        long djsTime = appointmentInfoBean.getAppointment_overdue_flag()==1?appointmentInfoBean.getAppointment_time_second():appointmentInfoBean.getSubmit_car_voucher_deadline_time_second();
                        if (djsTime > 0) {
                            tvDjs.startTime(djsTime, "1");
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
                // A breach result. A non-empty node_desp from the server wins over the fixed text.
                // JyHint is appended either way, and the result is shown in tvPtsh. Cases 8 and 14
                // follow the same pattern.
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
                case 9:
                    View viewW9 = LayoutInflater.from(this).inflate(R.layout.layout_buy_hint, llLayout1, false);

                    TextView tvText19 = viewW9.findViewById(R.id.tvText1);
                    TextView tvText29 = viewW9.findViewById(R.id.tvText2);
                    TextView tvText39 = viewW9.findViewById(R.id.tvText3);
                    viewW9.findViewById(R.id.viewLineHint).setVisibility(View.GONE);

                    tvText19.setText("车辆不合适 您申请取消交易"+MyEntity.JyHint);
                    tvText39.setVisibility(View.GONE);

                    if (appointmentInfoBean != null) {
                        tvText29.setText("操作时间" + StringUtil.getString(appointmentInfoBean.getCancel_order_time()));
                    }
                    tvText39.setText(MyEntity.BzjThHint);

                    llLayout1.addView(viewW9);
                    llLayout1.setVisibility(View.VISIBLE);
                    ykc(0);
                    break;
                // Voucher review waiting (10) and failed (11) only show a line in tvPtsh and call
                // ykc(0).
                case 10://平台待审
                    tvPtsh.setText("等待平台审看车凭证");
                    tvPtsh.setVisibility(View.VISIBLE);
                    ykc(0);
                    break;
                case 11://平台审看车凭证失败
                    tvPtsh.setText("看车凭证审核不通过");
                    tvPtsh.setVisibility(View.VISIBLE);
                    ykc(0);
                    break;
                // Buyer breach card. The appeal link replaces the hidden second line.
                case 12:
                    ykc(1);
                    View viewW12 = LayoutInflater.from(this).inflate(R.layout.layout_buy_wy, llLayout1, false);

                    TextView tvText112 = viewW12.findViewById(R.id.tvText1);
                    TextView tvText212 = viewW12.findViewById(R.id.tvText2);
                    TextView tvText312 = viewW12.findViewById(R.id.tvText3);
                    if (!StringUtil.isEmpty(appointmentInfoBean.getNode_desp())) {
                        tvText112.setText(StringUtil.getString(appointmentInfoBean.getNode_desp()) + MyEntity.JyHint);
                    } else {
                        tvText112.setText("买家看车违约" + MyEntity.JyHint);
                    }
                    tvText212.setVisibility(View.GONE);
                    tvText312.setVisibility(View.GONE);

                    kcyy(tvText212, "根据《交易规则》预约看车，买卖双方需按预约时间到场未到场方违约，将罚没保证金至另一方钱包 结束交易", 0);

                    //申诉：拨打客服电话
                    tvText312.setText("违约界定有误 我要申诉");
                    tvText312.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // The service number comes from SharedPreferences key "phone_number".
                            // If it is empty, only a toast is shown. Otherwise the call starts
                            // only after the dialog's confirm, and cancelling does nothing.
                            String phone_number = SharedPreferencesUtil.getString("phone_number", "");
                            if (!StringUtil.isEmpty(phone_number)) {
                                baseHintDialog3 = new BaseHintDialog3(BuyCarActivity.this, phone_number, new BaseHintDialog3.ClickListener() {
                                    @Override
                                    public void click() {
                                        CallUtil.callPhone(BuyCarActivity.this, phone_number);
                                    }

                                    @Override
                                    public void qxclick() {

                                    }
                                });
                                baseHintDialog3.show();
                            } else {
                                ToastUtil.show(BuyCarActivity.this, "暂无客服电话");
                            }
                        }
                    });

                    llLayout1.addView(viewW12);
                    llLayout1.setVisibility(View.VISIBLE);
                    break;
                // Seller breach card. The payout hint, the third line and the divider are all
                // hidden, so only the title remains visible.
                case 13:
                    ykc(1);
                    View viewW13 = LayoutInflater.from(this).inflate(R.layout.layout_buy_wy, llLayout1, false);

                    TextView tvText113 = viewW13.findViewById(R.id.tvText1);
                    TextView tvText213 = viewW13.findViewById(R.id.tvText2);
                    TextView tvText313 = viewW13.findViewById(R.id.tvHint);
                    TextView tvText3133 = viewW13.findViewById(R.id.tvText3);

                    View viewLine = viewW13.findViewById(R.id.viewLine);
                    if (!StringUtil.isEmpty(appointmentInfoBean.getNode_desp())) {
                        tvText113.setText(StringUtil.getString(appointmentInfoBean.getNode_desp()) + MyEntity.JyHint);
                    } else {
                        tvText113.setText("卖家看车违约" + MyEntity.JyHint);
                    }

                    tvText213.setVisibility(View.GONE);
                    tvText3133.setVisibility(View.GONE);

                    kcyy(tvText213, "根据《交易规则》预约看车，买卖双方需按预约时间到场未到场方违约，将罚没保证金至另一方钱包 结束交易", 0);
                    tvText313.setText("卖家保证金预计5个工作日内转账至您钱包请查收!");
                    tvText313.setVisibility(View.GONE);
                    tvText3133.setVisibility(View.GONE);
                    viewLine.setVisibility(View.GONE);

                    llLayout1.addView(viewW13);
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
                // subStatus 19 only hides the booking info block and llFqfs. No card is added.
                case 19:
                    llYyxqKcItemInfo.setVisibility(View.GONE);
                    llFqfs.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }
        } else if (status == 3) {
            // Contract stage.
            switch (subStatus) {
                // The buyer has to initiate the purchase contract, counting down to
                // contract_initiate_deadline_second. This card goes into llLayout2, not llLayout1.
                // If signPaymentInfoBean is null, the card is added with its layout defaults and
                // no listeners.
                case 0:
                    llState.setVisibility(View.VISIBLE);
                    tvState.setVisibility(View.VISIBLE);
                    tvDjs.setVisibility(View.VISIBLE);
                    ivDjs.setVisibility(View.VISIBLE);
                    View viewChht0 = LayoutInflater.from(this).inflate(R.layout.layout_buy_bhs, llLayout1, false);

                    TextView tvText10 = viewChht0.findViewById(R.id.tvText1);
                    TextView tvText20 = viewChht0.findViewById(R.id.tvText2);
                    TextView tvText30 = viewChht0.findViewById(R.id.tvText3);

                    if (signPaymentInfoBean != null) {
                        tvDjs.startTime(signPaymentInfoBean.getContract_initiate_deadline_second(), "1");
                        tvDjs.setTimeViewListener(new TimeRunTextView.OnTimeViewListener() {
                            @Override
                            public void onTimeStart() {
                            }

                            @Override
                            public void onTimeEnd() {
                                buyOrderDetail();
                            }
                        });


                        // An empty contract_start_time means no contract was initiated yet: one
                        // button opens contactPageInfo(), the other asks to cancel the deal with
                        // platform review. Otherwise both buttons are hidden and the signing hint
                        // is shown.
                        if (StringUtil.isEmpty(signPaymentInfoBean.getContract_start_time())) {
                            tvState.setText("等待您发起购车合同");
                            tvText10.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    contactPageInfo();
                                }
                            });
                            tvText20.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    baseHintDialog = new BaseHintDialog(BuyCarActivity.this, "车辆不合适即申请取消交易需要平台审核,请确认是否提交取消交易申请?", new BaseHintDialog.ClickListener() {
                                        @Override
                                        public void click() {
                                            cancelDealApply();
                                        }
                                    });
                                    baseHintDialog.show();
                                }
                            });
                        } else {
                            tvState.setText("等待您签署购车合同");
                            tvText10.setVisibility(View.GONE);
                            tvText20.setVisibility(View.GONE);
                            tvText30.setVisibility(View.VISIBLE);
                            // The phone number in the hint comes from SharedPreferences key
                            // "mobile" and is "" when absent.
                            tvText30.setText("您已发起合同,等待签署\n(通过下发至您" + SharedPreferencesUtil.getString("mobile", "") + "手机号的合同短信进行签署)");
                        }
                    }

                    llLayout2.addView(viewChht0);
                    llLayout2.setVisibility(View.VISIBLE);
                    break;
                // Waiting for the seller to sign. The contract icon changes, and tapping llChht
                // offers to withdraw the contract (withdrawContract()) after a dialog.
                case 1://等待卖家签署合同
                    ivChht.setImageResource(R.mipmap.ico_chht);
                    llChht.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            baseHintDialog = new BaseHintDialog(BuyCarActivity.this, "是否撤回合同?", new BaseHintDialog.ClickListener() {
                                @Override
                                public void click() {
                                    withdrawContract();
                                }
                            });
                            baseHintDialog.show();
                        }
                    });


                    llState.setVisibility(View.VISIBLE);
                    tvState.setVisibility(View.VISIBLE);
                    tvDjs.setVisibility(View.VISIBLE);
                    ivDjs.setVisibility(View.VISIBLE);
                    tvState.setText("等待卖家签署合同");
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
                    // Seller and payment steps are drawn grey because neither has happened yet.
                    tvHtNum2.setBackgroundResource(R.drawable.bg_ffffff_circular_d9d9d9);
                    tvHtNum2.setTextColor(Color.parseColor("#b7b7b7"));
                    tvHtText2.setText("卖家签订");
                    tvHtText2.setTextColor(Color.parseColor("#b7b7b7"));
                    tvHtNum3.setBackgroundResource(R.drawable.bg_ffffff_circular_d9d9d9);
                    tvHtNum3.setTextColor(Color.parseColor("#b7b7b7"));
                    tvHtText3.setText("买家打款");
                    tvHtText3.setTextColor(Color.parseColor("#b7b7b7"));
                    break;

                // Seller refused (2) and seller overdue (9) share this card in llLayout7. The
                // seller step turns orange and the payment step stays grey.
                case 2://卖家拒绝签署购车合同

                case 9://卖家逾期未签署购车合同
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

                    View viewChht2 = LayoutInflater.from(this).inflate(R.layout.layout_buy_hint, llLayout1, false);

                    TextView tvText12 = viewChht2.findViewById(R.id.tvText1);
                    TextView tvText22 = viewChht2.findViewById(R.id.tvText2);
                    TextView tvText32 = viewChht2.findViewById(R.id.tvText3);

                    viewChht2.findViewById(R.id.viewLineHint).setVisibility(View.VISIBLE);

                    // 2 is the seller's refusal and shows the operation time. 9 is the seller
                    // being overdue, with no time and llState kept hidden.
                    if (subStatus == 2) {
                        tvState.setText("卖家拒绝签署您发的购车合同");
                        tvHtText2.setText("卖家拒绝签订");
                        tvText12.setText("卖家拒绝签署您发的购车合同" + MyEntity.JyHint);
                        tvText32.setVisibility(View.GONE);
                        if (appointmentInfoBean != null) {
                            tvText22.setText("操作时间" + StringUtil.getString(signPaymentInfoBean.getContract_reject_time()));
                        }
                    } else if (subStatus == 9) {
                        tvState.setText("卖家逾期未签署购车合同");
                        tvHtText2.setText("卖家逾期未签署");
                        tvText12.setText("卖家逾期未签署购车合同" + MyEntity.JyHint);
                        tvText22.setVisibility(View.GONE);
                        tvText32.setVisibility(View.GONE);

                        llState.setVisibility(View.GONE);
                    }
                    llLayout7.addView(viewChht2);
                    llLayout7.setVisibility(View.VISIBLE);
                    break;
                // Lease-contract states share one card in llLayout7. The contract icon turns grey,
                // the seller step shows as signed, and llState is hidden by default. Only 4, 6,
                // and 10 with time left show it again.
                case 4://等待您签署租赁合同
                case 5://买家拒签租赁合同
                case 7://租赁公司拒签合同
                case 6://等待租赁公司签署租赁合同
                case 10://买家逾期未签署租赁合同
                case 11://租赁公司逾期未签署租赁合同
                case 12://租赁公司逾期未签署租赁合同，结束交易
                    ivChht.setImageResource(R.mipmap.ico_chht_hui);
                    llState.setVisibility(View.VISIBLE);
                    tvState.setVisibility(View.VISIBLE);
                    tvDjs.setVisibility(View.GONE);
                    ivDjs.setVisibility(View.GONE);

                    llState.setVisibility(View.GONE);

                    tvHtNum2.setBackgroundResource(R.mipmap.ico_jy_jingdu);
                    tvHtNum2.setTextColor(Color.parseColor("#ffffff"));
                    tvHtText2.setTextColor(Color.parseColor("#369BFF"));


                    tvHtText2.setText("卖家已签署");
                    tvHtNum3.setBackgroundResource(R.drawable.bg_ffffff_circular_d9d9d9);
                    tvHtNum3.setTextColor(Color.parseColor("#b7b7b7"));
                    tvHtText3.setText("买家打款");
                    tvHtText3.setTextColor(Color.parseColor("#b7b7b7"));

                    View viewChht4 = LayoutInflater.from(this).inflate(R.layout.layout_buy_hint, llLayout1, false);

                    TextView tvText14 = viewChht4.findViewById(R.id.tvText1);
                    TextView tvText24 = viewChht4.findViewById(R.id.tvText2);
                    TextView tvText34 = viewChht4.findViewById(R.id.tvText3);

                    tvText14.setVisibility(View.VISIBLE);
                    tvText24.setVisibility(View.GONE);
                    tvText34.setVisibility(View.GONE);

                    // Inner switch on the same subStatus. It picks the title, the card text and
                    // which signing deadline drives the countdown: the buyer's (second_party) for
                    // 4 and 10, the lender's (first_party) for 6 and 11.
                    switch (subStatus) {
                        case 4:
                            tvState.setText("等待您签署租赁合同");
                            tvText14.setText("等待您签署租赁合同(租赁合同已下发至您当前账号的手机号,请注意查收)");

                            tvDjs.setVisibility(View.VISIBLE);
                            ivDjs.setVisibility(View.VISIBLE);
                            if (signPaymentInfoBean != null) {
                                tvDjs.startTime(signPaymentInfoBean.getSecond_party_deadline_second(), "1");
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

                            llState.setVisibility(View.VISIBLE);
                            break;
                        case 5:
                            //买家拒签租赁合同
                            tvState.setText("买家拒签租赁合同");
                            tvText14.setText("您拒绝签署租赁合同" + MyEntity.JyHint);
                            break;
                        case 6:
                            //等待租赁公司签署租赁合同
                            tvState.setText("等待租赁公司签署租赁合同");
                            tvText14.setText("您已签署租赁合同,等待租赁公司签署租赁合同");

                            tvDjs.setVisibility(View.VISIBLE);
                            ivDjs.setVisibility(View.VISIBLE);
                            if (signPaymentInfoBean != null) {
                                tvDjs.startTime(signPaymentInfoBean.getFirst_party_deadline_second(), "1");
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

                            llState.setVisibility(View.VISIBLE);

                            break;
                        case 7:
                            //租赁公司拒签合同
                            tvState.setText("租赁公司拒签合同");
                            tvText14.setText("租赁公司拒签合同" + MyEntity.JyHint);

                            break;
                        case 10://买家逾期未签署租赁合同
                            tvState.setText("买家逾期未签署租赁合同");
                            tvText14.setText("买家逾期未签署租赁合同" + MyEntity.JyHint);
                            View paytypeView = viewChht4.findViewById(R.id.paytypeView);
                            TextView tvJiShuJiaoYi = paytypeView.findViewById(R.id.tvJiShuJiaoYi);
                            TextView tvQuanKuanZhiFu = paytypeView.findViewById(R.id.tvQuanKuanZhiFu);
                            TextView tvResetChooice = paytypeView.findViewById(R.id.tvResetChooice);
                            tvJiShuJiaoYi.setVisibility(View.GONE);
                            tvQuanKuanZhiFu.setVisibility(View.GONE);
                            tvResetChooice.setVisibility(View.GONE);
                            // dataBean is read without a check, so it must be set in these
                            // lease-contract states. deadlineFlag reveals the reselect-service
                            // action inside paytypeView.
                            if (dataBean.deadlineFlag) {
                                paytypeView.setVisibility(View.VISIBLE);
                                tvResetChooice.setVisibility(View.VISIBLE);
                                tvResetChooice.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        //重新选择服务
                                        Bundle bundle = new Bundle();
                                        // SelectServiceActivity2 gets the vehicle and order ids,
                                        // an empty appointment time and isResetChooice=true. The
                                        // same four keys are sent from every reselect button in
                                        // this method.
                                        bundle.putString("vehicleId", vehicle_id);
                                        bundle.putString("orderId", orderId);
                                        bundle.putString("appointmentTime", "");
                                        bundle.putBoolean("isResetChooice", true);
                                        gotoActBundle(SelectServiceActivity2.class, bundle);
                                    }
                                });
                            }
                            // paymentDeadlineFlag first calls getOriginalPaymentVoucherImgUrl(),
                            // then reveals two actions, each behind a confirm dialog: ending the
                            // trade (jiShuJiaoYi) and switching to full payment (quanKuanZhiFu
                            // with "").
                            if (dataBean.paymentDeadlineFlag) {
                                getOriginalPaymentVoucherImgUrl();
                                paytypeView.setVisibility(View.VISIBLE);
                                tvJiShuJiaoYi.setVisibility(View.VISIBLE);
                                tvQuanKuanZhiFu.setVisibility(View.VISIBLE);
                                tvJiShuJiaoYi.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        //结束交易
                                        new BaseHintDialog(BuyCarActivity.this, "提示信息", "确认结束当前交易?", "取消", "确定", null, new BaseHintDialog.ClickListener() {
                                            @Override
                                            public void click() {
                                                jiShuJiaoYi();
                                            }
                                        }).show();


                                    }
                                });
                                tvQuanKuanZhiFu.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        //全款购车
                                        new BaseHintDialog(BuyCarActivity.this, "提示信息", "确认更换付款方式为全款购车?", "取消", "确定", null, new BaseHintDialog.ClickListener() {
                                            @Override
                                            public void click() {
                                                quanKuanZhiFu("");
                                            }
                                        }).show();
                                    }
                                });
                            }

                            // If the buyer still has signing time left
                            // (second_party_deadline_second above 0), the state is shown as
                            // waiting to sign, with a countdown. The overdue text set above is
                            // replaced.
                            if (signPaymentInfoBean != null && signPaymentInfoBean.getSecond_party_deadline_second() > 0) {

                                llState.setVisibility(View.VISIBLE);
                                tvState.setVisibility(View.VISIBLE);
                                tvDjs.setVisibility(View.VISIBLE);
                                ivDjs.setVisibility(View.VISIBLE);
                                tvState.setText("等待您签署租赁合同");
                                tvDjs.startTime(signPaymentInfoBean.getSecond_party_deadline_second(), "1");
                                tvDjs.setTimeViewListener(new TimeRunTextView.OnTimeViewListener() {
                                    @Override
                                    public void onTimeStart() {
                                    }

                                    @Override
                                    public void onTimeEnd() {
                                        buyOrderDetail();
                                    }
                                });

                                tvText14.setText("等待您签署租赁合同（租赁合同已下发至您当前账号的手机号，请注意查收）");
                            }

                            break;
                        // A lender that is overdue still gets a countdown on
                        // first_party_deadline_second, titled as waiting for the lender, whenever
                        // signPaymentInfoBean is set.
                        case 11:
                            //租赁公司逾期未签署租赁合同
                            tvState.setText("租赁公司逾期未签署租赁合同");
                            tvText14.setText("租赁公司逾期未签署租赁合同" + MyEntity.JyHint);
                            View paytypeView2 = viewChht4.findViewById(R.id.paytypeView);
                            TextView tvJiShuJiaoYi2 = paytypeView2.findViewById(R.id.tvJiShuJiaoYi);
                            TextView tvQuanKuanZhiFu2 = paytypeView2.findViewById(R.id.tvQuanKuanZhiFu);
                            TextView tvResetChooice2 = paytypeView2.findViewById(R.id.tvResetChooice);
                            tvJiShuJiaoYi2.setVisibility(View.GONE);
                            tvQuanKuanZhiFu2.setVisibility(View.GONE);
                            tvResetChooice2.setVisibility(View.GONE);
                            if (dataBean.deadlineFlag) {
                                paytypeView2.setVisibility(View.VISIBLE);
                                tvResetChooice2.setVisibility(View.VISIBLE);
                                tvResetChooice2.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        //重新选择服务
                                        Bundle bundle = new Bundle();
                                        bundle.putString("vehicleId", vehicle_id);
                                        bundle.putString("orderId", orderId);
                                        bundle.putString("appointmentTime", "");
                                        bundle.putBoolean("isResetChooice", true);
                                        gotoActBundle(SelectServiceActivity2.class, bundle);
                                    }
                                });
                            }

                            if (dataBean.paymentDeadlineFlag) {
                                getOriginalPaymentVoucherImgUrl();
                                paytypeView2.setVisibility(View.VISIBLE);
                                tvJiShuJiaoYi2.setVisibility(View.VISIBLE);
                                tvQuanKuanZhiFu2.setVisibility(View.VISIBLE);
                                tvJiShuJiaoYi2.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        //结束交易
                                        new BaseHintDialog(BuyCarActivity.this, "提示信息", "确认结束当前交易?", "取消", "确定", null, new BaseHintDialog.ClickListener() {
                                            @Override
                                            public void click() {
                                                jiShuJiaoYi();
                                            }
                                        }).show();


                                    }
                                });
                                tvQuanKuanZhiFu2.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        //全款购车
                                        new BaseHintDialog(BuyCarActivity.this, "提示信息", "确认更换付款方式为全款购车?", "取消", "确定", null, new BaseHintDialog.ClickListener() {
                                            @Override
                                            public void click() {
                                                quanKuanZhiFu("");
                                            }
                                        }).show();
                                    }
                                });
                            }

                            if (signPaymentInfoBean != null) {
                                // A first-party deadline of 0 is passed to the countdown as 1; any
                                // other value, including a negative one, is passed unchanged. For
                                // example, 0 becomes 1 and 3600 stays 3600.
                                tvDjs.startTime(signPaymentInfoBean.getFirst_party_deadline_second() == 0 ? 1 : signPaymentInfoBean.getFirst_party_deadline_second(), "1");
                                llState.setVisibility(View.VISIBLE);
                                tvState.setVisibility(View.VISIBLE);
                                tvDjs.setVisibility(View.VISIBLE);
                                ivDjs.setVisibility(View.VISIBLE);
                                tvState.setText("等待租赁公司签署租赁合同");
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
                            break;
                        // The trade-end request is pending review, so no countdown is started
                        // here. The same reselect, end and full-pay actions as in 10 and 11
                        // follow.
                        case 12:
                            //租赁公司逾期未签署租赁合同
                            tvState.setText("租赁公司逾期未签署租赁合同");
                            tvText14.setText("租赁店铺逾期未签署租赁合同，您申请结束交易，等待平台审核");

                            View paytypeView3 = viewChht4.findViewById(R.id.paytypeView);
                            TextView tvJiShuJiaoYi3 = paytypeView3.findViewById(R.id.tvJiShuJiaoYi);
                            TextView tvQuanKuanZhiFu3 = paytypeView3.findViewById(R.id.tvQuanKuanZhiFu);
                            TextView tvResetChooice3 = paytypeView3.findViewById(R.id.tvResetChooice);
                            tvJiShuJiaoYi3.setVisibility(View.GONE);
                            tvQuanKuanZhiFu3.setVisibility(View.GONE);
                            tvResetChooice3.setVisibility(View.GONE);
                            if (dataBean.deadlineFlag) {
                                paytypeView3.setVisibility(View.VISIBLE);
                                tvResetChooice3.setVisibility(View.VISIBLE);
                                tvResetChooice3.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        //重新选择服务
                                        Bundle bundle = new Bundle();
                                        bundle.putString("vehicleId", vehicle_id);
                                        bundle.putString("orderId", orderId);
                                        bundle.putString("appointmentTime", "");
                                        bundle.putBoolean("isResetChooice", true);
                                        gotoActBundle(SelectServiceActivity2.class, bundle);
                                    }
                                });
                            }

                            if (dataBean.paymentDeadlineFlag) {
                                getOriginalPaymentVoucherImgUrl();
                                paytypeView3.setVisibility(View.VISIBLE);
                                tvJiShuJiaoYi3.setVisibility(View.VISIBLE);
                                tvQuanKuanZhiFu3.setVisibility(View.VISIBLE);
                                tvJiShuJiaoYi3.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        //结束交易
                                        new BaseHintDialog(BuyCarActivity.this, "提示信息", "确认结束当前交易?", "取消", "确定", null, new BaseHintDialog.ClickListener() {
                                            @Override
                                            public void click() {
                                                jiShuJiaoYi();
                                            }
                                        }).show();


                                    }
                                });
                                tvQuanKuanZhiFu3.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        //全款购车
                                        new BaseHintDialog(BuyCarActivity.this, "提示信息", "确认更换付款方式为全款购车?", "取消", "确定", null, new BaseHintDialog.ClickListener() {
                                            @Override
                                            public void click() {
                                                quanKuanZhiFu("");
                                            }
                                        }).show();
                                    }
                                });
                            }

                            break;

                        default:
                            break;
                    }

                    llLayout7.addView(viewChht4);
                    llLayout7.setVisibility(View.VISIBLE);

                    break;
                // The buyer did not sign the purchase contract in time. A single hint with JyHint
                // is shown, and there is no countdown.
                case 8://买家逾期未签署购车合同
                    llState.setVisibility(View.VISIBLE);
                    tvState.setVisibility(View.VISIBLE);
                    tvDjs.setVisibility(View.GONE);
                    ivDjs.setVisibility(View.GONE);
                    tvState.setText("您逾期未签署购车合同");


                    llState.setVisibility(View.GONE);

                    View viewWqdht = LayoutInflater.from(this).inflate(R.layout.layout_buy_hint, llLayout1, false);

                    TextView tvText1wqdht = viewWqdht.findViewById(R.id.tvText1);
                    TextView tvText2wqdht = viewWqdht.findViewById(R.id.tvText2);
                    TextView tvText3wqdht = viewWqdht.findViewById(R.id.tvText3);

                    viewWqdht.findViewById(R.id.viewLineHint).setVisibility(View.GONE);

                    tvText1wqdht.setText("您逾期未签署购车合同" + MyEntity.JyHint);

                    tvText2wqdht.setVisibility(View.GONE);
                    tvText3wqdht.setVisibility(View.GONE);

                    llLayout1.addView(viewWqdht);
                    llLayout1.setVisibility(View.VISIBLE);
                    ykc(0);
                    break;
                default:
                    break;
            }
        } else if (status == 4) {
            // Deposit card for the payment stage. signPaymentInfoBean is read here without a
            // check, so it must be set whenever status is 4. An earnest_status of 0 hides both
            // deposit containers. Any other value rebuilds the card into llDj2, which the reset
            // emptied.
            if (signPaymentInfoBean.getEarnest_status() == 0) {//未支付订金
                llDj1.setVisibility(View.GONE);
                llDj2.setVisibility(View.GONE);
            } else {
                llDj1.setVisibility(View.VISIBLE);
                llDj2.setVisibility(View.VISIBLE);

                View viewDjxx = LayoutInflater.from(this).inflate(R.layout.layout_zfjyk, llDj2, false);

                TextView tvText12 = viewDjxx.findViewById(R.id.tvText1);
                TextView tvText22 = viewDjxx.findViewById(R.id.tvText2);
                TextView tvText32 = viewDjxx.findViewById(R.id.tvText3);
                viewDjxx.findViewById(R.id.viewLine).setVisibility(View.GONE);
                TextView tvText122 = viewDjxx.findViewById(R.id.tvJyHint);
                TextView tvText222 = viewDjxx.findViewById(R.id.tvDw);
                TextView tvText88 = viewDjxx.findViewById(R.id.tvText4);
                TextView tvText92 = viewDjxx.findViewById(R.id.tvText5);
                Banner ivchht2 = viewDjxx.findViewById(R.id.ivFkpz);
                //凭证上传时间
                TextView tvText102 = viewDjxx.findViewById(R.id.tvFkpzTime);
                //审核不通过item
                LinearLayout llShBtg = viewDjxx.findViewById(R.id.llShBtg);

                tvText122.setText("定金金额");
                tvText32.setText(StringUtil.getString(signPaymentInfoBean.getEarnest_money()) + "元");
                tvText222.setVisibility(View.GONE);
                tvText88.setVisibility(View.GONE);

                tvText22.setText("账户名称:" + StringUtil.getString(signPaymentInfoBean.getAccount_name()) + "\n账号:" + StringUtil.getString(signPaymentInfoBean.getAccount_number()) + "\n开户行:" + StringUtil.getString(signPaymentInfoBean.getAccount_bank()));

                // earnest_status 1 offers the deposit voucher upload. Statuses 2, 3 and 4 show the
                // uploaded voucher with its review result. Any other value leaves the card with
                // only the amount and account lines.
                switch (signPaymentInfoBean.getEarnest_status()) {
                    case 1://待上传支付凭证

                        tvText12.setText("请支付定金款项至平台托管账户");
                        tvText92.setText("上传定金付款凭证");
                        tvText92.setVisibility(View.VISIBLE);
                        tvText92.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (signPaymentInfoBean != null) {
                                    // upPz(0) is used for the deposit voucher and upPz(1) for the
                                    // payment voucher throughout this method. The argument picks
                                    // which voucher is uploaded.
                                    upPz(0);
                                }
                            }
                        });
                        break;
                    case 2://已支付,待平台审核
                    case 3://审核不通过
                    case 4://审核通过
                        ivchht2.setVisibility(View.VISIBLE);
                        tvText102.setVisibility(View.VISIBLE);
                        setImgList(ivchht2, signPaymentInfoBean.getEarnest_voucher_img_url());

                        //审核情况
                        View shbtgView = LayoutInflater.from(this).inflate(R.layout.layout_shbtg, llShBtg, false);
                        // In the deposit card, tvText1shbtg is R.id.tvText1 and shows the review
                        // result, and tvText2shbtg is R.id.tvText2 and becomes the re-upload
                        // button. The payment card further down swaps these names.
                        TextView tvText1shbtg = shbtgView.findViewById(R.id.tvText1);
                        TextView tvText2shbtg = shbtgView.findViewById(R.id.tvText2);
                        shbtgView.findViewById(R.id.viewLineHint).setVisibility(View.GONE);
                        //重新上传凭证
                        tvText2shbtg.setVisibility(View.GONE);


                        if (signPaymentInfoBean.getEarnest_status() == 2) {
                            tvText1shbtg.setText("等待平台审核");
                            tvText12.setText("您已支付定金款项至交易平台托管账户");
                            tvText102.setText("凭证上传时间: " + StringUtil.getString(signPaymentInfoBean.getEarnest_time()));
                        } else if (signPaymentInfoBean.getEarnest_status() == 3) {
                            tvText102.setText("凭证审核被拒时间: " + StringUtil.getString(signPaymentInfoBean.getEarnest_approve_time()));
                            tvText12.setText("请支付定金款项至平台托管账户");
                            tvText1shbtg.setText("审核不通过");
                            //重新上传凭证
                            tvText2shbtg.setText("上传定金付款凭证");
                            tvText2shbtg.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    //上传定金凭证
                                    upPz(0);
                                }
                            });
                            tvText2shbtg.setVisibility(View.VISIBLE);
                        } else {
                            tvText102.setText("凭证审核通过时间: " + StringUtil.getString(signPaymentInfoBean.getEarnest_approve_time()));
                            tvText12.setText("您已支付定金款项至交易平台托管账户");
                            tvText1shbtg.setText("审核通过");
                        }


                        llShBtg.addView(shbtgView);
                        break;
                    default:
                        break;
                }

                llDj2.addView(viewDjxx);
            }


            // Payment states where the buyer still acts or a voucher is under review: 1, 2, 3, 5,
            // 8 and 9.
            switch (subStatus) {
                case 1:
                case 8:
                case 9:
                case 5:
                case 2:
                case 3: {
                    llState.setVisibility(View.GONE);
                    // The countdown only appears for subStatus 1, 2, 3 and 5. For 8 and 9, llState
                    // stays hidden here; for 9 it may be shown again further down when time
                    // remains.
                    if (subStatus == 1 || subStatus == 2 || subStatus == 3 || subStatus == 5) {
                        llState.setVisibility(View.VISIBLE);
                        tvState.setVisibility(View.VISIBLE);
                        tvDjs.setVisibility(View.VISIBLE);
                        ivDjs.setVisibility(View.VISIBLE);
                        // An earnest_status of 2 (deposit under review) sets the title even when
                        // subStatus is a payment step. Only otherwise does the title ask the buyer
                        // to pay.
                        if (signPaymentInfoBean.getEarnest_status() == 2) {
                            tvState.setText("等待平台审核定金凭证");
                        } else {
                            tvState.setText("等待您付款");
                        }
                        if (signPaymentInfoBean != null) {
                            tvDjs.startTime(signPaymentInfoBean.getDif_second());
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

                    tvHtNum2.setBackgroundResource(R.mipmap.ico_jy_jingdu);
                    tvHtNum2.setTextColor(Color.parseColor("#ffffff"));
                    tvHtText2.setTextColor(Color.parseColor("#369BFF"));

                    tvHtText2.setText("卖家签订");
                    tvHtText2.setText("卖家已签署");
                    tvHtNum3.setBackgroundResource(R.drawable.bg_ffffff_circular_d9d9d9);
                    tvHtNum3.setTextColor(Color.parseColor("#b7b7b7"));
                    tvHtText3.setText("买家打款");
                    tvHtText3.setTextColor(Color.parseColor("#b7b7b7"));

                    // The signing time is read from signPaymentInfoBean without a check, as
                    // everywhere in this stage.
                    tvHtqdTime.setText("签订时间: "+StringUtil.getString(signPaymentInfoBean.getContract_signing_time()));
                    tvHtqdTime.setVisibility(View.VISIBLE);

                    View viewZfjyk = LayoutInflater.from(this).inflate(R.layout.layout_zfjyk, llLayout7, false);

                    TextView tvText1zfjyk = viewZfjyk.findViewById(R.id.tvText1);
                    TextView tvText2zfjyk = viewZfjyk.findViewById(R.id.tvText2);
                    TextView tvText3zfjyk = viewZfjyk.findViewById(R.id.tvText3);
                    TextView tvText4zfjyk = viewZfjyk.findViewById(R.id.tvText4);
                    TextView tvText5zfjyk = viewZfjyk.findViewById(R.id.tvText5);

                    Banner ivchht = viewZfjyk.findViewById(R.id.ivFkpz);
                    //凭证上传时间
                    TextView tvText10 = viewZfjyk.findViewById(R.id.tvFkpzTime);
                    //逾期支付
                    LinearLayout llYf = viewZfjyk.findViewById(R.id.llYf);
                    TextView tvYf = viewZfjyk.findViewById(R.id.tvYf);
                    TextView tvYf2 = viewZfjyk.findViewById(R.id.tvYf2);

                    //审核不通过item
                    LinearLayout llShBtg = viewZfjyk.findViewById(R.id.llShBtg);
                    TextView tvYfHint = viewZfjyk.findViewById(R.id.tvYfHint);
                    View shbtgView = LayoutInflater.from(this).inflate(R.layout.layout_shbtg, llShBtg, false);
                    // These locals are crossed relative to their ids. tvText1shbtg is the
                    // R.id.tvText2 view and serves as the "上传付款凭证" button. tvText2shbtg is the
                    // R.id.tvText1 view and carries the review result. The deposit card above
                    // binds the same layout the other way round, so go by the id, not the name,
                    // when editing either block.
                    TextView tvText1shbtg = shbtgView.findViewById(R.id.tvText2);
                    TextView tvText2shbtg = shbtgView.findViewById(R.id.tvText1);
                    shbtgView.findViewById(R.id.viewLineHint).setVisibility(View.GONE);
                    //重新上传凭证
                    tvText1shbtg.setVisibility(View.GONE);
                    tvText2shbtg.setVisibility(View.GONE);


                    // Payable-amount rule, repeated in every payment card. The row is shown for
                    // every pay_type other than exactly "全款购车", including null. For "全款购车" it only
                    // appears when dataBean.rentBreak is 1, and then its label is changed to
                    // "应付金额".
                    if (signPaymentInfoBean != null) {

                        tvText2zfjyk.setText("账户名称:" + StringUtil.getString(signPaymentInfoBean.getAccount_name()) + "\n账号:" + StringUtil.getString(signPaymentInfoBean.getAccount_number()) + "\n开户行:" + StringUtil.getString(signPaymentInfoBean.getAccount_bank()));
                        // The amount is turned into a String with "" + before formatting, so
                        // yuanToWan always receives text.
                        tvText3zfjyk.setText(PlayerUtils.yuanToWan("" + signPaymentInfoBean.getTransaction_amount()));
                        tvText4zfjyk.setText(StringUtil.getString(signPaymentInfoBean.getTransaction_amount_cap()));

                        //逾期支付
                        if (!"全款购车".equals(pay_type)) {
                            //如果不是全款购车，则显示逾期支付(应付金额)
                            llYf.setVisibility(View.VISIBLE);
                            tvYf.setText(PlayerUtils.yuanToWan("" + signPaymentInfoBean.getPayable_amount()));
                            tvYf2.setText(StringUtil.getString(signPaymentInfoBean.getPayable_amount_cap()));
                        } else {
                            if (dataBean != null && dataBean.rentBreak == 1) {
                                llYf.setVisibility(View.VISIBLE);
                                if (tvYfHint != null) {
                                    tvYfHint.setText("应付金额");
                                }
                                tvYf.setText(PlayerUtils.yuanToWan("" + signPaymentInfoBean.getPayable_amount()));
                                tvYf2.setText(StringUtil.getString(signPaymentInfoBean.getPayable_amount_cap()));
                            }
                        }

                        // subStatus 2, 3 and 5 mean a payment voucher has been uploaded, so the
                        // card shows it with its upload time. subStatus 1, 8 and 9 mean payment is
                        // still due, so the card offers upload and extension actions instead.
                        if (subStatus != 8 && subStatus != 9 && subStatus != 1) {
                            tvText1zfjyk.setText("已支付交易款项 付款截止时间: " + signPaymentInfoBean.getPayment_deadline());

                            tvText10.setVisibility(View.VISIBLE);
                            ivchht.setVisibility(View.VISIBLE);
                            setImgList(ivchht, signPaymentInfoBean.getPayment_voucher_img_url());
                            tvText10.setText("凭证上传时间: " + StringUtil.getString(signPaymentInfoBean.getSubmit_payment_voucher_time()));

                            if (subStatus == 2) {
                                tvHtShState.setText("等待平台销售初审");
                                tvHtShState.setVisibility(View.VISIBLE);

                            } else if (subStatus == 3) {
                                tvHtShState.setText("等待平台审核付款凭证");
                                tvHtShState.setVisibility(View.VISIBLE);
                                tvHtShState.setTextSize(14);
                                tvHtShState.setTextColor(getResources().getColor(R.color.c_FF8560));
                            } else if (subStatus == 5) {
                                // subStatus 5 is a rejected payment voucher. The heading goes back
                                // to "请支付", the status label is blanked, and the review row with a
                                // re-upload button (upPz(1)) is added under the voucher.
                                tvText1zfjyk.setText("请支付交易款项至平台托管账户 付款截止时间: " + signPaymentInfoBean.getPayment_deadline());
                                tvHtShState.setText("");

                                tvText2shbtg.setVisibility(View.VISIBLE);
                                tvText2shbtg.setText("付款凭证审核不通过");
                                tvText10.setText("凭证审核被拒时间: " + StringUtil.getString(signPaymentInfoBean.payment_approve_time));

                                tvText1shbtg.setText("上传付款凭证");
                                tvText1shbtg.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        upPz(1);
                                    }
                                });
                                tvText1shbtg.setVisibility(View.VISIBLE);
                                llShBtg.addView(shbtgView);

                                tvHtShState.setVisibility(View.VISIBLE);
                            }
                        } else {
                            // Unpaid states. A hint card is inflated once and then filled for 8
                            // (extension requested), 9 (extension refused) or 1 (plain waiting,
                            // possibly after an approved extension).
                            tvText1zfjyk.setText("请支付交易款项至平台托管账户 付款截止时间: " + signPaymentInfoBean.getPayment_deadline());
                            LinearLayout llLayout1 = viewZfjyk.findViewById(R.id.llLayout);

                            View view2 = LayoutInflater.from(this).inflate(R.layout.layout_buy_hint, llLayout1, false);

                            TextView tvText1 = view2.findViewById(R.id.tvText1);
                            TextView tvText2 = view2.findViewById(R.id.tvText2);
                            TextView tvText3 = view2.findViewById(R.id.tvText3);
                            View viewLineHint = view2.findViewById(R.id.viewLineHint);
                            tvText3.setVisibility(View.GONE);
                            viewLineHint.setVisibility(View.GONE);


                            if (subStatus == 8) {
                                tvText1.setText("您申请延期" + signPaymentInfoBean.getExtension_pay_days() + "天付款 等待卖家同意");
                                tvText2.setText("申请时间" + StringUtil.getString(signPaymentInfoBean.getExtension_pay_apply_time()));

                                llLayout1.addView(view2);
                                llLayout1.setVisibility(View.VISIBLE);

                            } else if (subStatus == 9) {
                                signPaymentInfoBean.getBuyer_break_status();
                                // When the seller refused the extension, the upload link sits
                                // inside the hint card. The countdown is only shown while
                                // dif_second is above 0.
                                TextView tvScfkpz = view2.findViewById(R.id.tvScfkpz);
                                tvScfkpz.setVisibility(View.VISIBLE);
                                tvScfkpz.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        upPz(1);
                                    }
                                });
                                tvText1.setText("您申请延期" + (signPaymentInfoBean.getExtension_pay_days()) + "天付款 卖家拒绝请在时限内支付车款");
                                tvText2.setText("操作时间" + StringUtil.getString(signPaymentInfoBean.getExtension_pay_approve_time()));
                                llLayout1.addView(view2);
                                llLayout1.setVisibility(View.VISIBLE);


                                if (signPaymentInfoBean != null && signPaymentInfoBean.getDif_second() > 0) {
                                    llState.setVisibility(View.VISIBLE);
                                    tvState.setVisibility(View.VISIBLE);
                                    tvDjs.setVisibility(View.VISIBLE);
                                    ivDjs.setVisibility(View.VISIBLE);
                                    if (signPaymentInfoBean != null) {
                                        tvDjs.startTime(signPaymentInfoBean.getDif_second(), "1");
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
                                    tvState.setText("等待您付款");
                                }

                            } else {
                                // Plain waiting-to-pay. The card's own upload button is shown
                                // first and may be replaced just below.
                                tvText5zfjyk.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        upPz(1);
                                    }
                                });
                                tvText5zfjyk.setVisibility(View.VISIBLE);
                                //等待我支付
                                if (!StringUtil.isEmpty(signPaymentInfoBean.getExtension_pay_approve_time())) {
                                    //申请延期付款同意
                                    if (signPaymentInfoBean.getEarnest_status() == 2) {
                                        tvState.setText("等待平台审核定金凭证");
                                    } else {
                                        tvState.setText("延期付款,等待您付款");
                                    }
                                    // Once an extension was approved (approve time not empty), the
                                    // approval card goes into llyqfk. The upload action moves into
                                    // the review row and the card's own upload button is hidden
                                    // again.
                                    LinearLayout llyqfk = viewZfjyk.findViewById(R.id.llyqfk);
                                    tvText1.setText("您申请延期" + (signPaymentInfoBean.getExtension_pay_days()) + "天付款 卖家同意");
                                    tvText2.setText("同意时间" + StringUtil.getString(signPaymentInfoBean.getExtension_pay_approve_time()));
                                    llyqfk.addView(view2);
                                    llyqfk.setVisibility(View.VISIBLE);

                                    tvText1shbtg.setText("上传付款凭证");
                                    tvText1shbtg.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            upPz(1);
                                        }
                                    });
                                    tvText1shbtg.setVisibility(View.VISIBLE);

                                    llShBtg.addView(shbtgView);
                                    tvText5zfjyk.setVisibility(View.GONE);
                                }

                                //申请延期付款
                                if (dataBean != null && dataBean.applyExtensionPay) {
                                    // Only when the server allows a payment extension. The picker
                                    // is opened with type "2" and the "付款" wording.
                                    TextView tvYqFkOnclick = viewZfjyk.findViewById(R.id.tvYqFkOnclick);
                                    tvYqFkOnclick.setVisibility(View.VISIBLE);
                                    tvYqFkOnclick.setText("申请延期付款");
                                    tvYqFkOnclick.setBackgroundResource(R.drawable.shape_bg_ffffff_4);
                                    tvYqFkOnclick.setTextColor(getResources().getColor(R.color.c_3490ff));
                                    tvYqFkOnclick.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            initTimePickerView(v, "2", "申请延期", "付款");
                                        }
                                    });
                                }
                            }
                        }

                    }
                    llLayout7.addView(viewZfjyk);
                    llLayout7.setVisibility(View.VISIBLE);
                    break;
                }
                // Buyer overdue on payment. The payment step turns orange, and the card shows the
                // amounts with the breach hint.
                case 4: {//买家逾期未付款
                    // The countdown shows only when an intervention record exists and either its
                    // intervene_flag is not 2 or its deal_result_category is 3. Without
                    // interveneInfoBean the state bar stays as the reset left it. Status 4
                    // subStatus 10 and status 5 subStatus 3 use the same test.
                    if (interveneInfoBean != null && (interveneInfoBean.getIntervene_flag() != 2 || interveneInfoBean.getDeal_result_category() == 3)) {
                        llState.setVisibility(View.VISIBLE);
                        tvState.setVisibility(View.VISIBLE);
                        tvDjs.setVisibility(View.VISIBLE);
                        ivDjs.setVisibility(View.VISIBLE);
                        if (signPaymentInfoBean != null) {
                            tvDjs.startTime(signPaymentInfoBean.getDif_second(), "1");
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

                    tvHtqdTime.setText("签订时间: "+StringUtil.getString(signPaymentInfoBean.getContract_signing_time()));
                    tvHtqdTime.setVisibility(View.VISIBLE);


                    //显示交易款项凭证
                    View zfjyk = LayoutInflater.from(this).inflate(R.layout.layout_zfjyk, llLayout7, false);

                    TextView tvText1 = zfjyk.findViewById(R.id.tvText1);
                    TextView tvText2 = zfjyk.findViewById(R.id.tvText2);
                    TextView tvText3 = zfjyk.findViewById(R.id.tvText3);
                    TextView tvText4 = zfjyk.findViewById(R.id.tvText4);

                    LinearLayout llLayout1 = zfjyk.findViewById(R.id.llLayout);
                    //逾期支付
                    LinearLayout llYf = zfjyk.findViewById(R.id.llYf);
                    TextView tvYf = zfjyk.findViewById(R.id.tvYf);
                    TextView tvYf2 = zfjyk.findViewById(R.id.tvYf2);
                    TextView tvYfHint = zfjyk.findViewById(R.id.tvYfHint);


                    if (signPaymentInfoBean != null) {


                        //逾期支付
                        if (!"全款购车".equals(pay_type)) {
                            //如果不是全款购车，则显示逾期支付(应付金额)
                            llYf.setVisibility(View.VISIBLE);
                            tvYf.setText(PlayerUtils.yuanToWan("" + signPaymentInfoBean.getPayable_amount()));
                            tvYf2.setText(StringUtil.getString(signPaymentInfoBean.getPayable_amount_cap()));
                        } else {
                            if (dataBean != null && dataBean.rentBreak == 1) {
                                llYf.setVisibility(View.VISIBLE);
                                if (tvYfHint != null) {
                                    tvYfHint.setText("应付金额");
                                }
                                tvYf.setText(PlayerUtils.yuanToWan("" + signPaymentInfoBean.getPayable_amount()));
                                tvYf2.setText(StringUtil.getString(signPaymentInfoBean.getPayable_amount_cap()));
                            }
                        }


                        tvText1.setText("请支付交易款项至平台托管账户 付款截止时间: " + signPaymentInfoBean.getPayment_deadline());
                        tvText2.setText("账户名称:" + StringUtil.getString(signPaymentInfoBean.getAccount_name()) +
                                "\n账号:" + StringUtil.getString(signPaymentInfoBean.getAccount_number()) +
                                "\n开户行:" + StringUtil.getString(signPaymentInfoBean.getAccount_bank())

                        );
                        tvText3.setText(PlayerUtils.yuanToWan("" + signPaymentInfoBean.getTransaction_amount()));
                        tvText4.setText(StringUtil.getString(signPaymentInfoBean.getTransaction_amount_cap()));


                        View zsd = LayoutInflater.from(this).inflate(R.layout.layout_buy_hint, llLayout1, false);

                        TextView tvText12 = zsd.findViewById(R.id.tvText1);
                        TextView tvText22 = zsd.findViewById(R.id.tvText2);
                        TextView tvText32 = zsd.findViewById(R.id.tvText3);
                        zsd.findViewById(R.id.viewLineHint).setVisibility(View.GONE);

                        tvText12.setText("您未在时限内支付车款，" + MyEntity.JyHint);
                        tvText22.setVisibility(View.GONE);
                        tvText32.setVisibility(View.GONE);
                        kcyy(tvText32, "根据《交易规则》预约看车，买家未在时限内支付车款违约将罚没保证金至另一方钱包 结束交易！", 0);

                        llLayout1.addView(zsd);
                        llLayout1.setVisibility(View.VISIBLE);
                    }


                    llLayout7.addView(zfjyk);
                    llLayout7.setVisibility(View.VISIBLE);


                    break;
                }
                // Paid, waiting on the rental company: 6, 7, 10, 11, 13 and 14.
                case 6://等待租赁公司放款
                case 7:
                case 10:
                case 11:
                case 13:
                case 14: {
                    llState.setVisibility(View.GONE);
                    // The countdown goes to the rental shop's dif_second. For 6, 7 and 13 it
                    // always shows. For 10 it only shows under the intervention test. 11 and 14
                    // never show it.
                    if (subStatus == 13 || subStatus == 6 || subStatus == 7 || subStatus == 10) {
                        if (subStatus == 10) {
                            if (interveneInfoBean != null && (interveneInfoBean.getIntervene_flag() != 2 || interveneInfoBean.getDeal_result_category() == 3)) {
                                llState.setVisibility(View.VISIBLE);
                                tvState.setVisibility(View.VISIBLE);
                                tvDjs.setVisibility(View.VISIBLE);
                                ivDjs.setVisibility(View.VISIBLE);
                                if (rentShopInfoBean != null) {
                                    // The lending countdown uses the same substitution: a
                                    // dif_second of 0 is passed as 1 and every other value as it
                                    // is.
                                    tvDjs.startTime(rentShopInfoBean.getDif_second() == 0 ? 1 : rentShopInfoBean.getDif_second(), "1");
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
                                tvState.setText("等待租赁公司放款");
                            }
                        } else {
                            llState.setVisibility(View.VISIBLE);
                            tvState.setVisibility(View.VISIBLE);
                            tvDjs.setVisibility(View.VISIBLE);
                            ivDjs.setVisibility(View.VISIBLE);
                            tvState.setText("等待租赁公司放款");
                            if (rentShopInfoBean != null) {
                                tvDjs.startTime(rentShopInfoBean.getDif_second());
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
                    }

                    tvHtNum2.setBackgroundResource(R.mipmap.ico_jy_jingdu);
                    tvHtNum2.setTextColor(Color.parseColor("#ffffff"));
                    tvHtText2.setTextColor(Color.parseColor("#369BFF"));

                    tvHtText2.setText("卖家签订");
                    tvHtText2.setText("卖家已签署");
                    // Only subStatus 14 paints the payment step orange. The other sub-states in
                    // this group show it as done in blue.
                    if (subStatus == 14) {
                        tvHtNum3.setBackgroundResource(R.drawable.bg_ff6536_circular_);
                        tvHtNum3.setTextColor(Color.parseColor("#FFFFFF"));
                        tvHtText3.setTextColor(Color.parseColor("#FF6536"));
                        tvHtText3.setText("买家打款");
                    } else {
                        tvHtNum3.setBackgroundResource(R.mipmap.ico_jy_jingdu);
                        tvHtNum3.setTextColor(Color.parseColor("#ffffff"));
                        tvHtText3.setTextColor(Color.parseColor("#369BFF"));
                        tvHtText3.setText("买家打款");
                    }

                    tvHtqdTime.setText("签订时间: "+StringUtil.getString(signPaymentInfoBean.getContract_signing_time()));
                    tvHtqdTime.setVisibility(View.VISIBLE);


                    //显示交易款项凭证
                    View zfjyk2 = LayoutInflater.from(this).inflate(R.layout.layout_zfjyk, llLayout7, false);

                    TextView tvText1_2 = zfjyk2.findViewById(R.id.tvText1);
                    TextView tvText2_2 = zfjyk2.findViewById(R.id.tvText2);
                    TextView tvText3_2 = zfjyk2.findViewById(R.id.tvText3);
                    TextView tvText4_2 = zfjyk2.findViewById(R.id.tvText4);
                    //凭证
                    Banner ivchht = zfjyk2.findViewById(R.id.ivFkpz);
                    TextView tvText10 = zfjyk2.findViewById(R.id.tvFkpzTime);

                    LinearLayout llLayout1 = zfjyk2.findViewById(R.id.llLayout);
                    //逾期支付
                    LinearLayout llYf = zfjyk2.findViewById(R.id.llYf);
                    TextView tvYf = zfjyk2.findViewById(R.id.tvYf);
                    TextView tvYf2 = zfjyk2.findViewById(R.id.tvYf2);
                    TextView tvYfHint = zfjyk2.findViewById(R.id.tvYfHint);


                    if (signPaymentInfoBean != null) {


                        //逾期支付
                        if (!"全款购车".equals(pay_type)) {
                            //如果不是全款购车，则显示逾期支付(应付金额)
                            llYf.setVisibility(View.VISIBLE);
                            tvYf.setText(PlayerUtils.yuanToWan("" + signPaymentInfoBean.getPayable_amount()));
                            tvYf2.setText(StringUtil.getString(signPaymentInfoBean.getPayable_amount_cap()));
                        } else {
                            if (dataBean != null && dataBean.rentBreak == 1) {
                                llYf.setVisibility(View.VISIBLE);
                                if (tvYfHint != null) {
                                    tvYfHint.setText("应付金额");
                                }
                                tvYf.setText(PlayerUtils.yuanToWan("" + signPaymentInfoBean.getPayable_amount()));
                                tvYf2.setText(StringUtil.getString(signPaymentInfoBean.getPayable_amount_cap()));
                            }
                        }


                        tvText2_2.setText("账户名称:" + StringUtil.getString(signPaymentInfoBean.getAccount_name()) +
                                "\n账号:" + StringUtil.getString(signPaymentInfoBean.getAccount_number()) +
                                "\n开户行:" + StringUtil.getString(signPaymentInfoBean.getAccount_bank())

                        );
                        tvText3_2.setText(PlayerUtils.yuanToWan("" + signPaymentInfoBean.getTransaction_amount()));
                        tvText4_2.setText(StringUtil.getString(signPaymentInfoBean.getTransaction_amount_cap()));
                        tvText1_2.setText("已支付交易款项 付款截止时间: " + signPaymentInfoBean.getPayment_deadline());
                        //出户租赁，才需要改变
                        if ("出户租赁".equals(pay_type)) {
                            // Only for "出户租赁", and only when a lending deadline exists, a second
                            // line with the rental shop's lending deadline is added.
                            if (rentShopInfoBean != null && !StringUtil.isEmpty(rentShopInfoBean.getLending_deadline_time())) {
                                tvText1_2.setText("已支付交易款项 付款截止时间: " + signPaymentInfoBean.getPayment_deadline() + "\n" + " 租赁店铺放款截止时间: " + rentShopInfoBean.getLending_deadline_time());
                            }
                        }
                        tvText10.setVisibility(View.VISIBLE);
                        ivchht.setVisibility(View.VISIBLE);
                        setImgList(ivchht, signPaymentInfoBean.getPayment_voucher_img_url());
                        tvText10.setText("凭证上传时间: " + StringUtil.getString(signPaymentInfoBean.getSubmit_payment_voucher_time()));


                        tvHtShState.setVisibility(View.GONE);

                        View zsd = LayoutInflater.from(this).inflate(R.layout.layout_buy_hint, llLayout1, false);

                        TextView tvText12 = zsd.findViewById(R.id.tvText1);
                        TextView tvText22 = zsd.findViewById(R.id.tvText2);
                        TextView tvText32 = zsd.findViewById(R.id.tvText3);
                        zsd.findViewById(R.id.viewLineHint).setVisibility(View.VISIBLE);

                        tvText12.setText("您已付款");
                        tvText22.setVisibility(View.GONE);
                        // The bottom hint depends on the sub-state. 6 and 7 wait for the lender
                        // and show the approval time. 11 and 13 show the lender-paid text. 10 and
                        // 14 are the overdue cases with the end, full-pay and reselect actions.
                        if (subStatus != 10 && subStatus != 14) {
                            if (subStatus == 7) {
                                tvText32.setText("等待租赁店铺放款");
                                tvText10.setText("凭证审核通过时间: " + StringUtil.getString(signPaymentInfoBean.payment_approve_time));
                            } else if (subStatus == 6) {
                                tvText32.setText("等待租赁公司放款");
                                tvText10.setText("凭证审核通过时间: " + StringUtil.getString(signPaymentInfoBean.payment_approve_time));

                                // Lending extension requested by the rental company. Agree and
                                // refuse both pass dataBean.getRentShopInfo().getRent_id(), read
                                // when the dialog is confirmed, not the rent_id field.
                                if (dataBean != null && dataBean.handlerExtensionLending) {
                                    View tongyiView = zsd.findViewById(R.id.tongyiView);
                                    tongyiView.setVisibility(View.VISIBLE);
                                    TextView tvBiti = tongyiView.findViewById(R.id.tvBiti);
                                    TextView tvTime = tongyiView.findViewById(R.id.tvTime);
                                    TextView tvTongyi = tongyiView.findViewById(R.id.tvTongyi);
                                    TextView tvJujue = tongyiView.findViewById(R.id.tvJujue);

                                    tvBiti.setText("租赁公司申请延期" + StringUtil.getString(signPaymentInfoBean.extension_lending_days) + "天放款 等待您同意");
                                    tvTime.setText("申请时间" + StringUtil.getString(signPaymentInfoBean.extension_lending_apply_time));

                                    tvTongyi.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            //同意延期申请
                                            baseHintDialog = new BaseHintDialog(BuyCarActivity.this, "确认同意该延期申请?", new BaseHintDialog.ClickListener() {
                                                @Override
                                                public void click() {
                                                    extensionLending(true, dataBean.getRentShopInfo().getRent_id());
                                                }
                                            });
                                            baseHintDialog.show();
                                        }
                                    });
                                    tvJujue.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            //拒绝延期申请
                                            baseHintDialog = new BaseHintDialog(BuyCarActivity.this, "确认拒绝该延期申请?", new BaseHintDialog.ClickListener() {
                                                @Override
                                                public void click() {
                                                    extensionLending(false, dataBean.getRentShopInfo().getRent_id());
                                                }
                                            });
                                            baseHintDialog.show();
                                        }
                                    });
                                }

                            } else {
                                tvText32.setText("租赁公司已放款,等待平台审核放款凭证");
                            }
                        } else {
                            // The overdue text is written first. subStatus 14 then overwrites it
                            // with the "you asked to end the trade" text and switches the voucher
                            // time to the approval time.
                            tvText32.setText("租赁公司逾期未放款" + MyEntity.JyHint);
                            if (subStatus == 14) {
                                if (tvYfHint != null) {
                                    tvYfHint.setText("应付金额");
                                }
                                tvText32.setText("租赁店铺逾期未放款，您申请结束交易，等待平台审核");
                                tvText10.setText("凭证审核通过时间: " + StringUtil.getString(signPaymentInfoBean.payment_approve_time));
                            }
                            if (tvYfHint != null) {
                                tvYfHint.setText("应付金额");
                            }
                            //下面操作
                            View paytypeView = zsd.findViewById(R.id.paytypeView);
                            TextView tvJiShuJiaoYi = paytypeView.findViewById(R.id.tvJiShuJiaoYi);
                            TextView tvQuanKuanZhiFu = paytypeView.findViewById(R.id.tvQuanKuanZhiFu);
                            TextView tvResetChooice = paytypeView.findViewById(R.id.tvResetChooice);
                            tvJiShuJiaoYi.setVisibility(View.GONE);
                            tvQuanKuanZhiFu.setVisibility(View.GONE);
                            tvResetChooice.setVisibility(View.GONE);
                            // dataBean must be set here. deadlineFlag offers reselecting the
                            // service, and paymentDeadlineFlag fetches the original payment
                            // voucher and offers ending the trade or switching to full payment.
                            if (dataBean.deadlineFlag) {
                                paytypeView.setVisibility(View.VISIBLE);
                                tvResetChooice.setVisibility(View.VISIBLE);
                                tvResetChooice.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        //重新选择服务
                                        Bundle bundle = new Bundle();
                                        bundle.putString("vehicleId", vehicle_id);
                                        bundle.putString("orderId", orderId);
                                        bundle.putString("appointmentTime", "");
                                        bundle.putBoolean("isResetChooice", true);
                                        gotoActBundle(SelectServiceActivity2.class, bundle);
                                    }
                                });
                            }
                            if (dataBean.paymentDeadlineFlag) {
                                getOriginalPaymentVoucherImgUrl();
                                paytypeView.setVisibility(View.VISIBLE);
                                tvJiShuJiaoYi.setVisibility(View.VISIBLE);
                                tvQuanKuanZhiFu.setVisibility(View.VISIBLE);
                                tvJiShuJiaoYi.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        //结束交易
                                        new BaseHintDialog(BuyCarActivity.this, "提示信息", "确认结束当前交易?", "取消", "确定", null, new BaseHintDialog.ClickListener() {
                                            @Override
                                            public void click() {
                                                jiShuJiaoYi();
                                            }
                                        }).show();

                                    }
                                });
                                tvQuanKuanZhiFu.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        //全款购车
                                        new BaseHintDialog(BuyCarActivity.this, "提示信息", "确认更换付款方式为全款购车?", "取消", "确定", null, new BaseHintDialog.ClickListener() {
                                            @Override
                                            public void click() {
                                                quanKuanZhiFu("");
                                            }
                                        }).show();
                                    }
                                });
                            }
                        }
                        llLayout1.addView(zsd);
                        llLayout1.setVisibility(View.VISIBLE);
                    }


                    llLayout7.addView(zfjyk2);
                    llLayout7.setVisibility(View.VISIBLE);

                    break;
                }
                default:
                    break;
            }

        } else if (status == 5 || status == 6) {
            // Paid stages 5 and 6 share the paid card in llLayout7. signPaymentInfoBean is read
            // directly for the signing time, so it must be set here.
            llJf1.setVisibility(View.VISIBLE);
            llJf2.setVisibility(View.VISIBLE);

            tvHtNum2.setBackgroundResource(R.mipmap.ico_jy_jingdu);
            tvHtNum2.setTextColor(Color.parseColor("#ffffff"));
            tvHtText2.setTextColor(Color.parseColor("#369BFF"));

            tvHtText2.setText("卖家签订");
            tvHtText2.setText("卖家已签署");

            tvHtNum3.setBackgroundResource(R.mipmap.ico_jy_jingdu);
            tvHtNum3.setTextColor(Color.parseColor("#ffffff"));
            tvHtText3.setTextColor(Color.parseColor("#369BFF"));
            tvHtText3.setText("买家打款");

            tvHtqdTime.setText("签订时间: "+StringUtil.getString(signPaymentInfoBean.getContract_signing_time()));
            tvHtqdTime.setVisibility(View.VISIBLE);


            //显示交易款项凭证
            View zfjyk = LayoutInflater.from(this).inflate(R.layout.layout_zfjyk, llLayout7, false);

            TextView tvText1 = zfjyk.findViewById(R.id.tvText1);
            TextView tvText2 = zfjyk.findViewById(R.id.tvText2);
            TextView tvText3 = zfjyk.findViewById(R.id.tvText3);
            TextView tvText4 = zfjyk.findViewById(R.id.tvText4);

            Banner ivchht = zfjyk.findViewById(R.id.ivFkpz);
            TextView tvText10 = zfjyk.findViewById(R.id.tvFkpzTime);

            LinearLayout llLayout1 = zfjyk.findViewById(R.id.llLayout);
            //逾期支付
            LinearLayout llYf = zfjyk.findViewById(R.id.llYf);
            TextView tvYf = zfjyk.findViewById(R.id.tvYf);
            TextView tvYf2 = zfjyk.findViewById(R.id.tvYf2);
            TextView tvYfHint = zfjyk.findViewById(R.id.tvYfHint);


            if (signPaymentInfoBean != null) {


                //逾期支付
                if (!"全款购车".equals(pay_type)) {
                    //如果不是全款购车，则显示逾期支付(应付金额)
                    llYf.setVisibility(View.VISIBLE);
                    tvYf.setText(PlayerUtils.yuanToWan("" + signPaymentInfoBean.getPayable_amount()));
                    tvYf2.setText(StringUtil.getString(signPaymentInfoBean.getPayable_amount_cap()));
                } else {
                    if (dataBean != null && dataBean.rentBreak == 1) {
                        llYf.setVisibility(View.VISIBLE);
                        if (tvYfHint != null) {
                            tvYfHint.setText("应付金额");
                        }
                        tvYf.setText(PlayerUtils.yuanToWan("" + signPaymentInfoBean.getPayable_amount()));
                        tvYf2.setText(StringUtil.getString(signPaymentInfoBean.getPayable_amount_cap()));
                    }
                }


                tvText2.setText("账户名称:" + StringUtil.getString(signPaymentInfoBean.getAccount_name()) +
                        "\n账号:" + StringUtil.getString(signPaymentInfoBean.getAccount_number()) +
                        "\n开户行:" + StringUtil.getString(signPaymentInfoBean.getAccount_bank())

                );
                tvText3.setText(PlayerUtils.yuanToWan("" + signPaymentInfoBean.getTransaction_amount()));
                tvText4.setText(StringUtil.getString(signPaymentInfoBean.getTransaction_amount_cap()));
                tvText1.setText("已支付交易款项 付款截止时间: " + signPaymentInfoBean.getPayment_deadline());
                //出户租赁，才需要改变
                if ("出户租赁".equals(pay_type)) {
                    if (rentShopInfoBean != null && !StringUtil.isEmpty(rentShopInfoBean.getLending_deadline_time())) {
                        tvText1.setText("已支付交易款项 付款截止时间: " + signPaymentInfoBean.getPayment_deadline() + "\n" + " 租赁店铺放款截止时间: " + rentShopInfoBean.getLending_deadline_time());
                    }
                }
                tvText10.setVisibility(View.VISIBLE);
                ivchht.setVisibility(View.VISIBLE);
                setImgList(ivchht, signPaymentInfoBean.getPayment_voucher_img_url());
                tvText10.setText("凭证上传时间: " + StringUtil.getString(signPaymentInfoBean.getSubmit_payment_voucher_time()));

                tvText10.setText("凭证审核通过时间: " + StringUtil.getString(signPaymentInfoBean.payment_approve_time));

                tvHtShState.setVisibility(View.GONE);

                View zsd = LayoutInflater.from(this).inflate(R.layout.layout_buy_hint, llLayout1, false);

                TextView tvText12 = zsd.findViewById(R.id.tvText1);
                TextView tvText22 = zsd.findViewById(R.id.tvText2);
                TextView tvText32 = zsd.findViewById(R.id.tvText3);
                zsd.findViewById(R.id.viewLineHint).setVisibility(View.GONE);

                tvText12.setText("您已付款");

                tvText22.setVisibility(View.GONE);
                if (signPaymentInfoBean != null) {
                    // vehicle_delivery_number is shown as the number of days the seller has to
                    // hand over the car, for example 7 gives "7天内卖家交车".
                    tvText32.setText((signPaymentInfoBean.getVehicle_delivery_number()) + "天内卖家交车");
                }


                llLayout1.addView(zsd);
                llLayout1.setVisibility(View.VISIBLE);
            }


            llLayout7.addView(zfjyk);
            llLayout7.setVisibility(View.VISIBLE);

            // Only status 5 has hand-over sub-states. Status 6 goes to the completed view in the
            // else branch.
            if (status == 5) {//等待卖家交车
                switch (subStatus) {
                    case 1:
                    case 5:
                    case 6:
                        View viewQxjy = LayoutInflater.from(this).inflate(R.layout.layout_buy_hint_yqfk, llLayout1, false);

                        TextView tvText1Qxjy = viewQxjy.findViewById(R.id.tvText1);
                        TextView tvText2Qxjy = viewQxjy.findViewById(R.id.tvText2);
                        TextView tvText3Qxjy = viewQxjy.findViewById(R.id.tvText3);
                        View viewLineHint = viewQxjy.findViewById(R.id.viewLineHint);
                        LinearLayout llIsTy = viewQxjy.findViewById(R.id.llIsTy);


                        tvText3Qxjy.setVisibility(View.GONE);
                        viewLineHint.setVisibility(View.GONE);

                        // subStatus 5: the seller asked to extend the hand-over and waits for the
                        // buyer. handOverInfoBean is read here before any null check, so it must
                        // be set in this state.
                        if (subStatus == 5) {
                            tvText1Qxjy.setText("卖家申请延期" + handOverInfoBean.getExtension_transfer_days() + "天交车 等待您同意");
                            tvText2Qxjy.setText("申请时间" + StringUtil.getString(handOverInfoBean.getExtension_transfer_apply_time()));

                            TextView tvFqYq = viewQxjy.findViewById(R.id.tvFqYq_Jcjzsj);
                            tvFqYq.setVisibility(View.VISIBLE);
                            // Shows the current hand-over deadline next to the pending request.
                            tvFqYq.setText("等待卖家交车 交车截止时间："+handOverInfoBean.getVehicle_deadline_time());

                            //同意或拒绝延期申请
                            TextView tvTyYq = viewQxjy.findViewById(R.id.tvTyYq);
                            TextView tvJjYq = viewQxjy.findViewById(R.id.tvJjYq);

                            // The agree and refuse buttons only appear when the server allows the
                            // buyer to decide (handlerExtensionTransfer). Otherwise only the
                            // request text is shown.
                            if (dataBean != null && dataBean.handlerExtensionTransfer) {
                                llIsTy.setVisibility(View.VISIBLE);
                                tvTyYq.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        //同意延期申请
                                        baseHintDialog = new BaseHintDialog(BuyCarActivity.this, "确认同意该延期申请?", new BaseHintDialog.ClickListener() {
                                            @Override
                                            public void click() {
                                                agreeExtensionTransfer();
                                            }
                                        });
                                        baseHintDialog.show();
                                    }
                                });
                                tvJjYq.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        //拒绝延期申请
                                        baseHintDialog = new BaseHintDialog(BuyCarActivity.this, "确认拒绝该延期申请?", new BaseHintDialog.ClickListener() {
                                            @Override
                                            public void click() {
                                                rejectExtensionTransfer();
                                            }
                                        });
                                        baseHintDialog.show();
                                    }
                                });
                            }

                            llLayout8.addView(viewQxjy);
                            llLayout8.setVisibility(View.VISIBLE);


                            // The countdown only starts while dif_second is above 0. With 0 or
                            // less, the state bar is left as before.
                            if (handOverInfoBean != null && handOverInfoBean.getDif_second() > 0) {
                                tvState.setText("延期交车,等待卖家交车");
                                llState.setVisibility(View.VISIBLE);
                                tvState.setVisibility(View.VISIBLE);
                                tvDjs.setVisibility(View.VISIBLE);
                                ivDjs.setVisibility(View.VISIBLE);
                                tvDjs.startTime(handOverInfoBean.getDif_second(), "1");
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


                        } else if (subStatus == 6) {

                            // subStatus 6: the buyer refused the extension. The hint repeats the
                            // requested days with the current hand-over deadline, and the
                            // countdown again needs dif_second above 0.
                            handOverInfoBean.getSeller_break_status();

                            String extension_transfer_approve_time = " 交车截止时间：" + handOverInfoBean.getVehicle_deadline_time();

                            tvText1Qxjy.setText("卖家申请延期" + handOverInfoBean.getExtension_transfer_days() + "天交车 " + "您已拒绝" + extension_transfer_approve_time);
                            tvText2Qxjy.setText("操作时间" + StringUtil.getString(handOverInfoBean.getExtension_transfer_approve_time()));

                            llLayout8.addView(viewQxjy);
                            llLayout8.setVisibility(View.VISIBLE);

                            if (handOverInfoBean != null && handOverInfoBean.getDif_second() > 0) {
                                tvState.setText("等待您交车");
                                llState.setVisibility(View.VISIBLE);
                                tvState.setVisibility(View.VISIBLE);
                                tvDjs.setVisibility(View.VISIBLE);
                                ivDjs.setVisibility(View.VISIBLE);
                                tvDjs.startTime(handOverInfoBean.getDif_second(), "1");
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

                        } else {

                            // subStatus 1. A non-empty approve time means an extension was agreed.
                            // The title then depends on whether extension_transfer_days is above
                            // 0, and the agreement card is added to llLayout8.
                            if (!StringUtil.isEmpty(handOverInfoBean.getExtension_transfer_approve_time())) {
                                //申请延期同意
                                if (handOverInfoBean.getExtension_transfer_days() > 0) {
                                    tvState.setText("延期交车,等待卖家交车");
                                } else {
                                    tvState.setText("等待卖家交车");
                                }
                                tvText1Qxjy.setText("卖家申请延期" + handOverInfoBean.getExtension_transfer_days() + "天交车 " + "您已同意 交车截止时间" + handOverInfoBean.getVehicle_deadline_time());
                                tvText2Qxjy.setText("同意时间" + StringUtil.getString(handOverInfoBean.getExtension_transfer_approve_time()));
                                llLayout8.addView(viewQxjy);
                                llLayout8.setVisibility(View.VISIBLE);


                            } else {


                                // No extension history. The deadline goes into the hand-over
                                // section instead of a card, and tvCljfState keeps its text but
                                // stays hidden.
                                if (handOverInfoBean != null) {
                                    tvCljfTime.setText("等待卖家交车：交车截止时间" + handOverInfoBean.getVehicle_deadline_time());
                                    tvCljfTime.setVisibility(View.VISIBLE);
                                    tvCljfTime.setTextColor(getResources().getColor(R.color.c_3490ff));
                                }
                                viewCljf.setVisibility(View.GONE);
                                tvCljfState.setVisibility(View.GONE);
                                tvCljfState.setText("等待卖家交车");
                                tvState.setText("等待卖家交车");
                            }
                            llState.setVisibility(View.VISIBLE);
                            tvState.setVisibility(View.VISIBLE);
                            tvDjs.setVisibility(View.VISIBLE);
                            ivDjs.setVisibility(View.VISIBLE);
                            // For subStatus 1 the countdown is always shown when handOverInfoBean
                            // is set, whatever the extension history.
                            if (handOverInfoBean != null) {
                                tvDjs.startTime(handOverInfoBean.getDif_second(), "1");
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
                    // Voucher uploaded (2) or rejected (4). The countdown keeps running, and the
                    // seller's transfer voucher image is shown with the review label. The time
                    // line only appears while review is pending.
                    case 2://上传过交车凭证，等待平台审核
                    case 4://交车凭证审核不通过
                        llState.setVisibility(View.VISIBLE);
                        tvState.setVisibility(View.VISIBLE);
                        tvDjs.setVisibility(View.VISIBLE);
                        ivDjs.setVisibility(View.VISIBLE);
                        if (handOverInfoBean != null) {
                            tvDjs.startTime(handOverInfoBean.getDif_second(), "1");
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
                        tvState.setText("等待卖家交车");

                        ivCljf.setVisibility(View.VISIBLE);
                        if (handOverInfoBean != null) {
                            if (subStatus == 2) {
                                tvCljfState.setVisibility(View.VISIBLE);
                                tvCljfState.setText("等待平台审核");
                                tvCljfTime.setText("已上传凭证 等待平台审核");
                                tvCljfTime.setVisibility(View.VISIBLE);
                            } else {
                                tvCljfState.setVisibility(View.VISIBLE);
                                tvCljfState.setText("审核不通过");
                                tvCljfTime.setVisibility(View.GONE);
                            }
                            ImageShow.showImg(handOverInfoBean.getTransfer_voucher_img_url(), this, ivCljf);
                        }
                        break;
                    case 3://卖家逾期未交车
                        // Same intervention test as in the payment stage, but interveneInfoBean is
                        // read directly. It must be set whenever status 5 reaches subStatus 3.
                        if (interveneInfoBean.getIntervene_flag() != 2 || interveneInfoBean.getDeal_result_category() == 3) {
                            llState.setVisibility(View.VISIBLE);
                            tvState.setVisibility(View.VISIBLE);
                            tvDjs.setVisibility(View.VISIBLE);
                            ivDjs.setVisibility(View.VISIBLE);
                            if (handOverInfoBean != null) {
                                tvDjs.startTime(handOverInfoBean.getDif_second(), "1");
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
                            tvState.setText("等待卖家交车");
                        }


                        ivCljf.setVisibility(View.GONE);
                        tvCljfState.setVisibility(View.GONE);
                        tvCljfTime.setVisibility(View.GONE);


                        // The seller missed the hand-over deadline. The breach card goes into
                        // llLayout8, and the deadline is shown in orange in tvJcpzTime.
                        View view2 = LayoutInflater.from(this).inflate(R.layout.layout_buy_wy, this.llLayout1, false);

                        TextView tvText12 = view2.findViewById(R.id.tvText1);
                        TextView tvText22 = view2.findViewById(R.id.tvText2);
                        TextView tvHint2 = view2.findViewById(R.id.tvHint);
                        TextView tvText32 = view2.findViewById(R.id.tvText3);
                        View ViewLine = view2.findViewById(R.id.viewLine);

                        tvText12.setText("卖家未在时限内交车，" + MyEntity.JyHint);
                        tvText12.setTextColor(getResources().getColor(R.color.c_FF8560));

                        if (handOverInfoBean != null) {
                            tvJcpzTime.setVisibility(View.VISIBLE);
                            tvJcpzTime.setText("交车截止时间：" + handOverInfoBean.getVehicle_deadline_time());
                            tvJcpzTime.setTextColor(getResources().getColor(R.color.c_FF8560));
                        }

                        tvText22.setVisibility(View.GONE);
                        tvText32.setVisibility(View.GONE);

                        kcyy(tvText22, "根据《交易规则》预约看车，卖家未在时限内交车违约将罚没保证金至另一方钱包 结束交易！", 0);

                        tvHint2.setText("卖家保证金预计5个工作日内转账至您钱包请查收!");
                        tvHint2.setVisibility(View.GONE);
                        tvText32.setVisibility(View.GONE);
                        ViewLine.setVisibility(View.GONE);

                        llLayout8.addView(view2);
                        llLayout8.setVisibility(View.VISIBLE);
                        viewCljf.setVisibility(View.GONE);

                        break;
                    default:
                        break;
                }
            } else {
                // Trade finished. The hand-over section shows the delivery time and transfer
                // voucher when handOverInfoBean is set. No countdown is shown.
                ivCljf.setVisibility(View.VISIBLE);
                tvCljfState.setVisibility(View.VISIBLE);
                tvCljfTime.setVisibility(View.VISIBLE);
                tvCljfState.setText("交车完成   交易完成");

                llState.setVisibility(View.VISIBLE);

                llState.setVisibility(View.GONE);

                tvState.setVisibility(View.VISIBLE);
                ivDjs.setVisibility(View.GONE);
                tvDjs.setVisibility(View.GONE);
                tvState.setText("交易完成");
                if (handOverInfoBean != null) {
                    tvCljfTime.setText("交车时间：" + StringUtil.getString(handOverInfoBean.getVehicle_delivery_time()));
                    ImageShow.showImg(handOverInfoBean.getTransfer_voucher_img_url(), this, ivCljf);
                }

                // The evaluation entry only appears for subStatus 1 with category 0. It opens
                // OrderAppraiseActivity with the order id.
                if (subStatus == 1 && category == 0) {

                    llPj.setVisibility(View.VISIBLE);

                    llPj.setOnClickListener(new OnMyClickListener() {
                        @Override
                        public void onMyClickClick(View v) {
                            Bundle bundle = new Bundle();
                            bundle.putString("orderId", orderId);
                            gotoActBundle(OrderAppraiseActivity.class, bundle);
                        }
                    });
                }


            }

        }
    }
}
