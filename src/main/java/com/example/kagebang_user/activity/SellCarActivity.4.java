package com.example.kagebang_user.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.example.kagebang_user.bean.AvatarPicUploadBean;
import com.example.kagebang_user.bean.JsonBean;
import com.example.kagebang_user.bean.SellOrderDetailBean;
import com.example.kagebang_user.bean.TradingRulesBean;
import com.example.kagebang_user.bean.ValidateCertificationStatusBean;
import com.example.kagebang_user.bean.VehicleRentContractBean;
import com.example.kagebang_user.okhttp.HttpUtils;
import com.example.kagebang_user.util.BitmapUtil;
import com.example.kagebang_user.util.image.ImageShow;
import com.example.kagebang_user.view.BaseHintDialog;
import com.example.kagebang_user.view.BaseHintDialog2;
import com.example.kagebang_user.view.MyClickableSpan;
import com.example.lxtool.activity.BaseActivity;
import com.example.lxtool.okhttp.BasePost;
import com.example.lxtool.okhttp.FileParam;
import com.example.lxtool.okhttp.NetworkUtil;
import com.example.lxtool.thread.UiTask;
import com.example.lxtool.util.SharedPreferencesUtil;
import com.example.lxtool.util.StringUtil;
import com.example.lxtool.util.ToastUtil;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONException;
import org.json.JSONObject;

public class SellCarActivity extends BaseActivityGet implements View.OnClickListener {

    private LinearLayout llKcpz;
    private TextView tvKcpzScsj;
    private ImageView ivKcpz;
    /**
     * Becomes true once ykc has shown either voucher.
     */
    private boolean         isYyKcpz = false;
    private SpannableStringBuilder style = null;
    private MyClickableSpan clickableSpan;
    private ForegroundColorSpan   foregroundColorSpan;
    private TradingRulesBean.ExtendBean.DataBean tradingRulesData;
    private BaseHintDialog  baseHintDialog;
    private BaseHintDialog2  baseHintDialog2;
    /**
     * Selects what is done with an uploaded picture; the upload result is acted on only when it is
     * 0, which submits a payment voucher.
     */
    private int flag;
    private String orderId;
    private SellOrderDetailBean.ExtendBean.DataBean.AppointmentInfoBean appointmentInfoBean;

    /**
     * 显示看车凭证或违约凭证
     *
     * @param yyType
     */
    private void ykc(int yyType) {
        if (yyType == 0) {
            llKcpz.setVisibility(View.VISIBLE);
            ImageShow.showImg(appointmentInfoBean.getCar_voucher_img_url(), this, ivKcpz);
            tvKcpzScsj.setText("看车凭证上传时间" + StringUtil.getString(appointmentInfoBean.getSubmit_car_voucher_time()));
            ivKcpz.setVisibility(View.VISIBLE);
            tvKcpzScsj.setVisibility(View.VISIBLE);
            // Each part is hidden on its own, so a voucher with a time but no image still shows
            // the time line.
            if (TextUtils.isEmpty(appointmentInfoBean.getCar_voucher_img_url())) {
                ivKcpz.setVisibility(View.GONE);
            }
            if (TextUtils.isEmpty(appointmentInfoBean.getSubmit_car_voucher_time())) {
                tvKcpzScsj.setVisibility(View.GONE);
            }
        } else {
            llKcpz.setVisibility(View.VISIBLE);
            ImageShow.showImg(appointmentInfoBean.getBreak_contract_img_url(), this, ivKcpz);
            tvKcpzScsj.setText("违约凭证上传时间" + StringUtil.getString(
                    appointmentInfoBean.getSales_submit_time()));
        }
        // This is set in both branches. appointmentInfoBean must already be loaded, or the calls
        // above throw NullPointerException.
        isYyKcpz = true;
    }

