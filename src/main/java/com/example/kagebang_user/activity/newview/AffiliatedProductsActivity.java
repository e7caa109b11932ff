/*
 * Lists the products available for the vehicle passed in the intent extras and then walks the user
 * from choosing one to a submitted booking. Tapping a row records its id and shows a rules dialog,
 * fetching mine/tradingRules first if the rules are not yet cached. Confirming that dialog calls
 * buy/checkBalance. Code 200 offers a dialog that submits buy/submitVehicleBooking directly; code
 * 121 leads instead to a recharge through buy/addCredit and WeChat or Alipay. A later PayEvent
 * from EventBus resubmits the booking. productId, payType, attachmentStatus, kcsj and
 * tradingRulesData are shared fields read across these steps, and EventBus registration runs from
 * initUI to onDestroy.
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
import com.example.kagebang_user.dialog.GkGzDialogNew;
import com.example.kagebang_user.event.YykcFinishEventBean;
import com.example.kagebang_user.listener.OnMyClickListener;
import com.example.kagebang_user.okhttp.HttpUtils;
import com.example.kagebang_user.util.PayUtil;
import com.example.lxtool.util.PlayerUtils;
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
 * 选择挂靠产品列表
 */
public class AffiliatedProductsActivity extends BaseActivityGet {

    /**
     * rcyList holds the product rows; spList wraps it to provide pull-to-refresh and load-more
     * gestures, both handled in initRV.
     */
    private RecyclerView rcyList;
    private SpringView spList;

    /**
     * Raw-typed adapter whose rows are AffiliatedProductsBean.ExtendBean.DataBean, as set up in
     * initRV; shopList replaces or appends its data.
     */
    private CommonRvAdapter mAdapter;
    /**
     * Runs the delayed refresh from onRefresh; onDestroy clears its queue so a pending refresh
     * cannot call shopList after the activity is gone.
     */
    private final Handler refreshHandler = new Handler();
    /**
     * Read by onLoadmore to decide between requesting page + 1 and showing a "no more data" toast;
     * starts false.
     */
    private boolean hasNextPage;
    /**
     * One-based page counter; shopList treats page > 1 as "append to the list" and page 1 as
     * "replace the list".
     */
    private int page = 1;
    /**
     * Filled from the intent extras in initUI and left null when there is no extras bundle.
     */
    private String shopId, vehicleId, orderId, appointmentTime;

