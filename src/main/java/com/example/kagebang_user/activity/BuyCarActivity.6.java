package com.example.kagebang_user.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import com.example.kagebang_user.R;
import com.example.kagebang_user.bean.BuyOrderDetailBean;
import com.example.kagebang_user.util.CallUtil;
import com.example.kagebang_user.util.PlayerUtils;
import com.example.kagebang_user.util.image.ImageShow;
import com.example.kagebang_user.view.BaseHintDialog;
import com.example.kagebang_user.view.BaseHintDialog2;
import com.example.kagebang_user.view.BaseHintDialog3;
import com.example.kagebang_user.view.MyClickableSpan;
import com.example.kagebang_user.view.Star;
import com.example.kagebang_user.view.TimeRunTextView;
import com.example.lxtool.activity.BaseActivity;
import com.example.lxtool.util.SharedPreferencesUtil;
import com.example.lxtool.util.StringUtil;
import com.example.lxtool.util.ToastUtil;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import java.util.List;

public class BuyCarActivity extends BaseActivityGet implements View.OnClickListener {
    private String orderId;
    private TimeRunTextView tvDjs;
    private ImageView ivDjs;
    private ImageView ivDksm;
    private TextView tvText1;
    private TextView tvText2;
    private TextView tvText3;
    private TextView tvText4;
    private TextView tvText5;
    private BaseHintDialog2 baseHintDialog2;
    private TextView tvState;
    private BaseHintDialog3 baseHintDialog3;

    private int category;
    private String vehicle_id;

    private BuyOrderDetailBean.ExtendBean.DataBean.AppointmentInfoBean appointmentInfoBean;
    private BuyOrderDetailBean.ExtendBean.DataBean.RentShopInfoBean rentShopInfoBean;
    private BuyOrderDetailBean.ExtendBean.DataBean.SignPaymentInfoBean signPaymentInfoBean;

    private BaseHintDialog baseHintDialog;
    private LinearLayout llZl;
    private LinearLayout llLayout4;
    private LinearLayout llLayout5;
    private TextView tvDkje;
    private TextView tvFq;
    private TextView tvYg;
    private TextView tvDkjeJc;

    private LinearLayout llState;
    private boolean isSetZl=false;

    private String rent_id="";
    private String pay_type;

