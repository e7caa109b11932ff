/*
 * Seller-side order detail screen. buyOrderDetail posts the order id, plus the message id when
 * there is one, to sell/sellOrderDetail. It keeps the parsed data and its appointment,
 * signing/payment, handover and intervention parts in fields, and rebuilds the page from them. The
 * flow label picks stateValue (0 to 4), which drives the five step tabs through setState,
 * setStateValue, resetDataItem and getState; getState reads flow_status and node_status to inflate
 * the cards and start the countdown for the current node. Seller actions run on UiTask background
 * work or HttpUtils callbacks, and the successful ones reload the order, so the order fields must
 * be loaded before any tab or card is drawn.
 */
package com.example.kagebang_user.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.app.hubert.library.NewbieGuide;
import com.example.kagebang_user.MyEntity;
import com.example.kagebang_user.R;
import com.example.kagebang_user.activity.newview.PlatformAuditHistoryActivity;
import com.example.kagebang_user.activity.newview.ScjcpzActivity;
import com.example.kagebang_user.bean.AcceptAccompanyBean;
import com.example.kagebang_user.bean.AlipayBean;
import com.example.kagebang_user.bean.AvatarPicUploadBean;
import com.example.kagebang_user.bean.CarLcBean;
import com.example.kagebang_user.bean.CheckBalanceFailBean;
import com.example.kagebang_user.bean.CheckBalanceSuccessBean;
import com.example.kagebang_user.bean.JsonBean;
import com.example.kagebang_user.bean.MjmcqzEvent;
import com.example.kagebang_user.bean.SellOrderDetailBean;
import com.example.kagebang_user.bean.TradingRulesBean;
import com.example.kagebang_user.bean.ValidateCertificationStatusBean;
import com.example.kagebang_user.bean.VehicleRentContractBean;
import com.example.kagebang_user.bean.WeiXinBean;
import com.example.kagebang_user.bean.event.FhsyEvent;
import com.example.kagebang_user.bean.event.JsyyEvent;
import com.example.kagebang_user.bean.event.PayEvent;
import com.example.kagebang_user.bean.event.XjclEvent;
import com.example.kagebang_user.bean.orderdetail.ExtensionAppointInfoBean;
import com.example.kagebang_user.bean.orderdetail.InterveneInfoDatilBean;
import com.example.kagebang_user.dialog.YanQiEditDialog;
import com.example.kagebang_user.globalconstant.InterfaceUrlContent;
import com.example.kagebang_user.okhttp.HttpUtils;
import com.example.kagebang_user.orderdetail.AppointmentUtil;
import com.example.kagebang_user.util.BitmapUtil;
import com.example.lxtool.util.CallUtil;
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
import com.example.kagebang_user.view.QrhtxxDialog;
import com.example.kagebang_user.view.TimeRunTextView;
import com.example.kagebang_user.view.banner.Banner;
import com.example.kagebang_user.view.banner.GlideImageLoader2;
import com.example.kagebang_user.view.picker.CommonPopWindow;
import com.example.kagebang_user.view.picker.PickerScrollView;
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 卖车详情
 *
 * Seller-side order detail screen. It shows the trade stage, appointment, contract, review and
 * delay records for one order.
 *
 * 卖车界面
 *
 * Seller-side screen for one order: it shows the step progress, answers accompany and appointment
 * requests, and checks the margin balance (topping it up if needed) before accepting. Every action
 * that succeeds reloads the order through buyOrderDetail so the screen matches the server.
 *
 * 卖出车辆 已预约详情
 *
 * Order screen that builds the platform audit card, the progress steps and the extension records
 * from dataBean, and sends extension requests. Every request answered with code 200 reloads the
 * order detail.
 */
public class SellCarActivity extends BaseActivityGet implements View.OnClickListener {
    /**
     * Delivery section rows. getState shows both for flow status 5 and 6, and buyOrderDetail and
     * resetDataItem hide them before a redraw.
     */
    private LinearLayout llJf1, llJf2;
    /**
     * Delivery voucher image, plus its review state text and its deadline or time text.
     * buyOrderDetail and resetDataItem hide all three, and getState then shows the ones that fit
     * the current handover node.
     */
    private ImageView ivCljf;
    private View viewCljf;
    private TextView tvCljfState;
    private TextView tvCljfTime;
    //订单编号
    private String orderId, vehicleId;
    /**
     * Optional message id read from the launching intent; buyOrderDetail adds it to the load
     * request only when it is non-empty.
     */
    private String msgId;
    /**
     * Payment method text copied from the appointment info in buyOrderDetail and resetDataItem.
     * checkBalance sends it as payType, and the payment cards compare it with 全款购车 to decide
     * whether to show the buyer's payable bill amount.
     */
    private String pay_type;
    /**
     * Rebuilt on each kcyy call, so these fields only hold the spans of the last text that was
     * made clickable.
     */
    private SpannableStringBuilder style = null;
    private MyClickableSpan clickableSpan;
    private ForegroundColorSpan foregroundColorSpan;
    //不同类型平台审核信息的集合
    private Map<Integer, List<InterveneInfoDatilBean>> flowStatusMap;
    /**
     * Vehicles of the order from the last load. The first entry supplies vehicleId for
     * checkBalance and the category that is passed to getState.
     */
    List<SellOrderDetailBean.ExtendBean.DataBean.BaseInfoBean> baseInfoBeans;
    /**
     * Anchor view for the bottom reason picker opened by showPop when the seller declines a
     * viewing.
     */
    private LinearLayout ll_buyCarNew;
    private LinearLayout llDj1, llDj2;
    private TextView tvHtqdTime;
    private LinearLayout llZl;
    private TextView tvZlType;
    private TextView tvDkjeJc;
    /**
     * Each startTime call in getState is paired with a listener whose onTimeEnd reloads the order,
     * so the page refreshes itself when a server deadline passes; onDestroy stops it.
     */
    private TimeRunTextView tvDjs;//倒计时
    // tvPtsh: 平台审核
    private TextView tvKcsj, tvBzj, tvKcdz, tvKcdz1, tvKcpzScsj,tvJcpzTime, tvFkfs, tvDkje, tvPtsh;
    // ivDjs: 倒计时
    private ImageView ivKcpz, ivJyyy, ivDjs, ivDksm;
    /**
     * llLayout1 and llLayout2 hold the stage hint cards that getState inflates, and llLayout9 and
     * llLayout10 hold platform review cards. llNum1 to llNum5 are the tappable step tabs, routed
     * through onClick.
     */
    private LinearLayout llLayout1, llLayout2, llNum1, llNum2, llNum3, llNum4, llNum5, llLayout6,
            llLayout9,
            llLayout10, llLayout5, llPj, llKanChe, llBuyerKanChe, llSellerKanChe;
    /**
     * llLayout7 holds contract and payment cards, and llLayout8 holds delivery cards; getState
     * clears both before adding new ones.
     */
    private LinearLayout llLayout7, llLayout8;
    /**
     * Holds the extension record card that buyOrderDetail inflates; resetDataItem clears it.
     */
    private LinearLayout llLayout11;
    /**
     * Contract section header and body. They are shown once the flow passes the viewing stage,
     * except at contract node 0 or 8.
     */
    private LinearLayout llFqht1, llFqht2;
    /**
     * Holds the floating stage bubble, rebuilt on each load.
     */
    private LinearLayout llLC1;
    /**
     * Voucher block that ykc fills with either the viewing voucher or the breach voucher.
     */
    private LinearLayout llKcpz;
    // tvFinishHt: 合同步骤
    private TextView tvFq, tvYg,tvFinishHt;
    private LinearLayout llLayout4;
    private LinearLayout llChht;
    private ImageView ivChht;
    private LinearLayout llFqfs;
    /**
     * Step numbers and labels. initUI wraps each pair in a CarLcBean so that setState and
     * setStateValue can colour them by index.
     */
    private TextView tvNum1, tvNum2, tvNum3, tvNum4, tvNum5;
    private TextView tvText1, tvText2, tvText3, tvText4, tvText5;
    private TextView tvFqhtHint;
    //合同步骤
    private TextView tvHtNum1, tvHtNum2, tvHtNum3;
    /**
     * Labels under the three contract steps; getState rewrites them with the signing and payment
     * outcome.
     */
    private TextView tvHtText1, tvHtText2, tvHtText3;
    private TextView tvHtShState;//审核状态
    //流程步骤
    private RecyclerView rcyList;
    /**
     * Vehicle list adapter. It is created on the first load and reused after that through
     * setNewData.
     */
    private CommonRvAdapter mAdapter;
    //屏幕宽度的五分之一
    private int kuan;
    //违约金
    private TextView tvWy1, tvWy2, tvWy3, tvWy4;//违约信息
    //发起合同
    private ConstraintLayout clFqht2Title;
    /**
     * 选择时间
     *
     * 展期用的
     */
    private BaseHintDialog sqYqDialog;
    /**
     * Dial dialog built when a review card's contact link or the appeal link is tapped; onDestroy
     * dismisses it.
     */
    private BaseHintDialog3 baseHintDialog3;
    /**
     * Notice dialog for the SMS contract message and for the finished contract download.
     */
    private BaseHintDialog2 baseHintDialog2;
    /**
     * Appointment detail title and viewing block. resetDataItem hides both, then shows llYyxqKc
     * for tab 2.
     */
    private LinearLayout llYyxqTitle, llYyxqKc;
    /**
     * Deposit, payment method and address fields inside the Yuyuefinish summary, which is shown on
     * tab 1.
     */
    private TextView tvBzjNewDetail;
    private LinearLayout lltvFkfsNewDetail1;//付款方式
    private TextView tvFkfsNewDetail1;//付款方式
    private TextView tvKcdzNewDetail;
    private LinearLayout llKcddNewDetail1;
    private TextView tvKcsjTitleNewDetail;
    private TextView tvKcsjNewDetail;
    /**
     * Included summary block for the appointment tab; resetDataItem shows it only for tab 1.
     */
    private View Yuyuefinish;
    /**
     * Separator lines next to the viewing address, deposit and voucher rows.
     */
    private View viewKcdz, viewBzj, viewKcpz;
    /**
     * Extension history card. addYanQiDetail fills it with one row per record and hides it when
     * there are none.
     */
    private View yqxqDetailView;
    /**
     * llYyxqKcItemInfo is the vehicle info row. It is hidden on tab 2 when the QR module takes its
     * place, and on viewing node 19. llYqDetailItem receives the extension rows.
     */
    private LinearLayout llYyxqKcItemInfo, llYqDetailItem;
    private TextView tvYqjl1, tvYqjl2, tvYqjl3, tvYqjl4;//延期记录
    /**
     * Divider between the payment and delivery extension lines; it is visible only when both
     * records exist.
     */
    private View viewYqjl;
    //延期
    private YanQiEditDialog editDialog;
    //确认合同信息
    private QrhtxxDialog qrhtxxDialog;
    private TextView tvState;//状态
    /**
     * Stamp image on the appointment card. It is set INVISIBLE, which keeps its space, unless the
     * node calls for a breach icon or a viewed icon.
     */
    private ImageView ivState;
    private LinearLayout llState;//倒计时
    /**
     * Distinct flow_status values in first-seen order, used to build flowStatusMap.
     */
    private List<Integer> intFlowStatusList;//所有状态
    /**
     * singlePicUpload hands the uploaded URL to submitOrderPaymentVoucherr only while this equals
     * 0.
     */
    private int flag;
    /**
     * The five step views in tab order. An index here matches stateValue and the number passed to
     * setState and setStateValue.
     */
    private List<CarLcBean> carLcBeans = new ArrayList<>();

    /**
     * Current stage index, 0 to 4, set from the flow label in buyOrderDetail. onClick allows tabs
     * only up to it, and resetDataItem re-runs getState only for the tab that matches it.
     */
    private int stateValue;
    /**
     * Upload link shown after a delivery voucher is rejected; it opens ScjcpzActivity.
     */
    private TextView tvShangChuangJiaoChePingzheng;
    /**
     * Delivery deadline line shown after a rejected voucher.
     */
    private TextView tvJcBuTongGuoJieZhiTime;
    /**
     * Arrival time and place lines of the QR viewing module, which resetDataItem fills on tab 2.
     */
    private TextView tvSellerDaoChangShiJian;
    private TextView tvSellerDaoChangDiDian;
    private TextView tvBuyerDaoChangShiJian;
    private TextView tvBuyerDaoChangDiDian;

    /**
     * First trading rules entry. It is cached after a successful tradingRules call so that later
     * rule links open without another request.
     */
    private TradingRulesBean.ExtendBean.DataBean tradingRulesData;
    /**
     * Reasons offered by showPop; they are refilled from the order data on each load.
     */
    private List<String> rejectAppointReasonList = new ArrayList<>();
    /**
     * Holds the reason last chosen in the picker; it is empty until a selection is made.
     *
     * Sent as-is by rejectAccompany, so it stays an empty string unless something sets it before
     * that call.
     */
    private String rejectAppointReason = "";
    private TextView tvHtLxName;
    /**
     * Set only when the seller picks a top-up method after the insufficient-balance reply.
     * payEvent checks it, so a PayEvent without a top-up does not accept. It is cleared when
     * payEvent handles it and in onDestroy.
     */
    private boolean isNotSufficientFunds = false;
    private boolean isSetState = false;
    private PayBzjDialog2 payBzjDialog2;
    /**
     * ykc sets this to true after it fills the voucher block.
     */
    private boolean isYyKcpz = false;
    private PayBzjDialog payBzjDialog;
    /**
     * Extension days typed in YanQiEditDialog, sent as extensionAppointDays or
     * extensionTransferDays.
     */
    private String yqsj = "";
    /**
     * The data_num last passed to initTimePickerView: 1 for a viewing extension, 2 for a delivery
     * extension.
     */
    private String typeTime = "";
    /**
     * Order data from the last load. The fields after it are its parts, cached so that getState,
     * resetDataItem and click handlers all read the same snapshot until the next reload.
     */
    private SellOrderDetailBean.ExtendBean.DataBean dataBean;
    private SellOrderDetailBean.ExtendBean.DataBean.AppointmentInfoBean appointmentInfoBean;
    private SellOrderDetailBean.ExtendBean.DataBean.SignPaymentInfoBean signPaymentInfoBean;
    private SellOrderDetailBean.ExtendBean.DataBean.HandOverInfoBean handOverInfoBean;
    private SellOrderDetailBean.ExtendBean.DataBean.InterveneInfoBean interveneInfoBean;

    /**
     * Binds the layout views to fields and sets their starting state. The QR viewing module and
     * the tab-1 summary start hidden, the summary's payment row starts visible and its address row
     * hidden, and the five step tabs get this activity as click listener. It must run before any
     * method that touches these fields, which is why initUI calls it first.
     */
    private void findViews() {
        tvJcpzTime = findViewById(R.id.tvJcpzTime);
        tvFinishHt = findViewById(R.id.tvFinishHt);//完成合同
        tvHtLxName = findViewById(R.id.tvHtLxName);//合同类型
        llYyxqKcItemInfo = (LinearLayout) findViewById(R.id.llYyxqKcItemInfo);
        llKanChe = (LinearLayout) findViewById(R.id.llKanChe);
        llBuyerKanChe = (LinearLayout) findViewById(R.id.llBuyerKanChe);
        llSellerKanChe = (LinearLayout) findViewById(R.id.llSellerKanChe);
        tvBuyerDaoChangShiJian = (TextView) findViewById(R.id.tvBuyerDaoChangShiJian);
        tvBuyerDaoChangDiDian = (TextView) findViewById(R.id.tvBuyerDaoChangDiDian);
        tvSellerDaoChangShiJian = (TextView) findViewById(R.id.tvSellerDaoChangShiJian);
        tvSellerDaoChangDiDian = (TextView) findViewById(R.id.tvSellerDaoChangDiDian);
        llKanChe.setVisibility(View.GONE);

        clFqht2Title = findViewById(R.id.clFqht2Title);
        yqxqDetailView = findViewById(R.id.yqxqDetailView);
        // Looked up through the included card so that the extension rows land inside that card.
        llYqDetailItem = yqxqDetailView.findViewById(R.id.llYqDetailItem);
        Yuyuefinish = findViewById(R.id.yuyuefinish);
        // These ids are resolved on the included summary view rather than on the whole activity,
        // so each field points into that block.
        tvKcsjTitleNewDetail = Yuyuefinish.findViewById(R.id.tvKcsjTitleNewDetail);
        tvKcsjTitleNewDetail.setText("看车时间（自接受预约起计）：");
        tvKcsjNewDetail = Yuyuefinish.findViewById(R.id.tvKcsjNewDetail);
        tvKcdzNewDetail = Yuyuefinish.findViewById(R.id.tvKcdzNewDetail);
        llKcddNewDetail1 = Yuyuefinish.findViewById(R.id.llKcddNewDetail1);
        tvBzjNewDetail = Yuyuefinish.findViewById(R.id.tvBzjNewDetail);
        lltvFkfsNewDetail1 = Yuyuefinish.findViewById(R.id.lltvFkfsNewDetail1);
        tvFkfsNewDetail1 = Yuyuefinish.findViewById(R.id.tvFkfsNewDetail1);
        lltvFkfsNewDetail1.setVisibility(View.VISIBLE);
        llKcddNewDetail1.setVisibility(View.GONE);
        Yuyuefinish.setVisibility(View.GONE);


        llYyxqTitle = (LinearLayout) findViewById(R.id.llYyxqTitle);
        llYyxqKc = (LinearLayout) findViewById(R.id.llYyxqKc);

        llNum1 = (LinearLayout) findViewById(R.id.llNum1);
        llNum2 = (LinearLayout) findViewById(R.id.llNum2);
        llNum3 = (LinearLayout) findViewById(R.id.llNum3);
        llNum4 = (LinearLayout) findViewById(R.id.llNum4);
        llNum5 = (LinearLayout) findViewById(R.id.llNum5);
        llNum1.setOnClickListener(this);
        llNum2.setOnClickListener(this);
        llNum3.setOnClickListener(this);
        llNum4.setOnClickListener(this);
        llNum5.setOnClickListener(this);
        // Status strip holding the state text, the countdown icon and the countdown. getState
        // shows and hides these per node.
        llState = (LinearLayout) findViewById(R.id.llState);
        tvState = (TextView) findViewById(R.id.tvState);
        ivDjs = (ImageView) findViewById(R.id.ivDjs);
        tvDjs = findViewById(R.id.tvDjs);
        rcyList = (RecyclerView) findViewById(R.id.rcyList);
        tvNum1 = (TextView) findViewById(R.id.tvNum1);
        tvText1 = (TextView) findViewById(R.id.tvText1);
        tvNum2 = (TextView) findViewById(R.id.tvNum2);
        tvText2 = (TextView) findViewById(R.id.tvText2);
        tvNum3 = (TextView) findViewById(R.id.tvNum3);
        tvText3 = (TextView) findViewById(R.id.tvText3);
        tvNum4 = (TextView) findViewById(R.id.tvNum4);
        tvText4 = (TextView) findViewById(R.id.tvText4);
        tvNum5 = (TextView) findViewById(R.id.tvNum5);
        tvText5 = (TextView) findViewById(R.id.tvText5);

        llLC1 = (LinearLayout) findViewById(R.id.llLC1);

        tvKcsj = (TextView) findViewById(R.id.tvKcsj);
        tvKcdz1 = (TextView) findViewById(R.id.tvKcdz1);
        tvKcdz = (TextView) findViewById(R.id.tvKcdz);
        viewKcdz = findViewById(R.id.viewKcdz);
        tvBzj = (TextView) findViewById(R.id.tvBzj);
        ivState = (ImageView) findViewById(R.id.ivState);
        viewBzj = findViewById(R.id.viewBzj);
        llFqfs = (LinearLayout) findViewById(R.id.llFqfs);
        tvFkfs = (TextView) findViewById(R.id.tvFkfs);

        viewKcpz = findViewById(R.id.viewKcpz);
        llKcpz = (LinearLayout) findViewById(R.id.llKcpz);
        ivKcpz = (ImageView) findViewById(R.id.ivKcpz);
        tvKcpzScsj = (TextView) findViewById(R.id.tvKcpzScsj);
        llLayout1 = (LinearLayout) findViewById(R.id.llLayout1);
        llLayout2 = (LinearLayout) findViewById(R.id.llLayout2);
        tvPtsh = (TextView) findViewById(R.id.tvPtsh);
        llLayout9 = (LinearLayout) findViewById(R.id.llLayout9);
        llZl = (LinearLayout) findViewById(R.id.llZl);
        tvZlType = (TextView) findViewById(R.id.tvZlType);
        tvDkjeJc = (TextView) findViewById(R.id.tvDkjeJc);
        tvDkje = (TextView) findViewById(R.id.tvDkje);
        ivDksm = findViewById(R.id.ivDksm);
        tvFq = (TextView) findViewById(R.id.tvFq);
        tvYg = (TextView) findViewById(R.id.tvYg);
        llLayout4 = (LinearLayout) findViewById(R.id.llLayout4);
        llLayout5 = (LinearLayout) findViewById(R.id.llLayout5);
        llLayout6 = (LinearLayout) findViewById(R.id.llLayout6);
        llDj1 = (LinearLayout) findViewById(R.id.llDj1);
        llDj2 = (LinearLayout) findViewById(R.id.llDj2);
        llFqht1 = (LinearLayout) findViewById(R.id.llFqht1);
        tvFqhtHint = (TextView) findViewById(R.id.tvFqhtHint);//发起合同提示
        llChht = (LinearLayout) findViewById(R.id.llChht);
        ivChht = (ImageView) findViewById(R.id.ivChht);
        llFqht2 = (LinearLayout) findViewById(R.id.llFqht2);
        ivJyyy = (ImageView) findViewById(R.id.ivJyyy);
        tvHtNum1 = (TextView) findViewById(R.id.tvHtNum1);
        tvHtText1 = (TextView) findViewById(R.id.tvHtText1);
        tvHtNum2 = (TextView) findViewById(R.id.tvHtNum2);
        tvHtText2 = (TextView) findViewById(R.id.tvHtText2);
        tvHtNum3 = (TextView) findViewById(R.id.tvHtNum3);
        tvHtText3 = (TextView) findViewById(R.id.tvHtText3);
        tvHtqdTime = (TextView) findViewById(R.id.tvHtqdTime);
        llLayout7 = (LinearLayout) findViewById(R.id.llLayout7);
        tvHtShState = (TextView) findViewById(R.id.tvHtShState);
        llJf1 = (LinearLayout) findViewById(R.id.llJf1);
        llJf2 = (LinearLayout) findViewById(R.id.llJf2);
        ivCljf = (ImageView) findViewById(R.id.ivCljf);
        viewCljf = findViewById(R.id.viewCljf);
        tvCljfState = (TextView) findViewById(R.id.tvCljfState);
        tvCljfTime = (TextView) findViewById(R.id.tvCljfTime);
        llLayout8 = (LinearLayout) findViewById(R.id.llLayout8);
        llLayout10 = (LinearLayout) findViewById(R.id.llLayout10);
        llLayout11 = (LinearLayout) findViewById(R.id.llLayout11);
        llPj = (LinearLayout) findViewById(R.id.llPj);
        TextView tvKcsjHint = (TextView) findViewById(R.id.tvKcsjHint);
        tvKcsjHint.setText("看车时间（自接受预约起计）:");


        ll_buyCarNew = (LinearLayout) findViewById(R.id.ll_buyCarNew);
        tvShangChuangJiaoChePingzheng = (TextView) findViewById(R.id.tvShangChuangJiaoChePingzheng);
        tvJcBuTongGuoJieZhiTime = (TextView) findViewById(R.id.tvJcBuTongGuoJieZhiTime);


    }

