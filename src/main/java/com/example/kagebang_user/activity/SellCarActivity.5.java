package com.example.kagebang_user.activity;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import com.example.kagebang_user.R;
import com.example.kagebang_user.bean.AcceptAccompanyBean;
import com.example.kagebang_user.bean.AlipayBean;
import com.example.kagebang_user.bean.CarLcBean;
import com.example.kagebang_user.bean.CheckBalanceFailBean;
import com.example.kagebang_user.bean.CheckBalanceSuccessBean;
import com.example.kagebang_user.bean.JsonBean;
import com.example.kagebang_user.bean.MjmcqzEvent;
import com.example.kagebang_user.bean.SellOrderDetailBean;
import com.example.kagebang_user.bean.TradingRulesBean;
import com.example.kagebang_user.bean.WeiXinBean;
import com.example.kagebang_user.bean.event.FhsyEvent;
import com.example.kagebang_user.bean.event.JsyyEvent;
import com.example.kagebang_user.bean.event.PayEvent;
import com.example.kagebang_user.bean.event.XjclEvent;
import com.example.kagebang_user.okhttp.HttpUtils;
import com.example.kagebang_user.util.PayUtil;
import com.example.kagebang_user.view.BaseHintDialog;
import com.example.kagebang_user.view.BaseHintDialog2;
import com.example.kagebang_user.view.BaseHintDialog3;
import com.example.kagebang_user.view.PayBzjDialog;
import com.example.kagebang_user.view.PayBzjDialog2;
import com.example.kagebang_user.view.QrhtxxDialog;
import com.example.kagebang_user.view.TimeRunTextView;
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

/**
 * Seller-side screen for one order: it shows the step progress, answers accompany and appointment
 * requests, and checks the margin balance (topping it up if needed) before accepting. Every action
 * that succeeds reloads the order through buyOrderDetail so the screen matches the server.
 */
public class SellCarActivity extends BaseActivityGet implements View.OnClickListener {
    private String orderId;
    private List<CarLcBean> carLcBeans = new ArrayList<>();
    private QrhtxxDialog qrhtxxDialog;
    private BaseHintDialog baseHintDialog;
    private BaseHintDialog2 baseHintDialog2;
    private BaseHintDialog3 baseHintDialog3;
    /**
     * Sent as-is by rejectAccompany, so it stays an empty string unless something sets it before
     * that call.
     */
    private String rejectAppointReason = "";
    private PayBzjDialog payBzjDialog;
    private PayBzjDialog2 payBzjDialog2;

    /**
     * Cache filled by tradingRules; while it is null, the rules link has to fetch before it can
     * open the page.
     */
    private TradingRulesBean.ExtendBean.DataBean tradingRulesData;
    private TimeRunTextView tvDjs;
    private SellOrderDetailBean.ExtendBean.DataBean dataBean;
    private String vehicleId;
    private String pay_type;
    /**
     * Set only when the seller picks a top-up method after the insufficient-balance reply.
     * payEvent checks it, so a PayEvent without a top-up does not accept. It is cleared only in
     * onDestroy, so every PayEvent after that while the screen lives calls acceptAccompany again.
     */
    private boolean isNotSufficientFunds = false;

