package com.example.kagebang_user.activity;

import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.hubert.library.NewbieGuide;
import com.example.kagebang_user.R;
import com.example.kagebang_user.bean.JsonBean;
import com.example.kagebang_user.bean.SellOrderDetailBean;
import com.example.kagebang_user.okhttp.HttpUtils;
import com.example.kagebang_user.util.CallUtil;
import com.example.kagebang_user.util.PlayerUtils;
import com.example.kagebang_user.view.BaseHintDialog3;
import com.example.kagebang_user.view.TimeRunTextView;
import com.example.kagebang_user.view.banner.Banner;
import com.example.lxtool.util.SharedPreferencesUtil;
import com.example.lxtool.util.StringUtil;
import com.example.lxtool.util.ToastUtil;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Seller-side order detail screen. It shows the trade stage, appointment, contract, review and
 * delay records for one order.
 */
public class SellCarActivity extends BaseActivityGet implements View.OnClickListener{

    private LinearLayout llDj1,llDj2;
    private TimeRunTextView tvDjs;
    private LinearLayout llFqht1,llLayout9,llLayout10,llLayout11;
    private View viewCljf;

    private TextView tvKcdz;
    private View viewKcdz;
    private TextView tvKcdz1;

    private TextView tvHtShState,tvState;
    private LinearLayout llLC1,llState,llJf1,llJf2;
    private LinearLayout llPj,llFqht2,llFqfs;
    private TextView tvFkfs;
    private TextView tvFkfsNewDetail1;
    private TextView tvCljfTime;
    private TextView tvCljfState;
    private ImageView ivCljf;
    private ImageView ivDjs;
    private TextView tvBzj;
    private TextView tvKcsj,tvKcdzNewDetail,tvKcsjNewDetail;
    private TextView tvFqhtHint;
    private TextView tvHtqdTime;
    private TextView tvBzjNewDetail;
    private ImageView ivChht;

    private TextView tvText1,tvText2,tvText3;
    private ImageView ivState;

    private TextView tvWy1,tvWy2,tvWy3,tvWy4;//违约信息
    private TextView tvYqjl1,tvYqjl2,tvYqjl3,tvYqjl4;//延期记录
    private View viewYqjl;

    List<SellOrderDetailBean.ExtendBean.DataBean.BaseInfoBean> baseInfoBeans;

