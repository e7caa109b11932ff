package com.example.kagebang_user.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Criteria;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.kagebang_user.IntentManagement.IntentTo;
import com.example.kagebang_user.MyEntity;
import com.example.kagebang_user.R;
import com.example.kagebang_user.activity.MessageListActivity;
import com.example.kagebang_user.activity.MyBuyCarActivity;
import com.example.kagebang_user.activity.MyCollectionActivity;
import com.example.kagebang_user.activity.MyInfoActivity;
import com.example.kagebang_user.activity.MySellCarActivity;
import com.example.kagebang_user.activity.MyWalletActivity;
import com.example.kagebang_user.activity.MyZjActivity;
import com.example.kagebang_user.activity.MyZlOrderActivity;
import com.example.kagebang_user.activity.SetActivity;
import com.example.kagebang_user.activity.SmrzActivity;
import com.example.kagebang_user.activity.WebActivity;
import com.example.kagebang_user.activity.WebActivityShop;
import com.example.kagebang_user.activity.YjFkActivity;
import com.example.kagebang_user.activity.newview.ApplyShopNoPassActivity;
import com.example.kagebang_user.activity.newview.ApplyShopPassActivity;
import com.example.kagebang_user.activity.newview.ApplyShopWebAtivity;
import com.example.kagebang_user.adapterutil.MPermissionHelper;
import com.example.kagebang_user.bean.AgreementInLoginPageBean;
import com.example.kagebang_user.bean.IsMyShopBean;
import com.example.kagebang_user.bean.JsonBean;
import com.example.kagebang_user.bean.NoHaveShopBean;
import com.example.kagebang_user.bean.TradingRulesBean;
import com.example.kagebang_user.bean.UserInfoBean;
import com.example.kagebang_user.bean.ValidateCertificationStatusBean;
import com.example.kagebang_user.bean.event.AvatarPicUploadEvent;
import com.example.kagebang_user.bean.event.NikeNameUploadEvent;
import com.example.kagebang_user.bean.event.UpPhoneEvent;
import com.example.kagebang_user.bean.newbean.home.HomeNewsBean;
import com.example.kagebang_user.bean.newbean.sellcar.UpShopStatusBean;
import com.example.kagebang_user.dialog.ScanSuccessDialogNew;
import com.example.kagebang_user.event.HomeNumberMessagesEvent;
import com.example.kagebang_user.event.ZXingFinishEvent;
import com.example.kagebang_user.globalconstant.H5UrlContent;
import com.example.kagebang_user.globalconstant.InterfaceUrlContent;
import com.example.kagebang_user.listener.OnMyClickListener;
import com.example.kagebang_user.mine.view.CouponManagementActivity;
import com.example.kagebang_user.okhttp.HttpUtils;
import com.example.lxtool.util.CallUtil;
import com.example.kagebang_user.util.image.ImageShow;
import com.example.kagebang_user.view.BaseHintDialog;
import com.example.kagebang_user.view.BaseHintDialog2;
import com.example.lxtool.dialog.BaseHintDialog3;
import com.example.kagebang_user.zxing.view.SaoYiSaoActivity;
import com.example.lxtool.util.SharedPreferencesUtil;
import com.example.lxtool.util.StringUtil;
import com.example.lxtool.util.ToastUtil;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * View references in the fields below are filled once by findViews; the network callbacks and
 * event handlers write into them afterwards.
 */
public class TabFragment4 extends BaseFragmentGet {
    /**
     * Captured in onAttach and used as the host for ScanSuccessDialogNew inside the scan request
     * callback.
     */
    private Activity activityTab4;
    private TextView tvNews;
    private LinearLayout llYhj;
    private FrameLayout flHead;
    private ImageView ivHead;
    private ImageView ivSj;
    private LinearLayout llName;
    private TextView tvName;
    private TextView tvPhone;
    private ImageView ivXx;
    private View viewXx;
    private LinearLayout llqb;
    private LinearLayout llMc1;
    private LinearLayout llMc2;
    private LinearLayout llDp;
    private LinearLayout llZldd;
    private LinearLayout llSc;
    private LinearLayout llZj;
    private LinearLayout llJygz;
    private LinearLayout llKf;
    private LinearLayout llYJfk;
    private LinearLayout llYhxy;
    private LinearLayout llYszc;
    private LinearLayout llJsQ;
    private LinearLayout llSz;

    private TextView ivSaoYiSao;

    /**
     * Created lazily in validateCertificationStatus and reused across calls; onPause dismisses it
     * and sets it to null, so the next check builds a new one.
     */
    private BaseHintDialog baseHintDialog;
    /**
     * The manager and listener are kept in fields so setLocation and onDestroy can remove the old
     * listener before replacing or dropping it.
     */
    private LocationManager locationManager;
    private MyLocationListener myLocationListener;

    /**
     * Rebuilt for every scan reply, with default content on code 200 and with the server's msg
     * text otherwise.
     */
    private ScanSuccessDialogNew successDialog;

    /**
     * Built anew on each tap of llKf, then dismissed and cleared in onPause.
     */
    private BaseHintDialog3 baseHintDialog3;
    /**
     * First entry of the trading-rules list; while it is null a tap on llJygz fetches the rules
     * instead of opening the page directly.
     */
    private TradingRulesBean.ExtendBean.DataBean tradingRulesData;
    /**
     * One cache serves both the user-agreement and privacy-policy rows, so whichever row is tapped
     * first fills the links for the other.
     */
    private AgreementInLoginPageBean.ExtendBean.DataBean yhxyData;
    private BaseHintDialog2 dialog2;
    /**
     * Address text sent with each scan. It starts from the stored city_address, is overwritten by
     * the geocoding thread, and takes the scan event's address only while it is still empty; an
     * empty value blocks submission.
     */
    private String position = "";
    /**
     * Static, so every instance of this fragment shares it: while true, a successful scan event is
     * submitted, and zXingFinishEvent sets it false right after submitting, so further success
     * events are dropped while it stays false.
     */
    public static boolean isZXingFinishEvent = true;

