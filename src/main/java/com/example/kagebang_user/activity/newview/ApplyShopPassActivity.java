/*
 * Shows the approved shop application screen and drives payment of the certification fee. initUI
 * registers with EventBus, reads shop_id, isShop and category from the extras, and fetches the
 * balance check, which fills dataBean and the deadline text. Confirm opens a fee dialog. When no
 * recharge is needed, that dialog submits certification at once. Otherwise a deposit dialog starts
 * a WeChat or Alipay recharge through addCredit, and the next PayEvent submits certification. A
 * successful submission opens either the shop page or the vehicle publishing page and finishes
 * this screen.
 */
package com.example.kagebang_user.activity.newview;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.kagebang_user.MyEntity;
import com.example.kagebang_user.R;
import com.example.kagebang_user.activity.BaseActivityGet;
import com.example.kagebang_user.activity.WebActivityShop;
import com.example.kagebang_user.bean.AlipayBean;
import com.example.kagebang_user.bean.JsonBean;
import com.example.kagebang_user.bean.WeiXinBean;
import com.example.kagebang_user.bean.event.PayEvent;
import com.example.kagebang_user.bean.newbean.sellcar.CheckBalanceForAttestationBean;
import com.example.kagebang_user.globalconstant.H5UrlContent;
import com.example.kagebang_user.globalconstant.InterfaceUrlContent;
import com.example.kagebang_user.okhttp.HttpUtils;
import com.example.kagebang_user.util.PayUtil;
import com.example.kagebang_user.view.PayBzjDialog;
import com.example.kagebang_user.view.dialog.ApplyShopPayDialog;
import com.example.lxtool.activity.BaseActivity;
import com.example.lxtool.okhttp.BasePost;
import com.example.lxtool.okhttp.NetworkUtil;
import com.example.lxtool.thread.UiTask;
import com.example.lxtool.util.SharedPreferencesUtil;
import com.example.lxtool.util.StringUtil;
import com.example.lxtool.util.ToastUtil;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class ApplyShopPassActivity extends BaseActivityGet implements View.OnClickListener {

    private TextView tv_cancel, tv_sure, tv_explan_1, tv_explan_2;
    private ImageView iv_bg;
    private String shop_id;
    private ApplyShopPayDialog applyShopPayDialog;
    private PayBzjDialog payBzjDialog;
    private boolean isShop;
    /**
     * Stays null until checkBalanceForAttestation succeeds; onClick treats null as a signal to
     * refetch rather than open the payment dialog.
     */
    private CheckBalanceForAttestationBean.ExtendBean.DataBean dataBean;
    private String category;

    @Override
    protected int getLayoutId() {
        // Reuses the rejection layout; initUI then swaps the background image, the first
        // explanation text and colour, and the confirm label.
        return R.layout.activity_apply_shop_nopass;
    }

    @Override
    protected void initData() {

    }


    @Override
    protected void initUI() {
        // EventBus throws if the same subscriber is registered twice, so registration is guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        iv_bg = findViewById(R.id.iv_bg);
        tv_explan_1 = findViewById(R.id.tv_explan_1);
        tv_explan_2 = findViewById(R.id.tv_explan_2);
        iv_bg.setBackgroundResource(R.drawable.icon_applyshop_pass);

        tv_explan_1.setText("店铺审核通过");
        tv_explan_1.setTextColor(Color.parseColor("#39a4ff"));

        tv_cancel = findViewById(R.id.tv_cancel);
        tv_sure = findViewById(R.id.tv_sure);
        tvTitle = findViewById(R.id.tvTitle);

        tvTitle.setText("申请开店");
        tv_sure.setText("去支付");

        findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tv_cancel.setOnClickListener(this);
        tv_sure.setOnClickListener(this);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            shop_id = bundle.getString("shop_id");
            isShop = bundle.getBoolean("isShop", false);
            category = bundle.getString("category");
        }
        // Runs after the extras are read because the request includes category when it is present.
        requestData();
        if ("1".equals(category)) {
            tvTitle.setText("年审认证");
        }

    }

    private void requestData() {
        checkBalanceForAttestation();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                finish();
                break;
            case R.id.tv_sure:
                // When the earlier load failed, the first tap only retries the request, and the
                // user must tap again once data has arrived.
                if (dataBean == null) {
                    checkBalanceForAttestation();
                } else {
                    applyShopPayDialog = new ApplyShopPayDialog(ApplyShopPassActivity.this, dataBean.certificationFee, dataBean.difSecond,
                            new ApplyShopPayDialog.ClickListener() {
                                @Override
                                public void click() {
                                    // A zero recharge amount skips the deposit dialog and submits
                                    // certification directly, with no payment step.
                                    if (dataBean.rechargeAmount == 0) {
                                        submitCertification();
                                    } else {
                                        payBzjDialog = new PayBzjDialog(ApplyShopPassActivity.this, dataBean.availableBalance,
                                                dataBean.rechargeAmount, new PayBzjDialog.ClickListener() {
                                            @Override
                                            public void click(int anInt) {
                                                // The dialog's choice becomes resourceType: 0 leads
                                                // to the WeChat branch in addCredit and any other
                                                // value to Alipay. The amount is always the full
                                                // rechargeAmount, turned into text by concatenation.
                                                addCredit(anInt, dataBean.rechargeAmount + "");
                                            }
                                        });
                                        payBzjDialog.show();
                                    }
                                }

                                @Override
                                public void bzjClick() {

                                }
                            });
                    applyShopPayDialog.show();
                }
                break;
        }
    }

    /**
     * 审核是否有足够的保证金 返回到底 几天 时间 以及 保证金额度
     */
    private void checkBalanceForAttestation() {
        List<JsonBean> jsonBeanList = new ArrayList<>();
        jsonBeanList.add(new JsonBean("memberId", SharedPreferencesUtil.getString("memberId", "") + ""));
        if (!TextUtils.isEmpty(category)) {
            jsonBeanList.add(new JsonBean("category", category));
        }
        // Posts memberId, plus category only when it is non-empty, to the balance-check endpoint.
        HttpUtils.getBaseDataReturn(ApplyShopPassActivity.this, getOkHttp(), InterfaceUrlContent.checkBalanceForAttestationUrl, jsonBeanList, new HttpUtils.HttpResult() {
            @Override
            public void onSuccess(int code, String msg) {
                if (msg == null) return;
                try {
                    JSONObject jsonObject = new JSONObject(msg);
                    System.out.println("返回倒计时数据---" + msg.toString());

                    int code1 = jsonObject.getInt("code");
                    // Both 200 and 121 are treated as responses that carry data; any other code
                    // only shows the server's msg.
                    if (code1 == 200 || code1 == 121) {
                        CheckBalanceForAttestationBean resultData = HttpUtils.fromJson(msg, CheckBalanceForAttestationBean.class);
                        // A missing extend or data object shows a toast and leaves any earlier
                        // dataBean in place.
                        if (resultData == null || resultData.extend == null || resultData.extend.data == null) {
                            ToastUtil.show(ApplyShopPassActivity.this, "加载数据失败！");
                            return;
                        }
                        tv_explan_2.setText("请在" + resultData.extend.data.attestationDeadline + "前支付认证费完成店铺认证");
                        // Stored after the deadline text is set; from here on confirm opens the
                        // payment dialog instead of refetching.
                        dataBean = resultData.extend.data;
                    } else {
                        ToastUtil.show(ApplyShopPassActivity.this, jsonObject.getString("msg") + "");
                    }
                } catch (JSONException e) {
                    // Malformed JSON is only logged, so dataBean keeps its previous value.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                ToastUtil.show(ApplyShopPassActivity.this, StringUtil.getString(msg));
            }
        });
    }

    //    type为0表示微信，1为支付宝)
    private void addCredit(final int resourceType, final String credit) {
        // The wait dialog is hidden in onUiRun on every path, including offline and failed
        // requests.
        showWaitDialog();
        new UiTask() {
            // Written by onRun with the raw response and read by onUiRun; it stays null when the
            // network check fails or the post throws.
            String string = null;

            @Override
            public void onRun() {

                BasePost post = new BasePost();
                post.putParam("memberId", SharedPreferencesUtil.getString("memberId", "") + "");
                post.putParam("resourceType", resourceType + "");
                // desp and credit describe a deposit top-up of the amount passed in from the
                // deposit dialog.
                post.putParam("desp", "保证金充值");
                post.putParam("credit", credit);


                try {
                    // When offline no request is sent, so onUiRun sees a null string and returns
                    // after hiding the dialog.
                    if (NetworkUtil.getNetWorkStatus(ApplyShopPassActivity.this)) {
                        string = HttpUtils.getBaseDataReturn("buy/addCredit", post);
                    } else {
                        ToastUtil.show(BaseActivity.context, "请先连接网络");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onUiRun() {
                hideWaitDialog();
                if (string == null) return;
                try {
                    JSONObject jsonObject = new JSONObject(string);
                    if (jsonObject.getInt("code") == 200) {
                        // Arms payEvent, so the next PayEvent delivered to this screen submits
                        // certification.
                        isPaytype = true;
                        if (resourceType == 0) {
                            WeiXinBean weiXinBean = HttpUtils.fromJson(string, WeiXinBean.class);
                            if (weiXinBean == null || weiXinBean.getExtend() == null || weiXinBean.getExtend().getData() == null || weiXinBean.getExtend().getData().getData() == null) {
                                return;
                            }
                            WeiXinBean.ExtendBean.DataBeanX.DataBean dataBean = weiXinBean.getExtend().getData().getData();
                            // The nested WeChat payment data is serialised back to JSON and handed
                            // to PayUtil together with its app id.
                            String payInfo = new Gson().toJson(dataBean, WeiXinBean.ExtendBean.DataBeanX.DataBean.class);
                            PayUtil.doWXPay(ApplyShopPassActivity.this, 0, payInfo, dataBean.getAppid());
                        } else {
                            AlipayBean alipayBean = HttpUtils.fromJson(string, AlipayBean.class);
                            if (alipayBean == null || alipayBean.getExtend() == null || alipayBean.getExtend().getData() == null) {
                                return;
                            }
                            AlipayBean.ExtendBean extendBean = alipayBean.getExtend();
                            // Alipay receives the extend's data value directly, with no
                            // re-serialisation.
                            PayUtil.doAlipay(ApplyShopPassActivity.this, 0, extendBean.getData());
                        }
                    } else {
                        ToastUtil.show(ApplyShopPassActivity.this, jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }.execute();
    }

    /**
     * True only between a successful addCredit response and the next PayEvent, which makes
     * certification submission a one-shot step after each recharge.
     */
    private boolean isPaytype;

    /**
     * Delivered on the main thread. The first non-null PayEvent after addCredit has succeeded
     * submits certification; the event's contents are not checked.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void payEvent(PayEvent payEvent) {
        if (payEvent == null) return;
        if (isPaytype) {
            // Cleared before submitting, so a repeated event cannot start a second submission.
            isPaytype = false;
            submitCertification();
        }
    }

    /**
     * 申请开店认证
     */
    private void submitCertification() {
        showWaitDialog();
        new UiTask() {
            String string = null;

            @Override
            public void onRun() {
                BasePost post = new BasePost();
                post.putParam("memberId", SharedPreferencesUtil.getString("memberId", "") + "");
                // shop_id comes from the extras and is sent as-is, so it is null when the extra
                // was absent.
                post.putParam("shopId", shop_id);
                // category is only sent when non-empty, matching the balance check request.
                if (!TextUtils.isEmpty(category)) {
                    post.putParam("category", category);
                }

                try {
                    if (NetworkUtil.getNetWorkStatus(ApplyShopPassActivity.this)) {
                        string = HttpUtils.getBaseDataReturn(InterfaceUrlContent.submitCertificationUrl, post);
                    } else {
                        ToastUtil.show(BaseActivity.context, "请先连接网络");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onUiRun() {
                hideWaitDialog();
                if (string == null) return;
                try {
                    JSONObject jsonObject = new JSONObject(string);
                    // On success the target depends on isShop: true opens the shop page with the
                    // member id appended to the H5 base URL, and false opens the vehicle
                    // publishing page. Both paths then finish this screen.
                    if (jsonObject.getInt("code") == 200) {
                        Bundle bundle = new Bundle();
                        if (isShop) {
                            bundle.putString("url", MyEntity.BASE_URL_H5 + "myShopIndex?memberId=" + SharedPreferencesUtil.getString("memberId", ""));
                            bundle.putString("title", "我的店铺");
                            gotoActBundle(WebActivityShop.class, bundle);
                        } else {

                            bundle.putString("title", "免费发布新车");
                            bundle.putString("url", String.format(H5UrlContent.vehiclePutOnH5Url, SharedPreferencesUtil.getString("memberId", "") + ""));
                            gotoActBundle(ApplyShopWebAtivity.class, bundle);
                        }
                        finish();
                    } else {
                        // On a rejected submission the screen stays open, so the user can try the
                        // payment flow again.
                        ToastUtil.show(ApplyShopPassActivity.this, StringUtil.getString(jsonObject.getString("msg")));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }.execute();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Mirrors the registration guard in initUI, so the subscriber is only removed when it was
        // actually registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
