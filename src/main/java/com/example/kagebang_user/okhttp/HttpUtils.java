/*
 * Wraps OkHttpHelper's requests into calls that hand back response bodies as strings: blocking
 * form POSTs and uploads, or asynchronous MyOkHttp GETs that report through HttpResult. Every
 * success path, blocking or async, passes the body through isRemoteLogin before returning it.
 * isRemoteLogin reads the JSON code field and may store a flag in SharedPreferences and post an
 * EventBus event. The two blocking POST methods return null when the application reports no
 * network. The blocking methods return an empty string when there is no successful response or the
 * body cannot be read.
 */
package com.example.kagebang_user.okhttp;

import android.content.Context;
import android.util.Log;

import com.example.kagebang_user.KaGeBangApplication;
import com.example.kagebang_user.MyEntity;
import com.example.kagebang_user.bean.JsonBean;
import com.example.lxtool.okhttp.BasePost;
import com.example.lxtool.okhttp.FileParam;
import com.example.lxtool.okhttp.Param;
import com.example.lxtool.util.SharedPreferencesUtil;
import com.example.lxtool.util.StringUtil;
import com.example.kagebang_user.bean.event.YddlEvent;
import com.example.kagebang_user.bean.event.ZhJyEvent;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.tsy.sdk.myokhttp.MyOkHttp;
import com.tsy.sdk.myokhttp.builder.GetBuilder;
import com.tsy.sdk.myokhttp.response.RawResponseHandler;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * @description：网络工具类
 */
public class HttpUtils {