    /**
     * The cast means the host context must be an Activity; any other Context type makes this line
     * throw ClassCastException.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activityTab4=(Activity)context;
    }

    /**
     * Looks up every view, binds each row to its target, then seeds position from storage and
     * starts location updates; it needs the inflated root view, which is why initUI calls it
     * before any request whose callback touches these views.
     */
    private void findViews(View view) {
        tvNews = (TextView) view.findViewById(R.id.tv_news);
        llYhj = view.findViewById(R.id.llYhj);
        flHead = (FrameLayout) view.findViewById(R.id.flHead);
        ivHead = (ImageView) view.findViewById(R.id.ivHead);
        ivSj = (ImageView) view.findViewById(R.id.ivSj);
        llName = view.findViewById(R.id.llName);
        tvName = view.findViewById(R.id.tvName);
        tvPhone = view.findViewById(R.id.tvPhone);
        ivXx = view.findViewById(R.id.ivXx);
        viewXx = view.findViewById(R.id.viewXx);
        llqb = view.findViewById(R.id.llqb);
        llMc1 = view.findViewById(R.id.llMc1);
        llMc2 = view.findViewById(R.id.llMc2);
        llDp = view.findViewById(R.id.llDp);
        llZldd = view.findViewById(R.id.llZldd);
        llSc = view.findViewById(R.id.llSc);
        llZj = view.findViewById(R.id.llZj);
        llJygz = view.findViewById(R.id.llJygz);
        llKf = view.findViewById(R.id.llKf);
        llYJfk = view.findViewById(R.id.llYJfk);
        llYhxy = view.findViewById(R.id.llYhxy);
        llYszc = view.findViewById(R.id.llYszc);
        llJsQ = view.findViewById(R.id.llJsQ);
        llSz = view.findViewById(R.id.llSz);

        // This row alone uses a plain View.OnClickListener; the others go through
        // OnMyClickListener and its onMyClickClick callback.
        llYhj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gotoAct(CouponManagementActivity.class);
            }
        });
        flHead.setOnClickListener(new OnMyClickListener() {
            @Override
            public void onMyClickClick(View view) {
                gotoAct(MyInfoActivity.class);
            }
        });
        ivXx.setOnClickListener(new OnMyClickListener() {
            @Override
            public void onMyClickClick(View view) {
                gotoAct(MessageListActivity.class);
            }
        });
        llqb.setOnClickListener(new OnMyClickListener() {
            @Override
            public void onMyClickClick(View view) {
                gotoAct(MyWalletActivity.class);
            }
        });
        llMc1.setOnClickListener(new OnMyClickListener() {
            @Override
            public void onMyClickClick(View view) {
                gotoAct(MyBuyCarActivity.class);
            }
        });
        llMc2.setOnClickListener(new OnMyClickListener() {
            @Override
            public void onMyClickClick(View view) {
                gotoAct(MySellCarActivity.class);
            }
        });
        // The llDp row does not navigate by itself; it asks the server for the shop state and
        // setUpShopStatus chooses the screen from the reply.
        llDp.setOnClickListener(new OnMyClickListener() {
            @Override
            public void onMyClickClick(View view) {
                setUpShopStatus();
            }
        });
        llZldd.setOnClickListener(new OnMyClickListener() {
            @Override
            public void onMyClickClick(View view) {
                gotoAct(MyZlOrderActivity.class);
            }
        });
        llSc.setOnClickListener(new OnMyClickListener() {
            @Override
            public void onMyClickClick(View view) {
                gotoAct(MyCollectionActivity.class);
            }
        });
        llZj.setOnClickListener(new OnMyClickListener() {
            @Override
            public void onMyClickClick(View view) {
                gotoAct(MyZjActivity.class);
            }
        });
        llJygz.setOnClickListener(new OnMyClickListener() {
            @Override
            public void onMyClickClick(View view) {
                // With the rules cached the page opens at once; otherwise tradingRules loads them
                // and opens the same page on success, so only the first tap costs a request.
                if (tradingRulesData != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("url", tradingRulesData.getAppointment_rules_url());
                    bundle.putString("title", "交易规则");
                    gotoActBundle(WebActivity.class, bundle);
                } else {
                    tradingRules();
                }
            }
        });
        llKf.setOnClickListener(new OnMyClickListener() {
            @Override
            public void onMyClickClick(View view) {
                // The number is read at tap time, so a value stored after this view was built is
                // still used; an empty value shows a toast instead of the dialog.
                String phone = SharedPreferencesUtil.getString("phone_number", "");
                if (!StringUtil.isEmpty(phone)) {
                    // Only the confirm callback places the call; the cancel callback is left
                    // empty, so closing the dialog has no further effect.
                    baseHintDialog3 = new BaseHintDialog3(getContext(), phone, new BaseHintDialog3.ClickListener() {
                        @Override
                        public void qxclick() {

                        }

                        @Override
                        public void click() {
                            // phone is effectively final, which lets the anonymous listener
                            // capture it for the call.
                            CallUtil.callPhone(getContext(), phone);
                        }
                    });
                    baseHintDialog3.show();
                } else {
                    ToastUtil.show(getContext(), "暂无客服电话");
                }
            }
        });
        llYJfk.setOnClickListener(new OnMyClickListener() {
            @Override
            public void onMyClickClick(View view) {
                gotoAct(YjFkActivity.class);
            }
        });
        llYhxy.setOnClickListener(new OnMyClickListener() {
            @Override
            public void onMyClickClick(View view) {
                // When the links are not cached, the argument 0 tells agreementInLoginPage to open
                // the user agreement once the data arrives.
                if (yhxyData != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("url", yhxyData.getUserAgreementUrl());
                    bundle.putString("title", "用户协议");
                    gotoActBundle(WebActivity.class, bundle);
                } else {
                    agreementInLoginPage(0);
                }
            }
        });
        llYszc.setOnClickListener(new OnMyClickListener() {
            @Override
            public void onMyClickClick(View view) {
                // Uses the same cache as the agreement row; the argument 1 selects the privacy
                // policy URL after fetching.
                if (yhxyData != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("url", yhxyData.getPrivacyPolicyUrl());
                    bundle.putString("title", "隐私政策");
                    gotoActBundle(WebActivity.class, bundle);
                } else {
                    agreementInLoginPage(1);
                }
            }
        });
        llJsQ.setOnClickListener(new OnMyClickListener() {
            @Override
            public void onMyClickClick(View view) {
                // The calculator URL is built locally from MyEntity.BASE_URL_H5 and a fixed path,
                // so this row needs no request.
                Bundle bundle=new Bundle();
                bundle.putString("url", MyEntity.BASE_URL_H5+"loanCalculator");
                bundle.putString("title", "租金计算器");
                gotoActBundle(WebActivity.class,bundle);
            }
        });
        llSz.setOnClickListener(new OnMyClickListener() {
            @Override
            public void onMyClickClick(View view) {
                gotoAct(SetActivity.class);
            }
        });

        ivSaoYiSao=view.findViewById(R.id.ivSaoYiSao);       //扫一扫
        ivSaoYiSao.setOnClickListener(new OnMyClickListener() {
            @Override
            public void onMyClickClick(View view) {
                //跳转到扫一扫界面
                new MPermissionHelper(getActivity()).requestPermission(new MPermissionHelper.PermissionCallBack() {
                    @Override
                    public void permissionRegisterSuccess(String... permission) {
                        gotoAct(SaoYiSaoActivity.class);
                    }

                    @Override
                    public void permissionRegisterError(String... permission) {
                    }
                },Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
        });

        // Seeding position before location updates start lets a scan be submitted even when no
        // location fix ever arrives; the geocoding thread may replace it later.
        position = SharedPreferencesUtil.getString("city_address", "");
        setLocation();
    }

    /**
     * The isRegistered guard keeps a second call from registering the same instance again, which
     * EventBus rejects with an exception.
     */
    @Override
    public void initUI(View rootView, Bundle savedInstanceState) {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        findViews(rootView);
        // The profile and unread-count requests start only after findViews because their callbacks
        // write into the views it looked up.
        userInfo();
        getHomeNews();

    }

    /**
     * 获取用户个人信息  /mine/userInfo
     */
    private void userInfo() {
        // The request carries only memberId. On code 200 the profile fields are copied into
        // SharedPreferencesUtil under fixed keys and then shown in the name, phone, avatar and
        // ivSj views.
        List<JsonBean> list = new ArrayList<>();

        list.add(new JsonBean("memberId", "" + SharedPreferencesUtil.getString("memberId", "")));

        HttpUtils.getBaseDataReturn(getContext(), getOkHttp(), "mine/userInfo", list, new HttpUtils.HttpResult() {
            @Override
            public void onSuccess(int requestCode, String response) {
                // A null body returns without any toast, while a transport failure reaches
                // onFailure and shows its errorMsg.
                if (response == null) {
                    return;
                }

                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // The raw JSON is read first only to check code; the bean is parsed from the
                    // same text afterwards, and any other code shows the server's msg.
                    if (jsonObject.getInt("code") == 200) {
                        UserInfoBean userInfoBean = HttpUtils.fromJson(response, UserInfoBean.class);
                        // Every level of the bean is checked so a partial body shows the generic
                        // load-failed toast rather than throwing NullPointerException further
                        // down.
                        if (userInfoBean == null || userInfoBean.getExtend() == null|| userInfoBean.getExtend().getData() == null) {
                            ToastUtil.show(getContext(), "加载数据失败！");
                            return;
                        }
                        UserInfoBean.ExtendBean.DataBean data = userInfoBean.getExtend().getData();
                        // String values pass through StringUtil.getString before storing;
                        // registry_type and certification_status are stored as ints as received.
                        SharedPreferencesUtil.saveString("registry_date", StringUtil.getString(data.getRegistry_date()));  //注册日期
                        SharedPreferencesUtil.saveString("gender", StringUtil.getString(data.getGender()));  //性别
                        SharedPreferencesUtil.saveString("avatar_url", StringUtil.getString(data.getAvatar_url()));   //头像
                        SharedPreferencesUtil.saveInt("registry_type", data.getRegistry_type());  //注册类型
                        SharedPreferencesUtil.saveString("nickname",  StringUtil.getString(data.getNickname()));   //昵称
                        SharedPreferencesUtil.saveString("mobile",  StringUtil.getString(data.getMobile()));   //手机
                        SharedPreferencesUtil.saveInt("certification_status", data.getCertification_status());  // 实名认证状态
                        SharedPreferencesUtil.saveString("id_card_positive_url", StringUtil.getString(data.getId_card_positive_url()));  // 身份证正面照
                        SharedPreferencesUtil.saveString("id_card_back_url", StringUtil.getString(data.getId_card_back_url()));   // 身份证反面照
                        SharedPreferencesUtil.saveString("username",  StringUtil.getString(data.getUsername()));

                        tvName.setText(StringUtil.getString(data.getNickname()));
                        tvPhone.setText(StringUtil.getString(data.getMobile()));
                        ImageShow.showImgCircle(data.getAvatar_url(), getContext(), ivHead);
                        // ivSj is shown only when shop_status is exactly 1; INVISIBLE rather than
                        // GONE keeps its space in the layout for any other value, such as 0 or 2.
                        ivSj.setVisibility(data.getShop_status()==1?View.VISIBLE:View.INVISIBLE);
                    } else {
                        ToastUtil.show(getContext(),jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();

                }
            }
            @Override
            public void onFailure(int requestCode, String errorMsg) {
                ToastUtil.show(getContext(), StringUtil.getString(errorMsg));
            }
        });
    }

    /**
     * 获取开店状态
     */
    private void setUpShopStatus() {
        // Chooses the next screen through a decision tree: whether a shop exists, then category
        // "0" or "1", then approve_status, attestation and dif_second. For example isExistShop
        // true, category "0", approve_status 2, attestation 1 and dif_second 0 leads to
        // ApplyShopNoPassActivity with an expiry reason.
        List<JsonBean> list = new ArrayList<>();
        list.add(new JsonBean("memberId", "" + SharedPreferencesUtil.getString("memberId", "")));
        HttpUtils.getBaseDataReturn(getContext(), getOkHttp(), InterfaceUrlContent.setUpShopUrl, list, new HttpUtils.HttpResult() {
            @Override
            public void onSuccess(int requestCode, String response) {
                if (response == null) {
                    return;
                }
                System.out.println("状态返回--response-" + response.toString()); //打印log
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getInt("code") == 200) {
                        final UpShopStatusBean upStatusBean = HttpUtils.fromJson(response, UpShopStatusBean.class);
                        // Without extend.data the tap ends here with no screen and no toast.
                        if (upStatusBean == null || upStatusBean.extend == null || upStatusBean.extend.data == null) {
                            return;
                        }
                        if (upStatusBean.extend.data.isExistShop) {//是否存在店铺
                            // A category other than "0" or "1" matches neither branch below, so
                            // the tap opens nothing.
                            if ("0".equals(upStatusBean.extend.data.category)) { //0:注册店铺;1:年审店铺
                                // A null shopInfo ends silently, and approve_status values other
                                // than 1, 2 and 3 also open nothing.
                                if (upStatusBean.extend.data.shopInfo == null) {
                                    return;
                                }
                                //申请开店已上传资料
                                if (upStatusBean.extend.data.shopInfo.approve_status == 1) { //审核状态
                                    // For approve_status 1 the URL comes from formatting
                                    // H5UrlContent.shopSuccessH5memberIdUrl with the memberId
                                    // first and the category second, so the template must take its
                                    // arguments in that order.
                                    Bundle bundle=new Bundle();
                                    bundle.putString("title", "申请开店");
                                    bundle.putString("url",  String.format(H5UrlContent.shopSuccessH5memberIdUrl,
                                            "" + SharedPreferencesUtil.getString("memberId", ""), upStatusBean.extend.data.category));
                                    gotoActBundle(ApplyShopWebAtivity.class, bundle);
                                } else if (upStatusBean.extend.data.shopInfo.approve_status == 2) {
                                    //申请开店已审核页面
                                    if (upStatusBean.extend.data.shopInfo.attestation == 0) {
                                        // Under approve_status 2, attestation 0 opens the shop
                                        // home page, 1 goes on to the time check, and any other
                                        // value opens nothing.
                                        Bundle bundle=new Bundle();
                                        bundle.putString("url", MyEntity.BASE_URL_H5+"myShopIndex?memberId="+SharedPreferencesUtil.getString("memberId", ""));
                                        bundle.putString("title", "我的店铺");
                                        gotoActBundle(WebActivityShop.class, bundle);
                                    } else if (upStatusBean.extend.data.shopInfo.attestation == 1) {
                                        // dif_second at or below zero counts as expired: 0 or -30
                                        // opens the timeout screen, while 120 opens
                                        // ApplyShopPassActivity with the shop_id.
                                        if (upStatusBean.extend.data.shopInfo.dif_second <= 0) {//倒计时用于过期判断
                                            Bundle bundle = new Bundle();
                                            bundle.putString("category", upStatusBean.extend.data.category);
                                            bundle.putString("explain", "支付超时");
                                            // The reason text embeds attestation_deadline exactly
                                            // as the server sent it, followed by a line break and
                                            // the re-apply request.
                                            bundle.putString("reason", "支付时间已于" + upStatusBean.extend.data.shopInfo.attestation_deadline + "到期\n请重新上传申请资料再次申请");
                                            gotoActBundle(ApplyShopNoPassActivity.class, bundle);
                                        } else {
                                            Bundle bundle= new Bundle();
                                            bundle.putString("shop_id", upStatusBean.extend.data.shopInfo.shop_id);
                                            bundle.putBoolean("isShop", true);
                                            bundle.putString("category", upStatusBean.extend.data.category);
                                            gotoActBundle(ApplyShopPassActivity.class, bundle);
                                        }
                                    }
                                } else if (upStatusBean.extend.data.shopInfo.approve_status == 3) {
                                    //审核未通过页面
                                    Bundle bundle=new Bundle();
                                    // The server's rejection reason is passed through unchanged
                                    // for the next screen to display.
                                    bundle.putString("reason", upStatusBean.extend.data.shopInfo.reason);
                                    bundle.putString("category", upStatusBean.extend.data.category);
                                    gotoActBundle(ApplyShopNoPassActivity.class, bundle);
                                }
                            } else if ("1".equals(upStatusBean.extend.data.category)) {
                                // For category "1", a null annualReviewInfo goes straight to the
                                // shop home page; only a non-null one is checked for a pending
                                // fee.
                                if (upStatusBean.extend.data.annualReviewInfo == null) {//年审订单
                                    Bundle bundle=new Bundle();
                                    bundle.putString("url", MyEntity.BASE_URL_H5+"myShopIndex?memberId="+SharedPreferencesUtil.getString("memberId", ""));
                                    bundle.putString("title", "我的店铺");
                                    gotoActBundle(WebActivityShop.class, bundle);
                                } else {
                                    //认证 1：待支付年审费用 2：支付年审费用完成
                                    if (upStatusBean.extend.data.annualReviewInfo.ar_attestation == 1 && upStatusBean.extend.data.annualReviewInfo.dif_second > 0.0) {
                                        // Both conditions must hold to ask the user first:
                                        // ar_attestation 1 with dif_second 45.0 shows the dialog,
                                        // while ar_attestation 2, or 1 with 0.0 left, opens the
                                        // shop home page directly. The TvCancelClickListener
                                        // callback opens the shop page and the ClickListener
                                        // callback opens ApplyShopPassActivity.
                                        new BaseHintDialog(getActivity(), "提示", "您有一个订单待支付，是否前往？",
                                                "取消", "前往", new BaseHintDialog.TvCancelClickListener() {
                                            @Override
                                            public void click() {
                                                Bundle bundle=new Bundle();
                                                bundle.putString("url", MyEntity.BASE_URL_H5+"myShopIndex?memberId="+SharedPreferencesUtil.getString("memberId", ""));
                                                bundle.putString("title", "我的店铺");
                                                gotoActBundle(WebActivityShop.class, bundle);
                                            }
                                        }, new BaseHintDialog.ClickListener() {
                                            @Override
                                            public void click() {
                                                Bundle bundle= new Bundle();
                                                // shop_id is read from shopInfo even in this
                                                // annual-review branch, so shopInfo must be non-null
                                                // for this callback to run.
                                                bundle.putString("shop_id", upStatusBean.extend.data.shopInfo.shop_id);
                                                bundle.putBoolean("isShop", true);
                                                bundle.putString("category", upStatusBean.extend.data.category);
                                                gotoActBundle(ApplyShopPassActivity.class,bundle);
                                            }
                                        }).show();
                                    } else {
                                        Bundle bundle=new Bundle();
                                        bundle.putString("url", MyEntity.BASE_URL_H5+"myShopIndex?memberId="+SharedPreferencesUtil.getString("memberId", ""));
                                        bundle.putString("title", "我的店铺");
                                        gotoActBundle(WebActivityShop.class, bundle);
                                    }
                                }
                            }
                        } else {
                            // With no shop, the ad page URL, certificationStatus and category are
                            // passed as Intent extras to IntentTo.jmpToImmediatelyOpenedActivity.
                            Intent intent = new Intent();
                            intent.putExtra("url", upStatusBean.extend.data.adPageUrl);
                            intent.putExtra("status", upStatusBean.extend.data.certificationStatus);
                            intent.putExtra("category", upStatusBean.extend.data.category);
                            IntentTo.jmpToImmediatelyOpenedActivity(getActivity(), intent);          //点击申请开店直接去申请开店之前
                        }
                    } else {
                        ToastUtil.show(getContext(), jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int requestCode, String errorMsg) {
                ToastUtil.show(getContext(), StringUtil.getString(errorMsg));
                System.out.println("状态返回--error_msg-" + errorMsg);
            }
        });
    }

    /**
     * 验证实名认证状态  /buy/validateCertificationStatus
     */
    public void validateCertificationStatus() {
        // Checks the real-name status: data equal to the string "0" moves on to myShop, and any
        // other value, null included, prompts the user to verify first.
        List<JsonBean> list = new ArrayList<>();
        list.add(new JsonBean("memberId", "" + SharedPreferencesUtil.getString("memberId", "")));
        HttpUtils.getBaseDataReturn(getContext(), getOkHttp(), "buy/validateCertificationStatus", list, new HttpUtils.HttpResult() {
            @Override
            public void onSuccess(int requestCode, String response) {
                if (response == null) {
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getInt("code") == 200) {
                        ValidateCertificationStatusBean bean = HttpUtils.fromJson(response, ValidateCertificationStatusBean.class);
                        if (bean == null || bean.getExtend() == null) {
                            ToastUtil.show(getContext(), "加载数据失败！");
                            return;
                        }
                        if ("0".equals(bean.getExtend().getData())) {
                            myShop();
                        } else {
                            if (baseHintDialog == null) {
                                // The prompt is built once with the inherited context field and
                                // reused until onPause clears it; its confirm callback opens
                                // SmrzActivity.
                                baseHintDialog = new BaseHintDialog(context, "您还未实名认证,无法开通店铺,是否前往实名认证?", new BaseHintDialog.ClickListener() {
                                    @Override
                                    public void click() {
                                        gotoAct(SmrzActivity.class);
                                    }
                                });
                            }
                            baseHintDialog.show();
                        }
                    } else {
                        ToastUtil.show(getContext(), jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int requestCode, String errorMsg) {
                ToastUtil.show(getContext(), StringUtil.getString(errorMsg));
            }
        });
    }

    /**
     * 是否开店  /mine/myShop
     */
    private void myShop() {
        // The int from isRegistryStatus picks the page: 0 opens the register page, 1 the tips page
        // and 2 the shop home page, all in WebActivity; any other value opens nothing.
        List<JsonBean> list = new ArrayList<>();
        list.add(new JsonBean("memberId", "" + SharedPreferencesUtil.getString("memberId", "")));
        HttpUtils.getBaseDataReturn(getContext(), getOkHttp(), "mine/myShop", list, new HttpUtils.HttpResult() {
            @Override
            public void onSuccess(int requestCode, String response) {
                if (response == null) {
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getInt("code") == 200) {
                        IsMyShopBean isMyShopBean = HttpUtils.fromJson(response, IsMyShopBean.class);
                        if (isMyShopBean == null || isMyShopBean.getExtend() == null|| isMyShopBean.getExtend().getData() == null) {
                            ToastUtil.show(getContext(), "加载数据失败！");
                            return;
                        }
                        Bundle bundle=new Bundle();
                        switch (isMyShopBean.getExtend().getData().isRegistryStatus()) {
                            case 0: //未开店0，待审核1，已开店2
                                // For status 0 the same reply is parsed a second time as
                                // NoHaveShopBean to read openRulesUrl, which is appended to the
                                // register URL as a query parameter exactly as received.
                                NoHaveShopBean noHaveShopBean = HttpUtils.fromJson(response, NoHaveShopBean.class);
                                if (noHaveShopBean == null || noHaveShopBean.getExtend() == null || noHaveShopBean.getExtend().getData() == null) {
                                    ToastUtil.show(getContext(), "加载数据失败！");
                                    return;
                                }

                                bundle.putString("url", MyEntity.BASE_URL_H5+"registerShop?memberId="+SharedPreferencesUtil.getString("memberId", "")+
                                        "&openRulesUrl="+noHaveShopBean.getExtend().getData().getOpenRulesUrl());
                                bundle.putString("title", "申请开店");

                                gotoActBundle(WebActivity.class, bundle);
                                System.out.println("申请开店----"+MyEntity.BASE_URL_H5+"registerShop?memberId="+SharedPreferencesUtil.getString("memberId", "")+
                                        "&openRulesUrl="+noHaveShopBean.getExtend().getData().getOpenRulesUrl());
                                break;
                            case 1:
                                bundle.putString("url", MyEntity.BASE_URL_H5 + "registerShopTips");
                                bundle.putString("title", "我的店铺");
                                gotoActBundle(WebActivity.class, bundle);
                                break;
                            case 2:
                                bundle.putString("url", MyEntity.BASE_URL_H5+"myShopIndex?memberId="+SharedPreferencesUtil.getString("memberId", ""));
                                bundle.putString("title", "我的店铺");
                                gotoActBundle(WebActivity.class, bundle);
                                break;
                        }
                    } else {
                        ToastUtil.show(getContext(), jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int requestCode, String errorMsg) {
                ToastUtil.show(getContext(), StringUtil.getString(errorMsg));
            }
        });
    }

    /**
     * 用户协议和隐私政策接口
     *
     * @param type 0 用户协议 1隐私政策
     */
    private void agreementInLoginPage(final int type) {
        // The wait dialog is hidden first thing in both callbacks, so it closes even when the body
        // is null or the JSON fails to parse.
        showWaitDialog();
        List<JsonBean> list = new ArrayList<>();
        HttpUtils.getBaseDataReturn(getContext(), getOkHttp(), "home/agreementInLoginPage", list, new HttpUtils.HttpResult() {
            @Override
            public void onSuccess(int requestCode, String response) {
                hideWaitDialog();
                if (response == null) {
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getInt("code") == 200) {
                        AgreementInLoginPageBean agreementInLoginPageBean = HttpUtils.fromJson(response, AgreementInLoginPageBean.class);
                        if (agreementInLoginPageBean == null || agreementInLoginPageBean.getExtend() == null
                                || agreementInLoginPageBean.getExtend().getData() == null) {
                            return;
                        }
                        // Caching the whole data object lets the next tap on either agreement row
                        // open its page without another request.
                        yhxyData = agreementInLoginPageBean.getExtend().getData();
                        Bundle bundle=new Bundle();
                        // Any type other than 0 opens the privacy policy, not only 1.
                        if (type == 0) {
                            bundle.putString("url", yhxyData.getUserAgreementUrl());
                            bundle.putString("title", "用户协议");
                        } else {
                            bundle.putString("url", yhxyData.getPrivacyPolicyUrl());
                            bundle.putString("title", "隐私政策");
                        }
                        gotoActBundle(WebActivity.class, bundle);
                    } else {
                        ToastUtil.show(getContext(), jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int requestCode, String errorMsg) {
                ToastUtil.show(getContext(), StringUtil.getString(errorMsg));
                hideWaitDialog();
            }
        });
    }

    /**
     * 查询交易规则
     */
    private void tradingRules() {
        // The reply holds a list; a null or empty list ends silently once the wait dialog is
        // hidden, and only the first entry is kept and opened.
        showWaitDialog();
        List<JsonBean> list = new ArrayList<>();
        HttpUtils.getBaseDataReturn(getContext(), getOkHttp(), "mine/tradingRules", list, new HttpUtils.HttpResult() {
            @Override
            public void onSuccess(int requestCode, String response) {
                hideWaitDialog();
                if (response == null) {
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getInt("code") == 200) {
                        TradingRulesBean tradingRulesBean = HttpUtils.fromJson(response, TradingRulesBean.class);
                        if (tradingRulesBean == null || tradingRulesBean.getExtend() == null
                                || tradingRulesBean.getExtend().getData() == null || tradingRulesBean.getExtend().getData().size() <= 0) {
                            return;
                        }
                        tradingRulesData = tradingRulesBean.getExtend().getData().get(0);
                        Bundle bundle=new Bundle();
                        bundle.putString("url", tradingRulesData.getAppointment_rules_url());
                        bundle.putString("title", "交易规则");
                        gotoActBundle(WebActivity.class, bundle);
                    } else {
                        ToastUtil.show(getContext(), jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int requestCode, String errorMsg) {
                ToastUtil.show(getContext(), StringUtil.getString(errorMsg));
                hideWaitDialog();
            }
        });
    }


    /**
     * 更新头像
     *
     * @param avatarPicUploadEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void avatarPicUploadEvent(AvatarPicUploadEvent avatarPicUploadEvent) {
        if (avatarPicUploadEvent != null) {
            // Shows the uploaded avatar URL from the event directly instead of refetching the
            // whole profile.
            ImageShow.showImgCircle(avatarPicUploadEvent.getUrl(), getContext(), ivHead);
        }
    }

    /**
     * 更新昵称
     *
     * @param nikeNameUploadEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void NikeNameUploadEvent(NikeNameUploadEvent nikeNameUploadEvent) {
        if (nikeNameUploadEvent != null) {
            // Updates only the name view from the event; the stored nickname preference is not
            // changed here.
            tvName.setText(nikeNameUploadEvent.getName());
        }
    }

    /**
     * 更新手机号码
     *
     * @param upPhoneEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void UpPhoneEvent(UpPhoneEvent upPhoneEvent) {
        // The event's content is not read; a phone change refetches the whole profile, which also
        // refreshes the stored mobile value.
        userInfo();
    }

    /**
     * Runs on the main thread when the scanner posts its result. A failed scan does nothing; a
     * successful one is submitted only while the static flag is true.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void zXingFinishEvent(ZXingFinishEvent zXingFinishEvent){  //zxing扫一扫完成后添加监听
        if(zXingFinishEvent==null){
            return;
        }
        if(zXingFinishEvent.isSuccess){  //如果扫描成功了
            if(!isZXingFinishEvent){
                return;
            }
            // The event's address fills position only when it is still empty, so a geocoded or
            // stored address takes precedence over it.
            if(position==null || ("").equals(position)){  //如果getPosition为空
                if(zXingFinishEvent.positionAddress!=null && !("").equals(zXingFinishEvent.positionAddress)){
                    position = zXingFinishEvent.positionAddress;
                }
            }
            Log.d("fzw定位--orderId-",zXingFinishEvent.orderId);
            // scanQRCode may still refuse if position is empty after the step above, and the flag
            // is cleared on the next line either way.
            scanQRCode(zXingFinishEvent.orderId);  //请求接口---提交扫一扫
            isZXingFinishEvent = false;
        }
    }

    /**
     * Removes any earlier listener before creating a new one, so repeated calls leave one listener
     * registered. Updates come from the network provider with a minimum time of 200000 ms (200
     * seconds) and a minimum distance of 200000 m (200 km), and only after AndPermission reports
     * the location permissions granted; on refusal position keeps its stored value.
     */
    private void setLocation() {
        // 获取位置管理器
        if (locationManager != null && myLocationListener != null) {
            locationManager.removeUpdates(myLocationListener);
        }
        // getActivity() is used here, so this must run while the fragment is attached, as it does
        // from findViews during initUI.
        locationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
        List<String> providers = locationManager.getProviders(true);
        for (String provider : providers) {
            System.out.println(provider);
        }
        // 设置监听条件
        Criteria criteria = new Criteria();
        criteria.setAltitudeRequired(true);
        locationManager.getBestProvider(criteria, false);
        // 创建位置监听器
        myLocationListener = new MyLocationListener();
        //开始位置更新
        AndPermission.with(this)
                .permission(Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION
                )
                .onGranted(new Action() {
                    @Override
                    public void onAction(List<String> permissions) {
                        locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 200000L, 200000.0F, myLocationListener);
                    }
                })
                .onDenied(new Action() {
                    @Override
                    public void onAction(List<String> permissions) {
                    }
                })
                .start();
    }

    //获取经纬度
    private class MyLocationListener implements LocationListener {

        /**
         * Geocoder.getFromLocation blocks on I/O, so each fix is turned into an address on a new
         * thread; that thread writes position directly, and a scan reads whatever value it last
         * wrote.
         */
        @Override
        public void onLocationChanged(final Location location) {
            final double latitude = location.getLatitude();
            final double longitude = location.getLongitude();
            new Thread(new Runnable() {

                @Override
                public void run() {

                    Geocoder gcd = new Geocoder(getActivity());
                    List<Address> addresses = null;
                    try {
                        // Only one result is asked for; an IOException leaves addresses null, so
                        // position keeps its earlier value.
                        addresses = gcd.getFromLocation(latitude, longitude, 1);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    if (addresses != null && addresses.size() > 0) {

                        Address address = addresses.get(0);

                        // The first address line becomes position; if that line is null or empty
                        // the stored city_address is used instead of the earlier value.
                        position = address.getAddressLine(0);
                        if (position == null || "".equals(position)) {
                            position = SharedPreferencesUtil.getString("city_address", "");
                        }
                        Log.d("fzw定位--position-", position);
                        Log.d("fzw定位---", address.toString());
                    }
                }
            }).start();
            // Runs right after the thread starts, not after the address lookup finishes.
            hideWaitDialog();

        }

        /**
         * Required by the LocationListener interface; this and the two callbacks below do nothing.
         */
        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {

        }

        @Override
        public void onProviderEnabled(String provider) {

        }

        @Override
        public void onProviderDisabled(String provider) {

        }
    }

    /**
     * --提交扫描信息(orderID)  ---mine/scanQRCode
     */
    private void scanQRCode(String orderId) {

        // Submission needs a non-empty position; with position empty the user instead sees a
        // dialog about enabling location permission and no request is sent.
        if (position != null && !("").equals(position)) {
            List<JsonBean> list = new ArrayList<>();
            // Prefixing with an empty string turns a null orderId into the text null rather than
            // failing while building the list.
            list.add(new JsonBean("orderId", "" + orderId));
            list.add(new JsonBean("currentMemberId", "" + SharedPreferencesUtil.getString("memberId", "")));
            list.add(new JsonBean("position", "" + position));


            HttpUtils.getBaseDataReturn(getActivity(), getOkHttp(), "mine/scanQRCode", list, new HttpUtils.HttpResult() {
                @Override
                public void onSuccess(int requestCode, String response) {
                    if (response == null) {
                        return;
                    }
                    Log.d("fzw------", response.toString());
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        int code = jsonObject.getInt("code");
                        // Both outcomes show ScanSuccessDialogNew and a toast: code 200 uses the
                        // dialog's default content, any other code passes the server's msg to it.
                        if (code == 200) {
                            successDialog = new ScanSuccessDialogNew(activityTab4);
                            successDialog.show();

                            Toast.makeText(getActivity(),"核码成功，祝您看车愉快哟~",Toast.LENGTH_SHORT).show();
                        } else {
                            successDialog = new ScanSuccessDialogNew(activityTab4,""+jsonObject.getString("msg"));
                            successDialog.show();
                            Toast.makeText(getActivity(),""+jsonObject.getString("msg"),Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // Unlike the other requests in this class, a parse error here is also
                        // reported to the user with a toast.
                        Toast.makeText(getActivity(),"网络请求异常,请稍等再试",Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(int requestCode, String errorMsg) {
                    Toast.makeText(getActivity(), StringUtil.getString(errorMsg),Toast.LENGTH_SHORT).show();

                }
            });
        } else {

            // dialog2 is kept in a field so its own click listener can dismiss that same instance.
            dialog2 = new BaseHintDialog2(getActivity(), "提示", "定位失败,请确定是否手机设置开启定位权限",
                    new BaseHintDialog2.ClickListener() {
                        @Override
                        public void click() {
                            dialog2.dismiss();
                        }
                    });
            dialog2.show();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {   //当Fragment被隐藏或者被显示的时候调用
        super.onHiddenChanged(hidden);
        // When the tab is shown again, the profile and unread count are refetched so both reflect
        // the latest server state.
        if (!hidden) {
            userInfo();
            getHomeNews();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Both dialogs are dismissed and cleared so they do not stay open after the fragment
        // pauses; each is rebuilt on its next use.
        if (baseHintDialog3 != null) {
            baseHintDialog3.dismiss();
            baseHintDialog3 = null;
        }
        if (baseHintDialog != null) {
            baseHintDialog.dismiss();
            baseHintDialog = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initUI; removing the listener below stops location fixes
        // from reaching this destroyed fragment.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (locationManager != null && myLocationListener != null) {
            locationManager.removeUpdates(myLocationListener);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only the unread count is refreshed on resume; the profile is refreshed on visibility
        // change and on phone-change events.
        getHomeNews();//未读消息
    }

    /**
     * 获取首页信息列表未读消息数量
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getHomeNewsNum(HomeNumberMessagesEvent homeNumberMessagesEvent) {
        // The event's fields are never read; any non-null HomeNumberMessagesEvent just triggers a
        // new count request.
        if (homeNumberMessagesEvent == null) {
            return;
        }
        getHomeNews();
    }

    /**
     * A count above zero shows the badge with the number, so 3 shows "3"; zero or a negative count
     * hides it with GONE and clears its text. Transport failures are ignored without a toast.
     */
    private void getHomeNews() {
        List<JsonBean> list = new ArrayList<>();
        list.add(new JsonBean("memberId", "" + SharedPreferencesUtil.getString("memberId", "")));
        HttpUtils.getBaseDataReturn(getActivity(), getOkHttp(), InterfaceUrlContent.unreadMsgNumUrl, list, new HttpUtils.HttpResult() {
            @Override
            public void onSuccess(int requestCode, String response) {
                if (response == null) {
                    return;
                }
                System.out.println("返回消息信息---" + "tab4" + response.toString());
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getInt("code") == 200) {
                        HomeNewsBean homeNewsBean = HttpUtils.fromJson(response, HomeNewsBean.class);
                        if (homeNewsBean == null || homeNewsBean.extend == null) {
                            return;
                        }
                        // Returns quietly if tvNews has not been looked up yet, leaving the badge
                        // untouched.
                        if (tvNews == null) {
                            return;
                        }
                        if (homeNewsBean.extend.data > 0) {
                            tvNews.setVisibility(View.VISIBLE);
                            tvNews.setText("" + homeNewsBean.extend.data);
                        } else {
                            tvNews.setVisibility(View.GONE);
                            tvNews.setText("");
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int requestCode, String errorMsg) {
            }
        });
    }

    @Override
    public int getLayoutId() {
        // The base class inflates this layout; findViews expects every view id it looks up to
        // exist in it.
        return R.layout.fragment_tab4;
    }
}
