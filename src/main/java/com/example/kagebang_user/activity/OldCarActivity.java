/*
 * Shows one vehicle's detail page. It reads category, vehicleId and typeId from the launching
 * intent, loads an H5 parameter page into an embedded WebView, and posts buy/vehicleDetail to fill
 * the banner, title, price, labels, service guarantees, recommendations and share data. Each
 * detail reply that parses ends by calling validateArrowBooking(0), which sets the booking button
 * and closes the wait dialog that the detail request opened. The chat, phone, collect, share and
 * booking buttons read fields that this reply stores, so before it arrives they act on nulls or
 * defaults. A JavaScript bridge named test lets the page open native screens, but only while the
 * WebView shows a page whose host matches the H5 base host or the detail page host.
 */
package com.example.kagebang_user.activity;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.kagebang_user.MyEntity;
import com.example.kagebang_user.R;
import com.example.kagebang_user.bean.JsonBean;
import com.example.kagebang_user.bean.OldVehicleDetailBean;
import com.example.kagebang_user.bean.event.FhsyEvent;
import com.example.kagebang_user.bean.event.LoginSuccessBean;
import com.example.kagebang_user.okhttp.HttpUtils;
import com.example.kagebang_user.util.BigDecimalUtil;
import com.example.lxtool.util.CallUtil;
import com.example.kagebang_user.util.LoadImgUtil;
import com.example.lxtool.util.PlayerUtils;
import com.example.kagebang_user.util.ShareTools;
import com.example.kagebang_user.util.image.ImageShow;
import com.example.lxtool.dialog.BaseHintDialog3;
import com.example.kagebang_user.view.MyScrollView;
import com.example.kagebang_user.view.NoScrollWebView;
import com.example.kagebang_user.view.ShareDialog;
import com.example.kagebang_user.view.banner.Banner;
import com.example.kagebang_user.view.banner.GlideImageLoader2;
import com.example.lxtool.activity.BaseActivity;
import com.example.lxtool.adapter.base.CommonRvAdapter;
import com.example.lxtool.adapter.base.CommonViewHolder;
import com.example.lxtool.okhttp.BasePost;
import com.example.lxtool.okhttp.NetworkUtil;
import com.example.lxtool.thread.UiTask;
import com.example.lxtool.util.SharedPreferencesUtil;
import com.example.lxtool.util.StringUtil;
import com.example.lxtool.util.ToastUtil;
import com.lihang.ShadowLayout;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Extends ClickYykcActivity, from which the vehicleId and shop_id fields and the yykc() call used
 * below are inherited.
 */