    /**
     * 设置交易规则的点击
     *
     * @param tvTradingRules
     * @param str4
     * @param isClick
     */
    private void kcyy(TextView tvTradingRules, String str4, int isClick) {
        // The span covers characters start to end-1 of str4. For isClick 0 that is indices 2 to 7,
        // six characters; for 1 or 2 it is indices 5 to 10. Any other isClick leaves both at 0,
        // giving a zero-length span, so nothing is clickable or colored.
        int start = 0, end = 0;
        if (isClick == 0) {
            start = 2;
            end = 8;
        } else if (isClick == 1 || isClick == 2) {
            start = 5;
            end = 11;
        }
        style = new SpannableStringBuilder();
        style.append(str4);
        clickableSpan = new MyClickableSpan(new View.OnClickListener() {
            // This uses the rules cached by an earlier tradingRules call. Before any rules have
            // loaded, the click fetches them with type 1, which opens the same appointment rules
            // page once the request succeeds.
            @Override public void onClick(View v) {
                if (tradingRulesData != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("url", tradingRulesData.getAppointment_rules_url());
                    bundle.putString("title", "交易规则");
                    gotoActBundle(WebActivity.class, bundle);
                } else {
                    tradingRules(1);
                }
            }
        });
        // str4 must be at least end characters long (8 or 11), or setSpan throws
        // IndexOutOfBoundsException.
        style.setSpan(clickableSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvTradingRules.setText(style);
        foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#FF6536"));
        style.setSpan(foregroundColorSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // 没有这一句，点击没反应
        tvTradingRules.setMovementMethod(LinkMovementMethod.getInstance());
        // The text is set again after both spans and the movement method are in place, so the
        // shown text carries the color as well as the click target.
        tvTradingRules.setText(style);
    }

    /**
     * 交易规则
     *
     * @param uploadType
     */
    private void tradingRules(final int uploadType) {
        // The wait dialog is closed in both the success and failure callbacks.
        showWaitDialog();
        List<JsonBean> list = new ArrayList<>();
        HttpUtils.getBaseDataReturn(this, getOkHttp(), "mine/tradingRules", list, new HttpUtils.HttpResult() {
            @Override
            public void onSuccess(int id, String result) {
                // The dialog is closed before any check, so it also closes when result is null or
                // cannot be parsed.
                hideWaitDialog();
                if (result == null) {
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.getInt("code") == 200) {
                        TradingRulesBean tradingRulesBean = HttpUtils.fromJson(result,
                                TradingRulesBean.class);
                        if (tradingRulesBean != null && tradingRulesBean.getExtend() != null && tradingRulesBean.getExtend().getData() != null && tradingRulesBean.getExtend().getData().size() > 0) {
                            Bundle bundle = new Bundle();
                            // Only the first entry is used, and it is cached in tradingRulesData
                            // so later clicks on the rules link open the page without another
                            // request. An empty or missing list opens nothing and shows no
                            // message.
                            tradingRulesData = tradingRulesBean.getExtend().getData().get(0);
                            // 0 opens the deposit return rules; every other value opens the
                            // appointment rules.
                            if (uploadType == 0) {
                                bundle.putString("url", tradingRulesData.getDeposit_return_rules_url());
                                bundle.putString("title", "保证金退缴规则");
                                gotoActBundle(WebActivity.class, bundle);
                            } else {
                                bundle.putString("url", tradingRulesData.getAppointment_rules_url());
                                bundle.putString("title", "交易规则");
                                gotoActBundle(WebActivity.class, bundle);
                            }
                        }
                    } else {
                        ToastUtil.show(SellCarActivity.this, jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int id, String msg) {
                ToastUtil.show(SellCarActivity.this, StringUtil.getString(msg));
                hideWaitDialog();
            }
        });
    }

    /**
     * 选择图片返回
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // This is the picker request code; results for any other code get only the super
            // handling above.
            case 909:
                if (resultCode == RESULT_OK) {
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    if (selectList != null && selectList.size() > 0) {
                        // The real file path is preferred, and getPath is used only when it is
                        // null or empty. Only the first selected image is uploaded; any others are
                        // ignored.
                        if (selectList.get(0).getRealPath() != null && !"".equals(selectList.get(0).getRealPath())) {
                            singlePicUpload(selectList.get(0).getRealPath());
                        } else {
                            singlePicUpload(selectList.get(0).getPath());
                        }
                    }
                }
                break;
        }
    }

    /**
     * 单张图片上传
     *
     * @param path
     */
    private void singlePicUpload(final String path) {
        showWaitDialog();
        new UiTask() {
            String string = null;

            @Override public void onRun() {
                BasePost basePost = new BasePost();
                try {
                    // string stays null when offline or when compression or upload throws, and
                    // onUiRun then only closes the wait dialog.
                    if (NetworkUtil.getNetWorkStatus(SellCarActivity.this)) {
                        List<FileParam> fileParamList = new ArrayList<>();
                        fileParamList.add(
                                new FileParam("", null, BitmapUtil.compressImage(path)));
                        string = HttpUtils.getUploadFiles("mine/singlePicUpload",
                                basePost, fileParamList);
                    } else {
                        ToastUtil.show(context, "请先连接网络");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override public void onUiRun() {
                hideWaitDialog();
                if (string == null) {
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(string);
                    if (jsonObject.getInt("code") == 200) {
                        AvatarPicUploadBean avatarPicUploadBean = HttpUtils.fromJson(string, AvatarPicUploadBean.class);
                        // A response with code 200 but no extend is dropped without any message.
                        if (avatarPicUploadBean == null || avatarPicUploadBean.getExtend() == null) {
                            return;
                        }
                        // The uploaded image URL is used only when flag is 0; for any other flag
                        // the upload succeeds but nothing further happens.
                        if (flag == 0) {//提交转账凭证
                            submitOrderPaymentVoucherr(avatarPicUploadBean.getExtend().getData());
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

    /**
     * 提交出售订单付款凭证
     *
     * @param paymentVoucherImgUrl  图片url
     */
    private void submitOrderPaymentVoucherr(final String paymentVoucherImgUrl) {
        showWaitDialog();
        new UiTask() {
            String string = null;

            @Override public void onRun() {
                BasePost basePost = new BasePost();
                basePost.putParam("orderId", orderId);
                basePost.putParam("resourceType", "0");
                basePost.putParam("currentUserId", "" + (String) SharedPreferencesUtil.getString("memberId", ""));
                basePost.putParam("paymentVoucherImgUrl", paymentVoucherImgUrl);
                try {
                    if (NetworkUtil.getNetWorkStatus(SellCarActivity.this)) {
                        string = HttpUtils.getBaseDataReturn("buy/submitOrderPaymentVoucherr", basePost);
                    } else {
                        ToastUtil.show(context, "请先连接网络");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override public void onUiRun() {
                hideWaitDialog();
                if (string == null) {
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(string);
                    if (jsonObject.getInt("code") == 200) {
                        ToastUtil.show(SellCarActivity.this, "提交成功");
                        // The order is reloaded so the screen reflects the accepted voucher.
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

    /**
     * 获取合同，合同数据通过短信发送至手机
     */
    private void forwardRentContractPage() {
        showWaitDialog();
        List<JsonBean> list = new ArrayList<>();
        list.add(new JsonBean("orderId", orderId));
        list.add(new JsonBean("memberId", (String) SharedPreferencesUtil.getString("memberId", "")));
        HttpUtils.getBaseDataReturn(this, getOkHttp(), "buy/forwardContractPage", list, new HttpUtils.HttpResult() {
            @Override
            public void onSuccess(int id, String result) {
                hideWaitDialog();
                if (result == null) {
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.getInt("code") == 200) {
                        VehicleRentContractBean bean = HttpUtils.fromJson(result, VehicleRentContractBean.class);
                        // The dialog appears only when code is 200 and the bean also reports
                        // success; otherwise nothing is shown.
                        if (bean != null && bean.isSuccess()) {
                            baseHintDialog2 = new BaseHintDialog2(SellCarActivity.this, "提示",
                                    "合同数据已通过短信发送至手机号：" + SharedPreferencesUtil.getString("mobile", "")
                                            + ",请查阅短信完成合同签署",
                                    new BaseHintDialog2.ClickListener() {
                                        @Override
                                        public void click() {
                                            // Confirming the dialog reloads the order detail so
                                            // the shown contract status is current.
                                            buyOrderDetail();
                                        }
                                    });
                            baseHintDialog2.show();
                        }
                    } else {
                        ToastUtil.show(SellCarActivity.this, jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int id, String msg) {
                ToastUtil.show(SellCarActivity.this, StringUtil.getString(msg));
                hideWaitDialog();
            }
        });
    }

    /**
     * 延期付款同意
     */
    private void agreeExtensionPay() {
        showWaitDialog();
        new UiTask() {
            String string = null;

            @Override public void onRun() {
                BasePost basePost = new BasePost();
                basePost.putParam("orderId", orderId);
                basePost.putParam("memberId", "" + (String) SharedPreferencesUtil.getString("memberId", ""));
                try {
                    if (NetworkUtil.getNetWorkStatus(SellCarActivity.this)) {
                        string = HttpUtils.getBaseDataReturn("buy/agreeExtensionPay", basePost);
                    } else {
                        ToastUtil.show(context, "请先连接网络");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override public void onUiRun() {
                hideWaitDialog();
                if (string == null) {
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(string);
                    if (jsonObject.getInt("code") == 200) {
                        ToastUtil.show(SellCarActivity.this, "提交成功");
                        // This is the same refresh used after the other order actions, so the
                        // screen matches the new order state.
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

    /**
     * 延期付款拒绝
     */
    private void rejectExtensionPay() {
        showWaitDialog();
        new UiTask() {
            String string = null;

            @Override public void onRun() {
                BasePost basePost = new BasePost();
                basePost.putParam("orderId", orderId);
                basePost.putParam("memberId", "" + (String) SharedPreferencesUtil.getString("memberId", ""));
                try {
                    if (NetworkUtil.getNetWorkStatus(SellCarActivity.this)) {
                        string = HttpUtils.getBaseDataReturn("buy/rejectExtensionPay", basePost);
                    } else {
                        ToastUtil.show(context, "请先连接网络");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override public void onUiRun() {
                hideWaitDialog();
                if (string == null) {
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(string);
                    if (jsonObject.getInt("code") == 200) {
                        ToastUtil.show(SellCarActivity.this, "提交成功");
                        // A refused extension also reloads the order, just as an accepted one
                        // does.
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

    /**
     * 合同拒绝签章
     */
    private void rejectContract() {
        showWaitDialog();
        new UiTask() {
            String string = null;

            @Override public void onRun() {
                BasePost basePost = new BasePost();
                basePost.putParam("orderId", orderId);
                basePost.putParam("memberId", "" + (String) SharedPreferencesUtil.getString("memberId", ""));
                try {
                    if (NetworkUtil.getNetWorkStatus(SellCarActivity.this)) {
                        string = HttpUtils.getBaseDataReturn("buy/rejectContract", basePost);
                    } else {
                        ToastUtil.show(context, "请先连接网络");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override public void onUiRun() {
                hideWaitDialog();
                if (string == null) {
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(string);
                    if (jsonObject.getInt("code") == 200) {
                        ToastUtil.show(SellCarActivity.this, "提交成功");
                        // After a refused contract the order is reloaded to show its new state.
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

    /**
     * 判断用户/买方是否已经实名认证
     */
    public void validateCertificationStatus() {
        // No wait dialog is shown for this check, so the user sees only a toast on failure.
        List<JsonBean> list = new ArrayList<>();
        list.add(new JsonBean("memberId", "" + (String) SharedPreferencesUtil.getString("memberId", "")));
        HttpUtils.getBaseDataReturn(this, getOkHttp(), "buy/validateCertificationStatus", list, new HttpUtils.HttpResult() {
            @Override
            public void onSuccess(int id, String result) {
                if (result == null) {
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.getInt("code") == 200) {
                        ValidateCertificationStatusBean bean = HttpUtils.fromJson(result,
                                ValidateCertificationStatusBean.class);
                        if (bean == null || bean.getExtend() == null) {
                            ToastUtil.show(SellCarActivity.this,"加载数据失败！");
                            return;
                        }
                        // Any value other than "0", including null data, is treated as not
                        // certified.
                        if ("0".equals(bean.getExtend()
                                .getData())) {//已实名认证
                            checkBalance();
                        } else {//未实名认证
                            // The dialog is built once and reused; later calls only show it again.
                            if (baseHintDialog== null){
                                baseHintDialog = new BaseHintDialog(context,
                                        "您还未实名认证,无法接受预约,是否前往实名认证?",
                                        new BaseHintDialog.ClickListener() {
                                            @Override
                                            public void click() {
                                                gotoAct(SmrzActivity.class);
                                            }
                                        });
                            }
                            baseHintDialog.show();
                        }
                    } else {
                        ToastUtil.show(SellCarActivity.this, jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int id, String msg) {
                // A failed check is not retried; the user must trigger it again.
                ToastUtil.show(SellCarActivity.this, StringUtil.getString(msg));
            }
        });
    }

}
