package com.tsy.sdk.myokhttp;

import android.os.Handler;
import android.os.Looper;

import com.tsy.sdk.myokhttp.builder.DownloadBuilder;
import com.tsy.sdk.myokhttp.builder.GetBuilder;

import okhttp3.Call;
import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

/**
 * Small working replacement for MyOkHttp over OkHttp 3: get() and download() builders, cancel by
 * tag. Each instance has its own dispatcher, so cancel(tag) only stops the calls it started.
 * Callbacks are delivered on the main thread.
 */
public class MyOkHttp {

    private static final OkHttpClient BASE_CLIENT = new OkHttpClient();
    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    private final OkHttpClient client;

    public MyOkHttp() {
        client = BASE_CLIENT.newBuilder().dispatcher(new Dispatcher()).build();
    }

    public OkHttpClient getOkHttpClient() {
        return client;
    }

    public static Handler getMainHandler() {
        return MAIN_HANDLER;
    }

    public GetBuilder get() {
        return new GetBuilder(this);
    }

    public DownloadBuilder download() {
        return new DownloadBuilder(this);
    }

    /**
     * Cancels the queued and running calls started with this tag.
     */
    public void cancel(Object tag) {
        Dispatcher dispatcher = client.dispatcher();
        for (Call call : dispatcher.queuedCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
        for (Call call : dispatcher.runningCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
    }
}
