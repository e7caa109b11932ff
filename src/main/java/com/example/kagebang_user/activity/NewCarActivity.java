/*
 * Shows one new vehicle's detail page. initUI reads category, vehicleId and typeId from the intent
 * extras, loads an H5 summary page into webCanShu and calls vehicleDetail. That reply fills the
 * banner, price, shop, tags, service list and share data, and stores servieInfoBean,
 * collectionFlag and the share fields that later clicks read, so taps made before the reply see
 * those fields still unset. collection sends the add or cancel request and updates collectionFlag
 * on success. EventBus events close the screen or reload the details after login; initUI registers
 * for them and onDestroy unregisters.
 */
package com.example.kagebang_user.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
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
import com.example.kagebang_user.bean.NewVehicleDetailBean;
import com.example.kagebang_user.bean.event.FhsyEvent;
import com.example.kagebang_user.bean.event.LoginSuccessBean;
import com.example.kagebang_user.listener.OnMyClickListener;
import com.example.kagebang_user.okhttp.HttpUtils;
import com.example.lxtool.util.CallUtil;
import com.example.kagebang_user.util.LoadImgUtil;
import com.example.lxtool.util.PlayerUtils;
import com.example.kagebang_user.util.ShareTools;
import com.example.kagebang_user.util.image.ImageShow;
import com.example.lxtool.dialog.BaseHintDialog3;
import com.example.kagebang_user.view.MyScrollView;
import com.example.kagebang_user.view.NoScrollWebView;
import com.example.kagebang_user.view.ShareDialog;
import com.example.kagebang_user.view.Star;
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

public class NewCarActivity extends ClickYykcActivity {
    /**
     * Image URLs from the last detail reply, in server order; both the banner and the llCkdt
     * full-screen viewer use this same list.
     */
    private List<String> images;
    private String typeId;
    private int category;
    private Banner banner;
    private LinearLayout llBottom;
    private ImageView ivBack;
    private TextView ivShare;
    private Star star;
    private TextView tvSc,tvXxCs,tvFwbz,tvJyzx, tvYykc;
    private ImageView ivImageLink;
    private ShadowLayout slName;
    private ConstraintLayout llName;
    private TextView tvName;
    private TextView tvPrice;
    private TextView tvCyh;
    private TextView tvLcj;
    private LinearLayout llCkdt;
    private NoScrollWebView webCanShu;
    private View viewCkDT;
    private LinearLayout llDp;
    private ImageView ivDpImg;
    private TextView tvDpName;
    private TextView tvFs;
    private TextView tvCjl;
    private TextView tvCjje;
    private LinearLayout llYyzz;
    private LinearLayout llKf;
    private TextView tvAddress;
    private TextView tvKcAddress;
    private CommonRvAdapter adapter;
    private RecyclerView rcyList;
    private ShareDialog shareDialog;
    /**
     * Share fields are set only by a successful detail reply and read when a share option is
     * tapped, so a share made earlier passes null values.
     */
    private String shareUrl;
    private String goodsImg;
    private String goodsTitle;
    private MyScrollView scrollView;
    private View viewTitle;
    /**
     * Scroll distance in pixels, from the dp_100 dimension, over which the title bar fades from
     * transparent to opaque.
     */
    private int titlrHeight;
    private TextView tv_renzheng,tv_jindainkankan,tv_xukezheng,tv_yinyezhizhao;
    private BaseHintDialog3 baseHintDialog3;
    /**
     * Stays null until a detail reply carries service info; the online service and phone buttons
     * check for null and show a toast instead.
     */
    private NewVehicleDetailBean.ExtendBean.DataBean.ServieInfoBean servieInfoBean;

