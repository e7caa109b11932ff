/*
 * Builds the deposit card for a purchase order inside a container, and for proof-upload states
 * shows the uploaded payment proof images in a banner that opens a full-screen preview when
 * tapped. setDj2 inflates the card, fills in the amount and the payee bank text, then picks hint
 * texts and an audit-result row by earnest_status. It hands the proof image string to setImgList,
 * which splits it on ';' into two lists with matching indexes: one feeds the banner, the other
 * feeds the preview.
 */
package com.example.kagebang_user.activity.util;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.kagebang_user.MyEntity;
import com.example.kagebang_user.R;
import com.example.kagebang_user.bean.BuyOrderDetailBean;
import com.example.kagebang_user.util.image.GlideEngine;
import com.example.kagebang_user.view.banner.Banner;
import com.example.kagebang_user.view.banner.GlideImageLoader2;
import com.example.lxtool.util.StringUtil;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 车的通用方法
 */
public class BuyCarDetailUtil {

    //设置定金
    public static void setDj2(LinearLayout llDJ2, Activity content, BuyOrderDetailBean.ExtendBean.DataBean.SignPaymentInfoBean earnestInfo) {
        // Null data leaves the container exactly as it was, with its visibility and children
        // unchanged.
        if (earnestInfo == null) return;
        if (earnestInfo.getEarnest_status() == 0) {
            //不显示
            llDJ2.setVisibility(View.GONE);
        } else {
            // Clearing old children first lets this run again on a refresh without stacking a
            // second card.
            llDJ2.removeAllViews();
            llDJ2.setVisibility(View.VISIBLE);
            // The card is inflated unattached and only added at the end, after every field is
            // filled in.
            View ll = LayoutInflater.from(content).inflate(R.layout.layout_zfjyk, llDJ2, false);
            TextView tv_text1 = ll.findViewById(R.id.tvText1);
            TextView tv_text2 = ll.findViewById(R.id.tvText2);
            TextView tv_text3 = ll.findViewById(R.id.tvText3);
            View view_line = ll.findViewById(R.id.viewLine);
            view_line.setVisibility(View.GONE);
            TextView tv_jyhint = ll.findViewById(R.id.tvJyHint);
            TextView tv_dw = ll.findViewById(R.id.tvDw);
            TextView tv_text4 = ll.findViewById(R.id.tvText4);
            TextView tv_text5 = ll.findViewById(R.id.tvText5);
            Banner banner = ll.findViewById(R.id.ivFkpz);
            TextView tvFkpz_time = ll.findViewById(R.id.tvFkpzTime);
            LinearLayout ll_shbtg = ll.findViewById(R.id.llShBtg);

            tv_jyhint.setText("定金金额");
            tv_text3.setText(StringUtil.getString(earnestInfo.getEarnest_money()) + "元");
            tv_dw.setVisibility(View.GONE);
            tv_text4.setVisibility(View.GONE);
            //付款银行卡信息
            String bankText = "账户名称:" + StringUtil.getString(earnestInfo.getAccount_name()) +
                    "\n" + "账号:" + StringUtil.getString(earnestInfo.getAccount_number()) +
                    "\n" + "开户行:" + StringUtil.getString(earnestInfo.getAccount_bank());
            tv_text2.setText(bankText);

            // Status 1, and any value other than 2 to 4, shows only the amount and bank text, and
            // the proof views keep their layout defaults.
            switch (earnestInfo.getEarnest_status()) {
                case 1:
                    //已支付定金至平台
                    break;
                case 2://上传自证
                case 3://驳回
                case 4://通过
                    banner.setVisibility(View.VISIBLE);
                    tvFkpz_time.setVisibility(View.VISIBLE);
                    setImgList(content, banner, earnestInfo.getEarnest_voucher_img_url());
                    //审核动态的通过不通过
                    View view2 = LayoutInflater.from(content).inflate(R.layout.layout_shbtg, ll_shbtg, false);
                    TextView tv_text22 = view2.findViewById(R.id.tvText2);
                    TextView tv_text12 = view2.findViewById(R.id.tvText1);
                    View viewLineHint = view2.findViewById(R.id.viewLineHint);
                    viewLineHint.setVisibility(View.GONE);
                    tv_text22.setVisibility(View.GONE);
                    // Status 3 and status 4 both read earnest_approve_time and label it as the
                    // rejection or approval time. Status 2 uses earnest_time as the upload time.
                    if (earnestInfo.getEarnest_status() == 2) {
                        //"等待平台审核"
                        tv_text12.setText("等待平台审核");
                        tv_text1.setText("您已支付定金款项至交易平台托管账户");
                        tvFkpz_time.setText("凭证上传时间: " + StringUtil.getString(earnestInfo.getEarnest_time()));
                    } else if (earnestInfo.getEarnest_status() == 3) {
                        //已被拒
                        tvFkpz_time.setText("凭证审核被拒时间: " + StringUtil.getString(earnestInfo.getEarnest_approve_time()));
                        tv_text1.setText("请支付定金款项至平台托管账户");
                        tv_text12.setText("审核不通过");
                    } else {
                        //通过
                        tvFkpz_time.setText("凭证审核通过时间: " + StringUtil.getString(earnestInfo.getEarnest_approve_time()));
                        tv_text1.setText("您已支付定金款项至交易平台托管账户");
                        tv_text12.setText("审核通过");
                    }
                    // ll is freshly inflated on each call, so this audit row is the only one added
                    // to ll_shbtg.
                    ll_shbtg.addView(view2);

                    break;
            }
            llDJ2.addView(ll);
        }
    }

