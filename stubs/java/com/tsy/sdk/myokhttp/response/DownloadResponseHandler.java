package com.tsy.sdk.myokhttp.response;

import java.io.File;

/**
 * Part of the small MyOkHttp replacement: download callbacks, on the main thread. totalBytes is
 * -1 when the server sends no length.
 */
public abstract class DownloadResponseHandler {

    public abstract void onStart(long totalBytes);

    public abstract void onFinish(File downloadFile);

    public abstract void onProgress(long currentBytes, long totalBytes);

    public abstract void onFailure(String error_msg);
}