    /**
     * Asks the server whether the seller's balance covers the margin for this vehicle and pay
     * type, then opens the margin dialog. Both handled reply codes open the same PayBzjDialog2;
     * they differ only in what its confirm button does.
     */
    public void checkBalance() {
        List<JsonBean> list = new ArrayList<>();
        // The empty default plus "" means memberId is always sent as a non-null string, even when
        // no member is stored.
        list.add(new JsonBean("memberId", SharedPreferencesUtil.getString("memberId", "") + ""));
        list.add(new JsonBean("vehicleId", vehicleId));
        list.add(new JsonBean("payType", pay_type));
        // The payer is always the fixed seller value on this screen.
        list.add(new JsonBean("payer", "卖家"));

        HttpUtils.getBaseDataReturn(this, getOkHttp(), "buy/checkBalance", list, new HttpUtils.HttpResult() {
            @Override
            public void onSuccess(int flag, String result) {
                if (result == null) {
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int code = jsonObject.getInt("code");
                    // With code 200, confirming goes straight to acceptAccompany with no payment
                    // step.
                    if (code == 200) {
                        CheckBalanceSuccessBean successBean = HttpUtils.fromJson(result, CheckBalanceSuccessBean.class);
                        // A 200 reply without extend.data shows the load-failed toast and opens no
                        // dialog.
                        if (successBean == null || successBean.getExtend() == null || successBean.getExtend().getData() == null) {
                            ToastUtil.show(SellCarActivity.this, "加载数据失败！");
                            return;
                        }
                        CheckBalanceSuccessBean.ExtendBean.DataBean dataBean = successBean.getExtend().getData();

                        payBzjDialog2 = new PayBzjDialog2(SellCarActivity.this, dataBean.getMarginAmount(), dataBean.getMarginProportion(), new PayBzjDialog2.ClickListener() {
                            @Override
                            public void click() {
                                acceptAccompany();
                            }

                            @Override
                            public void bzjClick() {
                                if (tradingRulesData != null) {
                                    Bundle bundle = new Bundle();
                                    bundle.putString("url", tradingRulesData.getAppointment_rules_url());
                                    bundle.putString("title", "交易规则");
                                    gotoActBundle(WebActivity.class, bundle);
                                } else {
                                    tradingRules();
                                }
                            }
                        }, true);
                        payBzjDialog2.show();
                    } else if (code == 121) {
                        CheckBalanceFailBean successBean = HttpUtils.fromJson(result, CheckBalanceFailBean.class);
                        if (successBean == null || successBean.getExtend() == null || successBean.getExtend().getData() == null) {
                            ToastUtil.show(SellCarActivity.this, "加载数据失败！");
                            return;
                        }
                        CheckBalanceFailBean.ExtendBean.DataBean dataBean = successBean.getExtend().getData();

                        payBzjDialog2 = new PayBzjDialog2(SellCarActivity.this, dataBean.getMarginAmount(), dataBean.getMarginProportion(), new PayBzjDialog2.ClickListener() {
                            @Override
                            public void click() {
                                payBzjDialog = new PayBzjDialog(SellCarActivity.this, dataBean.getAvailableBalance(), dataBean.getRechargeAmount(), new PayBzjDialog.ClickListener() {
                                    @Override
                                    public void click(int type) {
                                        // Must be set before addCredit starts the payment, so the
                                        // PayEvent that follows is treated as this top-up.
                                        isNotSufficientFunds = true;
                                        addCredit(type, dataBean.getRechargeAmount() + "");
                                    }
                                });
                                payBzjDialog.show();
                            }

                            @Override
                            public void bzjClick() {
                                if (tradingRulesData != null) {
                                    Bundle bundle = new Bundle();
                                    bundle.putString("url", tradingRulesData.getAppointment_rules_url());
                                    bundle.putString("title", "交易规则");
                                    gotoActBundle(WebActivity.class, bundle);
                                } else {
                                    tradingRules();
                                }
                            }
                        }, true);
                        payBzjDialog2.show();
                    } else {
                        ToastUtil.show(SellCarActivity.this, jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int flag, String result) {
                ToastUtil.show(SellCarActivity.this, StringUtil.getString(result));
            }
        });
    }

    /*
      添加充值事件
     * */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void payEvent(PayEvent event) {
        if (event == null) {
            return;
        }

        // The event alone is not enough; the top-up flag has to be set too.
        if (isNotSufficientFunds) {
            acceptAccompany();
        }
    }

    //同意陪伴
    private void acceptAccompany() {
        showWaitDialog();
        new UiTask() {
            // Filled by onRun and read by onUiRun. It stays null when there is no network, the
            // request throws, or nothing comes back, and in those cases onUiRun only hides the
            // wait dialog.
            private String string = null;

            @Override
            public void onRun() {
                BasePost basePost = new BasePost();
                basePost.putParam("orderId", orderId);
                basePost.putParam("memberId", SharedPreferencesUtil.getString("memberId", "") + "");
                try {
                    if (NetworkUtil.getNetWorkStatus(SellCarActivity.this)) {
                        string = HttpUtils.getBaseDataReturn("mine/acceptAccompany", basePost);
                    } else {
                        ToastUtil.show(BaseActivity.context, "请先连接网络");
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onUiRun() {
                // Hidden before the null check so the spinner is always cleared, whatever the
                // request returned.
                hideWaitDialog();
                if (string == null) {
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(string);
                    int code = jsonObject.getInt("code");
                    if (code == 200) {
                        AcceptAccompanyBean acceptAccompanyBean = HttpUtils.fromJson(string, AcceptAccompanyBean.class);
                        if (acceptAccompanyBean == null || acceptAccompanyBean.getExtend() == null || acceptAccompanyBean.getExtend().getData() == null) {
                            ToastUtil.show(SellCarActivity.this, "加载数据失败！");
                            return;
                        }
                        ToastUtil.show(SellCarActivity.this, "提交成功");
                        // Posted before the reload so other subscribers hear about the acceptance
                        // even if the reload fails.
                        EventBus.getDefault().post(new JsyyEvent());
                        buyOrderDetail();
                    } else {
                        ToastUtil.show(SellCarActivity.this, jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }.execute();
    }

    //添加充值
    private void addCredit(int resourceType, String credit) {
        showWaitDialog();
        new UiTask() {
            private String string = null;

            @Override
            public void onRun() {
                BasePost basePost = new BasePost();
                basePost.putParam("memberId", SharedPreferencesUtil.getString("memberId", "") + "");
                basePost.putParam("resourceType", resourceType + "");
                basePost.putParam("desp", "保证金充值");
                basePost.putParam("credit", credit);
                try {
                    if (NetworkUtil.getNetWorkStatus(SellCarActivity.this)) {
                        string = HttpUtils.getBaseDataReturn("buy/addCredit", basePost);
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
                if (string == null) {
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(string);
                    int code = jsonObject.getInt("code");
                    if (code == 200) {
                        if (resourceType == 0) {
                            WeiXinBean weiXinBean = HttpUtils.fromJson(string, WeiXinBean.class);
                            // An incomplete payment reply returns with no toast, so no payment
                            // screen appears.
                            if (weiXinBean == null || weiXinBean.getExtend() == null || weiXinBean.getExtend().getData() == null) {
                                return;
                            }
                            WeiXinBean.ExtendBean.DataBeanX.DataBean bean = weiXinBean.getExtend().getData().getData();
                            // The inner data object is serialized back to JSON because doWXPay
                            // takes the payment parameters as a JSON string together with the
                            // appid.
                            String weiXinBeanJson = new Gson().toJson(bean, WeiXinBean.ExtendBean.DataBeanX.DataBean.class);
                            PayUtil.doWXPay(SellCarActivity.this, 0, weiXinBeanJson, bean.getAppid());
                        } else {
                            AlipayBean alipayBean = HttpUtils.fromJson(string, AlipayBean.class);
                            if (alipayBean == null || alipayBean.getExtend() == null || alipayBean.getExtend().getData() == null) {
                                return;
                            }
                            AlipayBean.ExtendBean alipayBeanBean = alipayBean.getExtend();
                            PayUtil.doAlipay(SellCarActivity.this, 0, alipayBeanBean.getData());
                        }
                    } else {
                        ToastUtil.show(SellCarActivity.this, jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }.execute();
    }

    //拒绝陪伴
    private void rejectAccompany() {
        showWaitDialog();
        new UiTask() {
            private String string = null;

            @Override
            public void onRun() {
                BasePost basePost = new BasePost();
                basePost.putParam("orderId", orderId);
                basePost.putParam("rejectAppointReason", rejectAppointReason);
                basePost.putParam("memberId", SharedPreferencesUtil.getString("memberId", "") + "");
                try {
                    if (NetworkUtil.getNetWorkStatus(SellCarActivity.this)) {
                        string = HttpUtils.getBaseDataReturn("mine/rejectAccompany", basePost);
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
                if (string == null) {
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(string);
                    int code = jsonObject.getInt("code");
                    if (code == 200) {
                        ToastUtil.show(SellCarActivity.this, "提交成功");
                        EventBus.getDefault().post(new XjclEvent());
                        buyOrderDetail();
                    } else {
                        ToastUtil.show(SellCarActivity.this, jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }.execute();
    }

    //同意预约
    private void acceptAppointApply() {
        showWaitDialog();
        new UiTask() {
            private String string = null;

            @Override
            public void onRun() {
                BasePost basePost = new BasePost();
                basePost.putParam("orderId", orderId);
                basePost.putParam("memberId", SharedPreferencesUtil.getString("memberId", "") + "");
                try {
                    if (NetworkUtil.getNetWorkStatus(SellCarActivity.this)) {
                        string = HttpUtils.getBaseDataReturn("buy/acceptAppointApply", basePost);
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
                if (string == null) {
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(string);
                    int code = jsonObject.getInt("code");
                    if (code == 200) {
                        ToastUtil.show(SellCarActivity.this, "提交成功");
                        buyOrderDetail();
                    } else {
                        ToastUtil.show(SellCarActivity.this, jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }.execute();
    }

    //取消预约
    private void cancelAppointApply() {
        showWaitDialog();
        new UiTask() {
            private String string = null;

            @Override
            public void onRun() {
                BasePost basePost = new BasePost();
                basePost.putParam("orderId", orderId);
                basePost.putParam("memberId", SharedPreferencesUtil.getString("memberId", "") + "");
                try {
                    if (NetworkUtil.getNetWorkStatus(SellCarActivity.this)) {
                        string = HttpUtils.getBaseDataReturn("buy/cancelAppointApply", basePost);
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
                if (string == null) {
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(string);
                    int code = jsonObject.getInt("code");
                    if (code == 200) {
                        ToastUtil.show(SellCarActivity.this, "提交成功");
                        buyOrderDetail();
                    } else {
                        ToastUtil.show(SellCarActivity.this, jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }.execute();
    }

    //拒绝预约
    private void rejectAppointApply() {
        showWaitDialog();
        new UiTask() {
            private String string = null;

            @Override
            public void onRun() {
                BasePost basePost = new BasePost();
                basePost.putParam("orderId", orderId);
                basePost.putParam("memberId", SharedPreferencesUtil.getString("memberId", "") + "");
                try {
                    if (NetworkUtil.getNetWorkStatus(SellCarActivity.this)) {
                        string = HttpUtils.getBaseDataReturn("buy/rejectAppointApply", basePost);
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
                if (string == null) {
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(string);
                    int code = jsonObject.getInt("code");
                    if (code == 200) {
                        ToastUtil.show(SellCarActivity.this, "提交成功");
                        buyOrderDetail();
                    } else {
                        ToastUtil.show(SellCarActivity.this, jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }.execute();
    }

    //设置下过到哪一步
    private void setState(int z) {
        for (int i = 0; i < carLcBeans.size(); i++) {
            if (i == z) {
                carLcBeans.get(i).getTextNum().setTextColor(Color.parseColor("#ffffff"));
                carLcBeans.get(i).getTextNum().setBackgroundResource(R.mipmap.ico_jy_jingdu);
                carLcBeans.get(i).getTextState().setTextColor(Color.parseColor("#5E6771"));
            } else if (i < z) {
                carLcBeans.get(i).getTextNum().setBackgroundResource(R.drawable.bg_ffffff_circular_39a4ff);
                carLcBeans.get(i).getTextNum().setTextColor(Color.parseColor("#39a4ff"));
                carLcBeans.get(i).getTextState().setTextColor(Color.parseColor("#5E6771"));
            } else {
                carLcBeans.get(i).getTextNum().setTextColor(Color.parseColor("#b7b7b7"));
                carLcBeans.get(i).getTextNum().setBackgroundResource(R.drawable.bg_ffffff_circular_d9d9d9);
                carLcBeans.get(i).getTextState().setTextColor(Color.parseColor("#b7b7b7"));
            }
        }
        Log.d("fzw--setState=", z + "");
    }

    /*
    交易规则
    * */
    private void tradingRules() {
        showWaitDialog();
        List<JsonBean> list = new ArrayList<>();
        HttpUtils.getBaseDataReturn(this, getOkHttp(), "mine/tradingRules", list, new HttpUtils.HttpResult() {
            @Override
            public void onSuccess(int flag, String result) {
                // Hidden on both success and failure so the spinner does not outlive the request.
                hideWaitDialog();
                if (result == null) {
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int code = jsonObject.getInt("code");
                    if (code == 200) {
                        TradingRulesBean bean = HttpUtils.fromJson(result, TradingRulesBean.class);
                        if (bean == null || bean.getExtend() == null || bean.getExtend().getData() == null || bean.getExtend().getData().size() <= 0) {
                            return;
                        }
                        // Only the first entry is used; any others are ignored.
                        tradingRulesData = bean.getExtend().getData().get(0);

                        Bundle bundle = new Bundle();
                        bundle.putString("url", tradingRulesData.getAppointment_rules_url());
                        bundle.putString("title", "交易规则");
                        gotoActBundle(WebActivity.class, bundle);
                    } else {
                        ToastUtil.show(SellCarActivity.this, jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int flag, String result) {
                ToastUtil.show(SellCarActivity.this, StringUtil.getString(result));
                hideWaitDialog();
            }
        });
    }

    /**
     * Another screen changed the order, so reload it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void MjmcqzEvent(MjmcqzEvent dd) {
        if (dd == null) {
            return;
        }
        buyOrderDetail();
    }

    /**
     * 返回首页点击事件
     *
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void fhsyEvent(FhsyEvent event) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each dialog is dismissed and dropped so none outlives the activity window.
        if (baseHintDialog != null) {
            baseHintDialog.dismiss();
            baseHintDialog = null;
        }
        if (baseHintDialog2 != null) {
            baseHintDialog2.dismiss();
            baseHintDialog2 = null;
        }

        if (baseHintDialog3 != null) {
            baseHintDialog3.dismiss();
            baseHintDialog3 = null;
        }
        if (qrhtxxDialog != null) {
            qrhtxxDialog.dismiss();
            qrhtxxDialog = null;
        }

        if (payBzjDialog != null) {
            payBzjDialog.dismiss();
            payBzjDialog = null;
        }
        if (payBzjDialog2 != null) {
            payBzjDialog2.dismiss();
            payBzjDialog2 = null;
        }

        // Guarded so the unregister call only runs when this activity is actually registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);//解除订阅
        }
        tvDjs.stopTime();
        // Reset so a PayEvent arriving later is not taken for this screen's top-up.
        isNotSufficientFunds = false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops the wait dialog from staying up while the screen is in the background, even if a
        // request is still running.
        hideWaitDialog();
    }
}
