/*
 * Loads a vehicle's rental offer from the server, lets the user fill a rental application through
 * pickers and two license photo uploads, and submits it. vehicleRentInfo fills the shop and
 * vehicle summary and most picker lists, show() writes each pick into its TextView, and
 * catulatePreLoan puts the monthly payment into tvYg once both the loan value and the term are
 * chosen. On submit, validateSameRentApply runs first. Depending on isResetChooice and orderId, it
 * leads to a reset confirmation, to checkBalance (deposit dialog, with an optional recharge
 * resumed by payEvent), or directly to submitNewService. Shared fields carry the picks, upload
 * URLs, price, rate and routing flags between these steps.
 */
package com.example.kagebang_user.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.example.kagebang_user.R;
import com.example.kagebang_user.bean.AlipayBean;
import com.example.kagebang_user.bean.AvatarPicUploadBean;
import com.example.kagebang_user.bean.CatulatePreLoanBean;
import com.example.kagebang_user.bean.CheckBalanceFailBean;
import com.example.kagebang_user.bean.CheckBalanceSuccessBean;
import com.example.kagebang_user.bean.JsonBean;
import com.example.kagebang_user.bean.TradingRulesBean;
import com.example.kagebang_user.bean.VehicleRentInfoBean;
import com.example.kagebang_user.bean.WeiXinBean;
import com.example.kagebang_user.bean.event.FhsyEvent;
import com.example.kagebang_user.bean.event.PayEvent;
import com.example.kagebang_user.bean.event.UpZlgsEvent;
import com.example.kagebang_user.globalconstant.InterfaceUrlContent;
import com.example.kagebang_user.listener.OnMyClickListener;
import com.example.kagebang_user.okhttp.HttpUtils;
import com.example.kagebang_user.util.BitmapUtil;
import com.example.kagebang_user.util.PayUtil;
import com.example.lxtool.util.PlayerUtils;
import com.example.kagebang_user.util.SelectPhotoUtil;
import com.example.kagebang_user.util.image.ImageShow;
import com.example.kagebang_user.view.BaseHintDialog;
import com.example.kagebang_user.view.PayBzjDialog;
import com.example.kagebang_user.view.PayBzjDialog2;
import com.example.kagebang_user.view.Star;
import com.example.lxtool.activity.BaseActivity;
import com.example.lxtool.okhttp.BasePost;
import com.example.lxtool.okhttp.FileParam;
import com.example.lxtool.okhttp.NetworkUtil;
import com.example.lxtool.thread.UiTask;
import com.example.lxtool.util.SharedPreferencesUtil;
import com.example.lxtool.util.StringUtil;
import com.example.lxtool.util.ToastUtil;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 填写租赁信息
 */
public class TjzlActivity extends BaseActivityGet {
    /**
     * View references bound once in findViews. The shop and vehicle ones are only written by
     * vehicleRentInfo. The form ones are written by show(), the photo upload or catulatePreLoan,
     * and they are read back as text at submit time.
     */
    private TextView tvGuanlifei;
    private ImageView ivDpImg;
    private TextView tvDpName;
    private Star star;
    private TextView tvFs;
    private TextView tvCjl;
    private TextView tvCjje;
    private LinearLayout llYyzz;
    private TextView tvAddress;
    private ImageView ivImg;
    private TextView tvName;
    private TextView tvContext;
    private TextView tvNum;
    private TextView tvPrice;
    private TextView tvType;
    private EditText etName;
    private TextView tvZj;
    private TextView tvJzdj;
    private TextView etJl;
    private TextView etQyhwly;
    private TextView tvDkbl;
    private TextView tvFq;
    private TextView tvYg;
    private TextView tvNll;
    private ImageView ivImg1;
    private ImageView ivImg2;
    private TextView tvTj;
    private LinearLayout llJzdj;
    private LinearLayout llJl;
    /**
     * Second triggers for the pickers of kinds 2 and 3. They open the same lists as tvDkbl and
     * tvFq, and a pick lands in tvDkbl or tvFq through show().
     */
    private TextView tvDkbl1;
    private TextView tvFq1;

    /**
     * Values from the intent extras, read in initUI. appointmentTime is sent as appointmentDays by
     * submitVehicleBookingForRent, and vehicleId and serviceId go into several requests.
     */
    private String appointmentTime;
    private String serviceId;
    private String vehicleId;
    /**
     * type picks zlType in initUI: 0 gives "出户租赁" and any other value gives "原户租赁". zlType is sent
     * as payType by checkBalance and by both submit methods.
     */
    private int type;
    private String zlType;
    /**
     * Picker option lists, keyed by the kind number passed to show(): zjList 0, jzdjList 1,
     * dkblList 2, fqList 3, jlList 4, hwqyList 5, zfztList 6, zxztList 7. zj, jzdj and jl lists
     * are fixed in initUI, and the others are appended by vehicleRentInfo. Each click handler
     * opens its picker only when its list is non-empty, so those pickers do nothing until that
     * response arrives.
     */
    private List<String> zjList = new ArrayList<>();
    private List<String> jzdjList = new ArrayList<>();
    private List<String> dkblList = new ArrayList<>();
    private List<String> fqList = new ArrayList<>();
    private List<String> jlList = new ArrayList<>();
    private List<String> hwqyList = new ArrayList<>();
    /**
     * Last values picked in show(). Submission reads the TextViews, not these fields.
     */
    private String zj;
    private String jzdj;
    private String dkbl;
    private String fq;
    private String jl;
    private String hwqy;
    /**
     * Server URLs returned by singlePicUpload for the front and back image. The submit handler
     * refuses to continue while either is empty, and both are sent with each submission.
     */
    private String licensePositiveUrl;
    private String licenseBackUrl;
    /**
     * Vehicle price from vehicleRentInfo, sent to catulatePreLoan. It stays 0 until that response
     * arrives.
     */
    private double price;
    /**
     * Which image the current photo pick is for: 0 for ivImg1 and the front URL, 1 for ivImg2 and
     * the back URL. It is read only when the upload finishes, so the most recently tapped image
     * receives the result.
     */
    private int flag = 0;
    private int uploadFace = 0;
    private int uploadBack = 0;

