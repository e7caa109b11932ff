package com.example.kagebang_user.activity;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.example.kagebang_user.R;
import com.example.kagebang_user.activity.newview.AffiliatedProductsActivity;
import com.example.kagebang_user.bean.AlipayBean;
import com.example.kagebang_user.bean.CheckBalanceFailBean;
import com.example.kagebang_user.bean.CheckBalanceSuccessBean;
import com.example.kagebang_user.bean.JsonBean;
import com.example.kagebang_user.bean.SelectYykcType;
import com.example.kagebang_user.bean.TradingRulesBean;
import com.example.kagebang_user.bean.VehicleBookingInfoBean;
import com.example.kagebang_user.bean.WeiXinBean;
import com.example.kagebang_user.bean.event.FhsyEvent;
import com.example.kagebang_user.bean.event.PayEvent;
import com.example.kagebang_user.event.YykcFinishEventBean;
import com.example.kagebang_user.listener.OnMyClickListener;
import com.example.kagebang_user.okhttp.HttpUtils;
import com.example.kagebang_user.util.PayUtil;
import com.example.lxtool.util.PlayerUtils;
import com.example.kagebang_user.util.image.ImageShow;
import com.example.kagebang_user.view.BaseHintDialog2;
import com.example.kagebang_user.dialog.GkGzDialogNew;
import com.example.kagebang_user.view.PayBzjDialog;
import com.example.kagebang_user.view.PayBzjDialog2New;
import com.example.lxtool.activity.BaseActivity;
import com.example.lxtool.okhttp.BasePost;
import com.example.lxtool.okhttp.NetworkUtil;
import com.example.lxtool.thread.UiTask;
import com.example.lxtool.util.SharedPreferencesUtil;
import com.example.lxtool.util.StringUtil;
import com.example.lxtool.util.ToastUtil;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen state lives in fields set in three places: view references in findViews, status values
 * from the booking-info reply, and user choices (payType, kcsj, isTy, isJYGZTy, attachmentStatus)
 * set by click handlers. The submit and payment methods read these fields at the moment they run,
 * not when the request was started.
 */
public class YykcActivity extends BaseActivityGet {
    private FrameLayout flImg;
    private ImageView ivImg;
    private TextView tvName;
    private TextView tvContext;
    private TextView tvNum;
    private TextView tvPrice;
    private TextView tvKcsjHint;
    private TextView tvKcsj;
    private View viewLine;
    private TextView tvKcdzHint;
    private TextView tvKcdz;
    private TextView tvHint;
    private TextView tvBzj;
    private TextView tvHint1;
    private TextView tvBzjGz;
    private LinearLayout llKcsj;
    private LinearLayout llLayout1;
    private ImageView ivCheak1;
    private TextView tvText1;
    private LinearLayout llLayout2;
    private ImageView ivCheak2;
    private TextView tvText2;
    private LinearLayout llLayout3;
    private LinearLayout llGz;
    private LinearLayout llLayout12;
    private ImageView ivCheak3;
    private ImageView ivCheak12;
    private TextView tvText3;
    private TextView tvZlHint;
    private TextView tvYykc;
    private ImageView ivKcgz;
    private TextView tvTy;
    private TextView tvKcgz;
    private TextView tvGkHint;
    /**
     * Looked up separately near the end of findViews, after the other views, because it is bound
     * together with its clickable span text.
     */
    private TextView tvGkHint_s;

    private LinearLayout llJYGZ;
    private ImageView ivJygz;
    private TextView tvJygzTy;
    private TextView tvJygz;


    /**
     * Holds the label of the chosen option, and every branch compares it with equals against the
     * same three literals used in selectYykcTypes. findViews overwrites this initial value with
     * "", so the screen opens with no option chosen.
     */
    private String payType = "全款购车";
    private String orderId;
    private String shopId;
    private TextView tvCzHint;//出租金
    private LinearLayout llLayoutYzdgTitle;//以租代购 租租车
    private TextView tvYzdgTitle1;
    private TextView tvYzdgTitle2;
    private LinearLayout llLayoutYzdg;
    /**
     * Taken from the "lilv" extra and spliced into the deposit hint text in initUI; if the extra
     * is absent the value is null and the text shows "null" before the percent sign.
     */
    private String lilv;
    /**
     * Copied from the booking-info reply and 0 until it arrives; 1 blocks the attachment row and,
     * together with category 1, the 原户租赁 option.
     */
    private int shopStatus;
    /**
     * Copied from the booking-info reply; 1 makes the attachment row show a toast instead of
     * opening AffiliatedProductsActivity.
     */
    private int costStatus;
    private int category;// 0-准新车 1-二手车
    private boolean includeStatus;//是否包含挂靠
    private boolean isTy = false;//租赁规则已同意
    /**
     * Built only on the code 121 path, when the user confirms the deposit dialog, and shows the
     * available balance and the amount to recharge.
     */
    private PayBzjDialog payBzjDialog;
    /**
     * Replaced by a new instance on every checkBalance reply with code 200 or 121.
     */
    private PayBzjDialog2New payBzjDialog2;
    /**
     * These three public strings are filled from the data object of the booking-info reply and
     * stay null until that reply arrives.
     */
    public String attachmentCost_;
    public String collectionAge_;
    public String minimumCoverage_;
    /**
     * Set from the vehicleId extra; sent with the booking-info, balance and submit requests,
     * passed to the next screens and appended to the attachment-rules URL.
     */
    public String vehicleId;

