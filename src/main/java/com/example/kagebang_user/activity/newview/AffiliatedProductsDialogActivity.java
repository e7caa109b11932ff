/*
 * Lists the attachment products offered for one vehicle and returns the product the user picks.
 * initUI reads the vehicle and booking extras, then shopList fills the list from
 * buy/productListOfShop. Tapping a row records it in item and productId and opens a rules dialog,
 * fetching the trading rules once through tradingRules if they are not cached. Confirming that
 * dialog posts AffiliatedProductsDialogEventBean with the row and closes the screen. A second path
 * starts at checkBalance and ends in submitVehicleBooking, either directly or after addCredit
 * starts a WeChat or Alipay recharge and payEvent receives the next PayEvent while
 * isNotSufficientFunds is set.
 */
package com.example.kagebang_user.activity.newview;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.example.kagebang_user.MyEntity;
import com.example.kagebang_user.R;
import com.example.kagebang_user.activity.BaseActivityGet;
import com.example.kagebang_user.activity.WebActivity;
import com.example.kagebang_user.activity.YycgSuccessActivity;
import com.example.kagebang_user.bean.AlipayBean;
import com.example.kagebang_user.bean.CheckBalanceFailBean;
import com.example.kagebang_user.bean.CheckBalanceSuccessBean;
import com.example.kagebang_user.bean.JsonBean;
import com.example.kagebang_user.bean.TradingRulesBean;
import com.example.kagebang_user.bean.WeiXinBean;
import com.example.kagebang_user.bean.event.PayEvent;
import com.example.kagebang_user.bean.newbean.AffiliatedProductsBean;
import com.example.kagebang_user.event.AffiliatedProductsDialogEventBean;
import com.example.kagebang_user.event.YykcFinishEventBean;
import com.example.kagebang_user.listener.OnMyClickListener;
import com.example.kagebang_user.okhttp.HttpUtils;
import com.example.kagebang_user.util.PayUtil;
import com.example.lxtool.util.PlayerUtils;
import com.example.kagebang_user.dialog.GkGzDialogNew;
import com.example.kagebang_user.view.PayBzjDialog;
import com.example.kagebang_user.view.PayBzjDialog2New;
import com.example.lxtool.activity.BaseActivity;
import com.example.lxtool.adapter.base.CommonRvAdapter;
import com.example.lxtool.adapter.base.CommonViewHolder;
import com.example.lxtool.okhttp.BasePost;
import com.example.lxtool.okhttp.NetworkUtil;
import com.example.lxtool.thread.UiTask;
import com.example.lxtool.util.SharedPreferencesUtil;
import com.example.lxtool.util.StringUtil;
import com.example.lxtool.util.ToastUtil;
import com.example.lxtool.view.springview.SpringView;
import com.example.lxtool.view.springview.container.DefaultFooter;
import com.example.lxtool.view.springview.container.DefaultHeader;
import com.google.gson.Gson;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds on BaseActivityGet, which supplies the inherited tvTitle field and the getOkHttp,
 * wait-dialog and gotoAct helpers used throughout; the fields below hold the state that the list,
 * dialogs and network callbacks share.
 */
public class AffiliatedProductsDialogActivity extends BaseActivityGet {
    private CommonRvAdapter mAdapter;
    /**
     * Runs the delayed pull-to-refresh reload; its pending callbacks are removed in onDestroy so a
     * reload does not run after the screen has closed.
     */
    private final Handler refreshHandler = new Handler();
    private RecyclerView rcyList;
    private SpringView spList;
    /**
     * Starts at 1; a response that arrives while page is 1 replaces the list, and one that arrives
     * after page has been raised is appended.
     */
    private int page = 1;
    /**
     * Read by onLoadmore to decide whether to raise page and request more rows or only show the
     * no-more-data toast.
     */
    private boolean hasNextPage;

    private String shopId;
    private String vehicleId;
    private String orderId;
    private String appointmentTime;
    /**
     * Replaced in initUI by the appointmentTime extra and sent as appointmentDays with the
     * booking.
     */
    private String kcsj = "";
    /**
     * Sent unchanged as attachmentStatus with every booking request.
     */
    private int attachmentStatus = 1;//是否挂靠
    /**
     * Sent as payType to both buy/checkBalance and buy/submitVehicleBooking.
     */
    private String payType = "全款购车";
    /**
     * Id of the last tapped row, used both in the rules page URL and in the booking request; it
     * stays "" until a row is tapped.
     */
    private String productId = "";
    private PayBzjDialog payBzjDialog;
    private PayBzjDialog2New payBzjDialog2;
    /**
     * Set when the user picks a recharge method and cleared by payEvent or onDestroy, so only a
     * recharge started from this screen leads to a booking.
     */
    private boolean isNotSufficientFunds = false;//余额不足并已发起充值
    /**
     * First entry of the buy rules response, cached by tradingRules; every caller checks it first
     * and fetches only while it is null.
     */
    private TradingRulesBean.ExtendBean.DataBean tradingRulesData;
    private GkGzDialogNew gzDialog;

