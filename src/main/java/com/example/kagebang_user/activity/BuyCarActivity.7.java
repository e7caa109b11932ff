package com.example.kagebang_user.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;
import androidx.recyclerview.widget.RecyclerView;
import com.example.kagebang_user.MyEntity;
import com.example.kagebang_user.R;
import com.example.kagebang_user.activity.newview.TenancyHistoryActivity;
import com.example.kagebang_user.bean.BuyOrderDetailBean;
import com.example.kagebang_user.bean.JsonBean;
import com.example.kagebang_user.bean.MjmcqzEvent;
import com.example.kagebang_user.bean.PjSuccessEvent;
import com.example.kagebang_user.bean.event.FhsyEvent;
import com.example.kagebang_user.bean.event.SelectCarEvent;
import com.example.kagebang_user.bean.event.UpHtEvent;
import com.example.kagebang_user.bean.event.UpZlgsEvent;
import com.example.kagebang_user.okhttp.HttpUtils;
import com.example.kagebang_user.util.image.GlideEngine;
import com.example.kagebang_user.util.image.ImageShow;
import com.example.kagebang_user.view.BaseHintDialog;
import com.example.kagebang_user.view.BaseHintDialog2;
import com.example.kagebang_user.view.BaseHintDialog3;
import com.example.kagebang_user.view.MyLinearLayoutManager;
import com.example.kagebang_user.view.QrhtxxDialog;
import com.example.kagebang_user.view.TimeRunTextView;
import com.example.kagebang_user.view.UpImgDialog;
import com.example.kagebang_user.view.banner.Banner;
import com.example.kagebang_user.view.banner.GlideImageLoader2;
import com.example.lxtool.adapter.base.CommonRvAdapter;
import com.example.lxtool.adapter.base.CommonViewHolder;
import com.example.lxtool.util.StringUtil;
import com.example.lxtool.util.ToastUtil;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.tsy.sdk.myokhttp.response.DownloadResponseHandler;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Order detail screen for a purchase. It reloads whenever the listed EventBus events arrive, and
 * finishes itself on FhsyEvent.
 */
public class BuyCarActivity extends BaseActivityGet implements View.OnClickListener {
    private CommonRvAdapter mAdapter;
    private QrhtxxDialog qrhtxxDialog;
    private BaseHintDialog baseHintDialog;
    private BaseHintDialog2 baseHintDialog2;
    private BaseHintDialog3 baseHintDialog3;
    private UpImgDialog upImgDialog;
    private TimeRunTextView tvDjs;
    private RecyclerView rcyList;
    private String orderId;
    private BuyOrderDetailBean.ExtendBean.DataBean dataBean;
    private BuyOrderDetailBean.ExtendBean.DataBean.SignPaymentInfoBean signPaymentInfoBean;
    private int stateValue;
    private int type;


