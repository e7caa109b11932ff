/*
 * Drives the flow for booking a vehicle viewing, for subclasses that set vehicleId and shop_id
 * before calling yykc. A login check leads to a server certification check and then a balance
 * check. When both pass, it opens YykcActivity with the vehicle, the shop and the margin
 * proportion returned by the server. Each step starts the next one from its network success
 * callback, so the chain fixes the order. Two private helpers open the trading rules page and
 * start a deposit top-up paid through WeChat or Alipay, chosen by resourceType.
 */
package com.example.kagebang_user.activity;

import android.os.Bundle;

import com.example.kagebang_user.bean.AlipayBean;
import com.example.kagebang_user.bean.CheckBalanceSuccessBean;
import com.example.kagebang_user.bean.JsonBean;
import com.example.kagebang_user.bean.TradingRulesBean;
import com.example.kagebang_user.bean.ValidateCertificationStatusBean;
import com.example.kagebang_user.bean.WeiXinBean;
import com.example.kagebang_user.okhttp.HttpUtils;
import com.example.kagebang_user.util.PayUtil;
import com.example.kagebang_user.view.PayBzjDialog;
import com.example.kagebang_user.view.PayBzjDialog2;
import com.example.kagebang_user.view.SmrzHintDialog;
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

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 预约看车
 */
public abstract class ClickYykcActivity extends BaseActivityGet {
    //	保证金
    private PayBzjDialog payBzjDialog;
    /**
     * Both deposit dialogs are dismissed and released to null in onDestroy when they are set.
     */
    private PayBzjDialog2 payBzjDialog2;
    //交易规则
    private TradingRulesBean.ExtendBean.DataBean tradingRulesData;

    /**
     * Must be set before yykc runs, because checkBalance sends it to buy/checkBalance and forwards
     * it to YykcActivity under "vehicleId".
     */
    public String vehicleId;
    /**
     * This class only forwards it to YykcActivity under the key "shopId"; it is never sent to the
     * server here.
     */
    public String shop_id;

    public void yykc() {
        // An empty or missing stored memberId counts as logged out and sends the user to
        // LoginActivity instead of starting the server checks.
        if (StringUtil.isEmpty(SharedPreferencesUtil.getString("memberId", ""))) {
            gotoAct(LoginActivity.class);
        } else {
            validateCertificationStatus();
        }
    }

