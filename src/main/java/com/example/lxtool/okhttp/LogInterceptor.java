/*
 * Logs each OkHttp request and its response under the tag OKHttp: the URL, every header value, and
 * the fields of a form body, then the outcome after the call proceeds. Bodies other than FormBody
 * are not logged. For a successful response it logs at most the first 8 KB of the body using
 * peekBody, which reads a copy, so the response returned to the caller still has its full body.
 * Failures log the status code and message.
 */
package com.example.lxtool.okhttp;

import android.util.Log;

import java.io.IOException;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class LogInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();

        Log.d("OKHttp", "Request url:" + request.url());

        Headers headers = request.headers();
        if (headers != null) {
            // Headers.values lists repeated headers, so each value gets its own log line.
            for (String name : headers.names()) {
                List<String> values = headers.values(name);
                for (String str : values) {
                    Log.d("OKHttp", "Request header:" + name + "=" + str);
                }

            }
        }

        if (request.body() != null && request.body() instanceof FormBody) {
            FormBody body2 = (FormBody) request.body();
            for (int i = 0; i < body2.size(); i++) {
                Log.d("OKHttp", "Request param:" + body2.name(i) + "=" + body2.value(i));
            }
        }


        Response response = chain.proceed(request);
        if (response.isSuccessful()) {

            ResponseBody body = response.peekBody(1024 * 8);
            Log.d("OKHttp", "Response Success [" + request.url() + "], body:" + body.string());
        } else {
            Log.d("OKHttp", "Response Fail [" + request.url() + "], code:" + response.code() + ", message:" + response.message());
        }

        return response;
    }

}
