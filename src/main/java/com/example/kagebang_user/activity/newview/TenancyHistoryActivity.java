/*
 * Shows a list of rent application records passed in through the intent extra "list" and lets the
 * user download each record's contract as a PDF. initUI wires the title and back button and calls
 * requestData. requestData builds an adapter that binds each BuyDetailRentInfoBean to a row, or
 * shows the empty view when the list is missing or empty. Tapping a row's contract area confirms
 * with a dialog and requests storage read and write permissions. Once they are granted, download
 * saves the file into MyEntity.HtDir. If they are denied, the app's settings page opens.
 */
package com.example.kagebang_user.activity.newview;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.kagebang_user.MyEntity;
import com.example.kagebang_user.R;
import com.example.kagebang_user.activity.BaseActivityGet;
import com.example.kagebang_user.bean.newbean.car.BuyDetailRentInfoBean;
import com.example.lxtool.util.PlayerUtils;
import com.example.kagebang_user.util.image.ImageShow;
import com.example.kagebang_user.view.BaseHintDialog;
import com.example.kagebang_user.view.BaseHintDialog2;
import com.example.kagebang_user.view.Star;
import com.example.lxtool.activity.BaseActivity;
import com.example.lxtool.adapter.base.CommonRvAdapter;
import com.example.lxtool.adapter.base.CommonViewHolder;
import com.example.lxtool.util.StringUtil;
import com.example.lxtool.util.ToastUtil;
import com.tsy.sdk.myokhttp.response.DownloadResponseHandler;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;

import java.io.File;
import java.util.List;

public class TenancyHistoryActivity extends BaseActivityGet {

    private RecyclerView rcyList;

    private CommonRvAdapter commonRvAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tenancy_history;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initUI() {
        rcyList = findViewById(R.id.rcyList);
        tvTitle = findViewById(R.id.tvTitle);
        tvTitle.setText("租赁申请历史");
        findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        requestData();
    }