    /**
     * Second copy of the appointmentTime extra, sent as appointmentDays by submitVehicleBooking;
     * stays "" when the extras bundle is missing.
     */
    private String kcsj = "";
    // 挂靠规则
    private GkGzDialogNew gzDialog;
    /**
     * First rules entry returned by mine/tradingRules, cached so that later row taps and
     * deposit-rule clicks skip the request; null until the first successful load.
     */
    private TradingRulesBean.ExtendBean.DataBean tradingRulesData;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_company;
    }

    @Override
    protected void initUI() {
        // EventBus throws if the same subscriber registers twice, so registration is guarded; it
        // is needed for payEvent to receive PayEvent.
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
        // Without extras every id stays null, and shopList then sends vehicleId as the text "null"
        // because of the "" + vehicleId concatenation.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            shopId = bundle.getString("shopId");
            vehicleId = bundle.getString("vehicleId");
            orderId = bundle.getString("orderId");
            appointmentTime = bundle.getString("appointmentTime");

            kcsj = bundle.getString("appointmentTime");
        }
        // initRV must run before shopList, because the list response writes into mAdapter and
        // spList.
        initRV();
        shopList();

        // 设置客服
        setVisibilityKf();
    }

    @Override
    protected void initData() {

    }

    private void initRV() {
        // Binds one product per row and makes the row clickable to start the rules, deposit and
        // booking chain for that product.
        mAdapter = new CommonRvAdapter<AffiliatedProductsBean.ExtendBean.DataBean>(R.layout.item_affiliated_products) {
            @Override
            protected void convert(CommonViewHolder holder, AffiliatedProductsBean.ExtendBean.DataBean bean, int pos) {
                holder.setText(R.id.tvLable, StringUtil.getString(bean.qualification));
                holder.setText(R.id.tvGlf, "挂靠费：" + PlayerUtils.formatZero(bean.attachment_cost) + "元/年/台");
                holder.setText(R.id.tvQsnx, "起收年限：" + StringUtil.getString(bean.collection_age + "") + "年");
                // BigDecimal removes trailing zeros without switching to exponent form; for
                // example 100.0 prints as "100" and 50.50 as "50.5".
                holder.setText(R.id.tvHint, "三者责任险不低于" + BigDecimal.valueOf(bean.minimum_coverage).stripTrailingZeros().toPlainString() + "万元");
                holder.getView(R.id.llLayout).setOnClickListener(new OnMyClickListener() {
                    @Override
                    public void onMyClickClick(View v) {
                        // Stored before any dialog opens, because both the rules page URL in
                        // showGzDialog and the productId parameter of submitVehicleBooking read
                        // this field.
                        productId = bean.id + "";
                        // Once the rules have loaded, gzDialog is rebuilt for the tapped product
                        // so its URL carries the current productId. Before that, flag 3 fetches
                        // the rules and builds the dialog.
                        if (tradingRulesData != null) {
                            showGzDialog();
                        } else {
                            tradingRules(3);
                        }
                    }
                });
            }
        };
        // The empty view starts with error type 7; shopList switches it to 3 when the first page
        // comes back empty.
        mAdapter.setDefEmptyView(this);
        // The empty view's click listener is deliberately a no-op, so tapping the empty view does
        // not reload the list.
        mAdapter.setDefEmptyViewClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        rcyList.setLayoutManager(new LinearLayoutManager(this));
        rcyList.setAdapter(mAdapter);
        mAdapter.setDefEmptyViewErrorType(7);

        spList.setType(SpringView.Type.FOLLOW);
        spList.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                // After 2000 ms the list is cleared, page is reset to 1 and the first page is
                // requested again; onFinishFreshAndLoad is called right after the request is sent,
                // not when its reply arrives.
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
                // Load-more only advances page when hasNextPage is set; in both branches the
                // footer animation is closed straight away.
                if (hasNextPage) {
                    page++;
                    shopList();
                } else {
                    ToastUtil.show(AffiliatedProductsActivity.this, "无更多数据");
                }
                spList.onFinishFreshAndLoad();
            }
        });
        spList.setHeader(new DefaultHeader(this));
        spList.setFooter(new DefaultFooter(this));
    }

    /*********
     * 接口请求区
     ********/

    /**
     * 获取挂靠产品列表
     */
    private void shopList() {
        // The only request parameter is vehicleId; page is not sent, so page only decides whether
        // the reply is appended or replaces the list.
        List<JsonBean> parmas = new ArrayList<>();
        parmas.add(new JsonBean("vehicleId", "" + vehicleId));
        HttpUtils.getBaseDataReturn(this, getOkHttp(),
                "buy/productListOfShop",
                parmas, new HttpUtils.HttpResult() {
                    @Override
                    public void onSuccess(int code, String data) {
                        // A null body is ignored without a toast, leaving the list as it was.
                        if (data == null) {
                            return;
                        }
                        Log.d("fzw------", data.toString());
                        try {
                            JSONObject jsonObject = new JSONObject(data);
                            int errorCode = jsonObject.getInt("code");
                            // Only code 200 is parsed into AffiliatedProductsBean; any other code
                            // shows the server's msg text.
                            if (errorCode == 200) {
                                AffiliatedProductsBean bean = HttpUtils.fromJson(data, AffiliatedProductsBean.class);
                                // A reply missing extend or extend.data shows a load-failure toast
                                // and leaves the current rows untouched.
                                if (bean == null || bean.extend == null
                                        || bean.extend.data == null) {
                                    ToastUtil.show(AffiliatedProductsActivity.this,
                                            "加载数据失败！");
                                    return;
                                }
                                List<AffiliatedProductsBean.ExtendBean.DataBean> list = bean.extend.data;
                                // Later pages append non-empty results and just toast on an empty
                                // one, keeping the rows already shown.
                                if (page > 1) {
                                    if (list != null && list.size() > 0) {
                                        mAdapter.addData(list);
                                    } else {
                                        ToastUtils.showShort("未获取到数据");
                                    }
                                } else {
                                    // On page 1 the rows are cleared first; an empty result shows
                                    // the empty view and disables the spring view, so
                                    // pull-to-refresh is no longer available until a later load
                                    // re-enables it.
                                    mAdapter.removeAll();
                                    if (list != null && list.size() > 0) {
                                        mAdapter.setNewData(list);
                                        spList.setEnable(true);
                                    } else {
                                        mAdapter.setDefEmptyViewErrorType(3);
                                        spList.setEnable(false);
                                    }
                                }
                            } else {
                                ToastUtil.show(AffiliatedProductsActivity.this, jsonObject.getString("msg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onFailure(int code, String data) {
                        ToastUtil.show(AffiliatedProductsActivity.this, StringUtil.getString(data));
                    }
                });
    }

    /**
     * 交易规则   flag 0：保证金退缴规则  1：租赁规则   3:挂靠规则
     */
    private void tradingRules(int flag) {
        // The wait dialog is hidden at the top of onSuccess, before any early return, and also in
        // onFailure, so no path leaves it showing.
        showWaitDialog();
        // The rules request carries no parameters; flag only chooses what to do with the reply.
        ArrayList<JsonBean> parmas = new ArrayList<>();
        HttpUtils.getBaseDataReturn(AffiliatedProductsActivity.this, getOkHttp(),
                "mine/tradingRules",
                parmas, new HttpUtils.HttpResult() {
                    @Override
                    public void onSuccess(int code, String data) {
                        hideWaitDialog();
                        if (data == null) {
                            return;
                        }
                        try {
                            JSONObject jsonObject = new JSONObject(data);
                            int errorCode = jsonObject.getInt("code");
                            if (errorCode == 200) {
                                TradingRulesBean bean = HttpUtils.fromJson(data, TradingRulesBean.class);
                                if (bean == null || bean.getExtend() == null
                                        || bean.getExtend().getData() == null
                                        || bean.getExtend().getData().size() <= 0) {
                                    return;
                                }
                                Bundle bundle = new Bundle();
                                // Only the first entry is used. It is cached for every flag, so
                                // after a flag 3 load a later bzjClick finds it non-null and opens
                                // the deposit rules page without another request.
                                tradingRulesData = bean.getExtend().getData().get(0);
                                // Flags 0 and 1 open WebActivity with the matching rules URL and
                                // title; flag 3 shows the rules dialog; any other flag only caches
                                // the data.
                                if (flag == 0) {
                                    bundle.putString("url", tradingRulesData.getDeposit_return_rules_url());
                                    bundle.putString("title", "保证金退缴规则");
                                    gotoActBundle(WebActivity.class, bundle);
                                } else if (flag == 1) {
                                    bundle.putString("url", tradingRulesData.getService_rules_url());
                                    bundle.putString("title", "租赁规则");
                                    gotoActBundle(WebActivity.class, bundle);
                                } else if (flag == 3) {
                                    showGzDialog();
                                }
                            } else {
                                ToastUtil.show(AffiliatedProductsActivity.this, jsonObject.getString("msg"));
                            }
                        } catch (JSONException ex) {
                            ex.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(int code, String data) {
                        ToastUtil.show(AffiliatedProductsActivity.this, StringUtil.getString(data));
                        hideWaitDialog();
                    }
                });

    }

    /**
     * Builds the rules dialog for the current productId and shows it; confirming it moves on to
     * the deposit check.
     */
    private void showGzDialog() {
        // A new dialog is built on each call so its URL carries the current productId; for example
        // product id 5 gives BASE_URL + "h5Page/attachmentRulesPage?productId=5". Confirming the
        // dialog continues with checkBalance.
        gzDialog = new GkGzDialogNew(AffiliatedProductsActivity.this, "挂靠规则",
                MyEntity.BASE_URL + "h5Page/attachmentRulesPage?productId=" + productId,
                new GkGzDialogNew.ClickListener() {
            @Override
            public void click() {
                checkBalance();
            }
        });
        gzDialog.show();
    }

    /**
     * attachmentStatus and payType never change in this class; both are sent by
     * submitVehicleBooking, and payType is also sent by checkBalance. productId is written on each
     * row tap.
     */
    private int attachmentStatus = 1; // 挂靠状态
    private String payType = "全款购车";
    private String productId = "";

    /**
     * The deposit dialogs are kept in fields and replaced on every checkBalance reply or recharge
     * click.
     */
    private PayBzjDialog payBzjDialog;
    private PayBzjDialog2New payBzjDialog2;

    /**
     * 检查会员保证金
     */
    public void checkBalance() {
        List<JsonBean> parmas = new ArrayList<>();
        // memberId comes from SharedPreferences and falls back to "" when none is stored.
        parmas.add(new JsonBean("memberId", "" + SharedPreferencesUtil.getString("memberId", "")));
        parmas.add(new JsonBean("vehicleId", vehicleId));
        parmas.add(new JsonBean("payType", payType));
        parmas.add(new JsonBean("payer", "买家"));
        HttpUtils.getBaseDataReturn(this, getOkHttp(),
                "buy/checkBalance",
                parmas, new HttpUtils.HttpResult() {
                    @Override
                    public void onSuccess(int code, String data) {
                        if (data == null) {
                            return;
                        }
                        try {
                            JSONObject jsonObject = new JSONObject(data);
                            int errorCode = jsonObject.getInt("code");
                            // Code 200 shows PayBzjDialog2New with the margin amount and
                            // proportion, and its confirm submits the booking straight away.
                            if (errorCode == 200) {
                                CheckBalanceSuccessBean bean = HttpUtils.fromJson(data,
                                        CheckBalanceSuccessBean.class);
                                if (bean == null || bean.getExtend() == null
                                        || bean.getExtend().getData() == null) {
                                    ToastUtil.show(AffiliatedProductsActivity.this,
                                            "加载数据失败！");
                                    return;
                                }
                                CheckBalanceSuccessBean.ExtendBean.DataBean dataBean = bean.getExtend().getData();
                                payBzjDialog2 = new PayBzjDialog2New(AffiliatedProductsActivity.this,
                                        dataBean.getMarginAmount(),
                                        dataBean.getMarginProportion(), new PayBzjDialog2New.ClickListener() {
                                    @Override
                                    public void click() {
                                        submitVehicleBooking();
                                    }

                                    @Override
                                    public void bzjClick() {
                                        // The deposit rules link reuses the cached rules when
                                        // present; otherwise tradingRules(0) loads them and then
                                        // opens the same page.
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
                            } else if (errorCode == 121) {
                                CheckBalanceFailBean bean = HttpUtils.fromJson(data,
                                        CheckBalanceFailBean.class);
                                if (bean == null || bean.getExtend() == null
                                        || bean.getExtend().getData() == null) {
                                    ToastUtil.show(AffiliatedProductsActivity.this,
                                            "加载数据失败！");
                                    return;
                                }
                                CheckBalanceFailBean.ExtendBean.DataBean dataBean = bean.getExtend().getData();
                                payBzjDialog2 = new PayBzjDialog2New(AffiliatedProductsActivity.this,
                                        dataBean.getMarginAmount(),
                                        dataBean.getMarginProportion(), new PayBzjDialog2New.ClickListener() {
                                    @Override
                                    public void click() {
                                        payBzjDialog = new PayBzjDialog(AffiliatedProductsActivity.this,
                                                dataBean.getAvailableBalance(),
                                                dataBean.getRechargeAmount(), new PayBzjDialog.ClickListener() {
                                            @Override
                                            public void click(int index) {
                                                // The flag is set before the recharge starts so that
                                                // payEvent, on the next PayEvent, knows to resubmit
                                                // the booking.
                                                isNotSufficientFunds = true;
                                                // index is the payment choice from PayBzjDialog;
                                                // addCredit treats 0 as WeChat and anything else as
                                                // Alipay.
                                                addCredit(index, dataBean.getRechargeAmount() + "");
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
                                // Codes other than 200 and 121 only show the server's msg text.
                                ToastUtil.show(AffiliatedProductsActivity.this, jsonObject.getString("msg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(int code, String data) {
                        ToastUtil.show(AffiliatedProductsActivity.this, StringUtil.getString(data));
                    }
                });
    }

    /**
     * 提交车辆预约
     */
    private void submitVehicleBooking() {
        // onRun builds and sends the booking request; onUiRun hides the wait dialog and handles
        // the reply held in string.
        showWaitDialog();
        new UiTask() {
            String string = null;

            @Override
            public void onRun() {
                BasePost basePost = new BasePost();
                basePost.putParam("memberId", "" + SharedPreferencesUtil.getString("memberId", ""));
                basePost.putParam("vehicleId", "" + vehicleId);
                // appointmentDays carries kcsj, which is the appointmentTime extra or "" when
                // there were no extras.
                basePost.putParam("appointmentDays", "" + kcsj);
                basePost.putParam("payType", "" + payType);
                basePost.putParam("attachmentStatus", "" + attachmentStatus);
                basePost.putParam("productId", "" + productId);
                try {
                    // When offline, string stays null and onUiRun only hides the wait dialog. An
                    // exception leaves "", which onUiRun reports as a failure.
                    if (NetworkUtil.getNetWorkStatus(AffiliatedProductsActivity.this)) {
                        string = HttpUtils.getBaseDataReturn("buy/submitVehicleBooking", basePost);
                    } else {
                        ToastUtil.show(BaseActivity.context, "请先连接网络");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    string = "";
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
                    // On success the confirmation screen is opened and YykcFinishEventBean is
                    // posted to other subscribers before this activity finishes.
                    if (code == 200) {
                        gotoAct(YycgSuccessActivity.class);
                        EventBus.getDefault().post(new YykcFinishEventBean());
                        finish();
                    } else {
                        // 预约失败
                        ToastUtil.show(AffiliatedProductsActivity.this, jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // This also catches the "" left by a failed request, so a send error surfaces
                    // as this toast.
                    ToastUtil.show(AffiliatedProductsActivity.this, "预约提交失败，请重试");
                }
            }
        }.execute();
    }

    /**
     * position is the payment index chosen in PayBzjDialog and is sent as resourceType; amount is
     * the recharge amount, sent as credit.
     */
    private void addCredit(int position, String amount) {
        showWaitDialog();
        new UiTask() {
            String string = null;

            @Override
            public void onRun() {
                BasePost basePost = new BasePost();
                basePost.putParam("memberId", "" + SharedPreferencesUtil.getString("memberId", ""));
                basePost.putParam("resourceType", "" + position);
                basePost.putParam("desp", "保证金充值");
                basePost.putParam("credit", amount);
                try {
                    if (NetworkUtil.getNetWorkStatus(AffiliatedProductsActivity.this)) {
                        string = HttpUtils.getBaseDataReturn("buy/addCredit", basePost);
                    } else {
                        ToastUtil.show(BaseActivity.context, "请先连接网络");
                    }
                } catch (Exception e) {
                    // Unlike submitVehicleBooking, an exception leaves string null, so onUiRun
                    // only hides the wait dialog and shows nothing.
                    e.printStackTrace();
                }
            }

            @Override
            public void onUiRun() {
                hideWaitDialog();
                if (string == null) return;
                try {
                    JSONObject jsonObject = new JSONObject(string);
                    int code = jsonObject.getInt("code");
                    if (code == 200) {
                        // Index 0 re-serializes the nested WeChat payload with Gson and passes it
                        // as signInfo along with its appid; any other index passes extend.data to
                        // the Alipay call.
                        if (position == 0) {
                            WeiXinBean bean = HttpUtils.fromJson(this.string, WeiXinBean.class);
                            // If any nested level is missing, no payment starts and
                            // isNotSufficientFunds stays true, so a later PayEvent would still
                            // resubmit the booking.
                            if (bean != null && bean.getExtend() != null && bean.getExtend().getData() != null && bean.getExtend().getData().getData() != null) {
                                WeiXinBean.ExtendBean.DataBeanX.DataBean dataBean = bean.getExtend().getData().getData();
                                String signInfo = new Gson().toJson(dataBean, WeiXinBean.ExtendBean.DataBeanX.DataBean.class);
                                PayUtil.doWXPay(AffiliatedProductsActivity.this, 0, signInfo, dataBean.getAppid());
                            }
                        } else {
                            AlipayBean bean = HttpUtils.fromJson(string, AlipayBean.class);
                            if (bean != null && bean.getExtend() != null && bean.getExtend().getData() != null) {
                                AlipayBean.ExtendBean extend = bean.getExtend();
                                PayUtil.doAlipay(AffiliatedProductsActivity.this, 0, extend.getData());
                            }
                        }
                    } else {
                        // 充值失败
                        ToastUtil.show(AffiliatedProductsActivity.this, jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }.execute();
    }

    /**
     * Delivered on the main thread, so submitVehicleBooking can show its wait dialog directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void payEvent(PayEvent payEvent) {
        if (payEvent == null) {
            return;
        }
        // The first non-null PayEvent after a recharge was started here resubmits the booking;
        // the event's contents are not inspected.
        if (isNotSufficientFunds) {
            // The flag is cleared before resubmitting, so duplicate PayEvents trigger at most one
            // booking per recharge.
            isNotSufficientFunds = false;
            submitVehicleBooking();
        }
    }

    /**
     * Set when a recharge is chosen in PayBzjDialog and cleared by payEvent or onDestroy.
     */
    private boolean isNotSufficientFunds = false; // 余额不足

    @Override
    protected void onDestroy() {
        // Pending delayed refreshes are dropped first so none of them runs shopList after the
        // activity is destroyed.
        refreshHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        isNotSufficientFunds = false;
    }
}