    // 违约信息
    private void findWyViews(View view) {
        tvWy1 = view.findViewById(R.id.tvWy1);
        tvWy2 = view.findViewById(R.id.tvWy2);
        tvWy3 = view.findViewById(R.id.tvWy3);
        tvWy4 = view.findViewById(R.id.tvWy4);
    }

    // 延期记录
    private void findYqViews(View view) {
        tvYqjl1 = view.findViewById(R.id.tvYqjl1);
        tvYqjl2 = view.findViewById(R.id.tvYqjl2);
        viewYqjl = view.findViewById(R.id.viewYqjl);
        tvYqjl3 = view.findViewById(R.id.tvYqjl3);
        tvYqjl4 = view.findViewById(R.id.tvYqjl4);
    }

    /**
     * Registers for EventBus, binds views, reads orderId and msgId from the intent extras, builds
     * the step list and starts the first load. The order matters. Views and carLcBeans must exist
     * before the callback of buyOrderDetail draws into them, and orderId must be read before the
     * request is built.
     */
    @Override
    protected void initUI() {
        //注册事件总线
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        findViews();
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        tvTitle.setText("卖车详情");
        findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Without extras, orderId stays null and the load request carries no order id.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            orderId = extras.getString("orderId");
            msgId = extras.getString("msgId");
        }
        // Integer fifth of the screen width in pixels. On a 1080 px wide screen this is 216, so
        // the 看车 bubble gets a 216 px right margin and the 付款 bubble a 216 px left margin.
        kuan = PlayerUtils.getScreenWidth(SellCarActivity.this) / 5;
        // Indexes 0 to 4 of this list are the step numbers, so these adds must follow the order of
        // the step tabs on screen.
        carLcBeans.add(new CarLcBean(tvNum1, tvText1));
        carLcBeans.add(new CarLcBean(tvNum2, tvText2));
        carLcBeans.add(new CarLcBean(tvNum3, tvText3));
        carLcBeans.add(new CarLcBean(tvNum4, tvText4));
        carLcBeans.add(new CarLcBean(tvNum5, tvText5));
        // The request is asynchronous; the page stays unfilled until the callback draws it.
        buyOrderDetail();
        //交易协议书
        ivJyyy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (signPaymentInfoBean != null) {
                    if (!StringUtil.isEmpty(signPaymentInfoBean.getContract_url())) {
                        baseHintDialog = new BaseHintDialog(SellCarActivity.this, "合同需下载才能查看,是否下载?", new BaseHintDialog.ClickListener() {
                            @Override
                            public void click() {

                                // Storage permission is requested only after the user agrees to
                                // download. On grant the PDF is fetched; on denial a toast is
                                // shown and the app's system settings page opens so the permission
                                // can be granted there.
                                AndPermission.with(SellCarActivity.this).permission(
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                        Manifest.permission.READ_EXTERNAL_STORAGE)
                                        .onGranted(new Action() {
                                            @Override
                                            public void onAction(List<String> permissions) {
                                                // The file name is the contract number followed by
                                                // 购车合同; download adds the .pdf extension and saves
                                                // the file under MyEntity.HtDir.
                                                download(signPaymentInfoBean.getContract_url(), StringUtil.getString(signPaymentInfoBean.getContract_no()) + "购车合同");
                                            }
                                        }).onDenied(new Action() {
                                    @Override
                                    public void onAction(List<String> permissions) {
                                        Toast.makeText(SellCarActivity.this, "请开启文件读写权限", Toast.LENGTH_LONG).show();
                                        Uri packageURI = Uri.parse("package:" + getPackageName());
                                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        startActivity(intent);
                                    }
                                }).start();
                            }
                        });
                        baseHintDialog.show();
                    } else {
                        ToastUtil.show(SellCarActivity.this, "暂无合同数据！");
                    }
                } else {
                    ToastUtil.show(SellCarActivity.this, "暂无合同数据！");
                }
            }
        });
        setVisibilityKf();
    }

    /**
     * Opens a bottom popup listing rejectAppointReasonList in a scroll picker, full width and 30%
     * of the screen height. A 2400 px tall screen gives Math.round(720.0) = 720 px. Confirming
     * closes the popup and sends rejectAccompany with the chosen reason; the cancel text only
     * closes it.
     */
    private void showPop(View v) {
        // Makes sure the picker receives a non-null list.
        if (rejectAppointReasonList == null) {
            rejectAppointReasonList = new ArrayList<>();
        }
        //屏幕高
        int height = this.getResources().getDisplayMetrics().heightPixels;
        CommonPopWindow.newBuilder().setView(R.layout.pop_picker_selector_bottom)
                .setAnimationStyle(R.style.BottomDialog)
                .setBackgroundDrawable(new BitmapDrawable())
                .setSize(ViewGroup.LayoutParams.MATCH_PARENT, Math.round(height * 0.3f))
                .setViewOnClickListener(new CommonPopWindow.ViewClickListener() {
                    @Override
                    public void getChildView(PopupWindow mPopupWindow, View view, int layoutResId) {
                        if (layoutResId == R.layout.pop_picker_selector_bottom) {
                            TextView img_guanbi = (TextView) view.findViewById(R.id.img_guanbi);
                            TextView tvQx = (TextView) view.findViewById(R.id.tvQx);
                            PickerScrollView pickerView = (PickerScrollView) view.findViewById(R.id.address);
                            pickerView.setData(rejectAppointReasonList);
                            // setSelected(0) runs before the select listener is attached, so the
                            // first reason is stored in rejectAppointReason here; scrolling the
                            // picker replaces it.
                            pickerView.setSelected(0);
                            if (!rejectAppointReasonList.isEmpty()) {
                                rejectAppointReason = rejectAppointReasonList.get(0);
                            }
                            pickerView.setOnSelectListener(new PickerScrollView.onSelectListener() {

                                @Override
                                public void onSelect(String text) {
                                    rejectAppointReason = text;
                                }
                            });
                            // This control confirms. It closes the popup first, then sends the
                            // rejection with the reason held in rejectAppointReason.
                            img_guanbi.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    mPopupWindow.dismiss();
                                    rejectAccompany();
                                }
                            });
                            // Cancel path: closes the popup without sending anything, so the order
                            // is unchanged.
                            tvQx.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    mPopupWindow.dismiss();
                                }
                            });
                        }
                    }
                })

                .setBackgroundDarkEnable(true)
                .setBackgroundAlpha(0.7f)
                .setBackgroundDrawable(new ColorDrawable(999999))
                .build(SellCarActivity.this)
                .showAsBottom(v);

    }

    /**
     * Shared by the confirm prompts of this screen. Each prompt replaces the reference, and
     * onDestroy dismisses whichever one it holds last.
     */
    private BaseHintDialog baseHintDialog;

    /**
     * Loads the order and redraws the page. The callback checks code 200 and a non-null data
     * object. It then stores dataBean and its parts, refreshes the reason list, the vehicle list
     * and the audit map, and builds the stage bubble, setting stateValue from the flow label. Next
     * it resets the shared views, fills the appointment and contract summary, draws review and
     * extension cards, runs getState for the current node and renders the matching tab. Any other
     * code shows the server message; JSON errors are only printed.
     */
    private void buyOrderDetail() {
        // Countdown ends and bus events can trigger a reload after the screen has started closing;
        // this check skips the request in that case.
        if (isFinishing()) {
            return;
        }
        showWaitDialog();
        List<JsonBean> jsonBeanList = new ArrayList<>();
        JsonBean jsonBean = new JsonBean("orderId", orderId);
        jsonBeanList.add(jsonBean);
        // The signed-in member id is read from SharedPreferences under memberId; an empty string
        // is sent when it is missing.
        JsonBean jsonBean0 = new JsonBean("currentUserId", SharedPreferencesUtil.getString("memberId",""));
        jsonBeanList.add(jsonBean0);
        if(!TextUtils.isEmpty(msgId)){
            JsonBean jsonBean2 = new JsonBean("msgId", msgId);
            jsonBeanList.add(jsonBean2);
        }

        HttpUtils.getBaseDataReturn(SellCarActivity.this, this.getOkHttp(), "sell/sellOrderDetail", jsonBeanList, new HttpUtils.HttpResult() {
            @Override
            public void onSuccess(int statusCode, String result) {
                hideWaitDialog();
                // A null body ends the callback after the wait dialog is hidden, leaving the
                // previous page content in place.
                if (result == null) {
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    Log.d("dbg--卖家-",result.toString());
                    if (jsonObject.getInt("code") == 200) {
                        //卖家详情
                        SellOrderDetailBean usedCarBean = HttpUtils.fromJson(result, SellOrderDetailBean.class);
                        // A missing extend or data object counts as a failure even with code 200,
                        // and the screen keeps its old content.
                        if(!(usedCarBean != null && usedCarBean.getExtend() != null && usedCarBean.getExtend().getData() != null)){
                            ToastUtil.show(SellCarActivity.this,"加载数据失败！");
                            return;
                        }

                        NewbieGuide.with(SellCarActivity.this).setLabel("1")//设置引导层标示，用于区分不同引导层
                                .setLayoutRes(R.layout.layout_buyer_detail_newbieguide, R.id.tv_zhidao).show();

                        // Assigned before the helpers below run, because getFlowStatusMap,
                        // getState and the tab code read this field rather than a parameter.
                        dataBean = usedCarBean.getExtend().getData();
                        if(rejectAppointReasonList==null){
                          rejectAppointReasonList=new ArrayList<>();
                        }
                        // Cleared and refilled so that a reload replaces the reasons instead of
                        // appending to them.
                        rejectAppointReasonList.clear();
                        rejectAppointReasonList.addAll(dataBean.rejectAppointReasonList);
                        //车辆列表
                         baseInfoBeans = dataBean.getBaseInfo();
                         // An empty vehicle list skips the adapter update and leaves any vehicleId
                         // from an earlier load.
                         if(baseInfoBeans!=null&&baseInfoBeans.size()>0){
                             initCarList(baseInfoBeans);//汽车列表
                             SellOrderDetailBean.ExtendBean.DataBean.BaseInfoBean baseInfoBean = baseInfoBeans.get(0);
                             vehicleId = StringUtil.getString(baseInfoBean.getVehicle_id());//车辆id
                         }
                        //状态链接方法
                        getFlowStatusMap();
                        SellOrderDetailBean.ExtendBean.DataBean.FlowInfoBean flowInfoBean = dataBean.getFlowInfo();
                        //订单流程状态信息
                        llLC1.removeAllViews();
                        if (flowInfoBean != null) {
                            // Inflated without attaching, so its layout params can be changed
                            // before addView.
                            View viewst = LayoutInflater.from(SellCarActivity.this).inflate(R.layout.popup_buy_state, llLC1, false);
                            TextView tvText1s=viewst.findViewById(R.id.tvText1);
                            TextView tvText2s=viewst.findViewById(R.id.tvText2);
                            TextView tvText3s=viewst.findViewById(R.id.tvText3);

                            LinearLayout llLayoutPop=viewst.findViewById(R.id.llLayoutPop);
                            ImageView ivImgPop=viewst.findViewById(R.id.ivImgPop);
                            View view=viewst.findViewById(R.id.view);

                            // Copies of the inflated params are edited and then set back, so each
                            // branch starts from the layout's defaults.
                            LinearLayout.LayoutParams llLayoutPops= new LinearLayout.LayoutParams(llLayoutPop.getLayoutParams());
                            LinearLayout.LayoutParams ivImgPops= new LinearLayout.LayoutParams(ivImgPop.getLayoutParams());

                            FrameLayout.LayoutParams views= new FrameLayout.LayoutParams(view.getLayoutParams());

                            tvText1s.setText(StringUtil.getString(flowInfoBean.getFlow_desp()));
                            tvText2s.setText(StringUtil.getString(flowInfoBean.getNode_desp()));
                            tvText3s.setText(StringUtil.getString(flowInfoBean.getNode_oper_time()));

                            // The node description line and the node time line each hide when
                            // their text is empty.
                            tvText2s.setVisibility(StringUtil.isEmpty(flowInfoBean.getNode_desp())?View.GONE:View.VISIBLE);
                            tvText3s.setVisibility(StringUtil.isEmpty(flowInfoBean.getNode_oper_time())?View.GONE:View.VISIBLE);

                            // Maps the flow label to a stage: 预约 is 0, 看车 1, 签约 2, 付款 3, and 交车,
                            // 过户 or 交付 4. The label also positions the bubble under its step. A
                            // label not listed here leaves stateValue at its earlier value (0 on
                            // the first load), skips setState, and adds the bubble with default
                            // params.
                            switch (StringUtil.getString(flowInfoBean.getFlow_status_cn())){

                                case "预约":
                                    // A right margin of 2 * kuan - dp_20 shifts the bubble toward
                                    // the first step. With kuan 216 and dp_20 resolving to 40 px,
                                    // this is 432 - 40 = 392 px.
                                    llLayoutPops.setMargins(0,0,(int)(kuan+kuan-getResources().getDimension(R.dimen.dp_20)),0);
                                    llLayoutPops.gravity= Gravity.CENTER;
                                    llLayoutPop.setLayoutParams(llLayoutPops);

                                    ivImgPops.setMargins(0,0,(int)(getResources().getDimension(R.dimen.dp_20)),0);
                                    ivImgPops.gravity= Gravity.CENTER;
                                    ivImgPop.setLayoutParams(ivImgPops);

                                    // The highlight ring is enlarged to a dp_70 square, but only
                                    // for the two end positions.
                                    views.width=(int)getResources().getDimension(R.dimen.dp_70);
                                    views.height=(int)getResources().getDimension(R.dimen.dp_70);
                                    views.gravity= Gravity.CENTER;
                                    view.setLayoutParams(views);


                                    setState(0);
                                    stateValue=0;
                                    break;
                                case "看车":
                                    llLayoutPops.setMargins(0,0,kuan,0);
                                    llLayoutPops.gravity= Gravity.CENTER;
                                    llLayoutPop.setLayoutParams(llLayoutPops);

                                    ivImgPops.setMargins(0,0,0,0);
                                    ivImgPops.gravity= Gravity.CENTER;
                                    ivImgPop.setLayoutParams(ivImgPops);

                                    setState(1);
                                    stateValue=1;
                                    break;
                                // 签约 is the middle step, so the bubble keeps its centred default
                                // layout.
                                case "签约":
                                    setState(2);
                                    stateValue=2;
                                    break;
                                case "付款":
                                    llLayoutPops.setMargins(kuan,0,0,0);
                                    llLayoutPops.gravity= Gravity.CENTER;
                                    llLayoutPop.setLayoutParams(llLayoutPops);

                                    ivImgPops.setMargins(0,0,0,0);
                                    ivImgPops.gravity= Gravity.CENTER;
                                    ivImgPop.setLayoutParams(ivImgPops);

                                    setState(3);
                                    stateValue=3;
                                    break;
                                case "交车":
                                case "过户":
                                case "交付":
                                    // Mirror of the 预约 case: the same offset used as a left margin
                                    // pushes the bubble toward the last step.
                                    llLayoutPops.setMargins((int)(kuan+kuan-getResources().getDimension(R.dimen.dp_20)),0,0,0);
                                    llLayoutPops.gravity= Gravity.CENTER;
                                    llLayoutPop.setLayoutParams(llLayoutPops);

                                    ivImgPops.setMargins((int)(getResources().getDimension(R.dimen.dp_20)),0,0,0);
                                    ivImgPops.gravity= Gravity.CENTER;
                                    ivImgPop.setLayoutParams(ivImgPops);

                                    views.width=(int)getResources().getDimension(R.dimen.dp_70);
                                    views.height=(int)getResources().getDimension(R.dimen.dp_70);
                                    views.gravity= Gravity.CENTER;
                                    view.setLayoutParams(views);

                                    setState(4);
                                    stateValue=4;

                                    break;

                            }


                            llLC1.addView(viewst);
                        }
                        //预约
                        appointmentInfoBean = dataBean.getAppointmentInfo();
                        //签署付款
                        signPaymentInfoBean = dataBean.getSignPaymentInfo();
                        //交接
                        handOverInfoBean = dataBean.getHandOverInfo();
                        // Resets the shared status and card views so that getState below starts
                        // from a blank state. Without this, views from the previous node would
                        // stay after a reload.
                        ivCljf.setVisibility(View.GONE);
                        tvCljfState.setVisibility(View.GONE);
                        tvCljfTime.setVisibility(View.GONE);

                        llPj.setVisibility(View.GONE);

                        llState.setVisibility(View.GONE);
                        ivDjs.setVisibility(View.GONE);
                        tvDjs.setVisibility(View.GONE);
                        ivChht.setVisibility(View.GONE);
                        llDj1.setVisibility(View.GONE);
                        llDj2.setVisibility(View.GONE);
                        //合同审核
                        tvHtShState.setVisibility(View.GONE);
                        viewCljf.setVisibility(View.VISIBLE);
                        // Review cards are re-added below, so the old ones are removed first.
                        llLayout9.removeAllViews();
                        llLayout10.removeAllViews();
                        llState.setVisibility(View.GONE);
                        tvState.setVisibility(View.GONE);
                        tvDjs.setVisibility(View.GONE);
                        ivDjs.setVisibility(View.GONE);

                        //用户预约详情
                        if (appointmentInfoBean != null) {
                            // Before acceptance (flow 1) the viewing time is a window of days;
                            // after that it is the fixed deadline sent by the server.
                            if(appointmentInfoBean.getFlow_status()==1){
                                tvKcsj.setText(appointmentInfoBean.getAppointment_days()+"天内");
                                tvKcsjNewDetail.setText(appointmentInfoBean.getAppointment_days()+"天内");
                            }else {
                                tvKcsj.setText(StringUtil.getString(appointmentInfoBean.getAppointment_time()) + " 前");
                                tvKcsjNewDetail.setText(StringUtil.getString(appointmentInfoBean.getAppointment_time()) + " 前");
                            }
                            tvKcdzNewDetail.setText(StringUtil.getString(appointmentInfoBean.getAppointment_address()));

                            tvBzjNewDetail.setText("¥"+PlayerUtils.formatZero(appointmentInfoBean.getDeposit()));
                            pay_type = appointmentInfoBean.getPay_type();
                            tvKcdz.setText(StringUtil.getString(appointmentInfoBean.getAppointment_address()));
                            // The address row and both of its labels stay hidden; the text is
                            // still set for the summary block.
                            tvKcdz1.setVisibility(View.GONE);
                            tvKcdz.setVisibility(View.GONE);
                            viewKcdz.setVisibility(View.GONE);
                            tvBzj.setText("¥"+PlayerUtils.formatZero(appointmentInfoBean.getDeposit()));
                            llFqfs.setVisibility(View.VISIBLE);
                            // The (挂靠) suffix is added only for full payment with
                            // attachment_status 1; other methods show the method text unchanged.
                            if (("全款购车".equals(pay_type))&&appointmentInfoBean.attachment_status==1) {
                                tvFkfs.setText(StringUtil.getString(appointmentInfoBean.getPay_type())+"(挂靠)");
                                tvFkfsNewDetail1.setText(StringUtil.getString(appointmentInfoBean.getPay_type())+"(挂靠)");
                            } else {
                                tvFkfs.setText(StringUtil.getString(appointmentInfoBean.getPay_type()));
                                tvFkfsNewDetail1.setText(StringUtil.getString(appointmentInfoBean.getPay_type()));
                            }
                            // INVISIBLE keeps the stamp's space. The checks below run in order,
                            // and a later match replaces an earlier icon. Flow 2 node 7 gives the
                            // buyer-breach icon, node 8 the seller-breach icon, node 9 or above
                            // the viewed icon, and any flow above 2 the viewed icon.
                            ivState.setVisibility(View.INVISIBLE);
                            if(appointmentInfoBean.getFlow_status()==2&&appointmentInfoBean.getNode_status()==7){
                                ivState.setVisibility(View.VISIBLE);
                                ivState.setImageResource(R.mipmap.ico_buy_wy);
                            }

                            if(appointmentInfoBean.getFlow_status()==2&&appointmentInfoBean.getNode_status()==8){
                                ivState.setVisibility(View.VISIBLE);
                                ivState.setImageResource(R.mipmap.ico_sell_wy);
                            }

                            if(appointmentInfoBean.getFlow_status()==2&&appointmentInfoBean.getNode_status()>8){
                                ivState.setVisibility(View.VISIBLE);
                                ivState.setImageResource(R.mipmap.ico_ykc);
                            }

                            if(appointmentInfoBean.getFlow_status()>2){
                                ivState.setVisibility(View.VISIBLE);
                                ivState.setImageResource(R.mipmap.ico_ykc);
                            }

                            if(appointmentInfoBean.getFlow_status()==2&&appointmentInfoBean.getNode_status()==14){
                                ivState.setVisibility(View.VISIBLE);
                                ivState.setImageResource(R.mipmap.ico_ykc);
                            }
                        }

                        //合同签约
                        if (appointmentInfoBean != null) {

                            tvHtShState.setVisibility(View.GONE);
                            llJf1.setVisibility(View.GONE);
                            llJf2.setVisibility(View.GONE);

                            // The contract section shows once the flow passes viewing, except at
                            // contract node 0 (waiting for the buyer to start it) and node 8
                            // (buyer overdue).
                            if (appointmentInfoBean.getFlow_status()>2) {
                                if((appointmentInfoBean.getFlow_status()==3&&appointmentInfoBean.getNode_status()==0)
                                        ||(appointmentInfoBean.getFlow_status()==3&&appointmentInfoBean.getNode_status()==8)){
                                    llFqht1.setVisibility(View.GONE);
                                    llFqht2.setVisibility(View.GONE);
                                }else {
                                    llFqht1.setVisibility(View.VISIBLE);
                                    llFqht2.setVisibility(View.VISIBLE);
                                    tvFqhtHint.setText("买家发起了合同");
                                }

                            }else{
                                llFqht1.setVisibility(View.GONE);
                                llFqht2.setVisibility(View.GONE);
                            }

                            //交易审核
                            interveneInfoBean=dataBean.getInterveneInfo();
                            //延期记录的处理结果文字
                            String desc="";

                            // A review card is drawn only for intervention flag 2 whose result
                            // category is not 3. Category 0 gets the deposit-return note; other
                            // categories get the rules note with a tappable link.
                            if(interveneInfoBean!=null&&interveneInfoBean.getIntervene_flag()==2) {

                           int dealResultCategory = interveneInfoBean.getDeal_result_category();
                           if (dealResultCategory != 3) {
                                         View vie = LayoutInflater.from(SellCarActivity.this).inflate(R.layout.layout_gc_jysh, llLayout9, false);

                                       findWyViews(vie);
                                       tvWy1.setText(StringUtil.getString(interveneInfoBean.getDeal_result())+" "+StringUtil.getString(interveneInfoBean.getDeal_desp()));
                                       if (dealResultCategory == 0) {
                                           tvWy2.setText("保证金将自动返还至您的钱包,请注意查收");
                                       } else {
                                           // isClick 2 makes characters 5 to 10 of this text the
                                           // tappable rules link.
                                           kcyy(tvWy2, "\u5e73\u53f0\u5c06\u6839\u636e\u300a\u4ea4\u6613\u89c4\u5219\u300b\u7684\u76f8\u5173\u89c4\u5b9a\u57283\u4e2a\u5de5\u4f5c\u65e5\u5185\u5b8c\u6210\u4fdd\u8bc1\u91d1\u7684\u9000\u7f34\u53ca\u6258\u7ba1\u8f66\u6b3e\u7684\u652f\u4ed8\uff0c\u8bf7\u7559\u610f\u60a8\u7684APP\u94b1\u5305\u6216\u201c\u6211\u7684\u94f6\u884c\u5361\u201d\u8d26\u6237\u6536\u652f\u660e\u7ec6", 2);
                                       }
                                       tvWy3.setText("审核时间:"+interveneInfoBean.getPlatform_deal_time());
                                       // The contact link dials the customer service number stored
                                       // under phone_number, after a confirm dialog. With no
                                       // stored number, a toast says there is none.
                                       tvWy4.setOnClickListener(new View.OnClickListener() {
                                           @Override
                                           public void onClick(View v) {
                                               String phone = SharedPreferencesUtil.getString("phone_number","");
                                               if(!StringUtil.isEmpty(phone)) {
                                                   baseHintDialog3 = new BaseHintDialog3(SellCarActivity.this, phone, new BaseHintDialog3.ClickListener() {

                                                       @Override
                                                       public void click() {
                                                           CallUtil.callPhone(SellCarActivity.this,phone);
                                                       }

                                                       @Override
                                                       public void qxclick() {
                                                       }
                                                   });
                                                   baseHintDialog3.show();
                                               }else{
                                                   ToastUtil.show(SellCarActivity.this,"暂无客服电话");
                                               }
                                           }
                                       });

                                       // Breach images come as a semicolon-separated string;
                                       // setImgList loads them into the banner.
                                       if(interveneInfoBean.breach_img_urls!=null&&!"".equals(interveneInfoBean.breach_img_urls)){
                                       Banner banner = vie.findViewById(R.id.ivBrPtsh);
                                       banner.setVisibility(View.VISIBLE);
                                 setImgList(banner,interveneInfoBean.breach_img_urls);
                                       }

                                       // Picks the container. The card goes to llLayout10 once the
                                       // contract section is showing (flow 4 or more, or flow 3
                                       // with a node other than 0 and 8), and to llLayout9
                                       // otherwise. For example, flow 3 node 1 goes to llLayout10
                                       // and flow 2 goes to llLayout9.
                                       if (appointmentInfoBean.getFlow_status()>=3&&(appointmentInfoBean.getFlow_status()!=3||(appointmentInfoBean.getNode_status()!=0&&appointmentInfoBean.getNode_status()!=8))) {
                                           llLayout10.addView(vie);
                                       }else{
                                           llLayout9.addView(vie);
                                       }
                           }

                            }

                            // The third argument is the first vehicle's category, which getState
                            // receives as depositStatus.
                            getState(appointmentInfoBean.getFlow_status(),appointmentInfoBean.getNode_status(),baseInfoBeans.get(0).getCategory());

                            // Hidden first. When both times exist, the signing time is written
                            // last, so it replaces the start time.
                            tvHtqdTime.setVisibility(View.GONE);
                            //签署和付款信息
                            if (signPaymentInfoBean != null) {
                                if(signPaymentInfoBean != null&&!StringUtil.isEmpty(signPaymentInfoBean.getContract_start_time())) {
                                    tvHtqdTime.setText("合同发起时间: " + StringUtil.getString(signPaymentInfoBean.getContract_start_time()));
                                    tvHtqdTime.setVisibility(View.VISIBLE);
                                }

                                if(signPaymentInfoBean != null&&!StringUtil.isEmpty(signPaymentInfoBean.getContract_signing_time())) {
                                    tvHtqdTime.setText("合同签订时间: " + StringUtil.getString(signPaymentInfoBean.getContract_signing_time()));
                                    tvHtqdTime.setVisibility(View.VISIBLE);
                                }

                            }

                            // Each flag becomes 1 when the server recorded an approval time for a
                            // payment extension or a delivery extension.
                            int yqjl=0;//延期付款
                            if(signPaymentInfoBean != null&&!StringUtil.isEmpty(signPaymentInfoBean.getExtension_pay_approve_time())){
                                yqjl=1;
                            }
                            int jyyq=0;//交易延期
                            if(handOverInfoBean != null&&!StringUtil.isEmpty(handOverInfoBean.getExtension_transfer_approve_time())){
                                jyyq=1;
                            }

                            llLayout11.removeAllViews();
                            // The record card is built only when at least one extension exists;
                            // the divider appears only when both do.
                            if(yqjl==1||jyyq==1){//延期
                                View vie = LayoutInflater.from(SellCarActivity.this).inflate(R.layout.layout_yqjl, llLayout11, false);
                                findYqViews(vie);

                                if(yqjl==1&&jyyq==1){
                                    viewYqjl.setVisibility(View.VISIBLE);
                                }else {
                                    viewYqjl.setVisibility(View.GONE);
                                }

                                if(yqjl==1){
                                    tvYqjl1.setVisibility(View.VISIBLE);
                                    tvYqjl2.setVisibility(View.VISIBLE);
                                     // Status 0 reads as agreed and 1 as refused; any other value
                                     // keeps desc as it was.
                                     switch (signPaymentInfoBean.getExtension_pay_status()){
                                         case 0:
                                             desc="您已同意";
                                        break;
                                         case 1:
                                             desc="您已拒绝";
                                         break;
                                     }
                                    tvYqjl1.setText("买家在"+StringUtil.getString(signPaymentInfoBean.getExtension_pay_apply_time())+"申请延期"+signPaymentInfoBean.getExtension_pay_days()+"天付款 "+desc);
                                    tvYqjl2.setText("操作时间:" + StringUtil.getString(signPaymentInfoBean.getExtension_pay_approve_time()));
                                }else{
                                    tvYqjl1.setVisibility(View.GONE);
                                    tvYqjl2.setVisibility(View.GONE);
                                }

                                if(jyyq==1){
                                    tvYqjl3.setVisibility(View.VISIBLE);
                                    tvYqjl4.setVisibility(View.VISIBLE);
                                    // Same mapping for the delivery extension, seen from the
                                    // buyer's side. With any other status, desc keeps the payment
                                    // line's text.
                                    switch (handOverInfoBean.getExtension_transfer_status()){
                                        case 0:
                                            desc="买家同意";
                                            break;
                                        case 1:
                                            desc="买家拒绝";
                                            break;
                                    }
                                 tvYqjl3.setText("您在"+StringUtil.getString(handOverInfoBean.getExtension_transfer_apply_time())+"申请延期"+handOverInfoBean.getExtension_transfer_days()+"天交车 "+desc);
                                 tvYqjl4.setText("操作时间:" + StringUtil.getString(handOverInfoBean.getExtension_transfer_approve_time()));
                                }else{
                                    tvYqjl3.setVisibility(View.GONE);
                                    tvYqjl4.setVisibility(View.GONE);
                                }


                                llLayout11.addView(vie);

                            }
                        }

                        // Stage 0 keeps the layout that getState just drew. Later stages re-render
                        // through resetDataItem for their own tab (stateValue + 1), which runs
                        // getState again for that stage.
                        if(stateValue!=0){
                            resetDataItem(stateValue+1);
                        }
                        // Fills the extension history for the current stage: viewing extensions
                        // for stage 1, payment and lending for 3, transfer for 4, and none for the
                        // others.
                        addYanQiLinearLayout(stateValue);

                    }else {
                        // Non-200 codes show the server's msg text.
                        ToastUtil.show(SellCarActivity.this, jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, String exceptionMsg) {
                // A network failure shows the error text and hides the wait dialog; the fields
                // keep their last values.
                ToastUtil.show(SellCarActivity.this, StringUtil.getString(exceptionMsg));
                hideWaitDialog();
            }
        });

    }

    /**
     * Draws the status strip and stage cards for one flow status (status) and node (subStatus). It
     * first hides the voucher, review and card containers, then shows the viewing voucher for
     * flows 3 to 6. It then branches: flow 1 is the appointment answer, 2 viewing, 3 contract, 4
     * payment, 5 delivery in progress and 6 delivery done. Most branches start tvDjs with a server
     * countdown in seconds and reload when it ends. It reads the cached order beans, so
     * buyOrderDetail must have set them.
     */
    public void getState(int status, int subStatus, int depositStatus) {
        tvShangChuangJiaoChePingzheng.setVisibility(View.GONE);
        tvJcBuTongGuoJieZhiTime.setVisibility(View.GONE);
        tvJcpzTime.setVisibility(View.GONE);
        llKcpz.setVisibility(View.GONE);
        llLayout1.setVisibility(View.GONE);
        llLayout1.removeAllViews();
        llLayout2.setVisibility(View.GONE);
        llLayout2.removeAllViews();
        tvPtsh.setVisibility(View.GONE);
        llLayout7.removeAllViews();
        llLayout7.setVisibility(View.GONE);
        llLayout8.removeAllViews();
        llLayout8.setVisibility(View.GONE);
        // From contract to completion, the viewing voucher stays visible above the later cards.
        if (status > 2 && status < 7) {
            ykc(0);
        }
        if (status == 1) {
            // Node 1 waits for the seller to accept. It shows a countdown to the answer deadline
            // and accept and decline buttons.
            if (subStatus == 1) {
                llState.setVisibility(View.VISIBLE);
                tvState.setVisibility(View.VISIBLE);
                tvDjs.setVisibility(View.VISIBLE);
                ivDjs.setVisibility(View.VISIBLE);
                tvState.setText("等待您同意看车");
                if (appointmentInfoBean != null) {
                    // dif_second is the number of seconds left; when it reaches zero the order
                    // reloads to pick up the server's automatic decision.
                    tvDjs.startTime(appointmentInfoBean.getDif_second(), "1");
                    tvDjs.setTimeViewListener(new TimeRunTextView.OnTimeViewListener() {
                        @Override
                        public void onTimeStart() {

                        }

                        @Override
                        public void onTimeEnd() {
                            buyOrderDetail();
                        }
                    });
                }
                View bhs_view = LayoutInflater.from(SellCarActivity.this).inflate(R.layout.layout_buy_bhs, llLayout1, false);
                TextView  bhs_tvText1= bhs_view.findViewById(R.id.tvText1);
                TextView  bhs_tvText2= bhs_view.findViewById(R.id.tvText2);
                bhs_tvText1.setText("接受预约");
                bhs_tvText2.setText("拒绝看车");
                // 接受预约
                bhs_tvText1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Accepting first checks real-name status, then the margin balance, before
                        // acceptAccompany is sent.
                        validateCertificationStatus();
                    }
                });
                //拒绝看车
                bhs_tvText2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Declining asks for confirmation and then opens the reason picker; the
                        // request is sent only after a reason is confirmed there.
                        baseHintDialog = new BaseHintDialog(SellCarActivity.this,"是否拒绝看车?", new BaseHintDialog.ClickListener() {
                            @Override
                            public void click() {
                                showPop(ll_buyCarNew);
                            }
                        });
                        baseHintDialog.show();
                    }
                });
                llLayout1.addView(bhs_view);
                llLayout1.setVisibility(View.VISIBLE);
            } else if (subStatus == 2) {
                View refuse_view = LayoutInflater.from(SellCarActivity.this).inflate(R.layout.layout_buy_hint, llLayout1, false);
                TextView refuse_tvText1 = refuse_view.findViewById(R.id.tvText1);
                TextView refuse_tvText2 = refuse_view.findViewById(R.id.tvText2);
                TextView refuse_tvText3 = refuse_view.findViewById(R.id.tvText3);
                refuse_view.findViewById(R.id.viewLineHint).setVisibility(View.GONE);
                if (appointmentInfoBean != null) {
                    if (StringUtil.isEmpty(appointmentInfoBean.getAuto_reject_appointment())) {
                        refuse_tvText1.setText("您拒绝了看车预约 交易结束");
                        refuse_tvText2.setText("操作时间" + StringUtil.getString(appointmentInfoBean.getReject_appoint_time()));
                        // The reason row appears only when a reason was saved.
                        if (appointmentInfoBean.reject_appoint_reason != null && !"".equals(appointmentInfoBean.reject_appoint_reason)) {
                            LinearLayout llJuJue = refuse_view.findViewById(R.id.llJuJue);
                            TextView tvTextJujieNew = refuse_view.findViewById(R.id.tvTextJujieNew);
                            tvTextJujieNew.setText("拒绝理由:" + appointmentInfoBean.reject_appoint_reason);
                            llJuJue.setVisibility(View.VISIBLE);
                        }
                    } else {
                        refuse_tvText1.setText("订单超时，交易结束");
                        refuse_tvText2.setText("操作时间" + StringUtil.getString(appointmentInfoBean.getCancel_order_time()));
                    }
                }
                refuse_tvText3.setVisibility(View.GONE);
                llLayout1.addView(refuse_view);
                llLayout1.setVisibility(View.VISIBLE);
            } else if (subStatus == 4) {
                View buyer_cancel_view = LayoutInflater.from(SellCarActivity.this).inflate(R.layout.layout_buy_hint, llLayout2, false);
                TextView buyer_cancel_tvText1 = buyer_cancel_view.findViewById(R.id.tvText1);
                TextView buyer_cancel_tvText2 = buyer_cancel_view.findViewById(R.id.tvText2);
                TextView buyer_cancel_tvText3 = buyer_cancel_view.findViewById(R.id.tvText3);
                buyer_cancel_view.findViewById(R.id.viewLineHint).setVisibility(View.GONE);
                buyer_cancel_tvText1.setText("买家取消看车预约 交易结束");
                buyer_cancel_tvText2.setText("取消时间:" + appointmentInfoBean.getSubmit_cancel_apply_time());
                buyer_cancel_tvText3.setText(MyEntity.BzjThHint);
                buyer_cancel_tvText3.setVisibility(View.GONE);
                llLayout1.addView(buyer_cancel_view);
                llLayout1.setVisibility(View.VISIBLE);
            }
        } else if (status == 2) {
            switch (subStatus) {
                // Nodes 0, 16 and 18 wait for the viewing. With overdue flag 1 the countdown runs
                // to the appointment time; otherwise it runs to the voucher upload deadline.
                case 0:
                case 16:
                case 18:
                    llState.setVisibility(View.VISIBLE);
                    tvState.setVisibility(View.VISIBLE);
                    tvDjs.setVisibility(View.VISIBLE);
                    ivDjs.setVisibility(View.VISIBLE);
                    // 看车是否逾期决定状态文字和倒计时
                    tvState.setText(appointmentInfoBean.getAppointment_overdue_flag() == 1 ? "等待看车" : "看车到期 上传看车凭证剩余时间");
                    if (appointmentInfoBean != null) {
                        // The same flag picks the seconds: appointment_time_second while waiting,
                        // submit_car_voucher_deadline_time_second once overdue.
                        tvDjs.startTime(appointmentInfoBean.getAppointment_overdue_flag() == 1 ? appointmentInfoBean.getAppointment_time_second() : appointmentInfoBean.getSubmit_car_voucher_deadline_time_second(), "1");
                        tvDjs.setTimeViewListener(new TimeRunTextView.OnTimeViewListener() {
                            @Override
                            public void onTimeStart() {

                            }

                            @Override
                            public void onTimeEnd() {
                                buyOrderDetail();
                            }
                        });
                    }
                    // Only the cancel button is used here; the accept text is hidden.
                    View hint_view_1 = LayoutInflater.from(SellCarActivity.this).inflate(R.layout.layout_buy_bhs, llLayout1, false);
                    TextView nsjhint_tvText1 = hint_view_1.findViewById(R.id.tvText1);
                    TextView nsjhint_tvText2 = hint_view_1.findViewById(R.id.tvText2);
                    nsjhint_tvText1.setVisibility(View.GONE);
                    nsjhint_tvText2.setText("取消预约");
                    //申请取消看车预约
                    nsjhint_tvText2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            // The seller's own cancellation needs the buyer's consent, so this
                            // sends a request rather than cancelling directly.
                            baseHintDialog = new BaseHintDialog(SellCarActivity.this,"取消预约需买家同意", new BaseHintDialog.ClickListener() {
                                @Override
                                public void click() {

                                    cancelAppointApply();
                                }
                            });
                            baseHintDialog.show();
                        }
                    });
                    if(subStatus == 0){  // 延期看车

                        // The extension button appears only on node 0, and only when the server
                        // sets applyExtensionAppoint.
                        if(dataBean != null && dataBean.applyExtensionAppoint){
                            TextView nsjhint_yqOnclick = hint_view_1.findViewById(R.id.tvYqOnclick);
                            nsjhint_yqOnclick.setText("申请延期看车");
                            nsjhint_yqOnclick.setVisibility(View.VISIBLE);
                            nsjhint_yqOnclick.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {

                                    // Type 1 makes the confirm step call
                                    // initiateExtensionAppointUrl.
                                    initTimePickerView(view,"1","申请延期","看车");
                                }
                            });

                            // 是否显示看车按钮
                            AppointmentUtil.setSellerAppointmentCarVisibility(appointmentInfoBean.qr_code_status,nsjhint_yqOnclick);
                        }
                    }
                    // 是否显示看车按钮
                    AppointmentUtil.setSellerAppointmentCarVisibility(appointmentInfoBean.qr_code_status,nsjhint_tvText2);
                    llLayout1.addView(hint_view_1);
                    llLayout1.setVisibility(View.VISIBLE);
                    break;
                // Node 1: the buyer asked to cancel the viewing. The seller can agree or refuse
                // until the seller deadline, and a countdown runs to that deadline.
                case 1:
                    llState.setVisibility(View.VISIBLE);
                    tvState.setVisibility(View.VISIBLE);
                    tvDjs.setVisibility(View.VISIBLE);
                    ivDjs.setVisibility(View.VISIBLE);
                    tvState.setText("买家申请取消预约看车等待您同意");
                    //显示倒计时时间
                    if (appointmentInfoBean != null) {
                        tvDjs.startTime(appointmentInfoBean.getSeller_oper_deadline_second(), "1");
                        tvDjs.setTimeViewListener(new TimeRunTextView.OnTimeViewListener() {
                            @Override
                            public void onTimeStart() {

                            }

                            @Override
                            public void onTimeEnd() {
                                buyOrderDetail();
                            }
                        });
                    }

                    // layout_sqqxyy carries the request lines, the rules text and the agree and
                    // refuse buttons.
                    View sqqxView  = LayoutInflater.from(SellCarActivity.this).inflate(R.layout.layout_sqqxyy, llLayout1, false);
                    TextView  sqqxView_sqqxTitleText1 = sqqxView.findViewById(R.id.tvText1);
                    TextView  sqqxView_sqqxTitleSqTime = sqqxView.findViewById(R.id.tvText2);
                    TextView  sq_qxyy_tvText3 = sqqxView.findViewById(R.id.tvText3);
                    TextView  sqqxView_sqqxTitleText4 = sqqxView.findViewById(R.id.tvText4);
                    TextView  sqqxView_sqqxTitleText5 = sqqxView.findViewById(R.id.tvText5);

                    sqqxView_sqqxTitleText1.setText("买家申请取消看车预约");

                    //申请时间
                    if (appointmentInfoBean != null) {
                        sqqxView_sqqxTitleSqTime.setText("申请时间" + StringUtil.getString(appointmentInfoBean.getSubmit_cancel_apply_time()));
                    }

                    // With isClick 0, kcyy links characters 2 to 7, which in this text cover
                    // 《交易规则》 (根 0, 据 1, 《 2, and so on up to 》 7).
                    kcyy(sq_qxyy_tvText3, "根据《交易规则》取消预约看车，需卖方同意可取消看车预约！若您在" + StringUtil.getString(appointmentInfoBean.getSeller_oper_deadline_time()) + "内未操作默认为拒绝", 0);

                    sqqxView_sqqxTitleText4.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            baseHintDialog = new BaseHintDialog(SellCarActivity.this,"是否同意取消预约看车?", new BaseHintDialog.ClickListener() {
                                @Override
                                public void click() {

                                    acceptAppointApply();
                                }
                            });
                            baseHintDialog.show();
                        }
                    });

                    // 拒绝取消预约
                    sqqxView_sqqxTitleText5.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            baseHintDialog = new BaseHintDialog(SellCarActivity.this,"是否拒绝取消看车预约?", new BaseHintDialog.ClickListener() {
                                @Override
                                public void click() {

                                    rejectAppointApply();
                                }
                            });
                            baseHintDialog.show();
                        }
                    });

                    // Here the extension button depends only on applyExtensionAppoint, with no
                    // QR-code visibility call as on node 0.
                    if(dataBean != null && dataBean.applyExtensionAppoint) {

                        TextView nsjhint_yqOnclick = sqqxView.findViewById(R.id.tvYqOnclick);
                        nsjhint_yqOnclick.setText("申请延期看车");
                        nsjhint_yqOnclick.setVisibility(View.VISIBLE);
                        nsjhint_yqOnclick.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                                initTimePickerView(view,"1","申请延期","看车");
                            }
                        });
                    }
                    llLayout1.addView(sqqxView);
                    llLayout1.setVisibility(View.VISIBLE);
                    break;
                // Node 2: the seller refused the buyer's cancel request. llLayout1 shows the
                // request, llLayout2 shows the refusal, and the viewing countdown keeps running.
                case 2:
                    llState.setVisibility(View.VISIBLE);
                    tvState.setVisibility(View.VISIBLE);
                    tvDjs.setVisibility(View.VISIBLE);
                    ivDjs.setVisibility(View.VISIBLE);
                    tvState.setText(appointmentInfoBean.getAppointment_overdue_flag() == 1 ? "等待看车" : "看车到期 上传看车凭证剩余时间");
                    if (appointmentInfoBean != null) {
                        tvDjs.startTime(appointmentInfoBean.getAppointment_overdue_flag() == 1 ? appointmentInfoBean.getAppointment_time_second() : appointmentInfoBean.getSubmit_car_voucher_deadline_time_second(), "1");
                        tvDjs.setTimeViewListener(new TimeRunTextView.OnTimeViewListener() {
                            @Override
                            public void onTimeStart() {

                            }

                            @Override
                            public void onTimeEnd() {
                                buyOrderDetail();
                            }
                        });
                    }


                    // The request card and the refusal card go to separate containers so that they
                    // stack in order.
                    View sqqxView2 = LayoutInflater.from(SellCarActivity.this).inflate(R.layout.layout_buy_hint2, llLayout1, false);
                    TextView  sqqxView_sqqxTitleText11 = sqqxView2.findViewById(R.id.tvText1);
                    TextView  sqqxView_sqqxTitleText22 = sqqxView2.findViewById(R.id.tvText2);
                    TextView  sqqxView_sqqxTitleText33 = sqqxView2.findViewById(R.id.tvText3);
                    sqqxView_sqqxTitleText11.setText("买家申请取消看车预约 ");
                    //申请时间
                    if (appointmentInfoBean != null) {
                        sqqxView_sqqxTitleText22.setText("申请时间" + StringUtil.getString(appointmentInfoBean.getSubmit_cancel_apply_time()));
                    }
                    kcyy(sqqxView_sqqxTitleText33, "根据《交易规则》取消预约看车，需卖方同意可取消看车预约！", 0);
                    llLayout1.addView(sqqxView2);
                    llLayout1.setVisibility(View.VISIBLE);

                    // The divider separates the refusal from the request above it.
                    View qrqx = LayoutInflater.from(SellCarActivity.this).inflate(R.layout.layout_buy_hint, llLayout2, false);
                    TextView  qrqx_tvText1= qrqx.findViewById(R.id.tvText1);
                    TextView  qrqx_tvText2= qrqx.findViewById(R.id.tvText2);
                    TextView  qrqx_tvText3 = qrqx.findViewById(R.id.tvText3);
                    View  qrqx_viewLineHint= qrqx.findViewById(R.id.viewLineHint);
                    qrqx_viewLineHint.setVisibility(View.VISIBLE);

                    qrqx_tvText1.setText("您拒绝了取消看车预约申请");
                    if (appointmentInfoBean != null) {
                        qrqx_tvText2.setText("操作时间" + StringUtil.getString(appointmentInfoBean.getAccompany_oper_time()));
                    }
                    qrqx_tvText3.setText("交易继续 请于约定时间到场看车");
                    llLayout2.addView(qrqx);
                    llLayout2.setVisibility(View.VISIBLE);
                    break;

                // Node 3: the seller agreed to cancel. The trade ends and no countdown is started.
                case 3:

                    View sqqxView3 = LayoutInflater.from(SellCarActivity.this).inflate(R.layout.layout_buy_hint2, llLayout1, false);
                    TextView  sqqxView3_sqqxTitleText11 = sqqxView3.findViewById(R.id.tvText1);
                    TextView  sqqxView3_sqqxTitleText22 = sqqxView3.findViewById(R.id.tvText2);
                    TextView  sqqxView3_sqqxTitleText33 = sqqxView3.findViewById(R.id.tvText3);
                    sqqxView3_sqqxTitleText11.setText("买家申请取消看车预约 ");
                    //申请时间
                    if (appointmentInfoBean != null) {
                        sqqxView3_sqqxTitleText22.setText("申请时间" + StringUtil.getString(appointmentInfoBean.getSubmit_cancel_apply_time()));
                    }
                    kcyy(sqqxView3_sqqxTitleText33, "根据《交易规则》取消预约看车，需卖方同意可取消看车预约！", 0);
                    llLayout1.addView(sqqxView3);
                    llLayout1.setVisibility(View.VISIBLE);

                    View qrqx_3 = LayoutInflater.from(SellCarActivity.this).inflate(R.layout.layout_buy_hint, llLayout2, false);
                    TextView  qrqx_tvText1_3= qrqx_3.findViewById(R.id.tvText1);
                    TextView  qrqx_tvText2_3= qrqx_3.findViewById(R.id.tvText2);
                    TextView  qrqx_tvText3_3 = qrqx_3.findViewById(R.id.tvText3);
                    View  qrqxLine3_viewLineHint= qrqx_3.findViewById(R.id.viewLineHint);
                    qrqxLine3_viewLineHint.setVisibility(View.VISIBLE);

                    qrqx_tvText1_3.setText("您同意了取消看车预约申请  交易结束");
                    if (appointmentInfoBean != null) {
                        qrqx_tvText2_3.setText("操作时间" + StringUtil.getString(appointmentInfoBean.getAccompany_oper_time()));
                    }
                    qrqx_tvText3_3.setText(MyEntity.BzjThHint);
                    llLayout2.addView(qrqx_3);
                    llLayout2.setVisibility(View.VISIBLE);
                    break;

                // Node 4: the seller asked to cancel and is waiting for the buyer.
                case 4:
                    llState.setVisibility(View.VISIBLE);
                    tvState.setVisibility(View.VISIBLE);
                    tvDjs.setVisibility(View.VISIBLE);
                    ivDjs.setVisibility(View.VISIBLE);
                    tvState.setText("您申请取消预约看车等待买家同意");
                    //显示倒计时时间
                    if (appointmentInfoBean != null) {
                        tvDjs.startTime(appointmentInfoBean.getBuyer_oper_deadline_second(), "1");
                        tvDjs.setTimeViewListener(new TimeRunTextView.OnTimeViewListener() {
                            @Override
                            public void onTimeStart() {

                            }

                            @Override
                            public void onTimeEnd() {
                                buyOrderDetail();
                            }
                        });
                    }
                    View qzhView = LayoutInflater.from(SellCarActivity.this).inflate(R.layout.layout_sqqxyy, llLayout1, false);
                    TextView  qzhView_sqqxTitleText1= qzhView.findViewById(R.id.tvText1);
                    TextView  qzhView_sqqxTitleText2 = qzhView.findViewById(R.id.tvText2);
                    TextView  qzhView_sqqxTitleText3 = qzhView.findViewById(R.id.tvText3);
                    TextView  qzhView_sqqxTitleText4=  qzhView.findViewById(R.id.tvText4);
                    TextView  qzhView_sqqxTitleText5 = qzhView.findViewById(R.id.tvText5);
                    // The answer buttons belong to the buyer, so both are hidden on the seller's
                    // screen.
                    qzhView_sqqxTitleText4.setVisibility(View.GONE);
                    qzhView_sqqxTitleText5.setVisibility(View.GONE);

                    qzhView_sqqxTitleText1.setText("您申请取消看车预约  等待买方同意");

                    //申请时间
                    if (appointmentInfoBean != null) {
                        qzhView_sqqxTitleText2.setText("申请时间" + StringUtil.getString(appointmentInfoBean.getSubmit_cancel_apply_time()));
                    }
                    kcyy(qzhView_sqqxTitleText3, "根据《交易规则》取消预约看车，需买方同意可取消看车预约！", 0);
                    llLayout1.addView(qzhView);
                    llLayout1.setVisibility(View.VISIBLE);
                    break;
                // Node 5: the buyer refused the seller's cancel request, so the viewing goes on
                // with its countdown.
                case 5:
                    llState.setVisibility(View.VISIBLE);
                    tvState.setVisibility(View.VISIBLE);
                    tvDjs.setVisibility(View.VISIBLE);
                    ivDjs.setVisibility(View.VISIBLE);
                    tvState.setText(appointmentInfoBean.getAppointment_overdue_flag() == 1 ? "等待看车" : "看车到期 上传看车凭证剩余时间");
                    if (appointmentInfoBean != null) {
                        tvDjs.startTime(appointmentInfoBean.getAppointment_overdue_flag() == 1 ? appointmentInfoBean.getAppointment_time_second() : appointmentInfoBean.getSubmit_car_voucher_deadline_time_second(), "1");
                        tvDjs.setTimeViewListener(new TimeRunTextView.OnTimeViewListener() {
                            @Override
                            public void onTimeStart() {

                            }

                            @Override
                            public void onTimeEnd() {
                                buyOrderDetail();
                            }
                        });
                    }

                    View bhs_view3  = LayoutInflater.from(SellCarActivity.this).inflate(R.layout.layout_buy_hint2, llLayout1, false);
                    TextView  bhs_view3_hint1 = bhs_view3.findViewById(R.id.tvText1);
                    TextView  bhs_view3_hint2= bhs_view3.findViewById(R.id.tvText2);
                    TextView  bhs_view3_hint3 = bhs_view3.findViewById(R.id.tvText3);

                    bhs_view3_hint1.setText("您申请取消看车预约  等待买方同意");
                    if (appointmentInfoBean != null) {
                        bhs_view3_hint2.setText("申请时间" + StringUtil.getString(appointmentInfoBean.getSubmit_cancel_apply_time()));
                    }
                    kcyy(bhs_view3_hint3, "根据《交易规则》取消预约看车，需买方同意可取消看车预约！", 0);
                    llLayout1.addView(bhs_view3);
                    llLayout1.setVisibility(View.VISIBLE);

                    View bhs_hint2 = LayoutInflater.from(SellCarActivity.this).inflate(R.layout.layout_buy_hint, llLayout2, false);
                    TextView bhs_hint2_hint1 = bhs_hint2.findViewById(R.id.tvText1);
                    TextView bhs_hint2_hint2 = bhs_hint2.findViewById(R.id.tvText2);
                    TextView bhs_hint3_hint3 = bhs_hint2.findViewById(R.id.tvText3);
                    View  bhs_hint2_viewLinehint = bhs_hint2.findViewById(R.id.viewLineHint);
                    bhs_hint2_viewLinehint.setVisibility(View.VISIBLE);

                    bhs_hint2_hint1.setText("买方拒绝取消看车预约申请");
                    if (appointmentInfoBean != null) {
                        bhs_hint2_hint2.setText("操作时间" + StringUtil.getString(appointmentInfoBean.getAccompany_oper_time()));
                    }
                    bhs_hint3_hint3.setText("交易继续 请于约定时间到场看车");
                    llLayout2.addView(bhs_hint2);
                    llLayout2.setVisibility(View.VISIBLE);
                    break;

                // Node 6: the buyer agreed to the seller's cancel request, and the trade ended.
                case 6:
                    View jujue_yy = LayoutInflater.from(SellCarActivity.this).inflate(R.layout.layout_buy_hint2, llLayout1, false);
                    TextView  jujue_yy_tv_hint1 = jujue_yy.findViewById(R.id.tvText1);
                    TextView  jujue_yy_tv_hint2 = jujue_yy.findViewById(R.id.tvText2);
                    TextView  jujue_yy_tv_hint3 = jujue_yy.findViewById(R.id.tvText3);

                    jujue_yy_tv_hint1.setText("您申请取消看车预约  等待买方同意");
                    if (appointmentInfoBean != null) {
                        jujue_yy_tv_hint2.setText("申请时间" + StringUtil.getString(appointmentInfoBean.getSubmit_cancel_apply_time()));
                    }
                    kcyy(jujue_yy_tv_hint3, "根据《交易规则》取消预约看车，需买方同意可取消看车预约！", 0);
                    llLayout1.addView(jujue_yy);
                    llLayout1.setVisibility(View.VISIBLE);

                    View jujue_yy2 = LayoutInflater.from(SellCarActivity.this).inflate(R.layout.layout_buy_hint, llLayout2, false);
                    TextView  jujue_yy2_tv_hint1 = jujue_yy2.findViewById(R.id.tvText1);
                    TextView  jujue_yy2_tv_hint2 = jujue_yy2.findViewById(R.id.tvText2);
                    TextView  jujue_yy2_tv_hint3 = jujue_yy2.findViewById(R.id.tvText3);

                    View  jujue_yy_viewLineHint = jujue_yy2.findViewById(R.id.viewLineHint);
                    jujue_yy_viewLineHint.setVisibility(View.VISIBLE);
                    jujue_yy2_tv_hint1.setText("买方同意取消看车预约 交易结束");
                    if (appointmentInfoBean != null) {
                        jujue_yy2_tv_hint2.setText("操作时间" + StringUtil.getString(appointmentInfoBean.getAccompany_oper_time()));
                    }
                    jujue_yy2_tv_hint3.setText(MyEntity.BzjThHint);
                    llLayout2.addView(jujue_yy2);
                    llLayout2.setVisibility(View.VISIBLE);
                    break;

                // Nodes 7, 8 and 14 show the breach voucher through ykc(1) and a one-line result.
                // The server's node description is used instead of the default text when it is
                // present.
                case 7:
                    ykc(1);
                    if (!StringUtil.isEmpty(appointmentInfoBean.getNode_desp())) {
                        tvPtsh.setText(StringUtil.getString(appointmentInfoBean.getNode_desp()) + MyEntity.JyHint);
                    } else {
                        tvPtsh.setText("买家看车违约" + MyEntity.JyHint);
                    }
                    tvPtsh.setVisibility(View.VISIBLE);
                    break;
                case 8:
                    ykc(1);
                    if (!StringUtil.isEmpty(appointmentInfoBean.getNode_desp())) {
                        tvPtsh.setText(StringUtil.getString(appointmentInfoBean.getNode_desp()) + MyEntity.JyHint);
                    } else {
                        tvPtsh.setText("卖家看车违约" + MyEntity.JyHint);
                    }
                    tvPtsh.setVisibility(View.VISIBLE);
                    break;
                // Node 9: the buyer cancelled because the car did not suit.
                case 9:
                    View view3 = LayoutInflater.from(SellCarActivity.this).inflate(R.layout.layout_buy_hint, llLayout1, false);
                    TextView tvjyText1 = view3.findViewById(R.id.tvText1);
                    TextView tvjyText2 = view3.findViewById(R.id.tvText2);
                    TextView tvjyText3 = view3.findViewById(R.id.tvText3);
                    View  zyyLineHint= view3.findViewById(R.id.viewLineHint);
                    zyyLineHint.setVisibility(View.GONE);
                    tvjyText1.setText("买家因车辆不合适申请取消交易" + MyEntity.JyHint);
                    tvjyText3.setVisibility(View.GONE);
                    if (appointmentInfoBean != null) {
                        tvjyText2.setText("操作时间" + StringUtil.getString(appointmentInfoBean.getCancel_order_time()));
                    }
                    tvjyText3.setText(MyEntity.BzjThHint);
                    llLayout1.addView(view3);
                    llLayout1.setVisibility(View.VISIBLE);
                    // ykc(0) runs after the card is added, so the viewing voucher shows together
                    // with it.
                    ykc(0);
                    break;
                // Node 10: the viewing voucher is waiting for platform review; node 11 below means
                // it failed review.
                case 10:
                    tvPtsh.setText("等待平台审核看车凭证");
                    tvPtsh.setVisibility(View.VISIBLE);
                    ykc(0);
                    break;
                case 11:
                    ykc(0);
                    tvPtsh.setText("看车凭证审核不通过");
                    tvPtsh.setVisibility(View.VISIBLE);
                    break;
                // Node 12: buyer breach card. Only the first line stays visible; the rule text,
                // refund hint and divider are hidden.
                case 12:
                    ykc(1);
                    View p_not_pass = LayoutInflater.from(SellCarActivity.this).inflate(R.layout.layout_buy_wy, llLayout1, false);
                    TextView p_not_pass_str1 = p_not_pass.findViewById(R.id.tvText1);
                    TextView p_not_pass_str2 = p_not_pass.findViewById(R.id.tvText2);
                    TextView p_not_pass_detai = p_not_pass.findViewById(R.id.tvHint);
                    TextView p_not_pass_tvText3 = p_not_pass.findViewById(R.id.tvText3);
                    View p_not_pass_viewLine = p_not_pass.findViewById(R.id.viewLine);
                    if (!StringUtil.isEmpty(appointmentInfoBean.getNode_desp())) {
                        p_not_pass_str1.setText(StringUtil.getString(appointmentInfoBean.getNode_desp()) + MyEntity.JyHint);
                    } else {
                        p_not_pass_str1.setText("买家看车违约" + MyEntity.JyHint);
                    }
                    p_not_pass_str2.setVisibility(View.GONE);
                    p_not_pass_tvText3.setVisibility(View.GONE);
                    kcyy(p_not_pass_str2, "根据《看车要约》预约看车，买卖双方需按预约时间到场未到场方违约，将罚没保证金至另一方钱包 结束交易", 0);
                    p_not_pass_detai.setText("卖家保证金预计5个工作日内转账至您钱包请查收!");
                    p_not_pass_detai.setVisibility(View.GONE);
                    p_not_pass_tvText3.setVisibility(View.GONE);
                    p_not_pass_viewLine.setVisibility(View.GONE);
                    llLayout1.addView(p_not_pass);
                    llLayout1.setVisibility(View.VISIBLE);
                    break;
                // Node 13: seller breach card. The appeal text is wired to the customer service
                // dialog but stays hidden together with the rule text.
                case 13:
                    ykc(1);
                    View breach_view = LayoutInflater.from(SellCarActivity.this).inflate(R.layout.layout_buy_wy, llLayout1, false);
                    TextView breach_tvText1 = breach_view.findViewById(R.id.tvText1);
                    TextView breach_tvText2 = breach_view.findViewById(R.id.tvText2);
                    TextView breach_tvText3 = breach_view.findViewById(R.id.tvText3);
                    if (!StringUtil.isEmpty(appointmentInfoBean.getNode_desp())) {
                        breach_tvText1.setText(StringUtil.getString(appointmentInfoBean.getNode_desp()) + MyEntity.JyHint);
                    } else {
                        breach_tvText1.setText("卖家看车违约" + MyEntity.JyHint);
                    }
                    breach_tvText2.setVisibility(View.GONE);
                    breach_tvText3.setVisibility(View.GONE);
                    kcyy(breach_tvText2, "根据《看车要约》预约看车，买卖双方需按预约时间到场未到场方违约，将罚没保证金至另一方钱包 结束交易", 0);
                    breach_tvText3.setText("违约界定有误 我要申诉");
                    breach_tvText3.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            String customerPhone = SharedPreferencesUtil.getString("phone_number", "");
                            if (!StringUtil.isEmpty(customerPhone)) {
                                baseHintDialog3 = new BaseHintDialog3(SellCarActivity.this,customerPhone, new BaseHintDialog3.ClickListener() {
                                    @Override
                                    public void click() {
                                        CallUtil.callPhone(SellCarActivity.this, customerPhone);
                                    }

                                    @Override
                                    public void qxclick() {

                                    }
                                });
                                baseHintDialog3.show();
                            } else {
                                ToastUtil.show(SellCarActivity.this, "暂无客服电话");
                            }
                        }
                    });
                    llLayout1.addView(breach_view);
                    llLayout1.setVisibility(View.VISIBLE);
                    break;
                case 14:
                    ykc(1);
                    if (!StringUtil.isEmpty(appointmentInfoBean.getNode_desp())) {
                        tvPtsh.setText(StringUtil.getString(appointmentInfoBean.getNode_desp()) + MyEntity.JyHint);
                    } else {
                        tvPtsh.setText("合意违约" + MyEntity.JyHint);
                    }
                    tvPtsh.setVisibility(View.VISIBLE);
                    break;

                // Node 15: the buyer asked to extend the viewing. When handlerExtensionAppoint is
                // set, the plain lines are replaced by an agree and refuse block. The countdown
                // starts only when the remaining seconds are above zero.
                case 15: // 买家申请延期看车日期
                    View qzh_view1 = LayoutInflater.from(SellCarActivity.this).inflate(R.layout.layout_buy_hint2, llLayout1, false);
                    TextView qzh_cancel_str11 = qzh_view1.findViewById(R.id.tvText1);
                    TextView qzh_cancel_str22 = qzh_view1.findViewById(R.id.tvText2);
                    TextView qzh_cancel_protocol1 = qzh_view1.findViewById(R.id.tvText3);
                    qzh_cancel_protocol1.setVisibility(View.GONE);
                    qzh_cancel_str11.setText("买家申请延期" + StringUtil.getString(appointmentInfoBean.buyer_extension_appoint_days) + "天看车" + "  " + "等待您同意");
                    qzh_cancel_str11.setTextColor(getResources().getColor(R.color.c_FF8560));
                    if (appointmentInfoBean != null) {
                        qzh_cancel_str22.setText("申请时间" + StringUtil.getString(appointmentInfoBean.buyer_extension_appoint_apply_time));
                    }
                    // 处理操作显示
                    if (dataBean != null && dataBean.handlerExtensionAppoint) {

                        // The agree and refuse block sits in the same card; the plain lines are
                        // hidden so its title replaces them.
                        View tongYiView = qzh_view1.findViewById(R.id.tongyiView);
                        tongYiView.setVisibility(View.VISIBLE);
                        TextView  ap2_extendAppBackground = tongYiView.findViewById(R.id.tvBiti);
                        TextView  ap2_extendAppCancelTimeShow = tongYiView.findViewById(R.id.tvTime);
                        TextView  ap2_extendAppConfim = tongYiView.findViewById(R.id.tvTongyi);
                        TextView  ap2_extendAppCancel = tongYiView.findViewById(R.id.tvJujue);
                        qzh_cancel_str11.setVisibility(View.GONE);
                        qzh_cancel_str22.setVisibility(View.GONE);

                        ap2_extendAppBackground.setText("买家申请延期"+ StringUtil.getString(appointmentInfoBean.buyer_extension_appoint_days) + "天看车 等待您同意");
                        ap2_extendAppCancelTimeShow.setText("申请时间" + StringUtil.getString(appointmentInfoBean.buyer_extension_appoint_apply_time));

                        ap2_extendAppBackground.setTextColor(getResources().getColor(R.color.c_FF8560));
                        ap2_extendAppConfim.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                baseHintDialog = new BaseHintDialog(SellCarActivity.this,"确认同意该延期申请?", new BaseHintDialog.ClickListener() {
                                    @Override
                                    public void click() {

                                        // true agrees and false refuses; both go through
                                        // extensionAppoint.
                                        extensionAppoint(true);
                            }
                        });
                                baseHintDialog.show();
                            }
                        });

                        ap2_extendAppCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                baseHintDialog = new BaseHintDialog(SellCarActivity.this,"确认拒绝该延期申请?", new BaseHintDialog.ClickListener() {
                                    @Override
                                    public void click() {

                                        extensionAppoint(false);
                                    }
                                });
                                baseHintDialog.show();
                            }
                        });
                    }

                    llLayout1.addView(qzh_view1);
                    llLayout1.setVisibility(View.VISIBLE);

                    if (appointmentInfoBean != null) {
                        // 是否过期
                        long s = appointmentInfoBean.getAppointment_overdue_flag() == 1 ? appointmentInfoBean.getAppointment_time_second() : appointmentInfoBean.getSubmit_car_voucher_deadline_time_second();
                        // Zero or negative seconds leave the status strip as it was hidden before
                        // getState ran.
                        if (s > 0) {
                            tvDjs.startTime(s, "1");
                            llState.setVisibility(View.VISIBLE);
                            tvState.setVisibility(View.VISIBLE);
                            tvDjs.setVisibility(View.VISIBLE);
                            ivDjs.setVisibility(View.VISIBLE);
                            tvState.setText("等待看车");
                            tvDjs.setTimeViewListener(new TimeRunTextView.OnTimeViewListener() {
                                @Override
                                public void onTimeStart() {

                                }

                                @Override
                                public void onTimeEnd() {
                                    buyOrderDetail();
                                }
                            });
                        }
                    }
                    break;

                // Node 17: the seller's own extension request is waiting for the buyer, so no
                // answer buttons are shown.
                case 17: // 卖家申请延期看车
                    View buysqyq_view = LayoutInflater.from(SellCarActivity.this).inflate(R.layout.layout_buy_hint2, llLayout1, false);
                    TextView buysqyq_view_text1 = buysqyq_view.findViewById(R.id.tvText1);
                    TextView buysqyq_view_text2 = buysqyq_view.findViewById(R.id.tvText2);
                    TextView buysqyq_view_text3 = buysqyq_view.findViewById(R.id.tvText3);
                    buysqyq_view_text3.setVisibility(View.GONE);
                    buysqyq_view_text1.setText("您申请延期" + StringUtil.getString(appointmentInfoBean.seller_extension_appoint_days) + "天看车" + "  " + "等待买家同意");
                    buysqyq_view_text1.setTextColor(getResources().getColor(R.color.c_ff6536));
                    if (appointmentInfoBean != null) {
                        buysqyq_view_text2.setText("申请时间" + StringUtil.getString(appointmentInfoBean.seller_extension_appoint_apply_time));
                    }
                    llLayout1.addView(buysqyq_view);
                    llLayout1.setVisibility(View.VISIBLE);
                    if (appointmentInfoBean != null) {
                        // 是否过期
                        long s = appointmentInfoBean.getAppointment_overdue_flag() == 1 ? appointmentInfoBean.getAppointment_time_second() : appointmentInfoBean.getSubmit_car_voucher_deadline_time_second();
                        if (s > 0) {
                            tvDjs.startTime(s, "1");
                            llState.setVisibility(View.VISIBLE);
                            tvState.setVisibility(View.VISIBLE);
                            tvDjs.setVisibility(View.VISIBLE);
                            ivDjs.setVisibility(View.VISIBLE);
                            tvState.setText("等待看车");
                            tvDjs.setTimeViewListener(new TimeRunTextView.OnTimeViewListener() {
                                @Override
                                public void onTimeStart() {

                                }

                                @Override
                                public void onTimeEnd() {
                                    buyOrderDetail();
                                }
                            });
                        }
                    }
                    break;
                // Node 19 hides the vehicle info row and the payment method row.
                case 19:
                    llYyxqKcItemInfo.setVisibility(View.GONE);
                    llFqfs.setVisibility(View.GONE);
                    break;
            }
        } else if (status == 3) {
            // Node 8: the buyer did not start the contract in time. The strip is filled and then
            // hidden, and the first contract step is marked as failed.
            if (subStatus == 8) {
                llState.setVisibility(View.VISIBLE);
                tvState.setVisibility(View.VISIBLE);
                tvDjs.setVisibility(View.GONE);
                ivDjs.setVisibility(View.GONE);
                tvState.setText("买家逾期未发起购车合同");
                tvPtsh.setText("买家逾期未发起购车合同" + MyEntity.JyHint);
                llState.setVisibility(View.GONE);
                tvPtsh.setVisibility(View.VISIBLE);
                ykc(0);
                llFqht2.setVisibility(View.VISIBLE);
                // The first contract step turns orange to mark the buyer's failure.
                tvHtNum1.setBackgroundResource(R.drawable.bg_ff6536_circular_);
                tvHtNum1.setTextColor(Color.parseColor("#FFFFFF"));
                tvHtText1.setTextColor(Color.parseColor("#FF6536"));
                tvHtText1.setText("买家逾期未发起购车合同");
                tvHtText2.setText(" 卖家签订 \n");
                tvHtqdTime.setVisibility(View.GONE);
                tvFinishHt.setVisibility(View.VISIBLE);
                tvFinishHt.setText("买家逾期未发起购车合同" + MyEntity.JyHint);
                // The text size is taken in pixels from the dp_4 dimension.
                tvFinishHt.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.dp_4));
            } else if (subStatus == 0) {
                llState.setVisibility(View.VISIBLE);
                tvState.setVisibility(View.VISIBLE);
                tvDjs.setVisibility(View.VISIBLE);
                ivDjs.setVisibility(View.VISIBLE);
                tvState.setText("等待买家发起购车合同");
                if (signPaymentInfoBean != null) {
                    tvDjs.startTime(signPaymentInfoBean.getContract_initiate_deadline_second(), "1");
                    //设置倒计时时间显示
                    tvDjs.setTimeViewListener(new TimeRunTextView.OnTimeViewListener() {
                        @Override
                        public void onTimeStart() {

                        }

                        @Override
                        public void onTimeEnd() {
                            //自动刷新数据
                            buyOrderDetail();
                        }
                    });
                }
            } else if (subStatus == 1) {
                llState.setVisibility(View.VISIBLE);
                tvState.setVisibility(View.VISIBLE);
                tvDjs.setVisibility(View.VISIBLE);
                ivDjs.setVisibility(View.VISIBLE);
                tvState.setText("等待卖家签署购车合同");
                if (signPaymentInfoBean != null) {
                    tvDjs.startTime(signPaymentInfoBean.getContract_deadline_second(), "1");
                    tvDjs.setTimeViewListener(new TimeRunTextView.OnTimeViewListener() {
                        @Override
                        public void onTimeStart() {

                        }

                        @Override
                        public void onTimeEnd() {
                            buyOrderDetail();
                        }
                    });
                }

                View qz_view = LayoutInflater.from(SellCarActivity.this).inflate(R.layout.layout_sell_qz, llLayout7, false);
                TextView tvText1 = qz_view.findViewById(R.id.tvText1);
                TextView tvText2 = qz_view.findViewById(R.id.tvText2);
                TextView tvText3 = qz_view.findViewById(R.id.tvText3);
                TextView tvText5 = qz_view.findViewById(R.id.tvText5);
                tvText1.setText("¥ " + signPaymentInfoBean.getTransaction_amount());
                tvText2.setText(signPaymentInfoBean.getPayment_number() + "天");
                tvText3.setText(signPaymentInfoBean.getVehicle_delivery_number() + "天");
                tvText5.setText("(通过下发至您" + SharedPreferencesUtil.getString("mobile", "")  + "手机号的合同短信进行签署或拒签)\n请认真核实合同要约，一经确认，或将不可逆转");
                llLayout7.addView(qz_view);
                llLayout7.setVisibility(View.VISIBLE);

            } else if (subStatus == 5 || subStatus == 10 || subStatus == 11 || subStatus == 12 || subStatus == 7) {
                //显示订单审核的状态
                tvHtNum2.setBackgroundResource(R.mipmap.ico_jy_jingdu);
                tvHtNum2.setTextColor(Color.parseColor("#ffffff"));
                tvHtText2.setTextColor(Color.parseColor("#369BFF"));
                tvHtText2.setText("卖家签订");
                // The second setText replaces the first, so the label reads 卖家已签署.
                tvHtText2.setText("卖家已签署");

                tvHtNum3.setBackgroundResource(R.drawable.bg_ffffff_circular_d9d9d9);
                tvHtNum3.setTextColor(Color.parseColor("#b7b7b7"));
                tvHtText3.setText("买家打款");
                tvHtText3.setTextColor(Color.parseColor("#b7b7b7"));

                View v = LayoutInflater.from(SellCarActivity.this).inflate(R.layout.layout_buy_hint, llLayout1, false);
                TextView tvText11 = v.findViewById(R.id.tvText1);
                TextView tvText12 = v.findViewById(R.id.tvText2);
                TextView tvText13 = v.findViewById(R.id.tvText3);
                View viewLinehint = v.findViewById(R.id.viewLineHint);
                viewLinehint.setVisibility(View.GONE);
                llState.setVisibility(View.VISIBLE);
                tvState.setVisibility(View.VISIBLE);
                ivDjs.setVisibility(View.GONE);
                tvDjs.setVisibility(View.GONE);
                if (subStatus == 5) {
                    tvText11.setText("买家拒签租赁合同" + MyEntity.JyHint);
                    tvState.setText("买家拒签租赁合同");
                } else if (subStatus == 7) {
                    tvText11.setText("租赁店铺拒签合同" + MyEntity.JyHint);
                    tvState.setText("租赁店铺拒签合同");
                } else if (subStatus == 10) {
                    tvText11.setText("买家逾期未签署租赁合同" + MyEntity.JyHint);
                    tvState.setText("买家逾期未签署租赁合同");
                    llState.setVisibility(View.GONE);
                } else if (subStatus == 11) {
                    tvText11.setText("租赁店铺逾期未签署租赁合同" + MyEntity.JyHint);
                    tvState.setText("租赁店铺逾期未签署租赁合同");
                } else if (subStatus == 12) {
                    tvText11.setText("租赁店铺逾期未签署租赁合同，买家申请结束交易，等待平台审核");
                    tvState.setText("租赁店铺逾期未签署租赁合同");
                }
                llState.setVisibility(View.GONE);
                tvText12.setVisibility(View.GONE);
                tvText13.setVisibility(View.GONE);
                llLayout7.addView(v);
                llLayout7.setVisibility(View.VISIBLE);

                ykc(0);

                // For nodes 10 and 11, a positive dif_second brings the status strip back with the
                // payment countdown.
                if (subStatus == 10 || subStatus == 11) {
                    if (signPaymentInfoBean != null && signPaymentInfoBean.getDif_second() > 0) {
                        llState.setVisibility(View.VISIBLE);
                        tvState.setVisibility(View.VISIBLE);
                        tvDjs.setVisibility(View.VISIBLE);
                        ivDjs.setVisibility(View.VISIBLE);
                        tvState.setText("等待买家付款");
                        tvDjs.startTime(signPaymentInfoBean.getDif_second(), "1");
                        //设置倒计时时间显示
                        tvDjs.setTimeViewListener(new TimeRunTextView.OnTimeViewListener() {
                            @Override
                            public void onTimeStart() {

                            }

                            @Override
                            public void onTimeEnd() {
                                //自动刷新数据
                                buyOrderDetail();
                            }
                        });
                    }
                }

            } else if (subStatus == 2 || subStatus == 9) {
                llState.setVisibility(View.VISIBLE);
                tvState.setVisibility(View.VISIBLE);
                ivDjs.setVisibility(View.GONE);
                tvDjs.setVisibility(View.GONE);

                llState.setVisibility(View.GONE);
                tvHtNum2.setBackgroundResource(R.drawable.bg_ff6536_circular_);
                tvHtNum2.setTextColor(Color.parseColor("#FFFFFF"));
                tvHtText2.setTextColor(Color.parseColor("#FF6536"));
                tvHtNum3.setBackgroundResource(R.drawable.bg_ffffff_circular_d9d9d9);
                tvHtNum3.setTextColor(Color.parseColor("#b7b7b7"));
                tvHtText3.setText("买家打款");
                tvHtText3.setTextColor(Color.parseColor("#b7b7b7"));
                View v2 = LayoutInflater.from(SellCarActivity.this).inflate(R.layout.layout_buy_hint, llLayout1, false);
                TextView tvText2_1 = v2.findViewById(R.id.tvText1);
                TextView tvText2_2 = v2.findViewById(R.id.tvText2);
                TextView tvText2_3 = v2.findViewById(R.id.tvText3);
                View viewLineHint = v2.findViewById(R.id.viewLineHint);
                viewLineHint.setVisibility(View.VISIBLE);

                if (subStatus == 2) {
                    tvState.setText("您拒绝签署买家发的购车合同");
                    tvHtText2.setText("卖家拒绝签订");
                    tvText2_1.setText("您拒绝签署买家发的购车合同" + MyEntity.JyHint);
                    tvText2_3.setVisibility(View.GONE);
                    if (appointmentInfoBean != null) {
                        tvText2_2.setText("操作时间" + StringUtil.getString(signPaymentInfoBean.getContract_reject_time()));
                    }
                } else if (subStatus == 9) {
                    tvState.setText("卖家逾期未签署购车合同");
                    tvHtText2.setText("卖家逾期未签署");
                    tvText2_1.setText("您逾期未签署购车合同" + MyEntity.JyHint);
                    llState.setVisibility(View.GONE);
                    tvText2_2.setVisibility(View.GONE);
                    tvText2_3.setVisibility(View.GONE);
                }
                llLayout7.addView(v2);
                llLayout7.setVisibility(View.VISIBLE);
            } else if (subStatus == 4 || subStatus == 6) {

                ivChht.setImageResource(R.mipmap.ico_chht_hui);
                if (signPaymentInfoBean.getEarnest_status() == 0) {
                    llDj1.setVisibility(View.GONE);
                    llDj2.setVisibility(View.GONE);
                } else {
                    llDj1.setVisibility(View.VISIBLE);
                    llDj2.setVisibility(View.VISIBLE);
                    // The earnest card shows the amount in 元 and a paid or pending icon.
                    View dj_view1 = LayoutInflater.from(SellCarActivity.this).inflate(R.layout.layout_dj_sell, llDj2, false);
                    TextView tvText1_1 = dj_view1.findViewById(R.id.tvText1);
                    TextView tvText3 = dj_view1.findViewById(R.id.tvText3);
                    ImageView ivDj = dj_view1.findViewById(R.id.ivDj);
                    tvText3.setText(StringUtil.getString(signPaymentInfoBean.getEarnest_money()) + "元");
                    if (signPaymentInfoBean.getEarnest_status() == 4) {
                        tvText1_1.setText("买家已支付定金款项");
                        ivDj.setImageResource(R.mipmap.ico_dj_yzf);
                    } else {
                        tvText1_1.setText("等待买家支付定金款项");
                        ivDj.setImageResource(R.mipmap.ico_kcyyxq_left);
                    }
                    llDj2.addView(dj_view1);
                }


                //显示订单审核的状态
                tvHtNum2.setBackgroundResource(R.mipmap.ico_jy_jingdu);
                tvHtNum2.setTextColor(Color.parseColor("#ffffff"));
                tvHtText2.setTextColor(Color.parseColor("#369BFF"));
                tvHtText2.setText("卖家签订");
                tvHtText2.setText("卖家已签署");

                tvHtNum3.setBackgroundResource(R.drawable.bg_ffffff_circular_d9d9d9);
                tvHtNum3.setTextColor(Color.parseColor("#b7b7b7"));
                tvHtText3.setText("买家打款");
                tvHtText3.setTextColor(Color.parseColor("#b7b7b7"));

                View zfjyk_view = LayoutInflater.from(SellCarActivity.this).inflate(R.layout.layout_zfjyk, llLayout7, false);
                TextView tvText1_6 = zfjyk_view.findViewById(R.id.tvText1);
                TextView tvText2_6 = zfjyk_view.findViewById(R.id.tvText2);
                TextView tvText3_6 = zfjyk_view.findViewById(R.id.tvText3);
                TextView tvText4_6 = zfjyk_view.findViewById(R.id.tvText4);
                Banner ivFkpz_6 = zfjyk_view.findViewById(R.id.ivFkpz);
                ivFkpz_6.setVisibility(View.GONE);
                TextView tvFkpzTime_6 = zfjyk_view.findViewById(R.id.tvFkpzTime);
                tvText2_6.setVisibility(View.GONE);
                LinearLayout llYf_6 = zfjyk_view.findViewById(R.id.llYf);
                LinearLayout llJyje_6 = zfjyk_view.findViewById(R.id.llJyje);
                TextView tvYf_6 = zfjyk_view.findViewById(R.id.tvYf);
                TextView tvYf_6_2 = zfjyk_view.findViewById(R.id.tvYf2);
                TextView tvYfHint_6 = zfjyk_view.findViewById(R.id.tvYfHint);
                if (signPaymentInfoBean != null) {
                    // Amounts are shown through yuanToWan, next to the _cap text sent by the
                    // server.
                    tvText3_6.setText(PlayerUtils.yuanToWan("" + signPaymentInfoBean.getTransaction_amount()));
                    tvText4_6.setText(StringUtil.getString(signPaymentInfoBean.getTransaction_amount_cap()));
                    // Any method other than 全款购车 also shows the buyer's payable bill amount.
                    if (!"全款购车".equals(pay_type)) {//贷款购车
                        llYf_6.setVisibility(View.VISIBLE);
                        tvYf_6.setText(PlayerUtils.yuanToWan("" + signPaymentInfoBean.getPayable_amount()));
                        tvYf_6_2.setText(StringUtil.getString(signPaymentInfoBean.getPayable_amount_cap()));
                        tvYfHint_6.setText("买家应付账单金额");
                    }
                    // Extension records are added into the card's own container.
                    LinearLayout  llLayout_zfjyk = zfjyk_view.findViewById(R.id.llLayout);
                    View yqfk_view = LayoutInflater.from(SellCarActivity.this).inflate(R.layout.layout_buy_hint_yqfk, llLayout_zfjyk, false);
                    TextView  zfcgyyzfcktext1 = yqfk_view.findViewById(R.id.tvText1);
                    TextView  zfcgyyzfcktext2 = yqfk_view.findViewById(R.id.tvText2);
                    TextView  zfcgyyzfcktext3 = yqfk_view.findViewById(R.id.tvText3);

                    View zfcgyyzfcklineHint = yqfk_view.findViewById(R.id.viewLineHint);
                    LinearLayout zfcgyyzfck_llIsTy = yqfk_view.findViewById(R.id.llIsTy);
                    TextView zfcgyyzfck_tyYq = yqfk_view.findViewById(R.id.tvTyYq);
                    TextView zfcgyyzfck_jjYq = yqfk_view.findViewById(R.id.tvJjYq);
                    zfcgyyzfcktext3.setVisibility(View.GONE);
                    zfcgyyzfcklineHint.setVisibility(View.GONE);

                    //显示倒计时
                    tvHtNum3.setBackgroundResource(R.drawable.bg_ffffff_circular_d9d9d9);
                    tvHtNum3.setTextColor(Color.parseColor("#b7b7b7"));
                    tvHtText3.setText("买家打款");
                    tvHtText3.setTextColor(Color.parseColor("#b7b7b7"));
                    llState.setVisibility(View.VISIBLE);
                    tvState.setVisibility(View.VISIBLE);
                    tvDjs.setVisibility(View.VISIBLE);
                    ivDjs.setVisibility(View.VISIBLE);
                    tvState.setText("等待买家付款");
                    if (signPaymentInfoBean != null) {
                        tvDjs.startTime(signPaymentInfoBean.getDif_second(), "1");
                        //设置倒计时时间显示
                        tvDjs.setTimeViewListener(new TimeRunTextView.OnTimeViewListener() {
                            @Override
                            public void onTimeStart() {

                            }

                            @Override
                            public void onTimeEnd() {
                                //自动刷新数据
                                buyOrderDetail();
                            }
                        });
                    }

                    tvText1_6.setText("等待买家支付交易款项 付款截止时间: " + signPaymentInfoBean.getPayment_deadline());
                    // An approved payment extension adds its record under the payment card.
                    if (!StringUtil.isEmpty(signPaymentInfoBean.getExtension_pay_approve_time())) {
                        zfcgyyzfcktext1.setText("买家申请延期" + signPaymentInfoBean.getExtension_pay_days() + "天付款  您已同意");
                        zfcgyyzfcktext2.setText("同意时间" + StringUtil.getString(signPaymentInfoBean.getExtension_pay_approve_time()));
                        llLayout_zfjyk.addView(yqfk_view);
                        llLayout_zfjyk.setVisibility(View.VISIBLE);
                    }
                }
                llLayout7.addView(zfjyk_view);
                llLayout7.setVisibility(View.VISIBLE);
            }
        } else if (status == 4  ) {
            ivChht.setImageResource(R.mipmap.ico_chht_hui);
            if (signPaymentInfoBean.getEarnest_status() == 0) {
                llDj1.setVisibility(View.GONE);
                llDj2.setVisibility(View.GONE);
            } else {
                llDj1.setVisibility(View.VISIBLE);
                llDj2.setVisibility(View.VISIBLE);
                View dj_view1 = LayoutInflater.from(SellCarActivity.this).inflate(R.layout.layout_dj_sell, llDj2, false);
                TextView tvText1_1 = dj_view1.findViewById(R.id.tvText1);
                TextView tvText3 = dj_view1.findViewById(R.id.tvText3);
                ImageView ivDj = dj_view1.findViewById(R.id.ivDj);
                tvText3.setText(StringUtil.getString(signPaymentInfoBean.getEarnest_money()) + "元");
                if (signPaymentInfoBean.getEarnest_status() == 4) {
                    tvText1_1.setText("买家已支付定金款项");
                    ivDj.setImageResource(R.mipmap.ico_dj_yzf);
                } else {
                    tvText1_1.setText("等待买家支付定金款项");
                    ivDj.setImageResource(R.mipmap.ico_kcyyxq_left);
                }
                llDj2.addView(dj_view1);
            }

            // Nodes 1 to 3, 5 to 9 and 11 show the payment card; 4, 10 and 14 show the overdue
            // card.
            switch (subStatus){
                case 1:
                case 2:
                case 3:
                case 5:
                case 6:
                case 7:
                case 8:
                case 9:
                case 11:
                    tvHtNum2.setBackgroundResource(R.mipmap.ico_jy_jingdu);
                    tvHtNum2.setTextColor(Color.parseColor("#ffffff"));
                    tvHtText2.setTextColor(Color.parseColor("#369BFF"));
                    tvHtText2.setText("卖家签订");
                    tvHtText2.setText("卖家已签署");
                    tvHtNum3.setBackgroundResource(R.drawable.bg_ffffff_circular_d9d9d9);
                    tvHtNum3.setTextColor(Color.parseColor("#b7b7b7"));
                    tvHtText3.setText("买家打款");
                    tvHtText3.setTextColor(Color.parseColor("#b7b7b7"));
                    tvHtqdTime.setText("签订时间: " + StringUtil.getString(signPaymentInfoBean.getContract_signing_time()));
                    tvHtqdTime.setVisibility(View.VISIBLE);

                    // Same payment card as for contract nodes 4 and 6.
                    View zfjyk_view = LayoutInflater.from(SellCarActivity.this).inflate(R.layout.layout_zfjyk, llLayout7, false);
                    TextView tvText1_6 = zfjyk_view.findViewById(R.id.tvText1);
                    TextView tvText2_6 = zfjyk_view.findViewById(R.id.tvText2);
                    TextView tvText3_6 = zfjyk_view.findViewById(R.id.tvText3);
                    TextView tvText4_6 = zfjyk_view.findViewById(R.id.tvText4);
                    Banner ivFkpz_6 = zfjyk_view.findViewById(R.id.ivFkpz);
                    ivFkpz_6.setVisibility(View.GONE);
                    TextView tvFkpzTime_6 = zfjyk_view.findViewById(R.id.tvFkpzTime);
                    tvText2_6.setVisibility(View.GONE);
                    LinearLayout llYf_6 = zfjyk_view.findViewById(R.id.llYf);
                    TextView tvYf_6 = zfjyk_view.findViewById(R.id.tvYf);
                    TextView tvYf_6_2 = zfjyk_view.findViewById(R.id.tvYf2);
                    TextView tvYfHint_6 = zfjyk_view.findViewById(R.id.tvYfHint);
                    if (signPaymentInfoBean != null) {
                        tvText3_6.setText(PlayerUtils.yuanToWan("" + signPaymentInfoBean.getTransaction_amount()));
                        tvText4_6.setText(StringUtil.getString(signPaymentInfoBean.getTransaction_amount_cap()));
                        if (!"全款购车".equals(pay_type)) {//贷款购车
                            llYf_6.setVisibility(View.VISIBLE);
                            tvYf_6.setText(PlayerUtils.yuanToWan("" + signPaymentInfoBean.getPayable_amount()));
                            tvYf_6_2.setText(StringUtil.getString(signPaymentInfoBean.getPayable_amount_cap()));
                            tvYfHint_6.setText("买家应付账单金额");
                        }

                        // Within this case group only nodes 2 and 3 pass: the voucher is uploaded,
                        // with 2 waiting for the first sales review and 3 for the voucher review.
                        // The other nodes go to the branch below.
                        if (subStatus != 1 && subStatus != 5 && subStatus != 6 && subStatus != 7 && subStatus != 8 && subStatus != 9 && subStatus != 10 && subStatus != 11) {
                            // 已上传付款凭证，等待平台审核
                            llState.setVisibility(View.VISIBLE);
                            tvState.setVisibility(View.VISIBLE);
                            tvDjs.setVisibility(View.VISIBLE);
                            ivDjs.setVisibility(View.VISIBLE);
                            if (signPaymentInfoBean != null) {
                                tvDjs.startTime(signPaymentInfoBean.getDif_second(), "1");
                                //设置倒计时时间显示
                                tvDjs.setTimeViewListener(new TimeRunTextView.OnTimeViewListener() {
                                    @Override
                                    public void onTimeStart() {

                                    }

                                    @Override
                                    public void onTimeEnd() {
                                        //自动刷新数据
                                        buyOrderDetail();
                                    }
                                });
                            }
                            tvState.setText("等待买家付款");
                            tvHtText3.setText("买家打款");
                            tvText1_6.setText("等待买家支付交易款项 付款截止时间: " + signPaymentInfoBean.getPayment_deadline());
                            ivFkpz_6.setVisibility(View.GONE);
                            tvFkpzTime_6.setVisibility(View.VISIBLE);
                            tvFkpzTime_6.setText("凭证上传时间: " + StringUtil.getString(signPaymentInfoBean.getSubmit_payment_voucher_time()));
                            // The review label under the contract steps tells which review is
                            // pending.
                            if (subStatus == 2) {
                                tvHtShState.setText("等待平台销售初审");
                                tvHtShState.setVisibility(View.VISIBLE);
                            } else if (subStatus == 3) {
                                tvHtShState.setText("等待平台审核付款凭证");
                                tvHtShState.setVisibility(View.VISIBLE);
                            }
                        } else {
                            tvText1_6.setText("等待买家支付交易款项 付款截止时间 " + signPaymentInfoBean.getPayment_deadline());
                            LinearLayout llLayout_zfjyk = zfjyk_view.findViewById(R.id.llLayout);
                            View yqfk_view = LayoutInflater.from(SellCarActivity.this).inflate(R.layout.layout_buy_hint_yqfk, llLayout_zfjyk, false);
                            TextView zfcgyyzfcktext1 = yqfk_view.findViewById(R.id.tvText1);
                            TextView zfcgyyzfcktext2 = yqfk_view.findViewById(R.id.tvText2);
                            TextView zfcgyyzfcktext3 = yqfk_view.findViewById(R.id.tvText3);
                            View zfcgyyzfcklineHint = yqfk_view.findViewById(R.id.viewLineHint);
                            LinearLayout zfcgyyzfck_llIsTy = yqfk_view.findViewById(R.id.llIsTy);
                            TextView zfcgyyzfck_tyYq = yqfk_view.findViewById(R.id.tvTyYq);
                            TextView zfcgyyzfck_jjYq = yqfk_view.findViewById(R.id.tvJjYq);
                            zfcgyyzfcktext3.setVisibility(View.GONE);
                            zfcgyyzfcklineHint.setVisibility(View.GONE);

                            // Node 8: the buyer asked to extend payment. The agree and refuse
                            // buttons appear only when handlerExtensionPay is set, and the
                            // countdown only when seconds remain.
                            if (subStatus == 8) { // 延期付款审核
                                zfcgyyzfcktext1.setText("买家申请延期" + signPaymentInfoBean.getExtension_pay_days() + "天付款 等待您同意");
                                zfcgyyzfcktext2.setText("申请时间" + StringUtil.getString(signPaymentInfoBean.getExtension_pay_apply_time()));
                                // Agree and refuse each ask for confirmation before the request is
                                // sent.
                                if (dataBean != null && dataBean.handlerExtensionPay) {
                                    zfcgyyzfck_llIsTy.setVisibility(View.VISIBLE);
                                    zfcgyyzfck_tyYq.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {

                                            baseHintDialog = new BaseHintDialog(SellCarActivity.this,"确认同意该延期申请？", new BaseHintDialog.ClickListener() {
                                                @Override
                                                public void click() {
                                                    agreeExtensionPay();
                                                }
                                            });
                                            baseHintDialog.show();

                                        }
                                    });
                                    zfcgyyzfck_jjYq.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            baseHintDialog = new BaseHintDialog(SellCarActivity.this,"确认拒绝该延期申请？", new BaseHintDialog.ClickListener() {
                                                @Override
                                                public void click() {
                                                    rejectExtensionPay();
                                                }
                                            });
                                            baseHintDialog.show();
                                        }
                                    });
                                }
                                llLayout_zfjyk.addView(yqfk_view);
                                llLayout_zfjyk.setVisibility(View.VISIBLE);
                                // With seconds left, the strip shows the countdown and the
                                // delayed-payment text.
                                if (signPaymentInfoBean != null && signPaymentInfoBean.getDif_second() > 0) {
                                    llState.setVisibility(View.VISIBLE);
                                    tvState.setVisibility(View.VISIBLE);
                                    tvDjs.setVisibility(View.VISIBLE);
                                    ivDjs.setVisibility(View.VISIBLE);
                                    if (signPaymentInfoBean != null) {
                                        tvDjs.startTime(signPaymentInfoBean.getDif_second(), "1");
                                        //设置倒计时时间显示
                                        tvDjs.setTimeViewListener(new TimeRunTextView.OnTimeViewListener() {
                                            @Override
                                            public void onTimeStart() {

                                            }

                                            @Override
                                            public void onTimeEnd() {
                                                //自动刷新数据
                                                buyOrderDetail();
                                            }
                                        });
                                    }
                                    tvState.setText("延期付款,等待买家付款");
                                }
                            } else if (subStatus == 9) { // 拒绝延期付款申请
                                signPaymentInfoBean.getBuyer_break_status();
                                zfcgyyzfcktext1.setText("买家申请延期" + signPaymentInfoBean.getExtension_pay_days() + "天付款 您已拒绝");
                                zfcgyyzfcktext2.setText("操作时间" + StringUtil.getString(signPaymentInfoBean.getExtension_pay_approve_time()));
                                llLayout_zfjyk.addView(yqfk_view);
                                llLayout_zfjyk.setVisibility(View.VISIBLE);
                                if (signPaymentInfoBean != null && signPaymentInfoBean.getDif_second() > 0) {
                                    tvState.setText("等待买家付款");
                                    llState.setVisibility(View.VISIBLE);
                                    tvState.setVisibility(View.VISIBLE);
                                    tvDjs.setVisibility(View.VISIBLE);
                                    ivDjs.setVisibility(View.VISIBLE);
                                    tvDjs.startTime(signPaymentInfoBean.getDif_second(), "1");
                                    //设置倒计时时间显示
                                    tvDjs.setTimeViewListener(new TimeRunTextView.OnTimeViewListener() {
                                        @Override
                                        public void onTimeStart() {

                                        }

                                        @Override
                                        public void onTimeEnd() {
                                            //自动刷新数据
                                            buyOrderDetail();
                                        }
                                    });
                                }
                            } else { // 待支付车款
                                tvHtNum3.setBackgroundResource(R.drawable.bg_ffffff_circular_d9d9d9);
                                tvHtNum3.setTextColor(Color.parseColor("#b7b7b7"));
                                tvHtText3.setText("买家打款");
                                tvHtText3.setTextColor(Color.parseColor("#b7b7b7"));
                                if (subStatus != 10) {
                                    llState.setVisibility(View.VISIBLE);
                                    tvState.setVisibility(View.VISIBLE);
                                    tvDjs.setVisibility(View.VISIBLE);
                                    ivDjs.setVisibility(View.VISIBLE);
                                    if (signPaymentInfoBean != null) {
                                        tvDjs.startTime(signPaymentInfoBean.getDif_second(), "1");
                                        //设置倒计时时间显示
                                        tvDjs.setTimeViewListener(new TimeRunTextView.OnTimeViewListener() {
                                            @Override
                                            public void onTimeStart() {

                                            }

                                            @Override
                                            public void onTimeEnd() {
                                                //自动刷新数据
                                                buyOrderDetail();
                                            }
                                        });
                                    }
                                }
                                tvState.setText("等待买家付款");
                                // An approval time means an extension was agreed, so the state
                                // text and the added record switch to the delayed form.
                                if (!StringUtil.isEmpty(signPaymentInfoBean.getExtension_pay_approve_time())) {
                                    tvState.setText("延期付款,等待买家付款");
                                    tvText1_6.setText("等待买家支付交易款项 付款截止时间： " + signPaymentInfoBean.getPayment_deadline());
                                    zfcgyyzfcktext1.setText("买家申请延期" + signPaymentInfoBean.getExtension_pay_days() + "天付款  您已同意");
                                    zfcgyyzfcktext2.setText("同意时间" + StringUtil.getString(signPaymentInfoBean.getExtension_pay_approve_time()));
                                    llLayout_zfjyk.addView(yqfk_view);
                                    llLayout_zfjyk.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                        llLayout7.addView(zfjyk_view);
                        llLayout7.setVisibility(View.VISIBLE);
                    }
                    break;
                // Nodes 4, 10 and 14: payment is overdue and step 3 turns orange. The status
                // countdown is shown only while an intervention is pending, that is with flag
                // other than 2 or with result category 3.
                case 4:
                case 10:
                case 14:
                    if (interveneInfoBean != null && (interveneInfoBean.getIntervene_flag() != 2 || interveneInfoBean.getDeal_result_category() == 3)) {
                        llState.setVisibility(View.VISIBLE);
                        tvState.setVisibility(View.VISIBLE);
                        tvDjs.setVisibility(View.VISIBLE);
                        ivDjs.setVisibility(View.VISIBLE);
                        if (signPaymentInfoBean != null) {
                            tvDjs.startTime(signPaymentInfoBean.getDif_second(), "1");
                            //设置倒计时时间显示
                            tvDjs.setTimeViewListener(new TimeRunTextView.OnTimeViewListener() {
                                @Override
                                public void onTimeStart() {

                                }

                                @Override
                                public void onTimeEnd() {
                                    //自动刷新数据
                                    buyOrderDetail();
                                }
                            });
                        }
                        tvState.setText("等待买家付款");
                    }
                    tvHtNum2.setBackgroundResource(R.mipmap.ico_jy_jingdu);
                    tvHtNum2.setTextColor(Color.parseColor("#ffffff"));
                    tvHtText2.setTextColor(Color.parseColor("#369BFF"));
                    tvHtText2.setText("卖家签订");
                    tvHtNum3.setBackgroundResource(R.drawable.bg_ff6536_circular_);
                    tvHtNum3.setTextColor(Color.parseColor("#FFFFFF"));
                    tvHtText3.setTextColor(Color.parseColor("#FF6536"));
                    tvHtText3.setText("买家逾期未付款");
                    tvHtqdTime.setText("签订时间: " + StringUtil.getString(signPaymentInfoBean.getContract_signing_time()));
                    tvHtqdTime.setVisibility(View.VISIBLE);

                    //逾期未支付车款
                    View yqfk_view2 = LayoutInflater.from(SellCarActivity.this).inflate(R.layout.layout_yqwfk_sell, llLayout7, false);
                    TextView tvText3_1 = yqfk_view2.findViewById(R.id.tvText3);
                    TextView tvText4_1 = yqfk_view2.findViewById(R.id.tvText4);
                    LinearLayout  llLayout_yq = yqfk_view2.findViewById(R.id.llLayout);
                    TextView yqfk_tvYfHint = yqfk_view2.findViewById(R.id.tvYfHint);
                    LinearLayout llYf_6_1 = yqfk_view2.findViewById(R.id.llYf);
                    TextView tvYf_6_1 = yqfk_view2.findViewById(R.id.tvYf);
                    TextView yqf_tvYf2 = yqfk_view2.findViewById(R.id.tvYf2);
                    if (signPaymentInfoBean != null) {
                        tvText3_1.setText(PlayerUtils.yuanToWan("" + signPaymentInfoBean.getTransaction_amount()));
                        tvText4_1.setText(StringUtil.getString(signPaymentInfoBean.getTransaction_amount_cap()));
                        if (!"全款购车".equals(pay_type)) {//贷款购车
                            llYf_6_1.setVisibility(View.VISIBLE);
                            tvYf_6_1.setText(PlayerUtils.yuanToWan("" + signPaymentInfoBean.getPayable_amount()));
                            yqf_tvYf2.setText(StringUtil.getString(signPaymentInfoBean.getPayable_amount_cap()));
                            yqfk_tvYfHint.setText("买家应付账单金额");
                        }
                    }
                    View buyer_yqfk_view = LayoutInflater.from(SellCarActivity.this).inflate(R.layout.layout_buy_hint, llLayout_yq, false);
                    TextView buyer_yqfk_view_tv1 = buyer_yqfk_view.findViewById(R.id.tvText1);
                    TextView buyer_yqfk_view_tv2 = buyer_yqfk_view.findViewById(R.id.tvText2);
                    TextView buyer_yqfk_view_tv3 = buyer_yqfk_view.findViewById(R.id.tvText3);
                    View buyer_yqfk_view_lineHint = buyer_yqfk_view.findViewById(R.id.viewLineHint);
                    buyer_yqfk_view_lineHint.setVisibility(View.VISIBLE);
                    // Node 4 means the buyer was overdue, 14 a store lending delay with an end
                    // request under review, and 10 a store lending delay.
                    if (subStatus == 4) {
                        buyer_yqfk_view_tv1.setText("买家未在时限内支付车款，" + MyEntity.JyHint);
                    }else if(subStatus == 14){
                        buyer_yqfk_view_tv1.setText("租赁店铺逾期未放款，买家申请结束交易，等待平台审核");
                    }else{
                        buyer_yqfk_view_tv1.setText("租赁店铺逾期未在时限内放款" + MyEntity.JyHint);
                    }
                    buyer_yqfk_view_tv2.setVisibility(View.GONE);
                    // The time and deposit lines are set but hidden; only the reason line shows.
                    buyer_yqfk_view_tv3.setVisibility(View.GONE);
                    if (appointmentInfoBean != null) {
                        buyer_yqfk_view_tv2.setText("操作时间" + StringUtil.getString(signPaymentInfoBean.getContract_reject_time()));
                    }
                    buyer_yqfk_view_tv3.setText(MyEntity.BzjThHint);
                    llLayout_yq.addView(buyer_yqfk_view);

                    llLayout7.addView(yqfk_view2);
                    llLayout7.setVisibility(View.VISIBLE);
                    break;

            }

            //处理交易争议认定
            if (dataBean.getInterveneInfo() != null && subStatus > 1 && (dataBean.getInterveneInfo().getIntervene_flag() != 2 || dataBean.getInterveneInfo().getDeal_result_category() == 3)) {
                if (signPaymentInfoBean != null && signPaymentInfoBean.getDif_second() > 0) {
                    llState.setVisibility(View.VISIBLE);
                    tvState.setVisibility(View.VISIBLE);
                    tvDjs.setVisibility(View.VISIBLE);
                    ivDjs.setVisibility(View.VISIBLE);

                    tvDjs.startTime(signPaymentInfoBean.getDif_second(), "1");
                    //设置倒计时时间显示
                    tvDjs.setTimeViewListener(new TimeRunTextView.OnTimeViewListener() {
                        @Override
                        public void onTimeStart() {

                        }

                        @Override
                        public void onTimeEnd() {
                            //自动刷新数据
                            buyOrderDetail();
                        }
                    });

                    if (signPaymentInfoBean.getExtension_pay_status() == 0 && signPaymentInfoBean.getExtension_pay_days() > 0) {
                        tvState.setText("延期付款，等待买家付款");
                    } else {
                        tvState.setText("等待买家付款");
                    }
                }
            }
        } else if (status == 5 || status == 6) {//交车中，交车成功两个流程相同
            // Both flows mark the contract and payment steps done and show the paid card.
            ivChht.setImageResource(R.mipmap.ico_chht_hui);
            llJf1.setVisibility(View.VISIBLE);
            llJf2.setVisibility(View.VISIBLE);
            //显示订单审核的状态
            tvHtNum2.setBackgroundResource(R.mipmap.ico_jy_jingdu);
            tvHtNum2.setTextColor(Color.parseColor("#ffffff"));
            tvHtText2.setTextColor(Color.parseColor("#369BFF"));
            tvHtText2.setText("卖家签订");
            tvHtText2.setText("卖家已签署");
            tvHtNum3.setBackgroundResource(R.mipmap.ico_jy_jingdu);
            tvHtNum3.setTextColor(Color.parseColor("#ffffff"));
            tvHtText3.setTextColor(Color.parseColor("#369BFF"));
            tvHtText3.setText("买家打款");
            // The signing time from the contract data is shown under the steps.
            tvHtqdTime.setText("签订时间: " + StringUtil.getString(signPaymentInfoBean.getContract_signing_time()));
            tvHtqdTime.setVisibility(View.VISIBLE);
            //交车成功的付款信息显示
            View zfjyk_view = LayoutInflater.from(SellCarActivity.this).inflate(R.layout.layout_zfjyk, llLayout7, false);
            TextView tvText1_6 = zfjyk_view.findViewById(R.id.tvText1);
            TextView tvText2_6 = zfjyk_view.findViewById(R.id.tvText2);
            TextView tvText3_6 = zfjyk_view.findViewById(R.id.tvText3);
            TextView tvText4_6 = zfjyk_view.findViewById(R.id.tvText4);
            TextView tvFkpzTime_6 = zfjyk_view.findViewById(R.id.tvFkpzTime);
            LinearLayout llYf_6 = zfjyk_view.findViewById(R.id.llYf);
            LinearLayout llJyje_6 = zfjyk_view.findViewById(R.id.llJyje);
            TextView tvYf_6 = zfjyk_view.findViewById(R.id.tvYf);
            TextView tvYf_6_2 = zfjyk_view.findViewById(R.id.tvYf2);
            TextView tvYfHint_6 = zfjyk_view.findViewById(R.id.tvYfHint);
            LinearLayout llLayout_jf = zfjyk_view.findViewById(R.id.llLayout);
            if (signPaymentInfoBean != null) {
                if (!"全款购车".equals(pay_type)) {//贷款购车
                    llYf_6.setVisibility(View.VISIBLE);
                    tvYf_6.setText(PlayerUtils.yuanToWan("" + signPaymentInfoBean.getPayable_amount()));
                    tvYf_6_2.setText(StringUtil.getString(signPaymentInfoBean.getPayable_amount_cap()));
                    tvYfHint_6.setText("买家应付账单金额");
                }


                String info = "账户名称:" + StringUtil.getString(signPaymentInfoBean.getAccount_name()) +
                        "\n账号:" + StringUtil.getString(signPaymentInfoBean.getAccount_number()) +
                        "\n开户行:" + StringUtil.getString(signPaymentInfoBean.getAccount_bank());
                tvText2_6.setText(info);
                tvText3_6.setText(PlayerUtils.yuanToWan("" + signPaymentInfoBean.getTransaction_amount()));
                tvText4_6.setText(StringUtil.getString(signPaymentInfoBean.getTransaction_amount_cap()));
                tvText1_6.setText("买家已支付交易款项 付款截止时间: " + signPaymentInfoBean.getPayment_deadline());
                tvText2_6.setVisibility(View.GONE);
                tvFkpzTime_6.setVisibility(View.GONE);
                tvHtShState.setVisibility(View.GONE);
            }

            llLayout7.addView(zfjyk_view);
            llLayout7.setVisibility(View.VISIBLE);
            // Flow 5 nodes: 1, 5 and 6 wait for delivery, 2 and 4 have the voucher under review or
            // rejected, and 3 is overdue.
            if (status == 5) {
                switch (subStatus){
                    case 1:
                    case 5:
                    case 6:
                        View  hint1_view = LayoutInflater.from(SellCarActivity.this).inflate(R.layout.layout_buy_hint_yqfk, llLayout_jf, false);
                        TextView  hint1_view_tvText1 = hint1_view.findViewById(R.id.tvText1);
                        TextView  hint1_view_tvText2 = hint1_view.findViewById(R.id.tvText2);
                        TextView  hint1_view_tvText3 = hint1_view.findViewById(R.id.tvText3);
                        View hint1_view_viewLineHint = hint1_view.findViewById(R.id.viewLineHint);
                        LinearLayout hint1_view_llIsTy = hint1_view.findViewById(R.id.llIsTy);
                        TextView hint1_view_TyYq = hint1_view.findViewById(R.id.tvTyYq);
                        TextView hint1_view_tvJjYq = hint1_view.findViewById(R.id.tvJjYq);
                        hint1_view_tvText3.setVisibility(View.GONE);
                        hint1_view_viewLineHint.setVisibility(View.GONE);
                        // Node 5: the seller's delivery extension is waiting for the buyer, and
                        // the deadline line is shown in blue.
                        if (subStatus == 5) {
                            hint1_view_tvText1.setText("您申请延期" + handOverInfoBean.getExtension_transfer_days() + "天交车 等待买家同意");
                            hint1_view_tvText2.setText("申请时间" + StringUtil.getString(handOverInfoBean.getExtension_transfer_apply_time()));
                            hint1_view_tvText3.setVisibility(View.VISIBLE);
                            hint1_view_tvText3.setText("交车截止时间："+handOverInfoBean.getVehicle_deadline_time());
                            hint1_view_tvText3.setTextColor(getResources().getColor(R.color.c_3490ff));
                            llLayout8.addView(hint1_view);
                            llLayout8.setVisibility(View.VISIBLE);
                            if (handOverInfoBean != null && handOverInfoBean.getDif_second() > 0) {
                                tvState.setText("等待您交车");
                                llState.setVisibility(View.VISIBLE);
                                tvState.setVisibility(View.VISIBLE);
                                tvDjs.setVisibility(View.VISIBLE);
                                ivDjs.setVisibility(View.VISIBLE);
                                tvDjs.startTime(handOverInfoBean.getDif_second(), "1");
                                //设置倒计时时间显示
                                tvDjs.setTimeViewListener(new TimeRunTextView.OnTimeViewListener() {
                                    @Override
                                    public void onTimeStart() {

                                    }

                                    @Override
                                    public void onTimeEnd() {
                                        //自动刷新数据
                                        buyOrderDetail();
                                    }
                                });
                            }
                        } else if (subStatus == 6) {//延期交车申请被拒绝
                            handOverInfoBean.getSeller_break_status();

                            hint1_view_tvText1.setText("您申请延期" + handOverInfoBean.getExtension_transfer_days() + "天交车 买家拒绝 请在时限内交车 交车截止时间" + handOverInfoBean.getVehicle_deadline_time());
                            hint1_view_tvText2.setText("操作时间" + StringUtil.getString(handOverInfoBean.getExtension_transfer_approve_time()));
                            llLayout8.addView(hint1_view);
                            llLayout8.setVisibility(View.VISIBLE);

                            if (handOverInfoBean != null && handOverInfoBean.getDif_second() > 0) {
                                tvState.setText("等待您交车");
                                llState.setVisibility(View.VISIBLE);
                                tvState.setVisibility(View.VISIBLE);
                                tvDjs.setVisibility(View.VISIBLE);
                                ivDjs.setVisibility(View.VISIBLE);
                                tvDjs.startTime(handOverInfoBean.getDif_second(), "1");
                                //设置倒计时时间显示
                                tvDjs.setTimeViewListener(new TimeRunTextView.OnTimeViewListener() {
                                    @Override
                                    public void onTimeStart() {

                                    }

                                    @Override
                                    public void onTimeEnd() {
                                        //自动刷新数据
                                        buyOrderDetail();
                                    }
                                });
                            }
                            TextView  hint1_view_tvScjcpz = hint1_view.findViewById(R.id.tvScjcpz);
                            hint1_view_tvScjcpz.setVisibility(View.VISIBLE);
                            hint1_view_tvScjcpz.setOnClickListener(new View.OnClickListener() {
                                //上传交车凭证
                                @Override
                                public void onClick(View view) {
                                    // Less than one second left counts as overdue, so the upload
                                    // screen does not open.
                                    if (handOverInfoBean != null && handOverInfoBean.getDif_second() <1) {
                                        Toast.makeText(SellCarActivity.this, "交车已超时，不可进行此操作", Toast.LENGTH_SHORT).show();
                                        return;
                                    }
                                    Bundle  bundle = new Bundle();
                                    bundle.putString("orderId",orderId);
                                    bundle.putString("title","上传交车凭证");
                                    gotoActBundle(ScjcpzActivity.class,bundle);
                                }
                            });
                        } else {
                            if (!StringUtil.isEmpty(handOverInfoBean.getExtension_transfer_approve_time())) {

                                //处理显示倒计时
                                if (handOverInfoBean.getExtension_transfer_days() > 0) {
                                    tvState.setText("延期交车,等待您交车");
                                }else{
                                    tvState.setText("等待您交车");
                                }
                                hint1_view_tvText1.setText("您申请延期" + handOverInfoBean.getExtension_transfer_days() + "天交车 买家同意 交车截止时间" + handOverInfoBean.getVehicle_deadline_time());
                                hint1_view_tvText2.setText("同意时间" + StringUtil.getString(handOverInfoBean.getExtension_transfer_approve_time()));
                                llLayout8.addView(hint1_view);
                                llLayout8.setVisibility(View.VISIBLE);
                            }else{
                                if(handOverInfoBean != null){
                                    // Without an approved extension, the plain deadline line is
                                    // shown and the card's extension lines are hidden.
                                    tvCljfTime.setText("等待卖家交车：交车截止时间"+handOverInfoBean.getVehicle_deadline_time());
                                    tvCljfTime.setVisibility(View.VISIBLE);
                                    tvCljfTime.setTextColor(getResources().getColor(R.color.c_3490ff));
                                }
                                tvCljfState.setVisibility(View.VISIBLE);
                                tvCljfState.setText("等待交车");
                                tvState.setText("等待您交车");
                                tvCljfState.setVisibility(View.GONE);
                                hint1_view_tvText1.setVisibility(View.GONE);
                                hint1_view_tvText2.setVisibility(View.GONE);
                            }
                            llState.setVisibility(View.VISIBLE);
                            tvState.setVisibility(View.VISIBLE);
                            tvDjs.setVisibility(View.VISIBLE);
                            ivDjs.setVisibility(View.VISIBLE);
                            // The delivery countdown runs on dif_second from the handover data.
                            if(handOverInfoBean != null){
                                tvDjs.startTime(handOverInfoBean.getDif_second(), "1");
                                //设置倒计时时间显示
                                tvDjs.setTimeViewListener(new TimeRunTextView.OnTimeViewListener() {
                                    @Override
                                    public void onTimeStart() {

                                    }

                                    @Override
                                    public void onTimeEnd() {
                                        //自动刷新数据
                                        buyOrderDetail();
                                    }
                                });
                            }

                            // With applyExtensionTransfer set, the card's first action button
                            // becomes the delivery extension request.
                            if(dataBean != null && dataBean.applyExtensionTransfer) {
                                hint1_view_llIsTy.setVisibility(View.VISIBLE);
                                hint1_view_TyYq.setText("申请延期交车");
                                hint1_view_TyYq.setBackgroundResource(R.drawable.shape_bg_ffffff_4);
                                hint1_view_TyYq.setTextColor(getResources().getColor(R.color.c_3490ff));
                                hint1_view_TyYq.setVisibility(View.VISIBLE);
                                hint1_view_tvJjYq.setVisibility(View.GONE);
                                hint1_view_TyYq.setOnClickListener(new View.OnClickListener() {
                                    //申请延期交车
                                    @Override
                                    public void onClick(View view) {
                                        initTimePickerView(view,"2","申请延期","交车");
                                    }
                                });

                                // hint1_view may already be in llLayout8 from the
                                // approved-extension branch. A view that has a parent cannot be
                                // added again, because addView throws IllegalStateException, so
                                // its parent is cleared first.
                                ViewGroup parent = (ViewGroup) hint1_view.getParent();
                                if(parent != null){
                                    parent.removeAllViews();
                                }
                                llLayout8.addView(hint1_view);
                                llLayout8.setVisibility(View.VISIBLE);
                            }
                            TextView  hint1_view_tvScjcpz = hint1_view.findViewById(R.id.tvScjcpz);
                            hint1_view_tvScjcpz.setVisibility(View.VISIBLE);
                            hint1_view_tvScjcpz.setOnClickListener(new View.OnClickListener() {
                                //上传交车凭证
                                @Override
                                public void onClick(View view) {

                                    if (handOverInfoBean != null && handOverInfoBean.getDif_second() < 1) {
                                        Toast.makeText(SellCarActivity.this, "交车已超时，不可进行此操作", Toast.LENGTH_SHORT).show();
                                        return;
                                    }

                                    Bundle  bundle = new Bundle();
                                    bundle.putString("orderId",orderId);
                                    bundle.putString("title","上传交车凭证");
                                    gotoActBundle(ScjcpzActivity.class,bundle);
                                }
                            });

                            // The same re-add runs when no extension button is offered, so the
                            // upload link lands in llLayout8 in both cases.
                            if (dataBean != null && !dataBean.applyExtensionTransfer) {
                                ViewGroup parent = (ViewGroup) hint1_view.getParent();
                                if(parent != null){
                                    parent.removeAllViews();
                                }
                                llLayout8.addView(hint1_view);
                                llLayout8.setVisibility(View.VISIBLE);
                            }

                        }

                        break;
                    // Node 2: the voucher is uploaded and waiting for review. Node 4: the voucher
                    // was rejected, and a re-upload link and the deadline are shown.
                    case 2:
                    case 4:
                        llState.setVisibility(View.VISIBLE);
                        tvState.setVisibility(View.VISIBLE);
                        tvDjs.setVisibility(View.VISIBLE);
                        ivDjs.setVisibility(View.VISIBLE);
                        tvState.setText("等待您交车");
                        if (handOverInfoBean != null) {
                            tvDjs.startTime(handOverInfoBean.getDif_second(), "1");
                            //设置倒计时时间显示
                            tvDjs.setTimeViewListener(new TimeRunTextView.OnTimeViewListener() {
                                @Override
                                public void onTimeStart() {

                                }

                                @Override
                                public void onTimeEnd() {
                                    //自动刷新数据
                                    buyOrderDetail();
                                }
                            });
                        }
                        ivCljf.setVisibility(View.VISIBLE);
                        if (handOverInfoBean != null) {
                            // Node 2 shows the upload time; node 4 shows the rejection time, the
                            // deadline and the upload link.
                            if (subStatus == 2) {
                                tvCljfState.setVisibility(View.VISIBLE);
                                tvCljfState.setText("等待平台审核");
                                tvCljfTime.setText("已上传凭证 等待平台审核");
                                tvCljfTime.setVisibility(View.VISIBLE);
                                tvJcpzTime.setVisibility(View.VISIBLE);
                                tvJcpzTime.setText("凭证上传时间: " + StringUtil.getString(handOverInfoBean.submit_transfer_voucher_time));
                            } else {
                                tvJcpzTime.setVisibility(View.VISIBLE);
                                tvJcpzTime.setText("凭证审核被拒时间: " + StringUtil.getString(handOverInfoBean.transfer_approve_time));
                                tvCljfState.setVisibility(View.VISIBLE);
                                tvCljfState.setText("审核不通过");
                                tvCljfTime.setVisibility(View.GONE);
                                if (handOverInfoBean != null) {
                                    tvJcBuTongGuoJieZhiTime.setVisibility(View.VISIBLE);
                                    tvJcBuTongGuoJieZhiTime.setText("等待卖家交车 交车截止时间" + handOverInfoBean.getVehicle_deadline_time());
                                    tvJcBuTongGuoJieZhiTime.setTextColor(getResources().getColor(R.color.c_ff6536));
                                }
                                tvShangChuangJiaoChePingzheng.setVisibility(View.VISIBLE);
                                tvShangChuangJiaoChePingzheng.setOnClickListener(new View.OnClickListener() {
                                    //上传交车凭证
                                    @Override
                                    public void onClick(View view) {
                                        if (handOverInfoBean != null && handOverInfoBean.getDif_second() < 1) {
                                            Toast.makeText(SellCarActivity.this, "交车已超时，不可进行此操作", Toast.LENGTH_SHORT).show();
                                            return;
                                        }
                                        Bundle  bundle = new Bundle();
                                        bundle.putString("orderId",orderId);
                                        bundle.putString("title","上传交车凭证");
                                        gotoActBundle(ScjcpzActivity.class,bundle);
                                    }
                                });
                            }
                            // The voucher image loads for both nodes.
                            ImageShow.showImg(handOverInfoBean.getTransfer_voucher_img_url(), this, ivCljf);
                        }
                        break;
                    // Node 3: delivery is overdue. The countdown starts at zero, the strip is
                    // hidden, and a breach card with the deadline is shown.
                    case 3:

                        llState.setVisibility(View.VISIBLE);
                        tvState.setVisibility(View.VISIBLE);
                        tvDjs.setVisibility(View.VISIBLE);
                        ivDjs.setVisibility(View.VISIBLE);
                        tvState.setText("等待您交车");
                        if(handOverInfoBean != null){
                            tvDjs.startTime(0, "1");
                        }
                        ivCljf.setVisibility(View.GONE);
                        tvCljfState.setVisibility(View.GONE);
                        tvCljfTime.setVisibility(View.GONE);
                        llState.setVisibility(View.GONE);
                        View  sc3_view = LayoutInflater.from(SellCarActivity.this).inflate(R.layout.layout_buy_wy, llLayout1, false);
                        TextView  sc3_view_tvText1 = sc3_view.findViewById(R.id.tvText1);
                        TextView  sc3_view_tvText2= sc3_view.findViewById(R.id.tvText2);
                        TextView  sc3_view_tvHint= sc3_view.findViewById(R.id.tvHint);
                        TextView  sc3_view_tvText3= sc3_view.findViewById(R.id.tvText3);
                        View  sc3_view_viewLine= sc3_view.findViewById(R.id.viewLine);

                        sc3_view_tvText1.setText("您未在时限内交车。"+MyEntity.JyHint);
                        sc3_view_tvText1.setTextColor(Color.parseColor("#ff6536"));
                        if(handOverInfoBean != null){
                            tvJcpzTime.setVisibility(View.VISIBLE);
                            tvJcpzTime.setText("交车截止时间："+handOverInfoBean.getVehicle_deadline_time());
                            tvJcpzTime.setTextColor(getResources().getColor(R.color.c_FF8560));
                        }
                        sc3_view_tvText2.setVisibility(View.GONE);
                        sc3_view_tvText3.setVisibility(View.GONE);
                        kcyy(sc3_view_tvText2, "根据《看车要约》，卖家未在时限内交车违约将罚没保证金至另一方钱包 结束交易！", 0);
                        sc3_view_tvHint.setText("卖家保证金预计5个工作日内转账至您钱包请查收!");
                        sc3_view_tvHint.setVisibility(View.GONE);
                        sc3_view_tvText3.setVisibility(View.GONE);
                        sc3_view_viewLine.setVisibility(View.GONE);
                        // The card goes to llLayout8 with its rules text and hint hidden.
                        llLayout8.addView(sc3_view);
                        llLayout8.setVisibility(View.VISIBLE);
                        viewCljf.setVisibility(View.GONE);
                        break;
                }

            } else {//交车成功
                if (handOverInfoBean != null) {
                    tvJcpzTime.setVisibility(View.VISIBLE);
                    tvJcpzTime.setText("凭证审核通过时间: " + StringUtil.getString(handOverInfoBean.transfer_approve_time));
                    tvCljfTime.setVisibility(View.GONE);
                }
                ivCljf.setVisibility(View.VISIBLE);
                tvCljfState.setVisibility(View.VISIBLE);
                // Both the state row and the time row show; the time row gets the delivery time
                // below.
                tvCljfTime.setVisibility(View.VISIBLE);
                tvCljfState.setText("交车完成   交易完成");

                llState.setVisibility(View.VISIBLE);
                tvState.setVisibility(View.VISIBLE);
                llState.setVisibility(View.GONE);
                ivDjs.setVisibility(View.GONE);
                tvDjs.setVisibility(View.GONE);
                tvState.setText("交易完成");

                if (handOverInfoBean != null) {
                    tvCljfTime.setText("交车时间：" + StringUtil.getString(handOverInfoBean.getVehicle_delivery_time()));
                    ImageShow.showImg(handOverInfoBean.getTransfer_voucher_img_url(), this, ivCljf);
                }
            }
        }


    }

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
        // Opens the cached rules page, or fetches the rules first when nothing is cached.
        clickableSpan = new MyClickableSpan(new View.OnClickListener() {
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
        style.setSpan(clickableSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvTradingRules.setText(style);
        foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#FF6536"));
        style.setSpan(foregroundColorSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // 没有这一句，点击没反应
        tvTradingRules.setMovementMethod(LinkMovementMethod.getInstance());
        // The text is set again after the colour span and movement method are added, because the
        // view keeps its own copy from the first setText and would not show the later span.
        tvTradingRules.setText(style);
    }

    /**
     * 交易规则
     *
     * @param uploadType
     */
    private void tradingRules(final int uploadType) {
        showWaitDialog();
        List<JsonBean> list = new ArrayList<>();
        HttpUtils.getBaseDataReturn(this, getOkHttp(), "mine/tradingRules", list, new HttpUtils.HttpResult() {
            @Override
            public void onSuccess(int id, String result) {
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
                            tradingRulesData = tradingRulesBean.getExtend().getData().get(0);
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
            case 909:
                if (resultCode == RESULT_OK) {
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    if (selectList != null && selectList.size() > 0) {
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
                        if (avatarPicUploadBean == null || avatarPicUploadBean.getExtend() == null) {
                            return;
                        }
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
                        // The notice appears only with code 200 and the bean's success flag both
                        // present.
                        if (bean != null && bean.isSuccess()) {
                            baseHintDialog2 = new BaseHintDialog2(SellCarActivity.this, "提示",
                                    "合同数据已通过短信发送至手机号：" + SharedPreferencesUtil.getString("mobile", "")
                                            + ",请查阅短信完成合同签署",
                                    new BaseHintDialog2.ClickListener() {
                                        @Override
                                        public void click() {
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
                        if ("0".equals(bean.getExtend()
                                .getData())) {//已实名认证
                            checkBalance();
                        } else {//未实名认证
                            // A new dialog is built on each call, replacing any other dialog held
                            // in baseHintDialog.
                            baseHintDialog = new BaseHintDialog(context,
                                    "您还未实名认证,无法接受预约,是否前往实名认证?",
                                    new BaseHintDialog.ClickListener() {
                                        @Override
                                        public void click() {
                                            gotoAct(SmrzActivity.class);
                                        }
                                    });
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
                ToastUtil.show(SellCarActivity.this, StringUtil.getString(msg));
            }
        });
    }

    /**
     * Checks the seller's wallet against the margin for this vehicle and payment method. Code 200
     * means the balance is enough, and PayBzjDialog2 confirms before acceptAccompany. Code 121
     * means it is short: confirming opens PayBzjDialog with the available balance and the top-up
     * amount, and picking a method sets isNotSufficientFunds and calls addCredit. Other codes show
     * the message.
     */
    public void checkBalance() {
        List<JsonBean> list = new ArrayList<>();
        list.add(new JsonBean("memberId", SharedPreferencesUtil.getString("memberId", "") + ""));
        list.add(new JsonBean("vehicleId", vehicleId));
        list.add(new JsonBean("payType", pay_type));
        // payer 卖家 marks the seller as the paying side.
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
                    if (code == 200) {
                        CheckBalanceSuccessBean successBean = HttpUtils.fromJson(result, CheckBalanceSuccessBean.class);
                        if (successBean == null || successBean.getExtend() == null || successBean.getExtend().getData() == null) {
                            ToastUtil.show(SellCarActivity.this, "加载数据失败！");
                            return;
                        }
                        // This local dataBean is the balance data; it hides the order field of the
                        // same name in this block.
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
                                    // Without cached rules, the no-argument tradingRules fetches
                                    // and opens the appointment rules.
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
                                        isNotSufficientFunds = true;
                                        // The top-up amount is sent as a string. The chosen type
                                        // selects WeChat (0) or Alipay inside addCredit.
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
        // Only a non-null event continues; its content is not read.
        if (event == null) {
            return;
        }

        if (isNotSufficientFunds) {
            isNotSufficientFunds = false;
            acceptAccompany();
        }
    }

    //同意陪伴
    private void acceptAccompany() {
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
                            if (weiXinBean == null || weiXinBean.getExtend() == null || weiXinBean.getExtend().getData() == null || weiXinBean.getExtend().getData().getData() == null) {
                                return;
                            }
                            WeiXinBean.ExtendBean.DataBeanX.DataBean bean = weiXinBean.getExtend().getData().getData();
                            // The nested pay data is serialised back to JSON because doWXPay takes
                            // it as a string, together with the app id.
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
     * Reloads the order when this event is posted; it is delivered on the main thread.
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

    /**
     * Dismisses the dialogs still held so none outlives the window, and unregisters from EventBus
     * so events no longer reach this screen. It also stops the countdown and clears the top-up
     * flag.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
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

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);//解除订阅
        }
        tvDjs.stopTime();
        isNotSufficientFunds = false;
    }

    /**
     * Hides the wait dialog when the screen leaves the foreground, for example when the upload or
     * web screen opens.
     */
    @Override
    protected void onPause() {
        super.onPause();
        hideWaitDialog();
    }

    /**
     * Loads a semicolon-separated image list into the banner. The banner gets the raw entries,
     * while preview items get MyEntity.IMG_URL in front; titles are empty strings, one per image.
     * For a;b the banner loads two images, and tapping the second opens the preview at position 1.
     * A null string does nothing.
     */
    private void setImgList(Banner banner, String cover) {
        if (cover == null){
            return;
        }
        //设置图片集合
        final List<String> images = new ArrayList<>();
        final List<LocalMedia> selectList = new ArrayList<>();
        List<String> imgList_IczzDetail1 = new ArrayList<>();

        //添加图片地址
        if (cover.contains(";")) {
            // String.split drops trailing empty entries, so a;b; gives two items, while an empty
            // entry in the middle is kept.
            String[] strArr = cover.split(";");
            for (int j = 0; j < strArr.length; j++) {
                images.add(strArr[j]);
                final LocalMedia media = new LocalMedia();
                media.setPath(MyEntity.IMG_URL + strArr[j]);
                selectList.add(media);
                imgList_IczzDetail1.add("");
            }
        } else {
            images.add(cover);
            final LocalMedia media = new LocalMedia();
            media.setPath(MyEntity.IMG_URL+cover);
            selectList.add(media);
            imgList_IczzDetail1.add("");
        }

        //设置样式：
        banner.setBannerStyle(4);
        banner.setImageLoader(new GlideImageLoader2());
        banner.setImages(images);
        //设置动画
        banner.setBannerAnimation(Transformer.DepthPage);
        //设置标题
        banner.setBannerTitles(imgList_IczzDetail1);
        //设置是否显示标题
        banner.setShowTitle(false);
        //设置是否自动播放：
        banner.isAutoPlay(false);
        //设置指示器位置：
        banner.setIndicatorGravity(6);
        //设置图片样式：
        banner.setScaleTypeInt(6);
        banner.start();
        //点击图片进入大图预览
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                PictureSelector.create(SellCarActivity.this)
                        .themeStyle(R.style.picture_default_style) // xml设置主题
                        .isNotPreviewDownload(true)// 预览图片长按是否可以下载
                        .loadImageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎，必传项
                        .openExternalPreview(position, selectList);
            }
        });
    }

    /**
     * Binds the vehicle list. The adapter and its scroll-disabled layout manager are created on
     * the first call; later calls only pass the new list. Tapping an item opens NewCarActivity for
     * category 0 and OldCarActivity otherwise, passing the category, vehicle id and type id.
     */
    private void initCarList(final List<SellOrderDetailBean.ExtendBean.DataBean.BaseInfoBean> baseInfoBeans) {
        if (mAdapter == null) {
            mAdapter = new CommonRvAdapter<SellOrderDetailBean.ExtendBean.DataBean.BaseInfoBean>(R.layout.item_buy_car_del) {
                @Override
                protected void convert(CommonViewHolder holder, final SellOrderDetailBean.ExtendBean.DataBean.BaseInfoBean o, final int position) {

                    ImageShow.showImgCircle(o.getCover_img_url(), SellCarActivity.this, (ImageView) holder.getView(R.id.ivImg), (int) getResources().getDimension(R.dimen.dp_4));
                    holder.setText(R.id.tvName, StringUtil.getString(o.getVehicle_label_one()));
                    holder.setText(R.id.tvContext, StringUtil.getString(o.getVehicle_label_two()));
                    holder.setText(R.id.tvNum, StringUtil.getString(o.getVehicle_label_three()));
                    holder.setText(R.id.tvPrice, StringUtil.getString(o.getVehicle_label_four()));
                    holder.setText(R.id.tvNumber, "x" + o.getVehicle_number());

                    View clLayout = holder.getView(R.id.clLayout);
                    clLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {


                            //跳入车辆详细页面
                            Bundle bundle = new Bundle();
                            bundle.putInt("category", o.getCategory());
                            bundle.putString("vehicleId", o.getVehicle_id());// 车辆ID
                            bundle.putString("typeId", o.getType_id());
                            if (o.getCategory() == 0) {
                                gotoActBundle(NewCarActivity.class, bundle);
                            } else {
                                gotoActBundle(OldCarActivity.class, bundle);
                            }
                        }
                    });


                }
            };
            mAdapter.setDefEmptyView(SellCarActivity.this);
            mAdapter.setDefEmptyViewClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });

            MyLinearLayoutManager linearLayoutManager = new MyLinearLayoutManager(SellCarActivity.this);
            // The list sits inside the scrolling page, so its own scrolling is turned off.
            linearLayoutManager.setScrollEnabled(false);
            rcyList.setLayoutManager(linearLayoutManager);
            rcyList.setAdapter(mAdapter);

        }
        mAdapter.setNewData(baseInfoBeans);

    }

    /**
     * Downloads the contract PDF into MyEntity.HtDir. A null or empty URL stops with a toast, and
     * a path not starting with http gets MyEntity.IMG_URL in front. The folder is created if
     * missing (mkdir makes one level only), a file with the same name is deleted, and a notice
     * appears when the download ends.
     */
    private void download(String rul1, String filename) {

        if ("".equals(rul1) || rul1 == null) {
            ToastUtil.show(this, "未获取到合同下载链接");
            return;
        }

        if (!rul1.startsWith("http")) {
            rul1 = MyEntity.IMG_URL + rul1;
        }

        // 合同保存目录
        File folder = new File(MyEntity.HtDir);
        if (!folder.exists()) {
            folder.mkdir();//不存在就创建
        }
        File file = new File(MyEntity.HtDir + filename + ".pdf");
        if (file.exists()) {
            file.delete();
        }
        getOkHttp().download().url(rul1)
                .filePath(MyEntity.HtDir + filename + ".pdf")
                .tag(this)
                .enqueue(new DownloadResponseHandler() {
                    @Override
                    public void onStart(long totalBytes) {
                        // onStart shows the wait dialog, and onFinish and onFailure hide it.
                        showWaitDialog();
                        ToastUtil.show(SellCarActivity.this, "正在下载");
                    }

                    @Override
                    public void onFinish(File downloadFile) {
                        hideWaitDialog();
                        baseHintDialog2 = new BaseHintDialog2(SellCarActivity.this, "下载成功", "请前往手机\"文件管理/卡哥帮合同文件\"里查看", new BaseHintDialog2.ClickListener() {
                            @Override
                            public void click() {
                            }
                        });
                        baseHintDialog2.show();
                    }

                    @Override
                    public void onProgress(long currentBytes, long totalBytes) {
                    }

                    @Override
                    public void onFailure(String error) {
                        hideWaitDialog();
                        ToastUtil.show(SellCarActivity.this, error);
                    }
                });

    }

    /**
     * Switches the step tab. A tab opens only if its index is not past stateValue, and tab 5 only
     * when stateValue is exactly 4. With stateValue 2, tabs 1 to 3 respond and tabs 4 and 5 do
     * nothing. Tab 1 is ignored while stateValue is 0, since that page is already on screen.
     */
    @Override
    public void onClick(View view) {
        Log.d("fzw--stateValue=", stateValue + "");
        switch (view.getId()) {

            case R.id.llNum1:
                if (stateValue == 0) {
                    return;
                }
                // setStateValue highlights the chosen step and keeps the progress colours;
                // resetDataItem then draws that tab.
                if (stateValue > 0) {
                    setStateValue(0);
                    resetDataItem(1);
                }
                break;
            case R.id.llNum2:
                if (1 <= stateValue) {
                    setStateValue(1);
                    resetDataItem(2);
                }
                break;
            case R.id.llNum3://2
                if (2 <= stateValue) {
                    setStateValue(2);
                    resetDataItem(3);
                }
                break;
            case R.id.llNum4://3
                if (3 <= stateValue) {
                    setStateValue(3);
                    resetDataItem(4);
                }
                break;
            case R.id.llNum5://4
                if (4 == stateValue) {
                    setStateValue(4);
                    resetDataItem(5);
                }
                break;
        }
    }

    /**
     * Redraws the page for tab item, numbered 1 to 5, one more than its stage index. It hides the
     * shared views, refills the appointment fields, shows this tab's blocks, and runs getState
     * only when item is the current stage's tab. It then adds the review card for flow_status item
     * and the extension list for stage item - 1.
     */
    private void resetDataItem(int item) {
        //隐藏平台审核那个view
        ivCljf.setVisibility(View.GONE);
        tvCljfState.setVisibility(View.GONE);
        tvCljfTime.setVisibility(View.GONE);

        llPj.setVisibility(View.GONE);
        llState.setVisibility(View.GONE);

        ivDjs.setVisibility(View.GONE);
        tvDjs.setVisibility(View.GONE);

        ivChht.setVisibility(View.GONE);

        llDj1.setVisibility(View.GONE);
        llDj2.setVisibility(View.GONE);
        // llDj2 is emptied here; getState adds the earnest card again when it runs.
        llDj2.removeAllViews();
        tvHtShState.setVisibility(View.GONE);
        viewCljf.setVisibility(View.VISIBLE);
        llLayout9.removeAllViews();
        llLayout10.removeAllViews();
        llState.setVisibility(View.GONE);
        tvState.setVisibility(View.GONE);

        tvDjs.setVisibility(View.GONE);
        ivDjs.setVisibility(View.GONE);

        llYyxqKc.setVisibility(View.GONE);
        llYyxqTitle.setVisibility(View.GONE);

        llFqfs.setVisibility(View.GONE);
        llZl.setVisibility(View.GONE);
        Yuyuefinish.setVisibility(View.GONE);
        llFqht1.setVisibility(View.GONE);
        llFqht2.setVisibility(View.GONE);
        tvHtShState.setVisibility(View.GONE);
        tvFinishHt.setVisibility(View.GONE);


        if (appointmentInfoBean != null) {
            // A 原户租赁 order calls its contract a lease contract; other methods call it a sale
            // contract.
            if ("原户租赁".equals(appointmentInfoBean.getPay_type())) {
                //名称改为租赁合同
                tvHtLxName.setText("租赁合同");
                tvFinishHt.setText("您已签署完成租赁合同");
            } else {
                tvHtLxName.setText("买卖合同");
                tvFinishHt.setText("您已签署完成买卖合同");
            }
            tvHtShState.setVisibility(View.GONE);

            llJf1.setVisibility(View.GONE);
            llJf2.setVisibility(View.GONE);

            if (appointmentInfoBean.getFlow_status() == 1) {
                tvKcsj.setText(appointmentInfoBean.getAppointment_days() + "天内");
                tvKcsjNewDetail.setText(appointmentInfoBean.getAppointment_days() + "天内");
            } else {
                tvKcsj.setText(StringUtil.getString(appointmentInfoBean.getAppointment_time()) + " 前");
                tvKcsjNewDetail.setText(StringUtil.getString(appointmentInfoBean.getAppointment_time()) + " 前");
            }
            tvKcdz.setText(StringUtil.getString(appointmentInfoBean.getAppointment_address()));
            tvBzj.setText("¥" + PlayerUtils.formatZero(appointmentInfoBean.getDeposit()));
            tvKcdzNewDetail.setText(StringUtil.getString(appointmentInfoBean.getAppointment_address()));
            tvBzjNewDetail.setText("¥" + PlayerUtils.formatZero(appointmentInfoBean.getDeposit()));
            pay_type = appointmentInfoBean.getPay_type();
            tvKcdz.setText(StringUtil.getString(appointmentInfoBean.getAppointment_address()));
            tvKcdz1.setVisibility(View.GONE);
            tvKcdz.setVisibility(View.GONE);
            viewKcdz.setVisibility(View.GONE);
            tvBzj.setText("¥" + PlayerUtils.formatZero(appointmentInfoBean.getDeposit()));
            llFqfs.setVisibility(View.VISIBLE);
            if ("全款购车".equals(pay_type) && appointmentInfoBean.attachment_status == 1) {
                tvFkfs.setText(StringUtil.getString(appointmentInfoBean.getPay_type()) + "(挂靠)");
                tvFkfsNewDetail1.setText(StringUtil.getString(appointmentInfoBean.getPay_type()) + "(挂靠)");
            } else {
                tvFkfs.setText(StringUtil.getString(appointmentInfoBean.getPay_type()));
                tvFkfsNewDetail1.setText(StringUtil.getString(appointmentInfoBean.getPay_type()));

            }

            ivState.setVisibility(View.INVISIBLE);
            if (appointmentInfoBean.getFlow_status() > 2) {
                ivState.setVisibility(View.VISIBLE);
                ivState.setImageResource(R.mipmap.ico_ykc);
            }

            if (signPaymentInfoBean != null) {
                if (!StringUtil.isEmpty(signPaymentInfoBean.getExtension_pay_approve_time())) {

                }
            }
            if (handOverInfoBean != null) {
                if (!StringUtil.isEmpty(handOverInfoBean.getExtension_transfer_approve_time())) {

                }
            }


            // Removes the extension record card. buyOrderDetail calls this method after drawing
            // that card whenever stateValue is above 0, so the card stays only on stage 0.
            llLayout11.removeAllViews();
            switch (item) {
                case 1:
                    Yuyuefinish.setVisibility(View.VISIBLE);
                    llZl.setVisibility(View.GONE);
                    llFqfs.setVisibility(View.GONE);
                    llKanChe.setVisibility(View.GONE);
                    llFqht1.setVisibility(View.GONE);
                    llFqht2.setVisibility(View.GONE);
                    break;
                // Tab 2 shows the QR arrival module once the viewing stage is reached.
                // qr_code_status 1 shows the buyer row only, 2 shows both rows, and other values
                // hide the module. Before that stage, the vehicle info is shown instead.
                case 2:
                    if (stateValue > 0) {
                        llYyxqKcItemInfo.setVisibility(View.GONE);//车辆信息
                        llKanChe.setVisibility(View.VISIBLE);//二维码模块
                        llFqfs.setVisibility(View.GONE);//发起 付款/转让合同
                        llKcpz.setVisibility(View.GONE);//到场 凭证上传
                        // A null arrival field prints as empty text after its label.
                        tvBuyerDaoChangShiJian.setText("买家到场时间:" + (appointmentInfoBean.buyer_scan_time == null ? "" : appointmentInfoBean.buyer_scan_time));
                        tvSellerDaoChangShiJian.setText("您到场时间:" + (appointmentInfoBean.seller_scan_time == null ? "" : appointmentInfoBean.seller_scan_time));
                        tvBuyerDaoChangDiDian.setText("买家到场地点:" + (appointmentInfoBean.buyer_position == null ? "" : appointmentInfoBean.buyer_position));
                        tvSellerDaoChangDiDian.setText("您到场地点:" + (appointmentInfoBean.seller_position == null ? "" : appointmentInfoBean.seller_position));
                        if (appointmentInfoBean.qr_code_status == 1) {//这是显示二维码
                            llBuyerKanChe.setVisibility(View.VISIBLE);
                            llSellerKanChe.setVisibility(View.GONE);
                        } else if (appointmentInfoBean.qr_code_status == 2) {//这是显示二维码
                            llBuyerKanChe.setVisibility(View.VISIBLE);
                            llSellerKanChe.setVisibility(View.VISIBLE);
                        } else {
                            llKanChe.setVisibility(View.GONE);
                        }
                    } else {
                        llYyxqKcItemInfo.setVisibility(View.VISIBLE);//车辆信息
                        llKanChe.setVisibility(View.GONE);//二维码模块
                    }
                    llYyxqKc.setVisibility(View.VISIBLE);
                    // Stamp by node: 7 is buyer breach, 8 seller breach, and 14 or anything above
                    // 8 the viewed icon.
                    if (appointmentInfoBean.getNode_status() == 7) {//7买家违约
                        ivState.setVisibility(View.VISIBLE);
                        ivState.setImageResource(R.mipmap.ico_buy_wy);
                    } else if (appointmentInfoBean.getNode_status() == 8) {//8卖家违约
                        ivState.setVisibility(View.VISIBLE);
                        ivState.setImageResource(R.mipmap.ico_sell_wy);
                    } else if (appointmentInfoBean.getNode_status() == 14) {
                        ivState.setVisibility(View.VISIBLE);
                        ivState.setImageResource(R.mipmap.ico_ykc);
                    } else if (appointmentInfoBean.getNode_status() > 8) {
                        ivState.setVisibility(View.VISIBLE);
                        ivState.setImageResource(R.mipmap.ico_ykc);
                    }

                    llFqht1.setVisibility(View.GONE);
                    llFqht2.setVisibility(View.GONE);

                    break;
                // Tab 3 shows the contract section except at contract node 0 or 8. Past stage 2 it
                // also hides llLayout7 and shows the finished-signing text.
                case 3:
                    if (appointmentInfoBean.getFlow_status() == 3) {
                        if (appointmentInfoBean.getNode_status() == 0 || appointmentInfoBean.getNode_status() == 8) {
                            llFqht1.setVisibility(View.GONE);
                            llFqht2.setVisibility(View.GONE);
                        } else {
                            llFqht1.setVisibility(View.VISIBLE);
                            llFqht2.setVisibility(View.VISIBLE);
                            tvFqhtHint.setText("买家发起了合同");
                        }
                    } else {
                        llFqht1.setVisibility(View.VISIBLE);
                        llFqht2.setVisibility(View.VISIBLE);
                        tvFqhtHint.setText("买家发起了合同");
                    }

                    if (stateValue > 2) {
                        clFqht2Title.setVisibility(View.VISIBLE);
                        llLayout7.setVisibility(View.GONE);
                        tvFinishHt.setVisibility(View.VISIBLE);
                    }
                    if (signPaymentInfoBean != null) {
                        //合同发起时间
                        if (signPaymentInfoBean != null && !StringUtil.isEmpty(signPaymentInfoBean.getContract_start_time())) {
                            tvHtqdTime.setText("合同发起时间: " + StringUtil.getString(signPaymentInfoBean.getContract_start_time()));
                            tvHtqdTime.setVisibility(View.VISIBLE);
                        }
                        //合同签订时间
                        if (signPaymentInfoBean != null && !StringUtil.isEmpty(signPaymentInfoBean.getContract_signing_time())) {
                            tvHtqdTime.setText("合同签订时间: " + StringUtil.getString(signPaymentInfoBean.getContract_signing_time()));
                            tvHtqdTime.setVisibility(View.VISIBLE);
                        }
                    }
                    break;
                // Tab 4 shows the contract body; past stage 2 it switches the hint to the
                // seller-started text and shows llLayout7.
                case 4:
                    llFqht1.setVisibility(View.GONE);
                    llFqht2.setVisibility(View.VISIBLE);
                    tvFqhtHint.setText("买家发起了合同");
                    if (stateValue > 2) {
                        llFqht1.setVisibility(View.GONE);
                        llFqht2.setVisibility(View.VISIBLE);
                        clFqht2Title.setVisibility(View.VISIBLE);

                        tvFqhtHint.setText("您发起了合同");
                        llLayout7.setVisibility(View.VISIBLE);
                    }

                    llLayout11.setVisibility(View.GONE);//去掉付款/转让频道
                    break;
                // Tab 5 shows the delivery header.
                case 5:
                    //								交车
                    llJf1.setVisibility(View.VISIBLE);
                    llJf2.setVisibility(View.GONE);

                    llLayout11.setVisibility(View.GONE);//去掉付款/转让频道
                    break;
            }


            // Only the current stage's tab gets the live cards; earlier tabs keep their summaries.
            // For example, stateValue 3 with item 4 re-runs getState, and item 2 does not.
            if (stateValue == item - 1) {
                getState(appointmentInfoBean.getFlow_status(), appointmentInfoBean.getNode_status(), baseInfoBeans.get(0).getCategory());
                Log.d("fzw--点击stateValue", "stateValue----" + stateValue);
                Log.d("fzw--点击stateValue", "item----" + item);
            }
        }

        // Adds the review card and the extension list for this tab; the list index is item - 1,
        // matching the numbering of stateValue.
        if (appointmentInfoBean != null) {
            platformAuditDetails(item);
            llJf1.setVisibility(View.GONE);
            addYanQiLinearLayout(item - 1);
        }

    }

    /**
     * Collects the extension records for one stage index: 1 for viewing, 3 for payment then
     * lending, and 4 for transfer. Any other index gives an empty list, which hides the card. For
     * example, 3 with two payment records and one lending record shows three rows, payment first.
     */
    private void addYanQiLinearLayout(int data_num) {
        if (dataBean == null) {
            return;
        }
        List<ExtensionAppointInfoBean> mDataList = new ArrayList<>();
        if (data_num == 1) {
            //发起预约
            if (dataBean.extensionAppointInfo != null) {
                mDataList.addAll(dataBean.extensionAppointInfo);
            }
        } else if (data_num == 3) {
            //付车款
            if (dataBean.extensionPayInfo != null) {
                mDataList.addAll(dataBean.extensionPayInfo);
            }
            //提车
            if (dataBean.extensionLendingInfo != null) {
                mDataList.addAll(dataBean.extensionLendingInfo);
            }
        } else if (data_num == 4) {
            //过户
            if (dataBean.extensionTransferInfo != null) {
                mDataList.addAll(dataBean.extensionTransferInfo);
            }
        }
        addYanQiDetail(mDataList);
    }

    /**
     * 按照flow_status的值 分组 放到对应的键值对里
     */
    private void getFlowStatusMap() {
        if (dataBean == null || dataBean.interveneInfoList == null) {
            return;
        }
        if (intFlowStatusList == null) {
            intFlowStatusList = new ArrayList<>();
        }
        intFlowStatusList.clear();
        if (flowStatusMap == null) {
            flowStatusMap = new HashMap<>();
        }
        flowStatusMap.clear();

        //取出列表里所有的flowStatus的值
        for (int i = 0; i < dataBean.interveneInfoList.size(); i++) {
            if (!intFlowStatusList.contains(dataBean.interveneInfoList.get(i).flow_status)) {
                intFlowStatusList.add(dataBean.interveneInfoList.get(i).flow_status);
            }
        }

        for (int i = 0; i < intFlowStatusList.size(); i++) {
            List<InterveneInfoDatilBean> mLst = new ArrayList<>();
            for (int k = 0; k < dataBean.interveneInfoList.size(); k++) {
                if (intFlowStatusList.get(i) == dataBean.interveneInfoList.get(k).flow_status) {
                    mLst.add(dataBean.interveneInfoList.get(k));
                }
            }
            flowStatusMap.put(intFlowStatusList.get(i), mLst);
        }
    }

    /**
     * 平台审核信息
     */
    private void platformAuditDetails(int flow_status) {
        if (flowStatusMap == null) {
            return;
        }
        if (flowStatusMap.get(flow_status) == null) {
            return;
        }
        if (flowStatusMap.get(flow_status).size()> 0) {
            View child = LayoutInflater.from(this).inflate(R.layout.layout_gc_jysh, llLayout9, false);
            findWyViews(child);
            if (flowStatusMap.get(flow_status).size() > 1) {
                LinearLayout lllookmore = child.findViewById(R.id.lllookmore);
                TextView tvLookMore = child.findViewById(R.id.tvLookMore);
                lllookmore.setVisibility(View.VISIBLE);
                tvLookMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        intent.putExtra("orderId", orderId);
                        intent.putExtra("flow_status", flow_status);
                        intent.setClass(SellCarActivity.this, PlatformAuditHistoryActivity.class);
                        startActivity(intent);
                    }
                });
            }

            tvWy1.setText(StringUtil.getString(flowStatusMap.get(flow_status).get(0).after_result));

            if (flowStatusMap.get(flow_status).get(0).after_result != null && flowStatusMap.get(flow_status).get(0).after_result.contains("交易成功")){
                //如果交易成功
                tvWy2.setText("保证金将自动返还至您的钱包,请注意查收");
            }else {
                kcyy(tvWy2, "平台将根据《交易规则》的相关规定在3个工作日内完成保证金的退缴及托管车款的支付，请留意您的APP钱包或“我的银行卡”账户收支明细", 1);
            }

            tvWy3.setText("审核时间:" + flowStatusMap.get(flow_status).get(0).oper_time);
            tvWy4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String phone = SharedPreferencesUtil.getString("phone_number", "");
                    if (!StringUtil.isEmpty(phone)) {
                        baseHintDialog3 = new BaseHintDialog3(SellCarActivity.this, phone, new BaseHintDialog3.ClickListener() {
                            @Override
                            public void click() {
                                CallUtil.callPhone(SellCarActivity.this, phone);
                            }

                            @Override
                            public void qxclick() {

                            }
                        });
                        baseHintDialog3.show();
                    } else {
                        ToastUtil.show(SellCarActivity.this, "暂无客服电话");
                    }
                }
            });
            if (interveneInfoBean != null && interveneInfoBean.breach_img_urls != null && !"".equals(interveneInfoBean.breach_img_urls)) {
                Banner banner = child.findViewById(R.id.ivBrPtsh);
                banner.setVisibility(View.VISIBLE);
                setImgList(banner, interveneInfoBean.breach_img_urls);
            }
            // The card goes to llLayout10, which resetDataItem clears before calling this method.
            llLayout10.addView(child);
        }
    }

    /**
     * 选择 展期 详情
     *
     */
    private void addYanQiDetail(List<ExtensionAppointInfoBean> mDataList) {
        if (mDataList == null || mDataList.size() == 0) {
            yqxqDetailView.setVisibility(View.GONE);
            return;
        }
        yqxqDetailView.setVisibility(View.VISIBLE);
        llYqDetailItem.removeAllViews();
        for (int i = 0; i < mDataList.size(); i++) {
            // Inflated without a parent, then added to llYqDetailItem.
            View view = LayoutInflater.from(SellCarActivity.this).inflate(R.layout.layout_buy_sell_yanqi_detail_item, null);
            TextView mTitle = view.findViewById(R.id.tv_title);
            TextView mTime = view.findViewById(R.id.tv_time);
            mTitle.setText((mDataList.get(i).title == null ? "" : "" + mDataList.get(i).title));
            //操作时间 有些是 respTime 有些是 reqTime
            if (mDataList.get(i).respTime == null || "".equals(mDataList.get(i).respTime)) {
                mTime.setText("操作时间：" + mDataList.get(i).reqTime);
            } else {
                mTime.setText("操作时间：" + mDataList.get(i).respTime);
            }
            llYqDetailItem.addView(view);
        }
    }

    /**
     * 设置 里程数据
     */
    private void setStateValue(int num) {
        for (int i = 0; i < carLcBeans.size(); i++) {
            if (stateValue < i) {
                carLcBeans.get(i).getTextNum().setTextColor(Color.parseColor("#b7b7b7"));
                carLcBeans.get(i).getTextNum().setBackgroundResource(R.drawable.bg_ffffff_circular_d9d9d9);
                carLcBeans.get(i).getTextState().setTextColor(Color.parseColor("#b7b7b7"));
            } else {
                carLcBeans.get(i).getTextNum().setBackgroundResource(R.drawable.bg_ffffff_circular_39a4ff);
                carLcBeans.get(i).getTextNum().setTextColor(Color.parseColor("#39a4ff"));
                carLcBeans.get(i).getTextState().setTextColor(Color.parseColor("#5E6771"));
            }
        }
        if (carLcBeans.size() > num) {
            Log.d("fzw--setStateValue-num=", "" + num);
            carLcBeans.get(num).getTextNum().setTextColor(Color.parseColor("#ffffff"));
            carLcBeans.get(num).getTextNum().setBackgroundResource(R.mipmap.ico_jy_jingdu);
        }
    }

    /**
     * Answers the buyer's viewing extension request: true posts to the agree URL and false to the
     * reject URL. Reloads on code 200.
     */
    private void extensionAppoint(boolean data_num) {
        showWaitDialog();
        new UiTask() {
            String string = null;

            @Override
            public void onRun() {
                BasePost basePost = new BasePost();
                basePost.putParam("memberId", "" + SharedPreferencesUtil.getString("memberId", ""));
                basePost.putParam("orderId", "" + orderId);
                try {
                    if (NetworkUtil.getNetWorkStatus(SellCarActivity.this)) {
                        if (data_num) {
                            //同意展期
                            string = HttpUtils.getBaseDataReturn(InterfaceUrlContent.agreeExtensionAppointUrl, basePost);
                        } else {
                            //不同意展期
                            string = HttpUtils.getBaseDataReturn(InterfaceUrlContent.rejectExtensionAppointUrl, basePost);
                        }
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
                    JSONObject json = new JSONObject(string);
                    if (json.getInt("code") == 200) {
                        ToastUtil.show(SellCarActivity.this, "操作成功");
                        buyOrderDetail();
                    } else {
                        ToastUtil.show(SellCarActivity.this, json.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }.execute();
    }

    /**
     * Opens YanQiEditDialog for the number of extension days. Empty input or a value equal to 0
     * shows a toast and keeps the dialog open. Otherwise the value goes into yqsj and a confirm
     * dialog follows, whose confirm calls initiateExtensionAppointUrl for data_num 1 and
     * initiateExtensionTransferU otherwise. For example, 3 days with 申请延期 and 看车 asks to confirm
     * 申请延期3天看车.
     */
    private void initTimePickerView(View v, String data_num, final String name, final String action) {
        ArrayList<String> options2Items = new ArrayList<>();
        options2Items.add("1");
        options2Items.add("2");
        options2Items.add("3");
        options2Items.add("4");
        options2Items.add("5");
        typeTime = data_num;
        editDialog = new YanQiEditDialog(SellCarActivity.this);
        editDialog.setCancel();
        editDialog.setZhidaol(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                if(TextUtils.isEmpty(editDialog.et_content.getText().toString())){
                    ToastUtil.toastShow(SellCarActivity.this, "请输入延期天数");
                    return;
                }
                if(Double.parseDouble(editDialog.et_content.getText().toString())==0){
                    ToastUtil.toastShow(SellCarActivity.this, "输入延期天数不能为0");
                    return;
                }
                yqsj = editDialog.et_content.getText().toString();
                editDialog.dismiss();
                sqYqDialog = new BaseHintDialog(SellCarActivity.this, "提示信息", "确认" + name + StringUtil.getString(yqsj) + "天" + action + "?\n" + "需等待对方同意才能延期", "取消", "确定",
                        null, () -> {
                    if("1".equals(data_num)){
                        initiateExtensionAppointUrl();
                    }else{
                        initiateExtensionTransferU();
                    }
                    sqYqDialog.dismiss();
                }
                );
                sqYqDialog.show();
            }
        });
        editDialog.show();
    }

    /**
     * 发起展期托管车款
     */
    private void initiateExtensionTransferU() {
        showWaitDialog();
        new UiTask() {
            String string = null;

            @Override
            public void onRun() {
                BasePost basePost = new BasePost();
                basePost.putParam("memberId", "" + SharedPreferencesUtil.getString("memberId", ""));
                basePost.putParam("orderId", "" + orderId);
                basePost.putParam("extensionTransferDays", "" + yqsj);
                try {
                    if (NetworkUtil.getNetWorkStatus(SellCarActivity.this)) {
                        string = HttpUtils.getBaseDataReturn(InterfaceUrlContent.initiateExtensionTransferUrl, basePost);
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
                    JSONObject json = new JSONObject(string);
                    if (json.getInt("code") == 200) {
                        ToastUtil.show(SellCarActivity.this, "操作成功");
                        buyOrderDetail();
                    } else {
                        ToastUtil.show(SellCarActivity.this, json.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }.execute();
    }

    /**
     * 发起展期预约
     */
    private void initiateExtensionAppointUrl() {
        showWaitDialog();
        new UiTask() {
            String string = null;

            @Override
            public void onRun() {
                BasePost basePost = new BasePost();
                basePost.putParam("memberId", "" + SharedPreferencesUtil.getString("memberId", ""));
                basePost.putParam("orderId", "" + orderId);
                basePost.putParam("extensionAppointDays", "" + yqsj);
                try {
                    if (NetworkUtil.getNetWorkStatus(SellCarActivity.this)) {
                        string = HttpUtils.getBaseDataReturn(InterfaceUrlContent.initiateExtensionAppointUrl, basePost);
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
                    JSONObject json = new JSONObject(string);
                    if (json.getInt("code") == 200) {
                        ToastUtil.show(SellCarActivity.this, "操作成功");
                        buyOrderDetail();
                    } else {
                        ToastUtil.show(SellCarActivity.this, json.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }.execute();
    }

    /**
     * Nothing is set up here; loading starts in initUI.
     */
    @Override
    protected void initData() {
    }

    /**
     * The seller screen inflates activity_buy_car, and the ids bound in findViews come from that
     * layout.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_buy_car;
    }
}