    /**
     * Makes no network request: the rows come only from the serialized intent extra.
     */
    private void requestData() {
        commonRvAdapter = new CommonRvAdapter<BuyDetailRentInfoBean>(R.layout.item_tenancy_history) {
            @SuppressLint("SetTextI18n")
            @Override
            protected void convert(final CommonViewHolder holder, final BuyDetailRentInfoBean bean, int position) {


                holder.setText(R.id.tvPayType, "付款方式 " + StringUtil.getString(bean.pay_type));
                // The suffix is joined before StringUtil.getString, so a null staging_number
                // reaches it as the text "null期"; the "" + prefixes below do the same for null
                // fields.
                holder.setText(R.id.tvFq, StringUtil.getString(bean.staging_number + "期"));
                holder.setText(R.id.tvYg, StringUtil.getString(bean.monthly_supply) + "  月费率" + StringUtil.getString(bean.annual_rate + "%"));
                holder.setText(R.id.tvGongsi, StringUtil.getString("" + bean.shop_name));
                holder.setText(R.id.tvZlje, " ¥" + StringUtil.getString("" + bean.loan_amount));
                holder.setText(R.id.tvChengjiaoliang, StringUtil.getString("" + bean.deal_number));
                holder.setText(R.id.tvChengjiaojine, PlayerUtils.yuanToWan("" + bean.deal_amount) + "万");
                holder.setText(R.id.tvDizhi, StringUtil.getString(bean.shop_address));
                holder.setText(R.id.tvFaqishijian, "发起时间 " + StringUtil.getString(bean.initiation_time));

                Star star = (Star) holder.getView(R.id.star);
                ConstraintLayout clHt = (ConstraintLayout) holder.getView(R.id.clHt);
                // A null or empty score shows zero stars and "0". Otherwise the text is parsed
                // with Float.parseFloat, which throws NumberFormatException for non-numeric text.
                if (bean.score == null || StringUtil.isEmpty("" + bean.score)) {
                    star.setMark(0f);
                    holder.setText(R.id.tvText4, "0");
                } else {
                    star.setMark(Float.parseFloat("" + bean.score));
                    holder.setText(R.id.tvText4, StringUtil.getString(bean.score));
                }
                ImageShow.showImg(bean.shop_cover_url, TenancyHistoryActivity.this, (ImageView) holder.getView(R.id.ivImg1));
                clHt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // An empty contract URL only shows a toast. Otherwise a new confirmation
                        // dialog is built on every tap.
                        if (!StringUtil.isEmpty(bean.rent_contract_url)) {
                            new BaseHintDialog(BaseActivity.context, "合同需下载才能查看,是否下载?", new BaseHintDialog.ClickListener() {
                                @Override
                                public void click() {
                                    AndPermission.with(TenancyHistoryActivity.this)
                                            // 申请多个权限。
                                            .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                                    Manifest.permission.READ_EXTERNAL_STORAGE)
                                            .onGranted(new Action() {
                                                @Override
                                                public void onAction(List<String> permissions) {
                                                    // The file name is contract_no followed by "租赁合同";
                                                    // download appends ".pdf".
                                                    download(bean.rent_contract_url, StringUtil.getString(bean.contract_no) + "租赁合同");
                                                }
                                            })
                                            .onDenied(new Action() {
                                                @Override
                                                public void onAction(List<String> permissions) {
                                                    Toast.makeText(TenancyHistoryActivity.this, "请开启文件读写权限", Toast.LENGTH_LONG).show();
                                                    //这句话就是进入权限管理页面
                                                    Uri packageURI = Uri.parse("package:" + TenancyHistoryActivity.this.getPackageName());
                                                    // FLAG_ACTIVITY_NEW_TASK is added to the settings
                                                    // intent before it is started.
                                                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                    startActivity(intent);
                                                }
                                            })
                                            .start();

                                }
                            }).show();
                        } else {
                            ToastUtil.show(TenancyHistoryActivity.this, "暂无合同数据！");
                        }
                    }
                });
            }
        };
        // The default empty view is set before data is known so an empty list can show it.
        commonRvAdapter.setDefEmptyView(TenancyHistoryActivity.this);
        commonRvAdapter.setDefEmptyViewClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        rcyList.setLayoutManager(new LinearLayoutManager(this));
        rcyList.setAdapter(commonRvAdapter);
        // Unchecked cast of the serializable extra; a missing extra gives null and the same empty
        // state as an empty list.
        List<BuyDetailRentInfoBean> list = (List<BuyDetailRentInfoBean>) getIntent().getSerializableExtra("list");
        if (list == null || list.size() == 0) {
            commonRvAdapter.setDefEmptyViewErrorType(3);
        } else {
            commonRvAdapter.setNewData(list);
        }
    }

    /**
     * Downloads fileUrl to HtDir + fileAddress + ".pdf", replacing any existing file of that name,
     * and reports progress through the wait dialog and toasts.
     */
    private void download(String fileUrl, String fileAddress) {
        // Returns early with a toast for a null or empty URL; comparing against the literal first
        // keeps the null case from throwing.
        if ("".equals(fileUrl) || fileUrl == null) {
            ToastUtil.show(TenancyHistoryActivity.this, "未获取到合同下载链接");
            return;
        }

        // A relative URL is prefixed, so "c/1.pdf" becomes MyEntity.IMG_URL + "c/1.pdf".
        if (!fileUrl.startsWith("http")) {
            fileUrl = MyEntity.IMG_URL + fileUrl;
        }

        File destDir = new File(MyEntity.HtDir);
        if (!destDir.exists()) {
            // mkdir creates only the last directory level, so it fails when a parent of HtDir is
            // missing.
            destDir.mkdir();
        }

        // The path is joined by plain concatenation, so HtDir must end with a separator for the
        // file to land inside it.
        File file = new File(MyEntity.HtDir + fileAddress + ".pdf");
        if (file.exists()) {
            // Removes an earlier copy so the new download is written under the same name.
            file.delete();
        }

        // The request is tagged with this activity and runs asynchronously. onStart shows the wait
        // dialog, and onFinish and onFailure each hide it before reporting.
        getOkHttp().download().url(fileUrl).filePath(MyEntity.HtDir + fileAddress + ".pdf").tag(this).enqueue(new DownloadResponseHandler() {
            @Override
            public void onStart(long totalBytes) {
                showWaitDialog();
                ToastUtil.show(TenancyHistoryActivity.this, "正在下载");
            }

            @Override
            public void onFinish(File downloadFile) {
                hideWaitDialog();
                // The dialog's click does nothing, so it only tells the user where to find the
                // file.
                baseHintDialog2 = new BaseHintDialog2(TenancyHistoryActivity.this, "下载成功", "请前往手机\"文件管理/卡哥帮合同文件\"里查看", new BaseHintDialog2.ClickListener() {
                    @Override
                    public void click() {

                    }
                });
                baseHintDialog2.show();
            }

            @Override
            public void onProgress(long currentBytes, long totalBytes) {

            }

            @Override
            public void onFailure(String error_msg) {
                hideWaitDialog();
                ToastUtil.show(TenancyHistoryActivity.this, error_msg);
            }
        });
    }

    /**
     * Holds the latest success dialog; each finished download replaces it.
     */
    private BaseHintDialog2 baseHintDialog2;
}
