/*
 * Loads the appraisal details for the order whose id comes in the intent extras and shows the shop
 * and vehicle from the reply. It then collects a written review and three star ratings and posts
 * them to the server. The publish button checks that the text is not empty and asks for
 * confirmation in a dialog before anything is sent. The submit step averages the three stars into
 * an overall score, sends the request inside a UiTask and, on code 200, posts PjSuccessEvent on
 * EventBus and closes the screen.
 */
package com.example.kagebang_user.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.kagebang_user.R;
import com.example.kagebang_user.bean.JsonBean;
import com.example.kagebang_user.bean.OrderAppraisePageInfoBean;
import com.example.kagebang_user.bean.PjSuccessEvent;
import com.example.kagebang_user.okhttp.HttpUtils;
import com.example.lxtool.util.PlayerUtils;
import com.example.kagebang_user.util.image.ImageShow;
import com.example.kagebang_user.view.BaseHintDialog;
import com.example.kagebang_user.view.Star;
import com.example.lxtool.activity.BaseActivity;
import com.example.lxtool.okhttp.BasePost;
import com.example.lxtool.okhttp.NetworkUtil;
import com.example.lxtool.thread.UiTask;
import com.example.lxtool.util.SharedPreferencesUtil;
import com.example.lxtool.util.StringUtil;
import com.example.lxtool.util.ToastUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 发布评论
 */
public class OrderAppraiseActivity extends BaseActivityGet {
    /**
     * Read from the "orderId" extra in initUI and sent with both the page-info request and the
     * submit request.
     */
    private String orderId;//订单id
    private EditText etPj;


    /**
     * Built on the first publish tap that passes the text check and reused after that; onDestroy
     * dismisses it and sets it to null.
     */
    private BaseHintDialog baseHintDialog;

    /**
     * The shop row and its divider are made visible only when the page-info reply contains shop
     * info.
     */
    private LinearLayout llLayout;
    private ImageView ivDpImg;
    private TextView tvDpName;
    private Star star;
    private TextView tvFs,tvCjl,tvCjje;
    private View viewLine;

    private ImageView ivImg;
    private TextView tvName,tvContext,tvNum,tvPrice;


    /**
     * The marks of these three stars are sent on their own and are also averaged into the overall
     * score.
     */
    private Star starMs,starSd,starFw;
    private TextView tvMs,tvSd,tvFw;
    private TextView tvRight;//发布按钮

