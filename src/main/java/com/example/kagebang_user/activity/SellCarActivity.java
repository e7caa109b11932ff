package com.example.kagebang_user.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.example.kagebang_user.R;
import com.example.kagebang_user.bean.CarLcBean;
import com.example.kagebang_user.bean.SellOrderDetailBean;
import com.example.kagebang_user.bean.TradingRulesBean;
import com.example.kagebang_user.bean.orderdetail.InterveneInfoDatilBean;
import com.example.kagebang_user.dialog.YanQiEditDialog;
import com.example.kagebang_user.util.PlayerUtils;
import com.example.kagebang_user.view.BaseHintDialog;
import com.example.kagebang_user.view.BaseHintDialog2;
import com.example.kagebang_user.view.BaseHintDialog3;
import com.example.kagebang_user.view.MyClickableSpan;
import com.example.kagebang_user.view.PayBzjDialog;
import com.example.kagebang_user.view.PayBzjDialog2;
import com.example.kagebang_user.view.QrhtxxDialog;
import com.example.kagebang_user.view.TimeRunTextView;
import com.example.kagebang_user.view.picker.CommonPopWindow;
import com.example.kagebang_user.view.picker.PickerScrollView;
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
 * 卖车详情
 */
public class SellCarActivity extends BaseActivityGet implements View.OnClickListener {
    private LinearLayout llJf1, llJf2;
    private ImageView ivCljf;
    private View viewCljf;
    private TextView tvCljfState;
    private TextView tvCljfTime;
    //订单编号
    private String orderId, vehicleId;
    private String msgId;
    private String pay_type;
    private SpannableStringBuilder style = null;
    private MyClickableSpan clickableSpan;
    private ForegroundColorSpan foregroundColorSpan;
    private Map<Integer, List<InterveneInfoDatilBean>> flowStatusMap;
    List<SellOrderDetailBean.ExtendBean.DataBean.BaseInfoBean> baseInfoBeans;
    private LinearLayout ll_buyCarNew;
    private LinearLayout llDj1, llDj2;
    private TextView tvHtqdTime;
    private LinearLayout llZl;
    private TextView tvZlType;
    private TextView tvDkjeJc;
    private TimeRunTextView tvDjs;
    private TextView tvKcsj, tvBzj, tvKcdz, tvKcdz1, tvKcpzScsj,tvJcpzTime, tvFkfs, tvDkje, tvPtsh;
    private ImageView ivKcpz, ivJyyy, ivDjs, ivDksm;
    private LinearLayout llLayout1, llLayout2, llNum1, llNum2, llNum3, llNum4, llNum5, llLayout6,
            llLayout9,
            llLayout10, llLayout5, llPj, llKanChe, llBuyerKanChe, llSellerKanChe;
    private LinearLayout llLayout7, llLayout8;
    private LinearLayout llLayout11;
    private LinearLayout llFqht1, llFqht2;
    private LinearLayout llLC1;
    private LinearLayout llKcpz;
    private TextView tvFq, tvYg,tvFinishHt;
    private LinearLayout llLayout4;
    private LinearLayout llChht;
    private ImageView ivChht;
    private LinearLayout llFqfs;
    private TextView tvNum1, tvNum2, tvNum3, tvNum4, tvNum5;
    private TextView tvText1, tvText2, tvText3, tvText4, tvText5;
    private TextView tvFqhtHint;
    private TextView tvHtNum1, tvHtNum2, tvHtNum3;
    private TextView tvHtText1, tvHtText2, tvHtText3;
    private TextView tvHtShState;
    //流程步骤
    private RecyclerView rcyList;
    private CommonRvAdapter mAdapter;
    //屏幕宽度的五分之一
    private int kuan;
    //违约金
    private TextView tvWy1, tvWy2, tvWy3, tvWy4;
    //发起合同
    private ConstraintLayout clFqht2Title;
    private BaseHintDialog sqYqDialog;
    private BaseHintDialog3 baseHintDialog3;
    private BaseHintDialog2 baseHintDialog2;
    private LinearLayout llYyxqTitle, llYyxqKc;
    private TextView tvBzjNewDetail;
    private LinearLayout lltvFkfsNewDetail1;//付款方式
    private TextView tvFkfsNewDetail1;//付款方式
    private TextView tvKcdzNewDetail;
    private LinearLayout llKcddNewDetail1;
    private TextView tvKcsjTitleNewDetail;
    private TextView tvKcsjNewDetail;
    private View Yuyuefinish;
    private View viewKcdz, viewBzj, viewKcpz;
    private View yqxqDetailView;
    private LinearLayout llYyxqKcItemInfo, llYqDetailItem;
    private TextView tvYqjl1, tvYqjl2, tvYqjl3, tvYqjl4;
    private View viewYqjl;
    //延期
    private YanQiEditDialog editDialog;
    //确认合同信息
    private QrhtxxDialog qrhtxxDialog;
    private TextView tvState;
    private ImageView ivState;
    private LinearLayout llState;
    private List<Integer> intFlowStatusList;//所有状态
    private int flag;
    /**
     * One entry per step cell, each holding the number and label views of that step.
     */
    private List<CarLcBean> carLcBeans = new ArrayList<>();

