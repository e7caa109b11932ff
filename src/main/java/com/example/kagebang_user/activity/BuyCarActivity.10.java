package com.example.kagebang_user.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import com.example.kagebang_user.R;
import com.example.kagebang_user.bean.AlipayBean;
import com.example.kagebang_user.bean.AvatarPicUploadBean;
import com.example.kagebang_user.bean.BuyOrderDetailBean;
import com.example.kagebang_user.bean.CheckBalanceFailBean;
import com.example.kagebang_user.bean.CheckBalanceSuccessBean;
import com.example.kagebang_user.bean.JsonBean;
import com.example.kagebang_user.bean.TradingRulesBean;
import com.example.kagebang_user.bean.WeiXinBean;
import com.example.kagebang_user.bean.event.PayEvent;
import com.example.kagebang_user.bean.newbean.common.CommonBean;
import com.example.kagebang_user.dialog.UpImgResetChooiceDialog;
import com.example.kagebang_user.globalconstant.InterfaceUrlContent;
import com.example.kagebang_user.okhttp.HttpUtils;
import com.example.kagebang_user.util.BitmapUtil;
import com.example.kagebang_user.util.PayUtil;
import com.example.kagebang_user.view.PayBzjDialog;
import com.example.kagebang_user.view.PayBzjDialog2New;
import com.example.lxtool.activity.BaseActivity;
import com.example.lxtool.okhttp.BasePost;
import com.example.lxtool.okhttp.FileParam;
import com.example.lxtool.okhttp.NetworkUtil;
import com.example.lxtool.thread.UiTask;
import com.example.lxtool.util.SharedPreferencesUtil;
import com.example.lxtool.util.StringUtil;
import com.example.lxtool.util.ToastUtil;
import com.google.gson.Gson;
import java.util.ArrayList;
import java.util.List;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen for a buy order; uses the stored vehicle, shop and margin ratio to reopen the booking
 * screen once a top-up payment reports back.
 */
public class BuyCarActivity extends BaseActivityGet implements View.OnClickListener {

    private String orderId;
    private String vehicleId;
    private BuyOrderDetailBean.ExtendBean.DataBean dataBean;
    private PayBzjDialog2New payBzjDialog2;
    private TradingRulesBean.ExtendBean.DataBean tradingRulesData;
    private String shop_id;
    private PayBzjDialog payBzjDialog;
    private String lilv;
    /**
     * Starts empty so the voucher dialog opens with no prefilled images until the lookup below has
     * filled it.
     */
    private String originalPaymentVoucherImgUrl = "";
    /**
     * Only a top-up chosen in the balance dialog sets this; payEvent opens the booking screen only
     * when it is true.
     */
    private boolean isNotSufficientFunds = false;
    private UpImgResetChooiceDialog upImgDialogNew;

    @Override
    protected void initData() {

    }