public class OldCarActivity extends ClickYykcActivity  {
    private View viewTitle;
    private String shareUrl;
    /**
     * Pixel size of the dp_100 dimension, set in initUI. The scroll listener passes it with the
     * vertical offset to PlayerUtils.cffloat to get the title bar alpha.
     */
    private int titlrHeight;
    private ImageView ivImageLink;
    private ShadowLayout slName;
    private ConstraintLayout llName;
    private TextView tvName,tvNum;
    private TextView tvPrice,tvAddress;
    private LinearLayout llBq,llAddress;
    private ImageView ivBack;
    private TextView ivShare;
    private TextView tvSc,tvJyzx,tvYykc;
    private View viewLine,viewCkDT;
    private HorizontalScrollView hsBq;
    private LinearLayout llCkdt,llFwbz;      //服务保障布局  *  点击车况逛逛布局
    private LinearLayout llBottom;
    private ImageView  icoFwbz;      // 服务保障三角符号
    private RecyclerView rcyList;       // 服务保障显示布局
    private TextView tvFwbz;        // 服务保障文字布局
    private NoScrollWebView webCanShu;      // 车辆详细参数 WebView
    private LinearLayout llKf;    // 在线客服布局
    private ImageView ivKf;     // 在线客服图片
    /**
     * Image URLs of the current vehicle, rebuilt on each detail reply that has an image list. The
     * banner and the llCkdt click both read this field, so a tap opens the newest set starting at
     * index 0.
     */
    private List<String> images;
    private MyScrollView scrollView;
    private TextView tvWntj;    // title  我可能喜欢
    private LinearLayout llWntj;    //    我可能喜欢的布局
    /**
     * Service info from the last detail reply. It is null until the reply arrives or when the
     * server omits it, and then the chat and phone buttons only show a toast.
     */
    private OldVehicleDetailBean.ExtendBean.DataBean.ServieInfoBean servieInfoBean;
    private String typeId;
    private Banner banner;
    private BaseHintDialog3 baseHintDialog3;
    private boolean isCanYy = false;//是否可以预约看车
    /**
     * Read from the intent extras. It is 0 when the extra is absent, because Bundle.getInt
     * defaults to 0, and it is sent as text to buy/vehicleDetail.
     */
    private int category;
    private volatile boolean jsBridgeEnabled = false;   // 当前页面是否为本应用页面
    /**
     * Host of the server-supplied detail page URL. It is null until a detail reply supplies one,
     * and from then on isAppPage accepts it alongside the H5 base host.
     */
    private String detailPageHost;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_old_car;
    }

    @Override
    protected void initData() {


    }
    /**
     * Created on the first initFwbzRV call and then reused, so later detail reloads only swap its
     * data.
     */
    private CommonRvAdapter adapter;
    /**
     * A value of 0 shows the cancel label on tvSc. The click handler adds a collection only when
     * the value is 1 and cancels otherwise. collection() stores the flag it sent, but only after a
     * 200 reply.
     */
    private int collectionFlag;
    /**
     * Title and cover used by the share dialog. goodsImg first takes the first gallery image and
     * is then overwritten by the base info cover whenever base info exists.
     */
    private String goodsTitle;
    private String goodsImg;
    /**
     * Built lazily on the first share tap and kept for reuse; onDestroy dismisses and clears it.
     */
    private ShareDialog shareDialog;

    @Override
    protected void initUI() {
        // Guarded because EventBus throws when the same subscriber registers twice. The matching
        // unregister is in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        setNeedStatusBarMode(false);
        // Without extras, category stays 0 and neither id is assigned here.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            category = extras.getInt("category");
            vehicleId =extras.getString("vehicleId");
            typeId =extras.getString("typeId");
        }
        // Converted to pixels once, before findViews installs the scroll listener that reads it.
        titlrHeight = (int) getResources().getDimension(R.dimen.dp_100);
        // Must run before initWebview and the loadUrl calls below, because they use the webCanShu
        // view found here.
        findViews();
        // Cookies are accepted, but session cookies are removed and synced before any page loads,
        // so the H5 page starts without session cookies from an earlier WebView visit.
        CookieSyncManager.createInstance(this);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.removeSessionCookie();
        CookieSyncManager.getInstance().sync();
        initWebview();
        // Exposes JS2AndroidUtil to page script as the object test. Its method checks
        // jsBridgeEnabled on every call, so a call from a page on another host has no effect.
        webCanShu.addJavascriptInterface(new JS2AndroidUtil(OldCarActivity.this), "test");
        // The first page shown is the H5 detail route for this vehicleId. If the detail reply
        // carries vehicleDetailPageUrl, that URL replaces it.
        webCanShu.loadUrl(MyEntity.BASE_URL_H5 + "oldVehicleDetail" + "?vehicleId=" + vehicleId);
        // Runs while the page is loading; its reply fills the native parts of the screen.
        vehicleDetail();

    }

    /**
     * Posts category, typeId, vehicleId and the stored memberId (empty when logged out) to
     * buy/vehicleDetail. On a reply that parses, the wait dialog opened here is closed by
     * validateArrowBooking's callback. On a JSON error or a network failure it is closed here
     * instead. The login event handler calls this again to refresh member-specific fields such as
     * the collection flag.
     */
    private void vehicleDetail() {
        showWaitDialog();
        List<JsonBean> params = new ArrayList<JsonBean>();
        params.add(new JsonBean("category", ""+category));
        params.add(new JsonBean("typeId", ""+typeId));
        params.add(new JsonBean("vehicleId", ""+vehicleId));
        params.add(new JsonBean("memberId", SharedPreferencesUtil.getString("memberId", "")));
        Log.d("fzw-category=", ""+category);
        Log.d("fzw-typeId=", ""+typeId);
        Log.d("fzw-vehicleId=", ""+vehicleId);
        Log.d("fzw-memberId=", ""+SharedPreferencesUtil.getString("memberId", ""));
        HttpUtils.getBaseDataReturn(this, getOkHttp(), "buy/vehicleDetail", params, new HttpUtils.HttpResult() {
            @Override
            public void onSuccess(int statusCode, String result) {
                if (result == null) {
                    return;
                }
                try {
                    Log.d("fzw",result.toString());
                    JSONObject jsonObject = new JSONObject(result);
                    // getInt throws JSONException when code is missing. That lands in the catch
                    // below, which hides the dialog and skips the booking check.
                    int code = jsonObject.getInt("code");
                    if (code == 200) {
                        OldVehicleDetailBean bean = HttpUtils.fromJson(result, OldVehicleDetailBean.class);
                        // The server can answer 200 with an empty extend or data. In that case
                        // a toast is shown and the booking check still runs; nothing else on
                        // the page changes.
                        if (bean == null || bean.getExtend() == null || bean.getExtend().getData() == null) {
                            ToastUtil.show(OldCarActivity.this, "加载数据失败！");
                            validateArrowBooking(0);
                            return;
                        }

                        OldVehicleDetailBean.ExtendBean.DataBean data = bean.getExtend().getData();
                        servieInfoBean = data.getServieInfo();

                        int vehicleStatus = data.getVehicleStatus();
                        // The bottom action bar shows only for vehicle status 0; any other status
                        // hides it.
                        llBottom.setVisibility(vehicleStatus==0?View.VISIBLE:View.GONE);

                        // The host is stored before the load starts, so onPageStarted, through
                        // isAppPage, already accepts this page and enables the bridge for it.
                        if (servieInfoBean != null && !TextUtils.isEmpty(servieInfoBean.getVehicleDetailPageUrl())) {
                            detailPageHost = Uri.parse(servieInfoBean.getVehicleDetailPageUrl() + "").getHost();
                            webCanShu.loadUrl(servieInfoBean.getVehicleDetailPageUrl() + "");

                        }


                        if(data.getShopInfo()  != null){
                            // Assigned only when shop info exists, so a reload without shop info
                            // keeps the previous shop_id.
                            shop_id  =  data.getShopInfo().getShop_id();
                        }


                        tvFwbz.setText(StringUtil.getString((data.getServiceAssuranceContent())));
                        // Each guarantee cell gets a third of the screen width minus dp_30. For
                        // example, a 1080 px screen with dp_30 at 90 px gives (1080 - 90) / 3 =
                        // 330 px, so three cells fit side by side before the row scrolls.
                        initFwbzRV(bean.getExtend().getData().getServiceAssuranceInfo(), (int) ((PlayerUtils.getScreenWidth(OldCarActivity.this) - getResources().getDimension(R.dimen.dp_30)) / 3));
                        collectionFlag= data.getCollectionFlag();
                        // The label follows the collectionFlag rule: 0 shows the cancel text.
                        tvSc.setText(collectionFlag == 0 ? "取消收藏" : "收藏");

                        // When the image list is null, the banner and the llCkdt click keep their
                        // earlier setup, and images keeps its old value.
                        if(data.getVehicleImgList() != null){
                            images = new ArrayList<>();
                            List<String> titles = new ArrayList<>();
                            for (int i = 0; i < data.getVehicleImgList().size(); i++) {
                                images.add(data.getVehicleImgList().get(i).getImg_url());
                                // One empty title per image keeps the title list the same size as
                                // the image list handed to the banner.
                                titles.add("");
                            }
                            banner.setBannerStyle(4);
                            banner.setImageLoader(new GlideImageLoader2());
                            banner.setImages(images);
                            banner.setBannerAnimation(Transformer.DepthPage);
                            banner.setBannerTitles(titles);
                            banner.setShowTitle(false);
                            //设置轮播时间
                            banner.isAutoPlay(true);
                            banner.setDelayTime(2000);
                            //设置指示器位置（当banner模式中有指示器时）
                            banner.setIndicatorGravity(6);
                            //banner设置方法全部调用完毕时最后调用
                            banner.start();
                            banner.setOnBannerListener(new OnBannerListener() {
                                @Override
                                public void OnBannerClick(int position) {}
                            });
                            // Set on every detail reply that has images. Each call replaces the
                            // view's previous listener instead of adding another.
                            findViewById(R.id.llCkdt).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    LoadImgUtil.loadImg(OldCarActivity.this,images,0);
                                }
                            });
                        }

                        OldVehicleDetailBean.ExtendBean.DataBean.VehicleBaseInfoBean vehicleBaseInfo = data.getVehicleBaseInfo();

                        if(vehicleBaseInfo != null){
                            tvName.setText(StringUtil.getString(vehicleBaseInfo.getVehicleTitle()));
                            // The price is passed as text through PlayerUtils.yuanToWan, and the
                            // unit character is appended.
                            tvPrice.setText( PlayerUtils.yuanToWan(""+vehicleBaseInfo.getPrice())+"万");
                            tvAddress.setText(StringUtil.getString((vehicleBaseInfo.getRegionName())));
                            tvNum.setText("车源号"+StringUtil.getString(vehicleBaseInfo.getSourceNo()));
                        }


                        // Cleared first, so a reload after login does not append a second set of
                        // labels.
                        llBq.removeAllViews();
                        if(data.getVehicleLabelInfo() != null&&data.getVehicleLabelInfo().size()>0){
                            for(int i = 0;i<data.getVehicleLabelInfo().size();i++){
                                // Inflated with no parent, so llBq gives the label default layout
                                // params when it is added.
                                View childrenView1 = View.inflate(OldCarActivity.this, R.layout.item_car_bq, null);
                                TextView tvBq = childrenView1.findViewById(R.id.tvBq);
                                tvBq.setText(StringUtil.getString(data.getVehicleLabelInfo().get(i).getLabel_name()));
                                // Labels alternate two styles by index: indexes 1, 3 and 5 take
                                // the first style and 0, 2 and 4 take the second.
                                if(i%2==1){
                                    tvBq.setBackgroundResource(R.drawable.shape_bg_ffeaf4ff_2_line_ffeaf4ff);
                                    tvBq.setTextColor(Color.parseColor("#ff3995fe"));
                                }else{
                                    tvBq.setBackgroundResource(R.drawable.shape_bg_ff6536_2_line_ffeaf4ff);
                                    tvBq.setTextColor(Color.parseColor("#FF6536"));
                                }
                                llBq.addView(childrenView1);
                            }
                        }


                        // With recommendations, old rows are removed before new ones are added.
                        // With none, both the heading and the list are hidden.
                        if(data.getRecommendationInfo() != null&&data.getRecommendationInfo().size()> 0){
                            llWntj.removeAllViews();
                            tvWntj.setVisibility(View.VISIBLE);
                            llWntj.setVisibility(View.VISIBLE);

                            for (int i = 0;i<data.getRecommendationInfo().size();i++){
                                OldVehicleDetailBean.ExtendBean.DataBean.RecommendationInfoBean recommend = data.getRecommendationInfo().get(i);
                                // Inflated against llWntj without attaching, so the root gets
                                // LinearLayout params from its XML attributes. The addView at the
                                // end of the loop attaches it.
                                View containView=LayoutInflater.from(OldCarActivity.this).inflate(R.layout.item_home_search, llWntj, false);
                                FrameLayout flImg = containView.findViewById(R.id.flImg);
                                LinearLayout llLayout = containView.findViewById(R.id.llLayout);
                                ImageView ivImg = containView.findViewById(R.id.ivImg);
                                ImageView ivXc = containView.findViewById(R.id.ivXc);
                                View viewYy = containView.findViewById(R.id.viewYy);
                                TextView tvYy = containView.findViewById(R.id.tvYy);
                                // These locals shadow the activity fields of the same names.
                                // Everything from here to addView touches only this item's views,
                                // not the main vehicle's.
                                TextView tvName = containView.findViewById(R.id.tvName);
                                TextView tvContext = containView.findViewById(R.id.tvContext);
                                HorizontalScrollView hsBq = containView.findViewById(R.id.hsBq);
                                LinearLayout llBq = containView.findViewById(R.id.llBq);
                                TextView tvPrice = containView.findViewById(R.id.tvPrice);
                                viewYy.setVisibility(View.GONE);
                                tvYy.setVisibility(View.GONE);
                                ivXc.setVisibility(View.GONE);
                                ImageShow.showImgCircle(recommend.getCover_img_url(),OldCarActivity.this,ivImg,(int)getResources().getDimension(R.dimen.dp_4));
                                tvName.setText(StringUtil.getString(recommend.getVehicle_title()));
                                tvPrice.setText( PlayerUtils.yuanToWan(""+recommend.getPrice())+"万");
                                // Category 0 shows the product date; any other category shows the
                                // licence year and the mileage.
                                if(recommend.getCategory()==0){
                                   tvContext.setText(StringUtil.getString(recommend.getProduct_date()));
                                } else {
                                    recommend.getIs_accident();
                                    // Mileage is divided by 10000.0 to show it in units of ten
                                    // thousand kilometres, so 25000 gives 2.5. Java prints a
                                    // double below 0.001 in scientific notation (5 km gives
                                    // 5.0E-4), so such values go through BigDecimalUtil.round
                                    // instead of plain concatenation.
                                    double dd = recommend.getApparent_mileage() / 10000.0;
                                    String yy = dd+"";
                                    if(dd<0.001){
                                        yy =  BigDecimalUtil.round(dd);
                                    }
                                        tvContext.setText(recommend.getLicence_year() + "年 / " + yy + "万公里");
                                }
                                // Same alternating label styling as the main labels, keyed on this
                                // item's j index.
                                llBq.removeAllViews();
                                if(recommend.getVehicle_label() != null&&recommend.getVehicle_label().size()>0){
                                    for(int j = 0;j<recommend.getVehicle_label().size();j++){
                                        View childrenView1 = View.inflate(OldCarActivity.this, R.layout.item_car_bq, null);
                                        TextView tvBq = childrenView1.findViewById(R.id.tvBq);
                                        tvBq.setText(StringUtil.getString(recommend.getVehicle_label().get(j).getLabel_name()));
                                        if(j%2==1){
                                            tvBq.setBackgroundResource(R.drawable.shape_bg_ffeaf4ff_2_line_ffeaf4ff);
                                            tvBq.setTextColor(Color.parseColor("#ff3995fe"));
                                        }else{
                                            tvBq.setBackgroundResource(R.drawable.shape_bg_ff6536_2_line_ffeaf4ff);
                                            tvBq.setTextColor(Color.parseColor("#FF6536"));
                                        }
                                        llBq.addView(childrenView1);
                                    }
                                }

                                // Captured per item, so each row's listener opens its own vehicle
                                // rather than the last one in the loop.
                                int itemCategory = recommend.getCategory();
                                String itemVehicleId = recommend.getVehicle_id();
                                String itemTypeId = recommend.getType_id();

                                llLayout.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Bundle bundle = new Bundle();
                                        bundle.putInt("category", itemCategory);
                                        bundle.putString("vehicleId", itemVehicleId);
                                        bundle.putString("typeId", itemTypeId);
                                        // Both branches open a new OldCarActivity with the
                                        // recommended vehicle's extras, which stacks another
                                        // detail page on top of this one.
                                        if (itemCategory == 0) {
                                            gotoActBundle(OldCarActivity.class, bundle);
                                        } else {
                                            gotoActBundle(OldCarActivity.class, bundle);
                                        }
                                    }
                                });

                                llWntj.addView(containView);
                            }

                        }else{
                            tvWntj.setVisibility(View.GONE);
                            llWntj.setVisibility(View.GONE);
                        }
                        // Only the first vehicleDetailList entry is used, as an image link. With
                        // no entries the link view is hidden.
                        if(data.vehicleDetailList != null&&data.vehicleDetailList.size()>0){
                            ImageShow.showImgCircleWhiteBg(data.vehicleDetailList.get(0).imageUrl,OldCarActivity.this,ivImageLink,(int)getResources().getDimension(R.dimen.dp_4));
                            ivImageLink.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // An entry without a link still shows its image, but taps on
                                    // it do nothing.
                                    if(data.vehicleDetailList.get(0).link==null||"".equals(data.vehicleDetailList.get(0).link))return;
                                    Bundle bundle = new Bundle();
                                    bundle.putString("url",data.vehicleDetailList.get(0).link);
                                    bundle.putString("title","好车汇");
                                    gotoActBundle(WebActivity.class, bundle);
                                }
                            });
                            ivImageLink.setVisibility(View.VISIBLE);
                        }else{
                            ivImageLink.setVisibility(View.GONE);
                        }
                        // The IMG_URL prefix joined with the server's relative share path. Before
                        // the first reply shareUrl is null, and the share dialog ignores taps.
                        shareUrl = MyEntity.IMG_URL+data.shareUrl;



                        // The first gallery image is only a fallback. The base info cover below
                        // overwrites it whenever base info is present, even if that cover is null.
                        if(data.getVehicleImgList() != null&&data.getVehicleImgList().size()>0) {
                            goodsImg = data.getVehicleImgList().get(0).getImg_url();
                        }
                        if(vehicleBaseInfo != null){
                            goodsImg = vehicleBaseInfo.vehicleCoverUrl;
                            goodsTitle = StringUtil.getString(vehicleBaseInfo.getVehicleTitle());
                        }
                    } else {
                        // A non-200 code shows the server's msg but still falls through to the
                        // booking check below.
                        ToastUtil.show(OldCarActivity.this, jsonObject.getString("msg"));
                    }
                    // Reached for both 200 and non-200 codes. Its callback hides the wait dialog
                    // opened at the top of vehicleDetail.
                    validateArrowBooking(0);
                } catch (JSONException e) {
                    e.printStackTrace();
                    // The dialog is closed here because the booking check, which would otherwise
                    // close it, is skipped on a parse error.
                    hideWaitDialog();
                }

            }

            @Override
            public void onFailure(int statusCode, String message) {
                // On a transport failure the booking check is not run, so isCanYy keeps its
                // current value.
                ToastUtil.show(OldCarActivity.this, StringUtil.getString(message));
                hideWaitDialog();
            }
        });
    }

    /**
     * Binds views and installs the listeners once. The chat, phone, share and booking listeners
     * handle data that has not loaded yet with a toast or an early return, because the detail
     * reply fills their fields later.
     */
    private void findViews() {
        ivImageLink = (ImageView)findViewById(R.id.ivImageLink);
        banner = (Banner) findViewById(R.id.banner);
        ivBack = (ImageView) findViewById(R.id.ivBack);
        ivShare = (TextView) findViewById(R.id.ivShare);
        tvSc = (TextView) findViewById(R.id.tvSc);
        slName = (ShadowLayout) findViewById(R.id.slName);
        llName = (ConstraintLayout) findViewById(R.id.llName);
        tvName = (TextView) findViewById(R.id.tvName);
        tvNum = (TextView) findViewById(R.id.tvNum);
        hsBq = (HorizontalScrollView) findViewById(R.id.hsBq);
        llBq = (LinearLayout) findViewById(R.id.llBq);
        llAddress = (LinearLayout) findViewById(R.id.llAddress);
        tvPrice = (TextView) findViewById(R.id.tvPrice);
        tvAddress = (TextView) findViewById(R.id.tvAddress);
        viewLine = (View) findViewById(R.id.viewLine);
        viewCkDT = (View) findViewById(R.id.viewCkDT);
        llCkdt = (LinearLayout) findViewById(R.id.llCkdt);
        llFwbz = (LinearLayout) findViewById(R.id.llFwbz);
        llBottom = (LinearLayout) findViewById(R.id.llBottom);
        icoFwbz = (ImageView) findViewById(R.id.icoFwbz);
        rcyList = (RecyclerView) findViewById(R.id.rcyList);
        tvFwbz = (TextView) findViewById(R.id.tvFwbz);
        webCanShu = (NoScrollWebView) findViewById(R.id.webCanShu);
        tvWntj = (TextView) findViewById(R.id.tvWntj);
        llWntj = (LinearLayout) findViewById(R.id.llWntj);
        llKf = (LinearLayout) findViewById(R.id.llKf);
        ivKf = (ImageView) findViewById(R.id.ivKf);
        tvJyzx = (TextView) findViewById(R.id.tvJyzx);
        tvYykc = (TextView) findViewById(R.id.tvYykc);
        scrollView = (MyScrollView) findViewById(R.id.scrollView);
        viewTitle = (View) findViewById(R.id.viewTitle);

        findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        findViewById(R.id.llKf).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // servieInfoBean stays null until the detail reply arrives, and also when the
                // server sends no service info.
                if(servieInfoBean == null){
                    ToastUtil.show(OldCarActivity.this,"暂无在线客服");
                    return;
                }
                String serviceUrl = servieInfoBean.getServiceUrl();
                if (!StringUtil.isEmpty(serviceUrl)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("title", "在线客服" );
                    bundle.putString("url", serviceUrl);
                    gotoActBundle(WebActivity.class, bundle);
                } else {
                    ToastUtil.show(OldCarActivity.this, "暂无在线客服");
                }

            }
        });

        findViewById(R.id.tvJyzx).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(servieInfoBean == null){
                    ToastUtil.show(OldCarActivity.this,"暂无客服电话");
                    return;
                }
                String  phone = servieInfoBean.getPhoneNumber();
                if (!StringUtil.isEmpty(phone)) {
                    // Kept in a field so onDestroy can dismiss it. The confirm action dials the
                    // number and the cancel action does nothing.
                    baseHintDialog3 = new BaseHintDialog3(OldCarActivity.this, phone, new BaseHintDialog3.ClickListener() {
                        @Override
                        public void click() {
                            CallUtil.callPhone(OldCarActivity.this,phone);
                        }

                        @Override
                        public void qxclick() {

                        }
                    });
                    baseHintDialog3.show();
                } else {
                    ToastUtil.show(OldCarActivity.this, "暂无客服电话");
                }
            }
        });


        findViewById(R.id.tvSc).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty memberId means not logged in. After a login, the LoginSuccessBean event
                // reloads the detail, which brings back the member's collection flag.
                if (StringUtil.isEmpty(SharedPreferencesUtil.getString("memberId", ""))) {
                    gotoAct(LoginActivity.class);
                } else {
                    // Flag 1 shows the collect label, so the tap sends an add (0). Any other value
                    // sends a cancel (1).
                    if(collectionFlag == 1){
                        collection(0);
                    }else{
                        collection(1);
                    }
                }
            }
        });
        findViewById(R.id.ivShare).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //分享
                if (shareDialog == null) {
                    // Created once and reused. The listener reads shareUrl, goodsTitle and
                    // goodsImg at tap time, so it always shares the latest detail data.
                    shareDialog = new ShareDialog(OldCarActivity.this, new ShareDialog.ClickListener() {
                        @Override
                        public void click(int position) {
                            if(shareUrl == null||"".equals(shareUrl)){
                                return;
                            }
                            // Positions 0 and 1 call the same share helper, passing false and
                            // true. Every other position copies shareUrl to the clipboard instead.
                            if (position == 0) {
                                ShareTools.getInstance(OldCarActivity.this).shareToWxFriendsImgUrl(false,goodsTitle,"我在好车汇发现了一款好车，赶快来看看",shareUrl,goodsImg);
                            } else if (position == 1) {
                                ShareTools.getInstance(OldCarActivity.this).shareToWxFriendsImgUrl(true,goodsTitle,"我在好车汇发现了一款好车，赶快来看看",shareUrl,goodsImg);

                            } else {
                                //获取剪贴板管理器：
                                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
// 创建普通字符型ClipData
                                ClipData mClipData = ClipData.newPlainText("Label", "" + shareUrl);
// 将ClipData内容放到系统剪贴板里。
                                cm.setPrimaryClip(mClipData);
                                ToastUtil.show(OldCarActivity.this, "复制成功");
                            }
                        }
                    });
                }
                shareDialog.show();
            }
        });
        findViewById(R.id.tvYykc).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps are ignored while booking is not allowed. Otherwise the server is asked
                // again with flag 1, so yykc() runs only if booking is still open at that moment.
                if(isCanYy){
                    validateArrowBooking(1);
                }

            }
        });

        // Fires on every scroll step, so the title bar alpha tracks the vertical offset t against
        // titlrHeight.
        scrollView.setOnScrollChanged(new MyScrollView.OnScrollChanged() {
            @Override
            public void onScroll(int l, int t, int oldl, int oldt) {
                // 标题栏透明度随滚动距离变化，限制在 0~1
                float alpha = PlayerUtils.cffloat(t,titlrHeight);
                if(alpha>1){
                    alpha = 1;
                }
                if(alpha<0){
                    alpha = 0;
                }
                viewTitle.setAlpha(alpha);
            }
        });
    }

    /**
     * Fills the horizontal service guarantee list. The adapter and layout manager are built only
     * on the first call, and convert captures that call's width. Later calls reuse the first width
     * even if they pass a different one.
     */
    private void initFwbzRV(final List<OldVehicleDetailBean.ExtendBean.DataBean.ServiceAssuranceInfoBean> items,int width) {
        if (adapter == null) {
            adapter = new CommonRvAdapter<OldVehicleDetailBean.ExtendBean.DataBean.ServiceAssuranceInfoBean>(R.layout.item_old_car_fwbz) {
                @Override
                protected void convert(CommonViewHolder holder, final OldVehicleDetailBean.ExtendBean.DataBean.ServiceAssuranceInfoBean item, int position) {
                    ImageShow.showImg(item.getImage_url(),OldCarActivity.this,(ImageView)holder.getView(R.id.ivImg));
                    holder.setText(R.id.tvName, StringUtil.getString(item.getTitle()));
                    LinearLayout llLayout = (LinearLayout) holder.getView(R.id.llLayout);
                    ViewGroup.LayoutParams layoutParams = llLayout.getLayoutParams();
                    // A fixed width per cell, so how many cells are visible at once depends on the
                    // width from the first call.
                    layoutParams.width = width;
                    layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    llLayout.setLayoutParams(layoutParams);
                }
            };
            // The default empty view appears when items is empty; its click listener does nothing.
            adapter.setDefEmptyView(this);
            adapter.setDefEmptyViewClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            rcyList.setLayoutManager(layoutManager);
            rcyList.setAdapter(adapter);

        }
        // Replaces the list contents on every call, including reloads after login.
        adapter.setNewData(items);
    }


    //验证是否可以预约看车
    private void validateArrowBooking(int falg) {
        showWaitDialog();
        List<JsonBean> params = new ArrayList<JsonBean>();
        params.add(new JsonBean("vehicleId", ""+vehicleId));
        HttpUtils.getBaseDataReturn(this, getOkHttp(), "buy/validateArrowBooking", params, new HttpUtils.HttpResult() {
            @Override
            public void onSuccess(int statusCode, String result) {
                if (result == null) {
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int code = jsonObject.getInt("code");
                    // 200 allows booking. 121 means already booked: the button turns grey and taps
                    // are ignored. Any other code shows msg and leaves isCanYy unchanged.
                    if (code == 200) {
                        isCanYy = true;
                        tvYykc.setText("预约看车");
                        tvYykc.setBackgroundResource(R.drawable.shape_bg_ff6536_3);
                        if(falg == 1){
                            yykc();
                        }
                    } else if(code==121){
                        isCanYy = false;
                        tvYykc.setText("已被预约");
                        tvYykc.setBackgroundResource(R.drawable.shape_bg_a4a4a4_3);
                    } else {
                        ToastUtil.show(OldCarActivity.this, jsonObject.getString("msg"));
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Outside the try, so the dialog also closes when the reply is not valid JSON.
                hideWaitDialog();
            }

            @Override
            public void onFailure(int statusCode, String message) {
                ToastUtil.show(OldCarActivity.this, StringUtil.getString(message));
                hideWaitDialog();
            }
        });
    }

    // 0收藏 1取消收藏
    private void collection(final int flag) {
        showWaitDialog();
        // The response field carries the reply from onRun to onUiRun. It stays null when the
        // device is offline or the request throws, and onUiRun then only hides the dialog.
        new UiTask() {
            String response = null;

            @Override
            public void onRun() {
                BasePost basePost = new BasePost();
                basePost.putParam("memberId", SharedPreferencesUtil.getString("memberId", ""));
                basePost.putParam("vehicleId", "" + vehicleId);
                String url = "";
                try {
                    if (NetworkUtil.getNetWorkStatus(OldCarActivity.this)) {
                        if(flag==0){
                            url = "buy/addCollection";
                        }else{
                            url = "buy/cancleCollec";
                        }
                        response = HttpUtils.getBaseDataReturn(url, basePost);

                    } else {
                        // Offline: no request is sent, so response stays null.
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
                Log.d("fzw", "collection--"+response.toString());
                Log.d("fzw", "collection-flag-"+flag);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int code = jsonObject.getInt("code");
                    if (code == 200) {
                        if(flag==0){
                            Toast.makeText(OldCarActivity.this, "收藏成功!", Toast.LENGTH_SHORT).show();
                            tvSc.setText("取消收藏");
                        }else{
                            Toast.makeText(OldCarActivity.this, "取消收藏成功!", Toast.LENGTH_SHORT).show();
                            tvSc.setText("收藏");
                        }
                        // Stored only on a 200 reply, so a failed request leaves both the label
                        // and the flag unchanged.
                        collectionFlag = flag;
                    } else {
                        ToastUtil.show(OldCarActivity.this, jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }.execute();
    }


    /**
     * Any FhsyEvent posted while this page is registered closes it; EventBus delivers it on the
     * main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void fhsyEvent(FhsyEvent fhsyEvent) {
        finish();
    }

    //eventbus传回刷新
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginSuccessBean(LoginSuccessBean loginSuccessBean) {
        //页面刷新
        vehicleDetail();

    }

    /**
     * Unregisters from EventBus so no later event reaches this page. It also dismisses and clears
     * both dialogs so no dialog window outlives the activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (shareDialog != null) {
            shareDialog.dismiss();
            shareDialog = null;
        }
        if (baseHintDialog3 != null) {
            baseHintDialog3.dismiss();
            baseHintDialog3 = null;
        }
    }

    /**
     * android 与 js 交互的方法
     */
    public class JS2AndroidUtil {

        /**
         * Stored from the constructor. clickAction navigates through the outer activity's methods.
         */
        private Activity mActivity;

        public JS2AndroidUtil(Activity mActivity) {
            this.mActivity = mActivity;
        }

        /**
         * Called by page script through the object test on a WebView thread rather than the UI
         * thread, which is why jsBridgeEnabled is volatile. Text containing
         * queryImmigrationCriteria opens XqBzCxActivity. Any other non-empty text is appended to
         * IMG_URL and opened in WebActivity, with a title only for the report and archive paths.
         */
        @JavascriptInterface
        public void clickAction(String text) { //js方法
            if (!jsBridgeEnabled) {
                return;
            }
            if (!StringUtil.isEmpty(text)) {
                Log.e("测试", text);
                if (text.contains("queryImmigrationCriteria")) {
                    gotoAct(XqBzCxActivity.class);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("url", MyEntity.IMG_URL + text);
                    if (text.contains("vehicleCheckReport")) {
                        bundle.putString("title", "检测报告" );
                    } else if (text.contains("oldVehicleDetailArchives")) {
                        bundle.putString("title", "参数配置");
                    }
                    gotoActBundle(WebActivity.class, bundle);
                }
            }
        }

    }

    /**
     * True only when the URL's host equals, ignoring case, the H5 base host or detailPageHost. A
     * null URL, or one without a host such as about:blank, gives false. Before the detail reply,
     * detailPageHost is null and equalsIgnoreCase(null) is false, so only the base host matches.
     */
    private boolean isAppPage(String url) {
        if (url == null) {
            return false;
        }
        String host = Uri.parse(url).getHost();
        if (host == null) {
            return false;
        }
        return host.equalsIgnoreCase(Uri.parse(MyEntity.BASE_URL_H5).getHost())
                || host.equalsIgnoreCase(detailPageHost);
    }

    /**
     * Turns on JavaScript and DOM storage and turns off app cache, database storage and the HTTP
     * cache, so every load fetches from the network. The single-column layout fits content to the
     * view width.
     */
    private void initWebview() {
        WebSettings webSettings = webCanShu.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAppCacheEnabled(false);
        webSettings.setDatabaseEnabled(false);
        webSettings.setDomStorageEnabled(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webCanShu.setWebViewClient(new WebViewClient() {
            // Loads the link in this same WebView and returns true, so navigation never leaves the
            // view. onPageStarted then re-checks the bridge for the new URL.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // 在当前 WebView 中打开链接
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    view.loadUrl(request.getUrl().toString());
                } else {
                    view.loadUrl(request.toString());
                }
                return true;
            }

            @Override
            public void onPageStarted(final WebView view, String url, Bitmap favicon) {
                // Checked at the start of every page load, before that page's script can call the
                // bridge. Moving to a host outside the allowed pair turns the bridge off, and
                // coming back turns it on again.
                jsBridgeEnabled = isAppPage(url);
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }


            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // 证书无效时不继续加载
                handler.cancel();
            }
        });


    }


}