    //更换为全款
    private void changeToFullPayment() {
        // The wait dialog is hidden on success, on failure and on a null body, so it never stays
        // up after this request.
        showWaitDialog();
        List<JsonBean> params = new ArrayList<>();
        params.add(new JsonBean("orderId", "" + orderId));
        HttpUtils.getBaseDataReturn(this, getOkHttp(), "buy/changeToFullPayment", params, new HttpUtils.HttpResult() {
            @Override
            public void onSuccess(int code, String json) {
                hideWaitDialog();
                if (json == null) return;
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    // Success is judged by the code field in the JSON body, not by the code passed
                    // to onSuccess. Only 200 reloads the order detail.
                    if (jsonObject.getInt("code") == 200) {
                        ToastUtil.show(BuyCarActivity.this, "更换成功");
                        buyOrderDetail();
                    } else {
                        ToastUtil.show(BuyCarActivity.this, jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                ToastUtil.show(BuyCarActivity.this, StringUtil.getString(msg));
                hideWaitDialog();
            }
        });
    }

    //选车成功
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void selectCarEvent(SelectCarEvent event) {
        // A car selection reloads through contactPageInfo rather than buyOrderDetail.
        if (event != null)
            contactPageInfo();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void MjmcqzEvent(MjmcqzEvent event) {
        if (event != null)
            buyOrderDetail();
    }

    //合同上传后刷新并关闭确认合同信息弹窗
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void UpHtEvent(UpHtEvent event) {
        // The dialog reference is cleared only if it was showing. A hidden one stays referenced
        // until onDestroy dismisses it.
        if (event != null) {
            buyOrderDetail();
            if (qrhtxxDialog != null) {
                if (qrhtxxDialog.isShowing()) {
                    qrhtxxDialog.dismiss();
                    qrhtxxDialog = null;
                }
            }
        }
    }

    //评价成功
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void pjSuccessEvent(PjSuccessEvent event) {
        if (event != null)
            buyOrderDetail();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void upZlgsEvent(UpZlgsEvent event) {
        if (event != null)
            buyOrderDetail();
    }

    //返回首页
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void fhsyEvent(FhsyEvent event) {
        // Finishes even when the event is null.
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the wait dialog so it is not left over when the user leaves the screen
        // mid-request.
        hideWaitDialog();
    }

    private SpannableStringBuilder style = null;

    private void setImgList(Banner banner, String data) {
        // A null string leaves the banner untouched. A non-null string without ";" becomes a
        // single image.
        if (data == null) return;
        final List<String> mList = new ArrayList<>();
        List<String> titleList = new ArrayList<>();
        // 把需要预览的图片装在一个集合中

        final List<LocalMedia> medias = new ArrayList<>();
        // mList keeps the raw names for the banner, while medias holds the same entries prefixed
        // with IMG_URL for preview. Both are filled in one loop, so a banner position indexes
        // medias directly. For example, "a.jpg;b.jpg" gives two slides, with the first previewing
        // IMG_URL + "a.jpg". String.split drops trailing empty pieces but keeps empty ones in the
        // middle.
        if (data.contains(";")) {
            String[] str = data.split(";");
            for (int i = 0; i < str.length; i++) {
                mList.add(str[i]);
                LocalMedia localMedia = new LocalMedia();
                localMedia.setPath(MyEntity.IMG_URL + str[i]);
                medias.add(localMedia);
                // 还可以设置图片的标题
                titleList.add("");
            }
        } else {
            mList.add(data);
            LocalMedia localMedia = new LocalMedia();
            localMedia.setPath(MyEntity.IMG_URL + data);
            medias.add(localMedia);
            // 还可以设置图片的标题
            titleList.add("");
        }

        // 设置banner样式
        banner.setBannerStyle(4);
        // 设置图片加载器
        banner.setImageLoader(new GlideImageLoader2());
        // 设置图片网址或地址的集合
        banner.setImages(mList);
        // 动画效果
        banner.setBannerAnimation(Transformer.DepthPage);
        // 设置轮播图的标题集合
        banner.setBannerTitles(titleList);
        banner.setShowTitle(false);
        banner.isAutoPlay(false);
        // 设置指示器的位置
        banner.setIndicatorGravity(6);
        banner.setScaleTypeInt(6);
        banner.start();

        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                PictureSelector.create(BuyCarActivity.this)
                        .themeStyle(R.style.picture_default_style)
                        .isNotPreviewDownload(true)
                        .loadImageEngine(GlideEngine.createGlideEngine())
                        .openExternalPreview(position, medias);
            }
        });
    }

    private void initCarList(List<BuyOrderDetailBean.ExtendBean.DataBean.BaseInfoBean> data) {
        // The adapter and layout manager are set up once. Later calls only swap the data, and null
        // or empty data falls to the default empty view.
        if (mAdapter == null) {
            mAdapter = new CommonRvAdapter<BuyOrderDetailBean.ExtendBean.DataBean.BaseInfoBean>(R.layout.item_buy_car_del) {
                @Override
                protected void convert(CommonViewHolder holder, BuyOrderDetailBean.ExtendBean.DataBean.BaseInfoBean bean, int pos) {
                    ImageShow.showImgCircle(bean.getCover_img_url(),
                            BuyCarActivity.this, (ImageView) holder.getView(R.id.ivImg), (int) getResources().getDimension(R.dimen.dp_4));
                    holder.setText(R.id.tvName, StringUtil.getString(bean.getVehicle_label_one()));
                    holder.setText(R.id.tvContext, StringUtil.getString(bean.getVehicle_label_two()));
                    holder.setText(R.id.tvNum, StringUtil.getString(bean.getVehicle_label_three()));
                    holder.setText(R.id.tvPrice, StringUtil.getString(bean.getVehicle_label_four()));
                    // The count is shown with an "x" prefix, e.g. 2 becomes "x2".
                    holder.setText(R.id.tvNumber, "x" + bean.getVehicle_number());
                    holder.getView(R.id.clLayout).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Bundle bundle = new Bundle();
                            bundle.putInt("category", bean.getCategory());
                            bundle.putString("vehicleId", bean.getVehicle_id());
                            bundle.putString("typeId", bean.getType_id());
                            // Category 0 opens the new-car page; any other value opens the
                            // used-car page.
                            if (bean.getCategory() == 0)
                                gotoActBundle(NewCarActivity.class, bundle);
                            else
                                gotoActBundle(OldCarActivity.class, bundle);
                        }
                    });
                }
            };
            mAdapter.setDefEmptyView(this);
            mAdapter.setDefEmptyViewClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });
            MyLinearLayoutManager myLinearLayoutManager = new MyLinearLayoutManager(this);
            // This list does not scroll by itself.
            myLinearLayoutManager.setScrollEnabled(false);
            rcyList.setLayoutManager(myLinearLayoutManager);

            rcyList.setAdapter(mAdapter);
        }
        mAdapter.setNewData(data);
    }


    private void download(String url, String outputFileName) {
        // Since "".equals(null) is false, the null check still catches a null url.
        if ("".equals(url) || url == null) {
            ToastUtil.show(this, "未获取到合同下载链接");
            return;
        }
        // Anything starting with "http", https included, is used as is. Other values are treated
        // as server-relative and prefixed with IMG_URL.
        if (!url.startsWith("http"))
            url = MyEntity.IMG_URL + url;
        File file = new File(MyEntity.HtDir);
        if (!file.exists()) {
            // mkdir creates only the last directory, so the parent of HtDir must already exist.
            // Its result is ignored.
            file.mkdir();//如果文件夹不存在则创建
        }

        //如果文件存在删除文件
        File pdfFile = new File(MyEntity.HtDir + outputFileName + ".pdf");
        if (pdfFile.exists()) {
            pdfFile.delete();
        }


        getOkHttp().download().url(url)
                .filePath(MyEntity.HtDir + outputFileName + ".pdf")
                .tag(this)
                .enqueue(new DownloadResponseHandler() {
                    @Override
                    public void onStart(long totalBytes) {
                        // The wait dialog appears only once the download starts, not when it is
                        // enqueued.
                        showWaitDialog();
                        ToastUtil.show(BuyCarActivity.this, "正在下载");
                    }

                    @Override
                    public void onProgress(long progressBytes, long totalBytes) {
                    }

                    @Override
                    public void onFinish(File downloadFile) {
                        hideWaitDialog();
                        baseHintDialog2 = new BaseHintDialog2(BuyCarActivity.this, "下载成功", "请前往手机\"文件管理/卡哥帮合同文件\"里查看",
                                new BaseHintDialog2.ClickListener() {

                                    @Override
                                    public void click() {

                                    }
                                });
                        baseHintDialog2.show();
                    }

                    @Override
                    public void onFailure(String error) {
                        hideWaitDialog();
                        ToastUtil.show(BuyCarActivity.this, error);
                    }
                });
    }

    public void upPz(int type) {
        if (signPaymentInfoBean == null) return;
        // The type is stored even when the deadline check below turns the upload away.
        this.type = type;
        // A positive dif_second means the payment window is still open. Zero or negative only
        // shows the deadline toast.
        if (signPaymentInfoBean.getDif_second() > 0) {
            // Type 0 opens the upload dialog at once. Any other type first needs earnest_status 0
            // or 4, otherwise the user is told to upload the deposit voucher and wait for
            // approval.
            if (this.type == 0) {
                upImgDialog = new UpImgDialog(BuyCarActivity.this, "上传付款凭证", new UpImgDialog.ClickListener() {
                    @Override
                    public void click(List<String> img) {
                        singlePicUpload(img);
                    }
                });
                upImgDialog.setTitle("上传付款凭证");
                upImgDialog.setQueDing("确定上传");
                upImgDialog.show();
            } else {

                //其他
                if (this.signPaymentInfoBean.getEarnest_status() != 0 && this.signPaymentInfoBean.getEarnest_status() != 4) {
                    baseHintDialog2 = new BaseHintDialog2(BuyCarActivity.this, "提示", "请先上传定金凭证,平台审核通过后再上传付款凭证", new BaseHintDialog2.ClickListener() {

                        @Override
                        public void click() {

                        }
                    });
                    baseHintDialog2.show();
                } else {
                    upImgDialog = new UpImgDialog(BuyCarActivity.this, "上传付款凭证", new UpImgDialog.ClickListener() {
                        @Override
                        public void click(List<String> img) {
                            singlePicUpload(img);
                        }
                    });
                    upImgDialog.setTitle("上传付款凭证");
                    upImgDialog.setQueDing("确定上传");
                    upImgDialog.show();
                }


            }
        } else {
            ToastUtil.show(this, "付款时间已截止，无法上传凭证");
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // tvDjs must already be set, since it is used without a null check.
        tvDjs.stopTime();
        if (baseHintDialog != null) {
            baseHintDialog.dismiss();
            baseHintDialog = null;
        }
        if (baseHintDialog2 != null) {
            baseHintDialog2.dismiss();
            baseHintDialog2 = null;
        }
        if (baseHintDialog3 != null) {
            baseHintDialog3.dismiss();
            baseHintDialog3 = null;
        }
        if (qrhtxxDialog != null) {
            qrhtxxDialog.dismiss();
            qrhtxxDialog = null;
        }
        if (upImgDialog != null) {
            upImgDialog.dismiss();
            upImgDialog = null;
        }


        // The isRegistered check keeps teardown valid when registration never happened.
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClick(View v) {
        Log.d("dbg--stateValue=", stateValue + "");
        switch (v.getId()) {
            case R.id.tvRight:
                if (dataBean == null) return;
                // A null or empty history only shows a toast.
                if (dataBean.rentInfoList == null || dataBean.rentInfoList.size() == 0) {
                    Toast.makeText(this, "暂无租赁申请历史", Toast.LENGTH_SHORT).show();
                    return;
                }

                Intent intent = new Intent();
                // The cast only satisfies the compiler; the list and its elements must really be
                // Serializable when the intent is passed on.
                intent.putExtra("list", (Serializable) dataBean.rentInfoList);
                intent.setClass(BuyCarActivity.this, TenancyHistoryActivity.class);
                startActivity(intent);
                break;
            case R.id.llNum1:
                // Step tabs respond only up to the step already reached: tab N needs stateValue of
                // at least N-1, and tapping it passes N-1 to setStateValue and N to resetDataItem.
                // With stateValue 3, tabs 1 to 4 respond and tab 5 does not. At stateValue 0 this
                // first tab does nothing.
                if (stateValue == 0) return;
                if (stateValue > 0) {
                    setStateValue(0);
                    resetDataItem(1);
                }
                break;
            case R.id.llNum2:
                if ((1) <= stateValue) {
                    setStateValue(1);
                    resetDataItem(2);
                }
                break;
            case R.id.llNum3:
                if ((2) <= stateValue) {
                    setStateValue(2);
                    resetDataItem(3);
                }
                break;
            case R.id.llNum4:
                if ((3) <= stateValue) {
                    setStateValue(3);
                    resetDataItem(4);
                }
                break;
            case R.id.llNum5:
                // Unlike the other tabs, the last step needs stateValue to equal 4 exactly, not be
                // at least 4.
                if ((4) == stateValue) {
                    setStateValue(4);
                    resetDataItem(5);
                }
                break;
        }
    }
}