    private int stateValue;
    private TextView tvShangChuangJiaoChePingzheng;
    private TextView tvJcBuTongGuoJieZhiTime;
    private TextView tvSellerDaoChangShiJian;
    private TextView tvSellerDaoChangDiDian;
    private TextView tvBuyerDaoChangShiJian;
    private TextView tvBuyerDaoChangDiDian;

    private TradingRulesBean.ExtendBean.DataBean tradingRulesData;
    /**
     * Reasons offered in the rejection picker; it starts empty and is filled before showPop is
     * used.
     */
    private List<String> rejectAppointReasonList = new ArrayList<>();
    /**
     * Holds the reason last chosen in the picker; it is empty until a selection is made.
     */
    private String rejectAppointReason = "";
    private TextView tvHtLxName;
    private boolean isNotSufficientFunds = false;
    private boolean isSetState = false;
    private PayBzjDialog2 payBzjDialog2;
    private boolean isYyKcpz = false;
    private PayBzjDialog payBzjDialog;
    private String yqsj = "";
    private String typeTime = "";
    private SellOrderDetailBean.ExtendBean.DataBean dataBean;
    private SellOrderDetailBean.ExtendBean.DataBean.AppointmentInfoBean appointmentInfoBean;
    private SellOrderDetailBean.ExtendBean.DataBean.SignPaymentInfoBean signPaymentInfoBean;
    private SellOrderDetailBean.ExtendBean.DataBean.HandOverInfoBean handOverInfoBean;
    private SellOrderDetailBean.ExtendBean.DataBean.InterveneInfoBean interveneInfoBean;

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
        // The viewing section starts hidden.
        llKanChe.setVisibility(View.GONE);

