/*
 * Downloads a contract PDF from the intent's URL into MyEntity.HtDir, shows the download progress
 * on a progress bar, and renders the file in a TbsReaderView placed inside liRoot. initUI reads
 * the extras and calls initFile, which builds the reader view and the target file name and then
 * starts downLoadFile. The download result passes through RxUtils.schedulersTransformer to
 * showOffice. The right-hand button opens a confirmation dialog, and only that confirmation sends
 * vehicleContract; its success dialog posts UpHtEvent and finishes. onDestroy stops the reader,
 * deletes the downloaded file and calls quxiao on the download helper.
 */
package com.example.kagebang_user.activity;

import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.bingoogolapple.progressbar.BGAProgressBar;

import com.example.kagebang_user.MyEntity;
import com.example.kagebang_user.R;
import com.example.kagebang_user.bean.FileVo;
import com.example.kagebang_user.bean.HtInfoBean;
import com.example.kagebang_user.bean.JsonBean;
import com.example.kagebang_user.bean.VehicleRentContractBean;
import com.example.kagebang_user.bean.event.UpHtEvent;
import com.example.kagebang_user.okhttp.HttpUtils;
import com.example.kagebang_user.util.DownloadUtil;
import com.example.kagebang_user.util.RxUtils;
import com.example.kagebang_user.view.BaseHintDialog;
import com.example.kagebang_user.view.BaseHintDialog2;
import com.example.lxtool.activity.BaseActivity;
import com.example.lxtool.util.SharedPreferencesUtil;
import com.example.lxtool.util.StringUtil;
import com.example.lxtool.util.ToastUtil;
import com.tencent.smtt.sdk.TbsReaderView;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class WebActivity4 extends BaseActivityGet implements TbsReaderView.ReaderCallback {

    /**
     * Created in initFile and recreated in showOffice only when it is null; onDestroy stops it and
     * clears it.
     */
    public TbsReaderView tbsReaderView;
    public DownloadUtil downloadUtil;
    /**
     * file is whatever the download listener hands back. currentFile is the path built in
     * initFile, and it is the one onDestroy deletes.
     */
    public File file, currentFile;
    /**
     * Last value reported by onDownloading; it is reset to 0 each time initFile runs.
     */
    public int currentProgress;

    private String url = "";
    private String title = "";
    private String orderId = "";
    private String fileName;

    private BGAProgressBar progressBar;
    private TextView tvRight;
    private HtInfoBean htInfoBean;
    private BaseHintDialog baseHintDialog;
    private BaseHintDialog2 baseHintDialog2;
    private FrameLayout liRoot;

    /**
     * officeUrl is set from url in initFile and is the source downLoadFile fetches.
     */
    public String officeUrl = "", officeSaveName = "";
    /**
     * Working directory handed to the reader as "tempPath"; the path is fixed when the activity is
     * constructed, and showOffice creates it if missing.
     */
    public String tbsReaderTemp = Environment.getExternalStorageDirectory() + "/TbsReaderTemp";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web4;
    }

    @Override
    protected void initData() {

    }

    /**
     * Binds the title views and the buttons. The right button does not submit directly: it first
     * shows a BaseHintDialog, and only that dialog's click runs vehicleContract.
     */
    private void findViews() {
        liRoot = findViewById(R.id.liRoot);
        progressBar = findViewById(R.id.progressBar);
        tvTitle = findViewById(R.id.tvTitle);
        tvRight = findViewById(R.id.tvRight);
        initRight(tvRight, "确定", new BaseActivity.OnTvRightClick() {
            @Override
            public void click() {
                baseHintDialog = new BaseHintDialog(WebActivity4.this, "是否已核实合同信息?", new BaseHintDialog.ClickListener() {
                    @Override
                    public void click() {
                        vehicleContract();
                    }
                });
                baseHintDialog.show();
            }
        });
        findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected void initUI() {
        findViews();
        // Turns cookies on and clears session cookies, then syncs, before any content is loaded.
        CookieSyncManager.createInstance(this);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.removeSessionCookie();
        CookieSyncManager.getInstance().sync();

        // Without extras nothing is downloaded and htInfoBean stays null, so the confirm flow
        // depends on the caller supplying "htInfoBean".
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            url = bundle.getString("url", "");
            title = bundle.getString("title", "");
            orderId = bundle.getString("orderId", "");
            htInfoBean = bundle.getParcelable("htInfoBean");
            tvTitle.setText(title);
            initFile();
        }
    }

    /**
     * Removes any reader view from an earlier call before adding a new one, so a repeated call
     * does not stack readers in liRoot.
     */
    public void initFile() {
        liRoot.removeView(tbsReaderView);
        officeUrl = url;
        tbsReaderView = new TbsReaderView(this, this);
        liRoot.addView(tbsReaderView);
        downloadUtil = DownloadUtil.get();
        File dir = new File(MyEntity.HtDir);
        // mkdir creates only the last directory level, so the parent of MyEntity.HtDir must
        // already exist.
        if (!dir.exists()) dir.mkdir();
        // Epoch milliseconds plus ".pdf", so each call writes a new file name instead of reusing
        // an old download.
        fileName = System.currentTimeMillis() + ".pdf";
        currentFile = new File(dir, fileName);
        currentProgress = 0;
        downLoadFile();
    }

    private void downLoadFile() {
        // Wraps the callback-based download in an Observable. Success emits one FileVo and
        // completes, which reaches showOffice. Failure emits an error, which only shows the
        // download-failed toast. Progress callbacks bypass the stream and go to showProgress.
        Observable.create(new ObservableOnSubscribe<FileVo>() {
            @Override
            public void subscribe(final ObservableEmitter<FileVo> e) throws Exception {
                final FileVo fileVo = new FileVo();
                downloadUtil.download(officeUrl, MyEntity.HtDir, fileName, new DownloadUtil.OnDownloadListener() {
                    @Override
                    public void onDownloadSuccess(File file) {
                        fileVo.setFile(file);
                        e.onNext(fileVo);
                        e.onComplete();
                    }

                    @Override
                    public void onDownloading(int progress) {
                        Log.d("code当前下载的进度", progress + "");
                        showProgress(progress);
                        currentProgress = progress;
                    }

                    @Override
                    public void onDownloadFailed(Exception e1) {
                        Log.d("code下载失败", e1.getMessage() + "");
                        e.onError(e1);
                    }
                });
            }
        }).compose(RxUtils.schedulersTransformer())
        .subscribe(new Consumer<FileVo>() {
            @Override
            public void accept(FileVo fileVo) {
                showOffice(fileVo);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                ToastUtil.show(WebActivity4.this, "合同下载失败");
            }
        });
    }

    /**
     * Each progress value is sent through a one-item Observable with the same transformer the
     * download result uses, so setProgress runs on that transformer's observe scheduler and not on
     * the listener's calling thread.
     */
    private void showProgress(final int progress) {
        Observable.just(progress).compose(RxUtils.schedulersTransformer()).subscribe(new Consumer<Integer>() {
            @Override
            public void accept(Integer integer) throws Exception {
                progressBar.setProgress(progress);
            }
        });
    }

    /**
     * Keeps the downloaded file in the field and passes its path plus tbsReaderTemp to the reader.
     * If the temp directory cannot be created, that is only logged and the open is still
     * attempted.
     */
    private void showOffice(FileVo fileVo) {
        file = fileVo.getFile();
        File flieS = new File(tbsReaderTemp);
        if (!flieS.exists()) {
            if (!flieS.mkdir()) {
                Log.d("code", "创建/TbsReaderTemp失败！！！！！");
            }
        }
        Bundle bundle = new Bundle();
        bundle.putString("filePath", file.toString());
        bundle.putString("tempPath", tbsReaderTemp);
        if (tbsReaderView == null) tbsReaderView = getTbsView();
        if (getApplicationContext() != null) {
            // openFile runs only when preOpen("pdf", false) returns true; otherwise the screen
            // stays blank and no message is shown.
            boolean bool_ = tbsReaderView.preOpen("pdf", false);
            if (bool_) {
                tbsReaderView.openFile(bundle);
            }
        } else {
            finish();
        }
    }

    private TbsReaderView getTbsView() {
        return new TbsReaderView(this, this);
    }

    /**
     * 车辆销售合同
     */
    private void vehicleContract() {
        showWaitDialog();
        List<JsonBean> list = new ArrayList<>();
        list.add(new JsonBean("orderId", orderId + ""));
        list.add(new JsonBean("transactionAmount", htInfoBean.getTransactionAmount() + ""));
        list.add(new JsonBean("paymentNumber", htInfoBean.getPaymentNumber() + ""));
        list.add(new JsonBean("vehicleDeliveryNumber", htInfoBean.getVehicleDeliveryNumber() + ""));
        list.add(new JsonBean("earnestMoney", htInfoBean.getEarnestMoney() + ""));

        list.add(new JsonBean("attachmentStatus", htInfoBean.getAttachmentStatus() + ""));
        if (htInfoBean.getCategory() == 0) {
            list.add(new JsonBean("vins", htInfoBean.getVins() + ""));
            list.add(new JsonBean("includeCardFee", htInfoBean.getIncludeCardFee() + ""));
            list.add(new JsonBean("includeInsurance", "0"));
        } else {
            list.add(new JsonBean("vins", ""));
            list.add(new JsonBean("includeCardFee", "0"));
            list.add(new JsonBean("includeInsurance", htInfoBean.getIncludeInsurance() + ""));
        }
        HttpUtils.getBaseDataReturn(this, getOkHttp(), "buy/vehicleContract", list, new HttpUtils.HttpResult() {
            @Override
            public void onSuccess(int code, String s) {
                hideWaitDialog();
                // The wait dialog is already hidden here, so a null body or a JSON error ends
                // silently. With code 200 but isSuccess false, nothing is shown either; only a
                // non-200 code shows the server's "msg".
                if (s == null) return;
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    if (jsonObject.getInt("code") == 200) {
                        VehicleRentContractBean bean = HttpUtils.fromJson(s, VehicleRentContractBean.class);
                        if (bean != null) {
                            if (bean.isSuccess()) {
                                // The phone number comes from the "mobile" preference, with "" if
                                // it is not set. The activity finishes only when the user clicks
                                // this dialog, after UpHtEvent is posted.
                                baseHintDialog2 = new BaseHintDialog2(WebActivity4.this, "提示", "合同数据已通过短信发送至手机号：" + SharedPreferencesUtil.getString("mobile", "") + ",请查阅短信完成合同签署", new BaseHintDialog2.ClickListener() {
                                    @Override
                                    public void click() {
                                        EventBus.getDefault().post(new UpHtEvent());
                                        finish();
                                    }
                                });
                                baseHintDialog2.show();
                            }
                        }
                    } else {
                        ToastUtil.show(WebActivity4.this, jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                ToastUtil.show(WebActivity4.this, StringUtil.getString(msg));
                hideWaitDialog();
            }
        });
    }

    /**
     * Teardown order: the confirm dialog is dismissed, then the reader is stopped, then the
     * downloaded file is deleted if present, and finally the download helper's quxiao is called.
     * currentFile is cleared only when it existed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (baseHintDialog != null) {
            baseHintDialog.dismiss();
            baseHintDialog = null;
        }
        if (tbsReaderView != null) {
            tbsReaderView.onStop();
            tbsReaderView = null;
        }
        if (currentFile != null) {
            if (currentFile.exists()) {
                currentFile.delete();
                currentFile = null;
            }
        }
        if (downloadUtil != null) {
            downloadUtil.quxiao();
            downloadUtil = null;
        }
    }

    /**
     * Reader callback actions are ignored.
     */
    @Override
    public void onCallBackAction(Integer integer, Object o, Object o2) {

    }

}