    public void validateCertificationStatus() {
        List<JsonBean> data = new ArrayList<>();
        data.add(new JsonBean("memberId", "" + SharedPreferencesUtil.getString("memberId", "")));
        // The raw body is first read with JSONObject for its code, and only a 200 body is mapped
        // to ValidateCertificationStatusBean.
        HttpUtils.getBaseDataReturn(this, getOkHttp(), "buy/validateCertificationStatus", data, new HttpUtils.HttpResult() {
            @Override
            public void onSuccess(int id, String bean) {
                // A null body ends the flow silently, with no toast.
                if (bean == null) {
                    return;
                }
                try {
                    JSONObject jo = new JSONObject(bean);

                    if (jo.getInt("code") == 200) {
                        ValidateCertificationStatusBean info = HttpUtils.fromJson(bean, ValidateCertificationStatusBean.class);
                        if (info == null || info.getExtend() == null) {
                            ToastUtil.show(ClickYykcActivity.this, "加载数据失败！");
                            return;
                        }
                        // Only the exact string "0" in extend.data continues to checkBalance. Any
                        // other value, including null, shows the prompt dialog, whose button opens
                        // SmrzActivity.
                        if ("0".equals(info.getExtend().getData())) {
                            checkBalance();
                        } else {
                            new SmrzHintDialog(ClickYykcActivity.this, new SmrzHintDialog.ClickListener() {
                                @Override
                                public void click() {
                                    //去实名认证
                                    gotoAct(SmrzActivity.class);
                                }
                            }).show();
                        }


                    } else {
                        // A non-200 code shows the server's msg. If msg is missing, getString
                        // throws a JSONException that is caught below and only printed.
                        ToastUtil.show(ClickYykcActivity.this, jo.getString("msg"));

                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int id, String msg) {
                ToastUtil.show(ClickYykcActivity.this, StringUtil.getString(msg));

            }
        });
    }

    /**
     * Sends memberId and vehicleId. On success it carries the server's margin proportion into
     * YykcActivity.
     */
    public void checkBalance() {
        List<JsonBean> data = new ArrayList<>();
        data.add(new JsonBean("memberId", "" + SharedPreferencesUtil.getString("memberId", "")));
        data.add(new JsonBean("vehicleId", vehicleId));
        HttpUtils.getBaseDataReturn(this, getOkHttp(), "buy/checkBalance", data, new HttpUtils.HttpResult() {
            @Override
            public void onSuccess(int id, String bean) {
                if (bean == null) {
                    return;
                }
                try {
                    JSONObject jo = new JSONObject(bean);

                    int code = jo.getInt("code");
                    // Codes 200 and 121 both go on to the bean check. For example, code 121 with a
                    // data object still opens YykcActivity, while code 500 only shows msg.
                    if (code != 200 && code != 121) {
                        ToastUtil.show(ClickYykcActivity.this, jo.getString("msg"));
                        return;
                    }

                    CheckBalanceSuccessBean info = HttpUtils.fromJson(bean, CheckBalanceSuccessBean.class);
                    // A missing level anywhere along extend.data stops the flow with the generic
                    // load-failure toast.
                    if (info == null || info.getExtend() == null || info.getExtend().getData() == null) {
                        ToastUtil.show(ClickYykcActivity.this, "加载数据失败！");
                        return;
                    }
                    CheckBalanceSuccessBean.ExtendBean.DataBean data1 = info.getExtend().getData();

                    Bundle bundle = new Bundle();
                    bundle.putString("vehicleId", vehicleId);
                    // The margin proportion travels under the key "lilv", so the receiving page
                    // must read that key.
                    bundle.putString("lilv", data1.getMarginProportion());
                    bundle.putString("shopId", shop_id);
                    gotoActBundle(YykcActivity.class, bundle);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int id, String msg) {
                ToastUtil.show(ClickYykcActivity.this, StringUtil.getString(msg));

            }
        });
    }


    //交易规则
    private void tradingRules() {
        // The wait dialog is hidden in both callbacks, so it closes whether the request succeeds
        // or fails.
        showWaitDialog();
        ArrayList<JsonBean> data = new ArrayList<>();
        HttpUtils.getBaseDataReturn(this, getOkHttp(), "mine/tradingRules", data, new HttpUtils.HttpResult() {
            @Override
            public void onSuccess(int id, String bean) {
                hideWaitDialog();
                if (bean == null) {
                    return;
                }
                try {
                    JSONObject jo = new JSONObject(bean);
                    if (jo.getInt("code") == 200) {
                        TradingRulesBean info = HttpUtils.fromJson(bean, TradingRulesBean.class);
                        // Only the first rules entry is used and cached in tradingRulesData. A
                        // null or empty list closes the wait dialog without navigating and without
                        // a toast.
                        if (info != null && info.getExtend() != null && info.getExtend().getData() != null && info.getExtend().getData().size() > 0) {
                            tradingRulesData = info.getExtend().getData().get(0);
                            Bundle bundle = new Bundle();
                            bundle.putString("url", tradingRulesData.getAppointment_rules_url());
                            bundle.putString("title", "交易规则");
                            gotoActBundle(WebActivity.class, bundle);
                        }
                    } else {
                        ToastUtil.show(ClickYykcActivity.this, jo.getString("msg"));
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int id, String msg) {
                ToastUtil.show(ClickYykcActivity.this, StringUtil.getString(msg));
                hideWaitDialog();
            }
        });
    }

    /**
     * 保证金充值
     */
    @SuppressWarnings("unused")
    private void addCredit(final int resourceType, final String credit) {
        showWaitDialog();
        // onRun fills the shared field string and onUiRun reads it afterwards. The field stays
        // null when the network check fails or the request throws, and onUiRun then returns right
        // after hiding the wait dialog.
        new UiTask() {
            String string = null;

            @Override
            public void onRun() {
                BasePost post = new BasePost();
                post.putParam("memberId", "" + SharedPreferencesUtil.getString("memberId", ""));
                // resourceType is sent to the server and also picks the payment branch in onUiRun:
                // 0 goes to WeChat, any other value goes to Alipay.
                post.putParam("resourceType", "" + resourceType);
                post.putParam("desp", "保证金充值");
                post.putParam("credit", credit);
                try {
                    if (NetworkUtil.getNetWorkStatus(ClickYykcActivity.this)) {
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
                if (string == null) {
                    return;
                }
                try {
                    JSONObject jo = new JSONObject(string);
                    if (jo.getInt("code") == 200) {
                        if (resourceType == 0) {
                            //微信支付
                            WeiXinBean bean = HttpUtils.fromJson(string, WeiXinBean.class);
                            if (bean != null && bean.getExtend() != null
                                    && bean.getExtend().getData() != null && bean.getExtend().getData().getData() != null) {
                                WeiXinBean.ExtendBean.DataBeanX.DataBean data = bean.getExtend().getData().getData();
                                // The nested WeChat payment data is serialized back to JSON and
                                // passed to PayUtil together with the appid from the same object.
                                String body = new Gson().toJson(data, WeiXinBean.ExtendBean.DataBeanX.DataBean.class);
                                PayUtil.doWXPay(ClickYykcActivity.this, 0, body, data.getAppid());
                            }
                        } else {
                            //支付宝支付
                            AlipayBean bean = HttpUtils.fromJson(string, AlipayBean.class);
                            if (bean != null && bean.getExtend() != null && bean.getExtend().getData() != null) {
                                AlipayBean.ExtendBean info = bean.getExtend();
                                // For Alipay, extend.data is passed to PayUtil as it is.
                                PayUtil.doAlipay(ClickYykcActivity.this, 0, info.getData());
                            }
                        }

                    } else {
                        ToastUtil.show(ClickYykcActivity.this, jo.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }.execute();

    }

    @Override
    protected void onDestroy() {
        // The dialogs are dismissed after the base teardown, and the null checks cover dialogs
        // that were never created.
        super.onDestroy();
        if (null != payBzjDialog) {
            payBzjDialog.dismiss();
            payBzjDialog = null;
        }
        if (null != payBzjDialog2) {
            payBzjDialog2.dismiss();
            payBzjDialog2 = null;
        }

    }
}
