/*
 * Guards the way into YykcActivity with three checks run in order: a stored memberId (otherwise
 * the login screen opens), a request for real-name certification status, and a balance-check
 * request. Each request is asynchronous and starts the next step only from its success callback,
 * so yykcCheck is the entry point, and calling a later method directly skips the earlier checks.
 * When a body code is not 200, the server's msg is shown as a toast. Transport failures show the
 * error text, and malformed JSON is only printed.
 */
package com.example.kagebang_user.JumapUtil;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.example.kagebang_user.activity.LoginActivity;
import com.example.kagebang_user.activity.SmrzActivity;
import com.example.kagebang_user.activity.YykcActivity;
import com.example.kagebang_user.bean.CheckBalanceSuccessBean;
import com.example.kagebang_user.bean.JsonBean;
import com.example.kagebang_user.bean.ValidateCertificationStatusBean;
import com.example.kagebang_user.okhttp.HttpUtils;
import com.example.kagebang_user.view.SmrzHintDialog;
import com.example.lxtool.util.SharedPreferencesUtil;
import com.example.lxtool.util.StringUtil;
import com.example.lxtool.util.ToastUtil;
import com.tsy.sdk.myokhttp.MyOkHttp;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 检查余额
 */

public class YykcCheckBalanceUtil {

    /**
     * 检查余额处理
     * @param content
     * @param vehicleId
     * @param shop_id
     */
    public static void yykcCheck(Activity content, String vehicleId, String shop_id){
        // The memberId in SharedPreferences marks the user as logged in; if it is empty or
        // missing, LoginActivity opens and no request is sent.
        if(StringUtil.isEmpty(SharedPreferencesUtil.getString("memberId",""))){
            Intent intent = new Intent(content, LoginActivity.class);
            content.startActivity(intent);
            return;
        } else {
            validateCertificationStatus(content,vehicleId,shop_id);
        }
    }

    /**
     * 检查实名状态
     */
    public static void validateCertificationStatus(final Activity content, final String vehicleId, final String shop_id){
        // A new MyOkHttp client is built for each call, and memberId is read again from
        // preferences rather than passed in.
        final MyOkHttp myOkHttp = new MyOkHttp();
        final List<JsonBean> params = new ArrayList<>();
        params.add(new JsonBean("memberId",SharedPreferencesUtil.getString("memberId","")+""));
        HttpUtils.getBaseDataReturn(content, myOkHttp, "buy/validateCertificationStatus", params, new HttpUtils.HttpResult() {
            @Override
            public void onSuccess(int statusCode, String jsonStr) {
                if(jsonStr==null){
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(jsonStr.toString());
                    // The HTTP status alone does not decide the outcome; the body's own code field
                    // does, and only 200 continues. A missing code throws a JSONException, which
                    // is only printed.
                    switch (jsonObject.getInt("code")){
                        case 200:
                            ValidateCertificationStatusBean validate_bean = HttpUtils.fromJson(jsonStr, ValidateCertificationStatusBean.class);
                            if(validate_bean==null||validate_bean.getExtend()==null){
                                ToastUtil.show(content,"加载数据失败！");
                                return;
                            }
                            // Only the exact string "0" counts as certified and moves on to the
                            // balance check. Any other value, for example "1" or null, shows the
                            // dialog instead, and its button opens SmrzActivity.
                            if("0".equals(validate_bean.getExtend().getData())){
                                checkBalance(content, vehicleId,shop_id,"");
                            } else {
                                new SmrzHintDialog(content, new SmrzHintDialog.ClickListener() {
                                    @Override
                                    public void click() {
                                        Intent intent = new Intent(content,SmrzActivity.class);
                                        content.startActivity(intent);
                                    }
                                }).show();
                            }
                            break;
                        default:
                            ToastUtil.show(content,jsonObject.getString("msg"));
                            break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                // A transport failure only shows the error text; the user stays on the current
                // screen and nothing is retried.
                ToastUtil.show(content, StringUtil.getString(error_msg));
            }
        });
    }

    /**
     * 检测余额
     * @param content
     */
    public static void checkBalance(final Activity content, final String vehicleId, final String shop_id, String lilv){
        final MyOkHttp myOkHttp = new MyOkHttp();
        final List<JsonBean> params = new ArrayList<>();
        // The request carries memberId and vehicleId; shop_id is not sent and is only forwarded to
        // the next screen.
        params.add(new JsonBean("memberId",SharedPreferencesUtil.getString("memberId","")+""));
        params.add(new JsonBean("vehicleId",vehicleId));
        HttpUtils.getBaseDataReturn(content, myOkHttp, "buy/checkBalance", params, new HttpUtils.HttpResult() {
            @Override
            public void onSuccess(int statusCode, String jsonStr) {
                if(jsonStr==null){
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(jsonStr.toString());
                    switch (jsonObject.getInt("code")){
                        case 200:
                            CheckBalanceSuccessBean data_bean = HttpUtils.fromJson(jsonStr, CheckBalanceSuccessBean.class);
                            // Extend and data must both be present before data is read; otherwise
                            // a generic load-failed toast appears and nothing opens.
                            if(data_bean==null||data_bean.getExtend()==null||data_bean.getExtend().getData()==null){
                                ToastUtil.show(content,"加载数据失败！");
                                return;
                            }
                            CheckBalanceSuccessBean.ExtendBean.DataBean data = data_bean.getExtend().getData();
                            // The margin proportion from the response travels under the key lilv,
                            // next to vehicleId and shopId. These three extras are all the opened
                            // YykcActivity receives from here.
                            Bundle bundle = new Bundle();
                            bundle.putString("vehicleId",vehicleId);
                            bundle.putString("lilv",data.getMarginProportion());
                            bundle.putString("shopId",shop_id);
                            Intent intent = new Intent(content, YykcActivity.class);
                            intent.putExtras(bundle);
                            content.startActivity(intent);
                            break;
                        default:
                            ToastUtil.show(content,jsonObject.getString("msg"));
                            break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                // As in the certification step, a transport failure ends the flow with a toast
                // only.
                ToastUtil.show(content, StringUtil.getString(error_msg));
            }
        });
    }
}