        clFqht2Title = findViewById(R.id.clFqht2Title);
        yqxqDetailView = findViewById(R.id.yqxqDetailView);
        // These lookups are scoped to the included block, so they find the copy of each id inside
        // that block.
        llYqDetailItem = yqxqDetailView.findViewById(R.id.llYqDetailItem);
        Yuyuefinish = findViewById(R.id.yuyuefinish);
        // Children are found under Yuyuefinish rather than the whole activity, so the ids resolve
        // inside this block.
        tvKcsjTitleNewDetail = Yuyuefinish.findViewById(R.id.tvKcsjTitleNewDetail);
        // The same label text is also set on tvKcsjHint further down; change both together.
        tvKcsjTitleNewDetail.setText("看车时间（自接受预约起计）：");
        tvKcsjNewDetail = Yuyuefinish.findViewById(R.id.tvKcsjNewDetail);
        tvKcdzNewDetail = Yuyuefinish.findViewById(R.id.tvKcdzNewDetail);
        llKcddNewDetail1 = Yuyuefinish.findViewById(R.id.llKcddNewDetail1);
        tvBzjNewDetail = Yuyuefinish.findViewById(R.id.tvBzjNewDetail);
        lltvFkfsNewDetail1 = Yuyuefinish.findViewById(R.id.lltvFkfsNewDetail1);
        tvFkfsNewDetail1 = Yuyuefinish.findViewById(R.id.tvFkfsNewDetail1);
        // Inside the reservation block the payment row starts visible and the address row hidden,
        // while the block itself stays hidden until it is shown later.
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
        // All five step cells route their clicks to this activity's onClick.
        llNum1.setOnClickListener(this);
        llNum2.setOnClickListener(this);
        llNum3.setOnClickListener(this);
        llNum4.setOnClickListener(this);
        llNum5.setOnClickListener(this);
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
        // Fields stay null until this is called with the inflated violation view.
        tvWy1 = view.findViewById(R.id.tvWy1);
        tvWy2 = view.findViewById(R.id.tvWy2);
        tvWy3 = view.findViewById(R.id.tvWy3);
        tvWy4 = view.findViewById(R.id.tvWy4);
    }

    // 延期记录
    private void findYqViews(View view) {
        // Fields stay null until this is called with the inflated deferral record view.
        tvYqjl1 = view.findViewById(R.id.tvYqjl1);
        tvYqjl2 = view.findViewById(R.id.tvYqjl2);
        viewYqjl = view.findViewById(R.id.viewYqjl);
        tvYqjl3 = view.findViewById(R.id.tvYqjl3);
        tvYqjl4 = view.findViewById(R.id.tvYqjl4);
    }

    @Override
    protected void initUI() {
        //注册事件总线
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // findViews must run before the step cells are paired below, otherwise every CarLcBean
        // would hold null views.
        findViews();
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        tvTitle.setText("卖车详情");
        findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // With no extras, orderId and msgId stay null.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            orderId = extras.getString("orderId");
            msgId = extras.getString("msgId");
        }
        // Integer division truncates the width, e.g. a 1080 px wide screen gives 216 and a 1079 px
        // screen gives 215.
        kuan = PlayerUtils.getScreenWidth(SellCarActivity.this) / 5;
        // The five step cells are paired in display order, so index 0 is the first step and index
        // 4 the last; code indexing carLcBeans depends on this order.
        carLcBeans.add(new CarLcBean(tvNum1, tvText1));
        carLcBeans.add(new CarLcBean(tvNum2, tvText2));
        carLcBeans.add(new CarLcBean(tvNum3, tvText3));
        carLcBeans.add(new CarLcBean(tvNum4, tvText4));
        carLcBeans.add(new CarLcBean(tvNum5, tvText5));
        // The detail request runs only after orderId is read and carLcBeans is filled. If the
        // intent had no extras, orderId is still null here.
        buyOrderDetail();
        //交易协议书
        ivJyyy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A missing payment bean and an empty contract URL both end in the same "no
                // contract" toast.
                if (signPaymentInfoBean != null) {
                    if (!StringUtil.isEmpty(signPaymentInfoBean.getContract_url())) {
                        // A new dialog is created on every tap and replaces the one held in
                        // baseHintDialog.
                        baseHintDialog = new BaseHintDialog(SellCarActivity.this, "合同需下载才能查看,是否下载?", new BaseHintDialog.ClickListener() {
                            @Override
                            public void click() {

                                // Storage permissions are requested only after the user agrees to
                                // download, and again on every confirmation.
                                AndPermission.with(SellCarActivity.this).permission(
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                        Manifest.permission.READ_EXTERNAL_STORAGE)
                                        .onGranted(new Action() {
                                            @Override
                                            public void onAction(List<String> permissions) {
                                                // The saved file is named with the contract number
                                                // followed by 购车合同.
                                                download(signPaymentInfoBean.getContract_url(), StringUtil.getString(signPaymentInfoBean.getContract_no()) + "购车合同");
                                            }
                                        }).onDenied(new Action() {
                                    @Override
                                    public void onAction(List<String> permissions) {
                                        Toast.makeText(SellCarActivity.this, "请开启文件读写权限", Toast.LENGTH_LONG).show();
                                        // On denial the app's system settings page opens so the
                                        // user can grant storage access by hand.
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

    private void showPop(View v) {
        // The picker always gets a list, empty if nothing was loaded, rather than null.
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
                            // setSelected(0) runs before the select listener is attached, so
                            // rejectAppointReason keeps its previous value (empty on first use)
                            // until the user actually scrolls the picker.
                            pickerView.setSelected(0);
                            pickerView.setOnSelectListener(new PickerScrollView.onSelectListener() {

                                @Override
                                public void onSelect(String text) {
                                    rejectAppointReason = text;
                                }
                            });
                            img_guanbi.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // This button dismisses the popup and then submits the
                                    // rejection through rejectAccompany with whatever
                                    // rejectAppointReason currently holds; tvQx below only
                                    // dismisses.
                                    mPopupWindow.dismiss();
                                    rejectAccompany();
                                }
                            });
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
     * Holds only the most recent download confirmation dialog.
     */
    private BaseHintDialog baseHintDialog;

}
