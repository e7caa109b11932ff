package com.example.kagebang_user.activity;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.example.kagebang_user.MyEntity;
import com.example.kagebang_user.R;
import com.example.kagebang_user.bean.SellOrderDetailBean;
import com.example.kagebang_user.util.PlayerUtils;
import com.example.kagebang_user.util.image.GlideEngine;
import com.example.kagebang_user.util.image.ImageShow;
import com.example.kagebang_user.view.BaseHintDialog2;
import com.example.kagebang_user.view.MyLinearLayoutManager;
import com.example.kagebang_user.view.TimeRunTextView;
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
import java.util.ArrayList;
import java.util.List;

/*
 * 卖出车辆 已预约详情
 * */
public class SellCarActivity extends BaseActivityGet implements View.OnClickListener {
    private CommonRvAdapter mAdapter;
    private int stateValue;

    private SpannableStringBuilder style = null;
    private SellOrderDetailBean.ExtendBean.DataBean.AppointmentInfoBean appointmentInfoBean;
    private SellOrderDetailBean.ExtendBean.DataBean.HandOverInfoBean handOverInfoBean;
    private SellOrderDetailBean.ExtendBean.DataBean.SignPaymentInfoBean signPaymentInfoBean;
    private RecyclerView rcyList;
    private TextView tvState;
    private LinearLayout llState;
    private LinearLayout llYyxqTitle;
    private LinearLayout llYyxqKc;
    private LinearLayout llYyxqKcItemInfo;
    private TimeRunTextView tvDjs;
    private ImageView ivDjs;
    private TextView tvHtLxName;
    private LinearLayout llKanChe;
    private TextView tvBuyerDaoChangShiJian;
    private TextView tvSellerDaoChangShiJian;
    private TextView tvBuyerDaoChangDiDian;
    private TextView tvSellerDaoChangDiDian;
    private TextView tvCljfState;
    private TextView tvCljfTime;
    private TextView tvKcsjNewDetail;
    private TextView tvKcsj;
    private LinearLayout llSellerKanChe;
    private LinearLayout llBuyerKanChe;
    private LinearLayout llFqht1;
    private LinearLayout llFqht2;
    private View viewCljf;
    private TextView tvFinishHt;
    private TextView tvHtShState;
    private LinearLayout llFqfs;
    private View Yuyuefinish;
    private LinearLayout llZl;

    private TextView tvBzj;
    private TextView tvBzjNewDetail;
    private ImageView ivState;
    private LinearLayout llKcpz;
    private TextView tvFkfs;
    private TextView tvFkfsNewDetail1;
    private TextView tvHtqdTime;
    private BaseHintDialog2 baseHintDialog2;

    private TextView tvKcdz;
    private TextView tvKcdzNewDetail;
    private LinearLayout llPj;
    private LinearLayout llJf1;
    private LinearLayout llJf2;
    private LinearLayout llDj1;
    private LinearLayout llDj2;
    private ConstraintLayout clFqht2Title;
    private LinearLayout llLayout7;
    private LinearLayout llLayout9;
    private LinearLayout llLayout10;
    private LinearLayout llLayout11;
    private TextView tvFqhtHint;
    private TextView tvKcdz1;
    private View viewKcdz;
    private String pay_type;
    private ImageView ivCljf;
    private ImageView ivChht;
    List<SellOrderDetailBean.ExtendBean.DataBean.BaseInfoBean> baseInfoBeans;

