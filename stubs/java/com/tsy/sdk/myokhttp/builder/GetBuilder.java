/*
 * Params keep insertion order, and HttpUrl.Builder encodes them as query parameters; a repeated
 * key keeps only its last value. A null or unparsable url fails with status 0 before any call is
 * made, and a null handler drops every result. A non-2xx answer reports "fail status=N" instead of
 * the body.
 */
package com.tsy.sdk.myokhttp.builder;

import com.tsy.sdk.myokhttp.MyOkHttp;
import com.tsy.sdk.myokhttp.response.RawResponseHandler;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Part of the small MyOkHttp replacement: a GET whose params are appended to the url as query
 * parameters. The answer goes to the RawResponseHandler on the main thread; a cancelled call
 * gets no callback.
 */
public class GetBuilder {

    private final MyOkHttp myOkHttp;
    private String url;
    private Object tag;
    private final Map<String, String> params = new LinkedHashMap<>();

    public GetBuilder(MyOkHttp myOkHttp) {
        this.myOkHttp = myOkHttp;
    }

    public GetBuilder url(String url) {
        this.url = url;
        return this;
    }

    public GetBuilder addParam(String key, String value) {
        params.put(key, value);
        return this;
    }

    public GetBuilder tag(Object tag) {
        this.tag = tag;
        return this;
    }

    public void enqueue(final RawResponseHandler handler) {
        HttpUrl httpUrl = url == null ? null : HttpUrl.parse(url);
        if (httpUrl == null) {
            post(handler, false, 0, "bad url: " + url);
            return;
        }
        HttpUrl.Builder urlBuilder = httpUrl.newBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            urlBuilder.addQueryParameter(entry.getKey(), entry.getValue());
        }
        Request.Builder requestBuilder = new Request.Builder().url(urlBuilder.build()).get();
        if (tag != null) {
            requestBuilder.tag(tag);
        }
        myOkHttp.getOkHttpClient().newCall(requestBuilder.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (call.isCanceled()) {
                    return;
                }
                post(handler, false, 0, e.toString());
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    String body = response.body() == null ? "" : response.body().string();
                    if (call.isCanceled()) {
                        return;
                    }
                    if (response.isSuccessful()) {
                        post(handler, true, response.code(), body);
                    } else {
                        post(handler, false, response.code(), "fail status=" + response.code());
                    }
                } catch (IOException e) {
                    if (!call.isCanceled()) {
                        post(handler, false, response.code(), e.toString());
                    }
                } finally {
                    response.close();
                }
            }
        });
    }

    private void post(final RawResponseHandler handler, final boolean success, final int code, final String text) {
        if (handler == null) {
            return;
        }
        MyOkHttp.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                if (success) {
                    handler.onSuccess(code, text);
                } else {
                    handler.onFailure(code, text);
                }
            }
        });
    }
}