    /**
     * Current stage index from 0 (预约) to 4 (交车/过户/交付), set from the flow status label.
     */
    private int stateValue;
    private String msgId;
    private String orderId;
    private String vehicleId;
    private BaseHintDialog3 baseHintDialog3;
    private SellOrderDetailBean.ExtendBean.DataBean.InterveneInfoBean interveneInfoBean;
    private int kuan;
    private SellOrderDetailBean.ExtendBean.DataBean.SignPaymentInfoBean signPaymentInfoBean;
    private SellOrderDetailBean.ExtendBean.DataBean.HandOverInfoBean handOverInfoBean;
    private String pay_type;
    private List<String> rejectAppointReasonList=new ArrayList<>();
    private SellOrderDetailBean.ExtendBean.DataBean.AppointmentInfoBean appointmentInfoBean;
    private SellOrderDetailBean.ExtendBean.DataBean dataBean;
    /**
     * Loads the seller order detail and rebuilds the whole screen from it. It is safe to call
     * repeatedly, because each section is reset or cleared before it is filled.
     */
    private void buyOrderDetail() {
        // A closing activity gets no request, so no dialog is shown on a window that is being torn
        // down.
        if (isFinishing()) {
            return;
        }
        showWaitDialog();
        List<JsonBean> jsonBeanList = new ArrayList<>();
        JsonBean jsonBean = new JsonBean("orderId", orderId);
        jsonBeanList.add(jsonBean);
        // currentUserId falls back to an empty string when no memberId is stored.
        JsonBean jsonBean0 = new JsonBean("currentUserId", SharedPreferencesUtil.getString("memberId",""));
        jsonBeanList.add(jsonBean0);
        // msgId is sent only when one is present, so a plain order open omits the field.
        if(!TextUtils.isEmpty(msgId)){
            JsonBean jsonBean2 = new JsonBean("msgId", msgId);
            jsonBeanList.add(jsonBean2);
        }

        HttpUtils.getBaseDataReturn(SellCarActivity.this, this.getOkHttp(), "sell/sellOrderDetail", jsonBeanList, new HttpUtils.HttpResult() {
            @Override
            public void onSuccess(int statusCode, String result) {
                // The wait dialog is hidden before the null check, so an empty response never
                // leaves it on screen.
                hideWaitDialog();
                if (result == null) {
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    Log.d("dbg--卖家-",result.toString());
                    // Only code 200 is treated as success; any other code shows the server's msg
                    // text.
                    if (jsonObject.getInt("code") == 200) {
                        //卖家详情
                        SellOrderDetailBean usedCarBean = HttpUtils.fromJson(result, SellOrderDetailBean.class);
                        // Both extend and data must be present before any view is touched;
                        // otherwise only a toast is shown.
                        if(!(usedCarBean != null && usedCarBean.getExtend() != null && usedCarBean.getExtend().getData() != null)){
                            ToastUtil.show(SellCarActivity.this,"加载数据失败！");
                            return;
                        }

                        NewbieGuide.with(SellCarActivity.this).setLabel("1")//设置引导层标示，用于区分不同引导层
                                .setLayoutRes(R.layout.layout_buyer_detail_newbieguide, R.id.tv_zhidao).show();

                        dataBean = usedCarBean.getExtend().getData();
                        // The reason list is reused across loads. Clearing it keeps reasons from
                        // an earlier response out of the current one.
                        if(rejectAppointReasonList==null){
                          rejectAppointReasonList=new ArrayList<>();
                        }
                        rejectAppointReasonList.clear();
                        rejectAppointReasonList.addAll(dataBean.rejectAppointReasonList);
                        //车辆列表
                         baseInfoBeans = dataBean.getBaseInfo();
                         // vehicleId and the car list are set only when baseInfo has at least one
                         // entry; otherwise they keep their previous values.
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
                            View viewst = LayoutInflater.from(SellCarActivity.this).inflate(R.layout.popup_buy_state, llLC1, false);
                            TextView tvText1s=viewst.findViewById(R.id.tvText1);
                            TextView tvText2s=viewst.findViewById(R.id.tvText2);
                            TextView tvText3s=viewst.findViewById(R.id.tvText3);

                            LinearLayout llLayoutPop=viewst.findViewById(R.id.llLayoutPop);
                            ImageView ivImgPop=viewst.findViewById(R.id.ivImgPop);
                            View view=viewst.findViewById(R.id.view);

                            // These params are built from the inflated sizes so each stage can set
                            // its own margins and gravity before the view is added.
                            LinearLayout.LayoutParams llLayoutPops= new LinearLayout.LayoutParams(llLayoutPop.getLayoutParams());
                            LinearLayout.LayoutParams ivImgPops= new LinearLayout.LayoutParams(ivImgPop.getLayoutParams());

                            FrameLayout.LayoutParams views= new FrameLayout.LayoutParams(view.getLayoutParams());

                            tvText1s.setText(StringUtil.getString(flowInfoBean.getFlow_desp()));
                            tvText2s.setText(StringUtil.getString(flowInfoBean.getNode_desp()));
                            tvText3s.setText(StringUtil.getString(flowInfoBean.getNode_oper_time()));

                            // Empty node description or time lines are removed from the layout
                            // instead of showing blank rows.
                            tvText2s.setVisibility(StringUtil.isEmpty(flowInfoBean.getNode_desp())?View.GONE:View.VISIBLE);
                            tvText3s.setVisibility(StringUtil.isEmpty(flowInfoBean.getNode_oper_time())?View.GONE:View.VISIBLE);

                            // Any label not listed matches no case. The popup then keeps its
                            // inflated layout, and stateValue keeps the value from the previous
                            // load (0 on the first load).
                            switch (StringUtil.getString(flowInfoBean.getFlow_status_cn())){

                                case "预约":
                                    // Right margin is kuan + kuan - dp_20, which pushes the popup
                                    // toward the first node. If kuan is 200px and dp_20 resolves
                                    // to 40px, the margin is 360px.
                                    llLayoutPops.setMargins(0,0,(int)(kuan+kuan-getResources().getDimension(R.dimen.dp_20)),0);
                                    llLayoutPops.gravity= Gravity.CENTER;
                                    llLayoutPop.setLayoutParams(llLayoutPops);

                                    // The arrow gets an opposite dp_20 offset so it stays over the
                                    // node after the popup was pulled in by dp_20.
                                    ivImgPops.setMargins(0,0,(int)(getResources().getDimension(R.dimen.dp_20)),0);
                                    ivImgPops.gravity= Gravity.CENTER;
                                    ivImgPop.setLayoutParams(ivImgPops);

                                    // Only the two end stages enlarge the marker view to a dp_70
                                    // square; the middle stages keep the inflated size.
                                    views.width=(int)getResources().getDimension(R.dimen.dp_70);
                                    views.height=(int)getResources().getDimension(R.dimen.dp_70);
                                    views.gravity= Gravity.CENTER;
                                    view.setLayoutParams(views);


                                    // setState and stateValue must stay paired, because stateValue
                                    // drives resetDataItem and addYanQiLinearLayout after parsing.
                                    setState(0);
                                    stateValue=0;
                                    break;
                                case "看车":
                                    // 看车 shifts the popup one kuan left of centre, and 付款 shifts
                                    // it one kuan right. 签约 sets no params and stays centred.
                                    llLayoutPops.setMargins(0,0,kuan,0);
                                    llLayoutPops.gravity= Gravity.CENTER;
                                    llLayoutPop.setLayoutParams(llLayoutPops);

                                    ivImgPops.setMargins(0,0,0,0);
                                    ivImgPops.gravity= Gravity.CENTER;
                                    ivImgPop.setLayoutParams(ivImgPops);

                                    setState(1);
                                    stateValue=1;
                                    break;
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
                                // These three labels all map to the final stage 4 and share the
                                // same right-edge layout.
                                case "交车":
                                case "过户":
                                case "交付":
                                    // This mirrors the 预约 case as a left margin of kuan + kuan -
                                    // dp_20, so the popup moves toward the last node. With kuan
                                    // 200px and dp_20 at 40px, that gives 360px.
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
                        // Every optional section is hidden first, because this callback runs on
                        // each reload and must not keep visibility left over from an earlier
                        // state.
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
                        // These containers are emptied before an intervention card may be added
                        // again, which keeps a refresh from showing duplicates.
                        llLayout9.removeAllViews();
                        llLayout10.removeAllViews();
                        llState.setVisibility(View.GONE);
                        tvState.setVisibility(View.GONE);
                        tvDjs.setVisibility(View.GONE);
                        ivDjs.setVisibility(View.GONE);

                        //用户预约详情
                        if (appointmentInfoBean != null) {
                            // Flow status 1 shows a relative window, for example appointment_days
                            // 3 becomes "3天内"; other statuses show the fixed appointment time
                            // followed by "前".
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
                            tvKcdz1.setVisibility(View.GONE);
                            tvKcdz.setVisibility(View.GONE);
                            viewKcdz.setVisibility(View.GONE);
                            tvBzj.setText("¥"+PlayerUtils.formatZero(appointmentInfoBean.getDeposit()));
                            llFqfs.setVisibility(View.VISIBLE);
                            // Only a full-payment order whose attachment_status is 1 gets the
                            // "(挂靠)" suffix.
                            if (("全款购车".equals(pay_type))&&appointmentInfoBean.attachment_status==1) {
                                tvFkfs.setText(StringUtil.getString(appointmentInfoBean.getPay_type())+"(挂靠)");
                                tvFkfsNewDetail1.setText(StringUtil.getString(appointmentInfoBean.getPay_type())+"(挂靠)");
                            } else {
                                tvFkfs.setText(StringUtil.getString(appointmentInfoBean.getPay_type()));
                                tvFkfsNewDetail1.setText(StringUtil.getString(appointmentInfoBean.getPay_type()));
                            }
                            // INVISIBLE rather than GONE keeps the icon's space. The icon shows
                            // only for flow_status 2 with node_status 7, 8 or above, or for any
                            // flow_status above 2.
                            ivState.setVisibility(View.INVISIBLE);
                            if(appointmentInfoBean.getFlow_status()==2&&appointmentInfoBean.getNode_status()==7){
                                ivState.setVisibility(View.VISIBLE);
                                ivState.setImageResource(R.mipmap.ico_buy_wy);
                            }

                            if(appointmentInfoBean.getFlow_status()==2&&appointmentInfoBean.getNode_status()==8){
                                ivState.setVisibility(View.VISIBLE);
                                ivState.setImageResource(R.mipmap.ico_sell_wy);
                            }

                            // Node 14 also satisfies this check, so the later node-14 test sets
                            // the same icon again.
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

                            // The contract banner appears only after flow_status passes 2, and
                            // stays hidden for flow 3 with node 0 or 8.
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

                            // The review card is built only when intervene_flag is 2 and the
                            // result category is not 3.
                            if(interveneInfoBean!=null&&interveneInfoBean.getIntervene_flag()==2) {

                           int dealResultCategory = interveneInfoBean.getDeal_result_category();
                           if (dealResultCategory != 3) {
                                         View vie = LayoutInflater.from(SellCarActivity.this).inflate(R.layout.layout_gc_jysh, llLayout9, false);

                                       findWyViews(vie);
                                       tvWy1.setText(StringUtil.getString(interveneInfoBean.getDeal_result())+" "+StringUtil.getString(interveneInfoBean.getDeal_desp()));
                                       // Category 0 shows the automatic deposit-return text; every
                                       // other category except 3 gets the styled text through
                                       // kcyy.
                                       if (dealResultCategory == 0) {
                                           tvWy2.setText("保证金将自动返还至您的钱包,请注意查收");
                                       } else {
                                           kcyy(tvWy2, "\u5e73\u53f0\u5c06\u6839\u636e\u300a\u4ea4\u6613\u89c4\u5219\u300b\u7684\u76f8\u5173\u89c4\u5b9a\u57283\u4e2a\u5de5\u4f5c\u65e5\u5185\u5b8c\u6210\u4fdd\u8bc1\u91d1\u7684\u9000\u7f34\u53ca\u6258\u7ba1\u8f66\u6b3e\u7684\u652f\u4ed8\uff0c\u8bf7\u7559\u610f\u60a8\u7684APP\u94b1\u5305\u6216\u201c\u6211\u7684\u94f6\u884c\u5361\u201d\u8d26\u6237\u6536\u652f\u660e\u7ec6", 2);
                                       }
                                       tvWy3.setText("审核时间:"+interveneInfoBean.getPlatform_deal_time());
                                       tvWy4.setOnClickListener(new View.OnClickListener() {
                                           @Override
                                           public void onClick(View v) {
                                               // The phone number is read at tap time, not when the
                                               // card is built, so it reflects the value stored
                                               // then. An empty value shows a toast instead of the
                                               // dialog.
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

                                       // The image banner is shown only when breach_img_urls is
                                       // non-null and not the empty string.
                                       if(interveneInfoBean.breach_img_urls!=null&&!"".equals(interveneInfoBean.breach_img_urls)){
                                       Banner banner = vie.findViewById(R.id.ivBrPtsh);
                                       banner.setVisibility(View.VISIBLE);
                                 setImgList(banner,interveneInfoBean.breach_img_urls);
                                       }

                                       // The intervention card goes into llLayout10 under the same
                                       // condition that shows the contract banner above
                                       // (flow_status of 3 or more, except flow 3 with node 0 or
                                       // 8); otherwise it goes into llLayout9. For example, flow 3
                                       // with node 5 goes to llLayout10, while flow 3 with node 0,
                                       // or flow 2, goes to llLayout9.
                                       if (appointmentInfoBean.getFlow_status()>=3&&(appointmentInfoBean.getFlow_status()!=3||(appointmentInfoBean.getNode_status()!=0&&appointmentInfoBean.getNode_status()!=8))) {
                                           llLayout10.addView(vie);
                                       }else{
                                           llLayout9.addView(vie);
                                       }
                           }

                            }

                            getState(appointmentInfoBean.getFlow_status(),appointmentInfoBean.getNode_status(),baseInfoBeans.get(0).getCategory());

                            // The time line starts hidden. The signing time is written after the
                            // start time, so it replaces it when both are present.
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

                            // Each delay record counts only once its approve time is set; an
                            // application without an approval is not listed.
                            int yqjl=0;//延期付款
                            if(signPaymentInfoBean != null&&!StringUtil.isEmpty(signPaymentInfoBean.getExtension_pay_approve_time())){
                                yqjl=1;
                            }
                            int jyyq=0;//交易延期
                            if(handOverInfoBean != null&&!StringUtil.isEmpty(handOverInfoBean.getExtension_transfer_approve_time())){
                                jyyq=1;
                            }

                            // This container is cleared on every load so repeated refreshes do not
                            // stack delay cards.
                            llLayout11.removeAllViews();
                            if(yqjl==1||jyyq==1){//延期
                                View vie = LayoutInflater.from(SellCarActivity.this).inflate(R.layout.layout_yqjl, llLayout11, false);
                                findYqViews(vie);

                                // The divider between the two records is visible only when both a
                                // payment delay and a handover delay are shown.
                                if(yqjl==1&&jyyq==1){
                                    viewYqjl.setVisibility(View.VISIBLE);
                                }else {
                                    viewYqjl.setVisibility(View.GONE);
                                }

                                if(yqjl==1){
                                    tvYqjl1.setVisibility(View.VISIBLE);
                                    tvYqjl2.setVisibility(View.VISIBLE);
                                     // Only statuses 0 and 1 set a result text; any other value
                                     // leaves desc empty here.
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

                        // Stage 0 skips resetDataItem, and other stages pass the next stage index;
                        // for example, stage 2 calls resetDataItem(3). addYanQiLinearLayout runs
                        // for every stage.
                        if(stateValue!=0){
                            resetDataItem(stateValue+1);
                        }
                        addYanQiLinearLayout(stateValue);

                    }else {
                        ToastUtil.show(SellCarActivity.this, jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    // A malformed response is only printed; the dialog has already been hidden at
                    // this point.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, String exceptionMsg) {
                // On a request failure the error text is shown as a toast and the wait dialog is
                // dismissed.
                ToastUtil.show(SellCarActivity.this, StringUtil.getString(exceptionMsg));
                hideWaitDialog();
            }
        });

    }
    }