    private void setImgList(Banner banner, String cover) {
        // With a null cover, the banner is left untouched and no click preview is attached.
        if (cover == null){
            return;
        }
        //设置图片集合
        final List<String> images = new ArrayList<>();
        final List<LocalMedia> selectList = new ArrayList<>();
        List<String> imgList_IczzDetail1 = new ArrayList<>();

        //添加图片地址
        if (cover.contains(";")) {
            String[] strArr = cover.split(";");
            for (int j = 0; j < strArr.length; j++) {
                // The banner list keeps the raw path, while the preview list gets the IMG_URL
                // prefix. The two lists stay the same length so a click position maps to the same
                // image.
                images.add(strArr[j]);
                final LocalMedia media = new LocalMedia();
                media.setPath(MyEntity.IMG_URL + strArr[j]);
                selectList.add(media);
                // One empty title per image keeps the title list the same size as the image list.
                imgList_IczzDetail1.add("");
            }
        } else {
            images.add(cover);
            final LocalMedia media = new LocalMedia();
            media.setPath(MyEntity.IMG_URL+cover);
            selectList.add(media);
            imgList_IczzDetail1.add("");
        }

        //设置样式：
        banner.setBannerStyle(4);
        banner.setImageLoader(new GlideImageLoader2());
        banner.setImages(images);
        //设置动画
        banner.setBannerAnimation(Transformer.DepthPage);
        //设置标题
        banner.setBannerTitles(imgList_IczzDetail1);
        //设置是否显示标题
        banner.setShowTitle(false);
        //设置是否自动播放：
        banner.isAutoPlay(false);
        //设置指示器位置：
        banner.setIndicatorGravity(6);
        //设置图片样式：
        banner.setScaleTypeInt(6);
        banner.start();
        //点击图片进入大图预览
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                PictureSelector.create(SellCarActivity.this)
                        .themeStyle(R.style.picture_default_style) // xml设置主题
                        .isNotPreviewDownload(true)// 预览图片长按是否可以下载
                        .loadImageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎，必传项
                        .openExternalPreview(position, selectList);
            }
        });
    }

    private void initCarList(final List<SellOrderDetailBean.ExtendBean.DataBean.BaseInfoBean> baseInfoBeans) {
        // The adapter and layout manager are built only on the first call. Later calls just
        // replace the data.
        if (mAdapter == null) {
            mAdapter = new CommonRvAdapter<SellOrderDetailBean.ExtendBean.DataBean.BaseInfoBean>(R.layout.item_buy_car_del) {
                @Override
                protected void convert(CommonViewHolder holder, final SellOrderDetailBean.ExtendBean.DataBean.BaseInfoBean o, final int position) {

                    ImageShow.showImgCircle(o.getCover_img_url(), SellCarActivity.this, (ImageView) holder.getView(R.id.ivImg), (int) getResources().getDimension(R.dimen.dp_4));
                    holder.setText(R.id.tvName, StringUtil.getString(o.getVehicle_label_one()));
                    holder.setText(R.id.tvContext, StringUtil.getString(o.getVehicle_label_two()));
                    holder.setText(R.id.tvNum, StringUtil.getString(o.getVehicle_label_three()));
                    holder.setText(R.id.tvPrice, StringUtil.getString(o.getVehicle_label_four()));
                    holder.setText(R.id.tvNumber, "x" + o.getVehicle_number());

                    View clLayout = holder.getView(R.id.clLayout);
                    clLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {


                            //跳入车辆详细页面
                            Bundle bundle = new Bundle();
                            bundle.putInt("category", o.getCategory());
                            bundle.putString("vehicleId", o.getVehicle_id());// 车辆ID
                            bundle.putString("typeId", o.getType_id());
                            // Category 0 opens the new-car page, and every other category opens
                            // the used-car page.
                            if (o.getCategory() == 0) {
                                gotoActBundle(NewCarActivity.class, bundle);
                            } else {
                                gotoActBundle(OldCarActivity.class, bundle);
                            }
                        }
                    });


                }
            };
            mAdapter.setDefEmptyView(SellCarActivity.this);
            mAdapter.setDefEmptyViewClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });

            MyLinearLayoutManager linearLayoutManager = new MyLinearLayoutManager(SellCarActivity.this);
            // Scrolling is turned off on this manager, so the list lays out inside the page rather
            // than scrolling by itself.
            linearLayoutManager.setScrollEnabled(false);
            rcyList.setLayoutManager(linearLayoutManager);
            rcyList.setAdapter(mAdapter);

        }
        mAdapter.setNewData(baseInfoBeans);

    }

    private void download(String rul1, String filename) {

        // "".equals(null) is false, so a null link still reaches the null check and gets the same
        // toast.
        if ("".equals(rul1) || rul1 == null) {
            ToastUtil.show(this, "未获取到合同下载链接");
            return;
        }

        // Links that do not start with "http" are treated as relative and get the IMG_URL prefix.
        if (!rul1.startsWith("http")) {
            rul1 = MyEntity.IMG_URL + rul1;
        }

        // 合同保存目录
        File folder = new File(MyEntity.HtDir);
        if (!folder.exists()) {
            folder.mkdir();//不存在就创建
        }
        // HtDir is joined to the file name directly, so it must end with a path separator. For
        // example, filename "123" saves as HtDir + "123.pdf".
        File file = new File(MyEntity.HtDir + filename + ".pdf");
        // Any earlier copy is removed so the new download replaces it.
        if (file.exists()) {
            file.delete();
        }
        getOkHttp().download().url(rul1)
                .filePath(MyEntity.HtDir + filename + ".pdf")
                .tag(this)
                .enqueue(new DownloadResponseHandler() {
                    @Override
                    public void onStart(long totalBytes) {
                        showWaitDialog();
                        ToastUtil.show(SellCarActivity.this, "正在下载");
                    }

                    @Override
                    public void onFinish(File downloadFile) {
                        hideWaitDialog();
                        baseHintDialog2 = new BaseHintDialog2(SellCarActivity.this, "下载成功", "请前往手机\"文件管理/卡哥帮合同文件\"里查看", new BaseHintDialog2.ClickListener() {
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
                    public void onFailure(String error) {
                        ToastUtil.show(SellCarActivity.this, error);
                    }
                });

    }

    @Override
    public void onClick(View view) {
        Log.d("fzw--stateValue=", stateValue + "");
        // A step tab opens only once the order has reached it. Step n needs stateValue of at least
        // n - 1, and step 5 needs exactly 4. For example, with stateValue 2, steps 1 to 3 respond
        // and steps 4 and 5 do nothing.
        switch (view.getId()) {

            case R.id.llNum1:
                // Step 1 is already the only reachable step at stateValue 0, so there is nothing
                // to switch to.
                if (stateValue == 0) {
                    return;
                }
                if (stateValue > 0) {
                    setStateValue(0);
                    resetDataItem(1);
                }
                break;
            case R.id.llNum2:
                if (1 <= stateValue) {
                    setStateValue(1);
                    resetDataItem(2);
                }
                break;
            case R.id.llNum3://2
                if (2 <= stateValue) {
                    setStateValue(2);
                    resetDataItem(3);
                }
                break;
            case R.id.llNum4://3
                if (3 <= stateValue) {
                    setStateValue(3);
                    resetDataItem(4);
                }
                break;
            case R.id.llNum5://4
                if (4 == stateValue) {
                    setStateValue(4);
                    resetDataItem(5);
                }
                break;
        }
    }

    /**
     * Every step section is hidden first, and then only the sections for the chosen item (1 to 5)
     * are shown again. Without this reset, views from a previously opened step would stay visible.
     */
    private void resetDataItem(int item) {
        //隐藏平台审核那个view
        ivCljf.setVisibility(View.GONE);
        tvCljfState.setVisibility(View.GONE);
        tvCljfTime.setVisibility(View.GONE);

        llPj.setVisibility(View.GONE);
        llState.setVisibility(View.GONE);

        ivDjs.setVisibility(View.GONE);
        tvDjs.setVisibility(View.GONE);

        ivChht.setVisibility(View.GONE);

        llDj1.setVisibility(View.GONE);
        llDj2.setVisibility(View.GONE);
        llDj2.removeAllViews();
        tvHtShState.setVisibility(View.GONE);
        viewCljf.setVisibility(View.VISIBLE);
        llLayout9.removeAllViews();
        llLayout10.removeAllViews();
        llState.setVisibility(View.GONE);
        tvState.setVisibility(View.GONE);

        tvDjs.setVisibility(View.GONE);
        ivDjs.setVisibility(View.GONE);

        llYyxqKc.setVisibility(View.GONE);
        llYyxqTitle.setVisibility(View.GONE);

        llFqfs.setVisibility(View.GONE);
        llZl.setVisibility(View.GONE);
        Yuyuefinish.setVisibility(View.GONE);
        llFqht1.setVisibility(View.GONE);
        llFqht2.setVisibility(View.GONE);
        tvHtShState.setVisibility(View.GONE);
        tvFinishHt.setVisibility(View.GONE);


        // All step-specific content depends on the appointment. With no appointment, the view is
        // only reset and nothing is shown.
        if (appointmentInfoBean != null) {
            // A lease order ("原户租赁") swaps every contract label from sale contract to lease
            // contract.
            if ("原户租赁".equals(appointmentInfoBean.getPay_type())) {
                //名称改为租赁合同
                tvHtLxName.setText("租赁合同");
                tvFinishHt.setText("您已签署完成租赁合同");
            } else {
                tvHtLxName.setText("买卖合同");
                tvFinishHt.setText("您已签署完成买卖合同");
            }
            tvHtShState.setVisibility(View.GONE);

            llJf1.setVisibility(View.GONE);
            llJf2.setVisibility(View.GONE);

            // Flow status 1 shows a relative window of days, such as "3天内". Any other status shows
            // the stored deadline followed by " 前".
            if (appointmentInfoBean.getFlow_status() == 1) {
                tvKcsj.setText(appointmentInfoBean.getAppointment_days() + "天内");
                tvKcsjNewDetail.setText(appointmentInfoBean.getAppointment_days() + "天内");
            } else {
                tvKcsj.setText(StringUtil.getString(appointmentInfoBean.getAppointment_time()) + " 前");
                tvKcsjNewDetail.setText(StringUtil.getString(appointmentInfoBean.getAppointment_time()) + " 前");
            }
            tvKcdz.setText(StringUtil.getString(appointmentInfoBean.getAppointment_address()));
            tvBzj.setText("¥" + PlayerUtils.formatZero(appointmentInfoBean.getDeposit()));
            tvKcdzNewDetail.setText(StringUtil.getString(appointmentInfoBean.getAppointment_address()));
            tvBzjNewDetail.setText("¥" + PlayerUtils.formatZero(appointmentInfoBean.getDeposit()));
            pay_type = appointmentInfoBean.getPay_type();
            tvKcdz.setText(StringUtil.getString(appointmentInfoBean.getAppointment_address()));
            tvKcdz1.setVisibility(View.GONE);
            tvKcdz.setVisibility(View.GONE);
            viewKcdz.setVisibility(View.GONE);
            tvBzj.setText("¥" + PlayerUtils.formatZero(appointmentInfoBean.getDeposit()));
            llFqfs.setVisibility(View.VISIBLE);
            // The "(挂靠)" suffix appears only for full-payment orders ("全款购车") whose
            // attachment_status is 1.
            if ("全款购车".equals(pay_type) && appointmentInfoBean.attachment_status == 1) {
                tvFkfs.setText(StringUtil.getString(appointmentInfoBean.getPay_type()) + "(挂靠)");
                tvFkfsNewDetail1.setText(StringUtil.getString(appointmentInfoBean.getPay_type()) + "(挂靠)");
            } else {
                tvFkfs.setText(StringUtil.getString(appointmentInfoBean.getPay_type()));
                tvFkfsNewDetail1.setText(StringUtil.getString(appointmentInfoBean.getPay_type()));

            }

            // INVISIBLE rather than GONE keeps the stamp's space in the layout. The stamp is shown
            // only once flow_status passes 2.
            ivState.setVisibility(View.INVISIBLE);
            if (appointmentInfoBean.getFlow_status() > 2) {
                ivState.setVisibility(View.VISIBLE);
                ivState.setImageResource(R.mipmap.ico_ykc);
            }

            if (signPaymentInfoBean != null) {
                if (!StringUtil.isEmpty(signPaymentInfoBean.getExtension_pay_approve_time())) {

                }
            }
            if (handOverInfoBean != null) {
                if (!StringUtil.isEmpty(handOverInfoBean.getExtension_transfer_approve_time())) {

                }
            }


            llLayout11.removeAllViews();
            switch (item) {
                case 1:
                    Yuyuefinish.setVisibility(View.VISIBLE);
                    llZl.setVisibility(View.GONE);
                    llFqfs.setVisibility(View.GONE);
                    llKanChe.setVisibility(View.GONE);
                    llFqht1.setVisibility(View.GONE);
                    llFqht2.setVisibility(View.GONE);
                    break;
                case 2:
                    // Once the order has moved past step 1, the check-in times and places from the
                    // QR scans are shown. Before that, the car details are shown instead.
                    if (stateValue > 0) {
                        llYyxqKcItemInfo.setVisibility(View.GONE);//车辆信息
                        llKanChe.setVisibility(View.VISIBLE);//二维码模块
                        llFqfs.setVisibility(View.GONE);//发起 付款/转让合同
                        llKcpz.setVisibility(View.GONE);//到场 凭证上传
                        tvBuyerDaoChangShiJian.setText("买家到场时间:" + (appointmentInfoBean.buyer_scan_time == null ? "" : appointmentInfoBean.buyer_scan_time));
                        tvSellerDaoChangShiJian.setText("您到场时间:" + (appointmentInfoBean.seller_scan_time == null ? "" : appointmentInfoBean.seller_scan_time));
                        tvBuyerDaoChangDiDian.setText("买家到场地点:" + (appointmentInfoBean.buyer_position == null ? "" : appointmentInfoBean.buyer_position));
                        tvSellerDaoChangDiDian.setText("您到场地点:" + (appointmentInfoBean.seller_position == null ? "" : appointmentInfoBean.seller_position));
                        // qr_code_status 1 shows only the buyer's block, and 2 shows both buyer
                        // and seller. Any other value hides the whole QR section.
                        if (appointmentInfoBean.qr_code_status == 1) {//这是显示二维码
                            llBuyerKanChe.setVisibility(View.VISIBLE);
                            llSellerKanChe.setVisibility(View.GONE);
                        } else if (appointmentInfoBean.qr_code_status == 2) {//这是显示二维码
                            llBuyerKanChe.setVisibility(View.VISIBLE);
                            llSellerKanChe.setVisibility(View.VISIBLE);
                        } else {
                            llKanChe.setVisibility(View.GONE);
                        }
                    } else {
                        llYyxqKcItemInfo.setVisibility(View.VISIBLE);//车辆信息
                        llKanChe.setVisibility(View.GONE);//二维码模块
                    }
                    llYyxqKc.setVisibility(View.VISIBLE);
                    // Node statuses 7 and 8 are checked before the "> 8" branch, so the two breach
                    // stamps are not replaced by the viewed stamp. Status 14 also falls under ">
                    // 8", so both branches show the same icon.
                    if (appointmentInfoBean.getNode_status() == 7) {//7买家违约
                        ivState.setVisibility(View.VISIBLE);
                        ivState.setImageResource(R.mipmap.ico_buy_wy);
                    } else if (appointmentInfoBean.getNode_status() == 8) {//8卖家违约
                        ivState.setVisibility(View.VISIBLE);
                        ivState.setImageResource(R.mipmap.ico_sell_wy);
                    } else if (appointmentInfoBean.getNode_status() == 14) {
                        ivState.setVisibility(View.VISIBLE);
                        ivState.setImageResource(R.mipmap.ico_ykc);
                    } else if (appointmentInfoBean.getNode_status() > 8) {
                        ivState.setVisibility(View.VISIBLE);
                        ivState.setImageResource(R.mipmap.ico_ykc);
                    }

                    llFqht1.setVisibility(View.GONE);
                    llFqht2.setVisibility(View.GONE);

                    break;
                case 3:
                    // At flow status 3, node status 0 or 8 means no contract section is shown. At
                    // any other flow status, the section always appears.
                    if (appointmentInfoBean.getFlow_status() == 3) {
                        if (appointmentInfoBean.getNode_status() == 0 || appointmentInfoBean.getNode_status() == 8) {
                            llFqht1.setVisibility(View.GONE);
                            llFqht2.setVisibility(View.GONE);
                        } else {
                            llFqht1.setVisibility(View.VISIBLE);
                            llFqht2.setVisibility(View.VISIBLE);
                            tvFqhtHint.setText("买家发起了合同");
                        }
                    } else {
                        llFqht1.setVisibility(View.VISIBLE);
                        llFqht2.setVisibility(View.VISIBLE);
                        tvFqhtHint.setText("买家发起了合同");
                    }

                    if (stateValue > 2) {
                        clFqht2Title.setVisibility(View.VISIBLE);
                        llLayout7.setVisibility(View.GONE);
                        tvFinishHt.setVisibility(View.VISIBLE);
                    }
                    if (signPaymentInfoBean != null) {
                        //合同发起时间
                        if (signPaymentInfoBean != null && !StringUtil.isEmpty(signPaymentInfoBean.getContract_start_time())) {
                            tvHtqdTime.setText("合同发起时间: " + StringUtil.getString(signPaymentInfoBean.getContract_start_time()));
                            tvHtqdTime.setVisibility(View.VISIBLE);
                        }
                        //合同签订时间
                        if (signPaymentInfoBean != null && !StringUtil.isEmpty(signPaymentInfoBean.getContract_signing_time())) {
                            tvHtqdTime.setText("合同签订时间: " + StringUtil.getString(signPaymentInfoBean.getContract_signing_time()));
                            tvHtqdTime.setVisibility(View.VISIBLE);
                        }
                    }
                    break;
                case 4:
                    llFqht1.setVisibility(View.GONE);
                    llFqht2.setVisibility(View.VISIBLE);
                    tvFqhtHint.setText("买家发起了合同");
                    // After step 2, the hint changes from the buyer starting the contract to the
                    // user starting it.
                    if (stateValue > 2) {
                        llFqht1.setVisibility(View.GONE);
                        llFqht2.setVisibility(View.VISIBLE);
                        clFqht2Title.setVisibility(View.VISIBLE);

                        tvFqhtHint.setText("您发起了合同");
                        llLayout7.setVisibility(View.VISIBLE);
                    }

                    llLayout11.setVisibility(View.GONE);//去掉付款/转让频道
                    break;
                case 5:
                    //								交车
                    llJf1.setVisibility(View.VISIBLE);
                    llJf2.setVisibility(View.GONE);

                    llLayout11.setVisibility(View.GONE);//去掉付款/转让频道
                    break;
            }


            // getState runs only when the step being shown is the order's current one (stateValue
            // == item - 1). It reads baseInfoBeans.get(0), so the car list must hold at least one
            // entry by the time a step is opened.
            if (stateValue == item - 1) {
                getState(appointmentInfoBean.getFlow_status(), appointmentInfoBean.getNode_status(), baseInfoBeans.get(0).getCategory());
                Log.d("fzw--点击stateValue", "stateValue----" + stateValue);
                Log.d("fzw--点击stateValue", "item----" + item);
            }
        }

        // These run after the switch, so they can override the visibility that the chosen step
        // set. The extension rows use a zero-based index (item - 1).
        if (appointmentInfoBean != null) {
            platformAuditDetails(item);
            llJf1.setVisibility(View.GONE);
            addYanQiLinearLayout(item - 1);
        }

    }

}
