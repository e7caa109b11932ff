package com.example.kagebang_user.activity;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.example.kagebang_user.R;
import com.example.kagebang_user.bean.BuyOrderDetailBean;
import com.example.kagebang_user.bean.CarLcBean;
import com.example.kagebang_user.bean.TradingRulesBean;
import com.example.kagebang_user.bean.orderdetail.InterveneInfoDatilBean;
import com.example.kagebang_user.dialog.UpImgResetChooiceDialog;
import com.example.kagebang_user.dialog.YanQiEditDialog;
import com.example.kagebang_user.util.PlayerUtils;
import com.example.kagebang_user.view.BaseHintDialog;
import com.example.kagebang_user.view.BaseHintDialog2;
import com.example.kagebang_user.view.BaseHintDialog3;
import com.example.kagebang_user.view.MyClickableSpan;
import com.example.kagebang_user.view.PayBzjDialog;
import com.example.kagebang_user.view.PayBzjDialog2New;
import com.example.kagebang_user.view.QrhtxxDialog;
import com.example.kagebang_user.view.TimeRunTextView;
import com.example.kagebang_user.view.UpImgDialog;
import com.example.lxtool.adapter.base.CommonRvAdapter;
import com.example.lxtool.util.StringUtil;
import com.example.lxtool.util.ToastUtil;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Buyer-side order detail screen. initUI binds the views, reads the order ids from the launching
 * intent, requests the order detail and wires the contract download.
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
	private QrhtxxDialog qrhtxxDialog;
	private UpImgDialog upImgDialog;

	/**
	 * 参数定义
	 */
	private boolean isYyKcpz = false, isSetZl = false;
	private int category, stateValue, kuan, type;
	private SpannableStringBuilder style = null;//带颜色和点击的
	private MyClickableSpan clickableSpan;
	private ForegroundColorSpan foregroundColorSpan;
	private List<CarLcBean> carLcBeans = new ArrayList<>();
	private long dif_second, appointment_time_second, submit_car_voucher_deadline_time_second;
	List<BuyOrderDetailBean.ExtendBean.DataBean.BaseInfoBean> baseInfoBeans;
	/**
	 * Only rent_id starts as an empty string; shop_id, orderId and vehicleId start as null until
	 * assigned.
	 */
	private String shop_id, orderId, vehicleId, rent_id = "";
	private String msgId, vehicle_id, pay_type, lilv;
	private boolean isSetState = false;
	private LinearLayout llYyxqKcItemInfo, llKanChe;
	private String yqsj = "";
	private String typeTime = "";
	private String originalPaymentVoucherImgUrl = "";
	private boolean isNotSufficientFunds = false;

	private BuyOrderDetailBean.ExtendBean.DataBean dataBean;
	private BuyOrderDetailBean.ExtendBean.DataBean.AppointmentInfoBean appointmentInfoBean;
	private BuyOrderDetailBean.ExtendBean.DataBean.HandOverInfoBean handOverInfoBean;
	private BuyOrderDetailBean.ExtendBean.DataBean.InterveneInfoBean interveneInfoBean;
	private BuyOrderDetailBean.ExtendBean.DataBean.RentShopInfoBean rentShopInfoBean;
	private BuyOrderDetailBean.ExtendBean.DataBean.SignPaymentInfoBean signPaymentInfoBean;
	private TradingRulesBean.ExtendBean.DataBean tradingRulesData;
	private Map<Integer, List<InterveneInfoDatilBean>> flowStatusMap;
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
}