    /**
     * Binds every view, installs the click handlers and sets the starting state: no payment option
     * highlighted, attachment row hidden, trading-rules block shown and payType cleared. It runs
     * from initUI after the extras are read, so handlers see vehicleId, shopId and orderId, while
     * the status fields keep their defaults until vehicleBookingInfo answers.
     */
    private void findViews() {
        flImg = (FrameLayout) findViewById(R.id.flImg);
        ivImg = (ImageView) findViewById(R.id.ivImg);
        tvName = (TextView) findViewById(R.id.tvName);
        tvContext = (TextView) findViewById(R.id.tvContext);
        tvNum = (TextView) findViewById(R.id.tvNum);
        tvPrice = (TextView) findViewById(R.id.tvPrice);
        tvKcsjHint = (TextView) findViewById(R.id.tvKcsjHint);
        tvKcsj = (TextView) findViewById(R.id.tvKcsj);
        viewLine = (View) findViewById(R.id.viewLine);
        tvKcdzHint = (TextView) findViewById(R.id.tvKcdzHint);
        tvKcdz = (TextView) findViewById(R.id.tvKcdz);
        tvHint = (TextView) findViewById(R.id.tvHint);
        tvBzj = (TextView) findViewById(R.id.tvBzj);
        tvHint1 = (TextView) findViewById(R.id.tvHint1);
        tvBzjGz = (TextView) findViewById(R.id.tvBzjGz);
        llKcsj = (LinearLayout) findViewById(R.id.llKcsj);
        llLayout1 = (LinearLayout) findViewById(R.id.llLayout1);
        ivCheak1 = (ImageView) findViewById(R.id.ivCheak1);
        tvText1 = (TextView) findViewById(R.id.tvText1);
        llLayout2 = (LinearLayout) findViewById(R.id.llLayout2);
        ivCheak2 = (ImageView) findViewById(R.id.ivCheak2);
        tvText2 = (TextView) findViewById(R.id.tvText2);
        tvCzHint = (TextView) findViewById(R.id.tvCzHint);
        llLayout3 = (LinearLayout) findViewById(R.id.llLayout3);
        llGz = (LinearLayout) findViewById(R.id.llGz);
        llLayout12 = (LinearLayout) findViewById(R.id.llLayout12);
        ivCheak3 = (ImageView) findViewById(R.id.ivCheak3);
        ivCheak12 = (ImageView) findViewById(R.id.ivCheak12);
        tvText3 = (TextView) findViewById(R.id.tvText3);
        tvZlHint = (TextView) findViewById(R.id.tvZlHint);
        tvYykc = (TextView) findViewById(R.id.tvYykc);
        ivKcgz = (ImageView) findViewById(R.id.ivKcgz);
        tvTy = (TextView) findViewById(R.id.tvTy);
        tvKcgz = (TextView) findViewById(R.id.tvKcgz);
        tvGkHint = (TextView) findViewById(R.id.tvGkHint);

        // INVISIBLE keeps the lease-rules block's layout space; selectType makes it VISIBLE for
        // the two lease options and INVISIBLE again for full payment.
        llGz.setVisibility(View.INVISIBLE);

        //返回上一页
        findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        tvTitle = (TextView) findViewById(R.id.tvTitle);
        tvTitle.setText("预约看车");


        //根据支付方式
        selectYykcTypes.add(new SelectYykcType(llLayout1, tvText1, ivCheak1, "全款购车"));
        // Together with the entry above, the add order fixes the indexes selectType receives: 0 is
        // 全款购车, 1 出户租赁, 2 原户租赁, and each entry carries the label copied into payType.
        selectYykcTypes.add(new SelectYykcType(llLayout2, tvText2, ivCheak2, "出户租赁"));
        selectYykcTypes.add(new SelectYykcType(llLayout3, tvText3, ivCheak3, "原户租赁"));

        //全款购车
        llLayout1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Full payment is selectable without preconditions; its checks happen when the
                // confirm button is pressed.
                selectType(0);
            }
        });

        //出户租赁
        llLayout2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // includeStatus is tested first, then category, and either gate shows the same
                // toast. Before the booking-info reply arrives category is still 0, so this option
                // stays refused until a reply sets a non-zero category.
                if (includeStatus) {
                    ToastUtil.show(YykcActivity.this, "本次交易不支持“出户租赁”");
                } else {
                    if (category == 0) {
                        ToastUtil.show(YykcActivity.this, "本次交易不支持“出户租赁”");
                    } else {
                        selectType(1);
                    }
                }
            }
        });

        //挂靠
        llLayout12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checks run in this order and the first one that fails shows its toast:
                // uncertified shop, no attachment set up, no viewing day chosen, trading rules not
                // agreed. Only when all of them pass does it open AffiliatedProductsActivity with
                // vehicleId and the raw day count kcsj as appointmentTime.
                if (shopStatus == 1) {
                    ToastUtil.show(YykcActivity.this, "该商家未经平台认证,不能实现挂靠");
                } else if (costStatus == 1) {
                    ToastUtil.show(YykcActivity.this, "店铺未设置挂靠,不可挂靠");
                } else if (StringUtil.isEmpty(tvKcsj.getText().toString())) {
                    ToastUtil.show(YykcActivity.this, "请先选择看车时间!");
                } else if (!isJYGZTy) {
                    ToastUtil.show(YykcActivity.this, "请先阅读并同意《交易规则》");
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("vehicleId", vehicleId);
                    bundle.putString("appointmentTime", kcsj);
                    gotoActBundle(AffiliatedProductsActivity.class, bundle);
                }
            }
        });

        //原户租赁
        llLayout3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Refused only when both hold, a category 1 vehicle and an uncertified shop
                // (shopStatus 1); every other combination selects index 2.
                if (category == 1 && shopStatus == 1) {
                    Toast.makeText(YykcActivity.this, "卖家未经认证,无法提供“原户租赁”", Toast.LENGTH_SHORT).show();
                } else {
                    selectType(2);
                }
            }
        });


        //租赁规则打勾
        ivKcgz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The icon and the tvTy label flip the same isTy flag, so two taps cancel out, and
                // the icon is redrawn from the flag after each tap.
                isTy = !isTy;
                ivKcgz.setImageResource(isTy ? (R.mipmap.ico_jygz_click) : (R.mipmap.ico_jygz_noclick));
            }
        });

        //租赁规则-同意
        tvTy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isTy = !isTy;
                ivKcgz.setImageResource(isTy ? (R.mipmap.ico_jygz_click) : (R.mipmap.ico_jygz_noclick));
            }
        });


        //保证金// 0-保证金规则
        tvBzjGz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the deposit refund page straight from the cached rules; otherwise
                // tradingRules(0) fetches and caches them, then opens the page when the reply
                // arrives.
                if (tradingRulesData != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("url", tradingRulesData.getDeposit_return_rules_url());
                    bundle.putString("title", "保证金退缴规则");
                    gotoActBundle(WebActivity.class, bundle);
                } else {
                    tradingRules(0);
                }
            }
        });


        //租赁规则
        tvKcgz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same pattern for the lease rules page: the cached URL is used when present, else
                // tradingRules(1) fetches first.
                if (tradingRulesData != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("url", tradingRulesData.getService_rules_url());
                    bundle.putString("title", "租赁规则");
                    gotoActBundle(WebActivity.class, bundle);
                } else {
                    tradingRules(1);
                }
            }
        });


        //为了保护双方利益,预约看车成功后显示详细地址
        tvHint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is built on the first tap and reused afterwards; onDestroy dismisses
                // it and clears the reference.
                if (baseHintDialog == null) {
                    baseHintDialog = new BaseHintDialog2(YykcActivity.this, "提示", "为保护双方的利益,预约成功后显示详细地址", new BaseHintDialog2.ClickListener() {
                        @Override
                        public void click() {

                        }
                    });
                }
                baseHintDialog.show();
            }
        });

        //预约日期
        llKcsj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no selectable days, because the reply has not arrived, had no day info or
                // had an end before its start, the tap does nothing.
                if (kcsjList.size() > 0) {
                    initTimePickerView(v);
                }
            }
        });


        //确认预约
        tvYykc.setOnClickListener(new OnMyClickListener() {
            @Override
            public void onMyClickClick(View v) {
                // Validation order: a day must be chosen, then a payment option; full payment
                // needs the trading rules ticked (isJYGZTy), the lease options need the lease
                // rules ticked (isTy). An empty payType, as left by findViews or by opening the
                // 以租代购 section over a full-payment choice, stops at the second check.
                if (StringUtil.isEmpty(tvKcsj.getText().toString())) {
                    ToastUtil.show(YykcActivity.this, "请先选择看车时间!");
                } else if (payType == null || "".equals(payType)) {
                    ToastUtil.show(YykcActivity.this, "请选择付款方式");
                } else if ("全款购车".equals(payType)) {
                    if (!isJYGZTy) {
                        ToastUtil.show(YykcActivity.this, "请先阅读并同意《交易规则》");
                    } else {
                        // When the reply marked the deal as including attachment, the booking
                        // continues in AffiliatedProductsActivity and the deposit check here is
                        // skipped.
                        if (includeStatus) {
                            Bundle bundle = new Bundle();
                            bundle.putString("vehicleId", vehicleId);
                            bundle.putString("appointmentTime", kcsj);
                            gotoActBundle(AffiliatedProductsActivity.class, bundle);
                        } else {
                            checkBalance();
                        }
                    }
                } else {
                    if (!isTy) {
                        ToastUtil.show(YykcActivity.this, "请先阅读并同意《租赁规则》");
                    } else {
                        // 出户租赁 passes orderId but not shopId, while 原户租赁 also passes shopId; any
                        // other label shows the toast asking for a lease mode.
                        if ("出户租赁".equals(payType)) {
                            Bundle bundle = new Bundle();
                            bundle.putString("vehicleId", vehicleId);
                            bundle.putString("appointmentTime", kcsj);
                            bundle.putString("orderId", orderId);
                            gotoActBundle(SelectServiceActivity2.class, bundle);
                        } else if ("原户租赁".equals(payType)) {
                            Bundle bundle = new Bundle();
                            bundle.putString("vehicleId", vehicleId);
                            bundle.putString("appointmentTime", kcsj);
                            bundle.putString("shopId", shopId);
                            bundle.putString("orderId", orderId);
                            gotoActBundle(SelectServiceActivity.class, bundle);
                        } else {
                            ToastUtil.show(YykcActivity.this, "请选择以租代购方式");
                        }
                    }
                }
            }
        });


        //同意挂靠 字号与加粗
        SpannableString ss = new SpannableString("同意挂靠");
        // getDimension returns pixels and the int constructor of AbsoluteSizeSpan takes pixels;
        // offsets 0 to 4 cover all four characters of the label, so the whole text is enlarged and
        // bold.
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan((int) context.getResources().getDimension(R.dimen.sp_14));
        ss.setSpan(ass, 0, 4, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        StyleSpan ssss = new StyleSpan(Typeface.BOLD);
        ss.setSpan(ssss, 0, 4, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tvGkHint.setText(ss);

        tvGkHint_s = (TextView) findViewById(R.id.tvGkHint_s);
        SpannableString s = new SpannableString("(不勾选则表示需要办理过户/提档,您需自行核查拟落户区域迁入标准，避免落户受限风险)");
        // Offsets 28 to 32 cover the four characters 迁入标准, so only that phrase reacts to taps and
        // opens XqBzCxActivity; updateDrawState draws it blue with no underline.
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                gotoAct(XqBzCxActivity.class);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);    //去除下划线
                ds.setColor(Color.parseColor("#2F88FF"));
            }
        };
        s.setSpan(clickableSpan, 28, 32, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvGkHint_s.setText(s);
        tvGkHint_s.setMovementMethod(LinkMovementMethod.getInstance());// 不加点击不能跳转。


        //交易规则------------------------------------------------------
        llJYGZ = (LinearLayout) findViewById(R.id.llJYGZ);
        ivJygz = (ImageView) findViewById(R.id.ivJygz);
        tvJygzTy = (TextView) findViewById(R.id.tvJygzTy);
        tvJygz = (TextView) findViewById(R.id.tvJygz);


        // The trading-rules block starts visible to match the full-payment layout; selectType and
        // the 以租代购 header hide it once leasing is in play.
        llJYGZ.setVisibility(View.VISIBLE);

        //交易规则打勾
        ivJygz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The icon and tvJygzTy share this flag the same way ivKcgz and tvTy share isTy;
                // both the confirm button and the attachment row read it.
                isJYGZTy = !isJYGZTy;
                ivJygz.setImageResource(isJYGZTy ? R.mipmap.ico_jygz_click : R.mipmap.ico_jygz_noclick);
            }
        });

        //交易规则-同意
        tvJygzTy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isJYGZTy = !isJYGZTy;
                ivJygz.setImageResource(isJYGZTy ? R.mipmap.ico_jygz_click : R.mipmap.ico_jygz_noclick);
            }
        });

        //交易规则
        tvJygz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Falls back to the no-argument tradingRules, which opens the trading rules page
                // once the data is cached.
                if (tradingRulesData != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("url", tradingRulesData.getAppointment_rules_url());
                    bundle.putString("title", "交易规则");
                    gotoActBundle(WebActivity.class, bundle);
                } else {
                    tradingRules();
                }
            }
        });

        //以租代购-以租代购
        llLayoutYzdgTitle = (LinearLayout) findViewById(R.id.llLayoutYzdgTitle);
        tvYzdgTitle1 = (TextView) findViewById(R.id.tvYzdgTitle1);
        tvYzdgTitle2 = (TextView) findViewById(R.id.tvYzdgTitle2);
        llLayoutYzdg = (LinearLayout) findViewById(R.id.llLayoutYzdg);

        //以租代购-以租代购
        llLayoutYzdgTitle.setOnClickListener(new OnMyClickListener() {
            @Override
            public void onMyClickClick(View v) {
                // Opening the lease section only changes what is shown; it does not pick a lease
                // option, so payType is set only when selectType(1) or selectType(2) runs.
                llLayoutYzdg.setVisibility(View.VISIBLE);
                llLayoutYzdgTitle.setBackgroundResource(R.drawable.shape_bg_d4e7fe_4_line_2f88ff);
                tvYzdgTitle1.setTextColor(Color.parseColor("#2F88FF"));
                tvYzdgTitle2.setTextColor(Color.parseColor("#2F88FF"));

                //全款购车
                ivCheak1.setImageResource(R.drawable.bg_676767_circular_);
                llLayout1.setBackgroundResource(R.drawable.shape_bg_f7f7f7_4);
                tvText1.setTextColor(Color.parseColor("#ff747e8c"));

                //挂靠
                ivCheak12.setImageResource(R.drawable.bg_676767_circular_);
                // The attachment row belongs to full payment, so it is hidden together with the
                // full-payment highlight.
                llLayout12.setVisibility(View.GONE);

                // Clearing a full-payment choice forces the user to pick a lease option before
                // confirming; a lease label that was already chosen is kept.
                if ("全款购车".equals(payType)) {
                    payType = "";
                }

                llJYGZ.setVisibility(View.GONE);
                llGz.setVisibility(View.VISIBLE);
                // The lease path leads to a service selection screen rather than a direct booking,
                // hence the button text change.
                tvYykc.setText("下一步");

            }
        });

        //全款购车
        ivCheak1.setImageResource(R.drawable.bg_676767_circular_);
        // These lines give full payment the unselected look, so the screen opens with nothing
        // highlighted.
        llLayout1.setBackgroundResource(R.drawable.shape_bg_f7f7f7_4);
        tvText1.setTextColor(Color.parseColor("#ff747e8c"));

        //挂靠
        ivCheak12.setImageResource(R.drawable.bg_676767_circular_);
        llLayout12.setVisibility(View.GONE);

        // Overrides the 全款购车 default from the field initializer, so until an option is tapped the
        // confirm button reports that no payment option is chosen.
        payType = "";


    }

    /**
     * Asks buy/checkBalance whether the buyer (payer 买家) can cover the deposit for this vehicle
     * and payType. Code 200 shows a PayBzjDialog2New with the margin amount and proportion, and
     * its confirm continues the booking by payType. Code 121 shows the same dialog, but its
     * confirm opens a PayBzjDialog for a recharge. Any other code shows the server msg, and a JSON
     * parse error is only logged.
     */
    public void checkBalance() {
        List<JsonBean> list = new ArrayList<>();
        // The member id comes from SharedPreferences with an empty default, so the request is
        // still sent when none is stored.
        list.add(new JsonBean("memberId", SharedPreferencesUtil.getString("memberId", "") + ""));
        list.add(new JsonBean("vehicleId", vehicleId));
        list.add(new JsonBean("payType", payType));
        list.add(new JsonBean("payer", "买家"));
        HttpUtils.getBaseDataReturn(this, getOkHttp(), "buy/checkBalance", list, new HttpUtils.HttpResult() {
            @Override
            public void onSuccess(int code, String str) {
                // A null body ends the callback without any message to the user.
                if (str == null) {
                    return;
                }
                try {
                    JSONObject ooo = new JSONObject(str);
                    int c = ooo.getInt("code");
                    if (c == 200) {
                        CheckBalanceSuccessBean checkBalanceSuccessBean = HttpUtils.fromJson(str, CheckBalanceSuccessBean.class);
                        if (checkBalanceSuccessBean != null && checkBalanceSuccessBean.getExtend() != null && checkBalanceSuccessBean.getExtend().getData() != null) {
                            CheckBalanceSuccessBean.ExtendBean.DataBean data = checkBalanceSuccessBean.getExtend().getData();
                            payBzjDialog2 = new PayBzjDialog2New(YykcActivity.this, data.getMarginAmount(), data.getMarginProportion(), new PayBzjDialog2New.ClickListener() {
                                @Override
                                public void click() {
                                    // When reached from the confirm button, payType is 全款购车, so
                                    // this goes to submitVehicleBooking; the lease branches repeat
                                    // the routing used elsewhere in this class.
                                    if ("出户租赁".equals(payType)) {
                                        Bundle bundle = new Bundle();
                                        bundle.putString("vehicleId", vehicleId);
                                        bundle.putString("appointmentTime", kcsj);
                                        bundle.putString("orderId", orderId);
                                        gotoActBundle(SelectServiceActivity2.class, bundle);
                                    } else if ("原户租赁".equals(payType)) {
                                        Bundle bundle = new Bundle();
                                        bundle.putString("vehicleId", vehicleId);
                                        bundle.putString("appointmentTime", kcsj);
                                        bundle.putString("shopId", shopId);
                                        bundle.putString("orderId", orderId);
                                        gotoActBundle(SelectServiceActivity.class, bundle);
                                    } else if ("全款购车".equals(payType)) {
                                        submitVehicleBooking();
                                    }
                                }

                                @Override
                                public void bzjClick() {
                                    // The deposit-rules link inside the dialog follows the same
                                    // cached-or-fetch rule as the text link on the screen.
                                    if (tradingRulesData != null) {
                                        Bundle bundle = new Bundle();
                                        bundle.putString("url", tradingRulesData.getDeposit_return_rules_url());
                                        bundle.putString("title", "保证金退缴规则");
                                        gotoActBundle(WebActivity.class, bundle);
                                    } else {
                                        tradingRules(0);
                                    }
                                }
                            }, true);
                            payBzjDialog2.show();
                        } else {
                            // Shown when code is 200 but extend or its data object is missing, so
                            // no dialog opens.
                            ToastUtil.show(YykcActivity.this, "加载数据失败！");
                        }
                    } else if (c == 121) {
                        CheckBalanceFailBean checkBalanceFailBean = HttpUtils.fromJson(str, CheckBalanceFailBean.class);
                        if (checkBalanceFailBean != null && checkBalanceFailBean.getExtend() != null && checkBalanceFailBean.getExtend().getData() != null) {
                            CheckBalanceFailBean.ExtendBean.DataBean data = checkBalanceFailBean.getExtend().getData();
                            payBzjDialog2 = new PayBzjDialog2New(YykcActivity.this, data.getMarginAmount(), data.getMarginProportion(), new PayBzjDialog2New.ClickListener() {
                                @Override
                                public void click() {
                                    // data is captured from the enclosing reply, so the recharge
                                    // dialog and the credit sent later use the amounts from this
                                    // 121 response.
                                    payBzjDialog = new PayBzjDialog(YykcActivity.this, data.getAvailableBalance(), data.getRechargeAmount(), new PayBzjDialog.ClickListener() {
                                        @Override
                                        public void click(int resourceType) {
                                            // Set before the recharge starts so that a PayEvent
                                            // received afterwards continues the booking once;
                                            // payEvent clears it.
                                            isNotSufficientFunds = true;
                                            // The recharge amount is turned into a string with +
                                            // "" because addCredit sends it as a form parameter.
                                            addCredit(resourceType, data.getRechargeAmount() + "");
                                        }
                                    });
                                    payBzjDialog.show();
                                }

                                @Override
                                public void bzjClick() {
                                    if (tradingRulesData != null) {
                                        Bundle bundle = new Bundle();
                                        bundle.putString("url", tradingRulesData.getDeposit_return_rules_url());
                                        bundle.putString("title", "保证金退缴规则");
                                        gotoActBundle(WebActivity.class, bundle);
                                    } else {
                                        tradingRules(0);
                                    }
                                }
                            }, true);
                            payBzjDialog2.show();
                        } else {
                            ToastUtil.show(YykcActivity.this, "加载数据失败！");
                        }
                    } else {
                        // Any code other than 200 or 121 is reported with the server's msg field.
                        ToastUtil.show(YykcActivity.this, ooo.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int code, String str) {
                // Transport failures show the failure text, with StringUtil.getString applied to
                // str.
                ToastUtil.show(YykcActivity.this, StringUtil.getString(str));
            }
        });
    }

    /**
     * Runs on the main thread for every PayEvent posted while this screen is registered, and acts
     * only when the recharge dialog set isNotSufficientFunds. The event's fields are not read;
     * only its arrival matters.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void payEvent(PayEvent payEvent) {
        if (payEvent == null) {
            return;
        }
        if (isNotSufficientFunds) {
            // Clearing the flag before routing means a second PayEvent does not submit the booking
            // or open a screen again.
            isNotSufficientFunds = false;
            if ("出户租赁".equals(payType)) {
                Bundle bundle = new Bundle();
                bundle.putString("vehicleId", vehicleId);
                bundle.putString("appointmentTime", kcsj);
                bundle.putString("orderId", orderId);
                gotoActBundle(SelectServiceActivity2.class, bundle);
            } else if ("原户租赁".equals(payType)) {
                Bundle bundle = new Bundle();
                bundle.putString("vehicleId", vehicleId);
                bundle.putString("appointmentTime", kcsj);
                bundle.putString("shopId", shopId);
                bundle.putString("orderId", orderId);
                gotoActBundle(SelectServiceActivity.class, bundle);
            } else if ("全款购车".equals(payType)) {
                // After a recharge for full payment the booking is submitted directly, without
                // asking buy/checkBalance again.
                submitVehicleBooking();
            }
        }
    }

    /**
     * 交易
     */
    private void tradingRules() {
        // Fetches the rules list, keeps element 0 in tradingRulesData and opens its
        // appointment-rules URL; an empty list or a missing extend only closes the wait dialog.
        showWaitDialog();
        List<JsonBean> list = new ArrayList<>();
        HttpUtils.getBaseDataReturn(this, getOkHttp(), "mine/tradingRules", list, new HttpUtils.HttpResult() {
            @Override
            public void onSuccess(int code, String str) {
                // The wait dialog is hidden first so that every return path, including a null
                // body, closes it.
                hideWaitDialog();
                if (str == null) {
                    return;
                }
                try {
                    JSONObject ooo = new JSONObject(str);
                    int c = ooo.getInt("code");
                    if (c == 200) {
                        TradingRulesBean tradingRulesBean = HttpUtils.fromJson(str, TradingRulesBean.class);
                        if (tradingRulesBean != null && tradingRulesBean.getExtend() != null && tradingRulesBean.getExtend().getData() != null && tradingRulesBean.getExtend().getData().size() > 0) {
                            // Caching the first record lets later rules links open WebActivity
                            // directly without another request.
                            tradingRulesData = tradingRulesBean.getExtend().getData().get(0);
                            Bundle bundle = new Bundle();
                            bundle.putString("url", tradingRulesData.getAppointment_rules_url());
                            bundle.putString("title", "交易规则");
                            gotoActBundle(WebActivity.class, bundle);
                        }
                    } else {
                        ToastUtil.show(YykcActivity.this, ooo.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int code, String str) {
                ToastUtil.show(YykcActivity.this, StringUtil.getString(str));
                hideWaitDialog();

            }
        });
    }


    /**
     * 充值
     */
    private void addCredit(int resourceType, String credit) {
        // Requests a deposit recharge of credit for the current member, with desp 保证金充值. onRun
        // builds the BasePost and sends it only when NetworkUtil reports a connection; otherwise
        // it shows a toast and str stays null. onUiRun then hides the wait dialog and, on code
        // 200, hands the payment payload to PayUtil.
        showWaitDialog();
        new UiTask() {
            String str = null;

            @Override
            public void onRun() {
                BasePost bp = new BasePost();
                bp.putParam("memberId", SharedPreferencesUtil.getString("memberId", "") + "");
                bp.putParam("resourceType", resourceType + "");
                bp.putParam("desp", "保证金充值");
                bp.putParam("credit", credit);

                try {
                    if (NetworkUtil.getNetWorkStatus(YykcActivity.this)) {
                        str = HttpUtils.getBaseDataReturn("buy/addCredit", bp);
                    } else {
                        ToastUtil.show(BaseActivity.context, "请先连接网络");
                    }
                } catch (Exception e) {
                    // An exception leaves str null, so onUiRun returns without a message after
                    // hiding the wait dialog.
                    e.printStackTrace();
                }
            }

            @Override
            public void onUiRun() {
                hideWaitDialog();
                if (str == null) {
                    return;
                }
                try {
                    JSONObject ooo = new JSONObject(str);
                    int cc = ooo.getInt("code");
                    if (cc == 200) {

                        // resourceType 0 takes the WeChat route; any other value takes the Alipay
                        // route.
                        if (resourceType == 0) {
                            WeiXinBean weiXinBean = HttpUtils.fromJson(str, WeiXinBean.class);
                            if (weiXinBean != null && weiXinBean.getExtend() != null && weiXinBean.getExtend().getData() != null && weiXinBean.getExtend().getData().getData() != null) {
                                WeiXinBean.ExtendBean.DataBeanX.DataBean dataBean = weiXinBean.getExtend().getData().getData();
                                // doWXPay takes the payment fields as JSON text plus the appid, so
                                // the nested payload is serialized back with Gson.
                                String da = new Gson().toJson(dataBean, WeiXinBean.ExtendBean.DataBeanX.DataBean.class);
                                PayUtil.doWXPay(YykcActivity.this, 0, da, dataBean.getAppid());

                            }
                        } else {
                            AlipayBean alipayBean = HttpUtils.fromJson(str, AlipayBean.class);
                            if (alipayBean != null && alipayBean.getExtend() != null && alipayBean.getExtend().getData() != null) {
                                AlipayBean.ExtendBean extendBean = alipayBean.getExtend();
                                // For Alipay the whole data value of extend is passed through
                                // unchanged.
                                PayUtil.doAlipay(YykcActivity.this, 0, extendBean.getData());
                            }
                        }
                    } else {
                        ToastUtil.show(YykcActivity.this, ooo.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }.execute();

    }


    private BaseHintDialog2 baseHintDialog;
    /**
     * Filled once in findViews; the position of each entry is the index selectType receives.
     */
    private List<SelectYykcType> selectYykcTypes = new ArrayList<>();
    /**
     * Day counts as strings from start to end inclusive, appended by the booking-info reply; the
     * picker shows them and kcsj takes the chosen one.
     */
    private List<String> kcsjList = new ArrayList<>();
    /**
     * Chosen day count, for example "3"; sent as appointmentTime to the next screens and as
     * appointmentDays to buy/submitVehicleBooking, and empty until the picker reports a choice.
     */
    private String kcsj = "";
    private boolean isJYGZTy = false;//交易规则已同意
    /**
     * Set just before a recharge starts; cleared by payEvent when it continues the booking, and by
     * onDestroy.
     */
    private boolean isNotSufficientFunds = false;//保证金不足

    /**
     * Registers with EventBus first so PayEvent, FhsyEvent and YykcFinishEventBean reach this
     * screen; the isRegistered guard matters because EventBus throws when the same subscriber
     * registers twice.
     */
    @Override
    protected void initUI() {
        if (!EventBus.getDefault().isRegistered(this))//加上判断
        {
            EventBus.getDefault().register(this);
        }

        // Extras are read before findViews and the hint text, since both use vehicleId, lilv,
        // shopId and orderId; a missing bundle leaves all four null.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            vehicleId = bundle.getString("vehicleId");
            lilv = bundle.getString("lilv");
            shopId = bundle.getString("shopId");
            orderId = bundle.getString("orderId");
        }

        findViews();

        SpannableString ss2 = new SpannableString("为维护诚信交易环境，买卖双方须分别缴纳车辆报价" + lilv + "%的交易保证金,车辆不合适立即退还,点击《保证金退缴规则》查看详情");
        ClickableSpan clickableSpan2 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                //点击事件
                if (tradingRulesData != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("url", tradingRulesData.getDeposit_return_rules_url());
                    bundle.putString("title", "保证金退缴规则");
                    gotoActBundle(WebActivity.class, bundle);
                } else {
                    tradingRules(0);
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);    //去除下划线
                ds.setColor(Color.parseColor("#2F88FF"));
            }
        };
        // Offsets are counted from the end so the link stays on 《保证金退缴规则》 whatever lilv contains:
        // the text ends with those nine characters followed by the four of 查看详情, giving start
        // length-13 and end length-4.
        ss2.setSpan(clickableSpan2, ss2.length() - 13, ss2.length() - 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);   //setSpan时需要指定的tag，这里是起始和结束位置
        tvHint1.setText(ss2);
        tvHint1.setMovementMethod(LinkMovementMethod.getInstance());// 不加点击不能跳转。


        //车辆预约信息
        vehicleBookingInfo();

        setVisibilityKf();

    }

    /**
     * 车辆预约信息
     */
    public void vehicleBookingInfo() {
        // Loads the booking data for this member and vehicleId. On code 200 with data it stores
        // the status fields that later clicks test, appends the selectable days and fills the
        // vehicle card, deposit amount and rent hint; any other code shows msg, and a missing data
        // object shows a load-failure toast.
        List<JsonBean> list = new ArrayList<>();
        list.add(new JsonBean("memberId", SharedPreferencesUtil.getString("memberId", "") + ""));
        list.add(new JsonBean("vehicleId", vehicleId));
        HttpUtils.getBaseDataReturn(this, getOkHttp(), "buy/vehicleBookingInfo", list, new HttpUtils.HttpResult() {
            @Override
            public void onSuccess(int code, String str) {
                if (str == null) {
                    return;
                }
                try {
                    JSONObject ooo = new JSONObject(str);
                    int c = ooo.getInt("code");
                    if (c == 200) {
                        //将Gson字符串转化为实体
                        VehicleBookingInfoBean vehicleBookingInfoBean = HttpUtils.fromJson(str, VehicleBookingInfoBean.class);
                        // Both extend and its data object must be present; otherwise no field is
                        // updated and the load-failure toast appears.
                        if (vehicleBookingInfoBean != null && vehicleBookingInfoBean.getExtend() != null && vehicleBookingInfoBean.getExtend().getData() != null) {


                            //数据填充
                            VehicleBookingInfoBean.ExtendBean.DataBean dataBean = vehicleBookingInfoBean.getExtend().getData();
                            //可选的预约日期
                            VehicleBookingInfoBean.ExtendBean.DataBean.AppointmentDaysInfoBean appointmentDaysInfo = dataBean.getAppointmentDaysInfo();

                            //是否包含挂靠
                            includeStatus = dataBean.includeStatus;
                            // Stored from the reply for code outside this screen's handlers, since
                            // none of them reads these three fields.
                            attachmentCost_ = dataBean.attachmentCost;
                            collectionAge_ = dataBean.collectionAge;
                            minimumCoverage_ = dataBean.minimumCoverage;


                            if (appointmentDaysInfo != null) {
                                // The loop adds each whole day from watch_time_start to
                                // watch_time_end inclusive, for example start 1 and end 3 give
                                // "1", "2", "3"; an end before the start adds nothing. Each
                                // successful reply appends to the list rather than replacing it.
                                for (int i = appointmentDaysInfo.getWatch_time_start(); appointmentDaysInfo.getWatch_time_start() <= i && appointmentDaysInfo.getWatch_time_end() >= i; i++) {
                                    kcsjList.add(i + "");
                                }
                            }

                            //车辆信息
                            VehicleBookingInfoBean.ExtendBean.DataBean.VehicleInfoBean vehicleInfo = dataBean.getVehicleInfo();

                            //1-商家未认证
                            shopStatus = dataBean.getShopStatus();
                            //0-可挂靠 1-店铺未设置挂靠
                            costStatus = dataBean.getCostStatus();

                            if (shopStatus == 1) {
                                tvZlHint.setVisibility(View.VISIBLE);
                            } else {
                                tvZlHint.setVisibility(View.GONE);
                            }
                            tvZlHint.setVisibility(View.GONE);


                            if (vehicleInfo != null) {
                                // category drives both the option gates above and which
                                // description line is shown below.
                                category = vehicleInfo.getCategory();
                                //车辆图片
                                ImageShow.showImgCircle(vehicleInfo.getCover_img_url(), YykcActivity.this, ivImg, (int) getResources().getDimension(R.dimen.dp_4));
                                //车辆标题
                                tvName.setText(StringUtil.getString(vehicleInfo.getVehicle_title()));
                                //车辆报价
                                tvPrice.setText(PlayerUtils.yuanToWan(vehicleInfo.getPrice() + "") + "万");

                                //获取车辆信息
                                if (vehicleInfo.getCategory() == 0) {
                                    //生产日期
                                    tvContext.setText(StringUtil.getString(vehicleInfo.getProduct_date()));
                                } else {
                                    //（车辆状态
                                    boolean isStopped = false;
                                    if ("0".equals(vehicleInfo.getIs_accident())) {
                                        isStopped = false;
                                    }
                                    // Mileage is divided by 10000.0 to show it in units of 万, for
                                    // example 35000 becomes 3.5 and the line reads
                                    // "<licence_year>年 / 3.5万公里"; a category 0 vehicle shows its
                                    // product date instead.
                                    double cui = (vehicleInfo.getApparent_mileage()) / 10000.0;
                                    tvContext.setText(vehicleInfo.getLicence_year() + "年 / " + cui + "万公里");
                                }
                                //车源号
                                tvNum.setText("车源号" + StringUtil.getString(vehicleInfo.getSource_no()));
                                //看车地址
                                tvKcdz.setText(vehicleInfo.getFull_name());
                            }


                            //保证金
                            tvBzj.setText("( ¥ " + PlayerUtils.formatZero(dataBean.getMarginAmount()) + ")");


                            //出租金
                            VehicleBookingInfoBean.ExtendBean.DataBean.OutRentBean outRent = dataBean.getOutRent();
                            if (outRent != null) {
                                // Builds text of the form 最高<rate>%费率 贷<loan>成 from the out-rent
                                // data; when outRent is null the text is left as it was.
                                tvCzHint.setText("最高" + PlayerUtils.formatZero(outRent.getAnnual_rate()) + "%费率 贷" + (outRent.getLoan()) + "成");
                            }

                        } else {
                            // Reached when code is 200 but extend or data is missing.
                            ToastUtil.show(YykcActivity.this, "加载数据失败！");
                        }
                    } else {
                        ToastUtil.show(YykcActivity.this, ooo.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int code, String str) {
                ToastUtil.show(YykcActivity.this, StringUtil.getString(str));
            }
        });
    }


    private GkGzDialogNew gzDialog;
    /**
     * Rules record cached by either tradingRules method; while null, every rules link triggers a
     * fetch instead of opening WebActivity directly.
     */
    private TradingRulesBean.ExtendBean.DataBean tradingRulesData;
    /**
     * Sent with the booking; starts at 0 and is set to 1 when full payment is chosen on a deal
     * that includes attachment, or when the attachment-rules dialog is confirmed.
     */
    private int attachmentStatus = 0;

    /**
     * 交易
     */
    private void tradingRules(int m) {
        // Same request as the no-argument version, but m picks what opens after caching: 0 the
        // deposit refund page, 1 the lease rules page, 3 the attachment-rules dialog. Any other
        // value of m only refreshes the cache.
        showWaitDialog();
        List<JsonBean> list = new ArrayList<>();
        HttpUtils.getBaseDataReturn(this, getOkHttp(), "mine/tradingRules", list, new HttpUtils.HttpResult() {
            @Override
            public void onSuccess(int code, String str) {
                hideWaitDialog();
                if (str == null) {
                    return;
                }
                try {
                    JSONObject ooo = new JSONObject(str);
                    int c = ooo.getInt("code");
                    if (c == 200) {
                        TradingRulesBean tradingRulesBean = HttpUtils.fromJson(str, TradingRulesBean.class);
                        if (tradingRulesBean != null && tradingRulesBean.getExtend() != null && tradingRulesBean.getExtend().getData() != null && tradingRulesBean.getExtend().getData().size() > 0) {
                            Bundle bundle = new Bundle();
                            tradingRulesData = tradingRulesBean.getExtend().getData().get(0);
                            if (m == 0) {
                                bundle.putString("url", tradingRulesData.getDeposit_return_rules_url());
                                bundle.putString("title", "保证金退缴规则");
                                gotoActBundle(WebActivity.class, bundle);
                            } else if (m == 1) {
                                bundle.putString("url", tradingRulesData.getService_rules_url());
                                bundle.putString("title", "租赁规则");
                                gotoActBundle(WebActivity.class, bundle);
                            }else if (m == 3) {
                                // The attachment-rules URL gets ?vehicleId= and the current id
                                // appended, so the page is loaded for this vehicle.
                                gzDialog = new GkGzDialogNew(YykcActivity.this, "挂靠规则", tradingRulesData.getAttachment_rules_url()+"?vehicleId="+vehicleId, new GkGzDialogNew.ClickListener() {
                                    @Override
                                    public void click() {
                                        // Confirming the dialog marks the attachment choice both
                                        // on screen and in the value later sent with the booking.
                                        ivCheak12.setImageResource(R.mipmap.ico_xz_sc);
                                        attachmentStatus=1;
                                    }
                                });
                                gzDialog.show();
                            }
                        }
                    } else {
                        ToastUtil.show(YykcActivity.this, ooo.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int code, String str) {
                ToastUtil.show(YykcActivity.this, StringUtil.getString(str));
                hideWaitDialog();
            }
        });
    }


    /**
     * Highlights entry c of selectYykcTypes, resets the others and copies the entry's label into
     * payType, then switches the rest of the form. An index outside 0 to 2 leaves every entry
     * unhighlighted and payType unchanged, yet still applies the lease layout below.
     */
    private void selectType(int c) {
        for (int i = 0; i < selectYykcTypes.size(); i++) {
            if (i == c) {
                selectYykcTypes.get(i).getLinearLayout().setBackgroundResource(R.drawable.shape_bg_d4e7fe_4_line_2f88ff);
                selectYykcTypes.get(i).getTextView().setTextColor(Color.parseColor("#2F88FF"));
                selectYykcTypes.get(i).getImageView().setImageResource(R.mipmap.ico_xz_sc);
                payType = selectYykcTypes.get(i).getPayType();
            } else {
                selectYykcTypes.get(i).getLinearLayout().setBackgroundResource(R.drawable.shape_bg_f7f7f7_4);
                selectYykcTypes.get(i).getTextView().setTextColor(Color.parseColor("#ff747e8c"));
                selectYykcTypes.get(i).getImageView().setImageResource(R.drawable.bg_676767_circular_);
            }
        }

        // For full payment the button reads 预约看车, the attachment row appears and the lease header
        // and section are reset to their unselected look.
        if (c == 0) {
            tvYykc.setText("预约看车");
            llGz.setVisibility(View.INVISIBLE);

            llLayout12.setVisibility(View.VISIBLE);

            //以租代购
            llLayoutYzdgTitle.setBackgroundResource(R.drawable.shape_bg_f7f7f7_4);
            tvYzdgTitle1.setTextColor(Color.parseColor("#ff747e8c"));
            tvYzdgTitle2.setTextColor(Color.parseColor("#ff747e8c"));

            llLayoutYzdg.setVisibility(View.GONE);

            // On a deal that includes attachment, the attachment choice is checked for the user
            // and attachmentStatus becomes 1.
            if (includeStatus) {
                ivCheak12.setImageResource(R.mipmap.ico_xz_sc);
                attachmentStatus=1;
            }


        } else {
            // Both lease options lead to a service selection screen, so the button reads 下一步 and
            // the lease rules block appears.
            tvYykc.setText("下一步");
            llGz.setVisibility(View.VISIBLE);

            llLayout12.setVisibility(View.GONE);
        }

        // The trading-rules block is tied to full payment; the lease options use the lease rules
        // block in llGz instead.
        if (c == 0) {
            llJYGZ.setVisibility(View.VISIBLE);
        } else {
            llJYGZ.setVisibility(View.GONE);
        }


    }

    /**
     * A new picker is built on each tap over the current kcsjList; options1 is the index of the
     * chosen row.
     */
    private void initTimePickerView(View view) {
        //时间选择器
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                if (kcsjList == null) {
                    return;
                }
                // The stored value is the raw day string, for example "3", and the label shows it
                // as "3天内".
                kcsj = kcsjList.get(options1);
                tvKcsj.setText(StringUtil.getString(kcsj) + "天内");
            }
        })
                .setTitleText("")
                .setDividerColor(getResources().getColor(R.color.cp_color_gray_light))
                .setCancelColor(getResources().getColor(R.color.c_9))//取消颜色
                .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
                .setContentTextSize(20)
                .build();
        // The list reference is handed straight to the picker, so its rows match kcsjList
        // positions one for one.
        pvOptions.setPicker(kcsjList);
        pvOptions.show();
    }


    /**
     * Returns 1 when date is more than 10 seconds after now; otherwise it shows a toast and
     * returns 0, and a null date returns 0 with no toast. For example a date five seconds ahead
     * gives 5 seconds, so the toast appears and 0 comes back.
     */
    public Integer getBetweenSecond(Date date) {
        Date now = new Date();
        Integer between = 0;

        if (date != null) {
            int seconds = 0;
            try {
                // Integer division by 1000 drops milliseconds before the result is narrowed to
                // int.
                seconds = (int) ((date.getTime() - now.getTime()) / 1000);
                if (seconds > 10) {
                    return 1;
                } else {
                    ToastUtil.show(this, "预约时间不能小于当前时间");
                    return between;
                }
            } catch (Exception e) {
                between = seconds;
                e.printStackTrace();
            }
        }
        return between;
    }

    /**
     * 提交车辆预约
     */
    private void submitVehicleBooking() {
        // Posts the booking with the member id, vehicleId, kcsj as appointmentDays, payType and
        // attachmentStatus. It is called from the deposit dialog when the balance covers the
        // deposit, and from payEvent after a recharge. Code 200 opens YycgSuccessActivity and
        // finishes this screen; other codes show msg.
        showWaitDialog();
        new UiTask() {
            String str = null;

            @Override
            public void onRun() {
                BasePost bp = new BasePost();
                bp.putParam("memberId", SharedPreferencesUtil.getString("memberId", "") + "");
                bp.putParam("vehicleId", vehicleId + "");
                bp.putParam("appointmentDays", kcsj + "");
                bp.putParam("payType", payType + "");
                bp.putParam("attachmentStatus", attachmentStatus + "");


                try {
                    if (NetworkUtil.getNetWorkStatus(YykcActivity.this)) {
                        str = HttpUtils.getBaseDataReturn("buy/submitVehicleBooking", bp);
                    } else {
                        ToastUtil.show(BaseActivity.context, "请先连接网络");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // An exception sets str to "", which fails JSON parsing in onUiRun and shows
                    // the retry toast, whereas no network leaves str null and onUiRun returns
                    // silently after the network toast.
                    str = "";
                }
            }

            @Override
            public void onUiRun() {
                hideWaitDialog();
                if (str == null) {
                    return;
                }
                try {
                    JSONObject ooo = new JSONObject(str);
                    int cc = ooo.getInt("code");
                    if (cc == 200) {
                        gotoAct(YycgSuccessActivity.class);
                        // Finishing here removes the booking form, so the back button from the
                        // success screen does not return to it.
                        finish();
                    } else {
                        ToastUtil.show(YykcActivity.this, ooo.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtil.show(YykcActivity.this, "预约提交失败，请重试");
                }
            }
        }.execute();

    }


    /**
     * FhsyEvent and YykcFinishEventBean both close this screen on the main thread, so code that
     * posts either one can end the booking flow from a later screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void fhsyEvent(FhsyEvent fhsyEvent) {
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void yykcFinishEvent(YykcFinishEventBean yykcFinishEventBean) {
        finish();
    }

    /**
     * Nothing is loaded here; the booking data request starts from initUI.
     */
    @Override
    protected void initData() {


    }


    /**
     * Dismisses the hint dialog, unregisters from EventBus so no further events reach the finished
     * activity, and clears isNotSufficientFunds.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (baseHintDialog != null) {
            baseHintDialog.dismiss();
            baseHintDialog = null;
        }
        if (EventBus.getDefault().isRegistered(YykcActivity.this)) {
            EventBus.getDefault().unregister(YykcActivity.this);
        }
        isNotSufficientFunds = false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_yykc;
    }
}
