/*
 * A selling page fragment that, once its views are bound, sends three separate requests to fill a
 * banner, deal and holding counts, and a list of common questions. Two click targets first check
 * the stored "memberId": an empty value opens LoginActivity. Otherwise one opens
 * SellingCarsActivity directly, and the other asks the server for the member's shop state and
 * routes to one of several screens from the reply. A draggable icon stays inside the screen while
 * dragged, snaps to the nearer side on release, and opens the stored "service_url" page when
 * released without having moved. validateCertificationStatus is a separate public check that picks
 * between SellingCarsActivity and an identity-verification prompt.
 */
package com.example.kagebang_user.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.kagebang_user.IntentManagement.IntentTo;
import com.example.kagebang_user.R;
import com.example.kagebang_user.activity.AboutUsActivity;
import com.example.kagebang_user.activity.LoginActivity;
import com.example.kagebang_user.activity.SellingCarsActivity;
import com.example.kagebang_user.activity.SmrzActivity;
import com.example.kagebang_user.activity.WebActivity;
import com.example.kagebang_user.activity.newview.ApplyShopNoPassActivity;
import com.example.kagebang_user.activity.newview.ApplyShopPassActivity;
import com.example.kagebang_user.activity.newview.ApplyShopWebAtivity;
import com.example.kagebang_user.bean.CommonProblemBean;
import com.example.kagebang_user.bean.JsonBean;
import com.example.kagebang_user.bean.SellCoverBean;
import com.example.kagebang_user.bean.SellInfoBean;
import com.example.kagebang_user.bean.ValidateCertificationStatusBean;
import com.example.kagebang_user.bean.newbean.sellcar.UpShopStatusBean;
import com.example.kagebang_user.dialog.DisableShopDialog;
import com.example.kagebang_user.globalconstant.H5UrlContent;
import com.example.kagebang_user.globalconstant.InterfaceUrlContent;
import com.example.kagebang_user.listener.OnMyClickListener;
import com.example.kagebang_user.okhttp.HttpUtils;
import com.example.kagebang_user.util.image.ImageShow;
import com.example.kagebang_user.view.BaseHintDialog;
import com.example.kagebang_user.view.banner.Banner;
import com.example.lxtool.util.SharedPreferencesUtil;
import com.example.lxtool.util.StringUtil;
import com.example.lxtool.util.ToastUtil;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class TabFragment3 extends BaseFragmentGet {

    private Banner banner;
    private TextView tvYyNum;
    private TextView tvYyHint;
    private TextView tvBylNum;
    private TextView tvBylNumHint;
    private LinearLayout llYysc;
    private TextView tvZx;
    private TextView tvMclc;
    private TextView tvCjwt;
    private LinearLayout llCjwt;
    private ImageView ivMclc;
    private ImageView ivKf;
    /**
     * Holds the most recent data block from sellInfo; it is written only there and replaced whole
     * on each successful reply.
     */
    private SellInfoBean.ExtendBean.DataBean dataBean;
    /**
     * Built the first time validateCertificationStatus needs it and reused after that, so the
     * message and click target fixed at creation stay the same on later calls.
     */
    private BaseHintDialog baseHintDialog;
    private View viewLine1;
    private View viewLine2;


    /**
     * Supplies the layout resource whose child views findViews looks up by id.
     */
    @Override
    public int getLayoutId() {
        return R.layout.fragment_tab3;
    }


    /**
     * Must run before any request callback fires, because the callbacks write straight into
     * banner, tvYyNum, tvYyHint, tvBylNum and llCjwt. It also registers the touch handling for
     * ivKf, which needs ivKf already assigned.
     */
    private void findViews(View view) {
        banner = view.findViewById(R.id.banner);
        tvYyNum = view.findViewById(R.id.tvYyNum);
        tvYyHint = view.findViewById(R.id.tvYyHint);
        tvBylNum = view.findViewById(R.id.tvBylNum);
        tvBylNumHint = view.findViewById(R.id.tvBylNumHint);
        llYysc = view.findViewById(R.id.llYysc);
        tvZx = view.findViewById(R.id.tvZx);
        viewLine1 = view.findViewById(R.id.viewLine1);
        tvMclc = view.findViewById(R.id.tvMclc);
        ivMclc = view.findViewById(R.id.ivMclc);
        ivKf = view.findViewById(R.id.ivKf);
        viewLine2 = view.findViewById(R.id.viewLine2);
        tvCjwt = view.findViewById(R.id.tvCjwt);
        llCjwt = view.findViewById(R.id.llCjwt);

        tvZx.setOnClickListener(new OnMyClickListener() {
            @Override
            public void onMyClickClick(View view) {
                // An empty "memberId" is treated as not logged in, so the shop-status request is
                // only sent for a stored member.
                if (StringUtil.isEmpty(SharedPreferencesUtil.getString("memberId", "")))
                    gotoAct(LoginActivity.class);
                else
                    setUpShopStatus();
            }
        });
        llYysc.setOnClickListener(new OnMyClickListener() {
            @Override
            public void onMyClickClick(View view) {
                // Same login gate as tvZx, but a logged-in member goes straight to
                // SellingCarsActivity with no server check.
                if (StringUtil.isEmpty(SharedPreferencesUtil.getString("memberId", "")))
                    gotoAct(LoginActivity.class);
                else
                    gotoAct(SellingCarsActivity.class);
            }
        });

        KfClick();
    }

    /**
     * Sends the member id, reads the reply's code with a plain JSONObject, and then maps the full
     * reply onto UpShopStatusBean. The route depends on isExistShop, then category, then the
     * shopInfo fields status, approve_status, attestation and dif_second. Any combination not
     * matched below, such as a category other than "0" or "1" or an approve_status outside 1 to 3,
     * ends with nothing shown.
     */
    private void setUpShopStatus() {
        List<JsonBean> data = new ArrayList<>();
        data.add(new JsonBean("memberId", "" + SharedPreferencesUtil.getString("memberId", "")));

        HttpUtils.getBaseDataReturn(getContext(), getOkHttp(), InterfaceUrlContent.setUpShopUrl, data,
                new HttpUtils.HttpResult() {
                    @Override
                    public void onSuccess(int position, String response) {

                        if (response == null)
                            return;

                        System.out.println("状态返回--response-" + response.toString());

                        try {

                            // The reply is parsed twice: first as a raw object to read "code" and
                            // "msg", then as a bean for the data. A reply with no "code" throws
                            // JSONException and is only printed.
                            JSONObject jsonObject = new JSONObject(response);

                            int code = jsonObject.getInt("code");

                            if (code == 200) {
                                System.out.println("状态返回--成功-" + response);

                                UpShopStatusBean upShopStatusBean = HttpUtils.fromJson(response, UpShopStatusBean.class);

                                // A missing bean, extend or data ends the callback silently, with
                                // no toast, unlike the other requests in this fragment.
                                if (upShopStatusBean == null || upShopStatusBean.extend == null || upShopStatusBean.extend.data == null) {
                                    return;
                                }
                                //查询是否开店
                                if (upShopStatusBean.extend.data.isExistShop) {

                                    //查询开的是什么店铺
                                    if ("0".equals(upShopStatusBean.extend.data.category)) {

                                        // Category "0" needs shopInfo for every later branch, so a
                                        // missing shopInfo stops here. Category "1" below
                                        // tolerates a null shopInfo.
                                        if (upShopStatusBean.extend.data.shopInfo == null) {
                                            return;
                                        }

                                        //查询状态是否被纳入黑名单
                                        if (upShopStatusBean.extend.data.shopInfo.status == 1) {

                                            // status 1 takes priority over any approval state: the
                                            // dialog is shown and no screen is opened. The
                                            // dialog's click listener does nothing, so closing it
                                            // leaves the user on this page.
                                            DisableShopDialog disableShopDialog = new DisableShopDialog(getActivity(), "提示", "该店铺已被禁用 如有疑问请联系客服  4000000000", true, new DisableShopDialog.ClickListener() {
                                                @Override
                                                public void click() {

                                                }
                                            });

                                            disableShopDialog.show();

                                            return;
                                        }

                                        //是否审核通过
                                        if (upShopStatusBean.extend.data.shopInfo.approve_status == 1) {

                                            // approve_status 1 opens the web screen. The URL
                                            // template gets the member id first and the category
                                            // second, so the template's placeholders must follow
                                            // that order.
                                            Bundle bundle = new Bundle();
                                            bundle.putString("title", "申请开店");
                                            bundle.putString("url", String.format(H5UrlContent.shopSuccessH5memberIdUrl, "" + SharedPreferencesUtil.getString("memberId", ""), upShopStatusBean.extend.data.category));
                                            gotoActBundle(ApplyShopWebAtivity.class, bundle);

                                        } else if (upShopStatusBean.extend.data.shopInfo.approve_status == 2) {

                                            //是否支付
                                            if (upShopStatusBean.extend.data.shopInfo.attestation == 0) {
                                                // approve_status 2 with attestation 0 opens the free
                                                // vehicle-listing page. Only the member id is passed
                                                // into this template.
                                                Bundle bundle = new Bundle();
                                                bundle.putString("title", "免费发布新车");
                                                bundle.putString("url", String.format(H5UrlContent.vehiclePutOnH5Url, "" + SharedPreferencesUtil.getString("memberId", "")));
                                                gotoActBundle(ApplyShopWebAtivity.class, bundle);

                                            } else if (upShopStatusBean.extend.data.shopInfo.attestation == 1) {

                                                //支付时效

                                                if (upShopStatusBean.extend.data.shopInfo.dif_second <= 0) {

                                                    // With attestation 1, dif_second decides the
                                                    // outcome. For example, dif_second 0 or -30 opens
                                                    // ApplyShopNoPassActivity with a timeout explanation
                                                    // that quotes attestation_deadline, while dif_second
                                                    // 3600 opens ApplyShopPassActivity.
                                                    Bundle bundle = new Bundle();
                                                    bundle.putString("category", upShopStatusBean.extend.data.category);
                                                    bundle.putString("explain", "支付超时");
                                                    bundle.putString("reason", "支付时间已于" + upShopStatusBean.extend.data.shopInfo.attestation_deadline + "到期\n请重新上传申请资料再次申请");
                                                    gotoActBundle(ApplyShopNoPassActivity.class, bundle);

                                                } else {
                                                    //审核通过
                                                    Bundle bundle = new Bundle();

                                                    // The pass screen receives the shop id and category
                                                    // but no URL, unlike the web branches above.
                                                    bundle.putString("shop_id", upShopStatusBean.extend.data.shopInfo.shop_id);
                                                    bundle.putString("category", upShopStatusBean.extend.data.category);

                                                    gotoActBundle(ApplyShopPassActivity.class, bundle);
                                                }

                                            }

                                        } else if (upShopStatusBean.extend.data.shopInfo.approve_status == 3) {

                                            //未通过审核
                                            Bundle bundle = new Bundle();
                                            // approve_status 3 forwards the server's own reason
                                            // text, whereas the timeout branch above builds its
                                            // reason locally and adds an "explain" extra.
                                            bundle.putString("reason", upShopStatusBean.extend.data.shopInfo.reason);
                                            bundle.putString("category", upShopStatusBean.extend.data.category);
                                            gotoActBundle(ApplyShopNoPassActivity.class, bundle);


                                        }

                                    } else if ("1".equals(upShopStatusBean.extend.data.category)) {
                                        //查询状态是否被纳入黑名单
                                        if (upShopStatusBean.extend.data.shopInfo != null && upShopStatusBean.extend.data.shopInfo.status == 1) {
                                            // The null check is needed here because category "1"
                                            // does not require shopInfo. When shopInfo is null the
                                            // member falls through to the free listing page.
                                            DisableShopDialog disableShopDialog = new DisableShopDialog(getActivity(), "提示", "该店铺已被禁用 如有疑问请联系客服  4000000000", true, new DisableShopDialog.ClickListener() {
                                                @Override
                                                public void click() {

                                                }
                                            });

                                            disableShopDialog.show();

                                            return;
                                        }

                                        //免费H5
                                        Bundle bundle = new Bundle();
                                        // Category "1" always ends on the free vehicle-listing
                                        // page unless the shop is disabled, whatever its approval
                                        // state.
                                        bundle.putString("title", "免费发布新车");
                                        bundle.putString("url", String.format(H5UrlContent.vehiclePutOnH5Url, "" + SharedPreferencesUtil.getString("memberId", "")));
                                        gotoActBundle(ApplyShopWebAtivity.class, bundle);
                                    }


                                    //没有开店
                                } else {
                                    // No shop yet: the ad page URL, certification status and
                                    // category travel as Intent extras, and the target screen is
                                    // chosen by IntentTo rather than named here.
                                    Intent intent = new Intent();
                                    intent.putExtra("url", upShopStatusBean.extend.data.adPageUrl);
                                    intent.putExtra("status", upShopStatusBean.extend.data.certificationStatus);
                                    intent.putExtra("category", upShopStatusBean.extend.data.category);
                                    IntentTo.jmpToImmediatelyOpenedActivity(getActivity(), intent);
                                }

                            } else {
                                // A non-200 code shows the server's "msg". If "msg" is absent,
                                // getString throws and the catch below only prints it.
                                ToastUtil.show(getContext(), jsonObject.getString("msg"));
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }


                    }

                    @Override

                    public void onFailure(int position, String error_msg) {
                        // Network or transport failures end here with a toast of the error text
                        // and a console line; no screen is opened.
                        ToastUtil.show(getContext(), StringUtil.getString(error_msg));
                        System.out.println("状态返回--error_msg-" + error_msg);
                    }
                });


    }

    /**
     * Asks the server whether the member is verified. A data value of exactly "0" lets them into
     * SellingCarsActivity. Any other value, including a null data field, shows the prompt that
     * leads to SmrzActivity.
     */
    public void validateCertificationStatus() {
        List<JsonBean> data = new ArrayList<>();
        data.add(new JsonBean("memberId", "" + SharedPreferencesUtil.getString("memberId", "")));

        HttpUtils.getBaseDataReturn(getContext(), getOkHttp(), "buy/validateCertificationStatus", data,
                new HttpUtils.HttpResult() {
                    @Override
                    public void onSuccess(int position, String response) {


                        if (response == null)
                            return;

                        try {

                            JSONObject jsonObject = new JSONObject(response);

                            int code = jsonObject.getInt("code");

                            if (code == 200) {


                                ValidateCertificationStatusBean bean = HttpUtils.fromJson(response, ValidateCertificationStatusBean.class);

                                // Only a missing bean or extend is treated as a load failure. A
                                // null data value passes this check and reaches the prompt branch,
                                // because "0".equals(null) is false.
                                if (bean == null || bean.getExtend() == null) {
                                    ToastUtil.show(getContext(), "加载数据失败！");
                                    return;
                                }


                                if ("0".equals(bean.getExtend().getData())) {

                                    gotoAct(SellingCarsActivity.class);

                                } else {

                                    // The dialog is only built once, so repeated failed checks
                                    // reuse the same instance.
                                    if (baseHintDialog == null)
                                        baseHintDialog = new BaseHintDialog(context, "您还未实名认证,无法预约售车,是否前往实名认证?", new BaseHintDialog.ClickListener() {
                                            @Override
                                            public void click() {
                                                gotoAct(SmrzActivity.class);
                                            }
                                        });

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
                    public void onFailure(int position, String error_msg) {
                        ToastUtil.show(getContext(), StringUtil.getString(error_msg));

                    }
                });
    }

    /**
     * findViews must come first so the views exist before replies arrive. The three requests write
     * to separate views, so their order does not matter.
     */
    @Override
    public void initUI(View view, Bundle savedInstanceState) {
        findViews(view);
        sellCover();
        sellInfo();
        commonProblem();
    }

    /**
     * Sends no parameters and turns each returned item into one banner page. Tapping a page opens
     * its link in WebActivity.
     */
    private void sellCover() {

        HttpUtils.getBaseDataReturn(getContext(), getOkHttp(), "sell/sellCover", null,
                new HttpUtils.HttpResult() {
                    @Override
                    public void onSuccess(int position, String response) {


                        if (response == null)
                            return;

                        try {

                            JSONObject jsonObject = new JSONObject(response);

                            int code = jsonObject.getInt("code");

                            System.out.println("tab3----" + response);

                            if (code == 200) {

                                SellCoverBean sellCoverBean = HttpUtils.fromJson(response, SellCoverBean.class);

                                // A null data list is treated as a load failure. After this check
                                // the list is known to be non-null, so the branch below always
                                // runs.
                                if (sellCoverBean == null || sellCoverBean.getExtend() == null || sellCoverBean.getExtend().getData() == null) {
                                    ToastUtil.show(getContext(), "加载数据失败！");
                                    return;
                                }

                                if (sellCoverBean.getExtend().getData() != null) {


                                    // imgs and titles are filled in the same order as the data
                                    // list, which keeps banner index i pointing at data item i in
                                    // the click handler. Each title is empty and titles are
                                    // hidden, but the list still gets one entry per image.
                                    List<String> imgs = new ArrayList<>();
                                    List<String> titles = new ArrayList<>();
                                    for (int i = 0; i < sellCoverBean.getExtend().getData().size(); i++) {
                                        imgs.add(sellCoverBean.getExtend().getData().get(i).getImageUrl());
                                        titles.add("");
                                    }

                                    // Shown when an image cannot be loaded; an empty data list
                                    // gives a banner with no pages.
                                    banner.setBannerDefaultImage(R.mipmap.icon_tab3_top_new);

                                    banner.setImageLoader(new ImageLoader() {
                                        @Override
                                        public void displayImage(Context context, Object path, ImageView imageView) {
                                            // The banner passes each element of imgs back as an
                                            // Object, so the cast to String matches what was added
                                            // above.
                                            ImageShow.showImgTab3((String) path, context, imageView);
                                        }
                                    });

                                    banner.setBannerStyle(4);
                                    banner.setImages(imgs);
                                    banner.setBannerAnimation(Transformer.DepthPage);
                                    banner.setBannerTitles(titles);
                                    banner.setShowTitle(false);

                                    banner.isAutoPlay(true);
                                    banner.setDelayTime(4000);
                                    banner.setIndicatorGravity(6);
                                    //banner设置方法全部调用完毕时最后调用
                                    banner.start();
                                    banner.setOnBannerListener(new OnBannerListener() {
                                        @Override
                                        public void OnBannerClick(int i) {

                                            // The index comes from the banner and is looked up in
                                            // the same data list captured by this callback. Items
                                            // with an empty link ignore taps, and an empty title
                                            // falls back to a fixed page title.
                                            if (TextUtils.isEmpty(sellCoverBean.getExtend().getData().get(i).link))
                                                return;

                                            Bundle bundle = new Bundle();

                                            bundle.putString("url", sellCoverBean.getExtend().getData().get(i).link);
                                            bundle.putString("title", TextUtils.isEmpty(sellCoverBean.getExtend().getData().get(i).title) ? "示例车行" : sellCoverBean.getExtend().getData().get(i).title);

                                            gotoActBundle(WebActivity.class, bundle);


                                        }
                                    });



                                } else {
                                    banner.setBannerDefaultImage(R.mipmap.icon_tab3_top_new);
                                }


                            } else {
                                ToastUtil.show(getContext(), jsonObject.getString("msg"));
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onFailure(int position, String error_msg) {
                        ToastUtil.show(getContext(), StringUtil.getString(error_msg));

                    }
                });
    }

    /**
     * Fills the two headline counts and stores the data block in dataBean. tvBylNumHint is left as
     * the layout defines it.
     */
    private void sellInfo() {
        HttpUtils.getBaseDataReturn(getContext(), getOkHttp(), "sell/sellInfo", null,
                new HttpUtils.HttpResult() {
                    @Override
                    public void onSuccess(int position, String response) {

                        if (response == null)
                            return;

                        try {

                            JSONObject jsonObject = new JSONObject(response);

                            int code = jsonObject.getInt("code");

                            if (code == 200) {


                                SellInfoBean sellInfoBean = HttpUtils.fromJson(response, SellInfoBean.class);

                                if (sellInfoBean == null || sellInfoBean.getExtend() == null || sellInfoBean.getExtend().getData() == null) {
                                    ToastUtil.show(getContext(), "加载数据失败！");
                                    return;
                                }

                                dataBean = sellInfoBean.getExtend().getData();

                                // Each count gets a trailing "+": a deal number of 120 shows as
                                // "120+". The year from the server is put in front of the fixed
                                // label in tvYyHint.
                                tvYyNum.setText(StringUtil.getString(dataBean.getDealNumber()) + "+");
                                tvYyHint.setText(dataBean.getCurrentYear() + "累计成交(台)");
                                tvBylNum.setText(StringUtil.getString(dataBean.getHoldingNumber()) + "+");


                            } else {
                                ToastUtil.show(getContext(), jsonObject.getString("msg"));
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onFailure(int position, String error_msg) {
                        ToastUtil.show(getContext(), StringUtil.getString(error_msg));

                    }
                });
    }

    /**
     * Rebuilds the question list from the server. Each row is inflated from item_cjwt, and tapping
     * a row opens AboutUsActivity with that question's title and content.
     */
    private void commonProblem() {
        HttpUtils.getBaseDataReturn(getContext(), getOkHttp(), "sell/commonProblem", null,
                new HttpUtils.HttpResult() {
                    @Override
                    public void onSuccess(int position, String response) {

                        if (response == null)
                            return;

                        try {

                            JSONObject jsonObject = new JSONObject(response);

                            int code = jsonObject.getInt("code");

                            if (code == 200) {


                                CommonProblemBean commonProblemBean = HttpUtils.fromJson(response, CommonProblemBean.class);

                                if (commonProblemBean == null || commonProblemBean.getExtend() == null || commonProblemBean.getExtend().getData() == null) {
                                    ToastUtil.show(getContext(), "加载数据失败！");
                                    return;
                                }

                                // An empty list leaves whatever rows llCjwt already holds. Only a
                                // non-empty reply clears and rebuilds it.
                                if (commonProblemBean.getExtend().getData().size() > 0) {

                                    // Clearing first keeps repeated calls from stacking duplicate
                                    // rows.
                                    llCjwt.removeAllViews();

                                    for (int i = 0; i < commonProblemBean.getExtend().getData().size(); i++) {

                                        // This local shadows the field dataBean. It is captured
                                        // per iteration, so each row's click sends its own
                                        // question, not the last one in the list.
                                        CommonProblemBean.ExtendBean.DataBean dataBean = commonProblemBean.getExtend().getData().get(i);
                                        View view = View.inflate(getContext(), R.layout.item_cjwt, null);
                                        TextView tvBq = view.findViewById(R.id.tvBq);
                                        tvBq.setText(StringUtil.getString(commonProblemBean.getExtend().getData().get(i).getProblem_title()));

                                        tvBq.setOnClickListener(new OnMyClickListener() {
                                            @Override
                                            public void onMyClickClick(View onclickView) {

                                                Bundle bundle = new Bundle();
                                                bundle.putString("problem_title", dataBean.getProblem_title());
                                                bundle.putString("problem_content", dataBean.getProblem_content());
                                                // flag 1 is passed along with the question, together
                                                // with its title and content.
                                                bundle.putInt("flag", 1);

                                                gotoActBundle(AboutUsActivity.class, bundle);
                                            }
                                        });

                                        llCjwt.addView(view);
                                    }
                                }

                            } else {
                                ToastUtil.show(getContext(), jsonObject.getString("msg"));
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onFailure(int position, String error_msg) {
                        ToastUtil.show(getContext(), StringUtil.getString(error_msg));

                    }
                });
    }

    /**
     * Touch state for one gesture: the finger position inside the icon at ACTION_DOWN, and the
     * icon's X and Y at that moment.
     */
    private float downX;
    private float downY;
    /**
     * Compared with the icon's position at ACTION_UP to decide between a tap and a drag.
     */
    private float downViewX = 0;
    private float downViewY = 0;

    private void KfClick() {

        // Screen size is read once, when the listener is registered. Later changes to the display
        // size are not seen by the clamping and snapping below.
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);

        DisplayMetrics outMetrics = new DisplayMetrics();

        wm.getDefaultDisplay().getMetrics(outMetrics);

        int screenWidth = outMetrics.widthPixels;
        int screenHeight = outMetrics.heightPixels;

        // The handler moves ivKf itself with setX and setY and decides per gesture whether the
        // release counts as a tap.
        ivKf.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {

                switch (event.getAction()) {
                    // Returning true here keeps the following MOVE and UP events coming to this
                    // listener.
                    case MotionEvent.ACTION_DOWN:
                        downX = event.getX();
                        downY = event.getY();

                        downViewX = ivKf.getX();
                        downViewY = ivKf.getY();
                        return true;
                    case MotionEvent.ACTION_MOVE:
                        // event.getX() is measured inside the icon, so this is the finger's offset
                        // from where it first grabbed. Moving the icon by it keeps the grab point
                        // under the finger. For example, a grab at 20 and a reading of 35 move the
                        // icon 15 to the right, after which the finger is again 20 inside.
                        float moveX = event.getX() - downX;
                        float moveY = event.getY() - downY;

                        float viewX = ivKf.getX();
                        float viewY = ivKf.getY();

                        // The icon's current size is read on every move, so the bounds follow any
                        // size change.
                        int ivKf_width = ivKf.getWidth();
                        int ivKf_height = ivKf.getHeight();


                        // X is clamped to the range 0 .. screenWidth - ivKf_width, and any
                        // position at or below 0 pins to 0.
                        if ((viewX + moveX + ivKf_width) > screenWidth) {
                            // Example: with screenWidth 1080, an icon width of 150, viewX 900 and
                            // moveX 50, the sum 1100 exceeds 1080, so X becomes 930.
                            ivKf.setX(screenWidth - ivKf_width);
                        } else {
                            if ((viewX + moveX) <= 0) {
                                ivKf.setX(0);
                            } else {
                                ivKf.setX(viewX + moveX);
                            }
                        }


                        // Y is clamped the same way, to the range 0 .. screenHeight - ivKf_height.
                        if ((viewY + moveY + ivKf_height) > screenHeight) {
                            // Bounded by the full display height read above, with the same
                            // structure as the X case.
                            ivKf.setY(screenHeight - ivKf_height);
                        } else {
                            if ((viewY + moveY) <= 0) {
                                ivKf.setY(0);
                            } else {
                                ivKf.setY(viewY + moveY);
                            }
                        }

                        return true;

                    case MotionEvent.ACTION_UP:

                        // The position is taken before the snap, so the tap test below compares
                        // where the finger let go, not where the icon lands.
                        float viewxx = ivKf.getX();

                        // snap to the nearest screen edge
                        if (ivKf.getX() > screenWidth / 2) {
                            // screenWidth / 2 is integer division. With 1080 wide and a 150-wide
                            // icon, a release at X 600 snaps to 915, and a release at 540 or less
                            // snaps to 15.
                            ivKf.setX(screenWidth - ivKf.getWidth() - 15);
                        } else {
                            ivKf.setX(15);
                        }

                        // not moved since ACTION_DOWN: treat as a click
                        if (downViewX == viewxx && downViewY == ivKf.getY()) {

                            // Only an exact match on both coordinates counts as a tap, so a move
                            // of even a fraction of a pixel makes the release a drag.
                            String service_url = SharedPreferencesUtil.getString("service_url", "");

                            // With no stored customer-service URL, a tap does nothing beyond the
                            // snap above.
                            if (StringUtil.isEmpty(service_url))
                                return false;

                            Bundle bundle = new Bundle();

                            bundle.putString("title", "在线客服");
                            bundle.putString("url", service_url);

                            gotoActBundle(WebActivity.class, bundle);

                            // A tap returns false and a drag returns true.
                            return false;

                        } else {
                            return true;
                        }

                    // Other actions, such as a cancelled gesture, do not snap the icon and leave
                    // it where the last move put it.
                    default:
                        break;
                }
                return false;
            }
        });
    }
}