    private void findViews() {
        llLayout=findViewById(R.id.llLayout);
        ivDpImg=findViewById(R.id.ivDpImg);
        tvDpName=findViewById(R.id.tvDpName);
        star=findViewById(R.id.star);
        tvFs=findViewById(R.id.tvFs);
        tvCjl=findViewById(R.id.tvCjl);
        tvCjje=findViewById(R.id.tvCjje);
        viewLine=findViewById(R.id.viewLine);
        ivImg=findViewById(R.id.ivImg);
        tvName=findViewById(R.id.tvName);
        tvContext=findViewById(R.id.tvContext);
        tvNum=findViewById(R.id.tvNum);
        tvPrice=findViewById(R.id.tvPrice);
        etPj=findViewById(R.id.etPj);
        starMs=findViewById(R.id.starMs);
        tvMs=findViewById(R.id.tvMs);
        starSd=findViewById(R.id.starSd);
        tvSd=findViewById(R.id.tvSd);
        starFw=findViewById(R.id.starFw);
        tvFw=findViewById(R.id.tvFw);

        tvTitle = (TextView) findViewById(R.id.tvTitle);
        tvTitle.setText("发表评论");
        findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvRight=findViewById(R.id.tvRight);
        // Publishing takes two steps: an empty review stops with a toast, and otherwise the
        // confirmation dialog opens, where confirming calls submitOrderAppraise.
        initRight(tvRight, "发布", new BaseActivity.OnTvRightClick() {
            @Override
            public void click() {
                if(StringUtil.isEmpty(etPj.getText().toString())){
                    ToastUtil.show(OrderAppraiseActivity.this,"请填写评价");
                    return;
                }
                if (baseHintDialog==null) {
                    baseHintDialog = new BaseHintDialog(OrderAppraiseActivity.this, "是否发布评价?", new BaseHintDialog.ClickListener() {
                        @Override
                        public void click() {
                            submitOrderAppraise();
                        }
                    });
                }
                baseHintDialog.show();
            }
        });
        // All three stars start at full marks, so a review sent without touching them has 5.0 for
        // each part and 5.0 overall.
        starMs.setMark(5f);
        starSd.setMark(5f);
        starFw.setMark(5f);
        // Each star reports an int score, and getPf turns it into the text label beside that star.
        starMs.setStarChangeLister(new Star.OnStarChangeListener() {
            @Override
            public void onStarChange(int score) {
                tvMs.setText(getPf(score));
            }
        });
        starSd.setStarChangeLister(new Star.OnStarChangeListener() {
            @Override
            public void onStarChange(int score) {
                tvSd.setText(getPf(score));
            }
        });
        starFw.setStarChangeLister(new Star.OnStarChangeListener() {
            @Override
            public void onStarChange(int score) {
                tvFw.setText(getPf(score));
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_appraise;
    }

    @Override
    protected void initData() {

    }
    /**
     * findViews runs first so the views exist before the reply callback writes to them, and
     * orderId is read before the request that uses it.
     */
    @Override
    protected void initUI() {
        findViews();

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            orderId = bundle.getString("orderId");
        }
        orderAppraisePageInfo();
    }

    /**
     * 订单评价页面 详情
     */
    private void orderAppraisePageInfo() {
        // The wait dialog is hidden on both the success and the failure path.
        showWaitDialog();
        List<JsonBean> list = new ArrayList<>();
        list.add(new JsonBean("orderId", orderId));

        HttpUtils.getBaseDataReturn(this, getOkHttp(), "buy/orderAppraisePageInfo", list, new HttpUtils.HttpResult() {
            @Override
            public void onSuccess(int status, String json) {
                hideWaitDialog();
                // A null reply just returns, leaving the layout as it was inflated.
                if (json == null) {
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    // Only code 200 fills the views; any other code shows the server's "msg" text
                    // in a toast.
                    if (jsonObject.getInt("code") == 200) {
                        OrderAppraisePageInfoBean bean = HttpUtils.fromJson(json, OrderAppraisePageInfoBean.class);
                        if (bean == null || bean.getExtend() == null || bean.getExtend().getData() == null) {
                            ToastUtil.show(OrderAppraiseActivity.this, "加载数据失败！");
                            return;
                        }
                        OrderAppraisePageInfoBean.ExtendBean.DataBean data = bean.getExtend().getData();
                        OrderAppraisePageInfoBean.ExtendBean.DataBean.ShopInfoBean shopInfo = data.getShopInfo();
                        if (shopInfo!=null){
                            llLayout.setVisibility(View.VISIBLE);
                            viewLine.setVisibility(View.VISIBLE);

                            ImageShow.showImg(shopInfo.getShop_cover_url(), OrderAppraiseActivity.this, ivDpImg);
                            tvDpName.setText(StringUtil.getString(shopInfo.getShop_name()));

                            // An empty score shows zero stars and "0"; otherwise the same value
                            // sets the star mark and the label, e.g. "4.5" gives a mark of 4.5f
                            // and the text "4.5".
                            if (StringUtil.isEmpty(shopInfo.getScore())){
                                star.setMark(0f);
                                tvFs.setText("0");
                            }else {
                                star.setMark(Float.parseFloat("" +shopInfo.getScore()));
                                tvFs.setText(""+shopInfo.getScore());
                            }

                            tvCjl.setText(""+shopInfo.getDeal_number());
                            // The deal amount goes to PlayerUtils.yuanToWan as text, and the 万
                            // unit is appended here.
                            tvCjje.setText(PlayerUtils.yuanToWan(""+shopInfo.getDeal_amount())+"万");
                        }

                        OrderAppraisePageInfoBean.ExtendBean.DataBean.VehicleInfoBean vehicleInfo = data.getVehicleInfo();
                        if (vehicleInfo!=null){
                            // getDimension returns pixels as a float, and the cast to int drops
                            // any fraction before it is used as the image's corner size.
                            ImageShow.showImgCircle(vehicleInfo.getCover_img_url(), OrderAppraiseActivity.this,ivImg,(int)getResources().getDimension(R.dimen.dp_4));
                            tvName.setText(StringUtil.getString(vehicleInfo.getVehicle_label_one()));
                            tvPrice.setText(vehicleInfo.getVehicle_label_four());
                            tvContext.setText(StringUtil.getString(vehicleInfo.getVehicle_label_two()));
                            tvNum.setText(StringUtil.getString(vehicleInfo.getVehicle_label_three()));
                        }

                    }else {//--提示服务器的错误信息
                        ToastUtil.show(OrderAppraiseActivity.this, jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int status, String json) {
                ToastUtil.show(OrderAppraiseActivity.this, StringUtil.getString(json));
                hideWaitDialog();
            }
        });
    }

    /**
     * 提交评价
     */
    private void submitOrderAppraise() {
        // onRun builds and sends the request and stores the reply in the string field; onUiRun
        // then reads that field to decide the result.
        showWaitDialog();
        new UiTask() {
            String string = null;

            @Override
            public void onRun() {
                BasePost basePost = new BasePost();
                // score总分是3个评分相加除以3,保留1位,四舍五入(4:ROUND_HALF_UP)
                float totleScore=starMs.getMark()+starSd.getMark()+starFw.getMark();
                // Double.toString gives BigDecimal the short decimal text of the value, and the
                // division keeps 1 decimal; marks 5, 4 and 4 give 13.0 / 3 = 4.33 → 4.3, and 5, 5
                // and 4 give 14.0 / 3 = 4.67 → 4.7.
                float score = (float) new BigDecimal(Double.toString(totleScore)).divide(new BigDecimal(Double.toString(3.0)), 1, 4).doubleValue();

                // The member id comes from shared preferences, with "" when none is stored.
                basePost.putParam("memberId", "" + SharedPreferencesUtil.getString("memberId", ""));
                basePost.putParam("orderId", "" + orderId);
                basePost.putParam("appraiseContent", "" + etPj.getText().toString());
                basePost.putParam("score", "" + score);
                // The raw float marks are sent as text, e.g. "5.0".
                basePost.putParam("despMatchScore", "" + starMs.getMark());
                basePost.putParam("dealSpeedScore", "" + starSd.getMark());
                basePost.putParam("serviceAttitudeScore", "" + starFw.getMark());

                try {
                    // When there is no network, or the call throws, string stays null and onUiRun
                    // only hides the wait dialog.
                    if (NetworkUtil.getNetWorkStatus(OrderAppraiseActivity.this)) {
                        string = HttpUtils.getBaseDataReturn("buy/submitOrderAppraise", basePost);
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
                    // On success the event is posted before finish() so that subscribers learn of
                    // the new review while this screen closes.
                    if (jsonObject.getInt("code") == 200) {
                        ToastUtil.show(OrderAppraiseActivity.this, "评价成功!");
                        EventBus.getDefault().post(new PjSuccessEvent());
                        finish();
                    } else {
                        ToastUtil.show(OrderAppraiseActivity.this, jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }.execute();
    }


    /**
     * Dismissing the dialog here keeps a dialog that is still showing from outliving its
     * activity's window.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (baseHintDialog!=null){
            baseHintDialog.dismiss();
            baseHintDialog=null;
        }
    }
    /**
     * Maps a star count to a label: 1 or less gives 差, 2 gives 一般, 3 gives 好, 4 gives 很好, and 5 or
     * more gives 非常好; for example, 3 gives 好, and 0 also falls into 差.
     */
    private String getPf(int mark) {
        String string = null;
        if (mark<=1){
            string="差";
        }else if(mark<=2){
            string="一般";
        }else if(mark<=3){
            string="好";
        }else if(mark<=4){
            string="很好";
        }else {
            string="非常好";
        }
        return string;
    }
}
