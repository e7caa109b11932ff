/*
 * Form screen for adding, editing or deleting one bank card. initUI reads the launch extras: flag
 * 0 fetches the cardholder name from the server, and flag 1 fills every field from the extras and
 * shows the delete button. Typing a card number longer than eleven characters asks the server for
 * the bank name, and picking a photo uploads it for recognition that fills in the number and the
 * bank. Save checks the fields, asks for confirmation and posts to either the add or the edit
 * route. A successful save or delete posts AddBrankEvent on EventBus and closes the screen.
 */
package com.example.kagebang_user.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.kagebang_user.R;
import com.example.kagebang_user.bean.GetTrueNameBean;
import com.example.kagebang_user.bean.JsonBean;
import com.example.kagebang_user.bean.event.AddBrankEvent;
import com.example.kagebang_user.bean.newbean.mine.OcrOfBankCardBean;
import com.example.kagebang_user.globalconstant.InterfaceUrlContent;
import com.example.kagebang_user.listener.OnMyClickListener;
import com.example.kagebang_user.okhttp.HttpUtils;
import com.example.kagebang_user.util.BitmapUtil;
import com.example.kagebang_user.util.SelectPhotoUtil;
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
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

//添加银行卡
public class AddBrankActivity extends BaseActivityGet {
    private TextView tvRight;
    private ImageView ivPz;
    private EditText etSfzh;
    private EditText etSjh;
    private EditText etName1;
    private TextView etName2;
    private TextView etName3;
    private EditText etNum;
    private TextView tvDel;
    /**
     * Read from the extras. It decides which fields are prefilled, whether bankId or memberId is
     * sent, and which save route the confirm dialog calls.
     */
    private int flag;//0添加，1编辑
    /**
     * Values from the launch extras, each defaulting to empty. They are only written into the form
     * when flag is 1, and bank_id also identifies the card to edit or delete.
     */
    private String card_no;
    private String bank_id;
    private String owner;
    private String bank_name;
    private String opening_bank;
    private String id_no;
    private String mobile_no;
    /**
     * Created on the first save that passes validation and reused after that. It is dismissed in
     * onDestroy.
     */
    private BaseHintDialog baseHintDialog;
    /**
     * initUI sets this to 1 before it writes the prefilled card number. The next getBankName call
     * sees it, resets it to 0 and returns without a lookup, so edit mode keeps the stored bank
     * name.
     */
    private int load = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_brank;
    }

    @Override
    protected void initData() {

    }

    /**
     * Binds the views and their listeners. It must run before initUI writes any field, so that
     * setting etNum already reaches the text watcher and the load check.
     */
    private void findViews(){
        ivPz = (ImageView) findViewById(R.id.ivPz);
        ivPz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SelectPhotoUtil.photo(AddBrankActivity.this);
            }
        });
        etSfzh = (EditText) findViewById(R.id.etSfzh);
        etSjh = (EditText) findViewById(R.id.etSjh);
        etName1 = (EditText) findViewById(R.id.etName1);
        etName2 = (TextView) findViewById(R.id.etName2);
        etName3 = (TextView) findViewById(R.id.etName3);
        etNum = (EditText) findViewById(R.id.etNum);
        tvDel = (TextView) findViewById(R.id.tvDel);
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        tvTitle.setText("银行卡");
        findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AddBrankActivity.this.finish();
            }
        });
        // The delete button is only made visible in edit mode. Each click builds a fresh confirm
        // dialog, and confirming sends bank_id to the delete route.
        tvDel.setOnClickListener(new OnMyClickListener() {
            @Override
            public void onMyClickClick(View view) {
                new BaseHintDialog(AddBrankActivity.this, "是否删除银行卡?", new BaseHintDialog.ClickListener() {
                    @Override
                    public void click() {
                        deleteBankInfo();
                    }
                }).show();

            }
        });
        tvRight = (TextView) findViewById(R.id.tvRight);
        // The checks run top to bottom and stop at the first failing field, so the user sees one
        // toast at a time.
        initRight(tvRight, "保存", new OnTvRightClick() {
            @Override
            public void click() {
                if (StringUtil.isEmpty(etName1.getText().toString())){
                    ToastUtil.show(AddBrankActivity.this,"请填写银行");
                    return;
                }
                if (StringUtil.isEmpty(etName2.getText().toString())){
                    ToastUtil.show(AddBrankActivity.this,"请填写持卡人姓名");
                    return;
                }
                if (StringUtil.isEmpty(etSfzh.getText().toString())){
                    ToastUtil.show(AddBrankActivity.this,"请填写持卡人身份证号");
                    return;
                }
                if (StringUtil.isEmpty(etNum.getText().toString())){
                    ToastUtil.show(AddBrankActivity.this,"请填写银行卡号");
                    return;
                }
                // Spaces are stripped before the 16-to-19-digit check. For example, "6222 0212
                // 3456 7890" becomes 16 digits and passes, while 15 digits or any letter fails.
                if (!etNum.getText().toString().replace(" ", "").matches("^(\\d{16,19})$")){
                    ToastUtil.show(AddBrankActivity.this,"请填写正确的银行卡号");
                    return;
                }
                if (StringUtil.isEmpty(etName3.getText().toString())){
                    ToastUtil.show(AddBrankActivity.this,"请填写开户行");
                    return;
                }
                if (StringUtil.isEmpty(etSjh.getText().toString())){
                    ToastUtil.show(AddBrankActivity.this,"请填写银行的预留手机号");
                    return;
                }
                if (baseHintDialog == null){
                    baseHintDialog = new BaseHintDialog(AddBrankActivity.this, "是否保存?", new BaseHintDialog.ClickListener() {
                        @Override
                        public void click() {
                            // flag is read when the user confirms, not when the dialog was built,
                            // so the reused dialog follows the current mode.
                            if (flag == 0){
                                addBankInfo("mine/addBankInfo");
                            } else {
                                addBankInfo("mine/editBankInfo");
                            }
                        }
                    });
                }
                baseHintDialog.show();
            }
        });
        etNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The length counts spaces. "6222 0212" (9 characters) does not trigger a lookup,
                // but any change that leaves more than eleven characters, including a deletion,
                // sends another one. setText calls from initUI and ocrOfBankCard also reach this
                // method.
                if (charSequence.toString().length() > 11) {
                    getBankName();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

    }

    @Override
    protected void initUI() {
        findViews();
        // With no extras, flag stays 0 and the screen opens in add mode.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null){
            flag = bundle.getInt("flag");
            card_no = bundle.getString("card_no", "");
            bank_id = bundle.getString("bank_id", "");
            owner = bundle.getString("owner", "");
            bank_name = bundle.getString("bank_name", "");
            opening_bank = bundle.getString("opening_bank", "");
            id_no = bundle.getString("id_no", "");
            mobile_no = bundle.getString("mobile_no", "");
        }
        if (flag == 1){
            // This must be set before etNum.setText below, whose watcher consumes it through
            // getBankName once the stored number is longer than eleven characters.
            load = 1;
            etName2.setText(StringUtil.getString(owner));
            etNum.setText(StringUtil.getString(card_no));
            etName1.setText(StringUtil.getString(bank_name));
            etName3.setText(StringUtil.getString(opening_bank));
            tvDel.setVisibility(View.VISIBLE);
            etSfzh.setText(StringUtil.getString(id_no));
            etSjh.setText(StringUtil.getString(mobile_no));
        } else {
            // In add mode, only the cardholder field is filled automatically; the user fills in
            // the rest.
            getTrueName();
        }

    }

    /**
     * Looks up the logged-in member's real name using the stored memberId and writes it into the
     * cardholder field, which save later sends as owner. The wait dialog is hidden on both success
     * and failure. A non-200 code shows the server's msg, and a body that fails to parse is only
     * logged.
     */
    private void getTrueName(){
        showWaitDialog();
        List<JsonBean> jsonBeans = new ArrayList<>();
        jsonBeans.add(new JsonBean("memberId", SharedPreferencesUtil.getString("memberId", "")));
        HttpUtils.getBaseDataReturn(this, getOkHttp(), "mine/getTrueName", jsonBeans, new HttpUtils.HttpResult() {
            @Override
            public void onSuccess(int i, String s) {
                hideWaitDialog();
                if (s == null){
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    int code = jsonObject.getInt("code");
                    if (code == 200){
                        GetTrueNameBean getTrueNameBean = (GetTrueNameBean) HttpUtils.fromJson(s, GetTrueNameBean.class);
                        // A 200 reply without extend counts as a load failure, and the field is
                        // left as it was.
                        if (getTrueNameBean == null || getTrueNameBean.getExtend() == null){
                            ToastUtil.show(AddBrankActivity.this, "加载数据失败！");
                            return;
                        }
                        etName2.setText(StringUtil.getString(getTrueNameBean.getExtend().getData()));
                    } else {
                        ToastUtil.show(AddBrankActivity.this, jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int i, String s) {
                hideWaitDialog();
                ToastUtil.show(AddBrankActivity.this, StringUtil.getString(s));
            }
        });
    }

    /**
     * Posts the form to route. Edit sends bankId, add sends memberId, and both send the six field
     * values, with the card number stripped of spaces. string carries the response from onRun to
     * onUiRun. It stays null when there is no network or the request throws, and in that case
     * onUiRun only hides the wait dialog.
     */
    private void addBankInfo(String route){
        showWaitDialog();
        new UiTask() {
            String string = null;

            @Override
            public void onRun() {
                BasePost basePost = new BasePost();
                if (flag == 1) {
                    basePost.putParam("bankId", "" + bank_id);
                } else {
                    basePost.putParam("memberId", "" + SharedPreferencesUtil.getString("memberId",""));
                }
                basePost.putParam("bankName", "" + etName1.getText().toString());
                basePost.putParam("owner", "" + etName2.getText().toString());
                basePost.putParam("cardNo", "" + etNum.getText().toString().replace(" ", ""));
                basePost.putParam("openingBank", "" + etName3.getText().toString());
                basePost.putParam("idNo", "" + etSfzh.getText().toString());
                basePost.putParam("mobileNo", "" + etSjh.getText().toString());
                try {
                    if (NetworkUtil.getNetWorkStatus(AddBrankActivity.this)){
                        string = HttpUtils.getBaseDataReturn(route,  basePost);//调接口处
                    } else {
                        ToastUtil.show(context,"请先连接网络");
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
                    int code = jsonObject.getInt("code");
                    if (code == 200){
                        ToastUtil.show(AddBrankActivity.this, "添加成功!");
                        // Posting the event lets other listeners react to the changed card before
                        // this screen closes.
                        EventBus.getDefault().post(new AddBrankEvent());
                        AddBrankActivity.this.finish();
                    } else {
                        ToastUtil.show(AddBrankActivity.this, jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }.execute();
    }

    /**
     * Uses the same request pattern as addBankInfo, sending only bankId to the delete route.
     * Success posts the same AddBrankEvent and closes the screen.
     */
    private void deleteBankInfo(){
        showWaitDialog();
        new UiTask() {
            String string = null;

            @Override
            public void onRun() {
                BasePost basePost = new BasePost();
                basePost.putParam("bankId", "" + bank_id);
                try {
                    if (NetworkUtil.getNetWorkStatus(AddBrankActivity.this)){
                        string = HttpUtils.getBaseDataReturn("mine/deleteBankInfo", basePost);//调接口处
                    } else {
                        ToastUtil.show(context,"请先连接网络");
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
                    int code = jsonObject.getInt("code");
                    if (code == 200){
                        ToastUtil.show(AddBrankActivity.this, "删除成功!");
                        EventBus.getDefault().post(new AddBrankEvent());
                        AddBrankActivity.this.finish();
                    } else {
                        ToastUtil.show(AddBrankActivity.this, jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }.execute();
    }

    /**
     * Sends the card number exactly as typed, spaces included, unlike the save path, which strips
     * them. No wait dialog is shown, so lookups run while the user types.
     */
    private void getBankName(){
        if (load == 1) {
            load = 0;
            return;
        }
        List<JsonBean> jsonBeans = new ArrayList<>();
        jsonBeans.add(new JsonBean("cardNo", etNum.getText().toString()));
        HttpUtils.getBaseDataReturn(this, getOkHttp(), "mine/getBankName", jsonBeans, new HttpUtils.HttpResult() {
            @Override
            public void onSuccess(int i, String s) {
                if (s == null){
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    int code = jsonObject.getInt("code");
                    if (code == 200){
                        GetTrueNameBean getMessageListBean = (GetTrueNameBean) HttpUtils.fromJson(s, GetTrueNameBean.class);
                        if (getMessageListBean == null || getMessageListBean.getExtend() == null){
                            ToastUtil.show(AddBrankActivity.this, "加载数据失败！");
                            return;
                        }
                        // An empty reply leaves the bank field unchanged, so a manually typed bank
                        // name survives.
                        if (!StringUtil.isEmpty(getMessageListBean.getExtend().getData())){
                            etName1.setText(StringUtil.getString(getMessageListBean.getExtend().getData()));
                        }
                    } else {
                        ToastUtil.show(AddBrankActivity.this, jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int i, String s) {
                ToastUtil.show(AddBrankActivity.this, StringUtil.getString(s));
            }
        });
    }

@Override
protected void onDestroy() {
    super.onDestroy();
    // Dismisses the reusable save dialog so it is not left showing after the activity is gone.
    if (baseHintDialog != null){
        baseHintDialog.dismiss();
        baseHintDialog = null;
    }
}

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 909:
                if (resultCode == RESULT_OK) {
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    // Only the first selected item is used. Its real path is preferred, and the
                    // plain path is the fallback when the real path is null or empty.
                    if (selectList != null && selectList.size() > 0) {
                        if (selectList.get(0).getRealPath() != null && !"".equals(selectList.get(0).getRealPath())) {
                            ocrOfBankCard(selectList.get(0).getRealPath());
                        } else {
                            ocrOfBankCard(selectList.get(0).getPath());
                        }
                    }
                }
                break;
        }
    }

    /**
     * Compresses the chosen image with BitmapUtil and uploads it as a single file to the OCR
     * endpoint, with no other form parameters. A missing extend or data object ends without any
     * message, and an empty card number shows a toast saying the card could not be read.
     */
    private void ocrOfBankCard(final String path){
        showWaitDialog();
        new UiTask() {
            String string = null;

            @Override
            public void onRun() {
                BasePost basePost = new BasePost();
                try {
                    if (NetworkUtil.getNetWorkStatus(AddBrankActivity.this)){
                        List<FileParam> list = new ArrayList<>();
                        FileParam fileParam = new FileParam("", null, BitmapUtil.compressImage(path));
                        list.add(fileParam);
                        string = HttpUtils.getUploadFiles(InterfaceUrlContent.ocrOfBankCardUrl,  basePost, list);//调接口处
                    } else {
                        ToastUtil.show(context,"请先连接网络");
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
                Log.d("ocr-----", string.toString());
                try {
                    JSONObject jsonObject = new JSONObject(string);
                    int code = jsonObject.getInt("code");
                    if (code == 200){
                        OcrOfBankCardBean bean = HttpUtils.fromJson(string, OcrOfBankCardBean.class);
                        if (bean == null || bean.extend == null || bean.extend.data == null) {
                            return;
                        }
                        if (StringUtil.isEmpty(bean.extend.data.cardNum)) {
                            ToastUtil.show(AddBrankActivity.this, "无法识别银行卡号");
                        }else {
                            // Only the card types "DC" and "DCC" are accepted. Any other type
                            // shows a toast and leaves the number and bank fields untouched.
                            if (!"DC".equals(bean.extend.data.cardType) && !"DCC".equals(bean.extend.data.cardType)) {
                                ToastUtil.show(AddBrankActivity.this, "请使用储蓄卡");
                                return;
                            }
                            // Writing the number fires the text watcher, which may start
                            // getBankName. Its reply arrives later through the callback and
                            // replaces the bank name set on the next line if the reply is
                            // non-empty.
                            etNum.setText(StringUtil.getString(bean.extend.data.cardNum));
                            etName1.setText(StringUtil.getString(bean.extend.data.bankName));
                        }
                    } else {
                        ToastUtil.show(AddBrankActivity.this, jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }.execute();
    }
}