    //收藏标记   0 已收藏，1 未收藏
    private int collectionFlag;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_car;
    }

    @Override
    protected void initUI() {
        // The isRegistered check keeps a second initUI call from registering twice; onDestroy
        // unregisters under the same check.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
        setNeedStatusBarMode(false);
        // getInt gives 0 when "category" is absent; the two getString calls give null, and
        // vehicleDetail then sends the text "null" for them.
        Bundle bundle=getIntent().getExtras();
        if(bundle!=null){
            category=bundle.getInt("category");
            vehicleId=bundle.getString("vehicleId");
            typeId =bundle.getString("typeId");
        }
        titlrHeight= (int) getResources().getDimension(R.dimen.dp_100);
        findViews();
        // createInstance must run before CookieSyncManager.getInstance below. Session cookies are
        // removed and synced before the first loadUrl, so the embedded page starts without cookies
        // from an earlier session.
        CookieSyncManager.createInstance(this);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.removeSessionCookie();
        CookieSyncManager.getInstance().sync();

        initWebview();
        // This summary page shows until the detail reply arrives; a non-empty
        // getVehicleDetailPageUrl in that reply replaces it.
        webCanShu.loadUrl(MyEntity.BASE_URL_H5+"newVehicleDetailOutline"+"?vehicleId="+ vehicleId);

        vehicleDetail();
    }
    /**
     * 车源详情
     */
    private void vehicleDetail() {
        // The wait dialog is hidden on success, on a non-200 code, on missing data, on a reply
        // that can't be parsed and in onFailure.
        showWaitDialog();
        // All values are sent as strings; memberId is empty for a guest, so the reply's collection
        // flag belongs to whoever is logged in, which is why loginSuccessBean calls this again.
        List<JsonBean> parameters=new ArrayList<>();
        parameters.add(new JsonBean("category", category+""));
        parameters.add(new JsonBean("typeId", typeId+""));
        parameters.add(new JsonBean("vehicleId", vehicleId+""));
        parameters.add(new JsonBean("memberId", SharedPreferencesUtil.getString("memberId","")));
        HttpUtils.getBaseDataReturn(this,getOkHttp(), "buy/vehicleDetail",parameters,  new HttpUtils.HttpResult() {
            @Override
            public void onSuccess(int statusCode, String response) {
                if(response == null) return;
                try {
                    Log.d("fzw", response.toString());
                    // Only "code" is read first, so a non-200 reply shows its "msg" without being
                    // mapped to NewVehicleDetailBean.
                    JSONObject jb = new JSONObject(response);
                    int code = jb.getInt("code");
                    if (code == 200) {
                        NewVehicleDetailBean detailBean=HttpUtils.fromJson(response, NewVehicleDetailBean.class);
                        if (detailBean==null||detailBean.getExtend()==null||detailBean.getExtend().getData()==null){
                            ToastUtil.show(NewCarActivity.this,"加载数据失败！");
                            hideWaitDialog();
                            return;
                        }
                        NewVehicleDetailBean.ExtendBean.DataBean bean=detailBean.getExtend().getData();

                        //客服信息 在线客服 客服电话
                        servieInfoBean = bean.getServieInfo();
                        int vehicleStatus=bean.getVehicleStatus();
                        // The bottom action bar is shown only when vehicleStatus is 0; any other
                        // status hides it.
                        llBottom.setVisibility(vehicleStatus==0?View.VISIBLE:View.GONE);

                        if(servieInfoBean != null){
                            if(!TextUtils.isEmpty(servieInfoBean.getVehicleDetailPageUrl())){
                                // Replaces the summary page loaded in initUI; an empty or missing
                                // URL leaves that page in place.
                                webCanShu.loadUrl(servieInfoBean.getVehicleDetailPageUrl() + "");
                            }
                        }

                        //商家id
                        if(bean.getShopInfo() != null) {
                            shop_id = bean.getShopInfo().getShop_id();
                        }

                        //服务保证说明
                        tvFwbz.setText(StringUtil.getString(bean.getServiceAssuranceContent()));

                        //服务保障 list
                        initFwbzRV(detailBean.getExtend().getData().getServiceAssuranceInfo(),
                                (int) ((PlayerUtils.getScreenWidth(NewCarActivity.this) - getResources().getDimension(R.dimen.dp_30))/3F));

                        //收藏标记    0 已收藏，1 未收藏
                        collectionFlag = bean.getCollectionFlag();
                        // The label follows the flag from the server; the tvSc click reads
                        // collectionFlag to choose between adding and cancelling.
                        tvSc.setText(collectionFlag == 0 ? "取消收藏" : "收藏");

                        if(bean.getVehicleImgList() != null){
                            // A fresh list is built on each reply, so a reload after login doesn't
                            // append to the old images.
                            images=new ArrayList<>();
                            List<String> titles=new ArrayList<>();
                            for(int i = 0;i<bean.getVehicleImgList().size();i++){
                                images.add(bean.getVehicleImgList().get(i).getImg_url());
                                // One empty title is added per image so the title list is as long
                                // as the image list, even though titles are hidden below.
                                titles.add("");
                            }
                            banner.setBannerStyle(4);
                            banner.setImageLoader(new GlideImageLoader2());
                            banner.setImages(images);
                            banner.setBannerAnimation(Transformer.DepthPage);
                            banner.setBannerTitles(titles);
                            banner.setShowTitle(false);
                            banner.isAutoPlay(true);
                            // Auto-play moves to the next image every 2000 ms.
                            banner.setDelayTime(2000);
                            banner.setIndicatorGravity(6);
                            banner.start();
                            banner.setOnBannerListener(new OnBannerListener() {
                                @Override
                                public void OnBannerClick(int position) {

                                }
                            });
                            // The viewer listener is set only when the reply has an image list;
                            // without one, tapping llCkdt does nothing.
                            findViewById(R.id.llCkdt).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // Opens the full image list starting at index 0, whichever
                                    // banner page is showing.
                                    LoadImgUtil.loadImg(NewCarActivity.this, images,0);
                                }
                            });
                        }

                        //基础信息
                        NewVehicleDetailBean.ExtendBean.DataBean.VehicleBaseInfoBean infoBean = bean.getVehicleBaseInfo();
                        if (infoBean != null){
                            tvName.setText(StringUtil.getString(infoBean.getVehicleTitle()));
                            // Price goes through yuanToWan and gets the 万 suffix; the same
                            // conversion is used for the shop's deal amount below.
                            tvPrice.setText(PlayerUtils.yuanToWan(infoBean.getPrice() + "") + "万");
                            // An empty source number shows a fixed placeholder instead of an empty
                            // field.
                            if(StringUtil.isEmpty(infoBean.getSourceNo())){
                                tvCyh.setText("车源号: " + "无");
                            }else{
                                tvCyh.setText("车源号: " + StringUtil.getString(infoBean.getSourceNo()));
                            }
                            // getIncludeCardFee of 1 selects the label that includes plate fees;
                            // any other value selects the bare-car label.
                            if (infoBean.getIncludeCardFee() == 1) {
                                tvLcj.setText("含上牌价");
                            }else {
                                tvLcj.setText("裸车价");
                            }
                        }

                        //商家信息
                        NewVehicleDetailBean.ExtendBean.DataBean.ShopInfoBean shopInfoBean = bean.getShopInfo();
                        if(shopInfoBean != null){
                            ImageShow.showImg(shopInfoBean.getShop_cover_url(), NewCarActivity.this, ivDpImg);
                            tvDpName.setText(StringUtil.getString(shopInfoBean.getShop_name()));
                            // An empty score shows 0 stars and the text "0"; otherwise the score
                            // string is parsed as a float for the star bar and shown as given.
                            if(StringUtil.isEmpty(shopInfoBean.getScore())){
                                star.setMark(0);
                                tvFs.setText("0");
                            }else{
                                star.setMark(Float.parseFloat(shopInfoBean.getScore() + ""));
                                tvFs.setText(shopInfoBean.getScore());
                            }

                            tvCjl.setText(shopInfoBean.getDeal_number()+"");
                            tvCjje.setText(PlayerUtils.yuanToWan(shopInfoBean.getDeal_amount()+"") + "万");
                            tvAddress.setText(shopInfoBean.getFull_name());
                            // The same full_name text fills both the shop address and the viewing
                            // address.
                            tvKcAddress.setText(shopInfoBean.getFull_name());

                            // The shop row and tv_jindainkankan open ComPanyDelActivity with the
                            // same shopId, title and typeId extras.
                            llDp.setOnClickListener(new OnMyClickListener() {
                                @Override
                                public void onMyClickClick(View v) {
                                    Bundle bundle=new Bundle();
                                    bundle.putString("shopId",shopInfoBean.getShop_id());
                                    bundle.putString("title",shopInfoBean.getName());
                                    bundle.putString("typeId", typeId);
                                    gotoActBundle(ComPanyDelActivity.class,bundle);
                                }
                            });

                            // An attestation of 0 shows the verified text and drawable; any other
                            // value shows the unverified ones.
                            if (shopInfoBean.attestation==0){
                                tv_renzheng.setText("已认证");
                                tv_renzheng.setBackgroundResource(R.drawable.icon_newcar_yirenzheng);
                            }else{
                                tv_renzheng.setText("未认证");
                                tv_renzheng.setBackgroundResource(R.drawable.icon_newcar_qurenzheng);
                            }


                            // Each licence button opens the image viewer with a one-item list
                            // holding that licence URL.
                            tv_yinyezhizhao.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    List<String> urls=new ArrayList<>();
                                    urls.add(shopInfoBean.business_license_url);
                                    LoadImgUtil.loadImg(NewCarActivity.this,urls,0);

                                }
                            });

                            tv_xukezheng.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    List<String> urls=new ArrayList<>();
                                    urls.add(shopInfoBean.permit_licence_url);
                                    LoadImgUtil.loadImg(NewCarActivity.this,urls,0);

                                }
                            });

                            tv_jindainkankan.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    Bundle bundle=new Bundle();
                                    bundle.putString("shopId",shopInfoBean.getShop_id());
                                    bundle.putString("title",shopInfoBean.getName());
                                    bundle.putString("typeId", typeId);
                                    gotoActBundle(ComPanyDelActivity.class,bundle);

                                }
                            });
                        }

                        //标签
                        if(bean.getShopLabelInfo() != null){
                            if(bean.getShopLabelInfo().size() > 0){
                                // Old tags are cleared before the new ones are inflated, so a
                                // reload doesn't duplicate them; an empty or null list skips this
                                // block and leaves any earlier tags in place.
                                llYyzz.removeAllViews();
                                for (int i = 0; i < bean.getShopLabelInfo().size(); i++) {
                                    View v = View.inflate(NewCarActivity.this, R.layout.item_tag_yyzz, null);
                                    TextView tv = v.findViewById(R.id.tv);
                                    tv.setText(bean.getShopLabelInfo().get(i).getQualification());
                                    llYyzz.addView(v);
                                }
                            }
                        }

                        // Only the first vehicleDetailList entry is used: its image is shown with
                        // rounded dp_4 corners, and the view is hidden when the list is null or
                        // empty.
                        if (bean.vehicleDetailList!=null&&bean.vehicleDetailList.size()>0){
                            ImageShow.showImgCircleWhiteBg(bean.vehicleDetailList.get(0).imageUrl,NewCarActivity.this,ivImageLink, (int) getResources().getDimension(R.dimen.dp_4));
                            ivImageLink.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // The link is checked at tap time; a null or empty link makes
                                    // the tap do nothing.
                                    if (bean.vehicleDetailList.get(0).link!=null&&!"".equals(bean.vehicleDetailList.get(0).link)){
                                        Bundle bundle=new Bundle();
                                        bundle.putString("url",bean.vehicleDetailList.get(0).link);
                                        bundle.putString("title","好车汇");
                                        gotoActBundle(WebActivity.class,bundle);
                                    }

                                }
                            });
                            ivImageLink.setVisibility(View.VISIBLE);
                        }else {
                            ivImageLink.setVisibility(View.GONE);
                        }
                        
                        
                        

                        //分享数据
                        shareUrl = MyEntity.IMG_URL + bean.shareUrl;
                        if (bean.getVehicleImgList() != null&&bean.getVehicleImgList().size()>0) {
                            // The first gallery image is only a fallback; when infoBean exists,
                            // its cover URL overwrites goodsImg on the next lines.
                            goodsImg = bean.getVehicleImgList().get(0).getImg_url();
                        }
                        if (infoBean != null){
                            goodsImg=infoBean.vehicleCoverUrl;
                            goodsTitle = StringUtil.getString(infoBean.getVehicleTitle());
                        }


                    } else {
                        ToastUtil.show(NewCarActivity.this,jb.getString("msg"));
                    }
                    // Reached after both a 200 and a non-200 code, so the dialog is hidden in
                    // either case.
                    hideWaitDialog();
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtil.show(NewCarActivity.this,"加载数据失败！");
                    hideWaitDialog();
                }
            }

            @Override
            public void onFailure(int statusCode, String string) {
                ToastUtil.show(NewCarActivity.this, StringUtil.getString(string));
                hideWaitDialog();
            }

        });
    }

    /**
     * Builds the horizontal service list once and on later calls only swaps its data, so a reload
     * keeps the first adapter, whose convert uses the width captured on the first call.
     */
    private void initFwbzRV(List<NewVehicleDetailBean.ExtendBean.DataBean.ServiceAssuranceInfoBean> data, int width) {
        if (adapter == null) {
            adapter = new CommonRvAdapter<NewVehicleDetailBean.ExtendBean.DataBean.ServiceAssuranceInfoBean>(R.layout.item_old_car_fwbz) {
                @Override
                protected void convert(CommonViewHolder holder, NewVehicleDetailBean.ExtendBean.DataBean.ServiceAssuranceInfoBean bean, int position) {
                    ImageShow.showImg(bean.getImage_url(), NewCarActivity.this, (ImageView) holder.getView(R.id.ivImg));
                    holder.setText(R.id.tvName, StringUtil.getString(bean.getTitle()));

                    //设置宽度
                    LinearLayout llLayout = holder.getView(R.id.llLayout);
                    ViewGroup.LayoutParams layoutParams = llLayout.getLayoutParams();

                    // Every cell gets the same fixed width so the row divides evenly; the height
                    // wraps its content.
                    layoutParams.width = width;
                    layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    llLayout.setLayoutParams(layoutParams);


                }
            };

            // An empty or null list shows the adapter's default empty view, whose click listener
            // does nothing.
            adapter.setDefEmptyView(this);
            adapter.setDefEmptyViewClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });

            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(NewCarActivity.this);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            rcyList.setLayoutManager(linearLayoutManager);
            rcyList.setAdapter(adapter);
        }
        // Runs on every call, including the first, so the list always shows the latest reply's
        // data.
        adapter.setNewData(data);
    }




    private void findViews() {
        ivImageLink=findViewById(R.id.ivImageLink);
        rcyList=findViewById(R.id.rcyList);
        tvFwbz=findViewById(R.id.tvFwbz);


        tv_renzheng=findViewById(R.id.tv_renzheng);
        tv_yinyezhizhao=findViewById(R.id.tv_yinyezhizhao);
        tv_xukezheng=findViewById(R.id.tv_xukezheng);
        tv_jindainkankan=findViewById(R.id.tv_jindainkankan);



        banner=findViewById(R.id.banner);
        ivBack=findViewById(R.id.ivBack);
        ivShare=findViewById(R.id.ivShare);
        tvSc=findViewById(R.id.tvSc);
        slName=findViewById(R.id.slName);
        llName=findViewById(R.id.llName);
        tvName=findViewById(R.id.tvName);
        tvPrice=findViewById(R.id.tvPrice);
        tvLcj=findViewById(R.id.tvLcj);
        tvCyh=findViewById(R.id.tvCyh);
        viewCkDT=findViewById(R.id.viewCkDT);
        llCkdt=findViewById(R.id.llCkdt);
        webCanShu=findViewById(R.id.webCanShu);
        tvXxCs=findViewById(R.id.tvXxCs);
        llDp=findViewById(R.id.llDp);
        ivDpImg=findViewById(R.id.ivDpImg);
        tvDpName=findViewById(R.id.tvDpName);
        star=findViewById(R.id.star);
        tvFs=findViewById(R.id.tvFs);
        tvCjl=findViewById(R.id.tvCjl);
        tvCjje=findViewById(R.id.tvCjje);
        llYyzz=findViewById(R.id.llYyzz);
        llBottom=findViewById(R.id.llBottom);
        tvAddress=findViewById(R.id.tvAddress);
        llKf=findViewById(R.id.llKf);
        tvJyzx=findViewById(R.id.tvJyzx);
        tvYykc=findViewById(R.id.tvYykc);
        tvKcAddress=findViewById(R.id.tvKcAddress);
        scrollView=findViewById(R.id.scrollView);
        viewTitle=findViewById(R.id.viewTitle);

        //返回
        findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        findViewById(R.id.llKf).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Null until the detail reply arrives or when the reply had no service info; a
                // missing or empty service URL gives the same toast.
                if(servieInfoBean == null){
                    ToastUtil.show(NewCarActivity.this, "暂无在线客服");
                    return;
                }
                String serviceUrl = servieInfoBean.getServiceUrl();
                if(!StringUtil.isEmpty(serviceUrl)){
                    Bundle bundle=new Bundle();
                    bundle.putString("title","在线客服");
                    bundle.putString("url",serviceUrl);
                    gotoActBundle(WebActivity.class,bundle);
                }else {
                    ToastUtil.show(NewCarActivity.this, "暂无在线客服");
                }
            }
        });
        findViewById(R.id.tvJyzx).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(servieInfoBean == null){
                    ToastUtil.show(NewCarActivity.this, "暂无客服电话");
                    return;
                }
                // The number goes into a confirmation dialog and the call starts only from its
                // confirm button; the dialog is kept in a field so onDestroy can dismiss it.
                String phone = servieInfoBean.getPhoneNumber();
                if(!StringUtil.isEmpty(phone)){
                    baseHintDialog3 = new BaseHintDialog3(NewCarActivity.this, phone, new BaseHintDialog3.ClickListener() {
                        @Override
                        public void click() {
                            CallUtil.callPhone(NewCarActivity.this, phone);
                        }

                        @Override
                        public void qxclick() {

                        }
                    });
                    baseHintDialog3.show();

                }else{
                    ToastUtil.show(NewCarActivity.this, "暂无客服电话");
                }
            }
        });
        //收藏
        findViewById(R.id.tvSc).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A guest, meaning an empty memberId, is sent to LoginActivity; after login, the
                // LoginSuccessBean event reloads the details with the new memberId.
                if(StringUtil.isEmpty(SharedPreferencesUtil.getString("memberId",""))){
                    gotoAct(LoginActivity.class);
                }else{
                    // Flag 1 means not collected, so the tap adds (0); any other value cancels
                    // (1). Before the reply arrives, collectionFlag is Java's default 0, so a tap
                    // then sends a cancel.
                    if(collectionFlag == 1) { //未收藏,去收藏
                        collection(0);
                    }else{
                        collection(1);
                    }
                }
            }
        });
        //分享
        findViewById(R.id.ivShare).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is built once and reused; its listener reads the share fields at tap
                // time, so later reloads are reflected.
                if(shareDialog == null){
                    shareDialog = new ShareDialog(NewCarActivity.this, new ShareDialog.ClickListener() {
                        @Override
                        public void click(int id) {
                            // Ids 0 and 1 call the same share helper and differ only in its first
                            // boolean; any other id copies shareUrl to the clipboard.
                            if(id == 0){  //微信
                                ShareTools.getInstance(NewCarActivity.this).shareToWxFriendsImgUrl(false,
                                        goodsTitle,
                                        "我在好车汇发现了一款好车，赶快来看看",
                                        shareUrl,
                                        goodsImg);
                            }else if(id == 1){
                                ShareTools.getInstance(NewCarActivity.this).shareToWxFriendsImgUrl(true,
                                        goodsTitle,
                                        "我在好车汇发现了一款好车，赶快来看看",
                                        shareUrl,
                                        goodsImg);

                            }else{
                                //复制到剪贴板
                                ClipboardManager cmb = (ClipboardManager)getSystemService(Context.CLIPBOARD_SERVICE);
                                cmb.setPrimaryClip(ClipData.newPlainText("Label", shareUrl));
                                ToastUtil.show(NewCarActivity.this, "复制成功");
                            }
                        }
                    });
                }

                shareDialog.show();

            }
        });

        // OnMyClickListener is used here and on the shop row instead of a plain click listener;
        // yykc comes from ClickYykcActivity.
        findViewById(R.id.tvYykc).setOnClickListener(new OnMyClickListener() {
            @Override
            public void onMyClickClick(View view) {
                yykc();
            }
        });

        //详细参数
        findViewById(R.id.tvXxCs).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle=new Bundle();
                // The parameter page is built from vehicleId alone, so it works before the detail
                // reply arrives.
                bundle.putString("url",MyEntity.BASE_URL_H5+"newVehicleDetailArchives"+"?vehicleId="+ vehicleId);
                bundle.putString("title","参数配置");
                gotoActBundle(WebActivity.class,bundle);
            }
        });

        //滚动
        scrollView.setOnScrollChanged(new MyScrollView.OnScrollChanged() {
            @Override
            public void onScroll(int l, int t, int oldl, int oldt) {
                // The ratio is clamped to 0..1, the alpha range, so scrolling past titlrHeight
                // keeps the title fully opaque and overscroll above the top keeps it transparent;
                // a returned 1.4 becomes 1.
                float cffloat = PlayerUtils.cffloat(t, titlrHeight);
                if(cffloat > 1){
                    cffloat = 1;
                }
                if(cffloat < 0){
                    cffloat = 0;
                }
                viewTitle.setAlpha(cffloat);
            }
        });
    }

    /**
     * 是否收藏车源   0 收藏 1 取消收藏
     */
    private void collection(int flag){
        // flag 0 posts to the add path and any other value posts to the cancel path;
        // collectionFlag changes only on a 200 reply, so a failed request leaves the label and the
        // next tap unchanged.
        showWaitDialog();
        new UiTask() {
            // Carries the reply from onRun to onUiRun; it stays null when the network check fails
            // or the request throws, and onUiRun then only hides the dialog.
            String string = null;
            @Override
            public void onRun() {
                BasePost bp=new BasePost();
                bp.putParam("memberId", SharedPreferencesUtil.getString("memberId",""));
                bp.putParam("vehicleId", "" + vehicleId);
                try {
                    if (NetworkUtil.getNetWorkStatus(NewCarActivity.this)) {
                        string = HttpUtils.getBaseDataReturn(flag == 0 ? "buy/addCollection" : "buy/cancleCollec", bp);
                    } else {
                        ToastUtil.show(BaseActivity.context, "请先连接网络");
                    }
                } catch (Exception ne) {
                    ne.printStackTrace();
                }
            }

            @Override
            public void onUiRun() {
                hideWaitDialog();
                if (string == null)return;
                try {
                    JSONObject jb = new JSONObject(string);
                    if (jb.getInt("code") == 200) {
                        if(flag == 0){
                            Toast.makeText(NewCarActivity.this, "收藏成功!", Toast.LENGTH_SHORT).show();
                            tvSc.setText("取消收藏");
                        }else{
                            Toast.makeText(NewCarActivity.this, "取消收藏成功!", Toast.LENGTH_SHORT).show();
                            tvSc.setText("收藏");
                        }
                        // Storing the sent flag makes the next tvSc tap do the opposite: starting
                        // from 1, a tap sends 0, a success sets 0, and the next tap sends 1.
                        collectionFlag = flag;
                    } else {
                        ToastUtil.show(NewCarActivity.this,jb.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }.execute();
    }


    /**
     * A FhsyEvent closes this screen; it is delivered on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void fhsyEvent(FhsyEvent event){
        finish();
    }
    /**
     * Reloads the whole page after login so the collection flag and label match the new member;
     * this also reapplies the banner and reinflates the tags.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginSuccessBean(LoginSuccessBean event){
        vehicleDetail();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Balances the registration done in initUI; the dialogs are dismissed so they don't
        // outlive the activity.
        if(EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
        if(shareDialog != null){
            shareDialog.dismiss();
            shareDialog = null;
        }
        if(baseHintDialog3 != null){
            baseHintDialog3.dismiss();
            baseHintDialog3 = null;
        }
    }


    /**
     * 配置webview
     */
    private void initWebview() {
        WebSettings webSettings = webCanShu.getSettings();
        // JavaScript and DOM storage are on for the H5 pages, while app cache, database and HTTP
        // cache are off, so each load fetches fresh content.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAppCacheEnabled(false);
        webSettings.setDatabaseEnabled(false);
        webSettings.setDomStorageEnabled(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        webCanShu.setWebViewClient(new WebViewClient(){
            // Returning true after loadUrl keeps every navigation, including redirects, inside
            // this same WebView instead of handing it to another app.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request){
                //重定向的回调
                if (Build.VERSION.SDK_INT >= 21) {
                    view.loadUrl(request.getUrl().toString());
                } else {
                    view.loadUrl(request.toString());
                }

                return true;
            }

            //页面开始加载
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            //页面加载完成
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            //当出现http error
            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
            }

            // A page with a certificate error is not loaded, because the handler is cancelled
            // instead of proceeding.
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                handler.cancel();
            }
        });
    }

    /**
     * Empty because all loading starts from initUI.
     */
    @Override
    protected void initData() {

    }

}
