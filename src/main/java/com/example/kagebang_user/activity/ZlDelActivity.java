/*
 * Shows one lease request in detail to the user who reviews it and pays out the loan, and runs
 * that user's actions on it. initUI reads rentId and an optional msgId from the launching Intent,
 * binds the views, then calls rentDetail. rentDetail fetches mine/rentDetail, fills the fixed rows
 * and calls setState, which uses status, flow_status and node_status to pick a panel and inflate
 * it into llFk1 and llFk2. Buttons in those panels start the review, deposit, voucher-upload and
 * extension requests. Each successful request, each countdown end and each SellQsZlHtEvent calls
 * rentDetail again, so the screen is rebuilt from fresh server data.
 */
package com.example.kagebang_user.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.example.kagebang_user.MyEntity;
import com.example.kagebang_user.R;
import com.example.kagebang_user.activity.util.ZlDelUtil;
import com.example.kagebang_user.bean.AlipayBean;
import com.example.kagebang_user.bean.AvatarPicUploadBean;
import com.example.kagebang_user.bean.DpShDkEvent;
import com.example.kagebang_user.bean.JsonBean;
import com.example.kagebang_user.bean.RentDetailBean;
import com.example.kagebang_user.bean.SellQsZlHtEvent;
import com.example.kagebang_user.bean.SubmitRentApproveBean;
import com.example.kagebang_user.bean.TradingRulesBean;
import com.example.kagebang_user.bean.ValidateAccountBalanceBean;
import com.example.kagebang_user.bean.WeiXinBean;
import com.example.kagebang_user.bean.event.PayEvent;
import com.example.kagebang_user.bean.orderdetail.ExtensionAppointInfoBean;
import com.example.kagebang_user.dialog.PayBzjDialog2ZlDel;
import com.example.kagebang_user.dialog.YanQiEditDialog;
import com.example.kagebang_user.globalconstant.InterfaceUrlContent;
import com.example.kagebang_user.okhttp.HttpUtils;
import com.example.kagebang_user.util.BigDecimalUtil;
import com.example.kagebang_user.util.BitmapUtil;
import com.example.lxtool.util.CallUtil;
import com.example.kagebang_user.util.MoneyUtil;
import com.example.kagebang_user.util.PayUtil;
import com.example.lxtool.util.PlayerUtils;
import com.example.kagebang_user.util.image.GlideEngine;
import com.example.kagebang_user.util.image.ImageShow;
import com.example.kagebang_user.view.BaseHintDialog;
import com.example.kagebang_user.view.BaseHintDialog2;
import com.example.lxtool.dialog.BaseHintDialog3;
import com.example.kagebang_user.view.MyClickableSpan;
import com.example.kagebang_user.view.MyLinearLayoutManager;
import com.example.kagebang_user.view.PayBzjDialog;
import com.example.kagebang_user.view.PayBzjDialog2;
import com.example.kagebang_user.view.TimeRunTextView;
import com.example.kagebang_user.view.UpImgDialog;
import com.example.kagebang_user.view.banner.Banner;
import com.example.kagebang_user.view.banner.GlideImageLoader2;
import com.example.lxtool.activity.BaseActivity;
import com.example.lxtool.adapter.base.CommonRvAdapter;
import com.example.lxtool.adapter.base.CommonViewHolder;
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
import com.tsy.sdk.myokhttp.response.DownloadResponseHandler;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Most fields are reassigned on every rentDetail load. Click handlers read them at tap time, so
 * they act on the latest loaded data rather than on values captured when the handler was attached.
 */
public class ZlDelActivity extends BaseActivityGet {


    /**
     * Recharge dialog for a wallet that cannot cover the deposit. It is rebuilt on every recharge
     * tap and dismissed in onDestroy.
     */
    private PayBzjDialog payBzjDialog;
    private PayBzjDialog2 payBzjDialog2;
    /**
     * Customer-service call dialog. It is rebuilt on every tap from the phone_number stored in
     * SharedPreferences, so it always shows the current stored number.
     */
    private BaseHintDialog3 baseHintDialog3;
    /**
     * Built on the first tap of ivPhone and reused after that, so it keeps the number that was
     * read on that first tap.
     */
    private BaseHintDialog phoneDialog;
    private BaseHintDialog sqYqDialog;
    /**
     * Receiving account from the last detail load. When it is null, the lending panels leave their
     * account-details text unset.
     */
    private RentDetailBean.ExtendBean.DataBean.BankInfoBean bankInfoBean;

    private ImageView ivHead;
    private TextView tvName1;
    private TextView tvTime;
    private ImageView ivPhone;
    private TextView tvSeverName;
    private RecyclerView rcyList;
    private TextView tvType;
    private TextView tvName2;
    private TextView tvZj;
    private LinearLayout llJzdj;
    private TextView tvJzdj;
    private LinearLayout llJl;
    private TextView tvJl;
    private TextView tvQyhwly;
    private TextView tvDkje2;
    private ImageView ivDkjeHint;
    private TextView tvFq;
    private LinearLayout llJz;
    private ImageView ivJzZm;
    private ImageView ivJzFm;
    private LinearLayout llDdTy;
    private TextView tvTy;
    private TextView tvJj;
    private LinearLayout llBzj;
    private TextView tvBzj;
    private LinearLayout llFk;
    private TextView tvFk;
    private LinearLayout llFk1;
    private LinearLayout llFk2;
    private LinearLayout ll_DK;
    /**
     * Read from the Intent extras and sent with every request on this screen. It stays null if the
     * activity was started without extras.
     */
    private String rentId;
    /**
     * Optional. rentDetail adds it to the request only when it is non-empty.
     */
    private String msgId;
    /**
     * Replaced on every successful rentDetail. Most of setState reads it without a null check, so
     * setState is only called after it has been assigned.
     */
    private RentDetailBean.ExtendBean.DataBean.RentInfoBean rentInfoBean;
    /**
     * Cache of the first entry returned by mine/tradingRules. While it is null, every rules link
     * first calls tradingRules. Once it is set, links open the cached URL directly.
     */
    private TradingRulesBean.ExtendBean.DataBean tradingRulesData;
    private PayBzjDialog2ZlDel payBzjDialog2ZlDel;
    private UpImgDialog upImgDialog;
    /**
     * Contract-download prompt, created once and reused. Its callback reads rentInfoBean when it
     * runs, so the download uses the contract from the latest load.
     */
    private BaseHintDialog htDialog;
    private ImageView ivDjs;
    private TimeRunTextView tvDjs;
    private LinearLayout llState;
    private TextView tvState;
    /**
     * Order id of the first vehicle from the last load. agreeRentContract and
     * initiateExtensionLending both send it to the server.
     */
    private String orderId;
    /**
     * Created the first time initCarList runs and reused afterwards. Later loads only replace its
     * data.
     */
    private CommonRvAdapter mAdapter;
    /**
     * Root of the last successful detail response. setState's status-7 branch and the salesman and
     * extension handlers read it.
     */
    private RentDetailBean.ExtendBean.DataBean dataBean;
    private LinearLayout llWySh;
    private TextView tvWy1;
    private TextView tvWy2;
    private TextView tvWy3;
    private TextView tvWy4;
    private BaseHintDialog2 baseHintDialog2;
    /**
     * clickableSpan and foregroundColorSpan are overwritten on every kcyy or jygz call. Each
     * TextView keeps the spans it received when its text was set.
     */
    private MyClickableSpan clickableSpan;
    private ForegroundColorSpan foregroundColorSpan;
    private TextView tvDkje1;
    private TextView tvNll;
    private TextView tvZfzt;
    private TextView tvZxzt;
    private TextView tvDjc;
    private TextView tvFqs;
    private Banner ivBrPtsh;
    private TextView tvJcjzsj;
    private TextView tvXsgw;
    private View yqxqDetailView;
    private LinearLayout llYqDetailItem;
    private List<String> yqsjList = new ArrayList<>();
    private YanQiEditDialog editDialog;

    /**
     * Scratch builder used by kcyy and jygz. Each call replaces it with a new builder before
     * adding spans.
     */
    private SpannableStringBuilder style = null;
    /**
     * Scratch span string reassigned by rentDetail and by several setState cases. Only its value
     * at the moment it is passed to setText matters.
     */
    private SpannableString spannableString;
    private TextView tvRight;
    //租赁金额的大写汉字
    private String money = "";

