/*
 * Builds OkHttp requests for GET, form POST and multipart upload, and runs them on one shared
 * client. Each request either blocks on execute and returns the Response, or is enqueued with a
 * Callback. The client comes from init, or getClient builds it lazily with 30-second connect and
 * read timeouts, a 60-second write timeout, a LogInterceptor and a request interceptor. Blocking
 * calls return null after an IOException. The GET, form POST and single-file upload paths also
 * return null on an empty URL. Headers and parameters arrive as lists of Header and Param
 * name/value pairs.
 */
package com.example.kagebang_user.okhttp;

import android.text.TextUtils;
import android.util.Log;

import com.example.kagebang_user.KaGeBangApplication;
import com.example.lxtool.okhttp.CacheMode;
import com.example.lxtool.okhttp.FileParam;
import com.example.lxtool.okhttp.Header;
import com.example.lxtool.okhttp.LogInterceptor;
import com.example.lxtool.okhttp.NetworkUtil;
import com.example.lxtool.okhttp.Param;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.CacheControl;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class OkHttpHelper {
    /**
     * The one client behind every request here. It is set by init or created on the first
     * getClient call, then reused.
     */
    private static OkHttpClient sClient;

    private OkHttpHelper() {
    }

    /**
     * Replaces the shared client with one built from the caller's builder. Called before the first
     * request, it means getClient's default client is never built.
     */
    public static void init(OkHttpClient.Builder builder) {
        sClient = builder.build();
    }

    /**
     * synchronized so that concurrent first calls build a single client; once sClient is set it is
     * returned unchanged.
     */
    private static synchronized OkHttpClient getClient() {
        if (null == sClient) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            builder.connectTimeout(30, TimeUnit.SECONDS);
            builder.readTimeout(30, TimeUnit.SECONDS);
            builder.writeTimeout(60, TimeUnit.SECONDS);
            //添加日志拦截器
            builder.addInterceptor(new LogInterceptor());
            // 添加请求拦截器
            builder.addInterceptor(new Interceptor() {
                @Override
                public Response intercept(Chain chain) throws IOException {
                    // The interceptor rebuilds each request with the same URL, method and body and
                    // passes it down the chain.
                    Request request = chain.request();
                    HttpUrl changedUrl = request.url()
                            .newBuilder()
                            .build();

                    Request newRequest = request.newBuilder()
                            .url(changedUrl)
                            .method(request.method(), request.body())
                            .build();

                    return chain.proceed(newRequest);
                }
            });
            sClient = builder.build();
        }
        return sClient;
    }


    /**
     * Builds a URL-encoded query string. Url "a" with param (k, "v 1") gives "a?k=v+1", the
     * trailing & being removed by deleteCharAt. An empty url gives null, and null or empty params
     * return url unchanged.
     */
    public static String concatParam(String url, List<Param> params) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        if (null != params && params.size() > 0) {
            StringBuilder builder = new StringBuilder(url);
            builder.append("?");
            try {
                for (Param param : params) {
                    builder.append(URLEncoder.encode(param.getName(), "UTF-8")).append("=").append(URLEncoder.encode(param.getValue(), "UTF-8")).append("&");
                }
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            builder.deleteCharAt(builder.length() - 1);
            url = builder.toString();
        }
        return url;
    }


    /**
     * Blocking, no-cache GET: returns null without a request when the device is offline.
     */
    public static Response get(String url) {
        return httpGet(url, null, CacheMode.No_Cache, false, null);
    }

    /**
     * Unlike concatParam, names and values are appended without URL encoding: [(a,1),(b,2)] gives
     * url?a=1&b=2. A null list falls back to the plain GET.
     */
    public static Response get(String url, List<Param> params) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        if (null == params) {
            return get(url);
        } else {
            StringBuilder stringBuilder = new StringBuilder(url);
            final int size = params.size();
            for (int i = 0; i < size; i++) {
                Param param = params.get(i);
                if (param != null) {
                    if (0 == i) {
                        stringBuilder.append('?');
                    } else {
                        stringBuilder.append('&');
                    }
                    stringBuilder.append(param.getName());
                    stringBuilder.append('=');
                    stringBuilder.append(param.getValue());
                }
            }
            return get(stringBuilder.toString());
        }
    }

    public static Response get(String url, CacheMode cacheMode) {
        return httpGet(url, null, cacheMode, false, null);
    }

    public static void asyncGet(String url, Callback callback) {
        httpGet(url, null, CacheMode.No_Cache, true, callback);
    }

    public static void asyncGet(String url, CacheMode cacheMode, Callback callback) {
        httpGet(url, null, cacheMode, true, callback);
    }

    /**
     * Shared GET path behind the get, asyncGet and httpDownload methods. An empty url fails the
     * callback (async only) and returns null before any request is built.
     */
    private static Response httpGet(String url, List<Header> headers, CacheMode cacheMode, boolean needAsync, Callback callback) {
        if (TextUtils.isEmpty(url)) {
            if (needAsync && null != callback) {
                callback.onFailure(null, new IOException("url is null"));
            }
            return null;
        }
        Request.Builder builder = new Request.Builder();
        builder.get().url(url);

        if (null != headers && headers.size() > 0) {
            for (Header header : headers) {
                builder.addHeader(header.getName(), header.getValue());
            }
        }

        // No_Cache checks connectivity first: offline, it fails the callback in async mode and
        // returns null. Online, it forbids both reading from and storing to the cache.
        if (cacheMode == CacheMode.No_Cache) {
            if (!NetworkUtil.isNetworkAvailable(KaGeBangApplication.getInstance())) {
                if (needAsync) {
                    if (null != callback) {
                        callback.onFailure(null, new IOException("no network"));
                    }
                }
                return null;
            }

            CacheControl.Builder cacheControlBuilder = new CacheControl.Builder();
            cacheControlBuilder.noCache();
            cacheControlBuilder.noStore();
            builder.cacheControl(cacheControlBuilder.build());
        } else if (cacheMode == CacheMode.Only_Cache) {
            builder.cacheControl(CacheControl.FORCE_CACHE);
        } else if (cacheMode == CacheMode.Cache_Net) {
            if (!NetworkUtil.isNetworkAvailable(KaGeBangApplication.getInstance())) {
                builder.cacheControl(CacheControl.FORCE_CACHE);
            }
        }

        // The sync mode returns the executed Response, or null after an IOException. The async
        // mode enqueues with the callback and returns null.
        if (!needAsync) {
            try {
                return getClient().newCall(builder.build()).execute();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            getClient().newCall(builder.build()).enqueue(callback);
        }
        return null;
    }

    public static Response post(String url, List<Header> headers, List<Param> params) {
        return httpPost(url, headers, params, false, null);
    }

    public static void asyncPost(String url, List<Header> headers, List<Param> params, Callback callback) {
        httpPost(url, headers, params, true, callback);
    }

    /**
     * Shared form-POST path: the empty-url handling matches httpGet, but there is no connectivity
     * check.
     */
    private static Response httpPost(String url, List<Header> headers, List<Param> params, boolean needAsync, Callback callback) {
        if (TextUtils.isEmpty(url)) {
            if (needAsync && null != callback) {
                callback.onFailure(null, new IOException("url is null"));
            }
            return null;
        }
        Request.Builder builder = new Request.Builder();
        builder.url(url);
        if (null != headers && headers.size() > 0) {
            for (Header header : headers) {
                builder.addHeader(header.getName(), header.getValue());
            }
        }

        // Params become a URL-encoded form body; null or empty params still POST an empty form.
        FormBody.Builder formBuilder = new FormBody.Builder();
        if (null != params && params.size() > 0) {
            for (Param param : params) {
                formBuilder.add(param.getName(), param.getValue());
            }
        }
        builder.post(formBuilder.build());
        if (!needAsync) {
            try {
                return getClient().newCall(builder.build()).execute();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            getClient().newCall(builder.build()).enqueue(callback);
        }
        return null;
    }

    /**
     * A download is an async No_Cache GET with headers; the callback receives the Response itself.
     */
    public static void httpDownload(String url, List<Header> headers, Callback callback) {
        httpGet(url, headers, CacheMode.No_Cache, true, callback);
    }

    /**
     * json is wrapped in an application/json body, but the params form set further down is what
     * the request ends up carrying. Returns the executed Response, or null after an IOException.
     */
    public static Response httpPost2(String url, List<Param> params, String json, Callback callback) {
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), json);


        Request.Builder builder = new Request.Builder();
        builder.url(url);
        builder.url(url);
        FormBody.Builder formBuilder = new FormBody.Builder();
        if (null != params && params.size() > 0) {
            for (Param param : params) {
                formBuilder.add(param.getName(), param.getValue());
            }
        }
        // 后一次 post 覆盖前一次，实际发送的是表单
        builder.post(body);
        builder.post(formBuilder.build());
        try {
            return getClient().newCall(builder.build()).execute();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return null;
    }


    /**
     * Returns null before building anything when url is empty, fileParam is null, its field name
     * is empty, or it has neither a file nor byte data.
     */
    public static Response httpUpload(String url, FileParam fileParam, List<Header> headers, List<Param> params) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        if (null == fileParam || TextUtils.isEmpty(fileParam.getFieldName()) || (null == fileParam.getUploadFile() && null == fileParam.getDatas())) {
            return null;
        }
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);
        // Plain params are added as parts first, so they precede the file part in the body.
        if (null != params && params.size() > 0) {
            for (Param param : params) {
                builder.addFormDataPart(param.getName(), param.getValue());
            }
        }

        // Bytes are used only when no file is set, so a file wins when both exist. A file part
        // takes getFileName, or the file's own name when that is empty.
        if (fileParam.getUploadFile() == null) {
            builder.addFormDataPart(fileParam.getFieldName(), fileParam.getFileName(), RequestBody.create(MediaType.parse("application/octet-stream"), fileParam.getDatas()));
        } else {
            String name = fileParam.getFileName();
            if (TextUtils.isEmpty(name)) {
                name = fileParam.getUploadFile().getName();
            }
            builder.addFormDataPart(fileParam.getFieldName(), name, RequestBody.create(MediaType.parse("application/octet-stream"), fileParam.getUploadFile()));
        }

        Request.Builder request = new Request.Builder();
        request.url(url);
        request.post(builder.build());

        if (null != headers && headers.size() > 0) {
            for (Header header : headers) {
                request.addHeader(header.getName(), header.getValue());
            }
        }

        try {
            return getClient().newCall(request.build()).execute();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * fileParams must be non-null and there is no url check. Every file is added, after all params
     * and in list order, under the same part name "file".
     */
    public static Response httpUpload(List<FileParam> fileParams, String url, List<Header> headers, List<Param> params) {
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);
        if (null != params && params.size() > 0) {
            for (Param param : params) {
                builder.addFormDataPart(param.getName(), param.getValue());
            }
        }
        int size = fileParams.size();
        for (int i = 0; i < size; i++) {
            // The existence check only logs; a missing file is still added below.
            if (fileParams.get(i).getUploadFile() != null && fileParams.get(i).getUploadFile().exists()) {
                Log.e("zn", "file exits");
            } else {
                Log.e("zn", "file not exits");
            }
            Log.e("zn", "getUploadFile" + fileParams.get(i).getUploadFile());
            Log.e("zn", "getFileName" + fileParams.get(i).getFileName());

            // Same choice as the single-file overload: bytes when no file is set, otherwise the
            // file named by getFileName, or by its own name when that is empty.
            if (fileParams.get(i).getUploadFile() == null) {
                builder.addFormDataPart("file", fileParams.get(i).getFileName(), RequestBody.create(MediaType.parse("application/octet-stream"), fileParams.get(i).getDatas()));
            } else {
                String name = fileParams.get(i).getFileName();
                if (TextUtils.isEmpty(name)) {
                    name = fileParams.get(i).getUploadFile().getName();
                }
                builder.addFormDataPart("file", name, RequestBody.create(MediaType.parse("application/octet-stream"), fileParams.get(i).getUploadFile()));
            }
        }
        Request.Builder request = new Request.Builder();
        request.url(url);
        request.post(builder.build());

        if (null != headers && headers.size() > 0) {
            for (Header header : headers) {
                request.addHeader(header.getName(), header.getValue());
            }
        }

        // Blocking like the rest; an IOException is printed and the caller gets null.
        try {
            return getClient().newCall(request.build()).execute();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

}