    /**
     * okhttp 表单 post（带 token）
     *
     * @param url
     * @param params
     * @param ob
     * @return
     */
    public static String getDataReturnList(String url, BasePost params, Object ob) {
        // Offline yields null, which is distinct from the empty string returned after a request
        // that fails or whose body cannot be read.
        if (!KaGeBangApplication.getInstance().isNetConnected()) {
            return null;
        }
        // params is dereferenced before the null check on the next call, so it must be non-null
        // here. A non-empty stored token is added to the list as a token field, and an empty token
        // adds nothing.
        ArrayList<Param> listparmas = params.getParams();
        String token = SharedPreferencesUtil.getString("token", "");
        if (!token.isEmpty()) {
            listparmas.add(new Param("token", token));
        }
        // Unlike the other methods, url is used exactly as given, with no MyEntity.BASE_URL
        // prefix. ob is serialized with Gson for the JSON body.
        Response response = OkHttpHelper.httpPost2(url, params != null ? params.getParams() : null, new Gson().toJson(ob), null);
        if (response != null && response.isSuccessful()) {
            try {
                // A null response or a non-2xx status skips straight to the empty-string return.
                // An exception while reading the body is printed and also ends there.
                return isRemoteLogin(response.body().string());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return "";
    }

    /**
     * 使用okhttp post请求数据
     *
     * @param url
     * @return
     */
    public static String getBaseDataReturn(String url, BasePost params) {
        if (!KaGeBangApplication.getInstance().isNetConnected()) {
            return null;
        }
        ArrayList<Param> listparmas = null;
        if (params != null)
            listparmas = params.getParams();
        // The loop only builds a log line: params (a,1) and (b,2) give "a=1&b=2&", trailing &
        // included. The real form body is built inside OkHttpHelper.post.
        if (listparmas != null && listparmas.size() > 0) {
            String parmamStr = "";
            for (int i = 0; i < listparmas.size(); i++) {
                parmamStr += listparmas.get(i).getName() + ("=") + listparmas.get(i).getValue() + ("&");
            }
            Log.e("请求", "code\":请求url = " + url + " 请求参数 = " + parmamStr);
        }
        // No headers are sent. A null listparmas still posts an empty form body, because httpPost
        // builds the FormBody regardless.
        Response response = OkHttpHelper.post(MyEntity.BASE_URL + url, null, listparmas);
        if (response != null && response.isSuccessful()) {
            try {
                return isRemoteLogin(response.body().string());
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return "";
    }

    /**
     * 原样返回数据
     *
     * @param responseInfo
     * @return
     */
    public static String isRemoteLogin(String responseInfo) {
        // Every response body in this class passes through here before it is returned, and it
        // comes back unchanged. Code 401 (account disabled) and 402 (logged in on another device)
        // first raise the forced-logout prompt of BaseActivityGet.
        JsonObject json = fromJson(responseInfo, JsonObject.class);
        // fromJson returns null when parsing throws, and a body without a code field gives 0, so
        // either way the body passes through with no flag saved and no event posted.
        int code = json != null && json.has("code") ? json.get("code").getAsInt() : 0;
        if (code == 401 || code == 402) {
            // The flag is written before the event is posted: 401 sets isZhjy to 1, 402 sets
            // isYddl to 1.
            SharedPreferencesUtil.saveInt(code == 401 ? "isZhjy" : "isYddl", 1);
            EventBus.getDefault().post(code == 401 ? new ZhJyEvent() : new YddlEvent());
        }
        return responseInfo;
    }

    /**
     * 转译
     *
     * @param responseInfo
     * @param clazz
     * @param <T>
     * @return
     */
    public static <T> T fromJson(String responseInfo, Class<T> clazz) {
        // Any Gson exception is printed and turned into a null result, so callers must null-check
        // what comes back.
        try {
            return new Gson().fromJson(StringUtil.getString(responseInfo), clazz);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;

    }

    /**
     * 多个文件的上传
     *
     * @param uploadFileList
     * @param url
     * @param baseMaps
     * @return
     */
    public static String getUploadFiles(String url, BasePost baseMaps, List<FileParam> uploadFileList) {
        // baseMaps must be non-null. Unlike the two POST methods above, there is no connectivity
        // check, so offline the call just fails inside OkHttpHelper and yields the empty string.
        ArrayList<Param> listparmas = baseMaps.getParams();
        Response resp = OkHttpHelper.httpUpload(uploadFileList, MyEntity.BASE_URL + url, null, listparmas);
        if (resp != null && resp.isSuccessful()) {
            try {
                return isRemoteLogin(resp.body().string());
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return "";
    }

    /**
     * A null context returns at once and httpResult is never called. Each JsonBean becomes a query
     * parameter through addParam, and parmamStr only feeds the log line. The context becomes the
     * request tag.
     */
    public static void getBaseDataReturn(Context activity, MyOkHttp okHttp, String url, List<JsonBean> listparmas, HttpResult httpResult) {
        if (activity == null) {
            return;
        }
        GetBuilder getBuilder = okHttp.get()
                .url(MyEntity.BASE_URL + url);
        String parmamStr = "";
        if (listparmas != null && listparmas.size() > 0) {
            for (int i = 0; i < listparmas.size(); i++) {
                JsonBean jsonBean = listparmas.get(i);
                getBuilder.addParam(jsonBean.getKey(), jsonBean.getValue());
                parmamStr += jsonBean.getKey() + ("=") + jsonBean.getValue() + ("&");
            }
        }
        Log.e("请求", "code\":请求url = " + url + " 请求参数 = " + parmamStr);

        getBuilder.tag(activity)
                .enqueue(new RawResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, final String response) {
                        Log.d("kagebang", "doGet onSuccess:" + response);
                        if (httpResult != null) {
                            httpResult.onSuccess(statusCode, isRemoteLogin(response));
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        Log.d("kagebang", "doGet onFailure:" + error_msg);
                        if (httpResult != null) {
                            httpResult.onFailure(statusCode, error_msg);
                        }
                    }
                });
    }

    /**
     * Same flow as the overload above, but without query parameters; url is appended to
     * MyEntity.BASE_URL as is.
     */
    public static void getBaseDataReturn(Context activity, MyOkHttp okHttp, String url, HttpResult httpResult) {
        if (activity == null) {
            return;
        }

        okHttp.get()
                .url(MyEntity.BASE_URL + url)
                .tag(activity)
                .enqueue(new RawResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, final String response) {
                        Log.d("kagebang", "doGet onSuccess:" + response);
                        if (httpResult != null) {
                            httpResult.onSuccess(statusCode, isRemoteLogin(response));
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        Log.d("kagebang", "doGet onFailure:" + error_msg);
                        if (httpResult != null) {
                            httpResult.onFailure(statusCode, error_msg);
                        }
                    }
                });
    }

    /**
     * 结果返回
     */
    public interface HttpResult {
        /**
         * code is the HTTP status from RawResponseHandler, and info is the body after
         * isRemoteLogin.
         */
        void onSuccess(int code, String info);

        void onFailure(int code, String error);
    }

}