    /**
     * Row of the last tap, handed to subscribers when the rules dialog is confirmed.
     */
    private AffiliatedProductsBean.ExtendBean.DataBean item;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_company;
    }

    @Override
    protected void initData() {

    }

    /**
     * Registers with EventBus before anything else so payEvent can receive payment results; the
     * isRegistered check matters because EventBus throws when an object registers twice.
     */
    @Override
    protected void initUI() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        tvTitle = findViewById(R.id.tvTitle);
        spList = findViewById(R.id.spList);
        rcyList = findViewById(R.id.rcyList);
        findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        tvTitle.setText("选择挂靠产品");

        // Without extras these ids stay null. appointmentTime is stored twice, and only the kcsj
        // copy is sent with the booking.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            shopId = bundle.getString("shopId");
            vehicleId = bundle.getString("vehicleId");
            orderId = bundle.getString("orderId");
            appointmentTime = bundle.getString("appointmentTime");
            kcsj = bundle.getString("appointmentTime");
        }

        // The adapter must exist before shopList runs, because its response writes straight into
        // mAdapter and spList.
        initRV();
        shopList();
        setVisibilityKf();
    }

    private void initRV() {
        mAdapter = new CommonRvAdapter<AffiliatedProductsBean.ExtendBean.DataBean>(R.layout.item_affiliated_products) {
            @Override
            protected void convert(CommonViewHolder holder, final AffiliatedProductsBean.ExtendBean.DataBean bean, int position) {
                // Shows the operating qualification, the yearly attachment fee per vehicle, the
                // starting age in years and the minimum third-party liability cover.
                holder.setText(R.id.tvLable, StringUtil.getString(bean.qualification));//营运资质
                holder.setText(R.id.tvGlf, "挂靠费：" + PlayerUtils.formatZero(bean.attachment_cost) + "元/年/台");
                holder.setText(R.id.tvQsnx, "起收年限：" + StringUtil.getString(bean.collection_age + "") + "年");
                // stripTrailingZeros with toPlainString shows the cover without decimals or
                // exponent: a value of 100.0 becomes 1E+2 after stripping and prints as "100",
                // while 50.50 prints as "50.5".
                holder.setText(R.id.tvHint, "三者责任险不低于" + BigDecimal.valueOf(bean.minimum_coverage).stripTrailingZeros().toPlainString() + "万元");

                holder.getView(R.id.llLayout).setOnClickListener(new OnMyClickListener() {
                    @Override
                    public void onMyClickClick(View view) {
                        // Both values are saved before any dialog opens, so the dialog and the
                        // event posted from it use this row.
                        item = bean;
                        productId = bean.id + "";
                        // The rules dialog is built for each tap, so its URL carries the productId
                        // of this tap. The rules themselves are fetched once and then cached.
                        if (tradingRulesData != null) {
                            showGzDialog();
                        } else {
                            tradingRules(3);
                        }
                    }
                });
            }
        };
        // The default empty view starts with error type 7; shopList switches it to type 3 when the
        // first page comes back empty. Taps on it do nothing.
        mAdapter.setDefEmptyView(this);
        mAdapter.setDefEmptyViewClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        rcyList.setLayoutManager(new LinearLayoutManager(this));
        rcyList.setAdapter(mAdapter);
        mAdapter.setDefEmptyViewErrorType(7);

        // FOLLOW type with the default header and footer set below gives pull-down refresh and
        // pull-up load more.
        spList.setType(SpringView.Type.FOLLOW);
        spList.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                // After a 2000 ms delay the list is cleared, page goes back to 1 and the first
                // page is requested. The spinner is closed as soon as the request is sent, not
                // when its response arrives.
                refreshHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mAdapter.removeAll();
                        page = 1;
                        shopList();
                        spList.onFinishFreshAndLoad();
                    }
                }, 2000);
            }

            @Override
            public void onLoadmore() {
                // Raises page only when more rows exist, so the append branch in shopList runs
                // only after page has been raised.
                if (hasNextPage) {
                    page++;
                    shopList();
                } else {
                    ToastUtil.show(AffiliatedProductsDialogActivity.this, "无更多数据");
                }
                // Called in both branches so the footer always springs back, whether or not a
                // request was sent.
                spList.onFinishFreshAndLoad();
            }
        });

        spList.setHeader(new DefaultHeader(this));
        spList.setFooter(new DefaultFooter(this));
    }

    //挂靠产品列表
    private void shopList() {
        // The request carries only vehicleId; page is used locally to choose between replacing and
        // appending.
        final List<JsonBean> list = new ArrayList<>();
        list.add(new JsonBean("vehicleId", vehicleId + ""));
        HttpUtils.getBaseDataReturn(this, getOkHttp(), "buy/productListOfShop", list, new HttpUtils.HttpResult() {
            @Override
            public void onSuccess(int code, String result) {
                // A null body is dropped without a toast, leaving the list as it was.
                if (result == null) {
                    return;
                }
                Log.d("fzw------", result.toString());
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int status_code = jsonObject.getInt("code");
                    if (status_code == 200) {
                        AffiliatedProductsBean bean = HttpUtils.fromJson(result, AffiliatedProductsBean.class);
                        if (bean != null && bean.extend != null && bean.extend.data != null) {
                            List<AffiliatedProductsBean.ExtendBean.DataBean> data = bean.extend.data;

                            // Example: on page 2 an empty data list leaves the shown rows and only
                            // shows a toast, while on page 1 the list is cleared first.
                            if (page > 1) {
                                if (data != null && data.size() > 0) {
                                    mAdapter.addData(data);
                                } else {
                                    ToastUtils.showShort("未获取到数据");
                                }
                            } else {
                                mAdapter.removeAll();
                                // With rows the SpringView is re-enabled; with none the empty view
                                // shows type 3 and pull actions are turned off until a later load
                                // brings rows.
                                if (data != null && data.size() > 0) {
                                    mAdapter.setNewData(data);
                                    spList.setEnable(true);
                                } else {
                                    mAdapter.setDefEmptyViewErrorType(3);
                                    spList.setEnable(false);
                                }
                            }
                        } else {
                            ToastUtil.show(AffiliatedProductsDialogActivity.this, "加载数据失败！");
                        }

                    } else {
                        ToastUtil.show(AffiliatedProductsDialogActivity.this, jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                ToastUtil.show(AffiliatedProductsDialogActivity.this, StringUtil.getString(msg));
            }
        });
    }

    /**
     * 交易规则
     */
    private void tradingRules(final int index) {
        showWaitDialog();
        final List<JsonBean> list = new ArrayList<>();
        HttpUtils.getBaseDataReturn(AffiliatedProductsDialogActivity.this, getOkHttp(), "mine/tradingRules", list, new HttpUtils.HttpResult() {
            @Override
            public void onSuccess(int code, String result) {
                // Hidden first so the wait dialog closes on every success path, including a null
                // body.
                hideWaitDialog();
                if (result == null) {
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int status_code = jsonObject.getInt("code");
                    if (status_code == 200) {
                        TradingRulesBean bean = HttpUtils.fromJson(result, TradingRulesBean.class);
                        if (bean != null) {
                            // Only the first element is kept. An empty or missing list caches
                            // nothing and shows nothing, so the next tap fetches again.
                            if (bean.getExtend() != null && bean.getExtend().getData() != null && bean.getExtend().getData().size() > 0) {
                                Bundle bundle = new Bundle();
                                tradingRulesData = bean.getExtend().getData().get(0);
                                if (index == 0) {
                                    bundle.putString("url", tradingRulesData.getDeposit_return_rules_url());
                                    bundle.putString("title", "保证金退缴规则");
                                    gotoActBundle(WebActivity.class, bundle);
                                } else if (index == 1) {
                                    bundle.putString("url", tradingRulesData.getService_rules_url());
                                    bundle.putString("title", "租赁规则");
                                    gotoActBundle(WebActivity.class, bundle);
                                } else if (index == 3) {
                                    showGzDialog();
                                }
                            }
                        }
                    } else {
                        ToastUtil.show(AffiliatedProductsDialogActivity.this, jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                ToastUtil.show(AffiliatedProductsDialogActivity.this, StringUtil.getString(msg));
                hideWaitDialog();
            }
        });
    }

    /**
     * A new dialog is built each time so its URL has the current productId; for productId "12" the
     * page is BASE_URL + "h5Page/attachmentRulesPage?productId=12".
     */
    private void showGzDialog() {
        gzDialog = new GkGzDialogNew(AffiliatedProductsDialogActivity.this, "挂靠规则", MyEntity.BASE_URL + "h5Page/attachmentRulesPage?productId=" + productId, new GkGzDialogNew.ClickListener() {
            @Override
            public void click() {
                // Posts the saved row before finish, so subscribers receive the choice even though
                // this screen closes right after.
                EventBus.getDefault().post(new AffiliatedProductsDialogEventBean(item));
                finish();
            }
        });
        gzDialog.show();
    }

    /**
     * 余额是否充足 提交预约
     */
    public void checkBalance() {
        final List<JsonBean> list = new ArrayList<>();
        list.add(new JsonBean("memberId", SharedPreferencesUtil.getString("memberId", "") + ""));
        list.add(new JsonBean("vehicleId", vehicleId));
        list.add(new JsonBean("payType", payType));
        list.add(new JsonBean("payer", "买家"));
        HttpUtils.getBaseDataReturn(AffiliatedProductsDialogActivity.this, getOkHttp(), "buy/checkBalance", list, new HttpUtils.HttpResult() {
            @Override
            public void onSuccess(int code, String result) {
                if (result == null) {
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int status_code = jsonObject.getInt("code");
                    if (status_code == 200) {//余额充足
                        CheckBalanceSuccessBean bean = HttpUtils.fromJson(result, CheckBalanceSuccessBean.class);
                        if (bean != null && bean.getExtend() != null && bean.getExtend().getData() != null) {
                            final CheckBalanceSuccessBean.ExtendBean.DataBean dataBean = bean.getExtend().getData();
                            payBzjDialog2 = new PayBzjDialog2New(AffiliatedProductsDialogActivity.this, dataBean.getMarginAmount(), dataBean.getMarginProportion(), new PayBzjDialog2New.ClickListener() {
                                @Override
                                public void click() {
                                    // Enough balance: confirming the deposit dialog books at once,
                                    // with no payment step.
                                    submitVehicleBooking();
                                }

                                @Override
                                public void bzjClick() {
                                    // Opens the deposit refund rules from the cache, or fetches
                                    // them with index 0, which opens the same page once the
                                    // response arrives.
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
                            payBzjDialog2.show();
                        } else {
                            ToastUtil.show(AffiliatedProductsDialogActivity.this, "加载数据失败！");
                        }
                    } else if (status_code == 121) {//余额不足
                        CheckBalanceFailBean bean = HttpUtils.fromJson(result, CheckBalanceFailBean.class);
                        if (bean != null && bean.getExtend() != null && bean.getExtend().getData() != null) {
                            final CheckBalanceFailBean.ExtendBean.DataBean dataBean = bean.getExtend().getData();
                            payBzjDialog2 = new PayBzjDialog2New(AffiliatedProductsDialogActivity.this, dataBean.getMarginAmount(), dataBean.getMarginProportion(), new PayBzjDialog2New.ClickListener() {
                                @Override
                                public void click() {
                                    // Not enough balance: confirming opens a second dialog with
                                    // the available balance and the amount to recharge, and the
                                    // chosen payment type is passed to addCredit.
                                    payBzjDialog = new PayBzjDialog(AffiliatedProductsDialogActivity.this, dataBean.getAvailableBalance(), dataBean.getRechargeAmount(), new PayBzjDialog.ClickListener() {
                                        @Override
                                        public void click(int type) {
                                            // Set before addCredit so that, when the payment
                                            // result arrives as a PayEvent, payEvent knows to
                                            // submit the booking.
                                            isNotSufficientFunds = true;
                                            // rechargeAmount is sent as text through string
                                            // concatenation; type becomes resourceType in
                                            // addCredit.
                                            addCredit(type, dataBean.getRechargeAmount() + "");//0是微信 1是支付宝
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
                            });
                            payBzjDialog2.show();
                        } else {
                            ToastUtil.show(AffiliatedProductsDialogActivity.this, "加载数据失败！");
                        }
                    } else {
                        ToastUtil.show(AffiliatedProductsDialogActivity.this, jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                ToastUtil.show(AffiliatedProductsDialogActivity.this, StringUtil.getString(msg));
            }
        });
    }

    /**
     * 提交预约
     */
    private void submitVehicleBooking() {
        showWaitDialog();
        new UiTask() {
            String response = null;

            @Override
            public void onRun() {
                BasePost basePost = new BasePost();
                basePost.putParam("memberId", SharedPreferencesUtil.getString("memberId", "") + "");
                basePost.putParam("vehicleId", vehicleId + "");
                basePost.putParam("appointmentDays", kcsj + "");
                basePost.putParam("payType", payType + "");
                basePost.putParam("attachmentStatus", attachmentStatus + "");
                basePost.putParam("productId", productId + "");
                try {
                    // With no network a toast is shown and response stays null.
                    if (NetworkUtil.getNetWorkStatus(AffiliatedProductsDialogActivity.this)) {
                        response = HttpUtils.getBaseDataReturn("buy/submitVehicleBooking", basePost);
                    } else {
                        ToastUtil.show(BaseActivity.context, "请先连接网络");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Set to "" so the JSON parse in onUiRun fails and shows the submit-failed
                    // toast.
                    response = "";
                }
            }

            @Override
            public void onUiRun() {
                hideWaitDialog();
                // response stays null when there is no network, and then only the wait dialog is
                // hidden. A thrown request leaves "", which the catch below reports.
                if (response == null) {
                    return;
                }

                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int code = jsonObject.getInt("code");//提交预约接口 200成功
                    // On success the confirmation screen opens, YykcFinishEventBean is posted for
                    // subscribers, and this screen closes.
                    if (code == 200) {
                        gotoAct(YycgSuccessActivity.class);
                        EventBus.getDefault().post(new YykcFinishEventBean());
                        finish();
                    } else {
                        ToastUtil.show(AffiliatedProductsDialogActivity.this, jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtil.show(AffiliatedProductsDialogActivity.this, "提交失败，请检查网络后重试");
                }
            }
        }.execute();
    }

    /**
     * 保证金充值
     */
    private void addCredit(final int resourceType, String credit) {
        showWaitDialog();
        new UiTask() {
            String response = null;

            @Override
            public void onRun() {
                BasePost basePost = new BasePost();
                basePost.putParam("memberId", SharedPreferencesUtil.getString("memberId", "") + "");
                basePost.putParam("resourceType", resourceType + "");
                basePost.putParam("desp", "保证金充值");
                // credit is the recharge amount text from the balance check, passed on unchanged.
                basePost.putParam("credit", credit);
                try {
                    if (NetworkUtil.getNetWorkStatus(AffiliatedProductsDialogActivity.this)) {
                        response = HttpUtils.getBaseDataReturn("buy/addCredit", basePost);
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
                if (response == null) {
                    return;
                }

                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int code = jsonObject.getInt("code");
                    if (code == 200) {
                        if (resourceType == 0) {
                            // The nested WeChat order data is turned back into JSON with Gson and
                            // passed with its appid to PayUtil.doWXPay. If any level of nesting is
                            // missing, nothing happens.
                            WeiXinBean bean = HttpUtils.fromJson(response, WeiXinBean.class);
                            if (bean != null) {
                                if (bean.getExtend() != null && bean.getExtend().getData() != null && bean.getExtend().getData().getData() != null) {
                                    WeiXinBean.ExtendBean.DataBeanX.DataBean dataBean = bean.getExtend().getData().getData();
                                    String json = new Gson().toJson(dataBean, WeiXinBean.ExtendBean.DataBeanX.DataBean.class);
                                    PayUtil.doWXPay(AffiliatedProductsDialogActivity.this, 0, json, dataBean.getAppid());
                                }
                            }
                        } else {
                            // For Alipay, extend.data is handed straight to PayUtil.doAlipay; a
                            // missing extend or data is ignored without a toast.
                            AlipayBean bean = HttpUtils.fromJson(response, AlipayBean.class);
                            if (bean != null) {
                                if (bean.getExtend() != null && bean.getExtend().getData() != null) {
                                    AlipayBean.ExtendBean extend = bean.getExtend();
                                    PayUtil.doAlipay(AffiliatedProductsDialogActivity.this, 0, extend.getData());
                                }
                            }
                        }
                    } else {
                        ToastUtil.show(AffiliatedProductsDialogActivity.this, jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }.execute();
    }

    //监听支付返回
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void payEvent(final PayEvent event) {
        // ThreadMode.MAIN delivers the event on the main thread, so the wait dialog shown by
        // submitVehicleBooking can be opened directly from here.
        if (event == null) {
            return;
        }
        // Only a non-null PayEvent is checked here, and its content is not read. The flag is set
        // only after a recharge method is chosen and is cleared here, so only the next PayEvent
        // submits the booking.
        if (isNotSufficientFunds) {
            isNotSufficientFunds = false;
            //余额不足 充值成功后提交预约
            submitVehicleBooking();
        }
    }

    @Override
    protected void onDestroy() {
        // Pending refresh runnables are removed first. Unregistering and clearing the flag make
        // sure a later PayEvent cannot submit a booking for this closed screen.
        refreshHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        isNotSufficientFunds = false;
    }
}
