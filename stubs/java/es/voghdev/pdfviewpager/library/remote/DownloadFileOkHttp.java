/*
 * All instances share one OkHttpClient, and no tag is set, so nothing shown here can cancel a
 * download. The total is contentLength cast to int, which is -1 when the length is unknown. No
 * parent folders are created, so the folder of destinationPath must already exist. On any
 * IOException, including a non-2xx status, the file at destinationPath is deleted and onFailure
 * receives the exception. Posts run in order, so every progress update arrives before onSuccess.
 */
package es.voghdev.pdfviewpager.library.remote;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Part of the pdfviewpager replacement: a real download with OkHttp 3 to destinationPath,
 * reporting progress, success or failure to the listener on the main thread.
 */
public class DownloadFileOkHttp implements DownloadFile {

    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final int BUFFER_SIZE = 8 * 1024;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Listener listener;

    public DownloadFileOkHttp(Listener listener) {
        this.listener = listener;
    }

    @Override
    public void download(final String url, final String destinationPath) {
        Request request;
        try {
            request = new Request.Builder().url(url).get().build();
        } catch (RuntimeException e) {
            postFailure(e);
            return;
        }
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                postFailure(e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                File file = new File(destinationPath);
                InputStream is = null;
                FileOutputStream fos = null;
                try {
                    if (!response.isSuccessful() || response.body() == null) {
                        throw new IOException("fail status=" + response.code());
                    }
                    final int total = (int) response.body().contentLength();
                    is = response.body().byteStream();
                    fos = new FileOutputStream(file);
                    byte[] buffer = new byte[BUFFER_SIZE];
                    int progress = 0;
                    int length;
                    while ((length = is.read(buffer)) != -1) {
                        fos.write(buffer, 0, length);
                        progress += length;
                        final int current = progress;
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onProgressUpdate(current, total);
                            }
                        });
                    }
                    fos.flush();
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onSuccess(url, destinationPath);
                        }
                    });
                } catch (IOException e) {
                    file.delete();
                    postFailure(e);
                } finally {
                    try {
                        if (fos != null) {
                            fos.close();
                        }
                    } catch (IOException ignored) {
                    }
                    try {
                        if (is != null) {
                            is.close();
                        }
                    } catch (IOException ignored) {
                    }
                    response.close();
                }
            }
        });
    }

    private void postFailure(final Exception e) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onFailure(e);
            }
        });
    }
}