    /**
     * Binds every view field and the loan-amount hint. initUI calls it before rentDetail because
     * the network callback writes straight into these fields.
     */
    private void findViews() {
        ivBrPtsh = findViewById(R.id.ivBrPtsh);
        tvJcjzsj = findViewById(R.id.tvJcjzsj);
        tvXsgw = findViewById(R.id.tvXsgw);
        yqxqDetailView = findViewById(R.id.yqxqDetailView);
        // llYqDetailItem sits inside the included yqxqDetailView, so it is looked up there.
        // addYanQiDetail fills it with extension-history rows.
        llYqDetailItem = yqxqDetailView.findViewById(R.id.llYqDetailItem);


        llState = findViewById(R.id.llState);
        tvState = findViewById(R.id.tvState);
        ivDjs = findViewById(R.id.ivDjs);
        tvDjs = findViewById(R.id.tvDjs);
        ivHead = findViewById(R.id.ivHead);
        tvName1 = findViewById(R.id.tvName1);
        tvTime = findViewById(R.id.tvTime);
        ivPhone = findViewById(R.id.ivPhone);
        tvSeverName = findViewById(R.id.tvSeverName);
        llDdTy = findViewById(R.id.llDdTy);
        tvTy = findViewById(R.id.tvTy);
        tvJj = findViewById(R.id.tvJj);
        llBzj = findViewById(R.id.llBzj);
        tvBzj = findViewById(R.id.tvBzj);
        llFk = findViewById(R.id.llFk);
        tvFk = findViewById(R.id.tvFk);
        llFk1 = findViewById(R.id.llFk1);
        llFk2 = findViewById(R.id.llFk2);
        llWySh = findViewById(R.id.llWySh);
        tvWy1 = findViewById(R.id.tvWy1);
        tvWy2 = findViewById(R.id.tvWy2);
        tvWy3 = findViewById(R.id.tvWy3);
        tvWy4 = findViewById(R.id.tvWy4);
        tvZxzt = findViewById(R.id.tvZxzt);
        tvZfzt = findViewById(R.id.tvZfzt);
        tvDjc = findViewById(R.id.tvDjc);
        tvFqs = findViewById(R.id.tvFqs);
        //租赁信息
        tvDkje1 = findViewById(R.id.tvDkje1);
        tvNll = findViewById(R.id.tvNll);
        rcyList = findViewById(R.id.rcyList);
        tvType = findViewById(R.id.tvType);
        tvName2 = findViewById(R.id.tvName2);
        tvZj = findViewById(R.id.tvZj);
        llJzdj = findViewById(R.id.llJzdj);
        tvJzdj = findViewById(R.id.tvJzdj);
        llJl = findViewById(R.id.llJl);
        tvJl = findViewById(R.id.tvJl);
        tvQyhwly = findViewById(R.id.tvQyhwly);
        tvDkje2 = findViewById(R.id.tvDkje2);
        ivDkjeHint = findViewById(R.id.ivDkjeHint);
        tvFq = findViewById(R.id.tvFq);
        llJz = findViewById(R.id.llJz);
        ivJzZm = findViewById(R.id.ivJzZm);
        ivJzFm = findViewById(R.id.ivJzFm);

        // The rules hint dialog is rebuilt on each tap. Its confirm callback is empty, so it only
        // informs the user.
        ivDkjeHint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                baseHintDialog2 = new BaseHintDialog2(ZlDelActivity.this, "租赁金额规则", "租赁金额为实际成交价百分比得出具体金额", new BaseHintDialog2.ClickListener() {
                    @Override
                    public void click() {
                    }
                });
                baseHintDialog2.show();
            }
        });

        ll_DK = findViewById(R.id.ll_DK);


        // Appends the five choices "1" to "5". findViews runs once from initUI, so the list ends
        // up with exactly five entries.
        yqsjList.add("1");
        yqsjList.add("2");
        yqsjList.add("3");
        yqsjList.add("4");
        yqsjList.add("5");

    }

    /**
     * Registers for EventBus events, wires the title bar and the contract button, reads the Intent
     * extras, binds the views and starts the first load. This order matters: rentDetail needs
     * rentId and the bound views before it runs.
     */
    @Override
    protected void initUI() {
        // The isRegistered guard prevents EventBus from throwing on a second registration of the
        // same subscriber. onDestroy unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        tvTitle = findViewById(R.id.tvTitle);
        tvRight = findViewById(R.id.tvRight);
        tvTitle.setText("租赁详情");
        findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The 合同 button only responds after a detail load has set rentInfoBean. Before that, a tap
        // does nothing.
        initRight(tvRight, "合同", new OnTvRightClick() {
            @Override
            public void click() {
                //租赁合同
                if (rentInfoBean != null) {
                    // An empty contract URL shows a toast instead of the download prompt.
                    if (StringUtil.isEmpty(rentInfoBean.getRent_contract_url())) {
                        ToastUtil.show(ZlDelActivity.this, "暂无合同数据");
                    } else {
                        if (htDialog == null) {
                            htDialog = new BaseHintDialog(ZlDelActivity.this, "合同需下载才能查看,是否下载?", new BaseHintDialog.ClickListener() {
                                @Override
                                public void click() {
                                    // The download starts only after both storage permissions are
                                    // granted. If they are denied, the user is shown a toast and
                                    // sent to this app's system settings page.
                                    AndPermission.with(ZlDelActivity.this)
                                            .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                                            .onGranted(new Action() {
                                                @Override
                                                public void onAction(List<String> permissions) {

                                                    // The file name is the contract number followed by
                                                    // 租赁合同. For example, contract number ZL01 is saved
                                                    // as ZL01租赁合同.pdf under MyEntity.HtDir.
                                                    download(rentInfoBean.getRent_contract_url(), StringUtil.getString(rentInfoBean.getContract_no()) + "租赁合同");
                                                }
                                            })
                                            .onDenied(new Action() {
                                                @Override
                                                public void onAction(List<String> permissions) {
                                                    // FLAG_ACTIVITY_NEW_TASK is added to the settings
                                                    // Intent. The settings page is identified by this
                                                    // app's package name.
                                                    Toast.makeText(ZlDelActivity.this, "请开启文件读写权限", Toast.LENGTH_LONG).show();
                                                    Uri packageURI = Uri.parse("package:" + getPackageName());
                                                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                    startActivity(intent);
                                                }
                                            }).start();

                                }
                            });

                        }
                        htDialog.show();
                    }
                }
            }
        });
        // If there are no extras, rentId and msgId stay null and the detail request is built with
        // a null rentId.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            rentId = bundle.getString("rentId");
            msgId = bundle.getString("msgId");
        }

        // The views must be bound before the load so that the response callback can write into
        // them.
        findViews();
        rentDetail();
        setVisibilityKf();

    }

    /**
     * 租赁详情
     */
    private void rentDetail() {
        // Loads the lease detail and rebuilds the whole screen from it. This is the only refresh
        // path, used after every action, every countdown end and every SellQsZlHtEvent. The wait
        // dialog opened here is closed in both the success and failure callbacks.
        showWaitDialog();
        List<JsonBean> list = new ArrayList<>();
        list.add(new JsonBean("rentId", rentId));
        // When msgId is empty, the request carries rentId alone.
        if (!TextUtils.isEmpty(msgId)) {
            list.add(new JsonBean("msgId", msgId));
        }
        HttpUtils.getBaseDataReturn(this, getOkHttp(), "mine/rentDetail", list, new HttpUtils.HttpResult() {
            @Override
            public void onSuccess(int code, String result) {
                hideWaitDialog();
                // A null body only closes the wait dialog. A code other than 200 shows the
                // server's msg.
                if (result == null) return;
                Log.d("fzw----", "详情返回的1-" + result.toString());
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // On code 200, every optional section is hidden and both panel containers are
                    // emptied before binding. Without this, repeated loads would stack a new panel
                    // under the old one and keep showing sections from the previous status.
                    if (jsonObject.getInt("code") == 200) {
                        //先隐藏
                        llJzdj.setVisibility(View.GONE);
                        llJl.setVisibility(View.GONE);
                        llJz.setVisibility(View.GONE);
                        llDdTy.setVisibility(View.GONE);
                        llBzj.setVisibility(View.GONE);
                        llFk.setVisibility(View.GONE);
                        llFk1.setVisibility(View.GONE);
                        llFk1.removeAllViews();
                        llFk2.setVisibility(View.GONE);
                        llFk2.removeAllViews();


                        // If any level of the parsed response is missing, the screen shows 加载数据失败！
                        // and stays as it was after the hiding step.
                        RentDetailBean data = HttpUtils.fromJson(result, RentDetailBean.class);
                        if (data != null && data.getExtend() != null && data.getExtend().getData() != null) {
                            dataBean = data.getExtend().getData();


                            if (dataBean != null) {
                                // An empty value, null and the literal text "null" are all treated
                                // as missing, and in each case the delivery-deadline line is
                                // hidden.
                                if (!"".equals(dataBean.vehicleDeadlineTime) && dataBean.vehicleDeadlineTime != null && !"null".equals(dataBean.vehicleDeadlineTime)) {
                                    // 交车截止时间
                                    tvJcjzsj.setVisibility(View.VISIBLE);
                                    tvJcjzsj.setText("交车截止时间：" + dataBean.vehicleDeadlineTime);
                                } else {
                                    tvJcjzsj.setVisibility(View.GONE);
                                }
                                // The salesman line is shown only when salesmanMobile is present
                                // under the same three-way check. Tapping it dials that number.
                                if (!"".equals(dataBean.salesmanMobile) && dataBean.salesmanMobile != null && !"null".equals(dataBean.salesmanMobile)) {
                                    //销售顾问
                                    tvXsgw.setVisibility(View.VISIBLE);
                                    tvXsgw.setText("销售顾问 ");
                                    tvXsgw.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // dataBean is read when the tap happens, so the call
                                            // goes to the number from the latest load.
                                            CallUtil.callPhone(ZlDelActivity.this, dataBean.salesmanMobile);
                                        }
                                    });
                                } else {
                                    tvXsgw.setVisibility(View.GONE);
                                }
                            }

                            // When rentInfoBean is null, none of the blocks that follow run, so
                            // every panel hidden earlier stays hidden. A null bankInfoBean only
                            // leaves the account details unset.
                            rentInfoBean = dataBean.getRentInfo();
                            bankInfoBean = dataBean.getBankInfo();
                            if (rentInfoBean != null) {
                                if (rentInfoBean.housing_situation != null) {
                                    tvZfzt.setText(rentInfoBean.housing_situation + "");
                                }
                                if (rentInfoBean.credit_status != null) {
                                    tvZxzt.setText(rentInfoBean.credit_status + "");
                                }


                                //租赁信息
                                List<RentDetailBean.ExtendBean.DataBean.VehicleInfoBean> vehicleInfo = dataBean.getVehicleInfo();

                                int status = rentInfoBean.getStatus();
                                // The vehicle list shows only for status 1, 2 or 4. orderId is
                                // taken from the first vehicle whenever one is returned, since
                                // agreeRentContract and initiateExtensionLending send it.
                                if (status == 1 || status == 2 || status == 4) {
                                    rcyList.setVisibility(View.VISIBLE);
                                    if (vehicleInfo != null && vehicleInfo.size() > 0) {
                                        initCarList(vehicleInfo);
                                        orderId = vehicleInfo.get(0).getOrder_id();
                                    }
                                } else {
                                    rcyList.setVisibility(View.GONE);
                                    if (vehicleInfo != null && vehicleInfo.size() > 0) {
                                        orderId = vehicleInfo.get(0).getOrder_id();
                                    }
                                }


                                ImageShow.showImgCircle(rentInfoBean.getAvatar_url(), ZlDelActivity.this, ivHead);

                                tvName1.setText(StringUtil.getString(rentInfoBean.getNickname()));
                                tvTime.setText(StringUtil.getString(rentInfoBean.getInitiation_time()));
                                // This listener is reattached on every load. The number comes from
                                // the stored phone_number, not from the response. An empty value
                                // shows 暂无客服电话.
                                ivPhone.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // The phone value is read at tap time, but the dialog
                                        // below is created only once.
                                        String phone = SharedPreferencesUtil.getString("phone_number", "");
                                        if (!StringUtil.isEmpty(phone)) {
                                            if (phoneDialog == null) {
                                                phoneDialog = new BaseHintDialog(ZlDelActivity.this, "" + phone, new BaseHintDialog.ClickListener() {
                                                    @Override
                                                    public void click() {
                                                        CallUtil.callPhone(ZlDelActivity.this, phone);
                                                    }
                                                });
                                            }
                                            phoneDialog.show();
                                        } else {
                                            ToastUtil.show(ZlDelActivity.this, "暂无客服电话");
                                        }
                                    }
                                });
                                String str = "(" + StringUtil.getString(rentInfoBean.getRent_mode()) + "" + "  管理费：每年¥" + StringUtil.getString(rentInfoBean.getAnnual_cost() + "") + " / " + StringUtil.getString(rentInfoBean.getCollection_year() + "") + "年起收" + ")";
                                spannableString = new SpannableString(StringUtil.getString(rentInfoBean.getService_name()) + str);
                                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#B8BBC0")), StringUtil.getString(rentInfoBean.getService_name()).length(), StringUtil.getString(rentInfoBean.getService_name()).length() + str.length(), spannableString.SPAN_EXCLUSIVE_EXCLUSIVE);

                                tvSeverName.setText("( 管理费：每年¥" + PlayerUtils.formatZero(rentInfoBean.getAnnual_cost()) + " / " + StringUtil.getString(rentInfoBean.getCollection_year() + "") + "年起收" + ")");
                                // loan is displayed in 成 units. For example, loan 7 is shown as
                                // 7成, and staging_number 12 on the next line is shown as 12期.
                                tvDjc.setText(StringUtil.getString(rentInfoBean.getLoan() + "") + "成");
                                tvFqs.setText(StringUtil.getString(rentInfoBean.getStaging_number() + "") + "期");
                                tvNll.setText(PlayerUtils.formatZero(rentInfoBean.getAnnual_rate()) + "%");
                                // loan_amount is already in 万. A value of 12.5 is shown as
                                // 金额≈12.5万.
                                tvDkje1.setText("金额≈" + StringUtil.getString(rentInfoBean.getLoan_amount() + "") + "万");


                                tvType.setText(StringUtil.getString(rentInfoBean.getRent_mode()));
                                tvName2.setText(StringUtil.getString(rentInfoBean.getDebtor()));
                                tvZj.setText(StringUtil.getString(rentInfoBean.getSelf_driving()));
                                // The license-grade and driving-age rows appear only when
                                // self_driving is exactly 是. Any other value hides both rows.
                                if ("是".equals(rentInfoBean.getSelf_driving())) {
                                    tvJzdj.setText(StringUtil.getString(rentInfoBean.getLicense_level()));
                                    // 年 is appended only when it is missing. For example, "5"
                                    // becomes "5年", "5年" stays as it is, and an empty value clears
                                    // the row.
                                    if (StringUtil.isEmpty(rentInfoBean.getDriving_age())) {
                                        tvJl.setText("");
                                    } else if (rentInfoBean.getDriving_age().contains("年")) {
                                        tvJl.setText(StringUtil.getString(rentInfoBean.getDriving_age()));
                                    } else {
                                        tvJl.setText(StringUtil.getString(rentInfoBean.getDriving_age()) + "年");
                                    }
                                    llJzdj.setVisibility(View.VISIBLE);
                                    llJl.setVisibility(View.VISIBLE);
                                } else {
                                    llJzdj.setVisibility(View.GONE);
                                    llJl.setVisibility(View.GONE);
                                }
                                tvQyhwly.setText(StringUtil.getString(rentInfoBean.getMaterial_resource()));
                                tvDkje2.setText("≈" + StringUtil.getString(rentInfoBean.getLoan_amount() + "") + "万");
                                tvFq.setText(rentInfoBean.getStaging_number() + "期");

                                ImageShow.showImg(rentInfoBean.getLicense_positive_url(), ZlDelActivity.this, ivJzZm);
                                ImageShow.showImg(rentInfoBean.getLicense_back_url(), ZlDelActivity.this, ivJzFm);
                                // The deposit is formatted through BigDecimalUtil.format1 with 2
                                // as its second argument.
                                tvBzj.setText("¥ " + StringUtil.getString(BigDecimalUtil.format1(rentInfoBean.getCredit_margin(), 2)));
                                //将数字转为大写汉字
                                if (!StringUtil.isEmpty(rentInfoBean.getLoan_amount())) {
                                    double money;
                                    // loan_amount is in 万 and may end with the 万 character, which
                                    // is stripped. For example, "12.5万" becomes 12.5, which times
                                    // 10000 is 125000.0, and MoneyUtil.toChinese receives
                                    // "125000.0". A plain "3" gives 30000.0. The lending panels
                                    // show the result through the money field.
                                    if (rentInfoBean.getLoan_amount().contains("万")) {
                                        money = Double.parseDouble(rentInfoBean.getLoan_amount().substring(0, rentInfoBean.getLoan_amount().length() - 1)) * 10000;
                                    } else {
                                        money = Double.parseDouble(rentInfoBean.getLoan_amount()) * 10000;
                                    }
                                    // The qualified name is needed because the local double money
                                    // shadows the field.
                                    ZlDelActivity.this.money = MoneyUtil.toChinese(money+"");
                                }

                                //先隐藏
                                llWySh.setVisibility(View.GONE);
                                // The ruling panel was hidden just before this, so it only
                                // reappears when the conditions below match.
                                final RentDetailBean.ExtendBean.DataBean.InterveneInfoBean interveneInfo = dataBean.getInterveneInfo();

                                if (interveneInfo != null) {
                                    // The ruling panel is shown only when intervene_flag is 2 and
                                    // deal_result_category is not 3.
                                    if (interveneInfo.getIntervene_flag() == 2) {
                                        int dealResultCategory = interveneInfo.getDeal_result_category();
                                        if (dealResultCategory != 3) {
                                            tvWy1.setText(StringUtil.getString(interveneInfo.getDeal_result()) + " " + StringUtil.getString(interveneInfo.getDeal_desp()));

                                            // Category 0 tells the user the deposit will be
                                            // refunded automatically. Any other category shows the
                                            // rules text, where 《租赁规则》 is a link.
                                            if (dealResultCategory == 0) {
                                                tvWy2.setText("保证金将自动返还至您的钱包,请注意查收");
                                            } else {
                                                kcyy(tvWy2, "根据《租赁规则》:如果租赁方违约,退回守约方保证金至守约方钱包,同时罚没租赁方保证金至守约方钱包;否则保证金退回各自账户钱包,交易结束!");
                                            }
                                            tvWy3.setText("审核时间:" + interveneInfo.getPlatform_deal_time());
                                            // The appeal link reads phone_number at tap time. An
                                            // empty number shows a toast instead of the call
                                            // dialog.
                                            tvWy4.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    String phone = SharedPreferencesUtil.getString("phone_number", "");
                                                    if (!StringUtil.isEmpty(phone)) {
                                                        baseHintDialog3 = new BaseHintDialog3(ZlDelActivity.this, phone, new BaseHintDialog3.ClickListener() {
                                                            @Override
                                                            public void click() {
                                                                CallUtil.callPhone(ZlDelActivity.this, phone);
                                                            }

                                                            @Override
                                                            public void qxclick() {

                                                            }
                                                        });
                                                        baseHintDialog3.show();
                                                    } else {
                                                        ToastUtil.show(ZlDelActivity.this, "暂无客服电话");
                                                    }
                                                }
                                            });
                                            //违约凭证截图
                                            if (interveneInfo.breach_img_urls != null && !"".equals(interveneInfo.breach_img_urls)) {
                                                ivBrPtsh.setVisibility(View.VISIBLE);
                                                setImgList(ivBrPtsh, interveneInfo.breach_img_urls);
                                            }
                                            Log.d("fzw", "进来了老弟");
                                            llWySh.setVisibility(View.VISIBLE);
                                        }
                                    }
                                }


                                //状态--------------
                                llState.setVisibility(View.GONE);
                                tvState.setVisibility(View.GONE);
                                tvDjs.setVisibility(View.GONE);
                                ivDjs.setVisibility(View.GONE);
                                // setState runs after the intervention block because some cases,
                                // such as status 2, hide views that the earlier code showed.
                                // Running it first would let those views reappear.
                                setState(rentInfoBean.getStatus(), rentInfoBean.getFlow_status(), rentInfoBean.getNode_status());

                                // The extension history is rebuilt on every load, independent of
                                // the status.
                                addYanQiDetail(dataBean.extensionLendingInfo);
                            }
                        } else {
                            ToastUtil.show(ZlDelActivity.this, "加载数据失败！");
                        }
                    } else {
                        ToastUtil.show(ZlDelActivity.this, jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int code, String result) {
                // On failure the server text is shown, or an empty toast if it is null through
                // StringUtil.getString, and the wait dialog is closed.
                ToastUtil.show(ZlDelActivity.this, StringUtil.getString(result));
                hideWaitDialog();
            }
        });
    }


    /**
     * 添加延期详情
     *
     * @param extensionLendingInfo
     */
    private void addYanQiDetail(List<ExtensionAppointInfoBean> extensionLendingInfo) {

        // A null or empty list hides the whole extension-history section.
        if (extensionLendingInfo == null || extensionLendingInfo.size() == 0) {
            yqxqDetailView.setVisibility(View.GONE);
            return;
        }
        yqxqDetailView.setVisibility(View.VISIBLE);
        // Rows are rebuilt from scratch so that reloads do not duplicate them.
        llYqDetailItem.removeAllViews();
        for (int i = 0; i < extensionLendingInfo.size(); i++) {
            // The row is inflated without a parent, so its root layout attributes are not applied
            // and addView gives it the container's default layout params.
            View view = LayoutInflater.from(this).inflate(R.layout.layout_buy_sell_yanqi_detail_item, null);

            TextView tv_title = view.findViewById(R.id.tv_title);
            TextView tv_time = view.findViewById(R.id.tv_time);
            tv_title.setText("" + (extensionLendingInfo.get(i).title == null ? "" : extensionLendingInfo.get(i).title));
            // respTime is preferred and reqTime is the fallback. For example, with reqTime 10:00
            // and an empty respTime, the row shows 操作时间：10:00.
            if (extensionLendingInfo.get(i).respTime == null || "".equals(extensionLendingInfo.get(i).respTime)) {
                tv_time.setText("操作时间：" + extensionLendingInfo.get(i).reqTime);
            } else {
                tv_time.setText("操作时间：" + extensionLendingInfo.get(i).respTime);
            }

            llYqDetailItem.addView(view);
        }

    }

    /**
     * 根据租赁状态、流程状态和节点状态展示对应的放款和审核信息
     */
    private void setState(int status, int flow_status, int node_status) {
        // The deposit row is hidden when status is at most 4 but not 0. So statuses 1 to 4 and any
        // negative value hide it, while 0 and 5 upward show it. For example, 3 hides it and 5
        // shows it.
        if (status <= 4 && status != 0) {
            llBzj.setVisibility(View.GONE);
        } else {
            llBzj.setVisibility(View.VISIBLE);
        }
        // Each case inflates its panel into llFk1 and, in some cases, a hint card into llFk2.
        // rentDetail has already emptied both containers. A status with no case here leaves both
        // panels hidden.
        switch (status) {
            // Paid out (0), voucher under review (8) and voucher rejected (9) share one panel. The
            // status check further on changes only the hint card, the voucher-time line and the
            // countdown.
            case 0://已放款
            case 8://放款凭证待审核
            case 9: {//放款凭证审核不通过
                llFk.setVisibility(View.VISIBLE);
                tvFk.setText("放款");
                // inflate with attachToRoot set to false borrows llFk1 for layout params without
                // attaching the view. The later addView attaches it exactly once.
                View view = LayoutInflater.from(this).inflate(R.layout.layout_fk, llFk1, false);
                TextView tvText1 = view.findViewById(R.id.tvText1);
                LinearLayout llLayoutFk1 = view.findViewById(R.id.llLayoutFk1);
                TextView tvText2 = view.findViewById(R.id.tvText2);
                TextView tvText3 = view.findViewById(R.id.tvText3);
                TextView tvText5 = view.findViewById(R.id.tvText5);
                TextView tvText6 = view.findViewById(R.id.tvText6);
                TextView tvText7 = view.findViewById(R.id.tvText7);
                ImageView ivYfk = view.findViewById(R.id.ivYfk);
                View viewLine = view.findViewById(R.id.viewLine);
                Banner ivFkpz = view.findViewById(R.id.ivFkpz);
                TextView tvText8 = view.findViewById(R.id.tvText8);
                TextView tvSc = view.findViewById(R.id.tvSc);
                TextView tvFkjzsj = view.findViewById(R.id.tvFkjzsj);

                tvFkjzsj.setText("租赁合同签署截止时间:" + rentInfoBean.getFirst_party_sign_deadline());
                ZlDelUtil.setRentModeVisibility(tvFkjzsj, rentInfoBean.getRent_mode());

                // The fixed prefix is 16 characters long, so the price starts at index 16. The end
                // of 17 plus the price length also covers the trailing 万. For example, if
                // yuanToWan returns "12.5", the span runs from 16 to 21 and colours 12.5万.
                spannableString = new SpannableString("买卖双方已达成交易 最终成交价：" + PlayerUtils.yuanToWan(rentInfoBean.getTransaction_amount() + "") + "万");
                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FF6536")), 16, 17 + PlayerUtils.yuanToWan(rentInfoBean.getTransaction_amount() + "").length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                tvText1.setText(spannableString);

                tvText2.setText("放款截止时间：" + StringUtil.getString(rentInfoBean.getLending_deadline_time()));
                ZlDelUtil.setRentModeVisibility(tvText2, rentInfoBean.getRent_mode());

                // When bankInfoBean is null, the account text keeps the layout's default.
                if (bankInfoBean != null) {
                    tvText3.setText("账户名称:" + StringUtil.getString(bankInfoBean.getAccount_name()) + "\n" + "账号:" + StringUtil.getString(bankInfoBean.getAccount_number()) + "\n" + "开户行:" + StringUtil.getString(bankInfoBean.getAccount_bank()));
                }
                tvText5.setText(rentInfoBean.getLoan_amount() + "万");
                tvText6.setText("(" + StringUtil.getString(rentInfoBean.getLoan() + "") + "成)");
                tvText7.setText(StringUtil.getString(money));

                viewLine.setVisibility(View.VISIBLE);
                // 原户租赁 needs no payout, so the voucher banner is replaced by a note. The size uses
                // COMPLEX_UNIT_PX because getDimension already returns pixels.
                if ("原户租赁".equals(rentInfoBean.getRent_mode())) {
                    ivFkpz.setVisibility(View.GONE);
                    tvText8.setVisibility(View.VISIBLE);
                    tvText8.setText("原户租赁无需放款");
                    tvText8.setVisibility(View.VISIBLE);
                    // The dp_5 dimension is applied in pixels, matching the unit passed to
                    // setTextSize.
                    tvText8.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.dp_5));
                    ivFkpz.setVisibility(View.GONE);
                } else {
                    // Other rent modes show the uploaded voucher images through setImgList. A null
                    // voucher URL leaves the banner empty.
                    ivFkpz.setVisibility(View.VISIBLE);
                    tvText8.setVisibility(View.GONE);
                    setImgList(ivFkpz, rentInfoBean.getLending_voucher_img_url());
                    tvText8.setText("凭证上传时间：" + rentInfoBean.getLending_time());

                }
                // The payout panel goes in the top container and the status hint card goes in the
                // bottom one.
                llFk1.addView(view);
                llFk1.setVisibility(View.VISIBLE);

                // The hint card is inflated against llFk2 in the same non-attaching way, and is
                // added after its texts are set.
                View view2 = LayoutInflater.from(this).inflate(R.layout.layout_buy_hint3, llFk2, false);
                TextView tvText21 = view2.findViewById(R.id.tvText1);
                TextView tvText22 = view2.findViewById(R.id.tvText2);
                TextView tvText23 = view2.findViewById(R.id.tvText3);
                TextView tvSc1 = view2.findViewById(R.id.tvSc);

                // For status 0, the upload time line is replaced by the voucher approval time.
                if (status == 0) {
                    if ("原户租赁".equals(rentInfoBean.getRent_mode())) {
                        tvText21.setVisibility(View.GONE);
                    }
                    tvText21.setText("您已放款  交易完成");
                    tvText22.setVisibility(View.GONE);
                    // flow_status below 6 shows the text about waiting for the hand-over and
                    // release. A value of 6 or more shows MyEntity.BzjThHint.
                    if (flow_status < 6) {
                        tvText23.setText("等待交易交车完成保证金扣除服务费后自动释放至app钱包内请查收");
                    } else {
                        tvText23.setText(MyEntity.BzjThHint);
                    }
                    ivYfk.setVisibility(View.VISIBLE);
                    if (tvText8 != null) {
                        tvText8.setVisibility(View.VISIBLE);
                        tvText8.setText("凭证审核通过时间：" + rentInfoBean.payment_approve_time);
                    }
                } else if (status == 8) {//审核中
                    tvText21.setText("等待平台审核放款凭证");

                    tvText22.setVisibility(View.INVISIBLE);
                    tvText23.setVisibility(View.GONE);
                    ivYfk.setVisibility(View.GONE);
                    if (tvText8 != null) {
                        tvText8.setVisibility(View.VISIBLE);
                        tvText8.setText("凭证上传时间：" + rentInfoBean.getLending_time());
                    }

                } else if (status == 9) {//重新上传放款凭证
                    if (tvText8 != null) {
                        tvText8.setVisibility(View.VISIBLE);
                        tvText8.setText("凭证上传时间：" + rentInfoBean.getLending_time());
                    }
                    tvText21.setText("放款凭证平台审核未通过");
                    tvText22.setVisibility(View.INVISIBLE);
                    tvText23.setVisibility(View.GONE);
                    ivYfk.setVisibility(View.GONE);
                    tvSc1.setVisibility(View.VISIBLE);
                    tvSc1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            upLoad();
                        }
                    });
                    // A dif_second of 0 or less skips the countdown. upLoad also refuses uploads
                    // in that case.
                    if (rentInfoBean != null && rentInfoBean.getDif_second() > 0) {
                        llState.setVisibility(View.VISIBLE);
                        tvState.setVisibility(View.VISIBLE);
                        tvDjs.setVisibility(View.VISIBLE);
                        ivDjs.setVisibility(View.VISIBLE);
                        tvState.setText("等待您放款");
                        if (rentInfoBean != null) {
                            tvDjs.startTime(rentInfoBean.getDif_second(), "1");
                            // When the countdown ends, rentDetail reloads so the server decides
                            // the next state.
                            tvDjs.setTimeViewListener(new TimeRunTextView.OnTimeViewListener() {
                                @Override
                                public void onTimeStart() {

                                }

                                @Override
                                public void onTimeEnd() {
                                    rentDetail();
                                }
                            });
                        }

                    }

                }
                llFk2.addView(view2);
                llFk2.setVisibility(View.VISIBLE);

                break;
            }

            // Waiting for this user's review. The countdown runs on oper_deadline_dif_second and
            // the license images and agree/reject buttons are shown.
            case 1: {//待审核

                llState.setVisibility(View.VISIBLE);
                tvState.setVisibility(View.VISIBLE);
                tvDjs.setVisibility(View.VISIBLE);
                ivDjs.setVisibility(View.VISIBLE);
                tvState.setText("等待您审核");
                if (rentInfoBean != null) {
                    // The countdown uses the review deadline rather than dif_second. When it ends,
                    // the screen reloads.
                    tvDjs.startTime(rentInfoBean.getOper_deadline_dif_second(), "1");
                    tvDjs.setTimeViewListener(new TimeRunTextView.OnTimeViewListener() {
                        @Override
                        public void onTimeStart() {

                        }

                        @Override
                        public void onTimeEnd() {
                            rentDetail();
                        }
                    });
                }

                // llJz shows the license images, which rentDetail loaded for every status.
                llJz.setVisibility(View.VISIBLE);
                llDdTy.setVisibility(View.VISIBLE);
                // Agree goes through validateAccountBalance first, so the deposit balance is
                // checked before agreeRentContract can run.
                tvTy.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        validateAccountBalance();
                    }
                });
                // Reject asks for confirmation and then sends status 2 through submitRentApprove.
                tvJj.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new BaseHintDialog(ZlDelActivity.this, "确认拒绝当前租赁申请?", new BaseHintDialog.ClickListener() {
                            @Override
                            public void click() {

                                submitRentApprove(2);
                            }
                        }).show();
                    }
                });
                break;
            }

            // Store rejection ends the flow. This case also hides the delivery deadline, the
            // salesman link and the ruling panel that rentDetail may have shown.
            case 2: {//店铺审核未通过
                llFk.setVisibility(View.VISIBLE);
                tvFk.setText("审核结果");
                View view3 = LayoutInflater.from(this).inflate(R.layout.layout_dk_shjg, llFk1, false);
                TextView tvText31 = view3.findViewById(R.id.tvText1);
                TextView tvText32 = view3.findViewById(R.id.tvText2);

                tvText31.setText("店铺审核未通过 ");
                if (rentInfoBean != null) {
                    tvText32.setText("审核时间：" + StringUtil.getString(rentInfoBean.getSeller_approve_time()));
                    // The rejection-reason line appears only when reject_rent_reason is non-empty.
                    if (rentInfoBean.reject_rent_reason != null && !"".equals(rentInfoBean.reject_rent_reason)) {
                        TextView tvText33 = view3.findViewById(R.id.tvTextJujieNew);
                        tvText33.setVisibility(View.VISIBLE);
                        tvText33.setText("拒绝理由：" + rentInfoBean.reject_rent_reason);
                    }
                }

                llFk1.setVisibility(View.VISIBLE);
                llFk1.addView(view3);

                // These overrides only hold because setState runs after rentDetail has set these
                // views.
                tvJcjzsj.setVisibility(View.GONE);
                tvXsgw.setVisibility(View.GONE);
                llWySh.setVisibility(View.GONE);
                break;
            }

            // Waiting for platform review. The panel has fixed texts only and no buttons.
            case 3: {//待平台审核
                llFk.setVisibility(View.VISIBLE);
                tvFk.setText("审核结果");
                View view4 = LayoutInflater.from(this).inflate(R.layout.layout_dk_shjg, llFk1, false);
                TextView tvText41 = view4.findViewById(R.id.tvText1);
                TextView tvText42 = view4.findViewById(R.id.tvText2);

                tvText41.setText("平台审核中");
                tvText42.setText("店铺审核通过,等待平台审核");
                llFk1.setVisibility(View.VISIBLE);
                llFk1.addView(view4);


                break;
            }

            // Platform rejection shows the platform approval time. There is no action button.
            case 4: {//平台审核未通过
                llFk.setVisibility(View.VISIBLE);
                tvFk.setText("审核结果");
                View view41 = LayoutInflater.from(this).inflate(R.layout.layout_dk_shjg, llFk1, false);
                TextView tvText411 = view41.findViewById(R.id.tvText1);
                TextView tvText421 = view41.findViewById(R.id.tvText2);

                tvText411.setText("平台审核未通过");
                if (rentInfoBean != null) {
                    tvText421.setText("审核时间：" + StringUtil.getString(rentInfoBean.getPlatform_approve_time()));
                }

                llFk1.setVisibility(View.VISIBLE);
                llFk1.addView(view41);

                break;
            }
            // Status 5 splits on flow_status. Below 4 covers signing or an expired request, 4
            // waits on the buyer or for this user's payout, and above 4 waits for this user's
            // payout.
            case 5: {
                if (flow_status < 4) {
                    //租赁申请已失效
                    if (pdState(flow_status, node_status)) {
                        llFk.setVisibility(View.VISIBLE);
                        tvFk.setText("放款");
                        View view5 = LayoutInflater.from(this).inflate(R.layout.layout_fk, llFk1, false);
                        TextView tvText51 = view5.findViewById(R.id.tvText1);
                        LinearLayout llLayoutFk1 = view5.findViewById(R.id.llLayoutFk1);
                        TextView tvText52 = view5.findViewById(R.id.tvText2);
                        TextView tvText53 = view5.findViewById(R.id.tvText3);
                        TextView tvText55 = view5.findViewById(R.id.tvText5);
                        TextView tvText56 = view5.findViewById(R.id.tvText6);
                        TextView tvText57 = view5.findViewById(R.id.tvText7);
                        ImageView ivYfk = view5.findViewById(R.id.ivYfk);
                        View viewLine = view5.findViewById(R.id.viewLine);
                        TextView tvText58 = view5.findViewById(R.id.tvText8);
                        TextView tvSc1 = view5.findViewById(R.id.tvSc);
                        tvText51.setText("租赁申请失效");
                        tvText51.setTextColor(Color.parseColor("#2F88FF"));

                        llLayoutFk1.setVisibility(View.GONE);
                        tvText53.setVisibility(View.GONE);
                        tvText55.setText("≈" + rentInfoBean.getLoan_amount() + "万");
                        tvText57.setText(StringUtil.getString(money));
                        llFk1.addView(view5);
                        llFk1.setVisibility(View.VISIBLE);

                        View view52 = LayoutInflater.from(this).inflate(R.layout.layout_buy_hint1, llFk2, false);
                        TextView tvText521 = view52.findViewById(R.id.tvText1);
                        TextView tvText522 = view52.findViewById(R.id.tvText2);
                        TextView tvText523 = view52.findViewById(R.id.tvText3);
                        tvText521.setText("租赁申请失效");
                        tvText522.setVisibility(View.GONE);
                        tvText523.setText(MyEntity.BzjThHint);
                        llFk2.addView(view52);
                        llFk2.setVisibility(View.VISIBLE);
                    } else {
                        llFk.setVisibility(View.VISIBLE);
                        tvFk.setText("放款");
                        View view5 = LayoutInflater.from(this).inflate(R.layout.layout_fk, llFk1, false);
                        TextView tvText51 = view5.findViewById(R.id.tvText1);
                        LinearLayout llLayoutFk1 = view5.findViewById(R.id.llLayoutFk1);
                        TextView tvText52 = view5.findViewById(R.id.tvText2);
                        TextView tvText53 = view5.findViewById(R.id.tvText3);
                        TextView tvText55 = view5.findViewById(R.id.tvText5);
                        TextView tvText56 = view5.findViewById(R.id.tvText6);
                        TextView tvText57 = view5.findViewById(R.id.tvText7);
                        ImageView ivYfk = view5.findViewById(R.id.ivYfk);
                        View viewLine = view5.findViewById(R.id.viewLine);
                        TextView tvText58 = view5.findViewById(R.id.tvText8);
                        TextView tvSc1 = view5.findViewById(R.id.tvSc);
                        tvSc1.setVisibility(View.GONE);

                        tvText51.setTextColor(Color.parseColor("#2F88FF"));
                        llLayoutFk1.setVisibility(View.GONE);
                        tvText53.setVisibility(View.GONE);

                        tvText55.setText(rentInfoBean.getLoan_amount() + "万");
                        tvText56.setText("(" + StringUtil.getString(rentInfoBean.getLoan() + "") + "成)");
                        tvText57.setText(StringUtil.getString(money));

                        // Node 4 counts down second_party_deadline_second while the buyer signs.
                        if (flow_status == 3 && node_status == 4) {
                            tvText51.setText("等待买家签署租赁合同");
                            llState.setVisibility(View.VISIBLE);
                            tvState.setVisibility(View.VISIBLE);
                            tvDjs.setVisibility(View.VISIBLE);
                            ivDjs.setVisibility(View.VISIBLE);
                            tvState.setText("等待买家签署租赁合同");
                            if (rentInfoBean != null) {
                                tvDjs.startTime(rentInfoBean.getSecond_party_deadline_second(), "1");
                                tvDjs.setTimeViewListener(new TimeRunTextView.OnTimeViewListener() {
                                    @Override
                                    public void onTimeStart() {

                                    }

                                    @Override
                                    public void onTimeEnd() {
                                        rentDetail();
                                    }
                                });
                            }
                        } else if (flow_status == 3 && node_status == 5) {
                            // Nodes 5 and 9 are the buyer refusing or missing the deadline. Both
                            // append MyEntity.JyHint.
                            tvText51.setText("买家拒绝签署租赁合同" + MyEntity.JyHint);
                        } else if (flow_status == 3 && node_status == 6) {
                            // The signing-deadline line is set only for nodes 6, 7 and 11, where
                            // this user is the one who signs.
                            TextView tvFkjzsj = view5.findViewById(R.id.tvFkjzsj);

                            tvFkjzsj.setText("租赁合同签署截止时间:" + rentInfoBean.getFirst_party_sign_deadline());
                            ZlDelUtil.setRentModeVisibility(tvFkjzsj, rentInfoBean.getRent_mode());

                            llState.setVisibility(View.VISIBLE);
                            tvState.setVisibility(View.VISIBLE);
                            tvDjs.setVisibility(View.VISIBLE);
                            ivDjs.setVisibility(View.VISIBLE);
                            tvState.setText("等待您签署租赁合同");
                            if (rentInfoBean != null) {
                                tvDjs.startTime(rentInfoBean.getFirst_party_deadline_second(), "1");
                                tvDjs.setTimeViewListener(new TimeRunTextView.OnTimeViewListener() {
                                    @Override
                                    public void onTimeStart() {

                                    }

                                    @Override
                                    public void onTimeEnd() {
                                        rentDetail();
                                    }
                                });
                            }
                            tvText51.setText("等待您签署租赁合同(租赁合同已通过短信下发至您当前账号的手机号)");
                        } else if (flow_status == 3 && node_status == 7) {
                            tvText51.setText("您拒绝签署租赁合同" + MyEntity.JyHint);
                            TextView tvFkjzsj = view5.findViewById(R.id.tvFkjzsj);

                            tvFkjzsj.setText("租赁合同签署截止时间:" + rentInfoBean.getFirst_party_sign_deadline());
                            ZlDelUtil.setRentModeVisibility(tvFkjzsj, rentInfoBean.getRent_mode());

                        } else if (flow_status == 3 && node_status == 9) {
                            tvText51.setText("买家逾期未签署租赁合同" + MyEntity.JyHint);
                        } else if (flow_status == 3 && node_status == 11) {
                            tvText51.setText("您逾期未签署租赁合同" + MyEntity.JyHint);
                            TextView tvFkjzsj = view5.findViewById(R.id.tvFkjzsj);

                            tvFkjzsj.setText("租赁合同签署截止时间:" + rentInfoBean.getFirst_party_sign_deadline());
                            ZlDelUtil.setRentModeVisibility(tvFkjzsj, rentInfoBean.getRent_mode());
                        } else {
                            // In the default case, tvText55 is rewritten with the ≈ prefix to mark
                            // the amount as an estimate.
                            tvText51.setText("等待买卖双方达成交易...");
                            if (tvText55 != null) {
                                tvText55.setText("≈" + rentInfoBean.getLoan_amount() + "万");
                            }
                        }

                        llFk1.addView(view5);
                        llFk1.setVisibility(View.VISIBLE);
                    }


                } else if (flow_status == 4) {
                    // For example, node 12 shows the pending extension request, node 13 shows the
                    // buyer's answer, and node 9 goes to the else branch.
                    if (node_status >= 6 && node_status != 8 && node_status != 9) {
                        //待放款，可申请延期放款
                        llState.setVisibility(View.VISIBLE);
                        tvState.setVisibility(View.VISIBLE);
                        tvDjs.setVisibility(View.VISIBLE);
                        ivDjs.setVisibility(View.VISIBLE);
                        tvState.setText("等待您放款");

                        if (rentInfoBean != null) {
                            tvDjs.startTime(rentInfoBean.getDif_second(), "1");
                            tvDjs.setTimeViewListener(new TimeRunTextView.OnTimeViewListener() {
                                @Override
                                public void onTimeStart() {

                                }

                                @Override
                                public void onTimeEnd() {
                                    rentDetail();
                                }
                            });
                        }

                        llFk.setVisibility(View.VISIBLE);
                        tvFk.setText("放款");
                        View view6 = LayoutInflater.from(this).inflate(R.layout.layout_fk, llFk1, false);
                        TextView tvText51 = view6.findViewById(R.id.tvText1);
                        LinearLayout llLayoutFk1 = view6.findViewById(R.id.llLayoutFk1);
                        TextView tvText52 = view6.findViewById(R.id.tvText2);
                        TextView tvText53 = view6.findViewById(R.id.tvText3);
                        TextView tvText55 = view6.findViewById(R.id.tvText5);
                        TextView tvText56 = view6.findViewById(R.id.tvText6);
                        TextView tvText57 = view6.findViewById(R.id.tvText7);
                        ImageView ivYfk = view6.findViewById(R.id.ivYfk);
                        View viewLine = view6.findViewById(R.id.viewLine);
                        TextView tvText58 = view6.findViewById(R.id.tvText8);
                        TextView tvSc1 = view6.findViewById(R.id.tvSc);
                        // The signing deadline is hidden for nodes 7, 10 and 11.
                        if (node_status != 7 && node_status != 10 && node_status != 11) {
                            TextView tvFkjzsj = view6.findViewById(R.id.tvFkjzsj);

                            tvFkjzsj.setText("租赁合同签署截止时间:" + rentInfoBean.getFirst_party_sign_deadline());
                            ZlDelUtil.setRentModeVisibility(tvFkjzsj, rentInfoBean.getRent_mode());
                        }

                        // Same 16-character prefix span as the status 0 panel.
                        spannableString = new SpannableString("买卖双方已达成交易 最终成交价：" + PlayerUtils.yuanToWan(rentInfoBean.getTransaction_amount() + "") + "万");
                        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FF6536")), 16, 17 + PlayerUtils.yuanToWan(rentInfoBean.getTransaction_amount() + "").length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                        tvText51.setText(spannableString);
                        tvText52.setText("请放款至指定账户 放款截止时间：" + StringUtil.getString(rentInfoBean.getLending_deadline_time()));
                        if (bankInfoBean != null) {
                            tvText53.setText("账户名称:" + StringUtil.getString(bankInfoBean.getAccount_name()) + "\n" + "账号:" + StringUtil.getString(bankInfoBean.getAccount_number()) + "\n" + "开户行:" + StringUtil.getString(bankInfoBean.getAccount_bank()));
                        }
                        tvText55.setText(rentInfoBean.getLoan_amount() + "万");
                        tvText56.setText("(" + StringUtil.getString(rentInfoBean.getLoan() + "") + "成)");
                        tvText57.setText(StringUtil.getString(money));

                        viewLine.setVisibility(View.VISIBLE);
                        tvSc1.setVisibility(View.VISIBLE);

                        tvSc1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                upLoad();
                            }
                        });

                        // The extension area is shown in every case of this branch.
                        View yqView = view6.findViewById(R.id.yqfqView);
                        TextView tvSqYqFk = yqView.findViewById(R.id.tvSqYqFk);
                        TextView tvZlyqtime = yqView.findViewById(R.id.tvZlyqtime);
                        TextView tvZlyqtitle = yqView.findViewById(R.id.tvZlyqtitle);
                        yqView.setVisibility(View.VISIBLE);

                        // The request button is made visible and restyled only when the server
                        // sets applyExtensionLending. Its click handler is attached either way.
                        if (dataBean != null && dataBean.applyExtensionLending) {
                            tvSqYqFk.setVisibility(View.VISIBLE);
                            tvSqYqFk.setBackgroundResource(R.drawable.shape_bg_ffffff_4);
                            tvSqYqFk.setTextColor(getResources().getColor(R.color.titleBac));
                        }

                        // The tap opens the day-entry dialog. ll_DK is passed in but the dialog
                        // does not use it.
                        tvSqYqFk.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                initTimePickerView(ll_DK);
                            }
                        });
                        // Node 12 shows the pending request and node 13 shows the result. Both
                        // hide the request button so the user cannot ask again.
                        if (node_status == 12) {
                            tvSqYqFk.setVisibility(View.GONE);
                            tvZlyqtitle.setVisibility(View.VISIBLE);
                            tvZlyqtime.setVisibility(View.VISIBLE);
                            tvZlyqtitle.setText("您申请延期" + rentInfoBean.extension_lending_days + "天放款,等待买家同意");
                            tvZlyqtime.setText("申请时间：" + rentInfoBean.extension_lending_apply_time);
                        } else if (node_status == 13) {

                            tvSqYqFk.setVisibility(View.GONE);
                            tvZlyqtitle.setVisibility(View.VISIBLE);
                            tvZlyqtime.setVisibility(View.VISIBLE);
                            // extension_lending_status "0" reads as 同意 and any other value as 拒绝.
                            // For example, 3 days with status "1" gives 您申请延期3天放款,买家拒绝延期放款申请.
                            tvZlyqtitle.setText("您申请延期" + rentInfoBean.extension_lending_days + "天放款,买家" + ("0".equals(StringUtil.getString(rentInfoBean.extension_lending_status)) ? "同意" : "拒绝") + "延期放款申请");
                            tvZlyqtime.setText("操作时间：" + rentInfoBean.extension_lending_approve_time);
                        }

                        llFk1.addView(view6);
                        llFk1.setVisibility(View.VISIBLE);

                    } else {

                        // Waiting for the buyer's down payment. The account block and trade line
                        // are hidden, and no upload button is shown.
                        llFk.setVisibility(View.VISIBLE);
                        tvFk.setText("放款");
                        View view6 = LayoutInflater.from(this).inflate(R.layout.layout_fk, llFk1, false);
                        TextView tvText51 = view6.findViewById(R.id.tvText1);
                        LinearLayout llLayoutFk1 = view6.findViewById(R.id.llLayoutFk1);
                        TextView tvText52 = view6.findViewById(R.id.tvText2);
                        TextView tvText53 = view6.findViewById(R.id.tvText3);
                        TextView tvText55 = view6.findViewById(R.id.tvText5);
                        TextView tvText56 = view6.findViewById(R.id.tvText6);
                        TextView tvText57 = view6.findViewById(R.id.tvText7);
                        ImageView ivYfk = view6.findViewById(R.id.ivYfk);
                        View viewLine = view6.findViewById(R.id.viewLine);
                        TextView tvText58 = view6.findViewById(R.id.tvText8);
                        TextView tvSc1 = view6.findViewById(R.id.tvSc);


                        // The status line is recoloured to the waiting-state blue.
                        tvText51.setText("等待买家支付首付款...");
                        tvText51.setTextColor(Color.parseColor("#2F88FF"));
                        llLayoutFk1.setVisibility(View.GONE);
                        tvText53.setVisibility(View.GONE);
                        tvText55.setText(rentInfoBean.getLoan_amount() + "万");
                        tvText56.setText("(" + StringUtil.getString(rentInfoBean.getLoan() + "") + "成)");
                        tvText57.setText(StringUtil.getString(money));
                        llFk1.addView(view6);
                        llFk1.setVisibility(View.VISIBLE);

                        //租赁合同
                        TextView tvFkjzsj = view6.findViewById(R.id.tvFkjzsj);
                        // The signing deadline is shown for every node that reaches this branch.
                        tvFkjzsj.setText("租赁合同签署截止时间:" + rentInfoBean.getFirst_party_sign_deadline());
                        ZlDelUtil.setRentModeVisibility(tvFkjzsj, rentInfoBean.getRent_mode());
                    }

                } else {
                    //待放款
                    llState.setVisibility(View.VISIBLE);
                    // For flow_status above 4 the payout countdown runs on dif_second, the same
                    // field that upLoad checks.
                    tvState.setVisibility(View.VISIBLE);
                    tvDjs.setVisibility(View.VISIBLE);
                    ivDjs.setVisibility(View.VISIBLE);
                    tvState.setText("等待您放款");

                    if (rentInfoBean != null) {
                        // When the countdown ends, rentDetail reloads, and the server then decides
                        // whether the status has changed.
                        tvDjs.startTime(rentInfoBean.getDif_second(), "1");
                        tvDjs.setTimeViewListener(new TimeRunTextView.OnTimeViewListener() {
                            @Override
                            public void onTimeStart() {

                            }

                            @Override
                            public void onTimeEnd() {
                                rentDetail();
                            }
                        });
                    }

                    llFk.setVisibility(View.VISIBLE);
                    tvFk.setText("放款");
                    View view6 = LayoutInflater.from(this).inflate(R.layout.layout_fk, llFk1, false);
                    TextView tvText51 = view6.findViewById(R.id.tvText1);
                    LinearLayout llLayoutFk1 = view6.findViewById(R.id.llLayoutFk1);
                    TextView tvText52 = view6.findViewById(R.id.tvText2);
                    TextView tvText53 = view6.findViewById(R.id.tvText3);
                    TextView tvText55 = view6.findViewById(R.id.tvText5);
                    TextView tvText56 = view6.findViewById(R.id.tvText6);
                    TextView tvText57 = view6.findViewById(R.id.tvText7);
                    ImageView ivYfk = view6.findViewById(R.id.ivYfk);
                    View viewLine = view6.findViewById(R.id.viewLine);
                    TextView tvText58 = view6.findViewById(R.id.tvText8);
                    TextView tvSc1 = view6.findViewById(R.id.tvSc);

                    spannableString = new SpannableString("买卖双方已达成交易 最终成交价：" + PlayerUtils.yuanToWan(rentInfoBean.getTransaction_amount() + "") + "万");
                    spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FF6536")), 16, 17 + PlayerUtils.yuanToWan(rentInfoBean.getTransaction_amount() + "").length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    tvText51.setText(spannableString);
                    tvText52.setText("请放款至指定账户 放款截止时间：" + StringUtil.getString(rentInfoBean.getLending_deadline_time()));
                    if (bankInfoBean != null) {
                        tvText53.setText("账户名称:" + StringUtil.getString(bankInfoBean.getAccount_name()) + "\n" + "账号:" + StringUtil.getString(bankInfoBean.getAccount_number()) + "\n" + "开户行:" + StringUtil.getString(bankInfoBean.getAccount_bank()));
                    }
                    tvText55.setText(rentInfoBean.getLoan_amount() + "万");
                    tvText56.setText("(" + StringUtil.getString(rentInfoBean.getLoan() + "") + "成)");
                    tvText57.setText(StringUtil.getString(money));

                    viewLine.setVisibility(View.VISIBLE);
                    // The upload button appears without any node check in this branch.
                    tvSc1.setVisibility(View.VISIBLE);

                    tvSc1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            upLoad();
                        }
                    });

                    llFk1.addView(view6);
                    llFk1.setVisibility(View.VISIBLE);
                }


                break;
            }

            // Defaulted on payout. The deal details are shown in the top panel and the breach card
            // in the bottom one.
            case 6: {//已违约未放款
                llFk.setVisibility(View.VISIBLE);
                tvFk.setText("放款");
                View view6 = LayoutInflater.from(this).inflate(R.layout.layout_fk, llFk1, false);
                TextView tvText51 = view6.findViewById(R.id.tvText1);
                LinearLayout llLayoutFk1 = view6.findViewById(R.id.llLayoutFk1);
                TextView tvText52 = view6.findViewById(R.id.tvText2);
                TextView tvText53 = view6.findViewById(R.id.tvText3);
                TextView tvText55 = view6.findViewById(R.id.tvText5);
                TextView tvText56 = view6.findViewById(R.id.tvText6);
                TextView tvText57 = view6.findViewById(R.id.tvText7);
                ImageView ivYfk = view6.findViewById(R.id.ivYfk);
                View viewLine = view6.findViewById(R.id.viewLine);
                TextView tvText58 = view6.findViewById(R.id.tvText8);
                TextView tvSc1 = view6.findViewById(R.id.tvSc);
                TextView tvFkjzsj = view6.findViewById(R.id.tvFkjzsj);


                // The signing deadline is shown unconditionally here, unlike the status 7 case.
                tvFkjzsj.setText("租赁合同签署截止时间:" + rentInfoBean.getFirst_party_sign_deadline());
                ZlDelUtil.setRentModeVisibility(tvFkjzsj, rentInfoBean.getRent_mode());

                // Same 16-character prefix span as the other payout panels.
                spannableString = new SpannableString("买卖双方已达成交易 最终成交价：" + PlayerUtils.yuanToWan(rentInfoBean.getTransaction_amount() + "") + "万");
                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FF6536")), 16, 17 + PlayerUtils.yuanToWan(rentInfoBean.getTransaction_amount() + "").length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                tvText51.setText(spannableString);
                // This line replaces the payout-deadline text with the default notice.
                tvText52.setText("您已违约  未在时限内支付车款");

                if (bankInfoBean != null) {
                    tvText53.setText("账户名称:" + StringUtil.getString(bankInfoBean.getAccount_name()) + "\n" + "账号:" + StringUtil.getString(bankInfoBean.getAccount_number()) + "\n" + "开户行:" + StringUtil.getString(bankInfoBean.getAccount_bank()));
                }
                tvText55.setText(rentInfoBean.getLoan_amount() + "万");
                tvText56.setText("(" + StringUtil.getString(rentInfoBean.getLoan() + "") + "成)");
                tvText57.setText(StringUtil.getString(money));


                // The breach card goes into llFk2 and carries the rules link and the appeal
                // button.
                View view61 = LayoutInflater.from(this).inflate(R.layout.layout_buy_wy, llFk2, false);
                TextView tvText611 = view61.findViewById(R.id.tvText1);
                TextView tvText612 = view61.findViewById(R.id.tvText2);
                TextView tvText613 = view61.findViewById(R.id.tvText3);

                tvText611.setText("您已违约  未在时限内放款 放款截止时间：" + StringUtil.getString(rentInfoBean.getLending_deadline_time()));
                tvText611.setTextColor(Color.parseColor("#FF6536"));
                // kcyy links characters 2 to 7, which in this text are 《租赁规则》.
                kcyy(tvText612, "根据《租赁规则》需在买卖双方签订合同后指定时限内支付贷款，将罚没保证金至另一方钱包 结束交易！");

                // The appeal button reads phone_number at tap time and rebuilds baseHintDialog3.
                tvText613.setText("违约界定有误 我要申诉");
                tvText613.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String phone = SharedPreferencesUtil.getString("phone_number", "");
                        if (!StringUtil.isEmpty(phone)) {
                            baseHintDialog3 = new BaseHintDialog3(ZlDelActivity.this, phone, new BaseHintDialog3.ClickListener() {
                                @Override
                                public void click() {
                                    CallUtil.callPhone(ZlDelActivity.this, phone);
                                }

                                @Override
                                public void qxclick() {

                                }
                            });
                            baseHintDialog3.show();
                        } else {
                            ToastUtil.show(ZlDelActivity.this, "暂无客服电话");
                        }
                    }
                });
                llFk2.addView(view61);
                llFk2.setVisibility(View.VISIBLE);

                break;
            }


            // Expired request. The contract deadline is shown only when a contract URL exists, and
            // the payout deadline only when its time is present and the flow reached payout.
            case 7: {//租赁申请失效

                llFk.setVisibility(View.VISIBLE);
                tvFk.setText("放款");
                View view7 = LayoutInflater.from(this).inflate(R.layout.layout_fk, llFk1, false);
                TextView tvText71 = view7.findViewById(R.id.tvText1);
                LinearLayout llLayoutFk1s = view7.findViewById(R.id.llLayoutFk1);
                TextView tvText72 = view7.findViewById(R.id.tvText2);
                TextView tvText73 = view7.findViewById(R.id.tvText3);
                TextView tvText75 = view7.findViewById(R.id.tvText5);
                TextView tvText76 = view7.findViewById(R.id.tvText6);
                TextView tvText77 = view7.findViewById(R.id.tvText7);
                ImageView ivYfk7 = view7.findViewById(R.id.ivYfk);
                View viewLine7 = view7.findViewById(R.id.viewLine);
                TextView tvText78 = view7.findViewById(R.id.tvText8);
                TextView tvSc7 = view7.findViewById(R.id.tvSc);

                // An empty rent_contract_url means no contract was produced, so the signing
                // deadline is left hidden.
                if (!StringUtil.isEmpty(rentInfoBean.getRent_contract_url())) {
                    TextView tvFkjzsj7 = view7.findViewById(R.id.tvFkjzsj);
                    tvFkjzsj7.setText("租赁合同签署截止时间:" + rentInfoBean.getFirst_party_sign_deadline());
                    ZlDelUtil.setRentModeVisibility(tvFkjzsj7, rentInfoBean.getRent_mode());
                }


                // The payout-deadline row starts hidden and is shown only by the checks below.
                llLayoutFk1s.setVisibility(View.GONE);

                // flow_status 4 requires node above 5 but not 8 or 9. For example, node 6 with a
                // deadline shows the row, while node 8 keeps it hidden.
                if (flow_status == 4) {
                    if (node_status > 5 && node_status != 8 && node_status != 9) {
                        if (!StringUtil.isEmpty(rentInfoBean.getLending_deadline_time())) {
                            llLayoutFk1s.setVisibility(View.VISIBLE);
                            tvText72.setText("放款截止时间：" + StringUtil.getString(rentInfoBean.getLending_deadline_time()));
                            ZlDelUtil.setRentModeVisibility(tvText72, rentInfoBean.getRent_mode());
                        } else {
                            llLayoutFk1s.setVisibility(View.GONE);
                        }
                    }
                } else if (flow_status > 4) {
                    // Any flow_status above 4 shows the row whenever lending_deadline_time is
                    // non-empty.
                    if (!StringUtil.isEmpty(rentInfoBean.getLending_deadline_time())) {
                        llLayoutFk1s.setVisibility(View.VISIBLE);
                        tvText72.setText("放款截止时间：" + StringUtil.getString(rentInfoBean.getLending_deadline_time()));
                        ZlDelUtil.setRentModeVisibility(tvText72, rentInfoBean.getRent_mode());
                    } else {
                        llLayoutFk1s.setVisibility(View.GONE);
                    }
                }

                tvText71.setText("租赁申请失效");
                tvText71.setTextColor(Color.parseColor("#2F88FF"));
                tvText71.setVisibility(View.GONE);
                tvText73.setVisibility(View.GONE);
                tvText75.setText("≈" + rentInfoBean.getLoan_amount() + "万");
                tvText77.setText(StringUtil.getString(money));
                llFk1.addView(view7);
                llFk1.setVisibility(View.VISIBLE);

                View view71 = LayoutInflater.from(this).inflate(R.layout.layout_buy_hint1, llFk2, false);
                TextView tvText711 = view71.findViewById(R.id.tvText1);
                TextView tvText712 = view71.findViewById(R.id.tvText2);
                TextView tvText713 = view71.findViewById(R.id.tvText3);
                tvText711.setText("租赁申请失效");
                tvText712.setVisibility(View.GONE);
                tvText713.setText(MyEntity.BzjThHint);
                // breakFlag "0" hides the deposit-refund hint and the delivery deadline. dataBean
                // is non-null here because setState runs only after it is assigned.
                if ("0".equals(dataBean.breakFlag)) {
                    tvText713.setVisibility(View.GONE);
                    tvJcjzsj.setVisibility(View.GONE);
                }
                llFk2.addView(view71);
                llFk2.setVisibility(View.VISIBLE);
                break;
            }
        }
    }

    /**
     * Makes characters 2 to 7 of str an orange link to the rental rules page. This assumes str
     * starts with 根据《租赁规则》, so indices 2 to 8 cover 《租赁规则》. str must have at least 8 characters or
     * setSpan throws.
     */
    private void kcyy(final TextView textView, String str) {
        style = new SpannableStringBuilder();
        style.append(str);
        clickableSpan = new MyClickableSpan(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tradingRulesData != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("url", tradingRulesData.getService_rules_url());
                    bundle.putString("title", "租赁规则");
                    gotoActBundle(WebActivity.class, bundle);
                } else {
                    tradingRules(3);
                }
            }
        });
        // 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE. When the rules are not cached yet, the span's
        // click falls back to tradingRules(3), which opens the same page after fetching.
        style.setSpan(clickableSpan, 2, 8, 33);
        textView.setText(style);
        foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#FF6536"));
        style.setSpan(foregroundColorSpan, 2, 8, 33);
