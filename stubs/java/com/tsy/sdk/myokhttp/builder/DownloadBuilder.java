/*
 * Set url, filePath and tag by chained calls before enqueue; an unparsable url is reported through
 * onFailure without any network call. A non-2xx answer never opens the file. The body is copied in
 * 8 KB chunks, and each chunk posts its own onProgress, so a large file queues many main-thread
 * callbacks. A cancel noticed only after the copy ends keeps the written file but sends no
 * onFinish.
 */
package com.tsy.sdk.myokhttp.builder;

import com.tsy.sdk.myokhttp.MyOkHttp;
import com.tsy.sdk.myokhttp.response.DownloadResponseHandler;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Part of the small MyOkHttp replacement: downloads the url to filePath (parent folders are
 * created), reporting onStart, onProgress, then onFinish or onFailure on the main thread. A
 * failed download's partial file is deleted; a cancelled call gets no callback.
 */
public class DownloadBuilder {

    private static final int BUFFER_SIZE = 8 * 1024;

    private final MyOkHttp myOkHttp;
    private String url;
    private String filePath;
    private Object tag;

    public DownloadBuilder(MyOkHttp myOkHttp) {
        this.myOkHttp = myOkHttp;
    }

    public DownloadBuilder url(String url) {
        this.url = url;
        return this;
    }

    public DownloadBuilder filePath(String filePath) {
        this.filePath = filePath;
        return this;
    }

    public DownloadBuilder tag(Object tag) {
        this.tag = tag;
        return this;
    }

    public void enqueue(final DownloadResponseHandler handler) {
        Request request;
        try {
            Request.Builder requestBuilder = new Request.Builder().url(url).get();
            if (tag != null) {
                requestBuilder.tag(tag);
            }
            request = requestBuilder.build();
        } catch (RuntimeException e) {
            postFailure(handler, "bad url: " + url);
            return;
        }
        myOkHttp.getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (!call.isCanceled()) {
                    postFailure(handler, e.toString());
                }
            }

            @Override
            public void onResponse(Call call, Response response) {
                if (!response.isSuccessful() || response.body() == null) {
                    response.close();
                    if (!call.isCanceled()) {
                        postFailure(handler, "fail status=" + response.code());
                    }
                    return;
                }
                final File file = new File(filePath);
                final long total = response.body().contentLength();
                MyOkHttp.getMainHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        handler.onStart(total);
                    }
                });
                InputStream is = null;
                FileOutputStream fos = null;
                try {
                    File parent = file.getParentFile();
                    if (parent != null && !parent.exists()) {
                        parent.mkdirs();
                    }
                    is = response.body().byteStream();
                    fos = new FileOutputStream(file);
                    byte[] buffer = new byte[BUFFER_SIZE];
                    long progress = 0;
                    int length;
                    while ((length = is.read(buffer)) != -1) {
                        fos.write(buffer, 0, length);
                        progress += length;
                        final long current = progress;
                        MyOkHttp.getMainHandler().post(new Runnable() {
                            @Override
                            public void run() {
                                handler.onProgress(current, total);
                            }
                        });
                    }
                    fos.flush();
                    fos.close();
                    fos = null;
                    if (call.isCanceled()) {
                        return;
                    }
                    MyOkHttp.getMainHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            handler.onFinish(file);
                        }
                    });
                } catch (IOException e) {
                    closeQuietly(fos);
                    fos = null;
                    file.delete();
                    if (!call.isCanceled()) {
                        postFailure(handler, e.toString());
                    }
                } finally {
                    closeQuietly(fos);
                    closeQuietly(is);
                    response.close();
                }
            }
        });
    }

    private static void postFailure(final DownloadResponseHandler handler, final String error) {
        MyOkHttp.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                handler.onFailure(error);
            }
        });
    }

    private static void closeQuietly(java.io.Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException ignored) {
        }
    }
}
