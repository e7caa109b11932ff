/*
 * Lets the user photograph a document with the camera, upload the photo, and then submit the
 * returned image URL with the order id from the intent and the stored member id. The action button
 * and the retake button both open the camera with request code 909. onActivityResult picks the
 * photo path, switches from the hint panel to the preview panel and starts singlePicUpload. A 200
 * upload response shows the image, relabels the action button and stores transferVoucherImgUrl.
 * Submitting passes through a confirmation dialog into submitTransferVoucher, which on success
 * posts an MjmcqzEvent and finishes. Each request runs in UiTask.onRun, and its result is handled
 * in onUiRun.
 */
package com.example.kagebang_user.activity.newview;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.example.kagebang_user.MyEntity;
import com.example.kagebang_user.R;
import com.example.kagebang_user.activity.BaseActivityGet;
import com.example.kagebang_user.bean.AvatarPicUploadBean;
import com.example.kagebang_user.bean.MjmcqzEvent;
import com.example.kagebang_user.globalconstant.InterfaceUrlContent;
import com.example.kagebang_user.listener.OnMyClickListener;
import com.example.kagebang_user.okhttp.HttpUtils;
import com.example.kagebang_user.util.BitmapUtil;
import com.example.kagebang_user.util.image.GlideEngine;
import com.example.kagebang_user.view.BaseHintDialog;
import com.example.lxtool.activity.BaseActivity;
import com.example.lxtool.okhttp.BasePost;
import com.example.lxtool.okhttp.FileParam;
import com.example.lxtool.okhttp.NetworkUtil;
import com.example.lxtool.thread.UiTask;
import com.example.lxtool.util.SharedPreferencesUtil;
import com.example.lxtool.util.StringUtil;
import com.example.lxtool.util.ToastUtil;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class ScjcpzActivity extends BaseActivityGet {
    private int flag;
    /**
     * orderId comes from the intent extras and is sent on submit. transferVoucherImgUrl is set
     * only after a successful upload and holds the server's value unprefixed; while it is null, a
     * failed upload restores the hint panel.
     */
    private String orderId, transferVoucherImgUrl;
    /**
     * Local file path of the latest captured photo, read again by the upload and checked before
     * submit.
     */
    private String path;
    private TextView tvHint, tvPs, tvTj;
    private ImageView ivImg;

    private LinearLayout llHint;
    private ConstraintLayout clPs;

    /**
     * Created on the first submit tap, reused on later taps, and dismissed in onDestroy.
     */
    private BaseHintDialog baseHintDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_scjcpz;
    }

    @Override
    protected void initData() {

    }

    private void findViews() {
        clPs = findViewById(R.id.clPs);
        ivImg = findViewById(R.id.ivImg);
        llHint = findViewById(R.id.llHint);
        tvHint = findViewById(R.id.tvHint);
        tvPs = findViewById(R.id.tvPs);
        tvTj = findViewById(R.id.tvTj);
        tvTitle = findViewById(R.id.tvTitle);
        findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvTj.setOnClickListener(new OnMyClickListener() {
            @Override
            public void onMyClickClick(View v) {
                // The button's label decides its role. Before an upload succeeds it opens the
                // camera. Once a successful upload sets "提交", it submits instead.
                if (tvTj.getText().toString().equals("提交")) {
                    // With no photo path the tap does nothing, so the confirmation dialog never
                    // appears before a capture.
                    if (!StringUtil.isEmpty(path)) {
                        if (baseHintDialog == null) {
                            baseHintDialog = new BaseHintDialog(ScjcpzActivity.this, "是否提交", new BaseHintDialog.ClickListener() {
                                @Override
                                public void click() {
                                    submitTransferVoucher();
                                }
                            });
                        }
                        baseHintDialog.show();
                    }
                } else {
                    // The request code 909 must match the check in onActivityResult, or the
                    // captured photo is ignored.
                    PictureSelector.create(ScjcpzActivity.this).openCamera(PictureMimeType.ofImage()).loadImageEngine(GlideEngine.createGlideEngine()).forResult(909);
                }
            }
        });
        tvPs.setOnClickListener(new OnMyClickListener() {

            @Override
            public void onMyClickClick(View v) {
                PictureSelector.create(ScjcpzActivity.this).openCamera(PictureMimeType.ofImage()).loadImageEngine(GlideEngine.createGlideEngine()).forResult(909);
            }
        });
    }

    @Override
    protected void initUI() {
        findViews();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // getInt yields 0 and getString yields null when the extra is absent.
            flag = bundle.getInt("flag");
            orderId = bundle.getString("orderId");
        }
        tvTitle.setText("上传交车凭证");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled capture, or any result code other than RESULT_OK, leaves the previous photo,
        // panels and URL unchanged.
        if (requestCode == 909) {
            if (resultCode == RESULT_OK) {
                List<LocalMedia> localMediaList = PictureSelector.obtainMultipleResult(data);
                if (localMediaList != null && localMediaList.size() > 0) {
                    // Prefers the real path and falls back to getPath when the real path is null
                    // or empty.
                    if (localMediaList.get(0).getRealPath() != null && !"".equals(localMediaList.get(0).getRealPath())) {
                        path = localMediaList.get(0).getRealPath();
                    } else {
                        path = localMediaList.get(0).getPath();
                    }
                    // Shows the preview panel before the upload starts; onUiRun switches back only
                    // when the request throws and no earlier upload succeeded.
                    llHint.setVisibility(View.GONE);
                    clPs.setVisibility(View.VISIBLE);
                    singlePicUpload();
                }
            }
        }
    }

    /**
     * Uploads the photo at path as one file part and, on a 200 code, loads the returned image into
     * ivImg and arms the submit role of tvTj. Offline, string stays null and failed stays false,
     * so onUiRun only hides the wait dialog and the preview panel stays visible.
     */
    private void singlePicUpload() {
        showWaitDialog();
        new UiTask() {
            // Stays null when offline or when the request throws; a thrown request also sets
            // failed so onUiRun can report it.
            String string = null;
            boolean failed = false;

            @Override
            public void onRun() {
                BasePost post = new BasePost();
                try {
                    if (NetworkUtil.getNetWorkStatus(ScjcpzActivity.this)) {
                        List<FileParam> fileParams = new ArrayList<>();
                        // The image is compressed before sending and goes as the single file part
                        // with an empty name.
                        fileParams.add(new FileParam("", null, BitmapUtil.compressImage(path)));
                        string = HttpUtils.getUploadFiles(InterfaceUrlContent.singlePicUploadUrl, post, fileParams);
                    } else {
                        ToastUtil.show(BaseActivity.context, "请先连接网络");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    failed = true;
                }
            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onUiRun() {
                hideWaitDialog();
                if (string == null) {
                    if (failed) {
                        ToastUtil.show(ScjcpzActivity.this, "上传失败");
                        // After an earlier successful upload the old image and URL are kept, so
                        // the preview panel stays up and submit still sends the earlier image.
                        if (transferVoucherImgUrl == null) {
                            llHint.setVisibility(View.VISIBLE);
                            clPs.setVisibility(View.GONE);
                        }
                    }
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(string);
                    // A missing "code" key makes getInt throw JSONException, which ends in the
                    // failure toast. Any non-200 code shows the server's "msg" and keeps the
                    // current panels.
                    if (jsonObject.getInt("code") == 200) {
                        AvatarPicUploadBean picUploadBean = HttpUtils.fromJson(string, AvatarPicUploadBean.class);
                        if (picUploadBean != null && picUploadBean.getExtend() != null) {
                            RequestOptions options = new RequestOptions().placeholder((R.mipmap.ic_mortong)).error(R.mipmap.ic_mortong);
                            String url = picUploadBean.getExtend().getData();
                            // A relative value such as "up/a.jpg" is loaded from MyEntity.IMG_URL
                            // + "up/a.jpg", and a value starting with "http" is loaded as is. Load
                            // errors show the ic_mortong placeholder.
                            Glide.with(BaseActivity.context).load(url.startsWith("http") ? picUploadBean.getExtend().getData() : MyEntity.IMG_URL + picUploadBean.getExtend().getData()).apply(options).into(ivImg);
                            tvTj.setText("提交");
                            // The raw returned value is stored, not the prefixed one, so
                            // submission sends exactly what the server returned.
                            transferVoucherImgUrl = picUploadBean.getExtend().getData();
                        }
                    } else {
                        ToastUtil.show(ScjcpzActivity.this, jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtil.show(ScjcpzActivity.this, "上传失败");
                }
            }
        }.execute();
    }

    /**
     * Posts orderId, the stored memberId (empty string if none) and transferVoucherImgUrl. On a
     * 200 code it notifies subscribers and closes the screen, and otherwise it shows the server's
     * message.
     */
    private void submitTransferVoucher() {
        showWaitDialog();
        new UiTask() {
            String string = null;

            @Override
            public void onRun() {
                BasePost post = new BasePost();
                post.putParam("orderId", orderId);
                post.putParam("memberId", SharedPreferencesUtil.getString("memberId", ""));
                post.putParam("transferVoucherImgUrl", transferVoucherImgUrl);
                try {
                    if (NetworkUtil.getNetWorkStatus(ScjcpzActivity.this)) {
                        string = HttpUtils.getBaseDataReturn(InterfaceUrlContent.submitTransferVoucherUrl, post);
                    } else {
                        ToastUtil.show(BaseActivity.context, "请先连接网络");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // A thrown request sets an empty string so onUiRun parses it; new
                    // JSONObject("") throws JSONException and leads to the failure toast. Offline,
                    // string stays null and onUiRun returns quietly.
                    string = "";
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
                    if (jsonObject.getInt("code") == 200) {
                        ToastUtil.show(ScjcpzActivity.this, "提交成功");
                        // The event is posted before finish so subscribers learn of the submission
                        // while this screen closes.
                        EventBus.getDefault().post(new MjmcqzEvent());
                        finish();
                    } else {
                        ToastUtil.show(ScjcpzActivity.this, jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtil.show(ScjcpzActivity.this, "提交失败");
                }
            }
        }.execute();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing here keeps a showing dialog from outliving its activity window.
        if (baseHintDialog != null) {
            baseHintDialog.dismiss();
            baseHintDialog = null;
        }
    }
}
