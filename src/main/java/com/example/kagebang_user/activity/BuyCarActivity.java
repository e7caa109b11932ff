package com.example.kagebang_user.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.app.hubert.library.NewbieGuide;
import com.example.kagebang_user.MyEntity;
import com.example.kagebang_user.R;
import com.example.kagebang_user.activity.newview.PlatformAuditHistoryActivity;
import com.example.kagebang_user.activity.newview.TenancyHistoryActivity;
import com.example.kagebang_user.activity.util.BuyCarDetailUtil;
import com.example.kagebang_user.bean.AlipayBean;
import com.example.kagebang_user.bean.AvatarPicUploadBean;
import com.example.kagebang_user.bean.BuyOrderDetailBean;
import com.example.kagebang_user.bean.CarLcBean;
import com.example.kagebang_user.bean.CheckBalanceFailBean;
import com.example.kagebang_user.bean.CheckBalanceSuccessBean;
import com.example.kagebang_user.bean.ContactPageInfoBean;
import com.example.kagebang_user.bean.HtInfoBean;
import com.example.kagebang_user.bean.JsonBean;
import com.example.kagebang_user.bean.MjmcqzEvent;
import com.example.kagebang_user.bean.OcrOfTravelLicenseBean;
import com.example.kagebang_user.bean.PjSuccessEvent;
import com.example.kagebang_user.bean.PreviewVehicleContractBean;
import com.example.kagebang_user.bean.TradingRulesBean;
import com.example.kagebang_user.bean.WeiXinBean;
import com.example.kagebang_user.bean.event.FhsyEvent;
import com.example.kagebang_user.bean.event.PayEvent;
import com.example.kagebang_user.bean.event.SelectCarEvent;
import com.example.kagebang_user.bean.event.UpHtEvent;
import com.example.kagebang_user.bean.event.UpZlgsEvent;
import com.example.kagebang_user.bean.newbean.common.CommonBean;
import com.example.kagebang_user.bean.orderdetail.ExtensionAppointInfoBean;
import com.example.kagebang_user.bean.orderdetail.InterveneInfoDatilBean;
import com.example.kagebang_user.dialog.UpImgResetChooiceDialog;
import com.example.kagebang_user.dialog.YanQiEditDialog;
import com.example.kagebang_user.globalconstant.InterfaceUrlContent;
import com.example.kagebang_user.listener.OnMyClickListener;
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
import com.example.kagebang_user.view.PayBzjDialog2New;
import com.example.kagebang_user.view.QrhtxxDialog;
import com.example.kagebang_user.view.Star;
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
import java.io.Serializable;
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
 * Buyer-side order detail screen. initUI binds the views, reads the order ids from the launching
 * intent, requests the order detail and wires the contract download.
 *
 * Buyer-side order detail screen. getState redraws the progress cards for the current status and
 * subStatus from the bean fields.
 *
 * Buyer-side order screen. Each order action posts to a "buy/..." endpoint, and on code 200 it
 * shows a toast and calls buyOrderDetail(). Every request first shows the wait dialog, and every
 * result path hides it again.
 *
 * 购车流程
 *
 * Order detail screen for a purchase. It reloads whenever the listed EventBus events arrive, and
 * finishes itself on FhsyEvent.
 *
 * Order detail screen for a car purchase. Each stage item is redrawn by resetDataItem, which first
 * hides every stage panel and then shows only the panels for the chosen stage.
 *
 * Screen for a buy order; uses the stored vehicle, shop and margin ratio to reopen the booking
 * screen once a top-up payment reports back.
 *
 * @Description 买家大厅订单详情页
 */
public class BuyCarActivity extends BaseActivityGet implements View.OnClickListener {
	/**
	 * 控件
	 */
	private ImageView ivChht, ivDjs, ivCljf, ivState, ivDksm, ivKcpz, ivJyyy;
	private TextView tvRight, tvPtsh, tvHtLxName, tvFinishHt, tvBzjNewDetail, tvJcpzTime;
	private View Yuyuefinish;
	private LinearLayout llLC1, llKcpz, llSellerKanChe, llBuyerKanChe, llDj1, llDj2, llNum1, llNum2, llNum3, llNum4, llNum5, llPj, llFqfs, llChht, llState, llZl, llFqht1, llFqht2, llLayout1, llLayout2, llLayout4, llJf1, llJf2;
	private TextView tvNum1, tvNum2, tvNum3, tvNum4, tvNum5, tvText1, tvText2, tvText3, tvText4, tvText5, tvFq, tvYg, tvHtNum1, tvHtNum2, tvHtNum3, tvHtText1, tvHtText2, tvHtText3, tvKcsj, tvKcdz, tvBzj, tvFkfs, tvHtqdTime, tvState, tvZlType, tvDkjeJc, tvDkje, tvHtShState, tvCljfState, tvCljfTime, tvKcpzScsj, tvFqhtHint, tvBuyerDaoChangDiDian, tvBuyerDaoChangShiJian,
			tvSellerDaoChangDiDian, tvSellerDaoChangShiJian;
	private TimeRunTextView tvDjs;
	private ConstraintLayout clFqht2Title;
	private View viewBzj, viewCljf, viewKcpz;
	private RecyclerView rcyList;
	/**
	 * View1
	 */
	private LinearLayout llLayout5, llLayout6, llLayout7, llLayout8, llLayout9, llLayout10, llLayout11;

	/**
	 * View2
	 */
	private TextView tvWy1, tvWy2, tvWy3, tvWy4;
	private View viewYqjl;
	private TextView tvYqjl1, tvYqjl2, tvYqjl3, tvYqjl4;

	/**
	 * 预约详情
	 */
	private View yqxqDetailView;
	private LinearLayout llYqDetailItem, llYyxqTitle, llYyxqKc, lltvFkfsNewDetail1;
	private TextView tvKcsjNewDetail, tvKcdzNewDetail, tvFkfsNewDetail1;


	private PayBzjDialog payBzjDialog;
	private PayBzjDialog2New payBzjDialog2;
	private BaseHintDialog baseHintDialog;
	private BaseHintDialog2 baseHintDialog2;
	private BaseHintDialog3 baseHintDialog3;
	private BaseHintDialog sqYqDialog;
	private YanQiEditDialog editDialog;
	/**
	 * This is rebuilt on each contract info response and kept until the next one or until the
	 * activity is destroyed.
	 */
	private QrhtxxDialog qrhtxxDialog;
	private UpImgDialog upImgDialog;

	/**
	 * 参数定义
	 */
	// isYyKcpz: 是否预约看车凭证
	private boolean isYyKcpz = false, isSetZl = false;
	// stateValue: 节点
	private int category, stateValue, kuan, type;
	private SpannableStringBuilder style = null;//带颜色和点击的
	private MyClickableSpan clickableSpan;
	private ForegroundColorSpan foregroundColorSpan;
	/**
	 * These are the step labels in display order. setState indexes this list, so its order must
	 * match the step numbers passed to setState.
	 */
	private List<CarLcBean> carLcBeans = new ArrayList<>();
	/**
	 * dif_second: Set only when the booking waits for the seller (status 1, subStatus 1).
	 */
	private long dif_second, appointment_time_second, submit_car_voucher_deadline_time_second;
	List<BuyOrderDetailBean.ExtendBean.DataBean.BaseInfoBean> baseInfoBeans;
	/**
	 * Only rent_id starts as an empty string; shop_id, orderId and vehicleId start as null until
	 * assigned.
	 *
	 * rent_id: Starts as "" and is sent as-is when re-booking with category 0.
	 *
	 * orderId goes into every order request made here. pay_type is only handed to the contract
	 * dialog when it is first built.
	 */
	// orderId: 订单id
	private String shop_id, orderId, vehicleId, rent_id = "";
	/**
	 * pay_type: Compared with the exact texts "全款购车" and "出户租赁" to choose the payable-amount row and the
	 * lending-deadline line.
	 */
	// msgId: 推送消息id
	// pay_type: 是否为全款购车或者原户租赁
	private String msgId, vehicle_id, pay_type, lilv;
	private boolean isSetState = false;
	// llKanChe: 新增看车相关的布局
	private LinearLayout llYyxqKcItemInfo, llKanChe;
	private String yqsj = "";
	private String typeTime = "";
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

	//实体类
	private BuyOrderDetailBean.ExtendBean.DataBean dataBean;
	//预约信息
	private BuyOrderDetailBean.ExtendBean.DataBean.AppointmentInfoBean appointmentInfoBean;
	private BuyOrderDetailBean.ExtendBean.DataBean.HandOverInfoBean handOverInfoBean;
	private BuyOrderDetailBean.ExtendBean.DataBean.InterveneInfoBean interveneInfoBean;
	private BuyOrderDetailBean.ExtendBean.DataBean.RentShopInfoBean rentShopInfoBean;
	private BuyOrderDetailBean.ExtendBean.DataBean.SignPaymentInfoBean signPaymentInfoBean;
	private TradingRulesBean.ExtendBean.DataBean tradingRulesData;
	// 干预信息 数据
	private Map<Integer, List<InterveneInfoDatilBean>> flowStatusMap;
	/**
	 * The flow_status keys in the order they first appear, so the grouped map can be walked in a
	 * stable order.
	 */
	private List<Integer> intFlowStatusList;
	private CommonRvAdapter mAdapter;


	private UpImgResetChooiceDialog upImgDialogNew;

	/**
	 * Must run before anything touches the view fields. initUI builds the step list from
	 * tvNum1..tvNum5 and tvText1..tvText5 right after this, and those would still be null
	 * otherwise.
	 */
	private void findViews() {
		tvRight = (TextView) findViewById(R.id.tvRight);
		tvRight.setOnClickListener(this);
		tvRight.setText("租赁申请历史");

		tvJcpzTime = (TextView) findViewById(R.id.tvJcpzTime);

		tvFinishHt = (TextView) findViewById(R.id.tvFinishHt);
		tvHtLxName = (TextView) findViewById(R.id.tvHtLxName);

		llYyxqKcItemInfo = (LinearLayout) findViewById(R.id.llYyxqKcItemInfo);
		llKanChe = findViewById(R.id.llKanChe);
		llBuyerKanChe = (LinearLayout) findViewById(R.id.llBuyerKanChe);
		llSellerKanChe = (LinearLayout) findViewById(R.id.llSellerKanChe);

		tvBuyerDaoChangShiJian = (TextView) findViewById(R.id.tvBuyerDaoChangShiJian);
		tvBuyerDaoChangDiDian = (TextView) findViewById(R.id.tvBuyerDaoChangDiDian);
		tvSellerDaoChangShiJian = (TextView) findViewById(R.id.tvSellerDaoChangShiJian);
		tvSellerDaoChangDiDian = (TextView) findViewById(R.id.tvSellerDaoChangDiDian);

		// The viewing block starts hidden, so it is not shown before order data decides its
		// visibility.
		llKanChe.setVisibility(View.GONE);

		clFqht2Title = findViewById(R.id.clFqht2Title);

		yqxqDetailView = findViewById(R.id.yqxqDetailView);
		// Looked up inside yqxqDetailView rather than the whole window, so the id resolves within
		// that sub-layout even if the same id appears elsewhere.
		llYqDetailItem = yqxqDetailView.findViewById(R.id.llYqDetailItem);

		Yuyuefinish = findViewById(R.id.yuyuefinish);
		// These ids are resolved inside the Yuyuefinish container, which is itself hidden just
		// below until it is shown again.
		tvKcsjNewDetail = (TextView) Yuyuefinish.findViewById(R.id.tvKcsjNewDetail);
		tvKcdzNewDetail = (TextView) Yuyuefinish.findViewById(R.id.tvKcdzNewDetail);
		tvBzjNewDetail = (TextView) Yuyuefinish.findViewById(R.id.tvBzjNewDetail);
		lltvFkfsNewDetail1 = Yuyuefinish.findViewById(R.id.lltvFkfsNewDetail1);
		tvFkfsNewDetail1 = Yuyuefinish.findViewById(R.id.tvFkfsNewDetail1);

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
		llState = (LinearLayout) findViewById(R.id.llState);
		tvState = (TextView) findViewById(R.id.tvState);
		ivDjs = (ImageView) findViewById(R.id.ivDjs);
		tvDjs = (TimeRunTextView) findViewById(R.id.tvDjs);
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

		tvKcsj = (TextView) findViewById(R.id.tvKcsj);
		tvKcdz = (TextView) findViewById(R.id.tvKcdz);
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
		llZl = (LinearLayout) findViewById(R.id.llZl);
		tvZlType = (TextView) findViewById(R.id.tvZlType);
		tvDkjeJc = (TextView) findViewById(R.id.tvDkjeJc);
		tvDkje = (TextView) findViewById(R.id.tvDkje);
		ivDksm = (ImageView) findViewById(R.id.ivDksm);
		tvFq = (TextView) findViewById(R.id.tvFq);
		tvYg = (TextView) findViewById(R.id.tvYg);

		llLayout4 = (LinearLayout) findViewById(R.id.llLayout4);
		llLayout5 = (LinearLayout) findViewById(R.id.llLayout5);
		llLayout6 = (LinearLayout) findViewById(R.id.llLayout6);
		llFqht1 = (LinearLayout) findViewById(R.id.llFqht1);
		tvFqhtHint = findViewById(R.id.tvFqhtHint);
		ivChht = (ImageView) findViewById(R.id.ivChht);
		llChht = (LinearLayout) findViewById(R.id.llChht);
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
		llLayout8 = (LinearLayout) findViewById(R.id.llLayout8);
		llLayout9 = (LinearLayout) findViewById(R.id.llLayout9);
		llLayout10 = (LinearLayout) findViewById(R.id.llLayout10);
		llLayout11 = (LinearLayout) findViewById(R.id.llLayout11);
		tvHtShState = (TextView) findViewById(R.id.tvHtShState);

		llJf1 = (LinearLayout) findViewById(R.id.llJf1);
		llJf2 = (LinearLayout) findViewById(R.id.llJf2);
		ivCljf = (ImageView) findViewById(R.id.ivCljf);
		viewCljf = findViewById(R.id.viewCljf);
		tvCljfState = (TextView) findViewById(R.id.tvCljfState);
		tvCljfTime = (TextView) findViewById(R.id.tvCljfTime);

		llPj = (LinearLayout) findViewById(R.id.llPj);
		llLC1 = (LinearLayout) findViewById(R.id.llLC1);
		llDj1 = (LinearLayout) findViewById(R.id.llDj1);
		llDj2 = (LinearLayout) findViewById(R.id.llDj2);
		rcyList = (RecyclerView) findViewById(R.id.rcyList);

		TextView tvKcsjHint = findViewById(R.id.tvKcsjHint);
		tvKcsjHint.setText("看车时间（自卖家同意看车起计）:");
	}

	/**
	 * Binds from the view passed in, not from the activity. The tvWy fields stay null until this
	 * runs with a view that holds those ids.
	 */
	private void findWyViews(View view) {
		tvWy1 = (TextView) view.findViewById(R.id.tvWy1);
		tvWy2 = (TextView) view.findViewById(R.id.tvWy2);
		tvWy3 = (TextView) view.findViewById(R.id.tvWy3);
		tvWy4 = (TextView) view.findViewById(R.id.tvWy4);
	}

	/**
	 * Same rule as findWyViews: the tvYqjl fields and viewYqjl exist only after this is called
	 * with a view holding those ids.
	 */
	private void findYqViews(View view) {
		tvYqjl1 = (TextView) view.findViewById(R.id.tvYqjl1);
		tvYqjl2 = (TextView) view.findViewById(R.id.tvYqjl2);
		viewYqjl = view.findViewById(R.id.viewYqjl);
		tvYqjl3 = (TextView) view.findViewById(R.id.tvYqjl3);
		tvYqjl4 = (TextView) view.findViewById(R.id.tvYqjl4);
	}

	@Override
	protected void initUI() {
		// EventBus throws if the same subscriber registers twice. The check keeps a repeated
		// initUI on this instance from failing.
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}
		findViews();
		tvTitle = (TextView) findViewById(R.id.tvTitle);
		tvTitle.setText("买车详情");
		findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		Bundle bundle = getIntent().getExtras();
		// With no extras, orderId and msgId stay null and the detail request below runs without
		// them.
		if (null != bundle) {
			orderId = bundle.getString("orderId");
			msgId = bundle.getString("msgId");
		}
		// One fifth of the screen width, matching the five steps added below. For example, 1080 px
		// gives 216 px each.
		kuan = PlayerUtils.getScreenWidth(this) / 5;
		// List order is step order: index 0 is tvNum1/tvText1 and index 4 is tvNum5/tvText5.
		carLcBeans.add(new CarLcBean(tvNum1, tvText1));
		carLcBeans.add(new CarLcBean(tvNum2, tvText2));
		carLcBeans.add(new CarLcBean(tvNum3, tvText3));
		carLcBeans.add(new CarLcBean(tvNum4, tvText4));
		carLcBeans.add(new CarLcBean(tvNum5, tvText5));
		// Runs after carLcBeans is filled, so the step list is complete by the time the detail
		// request is made.
		buyOrderDetail();//获取买车详情信息-------
		// 点击下载查看购车合同
		ivJyyy.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The handler reads signPaymentInfoBean when clicked, not when attached, so it
				// sees whatever detail data is current. A null bean and an empty contract url give
				// the same toast.
				if (signPaymentInfoBean != null) {
					if (!StringUtil.isEmpty(signPaymentInfoBean.getContract_url())) {
						// A new confirm dialog is built on every click and replaces the previous
						// one in the field.
						baseHintDialog = new BaseHintDialog(BuyCarActivity.this, "合同需下载才能查看,是否下载?", new BaseHintDialog.ClickListener() {
							@Override
							public void click() {
								// The download starts only after storage read and write are both
								// granted.
								AndPermission.with(BuyCarActivity.this).permission(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE).onGranted(new Action() {
									@Override
									public void onAction(List<String> permissions) {
										// The saved file name is the contract number followed by
										// the fixed suffix.
										download(signPaymentInfoBean.getContract_url(), StringUtil.getString(signPaymentInfoBean.getContract_no()) + "购车合同");
									}
								}).onDenied(new Action() {
									@Override
									public void onAction(List<String> permissions) {
										Toast.makeText(BuyCarActivity.this, "请开启文件读写权限", Toast.LENGTH_LONG).show();
										// On denial, the app's own system settings page is opened
										// so the user can grant storage access by hand.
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
						ToastUtil.show(BuyCarActivity.this, "暂无合同数据！");
					}
				} else {
					ToastUtil.show(BuyCarActivity.this, "暂无合同数据！");
				}
			}
		});
		// Called last, after the views are bound and the listeners attached.
		setVisibilityKf();
	}

    /**
     * Requests the order detail and rebuilds the whole page from it. It can run again on the same
     * activity, which is why views are cleared and reset below.
     */
    private void buyOrderDetail() {
        // A finishing activity gets no request and no wait dialog.
        if (this.isFinishing()) {
            return;
        }
        showWaitDialog();

        List<JsonBean> list = new ArrayList<>();
        list.add(new JsonBean("orderId", orderId));
        // The user id comes from the stored "memberId", or an empty string if none is stored.
        list.add(new JsonBean("currentUserId", SharedPreferencesUtil.getString("memberId", "")));
        // msgId is sent only when present, as when the page opens from a push message.
        if (!TextUtils.isEmpty(msgId)) {
            list.add(new JsonBean("msgId", msgId));
        }

        HttpUtils.getBaseDataReturn(this, getOkHttp(), "mine/buyOrderDetail", list, new HttpUtils.HttpResult() {
            @Override
            public void onSuccess(int code, String arr) {
                hideWaitDialog();
                // A null body ends the call with only the wait dialog hidden.
                if (arr == null) {
                    return;
                }
                Log.d("order---", arr.toString());
                JSONObject obj = null;
                try {
                    obj = new JSONObject(arr);
                    // Only code 200 fills the page. Any other code shows the server's msg. A
                    // missing "code" field throws and ends in the catch.
                    if (obj.getInt("code") == 200) {
                        BuyOrderDetailBean bean = HttpUtils.fromJson(arr, BuyOrderDetailBean.class);
                        // Any missing level of the response gives one generic toast, and the page
                        // is left as it was.
                        if (bean == null || bean.getExtend() == null || bean.getExtend().getData() == null) {
                            ToastUtil.show(BuyCarActivity.this, "加载数据失败！");
                            return;
                        }
                        NewbieGuide.with(BuyCarActivity.this) //传一个Activity / Fragment
                                .setLabel("1") //给引导层定义一个label,用于Controller控制显示或移除引导层，不设置不会被记录显示或移除
                                .setLayoutRes(R.layout.layout_buyer_detail_newbieguide, R.id.tv_zhidao) //自定义的布局以及需要点击来跳转到下一个引导层view的id
                                .show();
                        dataBean = bean.getExtend().getData();
                        baseInfoBeans = dataBean.getBaseInfo();
                        // The vehicle id and category come from the first entry only. If the list
                        // is null or empty, the values from an earlier load are kept.
                        if (baseInfoBeans != null && baseInfoBeans.size() > 0) {
                            //车辆基本信息设置
                            initCarList(baseInfoBeans);
                            vehicle_id = StringUtil.getString(baseInfoBeans.get(0).getVehicle_id());
                            category = baseInfoBeans.get(0).getCategory();
                        }

                        BuyOrderDetailBean.ExtendBean.DataBean.RentShopInfoBean rentShopInfo = dataBean.getRentShopInfo();
                        BuyOrderDetailBean.ExtendBean.DataBean.AppointmentInfoBean kc_bean1 = dataBean.getAppointmentInfo();
                        if (rentShopInfo != null) {
                            rent_id = kc_bean1.shop_id;
                        }

                        //获取流程状态map
                        getFlowStatusMap();

                        //左下角状态控制
                        BuyOrderDetailBean.ExtendBean.DataBean.FlowInfoBean flowInfo = dataBean.getFlowInfo();
                        // The status view is removed before adding a new one so repeated loads do
                        // not stack it. If flowInfo is null, the area stays empty.
                        llLC1.removeAllViews();
                        if (flowInfo != null) {
                            View view = LayoutInflater.from(BuyCarActivity.this).inflate(R.layout.popup_buy_state, llLC1, false);
                            TextView tv1 = view.findViewById(R.id.tvText1);
                            TextView tv2 = view.findViewById(R.id.tvText2);
                            TextView tv3 = view.findViewById(R.id.tvText3);
                            LinearLayout llLayout = view.findViewById(R.id.llLayoutPop);
                            ImageView ivImg = view.findViewById(R.id.ivImgPop);
                            View v = view.findViewById(R.id.view);

                            // These are copies of the inflated params, so each case starts from
                            // the XML values. v's params are built as FrameLayout params, so its
                            // parent has to be a FrameLayout for them to apply.
                            LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(llLayout.getLayoutParams());
                            LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(ivImg.getLayoutParams());
                            FrameLayout.LayoutParams params3 = new FrameLayout.LayoutParams(v.getLayoutParams());

                            tv1.setText(StringUtil.getString(flowInfo.getFlow_desp()));
                            tv2.setText(StringUtil.getString(flowInfo.getNode_desp()));
                            tv3.setText(StringUtil.getString(flowInfo.getNode_oper_time()));
                            tv2.setVisibility(StringUtil.isEmpty(flowInfo.getNode_desp()) ? View.GONE : View.VISIBLE);
                            tv3.setVisibility(StringUtil.isEmpty(flowInfo.getNode_oper_time()) ? View.GONE : View.VISIBLE);

                            // Matching is on the Chinese status text. Text that matches no case
                            // leaves the inflated layout as it is, skips setState, and keeps
                            // stateValue from before (0 on a first load).
                            switch (StringUtil.getString(flowInfo.getFlow_status_cn())) {
                                case "预约":
                                    // The right margin is two columns minus dp_20. With kuan at
                                    // 100 px and dp_20 at 20 px, that gives 180 px. This pushes
                                    // the popup toward the left end of the five-stage track. The
                                    // 过户/交车/交付 case mirrors it with a left margin.
                                    params1.setMargins(0, 0, (int) (kuan + kuan - getResources().getDimension(R.dimen.dp_20)), 0);
                                    params1.gravity = Gravity.CENTER;
                                    llLayout.setLayoutParams(params1);

                                    params2.setMargins(0, 0, (int) getResources().getDimension(R.dimen.dp_20), 0);
                                    params2.gravity = Gravity.CENTER;
                                    ivImg.setLayoutParams(params2);

                                    params3.width = (int) getResources().getDimension(R.dimen.dp_70);
                                    params3.height = (int) getResources().getDimension(R.dimen.dp_70);
                                    params3.gravity = Gravity.CENTER;
                                    v.setLayoutParams(params3);

                                    // The index given to setState and stateValue are kept equal,
                                    // from 0 for 预约 to 4 for 交付. Later steps read stateValue.
                                    setState(0);
                                    stateValue = 0;
                                    break;
                                case "看车":
                                    // 看车 is one column left of centre, so only a right margin of
                                    // kuan is needed. 签约 below changes nothing because it is the
                                    // middle stage.
                                    params1.setMargins(0, 0, kuan, 0);
                                    params1.gravity = Gravity.CENTER;
                                    llLayout.setLayoutParams(params1);

                                    params2.setMargins(0, 0, 0, 0);
                                    params2.gravity = Gravity.CENTER;
                                    ivImg.setLayoutParams(params2);

                                    setState(1);
                                    stateValue = 1;
                                    break;
                                case "签约":
                                    setState(2);
                                    stateValue = 2;
                                    break;
                                case "付款":
                                    params1.setMargins(kuan, 0, 0, 0);
                                    params1.gravity = Gravity.CENTER;
                                    llLayout.setLayoutParams(params1);

                                    params2.setMargins(0, 0, 0, 0);
                                    params2.gravity = Gravity.CENTER;
                                    ivImg.setLayoutParams(params2);
                                    setState(3);
                                    stateValue = 3;
                                    break;
                                case "过户":
                                case "交车":
                                case "交付":
                                    params1.setMargins((int) (kuan + kuan - getResources().getDimension(R.dimen.dp_20)), 0, 0, 0);
                                    params1.gravity = Gravity.CENTER;
                                    llLayout.setLayoutParams(params1);

                                    params2.setMargins((int) getResources().getDimension(R.dimen.dp_20), 0, 0, 0);
                                    params2.gravity = Gravity.CENTER;
                                    ivImg.setLayoutParams(params2);

                                    params3.width = (int) getResources().getDimension(R.dimen.dp_70);
                                    params3.height = (int) getResources().getDimension(R.dimen.dp_70);
                                    params3.gravity = Gravity.CENTER;
                                    v.setLayoutParams(params3);

                                    setState(4);
                                    stateValue = 4;
                                    break;
                            }

                            llLC1.addView(view);
                        }

                        //预约、签约、交付等信息字段
                        appointmentInfoBean = dataBean.getAppointmentInfo();
                        signPaymentInfoBean = dataBean.getSignPaymentInfo();
                        handOverInfoBean = dataBean.getHandOverInfo();
                        rentShopInfoBean = dataBean.getRentShopInfo();

                        // Everything starts hidden on each load, then the blocks below turn on
                        // only what the current state needs.
                        ivCljf.setVisibility(View.GONE);
                        tvCljfState.setVisibility(View.GONE);
                        tvCljfTime.setVisibility(View.GONE);
                        llPj.setVisibility(View.GONE);
                        llState.setVisibility(View.GONE);
                        ivDjs.setVisibility(View.GONE);
                        tvDjs.setVisibility(View.GONE);
                        llDj1.setVisibility(View.GONE);
                        llDj2.setVisibility(View.GONE);
                        tvHtShState.setVisibility(View.GONE);

                        //默认隐藏.所有状态
                        llState.setVisibility(View.GONE);
                        tvState.setVisibility(View.GONE);
                        tvDjs.setVisibility(View.GONE);
                        ivDjs.setVisibility(View.GONE);
                        viewCljf.setVisibility(View.VISIBLE);

                        // Both containers are emptied so a reload starts from nothing. Later code
                        // fills them again.
                        llLayout9.removeAllViews();
                        llLayout10.removeAllViews();
                        if (appointmentInfoBean != null) {
                            //时间
                            if (appointmentInfoBean.getFlow_status() == 1) {
                                tvKcsj.setText(appointmentInfoBean.getAppointment_days() + "天内");
                                tvKcsjNewDetail.setText(appointmentInfoBean.getAppointment_days() + "天内");
                            } else {
                                tvKcsj.setText(StringUtil.getString(appointmentInfoBean.getAppointment_time()) + " 前");
                                tvKcsjNewDetail.setText(StringUtil.getString(appointmentInfoBean.getAppointment_time()) + " 前");
                            }
                            //预约地址
                            tvKcdz.setText(StringUtil.getString(appointmentInfoBean.getAppointment_address()));
                            //保证金
                            tvBzj.setText("¥" + PlayerUtils.formatZero(appointmentInfoBean.getDeposit()));
                            tvKcdzNewDetail.setText(StringUtil.getString(appointmentInfoBean.getAppointment_address()));
                            tvBzjNewDetail.setText("¥" + PlayerUtils.formatZero(appointmentInfoBean.getDeposit()));
                            //付款方式
                            pay_type = appointmentInfoBean.getPay_type();
                            //订单状态
                            ivState.setVisibility(View.INVISIBLE);
                            if (appointmentInfoBean.getFlow_status() == 2 && appointmentInfoBean.getNode_status() == 7) {
                                ivState.setVisibility(View.VISIBLE);
                                ivState.setImageResource(R.mipmap.ico_buy_wy);
                            }
                            if (appointmentInfoBean.getFlow_status() == 2 && appointmentInfoBean.getNode_status() == 8) {
                                ivState.setVisibility(View.VISIBLE);
                                ivState.setImageResource(R.mipmap.ico_sell_wy);
                            }

                            // For flow status 2, a node status above 8 (including 14) means the
                            // car has been viewed.
                            if (appointmentInfoBean.getFlow_status() == 2 && appointmentInfoBean.getNode_status() > 8) {//看车-完成
                                ivState.setVisibility(View.VISIBLE);
                                ivState.setImageResource(R.mipmap.ico_ykc);
                            }
                            if (appointmentInfoBean.getFlow_status() > 2) {//看车-完成
                                ivState.setVisibility(View.VISIBLE);
                                ivState.setImageResource(R.mipmap.ico_ykc);
                            }
                            //看车完成未过户
                            if (appointmentInfoBean.getFlow_status() == 2 && appointmentInfoBean.getNode_status() == 14) {
                                ivState.setVisibility(View.VISIBLE);
                                ivState.setImageResource(R.mipmap.ico_ykc);
                            }
                        }

                        // This block needs both the appointment info and the base list. It reads
                        // the first base entry for the category.
                        if (appointmentInfoBean != null && baseInfoBeans != null) {
                            tvHtShState.setVisibility(View.GONE);
                            llJf1.setVisibility(View.GONE);
                            llJf2.setVisibility(View.GONE);

                            //待过户
                            if (appointmentInfoBean.getFlow_status() > 2) {

                                //待交付或者待交车时候
                                if (appointmentInfoBean.getFlow_status() == 3 && appointmentInfoBean.getNode_status() == 0 || appointmentInfoBean.getFlow_status() == 3 && appointmentInfoBean.getNode_status() == 8) {
                                    llFqht1.setVisibility(View.GONE);
                                    llFqht2.setVisibility(View.GONE);
                                } else {
                                    //合同
                                    llFqht1.setVisibility(View.VISIBLE);
                                    llFqht2.setVisibility(View.VISIBLE);
                                    tvFqhtHint.setText("您发起了合同");
                                }
                            } else {
                                llFqht1.setVisibility(View.GONE);
                                llFqht2.setVisibility(View.GONE);
                            }

                            //争议
                            interveneInfoBean = dataBean.getInterveneInfo();
                            //左下角争议清单
                            platformAuditDetails(appointmentInfoBean.getFlow_status());

                            //流程状态管理
                            if (appointmentInfoBean != null) {
                                getState(appointmentInfoBean.getFlow_status(), appointmentInfoBean.getNode_status(), baseInfoBeans.get(0).getCategory());

                                //流程状态展示
                                if ("全款购车".equals(pay_type)) {
                                    llFqfs.setVisibility(View.VISIBLE);
                                    viewKcpz.setVisibility(View.VISIBLE);
                                    tvFkfs.setText(StringUtil.getString(appointmentInfoBean.getPay_type()));
                                    llZl.setVisibility(View.GONE);
                                } else {
                                    llFqfs.setVisibility(View.GONE);
                                    llZl.setVisibility(View.VISIBLE);
                                    viewKcpz.setVisibility(View.GONE);
                                    tvZlType.setText("付款方式  " + StringUtil.getString(appointmentInfoBean.getPay_type()));

                                    if (appointmentInfoBean != null) {
                                        // Lease details depend on flow status, node status and the
                                        // dispute info read above.
                                        setZl(appointmentInfoBean.getFlow_status(), appointmentInfoBean.getNode_status(), interveneInfoBean);
                                    }
                                }
                            }

                            //合同签订时间\合同发起时间
                            tvHtqdTime.setVisibility(View.GONE);
                            if (signPaymentInfoBean != null) {
                                if (signPaymentInfoBean != null && !StringUtil.isEmpty(signPaymentInfoBean.getContract_start_time())) {
                                    tvHtqdTime.setText("合同发起时间: " + StringUtil.getString(signPaymentInfoBean.getContract_start_time()));
                                    tvHtqdTime.setVisibility(View.VISIBLE);
                                }

                                if (signPaymentInfoBean != null && !StringUtil.isEmpty(signPaymentInfoBean.getContract_signing_time())) {
                                    tvHtqdTime.setText("合同签订时间: " + StringUtil.getString(signPaymentInfoBean.getContract_signing_time()));
                                    tvHtqdTime.setVisibility(View.VISIBLE);
                                }
                            }

                            //延期了
                            boolean yqjkYes = false;
                            boolean yqhbYes = false;

                            if (signPaymentInfoBean != null && !StringUtil.isEmpty(signPaymentInfoBean.getExtension_pay_approve_time())) {//尾款
                                yqjkYes = true;
                            }
                            if (handOverInfoBean != null && !StringUtil.isEmpty(handOverInfoBean.getExtension_transfer_approve_time())) {//交车
                                yqhbYes = true;
                            }
                            //动态添加延期
                            llLayout11.removeAllViews();
                            // The record layout is inflated only when at least one extension was
                            // answered. llLayout11 is emptied first so a reload does not stack
                            // records.
                            if (yqjkYes == true || yqhbYes == true) {
                                View view = LayoutInflater.from(BuyCarActivity.this).inflate(R.layout.layout_yqjl, llLayout11, false);
                                findYqViews(view);
                                String yqhbStatus = "";//延期交车状态
                                String yqjkStatus = "";//延期付款状态

                                //延期合并控制
                                if (yqjkYes == true && yqhbYes == true) {
                                    viewYqjl.setVisibility(View.VISIBLE);
                                } else {
                                    viewYqjl.setVisibility(View.GONE);
                                }

                                //延期尾款
                                if (yqjkYes == true) {
                                    tvYqjl1.setVisibility(View.VISIBLE);
                                    tvYqjl2.setVisibility(View.VISIBLE);
                                    // 0 means agreed and 1 means refused. Any other value leaves
                                    // the status text empty, and the sentence still shows the date
                                    // and days.
                                    switch (signPaymentInfoBean.getExtension_pay_status()) {
                                        case 0:
                                            yqjkStatus = "卖家同意";
                                            break;
                                        case 1:
                                            yqjkStatus = "卖家拒绝";
                                            break;
                                    }

                                    // The payment extension is worded as the buyer's own request
                                    // answered by the seller. The handover extension below is the
                                    // reverse.
                                    tvYqjl1.setText("您在" + StringUtil.getString(signPaymentInfoBean.getExtension_pay_apply_time()) + "申请延期" + signPaymentInfoBean.getExtension_pay_days() + "天付款 " + yqjkStatus);
                                    tvYqjl2.setText("操作时间:" + StringUtil.getString(signPaymentInfoBean.getExtension_pay_approve_time()));
                                } else {
                                    tvYqjl1.setVisibility(View.GONE);
                                    tvYqjl2.setVisibility(View.GONE);
                                }

                                //延期交车
                                if (yqhbYes == true) {
                                    tvYqjl3.setVisibility(View.VISIBLE);
                                    tvYqjl4.setVisibility(View.VISIBLE);
                                    // Same mapping as above: 0 agreed, 1 refused, anything else
                                    // empty. Here it is worded as the buyer's answer.
                                    switch (handOverInfoBean.getExtension_transfer_status()) {
                                        case 0:
                                            yqhbStatus = "您已同意";
                                            break;
                                        case 1:
                                            yqhbStatus = "您已拒绝";
                                            break;
                                    }
                                    tvYqjl3.setText("卖家在" + StringUtil.getString(handOverInfoBean.getExtension_transfer_apply_time()) + "申请延期" + handOverInfoBean.getExtension_transfer_days() + "天交车 " + yqhbStatus);
                                    tvYqjl4.setText("操作时间:" + StringUtil.getString(handOverInfoBean.getExtension_transfer_approve_time()));
                                } else {
                                    tvYqjl3.setVisibility(View.GONE);
                                    tvYqjl4.setVisibility(View.GONE);
                                }

                                llLayout11.addView(view);
                            }
                        }

                        // Nothing is reset while stateValue is 0. Otherwise the item after the
                        // current stage is passed, for example stateValue 2 gives
                        // resetDataItem(3).
                        if (stateValue != 0) {
                            resetDataItem(stateValue + 1);//重置数据，消除冗余数据
                        }

                        //默认隐藏
                        llFqht1.setVisibility(View.GONE);
                        //计算倒计时
                        addYanQiLinearLayout(stateValue);

                        // tvRight is only ever set visible here. Once shown, it stays visible on
                        // later reloads.
                        if (!"全款购车".equals(pay_type)) {
                            tvRight.setVisibility(View.VISIBLE);
                        }
                    } else {
                        ToastUtil.show(BuyCarActivity.this, obj.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                ToastUtil.show(BuyCarActivity.this, StringUtil.getString(msg));
                hideWaitDialog();
            }
        });
    }

    /**
     * Rebuilds the buyer's order screen for one order state. Going by the texts each branch shows,
     * status picks the stage: 1 and 2 are booking and viewing, 3 is contracts, 4 is payment, 5 is
     * hand-over and 6 is finished. subStatus picks the step inside that stage. category only
     * changes the re-booking route and whether the evaluation entry appears. A status or subStatus
     * with no case gets only the reset. The bean fields must already hold the current order:
     * several branches read appointmentInfoBean, signPaymentInfoBean, handOverInfoBean,
     * interveneInfoBean or dataBean without a null check.
     */
    public void getState(int status, int subStatus, int category) {

        //重置状态
        tvJcpzTime.setVisibility(View.GONE);

        // Reset step. Every container this method fills is emptied and hidden before any branch
        // adds to it, so a repeated call for a refreshed order replaces the cards instead of
        // stacking them. Only the views listed here are reset. llState, tvState, tvDjs, ivDjs, the
        // contract step views, llDj1, llJf1/llJf2, llPj, ivCljf and the tvCljf* views keep
        // whatever an earlier call left, unless the branch that runs sets them again.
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
        llDj2.removeAllViews();
        llDj2.setVisibility(View.GONE);

        // Stages 3 to 6 call ykc(0) before their own branch; status 3 subStatus 8 calls it once
        // more. Status 2 branches choose ykc(0) or ykc(1) per case, and status 1 never calls it.
        if (status > 2 && status < 7) {
            ykc(0);
        }
        // Booking stage. Each case inflates its own card and adds it to llLayout1, which the reset
        // emptied.
        if (status == 1) {
            switch (subStatus) {
                // Booking just placed. Only the cancel button is shown (tvText1 hidden), and it
                // calls cancelApply() after a confirm dialog. No countdown is started.
                case 0:
                    View viewQDXY2 = LayoutInflater.from(this).inflate(R.layout.layout_buy_bhs, llLayout1, false);

                    TextView tvText12 = viewQDXY2.findViewById(R.id.tvText1);
                    TextView tvText22 = viewQDXY2.findViewById(R.id.tvText2);
                    TextView tvText32 = viewQDXY2.findViewById(R.id.tvText3);

                    tvText12.setVisibility(View.GONE);
                    tvText22.setText("取消预约");
                    tvText32.setVisibility(View.VISIBLE);

                    tvText22.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            baseHintDialog = new BaseHintDialog(BuyCarActivity.this, "确认取消看车预约?", new BaseHintDialog.ClickListener() {
                                @Override
                                public void click() {
                                    cancelApply();
                                }
                            });
                            baseHintDialog.show();
                        }
                    });

                    llLayout1.addView(viewQDXY2);
                    llLayout1.setVisibility(View.VISIBLE);
                    break;
                // Waiting for the seller to accept the booking. The countdown uses dif_second,
                // which is also kept in the dif_second field. The timer is only started when
                // appointmentInfoBean is set, but the cancel card is added in any case.
                case 1://等待卖家同意看车
                    llState.setVisibility(View.VISIBLE);
                    tvState.setVisibility(View.VISIBLE);
                    tvDjs.setVisibility(View.VISIBLE);
                    ivDjs.setVisibility(View.VISIBLE);
                    tvState.setText("等待卖家同意看车");
                    if (appointmentInfoBean != null) {
                        dif_second = appointmentInfoBean.getDif_second();
                        tvDjs.startTime(appointmentInfoBean.getDif_second(), "1");
                        tvDjs.setTimeViewListener(new TimeRunTextView.OnTimeViewListener() {
                            @Override
                            public void onTimeStart() {
                            }

                            @Override
                            public void onTimeEnd() {
                                // Every countdown in this method has the same end action. When it
                                // reaches zero, buyOrderDetail() is called so the order is fetched
                                // again for its next state; onTimeStart does nothing.
                                buyOrderDetail();
                            }
                        });
                    }

                    View view12 = LayoutInflater.from(this).inflate(R.layout.layout_buy_bhs, llLayout1, false);

                    TextView tvText1 = view12.findViewById(R.id.tvText1);
                    TextView tvText2 = view12.findViewById(R.id.tvText2);
                    tvText1.setVisibility(View.GONE);
                    tvText2.setText("取消预约");
                    TextView tvText3 = view12.findViewById(R.id.tvText3);
                    tvText3.setVisibility(View.VISIBLE);
                    tvText2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            baseHintDialog = new BaseHintDialog(BuyCarActivity.this, "确认取消看车预约?", new BaseHintDialog.ClickListener() {
                                @Override
                                public void click() {
                                    cancelApply();
                                }
                            });
                            baseHintDialog.show();
                        }
                    });
                    llLayout1.addView(view12);
                    llLayout1.setVisibility(View.VISIBLE);

                    break;
                // Booking refused. An empty auto_reject_appointment means the seller refused by
                // hand, shown with the reject time. A non-empty value means the order timed out,
                // shown with the cancel time.
                case 2://拒绝预约申请
                    View viewJjyy = LayoutInflater.from(this).inflate(R.layout.layout_buy_hint, llLayout1, false);

                    TextView tvText1Jjyy = viewJjyy.findViewById(R.id.tvText1);
                    TextView tvText2Jjyy = viewJjyy.findViewById(R.id.tvText2);
                    TextView tvText3Jjyy = viewJjyy.findViewById(R.id.tvText3);
                    viewJjyy.findViewById(R.id.viewLineHint).setVisibility(View.GONE);

                    if (appointmentInfoBean != null) {
                        if (StringUtil.isEmpty(appointmentInfoBean.getAuto_reject_appointment())) {
                            tvText1Jjyy.setText("卖方拒绝看车预约 交易结束");
                            tvText2Jjyy.setText("操作时间" + StringUtil.getString(appointmentInfoBean.getReject_appoint_time()));
                        } else {
                            tvText1Jjyy.setText("订单超时，交易结束");
                            tvText2Jjyy.setText("操作时间" + StringUtil.getString(appointmentInfoBean.getCancel_order_time()));
                        }
                    }

                    if (appointmentInfoBean.reject_appoint_reason != null && !"".equals(appointmentInfoBean.reject_appoint_reason)) {
                        LinearLayout llJuJue = viewJjyy.findViewById(R.id.llJuJue);
                        TextView tvTextJujieNew = viewJjyy.findViewById(R.id.tvTextJujieNew);
                        TextView tvTextYuyueNew = viewJjyy.findViewById(R.id.tvTextYuyueNew);
                        llJuJue.setVisibility(View.VISIBLE);
                        tvTextJujieNew.setText("拒绝理由:" + appointmentInfoBean.reject_appoint_reason);
                        // The re-book link is offered only for these two exact reasons. Any other
                        // reason stays as the plain text set above.
                        if ("预约时间过长".equals(appointmentInfoBean.reject_appoint_reason)
                                || "预约时间过短".equals(appointmentInfoBean.reject_appoint_reason)) {
                            // The clickable range is counted back from the end of the text. The
                            // tail "(点击发起)" is 6 characters and "预约看车" is the 4 characters before
                            // it, so the range [length - 10, length - 6) covers exactly "预约看车". If
                            // either tail string changes, both offsets must move, here and in the
                            // colour span below.
                            SpannableStringBuilder builder = new SpannableStringBuilder();
                            builder.append("拒绝理由:" + appointmentInfoBean.reject_appoint_reason + "\n您可重新发起预约看车(点击发起)");
                            //"预约看车" 四个字可点击，重新发起预约
                            builder.setSpan(new MyClickableSpan(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // category 0 re-books through checkBalance with the vehicle,
                                    // rent and order ids, and any other category through
                                    // validateArrowBooking(). rent_id is "" unless assigned
                                    // elsewhere.
                                    if (category == 0) {
                                        checkBalance(BuyCarActivity.this, vehicle_id, rent_id, orderId);
                                    } else {
                                        validateArrowBooking();
                                    }
                                }
                            }), builder.length() - 10, builder.length() - 6, 33);
                            tvTextJujieNew.setText(builder);
                            builder.setSpan(new ForegroundColorSpan(Color.parseColor("#369BFF")), builder.length() - 10, builder.length() - 6, 33);
                            tvTextJujieNew.setMovementMethod(LinkMovementMethod.getInstance());
                            tvTextJujieNew.setText(builder);
                        }
                    }
                    tvText3Jjyy.setText(MyEntity.BzjThHint);
                    llLayout1.addView(viewJjyy);
                    llLayout1.setVisibility(View.VISIBLE);

