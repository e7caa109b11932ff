/*
 * Shows a shop's detail page: a header with cover image, name, score stars, deal figures, address
 * and qualification tags, plus two tabs, each backed by a ComPanyLeftFragment. initUI reads
 * shopId, title and typeId from the intent and gives them to both fragments with flag 0 or 1, then
 * requests buy/shopInfo. The response fills the header and is posted on EventBus as a
 * ComPanyDelEvent carrying the vehicle, service and appraisal lists. Switching tabs swaps the deal
 * count and amount between sale and rental figures from the cached shop info. The top-right icon
 * opens a share dialog for the shop's H5 page.
 */
package com.example.kagebang_user.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.example.kagebang_user.R;
import com.example.kagebang_user.bean.JsonBean;
import com.example.kagebang_user.bean.ShopInfoBean;
import com.example.kagebang_user.bean.event.ComPanyDelEvent;
import com.example.kagebang_user.fragment.ComPanyLeftFragment;
import com.example.kagebang_user.globalconstant.H5UrlContent;
import com.example.kagebang_user.okhttp.HttpUtils;
import com.example.kagebang_user.util.LoadImgUtil;
import com.example.lxtool.util.PlayerUtils;
import com.example.kagebang_user.util.ShareTools;
import com.example.kagebang_user.util.image.ImageShow;
import com.example.kagebang_user.view.ShareDialog;
import com.example.kagebang_user.view.Star;
import com.example.lxtool.activity.BaseActivity;
import com.example.lxtool.util.StringUtil;
import com.example.lxtool.util.ToastUtil;
import com.example.lxtool.view.tablayout.SlidingTabLayout;
import com.tsy.sdk.myokhttp.MyOkHttp;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class ComPanyDelActivity extends BaseActivityGet {
    private ImageView ivDpImg, ivRight;
    private TextView tvDpName, tvFs, tvCjl, tvCjje, tvAddress, tvTitle, tv_renzheng, tv_yinyezhizhao, tv_xukezheng;
    private Star star;
    /**
     * shopId comes from the intent and feeds the share link, both fragment arguments and the
     * shopInfo request. shareTite starts with a default and is replaced by the shop name once
     * shopInfo returns a non-empty name.
     */
    private String shopId,
            shareTite = "卡哥帮";
    /**
     * Shown in the title bar until shopInfo replaces it with the shop name.
     */
    private String title;
    /**
     * tab
     */
    private SlidingTabLayout stlLayout;
    /**
     * 事先放一个view
     */
    private ViewPager vpPage;
    /**
     * 在售车辆fragment
     */
    private ComPanyLeftFragment comPanyLeftFragment = new ComPanyLeftFragment();

    /**
     * 租赁服务fragment
     */
    private ComPanyLeftFragment comPanyRightFragment = new ComPanyLeftFragment();
    /**
     * Set only by a successful shopInfo response and null before that.
     */
    private ShopInfoBean.ExtendBean.DataBean dataBean;
    /**
     * Also read by the tab listener, which returns early while this is null, and by the licence
     * click handlers at click time.
     */
    private ShopInfoBean.ExtendBean.DataBean.ShopBaseInfoBean shopBaseInfoBean;
    /**
     * Holds the qualification tags. shopInfo clears it before adding new ones.
     */
    private LinearLayout llYyzz;

    /**
     * Created on the first share click and reused on every later click.
     */
    private ShareDialog shareDialog;
    /**
     * Passed only into the two fragment argument bundles.
     */
    private String typeId;

    private void findViews() {
        ivDpImg = (ImageView) findViewById(R.id.ivDpImg);
        tvDpName = (TextView) findViewById(R.id.tvDpName);
        star = (Star) findViewById(R.id.star);
        tvFs = (TextView) findViewById(R.id.tvFs);
        tvCjl = (TextView) findViewById(R.id.tvCjl);
        tvCjje = (TextView) findViewById(R.id.tvCjje);
        llYyzz = (LinearLayout) findViewById(R.id.llYyzz);
        tvAddress = (TextView) findViewById(R.id.tvAddress);
        stlLayout = (SlidingTabLayout) findViewById(R.id.stlLayout);
        vpPage = (ViewPager) findViewById(R.id.vpPage);
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tv_renzheng = findViewById(R.id.tv_renzheng);
        tv_yinyezhizhao = findViewById(R.id.tv_yinyezhizhao);
        tv_xukezheng = findViewById(R.id.tv_xukezheng);
        ivRight = findViewById(R.id.ivRight);
        // The share icon is wired here, so the share link always uses whatever shopId initUI
        // stored.
        initRight(ivRight, R.mipmap.ico_chht_white, new BaseActivity.OnTvRightClick() {
            @Override
            public void click() {
                //分享
                String url = String.format(H5UrlContent.shopSharePageOfGuestH5Url, "" + shopId);
                if (shareDialog == null) {
                    shareDialog = new ShareDialog(ComPanyDelActivity.this, new ShareDialog.ClickListener() {
                        @Override
                        public void click(int p) {
                            // Choice 0 and choice 1 call the same WeChat share method with the
                            // flag false and true. Any other choice copies the link. shareTite is
                            // read when the user shares, so a share made after shopInfo uses the
                            // shop name.
                            if (p == 0) {
                                ShareTools.getInstance(ComPanyDelActivity.this).shareToWxFriendsImgUrl(false, shareTite, "刚刚在卡哥帮看到一个不错的店铺，好东西要一起分享，快来看看～", url, R.drawable.icon_kagexiaodian);
                            } else if (p == 1) {
                                ShareTools.getInstance(ComPanyDelActivity.this).shareToWxFriendsImgUrl(true, shareTite, "刚刚在卡哥帮看到一个不错的店铺，好东西要一起分享，快来看看～", url, R.drawable.icon_kagexiaodian);
                            } else {
                                //复制链接
                                ClipboardManager mClipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                                // The plain-text clip holds only the share URL. The "Label" string
                                // is just the clip's description.
                                mClipboardManager.setPrimaryClip(ClipData.newPlainText("Label", url));
                                ToastUtil.show(ComPanyDelActivity.this, "复制成功");
                            }
                        }
                    });
                }
                shareDialog.show();
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_com_pany;
    }

    @Override
    protected void initUI() {
        findViews();
        // Without extras, shopId, title and typeId stay null. The "" + concatenation then sends
        // shopId to the server as the string "null".
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            shopId = bundle.getString("shopId");
            title = bundle.getString("title");
            typeId = bundle.getString("typeId");
            tvTitle.setText("" + title);
        }

        ArrayList<Fragment> fragmentList = new ArrayList<>();
        String[] titles = {"在售车辆", "租赁服务"};

        // Both bundles use the same keys. Only flag differs: 0 for the first fragment and 1 for
        // the second.
        Bundle lBundle = new Bundle();
        lBundle.putInt("flag", 0);
        lBundle.putString("shopId", shopId);
        lBundle.putString("typeId", typeId);
        comPanyLeftFragment.setArguments(lBundle);

        Bundle rBundle = new Bundle();
        rBundle.putInt("flag", 1);
        rBundle.putString("shopId", shopId);
        rBundle.putString("typeId", typeId);
        comPanyRightFragment.setArguments(rBundle);

        fragmentList.add(comPanyLeftFragment);
        fragmentList.add(comPanyRightFragment);
        // The titles follow fragment list order: index 0 is vehicles on sale and index 1 is
        // leasing service. The tab listener relies on the same indices.
        stlLayout.setViewPager(vpPage, titles, this, fragmentList);
        // The request starts after the pager is set up, so the event posted from its response
        // comes after the fragments are attached to the pager.
        shopInfo();
        vpPage.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Until shopInfo succeeds, switching tabs leaves the deal figures unchanged.
                if (shopBaseInfoBean == null) {
                    return;
                }
                // Page 0 shows sale figures and any other page shows rental figures. Amounts pass
                // through yuanToWan and get 万 appended.
                if (i == 0) {
                    tvCjl.setText("" + shopBaseInfoBean.getDealNumber());
                    tvCjje.setText(PlayerUtils.yuanToWan("" + shopBaseInfoBean.getDealAmount()) + "万");
                } else {
                    tvCjl.setText("" + shopBaseInfoBean.getRentDealNumber());
                    tvCjje.setText(PlayerUtils.yuanToWan("" + shopBaseInfoBean.getRentDealAmount()) + "万");
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }


    private void shopInfo() {
        showWaitDialog();
        List<JsonBean> data = new ArrayList<>();
        data.add(new JsonBean("shopId", "" + shopId));
        // Sends shopId (or "null" when absent) and fills the whole header from the response.
        HttpUtils.getBaseDataReturn(this, new MyOkHttp(), "buy/shopInfo", data, new HttpUtils.HttpResult() {
            @Override
            public void onSuccess(int id, String bean) {
                hideWaitDialog();
                if (bean == null) {
                    return;
                }
                try {
                    JSONObject jo = new JSONObject(bean);

                    if (jo.getInt("code") == 200) {
                        ShopInfoBean info = HttpUtils.fromJson(bean, ShopInfoBean.class);
                        // A missing extend or data shows the load-failure toast. The wait dialog
                        // is already hidden by this point.
                        if (info == null || info.getExtend() == null || info.getExtend().getData() == null) {
                            ToastUtil.show(ComPanyDelActivity.this, "加载数据失败！");
                            return;
                        }
                        dataBean = info.getExtend().getData();
                        shopBaseInfoBean = dataBean.getShopBaseInfo();
                        // If shopBaseInfo is null, nothing on the page changes and no event is
                        // posted.
                        if (shopBaseInfoBean != null) {
                            if (!TextUtils.isEmpty(shopBaseInfoBean.getShopName())) {
                                shareTite = StringUtil.getString(shopBaseInfoBean.getShopName());
                            }
                            tvTitle.setText(StringUtil.getString(shopBaseInfoBean.getShopName()));
                            ImageShow.showImg(shopBaseInfoBean.getShopCoverImgUrl(), ComPanyDelActivity.this, ivDpImg);
                            tvDpName.setText(StringUtil.getString(shopBaseInfoBean.getShopName()));
                            // An empty score sets 0 stars and shows "0". Otherwise the string is
                            // parsed as a float; for example, "4.5" sets the mark to 4.5 and
                            // displays "4.5".
                            if (StringUtil.isEmpty(shopBaseInfoBean.getScore())) {
                                star.setMark(0);
                                tvFs.setText("0");
                            } else {
                                star.setMark(Float.parseFloat("" + shopBaseInfoBean.getScore()));
                                tvFs.setText(shopBaseInfoBean.getScore());
                            }
                            // A load fills in the sale figures, which match page 0. The tab
                            // listener replaces them when the user switches tabs.
                            tvCjl.setText("" + shopBaseInfoBean.getDealNumber());
                            tvCjje.setText(PlayerUtils.yuanToWan("" + shopBaseInfoBean.getDealAmount()) + "万");
                            tvAddress.setText(shopBaseInfoBean.getRegionFullName());

                            //营业特色
                            if (dataBean.getShopBaseInfo().getQualificationList() != null && dataBean.getShopBaseInfo().getQualificationList().size() > 0) {
                                llYyzz.removeAllViews();
                                for (int i = 0; i < dataBean.getShopBaseInfo().getQualificationList().size(); i++) {
                                    View tagView = View.inflate(ComPanyDelActivity.this, R.layout.item_tag_yyzz, null);
                                    TextView tvTag = tagView.findViewById(R.id.tv);
                                    tvTag.setText(dataBean.getShopBaseInfo().getQualificationList().get(i).getQualification());
                                    llYyzz.addView(tagView);
                                }
                            }

                            // The three lists go out through EventBus, not fragment arguments, so
                            // subscribers get them only after this response arrives.
                            EventBus.getDefault().post(new ComPanyDelEvent(dataBean.getVehicleInfoList(), dataBean.getServiceInfoList(),
                                    dataBean.getOrderAppraiseList()));
                            hideWaitDialog();
                            // An attestation of 0 shows the certified label and background. Any
                            // other value shows the uncertified ones.
                            if (shopBaseInfoBean.attestation == 0) {
                                tv_renzheng.setText("已认证");
                                tv_renzheng.setBackgroundResource(R.drawable.icon_newcar_yirenzheng);
                            } else {
                                tv_renzheng.setText("未认证");
                                tv_renzheng.setBackgroundResource(R.drawable.icon_newcar_qurenzheng);
                            }
                            // Both licence handlers read the URL field when clicked and open a
                            // one-image list starting at index 0.
                            tv_yinyezhizhao.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    List<String> lists = new ArrayList<>();
                                    lists.add(shopBaseInfoBean.businessLicenseUrl);
                                    LoadImgUtil.loadImg(ComPanyDelActivity.this, lists, 0);
                                }
                            });
                            tv_xukezheng.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    List<String> lists = new ArrayList<>();
                                    lists.add(shopBaseInfoBean.permitLicenceUrl);
                                    LoadImgUtil.loadImg(ComPanyDelActivity.this, lists, 0);
                                }
                            });
                        }

                    } else {
                        // A non-200 code shows the server's msg. If msg is missing, the
                        // JSONException is caught below and only printed.
                        ToastUtil.show(ComPanyDelActivity.this, jo.getString("msg"));

                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int id, String msg) {
                // A failure shows the message, where StringUtil.getString handles the raw msg, and
                // closes the wait dialog opened by shopInfo.
                ToastUtil.show(ComPanyDelActivity.this, StringUtil.getString(msg));
                hideWaitDialog();
            }
        });
    }

}
