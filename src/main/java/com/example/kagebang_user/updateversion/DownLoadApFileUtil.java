/*
 * Downloads the update APK on a background thread and installs it only if its package name and
 * signatures match the installed app. goToDownload sets the shared Constants.isDownLoadAppGoing
 * flag so that later calls are ignored while a download runs, and LoadAppFile clears it in its
 * finally block. Progress is reported two ways: a notification updated when the whole percentage
 * changes, and messages to mHandler, which drives the optional LoadAppProgressDialog. The dialog
 * is held in a static field read by both the download thread and the handler.
 */
package com.example.kagebang_user.updateversion;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.example.kagebang_user.dialog.LoadAppProgressDialog;
import com.example.lxtool.util.ToastUtil;
import com.loveplusplus.update.ApkUtils;
import com.loveplusplus.update.NotificationHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;

public class DownLoadApFileUtil {

    private static final String TAG = "DownloadService";
    private static final int BUFFER_SIZE = 10 * 1024;
    private static LoadAppProgressDialog appProgressDialog;
    /**
     * 跳转进去下载
     */
    public static void goToDownload(Context context,String url,boolean isForcedUpdat) {
        // Returns at once while an earlier download is still running; the flag is cleared only in
        // LoadAppFile's finally block.
        if(Constants.isDownLoadAppGoing){
            return;
        }
        Constants.isDownLoadAppGoing = true;
        if(isForcedUpdat){
            appProgressDialog = new LoadAppProgressDialog(context);
            appProgressDialog.setCancelable(false);
            appProgressDialog.setCanceledOnTouchOutside(false);
        }
        // Network and file work run off the calling thread; the dialog is shown later through
        // mHandler, not here.
        new Thread(new Runnable() {
            public void run() {
                LoadAppFile(context,url,appProgressDialog);
            }
        }).start();
    }

    /**
     * 接收下载线程的消息，显示进度对话框并更新进度
     *
     */
    private static Handler mHandler = new Handler() {
        // what 0 arrives once, after the connection opens, and only shows the dialog, so its obj
        // (the total length as a boxed Long) is never cast. Every other what carries the
        // percentage as a boxed Integer, matching the cast below. Handler() binds to the looper of
        // the thread that first loads this class.
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    if (appProgressDialog != null) {
                        appProgressDialog.show();
                    }
                    break;

                default:
                    long progress = (Integer) msg.obj;
                    if (appProgressDialog != null) {
                        appProgressDialog.setProgressBar((int)progress);
                    }
                    break;
            }
        };
    };

    public static void LoadAppFile(Context context,String url,LoadAppProgressDialog appProgressDialog) {
        NotificationHelper notificationHelper = new NotificationHelper(context);
        long size = 0;
        long totalLength = 0;
        HttpURLConnection urlConnection = null;
        InputStream is = null;
        FileOutputStream fileOutputStream = null;
        try {
            URL uri = new URL(url);
            urlConnection = (HttpURLConnection) uri.openConnection();
            urlConnection.setRequestMethod("GET");
            urlConnection.setDoOutput(false);
            urlConnection.setConnectTimeout(10 * 1000);
            urlConnection.setReadTimeout(10 * 1000);
            urlConnection.setRequestProperty("Connection", "Keep-Alive");
            urlConnection.setRequestProperty("Charset", "UTF-8");
            urlConnection.setRequestProperty("Accept-Encoding", "identity");

            urlConnection.connect();
            // Accept-Encoding identity keeps the body uncompressed so this byte count matches what
            // is read; getContentLength gives -1 when the server sends no length.
            totalLength = urlConnection.getContentLength(); // 总长度
            is = urlConnection.getInputStream();
            File file = null;
            File dir=StorageUtils.getCacheDirectory(context);
            // The file name is the text after the last slash, e.g. an address ending in
            // /user-client-release.apk gives user-client-release.apk in the cache directory; an
            // existing file of that name is overwritten.
            String fileName=url.substring(url.lastIndexOf("/")+1,url.length());
            file=new File(dir,fileName);
            System.out.println(TAG+file.toString());
            System.out.println(TAG+fileName.toString());
            System.out.println(TAG+dir.toString());
            System.out.println(TAG+file.getAbsolutePath());
            if (mHandler != null) {
                Message message = mHandler.obtainMessage();
                message.obj = totalLength;
                message.what = 0;
                mHandler.sendMessage(message);
            }
            fileOutputStream = new FileOutputStream(file);
            byte[] buffer = new byte[BUFFER_SIZE];
            int length = 0;//本次下载的小段的长度
            int lastProgress = 0;
            while ((length = is.read(buffer)) != -1) {
                size += length;
                fileOutputStream.write(buffer, 0, length);
                // The multiply is done in long arithmetic before dividing, e.g. 5242880 of
                // 20971520 bytes gives 25; a length of -1 or 0 keeps the value at 0.
                int downLoadProgress = totalLength > 0 ? (int) (100 * size / totalLength) : 0; // 已下载的百分比
                // The notification changes only when the whole percentage changes, while a handler
                // message is sent for every buffer read.
                if (downLoadProgress != lastProgress) {
                    notificationHelper.updateProgress(downLoadProgress);
                }
                lastProgress = downLoadProgress;
                if (mHandler != null) {
                    Message message = mHandler.obtainMessage();
                    message.obj = downLoadProgress;
                    message.what = 1;
                    mHandler.sendMessage(message);
                }
            }
            fileOutputStream.flush();
            // A file with another package name or other signatures is logged and left in the
            // cache, not installed.
            if (isSignedLikeInstalledApp(context, file)) {
                ApkUtils.installAPk(context, file);
            } else {
                Log.e(TAG, "download apk file error: package or signature does not match the installed app");
            }
            notificationHelper.cancel();
            Constants.isDownLoadAppGoing = false;
        } catch (Exception eee) {
            Log.e(TAG, "download apk file error:" + eee.getMessage());
            notificationHelper.cancel();
            // Dialog and toast work is posted to the handler because this catch block runs on the
            // download thread.
            mHandler.post(new Runnable() {
                public void run() {
                    if (appProgressDialog != null) {
                        appProgressDialog.dismiss();
                    }
                    ToastUtil.show(context, "下载失败,请稍后重试");
                }
            });
        } finally {
            try {
                if (fileOutputStream != null) {
                    fileOutputStream.close();
                }
            } catch (IOException e) {
            }
            try {
                if (is != null) {
                    is.close();
                }
            } catch (IOException e) {
            }
            // Cleared on success and on failure, so a later goToDownload call can start again.
            Constants.isDownLoadAppGoing = false;

        }
    }

    /**
     * Returns false when the archive cannot be parsed, has no signatures, or the installed app has
     * no signature data. Otherwise it returns true only if the package names are equal and
     * Arrays.equals finds both signature arrays equal element by element, in the same order.
     */
    private static boolean isSignedLikeInstalledApp(Context context, File apk) {
        PackageManager pm = context.getPackageManager();
        try {
            PackageInfo archive = pm.getPackageArchiveInfo(apk.getAbsolutePath(), PackageManager.GET_SIGNATURES);
            PackageInfo installed = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            if (archive == null || archive.signatures == null || archive.signatures.length == 0
                    || installed.signatures == null) {
                return false;
            }
            return context.getPackageName().equals(archive.packageName)
                    && Arrays.equals(archive.signatures, installed.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

}
