/*
 * Runs identity verification from two ID-card photos through to a face check. Tapping either card
 * image sets flag to choose the side and opens the photo picker. onActivityResult passes the
 * chosen file to ocrOfTravelLicense, which uploads it for recognition and, on a usable result,
 * stores that side's data bean and sets uploadFace or uploadBack. The submit button requires both
 * sides; createUserByThirdPartyUserId then sends the recognized fields, saves the returned flowId
 * and opens the returned URL in H5Activity, setting smrz. When the activity restarts with smrz
 * set, queryFaceSwipingStatus checks the result with that flowId and either opens the shop
 * application page or shows the success dialog.
 */
package com.example.kagebang_user.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.kagebang_user.R;
import com.example.kagebang_user.activity.newview.ApplyShopWebAtivity;
import com.example.kagebang_user.activity.newview.ImmediatelyOpenedActivity;
import com.example.kagebang_user.bean.CreateUserByThirdPartyUserIdBean;
import com.example.kagebang_user.bean.JsonBean;
import com.example.kagebang_user.bean.OcrOfIdCardBackBean;
import com.example.kagebang_user.bean.OcrOfIdCardFaceBean;
import com.example.kagebang_user.bean.QueryFaceSwipingStatusBean;
import com.example.kagebang_user.bean.event.SmrzSussessEvent;
import com.example.kagebang_user.globalconstant.H5UrlContent;
import com.example.kagebang_user.listener.OnMyClickListener;
import com.example.kagebang_user.okhttp.HttpUtils;
import com.example.kagebang_user.util.BitmapUtil;
import com.example.kagebang_user.util.SelectPhotoUtil;
import com.example.kagebang_user.util.image.ImageShow;
import com.example.kagebang_user.view.SmrzSuccessDialog;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class SmrzActivity extends BaseActivityGet {

    private TextView tvTj;
    private ImageView ivImg1;
    private TextView tvText1;
    private ImageView ivImg2;
    private TextView tvText2;
    /**
     * Which card side the next picked photo belongs to: 0 for the portrait side, any other value
     * (1 here) for the emblem side. It is read again when the recognition reply arrives, not only
     * when the request is built.
     */
    private int flag=0;
    /**
     * Recognition result of the portrait side; its name, ID number, image URL and sex are sent
     * when the user is created.
     */
    private OcrOfIdCardFaceBean.ExtendBean.DataBean faceDataBean;
    /**
     * Recognition result of the emblem side; only its image URL is sent on submit.
     */
    private OcrOfIdCardBackBean.ExtendBean.DataBean backDataBean;
    /**
     * Set to 1 once the matching side is recognized; the submit button checks both before creating
     * the user.
     */
    private int uploadFace=0;
    private int uploadBack=0;
    /**
     * True after the face-check page has been opened, so that coming back to this screen triggers
     * a status query; tapping either card image clears it.
     */
    private boolean smrz =false;
    private String category;//Category
    /**
     * When true, a successful face check leads to the shop application page instead of the success
     * dialog.
     */
    private boolean isApplyShop;//是否申请开店

    @Override
    protected int getLayoutId() {
        return R.layout.activity_smrz;
    }

    @Override
    protected void initData() {

    }

    private void findViews() {
        // Extras are optional; without them isApplyShop stays false and category stays null.
        Bundle bundle=getIntent().getExtras();
        if(bundle!=null){
            //判断是否申请开店
            isApplyShop=bundle.getBoolean("isApplyShop",false);
            category=bundle.getString("category");
            // A missing or empty category becomes "" so that the later String.format for the shop
            // URL does not insert the text null.
            if(TextUtils.isEmpty(category)){
                category="";
            }
        }
        ivImg1 = findViewById(R.id.ivImg1);
        tvText1 = findViewById(R.id.tvText1);
        ivImg2 = findViewById(R.id.ivImg2);
        tvText2 = findViewById(R.id.tvText2);
        tvTj = findViewById(R.id.tvTj);
        // tvTitle is not declared in this class, so it is inherited from BaseActivityGet.
        tvTitle = findViewById(R.id.tvTitle);
        tvTitle.setText("实名认证");
        findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The span from index 4 to 7 colors the last three characters of the seven-character
        // prompt blue, leaving the leading 点击上传 in the default color.
        SpannableString spannableString1 = new SpannableString("点击上传人像面");
        ForegroundColorSpan foregroundColorSpan1 = new ForegroundColorSpan(Color.parseColor("#2F88FF"));
        spannableString1.setSpan(foregroundColorSpan1,4,7,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvText1.setText(spannableString1);
        SpannableString spannableString2 = new SpannableString("点击上传国徽面");
        ForegroundColorSpan foregroundColorSpan2 = new ForegroundColorSpan(Color.parseColor("#2F88FF"));
        spannableString2.setSpan(foregroundColorSpan2,4,7,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvText2.setText(spannableString2);

        ivImg1.setOnClickListener(new OnMyClickListener() {
            @Override
            public void onMyClickClick(View v) {
                // The side is recorded before the picker opens so the later recognition knows
                // which side it handles; clearing smrz keeps a return from the picker from
                // starting a status query in onRestart.
                flag = 0;
                SelectPhotoUtil.photo(SmrzActivity.this);
                smrz=false;
            }
        });

        ivImg2.setOnClickListener(new OnMyClickListener() {
            @Override
            public void onMyClickClick(View v) {
                flag = 1;
                SelectPhotoUtil.photo(SmrzActivity.this);
                smrz=false;
            }
        });

        tvTj.setOnClickListener(new OnMyClickListener() {
            @Override
            public void onMyClickClick(View v) {
                // The portrait side is checked first. For example, with uploadFace 1 and
                // uploadBack 0 the user sees only the emblem-side prompt.
                // createUserByThirdPartyUserId reads both data beans, so it runs only after both
                // checks pass.
                if (uploadFace == 0) {
                    ToastUtil.show(SmrzActivity.this, "请上传人像面");
                    return;
                }
                if (uploadBack == 0) {
                    ToastUtil.show(SmrzActivity.this, "请上传国徽面");
                    return;
                }
                createUserByThirdPartyUserId();
            }
        });
    }

    @Override
    protected void initUI() {
        // Registering only when not yet registered avoids EventBus rejecting a second registration
        // of the same subscriber; onDestroy unregisters.
        if(!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        findViews();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks are ignored. Only request code 909 is handled, and only the first
        // selected item is used.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // 图片选择结果回调
                case 909:
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    if (selectList==null || selectList.size() <= 0) {
                        break;
                    }
//                    保存到本地后读取，
                    if(selectList.get(0).getRealPath()!=null&&!"".equals(selectList.get(0).getRealPath()))
                        ocrOfTravelLicense(selectList.get(0).getRealPath());
//                    直接使用相册
                    else
                        ocrOfTravelLicense(selectList.get(0).getPath());
                    break;
            }
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if(smrz){
            queryFaceSwipingStatus();
        }
    }

    /**
     * 身份证识别
     * @param fileUrl 身份证图片路径
     */
    private void ocrOfTravelLicense(final String fileUrl) {
        //请求加载等待
        showWaitDialog();

        // onRun builds and sends the upload and keeps the raw reply in response; onUiRun reads it
        // afterwards. A null response, from no network or a caught exception, only closes the wait
        // dialog.
        new UiTask() {
            String response = null;

            @Override
            public void onRun() {
                //构建要上传的参数对象
                BasePost basePost = new BasePost();
                // flag 0 sends side=face and anything else sends side=back; the same flag later
                // chooses which bean type the reply is parsed into.
                if (flag == 0) {
                    //正面人脸视图
                    basePost.putParam("side", "face");
                } else {
                    //国徽面
                    basePost.putParam("side", "back");
                }

                try {
                    //检测网络
                    if(NetworkUtil.getNetWorkStatus(SmrzActivity.this)) {
                        //构建要上传参数的列表List<FileParam>
                        List<FileParam> fileParamList = new ArrayList<>();

                        // The image is compressed first, and the value returned by compressImage
                        // is what goes into the FileParam sent to mine/ocrOfIdCard.
                        String fc = BitmapUtil.compressImage(fileUrl);
                        FileParam fileParam = new FileParam("", null, fc);
                        fileParamList.add(fileParam);
                        response = HttpUtils.getUploadFiles("mine/ocrOfIdCard", basePost, fileParamList);
                    }
                    else{

                        ToastUtil.show(BaseActivity.context,"请先连接网络");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onUiRun() {
                hideWaitDialog();
                if (response == null) {
                    //异常
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // Any code other than 200 shows the server's msg. A reply without code, or a
                    // non-200 reply without msg, lands in the JSONException branch and is only
                    // logged.
                    int code = jsonObject.getInt("code");
                    if (code == 200) {
                        //正确
                        if (flag == 0) {
                            //人像面
                            OcrOfIdCardFaceBean ocrOfTravelLicenseBean = HttpUtils.fromJson(response, OcrOfIdCardFaceBean.class);
                            if (ocrOfTravelLicenseBean==null||ocrOfTravelLicenseBean.getExtend() == null || ocrOfTravelLicenseBean.getExtend().getData()==null) {
                                ToastUtil.show(SmrzActivity.this, "无法识别,请重新上传");
                                return;
                            }
                            // The bean is stored before the check, but uploadFace becomes 1 only
                            // when a name or an ID number was read. Both empty is rejected; one of
                            // them present is accepted.
                            faceDataBean = ocrOfTravelLicenseBean.getExtend().getData();
                            if (StringUtil.isEmpty(faceDataBean.getName())&&StringUtil.isEmpty(faceDataBean.getIdNumber())) {
                                ToastUtil.show(SmrzActivity.this, "无法识别,请重新上传");
                            } else {
                                uploadFace = 1;
                                ImageShow.showImg(faceDataBean.getImgUrl(), SmrzActivity.this, ivImg1);
                            }
                            // The submit button gets its active background only once both sides
                            // are recognized, whichever side finishes second.
                            if (uploadFace == 1&&uploadBack == 1) {
                                tvTj.setBackgroundResource(R.drawable.shape_bg_2f89ff_24);
                            }
                        } else {
                            //国徽面
                            OcrOfIdCardBackBean ocrOfTravelLicenseBean = HttpUtils.fromJson(response, OcrOfIdCardBackBean.class);
                            if (ocrOfTravelLicenseBean==null||ocrOfTravelLicenseBean.getExtend() == null || ocrOfTravelLicenseBean.getExtend().getData()==null) {
                                ToastUtil.show(SmrzActivity.this, "无法识别,请重新上传");
                                return;
                            }
                            backDataBean = ocrOfTravelLicenseBean.getExtend().getData();
                            // The emblem side counts as recognized when its issue field is
                            // non-empty.
                            if (StringUtil.isEmpty(backDataBean.getIssue())) {
                                ToastUtil.show(SmrzActivity.this, "无法识别,请重新上传");
                            } else {
                                uploadBack = 1;
                                ImageShow.showImg(backDataBean.getImgUrl(), SmrzActivity.this, ivImg2);
                            }
                            if (uploadFace == 1&&uploadBack==1) {
                                tvTj.setBackgroundResource(R.drawable.shape_bg_2f89ff_24);
                            }
                        }
                    } else {
                        //异常
                        ToastUtil.show(SmrzActivity.this, jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }.execute();
    }

    /**
     * 创建用户
     */
    private void createUserByThirdPartyUserId() {
        showWaitDialog();
        new UiTask() {
            String response = null;

            @Override
            public void onRun() {
                // Each value is concatenated with "", so a null field is sent as the text null.
                BasePost basePost = new BasePost();
                basePost.putParam("memberId", "" + SharedPreferencesUtil.getString("memberId", ""));
                basePost.putParam("corporation", "" + faceDataBean.getName());
                basePost.putParam("idNumber", "" + faceDataBean.getIdNumber());
                basePost.putParam("imgUrlOfFace", "" + faceDataBean.getImgUrl());
                basePost.putParam("imgUrlOfBack", "" + backDataBean.getImgUrl());
                basePost.putParam("sex", "" + faceDataBean.getSex());
                // faceauthMode and callbackUrl are repeated with the same values in
                // queryFaceSwipingStatus.
                basePost.putParam("faceauthMode", "ZHIMACREDIT");
                basePost.putParam("callbackUrl", "kagebang://app/smrz");
                try {
                    //检测网络
                    if(NetworkUtil.getNetWorkStatus(SmrzActivity.this)) {
                        response = HttpUtils.getBaseDataReturn("esign/createUserByThirdPartyUserId", basePost);
                    }
                    else{
                        ToastUtil.show(BaseActivity.context,"请先连接网络");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onUiRun() {
                hideWaitDialog();
                if (response == null) {
                    //异常
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int code = jsonObject.getInt("code");
                    if (code == 200) {
                        //正确
                        CreateUserByThirdPartyUserIdBean createUserByThirdPartyUserIdBean = HttpUtils.fromJson(response, CreateUserByThirdPartyUserIdBean.class);
                        if (createUserByThirdPartyUserIdBean == null || createUserByThirdPartyUserIdBean.getExtend() == null || createUserByThirdPartyUserIdBean.getExtend().getData() == null) {
                            //初始化数据出错
                            ToastUtil.show(SmrzActivity.this, "加载数据失败！");
                            return;
                        }
                        CreateUserByThirdPartyUserIdBean.ExtendBean.DataBean dataBean = createUserByThirdPartyUserIdBean.getExtend().getData();
                        // flowId is saved to shared preferences because the status query on
                        // restart reads it from there, not from this response.
                        SharedPreferencesUtil.saveString("flowId", StringUtil.getString(dataBean.getFlowId()));

                        //返回的url
                        Intent intent=new Intent(SmrzActivity.this,H5Activity.class);
                        intent.putExtra("url", dataBean.getOriginalUrl());
                        startActivity(intent);
                        // smrz is set after starting H5Activity so that onRestart, when the user
                        // comes back from that page, queries the face-check status.
                        smrz=true;
                    } else {
                        //异常
                        ToastUtil.show(SmrzActivity.this, jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }.execute();
    }

    /**
     * 查询人脸实名认证结果
     */
    private void queryFaceSwipingStatus() {
        // Unlike the other two requests, this one uses the callback form of HttpUtils with
        // getOkHttp(); onSuccess and onFailure both close the wait dialog.
        showWaitDialog();
        List<JsonBean> list=new ArrayList<>();
        // The flowId saved by createUserByThirdPartyUserId; if none was saved, an empty value is
        // sent.
        list.add(new JsonBean("flowId",""+SharedPreferencesUtil.getString("flowId", "")));
        list.add(new JsonBean("faceauthMode","ZHIMACREDIT"));
        list.add(new JsonBean("callbackUrl","kagebang://app/smrz"));
        HttpUtils.getBaseDataReturn(SmrzActivity.this,getOkHttp(),"esign/queryFaceSwipingStatus", list,new HttpUtils.HttpResult() {
            @Override
            public void onSuccess(int statusCode, String string) {
                hideWaitDialog();
                if (string == null) {
                    //异常
                    return;
                }
                if (string == null) {
                    //异常
                    return;
                }
                try {
                    System.out.println("刷脸认证string----"+string.toString());
                    JSONObject jsonObject = new JSONObject(string);
                    int code = jsonObject.getInt("code");
                    if (code == 200) {
                        //正确
                        QueryFaceSwipingStatusBean queryFaceSwipingStatusBean = HttpUtils.fromJson(string, QueryFaceSwipingStatusBean.class);
                        if (queryFaceSwipingStatusBean == null || queryFaceSwipingStatusBean.getExtend() == null || queryFaceSwipingStatusBean.getExtend().getData() == null) {
                            //初始化数据出错
                            ToastUtil.show(SmrzActivity.this, "加载数据失败！");
                            return;
                        }
                        QueryFaceSwipingStatusBean.ExtendBean.DataBean dataBean = queryFaceSwipingStatusBean.getExtend().getData();
                        // Only the status SUCCESS counts; any other status shows a failure toast
                        // and leaves this screen open.
                        if("SUCCESS".equals(dataBean.getStatus())){
                            //是否申请开店，直接跳转申请开店页面
                            if(isApplyShop){
                                Bundle bundle=new Bundle();
                                bundle.putString("title","申请开店");
                                // openShopDataPageH5Url is filled with the memberId and the
                                // category, in that order.
                                bundle.putString("url", String.format(H5UrlContent.openShopDataPageH5Url,""+SharedPreferencesUtil.getString("memberId",""),category));
                                gotoActBundle(ApplyShopWebAtivity.class,bundle);
                                // The static instance of ImmediatelyOpenedActivity is finished as
                                // well when one exists, and then this screen closes.
                                if(ImmediatelyOpenedActivity.getInstance!=null){
                                    ImmediatelyOpenedActivity.getInstance.finish();
                                }
                                finish();
                                return;
                            }
                            //展示dialog,点击确定关闭当前界面
                            if(smrzSuccessDialog==null){
                                smrzSuccessDialog=new SmrzSuccessDialog(SmrzActivity.this, new SmrzSuccessDialog.ClickListener() {
                                    @Override
                                    public void click() {
                                        finish();
                                    }
                                });
                            }
                            smrzSuccessDialog.show();
                        }else {
                            ToastUtil.show(SmrzActivity.this, "刷脸认证失败");
                        }

                    } else {
                        //异常
                        ToastUtil.show(SmrzActivity.this, jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    // A malformed reply is treated as a failed face check.
                    e.printStackTrace();
                    System.out.println("刷脸认证异常----"+e.getMessage());
                    ToastUtil.show(SmrzActivity.this, "刷脸认证失败");
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                ToastUtil.show(SmrzActivity.this, StringUtil.getString(error_msg));
                hideWaitDialog();
            }
        });
    }
    /**
     * Shared by the status query and the event handler; onDestroy dismisses and clears it.
     */
    private SmrzSuccessDialog smrzSuccessDialog;
    /**
     * Runs on the main thread for each posted SmrzSussessEvent while this screen is registered,
     * and shows the same success dialog without checking isApplyShop.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void SmrzSussessEvent(SmrzSussessEvent smrzSussessEvent){
        //展示dialog,点击确定关闭当前界面
        if(smrzSuccessDialog==null){
            smrzSuccessDialog=new SmrzSuccessDialog(SmrzActivity.this, new SmrzSuccessDialog.ClickListener() {
                @Override
                public void click() {
                    finish();
                }
            });
        }
        smrzSuccessDialog.show();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Dismissing the dialog here keeps it from outliving the activity's window.
        if(smrzSuccessDialog!=null){
            smrzSuccessDialog.dismiss();
            smrzSuccessDialog=null;
        }
    }
}