    //关闭订单
    private void jiShuJiaoYi() {
        // The wait dialog is hidden in onUiRun on every path, including when no response was
        // received.
        showWaitDialog();
        new UiTask() {
            // Stays null when offline or when the request throws; onUiRun then returns without a
            // toast.
            String string = null;

            @Override
            public void onRun() {
                BasePost post = new BasePost();
                post.putParam("memberId", "" + SharedPreferencesUtil.getString("memberId", ""));
                post.putParam("orderId", "" + orderId);
                try {
                    if (NetworkUtil.getNetWorkStatus(BuyCarActivity.this)) {
                        string = HttpUtils.getBaseDataReturn(InterfaceUrlContent.closeOrderUrl, post);
                    } else {
                        ToastUtil.show(context, "请先连接网络");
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
                    JSONObject object = new JSONObject(string);
                    int code = object.getInt("code");
                    if (code == 200) {
                        ToastUtil.show(BuyCarActivity.this, "操作成功");
                        // On success the order detail is reloaded so the screen shows the new
                        // order state.
                        buyOrderDetail();
                    } else {
                        ToastUtil.show(BuyCarActivity.this, object.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }.execute();

    }


    //获取原支付凭证图地址
    private void getOriginalPaymentVoucherImgUrl() {
        List<JsonBean> list = new ArrayList<JsonBean>();
        list.add(new JsonBean("orderId", "" + orderId));
        // Failures are ignored, so the field keeps its old value and the dialog opens without a
        // prefill.
        HttpUtils.getBaseDataReturn(BuyCarActivity.this, getOkHttp(), InterfaceUrlContent.getOriginalPaymentVoucherImgUrl, list, new HttpUtils.HttpResult() {
            @Override
            public void onSuccess(int code, String json) {
                hideWaitDialog();
                if (json == null) {
                    return;
                }
                try {
                    JSONObject object = new JSONObject(json);
                    int codeSuc = object.getInt("code");
                    if (codeSuc == 200) {
                        CommonBean bean = (CommonBean) HttpUtils.fromJson(json.toString(), CommonBean.class);
                        if (bean != null) {
                            if (bean.extend != null) {
                                originalPaymentVoucherImgUrl = "" + bean.extend.data;
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int code, String errorMsg) {
            }
        });
    }


    //全款支付
    private void quanKuanZhiFuDailog() {
        upImgDialogNew = new UpImgResetChooiceDialog(BuyCarActivity.this, new UpImgResetChooiceDialog.ClickListener() {

            @Override
            public void click(List<String> urls) {
                singlePicUploadResetChooic(urls);
            }
        });
        upImgDialogNew.setTitle("上传付款凭证");
        upImgDialogNew.setQueDing("确定上传");
        // An empty value skips the prefill and shows an empty picker.
        if (originalPaymentVoucherImgUrl != null && !"".equals(originalPaymentVoucherImgUrl)) {
            List<String> originalPicList = new ArrayList<>();
            if (originalPaymentVoucherImgUrl.contains(";")) {
                // For example, "a.jpg;b.jpg" becomes two entries, "a.jpg" and "b.jpg".
                String[] urlsString = originalPaymentVoucherImgUrl.split(";");
                for (int i = 0; i < urlsString.length; i++) {
                    originalPicList.add(urlsString[i]);
                }
            } else {
                originalPicList.add(originalPaymentVoucherImgUrl);
            }
            upImgDialogNew.addDataImage(originalPicList);
        }
        upImgDialogNew.show();
    }

    /**
     * Compresses every chosen image and sends them all in one multipart request, then switches the
     * order to full payment.
     */
    private void singlePicUploadResetChooic(final List<String> urls) {
        showWaitDialog();
        new UiTask() {
            String string = null;

            @Override
            public void onRun() {
                BasePost post = new BasePost();
                try {
                    if (NetworkUtil.getNetWorkStatus(BuyCarActivity.this)) {
                        List<FileParam> paramList = new ArrayList<>();
                        for (int i = 0; i < urls.size(); i++) {
                            paramList.add(new FileParam("", null, BitmapUtil.compressImage(urls.get(i))));
                        }
                        // The files go under an empty field name with a null file name, one
                        // FileParam for each image.
                        string = HttpUtils.getUploadFiles("mine/multiPicUpload", post, paramList);
                    } else {
                        ToastUtil.show(context, "请先连接网络");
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
                    JSONObject object = new JSONObject(string);
                    int code = object.getInt("code");
                    if (code == 200) {
                        AvatarPicUploadBean bean = HttpUtils.fromJson(string, AvatarPicUploadBean.class);
                        if (bean != null) {
                            AvatarPicUploadBean.ExtendBean extendbean = bean.getExtend();
                            if (extendbean != null) {
                                String url = extendbean.getData();
                                // Full payment is requested only when the upload returned a
                                // non-empty URL.
                                if (!StringUtil.isEmpty(url)) {
                                    quanKuanZhiFu(url);
                                } else {
                                    ToastUtil.show(BuyCarActivity.this, "图片上传失败!");
                                }
                            }
                        }
                    } else {
                        ToastUtil.show(BuyCarActivity.this, object.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }.execute();
    }


    /**
     * 全款支付
     * 需要重新加载数据
     */
    private void quanKuanZhiFu(String url) {
        showWaitDialog();
        new UiTask() {
            String string = null;
            @Override
            public void onRun() {
                BasePost post = new BasePost();
                post.putParam("orderId", "" + orderId);
                try {
                    if (NetworkUtil.getNetWorkStatus(BuyCarActivity.this)) {
                        string = HttpUtils.getBaseDataReturn(InterfaceUrlContent.changeToFullPayUrl, post);
                    } else {
                        ToastUtil.show(context, "请先连接网络");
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
                    JSONObject object = new JSONObject(string);
                    int code = object.getInt("code");
                    if (code == 200) {
                        ToastUtil.show(BuyCarActivity.this, "操作成功");
                        buyOrderDetail();
                    } else {
                        ToastUtil.show(BuyCarActivity.this, object.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }.execute();
    }

    /**
     * 跳转到预约开车
     */
    public void checkBalance(final Activity content, final String vehicleId, final String shop_id, String vehicleId_pdf) {
        // Stored before the request so payEvent can reopen the booking screen with the same
        // vehicle and shop after a top-up.
        this.vehicleId = vehicleId;
        this.shop_id = shop_id;
        List<JsonBean> list = new ArrayList<JsonBean>();
        list.add(new JsonBean("memberId", "" + SharedPreferencesUtil.getString("memberId", "")));
        list.add(new JsonBean("vehicleId", vehicleId));
        HttpUtils.getBaseDataReturn(BuyCarActivity.this, getOkHttp(), "buy/checkBalance", list, new HttpUtils.HttpResult() {

            @Override
            public void onSuccess(int code, String json) {
                if (json == null) {
                    return;
                }
                try {
                    JSONObject object = new JSONObject(json);
                    int codeString = object.getInt("code");
                    // With enough balance, the booking screen opens at once with the margin ratio
                    // passed as "lilv".
                    if (codeString == 200) {
                        CheckBalanceSuccessBean bean = HttpUtils.fromJson(json, CheckBalanceSuccessBean.class);
                        if (bean == null || bean.getExtend() == null || bean.getExtend().getData() == null) {
                            ToastUtil.show(content, "加载数据失败！");
                            return;
                        }
                        CheckBalanceSuccessBean.ExtendBean.DataBean dataBean = bean.getExtend().getData();
                        Bundle data = new Bundle();
                        data.putString("vehicleId", vehicleId);
                        data.putString("lilv", dataBean.getMarginProportion());
                        data.putString("shopId", shop_id);
                        Intent intent = new Intent(content, YykcActivity.class);
                        intent.putExtras(data);
                        content.startActivity(intent);
                    } else if (codeString == 121) {//余额不足
                        CheckBalanceFailBean bean = HttpUtils.fromJson(json, CheckBalanceFailBean.class);
                        if (bean == null || bean.getExtend() == null || bean.getExtend().getData() == null) {
                            ToastUtil.show(BuyCarActivity.this, "加载数据失败！");
                            return;
                        }
                        final CheckBalanceFailBean.ExtendBean.DataBean dataBean = bean.getExtend().getData();
                        //弹窗
                        lilv = dataBean.getMarginProportion();
                        // The first dialog shows the margin amount and ratio; confirming it opens
                        // the recharge dialog with the available balance and the amount still
                        // needed.
                        payBzjDialog2 = new PayBzjDialog2New(BuyCarActivity.this,
                                dataBean.getMarginAmount(), dataBean.getMarginProportion(),
                                new PayBzjDialog2New.ClickListener() {
                                    @Override
                                    public void click() {
                                        payBzjDialog = new PayBzjDialog(BuyCarActivity.this, dataBean.getAvailableBalance(),
                                                dataBean.getRechargeAmount(),
                                                new PayBzjDialog.ClickListener() {
                                                    @Override
                                                    public void click(int resourceType) {
                                                        // Set before the payment starts so the PayEvent that
                                                        // follows opens the booking screen.
                                                        isNotSufficientFunds = true;
                                                        // The top-up credit is exactly the recharge amount
                                                        // the server reported, passed as a string.
                                                        addCredit(resourceType, dataBean.getRechargeAmount() + "");
                                                    }
                                                });
                                        payBzjDialog.show();
                                    }

                                    @Override
                                    public void bzjClick() {
                                        // The rules page opens only if the trading rules are
                                        // already loaded; otherwise tradingRules(0) is called and
                                        // this tap opens nothing.
                                        if (tradingRulesData != null) {
                                            Bundle data = new Bundle();
                                            data.putString("url", tradingRulesData.getDeposit_return_rules_url());
                                            data.putString("title", "保证金退缴规则");
                                            gotoActBundle(WebActivity.class, data);
                                        } else {
                                            tradingRules(0);
                                        }
                                    }
                                }, true);
                        payBzjDialog2.show();
                    } else {
                        ToastUtil.show(BuyCarActivity.this, object.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int code, String errorMsg) {
                ToastUtil.show(BuyCarActivity.this, StringUtil.getString(errorMsg));
            }
        });
    }

    //buy/addCredit
    //充值借车保证金，接口
    private void addCredit(final int resourceType, final String credit) {
        showWaitDialog();
        new UiTask() {
            String string = null;

            @Override
            public void onRun() {
                BasePost post = new BasePost();
                post.putParam("memberId", "" + SharedPreferencesUtil.getString("memberId", ""));
                post.putParam("resourceType", "" + resourceType);
                post.putParam("desp", "保证金充值");
                post.putParam("credit", credit);
                try {
                    if (NetworkUtil.getNetWorkStatus(BuyCarActivity.this)) {
                        string = HttpUtils.getBaseDataReturn("buy/addCredit", post);
                    } else {
                        ToastUtil.show(context, "请先连接网络");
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
                    JSONObject object = new JSONObject(string);
                    int code = object.getInt("code");
                    if (code == 200) {
                        // A WeChat response nests the payment fields one level deeper
                        // (extend.data.data) than an Alipay response.
                        if (resourceType == 0) {
                            WeiXinBean bean = HttpUtils.fromJson(string, WeiXinBean.class);
                            if (bean != null && bean.getExtend() != null && bean.getExtend().getData() != null) {
                                WeiXinBean.ExtendBean.DataBeanX.DataBean dataBean = bean.getExtend().getData().getData();
                                // The nested payment object is turned back into a JSON string with
                                // its app id for PayUtil.doWXPay.
                                String weiXinString = new Gson().toJson(dataBean, WeiXinBean.ExtendBean.DataBeanX.DataBean.class);
                                PayUtil.doWXPay(BuyCarActivity.this, 0, weiXinString, dataBean.getAppid());
                            }
                        } else {
                            AlipayBean bean = HttpUtils.fromJson(string, AlipayBean.class);
                            if (bean != null && bean.getExtend() != null && bean.getExtend().getData() != null) {
                                AlipayBean.ExtendBean dataBean = bean.getExtend();
                                // For Alipay the payment string is extend.data, passed to
                                // PayUtil.doAlipay as is.
                                PayUtil.doAlipay(BuyCarActivity.this, 0, dataBean.getData());
                            }
                        }
                    } else {
                        ToastUtil.show(BuyCarActivity.this, object.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }.execute();
    }


    /**
     *	发出去的支付，监听支付状态，
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void payEvent(PayEvent event) {
        if (event == null) {
            return;
        }
        // A PayEvent that did not follow a top-up from the balance dialog opens nothing.
        if (isNotSufficientFunds) {
            Bundle data = new Bundle();
            // These values come from the last checkBalance call and the dialog it showed.
            data.putString("vehicleId", vehicleId);
            data.putString("lilv", lilv);
            data.putString("shopId", shop_id);
            Intent intent = new Intent(BuyCarActivity.this, YykcActivity.class);
            intent.putExtras(data);
            startActivity(intent);
        }
    }

    /**
     * Allowed order state moves: 1 to 2, 2 to 3, 6, 7, 8, 9 or 11, and 3 back to 2; every other
     * pair, including unknown states, gives false.
     */
    private boolean pdState(int laststate, int nextState) {
        // For example, pdState(1, 2) and pdState(3, 2) are true, while pdState(2, 1) and
        // pdState(1, 3) are false.
        if (laststate == 1 && nextState == 2) {
            return true;
        } else if (laststate == 2) {
            if (nextState == 3 || nextState == 6 || nextState == 7 || nextState == 8
                    || nextState == 9 || nextState == 11) {
                return true;
            }
        } else if (laststate == 3) {
            if (nextState == 2) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_buy_car;
    }

}
