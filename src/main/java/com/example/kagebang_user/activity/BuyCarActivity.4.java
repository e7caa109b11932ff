package com.example.kagebang_user.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.example.kagebang_user.bean.AvatarPicUploadBean;
import com.example.kagebang_user.bean.BuyOrderDetailBean;
import com.example.kagebang_user.bean.JsonBean;
import com.example.kagebang_user.bean.OcrOfTravelLicenseBean;
import com.example.kagebang_user.bean.TradingRulesBean;
import com.example.kagebang_user.dialog.UpImgResetChooiceDialog;
import com.example.kagebang_user.okhttp.HttpUtils;
import com.example.kagebang_user.util.BitmapUtil;
import com.example.kagebang_user.util.image.ImageShow;
import com.example.kagebang_user.view.MyClickableSpan;
import com.example.kagebang_user.view.QrhtxxDialog;
import com.example.kagebang_user.view.UpImgDialog;
import com.example.lxtool.activity.BaseActivity;
import com.example.lxtool.okhttp.BasePost;
import com.example.lxtool.okhttp.FileParam;
import com.example.lxtool.okhttp.NetworkUtil;
import com.example.lxtool.thread.UiTask;
import com.example.lxtool.util.SharedPreferencesUtil;
import com.example.lxtool.util.StringUtil;
import com.example.lxtool.util.ToastUtil;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Buyer-side order screen. Each order action posts to a "buy/..." endpoint, and on code 200 it
 * shows a toast and calls buyOrderDetail(). Every request first shows the wait dialog, and every
 * result path hides it again.
 */
public class BuyCarActivity extends BaseActivityGet implements View.OnClickListener {

    private MyClickableSpan clickableSpan;
    private ForegroundColorSpan foregroundColorSpan;
    private SpannableStringBuilder style = null;


    private LinearLayout llKcpz ;
    private ImageView ivKcpz ;
    private TextView tvKcpzScsj ;
    //是否预约看车凭证
    private boolean isYyKcpz = false ;
    private UpImgResetChooiceDialog upImgDialogNew;

    private UpImgDialog upImgDialog ;
    private QrhtxxDialog qrhtxxDialog ;

    private String orderId ;
    private TradingRulesBean.ExtendBean.DataBean tradingRulesData;
    private int type ;




    private BuyOrderDetailBean.ExtendBean.DataBean.AppointmentInfoBean appointmentInfoBean ;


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
                        String url = HttpUtils.getUploadFiles("sell/ocrOfTravelLicense", basePost, list);
                        temp = url;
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
                        String url = HttpUtils.getUploadFiles("mine/multiPicUpload", basePost, list);
                        temp = url;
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
                        String url = HttpUtils.getBaseDataReturn("buy/agreeExtensionTransfer" , basePost);
                        temp = url;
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
                        String url = HttpUtils.getBaseDataReturn("buy/rejectExtensionTransfer" , basePost);
                        temp = url;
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
                        String url = HttpUtils.getBaseDataReturn("buy/submitOrderEarnestVoucher" , basePost);
                        temp = url;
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
                        String url = HttpUtils.getBaseDataReturn("buy/withdrawContract" , basePost);
                        temp = url;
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
}