    /**
     * Fills the leasing section from rentShopInfoBean and appointmentInfoBean. With no shop info
     * the whole section is hidden and nothing else is touched. mainStatus and subStatus belong to
     * the purchase order, and interveneInfoBean carries the platform dispute result; any of these
     * may change the wording.
     */
    private void setZl(int mainStatus,int subStatus,BuyOrderDetailBean.ExtendBean.DataBean.InterveneInfoBean interveneInfoBean){
        if(rentShopInfoBean!=null) {
            // Set only when the leasing section is actually built, so it stays false for orders
            // without shop info.
            isSetZl=true;
            llZl.setVisibility(View.VISIBLE);
            if (appointmentInfoBean != null) {

                // Exact figures first; the rent_status checks below may rewrite them. 成 is a
                // tenth, so a loan value of 7 reads "7成", seventy percent of the price.
                tvDkje.setText("¥ " + appointmentInfoBean.getLoan_amount());
                tvFq.setText(appointmentInfoBean.getStaging_number() + "期");
                tvYg.setText(appointmentInfoBean.getMonthly_supply() + "      月费率" + PlayerUtils.formatZero(appointmentInfoBean.getAnnual_rate()) + "%");
                tvDkjeJc.setText(appointmentInfoBean.getLoan() + "成  ");
            }
            // Hidden by default; only the status checks below show the ratio and the help icon
            // again.
            tvDkjeJc.setVisibility(View.GONE);
            ivDksm.setVisibility(View.GONE);
            // Statuses 1, 3, 5 and 7 show estimated amounts, marked with 约 and ≈, because the
            // final price is not yet settled.
            if (rentShopInfoBean.getRent_status() == 1 || rentShopInfoBean.getRent_status() == 3 || rentShopInfoBean.getRent_status() == 5 || rentShopInfoBean.getRent_status() == 7) {
                tvDkje.setText("约¥ " + appointmentInfoBean.getLoan_amount());
                tvYg.setText("≈" + appointmentInfoBean.getMonthly_supply() + "      月费率" + PlayerUtils.formatZero(appointmentInfoBean.getAnnual_rate()) + "%");
                tvDkjeJc.setVisibility(View.VISIBLE);
                ivDksm.setVisibility(View.VISIBLE);

            } else if (rentShopInfoBean.getRent_status() == 2 || rentShopInfoBean.getRent_status() == 4) {
                tvDkjeJc.setVisibility(View.GONE);
                ivDksm.setVisibility(View.VISIBLE);
            }
            // Runs after the status checks and overrides them. Once the order is past stage 3, or
            // in stage 3 with a sub-status other than 0, 1, 2 or 9, the figures are final, so the
            // estimate marks go. For example, rent_status 5 with mainStatus 4 shows "¥ " and not
            // "约¥ ", and the ratio is hidden while the help icon stays.
            if (mainStatus > 3 || (mainStatus == 3 && subStatus != 0 && subStatus != 1 && subStatus != 2 && subStatus != 9)) {
                tvDkje.setText("¥ " + appointmentInfoBean.getLoan_amount());
                tvYg.setText(appointmentInfoBean.getMonthly_supply() + "      月费率" + PlayerUtils.formatZero(appointmentInfoBean.getAnnual_rate()) + "%");
                tvDkjeJc.setVisibility(View.GONE);
            }

            // The help icon only explains that the leasing amount is a percentage of the final
            // deal price; the dialog's confirm does nothing.
            ivDksm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    baseHintDialog2 = new BaseHintDialog2(BuyCarActivity.this, "租赁金额规则", "租赁金额为实际成交价百分比得出具体金额", new BaseHintDialog2.ClickListener() {
                        @Override
                        public void click() {

                        }
                    });
                    baseHintDialog2.show();
                }
            });
            // Both containers are cleared first so that calling this again replaces the cards and
            // never stacks a second copy.
            llLayout4.removeAllViews();
            llLayout5.removeAllViews();
            switch (rentShopInfoBean.getRent_status()) {
                // Statuses 0, 5, 6 and 7 share one block. Status 7 picks its cards itself, and the
                // others always show the payment card.
                case 7:
                case 6:
                case 5:
                case 0: {
                    // Status 7: the payment card is used only when signing data exists and the
                    // order is past stage 3. Otherwise the shop card and the "not reached" card
                    // are shown.
                    if (rentShopInfoBean.getRent_status() == 7) {
                        View viewZlDp = null, viewFkcg = null;
                        if (signPaymentInfoBean != null) {
                            if (mainStatus > 3) {
                                // Inflated with attachToRoot false so it gets llLayout4's layout
                                // params but is added only after the branch below decides which
                                // card to use.
                                viewFkcg = LayoutInflater.from(this).inflate(R.layout.layout_fkcg, llLayout4, false);

                                TextView tvText1 = viewFkcg.findViewById(R.id.tvText1);
                                ImageView ivImg1 = viewFkcg.findViewById(R.id.ivImg1);
                                TextView tvText2 = viewFkcg.findViewById(R.id.tvText2);
                                ImageView ivImg2 = viewFkcg.findViewById(R.id.ivImg2);
                                ConstraintLayout clHt = viewFkcg.findViewById(R.id.clHt);

                                ImageShow.showImgCircle(rentShopInfoBean.getShop_service_name_avatar(), this, ivImg1);
                                tvText2.setText(StringUtil.getString(rentShopInfoBean.getShop_service_name()));

                                ivImg2.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // The service phone is read from shared preferences at tap
                                        // time, not when the card is built. An empty value shows a
                                        // toast and no dialog.
                                        String serph = StringUtil.getString(SharedPreferencesUtil.getString("phone_number", ""));


                                        if (!StringUtil.isEmpty(serph)) {
                                            baseHintDialog3 = new BaseHintDialog3(BuyCarActivity.this, serph, new BaseHintDialog3.ClickListener() {
                                                @Override
                                                public void click() {
                                                    CallUtil.callPhone(BuyCarActivity.this, serph);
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
                                clHt.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // A missing contract URL, or missing shop info, only shows
                                        // a toast and never starts a download.
                                        if (rentShopInfoBean != null) {
                                            if (!StringUtil.isEmpty(rentShopInfoBean.getRent_contract_url())) {
                                                // The contract can only be viewed after a download,
                                                // so the user confirms first and storage permission
                                                // is asked before download runs.
                                                new BaseHintDialog(BaseActivity.context, "合同需下载才能查看,是否下载?", new BaseHintDialog.ClickListener() {
                                                    @Override
                                                    public void click() {
                                                        AndPermission.with(BuyCarActivity.this)
                                                                .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                                                                .onGranted(new Action() {
                                                                    @Override
                                                                    public void onAction(List<String> permissions) {
                                                                        // The saved file is named after the contract number
                                                                        // followed by 租赁合同.
                                                                        download(rentShopInfoBean.getRent_contract_url(), StringUtil.getString(rentShopInfoBean.getContract_no()) + "租赁合同");
                                                                    }
                                                                }).onDenied(new Action() {
                                                            @Override
                                                            public void onAction(List<String> permissions) {
                                                                // On denial the app's own settings page opens so the
                                                                // user can grant storage access. NEW_TASK is added
                                                                // to the intent before it is started.
                                                                Toast.makeText(BuyCarActivity.this, "请开启文件读写权限", Toast.LENGTH_LONG).show();
                                                                Uri packageURI = Uri.parse("package:" + getPackageName());
                                                                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                                                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                                startActivity(intent);
                                                            }
                                                        }).start();
                                                    }
                                                }).show();
                                            } else {
                                                ToastUtil.show(BuyCarActivity.this, "暂无合同数据！");
                                            }
                                        } else {
                                            ToastUtil.show(BuyCarActivity.this, "暂无合同数据！");
                                        }
                                    }
                                });
                                // Default text for status 7. It is replaced only when the
                                // platform's dispute result (flag 2, category 1) names which side
                                // defaulted.
                                tvText1.setText("车辆交易合约未达成，租赁协议亦无效");
                                if (interveneInfoBean != null && interveneInfoBean.getIntervene_flag() == 2 && interveneInfoBean.getDeal_result_category() == 1) {
                                    if(!StringUtil.isEmpty(interveneInfoBean.getDeal_result())) {
                                        // The three prefixes differ from their first character, so
                                        // at most one of these checks matches.
                                        if (interveneInfoBean.getDeal_result().startsWith("买家违约")) {
                                            tvText1.setText("买家违约 租赁订单自动取消");
                                        }
                                        if (interveneInfoBean.getDeal_result().startsWith("卖家违约")) {
                                            tvText1.setText("卖家违约 租赁订单自动取消");

                                        }
                                        if (interveneInfoBean.getDeal_result().startsWith("租赁店铺违约")) {
                                            tvText1.setText("租赁店铺违约 租赁订单自动取消");

                                        }
                                    }
                                }

                            }
                        }
                        //没有签约，就显示店铺信息
                        if (viewFkcg == null) {
                            viewZlDp = LayoutInflater.from(this).inflate(R.layout.layout_zl_dp, llLayout4, false);

                            ImageView ivImg1 = viewZlDp.findViewById(R.id.ivImg1);
                            TextView tvText1 = viewZlDp.findViewById(R.id.tvText1);
                            Star star = viewZlDp.findViewById(R.id.star);
                            TextView tvText4 = viewZlDp.findViewById(R.id.tvText4);
                            TextView tvText2 = viewZlDp.findViewById(R.id.tvText2);
                            TextView tvText3 = viewZlDp.findViewById(R.id.tvText3);
                            TextView tvText5 = viewZlDp.findViewById(R.id.tvText5);

                            ImageShow.showImg(rentShopInfoBean.getShop_cover_url(), this, ivImg1);
                            tvText1.setText(StringUtil.getString(rentShopInfoBean.getShop_name()));
                            tvText2.setText(rentShopInfoBean.getDeal_number() + "");
                            tvText3.setText(PlayerUtils.yuanToWan(rentShopInfoBean.getDeal_amount() + "") + "万");
                            tvText5.setText(StringUtil.getString(rentShopInfoBean.getShop_address()));
                            // An empty score shows as 0 stars and the text "0". A non-empty score
                            // must parse as a float.
                            if (StringUtil.isEmpty(rentShopInfoBean.getScore())) {
                                star.setMark(Float.parseFloat(0 + ""));
                                tvText4.setText("0");
                            } else {
                                star.setMark(Float.parseFloat(rentShopInfoBean.getScore() + ""));
                                tvText4.setText(rentShopInfoBean.getScore());
                            }

                            llLayout4.addView(viewZlDp);

                            View viewZlWtg = LayoutInflater.from(this).inflate(R.layout.layout_zl_wtg, llLayout5, false);

                            TextView tvText1N = viewZlWtg.findViewById(R.id.tvText1);
                            TextView tvText2N = viewZlWtg.findViewById(R.id.tvText2);
                            TextView tvText3N = viewZlWtg.findViewById(R.id.tvText3);
                            TextView tvText4N = viewZlWtg.findViewById(R.id.tvText4);
                            TextView tvText5N = viewZlWtg.findViewById(R.id.tvText5);
                            TextView tvText6 = viewZlWtg.findViewById(R.id.tvText6);
                            TextView tvText7 = viewZlWtg.findViewById(R.id.tvText7);
                            tvText3N.setVisibility(View.GONE);
                            tvText4N.setVisibility(View.GONE);
                            tvText6.setVisibility(View.GONE);
                            tvText5N.setVisibility(View.GONE);
                            tvText7.setVisibility(View.GONE);
                            // Grey text and a hidden time line: this card only states that the
                            // deal failed, so every action button is hidden.
                            tvText1N.setTextColor(Color.parseColor("#FF747E8C"));
                            tvText2N.setText("发起时间：" + StringUtil.getString(rentShopInfoBean.getInitiation_time()));
                            tvText1N.setText("交易未达成 租赁订单自动失效");
                            tvText2N.setVisibility(View.GONE);
                            // Same dispute wording as on the payment card: only a platform result
                            // with flag 2 and category 1 names the defaulting party.
                            if (interveneInfoBean != null && interveneInfoBean.getIntervene_flag() == 2 && interveneInfoBean.getDeal_result_category() == 1) {
                                if(!StringUtil.isEmpty(interveneInfoBean.getDeal_result())) {
                                    if (interveneInfoBean.getDeal_result().startsWith("买家违约")) {
                                        tvText1N.setText("买家违约 租赁订单自动取消");
                                    }
                                    if (interveneInfoBean.getDeal_result().startsWith("卖家违约")) {
                                        tvText1N.setText("卖家违约 租赁订单自动取消");
                                    }
                                    if (interveneInfoBean.getDeal_result().startsWith("租赁店铺违约")) {
                                        tvText1N.setText("租赁店铺违约 租赁订单自动取消");
                                    }
                                }
                            }
                            llLayout5.addView(viewZlWtg);
                        }
                        // Added after the branch so that exactly one of the two card sets ends up
                        // in llLayout4.
                        if (viewFkcg != null) {
                            llLayout4.addView(viewFkcg);
                        }
                    } else {
                        View viewFkcg = LayoutInflater.from(this).inflate(R.layout.layout_fkcg, llLayout4, false);

                        TextView tvText1 = viewFkcg.findViewById(R.id.tvText1);
                        ImageView ivImg1 = viewFkcg.findViewById(R.id.ivImg1);
                        TextView tvText2 = viewFkcg.findViewById(R.id.tvText2);
                        ImageView ivImg2 = viewFkcg.findViewById(R.id.ivImg2);

                        ImageShow.showImgCircle(rentShopInfoBean.getShop_service_name_avatar(), this, ivImg1);
                        tvText2.setText(StringUtil.getString(rentShopInfoBean.getShop_service_name()));

                        ivImg2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                String serph = StringUtil.getString(SharedPreferencesUtil.getString("phone_number", ""));


                                if (!StringUtil.isEmpty(serph)) {
                                    baseHintDialog3 = new BaseHintDialog3(BuyCarActivity.this, serph, new BaseHintDialog3.ClickListener() {
                                        @Override
                                        public void click() {
                                            CallUtil.callPhone(BuyCarActivity.this, serph);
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
                        ConstraintLayout clHt = viewFkcg.findViewById(R.id.clHt);
                        clHt.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (rentShopInfoBean != null) {
                                    if (!StringUtil.isEmpty(rentShopInfoBean.getRent_contract_url())) {
                                        new BaseHintDialog(BaseActivity.context, "合同需下载才能查看,是否下载?", new BaseHintDialog.ClickListener() {
                                            @Override
                                            public void click() {
                                                AndPermission.with(BuyCarActivity.this)
                                                        .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                                                        .onGranted(new Action() {
                                                            @Override
                                                            public void onAction(List<String> permissions) {
                                                                download(rentShopInfoBean.getRent_contract_url(), StringUtil.getString(rentShopInfoBean.getContract_no()) + "租赁合同");
                                                            }
                                                        }).onDenied(new Action() {
                                                    @Override
                                                    public void onAction(List<String> permissions) {
                                                        Toast.makeText(BuyCarActivity.this, "请开启文件读写权限", Toast.LENGTH_LONG).show();
                                                        Uri packageURI = Uri.parse("package:" + getPackageName());
                                                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                        startActivity(intent);
                                                    }
                                                }).start();
                                            }
                                        }).show();
                                    } else {
                                        ToastUtil.show(BuyCarActivity.this, "暂无合同数据！");
                                    }
                                } else {
                                    ToastUtil.show(BuyCarActivity.this, "暂无合同数据！");
                                }
                            }
                        });
                        // Status 6 means the shop missed the payout deadline and 5 means approval.
                        // Status 0 sets its text only when appointment data exists; otherwise the
                        // layout's own text stays.
                        if (rentShopInfoBean.getRent_status() == 6) {
                            tvText1.setText("店铺逾期未放款");
                        } else if (rentShopInfoBean.getRent_status() == 5) {
                            tvText1.setText("审核通过");
                        } else if (rentShopInfoBean.getRent_status() == 0) {
                            if (appointmentInfoBean != null) {
                                tvText1.setText("放款成功，已将车款转账至指定账户");
                            }

                        }
                        // For 原户租赁 payments the contract entry is hidden. The null check covers a
                        // payment layout without clHt.
                        if ("原户租赁".equals(pay_type) && clHt != null) {
                            clHt.setVisibility(View.GONE);
                        }
                        llLayout4.addView(viewFkcg);
                    }


                    break;
                }
                case 1:
                case 2:
                case 3:
                case 4: {
                    // Only status 1, waiting for the shop's review, shows the countdown. When it
                    // ends the order detail is loaded again so the screen reflects whatever the
                    // deadline changed.
                    if (rentShopInfoBean.getRent_status() == 1) {
                        llState.setVisibility(View.VISIBLE);

                        tvState.setVisibility(View.VISIBLE);
                        tvDjs.setVisibility(View.VISIBLE);
                        ivDjs.setVisibility(View.VISIBLE);
                        tvState.setText("等待租赁公司审核租赁申请");
                        if (rentShopInfoBean != null) {
                            // The deadline arrives as a remaining number of seconds.
                            tvDjs.startTime(rentShopInfoBean.getOper_deadline_dif_second(), "1");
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

                    // Statuses 1 to 4 always show the ratio and the help icon. This overrides the
                    // earlier hiding for status 2 and 4, and the listener replaces the one set
                    // above.
                    tvDkjeJc.setVisibility(View.VISIBLE);
                    ivDksm.setVisibility(View.VISIBLE);
                    ivDksm.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            baseHintDialog2 = new BaseHintDialog2(BuyCarActivity.this, "租赁金额规则", "租赁金额为实际成交价百分比得出具体金额", new BaseHintDialog2.ClickListener() {
                                @Override
                                public void click() {

                                }
                            });
                            baseHintDialog2.show();
                        }
                    });
                    View viewZlDp = LayoutInflater.from(this).inflate(R.layout.layout_zl_dp, llLayout4, false);

                    ImageView ivImg1 = viewZlDp.findViewById(R.id.ivImg1);
                    TextView tvText1 = viewZlDp.findViewById(R.id.tvText1);
                    Star star = viewZlDp.findViewById(R.id.star);
                    TextView tvText4 = viewZlDp.findViewById(R.id.tvText4);
                    TextView tvText2 = viewZlDp.findViewById(R.id.tvText2);
                    TextView tvText3 = viewZlDp.findViewById(R.id.tvText3);
                    TextView tvText5 = viewZlDp.findViewById(R.id.tvText5);

                    ImageShow.showImg(rentShopInfoBean.getShop_cover_url(), this, ivImg1);
                    tvText1.setText(StringUtil.getString(rentShopInfoBean.getShop_name()));
                    tvText2.setText(rentShopInfoBean.getDeal_number() + "");
                    tvText3.setText(PlayerUtils.yuanToWan(rentShopInfoBean.getDeal_amount() + "") + "万");
                    tvText5.setText(StringUtil.getString(rentShopInfoBean.getShop_address()));

                    if (StringUtil.isEmpty(rentShopInfoBean.getScore())) {
                        star.setMark(Float.parseFloat(0 + ""));
                        tvText4.setText("0");
                    } else {
                        star.setMark(Float.parseFloat(rentShopInfoBean.getScore() + ""));
                        tvText4.setText(rentShopInfoBean.getScore());
                    }
                    llLayout4.addView(viewZlDp);


                    // The lower card depends on the status: 2 and 4 are rejections with a feedback
                    // time, while 1 and 3 are reviews still in progress with a start time.
                    View viewZlWtg = LayoutInflater.from(this).inflate(R.layout.layout_zl_wtg, llLayout5, false);

                    TextView tvText1N = viewZlWtg.findViewById(R.id.tvText1);
                    TextView tvText2N = viewZlWtg.findViewById(R.id.tvText2);
                    TextView tvText3N = viewZlWtg.findViewById(R.id.tvText3);
                    TextView tvText4N = viewZlWtg.findViewById(R.id.tvText4);
                    TextView tvText5N = viewZlWtg.findViewById(R.id.tvText5);
                    TextView tvText6 = viewZlWtg.findViewById(R.id.tvText6);
                    TextView tvText7 = viewZlWtg.findViewById(R.id.tvText7);
                    if (rentShopInfoBean.getRent_status() == 2 || rentShopInfoBean.getRent_status() == 4) {
                        if (rentShopInfoBean.getRent_status() == 2) {
                            tvText1N.setText("您的租赁申请 店铺审核未通过");
                            // The reason line appears only for a non-empty rejection reason.
                            if (rentShopInfoBean.reject_rent_reason != null && !"".equals(rentShopInfoBean.reject_rent_reason)) {
                                TextView tvJujieliyouNew = viewZlWtg.findViewById(R.id.tvJujieliyouNew);
                                tvJujieliyouNew.setVisibility(View.VISIBLE);
                                tvJujieliyouNew.setText("拒绝理由：" + rentShopInfoBean.reject_rent_reason);

                                // While the order is at stage 1, sub-status 3, the reason line
                                // also offers to book a viewing again.
                                if (mainStatus == 1 && subStatus == 3) {

                                    SpannableStringBuilder spanString = new SpannableStringBuilder();

                                    spanString.append("拒绝理由：" + rentShopInfoBean.reject_rent_reason + "\n"
                                            + "您可重新发起预约看车(点击发起)");

                                    // The span offsets count back from the end so that the
                                    // reason's length does not matter. The text ends with
                                    // "预约看车(点击发起)", so length minus 10 to length minus 6 covers
                                    // the four characters 预约看车, and changing that tail text moves
                                    // the link. The flag 33 is SPAN_EXCLUSIVE_EXCLUSIVE.
                                    spanString.setSpan(new MyClickableSpan(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // Category 0 re-books through the balance check. Every
                                            // other category goes through the booking validation.
                                            if (category == 0) {
                                                checkBalance(BuyCarActivity.this, vehicle_id, rent_id, orderId);

                                            } else {
                                                validateArrowBooking();
                                            }
                                        }
                                    }), spanString.length() - 10, spanString.length() - 6, 33);
                                    tvJujieliyouNew.setText(spanString);
                                    // The colour span covers the same range as the click span. The
                                    // text is set again so the colour is shown, and
                                    // LinkMovementMethod is what makes the span react to taps.
                                    spanString.setSpan(new ForegroundColorSpan(Color.parseColor("#369BFF")), spanString.length() - 10, spanString.length() - 6, 33);
                                    tvJujieliyouNew.setMovementMethod(LinkMovementMethod.getInstance());
                                    tvJujieliyouNew.setText(spanString);
                                }

                            }
                            // Set after the reason handling. At stage 1, sub-status 3, the
                            // headline also states that the deal is over.
                            if(mainStatus == 1 && subStatus == 3){
                                tvText1N.setText("您的租赁申请 店铺审核未通过 交易结束");
                            }
                            tvText2N.setText("反馈时间：" + StringUtil.getString(rentShopInfoBean.getSeller_approve_time()));
                        } else {
                            // Status 4 is a rejection by the platform, not the shop, so the
                            // feedback time comes from the platform approval time.
                            tvText1N.setText("您的租赁申请 平台审核未通过");
                            tvText2N.setText("反馈时间：" + StringUtil.getString(rentShopInfoBean.getPlatform_approve_time()));
                        }


                        tvText3N.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                // rent_flag 1 means 原户租赁 was already requested once, and a second
                                // request is refused.
                                if (rentShopInfoBean.getRent_flag() == 1) {
                                    ToastUtil.show(BuyCarActivity.this, "已申请过原户租赁,不可重复申请");
                                } else {
                                    Bundle b = new Bundle();
                                    b.putString("orderId", orderId);
                                    b.putString("vehicleId", vehicle_id);
                                    gotoActBundle(SelectCompanyActivity.class,b);
                                }
                            }
                        });
                        tvText6.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Category 0 orders do not allow 出户租赁.
                                if (category == 0) {
                                    ToastUtil.show(BuyCarActivity.this, "本次交易不支持出户租赁");
                                } else {
                                    Bundle b = new Bundle();
                                    b.putString("orderId", orderId);
                                    b.putString("vehicleId", vehicle_id);
                                    gotoActBundle(SelectServiceActivity2.class, b);
                                }
                            }
                        });
                        tvText4N.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                changeToFullPayment();

                            }
                        });
                        tvText5N.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The dialog states that cancelling the booking needs the seller's
                                // consent. cancelApply runs only after the user confirms.
                                baseHintDialog = new BaseHintDialog(BuyCarActivity.this, "取消预约需卖家同意", new BaseHintDialog.ClickListener() {
                                    @Override
                                    public void click() {
                                        cancelApply();
                                    }
                                });
                                baseHintDialog.show();
                            }
                        });
                        llLayout5.addView(viewZlWtg);
                        tvText3N.setVisibility(View.GONE);
                        tvText4N.setVisibility(View.GONE);
                        tvText5N.setVisibility(View.GONE);
                        tvText6.setVisibility(View.GONE);
                        tvText7.setVisibility(View.GONE);

                    } else {
                        tvText3N.setVisibility(View.GONE);
                        tvText4N.setVisibility(View.GONE);
                        tvText5N.setVisibility(View.GONE);
                        tvText6.setVisibility(View.GONE);
                        tvText7.setVisibility(View.GONE);
                        tvText1N.setTextColor(Color.parseColor("#FF747E8C"));
                        tvText2N.setText("发起时间：" + StringUtil.getString(rentShopInfoBean.getInitiation_time()));
                        // Status 1 waits for the shop and status 3 waits for the platform.
                        if(rentShopInfoBean.getRent_status() == 1){
                            tvText1N.setText("租赁申请 店铺审核中...");
                        }else{
                            tvText1N.setText("租赁申请 平台审核中...");
                        }


                        llLayout5.addView(viewZlWtg);
                    }

                    break;
                }
                default:
                    break;
            }
        }else{

            llZl.setVisibility(View.GONE);
        }
    }



}
