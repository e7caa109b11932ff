/*
 * Holds one OkHttpClient in a shared instance created on the first get() and runs each download as
 * an enqueued call. The response body is streamed in 2048-byte chunks into the target file, and
 * whole-percent progress, success or failure go to the listener. The latest call is kept so that
 * quxiao can cancel it.
 */
package com.example.kagebang_user.util;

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
 * Downloads a file (a contract PDF) into a directory. The listener is called on OkHttp's
 * background thread.
 */
public class DownloadUtil {

    private static DownloadUtil downloadUtil;
    private final OkHttpClient okHttpClient;
    /**
     * Only the most recent call is kept; starting another download replaces it, and quxiao then
     * cancels only the newer one.
     */
    private Call call;

    public static DownloadUtil get() {
        if (downloadUtil == null) {
            downloadUtil = new DownloadUtil();
        }
        return downloadUtil;
    }

    private DownloadUtil() {
        okHttpClient = new OkHttpClient();
    }

    /**
     * Saves url to saveDir/fileName (the directory is made if missing), reporting progress in
     * percent while it reads.
     */
    public void download(String url, final String saveDir, final String fileName, final OnDownloadListener listener) {
        Request request = new Request.Builder().url(url).build();
        call = okHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                listener.onDownloadFailed(e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                if (!response.isSuccessful()) {
                    // Closing here frees the connection, since the body is never read on this
                    // path.
                    response.close();
                    listener.onDownloadFailed(new IOException("HTTP " + response.code()));
                    return;
                }
                InputStream is = null;
                FileOutputStream fos = null;
                byte[] buf = new byte[2048];
                try {
                    File dir = new File(saveDir);
                    if (!dir.exists()) {
                        // If the directory still cannot be made, opening the file below throws and
                        // the error reaches onDownloadFailed.
                        dir.mkdirs();
                    }
                    File file = new File(dir, fileName);
                    is = response.body().byteStream();
                    // contentLength is -1 when the server sends no length, and then every progress
                    // report is 0.
                    long total = response.body().contentLength();
                    fos = new FileOutputStream(file);
                    long sum = 0;
                    int lastProgress = -1;
                    int len;
                    while ((len = is.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                        sum += len;
                        // Multiplying before dividing keeps whole percents, so 512000 of 1024000
                        // bytes gives 50.
                        int progress = total > 0 ? (int) (sum * 100 / total) : 0;
                        // Reporting only on a change sends at most one call per percent rather
                        // than one per chunk.
                        if (progress != lastProgress) {
                            lastProgress = progress;
                            listener.onDownloading(progress);
                        }
                    }
                    fos.flush();
                    listener.onDownloadSuccess(file);
                } catch (Exception e) {
                    listener.onDownloadFailed(e);
                } finally {
                    try {
                        if (is != null) {
                            is.close();
                        }
                        if (fos != null) {
                            fos.close();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Cancels the download in progress (取消).
     */
    public void quxiao() {
        // Does nothing before the first download has started.
        if (call != null) {
            call.cancel();
        }
    }

    public interface OnDownloadListener {
        void onDownloadSuccess(File file);

        void onDownloading(int progress);

        void onDownloadFailed(Exception e);
    }
}