//设置部分文字可点击
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        // Text is set again after the colour span is added. LinkMovementMethod is what lets taps
        // reach the clickable span.
        textView.setText(style);
    }

    /**
     * Works like kcyy, but links characters 5 to 10 to the trading rules page and falls back to
     * tradingRules(2). str must be at least 11 characters long.
     */
    private void jygz(final TextView textView, String str) {
        style = new SpannableStringBuilder();
        style.append(str);
        clickableSpan = new MyClickableSpan(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tradingRulesData != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("url", tradingRulesData.getAppointment_rules_url());
                    bundle.putString("title", "交易规则");
                    gotoActBundle(WebActivity.class, bundle);
                } else {
                    tradingRules(2);
                }
            }
        });
        // Indices 5 to 11 must cover the rules title in the given text, otherwise the wrong
        // characters become the link.
        style.setSpan(clickableSpan, 5, 11, 33);
        textView.setText(style);
        foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#FF6536"));
        style.setSpan(foregroundColorSpan, 5, 11, 33);
//设置部分文字可点击
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setText(style);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dk_del;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 909 with RESULT_OK is handled. Images are passed on only if
        // upImgDialog exists.
        if (requestCode == 909 && resultCode == RESULT_OK) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            if (selectList != null && selectList.size() > 0) {
                if (upImgDialog != null) {
                    List<String> paths = new ArrayList<>();
                    for (int i = 0; i < selectList.size(); i++) {
                        // realPath is preferred and path is the fallback when realPath is null or
                        // empty.
                        if (selectList.get(i).getRealPath() != null && !"".equals(selectList.get(i).getRealPath())) {
                            paths.add(selectList.get(i).getRealPath());
                        } else {
                            paths.add(selectList.get(i).getPath());
                        }
                    }
                    // The dialog collects the paths. Uploading starts only when its confirm
                    // callback calls singlePicUpload.
                    upImgDialog.addData(paths);
                }
            }
        }
    }

    /**
     * 上传放款凭证提交
     */
    private void upLoad() {
        // Does nothing before the first load has set rentInfoBean.
        if (rentInfoBean != null) {
            // Uploads are allowed only while dif_second is positive. Once the payout window has
            // closed, a toast explains the refusal. The dialog is rebuilt every time and stored so
            // that onActivityResult can pass it the picked images.
            if (rentInfoBean.getDif_second() > 0) {
                upImgDialog = new UpImgDialog(this, "上传付款凭证", new UpImgDialog.ClickListener() {


                    @Override
                    public void click(List<String> paths) {
                        //上传图片
                        singlePicUpload(paths);

                    }
                });
                upImgDialog.setTitle("上传付款凭证");
                upImgDialog.setQueDing("确定上传");
                upImgDialog.show();
            } else {
                ToastUtil.show(this, "放款时间已截止，无法上传放款凭证");
            }
        }
    }

    /**
     * 图片上传
     *
     * @param paths
     */
    private void singlePicUpload(final List<String> paths) {
        // Compresses each picked image, uploads all of them in one request, and passes the
        // returned URL string to submitLendingVoucher.
        showWaitDialog();
        new UiTask() {
            String string = null;

            @Override
            public void onRun() {
                BasePost basePost = new BasePost();
                try {
                    // With no network, string stays null, so onUiRun only closes the wait dialog.
                    if (NetworkUtil.getNetWorkStatus(ZlDelActivity.this)) {//检测网络
                        List<FileParam> paramList = new ArrayList<>();

                        for (int i = 0; i < paths.size(); i++) {
                            // Each path is compressed first, and the compressed file's path is
                            // what gets uploaded.
                            String imgPath = BitmapUtil.compressImage(paths.get(i));
                            paramList.add(new FileParam("", null, imgPath));
                        }

                        // All files go in a single multiPicUpload request. The server returns one
                        // string in extend.data.
                        string = HttpUtils.getUploadFiles("mine/multiPicUpload", basePost, paramList);

                    } else {
                        //没有网络
                        ToastUtil.show(BaseActivity.context, "请先连接网络");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Setting string to "" on an exception makes new JSONObject("") throw
                    // JSONException in onUiRun, so the user sees 上传失败.
                    string = "";
                }
            }

            @Override
            public void onUiRun() {
                hideWaitDialog();
                // A null string means no network or no reply, and the method returns silently.
                if (string == null) return;

                try {
                    JSONObject jsonObject = new JSONObject(string);
                    if (jsonObject.getInt("code") == 200) {
                        AvatarPicUploadBean avatarPicUploadBean = HttpUtils.fromJson(string, AvatarPicUploadBean.class);
                        if (avatarPicUploadBean == null) {
                            return;
                        }
                        if (avatarPicUploadBean != null) {
                            if (avatarPicUploadBean.getExtend() != null) {
                                final String transferVoucherImgUrl = avatarPicUploadBean.getExtend().getData();
                                // An empty returned URL stops the flow without a message.
                                if (!StringUtil.isEmpty(transferVoucherImgUrl)) {
                                    submitLendingVoucher(transferVoucherImgUrl);
                                }
                            }
                        }
                    } else {
                        ToastUtil.show(ZlDelActivity.this, jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtil.show(ZlDelActivity.this, "上传失败");
                }
            }
        }.execute();
    }


    /**
     * 提交放款凭证照片
     *
     * @param transferVoucherImgUrl
     */
    private void submitLendingVoucher(final String transferVoucherImgUrl) {
        // Posts rentId and the voucher URL. On success it reloads, so the panel moves to whatever
        // status the server now reports.
        showWaitDialog();
        new UiTask() {
            String string = null;

            @Override
            public void onRun() {
                BasePost basePost = new BasePost();
                basePost.putParam("rentId", rentId);
                basePost.putParam("lendingVoucherImgUrl", transferVoucherImgUrl);

                try {
                    if (NetworkUtil.getNetWorkStatus(ZlDelActivity.this)) {//检测网络

                        // An exception or missing network leaves string null, and onUiRun then
                        // just closes the wait dialog.
                        string = HttpUtils.getBaseDataReturn("mine/submitLendingVoucher", basePost);

                    } else {
                        //没有网络
                        ToastUtil.show(BaseActivity.context, "请先连接网络");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onUiRun() {
                hideWaitDialog();
                // Non-200 replies show the server msg and do not reload.
                if (string == null) return;

                try {
                    JSONObject jsonObject = new JSONObject(string);
                    if (jsonObject.getInt("code") == 200) {
                        ToastUtil.show(ZlDelActivity.this, "提交成功");
                        // This reload is what switches the screen to the voucher-review panel.
                        rentDetail();
                    } else {
                        ToastUtil.show(ZlDelActivity.this, jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }.execute();
    }

    /**
     * 校验余额是否支持租赁保证金-同意按钮
     */
    private void validateAccountBalance() {
        // Checks whether the wallet covers the deposit before agreeing. Agreement is then sent
        // either straight from the dialog or after a recharge through PayEvent.
        showWaitDialog();
        new UiTask() {
            String string = null;

            @Override
            public void onRun() {
                BasePost basePost = new BasePost();
                basePost.putParam("rentId", rentId);
                // memberId comes from SharedPreferences, and an empty stored value is sent as "".
                basePost.putParam("memberId", "" + SharedPreferencesUtil.getString("memberId", ""));

                try {
                    if (NetworkUtil.getNetWorkStatus(ZlDelActivity.this)) {//检测网络

                        string = HttpUtils.getBaseDataReturn("mine/validateAccountBalance", basePost);

                    } else {
                        //没有网络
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
                    int code = jsonObject.getInt("code");
                    // Code 200 carries the deposit figures and amountStatus. Code 121 always takes
                    // the recharge route. Any other code shows msg.
                    if (code == 200) {
                        final ValidateAccountBalanceBean validateAccountBalanceBean = HttpUtils.fromJson(string, ValidateAccountBalanceBean.class);
                        // A reply without data shows 加载数据失败！ and no dialog.
                        if (validateAccountBalanceBean == null || validateAccountBalanceBean.getExtend() == null || validateAccountBalanceBean.getExtend().getData() == null) {
                            ToastUtil.show(ZlDelActivity.this, "加载数据失败！");
                            return;
                        }
                        final ValidateAccountBalanceBean.ExtendBean.DataBean data = validateAccountBalanceBean.getExtend().getData();
                        // amountStatus 0 means the balance is enough, so the dialog's confirm
                        // calls agreeRentContract directly. Any other value makes confirm open the
                        // recharge dialog.
                        if (data.getAmountStatus() == 0) {
                            // For 原户租赁 the deposit-rules label is passed as an empty string. Other
                            // modes get 《保证金退缴规则》.
                            payBzjDialog2ZlDel = new PayBzjDialog2ZlDel(ZlDelActivity.this, data.getCreditMargin(), data.getCreditMarginProportion() + "", rentInfoBean != null && "原户租赁".equals(rentInfoBean.getRent_mode()) ? "" : "《保证金退缴规则》", new PayBzjDialog2ZlDel.ClickListener() {
                                @Override
                                public void click() {
                                    //同意租赁合同
                                    agreeRentContract();
                                }

                                @Override
                                public void bzjClick() {
                                    if (tradingRulesData != null) {
                                        Bundle bundle = new Bundle();
                                        bundle.putString("url", tradingRulesData.getService_rules_url());
                                        bundle.putString("title", "租赁规则");
                                        gotoActBundle(WebActivity.class, bundle);
                                    } else {
                                        tradingRules(3);
                                    }
                                }

                                @Override
                                public void jygzClick() {
                                    if (tradingRulesData != null) {
                                        Bundle bundle = new Bundle();
                                        bundle.putString("url", tradingRulesData.getAppointment_rules_url());
                                        bundle.putString("title", "交易规则");
                                        gotoActBundle(WebActivity.class, bundle);
                                    } else {
                                        tradingRules(0);
                                    }
                                }
                            });
                            payBzjDialog2ZlDel.show();

                        } else {
                            // Not enough balance. Confirm opens PayBzjDialog with the available
                            // balance and the amount needed.
                            payBzjDialog2ZlDel = new PayBzjDialog2ZlDel(ZlDelActivity.this, data.getCreditMargin(), data.getCreditMarginProportion() + "", rentInfoBean != null && "原户租赁".equals(rentInfoBean.getRent_mode()) ? "" : "《保证金退缴规则》", new PayBzjDialog2ZlDel.ClickListener() {
                                @Override
                                public void click() {
                                    //充值
                                    payBzjDialog = new PayBzjDialog(ZlDelActivity.this, data.getAvailableBalance(), data.getRechargeAmount(), new PayBzjDialog.ClickListener() {

                                        @Override
                                        public void click(int type) {
                                            // The flag must be set before addCredit starts
                                            // payment. payEvent only proceeds to agreeRentContract
                                            // while it is true, and clears it on the first PayEvent.
                                            isNotSufficientFunds = true;
                                            addCredit(type, data.getRechargeAmount() + "");

                                        }
                                    });
                                    payBzjDialog.show();

                                }

                                @Override
                                public void bzjClick() {
                                    if (tradingRulesData != null) {
                                        Bundle bundle = new Bundle();
                                        bundle.putString("url", tradingRulesData.getService_rules_url());
                                        bundle.putString("title", "租赁规则");
                                        gotoActBundle(WebActivity.class, bundle);
                                    } else {
                                        tradingRules(3);
                                    }
                                }

                                @Override
                                public void jygzClick() {
                                    if (tradingRulesData != null) {
                                        Bundle bundle = new Bundle();
                                        bundle.putString("url", tradingRulesData.getAppointment_rules_url());
                                        bundle.putString("title", "交易规则");
                                        gotoActBundle(WebActivity.class, bundle);
                                    } else {
                                        tradingRules(0);
                                    }

                                }
                            });
                            payBzjDialog2ZlDel.show();
                        }

                    } else if (code == 121) {
                        // Code 121 is parsed the same way as 200, but only the recharge path is
                        // offered.
                        final ValidateAccountBalanceBean validateAccountBalanceBean = HttpUtils.fromJson(string, ValidateAccountBalanceBean.class);
                        if (validateAccountBalanceBean == null || validateAccountBalanceBean.getExtend() == null || validateAccountBalanceBean.getExtend().getData() == null) {
                            ToastUtil.show(ZlDelActivity.this, "加载数据失败！");
                            return;
                        }
                        final ValidateAccountBalanceBean.ExtendBean.DataBean data = validateAccountBalanceBean.getExtend().getData();

                        // The dialog arguments match the 200 case, so the user sees the same
                        // deposit figures.
                        payBzjDialog2ZlDel = new PayBzjDialog2ZlDel(ZlDelActivity.this, data.getCreditMargin(), data.getCreditMarginProportion() + "", rentInfoBean != null && "原户租赁".equals(rentInfoBean.getRent_mode()) ? "" : "《保证金退缴规则》", new PayBzjDialog2ZlDel.ClickListener() {
                            @Override
                            public void click() {
                                //充值
                                payBzjDialog = new PayBzjDialog(ZlDelActivity.this, data.getAvailableBalance(), data.getRechargeAmount(), new PayBzjDialog.ClickListener() {

                                    @Override
                                    public void click(int type) {
                                        isNotSufficientFunds = true;
                                        addCredit(type, data.getRechargeAmount() + "");
                                    }

                                });
                                payBzjDialog.show();
                            }

                            @Override
                            public void bzjClick() {
                                if (tradingRulesData != null) {
                                    Bundle bundle = new Bundle();
                                    bundle.putString("url", tradingRulesData.getService_rules_url());
                                    bundle.putString("title", "租赁规则");
                                    gotoActBundle(WebActivity.class, bundle);
                                } else {
                                    tradingRules(3);
                                }
                            }

                            @Override
                            public void jygzClick() {
                                if (tradingRulesData != null) {
                                    Bundle bundle = new Bundle();
                                    bundle.putString("url", tradingRulesData.getAppointment_rules_url());
                                    bundle.putString("title", "交易规则");
                                    gotoActBundle(WebActivity.class, bundle);
                                } else {
                                    tradingRules(0);
                                }

                            }
                        });
                        payBzjDialog2ZlDel.show();
                    } else {
                        ToastUtil.show(ZlDelActivity.this, jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }.execute();
    }

    //是否已发起保证金充值
    private boolean isNotSufficientFunds = false;

    @Override
    protected void onDestroy() {
        // Every dialog held in a field is dismissed and released so it does not outlive the
        // window.
        super.onDestroy();
        if (payBzjDialog != null) {
            payBzjDialog.dismiss();
            payBzjDialog = null;
        }
        if (payBzjDialog2 != null) {
            payBzjDialog2.dismiss();
            payBzjDialog2 = null;
        }
        if (baseHintDialog3 != null) {
            baseHintDialog3.dismiss();
            baseHintDialog3 = null;
        }
        if (baseHintDialog2 != null) {
            baseHintDialog2.dismiss();
            baseHintDialog2 = null;
        }
        if (htDialog != null) {
            htDialog.dismiss();
            htDialog = null;
        }
        if (phoneDialog != null) {
            phoneDialog.dismiss();
            phoneDialog = null;
        }
        // Unregisters so that EventBus no longer delivers PayEvent or SellQsZlHtEvent to a
        // finished activity.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Clears the pending-recharge flag so a later instance starts clean.
        isNotSufficientFunds = false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void payEvent(PayEvent event) {
        // A null event is ignored.
        if (event == null) return;
        // PayEvents are ignored unless a recharge was started from this screen. The first one
        // after that clears the flag and sends the agreement. The event's fields are not read.
        if (isNotSufficientFunds) {//充值成功
            isNotSufficientFunds = false;
            agreeRentContract();
        }
    }

    //获取交易规则
    private void tradingRules(final int type) {
        // Fetches the rules links, caches the first entry in tradingRulesData, then opens a page
        // chosen by type: 0 deposit return rules, 1 loan offer, 2 trading rules, 3 rental rules,
        // and any other value trading rules.
        showWaitDialog();
        List<JsonBean> list = new ArrayList<>();
        HttpUtils.getBaseDataReturn(this, getOkHttp(), "mine/tradingRules", list, new HttpUtils.HttpResult() {
            @Override
            public void onSuccess(int code, String result) {

                hideWaitDialog();
                if (result == null) return;
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.getInt("code") == 200) {
                        TradingRulesBean tradingRulesBean = HttpUtils.fromJson(result, TradingRulesBean.class);
                        // A missing or empty rules list returns silently after closing the wait
                        // dialog, and nothing is cached.
                        if (tradingRulesBean == null || tradingRulesBean.getExtend() == null || tradingRulesBean.getExtend().getData() == null || tradingRulesBean.getExtend().getData().size() <= 0) {
                            return;
                        }

                        // Only the first entry is used. Later rules links skip this request
                        // because of the cache.
                        tradingRulesData = tradingRulesBean.getExtend().getData().get(0);
                        Bundle bundle = new Bundle();
                        // The page title is set per type to match the chosen URL.
                        if (type == 0) {
                            bundle.putString("url", tradingRulesData.getDeposit_return_rules_url());
                            bundle.putString("title", "保证金退缴规则");
                            gotoActBundle(WebActivity.class, bundle);
                        } else if (type == 1) {
                            bundle.putString("url", tradingRulesData.getLoan_rules_url());
                            bundle.putString("title", "贷款要约");
                            gotoActBundle(WebActivity.class, bundle);
                        } else if (type == 2) {//交易规则
                            bundle.putString("url", tradingRulesData.getAppointment_rules_url());
                            bundle.putString("title", "交易规则");
                            gotoActBundle(WebActivity.class, bundle);
                        } else if (type == 3) {//租赁规则
                            bundle.putString("url", tradingRulesData.getService_rules_url());
                            bundle.putString("title", "租赁规则");
                            gotoActBundle(WebActivity.class, bundle);
                        } else {
                            bundle.putString("url", tradingRulesData.getAppointment_rules_url());
                            bundle.putString("title", "交易规则");
                            gotoActBundle(WebActivity.class, bundle);
                        }
                    } else {
                        ToastUtil.show(ZlDelActivity.this, jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int code, String result) {
                ToastUtil.show(ZlDelActivity.this, StringUtil.getString(result));
                hideWaitDialog();
            }
        });
    }

    /**
     * 充值保证金
     */
    private void addCredit(int type, String credit) {
        // Starts a deposit top-up for credit through the chosen channel. The payment result comes
        // back later as a PayEvent, which payEvent handles.
        showWaitDialog();
        new UiTask() {
            String string = null;

            @Override
            public void onRun() {
                BasePost basePost = new BasePost();
                basePost.putParam("memberId", "" + SharedPreferencesUtil.getString("memberId", ""));
                // type is sent as resourceType. The reply is read as WeChat data when it is 0 and
                // as Alipay data for any other value.
                basePost.putParam("resourceType", "" + type);
                basePost.putParam("desp", "保证金充值");
                basePost.putParam("credit", credit);

                try {
                    if (NetworkUtil.getNetWorkStatus(ZlDelActivity.this)) {//检测网络

                        string = HttpUtils.getBaseDataReturn("buy/addCredit", basePost);

                    } else {
                        //没有网络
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
                        // The nested WeChat data is re-serialised with Gson into the JSON string
                        // that PayUtil.doWXPay takes.
                        if (type == 0) {//微信
                            final WeiXinBean wxBean = HttpUtils.fromJson(string, WeiXinBean.class);
                            if (wxBean != null && wxBean.getExtend() != null && wxBean.getExtend().getData() != null && wxBean.getExtend().getData().getData() != null) {
                                WeiXinBean.ExtendBean.DataBeanX.DataBean data = wxBean.getExtend().getData().getData();
                                Gson gson = new Gson();
                                // The appid from the same data object is passed separately.
                                String wxstring = gson.toJson(data, WeiXinBean.ExtendBean.DataBeanX.DataBean.class);
                                PayUtil.doWXPay(ZlDelActivity.this, 0, wxstring, data.getAppid());
                            }

                        } else {//支付宝
                            // For Alipay, extend.data is passed unchanged to PayUtil.doAlipay.
                            final AlipayBean alipayBean = HttpUtils.fromJson(string, AlipayBean.class);

                            if (alipayBean != null && alipayBean.getExtend() != null && alipayBean.getExtend().getData() != null) {
                                AlipayBean.ExtendBean extend = alipayBean.getExtend();
                                PayUtil.doAlipay(ZlDelActivity.this, 0, extend.getData());
                            }
                        }

                    } else {
                        ToastUtil.show(ZlDelActivity.this, jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }.execute();
    }


    /**
     * 提交租赁申请审核结果
     */
    private void submitRentApprove(final int status) {
        // Sends the review decision. The reject button passes 2, and when status is 3 the contract
        // URL in the reply is opened.
        showWaitDialog();
        new UiTask() {
            String string = null;

            @Override
            public void onRun() {
                BasePost basePost = new BasePost();
                basePost.putParam("memberId", "" + SharedPreferencesUtil.getString("memberId", ""));
                basePost.putParam("rentId", "" + rentId);
                // status goes out as text, so 2 is sent as "2".
                basePost.putParam("status", "" + status);


                try {
                    if (NetworkUtil.getNetWorkStatus(ZlDelActivity.this)) {//检测网络

                        string = HttpUtils.getBaseDataReturn("mine/submitRentApprove", basePost);

                    } else {
                        //没有网络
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
                        ToastUtil.show(ZlDelActivity.this, "操作成功");
                        // Reloads first so the screen shows the new status even if the contract
                        // page opens on top.
                        rentDetail();
                        // DpShDkEvent tells other subscribers that this lease changed.
                        EventBus.getDefault().post(new DpShDkEvent());

                        // Only status 3 reads SubmitRentApproveBean. An empty contract URL skips
                        // opening the page.
                        if (status == 3) {
                            //打开租赁合同
                            final SubmitRentApproveBean submitRentApproveBean = HttpUtils.fromJson(string, SubmitRentApproveBean.class);
                            if (submitRentApproveBean != null && submitRentApproveBean.getExtend() != null && submitRentApproveBean.getExtend().getData() != null) {
                                SubmitRentApproveBean.ExtendBean.DataBean data = submitRentApproveBean.getExtend().getData();
                                if (!StringUtil.isEmpty(data.getRentContractUrl())) {
                                    Bundle bundle = new Bundle();
                                    bundle.putString("url", data.getRentContractUrl());
                                    bundle.putString("title", "租赁合同");
                                    gotoActBundle(WebActivity.class, bundle);
                                }

                            }
                        }

                    } else {
                        ToastUtil.show(ZlDelActivity.this, jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }.execute();
    }

    /**
     * 同意租赁合同
     */
    private void agreeRentContract() {
        // Confirms the lease after the deposit is covered. It is called from the deposit dialog or
        // from payEvent after a recharge.
        showWaitDialog();
        new UiTask() {
            String string = null;

            @Override
            public void onRun() {
                BasePost basePost = new BasePost();
                basePost.putParam("memberId", "" + SharedPreferencesUtil.getString("memberId", ""));
                basePost.putParam("rentId", "" + rentId);
                // "" + orderId turns a null orderId into the text "null". orderId is set only when
                // the last load returned vehicles.
                basePost.putParam("orderId", "" + orderId);
                try {
                    if (NetworkUtil.getNetWorkStatus(ZlDelActivity.this)) {//检测网络

                        string = HttpUtils.getBaseDataReturn("mine/agreeRentContract", basePost);

                    } else {
                        //没有网络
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
                        ToastUtil.show(ZlDelActivity.this, "操作成功");
                        // A successful agreement reloads the screen and broadcasts DpShDkEvent, as
                        // the review path does.
                        rentDetail();
                        EventBus.getDefault().post(new DpShDkEvent());
                    } else {
                        ToastUtil.show(ZlDelActivity.this, jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }.execute();
    }


    /**
     * 车辆列表
     *
     * @param data
     */
    private void initCarList(List<RentDetailBean.ExtendBean.DataBean.VehicleInfoBean> data) {
        // The adapter, layout manager and empty view are set up once. Later calls only replace the
        // data.
        if (mAdapter == null) {
            mAdapter = new CommonRvAdapter<RentDetailBean.ExtendBean.DataBean.VehicleInfoBean>(R.layout.item_dk_car_del) {
                @Override
                protected void convert(CommonViewHolder holder, final RentDetailBean.ExtendBean.DataBean.VehicleInfoBean item, int position) {
                    ImageView ivXc = (ImageView) holder.getView(R.id.ivXc);
                    ImageShow.showImgCircle(item.getCover_img_url(), ZlDelActivity.this, (ImageView) holder.getView(R.id.ivImg), (int) getResources().getDimension(R.dimen.dp_4));

                    // The ivXc badge shows only for category 0. Tapping the row opens
                    // NewCarActivity for category 0 and OldCarActivity otherwise.
                    ivXc.setVisibility(item.getCategory() == 0 ? View.VISIBLE : View.GONE);
                    holder.setText(R.id.tvCarName, StringUtil.getString(item.getVehicle_label_one()));
                    holder.setText(R.id.tvCarPrice, StringUtil.getString(item.getVehicle_label_four()));

                    holder.setText(R.id.tvCarName, StringUtil.getString(item.getVehicle_label_one()));

                    // clLayout passes the category, vehicle id and type id to the vehicle detail
                    // screen.
                    holder.getView(R.id.clLayout).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Bundle bundle = new Bundle();
                            bundle.putInt("category", item.getCategory());
                            bundle.putString("vehicleId", item.getVehicle_id());
                            bundle.putString("typeId", item.getType_id());
                            if (item.getCategory() == 0) {
                                gotoActBundle(NewCarActivity.class, bundle);
                            } else {
                                gotoActBundle(OldCarActivity.class, bundle);
                            }

                        }
                    });
                }
            };
            // The empty-view click listener is empty, so tapping it does nothing.
            mAdapter.setDefEmptyView(this);
            mAdapter.setDefEmptyViewClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
            MyLinearLayoutManager myLinearLayoutManager = new MyLinearLayoutManager(this);
            // Scrolling is turned off through setScrollEnabled(false), so the list does not scroll
            // on its own.
            myLinearLayoutManager.setScrollEnabled(false);

            rcyList.setLayoutManager(myLinearLayoutManager);
            rcyList.setAdapter(mAdapter);
        }
        // The list is replaced, not appended, on every load.
        mAdapter.setNewData(data);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void fhsyEvent(SellQsZlHtEvent sellQsZlHtEvent) {
        // Any SellQsZlHtEvent triggers a full reload, because the posted event's contents are not
        // read.
        rentDetail();
    }

    //加载展示图片
    private void setImgList(Banner mBanner, String imgUrl) {
        // The banner gets the raw paths, while the preview list gets MyEntity.IMG_URL plus each
        // path, in the same order so tap positions line up. A null value returns without touching
        // the banner.
        if (imgUrl == null) return;
        List<String> mImgUrlList = new ArrayList<>();
        List<String> mTitleList = new ArrayList<>();
        final List<LocalMedia> mSelectList = new ArrayList<>();
        // For example, "a.jpg;b.jpg" gives two pages, previewed as IMG_URL+"a.jpg" and
        // IMG_URL+"b.jpg". split drops trailing empty pieces, so "a.jpg;" gives one page.
        if (imgUrl.contains(";")) {
            String[] split = imgUrl.split(";");
            for (int i = 0; i < split.length; i++) {
                mImgUrlList.add(split[i]);

                LocalMedia localMedia = new LocalMedia();
                // Preview entries need full URLs, so the prefix is added here and not to the
                // banner paths.
                localMedia.setPath(MyEntity.IMG_URL + split[i]);
                mSelectList.add(localMedia);
                mTitleList.add("");
            }
        } else {
            mImgUrlList.add(imgUrl);

            LocalMedia localMedia = new LocalMedia();
            localMedia.setPath(MyEntity.IMG_URL + imgUrl);
            mSelectList.add(localMedia);
            mTitleList.add("");
        }

        mBanner.setBannerStyle(4);
        mBanner.setImageLoader(new GlideImageLoader2());
        // One empty title is added per image so the title list stays the same length as the image
        // list.
        mBanner.setImages(mImgUrlList);
        mBanner.setBannerAnimation(Transformer.DepthPage);

        mBanner.setBannerTitles(mTitleList);
        mBanner.setShowTitle(false);
        // Auto-play is off, so the user pages through the images by hand.
        mBanner.isAutoPlay(false);

        mBanner.setIndicatorGravity(6);
        mBanner.setScaleTypeInt(6);
        mBanner.start();
        // A tap opens the full-screen preview at the tapped index, with preview download turned
        // off.
        mBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {


                PictureSelector.create(ZlDelActivity.this)
                        .themeStyle(R.style.picture_default_style)
                        .isNotPreviewDownload(true)
                        .loadImageEngine(GlideEngine.createGlideEngine())
                        .openExternalPreview(position, mSelectList);
            }
        });

    }


    /**
     * 下载合同
     *
     * @param uri
     * @param name
     */
    private void download(String uri, String name) {
        // A null or empty URL shows a toast and stops.
        if ("".equals(uri) || uri == null) {
            ToastUtil.show(this, "未获取到合同下载链接");
            return;
        }
        // A URL that does not start with http is treated as relative and prefixed with
        // MyEntity.IMG_URL.
        if (!uri.startsWith("http")) {
            uri = MyEntity.IMG_URL + uri;
        }
        // mkdir creates only the last directory level, so the parent of HtDir must already exist.
        File hthouzhui = new File(MyEntity.HtDir);
        if (!hthouzhui.exists()) {
            hthouzhui.mkdir();
        }
        File ht1 = new File(MyEntity.HtDir + name + ".pdf");
        // An existing file with the same name is deleted so the new download replaces it.
        if (ht1.exists()) {
            ht1.delete();
        }

        // The request is tagged with this activity and saved straight to HtDir plus the name and
        // .pdf.
        getOkHttp().download().url(uri)
                .filePath(MyEntity.HtDir + name + ".pdf")
                .tag(this)
                .enqueue(new DownloadResponseHandler() {
                    @Override
                    public void onStart(long totalBytes) {
                        // The wait dialog opens only once the transfer starts. Success and failure
                        // both close it.
                        showWaitDialog();
                        ToastUtil.show(ZlDelActivity.this, "正在下载");
                    }

                    @Override
                    public void onFinish(File downloadFile) {
                        hideWaitDialog();
                        // On success the user is told where to find the file. The dialog's button
                        // callback is empty.
                        baseHintDialog2 = new BaseHintDialog2(ZlDelActivity.this, "下载成功", "请前往手机\"文件管理/示例合同文件\"里查看", new BaseHintDialog2.ClickListener() {
                            @Override
                            public void click() {

                            }
                        });
                        baseHintDialog2.show();
                    }

                    @Override
                    public void onFailure(String error_msg) {
                        // On failure the error text from the download handler is shown as a toast.
                        hideWaitDialog();
                        ToastUtil.show(ZlDelActivity.this, error_msg);
                    }

                    @Override
                    public void onProgress(long currentBytes, long totalBytes) {
                    }
                });
    }


    private void initTimePickerView(View ll_DK) {
        // Builds a new dialog on each tap. setCancel and setZhidaol set the dialog's cancel and
        // confirm actions.
        editDialog = new YanQiEditDialog(this);
        editDialog.setCancel();
        editDialog.setZhidaol(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty entry is rejected with 请输入延期天数.
                if (TextUtils.isEmpty(editDialog.et_content.getText().toString())) {
                    ToastUtil.toastShow(ZlDelActivity.this, "请输入延期天数");
                    return;
                }
                // Any input that parses to zero, such as "0", "0.0" or "00", is rejected.
                if (Double.parseDouble(editDialog.et_content.getText().toString()) == 0) {
                    ToastUtil.toastShow(ZlDelActivity.this, "输入延期天数不能为0");
                    return;
                }

                // yqsj is stored before the dialog is dismissed and the request starts, because
                // initiateExtensionLending reads this field.
                yqsj = editDialog.et_content.getText().toString();
                editDialog.dismiss();
                initiateExtensionLending();
            }
        });

        editDialog.show();
    }

    /**
     * Extension days as entered by the user, sent as extensionLendingDays. It is empty until the
     * first confirmed entry.
     */
    private String yqsj = "";

    /**
     * 发起申请延期放款
     */
    private void initiateExtensionLending() {
        // Requests a payout extension for yqsj days. On success it reloads, so the node 12 pending
        // text replaces the request button.
        showWaitDialog();
        new UiTask() {
            String string = null;

            @Override
            public void onRun() {
                BasePost basePost = new BasePost();
                basePost.putParam("memberId", "" + SharedPreferencesUtil.getString("memberId", ""));
                basePost.putParam("rentId", "" + rentId);
                basePost.putParam("orderId", "" + orderId);
                // The days value is sent as typed, for example "3".
                basePost.putParam("extensionLendingDays", "" + yqsj);
                try {
                    if (NetworkUtil.getNetWorkStatus(ZlDelActivity.this)) {//检测网络

                        string = HttpUtils.getBaseDataReturn(InterfaceUrlContent.initiateExtensionLendingUrl, basePost);

                    } else {
                        //没有网络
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
                        ToastUtil.show(ZlDelActivity.this, "操作成功");
                        // The reload shows the pending request from the server. Nothing is cached
                        // locally.
                        rentDetail();
                    } else {
                        ToastUtil.show(ZlDelActivity.this, jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }.execute();
    }


    /**
     * 判断租赁申请是否已失效
     */
    private boolean pdState(int flow_status, int node_status) {

        // Returns true only for the combinations that mark an expired request: flow 1 with node 2
        // or 4, and flow 2 with node 3, 6, 12 or 13.
        if (flow_status == 1 && (node_status == 2 || node_status == 4)) {

            return true;
        }
        // For example, flow 2 with node 12 returns true, while flow 2 with node 5 returns false.
        if (flow_status == 2 && (node_status == 3 || node_status == 6 || node_status == 12 || node_status == 13)) {

            return true;
        }

        // Any other pair, including every flow_status of 3, returns false, so setState shows the
        // signing branch.
        return false;
    }


}