    private PayBzjDialog payBzjDialog;//支付保证金弹框

    /**
     * Rate from vehicleRentInfo's annualRate, shown in tvNll and sent as annualRate to
     * catulatePreLoan.
     */
    private double nll;
    /**
     * Routing key for submission. Empty means the deposit path through checkBalance and
     * submitVehicleBookingForRent. Non-empty means submitNewService is called, both after the
     * duplicate check and from the deposit dialogs.
     */
    private String orderId;

    private TextView tvZfzt;
    private TextView tvZxzt;
    private List<String> zfztList = new ArrayList<>();
    private List<String> zxztList = new ArrayList<>();
    private String zfzt;
    private String zxzt;
    /**
     * From the extras, default false. When true, validateSameRentApply shows setResetChooice
     * instead of checking balance. submitVehicleBookingForRent then adds orderId and, on success,
     * posts UpZlgsEvent and closes instead of opening the success screen.
     */
    private boolean isResetChooice;
    private BaseHintDialog sureHintDialog;
    private TextView tvCkdppj;
    /**
     * Set from the shop info in vehicleRentInfo. It gates the review button and is sent as shopId
     * by validateSameRentApply.
     */
    private String shop_id;
    private PayBzjDialog2 payBzjDialog2;
    /**
     * Set only when a payment type is chosen in the recharge dialog. It is cleared by payEvent and
     * onDestroy.
     */
    private boolean isNotSufficientFunds = false;
    /**
     * Cached first entry of the trading rules response. The bzjClick callbacks open its URL
     * directly when present; otherwise they call tradingRules, which fetches, caches and opens it.
     */
    private TradingRulesBean.ExtendBean.DataBean tradingRulesData;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tjzl;
    }

    /**
     * Binds every view and attaches all handlers. It must run before the extras are read and
     * before vehicleRentInfo, because those write into the views bound here.
     */
    private void findViews() {
        tvGuanlifei = findViewById(R.id.tvGuanlifei);
        ivDpImg = findViewById(R.id.ivDpImg);
        tvDpName = findViewById(R.id.tvDpName);
        star = findViewById(R.id.star);
        tvFs = findViewById(R.id.tvFs);
        tvCjl = findViewById(R.id.tvCjl);
        tvCjje = findViewById(R.id.tvCjje);
        llYyzz = findViewById(R.id.llYyzz);
        tvAddress = findViewById(R.id.tvAddress);
        ivImg = findViewById(R.id.ivImg);
        tvName = findViewById(R.id.tvName);
        tvContext = findViewById(R.id.tvContext);
        tvNum = findViewById(R.id.tvNum);
        tvPrice = findViewById(R.id.tvPrice);
        tvType = findViewById(R.id.tvType);
        etName = findViewById(R.id.etName);
        tvZj = findViewById(R.id.tvZj);
        tvJzdj = findViewById(R.id.tvJzdj);
        etJl = findViewById(R.id.etJl);
        etQyhwly = findViewById(R.id.etQyhwly);
        tvDkbl = findViewById(R.id.tvDkbl);
        tvDkbl1 = findViewById(R.id.tvDkbl1);
        tvFq = findViewById(R.id.tvFq);
        tvFq1 = findViewById(R.id.tvFq1);
        tvYg = findViewById(R.id.tvYg);
        tvNll = findViewById(R.id.tvNll);
        ivImg1 = findViewById(R.id.ivImg1);
        ivImg2 = findViewById(R.id.ivImg2);
        tvTj = findViewById(R.id.tvTj);
        llJzdj = findViewById(R.id.llJzdj);
        llJl = findViewById(R.id.llJl);

        // The driving-license rows start hidden. They are shown only when the kind-0 picker
        // selects "是", and the submit handler requires them only in that case.
        llJzdj.setVisibility(View.GONE);
        llJl.setVisibility(View.GONE);
        tvTitle = findViewById(R.id.tvTitle);
        findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Each handler passes the kind number that show() uses both to pick the list and to decide
        // which field and TextView receive the selection.
        tvZj.setOnClickListener(new OnMyClickListener() {
            @Override
            public void onMyClickClick(View v) {
                if (zjList.size() > 0)
                    show(v, 0);
            }
        });
        tvJzdj.setOnClickListener(new OnMyClickListener() {
            @Override
            public void onMyClickClick(View v) {
                if (jzdjList.size() > 0)
                    show(v, 1);
            }
        });
        tvDkbl.setOnClickListener(new OnMyClickListener() {
            @Override
            public void onMyClickClick(View v) {
                if (dkblList.size() > 0)
                    show(v, 2);
            }
        });
        tvDkbl1.setOnClickListener(new OnMyClickListener() {
            @Override
            public void onMyClickClick(View v) {
                if (dkblList.size() > 0)
                    show(v, 2);
            }
        });
        tvFq.setOnClickListener(new OnMyClickListener() {
            @Override
            public void onMyClickClick(View v) {
                if (fqList.size() > 0)
                    show(v, 3);
            }
        });
        tvFq1.setOnClickListener(new OnMyClickListener() {
            @Override
            public void onMyClickClick(View v) {
                if (fqList.size() > 0)
                    show(v, 3);
            }
        });
        etJl.setOnClickListener(new OnMyClickListener() {
            @Override
            public void onMyClickClick(View v) {
                if (jlList.size() > 0)
                    show(v, 4);
            }
        });
        etQyhwly.setOnClickListener(new OnMyClickListener() {
            @Override
            public void onMyClickClick(View v) {
                if (hwqyList.size() > 0)
                    show(v, 5);
            }
        });
        // flag is set before the photo picker opens, so the upload triggered by onActivityResult
        // stores its URL for the tapped image.
        ivImg1.setOnClickListener(new OnMyClickListener() {
            @Override
            public void onMyClickClick(View v) {
                flag = 0;
                SelectPhotoUtil.photo(TjzlActivity.this);
            }
        });
        ivImg2.setOnClickListener(new OnMyClickListener() {
            @Override
            public void onMyClickClick(View v) {
                flag = 1;
                SelectPhotoUtil.photo(TjzlActivity.this);
            }
        });
        // Validates fields in a fixed order and stops at the first empty one with a toast. The
        // license level and driving age are required only when tvZj reads "是". tvYg is filled only
        // by catulatePreLoan, so this check means a monthly payment has been computed. The two
        // URLs are set only by a successful upload.
        tvTj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (StringUtil.isEmpty(etName.getText().toString())) {
                    ToastUtil.show(TjzlActivity.this, "请输入姓名!");
                    return;
                }
                if (StringUtil.isEmpty(tvZfzt.getText().toString())) {
                    ToastUtil.show(TjzlActivity.this, "请选择住房状态!");
                    return;
                }
                if (StringUtil.isEmpty(tvZxzt.getText().toString())) {
                    ToastUtil.show(TjzlActivity.this, "请选择征信状态!");
                    return;
                }
                if (StringUtil.isEmpty(tvZj.getText().toString())) {
                    ToastUtil.show(TjzlActivity.this, "请选择是否自驾!");
                    return;
                }
                if ("是".equals(tvZj.getText().toString())) {
                    if (StringUtil.isEmpty(tvJzdj.getText().toString())) {
                        ToastUtil.show(TjzlActivity.this, "请选择驾照等级!");
                        return;
                    }
                    if (StringUtil.isEmpty(etJl.getText().toString())) {
                        ToastUtil.show(TjzlActivity.this, "请选择驾龄!");
                        return;
                    }
                }

                if (StringUtil.isEmpty(etQyhwly.getText().toString())) {
                    ToastUtil.show(TjzlActivity.this, "请选择货物来源!");
                    return;
                }
                if (StringUtil.isEmpty(tvDkbl.getText().toString())) {
                    ToastUtil.show(TjzlActivity.this, "请选择申请垫资比例!");
                    return;
                }
                if (StringUtil.isEmpty(tvFq.getText().toString())) {
                    ToastUtil.show(TjzlActivity.this, "请选择租赁期限!");
                    return;
                }
                if (StringUtil.isEmpty(tvYg.getText().toString())) {
                    ToastUtil.show(TjzlActivity.this, "请计算月供!");
                    return;
                }

                if (StringUtil.isEmpty(licensePositiveUrl)) {
                    ToastUtil.show(TjzlActivity.this, "请上传驾驶证或身份证正面!");
                    return;
                }
                if (StringUtil.isEmpty(licenseBackUrl)) {
                    ToastUtil.show(TjzlActivity.this, "请上传驾驶证或身份证反面!");
                    return;
                }

                validateSameRentApply(); //判断是否重复申请 再走添加金额

            }
        });
        // Bound after the submit handler is attached. That handler reads these views only at click
        // time, by which point findViews has finished.
        tvZfzt = findViewById(R.id.tvZfzt);
        tvZxzt = findViewById(R.id.tvZxzt);
        tvZfzt.setOnClickListener(new OnMyClickListener() {
            @Override
            public void onMyClickClick(View v) {
                if (zfztList.size() > 0)
                    show(v, 6);
            }
        });
        tvZxzt.setOnClickListener(new OnMyClickListener() {
            @Override
            public void onMyClickClick(View v) {
                if (zxztList.size() > 0)
                    show(v, 7);
            }
        });


        // Does nothing until vehicleRentInfo has set shop_id. It then opens UserPjActivity with
        // the shop id under "shopId".
        tvCkdppj = findViewById(R.id.tvCkdppj);
        tvCkdppj.setOnClickListener(new OnMyClickListener() {
            @Override
            public void onMyClickClick(View v) {
                if (!StringUtil.isEmpty(shop_id)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("shopId", shop_id);
                    gotoActBundle(UserPjActivity.class, bundle);
                }
            }
        });
    }

    //验证系统是否有资金

    public void checkBalance() {
        // Sends memberId, vehicleId, zlType as payType and the fixed payer "买家" to
        // buy/checkBalance. Code 200 shows the deposit dialog, whose confirm submits at once. Code
        // 121 shows the same dialog, but its confirm opens the recharge dialog first. Any other
        // code toasts msg. A null result is ignored, and JSON errors are only printed.
        List<JsonBean> jsonList = new ArrayList<>();
        jsonList.add(new JsonBean("memberId", SharedPreferencesUtil.getString("memberId", "") + ""));
        jsonList.add(new JsonBean("vehicleId", vehicleId));
        jsonList.add(new JsonBean("payType", zlType));
        jsonList.add(new JsonBean("payer", "买家"));
        HttpUtils.getBaseDataReturn(this, getOkHttp(), "buy/checkBalance", jsonList, new HttpUtils.HttpResult() {
            @Override
            public void onSuccess(int code, String result) {
                if (result == null) {
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int code1 = jsonObject.getInt("code");
                    if (code1 == 200) { //用户系统内有足够资金
                        CheckBalanceSuccessBean successBean = HttpUtils.fromJson(result, CheckBalanceSuccessBean.class);
                        if (successBean == null || successBean.getExtend() == null || successBean.getExtend().getData() == null) {
                            ToastUtil.show(TjzlActivity.this, "加载数据失败！");
                            return;
                        }
                        CheckBalanceSuccessBean.ExtendBean.DataBean data = successBean.getExtend().getData();


                        // The deposit dialog shows the margin amount and proportion taken from the
                        // success response.
                        payBzjDialog2 = new PayBzjDialog2(TjzlActivity.this, data.getMarginAmount(),
                                data.getMarginProportion(),
                                new PayBzjDialog2.ClickListener() {
                                    @Override
                                    public void click() {
                                        //交保证金 区分预约带过来的订单id
                                        if (StringUtil.isEmpty(orderId)) {
                                            submitVehicleBookingForRent();
                                        } else {
                                            submitNewService();
                                        }
                                    }

                                    @Override
                                    public void bzjClick() {
                                        // Opens the cached rules page when available. Otherwise
                                        // tradingRules loads it, caches it and opens it, so only
                                        // the first tap makes a request.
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


                    } else if (code1 == 121) { //用户系统资金不足 弹出底部充值弹框
                        CheckBalanceFailBean failBean = HttpUtils.fromJson(result, CheckBalanceFailBean.class);
                        if (failBean == null || failBean.getExtend() == null || failBean.getExtend().getData() == null) {
                            ToastUtil.show(TjzlActivity.this, "加载数据失败！");
                            return;
                        }
                        final CheckBalanceFailBean.ExtendBean.DataBean dataBean = failBean.getExtend().getData();


                        payBzjDialog2 = new PayBzjDialog2(TjzlActivity.this, dataBean.getMarginAmount(),
                                dataBean.getMarginProportion(),
                                new PayBzjDialog2.ClickListener() {
                                    @Override
                                    public void click() {
                                        // The recharge dialog shows the available balance and the
                                        // recharge amount. The chosen payment type and the
                                        // recharge amount, turned into a string, go to addCredit.
                                        payBzjDialog = new PayBzjDialog(TjzlActivity.this, dataBean.getAvailableBalance(),
                                                dataBean.getRechargeAmount(),
                                                new PayBzjDialog.ClickListener() {
                                                    @Override
                                                    public void click(int type) {
                                                        // Marks that a recharge was started from this
                                                        // screen, so payEvent knows to continue with the
                                                        // submission. payEvent clears it, so only the next
                                                        // PayEvent resubmits.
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
                        ToastUtil.show(TjzlActivity.this, jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                ToastUtil.show(TjzlActivity.this, StringUtil.getString(msg));
            }
        });
    }

    /**
     * Delivered on the main thread. The event's content is never read: any non-null PayEvent
     * counts, but it acts only after a recharge was started here. It then submits by the same
     * orderId routing the deposit dialog uses.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void payEvent(PayEvent event) {
        if (event == null) {
            return;
        }
        if (isNotSufficientFunds) { //充值后返回 继续交保证金
            isNotSufficientFunds = false;

            if (StringUtil.isEmpty(orderId)) {
                submitVehicleBookingForRent();
            } else {
                submitNewService();
            }

        }
    }

    /**
     * Requests mine/tradingRules with no parameters. On code 200 it caches the first element of
     * the data list and opens its appointment rules URL in WebActivity. A missing or empty list
     * does nothing. The wait dialog is hidden on both success and failure.
     */
    private void tradingRules() {
        showWaitDialog();
        ArrayList<JsonBean> list = new ArrayList<>();
        HttpUtils.getBaseDataReturn(this, getOkHttp(), "mine/tradingRules", list, new HttpUtils.HttpResult() {
            @Override
            public void onSuccess(int code, String result) {
                hideWaitDialog();
                if (result == null) {
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int code1 = jsonObject.getInt("code");
                    if (code1 == 200) {
                        TradingRulesBean bean = HttpUtils.fromJson(result, TradingRulesBean.class);
                        if (bean == null || bean.getExtend() == null || bean.getExtend().getData() == null || bean.getExtend().getData().size() <= 0) {
                            return;
                        }
                        tradingRulesData = bean.getExtend().getData().get(0);
                        Bundle bundle = new Bundle();
                        bundle.putString("url", tradingRulesData.getAppointment_rules_url());
                        bundle.putString("title", "交易规则");
                        gotoActBundle(WebActivity.class, bundle);
                    } else {
                        ToastUtil.show(TjzlActivity.this, jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                ToastUtil.show(TjzlActivity.this, StringUtil.getString(msg));
                hideWaitDialog();
            }
        });
    }

    /**
     * Posts memberId, the payment type as resourceType, the fixed description "保证金充值" and the
     * amount as credit to buy/addCredit. On code 200, type 0 starts the WeChat branch and any
     * other type the Alipay branch. Completion is reported later through PayEvent.
     */
    private void addCredit(final int type, final String price) {
        showWaitDialog();
        new UiTask() {
            String string = null;

            @Override
            public void onRun() {
                BasePost basePost = new BasePost();
                basePost.putParam("memberId", SharedPreferencesUtil.getString("memberId", "") + "");
                basePost.putParam("resourceType", type + "");
                basePost.putParam("desp", "保证金充值");
                basePost.putParam("credit", price);
                // When the network check fails, string stays null, so onUiRun only hides the wait
                // dialog.
                try {
                    if (NetworkUtil.getNetWorkStatus(TjzlActivity.this))
                        string = HttpUtils.getBaseDataReturn("buy/addCredit", basePost);
                    else
                        ToastUtil.show(context, "请先连接网络");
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
                    if (jsonObject.getInt("code") == 200) {
                        if (type == 0) { //微信
                            WeiXinBean weiXinBean = HttpUtils.fromJson(string, WeiXinBean.class);
                            if (weiXinBean == null || weiXinBean.getExtend() == null || weiXinBean.getExtend().getData() == null || weiXinBean.getExtend().getData().getData() == null) {
                                return;
                            }
                            WeiXinBean.ExtendBean.DataBeanX.DataBean dataBean = weiXinBean.getExtend().getData().getData();
                            // The innermost payment data object is serialized back to JSON with
                            // Gson and passed to doWXPay together with its appid.
                            String json = new Gson().toJson(dataBean, WeiXinBean.ExtendBean.DataBeanX.DataBean.class);
                            PayUtil.doWXPay(TjzlActivity.this, 0, json, dataBean.getAppid());
                        } else { //支付宝
                            AlipayBean alipayBean = HttpUtils.fromJson(string, AlipayBean.class);
                            if (alipayBean == null || alipayBean.getExtend() == null || alipayBean.getExtend().getData() == null) {
                                return;
                            }
                            AlipayBean.ExtendBean extend = alipayBean.getExtend();
                            // The Alipay branch passes the extend data as is to doAlipay.
                            PayUtil.doAlipay(TjzlActivity.this, 0, extend.getData());
                        }

                    } else {
                        ToastUtil.show(TjzlActivity.this, jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }.execute();
    }


    @Override
    protected void initData() {
    }

    /**
     * Registers for EventBus only if not yet registered, so a repeated initUI does not register
     * twice. Views are bound before the extras are read. The fixed lists are filled before
     * vehicleRentInfo is requested.
     */
    @Override
    protected void initUI() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        findViews();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            appointmentTime = bundle.getString("appointmentTime");
            serviceId = bundle.getString("serviceId");
            vehicleId = bundle.getString("vehicleId");
            orderId = bundle.getString("orderId");
            // getInt returns 0 when the key is missing, so an intent without "type" gets "出户租赁".
            // Without any extras, zlType stays null.
            type = bundle.getInt("type");
            if (type == 0) {
                zlType = "出户租赁";
            } else {
                zlType = "原户租赁";
            }
            isResetChooice = bundle.getBoolean("isResetChooice", false);
        }
        // Eleven fixed license levels, A1 to C5, for picker kind 1.
        jzdjList.add("A1");
        jzdjList.add("A2");
        jzdjList.add("A3");
        jzdjList.add("B1");
        jzdjList.add("B2");
        jzdjList.add("B3");
        jzdjList.add("C1");
        jzdjList.add("C2");
        jzdjList.add("C3");
        jzdjList.add("C4");
        jzdjList.add("C5");
        zjList.add("是");
        zjList.add("否");
        // i runs from 1 to 40, so jlList gets 40 entries, "1年" to "40年".
        for (int i = 1; i < 41; i++) {
            jlList.add(i + "年");
        }

        vehicleRentInfo();

        setVisibilityKf();
    }

    /**
     * Requests buy/vehicleRentInfo. vehicleId and orderId are sent only when non-empty, serviceId
     * and memberId always. On code 200 it fills the shop and vehicle summary, stores price and
     * nll, and appends the server option lists for the pickers.
     */
    private void vehicleRentInfo() {
        showWaitDialog();
        List<JsonBean> jsonBeans = new ArrayList<>();
        if (!StringUtil.isEmpty(vehicleId))
            jsonBeans.add(new JsonBean("vehicleId", vehicleId + ""));
        if (!StringUtil.isEmpty(orderId))
            jsonBeans.add(new JsonBean("orderId", orderId + ""));
        jsonBeans.add(new JsonBean("serviceId", serviceId + ""));
        jsonBeans.add(new JsonBean("memberId", SharedPreferencesUtil.getString("memberId", "")));
        HttpUtils.getBaseDataReturn(this, getOkHttp(), "buy/vehicleRentInfo", jsonBeans, new HttpUtils.HttpResult() {
            @Override
            public void onSuccess(int code, String result) {
                hideWaitDialog();
                if (result == null) {
                    return;
                }
                Log.d("rent---", result.toString());
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.getInt("code") == 200) {
                        VehicleRentInfoBean bean = HttpUtils.fromJson(result, VehicleRentInfoBean.class);
                        if (bean == null || bean.getExtend() == null || bean.getExtend().getData() == null) {
                            ToastUtil.show(TjzlActivity.this, "加载数据失败！");
                            return;
                        }
                        VehicleRentInfoBean.ExtendBean.DataBean bean1 = bean.getExtend().getData();
                        tvGuanlifei.setText(bean1.handlingCostsStr + "");
                        VehicleRentInfoBean.ExtendBean.DataBean.ShopInfoBean shopInfo = bean1.getShopInfo();
                        etName.setText(StringUtil.getString(bean1.getDebtor()));
                        if (shopInfo != null) {
                            tvTitle.setText(StringUtil.getString(shopInfo.getShop_name()));
                            ImageShow.showImg(shopInfo.getShop_cover_url(), TjzlActivity.this, ivDpImg);
                            tvDpName.setText(StringUtil.getString(shopInfo.getShop_name()));
                            // An empty score shows 0 stars and "0". Otherwise the score string is
                            // parsed to a float for the star view and shown as is.
                            if (StringUtil.isEmpty(shopInfo.getScore())) {
                                star.setMark(0);
                                tvFs.setText("0");
                            } else {
                                star.setMark(Float.parseFloat(shopInfo.getScore() + ""));
                                tvFs.setText(shopInfo.getScore());
                            }
                            tvCjl.setText(shopInfo.getDeal_number() + "");
                            tvCjje.setText(PlayerUtils.yuanToWan(shopInfo.getDeal_amount() + "") + "万");
                            tvAddress.setText(shopInfo.getFull_name());
                            shop_id = shopInfo.getShop_id();
                        }
                        // The label container is cleared first, so only this response's labels are
                        // shown, one item_tag_yyzz view per entry.
                        if (bean1.getShopLabelInfo() != null && bean1.getShopLabelInfo().size() > 0) {
                            llYyzz.removeAllViews();
                            for (int i = 0; i < bean1.getShopLabelInfo().size(); i++) {
                                View inflate = View.inflate(TjzlActivity.this, R.layout.item_tag_yyzz, null);
                                TextView tv = inflate.findViewById(R.id.tv);
                                tv.setText(bean1.getShopLabelInfo().get(i).getQualification());
                                llYyzz.addView(inflate);
                            }
                        }
                        VehicleRentInfoBean.ExtendBean.DataBean.VehicleInfoBean vehicleInfo = bean1.getVehicleInfo();
                        if (vehicleInfo != null) {
                            ImageShow.showImgCircle(vehicleInfo.getCover_img_url(), TjzlActivity.this, ivImg,
                                    (int) getResources().getDimension(R.dimen.dp_4));
                            tvName.setText(StringUtil.getString(vehicleInfo.getVehicle_title()));
                            // price is kept for catulatePreLoan as well as being shown.
                            price = vehicleInfo.getPrice();
                            tvPrice.setText(PlayerUtils.yuanToWan(vehicleInfo.getPrice() + "") + "万");
                            // Category 0 shows the product date. Other categories show the licence
                            // year and the mileage divided by 10000.0; for example, 56000 gives c
                            // = 5.6 and the text "<year>年 / 5.6万公里".
                            if (vehicleInfo.getCategory() == 0) {
                                tvContext.setText(StringUtil.getString(vehicleInfo.getProduct_date()));
                            } else {
                                int is_accident = vehicleInfo.getIs_accident();
                                double c = vehicleInfo.getApparent_mileage() / 10000.0;
                                tvContext.setText(vehicleInfo.getLicence_year() + "年 / " + c + "万公里");
                            }
                            tvNum.setText("车源号" + StringUtil.getString(vehicleInfo.getSource_no()));
                        }
                        nll = bean1.getAnnualRate();
                        tvNll.setText("月费率" + PlayerUtils.formatZero(nll) + "%");


                        // Server options are appended to the existing lists. Loan values are used
                        // as strings as given, while staging numbers and material resources are
                        // converted with +"".
                        List<VehicleRentInfoBean.ExtendBean.DataBean.LoanListBean> loanList = bean1.getLoanList();
                        if (loanList != null && loanList.size() > 0) {
                            for (int i = 0; i < loanList.size(); i++) {
                                dkblList.add(loanList.get(i).getLoan());
                            }
                        }
                        List<VehicleRentInfoBean.ExtendBean.DataBean.StagingNumberListBean> stagingNumberList = bean1.getStagingNumberList();
                        if (stagingNumberList != null && stagingNumberList.size() > 0) {
                            for (int i = 0; i < stagingNumberList.size(); i++) {
                                fqList.add(stagingNumberList.get(i).getStagingNumber() + "");
                            }
                        }
                        List<VehicleRentInfoBean.ExtendBean.DataBean.MaterialResourceListBean> materialResourceList = bean1.getMaterialResourceList();
                        if (materialResourceList != null && materialResourceList.size() > 0) {
                            for (int i = 0; i < materialResourceList.size(); i++) {
                                hwqyList.add(materialResourceList.get(i).getMaterialResource() + "");
                            }
                        }

                        // Housing and credit options feed pickers 6 and 7. The tvZfzt and tvZxzt
                        // checks in the submit handler require a pick from each.
                        List<VehicleRentInfoBean.ExtendBean.DataBean.HousingSituatBean> housingSituationList = bean1.housingSituationList;
                        if (zfztList == null) {
                            zfztList = new ArrayList<>();
                        }
                        if (housingSituationList != null && housingSituationList.size() > 0) {
                            for (int i = 0; i < housingSituationList.size(); i++) {
                                zfztList.add(housingSituationList.get(i).housingSituation);
                            }
                        }

                        List<VehicleRentInfoBean.ExtendBean.DataBean.CreditStatusBean> creditStatusList = bean1.creditStatusList;
                        if (zxztList == null) {
                            zxztList = new ArrayList<>();
                        }
                        if (creditStatusList != null && creditStatusList.size() > 0) {
                            for (int i = 0; i < creditStatusList.size(); i++) {
                                zxztList.add(creditStatusList.get(i).creditStatus);
                            }
                        }


                    } else {
                        ToastUtil.show(TjzlActivity.this, jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                ToastUtil.show(TjzlActivity.this, StringUtil.getString(msg));
                hideWaitDialog();
            }
        });
    }

    /**
     * Handles only request 909 with RESULT_OK. It takes the first selected item and uploads its
     * real path when that is non-null and non-empty, otherwise its plain path.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 909: 选择图片返回
        if (requestCode == 909 && resultCode == RESULT_OK) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            if (selectList == null || selectList.size() <= 0)
                return;
            if (selectList.get(0).getRealPath() != null && !"".equals(selectList.get(0).getRealPath()))
                singlePicUpload(selectList.get(0).getRealPath());
            else
                singlePicUpload(selectList.get(0).getPath());
        }
    }

    /**
     * Compresses the image with BitmapUtil and uploads it as one file with an empty field name and
     * no other parameters to mine/licensePicUpload. On code 200 the response data is the URL,
     * stored into the front or back field according to flag and shown in the matching ImageView.
     */
    private void singlePicUpload(final String path) {
        showWaitDialog();

        new UiTask() {
            String string = null;

            @Override
            public void onRun() {


                BasePost basePost = new BasePost();

                try {
                    if (NetworkUtil.getNetWorkStatus(TjzlActivity.this)) {
                        List<FileParam> fileParams = new ArrayList<>();
                        fileParams.add(new FileParam("", null, BitmapUtil.compressImage(path)));
                        string = HttpUtils.getUploadFiles("mine/licensePicUpload", basePost, fileParams);
                    } else
                        ToastUtil.show(context, "请先连接网络");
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
                    JSONObject json = new JSONObject(string);
                    if (json.getInt("code") == 200) {
                        AvatarPicUploadBean avatarPicUploadBean = HttpUtils.fromJson(string, AvatarPicUploadBean.class);
                        if (avatarPicUploadBean == null || avatarPicUploadBean.getExtend() == null) {
                            return;
                        }
                        if (flag == 0) {
                            licensePositiveUrl = avatarPicUploadBean.getExtend().getData();
                            ImageShow.showImg(licensePositiveUrl, TjzlActivity.this, ivImg1);
                        } else {
                            licenseBackUrl = avatarPicUploadBean.getExtend().getData();
                            ImageShow.showImg(licenseBackUrl, TjzlActivity.this, ivImg2);
                        }
                    } else {
                        ToastUtil.show(TjzlActivity.this, json.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }.execute();

    }

    //计算月供
    private void catulatePreLoan(String loan, String month) {
        // Posts the fixed repaymentMethod "每月等额", price, loan, months and nll as annualRate to
        // buy/catulatePreLoan. On code 200 it writes preLoan into tvYg, which the submit handler
        // requires and sends as monthlySupply. Doubles are sent through +"", so a price of 100000
        // becomes "100000.0".
        showWaitDialog();

        new UiTask() {
            String string = null;

            @Override
            public void onRun() {


                BasePost basePost = new BasePost();
                basePost.putParam("repaymentMethod", "每月等额");
                basePost.putParam("price", price + "");
                basePost.putParam("loan", loan + "");
                basePost.putParam("months", month + "");
                basePost.putParam("annualRate", nll + "");

                try {
                    if (NetworkUtil.getNetWorkStatus(TjzlActivity.this)) {
                        string = HttpUtils.getBaseDataReturn("buy/catulatePreLoan", basePost);
                    } else
                        ToastUtil.show(context, "请先连接网络");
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
                    JSONObject json = new JSONObject(string);
                    if (json.getInt("code") == 200) {
                        CatulatePreLoanBean catulatePreLoanBean = HttpUtils.fromJson(string, CatulatePreLoanBean.class);
                        if (catulatePreLoanBean == null || catulatePreLoanBean.getExtend() == null || catulatePreLoanBean.getExtend().getData() == null) {
                            return;
                        }
                        CatulatePreLoanBean.ExtendBean.DataBean data = catulatePreLoanBean.getExtend().getData();
                        tvYg.setText(data.getPreLoan() + "");
                    } else {
                        ToastUtil.show(TjzlActivity.this, json.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }.execute();

    }


    /**
     * Builds an options picker for kind fz. On selection, options1 indexes that kind's list, the
     * value is stored and written into its TextView. Picking kind 2 or 3 recomputes the monthly
     * payment once the other one is set. For example, picking term "12" while tvDkbl is empty
     * sends nothing; then picking a loan value calls catulatePreLoan(loan, "12").
     */
    private void show(View v, int fz) {
        OptionsPickerView builder = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                if (fz == 0)
                    zj = zjList.get(options1);
                else if (fz == 1)
                    jzdj = jzdjList.get(options1);
                else if (fz == 2)
                    dkbl = dkblList.get(options1);
                else if (fz == 3)
                    fq = fqList.get(options1);
                else if (fz == 4)
                    jl = jlList.get(options1);
                else if (fz == 5)
                    hwqy = hwqyList.get(options1);
                else if (fz == 6)
                    zfzt = zfztList.get(options1);
                else if (fz == 7)
                    zxzt = zxztList.get(options1);

                // "是" shows the driving rows and any other value hides them. Values picked earlier
                // stay in tvJzdj and etJl, but both submit methods send empty strings for them
                // unless tvZj reads "是".
                if (fz == 0) {
                    tvZj.setText(StringUtil.getString(zj));
                    if ("是".equals(tvZj.getText().toString())) {
                        llJzdj.setVisibility(View.VISIBLE);
                        llJl.setVisibility(View.VISIBLE);
                    } else {
                        llJzdj.setVisibility(View.GONE);
                        llJl.setVisibility(View.GONE);
                    }
                } else if (fz == 1) {
                    tvJzdj.setText(StringUtil.getString(jzdj));
                } else if (fz == 2) {
                    tvDkbl.setText(StringUtil.getString(dkbl));
                    if (!StringUtil.isEmpty(tvFq.getText().toString()))
                        catulatePreLoan(dkbl, tvFq.getText().toString());
                } else if (fz == 3) {
                    tvFq.setText(StringUtil.getString(fq));
                    if (!StringUtil.isEmpty(tvDkbl.getText().toString()))
                        catulatePreLoan(tvDkbl.getText().toString(), fq);
                } else if (fz == 4) {
                    etJl.setText(StringUtil.getString(jl));
                } else if (fz == 5) {
                    etQyhwly.setText(StringUtil.getString(hwqy));
                } else if (fz == 6) {
                    tvZfzt.setText(StringUtil.getString(zfzt));
                } else if (fz == 7) {
                    tvZxzt.setText(StringUtil.getString(zxzt));
                }

            }
        })
                .setTitleText("")
                .setDividerColor(getResources().getColor(R.color.cp_color_gray_light))
                .setCancelColor(getResources().getColor(R.color.c_9))
                .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
                .setContentTextSize(20)
                .build();

        // The list set here must be the one the listener reads for the same fz, because options1
        // is an index into it.
        if (fz == 0)
            builder.setPicker(zjList);
        else if (fz == 1)
            builder.setPicker(jzdjList);
        else if (fz == 2) {
            builder.setPicker(dkblList);
        } else if (fz == 3)
            builder.setPicker(fqList);
        else if (fz == 4)
            builder.setPicker(jlList);
        else if (fz == 5)
            builder.setPicker(hwqyList);
        else if (fz == 6) {
            builder.setPicker(zfztList);
        } else if (fz == 7) {
            builder.setPicker(zxztList);
        }
        builder.show();
    }

    //预约车辆提交
    private void submitVehicleBookingForRent() {
        // Reached from the deposit dialog confirm, from payEvent after a recharge, and from
        // setResetChooice. It posts all form values, the upload URLs, the fixed repaymentMethod
        // "等额本息" and tvYg as monthlySupply to buy/submitVehicleBookingForRent. Without reset mode,
        // success opens YycgSuccessActivity and closes this screen; a failure code toasts msg and
        // keeps the form.
        showWaitDialog();

        new UiTask() {
            String string = null;

            @Override
            public void onRun() {


                BasePost basePost = new BasePost();
                basePost.putParam("memberId", SharedPreferencesUtil.getString("memberId", "") + "");
                basePost.putParam("vehicleId", vehicleId);
                basePost.putParam("appointmentDays", appointmentTime + "");
                basePost.putParam("payType", zlType);
                basePost.putParam("serviceId", serviceId);
                basePost.putParam("debtor", etName.getText().toString());
                basePost.putParam("selfDriving", tvZj.getText().toString());
                basePost.putParam("materialResource", etQyhwly.getText().toString());
                basePost.putParam("loan", tvDkbl.getText().toString());
                basePost.putParam("stagingNumber", tvFq.getText().toString());
                basePost.putParam("licensePositiveUrl", licensePositiveUrl);
                basePost.putParam("licenseBackUrl", licenseBackUrl);
                basePost.putParam("repaymentMethod", "等额本息");
                basePost.putParam("monthlySupply", tvYg.getText().toString() + "");
                // License level and driving age are sent only for "是". Otherwise they are sent as
                // empty strings, so the server still receives both keys.
                if ("是".equals(tvZj.getText().toString())) {
                    basePost.putParam("licenseLevel", tvJzdj.getText().toString());
                    basePost.putParam("drivingAge", etJl.getText().toString());
                } else {
                    basePost.putParam("licenseLevel", "");
                    basePost.putParam("drivingAge", "");
                }
                basePost.putParam("housingSituation", tvZfzt.getText().toString() + "");
                basePost.putParam("creditStatus", tvZxzt.getText().toString() + "");

                // orderId is attached only in reset mode and only when present, so a normal
                // booking never carries an order id.
                if (isResetChooice && !StringUtil.isEmpty(orderId)) {
                    basePost.putParam("orderId", orderId + "");
                }
                try {
                    if (NetworkUtil.getNetWorkStatus(TjzlActivity.this)) {
                        string = HttpUtils.getBaseDataReturn("buy/submitVehicleBookingForRent", basePost);
                    } else
                        ToastUtil.show(context, "请先连接网络");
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
                    JSONObject json = new JSONObject(string);
                    if (json.getInt("code") == 200) {
                        //重新选择 不跳转成功页 通知刷新后关闭
                        if (isResetChooice) {
                            EventBus.getDefault().post(new UpZlgsEvent());
                            finish();
                            return;
                        }
                        gotoAct(YycgSuccessActivity.class);
                        finish();
                    } else {
                        ToastUtil.show(TjzlActivity.this, json.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }.execute();

    }


    //服务提交接口
    private void submitNewService() {
        // Used when orderId came with the extras. It posts orderId, serviceId and the same form
        // values as the booking, but without vehicleId or appointmentDays, to
        // buy/submitNewService. On code 200 it posts UpZlgsEvent and closes; other codes toast
        // msg.
        showWaitDialog();

        new UiTask() {
            String string = null;

            @Override
            public void onRun() {


                BasePost basePost = new BasePost();
                basePost.putParam("memberId", SharedPreferencesUtil.getString("memberId", "") + "");
                basePost.putParam("orderId", orderId + "");
                basePost.putParam("serviceId", serviceId + "");
                basePost.putParam("debtor", etName.getText().toString() + "");
                basePost.putParam("selfDriving", tvZj.getText().toString() + "");
                if ("是".equals(tvZj.getText().toString())) {
                    basePost.putParam("licenseLevel", tvJzdj.getText().toString() + "");
                    basePost.putParam("drivingAge", etJl.getText().toString() + "");
                } else {
                    basePost.putParam("licenseLevel", "");
                    basePost.putParam("drivingAge", "");
                }
                basePost.putParam("materialResource", etQyhwly.getText().toString() + "");
                basePost.putParam("loan", tvDkbl.getText().toString() + "");
                basePost.putParam("stagingNumber", tvFq.getText().toString() + "");
                basePost.putParam("licensePositiveUrl", licensePositiveUrl + "");
                basePost.putParam("licenseBackUrl", licenseBackUrl + "");
                basePost.putParam("monthlySupply", tvYg.getText().toString() + "");
                basePost.putParam("repaymentMethod", "等额本息");
                basePost.putParam("payType", zlType);

                basePost.putParam("housingSituation", tvZfzt.getText().toString() + "");
                basePost.putParam("creditStatus", tvZxzt.getText().toString() + "");
                try {
                    if (NetworkUtil.getNetWorkStatus(TjzlActivity.this)) {
                        string = HttpUtils.getBaseDataReturn("buy/submitNewService", basePost);
                    } else
                        ToastUtil.show(context, "请先连接网络");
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
                    JSONObject json = new JSONObject(string);
                    if (json.getInt("code") == 200) {
                        EventBus.getDefault().post(new UpZlgsEvent());
                        finish();
                    } else {
                        ToastUtil.show(TjzlActivity.this, json.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }.execute();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters only if registered, matching the guarded register in initUI. The flag reset
        // stops a stale recharge marker from outliving the screen.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        isNotSufficientFunds = false;
    }

    /**
     * Any FhsyEvent closes this screen, whatever its content.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void fhsyEvent(FhsyEvent event) {
        finish();
    }

    //判断是否重复申请 再走添加金额
    private void validateSameRentApply() {
        // Sends vehicleId, shop_id as shopId and memberId to validateSameRentApplyUrl, with no
        // wait dialog. Codes 200 and 121 lead to the same continuation, except that 121 first asks
        // for confirmation. Any other code toasts msg, and a null result is ignored.
        List<JsonBean> jsonBeans = new ArrayList<>();
        jsonBeans.add(new JsonBean("vehicleId", vehicleId + ""));
        jsonBeans.add(new JsonBean("shopId", shop_id + ""));
        jsonBeans.add(new JsonBean("memberId", SharedPreferencesUtil.getString("memberId", "")));

        HttpUtils.getBaseDataReturn(this, getOkHttp(), InterfaceUrlContent.validateSameRentApplyUrl, jsonBeans, new HttpUtils.HttpResult() {
            @Override
            public void onSuccess(int code, String result) {
                if (result == null) {
                    return;
                }
                Log.d("rent------", result.toString());
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int code1 = jsonObject.getInt("code");
                    if (code1 == 200) {

                        // In reset mode the flow stops at the confirmation dialog and never
                        // reaches checkBalance, so no deposit is checked for a reset.
                        if (isResetChooice) {//重新选择 弹出是否重新选择框 是否继续
                            setResetChooice();
                            return;
                        }

                        if (StringUtil.isEmpty(orderId)) {
                            //判断保证金够不够 然后交保证金
                            checkBalance();
                        } else {
                            submitNewService();
                        }

                    } else if (code1 == 121) {
                        // The dialog's confirm button is relabelled "继续". Its callback dismisses
                        // the dialog and then routes exactly like the code 200 branch.
                        sureHintDialog = new BaseHintDialog(TjzlActivity.this, "您的申请曾被该店铺拒绝,是否继续/取消", new BaseHintDialog.ClickListener() {
                            @Override
                            public void click() {
                                sureHintDialog.dismissDialog();
                                if (isResetChooice) {
                                    setResetChooice();//重新选择 弹出是否重新选择框 是否继续
                                    return;
                                }
                                if (StringUtil.isEmpty(orderId)) {
                                    //判断保证金够不够 然后交保证金
                                    checkBalance();
                                } else {
                                    submitNewService();
                                }

                            }
                        });
                        sureHintDialog.setQueDing("继续");
                        sureHintDialog.show();
                    } else {
                        ToastUtil.show(TjzlActivity.this, jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                ToastUtil.show(TjzlActivity.this, StringUtil.getString(msg));
            }
        });
    }

    /**
     * Asks the user to confirm the change. Only the confirm callback submits, through
     * submitVehicleBookingForRent, which in reset mode adds orderId and closes after posting
     * UpZlgsEvent.
     */
    private void setResetChooice() {
        new BaseHintDialog(TjzlActivity.this, "提示", "确认更换为该租赁服务?需等待租赁店铺审核",
                "取消", "确定", null, new BaseHintDialog.ClickListener() {
            @Override
            public void click() {
                submitVehicleBookingForRent();//重新选择
            }
        }).show();
    }
}