    /**
     * 图片的展示
     */
    private static void setImgList(Activity content, Banner banner, String images) {
        // A null string leaves the banner unconfigured, with no images and no click listener.
        if (images == null) return;
        List<String> webimages = new ArrayList<>();
        List<LocalMedia> localMedias = new ArrayList<>();
        List<String> titles = new ArrayList<>();

        // Example: "a.jpg;b.jpg" gives the banner ["a.jpg","b.jpg"] and the preview
        // IMG_URL+"a.jpg" and IMG_URL+"b.jpg". Because split drops trailing empty pieces, "a.jpg;"
        // yields one image.
        if (images.contains(";")) {
            String[] urls = images.split(";");
            for (int i = 0; i < urls.length; i++) {
                //设置banner轮播图
                webimages.add(urls[i]);
                LocalMedia localMedia = new LocalMedia();
                localMedia.setPath(MyEntity.IMG_URL + urls[i]);
                localMedias.add(localMedia);
                // One blank title per image keeps the title list the same length as the image
                // list, even though titles are hidden.
                titles.add("");
            }
        } else {
            webimages.add(images);
            LocalMedia localMedia = new LocalMedia();
            localMedia.setPath(MyEntity.IMG_URL + images);
            localMedias.add(localMedia);
            titles.add("");
        }

        banner.setBannerStyle(4);//设置Banner样式。
        banner.setImageLoader(new GlideImageLoader2());//设置图片自定义加载器。
        // The banner receives the raw split paths, while the preview list carries the
        // IMG_URL-prefixed ones.
        banner.setImages(webimages);//设置网络图片Url。
        banner.setBannerAnimation(Transformer.DepthPage);//设置Banner的切换动画。
        banner.setBannerTitles(titles);//设置Banner的标题。
        banner.setShowTitle(false);//设置是否显示Title。
        banner.isAutoPlay(false);//设置是否使用自动轮播。
        banner.setIndicatorGravity(6);//设置指示器的位置
        // start() comes after every setter so that the banner renders with this configuration.
        banner.start();

        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // The banner position indexes localMedias directly, which depends on both lists
                // having been filled in the same order.
                PictureSelector.create(content)
                        .themeStyle(R.style.picture_default_style) // xml设置主题
                        .isNotPreviewDownload(true)// 预览图片长按是否可以下载
                        .loadImageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎，必传项
                        .openExternalPreview(position, localMedias);
            }
        });
    }

}
