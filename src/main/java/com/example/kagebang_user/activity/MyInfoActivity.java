/*
 * Shows the member's avatar, nickname, gender and a badge driven by certification status, all read
 * from SharedPreferences when the screen starts, and lets the user change the avatar and gender.
 * An avatar change takes a camera shot or a gallery pick through PictureSelector with request code
 * 909. The image is compressed and uploaded to mine/singlePicUpload, and the returned URL is then
 * sent to mine/updateAvatar. A gender change goes through a bottom picker wheel and
 * mine/updateGender. Nickname edits happen in UpNameActivity, and this screen learns of them
 * through an EventBus subscription that lives from initUI to onDestroy.
 */
package com.example.kagebang_user.activity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.example.kagebang_user.R;
import com.example.kagebang_user.bean.AvatarPicUploadBean;
import com.example.kagebang_user.bean.event.AvatarPicUploadEvent;
import com.example.kagebang_user.bean.event.NikeNameUploadEvent;
import com.example.kagebang_user.listener.OnMyClickListener;
import com.example.kagebang_user.okhttp.HttpUtils;
import com.example.kagebang_user.util.BitmapUtil;
import com.example.kagebang_user.util.image.GlideEngine;
import com.example.kagebang_user.util.image.ImageShow;
import com.example.kagebang_user.view.SelectPhonoDialog;
import com.example.kagebang_user.view.picker.CommonPopWindow;
import com.example.kagebang_user.view.picker.PickerScrollView;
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
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class MyInfoActivity extends BaseActivityGet {

    private LinearLayout llHead;
    private ImageView ivHead, ivGo;
    private LinearLayout llName;
    private TextView tvName;
    private ImageView ivYrz;
    private LinearLayout llSex;
    private TextView tvSex;
    /**
     * Filled with two entries in initUI after findViews has already wired the llSex listener, so
     * that listener checks the size before opening the picker, which reads index 0.
     */
    private List<String> sexList = new ArrayList<>();
    /**
     * Set to the wheel's first entry when the picker opens, then to each value its onSelect
     * reports. It is sent as newGender and, after the server accepts it, shown and saved.
     */
    private String sex = "";
    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_info;
    }

    /**
     * Binds the views and attaches every click handler; initUI calls it before writing any stored
     * values into tvName, tvSex or ivHead. tvTitle is not declared here, so it is a field
     * inherited from BaseActivityGet.
     */
    private void findViews() {
        llHead = findViewById(R.id.llHead);
        ivHead = findViewById(R.id.ivHead);
        ivGo = findViewById(R.id.ivGo);
        llName = findViewById(R.id.llName);
        tvName = findViewById(R.id.tvName);
        ivYrz = findViewById(R.id.ivYrz);
        llSex = findViewById(R.id.llSex);
        tvSex = findViewById(R.id.tvSex);


        tvTitle = (TextView) findViewById(R.id.tvTitle);
        tvTitle.setText("个人资料");
        findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The avatar image and the arrow beside it both open the same camera-or-gallery chooser.
        ivHead.setOnClickListener(new OnMyClickListener() {
            @Override
            public void onMyClickClick(View v) {
                photo();
            }
        });
        ivGo.setOnClickListener(new OnMyClickListener() {
            @Override
            public void onMyClickClick(View v) {
                photo();
            }
        });
        llSex.setOnClickListener(new OnMyClickListener() {
            @Override
            public void onMyClickClick(View v) {
                // Without this guard, show() would reach sexList.get(0) on an empty list and throw
                // IndexOutOfBoundsException.
                if (sexList.size() > 0){
                    show(v);
                }
            }
        });

        llName.setOnClickListener(new OnMyClickListener() {
            @Override
            public void onMyClickClick(View v) {
                // Nothing comes back as an activity result; the new name arrives through the
                // NikeNameUploadEvent subscriber below.
                gotoAct(UpNameActivity.class);
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initUI() {
        // Registers only once, because EventBus rejects a second registration of the same
        // subscriber object.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        findViews();
        // Keys missing from SharedPreferences fall back to empty strings, so a fresh login shows
        // blank fields rather than failing.
        ImageShow.showImgCircle(SharedPreferencesUtil.getString("avatar_url",""),this,ivHead);

        tvName.setText(SharedPreferencesUtil.getString("nickname",""));
        tvSex.setText(SharedPreferencesUtil.getString("gender",""));

        sexList.add("男");
        sexList.add("女");
        // A missing value counts as 0, which shows ivYrz; any other value hides it with INVISIBLE,
        // so the row keeps its layout space.
        int certification_status = SharedPreferencesUtil.getInt("certification_status",0);
        ivYrz.setVisibility(certification_status == 0?View.VISIBLE:View.INVISIBLE);
    }

    private SelectPhonoDialog selectPhonoDialog;
    /**
     * The dialog is built on first use and reused afterwards. Type 1 opens the camera and any
     * other type opens the gallery, limited to one image. Both paths use request code 909, which
     * onActivityResult matches.
     */
    private void photo() {
        if (selectPhonoDialog == null){
            selectPhonoDialog = new SelectPhonoDialog(this, new SelectPhonoDialog.ClickListener() {
                @Override
                public void click(int type) {
                    if (type == 1) {
                        //拍照
                        PictureSelector.create(MyInfoActivity.this)
                                .openCamera(PictureMimeType.ofImage())
                                .loadImageEngine(GlideEngine.createGlideEngine())
                                .forResult(909);
                    } else {
                        //选择
                        PictureSelector.create(MyInfoActivity.this)
                                .openGallery(PictureMimeType.ofImage())
                                .maxSelectNum(1) // 最大图片选择数量
                                .loadImageEngine(GlideEngine.createGlideEngine())
                                .forResult(909);
                    }
                }
            });
        }
        selectPhonoDialog.show();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled picks, other request codes and empty result lists all fall through with no
        // upload; only the first selected item is used.
        super.onActivityResult(requestCode, resultCode, data);
        //图片选择结果回调
        if (requestCode == 909 && resultCode == RESULT_OK) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            if (selectList != null && selectList.size() > 0) {
                //优先使用真实路径，没有时使用普通路径
                if (selectList.get(0).getRealPath() != null && !"".equals(selectList.get(0).getRealPath())){
                    singlePicUpload(selectList.get(0).getRealPath());
                }else {
                    singlePicUpload(selectList.get(0).getPath());
                }
            }
        }
    }

    /**
     * The first of two requests. On code 200 it hands extend.data to updateAvatar, which shows its
     * own wait dialog after this one has been hidden in onUiRun.
     */
    private void singlePicUpload(String path) {
        showWaitDialog();
        new UiTask() {
            // Stays null when the device is offline or the request throws, and onUiRun then just
            // hides the dialog and returns.
            String response = null;
            @Override
            public void onRun() {
                BasePost params = new BasePost();
                try {
                    if (NetworkUtil.getNetWorkStatus(MyInfoActivity.this)) {
                        List<FileParam> fileParams = new ArrayList<>();
                        // The compressed image from BitmapUtil is what gets uploaded, not the file
                        // at path itself.
                        fileParams.add(new FileParam("",null, BitmapUtil.compressImage(path)));
                        response = HttpUtils.getUploadFiles("mine/singlePicUpload", params, fileParams);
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
                if (response == null){
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // Code 200 means success, and any other code shows the server's msg. A body
                    // without an integer code field raises JSONException, which is only printed.
                    if (jsonObject.getInt("code") == 200){
                        AvatarPicUploadBean upDistanceBean = HttpUtils.fromJson(response, AvatarPicUploadBean.class);
                        // A null bean or a missing extend ends the flow quietly, with no toast and
                        // no avatar request.
                        if (upDistanceBean == null || upDistanceBean.getExtend() == null){
                            return;
                        }
                        updateAvatar(upDistanceBean.getExtend().getData());
                    }else {
                        ToastUtil.show(MyInfoActivity.this, jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }.execute();
    }


    private void updateAvatar(String newAvatarUrl) {
        showWaitDialog();
        new UiTask() {
            String response = null;
            @Override
            public void onRun() {
                BasePost params = new BasePost();
                // memberId comes from SharedPreferences with an empty-string default, joined to ""
                // so it is passed as a String.
                params.putParam("memberId",""+SharedPreferencesUtil.getString("memberId",""));
                params.putParam("newAvatarUrl",newAvatarUrl);
                try {
                    if (NetworkUtil.getNetWorkStatus(MyInfoActivity.this)) {
                        response = HttpUtils.getBaseDataReturn("mine/updateAvatar", params);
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
                if (response == null){
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getInt("code") == 200){
                        // Only after the server accepts does the new URL get saved, drawn into
                        // ivHead and broadcast as AvatarPicUploadEvent, so other subscribers stay
                        // in step with the stored value.
                        SharedPreferencesUtil.saveString("avatar_url", StringUtil.getString(newAvatarUrl));
                        ImageShow.showImgCircle(newAvatarUrl,MyInfoActivity.this,ivHead);
                        EventBus.getDefault().post(new AvatarPicUploadEvent(newAvatarUrl));

                    }else {
                        ToastUtil.show(MyInfoActivity.this, jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }.execute();
    }


    private void show(View view) {
        // The popup spans the full width and 30 percent of the screen height; for a 2000 px
        // display, Math.round(2000 * 0.30f) gives 600 px.
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int height = dm.heightPixels;
        CommonPopWindow.newBuilder()
                .setView(R.layout.pop_picker_selector_bottom)
                .setAnimationStyle(R.style.BottomDialog)
                .setBackgroundDrawable(new BitmapDrawable())
                .setSize(WindowManager.LayoutParams.MATCH_PARENT, Math.round(height*0.30f))
                .setViewOnClickListener(new CommonPopWindow.ViewClickListener() {
                    @Override
                    public void getChildView(final PopupWindow mPopupWindow, View view, int layoutResId) {
                        // Only the picker layout set above is configured; the callback does
                        // nothing for any other layout id.
                        if (layoutResId == R.layout.pop_picker_selector_bottom) {
                            TextView imgGuanBi = (TextView) view.findViewById(R.id.img_guanbi);
                            TextView tvQx = (TextView) view.findViewById(R.id.tvQx);
                            PickerScrollView pickerView = (PickerScrollView) view.findViewById(R.id.address);
                            //滚轮
                            pickerView.setData(sexList);
                            // Each time the picker opens, the wheel starts on index 0 regardless
                            // of the gender currently shown.
                            pickerView.setSelected(0);
                            sex = sexList.get(0);
                            pickerView.setOnSelectListener(new PickerScrollView.onSelectListener() {

                                @Override
                                public void onSelect(String pickers) {
                                    sex = pickers;
                                }
                            });
                            // img_guanbi acts as confirm: it closes the popup and sends whatever
                            // sex holds. tvQx only closes it, so nothing is sent and tvSex keeps
                            // its old text.
                            imgGuanBi.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    mPopupWindow.dismiss();
                                    updateGender();
                                }
                            });
                            tvQx.setOnClickListener(new View.OnClickListener() {

                                @Override
                                public void onClick(View view) {
                                    mPopupWindow.dismiss();
                                }
                            });
                        }
                    }
                })
                .setBackgroundDarkEnable(true)
                .setBackgroundAlpha(0.7f)//设置透明度
                .setBackgroundDrawable(new ColorDrawable(999999))
                .build(MyInfoActivity.this)
                .showAsBottom(view);
    }

    /**
     * tvSex and the stored gender change only after a code-200 reply; on an error code or no
     * response the old value stays on screen.
     */
    private void updateGender() {
        showWaitDialog();
        new UiTask() {
            String response = null;
            @Override
            public void onRun() {
                BasePost params = new BasePost();
                params.putParam("memberId",""+SharedPreferencesUtil.getString("memberId",""));
                params.putParam("newGender",sex);
                try {
                    if (NetworkUtil.getNetWorkStatus(MyInfoActivity.this)) {
                        response = HttpUtils.getBaseDataReturn("mine/updateGender", params);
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
                if (response == null){
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getInt("code") == 200){
                        tvSex.setText(StringUtil.getString(sex));
                        SharedPreferencesUtil.saveString("gender",StringUtil.getString(sex));
                    }else {
                        ToastUtil.show(MyInfoActivity.this, jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }.execute();
    }


    //修改昵称成功通信
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void NikeNameUploadEvent(NikeNameUploadEvent Event) {
        // The annotation delivers this on the main thread, so the TextView is set directly; a null
        // event is ignored.
        if (Event != null) {
            tvName.setText(Event.getName());
        }
    }

    @Override
    public void onDestroy() {
        // Unregistering stops events reaching a destroyed activity, and the chooser dialog is
        // dismissed and dropped so its window does not outlive the activity.
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (selectPhonoDialog != null){
            selectPhonoDialog.dismiss();
            selectPhonoDialog = null;
        }
    }
}