                    break;
                // The buyer cancelled the booking, so the trade has ended. The card shows the
                // cancel time and the deposit-return hint.
                case 4://您取消看车预约 交易结束
                    View viewQxyy = LayoutInflater.from(this).inflate(R.layout.layout_buy_hint, llLayout2, false);

                    TextView tvText1Qxyy = viewQxyy.findViewById(R.id.tvText1);
                    TextView tvText2Qxyy = viewQxyy.findViewById(R.id.tvText2);
                    TextView tvText3Qxyy = viewQxyy.findViewById(R.id.tvText3);
                    viewQxyy.findViewById(R.id.viewLineHint).setVisibility(View.GONE);
                    tvText1Qxyy.setText("您取消看车预约 交易结束");
                    tvText2Qxyy.setText("取消时间:" + appointmentInfoBean.getSubmit_cancel_apply_time());
                    tvText3Qxyy.setText(MyEntity.BzjThHint);

                    llLayout1.addView(viewQxyy);
                    llLayout1.setVisibility(View.VISIBLE);

                    break;
                default:
                    break;
            }
        } else if (status == 2) {
            // Viewing stage. The cases cover: waiting to view, cancel requests from either side
            // and the answers to them, extension requests, breach results and voucher review.
            switch (subStatus) {
                // subStatus 0, 16 and 18 share the waiting-to-view card. Cancelling here needs the
                // seller's consent and calls cancelAppointApply() after a dialog.
                case 0:
                case 18:
                case 16:
                    llState.setVisibility(View.VISIBLE);
                    tvState.setVisibility(View.VISIBLE);
                    tvDjs.setVisibility(View.VISIBLE);
                    ivDjs.setVisibility(View.VISIBLE);
                    // appointment_overdue_flag 1 means the timer counts down to the appointment
                    // (appointment_time_second) with the title "等待看车". Any other value counts down
                    // to the viewing-voucher deadline with the title "看车到期 上传看车凭证剩余时间". The same
                    // pair is used in cases 2 and 5 and in the extension cases 15 and 17.
                    tvState.setText(appointmentInfoBean.getAppointment_overdue_flag() == 1 ? "等待看车" : "看车到期 上传看车凭证剩余时间");
                    if (appointmentInfoBean != null) {
                        tvDjs.startTime(appointmentInfoBean.getAppointment_overdue_flag() == 1
                                ? appointmentInfoBean.getAppointment_time_second()
                                : appointmentInfoBean.getSubmit_car_voucher_deadline_time_second(), "1");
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

                    View view2 = LayoutInflater.from(this).inflate(R.layout.layout_buy_bhs, llLayout1, false);

                    TextView tvText1v2 = view2.findViewById(R.id.tvText1);
                    TextView tvText2v2 = view2.findViewById(R.id.tvText2);
                    tvText1v2.setVisibility(View.GONE);
                    tvText2v2.setText("取消预约");
                    TextView tvText3q = view2.findViewById(R.id.tvText3);
                    tvText3q.setVisibility(View.VISIBLE);
                    tvText2v2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            baseHintDialog = new BaseHintDialog(BuyCarActivity.this, "取消预约需卖家同意", new BaseHintDialog.ClickListener() {
                                @Override
                                public void click() {
                                    cancelAppointApply();
                                }
                            });
                            baseHintDialog.show();
                        }
                    });

                    //只有是0的时候可以申请延期
                    if (subStatus == 0) {
                        if (dataBean != null && dataBean.applyExtensionAppoint) {
                            TextView view3 = view2.findViewById(R.id.tvYqOnclick);
                            view3.setText("申请延期看车");
                            view3.setVisibility(View.VISIBLE);
                            view3.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The second argument of initTimePickerView goes with the last
                                    // one: "1" with "看车" for viewing extensions and "2" with "付款"
                                    // for payment extensions. Keep the pair together.
                                    initTimePickerView(v, "1", "申请延期", "看车");
                                }
                            });
                            // This runs after the extension button has been made visible. Whatever
                            // visibility it applies from qr_code_status is the final one, so keep
                            // it after setVisibility.
                            AppointmentUtil.setBuyerAppointmentCarVisibility(appointmentInfoBean.qr_code_status, view3);
                        }
                    }

                    // The cancel button gets the same qr_code_status treatment. It runs for
                    // subStatus 0, 16 and 18, whether or not the extension button exists.
                    AppointmentUtil.setBuyerAppointmentCarVisibility(appointmentInfoBean.qr_code_status, tvText2v2);


                    llLayout1.addView(view2);
                    llLayout1.setVisibility(View.VISIBLE);
                    break;
                // The buyer's cancel request is pending. The countdown runs to the seller's
                // decision deadline. Unlike the shared case above, the extension button shows here
                // whenever applyExtensionAppoint is true.
                case 1://申请取消预约已提交
                    llState.setVisibility(View.VISIBLE);
                    tvState.setVisibility(View.VISIBLE);
                    tvDjs.setVisibility(View.VISIBLE);
                    ivDjs.setVisibility(View.VISIBLE);
                    tvState.setText("您申请取消预约看车等待卖家同意");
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

                    View viewQxyy2 = LayoutInflater.from(this).inflate(R.layout.layout_buy_hint2, llLayout1, false);

                    TextView tvText1Qxyy2 = viewQxyy2.findViewById(R.id.tvText1);
                    TextView tvText2Qxyy2 = viewQxyy2.findViewById(R.id.tvText2);
                    TextView tvText3Qxyy2 = viewQxyy2.findViewById(R.id.tvText3);

                    if (dataBean != null && dataBean.applyExtensionAppoint) {
                        TextView view4 = viewQxyy2.findViewById(R.id.tvYqOnclick);
                        view4.setText("申请延期看车");
                        view4.setVisibility(View.VISIBLE);
                        view4.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                initTimePickerView(v, "1", "申请延期", "看车");
                            }
                        });
                    }

                    tvText1Qxyy2.setText("您申请取消看车预约  等待卖方同意");
                    if (appointmentInfoBean != null) {
                        tvText2Qxyy2.setText("申请时间" + StringUtil.getString(appointmentInfoBean.getSubmit_cancel_apply_time()));
                    }

                    kcyy(tvText3Qxyy2, "根据《交易规则》取消预约看车，需卖方同意可取消看车预约！", 0);

                    llLayout1.addView(viewQxyy2);
                    llLayout1.setVisibility(View.VISIBLE);
                    break;
                // The seller refused the buyer's cancel request. llLayout1 repeats the buyer's
                // request and llLayout2 adds the refusal, and the viewing countdown resumes.
                case 2://卖家拒绝取消预约申请
                    llState.setVisibility(View.VISIBLE);
                    tvState.setVisibility(View.VISIBLE);
                    tvDjs.setVisibility(View.VISIBLE);
                    ivDjs.setVisibility(View.VISIBLE);
                    tvState.setText(appointmentInfoBean.getAppointment_overdue_flag() == 1 ? "等待看车" : "看车到期 上传看车凭证剩余时间");
                    if (appointmentInfoBean != null) {
                        tvDjs.startTime(appointmentInfoBean.getAppointment_overdue_flag() == 1
                                ? appointmentInfoBean.getAppointment_time_second()
                                : appointmentInfoBean.getSubmit_car_voucher_deadline_time_second(), "1");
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

                    View viewQxyyjj2 = LayoutInflater.from(this).inflate(R.layout.layout_buy_hint2, llLayout1, false);

                    TextView tvText1Qxyyjj2 = viewQxyyjj2.findViewById(R.id.tvText1);
                    TextView tvText2Qxyyjj2 = viewQxyyjj2.findViewById(R.id.tvText2);
                    TextView tvText3Qxyyjj2 = viewQxyyjj2.findViewById(R.id.tvText3);
                    tvText1Qxyyjj2.setText("您申请取消看车预约  等待卖方同意");
                    if (appointmentInfoBean != null) {
                        tvText2Qxyyjj2.setText("申请时间" + StringUtil.getString(appointmentInfoBean.getSubmit_cancel_apply_time()));
                    }

                    kcyy(tvText3Qxyyjj2, "根据《交易规则》取消预约看车，需卖方同意可取消看车预约！", 0);

                    llLayout1.addView(viewQxyyjj2);
                    llLayout1.setVisibility(View.VISIBLE);

                    View view2x2 = LayoutInflater.from(this).inflate(R.layout.layout_buy_hint, llLayout2, false);

                    TextView tvText1x2 = view2x2.findViewById(R.id.tvText1);
                    TextView tvText2x2 = view2x2.findViewById(R.id.tvText2);
                    TextView tvText3x2 = view2x2.findViewById(R.id.tvText3);
                    view2x2.findViewById(R.id.viewLineHint).setVisibility(View.VISIBLE);
                    tvText1x2.setTextColor(Color.parseColor("#ff525863"));

                    tvText1x2.setText("卖方拒绝取消看车预约申请 ");
                    if (appointmentInfoBean != null) {
                        tvText2x2.setText("操作时间" + StringUtil.getString(appointmentInfoBean.getAccompany_oper_time()));
                    }
                    tvText3x2.setText("交易继续 请于约定时间到场看车");

                    llLayout2.addView(view2x2);
                    llLayout2.setVisibility(View.VISIBLE);
                    break;
                // The seller agreed to cancel, so the trade has ended. Only the two history cards
                // are shown, with no countdown.
                case 3://卖家同意取消预约看车
                    View viewQXxcb2 = LayoutInflater.from(this).inflate(R.layout.layout_buy_hint2, llLayout1, false);

                    TextView tvText1Qxxcb2 = viewQXxcb2.findViewById(R.id.tvText1);
                    TextView tvText2Qxxcb2 = viewQXxcb2.findViewById(R.id.tvText2);
                    TextView tvText3Qxxcb2 = viewQXxcb2.findViewById(R.id.tvText3);

                    tvText1Qxxcb2.setText("您申请取消看车预约  等待卖方同意");
                    if (appointmentInfoBean != null) {
                        tvText2Qxxcb2.setText("申请时间" + StringUtil.getString(appointmentInfoBean.getSubmit_cancel_apply_time()));
                    }

                    kcyy(tvText3Qxxcb2, "根据《交易规则》取消预约看车，需卖方同意可取消看车预约！", 0);

                    llLayout1.addView(viewQXxcb2);
                    llLayout1.setVisibility(View.VISIBLE);

                    View view2Wcb2 = LayoutInflater.from(this).inflate(R.layout.layout_buy_hint, llLayout2, false);

                    TextView tvText1Wcb2 = view2Wcb2.findViewById(R.id.tvText1);
                    TextView tvText2Wcb2 = view2Wcb2.findViewById(R.id.tvText2);
                    TextView tvText3Wcb2 = view2Wcb2.findViewById(R.id.tvText3);
                    view2Wcb2.findViewById(R.id.viewLineHint).setVisibility(View.VISIBLE);

                    tvText1Wcb2.setText("卖方同意取消看车预约 交易结束");
                    if (appointmentInfoBean != null) {
                        tvText2Wcb2.setText("申请时间" + StringUtil.getString(appointmentInfoBean.getAccompany_oper_time()));
                    }
                    tvText3Wcb2.setText(MyEntity.BzjThHint);

                    llLayout2.addView(view2Wcb2);
                    llLayout2.setVisibility(View.VISIBLE);
                    break;
                // The seller asked to cancel and waits for the buyer, counting down to
                // buyer_oper_deadline_second. The hint states that no action by then counts as
                // refusal.
                case 4://卖家申请取消预约看车 等待我同意
                    llState.setVisibility(View.VISIBLE);
                    tvState.setVisibility(View.VISIBLE);
                    tvDjs.setVisibility(View.VISIBLE);
                    ivDjs.setVisibility(View.VISIBLE);
                    tvState.setText("卖家申请取消预约看车等待您同意");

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

                    View viewQxxcbkj4 = LayoutInflater.from(this).inflate(R.layout.layout_sqqxyy, llLayout1, false);

                    TextView tvText1Qxxcbkj4 = viewQxxcbkj4.findViewById(R.id.tvText1);
                    TextView tvText2Qxxcbkj4 = viewQxxcbkj4.findViewById(R.id.tvText2);
                    TextView tvText3Qxxcbkj4 = viewQxxcbkj4.findViewById(R.id.tvText3);
                    TextView tvText4Qxxcbkj4 = viewQxxcbkj4.findViewById(R.id.tvText4);
                    TextView tvText5Qxxcbkj4 = viewQxxcbkj4.findViewById(R.id.tvText5);

                    tvText1Qxxcbkj4.setText("卖家申请取消看车预约");
                    if (appointmentInfoBean != null) {
                        tvText2Qxxcbkj4.setText("申请时间" + StringUtil.getString(appointmentInfoBean.getSubmit_cancel_apply_time()));
                    }

                    // The buyer's deadline text is read from appointmentInfoBean directly, so this
                    // case needs it set.
                    kcyy(tvText3Qxxcbkj4, "根据《交易规则》取消预约看车，需买方同意可取消看车预约！" + "若您在" + StringUtil.getString(appointmentInfoBean.getBuyer_oper_deadline_time()) + "内未操作默认为拒绝", 0);

                    // Agree calls acceptAppointApply() and refuse calls rejectAppointApply(), each
                    // only after its confirm dialog.
                    tvText4Qxxcbkj4.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            //同意
                            baseHintDialog = new BaseHintDialog(BuyCarActivity.this, "是否同意取消预约看车?", new BaseHintDialog.ClickListener() {
                                @Override
                                public void click() {
                                    acceptAppointApply();
                                }
                            });
                            baseHintDialog.show();
                        }
                    });
                    tvText5Qxxcbkj4.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            //拒绝
                            baseHintDialog = new BaseHintDialog(BuyCarActivity.this, "是否拒绝取消预约看车?", new BaseHintDialog.ClickListener() {
                                @Override
                                public void click() {
                                    rejectAppointApply();
                                }
                            });
                            baseHintDialog.show();
                        }
                    });


                    llLayout1.addView(viewQxxcbkj4);
                    llLayout1.setVisibility(View.VISIBLE);


                    break;
                // The buyer refused the seller's cancel request. The seller's request goes in
                // llLayout1 and the refusal in llLayout2, and the viewing countdown resumes.
                case 5://您拒绝了取消看车预约申请
                    llState.setVisibility(View.VISIBLE);
                    tvState.setVisibility(View.VISIBLE);
                    tvDjs.setVisibility(View.VISIBLE);
                    ivDjs.setVisibility(View.VISIBLE);
                    tvState.setText(appointmentInfoBean.getAppointment_overdue_flag() == 1 ? "等待看车" : "看车到期 上传看车凭证剩余时间");
                    if (appointmentInfoBean != null) {
                        tvDjs.startTime(appointmentInfoBean.getAppointment_overdue_flag() == 1
                                ? appointmentInfoBean.getAppointment_time_second()
                                : appointmentInfoBean.getSubmit_car_voucher_deadline_time_second(), "1");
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

                    View viewQxxcbkjj5 = LayoutInflater.from(this).inflate(R.layout.layout_buy_hint2, llLayout1, false);

                    TextView tvText1Qxxcbkjj5 = viewQxxcbkjj5.findViewById(R.id.tvText1);
                    TextView tvText2Qxxcbkjj5 = viewQxxcbkjj5.findViewById(R.id.tvText2);
                    TextView tvText3Qxxcbkjj5 = viewQxxcbkjj5.findViewById(R.id.tvText3);

                    tvText1Qxxcbkjj5.setText("卖家申请取消看车预约 ");
                    if (appointmentInfoBean != null) {
                        tvText2Qxxcbkjj5.setText("申请时间" + StringUtil.getString(appointmentInfoBean.getSubmit_cancel_apply_time()));
                    }

                    kcyy(tvText3Qxxcbkjj5, "根据《交易规则》取消预约看车，需买方同意可取消看车预约！", 0);

                    llLayout1.addView(viewQxxcbkjj5);
                    llLayout1.setVisibility(View.VISIBLE);

                    View view2Kcqk = LayoutInflater.from(this).inflate(R.layout.layout_buy_hint, llLayout2, false);

                    TextView tvText1Kcqk = view2Kcqk.findViewById(R.id.tvText1);
                    TextView tvText2Kcqk = view2Kcqk.findViewById(R.id.tvText2);
                    TextView tvText3Kcqk = view2Kcqk.findViewById(R.id.tvText3);
                    view2Kcqk.findViewById(R.id.viewLineHint).setVisibility(View.VISIBLE);

                    tvText1Kcqk.setText("您拒绝了取消看车预约申请");
                    if (appointmentInfoBean != null) {
                        tvText2Kcqk.setText("操作时间" + StringUtil.getString(appointmentInfoBean.getAccompany_oper_time()));
                    }
                    tvText3Kcqk.setText("交易继续 请于约定时间到场看车");

                    llLayout2.addView(view2Kcqk);
                    llLayout2.setVisibility(View.VISIBLE);


                    break;
                // The buyer agreed to the seller's cancel request, so the trade has ended. The
                // history cards are shown with the deposit-return hint and no countdown.
                case 6://同意取消看车预约
                    View viewQxxcbTycb = LayoutInflater.from(this).inflate(R.layout.layout_buy_hint2, llLayout1, false);

                    TextView tvText1qxxcbTycb = viewQxxcbTycb.findViewById(R.id.tvText1);
                    TextView tvText2qxxcbTycb = viewQxxcbTycb.findViewById(R.id.tvText2);
                    TextView tvText3qxxcbTycb = viewQxxcbTycb.findViewById(R.id.tvText3);

                    tvText1qxxcbTycb.setText("卖家申请取消看车预约 ");
                    if (appointmentInfoBean != null) {
                        tvText2qxxcbTycb.setText("申请时间" + StringUtil.getString(appointmentInfoBean.getSubmit_cancel_apply_time()));
                    }

                    kcyy(tvText3qxxcbTycb, "根据《交易规则》取消预约看车，需买方同意可取消看车预约！", 0);

                    llLayout1.addView(viewQxxcbTycb);
                    llLayout1.setVisibility(View.VISIBLE);

                    View view2Xycb = LayoutInflater.from(this).inflate(R.layout.layout_buy_hint, llLayout2, false);

                    TextView tvText1Kcycb = view2Xycb.findViewById(R.id.tvText1);
                    TextView tvText2Kcycb = view2Xycb.findViewById(R.id.tvText2);
                    TextView tvText3Kcycb = view2Xycb.findViewById(R.id.tvText3);
                    view2Xycb.findViewById(R.id.viewLineHint).setVisibility(View.VISIBLE);

                    tvText1Kcycb.setText("您同意了取消看车预约申请  交易结束");
                    if (appointmentInfoBean != null) {
                        tvText2Kcycb.setText("操作时间" + StringUtil.getString(appointmentInfoBean.getAccompany_oper_time()));
                    }
                    tvText3Kcycb.setText(MyEntity.BzjThHint);

                    llLayout2.addView(view2Xycb);
                    llLayout2.setVisibility(View.VISIBLE);


                    break;
                // The buyer's viewing extension waits for the seller. The countdown and state bar
                // are only shown when the derived seconds are above 0; otherwise this branch
                // leaves them alone.
                case 15://申请延期看车
                    View view15 = LayoutInflater.from(this).inflate(R.layout.layout_buy_hint2, llLayout1, false);

                    TextView tvText151 = view15.findViewById(R.id.tvText1);
                    TextView tvText152 = view15.findViewById(R.id.tvText2);
                    TextView tvText153 = view15.findViewById(R.id.tvText3);
                    tvText153.setVisibility(View.GONE);
                    // buyer_extension_appoint_days is read before the null check below, so
                    // appointmentInfoBean must be set here.
                    tvText151.setText("您申请延期" + StringUtil.getString(appointmentInfoBean.buyer_extension_appoint_days) + "天看车  等待卖家同意");
                    tvText151.setTextColor(getResources().getColor(R.color.c_FF8560));
                    if (appointmentInfoBean != null) {
                        tvText152.setText("申请时间" + StringUtil.getString(appointmentInfoBean.buyer_extension_appoint_apply_time));
                    }

                    llLayout1.addView(view15);
                    llLayout1.setVisibility(View.VISIBLE);

                    //靠看车完成时间来判断
                    if (appointmentInfoBean != null) {
                        long djsTime = appointmentInfoBean.getAppointment_overdue_flag()==1?appointmentInfoBean.getAppointment_time_second():appointmentInfoBean.getSubmit_car_voucher_deadline_time_second();
                        if (djsTime > 0) {
                            tvDjs.startTime(djsTime, "1");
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
                // The seller asked to extend the viewing. The buyer can answer only when
                // handlerExtensionAppoint is true, and the countdown rule is the same as in case
                // 15.
                case 17://卖家申请延期看车
                    View view17 = LayoutInflater.from(this).inflate(R.layout.layout_buy_hint2, llLayout1, false);

                    TextView tvText171 = view17.findViewById(R.id.tvText1);
                    TextView tvText172 = view17.findViewById(R.id.tvText2);
                    TextView tvText173 = view17.findViewById(R.id.tvText3);
                    tvText173.setVisibility(View.GONE);
                    tvText171.setText("卖方申请延期" + StringUtil.getString(appointmentInfoBean.seller_extension_appoint_days) + "天看车  等待您同意");
                    tvText171.setTextColor(getResources().getColor(R.color.c_FF8560));
                    if (appointmentInfoBean != null) {
                        tvText172.setText("申请时间" + StringUtil.getString(appointmentInfoBean.seller_extension_appoint_apply_time));
                    }

                    // When the buyer can decide, the accept/refuse panel replaces the two plain
                    // lines, which are hidden. Agree calls extensionAppoint(true) and refuse calls
                    // extensionAppoint(false).
                    if (dataBean != null && dataBean.handlerExtensionAppoint) {
                        //同意或拒绝延期申请
                        View tongyiView = view17.findViewById(R.id.tongyiView);
                        tongyiView.setVisibility(View.VISIBLE);
                        TextView tvBiti = tongyiView.findViewById(R.id.tvBiti);
                        TextView tvTime = tongyiView.findViewById(R.id.tvTime);
                        TextView tvTongyi = tongyiView.findViewById(R.id.tvTongyi);
                        TextView tvJujue = tongyiView.findViewById(R.id.tvJujue);

                        tvText171.setVisibility(View.GONE);
                        tvText172.setVisibility(View.GONE);

                        tvBiti.setTextColor(getResources().getColor(R.color.c_FF8560));

                        tvBiti.setText("卖家申请延期" + StringUtil.getString(appointmentInfoBean.seller_extension_appoint_days) + "天看车"+" 等待您同意");
                        tvTime.setText("申请时间" + StringUtil.getString(appointmentInfoBean.seller_extension_appoint_apply_time));

                        tvTongyi.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                //同意延期申请
                                baseHintDialog = new BaseHintDialog(BuyCarActivity.this, "确认同意该延期申请?", new BaseHintDialog.ClickListener() {
                                    @Override
                                    public void click() {
                                        extensionAppoint(true);
                                    }
                                });
                                baseHintDialog.show();
                            }
                        });
                        tvJujue.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                //拒绝延期申请
                                baseHintDialog = new BaseHintDialog(BuyCarActivity.this, "确认拒绝该延期申请?", new BaseHintDialog.ClickListener() {
                                    @Override
                                    public void click() {
                                        extensionAppoint(false);
                                    }
                                });
                                baseHintDialog.show();
                            }
                        });
                    }


                    llLayout1.addView(view17);
                    llLayout1.setVisibility(View.VISIBLE);


                    //靠看车完成时间来判断
                    if (appointmentInfoBean != null) {
                        long djsTime = appointmentInfoBean.getAppointment_overdue_flag()==1?appointmentInfoBean.getAppointment_time_second():appointmentInfoBean.getSubmit_car_voucher_deadline_time_second();
                        if (djsTime > 0) {
                            tvDjs.startTime(djsTime, "1");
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
                // A breach result. A non-empty node_desp from the server wins over the fixed text.
                // JyHint is appended either way, and the result is shown in tvPtsh. Cases 8 and 14
                // follow the same pattern.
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
                case 9:
                    View viewW9 = LayoutInflater.from(this).inflate(R.layout.layout_buy_hint, llLayout1, false);

                    TextView tvText19 = viewW9.findViewById(R.id.tvText1);
                    TextView tvText29 = viewW9.findViewById(R.id.tvText2);
                    TextView tvText39 = viewW9.findViewById(R.id.tvText3);
                    viewW9.findViewById(R.id.viewLineHint).setVisibility(View.GONE);

                    tvText19.setText("车辆不合适 您申请取消交易"+MyEntity.JyHint);
                    tvText39.setVisibility(View.GONE);

                    if (appointmentInfoBean != null) {
                        tvText29.setText("操作时间" + StringUtil.getString(appointmentInfoBean.getCancel_order_time()));
                    }
                    tvText39.setText(MyEntity.BzjThHint);

                    llLayout1.addView(viewW9);
                    llLayout1.setVisibility(View.VISIBLE);
                    ykc(0);
                    break;
                // Voucher review waiting (10) and failed (11) only show a line in tvPtsh and call
                // ykc(0).
                case 10://平台待审
                    tvPtsh.setText("等待平台审看车凭证");
                    tvPtsh.setVisibility(View.VISIBLE);
                    ykc(0);
                    break;
                case 11://平台审看车凭证失败
                    tvPtsh.setText("看车凭证审核不通过");
                    tvPtsh.setVisibility(View.VISIBLE);
                    ykc(0);
                    break;
                // Buyer breach card. The appeal link replaces the hidden second line.
                case 12:
                    ykc(1);
                    View viewW12 = LayoutInflater.from(this).inflate(R.layout.layout_buy_wy, llLayout1, false);

                    TextView tvText112 = viewW12.findViewById(R.id.tvText1);
                    TextView tvText212 = viewW12.findViewById(R.id.tvText2);
                    TextView tvText312 = viewW12.findViewById(R.id.tvText3);
                    if (!StringUtil.isEmpty(appointmentInfoBean.getNode_desp())) {
                        tvText112.setText(StringUtil.getString(appointmentInfoBean.getNode_desp()) + MyEntity.JyHint);
                    } else {
                        tvText112.setText("买家看车违约" + MyEntity.JyHint);
                    }
                    tvText212.setVisibility(View.GONE);
                    tvText312.setVisibility(View.GONE);

                    kcyy(tvText212, "根据《交易规则》预约看车，买卖双方需按预约时间到场未到场方违约，将罚没保证金至另一方钱包 结束交易", 0);

                    //申诉：拨打客服电话
                    tvText312.setText("违约界定有误 我要申诉");
                    tvText312.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // The service number comes from SharedPreferences key "phone_number".
                            // If it is empty, only a toast is shown. Otherwise the call starts
                            // only after the dialog's confirm, and cancelling does nothing.
                            String phone_number = SharedPreferencesUtil.getString("phone_number", "");
                            if (!StringUtil.isEmpty(phone_number)) {
                                baseHintDialog3 = new BaseHintDialog3(BuyCarActivity.this, phone_number, new BaseHintDialog3.ClickListener() {
                                    @Override
                                    public void click() {
                                        CallUtil.callPhone(BuyCarActivity.this, phone_number);
                                    }

                                    @Override
                                    public void qxclick() {

                                    }
                                });
                                baseHintDialog3.show();
                            } else {
                                ToastUtil.show(BuyCarActivity.this, "暂无客服电话");
                            }
                        }
                    });

                    llLayout1.addView(viewW12);
                    llLayout1.setVisibility(View.VISIBLE);
                    break;
                // Seller breach card. The payout hint, the third line and the divider are all
                // hidden, so only the title remains visible.
                case 13:
                    ykc(1);
                    View viewW13 = LayoutInflater.from(this).inflate(R.layout.layout_buy_wy, llLayout1, false);

                    TextView tvText113 = viewW13.findViewById(R.id.tvText1);
                    TextView tvText213 = viewW13.findViewById(R.id.tvText2);
                    TextView tvText313 = viewW13.findViewById(R.id.tvHint);
                    TextView tvText3133 = viewW13.findViewById(R.id.tvText3);

                    View viewLine = viewW13.findViewById(R.id.viewLine);
                    if (!StringUtil.isEmpty(appointmentInfoBean.getNode_desp())) {
                        tvText113.setText(StringUtil.getString(appointmentInfoBean.getNode_desp()) + MyEntity.JyHint);
                    } else {
                        tvText113.setText("卖家看车违约" + MyEntity.JyHint);
                    }

                    tvText213.setVisibility(View.GONE);
                    tvText3133.setVisibility(View.GONE);

                    kcyy(tvText213, "根据《交易规则》预约看车，买卖双方需按预约时间到场未到场方违约，将罚没保证金至另一方钱包 结束交易", 0);
                    tvText313.setText("卖家保证金预计5个工作日内转账至您钱包请查收!");
                    tvText313.setVisibility(View.GONE);
                    tvText3133.setVisibility(View.GONE);
                    viewLine.setVisibility(View.GONE);

                    llLayout1.addView(viewW13);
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
                // subStatus 19 only hides the booking info block and llFqfs. No card is added.
                case 19:
                    llYyxqKcItemInfo.setVisibility(View.GONE);
                    llFqfs.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }
        } else if (status == 3) {
            // Contract stage.
            switch (subStatus) {
                // The buyer has to initiate the purchase contract, counting down to
                // contract_initiate_deadline_second. This card goes into llLayout2, not llLayout1.
                // If signPaymentInfoBean is null, the card is added with its layout defaults and
                // no listeners.
                case 0:
                    llState.setVisibility(View.VISIBLE);
                    tvState.setVisibility(View.VISIBLE);
                    tvDjs.setVisibility(View.VISIBLE);
                    ivDjs.setVisibility(View.VISIBLE);
                    View viewChht0 = LayoutInflater.from(this).inflate(R.layout.layout_buy_bhs, llLayout1, false);

                    TextView tvText10 = viewChht0.findViewById(R.id.tvText1);
                    TextView tvText20 = viewChht0.findViewById(R.id.tvText2);
                    TextView tvText30 = viewChht0.findViewById(R.id.tvText3);

                    if (signPaymentInfoBean != null) {
                        tvDjs.startTime(signPaymentInfoBean.getContract_initiate_deadline_second(), "1");
                        tvDjs.setTimeViewListener(new TimeRunTextView.OnTimeViewListener() {
                            @Override
                            public void onTimeStart() {
                            }

                            @Override
                            public void onTimeEnd() {
                                buyOrderDetail();
                            }
                        });


                        // An empty contract_start_time means no contract was initiated yet: one
                        // button opens contactPageInfo(), the other asks to cancel the deal with
                        // platform review. Otherwise both buttons are hidden and the signing hint
                        // is shown.
                        if (StringUtil.isEmpty(signPaymentInfoBean.getContract_start_time())) {
                            tvState.setText("等待您发起购车合同");
                            tvText10.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    contactPageInfo();
                                }
                            });
                            tvText20.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    baseHintDialog = new BaseHintDialog(BuyCarActivity.this, "车辆不合适即申请取消交易需要平台审核,请确认是否提交取消交易申请?", new BaseHintDialog.ClickListener() {
                                        @Override
                                        public void click() {
                                            cancelDealApply();
                                        }
                                    });
                                    baseHintDialog.show();
                                }
                            });
                        } else {
                            tvState.setText("等待您签署购车合同");
                            tvText10.setVisibility(View.GONE);
                            tvText20.setVisibility(View.GONE);
                            tvText30.setVisibility(View.VISIBLE);
                            // The phone number in the hint comes from SharedPreferences key
                            // "mobile" and is "" when absent.
                            tvText30.setText("您已发起合同,等待签署\n(通过下发至您" + SharedPreferencesUtil.getString("mobile", "") + "手机号的合同短信进行签署)");
                        }
                    }

                    llLayout2.addView(viewChht0);
                    llLayout2.setVisibility(View.VISIBLE);
                    break;
                // Waiting for the seller to sign. The contract icon changes, and tapping llChht
                // offers to withdraw the contract (withdrawContract()) after a dialog.
                case 1://等待卖家签署合同
                    ivChht.setImageResource(R.mipmap.ico_chht);
                    llChht.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            baseHintDialog = new BaseHintDialog(BuyCarActivity.this, "是否撤回合同?", new BaseHintDialog.ClickListener() {
                                @Override
                                public void click() {
                                    withdrawContract();
                                }
                            });
                            baseHintDialog.show();
                        }
                    });


                    llState.setVisibility(View.VISIBLE);
                    tvState.setVisibility(View.VISIBLE);
                    tvDjs.setVisibility(View.VISIBLE);
                    ivDjs.setVisibility(View.VISIBLE);
                    tvState.setText("等待卖家签署合同");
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
                    // Seller and payment steps are drawn grey because neither has happened yet.
                    tvHtNum2.setBackgroundResource(R.drawable.bg_ffffff_circular_d9d9d9);
                    tvHtNum2.setTextColor(Color.parseColor("#b7b7b7"));
                    tvHtText2.setText("卖家签订");
                    tvHtText2.setTextColor(Color.parseColor("#b7b7b7"));
                    tvHtNum3.setBackgroundResource(R.drawable.bg_ffffff_circular_d9d9d9);
                    tvHtNum3.setTextColor(Color.parseColor("#b7b7b7"));
                    tvHtText3.setText("买家打款");
                    tvHtText3.setTextColor(Color.parseColor("#b7b7b7"));
                    break;

                // Seller refused (2) and seller overdue (9) share this card in llLayout7. The
                // seller step turns orange and the payment step stays grey.
                case 2://卖家拒绝签署购车合同

                case 9://卖家逾期未签署购车合同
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

                    View viewChht2 = LayoutInflater.from(this).inflate(R.layout.layout_buy_hint, llLayout1, false);

                    TextView tvText12 = viewChht2.findViewById(R.id.tvText1);
                    TextView tvText22 = viewChht2.findViewById(R.id.tvText2);
                    TextView tvText32 = viewChht2.findViewById(R.id.tvText3);

                    viewChht2.findViewById(R.id.viewLineHint).setVisibility(View.VISIBLE);

                    // 2 is the seller's refusal and shows the operation time. 9 is the seller
                    // being overdue, with no time and llState kept hidden.
                    if (subStatus == 2) {
                        tvState.setText("卖家拒绝签署您发的购车合同");
                        tvHtText2.setText("卖家拒绝签订");
                        tvText12.setText("卖家拒绝签署您发的购车合同" + MyEntity.JyHint);
                        tvText32.setVisibility(View.GONE);
                        if (appointmentInfoBean != null) {
                            tvText22.setText("操作时间" + StringUtil.getString(signPaymentInfoBean.getContract_reject_time()));
                        }
                    } else if (subStatus == 9) {
                        tvState.setText("卖家逾期未签署购车合同");
                        tvHtText2.setText("卖家逾期未签署");
                        tvText12.setText("卖家逾期未签署购车合同" + MyEntity.JyHint);
                        tvText22.setVisibility(View.GONE);
                        tvText32.setVisibility(View.GONE);

                        llState.setVisibility(View.GONE);
                    }
                    llLayout7.addView(viewChht2);
                    llLayout7.setVisibility(View.VISIBLE);
                    break;
                // Lease-contract states share one card in llLayout7. The contract icon turns grey,
                // the seller step shows as signed, and llState is hidden by default. Only 4, 6,
                // and 10 with time left show it again.
                case 4://等待您签署租赁合同
                case 5://买家拒签租赁合同
                case 7://租赁公司拒签合同
                case 6://等待租赁公司签署租赁合同
                case 10://买家逾期未签署租赁合同
                case 11://租赁公司逾期未签署租赁合同
                case 12://租赁公司逾期未签署租赁合同，结束交易
                    ivChht.setImageResource(R.mipmap.ico_chht_hui);
                    llState.setVisibility(View.VISIBLE);
                    tvState.setVisibility(View.VISIBLE);
                    tvDjs.setVisibility(View.GONE);
                    ivDjs.setVisibility(View.GONE);

                    llState.setVisibility(View.GONE);

                    tvHtNum2.setBackgroundResource(R.mipmap.ico_jy_jingdu);
                    tvHtNum2.setTextColor(Color.parseColor("#ffffff"));
                    tvHtText2.setTextColor(Color.parseColor("#369BFF"));


                    tvHtText2.setText("卖家已签署");
                    tvHtNum3.setBackgroundResource(R.drawable.bg_ffffff_circular_d9d9d9);
                    tvHtNum3.setTextColor(Color.parseColor("#b7b7b7"));
                    tvHtText3.setText("买家打款");
                    tvHtText3.setTextColor(Color.parseColor("#b7b7b7"));

                    View viewChht4 = LayoutInflater.from(this).inflate(R.layout.layout_buy_hint, llLayout1, false);

                    TextView tvText14 = viewChht4.findViewById(R.id.tvText1);
                    TextView tvText24 = viewChht4.findViewById(R.id.tvText2);
                    TextView tvText34 = viewChht4.findViewById(R.id.tvText3);

                    tvText14.setVisibility(View.VISIBLE);
                    tvText24.setVisibility(View.GONE);
                    tvText34.setVisibility(View.GONE);

                    // Inner switch on the same subStatus. It picks the title, the card text and
                    // which signing deadline drives the countdown: the buyer's (second_party) for
                    // 4 and 10, the lender's (first_party) for 6 and 11.
                    switch (subStatus) {
                        case 4:
                            tvState.setText("等待您签署租赁合同");
                            tvText14.setText("等待您签署租赁合同(租赁合同已下发至您当前账号的手机号,请注意查收)");

                            tvDjs.setVisibility(View.VISIBLE);
                            ivDjs.setVisibility(View.VISIBLE);
                            if (signPaymentInfoBean != null) {
                                tvDjs.startTime(signPaymentInfoBean.getSecond_party_deadline_second(), "1");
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

                            llState.setVisibility(View.VISIBLE);
                            break;
                        case 5:
                            //买家拒签租赁合同
                            tvState.setText("买家拒签租赁合同");
                            tvText14.setText("您拒绝签署租赁合同" + MyEntity.JyHint);
                            break;
                        case 6:
                            //等待租赁公司签署租赁合同
                            tvState.setText("等待租赁公司签署租赁合同");
                            tvText14.setText("您已签署租赁合同,等待租赁公司签署租赁合同");

                            tvDjs.setVisibility(View.VISIBLE);
                            ivDjs.setVisibility(View.VISIBLE);
                            if (signPaymentInfoBean != null) {
                                tvDjs.startTime(signPaymentInfoBean.getFirst_party_deadline_second(), "1");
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

                            llState.setVisibility(View.VISIBLE);

                            break;
                        case 7:
                            //租赁公司拒签合同
                            tvState.setText("租赁公司拒签合同");
                            tvText14.setText("租赁公司拒签合同" + MyEntity.JyHint);

                            break;
                        case 10://买家逾期未签署租赁合同
                            tvState.setText("买家逾期未签署租赁合同");
                            tvText14.setText("买家逾期未签署租赁合同" + MyEntity.JyHint);
                            View paytypeView = viewChht4.findViewById(R.id.paytypeView);
                            TextView tvJiShuJiaoYi = paytypeView.findViewById(R.id.tvJiShuJiaoYi);
                            TextView tvQuanKuanZhiFu = paytypeView.findViewById(R.id.tvQuanKuanZhiFu);
                            TextView tvResetChooice = paytypeView.findViewById(R.id.tvResetChooice);
                            tvJiShuJiaoYi.setVisibility(View.GONE);
                            tvQuanKuanZhiFu.setVisibility(View.GONE);
                            tvResetChooice.setVisibility(View.GONE);
                            // dataBean is read without a check, so it must be set in these
                            // lease-contract states. deadlineFlag reveals the reselect-service
                            // action inside paytypeView.
                            if (dataBean.deadlineFlag) {
                                paytypeView.setVisibility(View.VISIBLE);
                                tvResetChooice.setVisibility(View.VISIBLE);
                                tvResetChooice.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        //重新选择服务
                                        Bundle bundle = new Bundle();
                                        // SelectServiceActivity2 gets the vehicle and order ids,
                                        // an empty appointment time and isResetChooice=true. The
                                        // same four keys are sent from every reselect button in
                                        // this method.
                                        bundle.putString("vehicleId", vehicle_id);
                                        bundle.putString("orderId", orderId);
                                        bundle.putString("appointmentTime", "");
                                        bundle.putBoolean("isResetChooice", true);
                                        gotoActBundle(SelectServiceActivity2.class, bundle);
                                    }
                                });
                            }
                            // paymentDeadlineFlag first calls getOriginalPaymentVoucherImgUrl(),
                            // then reveals two actions, each behind a confirm dialog: ending the
                            // trade (jiShuJiaoYi) and switching to full payment (quanKuanZhiFu
                            // with "").
                            if (dataBean.paymentDeadlineFlag) {
                                getOriginalPaymentVoucherImgUrl();
                                paytypeView.setVisibility(View.VISIBLE);
                                tvJiShuJiaoYi.setVisibility(View.VISIBLE);
                                tvQuanKuanZhiFu.setVisibility(View.VISIBLE);
                                tvJiShuJiaoYi.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        //结束交易
                                        new BaseHintDialog(BuyCarActivity.this, "提示信息", "确认结束当前交易?", "取消", "确定", null, new BaseHintDialog.ClickListener() {
                                            @Override
                                            public void click() {
                                                jiShuJiaoYi();
                                            }
                                        }).show();


                                    }
                                });
                                tvQuanKuanZhiFu.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        //全款购车
                                        new BaseHintDialog(BuyCarActivity.this, "提示信息", "确认更换付款方式为全款购车?", "取消", "确定", null, new BaseHintDialog.ClickListener() {
                                            @Override
                                            public void click() {
                                                quanKuanZhiFu("");
                                            }
                                        }).show();
                                    }
                                });
                            }

                            // If the buyer still has signing time left
                            // (second_party_deadline_second above 0), the state is shown as
                            // waiting to sign, with a countdown. The overdue text set above is
                            // replaced.
                            if (signPaymentInfoBean != null && signPaymentInfoBean.getSecond_party_deadline_second() > 0) {

                                llState.setVisibility(View.VISIBLE);
                                tvState.setVisibility(View.VISIBLE);
                                tvDjs.setVisibility(View.VISIBLE);
                                ivDjs.setVisibility(View.VISIBLE);
                                tvState.setText("等待您签署租赁合同");
                                tvDjs.startTime(signPaymentInfoBean.getSecond_party_deadline_second(), "1");
                                tvDjs.setTimeViewListener(new TimeRunTextView.OnTimeViewListener() {
                                    @Override
                                    public void onTimeStart() {
                                    }

                                    @Override
                                    public void onTimeEnd() {
                                        buyOrderDetail();
                                    }
                                });

                                tvText14.setText("等待您签署租赁合同（租赁合同已下发至您当前账号的手机号，请注意查收）");
                            }

                            break;
                        // A lender that is overdue still gets a countdown on
                        // first_party_deadline_second, titled as waiting for the lender, whenever
                        // signPaymentInfoBean is set.
                        case 11:
                            //租赁公司逾期未签署租赁合同
                            tvState.setText("租赁公司逾期未签署租赁合同");
                            tvText14.setText("租赁公司逾期未签署租赁合同" + MyEntity.JyHint);
                            View paytypeView2 = viewChht4.findViewById(R.id.paytypeView);
                            TextView tvJiShuJiaoYi2 = paytypeView2.findViewById(R.id.tvJiShuJiaoYi);
                            TextView tvQuanKuanZhiFu2 = paytypeView2.findViewById(R.id.tvQuanKuanZhiFu);
                            TextView tvResetChooice2 = paytypeView2.findViewById(R.id.tvResetChooice);
                            tvJiShuJiaoYi2.setVisibility(View.GONE);
                            tvQuanKuanZhiFu2.setVisibility(View.GONE);
                            tvResetChooice2.setVisibility(View.GONE);
                            if (dataBean.deadlineFlag) {
                                paytypeView2.setVisibility(View.VISIBLE);
                                tvResetChooice2.setVisibility(View.VISIBLE);
                                tvResetChooice2.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        //重新选择服务
                                        Bundle bundle = new Bundle();
                                        bundle.putString("vehicleId", vehicle_id);
                                        bundle.putString("orderId", orderId);
                                        bundle.putString("appointmentTime", "");
                                        bundle.putBoolean("isResetChooice", true);
                                        gotoActBundle(SelectServiceActivity2.class, bundle);
                                    }
                                });
                            }

                            if (dataBean.paymentDeadlineFlag) {
                                getOriginalPaymentVoucherImgUrl();
                                paytypeView2.setVisibility(View.VISIBLE);
                                tvJiShuJiaoYi2.setVisibility(View.VISIBLE);
                                tvQuanKuanZhiFu2.setVisibility(View.VISIBLE);
                                tvJiShuJiaoYi2.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        //结束交易
                                        new BaseHintDialog(BuyCarActivity.this, "提示信息", "确认结束当前交易?", "取消", "确定", null, new BaseHintDialog.ClickListener() {
                                            @Override
                                            public void click() {
                                                jiShuJiaoYi();
                                            }
                                        }).show();


                                    }
                                });
                                tvQuanKuanZhiFu2.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        //全款购车
                                        new BaseHintDialog(BuyCarActivity.this, "提示信息", "确认更换付款方式为全款购车?", "取消", "确定", null, new BaseHintDialog.ClickListener() {
                                            @Override
                                            public void click() {
                                                quanKuanZhiFu("");
                                            }
                                        }).show();
                                    }
                                });
                            }

                            if (signPaymentInfoBean != null) {
                                // A first-party deadline of 0 is passed to the countdown as 1; any
                                // other value, including a negative one, is passed unchanged. For
                                // example, 0 becomes 1 and 3600 stays 3600.
                                tvDjs.startTime(signPaymentInfoBean.getFirst_party_deadline_second() == 0 ? 1 : signPaymentInfoBean.getFirst_party_deadline_second(), "1");
                                llState.setVisibility(View.VISIBLE);
                                tvState.setVisibility(View.VISIBLE);
                                tvDjs.setVisibility(View.VISIBLE);
                                ivDjs.setVisibility(View.VISIBLE);
                                tvState.setText("等待租赁公司签署租赁合同");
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
                            break;
                        // The trade-end request is pending review, so no countdown is started
                        // here. The same reselect, end and full-pay actions as in 10 and 11
                        // follow.
                        case 12:
                            //租赁公司逾期未签署租赁合同
                            tvState.setText("租赁公司逾期未签署租赁合同");
                            tvText14.setText("租赁店铺逾期未签署租赁合同，您申请结束交易，等待平台审核");

                            View paytypeView3 = viewChht4.findViewById(R.id.paytypeView);
                            TextView tvJiShuJiaoYi3 = paytypeView3.findViewById(R.id.tvJiShuJiaoYi);
                            TextView tvQuanKuanZhiFu3 = paytypeView3.findViewById(R.id.tvQuanKuanZhiFu);
                            TextView tvResetChooice3 = paytypeView3.findViewById(R.id.tvResetChooice);
                            tvJiShuJiaoYi3.setVisibility(View.GONE);
                            tvQuanKuanZhiFu3.setVisibility(View.GONE);
                            tvResetChooice3.setVisibility(View.GONE);
                            if (dataBean.deadlineFlag) {
                                paytypeView3.setVisibility(View.VISIBLE);
                                tvResetChooice3.setVisibility(View.VISIBLE);
                                tvResetChooice3.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        //重新选择服务
                                        Bundle bundle = new Bundle();
                                        bundle.putString("vehicleId", vehicle_id);
                                        bundle.putString("orderId", orderId);
                                        bundle.putString("appointmentTime", "");
                                        bundle.putBoolean("isResetChooice", true);
                                        gotoActBundle(SelectServiceActivity2.class, bundle);
                                    }
                                });
                            }

                            if (dataBean.paymentDeadlineFlag) {
                                getOriginalPaymentVoucherImgUrl();
                                paytypeView3.setVisibility(View.VISIBLE);
                                tvJiShuJiaoYi3.setVisibility(View.VISIBLE);
                                tvQuanKuanZhiFu3.setVisibility(View.VISIBLE);
                                tvJiShuJiaoYi3.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        //结束交易
                                        new BaseHintDialog(BuyCarActivity.this, "提示信息", "确认结束当前交易?", "取消", "确定", null, new BaseHintDialog.ClickListener() {
                                            @Override
                                            public void click() {
                                                jiShuJiaoYi();
                                            }
                                        }).show();


                                    }
                                });
                                tvQuanKuanZhiFu3.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        //全款购车
                                        new BaseHintDialog(BuyCarActivity.this, "提示信息", "确认更换付款方式为全款购车?", "取消", "确定", null, new BaseHintDialog.ClickListener() {
                                            @Override
                                            public void click() {
                                                quanKuanZhiFu("");
                                            }
                                        }).show();
                                    }
                                });
                            }

                            break;

                        default:
                            break;
                    }

                    llLayout7.addView(viewChht4);
                    llLayout7.setVisibility(View.VISIBLE);

                    break;
                // The buyer did not sign the purchase contract in time. A single hint with JyHint
                // is shown, and there is no countdown.
                case 8://买家逾期未签署购车合同
                    llState.setVisibility(View.VISIBLE);
                    tvState.setVisibility(View.VISIBLE);
                    tvDjs.setVisibility(View.GONE);
                    ivDjs.setVisibility(View.GONE);
                    tvState.setText("您逾期未签署购车合同");


                    llState.setVisibility(View.GONE);

                    View viewWqdht = LayoutInflater.from(this).inflate(R.layout.layout_buy_hint, llLayout1, false);

                    TextView tvText1wqdht = viewWqdht.findViewById(R.id.tvText1);
                    TextView tvText2wqdht = viewWqdht.findViewById(R.id.tvText2);
                    TextView tvText3wqdht = viewWqdht.findViewById(R.id.tvText3);

                    viewWqdht.findViewById(R.id.viewLineHint).setVisibility(View.GONE);

                    tvText1wqdht.setText("您逾期未签署购车合同" + MyEntity.JyHint);

                    tvText2wqdht.setVisibility(View.GONE);
                    tvText3wqdht.setVisibility(View.GONE);

                    llLayout1.addView(viewWqdht);
                    llLayout1.setVisibility(View.VISIBLE);
                    ykc(0);
                    break;
                default:
                    break;
            }
        } else if (status == 4) {
            // Deposit card for the payment stage. signPaymentInfoBean is read here without a
            // check, so it must be set whenever status is 4. An earnest_status of 0 hides both
            // deposit containers. Any other value rebuilds the card into llDj2, which the reset
            // emptied.
            if (signPaymentInfoBean.getEarnest_status() == 0) {//未支付订金
                llDj1.setVisibility(View.GONE);
                llDj2.setVisibility(View.GONE);
            } else {
                llDj1.setVisibility(View.VISIBLE);
                llDj2.setVisibility(View.VISIBLE);

                View viewDjxx = LayoutInflater.from(this).inflate(R.layout.layout_zfjyk, llDj2, false);

                TextView tvText12 = viewDjxx.findViewById(R.id.tvText1);
                TextView tvText22 = viewDjxx.findViewById(R.id.tvText2);
                TextView tvText32 = viewDjxx.findViewById(R.id.tvText3);
                viewDjxx.findViewById(R.id.viewLine).setVisibility(View.GONE);
                TextView tvText122 = viewDjxx.findViewById(R.id.tvJyHint);
                TextView tvText222 = viewDjxx.findViewById(R.id.tvDw);
                TextView tvText88 = viewDjxx.findViewById(R.id.tvText4);
                TextView tvText92 = viewDjxx.findViewById(R.id.tvText5);
                Banner ivchht2 = viewDjxx.findViewById(R.id.ivFkpz);
                //凭证上传时间
                TextView tvText102 = viewDjxx.findViewById(R.id.tvFkpzTime);
                //审核不通过item
                LinearLayout llShBtg = viewDjxx.findViewById(R.id.llShBtg);

                tvText122.setText("定金金额");
                tvText32.setText(StringUtil.getString(signPaymentInfoBean.getEarnest_money()) + "元");
                tvText222.setVisibility(View.GONE);
                tvText88.setVisibility(View.GONE);

                tvText22.setText("账户名称:" + StringUtil.getString(signPaymentInfoBean.getAccount_name()) + "\n账号:" + StringUtil.getString(signPaymentInfoBean.getAccount_number()) + "\n开户行:" + StringUtil.getString(signPaymentInfoBean.getAccount_bank()));

                // earnest_status 1 offers the deposit voucher upload. Statuses 2, 3 and 4 show the
                // uploaded voucher with its review result. Any other value leaves the card with
                // only the amount and account lines.
                switch (signPaymentInfoBean.getEarnest_status()) {
                    case 1://待上传支付凭证

                        tvText12.setText("请支付定金款项至平台托管账户");
                        tvText92.setText("上传定金付款凭证");
                        tvText92.setVisibility(View.VISIBLE);
                        tvText92.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (signPaymentInfoBean != null) {
                                    // upPz(0) is used for the deposit voucher and upPz(1) for the
                                    // payment voucher throughout this method. The argument picks
                                    // which voucher is uploaded.
                                    upPz(0);
                                }
                            }
                        });
                        break;
                    case 2://已支付,待平台审核
                    case 3://审核不通过
                    case 4://审核通过
                        ivchht2.setVisibility(View.VISIBLE);
                        tvText102.setVisibility(View.VISIBLE);
                        setImgList(ivchht2, signPaymentInfoBean.getEarnest_voucher_img_url());

                        //审核情况
                        View shbtgView = LayoutInflater.from(this).inflate(R.layout.layout_shbtg, llShBtg, false);
                        // In the deposit card, tvText1shbtg is R.id.tvText1 and shows the review
                        // result, and tvText2shbtg is R.id.tvText2 and becomes the re-upload
                        // button. The payment card further down swaps these names.
                        TextView tvText1shbtg = shbtgView.findViewById(R.id.tvText1);
                        TextView tvText2shbtg = shbtgView.findViewById(R.id.tvText2);
                        shbtgView.findViewById(R.id.viewLineHint).setVisibility(View.GONE);
                        //重新上传凭证
                        tvText2shbtg.setVisibility(View.GONE);


                        if (signPaymentInfoBean.getEarnest_status() == 2) {
                            tvText1shbtg.setText("等待平台审核");
                            tvText12.setText("您已支付定金款项至交易平台托管账户");
                            tvText102.setText("凭证上传时间: " + StringUtil.getString(signPaymentInfoBean.getEarnest_time()));
                        } else if (signPaymentInfoBean.getEarnest_status() == 3) {
                            tvText102.setText("凭证审核被拒时间: " + StringUtil.getString(signPaymentInfoBean.getEarnest_approve_time()));
                            tvText12.setText("请支付定金款项至平台托管账户");
                            tvText1shbtg.setText("审核不通过");
                            //重新上传凭证
                            tvText2shbtg.setText("上传定金付款凭证");
                            tvText2shbtg.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    //上传定金凭证
                                    upPz(0);
                                }
                            });
                            tvText2shbtg.setVisibility(View.VISIBLE);
                        } else {
                            tvText102.setText("凭证审核通过时间: " + StringUtil.getString(signPaymentInfoBean.getEarnest_approve_time()));
                            tvText12.setText("您已支付定金款项至交易平台托管账户");
                            tvText1shbtg.setText("审核通过");
                        }


                        llShBtg.addView(shbtgView);
                        break;
                    default:
                        break;
                }

                llDj2.addView(viewDjxx);
            }


            // Payment states where the buyer still acts or a voucher is under review: 1, 2, 3, 5,
            // 8 and 9.
            switch (subStatus) {
                case 1:
                case 8:
                case 9:
                case 5:
                case 2:
                case 3: {
                    llState.setVisibility(View.GONE);
                    // The countdown only appears for subStatus 1, 2, 3 and 5. For 8 and 9, llState
                    // stays hidden here; for 9 it may be shown again further down when time
                    // remains.
                    if (subStatus == 1 || subStatus == 2 || subStatus == 3 || subStatus == 5) {
                        llState.setVisibility(View.VISIBLE);
                        tvState.setVisibility(View.VISIBLE);
                        tvDjs.setVisibility(View.VISIBLE);
                        ivDjs.setVisibility(View.VISIBLE);
                        // An earnest_status of 2 (deposit under review) sets the title even when
                        // subStatus is a payment step. Only otherwise does the title ask the buyer
                        // to pay.
                        if (signPaymentInfoBean.getEarnest_status() == 2) {
                            tvState.setText("等待平台审核定金凭证");
                        } else {
                            tvState.setText("等待您付款");
                        }
                        if (signPaymentInfoBean != null) {
                            tvDjs.startTime(signPaymentInfoBean.getDif_second());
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

                    tvHtNum2.setBackgroundResource(R.mipmap.ico_jy_jingdu);
                    tvHtNum2.setTextColor(Color.parseColor("#ffffff"));
                    tvHtText2.setTextColor(Color.parseColor("#369BFF"));

                    tvHtText2.setText("卖家签订");
                    tvHtText2.setText("卖家已签署");
                    tvHtNum3.setBackgroundResource(R.drawable.bg_ffffff_circular_d9d9d9);
                    tvHtNum3.setTextColor(Color.parseColor("#b7b7b7"));
                    tvHtText3.setText("买家打款");
                    tvHtText3.setTextColor(Color.parseColor("#b7b7b7"));

                    // The signing time is read from signPaymentInfoBean without a check, as
                    // everywhere in this stage.
                    tvHtqdTime.setText("签订时间: "+StringUtil.getString(signPaymentInfoBean.getContract_signing_time()));
                    tvHtqdTime.setVisibility(View.VISIBLE);

                    View viewZfjyk = LayoutInflater.from(this).inflate(R.layout.layout_zfjyk, llLayout7, false);

                    TextView tvText1zfjyk = viewZfjyk.findViewById(R.id.tvText1);
                    TextView tvText2zfjyk = viewZfjyk.findViewById(R.id.tvText2);
                    TextView tvText3zfjyk = viewZfjyk.findViewById(R.id.tvText3);
                    TextView tvText4zfjyk = viewZfjyk.findViewById(R.id.tvText4);
                    TextView tvText5zfjyk = viewZfjyk.findViewById(R.id.tvText5);

                    Banner ivchht = viewZfjyk.findViewById(R.id.ivFkpz);
                    //凭证上传时间
                    TextView tvText10 = viewZfjyk.findViewById(R.id.tvFkpzTime);
                    //逾期支付
                    LinearLayout llYf = viewZfjyk.findViewById(R.id.llYf);
                    TextView tvYf = viewZfjyk.findViewById(R.id.tvYf);
                    TextView tvYf2 = viewZfjyk.findViewById(R.id.tvYf2);

                    //审核不通过item
                    LinearLayout llShBtg = viewZfjyk.findViewById(R.id.llShBtg);
                    TextView tvYfHint = viewZfjyk.findViewById(R.id.tvYfHint);
                    View shbtgView = LayoutInflater.from(this).inflate(R.layout.layout_shbtg, llShBtg, false);
                    // These locals are crossed relative to their ids. tvText1shbtg is the
                    // R.id.tvText2 view and serves as the "上传付款凭证" button. tvText2shbtg is the
                    // R.id.tvText1 view and carries the review result. The deposit card above
                    // binds the same layout the other way round, so go by the id, not the name,
                    // when editing either block.
                    TextView tvText1shbtg = shbtgView.findViewById(R.id.tvText2);
                    TextView tvText2shbtg = shbtgView.findViewById(R.id.tvText1);
                    shbtgView.findViewById(R.id.viewLineHint).setVisibility(View.GONE);
                    //重新上传凭证
                    tvText1shbtg.setVisibility(View.GONE);
                    tvText2shbtg.setVisibility(View.GONE);


                    // Payable-amount rule, repeated in every payment card. The row is shown for
                    // every pay_type other than exactly "全款购车", including null. For "全款购车" it only
                    // appears when dataBean.rentBreak is 1, and then its label is changed to
                    // "应付金额".
                    if (signPaymentInfoBean != null) {

                        tvText2zfjyk.setText("账户名称:" + StringUtil.getString(signPaymentInfoBean.getAccount_name()) + "\n账号:" + StringUtil.getString(signPaymentInfoBean.getAccount_number()) + "\n开户行:" + StringUtil.getString(signPaymentInfoBean.getAccount_bank()));
                        // The amount is turned into a String with "" + before formatting, so
                        // yuanToWan always receives text.
                        tvText3zfjyk.setText(PlayerUtils.yuanToWan("" + signPaymentInfoBean.getTransaction_amount()));
                        tvText4zfjyk.setText(StringUtil.getString(signPaymentInfoBean.getTransaction_amount_cap()));

                        //逾期支付
                        if (!"全款购车".equals(pay_type)) {
                            //如果不是全款购车，则显示逾期支付(应付金额)
                            llYf.setVisibility(View.VISIBLE);
                            tvYf.setText(PlayerUtils.yuanToWan("" + signPaymentInfoBean.getPayable_amount()));
                            tvYf2.setText(StringUtil.getString(signPaymentInfoBean.getPayable_amount_cap()));
                        } else {
                            if (dataBean != null && dataBean.rentBreak == 1) {
                                llYf.setVisibility(View.VISIBLE);
                                if (tvYfHint != null) {
                                    tvYfHint.setText("应付金额");
                                }
                                tvYf.setText(PlayerUtils.yuanToWan("" + signPaymentInfoBean.getPayable_amount()));
                                tvYf2.setText(StringUtil.getString(signPaymentInfoBean.getPayable_amount_cap()));
                            }
                        }

                        // subStatus 2, 3 and 5 mean a payment voucher has been uploaded, so the
                        // card shows it with its upload time. subStatus 1, 8 and 9 mean payment is
                        // still due, so the card offers upload and extension actions instead.
                        if (subStatus != 8 && subStatus != 9 && subStatus != 1) {
                            tvText1zfjyk.setText("已支付交易款项 付款截止时间: " + signPaymentInfoBean.getPayment_deadline());

                            tvText10.setVisibility(View.VISIBLE);
                            ivchht.setVisibility(View.VISIBLE);
                            setImgList(ivchht, signPaymentInfoBean.getPayment_voucher_img_url());
                            tvText10.setText("凭证上传时间: " + StringUtil.getString(signPaymentInfoBean.getSubmit_payment_voucher_time()));

                            if (subStatus == 2) {
                                tvHtShState.setText("等待平台销售初审");
                                tvHtShState.setVisibility(View.VISIBLE);

                            } else if (subStatus == 3) {
                                tvHtShState.setText("等待平台审核付款凭证");
                                tvHtShState.setVisibility(View.VISIBLE);
                                tvHtShState.setTextSize(14);
                                tvHtShState.setTextColor(getResources().getColor(R.color.c_FF8560));
                            } else if (subStatus == 5) {
                                // subStatus 5 is a rejected payment voucher. The heading goes back
                                // to "请支付", the status label is blanked, and the review row with a
                                // re-upload button (upPz(1)) is added under the voucher.
                                tvText1zfjyk.setText("请支付交易款项至平台托管账户 付款截止时间: " + signPaymentInfoBean.getPayment_deadline());
                                tvHtShState.setText("");

                                tvText2shbtg.setVisibility(View.VISIBLE);
                                tvText2shbtg.setText("付款凭证审核不通过");
                                tvText10.setText("凭证审核被拒时间: " + StringUtil.getString(signPaymentInfoBean.payment_approve_time));

                                tvText1shbtg.setText("上传付款凭证");
                                tvText1shbtg.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        upPz(1);
                                    }
                                });
                                tvText1shbtg.setVisibility(View.VISIBLE);
                                llShBtg.addView(shbtgView);

                                tvHtShState.setVisibility(View.VISIBLE);
                            }
                        } else {
                            // Unpaid states. A hint card is inflated once and then filled for 8
                            // (extension requested), 9 (extension refused) or 1 (plain waiting,
                            // possibly after an approved extension).
                            tvText1zfjyk.setText("请支付交易款项至平台托管账户 付款截止时间: " + signPaymentInfoBean.getPayment_deadline());
                            LinearLayout llLayout1 = viewZfjyk.findViewById(R.id.llLayout);

                            View view2 = LayoutInflater.from(this).inflate(R.layout.layout_buy_hint, llLayout1, false);

                            TextView tvText1 = view2.findViewById(R.id.tvText1);
                            TextView tvText2 = view2.findViewById(R.id.tvText2);
                            TextView tvText3 = view2.findViewById(R.id.tvText3);
                            View viewLineHint = view2.findViewById(R.id.viewLineHint);
                            tvText3.setVisibility(View.GONE);
                            viewLineHint.setVisibility(View.GONE);


                            if (subStatus == 8) {
                                tvText1.setText("您申请延期" + signPaymentInfoBean.getExtension_pay_days() + "天付款 等待卖家同意");
                                tvText2.setText("申请时间" + StringUtil.getString(signPaymentInfoBean.getExtension_pay_apply_time()));

                                llLayout1.addView(view2);
                                llLayout1.setVisibility(View.VISIBLE);

                            } else if (subStatus == 9) {
                                signPaymentInfoBean.getBuyer_break_status();
                                // When the seller refused the extension, the upload link sits
                                // inside the hint card. The countdown is only shown while
                                // dif_second is above 0.
                                TextView tvScfkpz = view2.findViewById(R.id.tvScfkpz);
                                tvScfkpz.setVisibility(View.VISIBLE);
                                tvScfkpz.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        upPz(1);
                                    }
                                });
                                tvText1.setText("您申请延期" + (signPaymentInfoBean.getExtension_pay_days()) + "天付款 卖家拒绝请在时限内支付车款");
                                tvText2.setText("操作时间" + StringUtil.getString(signPaymentInfoBean.getExtension_pay_approve_time()));
                                llLayout1.addView(view2);
                                llLayout1.setVisibility(View.VISIBLE);


                                if (signPaymentInfoBean != null && signPaymentInfoBean.getDif_second() > 0) {
                                    llState.setVisibility(View.VISIBLE);
                                    tvState.setVisibility(View.VISIBLE);
                                    tvDjs.setVisibility(View.VISIBLE);
                                    ivDjs.setVisibility(View.VISIBLE);
                                    if (signPaymentInfoBean != null) {
                                        tvDjs.startTime(signPaymentInfoBean.getDif_second(), "1");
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
                                    tvState.setText("等待您付款");
                                }

                            } else {
                                // Plain waiting-to-pay. The card's own upload button is shown
                                // first and may be replaced just below.
                                tvText5zfjyk.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        upPz(1);
                                    }
                                });
                                tvText5zfjyk.setVisibility(View.VISIBLE);
                                //等待我支付
                                if (!StringUtil.isEmpty(signPaymentInfoBean.getExtension_pay_approve_time())) {
                                    //申请延期付款同意
                                    if (signPaymentInfoBean.getEarnest_status() == 2) {
                                        tvState.setText("等待平台审核定金凭证");
                                    } else {
                                        tvState.setText("延期付款,等待您付款");
                                    }
                                    // Once an extension was approved (approve time not empty), the
                                    // approval card goes into llyqfk. The upload action moves into
                                    // the review row and the card's own upload button is hidden
                                    // again.
                                    LinearLayout llyqfk = viewZfjyk.findViewById(R.id.llyqfk);
                                    tvText1.setText("您申请延期" + (signPaymentInfoBean.getExtension_pay_days()) + "天付款 卖家同意");
                                    tvText2.setText("同意时间" + StringUtil.getString(signPaymentInfoBean.getExtension_pay_approve_time()));
                                    llyqfk.addView(view2);
                                    llyqfk.setVisibility(View.VISIBLE);

                                    tvText1shbtg.setText("上传付款凭证");
                                    tvText1shbtg.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            upPz(1);
                                        }
                                    });
                                    tvText1shbtg.setVisibility(View.VISIBLE);

                                    llShBtg.addView(shbtgView);
                                    tvText5zfjyk.setVisibility(View.GONE);
                                }

                                //申请延期付款
                                if (dataBean != null && dataBean.applyExtensionPay) {
                                    // Only when the server allows a payment extension. The picker
                                    // is opened with type "2" and the "付款" wording.
                                    TextView tvYqFkOnclick = viewZfjyk.findViewById(R.id.tvYqFkOnclick);
                                    tvYqFkOnclick.setVisibility(View.VISIBLE);
                                    tvYqFkOnclick.setText("申请延期付款");
                                    tvYqFkOnclick.setBackgroundResource(R.drawable.shape_bg_ffffff_4);
                                    tvYqFkOnclick.setTextColor(getResources().getColor(R.color.c_3490ff));
                                    tvYqFkOnclick.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            initTimePickerView(v, "2", "申请延期", "付款");
                                        }
                                    });
                                }
                            }
                        }

                    }
                    llLayout7.addView(viewZfjyk);
                    llLayout7.setVisibility(View.VISIBLE);
                    break;
                }
                // Buyer overdue on payment. The payment step turns orange, and the card shows the
                // amounts with the breach hint.
                case 4: {//买家逾期未付款
                    // The countdown shows only when an intervention record exists and either its
                    // intervene_flag is not 2 or its deal_result_category is 3. Without
                    // interveneInfoBean the state bar stays as the reset left it. Status 4
                    // subStatus 10 and status 5 subStatus 3 use the same test.
                    if (interveneInfoBean != null && (interveneInfoBean.getIntervene_flag() != 2 || interveneInfoBean.getDeal_result_category() == 3)) {
                        llState.setVisibility(View.VISIBLE);
                        tvState.setVisibility(View.VISIBLE);
                        tvDjs.setVisibility(View.VISIBLE);
                        ivDjs.setVisibility(View.VISIBLE);
                        if (signPaymentInfoBean != null) {
                            tvDjs.startTime(signPaymentInfoBean.getDif_second(), "1");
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

                    tvHtqdTime.setText("签订时间: "+StringUtil.getString(signPaymentInfoBean.getContract_signing_time()));
                    tvHtqdTime.setVisibility(View.VISIBLE);


                    //显示交易款项凭证
                    View zfjyk = LayoutInflater.from(this).inflate(R.layout.layout_zfjyk, llLayout7, false);

                    TextView tvText1 = zfjyk.findViewById(R.id.tvText1);
                    TextView tvText2 = zfjyk.findViewById(R.id.tvText2);
                    TextView tvText3 = zfjyk.findViewById(R.id.tvText3);
                    TextView tvText4 = zfjyk.findViewById(R.id.tvText4);

                    LinearLayout llLayout1 = zfjyk.findViewById(R.id.llLayout);
                    //逾期支付
                    LinearLayout llYf = zfjyk.findViewById(R.id.llYf);
                    TextView tvYf = zfjyk.findViewById(R.id.tvYf);
                    TextView tvYf2 = zfjyk.findViewById(R.id.tvYf2);
                    TextView tvYfHint = zfjyk.findViewById(R.id.tvYfHint);


                    if (signPaymentInfoBean != null) {


                        //逾期支付
                        if (!"全款购车".equals(pay_type)) {
                            //如果不是全款购车，则显示逾期支付(应付金额)
                            llYf.setVisibility(View.VISIBLE);
                            tvYf.setText(PlayerUtils.yuanToWan("" + signPaymentInfoBean.getPayable_amount()));
                            tvYf2.setText(StringUtil.getString(signPaymentInfoBean.getPayable_amount_cap()));
                        } else {
                            if (dataBean != null && dataBean.rentBreak == 1) {
                                llYf.setVisibility(View.VISIBLE);
                                if (tvYfHint != null) {
                                    tvYfHint.setText("应付金额");
                                }
                                tvYf.setText(PlayerUtils.yuanToWan("" + signPaymentInfoBean.getPayable_amount()));
                                tvYf2.setText(StringUtil.getString(signPaymentInfoBean.getPayable_amount_cap()));
                            }
                        }


                        tvText1.setText("请支付交易款项至平台托管账户 付款截止时间: " + signPaymentInfoBean.getPayment_deadline());
                        tvText2.setText("账户名称:" + StringUtil.getString(signPaymentInfoBean.getAccount_name()) +
                                "\n账号:" + StringUtil.getString(signPaymentInfoBean.getAccount_number()) +
                                "\n开户行:" + StringUtil.getString(signPaymentInfoBean.getAccount_bank())

                        );
                        tvText3.setText(PlayerUtils.yuanToWan("" + signPaymentInfoBean.getTransaction_amount()));
                        tvText4.setText(StringUtil.getString(signPaymentInfoBean.getTransaction_amount_cap()));


                        View zsd = LayoutInflater.from(this).inflate(R.layout.layout_buy_hint, llLayout1, false);

                        TextView tvText12 = zsd.findViewById(R.id.tvText1);
                        TextView tvText22 = zsd.findViewById(R.id.tvText2);
                        TextView tvText32 = zsd.findViewById(R.id.tvText3);
                        zsd.findViewById(R.id.viewLineHint).setVisibility(View.GONE);

                        tvText12.setText("您未在时限内支付车款，" + MyEntity.JyHint);
                        tvText22.setVisibility(View.GONE);
                        tvText32.setVisibility(View.GONE);
                        kcyy(tvText32, "根据《交易规则》预约看车，买家未在时限内支付车款违约将罚没保证金至另一方钱包 结束交易！", 0);

                        llLayout1.addView(zsd);
                        llLayout1.setVisibility(View.VISIBLE);
                    }


                    llLayout7.addView(zfjyk);
                    llLayout7.setVisibility(View.VISIBLE);


                    break;
                }
                // Paid, waiting on the rental company: 6, 7, 10, 11, 13 and 14.
                case 6://等待租赁公司放款
                case 7:
                case 10:
                case 11:
                case 13:
                case 14: {
                    llState.setVisibility(View.GONE);
                    // The countdown goes to the rental shop's dif_second. For 6, 7 and 13 it
                    // always shows. For 10 it only shows under the intervention test. 11 and 14
                    // never show it.
                    if (subStatus == 13 || subStatus == 6 || subStatus == 7 || subStatus == 10) {
                        if (subStatus == 10) {
                            if (interveneInfoBean != null && (interveneInfoBean.getIntervene_flag() != 2 || interveneInfoBean.getDeal_result_category() == 3)) {
                                llState.setVisibility(View.VISIBLE);
                                tvState.setVisibility(View.VISIBLE);
                                tvDjs.setVisibility(View.VISIBLE);
                                ivDjs.setVisibility(View.VISIBLE);
                                if (rentShopInfoBean != null) {
                                    // The lending countdown uses the same substitution: a
                                    // dif_second of 0 is passed as 1 and every other value as it
                                    // is.
                                    tvDjs.startTime(rentShopInfoBean.getDif_second() == 0 ? 1 : rentShopInfoBean.getDif_second(), "1");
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
                                tvState.setText("等待租赁公司放款");
                            }
                        } else {
                            llState.setVisibility(View.VISIBLE);
                            tvState.setVisibility(View.VISIBLE);
                            tvDjs.setVisibility(View.VISIBLE);
                            ivDjs.setVisibility(View.VISIBLE);
                            tvState.setText("等待租赁公司放款");
                            if (rentShopInfoBean != null) {
                                tvDjs.startTime(rentShopInfoBean.getDif_second());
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
                    }

                    tvHtNum2.setBackgroundResource(R.mipmap.ico_jy_jingdu);
                    tvHtNum2.setTextColor(Color.parseColor("#ffffff"));
                    tvHtText2.setTextColor(Color.parseColor("#369BFF"));

                    tvHtText2.setText("卖家签订");
                    tvHtText2.setText("卖家已签署");
                    // Only subStatus 14 paints the payment step orange. The other sub-states in
                    // this group show it as done in blue.
                    if (subStatus == 14) {
                        tvHtNum3.setBackgroundResource(R.drawable.bg_ff6536_circular_);
                        tvHtNum3.setTextColor(Color.parseColor("#FFFFFF"));
                        tvHtText3.setTextColor(Color.parseColor("#FF6536"));
                        tvHtText3.setText("买家打款");
                    } else {
                        tvHtNum3.setBackgroundResource(R.mipmap.ico_jy_jingdu);
                        tvHtNum3.setTextColor(Color.parseColor("#ffffff"));
                        tvHtText3.setTextColor(Color.parseColor("#369BFF"));
                        tvHtText3.setText("买家打款");
                    }

                    tvHtqdTime.setText("签订时间: "+StringUtil.getString(signPaymentInfoBean.getContract_signing_time()));
                    tvHtqdTime.setVisibility(View.VISIBLE);


                    //显示交易款项凭证
                    View zfjyk2 = LayoutInflater.from(this).inflate(R.layout.layout_zfjyk, llLayout7, false);

                    TextView tvText1_2 = zfjyk2.findViewById(R.id.tvText1);
                    TextView tvText2_2 = zfjyk2.findViewById(R.id.tvText2);
                    TextView tvText3_2 = zfjyk2.findViewById(R.id.tvText3);
                    TextView tvText4_2 = zfjyk2.findViewById(R.id.tvText4);
                    //凭证
                    Banner ivchht = zfjyk2.findViewById(R.id.ivFkpz);
                    TextView tvText10 = zfjyk2.findViewById(R.id.tvFkpzTime);

                    LinearLayout llLayout1 = zfjyk2.findViewById(R.id.llLayout);
                    //逾期支付
                    LinearLayout llYf = zfjyk2.findViewById(R.id.llYf);
                    TextView tvYf = zfjyk2.findViewById(R.id.tvYf);
                    TextView tvYf2 = zfjyk2.findViewById(R.id.tvYf2);
                    TextView tvYfHint = zfjyk2.findViewById(R.id.tvYfHint);


                    if (signPaymentInfoBean != null) {


                        //逾期支付
                        if (!"全款购车".equals(pay_type)) {
                            //如果不是全款购车，则显示逾期支付(应付金额)
                            llYf.setVisibility(View.VISIBLE);
                            tvYf.setText(PlayerUtils.yuanToWan("" + signPaymentInfoBean.getPayable_amount()));
                            tvYf2.setText(StringUtil.getString(signPaymentInfoBean.getPayable_amount_cap()));
                        } else {
                            if (dataBean != null && dataBean.rentBreak == 1) {
                                llYf.setVisibility(View.VISIBLE);
                                if (tvYfHint != null) {
                                    tvYfHint.setText("应付金额");
                                }
                                tvYf.setText(PlayerUtils.yuanToWan("" + signPaymentInfoBean.getPayable_amount()));
                                tvYf2.setText(StringUtil.getString(signPaymentInfoBean.getPayable_amount_cap()));
                            }
                        }


                        tvText2_2.setText("账户名称:" + StringUtil.getString(signPaymentInfoBean.getAccount_name()) +
                                "\n账号:" + StringUtil.getString(signPaymentInfoBean.getAccount_number()) +
                                "\n开户行:" + StringUtil.getString(signPaymentInfoBean.getAccount_bank())

                        );
                        tvText3_2.setText(PlayerUtils.yuanToWan("" + signPaymentInfoBean.getTransaction_amount()));
                        tvText4_2.setText(StringUtil.getString(signPaymentInfoBean.getTransaction_amount_cap()));
                        tvText1_2.setText("已支付交易款项 付款截止时间: " + signPaymentInfoBean.getPayment_deadline());
                        //出户租赁，才需要改变
                        if ("出户租赁".equals(pay_type)) {
                            // Only for "出户租赁", and only when a lending deadline exists, a second
                            // line with the rental shop's lending deadline is added.
                            if (rentShopInfoBean != null && !StringUtil.isEmpty(rentShopInfoBean.getLending_deadline_time())) {
                                tvText1_2.setText("已支付交易款项 付款截止时间: " + signPaymentInfoBean.getPayment_deadline() + "\n" + " 租赁店铺放款截止时间: " + rentShopInfoBean.getLending_deadline_time());
                            }
                        }
                        tvText10.setVisibility(View.VISIBLE);
                        ivchht.setVisibility(View.VISIBLE);
                        setImgList(ivchht, signPaymentInfoBean.getPayment_voucher_img_url());
                        tvText10.setText("凭证上传时间: " + StringUtil.getString(signPaymentInfoBean.getSubmit_payment_voucher_time()));


                        tvHtShState.setVisibility(View.GONE);

                        View zsd = LayoutInflater.from(this).inflate(R.layout.layout_buy_hint, llLayout1, false);

                        TextView tvText12 = zsd.findViewById(R.id.tvText1);
                        TextView tvText22 = zsd.findViewById(R.id.tvText2);
                        TextView tvText32 = zsd.findViewById(R.id.tvText3);
                        zsd.findViewById(R.id.viewLineHint).setVisibility(View.VISIBLE);

                        tvText12.setText("您已付款");
                        tvText22.setVisibility(View.GONE);
                        // The bottom hint depends on the sub-state. 6 and 7 wait for the lender
                        // and show the approval time. 11 and 13 show the lender-paid text. 10 and
                        // 14 are the overdue cases with the end, full-pay and reselect actions.
                        if (subStatus != 10 && subStatus != 14) {
                            if (subStatus == 7) {
                                tvText32.setText("等待租赁店铺放款");
                                tvText10.setText("凭证审核通过时间: " + StringUtil.getString(signPaymentInfoBean.payment_approve_time));
                            } else if (subStatus == 6) {
                                tvText32.setText("等待租赁公司放款");
                                tvText10.setText("凭证审核通过时间: " + StringUtil.getString(signPaymentInfoBean.payment_approve_time));

                                // Lending extension requested by the rental company. Agree and
                                // refuse both pass dataBean.getRentShopInfo().getRent_id(), read
                                // when the dialog is confirmed, not the rent_id field.
                                if (dataBean != null && dataBean.handlerExtensionLending) {
                                    View tongyiView = zsd.findViewById(R.id.tongyiView);
                                    tongyiView.setVisibility(View.VISIBLE);
                                    TextView tvBiti = tongyiView.findViewById(R.id.tvBiti);
                                    TextView tvTime = tongyiView.findViewById(R.id.tvTime);
                                    TextView tvTongyi = tongyiView.findViewById(R.id.tvTongyi);
                                    TextView tvJujue = tongyiView.findViewById(R.id.tvJujue);

                                    tvBiti.setText("租赁公司申请延期" + StringUtil.getString(signPaymentInfoBean.extension_lending_days) + "天放款 等待您同意");
                                    tvTime.setText("申请时间" + StringUtil.getString(signPaymentInfoBean.extension_lending_apply_time));

                                    tvTongyi.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            //同意延期申请
                                            baseHintDialog = new BaseHintDialog(BuyCarActivity.this, "确认同意该延期申请?", new BaseHintDialog.ClickListener() {
                                                @Override
                                                public void click() {
                                                    extensionLending(true, dataBean.getRentShopInfo().getRent_id());
                                                }
                                            });
                                            baseHintDialog.show();
                                        }
                                    });
                                    tvJujue.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            //拒绝延期申请
                                            baseHintDialog = new BaseHintDialog(BuyCarActivity.this, "确认拒绝该延期申请?", new BaseHintDialog.ClickListener() {
                                                @Override
                                                public void click() {
                                                    extensionLending(false, dataBean.getRentShopInfo().getRent_id());
                                                }
                                            });
                                            baseHintDialog.show();
                                        }
                                    });
                                }

                            } else {
                                tvText32.setText("租赁公司已放款,等待平台审核放款凭证");
                            }
                        } else {
                            // The overdue text is written first. subStatus 14 then overwrites it
                            // with the "you asked to end the trade" text and switches the voucher
                            // time to the approval time.
                            tvText32.setText("租赁公司逾期未放款" + MyEntity.JyHint);
                            if (subStatus == 14) {
                                if (tvYfHint != null) {
                                    tvYfHint.setText("应付金额");
                                }
                                tvText32.setText("租赁店铺逾期未放款，您申请结束交易，等待平台审核");
                                tvText10.setText("凭证审核通过时间: " + StringUtil.getString(signPaymentInfoBean.payment_approve_time));
                            }
                            if (tvYfHint != null) {
                                tvYfHint.setText("应付金额");
                            }
                            //下面操作
                            View paytypeView = zsd.findViewById(R.id.paytypeView);
                            TextView tvJiShuJiaoYi = paytypeView.findViewById(R.id.tvJiShuJiaoYi);
                            TextView tvQuanKuanZhiFu = paytypeView.findViewById(R.id.tvQuanKuanZhiFu);
                            TextView tvResetChooice = paytypeView.findViewById(R.id.tvResetChooice);
                            tvJiShuJiaoYi.setVisibility(View.GONE);
                            tvQuanKuanZhiFu.setVisibility(View.GONE);
                            tvResetChooice.setVisibility(View.GONE);
                            // dataBean must be set here. deadlineFlag offers reselecting the
                            // service, and paymentDeadlineFlag fetches the original payment
                            // voucher and offers ending the trade or switching to full payment.
                            if (dataBean.deadlineFlag) {
                                paytypeView.setVisibility(View.VISIBLE);
                                tvResetChooice.setVisibility(View.VISIBLE);
                                tvResetChooice.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        //重新选择服务
                                        Bundle bundle = new Bundle();
                                        bundle.putString("vehicleId", vehicle_id);
                                        bundle.putString("orderId", orderId);
                                        bundle.putString("appointmentTime", "");
                                        bundle.putBoolean("isResetChooice", true);
                                        gotoActBundle(SelectServiceActivity2.class, bundle);
                                    }
                                });
                            }
                            if (dataBean.paymentDeadlineFlag) {
                                getOriginalPaymentVoucherImgUrl();
                                paytypeView.setVisibility(View.VISIBLE);
                                tvJiShuJiaoYi.setVisibility(View.VISIBLE);
                                tvQuanKuanZhiFu.setVisibility(View.VISIBLE);
                                tvJiShuJiaoYi.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        //结束交易
                                        new BaseHintDialog(BuyCarActivity.this, "提示信息", "确认结束当前交易?", "取消", "确定", null, new BaseHintDialog.ClickListener() {
                                            @Override
                                            public void click() {
                                                jiShuJiaoYi();
                                            }
                                        }).show();

                                    }
                                });
                                tvQuanKuanZhiFu.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        //全款购车
                                        new BaseHintDialog(BuyCarActivity.this, "提示信息", "确认更换付款方式为全款购车?", "取消", "确定", null, new BaseHintDialog.ClickListener() {
                                            @Override
                                            public void click() {
                                                quanKuanZhiFu("");
                                            }
                                        }).show();
                                    }
                                });
                            }
                        }
                        llLayout1.addView(zsd);
                        llLayout1.setVisibility(View.VISIBLE);
                    }


                    llLayout7.addView(zfjyk2);
                    llLayout7.setVisibility(View.VISIBLE);

                    break;
                }
                default:
                    break;
            }

        } else if (status == 5 || status == 6) {
            // Paid stages 5 and 6 share the paid card in llLayout7. signPaymentInfoBean is read
            // directly for the signing time, so it must be set here.
            llJf1.setVisibility(View.VISIBLE);
            llJf2.setVisibility(View.VISIBLE);

            tvHtNum2.setBackgroundResource(R.mipmap.ico_jy_jingdu);
            tvHtNum2.setTextColor(Color.parseColor("#ffffff"));
            tvHtText2.setTextColor(Color.parseColor("#369BFF"));

            tvHtText2.setText("卖家签订");
            tvHtText2.setText("卖家已签署");

            tvHtNum3.setBackgroundResource(R.mipmap.ico_jy_jingdu);
            tvHtNum3.setTextColor(Color.parseColor("#ffffff"));
            tvHtText3.setTextColor(Color.parseColor("#369BFF"));
            tvHtText3.setText("买家打款");

            tvHtqdTime.setText("签订时间: "+StringUtil.getString(signPaymentInfoBean.getContract_signing_time()));
            tvHtqdTime.setVisibility(View.VISIBLE);


            //显示交易款项凭证
            View zfjyk = LayoutInflater.from(this).inflate(R.layout.layout_zfjyk, llLayout7, false);

            TextView tvText1 = zfjyk.findViewById(R.id.tvText1);
            TextView tvText2 = zfjyk.findViewById(R.id.tvText2);
            TextView tvText3 = zfjyk.findViewById(R.id.tvText3);
            TextView tvText4 = zfjyk.findViewById(R.id.tvText4);

            Banner ivchht = zfjyk.findViewById(R.id.ivFkpz);
            TextView tvText10 = zfjyk.findViewById(R.id.tvFkpzTime);

            LinearLayout llLayout1 = zfjyk.findViewById(R.id.llLayout);
            //逾期支付
            LinearLayout llYf = zfjyk.findViewById(R.id.llYf);
            TextView tvYf = zfjyk.findViewById(R.id.tvYf);
            TextView tvYf2 = zfjyk.findViewById(R.id.tvYf2);
            TextView tvYfHint = zfjyk.findViewById(R.id.tvYfHint);


            if (signPaymentInfoBean != null) {


                //逾期支付
                if (!"全款购车".equals(pay_type)) {
                    //如果不是全款购车，则显示逾期支付(应付金额)
                    llYf.setVisibility(View.VISIBLE);
                    tvYf.setText(PlayerUtils.yuanToWan("" + signPaymentInfoBean.getPayable_amount()));
                    tvYf2.setText(StringUtil.getString(signPaymentInfoBean.getPayable_amount_cap()));
                } else {
                    if (dataBean != null && dataBean.rentBreak == 1) {
                        llYf.setVisibility(View.VISIBLE);
                        if (tvYfHint != null) {
                            tvYfHint.setText("应付金额");
                        }
                        tvYf.setText(PlayerUtils.yuanToWan("" + signPaymentInfoBean.getPayable_amount()));
                        tvYf2.setText(StringUtil.getString(signPaymentInfoBean.getPayable_amount_cap()));
                    }
                }


                tvText2.setText("账户名称:" + StringUtil.getString(signPaymentInfoBean.getAccount_name()) +
                        "\n账号:" + StringUtil.getString(signPaymentInfoBean.getAccount_number()) +
                        "\n开户行:" + StringUtil.getString(signPaymentInfoBean.getAccount_bank())

                );
                tvText3.setText(PlayerUtils.yuanToWan("" + signPaymentInfoBean.getTransaction_amount()));
                tvText4.setText(StringUtil.getString(signPaymentInfoBean.getTransaction_amount_cap()));
                tvText1.setText("已支付交易款项 付款截止时间: " + signPaymentInfoBean.getPayment_deadline());
                //出户租赁，才需要改变
                if ("出户租赁".equals(pay_type)) {
                    if (rentShopInfoBean != null && !StringUtil.isEmpty(rentShopInfoBean.getLending_deadline_time())) {
                        tvText1.setText("已支付交易款项 付款截止时间: " + signPaymentInfoBean.getPayment_deadline() + "\n" + " 租赁店铺放款截止时间: " + rentShopInfoBean.getLending_deadline_time());
                    }
                }
                tvText10.setVisibility(View.VISIBLE);
                ivchht.setVisibility(View.VISIBLE);
                setImgList(ivchht, signPaymentInfoBean.getPayment_voucher_img_url());
                tvText10.setText("凭证上传时间: " + StringUtil.getString(signPaymentInfoBean.getSubmit_payment_voucher_time()));

                tvText10.setText("凭证审核通过时间: " + StringUtil.getString(signPaymentInfoBean.payment_approve_time));

                tvHtShState.setVisibility(View.GONE);

                View zsd = LayoutInflater.from(this).inflate(R.layout.layout_buy_hint, llLayout1, false);

                TextView tvText12 = zsd.findViewById(R.id.tvText1);
                TextView tvText22 = zsd.findViewById(R.id.tvText2);
                TextView tvText32 = zsd.findViewById(R.id.tvText3);
                zsd.findViewById(R.id.viewLineHint).setVisibility(View.GONE);

                tvText12.setText("您已付款");

                tvText22.setVisibility(View.GONE);
                if (signPaymentInfoBean != null) {
                    // vehicle_delivery_number is shown as the number of days the seller has to
                    // hand over the car, for example 7 gives "7天内卖家交车".
                    tvText32.setText((signPaymentInfoBean.getVehicle_delivery_number()) + "天内卖家交车");
                }


                llLayout1.addView(zsd);
                llLayout1.setVisibility(View.VISIBLE);
            }


            llLayout7.addView(zfjyk);
            llLayout7.setVisibility(View.VISIBLE);

            // Only status 5 has hand-over sub-states. Status 6 goes to the completed view in the
            // else branch.
            if (status == 5) {//等待卖家交车
                switch (subStatus) {
                    case 1:
                    case 5:
                    case 6:
                        View viewQxjy = LayoutInflater.from(this).inflate(R.layout.layout_buy_hint_yqfk, llLayout1, false);

                        TextView tvText1Qxjy = viewQxjy.findViewById(R.id.tvText1);
                        TextView tvText2Qxjy = viewQxjy.findViewById(R.id.tvText2);
                        TextView tvText3Qxjy = viewQxjy.findViewById(R.id.tvText3);
                        View viewLineHint = viewQxjy.findViewById(R.id.viewLineHint);
                        LinearLayout llIsTy = viewQxjy.findViewById(R.id.llIsTy);


                        tvText3Qxjy.setVisibility(View.GONE);
                        viewLineHint.setVisibility(View.GONE);

                        // subStatus 5: the seller asked to extend the hand-over and waits for the
                        // buyer. handOverInfoBean is read here before any null check, so it must
                        // be set in this state.
                        if (subStatus == 5) {
                            tvText1Qxjy.setText("卖家申请延期" + handOverInfoBean.getExtension_transfer_days() + "天交车 等待您同意");
                            tvText2Qxjy.setText("申请时间" + StringUtil.getString(handOverInfoBean.getExtension_transfer_apply_time()));

                            TextView tvFqYq = viewQxjy.findViewById(R.id.tvFqYq_Jcjzsj);
                            tvFqYq.setVisibility(View.VISIBLE);
                            // Shows the current hand-over deadline next to the pending request.
                            tvFqYq.setText("等待卖家交车 交车截止时间："+handOverInfoBean.getVehicle_deadline_time());

                            //同意或拒绝延期申请
                            TextView tvTyYq = viewQxjy.findViewById(R.id.tvTyYq);
                            TextView tvJjYq = viewQxjy.findViewById(R.id.tvJjYq);

                            // The agree and refuse buttons only appear when the server allows the
                            // buyer to decide (handlerExtensionTransfer). Otherwise only the
                            // request text is shown.
                            if (dataBean != null && dataBean.handlerExtensionTransfer) {
                                llIsTy.setVisibility(View.VISIBLE);
                                tvTyYq.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        //同意延期申请
                                        baseHintDialog = new BaseHintDialog(BuyCarActivity.this, "确认同意该延期申请?", new BaseHintDialog.ClickListener() {
                                            @Override
                                            public void click() {
                                                agreeExtensionTransfer();
                                            }
                                        });
                                        baseHintDialog.show();
                                    }
                                });
                                tvJjYq.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        //拒绝延期申请
                                        baseHintDialog = new BaseHintDialog(BuyCarActivity.this, "确认拒绝该延期申请?", new BaseHintDialog.ClickListener() {
                                            @Override
                                            public void click() {
                                                rejectExtensionTransfer();
                                            }
                                        });
                                        baseHintDialog.show();
                                    }
                                });
                            }

                            llLayout8.addView(viewQxjy);
                            llLayout8.setVisibility(View.VISIBLE);


                            // The countdown only starts while dif_second is above 0. With 0 or
                            // less, the state bar is left as before.
                            if (handOverInfoBean != null && handOverInfoBean.getDif_second() > 0) {
                                tvState.setText("延期交车,等待卖家交车");
                                llState.setVisibility(View.VISIBLE);
                                tvState.setVisibility(View.VISIBLE);
                                tvDjs.setVisibility(View.VISIBLE);
                                ivDjs.setVisibility(View.VISIBLE);
                                tvDjs.startTime(handOverInfoBean.getDif_second(), "1");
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


                        } else if (subStatus == 6) {

                            // subStatus 6: the buyer refused the extension. The hint repeats the
                            // requested days with the current hand-over deadline, and the
                            // countdown again needs dif_second above 0.
                            handOverInfoBean.getSeller_break_status();

                            String extension_transfer_approve_time = " 交车截止时间：" + handOverInfoBean.getVehicle_deadline_time();

                            tvText1Qxjy.setText("卖家申请延期" + handOverInfoBean.getExtension_transfer_days() + "天交车 " + "您已拒绝" + extension_transfer_approve_time);
                            tvText2Qxjy.setText("操作时间" + StringUtil.getString(handOverInfoBean.getExtension_transfer_approve_time()));

                            llLayout8.addView(viewQxjy);
                            llLayout8.setVisibility(View.VISIBLE);

                            if (handOverInfoBean != null && handOverInfoBean.getDif_second() > 0) {
                                tvState.setText("等待您交车");
                                llState.setVisibility(View.VISIBLE);
                                tvState.setVisibility(View.VISIBLE);
                                tvDjs.setVisibility(View.VISIBLE);
                                ivDjs.setVisibility(View.VISIBLE);
                                tvDjs.startTime(handOverInfoBean.getDif_second(), "1");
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

                        } else {

                            // subStatus 1. A non-empty approve time means an extension was agreed.
                            // The title then depends on whether extension_transfer_days is above
                            // 0, and the agreement card is added to llLayout8.
                            if (!StringUtil.isEmpty(handOverInfoBean.getExtension_transfer_approve_time())) {
                                //申请延期同意
                                if (handOverInfoBean.getExtension_transfer_days() > 0) {
                                    tvState.setText("延期交车,等待卖家交车");
                                } else {
                                    tvState.setText("等待卖家交车");
                                }
                                tvText1Qxjy.setText("卖家申请延期" + handOverInfoBean.getExtension_transfer_days() + "天交车 " + "您已同意 交车截止时间" + handOverInfoBean.getVehicle_deadline_time());
                                tvText2Qxjy.setText("同意时间" + StringUtil.getString(handOverInfoBean.getExtension_transfer_approve_time()));
                                llLayout8.addView(viewQxjy);
                                llLayout8.setVisibility(View.VISIBLE);


                            } else {


                                // No extension history. The deadline goes into the hand-over
                                // section instead of a card, and tvCljfState keeps its text but
                                // stays hidden.
                                if (handOverInfoBean != null) {
                                    tvCljfTime.setText("等待卖家交车：交车截止时间" + handOverInfoBean.getVehicle_deadline_time());
                                    tvCljfTime.setVisibility(View.VISIBLE);
                                    tvCljfTime.setTextColor(getResources().getColor(R.color.c_3490ff));
                                }
                                viewCljf.setVisibility(View.GONE);
                                tvCljfState.setVisibility(View.GONE);
                                tvCljfState.setText("等待卖家交车");
                                tvState.setText("等待卖家交车");
                            }
                            llState.setVisibility(View.VISIBLE);
                            tvState.setVisibility(View.VISIBLE);
                            tvDjs.setVisibility(View.VISIBLE);
                            ivDjs.setVisibility(View.VISIBLE);
                            // For subStatus 1 the countdown is always shown when handOverInfoBean
                            // is set, whatever the extension history.
                            if (handOverInfoBean != null) {
                                tvDjs.startTime(handOverInfoBean.getDif_second(), "1");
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
                    // Voucher uploaded (2) or rejected (4). The countdown keeps running, and the
                    // seller's transfer voucher image is shown with the review label. The time
                    // line only appears while review is pending.
                    case 2://上传过交车凭证，等待平台审核
                    case 4://交车凭证审核不通过
                        llState.setVisibility(View.VISIBLE);
                        tvState.setVisibility(View.VISIBLE);
                        tvDjs.setVisibility(View.VISIBLE);
                        ivDjs.setVisibility(View.VISIBLE);
                        if (handOverInfoBean != null) {
                            tvDjs.startTime(handOverInfoBean.getDif_second(), "1");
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
                        tvState.setText("等待卖家交车");

                        ivCljf.setVisibility(View.VISIBLE);
                        if (handOverInfoBean != null) {
                            if (subStatus == 2) {
                                tvCljfState.setVisibility(View.VISIBLE);
                                tvCljfState.setText("等待平台审核");
                                tvCljfTime.setText("已上传凭证 等待平台审核");
                                tvCljfTime.setVisibility(View.VISIBLE);
                            } else {
                                tvCljfState.setVisibility(View.VISIBLE);
                                tvCljfState.setText("审核不通过");
                                tvCljfTime.setVisibility(View.GONE);
                            }
                            ImageShow.showImg(handOverInfoBean.getTransfer_voucher_img_url(), this, ivCljf);
                        }
                        break;
                    case 3://卖家逾期未交车
                        // Same intervention test as in the payment stage, but interveneInfoBean is
                        // read directly. It must be set whenever status 5 reaches subStatus 3.
                        if (interveneInfoBean.getIntervene_flag() != 2 || interveneInfoBean.getDeal_result_category() == 3) {
                            llState.setVisibility(View.VISIBLE);
                            tvState.setVisibility(View.VISIBLE);
                            tvDjs.setVisibility(View.VISIBLE);
                            ivDjs.setVisibility(View.VISIBLE);
                            if (handOverInfoBean != null) {
                                tvDjs.startTime(handOverInfoBean.getDif_second(), "1");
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
                            tvState.setText("等待卖家交车");
                        }


                        ivCljf.setVisibility(View.GONE);
                        tvCljfState.setVisibility(View.GONE);
                        tvCljfTime.setVisibility(View.GONE);


                        // The seller missed the hand-over deadline. The breach card goes into
                        // llLayout8, and the deadline is shown in orange in tvJcpzTime.
                        View view2 = LayoutInflater.from(this).inflate(R.layout.layout_buy_wy, this.llLayout1, false);

                        TextView tvText12 = view2.findViewById(R.id.tvText1);
                        TextView tvText22 = view2.findViewById(R.id.tvText2);
                        TextView tvHint2 = view2.findViewById(R.id.tvHint);
                        TextView tvText32 = view2.findViewById(R.id.tvText3);
                        View ViewLine = view2.findViewById(R.id.viewLine);

                        tvText12.setText("卖家未在时限内交车，" + MyEntity.JyHint);
                        tvText12.setTextColor(getResources().getColor(R.color.c_FF8560));

                        if (handOverInfoBean != null) {
                            tvJcpzTime.setVisibility(View.VISIBLE);
                            tvJcpzTime.setText("交车截止时间：" + handOverInfoBean.getVehicle_deadline_time());
                            tvJcpzTime.setTextColor(getResources().getColor(R.color.c_FF8560));
                        }

                        tvText22.setVisibility(View.GONE);
                        tvText32.setVisibility(View.GONE);

                        kcyy(tvText22, "根据《交易规则》预约看车，卖家未在时限内交车违约将罚没保证金至另一方钱包 结束交易！", 0);

                        tvHint2.setText("卖家保证金预计5个工作日内转账至您钱包请查收!");
                        tvHint2.setVisibility(View.GONE);
                        tvText32.setVisibility(View.GONE);
                        ViewLine.setVisibility(View.GONE);

                        llLayout8.addView(view2);
                        llLayout8.setVisibility(View.VISIBLE);
                        viewCljf.setVisibility(View.GONE);

                        break;
                    default:
                        break;
                }
            } else {
                // Trade finished. The hand-over section shows the delivery time and transfer
                // voucher when handOverInfoBean is set. No countdown is shown.
                ivCljf.setVisibility(View.VISIBLE);
                tvCljfState.setVisibility(View.VISIBLE);
                tvCljfTime.setVisibility(View.VISIBLE);
                tvCljfState.setText("交车完成   交易完成");

                llState.setVisibility(View.VISIBLE);

                llState.setVisibility(View.GONE);

                tvState.setVisibility(View.VISIBLE);
                ivDjs.setVisibility(View.GONE);
                tvDjs.setVisibility(View.GONE);
                tvState.setText("交易完成");
                if (handOverInfoBean != null) {
                    tvCljfTime.setText("交车时间：" + StringUtil.getString(handOverInfoBean.getVehicle_delivery_time()));
                    ImageShow.showImg(handOverInfoBean.getTransfer_voucher_img_url(), this, ivCljf);
                }

                // The evaluation entry only appears for subStatus 1 with category 0. It opens
                // OrderAppraiseActivity with the order id.
                if (subStatus == 1 && category == 0) {

                    llPj.setVisibility(View.VISIBLE);

                    llPj.setOnClickListener(new OnMyClickListener() {
                        @Override
                        public void onMyClickClick(View v) {
                            Bundle bundle = new Bundle();
                            bundle.putString("orderId", orderId);
                            gotoActBundle(OrderAppraiseActivity.class, bundle);
                        }
                    });
                }


            }

        }
    }

    /**
     * Requires appointmentInfoBean to be set, or this throws NullPointerException.
     * declarationTimes 0 shows the viewing voucher image and its upload time. Any other value,
     * negatives included, shows the break-contract image and sales_submit_time.
     */
    private void ykc(int declarationTimes){
        if(declarationTimes == 0){
            llKcpz.setVisibility(View.VISIBLE);
            // The image is requested before the URL is checked, so showImg can receive a null or
            // empty URL. The block is then hidden below.
            ImageShow.showImg(appointmentInfoBean.getCar_voucher_img_url(),this,ivKcpz);
            tvKcpzScsj.setText("看车凭证上传时间"+ StringUtil.getString(appointmentInfoBean.getSubmit_car_voucher_time()));
            if(appointmentInfoBean.getCar_voucher_img_url() == null || "".equals(appointmentInfoBean.getCar_voucher_img_url())){
                llKcpz.setVisibility(View.GONE);
            }
        }else{
            llKcpz.setVisibility(View.VISIBLE);
            ImageShow.showImg(appointmentInfoBean.getBreak_contract_img_url(),this,ivKcpz);
            tvKcpzScsj.setText("违约凭证上传时间"+StringUtil.getString(appointmentInfoBean.getSales_submit_time()));
            if(appointmentInfoBean.getBreak_contract_img_url() == null || "".equals(appointmentInfoBean.getBreak_contract_img_url())){
                llKcpz.setVisibility(View.GONE);
            }
        }
        // Set true on both branches, even when the block ended up hidden because there was no
        // image.
        isYyKcpz = true;
    }

    /**
     * The tappable range is fixed per type. Type 0 covers characters 2 to 8 (six characters), and
     * types 1 and 2 cover 5 to 11. Any other type leaves start and end at 0, which gives a
     * zero-length span that cannot be tapped. str must be at least end characters long, or setSpan
     * throws IndexOutOfBoundsException.
     */
    private void kcyy(TextView textView , String str ,int type){
        int start = 0 ;
        int end = 0 ;
        if(type == 0) {
            start = 2;
            end = 8 ;
        }else if(type == 1 || type == 2){
            start = 5 ;
            end = 11 ;
        }
        style = new SpannableStringBuilder();
        style.append(str);
        // Uses the cached rules when present. Otherwise it fetches them with type 1, which opens
        // the same appointment rules page once loaded and fills the cache for later taps.
        clickableSpan = new MyClickableSpan(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(tradingRulesData != null ) {
                    Bundle bundle = new Bundle();
                    bundle.putString("url", tradingRulesData.getAppointment_rules_url());
                    bundle.putString("title", "交易规则");
                    gotoActBundle(WebActivity.class, bundle);
                } else{
                    tradingRules(1);
                }
            }
        });
        style.setSpan(clickableSpan,start,end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE) ;
        textView.setText(style);
        foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#FF6536"));
        style.setSpan(foregroundColorSpan,start,end,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // ClickableSpan only receives taps when the TextView has LinkMovementMethod installed.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        // Set again after the colour span and movement method are added, so the shown text carries
        // both spans.
        textView.setText(style);
    }

    //交易规则
    private void tradingRules(int type){
        showWaitDialog();
        final ArrayList<JsonBean> list = new ArrayList<>() ;
        HttpUtils.getBaseDataReturn(this, getOkHttp(), "mine/tradingRules", list, new HttpUtils.HttpResult() {
            @Override
            public void onSuccess(int resultCode, String result) {
                hideWaitDialog();
                if(result == null){
                    return;
                }
                try {
                    JSONObject object = new JSONObject(result);
                    if(object.getInt("code") == 200){
                        TradingRulesBean bean = HttpUtils.fromJson(result, TradingRulesBean.class);
                        // Missing extend or an empty data list returns with no toast, and
                        // tradingRulesData keeps its previous value.
                        if(bean == null || bean.getExtend() == null || bean.getExtend().getData() == null || bean.getExtend().getData().size()<=0){
                            return;
                        }
                        Bundle bundle = new Bundle();
                        // Only the first rules entry is used. Caching it here lets later taps in
                        // kcyy open the page without a request.
                        tradingRulesData = bean.getExtend().getData().get(0);
                        if(type == 0){
                            bundle.putString("url", tradingRulesData.getDeposit_return_rules_url());
                            bundle.putString("title", "保证金退缴规则");
                            gotoActBundle(WebActivity.class, bundle);
                        }else{
                            bundle.putString("url", tradingRulesData.getAppointment_rules_url());
                            bundle.putString("title", "交易规则");
                            gotoActBundle(WebActivity.class, bundle);
                        }
                    }else{
                        ToastUtil.show(BuyCarActivity.this,object.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int resultCode, String result) {
                ToastUtil.show(BuyCarActivity.this, StringUtil.getString(result));
                hideWaitDialog();
            }
        });


    }

    /**
     * Image picker results are routed by request code. 909 appends to upImgDialog, 500 sends the
     * first image to OCR, and 666 appends to upImgDialogNew. For each item the real path is
     * preferred, falling back to getPath() when it is null or empty. Results are dropped when the
     * target dialog is null.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == 909 && resultCode == RESULT_OK){
            List<LocalMedia> dataList = PictureSelector.obtainMultipleResult(data);
            if(dataList != null && dataList.size()>0 && upImgDialog != null){
                List<String> listImages = new ArrayList<>() ;
                for(int i = 0 ; i < dataList.size();i++){
                    if(dataList.get(i).getRealPath() != null && !"".equals(dataList.get(i).getRealPath()) ){
                        listImages.add(dataList.get(i).getRealPath());
                    }else {
                        listImages.add(dataList.get(i).getPath());
                    }
                }
                upImgDialog.addData(listImages);
            }
        }else if(requestCode == 500 && resultCode == RESULT_OK){
            List<LocalMedia> dataList = PictureSelector.obtainMultipleResult(data);
            if(dataList != null && dataList.size()>0){
                // Only the first picked image is sent; any extra selections are ignored.
                if(dataList.get(0).getRealPath() != null && !"".equals(dataList.get(0).getRealPath()) ){
                    ocrOfTravelLicense(dataList.get(0).getRealPath());
                }else {
                    ocrOfTravelLicense(dataList.get(0).getPath());
                }
            }
        }else if(requestCode == 666 && resultCode == RESULT_OK){
            List<LocalMedia> dataList = PictureSelector.obtainMultipleResult(data);
            if(dataList != null && dataList.size()>0 && upImgDialogNew != null){
                List<String> listImages = new ArrayList<>() ;
                for(int i = 0 ; i < dataList.size();i++){
                    if(dataList.get(i).getRealPath() != null && !"".equals(dataList.get(i).getRealPath()) ){
                        listImages.add(dataList.get(i).getRealPath());
                    }else {
                        listImages.add(dataList.get(i).getPath());
                    }
                }
                upImgDialogNew.addData(listImages);
            }
        }
    }

    /**
     * Uploads one compressed image with side=face to sell/ocrOfTravelLicense. A non-blank vin is
     * written into qrhtxxDialog, if that dialog exists. temp stays null when offline or when the
     * upload throws, and onUiRun then only hides the wait dialog.
     */
    private void ocrOfTravelLicense(final String filename){
        showWaitDialog();
        UiTask uiTask = new UiTask() {
            String temp = null;

            @Override
            public void onRun() {
                BasePost basePost = new BasePost();
                basePost.putParam("side" , "face");
                try {
                    if (NetworkUtil.getNetWorkStatus(BuyCarActivity.this)) {
                        List<FileParam> list = new ArrayList<>() ;
                        list.add(new FileParam("", null , BitmapUtil.compressImage(filename)));
                        temp = HttpUtils.getUploadFiles("sell/ocrOfTravelLicense", basePost, list);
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
                if(temp == null){
                    return;
                }
                Log.d("ocr-----",temp.toString());
                try {
                    JSONObject object = new JSONObject(temp);
                    if(object.getInt("code") == 200){
                        OcrOfTravelLicenseBean bean = HttpUtils.fromJson(temp, OcrOfTravelLicenseBean.class);
                        if(bean == null || bean.getExtend() == null || bean.getExtend().getData() == null ){
                            return;
                        }
                        // A blank vin gives a toast and leaves the dialog's field untouched.
                        if(StringUtil.isEmpty(bean.getExtend().getData().getVin())){
                            ToastUtil.show(BuyCarActivity.this,"无法识别车架号");
                        }else {
                            if(qrhtxxDialog != null){
                                qrhtxxDialog.setCheJiaHaoEditText( StringUtil.getString(bean.getExtend().getData().getVin()));
                            }
                        }
                    }else{
                        ToastUtil.show(BuyCarActivity.this, object.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
        uiTask.execute();
    }

    /**
     * Sends every path in listImages in one request to mine/multiPicUpload, and expects a single
     * URL string back in extend.data. An empty list still sends a request, with no files.
     */
    private void singlePicUpload(final List<String> listImages){
        showWaitDialog();
        UiTask uiTask = new UiTask() {
            String temp = null;

            @Override
            public void onRun() {
                BasePost basePost = new BasePost();
                try {
                    if (NetworkUtil.getNetWorkStatus(BuyCarActivity.this)) {
                        List<FileParam> list = new ArrayList<>() ;
                        for(int i = 0 ; i < listImages.size() ; i++) {
                            list.add(new FileParam("", null , BitmapUtil.compressImage(listImages.get(i))));
                        }
                        temp = HttpUtils.getUploadFiles("mine/multiPicUpload", basePost, list);
                    } else {
                        ToastUtil.show(BaseActivity.context, "请先连接网络");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    temp = "";
                }
            }

            @Override
            public void onUiRun() {
                hideWaitDialog();
                if(temp == null){
                    return;
                }
                try {
                    JSONObject object = new JSONObject(temp);
                    if(object.getInt("code") == 200){
                        AvatarPicUploadBean bean = HttpUtils.fromJson(temp, AvatarPicUploadBean.class);
                        if(bean == null || bean.getExtend() == null){
                            return;
                        }
                        String url = bean.getExtend().getData();
                        if(!StringUtil.isEmpty(url)) {
                            // Reads the field type when the response arrives, not when the upload
                            // started. If it changes in between, the URL goes to the other voucher
                            // endpoint. 0 submits the earnest voucher, and anything else submits
                            // the payment voucher.
                            if(type == 0){
                                submitOrderEarnestVoucher(url);
                            }else{
                                submitOrderPaymentVoucher(url);
                            }
                        }else {
                            // A 200 reply with an empty URL counts as a failed upload.
                            ToastUtil.show(BuyCarActivity.this,"图片上传失败!");
                        }
                    }else{
                        ToastUtil.show(BuyCarActivity.this, object.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtil.show(BuyCarActivity.this,"图片上传失败!");
                }
            }
        };
        uiTask.execute();
    }

    //同意延期交车
    private void agreeExtensionTransfer(){
        showWaitDialog();
        UiTask uiTask = new UiTask() {
            String temp = null;

            @Override
            public void onRun() {
                BasePost basePost = new BasePost();
                basePost.putParam("orderId" , orderId);
                basePost.putParam("memberId" , ""+SharedPreferencesUtil.getString("memberId","") );
                try {
                    if (NetworkUtil.getNetWorkStatus(BuyCarActivity.this)) {
                        temp = HttpUtils.getBaseDataReturn("buy/agreeExtensionTransfer" , basePost);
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
                if(temp == null){
                    return;
                }
                try {
                    JSONObject object = new JSONObject(temp);
                    if(object.getInt("code") == 200){
                        ToastUtil.show(BuyCarActivity.this,"提交成功");
                        buyOrderDetail();
                    }else{
                        ToastUtil.show(BuyCarActivity.this, object.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
        uiTask.execute();
    }

    //拒绝延期交车
    private void rejectExtensionTransfer(){
        showWaitDialog();
        UiTask uiTask = new UiTask() {
            String temp = null;
            @Override
            public void onRun() {
                BasePost basePost = new BasePost();
                basePost.putParam("orderId" , orderId);
                basePost.putParam("memberId" , ""+SharedPreferencesUtil.getString("memberId","") );
                try {
                    if (NetworkUtil.getNetWorkStatus(BuyCarActivity.this)) {
                        temp = HttpUtils.getBaseDataReturn("buy/rejectExtensionTransfer" , basePost);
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
                if(temp == null){
                    return;
                }
                try {
                    JSONObject object = new JSONObject(temp);
                    if(object.getInt("code") == 200){
                        ToastUtil.show(BuyCarActivity.this,"提交成功");
                        buyOrderDetail();
                    }else{
                        ToastUtil.show(BuyCarActivity.this, object.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
        uiTask.execute();
    }

    //买家提交定金凭证
    private void submitOrderEarnestVoucher(final String earnestVoucherImgUrl){
        showWaitDialog();
        UiTask uiTask = new UiTask() {
            String temp = null;

            @Override
            public void onRun() {
                BasePost basePost = new BasePost();
                basePost.putParam("orderId" , orderId);
                basePost.putParam("currentUserId" , ""+SharedPreferencesUtil.getString("memberId","") );
                basePost.putParam("earnestVoucherImgUrl" , earnestVoucherImgUrl );
                try {
                    if (NetworkUtil.getNetWorkStatus(BuyCarActivity.this)) {
                        temp = HttpUtils.getBaseDataReturn("buy/submitOrderEarnestVoucher" , basePost);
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
                if(temp == null){
                    return;
                }
                try {
                    JSONObject object = new JSONObject(temp);
                    if(object.getInt("code") == 200){
                        ToastUtil.show(BuyCarActivity.this,"提交成功");
                        buyOrderDetail();
                    }else{
                        ToastUtil.show(BuyCarActivity.this, object.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
        uiTask.execute();
    }

    //买家提交尾款凭证
    private void submitOrderPaymentVoucher(final String earnestVoucherImgUrl){
        showWaitDialog();
        final ArrayList<JsonBean> list = new ArrayList<>() ;
        list.add(new JsonBean("orderId",orderId));
        list.add(new JsonBean("resourceType", "0"));
        list.add(new JsonBean("currentUserId",""+SharedPreferencesUtil.getString("memberId","")));
        list.add(new JsonBean("paymentVoucherImgUrl", earnestVoucherImgUrl));
        HttpUtils.getBaseDataReturn(this, getOkHttp(), "buy/submitOrderPaymentVoucher", list, new HttpUtils.HttpResult() {
            @Override
            public void onSuccess(int resultCode, String result) {
                hideWaitDialog();
                if(result == null){
                    return;
                }
                try {
                    JSONObject object = new JSONObject(result);
                    if(object.getInt("code") == 200){
                        ToastUtil.show(BuyCarActivity.this,"提交成功");
                        buyOrderDetail();
                    }else{
                        ToastUtil.show(BuyCarActivity.this, object.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int resultCode, String result) {
                ToastUtil.show(BuyCarActivity.this, StringUtil.getString(result));
                hideWaitDialog();
            }
        });
    }

    //主动撤回订单
    private void withdrawContract(){
        showWaitDialog();
        UiTask uiTask = new UiTask() {
            String temp = null;
            @Override
            public void onRun() {
                BasePost basePost = new BasePost();
                basePost.putParam("orderId" , orderId);
                basePost.putParam("memberId" , ""+SharedPreferencesUtil.getString("memberId","") );
                try {
                    if (NetworkUtil.getNetWorkStatus(BuyCarActivity.this)) {
                        temp = HttpUtils.getBaseDataReturn("buy/withdrawContract" , basePost);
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
                if(temp == null){
                    return;
                }
                try {
                    JSONObject object = new JSONObject(temp);
                    if(object.getInt("code") == 200){
                        ToastUtil.show(BuyCarActivity.this,"撤回成功");
                        buyOrderDetail();
                    }else{
                        ToastUtil.show(BuyCarActivity.this, object.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
        uiTask.execute();
    }

    /**
     * 取消交易申请
     */
    private void cancelDealApply() {
        showWaitDialog();
        new UiTask() {
            // This stays null when there is no network or the request throws. onUiRun then only
            // hides the wait dialog.
            String string = null;

            @Override
            public void onRun() {
                BasePost basePost = new BasePost();
                basePost.putParam("orderId", orderId);
                // memberId falls back to "" when nothing is stored, so the request is still sent
                // with an empty member id.
                basePost.putParam("memberId", "" + SharedPreferencesUtil.getString("memberId", ""));
                try {
                    if (NetworkUtil.getNetWorkStatus(BuyCarActivity.this)) {
                        string = HttpUtils.getBaseDataReturn("buy/cancelDealApply", basePost);
                    } else {
                        ToastUtil.show(context, "请先连接网络");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onUiRun() {
                // The dialog is hidden before the null check so the wait dialog closes on every
                // path, including the offline one.
                hideWaitDialog();
                if (string == null) {
                    return;
                }
                try {
                    JSONObject obj = new JSONObject(string);
                    if (obj.getInt("code") == 200) {
                        ToastUtil.show(BuyCarActivity.this, "提交成功");
                        // On success the order detail is requested again through buyOrderDetail. A
                        // failure code only shows the server message and leaves the page as it is.
                        buyOrderDetail();
                    } else {
                        ToastUtil.show(BuyCarActivity.this, obj.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }.execute();
    }

    /**
     * 获取合同信息并弹出确认合同信息弹窗
     */
    private void contactPageInfo() {
        showWaitDialog();
        List<JsonBean> jsonBeanList = new ArrayList<>();
        jsonBeanList.add(new JsonBean("orderId", "" + orderId));
        // This uses the callback form of the request, so onSuccess and onFailure together must
        // hide the wait dialog shown above.
        HttpUtils.getBaseDataReturn(this, getOkHttp(), "buy/contactPageInfo", jsonBeanList, new HttpUtils.HttpResult() {
            @Override
            public void onSuccess(int code, String response) {
                hideWaitDialog();
                if (response == null) {
                    return;
                }
                try {
                    Log.d("fzw", response.toString());
                    JSONObject obj = new JSONObject(response);
                    if (obj.getInt("code") == 200) {
                        ContactPageInfoBean  contactPageInfoBean = HttpUtils.fromJson(response, ContactPageInfoBean.class);
                        // Any missing level of the response ends here without a message. The wait
                        // dialog is already hidden at this point.
                        if (contactPageInfoBean == null ||contactPageInfoBean.getExtend() == null || contactPageInfoBean.getExtend().getData() == null) {
                            return;
                        }

                        ContactPageInfoBean.ExtendBean.DataBean dataBean = contactPageInfoBean.getExtend().getData();

                        // Any earlier dialog is dismissed and a new one is built from this
                        // response, so the order id, data and pay type it holds are always the
                        // latest.
                        if (qrhtxxDialog != null) {
                            qrhtxxDialog.dismiss();
                            qrhtxxDialog = null;
                        }
                        if (qrhtxxDialog == null) {
                            qrhtxxDialog = new QrhtxxDialog(BuyCarActivity.this, orderId,dataBean, new QrhtxxDialog.ClickListener() {
                                @Override
                                public void click(final int category, final String transactionAmount, final String paymentNumber, final String vehicleDeliveryNumber, final String earnestMoney, final String includeInsurance, final String includeCardFee, final String vins, final String attachmentStatus, final String productId,final String affiliateVins) {
                                    // When includeStatus is true, the preview starts only from the
                                    // hint dialog's confirm click, so the buyer sees the
                                    // no-transfer notice first. This flag is read from the
                                    // response the dialog was built with.
                                    if (contactPageInfoBean.getExtend().getData().includeStatus) {
                                        new BaseHintDialog(BuyCarActivity.this, "提示", "该车辆不可过户，需挂靠在原车主名下,点击'确定'可查看合同信息", "取消", "确定", null, new BaseHintDialog.ClickListener() {
                                            @Override
                                            public void click() {
                                                previewVehicleContract(category, transactionAmount, paymentNumber, vehicleDeliveryNumber, earnestMoney, includeInsurance, includeCardFee, vins, attachmentStatus, productId,affiliateVins);
                                            }
                                        }).show();
                                    } else {
                                        previewVehicleContract(category, transactionAmount, paymentNumber, vehicleDeliveryNumber, earnestMoney, includeInsurance, includeCardFee, vins, attachmentStatus, productId,affiliateVins);
                                    }
                                }

                                @Override
                                public void deleteClick(String flagId) {
                                    // A successful delete requests contract info again. That
                                    // replaces this dialog with one built from the fresh data.
                                    deleteOtherVehicle(flagId);
                                }
                            });
                            // The pay type is set on each new dialog before it is shown.
                            qrhtxxDialog.setPayType(pay_type);
                            qrhtxxDialog.show();
                        }
                    } else {
                        ToastUtil.show(BuyCarActivity.this, obj.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                // The dialog is also hidden on failure, so it never stays open after a failed
                // request.
                ToastUtil.show(BuyCarActivity.this, StringUtil.getString(msg));
                hideWaitDialog();
            }
        });
    }

    /**
     * 预览合同
     */
    private void previewVehicleContract(final int category, final String transactionAmount, final String paymentNumber, final String vehicleDeliveryNumber, final String earnestMoney, final String includeInsurance, final String includeCardFee, final String vins, final String attachmentStatus, final String productId, final String affiliateVins) {
        // All arguments come from the contract dialog's click. orderId is taken from the activity.
        showWaitDialog();
        List<JsonBean> jsonBeanList = new ArrayList<>();
        jsonBeanList.add(new JsonBean("orderId", "" + orderId));
        jsonBeanList.add(new JsonBean("transactionAmount", "" + transactionAmount));
        jsonBeanList.add(new JsonBean("paymentNumber", "" + paymentNumber));
        jsonBeanList.add(new JsonBean("vehicleDeliveryNumber", "" + vehicleDeliveryNumber));
        jsonBeanList.add(new JsonBean("earnestMoney", "" + earnestMoney));
        jsonBeanList.add(new JsonBean("attachmentStatus", "" + attachmentStatus));
        // Category 0 sends the chosen vins and the card fee flag, and forces includeInsurance to
        // "0". Any other category sends empty vins, card fee "0" and the insurance flag from the
        // dialog. For example, category 1 with includeCardFee "1" still sends includeCardFee "0".
        if (category == 0) {
            jsonBeanList.add(new JsonBean("vins", "" + vins));
            jsonBeanList.add(new JsonBean("includeCardFee", "" + includeCardFee));
            jsonBeanList.add(new JsonBean("includeInsurance", "0"));
        } else {
            jsonBeanList.add(new JsonBean("vins", ""));
            jsonBeanList.add(new JsonBean("includeCardFee", "0"));
            jsonBeanList.add(new JsonBean("includeInsurance", "" + includeInsurance));
        }

        // productId is sent only when attachmentStatus is exactly "1". Any other value, null
        // included, leaves it out.
        if ("1".equals(attachmentStatus)) {
            jsonBeanList.add(new JsonBean("productId", "" + productId));
        }

        // Without this check the concatenation would send the text "null". A null value leaves the
        // parameter out instead.
        if (affiliateVins != null) {
            jsonBeanList.add(new JsonBean("affiliateVins", "" + affiliateVins));
        }

        HttpUtils.getBaseDataReturn(this, getOkHttp(), "buy/previewVehicleContract", jsonBeanList, new HttpUtils.HttpResult() {
            @Override
            public void onSuccess(int code, final String response) {
                hideWaitDialog();
                if (response == null) {
                    return;
                }
                Log.d("fzw", response.toString());
                try {
                    final JSONObject obj = new JSONObject(response);
                    int code1 = obj.getInt("code");
                    // Code 200 opens the contract directly. Code 121 first shows the server
                    // message and opens the contract only on confirm. Any other code just shows
                    // the message.
                    if (code1 == 200) {
                        final PreviewVehicleContractBean previewVehicleContractBean = HttpUtils.fromJson(response, PreviewVehicleContractBean.class);
                        if (previewVehicleContractBean == null || previewVehicleContractBean.getExtend() == null || previewVehicleContractBean.getExtend().getData() == null) {
                            return;
                        }

                        //读取SD卡读写权限（也可以使用包含读写权限的权限组）
                        AndPermission.with(BuyCarActivity.this)
                                .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                                .onGranted(new Action() {
                                    @Override
                                    public void onAction(java.util.List<String> permissions) {
                                        // HtInfoBean carries neither productId nor affiliateVins.
                                        // productId travels as its own extra below, and
                                        // affiliateVins is not passed on to the next screen.
                                        HtInfoBean htInfoBean=new HtInfoBean(category, transactionAmount, paymentNumber, vehicleDeliveryNumber, earnestMoney, includeInsurance, includeCardFee, vins, attachmentStatus);
                                        Bundle bundle = new Bundle();
                                        // The contract URL is the data field of the preview
                                        // response.
                                        bundle.putString("url", StringUtil.getString(previewVehicleContractBean.getExtend().getData()));
                                        bundle.putString("title", "购车合同");
                                        bundle.putString("orderId", orderId);
                                        bundle.putParcelable("htInfoBean",htInfoBean);
                                        bundle.putString("productId", productId);
                                        gotoActBundle(WebActivity5.class, bundle);
                                    }
                                }).onDenied(new Action() {
                            @Override
                            public void onAction(java.util.List<String> permissions) {
                                Toast.makeText(BuyCarActivity.this, "请开启文件读写权限", Toast.LENGTH_LONG).show();
                                // The URI names this package, so the settings screen opens on this
                                // app's own details page, where the storage permission can be
                                // granted.
                                Uri packageURI = Uri.parse("package:" + getPackageName());
                                Intent i = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(i);
                            }
                        }).start();

                    } else if (code1 == 121) {
                        new BaseHintDialog(BuyCarActivity.this, "提示", "" + obj.getString("msg"), "取消", "确定", null, new BaseHintDialog.ClickListener() {
                            @Override
                            public void click() {
                                // The response is parsed again here because the bean from the 200
                                // branch is out of scope. A missing data field makes the confirm
                                // click do nothing.
                                final PreviewVehicleContractBean  previewVehicleContractBean  = HttpUtils.fromJson(response, PreviewVehicleContractBean.class);
                                if (previewVehicleContractBean == null ||previewVehicleContractBean.getExtend() == null || previewVehicleContractBean.getExtend().getData() == null) {
                                    return;
                                }
                                //读取SD卡读写权限（也可以使用包含读写权限的权限组）
                                AndPermission.with(BuyCarActivity.this)
                                        .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                                        .onGranted(new Action() {
                                            @Override
                                            public void onAction(java.util.List<String> permissions) {
                                                HtInfoBean htInfoBean=new HtInfoBean(category, transactionAmount, paymentNumber, vehicleDeliveryNumber, earnestMoney, includeInsurance, includeCardFee, vins, attachmentStatus);
                                                Bundle bundle = new Bundle();
                                                bundle.putString("url", StringUtil.getString(previewVehicleContractBean.getExtend().getData()));
                                                bundle.putString("title", "购车合同");
                                                bundle.putString("orderId", orderId);
                                                bundle.putParcelable("htInfoBean",htInfoBean);
                                                bundle.putString("productId", productId);
                                                gotoActBundle(WebActivity5.class, bundle);
                                            }
                                        }).onDenied(new Action() {
                                    @Override
                                    public void onAction(java.util.List<String> permissions) {
                                        Toast.makeText(BuyCarActivity.this, "请开启文件读写权限", Toast.LENGTH_LONG).show();
                                        Uri packageURI = Uri.parse("package:" + getPackageName());
                                        Intent i = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                                        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        startActivity(i);
                                    }
                                }).start();
                            }
                        }).show();

                    } else {

                        ToastUtil.show(BuyCarActivity.this, obj.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(int code, String msg) {
                ToastUtil.show(BuyCarActivity.this, StringUtil.getString(msg));
                hideWaitDialog();
            }
        });

    }

    /**
     * 删除资料
     */
    private void deleteOtherVehicle(final String flagId) {
        showWaitDialog();
        new UiTask() {
            // This follows the same rule as the other tasks: null means no request was made or the
            // request threw.
            String string = null;

            @Override
            public void onRun() {
                BasePost basePost = new BasePost();
                // Only the flag id is sent. This request carries neither orderId nor memberId.
                basePost.putParam("flagId", flagId);
                try {
                    if (NetworkUtil.getNetWorkStatus(BuyCarActivity.this)) {
                        string = HttpUtils.getBaseDataReturn("buy/deleteOtherVehicle", basePost);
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
                    JSONObject obj = new JSONObject(string);
                    if (obj.getInt("code") == 200) {
                        ToastUtil.show(BuyCarActivity.this, "删除成功");
                        // After a delete, contract info is fetched again rather than order detail,
                        // so the user stays in the contract dialog flow.
                        contactPageInfo();
                    } else {
                        ToastUtil.show(BuyCarActivity.this, obj.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }.execute();
    }

    /**
     * 取消申请
     */
    private void cancelApply() {
        showWaitDialog();
        new UiTask() {
            // This stays null when offline or on an exception, and onUiRun then returns silently.
            String string = null;

            @Override
            public void onRun() {
                BasePost basePost = new BasePost();
                basePost.putParam("orderId", orderId);
                basePost.putParam("memberId", "" + SharedPreferencesUtil.getString("memberId", ""));
                try {
                    if (NetworkUtil.getNetWorkStatus(BuyCarActivity.this)) {
                        string = HttpUtils.getBaseDataReturn("buy/cancelApply", basePost);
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
                    JSONObject obj = new JSONObject(string);
                    if (obj.getInt("code") == 200) {
                        ToastUtil.show(BuyCarActivity.this, "提交成功");
                        buyOrderDetail();
                    } else {
                        ToastUtil.show(BuyCarActivity.this, obj.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }.execute();
    }

    /**
     * 取消看车预约申请
     */
    private void cancelAppointApply() {
        showWaitDialog();
        new UiTask() {
            // This stays null when offline or on an exception, and onUiRun then returns silently.
            String string = null;

            @Override
            public void onRun() {
                BasePost basePost = new BasePost();
                basePost.putParam("orderId", orderId);
                basePost.putParam("memberId", "" + SharedPreferencesUtil.getString("memberId", ""));
                try {
                    if (NetworkUtil.getNetWorkStatus(BuyCarActivity.this)) {
                        string = HttpUtils.getBaseDataReturn("buy/cancelAppointApply", basePost);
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
                    JSONObject obj = new JSONObject(string);
                    if (obj.getInt("code") == 200) {
                        ToastUtil.show(BuyCarActivity.this, "提交成功");
                        buyOrderDetail();
                    } else {
                        ToastUtil.show(BuyCarActivity.this, obj.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }.execute();
    }

    /**
     * 拒绝看车时间
     */
    private void rejectAppointApply() {
        showWaitDialog();
        new UiTask() {
            // This stays null when offline or on an exception, and onUiRun then returns silently.
            String string = null;

            @Override
            public void onRun() {
                BasePost basePost = new BasePost();
                basePost.putParam("orderId", orderId);
                basePost.putParam("memberId", "" + SharedPreferencesUtil.getString("memberId", ""));
                try {
                    if (NetworkUtil.getNetWorkStatus(BuyCarActivity.this)) {
                        string = HttpUtils.getBaseDataReturn("buy/rejectAppointApply", basePost);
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
                    JSONObject obj = new JSONObject(string);
                    if (obj.getInt("code") == 200) {
                        ToastUtil.show(BuyCarActivity.this, "提交成功");
                        buyOrderDetail();
                    } else {
                        ToastUtil.show(BuyCarActivity.this, obj.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }.execute();
    }

    /**
     * 接受看车时间
     */
    private void acceptAppointApply() {
        showWaitDialog();
        new UiTask() {
            // This stays null when offline or on an exception, and onUiRun then returns silently.
            String string = null;

            @Override
            public void onRun() {
                BasePost basePost = new BasePost();
                basePost.putParam("orderId", orderId);
                basePost.putParam("memberId", "" + SharedPreferencesUtil.getString("memberId", ""));
                try {
                    if (NetworkUtil.getNetWorkStatus(BuyCarActivity.this)) {
                        string = HttpUtils.getBaseDataReturn("buy/acceptAppointApply", basePost);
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
                    JSONObject obj = new JSONObject(string);
                    if (obj.getInt("code") == 200) {
                        ToastUtil.show(BuyCarActivity.this, "提交成功");
                        buyOrderDetail();
                    } else {
                        ToastUtil.show(BuyCarActivity.this, obj.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }.execute();
    }

    /**
     * label状态
     *
     * @param n 当前步骤的下标
     */
    private void setState(int n) {
        // Steps before n are drawn as done, step n as current, and those after it as pending. For
        // example, with 5 steps and n = 2, indices 0 and 1 are blue, 2 is highlighted, and 3 and 4
        // are grey. A negative n greys every step. An n at or past the list size marks every step
        // done.
        for (int i = 0; i < carLcBeans.size(); i++) {
            if (i == n) {
                // Current step: a white number on the progress icon.
                carLcBeans.get(i).getTextNum().setTextColor(Color.parseColor("#ffffff"));
                carLcBeans.get(i).getTextNum().setBackgroundResource(R.mipmap.ico_jy_jingdu);
                carLcBeans.get(i).getTextState().setTextColor(Color.parseColor("#5E6771"));

            } else if (i < n) {
                // Done step: a blue number in a blue-ringed circle.
                carLcBeans.get(i).getTextNum().setBackgroundResource(R.drawable.bg_ffffff_circular_39a4ff);
                carLcBeans.get(i).getTextNum().setTextColor(Color.parseColor("#39a4ff"));
                carLcBeans.get(i).getTextState().setTextColor(Color.parseColor("#5E6771"));
            } else {
                // Pending step: grey number, grey ring and grey label.
                carLcBeans.get(i).getTextNum().setTextColor(Color.parseColor("#b7b7b7"));
                carLcBeans.get(i).getTextNum().setBackgroundResource(R.drawable.bg_ffffff_circular_d9d9d9);
                carLcBeans.get(i).getTextState().setTextColor(Color.parseColor("#b7b7b7"));
            }
        }
    }

    /**
     * Fills the leasing section from rentShopInfoBean and appointmentInfoBean. With no shop info
     * the whole section is hidden and nothing else is touched. mainStatus and subStatus belong to
     * the purchase order, and interveneInfoBean carries the platform dispute result; any of these
     * may change the wording.
     */
    private void setZl(int mainStatus,int subStatus,BuyOrderDetailBean.ExtendBean.DataBean.InterveneInfoBean interveneInfoBean){
        if(rentShopInfoBean!=null) {
            // Set only when the leasing section is actually built, so it stays false for orders
            // without shop info.
            isSetZl=true;
            llZl.setVisibility(View.VISIBLE);
            if (appointmentInfoBean != null) {

                // Exact figures first; the rent_status checks below may rewrite them. 成 is a
                // tenth, so a loan value of 7 reads "7成", seventy percent of the price.
                tvDkje.setText("¥ " + appointmentInfoBean.getLoan_amount());
                tvFq.setText(appointmentInfoBean.getStaging_number() + "期");
                tvYg.setText(appointmentInfoBean.getMonthly_supply() + "      月费率" + PlayerUtils.formatZero(appointmentInfoBean.getAnnual_rate()) + "%");
                tvDkjeJc.setText(appointmentInfoBean.getLoan() + "成  ");
            }
            // Hidden by default; only the status checks below show the ratio and the help icon
            // again.
            tvDkjeJc.setVisibility(View.GONE);
            ivDksm.setVisibility(View.GONE);
            // Statuses 1, 3, 5 and 7 show estimated amounts, marked with 约 and ≈, because the
            // final price is not yet settled.
            if (rentShopInfoBean.getRent_status() == 1 || rentShopInfoBean.getRent_status() == 3 || rentShopInfoBean.getRent_status() == 5 || rentShopInfoBean.getRent_status() == 7) {
                tvDkje.setText("约¥ " + appointmentInfoBean.getLoan_amount());
                tvYg.setText("≈" + appointmentInfoBean.getMonthly_supply() + "      月费率" + PlayerUtils.formatZero(appointmentInfoBean.getAnnual_rate()) + "%");
                tvDkjeJc.setVisibility(View.VISIBLE);
                ivDksm.setVisibility(View.VISIBLE);

            } else if (rentShopInfoBean.getRent_status() == 2 || rentShopInfoBean.getRent_status() == 4) {
                tvDkjeJc.setVisibility(View.GONE);
                ivDksm.setVisibility(View.VISIBLE);
            }
            // Runs after the status checks and overrides them. Once the order is past stage 3, or
            // in stage 3 with a sub-status other than 0, 1, 2 or 9, the figures are final, so the
            // estimate marks go. For example, rent_status 5 with mainStatus 4 shows "¥ " and not
            // "约¥ ", and the ratio is hidden while the help icon stays.
            if (mainStatus > 3 || (mainStatus == 3 && subStatus != 0 && subStatus != 1 && subStatus != 2 && subStatus != 9)) {
                tvDkje.setText("¥ " + appointmentInfoBean.getLoan_amount());
                tvYg.setText(appointmentInfoBean.getMonthly_supply() + "      月费率" + PlayerUtils.formatZero(appointmentInfoBean.getAnnual_rate()) + "%");
                tvDkjeJc.setVisibility(View.GONE);
            }

            // The help icon only explains that the leasing amount is a percentage of the final
            // deal price; the dialog's confirm does nothing.
            ivDksm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    baseHintDialog2 = new BaseHintDialog2(BuyCarActivity.this, "租赁金额规则", "租赁金额为实际成交价百分比得出具体金额", new BaseHintDialog2.ClickListener() {
                        @Override
                        public void click() {

                        }
                    });
                    baseHintDialog2.show();
                }
            });
            // Both containers are cleared first so that calling this again replaces the cards and
            // never stacks a second copy.
            llLayout4.removeAllViews();
            llLayout5.removeAllViews();
            switch (rentShopInfoBean.getRent_status()) {
                // Statuses 0, 5, 6 and 7 share one block. Status 7 picks its cards itself, and the
                // others always show the payment card.
                case 7:
                case 6:
                case 5:
                case 0: {
                    // Status 7: the payment card is used only when signing data exists and the
                    // order is past stage 3. Otherwise the shop card and the "not reached" card
                    // are shown.
                    if (rentShopInfoBean.getRent_status() == 7) {
                        View viewZlDp = null, viewFkcg = null;
                        if (signPaymentInfoBean != null) {
                            if (mainStatus > 3) {
                                // Inflated with attachToRoot false so it gets llLayout4's layout
                                // params but is added only after the branch below decides which
                                // card to use.
                                viewFkcg = LayoutInflater.from(this).inflate(R.layout.layout_fkcg, llLayout4, false);

                                TextView tvText1 = viewFkcg.findViewById(R.id.tvText1);
                                ImageView ivImg1 = viewFkcg.findViewById(R.id.ivImg1);
                                TextView tvText2 = viewFkcg.findViewById(R.id.tvText2);
                                ImageView ivImg2 = viewFkcg.findViewById(R.id.ivImg2);
                                ConstraintLayout clHt = viewFkcg.findViewById(R.id.clHt);

                                ImageShow.showImgCircle(rentShopInfoBean.getShop_service_name_avatar(), this, ivImg1);
                                tvText2.setText(StringUtil.getString(rentShopInfoBean.getShop_service_name()));

                                ivImg2.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // The service phone is read from shared preferences at tap
                                        // time, not when the card is built. An empty value shows a
                                        // toast and no dialog.
                                        String serph = StringUtil.getString(SharedPreferencesUtil.getString("phone_number", ""));


                                        if (!StringUtil.isEmpty(serph)) {
                                            baseHintDialog3 = new BaseHintDialog3(BuyCarActivity.this, serph, new BaseHintDialog3.ClickListener() {
                                                @Override
                                                public void click() {
                                                    CallUtil.callPhone(BuyCarActivity.this, serph);
                                                }

                                                @Override
                                                public void qxclick() {

                                                }
                                            });
                                            baseHintDialog3.show();
                                        } else {
                                            ToastUtil.show(BuyCarActivity.this, "暂无客服电话");
                                        }
                                    }
                                });
                                clHt.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // A missing contract URL, or missing shop info, only shows
                                        // a toast and never starts a download.
                                        if (rentShopInfoBean != null) {
                                            if (!StringUtil.isEmpty(rentShopInfoBean.getRent_contract_url())) {
                                                // The contract can only be viewed after a download,
                                                // so the user confirms first and storage permission
                                                // is asked before download runs.
                                                new BaseHintDialog(BaseActivity.context, "合同需下载才能查看,是否下载?", new BaseHintDialog.ClickListener() {
                                                    @Override
                                                    public void click() {
                                                        AndPermission.with(BuyCarActivity.this)
                                                                .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                                                                .onGranted(new Action() {
                                                                    @Override
                                                                    public void onAction(List<String> permissions) {
                                                                        // The saved file is named after the contract number
                                                                        // followed by 租赁合同.
                                                                        download(rentShopInfoBean.getRent_contract_url(), StringUtil.getString(rentShopInfoBean.getContract_no()) + "租赁合同");
                                                                    }
                                                                }).onDenied(new Action() {
                                                            @Override
                                                            public void onAction(List<String> permissions) {
                                                                // On denial the app's own settings page opens so the
                                                                // user can grant storage access. NEW_TASK is added
                                                                // to the intent before it is started.
                                                                Toast.makeText(BuyCarActivity.this, "请开启文件读写权限", Toast.LENGTH_LONG).show();
                                                                Uri packageURI = Uri.parse("package:" + getPackageName());
                                                                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                                                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                                startActivity(intent);
                                                            }
                                                        }).start();
                                                    }
                                                }).show();
                                            } else {
                                                ToastUtil.show(BuyCarActivity.this, "暂无合同数据！");
                                            }
                                        } else {
                                            ToastUtil.show(BuyCarActivity.this, "暂无合同数据！");
                                        }
                                    }
                                });
                                // Default text for status 7. It is replaced only when the
                                // platform's dispute result (flag 2, category 1) names which side
                                // defaulted.
                                tvText1.setText("车辆交易合约未达成，租赁协议亦无效");
                                if (interveneInfoBean != null && interveneInfoBean.getIntervene_flag() == 2 && interveneInfoBean.getDeal_result_category() == 1) {
                                    if(!StringUtil.isEmpty(interveneInfoBean.getDeal_result())) {
                                        // The three prefixes differ from their first character, so
                                        // at most one of these checks matches.
                                        if (interveneInfoBean.getDeal_result().startsWith("买家违约")) {
                                            tvText1.setText("买家违约 租赁订单自动取消");
                                        }
                                        if (interveneInfoBean.getDeal_result().startsWith("卖家违约")) {
                                            tvText1.setText("卖家违约 租赁订单自动取消");

                                        }
                                        if (interveneInfoBean.getDeal_result().startsWith("租赁店铺违约")) {
                                            tvText1.setText("租赁店铺违约 租赁订单自动取消");

                                        }
                                    }
                                }

                            }
                        }
                        //没有签约，就显示店铺信息
                        if (viewFkcg == null) {
                            viewZlDp = LayoutInflater.from(this).inflate(R.layout.layout_zl_dp, llLayout4, false);

                            ImageView ivImg1 = viewZlDp.findViewById(R.id.ivImg1);
                            TextView tvText1 = viewZlDp.findViewById(R.id.tvText1);
                            Star star = viewZlDp.findViewById(R.id.star);
                            TextView tvText4 = viewZlDp.findViewById(R.id.tvText4);
                            TextView tvText2 = viewZlDp.findViewById(R.id.tvText2);
                            TextView tvText3 = viewZlDp.findViewById(R.id.tvText3);
                            TextView tvText5 = viewZlDp.findViewById(R.id.tvText5);

                            ImageShow.showImg(rentShopInfoBean.getShop_cover_url(), this, ivImg1);
                            tvText1.setText(StringUtil.getString(rentShopInfoBean.getShop_name()));
                            tvText2.setText(rentShopInfoBean.getDeal_number() + "");
                            tvText3.setText(PlayerUtils.yuanToWan(rentShopInfoBean.getDeal_amount() + "") + "万");
                            tvText5.setText(StringUtil.getString(rentShopInfoBean.getShop_address()));
                            // An empty score shows as 0 stars and the text "0". A non-empty score
                            // must parse as a float.
                            if (StringUtil.isEmpty(rentShopInfoBean.getScore())) {
                                star.setMark(Float.parseFloat(0 + ""));
                                tvText4.setText("0");
                            } else {
                                star.setMark(Float.parseFloat(rentShopInfoBean.getScore() + ""));
                                tvText4.setText(rentShopInfoBean.getScore());
                            }

                            llLayout4.addView(viewZlDp);

                            View viewZlWtg = LayoutInflater.from(this).inflate(R.layout.layout_zl_wtg, llLayout5, false);

                            TextView tvText1N = viewZlWtg.findViewById(R.id.tvText1);
                            TextView tvText2N = viewZlWtg.findViewById(R.id.tvText2);
                            TextView tvText3N = viewZlWtg.findViewById(R.id.tvText3);
                            TextView tvText4N = viewZlWtg.findViewById(R.id.tvText4);
                            TextView tvText5N = viewZlWtg.findViewById(R.id.tvText5);
                            TextView tvText6 = viewZlWtg.findViewById(R.id.tvText6);
                            TextView tvText7 = viewZlWtg.findViewById(R.id.tvText7);
                            tvText3N.setVisibility(View.GONE);
                            tvText4N.setVisibility(View.GONE);
                            tvText6.setVisibility(View.GONE);
                            tvText5N.setVisibility(View.GONE);
                            tvText7.setVisibility(View.GONE);
                            // Grey text and a hidden time line: this card only states that the
                            // deal failed, so every action button is hidden.
                            tvText1N.setTextColor(Color.parseColor("#FF747E8C"));
                            tvText2N.setText("发起时间：" + StringUtil.getString(rentShopInfoBean.getInitiation_time()));
                            tvText1N.setText("交易未达成 租赁订单自动失效");
                            tvText2N.setVisibility(View.GONE);
                            // Same dispute wording as on the payment card: only a platform result
                            // with flag 2 and category 1 names the defaulting party.
                            if (interveneInfoBean != null && interveneInfoBean.getIntervene_flag() == 2 && interveneInfoBean.getDeal_result_category() == 1) {
                                if(!StringUtil.isEmpty(interveneInfoBean.getDeal_result())) {
                                    if (interveneInfoBean.getDeal_result().startsWith("买家违约")) {
                                        tvText1N.setText("买家违约 租赁订单自动取消");
                                    }
                                    if (interveneInfoBean.getDeal_result().startsWith("卖家违约")) {
                                        tvText1N.setText("卖家违约 租赁订单自动取消");
                                    }
                                    if (interveneInfoBean.getDeal_result().startsWith("租赁店铺违约")) {
                                        tvText1N.setText("租赁店铺违约 租赁订单自动取消");
                                    }
                                }
                            }
                            llLayout5.addView(viewZlWtg);
                        }
                        // Added after the branch so that exactly one of the two card sets ends up
                        // in llLayout4.
                        if (viewFkcg != null) {
                            llLayout4.addView(viewFkcg);
                        }
                    } else {
                        View viewFkcg = LayoutInflater.from(this).inflate(R.layout.layout_fkcg, llLayout4, false);

                        TextView tvText1 = viewFkcg.findViewById(R.id.tvText1);
                        ImageView ivImg1 = viewFkcg.findViewById(R.id.ivImg1);
                        TextView tvText2 = viewFkcg.findViewById(R.id.tvText2);
                        ImageView ivImg2 = viewFkcg.findViewById(R.id.ivImg2);

                        ImageShow.showImgCircle(rentShopInfoBean.getShop_service_name_avatar(), this, ivImg1);
                        tvText2.setText(StringUtil.getString(rentShopInfoBean.getShop_service_name()));

                        ivImg2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                String serph = StringUtil.getString(SharedPreferencesUtil.getString("phone_number", ""));


                                if (!StringUtil.isEmpty(serph)) {
                                    baseHintDialog3 = new BaseHintDialog3(BuyCarActivity.this, serph, new BaseHintDialog3.ClickListener() {
                                        @Override
                                        public void click() {
                                            CallUtil.callPhone(BuyCarActivity.this, serph);
                                        }

                                        @Override
                                        public void qxclick() {

                                        }
                                    });
                                    baseHintDialog3.show();
                                } else {
                                    ToastUtil.show(BuyCarActivity.this, "暂无客服电话");
                                }
                            }
                        });
                        ConstraintLayout clHt = viewFkcg.findViewById(R.id.clHt);
                        clHt.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (rentShopInfoBean != null) {
                                    if (!StringUtil.isEmpty(rentShopInfoBean.getRent_contract_url())) {
                                        new BaseHintDialog(BaseActivity.context, "合同需下载才能查看,是否下载?", new BaseHintDialog.ClickListener() {
                                            @Override
                                            public void click() {
                                                AndPermission.with(BuyCarActivity.this)
                                                        .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                                                        .onGranted(new Action() {
                                                            @Override
                                                            public void onAction(List<String> permissions) {
                                                                download(rentShopInfoBean.getRent_contract_url(), StringUtil.getString(rentShopInfoBean.getContract_no()) + "租赁合同");
                                                            }
                                                        }).onDenied(new Action() {
                                                    @Override
                                                    public void onAction(List<String> permissions) {
                                                        Toast.makeText(BuyCarActivity.this, "请开启文件读写权限", Toast.LENGTH_LONG).show();
                                                        Uri packageURI = Uri.parse("package:" + getPackageName());
                                                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                        startActivity(intent);
                                                    }
                                                }).start();
                                            }
                                        }).show();
                                    } else {
                                        ToastUtil.show(BuyCarActivity.this, "暂无合同数据！");
                                    }
                                } else {
                                    ToastUtil.show(BuyCarActivity.this, "暂无合同数据！");
                                }
                            }
                        });
                        // Status 6 means the shop missed the payout deadline and 5 means approval.
                        // Status 0 sets its text only when appointment data exists; otherwise the
                        // layout's own text stays.
                        if (rentShopInfoBean.getRent_status() == 6) {
                            tvText1.setText("店铺逾期未放款");
                        } else if (rentShopInfoBean.getRent_status() == 5) {
                            tvText1.setText("审核通过");
                        } else if (rentShopInfoBean.getRent_status() == 0) {
                            if (appointmentInfoBean != null) {
                                tvText1.setText("放款成功，已将车款转账至指定账户");
                            }

                        }
                        // For 原户租赁 payments the contract entry is hidden. The null check covers a
                        // payment layout without clHt.
                        if ("原户租赁".equals(pay_type) && clHt != null) {
                            clHt.setVisibility(View.GONE);
                        }
                        llLayout4.addView(viewFkcg);
                    }


                    break;
                }
                case 1:
                case 2:
                case 3:
                case 4: {
                    // Only status 1, waiting for the shop's review, shows the countdown. When it
                    // ends the order detail is loaded again so the screen reflects whatever the
                    // deadline changed.
                    if (rentShopInfoBean.getRent_status() == 1) {
                        llState.setVisibility(View.VISIBLE);

                        tvState.setVisibility(View.VISIBLE);
                        tvDjs.setVisibility(View.VISIBLE);
                        ivDjs.setVisibility(View.VISIBLE);
                        tvState.setText("等待租赁公司审核租赁申请");
                        if (rentShopInfoBean != null) {
                            // The deadline arrives as a remaining number of seconds.
                            tvDjs.startTime(rentShopInfoBean.getOper_deadline_dif_second(), "1");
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

                    // Statuses 1 to 4 always show the ratio and the help icon. This overrides the
                    // earlier hiding for status 2 and 4, and the listener replaces the one set
                    // above.
                    tvDkjeJc.setVisibility(View.VISIBLE);
                    ivDksm.setVisibility(View.VISIBLE);
                    ivDksm.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            baseHintDialog2 = new BaseHintDialog2(BuyCarActivity.this, "租赁金额规则", "租赁金额为实际成交价百分比得出具体金额", new BaseHintDialog2.ClickListener() {
                                @Override
                                public void click() {

                                }
                            });
                            baseHintDialog2.show();
                        }
                    });
                    View viewZlDp = LayoutInflater.from(this).inflate(R.layout.layout_zl_dp, llLayout4, false);

                    ImageView ivImg1 = viewZlDp.findViewById(R.id.ivImg1);
                    TextView tvText1 = viewZlDp.findViewById(R.id.tvText1);
                    Star star = viewZlDp.findViewById(R.id.star);
                    TextView tvText4 = viewZlDp.findViewById(R.id.tvText4);
                    TextView tvText2 = viewZlDp.findViewById(R.id.tvText2);
                    TextView tvText3 = viewZlDp.findViewById(R.id.tvText3);
                    TextView tvText5 = viewZlDp.findViewById(R.id.tvText5);

                    ImageShow.showImg(rentShopInfoBean.getShop_cover_url(), this, ivImg1);
                    tvText1.setText(StringUtil.getString(rentShopInfoBean.getShop_name()));
                    tvText2.setText(rentShopInfoBean.getDeal_number() + "");
                    tvText3.setText(PlayerUtils.yuanToWan(rentShopInfoBean.getDeal_amount() + "") + "万");
                    tvText5.setText(StringUtil.getString(rentShopInfoBean.getShop_address()));

                    if (StringUtil.isEmpty(rentShopInfoBean.getScore())) {
                        star.setMark(Float.parseFloat(0 + ""));
                        tvText4.setText("0");
                    } else {
                        star.setMark(Float.parseFloat(rentShopInfoBean.getScore() + ""));
                        tvText4.setText(rentShopInfoBean.getScore());
                    }
                    llLayout4.addView(viewZlDp);


                    // The lower card depends on the status: 2 and 4 are rejections with a feedback
                    // time, while 1 and 3 are reviews still in progress with a start time.
                    View viewZlWtg = LayoutInflater.from(this).inflate(R.layout.layout_zl_wtg, llLayout5, false);

                    TextView tvText1N = viewZlWtg.findViewById(R.id.tvText1);
                    TextView tvText2N = viewZlWtg.findViewById(R.id.tvText2);
                    TextView tvText3N = viewZlWtg.findViewById(R.id.tvText3);
                    TextView tvText4N = viewZlWtg.findViewById(R.id.tvText4);
                    TextView tvText5N = viewZlWtg.findViewById(R.id.tvText5);
                    TextView tvText6 = viewZlWtg.findViewById(R.id.tvText6);
                    TextView tvText7 = viewZlWtg.findViewById(R.id.tvText7);
                    if (rentShopInfoBean.getRent_status() == 2 || rentShopInfoBean.getRent_status() == 4) {
                        if (rentShopInfoBean.getRent_status() == 2) {
                            tvText1N.setText("您的租赁申请 店铺审核未通过");
                            // The reason line appears only for a non-empty rejection reason.
                            if (rentShopInfoBean.reject_rent_reason != null && !"".equals(rentShopInfoBean.reject_rent_reason)) {
                                TextView tvJujieliyouNew = viewZlWtg.findViewById(R.id.tvJujieliyouNew);
                                tvJujieliyouNew.setVisibility(View.VISIBLE);
                                tvJujieliyouNew.setText("拒绝理由：" + rentShopInfoBean.reject_rent_reason);

                                // While the order is at stage 1, sub-status 3, the reason line
                                // also offers to book a viewing again.
                                if (mainStatus == 1 && subStatus == 3) {

                                    SpannableStringBuilder spanString = new SpannableStringBuilder();

                                    spanString.append("拒绝理由：" + rentShopInfoBean.reject_rent_reason + "\n"
                                            + "您可重新发起预约看车(点击发起)");

                                    // The span offsets count back from the end so that the
                                    // reason's length does not matter. The text ends with
                                    // "预约看车(点击发起)", so length minus 10 to length minus 6 covers
                                    // the four characters 预约看车, and changing that tail text moves
                                    // the link. The flag 33 is SPAN_EXCLUSIVE_EXCLUSIVE.
                                    spanString.setSpan(new MyClickableSpan(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // Category 0 re-books through the balance check. Every
                                            // other category goes through the booking validation.
                                            if (category == 0) {
                                                checkBalance(BuyCarActivity.this, vehicle_id, rent_id, orderId);

                                            } else {
                                                validateArrowBooking();
                                            }
                                        }
                                    }), spanString.length() - 10, spanString.length() - 6, 33);
                                    tvJujieliyouNew.setText(spanString);
                                    // The colour span covers the same range as the click span. The
                                    // text is set again so the colour is shown, and
                                    // LinkMovementMethod is what makes the span react to taps.
                                    spanString.setSpan(new ForegroundColorSpan(Color.parseColor("#369BFF")), spanString.length() - 10, spanString.length() - 6, 33);
                                    tvJujieliyouNew.setMovementMethod(LinkMovementMethod.getInstance());
                                    tvJujieliyouNew.setText(spanString);
                                }

                            }
                            // Set after the reason handling. At stage 1, sub-status 3, the
                            // headline also states that the deal is over.
                            if(mainStatus == 1 && subStatus == 3){
                                tvText1N.setText("您的租赁申请 店铺审核未通过 交易结束");
                            }
                            tvText2N.setText("反馈时间：" + StringUtil.getString(rentShopInfoBean.getSeller_approve_time()));
                        } else {
                            // Status 4 is a rejection by the platform, not the shop, so the
                            // feedback time comes from the platform approval time.
                            tvText1N.setText("您的租赁申请 平台审核未通过");
                            tvText2N.setText("反馈时间：" + StringUtil.getString(rentShopInfoBean.getPlatform_approve_time()));
                        }


                        tvText3N.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                // rent_flag 1 means 原户租赁 was already requested once, and a second
                                // request is refused.
                                if (rentShopInfoBean.getRent_flag() == 1) {
                                    ToastUtil.show(BuyCarActivity.this, "已申请过原户租赁,不可重复申请");
                                } else {
                                    Bundle b = new Bundle();
                                    b.putString("orderId", orderId);
                                    b.putString("vehicleId", vehicle_id);
                                    gotoActBundle(SelectCompanyActivity.class,b);
                                }
                            }
                        });
                        tvText6.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Category 0 orders do not allow 出户租赁.
                                if (category == 0) {
                                    ToastUtil.show(BuyCarActivity.this, "本次交易不支持出户租赁");
                                } else {
                                    Bundle b = new Bundle();
                                    b.putString("orderId", orderId);
                                    b.putString("vehicleId", vehicle_id);
                                    gotoActBundle(SelectServiceActivity2.class, b);
                                }
                            }
                        });
                        tvText4N.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                changeToFullPayment();

                            }
                        });
                        tvText5N.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The dialog states that cancelling the booking needs the seller's
                                // consent. cancelApply runs only after the user confirms.
                                baseHintDialog = new BaseHintDialog(BuyCarActivity.this, "取消预约需卖家同意", new BaseHintDialog.ClickListener() {
                                    @Override
                                    public void click() {
                                        cancelApply();
                                    }
                                });
                                baseHintDialog.show();
                            }
                        });
                        llLayout5.addView(viewZlWtg);
                        tvText3N.setVisibility(View.GONE);
                        tvText4N.setVisibility(View.GONE);
                        tvText5N.setVisibility(View.GONE);
                        tvText6.setVisibility(View.GONE);
                        tvText7.setVisibility(View.GONE);

                    } else {
                        tvText3N.setVisibility(View.GONE);
                        tvText4N.setVisibility(View.GONE);
                        tvText5N.setVisibility(View.GONE);
                        tvText6.setVisibility(View.GONE);
                        tvText7.setVisibility(View.GONE);
                        tvText1N.setTextColor(Color.parseColor("#FF747E8C"));
                        tvText2N.setText("发起时间：" + StringUtil.getString(rentShopInfoBean.getInitiation_time()));
                        // Status 1 waits for the shop and status 3 waits for the platform.
                        if(rentShopInfoBean.getRent_status() == 1){
                            tvText1N.setText("租赁申请 店铺审核中...");
                        }else{
                            tvText1N.setText("租赁申请 平台审核中...");
                        }


                        llLayout5.addView(viewZlWtg);
                    }

                    break;
                }
                default:
                    break;
            }
        }else{

            llZl.setVisibility(View.GONE);
        }
    }

    //更换为全款
    private void changeToFullPayment() {
        // The wait dialog is hidden on success, on failure and on a null body, so it never stays
        // up after this request.
        showWaitDialog();
        List<JsonBean> params = new ArrayList<>();
        params.add(new JsonBean("orderId", "" + orderId));
        HttpUtils.getBaseDataReturn(this, getOkHttp(), "buy/changeToFullPayment", params, new HttpUtils.HttpResult() {
            @Override
            public void onSuccess(int code, String json) {
                hideWaitDialog();
                if (json == null) return;
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    // Success is judged by the code field in the JSON body, not by the code passed
                    // to onSuccess. Only 200 reloads the order detail.
                    if (jsonObject.getInt("code") == 200) {
                        ToastUtil.show(BuyCarActivity.this, "更换成功");
                        buyOrderDetail();
                    } else {
                        ToastUtil.show(BuyCarActivity.this, jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                ToastUtil.show(BuyCarActivity.this, StringUtil.getString(msg));
                hideWaitDialog();
            }
        });
    }

    //选车成功
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void selectCarEvent(SelectCarEvent event) {
        // A car selection reloads through contactPageInfo rather than buyOrderDetail.
        if (event != null)
            contactPageInfo();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void MjmcqzEvent(MjmcqzEvent event) {
        if (event != null)
            buyOrderDetail();
    }

    //合同上传后刷新并关闭确认合同信息弹窗
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void UpHtEvent(UpHtEvent event) {
        // The dialog reference is cleared only if it was showing. A hidden one stays referenced
        // until onDestroy dismisses it.
        if (event != null) {
            buyOrderDetail();
            if (qrhtxxDialog != null) {
                if (qrhtxxDialog.isShowing()) {
                    qrhtxxDialog.dismiss();
                    qrhtxxDialog = null;
                }
            }
        }
    }

    //评价成功
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void pjSuccessEvent(PjSuccessEvent event) {
        if (event != null)
            buyOrderDetail();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void upZlgsEvent(UpZlgsEvent event) {
        if (event != null)
            buyOrderDetail();
    }

    //返回首页
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void fhsyEvent(FhsyEvent event) {
        // Finishes even when the event is null.
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the wait dialog so it is not left over when the user leaves the screen
        // mid-request.
        hideWaitDialog();
    }

    private void setImgList(Banner banner, String data) {
        // A null string leaves the banner untouched. A non-null string without ";" becomes a
        // single image.
        if (data == null) return;
        final List<String> mList = new ArrayList<>();
        List<String> titleList = new ArrayList<>();
        // 把需要预览的图片装在一个集合中

        final List<LocalMedia> medias = new ArrayList<>();
        // mList keeps the raw names for the banner, while medias holds the same entries prefixed
        // with IMG_URL for preview. Both are filled in one loop, so a banner position indexes
        // medias directly. For example, "a.jpg;b.jpg" gives two slides, with the first previewing
        // IMG_URL + "a.jpg". String.split drops trailing empty pieces but keeps empty ones in the
        // middle.
        if (data.contains(";")) {
            String[] str = data.split(";");
            for (int i = 0; i < str.length; i++) {
                mList.add(str[i]);
                LocalMedia localMedia = new LocalMedia();
                localMedia.setPath(MyEntity.IMG_URL + str[i]);
                medias.add(localMedia);
                // 还可以设置图片的标题
                titleList.add("");
            }
        } else {
            mList.add(data);
            LocalMedia localMedia = new LocalMedia();
            localMedia.setPath(MyEntity.IMG_URL + data);
            medias.add(localMedia);
            // 还可以设置图片的标题
            titleList.add("");
        }

        // 设置banner样式
        banner.setBannerStyle(4);
        // 设置图片加载器
        banner.setImageLoader(new GlideImageLoader2());
        // 设置图片网址或地址的集合
        banner.setImages(mList);
        // 动画效果
        banner.setBannerAnimation(Transformer.DepthPage);
        // 设置轮播图的标题集合
        banner.setBannerTitles(titleList);
        banner.setShowTitle(false);
        banner.isAutoPlay(false);
        // 设置指示器的位置
        banner.setIndicatorGravity(6);
        banner.setScaleTypeInt(6);
        banner.start();

        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                PictureSelector.create(BuyCarActivity.this)
                        .themeStyle(R.style.picture_default_style)
                        .isNotPreviewDownload(true)
                        .loadImageEngine(GlideEngine.createGlideEngine())
                        .openExternalPreview(position, medias);
            }
        });
    }

    private void initCarList(List<BuyOrderDetailBean.ExtendBean.DataBean.BaseInfoBean> data) {
        // The adapter and layout manager are set up once. Later calls only swap the data, and null
        // or empty data falls to the default empty view.
        if (mAdapter == null) {
            mAdapter = new CommonRvAdapter<BuyOrderDetailBean.ExtendBean.DataBean.BaseInfoBean>(R.layout.item_buy_car_del) {
                @Override
                protected void convert(CommonViewHolder holder, BuyOrderDetailBean.ExtendBean.DataBean.BaseInfoBean bean, int pos) {
                    ImageShow.showImgCircle(bean.getCover_img_url(),
                            BuyCarActivity.this, (ImageView) holder.getView(R.id.ivImg), (int) getResources().getDimension(R.dimen.dp_4));
                    holder.setText(R.id.tvName, StringUtil.getString(bean.getVehicle_label_one()));
                    holder.setText(R.id.tvContext, StringUtil.getString(bean.getVehicle_label_two()));
                    holder.setText(R.id.tvNum, StringUtil.getString(bean.getVehicle_label_three()));
                    holder.setText(R.id.tvPrice, StringUtil.getString(bean.getVehicle_label_four()));
                    // The count is shown with an "x" prefix, e.g. 2 becomes "x2".
                    holder.setText(R.id.tvNumber, "x" + bean.getVehicle_number());
                    holder.getView(R.id.clLayout).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Bundle bundle = new Bundle();
                            bundle.putInt("category", bean.getCategory());
                            bundle.putString("vehicleId", bean.getVehicle_id());
                            bundle.putString("typeId", bean.getType_id());
                            // Category 0 opens the new-car page; any other value opens the
                            // used-car page.
                            if (bean.getCategory() == 0)
                                gotoActBundle(NewCarActivity.class, bundle);
                            else
                                gotoActBundle(OldCarActivity.class, bundle);
                        }
                    });
                }
            };
            mAdapter.setDefEmptyView(this);
            mAdapter.setDefEmptyViewClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });
            MyLinearLayoutManager myLinearLayoutManager = new MyLinearLayoutManager(this);
            // This list does not scroll by itself.
            myLinearLayoutManager.setScrollEnabled(false);
            rcyList.setLayoutManager(myLinearLayoutManager);

            rcyList.setAdapter(mAdapter);
        }
        mAdapter.setNewData(data);
    }

    private void download(String url, String outputFileName) {
        // Since "".equals(null) is false, the null check still catches a null url.
        if ("".equals(url) || url == null) {
            ToastUtil.show(this, "未获取到合同下载链接");
            return;
        }
        // Anything starting with "http", https included, is used as is. Other values are treated
        // as server-relative and prefixed with IMG_URL.
        if (!url.startsWith("http"))
            url = MyEntity.IMG_URL + url;
        File file = new File(MyEntity.HtDir);
        if (!file.exists()) {
            // mkdir creates only the last directory, so the parent of HtDir must already exist.
            // Its result is ignored.
            file.mkdir();//如果文件夹不存在则创建
        }

        //如果文件存在删除文件
        File pdfFile = new File(MyEntity.HtDir + outputFileName + ".pdf");
        if (pdfFile.exists()) {
            pdfFile.delete();
        }


        getOkHttp().download().url(url)
                .filePath(MyEntity.HtDir + outputFileName + ".pdf")
                .tag(this)
                .enqueue(new DownloadResponseHandler() {
                    @Override
                    public void onStart(long totalBytes) {
                        // The wait dialog appears only once the download starts, not when it is
                        // enqueued.
                        showWaitDialog();
                        ToastUtil.show(BuyCarActivity.this, "正在下载");
                    }

                    @Override
                    public void onProgress(long progressBytes, long totalBytes) {
                    }

                    @Override
                    public void onFinish(File downloadFile) {
                        hideWaitDialog();
                        baseHintDialog2 = new BaseHintDialog2(BuyCarActivity.this, "下载成功", "请前往手机\"文件管理/卡哥帮合同文件\"里查看",
                                new BaseHintDialog2.ClickListener() {

                                    @Override
                                    public void click() {

                                    }
                                });
                        baseHintDialog2.show();
                    }

                    @Override
                    public void onFailure(String error) {
                        hideWaitDialog();
                        ToastUtil.show(BuyCarActivity.this, error);
                    }
                });
    }

    public void upPz(int type) {
        if (signPaymentInfoBean == null) return;
        // The type is stored even when the deadline check below turns the upload away.
        this.type = type;
        // A positive dif_second means the payment window is still open. Zero or negative only
        // shows the deadline toast.
        if (signPaymentInfoBean.getDif_second() > 0) {
            // Type 0 opens the upload dialog at once. Any other type first needs earnest_status 0
            // or 4, otherwise the user is told to upload the deposit voucher and wait for
            // approval.
            if (this.type == 0) {
                upImgDialog = new UpImgDialog(BuyCarActivity.this, "上传付款凭证", new UpImgDialog.ClickListener() {
                    @Override
                    public void click(List<String> img) {
                        singlePicUpload(img);
                    }
                });
                upImgDialog.setTitle("上传付款凭证");
                upImgDialog.setQueDing("确定上传");
                upImgDialog.show();
            } else {

                //其他
                if (this.signPaymentInfoBean.getEarnest_status() != 0 && this.signPaymentInfoBean.getEarnest_status() != 4) {
                    baseHintDialog2 = new BaseHintDialog2(BuyCarActivity.this, "提示", "请先上传定金凭证,平台审核通过后再上传付款凭证", new BaseHintDialog2.ClickListener() {

                        @Override
                        public void click() {

                        }
                    });
                    baseHintDialog2.show();
                } else {
                    upImgDialog = new UpImgDialog(BuyCarActivity.this, "上传付款凭证", new UpImgDialog.ClickListener() {
                        @Override
                        public void click(List<String> img) {
                            singlePicUpload(img);
                        }
                    });
                    upImgDialog.setTitle("上传付款凭证");
                    upImgDialog.setQueDing("确定上传");
                    upImgDialog.show();
                }


            }
        } else {
            ToastUtil.show(this, "付款时间已截止，无法上传凭证");
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // tvDjs must already be set, since it is used without a null check.
        tvDjs.stopTime();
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
        if (upImgDialog != null) {
            upImgDialog.dismiss();
            upImgDialog = null;
        }


        // The isRegistered check keeps teardown valid when registration never happened.
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClick(View v) {
        Log.d("dbg--stateValue=", stateValue + "");
        switch (v.getId()) {
            case R.id.tvRight:
                if (dataBean == null) return;
                // A null or empty history only shows a toast.
                if (dataBean.rentInfoList == null || dataBean.rentInfoList.size() == 0) {
                    Toast.makeText(this, "暂无租赁申请历史", Toast.LENGTH_SHORT).show();
                    return;
                }

                Intent intent = new Intent();
                // The cast only satisfies the compiler; the list and its elements must really be
                // Serializable when the intent is passed on.
                intent.putExtra("list", (Serializable) dataBean.rentInfoList);
                intent.setClass(BuyCarActivity.this, TenancyHistoryActivity.class);
                startActivity(intent);
                break;
            case R.id.llNum1:
                // Step tabs respond only up to the step already reached: tab N needs stateValue of
                // at least N-1, and tapping it passes N-1 to setStateValue and N to resetDataItem.
                // With stateValue 3, tabs 1 to 4 respond and tab 5 does not. At stateValue 0 this
                // first tab does nothing.
                if (stateValue == 0) return;
                if (stateValue > 0) {
                    setStateValue(0);
                    resetDataItem(1);
                }
                break;
            case R.id.llNum2:
                if ((1) <= stateValue) {
                    setStateValue(1);
                    resetDataItem(2);
                }
                break;
            case R.id.llNum3:
                if ((2) <= stateValue) {
                    setStateValue(2);
                    resetDataItem(3);
                }
                break;
            case R.id.llNum4:
                if ((3) <= stateValue) {
                    setStateValue(3);
                    resetDataItem(4);
                }
                break;
            case R.id.llNum5:
                // Unlike the other tabs, the last step needs stateValue to equal 4 exactly, not be
                // at least 4.
                if ((4) == stateValue) {
                    setStateValue(4);
                    resetDataItem(5);
                }
                break;
        }
    }

    //<editor-fold desc="view">

    /**
     * 根据item类型，刷新布局
     */
    private void resetDataItem(int item) {


        ivCljf.setVisibility(View.GONE);
        tvCljfState.setVisibility(View.GONE);
        tvCljfTime.setVisibility(View.GONE);
        llPj.setVisibility(View.GONE);


        llState.setVisibility(View.GONE);
        ivDjs.setVisibility(View.GONE);
        tvDjs.setVisibility(View.GONE);

        llDj1.setVisibility(View.GONE);
        llDj2.setVisibility(View.GONE);

        tvHtShState.setVisibility(View.GONE);
        llState.setVisibility(View.GONE);
        tvState.setVisibility(View.GONE);
        tvDjs.setVisibility(View.GONE);
        ivDjs.setVisibility(View.GONE);

        viewCljf.setVisibility(View.VISIBLE);
        // Child views here are added dynamically, so they are cleared each time to stop repeated
        // clicks from stacking duplicates.
        llLayout9.removeAllViews();
        llLayout10.removeAllViews();

        llYyxqKc.setVisibility(View.GONE);
        llYyxqTitle.setVisibility(View.GONE);
        llFqfs.setVisibility(View.GONE);
        Yuyuefinish.setVisibility(View.GONE);
        llFqht1.setVisibility(View.GONE);
        llFqht2.setVisibility(View.GONE);

        llJf1.setVisibility(View.GONE);
        llJf2.setVisibility(View.GONE);

        Log.d("dbg--点击", "item----" + item);
        // Without both the base info and the appointment data nothing past the reset is drawn. The
        // audit details and intervention rows are skipped as well.
        if (baseInfoBeans == null || appointmentInfoBean == null) {
            return;
        }
        tvFinishHt.setVisibility(View.GONE);
        if (appointmentInfoBean != null) {
            if ("原户租赁".equals(appointmentInfoBean.getPay_type())) {
                //原户租赁
                tvHtLxName.setText("租赁合同");
                tvFinishHt.setText("您已签署完成租赁合同");
            } else {
                tvHtLxName.setText("买卖合同");
                tvFinishHt.setText("您已签署完成买卖合同");
            }
            // flow_status 1 shows a relative window, for example appointment_days 3 gives "3天内".
            // Any other status shows the fixed appointment time followed by " 前".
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
            // INVISIBLE rather than GONE keeps the icon's space, so the layout does not shift when
            // a status icon is shown.
            ivState.setVisibility(View.INVISIBLE);
            if (signPaymentInfoBean != null) {
                boolean extensionPayApproveTime = StringUtil.isEmpty(signPaymentInfoBean.getExtension_pay_approve_time());
            }
            if (handOverInfoBean != null) {
                boolean extension_transfer_approve_timeEmp = StringUtil.isEmpty(handOverInfoBean.getExtension_transfer_approve_time());
            }
            // Cleared on every call for the same reason as llLayout9 and llLayout10.
            llLayout11.removeAllViews();
            switch (item) {
                case 1:
                    Yuyuefinish.setVisibility(View.VISIBLE);
                    if ("全款购车".equals(pay_type)) {
                        lltvFkfsNewDetail1.setVisibility(View.VISIBLE);
                        viewKcpz.setVisibility(View.VISIBLE);
                        tvFkfsNewDetail1.setText(StringUtil.getString(appointmentInfoBean.getPay_type()));
                    } else {
                        lltvFkfsNewDetail1.setVisibility(View.GONE);
                    }
                    llFqfs.setVisibility(View.GONE);
                    llFqht1.setVisibility(View.GONE);
                    llFqht2.setVisibility(View.GONE);
                    break;
                case 2:
                    // A positive stateValue means the viewing node has been reached. The arrival
                    // block replaces the plain appointment info.
                    if (stateValue > 0) {//已到场
                        llYyxqKcItemInfo.setVisibility(View.GONE);
                        llKanChe.setVisibility(View.VISIBLE);
                        tvBuyerDaoChangShiJian.setText("您到场时间:" + (appointmentInfoBean.buyer_scan_time == null ? "" : appointmentInfoBean.buyer_scan_time));
                        tvSellerDaoChangShiJian.setText("卖家到场时间:" + (appointmentInfoBean.seller_scan_time == null ? "" : appointmentInfoBean.seller_scan_time));
                        tvBuyerDaoChangDiDian.setText("您到场地点:" + (appointmentInfoBean.buyer_position == null ? "" : appointmentInfoBean.buyer_position));
                        tvSellerDaoChangDiDian.setText("卖家到场地点:" + (appointmentInfoBean.seller_position == null ? "" : appointmentInfoBean.seller_position));
                        // qr_code_status 1 shows only the buyer's arrival, 2 shows both sides. Any
                        // other value hides the whole arrival block.
                        if (appointmentInfoBean.qr_code_status == 1) {
                            llBuyerKanChe.setVisibility(View.VISIBLE);
                            llSellerKanChe.setVisibility(View.GONE);
                        } else if (appointmentInfoBean.qr_code_status == 2) {
                            llBuyerKanChe.setVisibility(View.VISIBLE);
                            llSellerKanChe.setVisibility(View.VISIBLE);
                        } else {
                            llKanChe.setVisibility(View.GONE);
                        }
                    } else {
                        llYyxqKcItemInfo.setVisibility(View.VISIBLE);
                        llKanChe.setVisibility(View.GONE);
                    }

                    llYyxqKc.setVisibility(View.VISIBLE);
                    // 7 and 8 get their own icons. Every node_status above 8, including 14, shows
                    // the viewed icon. Values below 7 leave the icon invisible.
                    if (appointmentInfoBean.getNode_status() == 7) {//爽约扣除
                        ivState.setVisibility(View.VISIBLE);
                        ivState.setImageResource(R.mipmap.ico_buy_wy);
                    } else if (appointmentInfoBean.getNode_status() == 8) {//预约失败
                        ivState.setVisibility(View.VISIBLE);
                        ivState.setImageResource(R.mipmap.ico_sell_wy);
                    } else if (appointmentInfoBean.getNode_status() == 14) {//已看车
                        ivState.setVisibility(View.VISIBLE);
                        ivState.setImageResource(R.mipmap.ico_ykc);
                    } else if (appointmentInfoBean.getNode_status() > 8) {//已看车
                        ivState.setVisibility(View.VISIBLE);
                        ivState.setImageResource(R.mipmap.ico_ykc);
                    }
                    //判断是定金还是全款
                    if ("全款购车".equals(pay_type)) {
                        tvFkfs.setText(StringUtil.getString(appointmentInfoBean.getPay_type()));
                    } else {
                        tvZlType.setText("付款方式  " + StringUtil.getString(appointmentInfoBean.getPay_type()));
                        if (appointmentInfoBean != null) {
                            setZl(appointmentInfoBean.getFlow_status(), appointmentInfoBean.getNode_status(), interveneInfoBean);
                        }
                    }

                    if (stateValue > 1) {

                        llKcpz.setVisibility(View.GONE);
                        llLayout1.setVisibility(View.GONE);
                        llLayout2.setVisibility(View.GONE);
                    }
                    llFqfs.setVisibility(View.GONE);
                    llFqht1.setVisibility(View.GONE);
                    llFqht2.setVisibility(View.GONE);
                    break;
                case 3:
                    // Under flow_status 3, node 0 or 8 shows the appointment summary instead of
                    // the contract panels.
                    if (appointmentInfoBean.getFlow_status() == 3) {
                        if (appointmentInfoBean.getNode_status() == 0 || appointmentInfoBean.getNode_status() == 8) {
                            llFqht1.setVisibility(View.GONE);
                            llFqht2.setVisibility(View.GONE);
                            llYyxqKc.setVisibility(View.VISIBLE);
                            llYyxqKcItemInfo.setVisibility(View.GONE);
                            llKanChe.setVisibility(View.GONE);
                            llFqfs.setVisibility(View.GONE);
                            llKcpz.setVisibility(View.GONE);
                        } else {
                            llFqht1.setVisibility(View.VISIBLE);
                            llFqht2.setVisibility(View.VISIBLE);
                            tvFqhtHint.setText("您发起了合同");
                        }
                    } else {
                        llFqht1.setVisibility(View.VISIBLE);
                        llFqht2.setVisibility(View.VISIBLE);
                        tvFqhtHint.setText("您发起了合同");
                    }
                    // Past the contract stage the finished contract notice is shown. This sits on
                    // top of the visibility set just above.
                    if (stateValue > 2) {
                        clFqht2Title.setVisibility(View.VISIBLE);
                        llLayout7.setVisibility(View.GONE);
                        tvFinishHt.setVisibility(View.VISIBLE);
                    }
                    // Exactly at stage 2 the appointment summary is shown. Any other value forces
                    // llFqht1 back to visible, even after the branch at 253 hid it.
                    if (stateValue == 2) {
                        llYyxqKc.setVisibility(View.VISIBLE);
                        llYyxqKcItemInfo.setVisibility(View.GONE);
                        llKanChe.setVisibility(View.GONE);
                        llFqfs.setVisibility(View.GONE);
                        llKcpz.setVisibility(View.GONE);
                    } else {
                        llFqht1.setVisibility(View.VISIBLE);
                    }
                    //填写其他合同信息
                    if (signPaymentInfoBean != null) {
                        if (signPaymentInfoBean != null) {
                            if (!StringUtil.isEmpty(signPaymentInfoBean.getContract_start_time())) {
                                tvHtqdTime.setText("合同发起时间: " + StringUtil.getString(signPaymentInfoBean.getContract_start_time()));
                                tvHtqdTime.setVisibility(View.VISIBLE);
                            }
                            // Checked after the start time, so when both times are present the
                            // signing time is the one displayed.
                            if (signPaymentInfoBean != null && !StringUtil.isEmpty(signPaymentInfoBean.getContract_signing_time())) {
                                tvHtqdTime.setText("合同签订时间: " + StringUtil.getString(signPaymentInfoBean.getContract_signing_time()));
                                tvHtqdTime.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                    break;
                case 4://全款购车 合同签署   原户租赁 租金审核
                    llZl.setVisibility(View.GONE);
                    if (stateValue > 2) {
                        llFqht1.setVisibility(View.GONE);
                        llFqht2.setVisibility(View.VISIBLE);
                        clFqht2Title.setVisibility(View.VISIBLE);
                        tvFqhtHint.setText("您发起了合同");
                        llLayout7.setVisibility(View.VISIBLE);
                    }
                    llLayout11.setVisibility(View.GONE);

                    // signPaymentInfoBean may be null here, because nothing above checks it on
                    // this path.
                    BuyCarDetailUtil.setDj2(llDj2, this, signPaymentInfoBean);
                    break;
                case 5://合同资料审核
                    llJf1.setVisibility(View.VISIBLE);
                    llJf2.setVisibility(View.GONE);
                    llLayout11.setVisibility(View.GONE);
                    break;
            }

            // The lease panel shows only on non-full-payment orders: always for item 1, and for
            // item 3 only at node_status 11. For item 4 it depends only on node_status 10,
            // whatever the pay type.
            if (item == 1 || item == 3) {
                if ("全款购车".equals(pay_type)) {
                    llZl.setVisibility(View.GONE);
                } else {
                    if (item == 1) {
                        //租契审核
                        llZl.setVisibility(View.VISIBLE);
                    } else if (item == 3 && appointmentInfoBean.getNode_status() == 11) {
                        llZl.setVisibility(View.VISIBLE);
                    } else {
                        llZl.setVisibility(View.GONE);
                    }
                }
            } else if (item == 4) {
                if (appointmentInfoBean.getNode_status() == 10) {
                    llZl.setVisibility(View.VISIBLE);
                } else {
                    llZl.setVisibility(View.GONE);
                }
            } else {
                llZl.setVisibility(View.GONE);

            }
            // Only the current stage refreshes the live status. For example, stateValue 2 with
            // item 3 calls getState. baseInfoBeans must hold at least one entry, or get(0) throws.
            if (stateValue == item - 1) {
                getState(appointmentInfoBean.getFlow_status(), appointmentInfoBean.getNode_status(), baseInfoBeans.get(0).getCategory());
                Log.d("dbg--点击stateValue", "stateValue----" + stateValue);
                Log.d("dbg--点击stateValue", "item----" + item);
            }
        }
        if (appointmentInfoBean != null && baseInfoBeans != null) {
            llJf1.setVisibility(View.GONE);
            platformAuditDetails(item);
        }
        llJf1.setVisibility(View.GONE);
        // Items start at 1 while the intervention rows take a zero-based stage index, so item 1
        // passes 0.
        addYanQiLinearLayout(item - 1);//展示详情中的干预信息
    }

    //组装干预信息map 的数据
    private void getFlowStatusMap() {
        if (dataBean != null && dataBean.interveneInfoList != null) {
            if (intFlowStatusList == null) {
                intFlowStatusList = new ArrayList<>();
            }
            // The containers are reused and cleared so that calling this again rebuilds the groups
            // instead of appending to them.
            intFlowStatusList.clear();
            if (flowStatusMap == null) {
                flowStatusMap = new HashMap<>();
            }
            flowStatusMap.clear();
            for (int i = 0; i < dataBean.interveneInfoList.size(); i++) {
                // The contains check keeps each flow_status once, so the grouping loop below
                // builds one list per status.
                if (!intFlowStatusList.contains(dataBean.interveneInfoList.get(i).flow_status)) {
                    intFlowStatusList.add(dataBean.interveneInfoList.get(i).flow_status);
                }
            }
            for (int i = 0; i < intFlowStatusList.size(); i++) {
                List<InterveneInfoDatilBean> interveneInfoBeanList = new ArrayList<>();
                for (int j = 0; j < dataBean.interveneInfoList.size(); j++) {
                    if (intFlowStatusList.get(i) == dataBean.interveneInfoList.get(j).flow_status) {
                        interveneInfoBeanList.add(dataBean.interveneInfoList.get(j));
                    }
                }
                flowStatusMap.put(intFlowStatusList.get(i), interveneInfoBeanList);
            }
        }

    }

    //</editor-fold>

    /**
     * Builds the platform-audit card for one flow status. A null map, a missing status or an empty
     * list adds nothing.
     */
    private void platformAuditDetails(int flow_status) {

        if (flowStatusMap==null){
            return;
        }
        if (flowStatusMap.get(flow_status)==null){
            return;
        }
        if (flowStatusMap.get(flow_status).size()>0){
            // Inflated against llLayout9 only for layout params (attach is false), then added to
            // llLayout10 below.
            final View inflate1 = LayoutInflater.from(this).inflate(R.layout.layout_gc_jysh, llLayout9, false);
            // Binds the tvWy1..tvWy4 fields to this card. It must run before any of them is set,
            // or the texts land on the previous card's views.
            findWyViews(inflate1);

            // Only the first audit record is shown here. With two or more, the link opens the full
            // history for this order and status.
            if (flowStatusMap.get(flow_status).size()>1){
                LinearLayout lllookmore = inflate1.findViewById(R.id.lllookmore);
                TextView tvLookMore = inflate1.findViewById(R.id.tvLookMore);
                lllookmore.setVisibility(View.VISIBLE);
                tvLookMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        Intent intent=new Intent();
                        intent.putExtra("orderId",orderId);
                        intent.putExtra("flow_status",flow_status);
                        intent.setClass(BuyCarActivity.this, PlatformAuditHistoryActivity.class);
                        startActivity(intent);
                    }
                });
            }

            tvWy1.setText(StringUtil.getString(flowStatusMap.get(flow_status).get(0).after_result));

            // The refund wording depends on the first record's result text. A successful trade
            // says the deposit returns to the wallet; any other result shows the three-working-day
            // settlement notice.
            if (flowStatusMap.get(flow_status).get(0).after_result != null && flowStatusMap.get(flow_status).get(0).after_result.contains("交易成功")){
                tvWy2.setText("保证金将自动返还至您的钱包,请注意查收");
            }else {
                kcyy(tvWy2, "平台将根据《交易规则》的相关规定在3个工作日内完成保证金的退缴及托管车款的支付，请留意您的APP钱包或“我的银行卡”账户收支明细", 1);
            }



            tvWy3.setText("审核时间:"+flowStatusMap.get(flow_status).get(0).oper_time);

            tvWy4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The service number comes from saved preferences. When none is stored, a
                    // toast is shown instead of the call dialog.
                    String phone = SharedPreferencesUtil.getString("phone_number", "");
                    if (!StringUtil.isEmpty(phone)) {
                        baseHintDialog3 = new BaseHintDialog3(BuyCarActivity.this, phone, new BaseHintDialog3.ClickListener() {
                            @Override
                            public void qxclick() {

                            }

                            @Override
                            public void click() {
                                CallUtil.callPhone(BuyCarActivity.this, phone);
                            }
                        });
                        baseHintDialog3.show();
                    } else {
                        ToastUtil.show(BuyCarActivity.this, "暂无客服电话");
                    }


                }
            });


            // The image banner is shown only when breach image URLs are present and non-empty.
            if (interveneInfoBean != null && interveneInfoBean.breach_img_urls!=null&&!"".equals(interveneInfoBean.breach_img_urls)){
                Banner ivBrPtsh = inflate1.findViewById(R.id.ivBrPtsh);
                ivBrPtsh.setVisibility(View.VISIBLE);
                setImgList(ivBrPtsh,interveneInfoBean.breach_img_urls);
            }
            llLayout10.addView(inflate1);
        }
    }

    /**
     * Collects the extension records for one pay type. 1 uses appointment extensions. 3 uses pay
     * extensions followed by lending extensions, in that order. 4 uses transfer extensions. Any
     * other value yields an empty list, which hides the detail view.
     */
    private void addYanQiLinearLayout(int payType) {

        // Without order data the detail view is left as it was.
        if (dataBean == null) return;
        List<ExtensionAppointInfoBean> extensionAppointInfoBeanList = new ArrayList<>();

        if (payType == 1) {  //预约延期
            if (dataBean.extensionAppointInfo != null) {
                extensionAppointInfoBeanList.addAll(dataBean.extensionAppointInfo);
            }
        } else if (payType == 3) {
            if (dataBean.extensionPayInfo != null) {
                extensionAppointInfoBeanList.addAll(dataBean.extensionPayInfo);
            }
            if (dataBean.extensionLendingInfo != null) {
                extensionAppointInfoBeanList.addAll(dataBean.extensionLendingInfo);
            }

        } else if (payType == 4) {
            if (dataBean.extensionTransferInfo != null) {
                extensionAppointInfoBeanList.addAll(dataBean.extensionTransferInfo);
            }
        }
        addYanQiDetail(extensionAppointInfoBeanList);
    }

    private void addYanQiDetail(List<ExtensionAppointInfoBean> extensionAppointInfoBeanList) {
        // An empty or null list hides the whole extension section instead of showing an empty
        // frame.
        if (extensionAppointInfoBeanList == null || extensionAppointInfoBeanList.size() == 0) {
            yqxqDetailView.setVisibility(View.GONE);
            return;
        } else {
            yqxqDetailView.setVisibility(View.VISIBLE);
            // Old rows are cleared before rebuilding, so repeated refreshes after an action do not
            // duplicate entries.
            llYqDetailItem.removeAllViews();
        }

        for (int i = 0; i < extensionAppointInfoBeanList.size(); i++) {
            View view = LayoutInflater.from(this).inflate(R.layout.layout_buy_sell_yanqi_detail_item, null);
            TextView tv_title = view.findViewById(R.id.tv_title);
            TextView tv_time = view.findViewById(R.id.tv_time);

            // A null title shows as an empty string.
            String titile = extensionAppointInfoBeanList.get(i).title == null ? "" : extensionAppointInfoBeanList.get(i).title + "";
            tv_title.setText(titile);


            // The response time is preferred. The request time is used only when no response time
            // exists yet.
            if (extensionAppointInfoBeanList.get(i).respTime != null && !"".equals(extensionAppointInfoBeanList.get(i).respTime)) {
                tv_time.setText("操作时间：" + extensionAppointInfoBeanList.get(i).respTime);
            } else {
                tv_time.setText("操作时间：" + extensionAppointInfoBeanList.get(i).reqTime);
            }
            llYqDetailItem.addView(view);
        }
    }

    // Steps up to stateValue are highlighted; the step at index gets the progress icon.
    private void setStateValue(int index) {
        // Example: with stateValue = 2 and index = 2 on five steps, steps 0–2 turn blue, steps 3–4
        // stay grey, and step 2 also gets the progress icon.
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
        // An index past the last step leaves the colouring as set above and adds no icon.
        if (carLcBeans.size() > index) {
            Log.d("buycar--setStateValue-num=", "" + index);
            carLcBeans.get(index).getTextNum().setTextColor(Color.parseColor("#ffffff"));
            carLcBeans.get(index).getTextNum().setBackgroundResource(R.mipmap.ico_jy_jingdu);
        }
    }

    private void initTimePickerView(View view, final String typeTime, final String title, final String cont) {
        List<String> time = new ArrayList<>();
        time.add("1");
        time.add("2");
        time.add("3");
        time.add("4");
        time.add("5");

        // Kept both in the field and in the captured parameter. The confirm handler reads the
        // captured one: "1" sends an appointment extension, anything else a pay extension.
        this.typeTime = typeTime;

        editDialog = new YanQiEditDialog(this);
        editDialog.setCancel();

        editDialog.setZhidaol(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty input is rejected before parsing.
                if (TextUtils.isEmpty(editDialog.et_content.getText().toString())) {
                    ToastUtil.toastShow(BuyCarActivity.this, "请输入延期天数");
                    return;
                }
                // Compared as a double, so "0" and "0.0" are both rejected as zero days.
                if (Double.parseDouble((editDialog.et_content.getText().toString())) ==0){
                    ToastUtil.toastShow(BuyCarActivity.this, "输入延期天数不能为0");
                    return;
                }
                // Stored before the confirm dialog opens, because the request methods read yqsj
                // when they build their parameters.
                yqsj = editDialog.et_content.getText().toString();

                editDialog.dismiss();

                // The day count is confirmed in a second dialog. The text tells the user the other
                // party must agree before the extension applies.
                sqYqDialog = new BaseHintDialog(BuyCarActivity.this, "提示信息", "确认" + title + StringUtil.getString(yqsj) + "天" + cont + "?\n需等待对方同意才能延期", "取消", "确定", null, new BaseHintDialog.ClickListener() {
                    @Override
                    public void click() {
                        if ("1".equals(typeTime)) { //提车预约
                            initiateExtensionAppointUrl();
                        } else {
                            initiateExtensionPay();
                        }
                        sqYqDialog.dismiss();
                    }
                });
                sqYqDialog.show();
            }
        });

        editDialog.show();
    }

    /**
     * Requests an appointment extension of yqsj days for this order.
     */
    private void initiateExtensionAppointUrl() {
        showWaitDialog();
        new UiTask() {
            String string = null;

            @Override
            public void onRun() {
                BasePost param = new BasePost();
                param.putParam("memberId", "" + SharedPreferencesUtil.getString("memberId", ""));
                param.putParam("orderId", "" + orderId);
                param.putParam("extensionAppointDays", "" + yqsj);
                try {
                    if (NetworkUtil.getNetWorkStatus(BuyCarActivity.this)) {
                        // If there is no network or the call throws, string stays null, and
                        // onUiRun only hides the wait dialog.
                        string = HttpUtils.getBaseDataReturn(InterfaceUrlContent.initiateExtensionAppointUrl, param);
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
                    JSONObject json = new JSONObject(string);
                    int code = json.getInt("code");

                    // On code 200 the order detail is reloaded so the page reflects the new
                    // extension state. Any other code shows the server message.
                    if (code == 200) {
                        ToastUtil.show(BuyCarActivity.this, "操作成功");
                        buyOrderDetail();
                    } else {
                        ToastUtil.show(BuyCarActivity.this, json.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }.execute();
    }

    /**
     * Requests a payment extension of yqsj days. The flow is the same as the appointment extension
     * except for the URL and parameter name.
     */
    private void initiateExtensionPay() {
        showWaitDialog();
        new UiTask() {
            String string = null;

            @Override
            public void onRun() {
                BasePost param = new BasePost();
                param.putParam("memberId", "" + SharedPreferencesUtil.getString("memberId", ""));
                param.putParam("orderId", "" + orderId);
                param.putParam("extensionPayDays", "" + yqsj);
                try {
                    if (NetworkUtil.getNetWorkStatus(BuyCarActivity.this)) {
                        string = HttpUtils.getBaseDataReturn(InterfaceUrlContent.initiateExtensionPayUrl, param);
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
                    JSONObject json = new JSONObject(string);
                    int code = json.getInt("code");

                    if (code == 200) {
                        ToastUtil.show(BuyCarActivity.this, "操作成功");
                        buyOrderDetail();
                    } else {
                        ToastUtil.show(BuyCarActivity.this, json.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }.execute();
    }

    /**
     * Answers the other party's lending extension request identified by renId. true agrees and
     * false rejects.
     */
    private void extensionLending(boolean isExtensionLend, final String renId) {
        showWaitDialog();
        new UiTask() {
            String string = null;

            @Override
            public void onRun() {
                BasePost param = new BasePost();
                param.putParam("memberId", "" + SharedPreferencesUtil.getString("memberId", ""));
                param.putParam("orderId", "" + orderId);
                param.putParam("rentId", "" + renId);
                try {
                    if (NetworkUtil.getNetWorkStatus(BuyCarActivity.this)) {
                        // The same parameters go to either endpoint; only the URL differs.
                        if (isExtensionLend) {
                            string = HttpUtils.getBaseDataReturn(InterfaceUrlContent.agreeExtensionLendingUrl, param);
                        } else {
                            string = HttpUtils.getBaseDataReturn(InterfaceUrlContent.rejectExtensionLendingUrl, param);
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
                if (string == null) return;
                try {
                    JSONObject json = new JSONObject(string);
                    int code = json.getInt("code");

                    // Success reloads the order detail so the answered request no longer shows as
                    // pending.
                    if (code == 200) {
                        ToastUtil.show(BuyCarActivity.this, "操作成功");
                        buyOrderDetail();
                    } else {
                        ToastUtil.show(BuyCarActivity.this, json.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }.execute();
    }

    /**
     * Answers the other party's appointment extension. true agrees and false rejects. No rent id
     * is sent.
     */
    private void extensionAppoint(boolean isExtensionLend) {
        showWaitDialog();
        new UiTask() {
            String string = null;

            @Override
            public void onRun() {
                BasePost param = new BasePost();
                param.putParam("memberId", "" + SharedPreferencesUtil.getString("memberId", ""));
                param.putParam("orderId", "" + orderId);
                try {
                    if (NetworkUtil.getNetWorkStatus(BuyCarActivity.this)) {
                        if (isExtensionLend) {
                            string = HttpUtils.getBaseDataReturn(InterfaceUrlContent.agreeExtensionAppointUrl, param);
                        } else {
                            string = HttpUtils.getBaseDataReturn(InterfaceUrlContent.rejectExtensionAppointUrl, param);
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
                if (string == null) return;
                try {
                    JSONObject json = new JSONObject(string);
                    int code = json.getInt("code");

                    if (code == 200) {
                        ToastUtil.show(BuyCarActivity.this, "操作成功");
                        buyOrderDetail();
                    } else {
                        ToastUtil.show(BuyCarActivity.this, json.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }.execute();
    }

    /**
     * Checks the vehicle can be booked before the balance check runs.
     */
    private void validateArrowBooking() {
        showWaitDialog();
        List<JsonBean> args = new ArrayList<>();
        args.add(new JsonBean("vehicleId", "" + vehicle_id));

        HttpUtils.getBaseDataReturn(this, getOkHttp(), "buy/validateArrowBooking", args, new HttpUtils.HttpResult() {
            @Override
            public void onSuccess(int code, String returnData) {
                hideWaitDialog();
                if (returnData == null) return;
                Log.d("buycar", returnData.toString());

                try {
                    JSONObject json = new JSONObject(returnData);
                    int code2 = json.getInt("code");
                    // Only code 200 moves on to the balance check with the vehicle, rent and order
                    // ids.
                    if (code2 == 200) {
                        checkBalance(BuyCarActivity.this, vehicle_id, rent_id, orderId);
                    } else if (code2 == 121) {
                        BaseHintDialog2 hintDialog2 = new BaseHintDialog2(BuyCarActivity.this, "提示", "" + json.getString("msg"), new BaseHintDialog2.ClickListener() {
                            @Override
                            public void click() {
                            }
                        });
                        hintDialog2.show();
                    } else {
                        ToastUtil.show(BuyCarActivity.this, json.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int code, String returnData) {
                // On failure the wait dialog is hidden after the message is shown.
                ToastUtil.show(BuyCarActivity.this, StringUtil.getString(returnData));
                hideWaitDialog();
            }
        });

    }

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
                    ToastUtil.show(BuyCarActivity.this, "图片上传失败!");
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
                            if (bean != null && bean.getExtend() != null && bean.getExtend().getData() != null && bean.getExtend().getData().getData() != null) {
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
            isNotSufficientFunds = false;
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
