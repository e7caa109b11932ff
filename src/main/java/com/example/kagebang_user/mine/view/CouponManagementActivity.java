/*
 * Shows a member's coupons split into five status tabs and keeps three controls in step: a sliding
 * tab strip, a ViewPager holding one CouponManagementFragment per status, and a radio group whose
 * buttons carry per-status counts. initUI registers with EventBus, binds the views through
 * findViews, and then hands the titles and fragments to the tab strip. findViews also fires
 * couponList, whose reply rewrites the radio labels. Tab position is the shared key: index 0 to 4
 * means 全部, 待助力, 待使用, 已使用, 已失效 in the titles, the fragments, the radio switch and the page switch
 * alike. An UpPhoneEvent closes the screen, and onDestroy unregisters from EventBus.
 */
package com.example.kagebang_user.mine.view;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.example.kagebang_user.R;
import com.example.kagebang_user.activity.BaseActivityGet;
import com.example.kagebang_user.bean.JsonBean;
import com.example.kagebang_user.bean.event.UpPhoneEvent;
import com.example.kagebang_user.globalconstant.InterfaceUrlContent;
import com.example.kagebang_user.mine.bean.CouponManagementBean;
import com.example.kagebang_user.mine.fragment.CouponManagementFragment;
import com.example.kagebang_user.okhttp.HttpUtils;
import com.example.lxtool.util.SharedPreferencesUtil;
import com.example.lxtool.util.ToastUtil;
import com.example.lxtool.view.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class CouponManagementActivity extends BaseActivityGet implements View.OnClickListener{
    /**
     * Radio group that mirrors the pager; its checked-change listener turns a button id into a
     * page index.
     */
    private RadioGroup rg_;
    private SlidingTabLayout stlLayout;
    private ViewPager vpPage;
    /**
     * One button per status, in page order: rb_quanbu 0, rb_dzl 1, rb_dsy 2, rb_ysy 3, rb_ysx 4.
     */
    private RadioButton rb_ysx, rb_ysy, rb_dsy, rb_dzl, rb_quanbu;

    @Override
    protected void initUI() {
        // Registering an already registered subscriber makes EventBus throw, so the check keeps
        // this step repeatable.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Views must be bound before the tab strip is set up below, since stlLayout and vpPage
        // stay null until findViews assigns them.
        findViews();
        //1.设置Tab的标题
        String[] titles = {
                "全部",
                "待助力",
                "待使用",
                "已使用",
                "已失效"};
        //2.指定Tab中ViewPager显示的内容
        ArrayList<Fragment> fragments = new ArrayList<>();
        // Every tab uses the same fragment class and differs only in the status string in its
        // arguments. That string matches the title at the same index, so fragments.get(2) is the
        // 待使用 list.
        Bundle bundle1 = new Bundle();
        bundle1.putString("status","全部");
        CouponManagementFragment fragment1 = new CouponManagementFragment();
        fragment1.setArguments(bundle1);
        fragments.add(fragment1);

        Bundle bundle2 = new Bundle();
        bundle2.putString("status","待助力");
        CouponManagementFragment fragment2 = new CouponManagementFragment();
        fragment2.setArguments(bundle2);
        fragments.add(fragment2);

        Bundle bundle3 = new Bundle();
        bundle3.putString("status","待使用");
        CouponManagementFragment fragment3 = new CouponManagementFragment();
        fragment3.setArguments(bundle3);
        fragments.add(fragment3);

        Bundle bundle4 = new Bundle();
        bundle4.putString("status","已使用");
        CouponManagementFragment fragment4 = new CouponManagementFragment();
        fragment4.setArguments(bundle4);
        fragments.add(fragment4);

        Bundle bundle5 = new Bundle();
        bundle5.putString("status","已失效");
        CouponManagementFragment fragment5 = new CouponManagementFragment();
        fragment5.setArguments(bundle5);
        fragments.add(fragment5);

        //3.为TabLayout设置ViewPager
        stlLayout.setViewPager(vpPage, titles, this, fragments);
    }

    private void findViews() {
        // tvTitle is not declared in this class, so it comes from BaseActivityGet. The layout must
        // contain every id looked up here, or the later calls on these views fail with a
        // NullPointerException.
        tvTitle = findViewById(R.id.tvTitle);
        tvTitle.setText("优惠券管理");
        stlLayout = findViewById(R.id.stlLayout);
        vpPage = findViewById(R.id.vpPage);
        rg_ = findViewById(R.id.rg_);
        rb_quanbu = findViewById(R.id.rb_quanbu);
        rb_dzl = findViewById(R.id.rb_dzl);
        rb_dsy = findViewById(R.id.rb_dsy);
        rb_ysy = findViewById(R.id.rb_ysy);
        rb_ysx = findViewById(R.id.rb_ysx);
        findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        rg_.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                if (null == vpPage){
                    return;
                }
                // Maps the checked button id to its page index, and any other id leaves the page
                // as it is. Together with onPageSelected this links the two controls both ways:
                // checking a button moves the page, and swiping checks the button.
                switch (i) {
                    case R.id.rb_quanbu:
                        vpPage.setCurrentItem(0);
                        break;
                    case R.id.rb_dzl:
                        vpPage.setCurrentItem(1);
                        break;
                    case R.id.rb_dsy:
                        vpPage.setCurrentItem(2);
                        break;
                    case R.id.rb_ysy:
                        vpPage.setCurrentItem(3);
                        break;
                    case R.id.rb_ysx:
                        vpPage.setCurrentItem(4);
                        break;
                }
            }
        });
        // Zero counts show until couponList answers. They stay if the request fails, the code is
        // not 200, or no counts come back.
        rb_quanbu.setText("全部(0)");
        rb_dzl.setText("待助力(0)");
        rb_dsy.setText("待使用(0)");
        rb_ysy.setText("已使用(0)");
        rb_ysx.setText("已失效(0)");
        // Loads the per-status counts that replace the zero labels above.
        couponList();
        vpPage.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Reverse of the radio switch: page 3 checks rb_ysy, and that in turn fires the
                // radio listener for the same index 3.
                switch (i) {
                    case 0:
                        rb_quanbu.setChecked(true);
                        break;
                    case 1:
                        rb_dzl.setChecked(true);
                        break;
                    case 2:
                        rb_dsy.setChecked(true);
                        break;
                    case 3:
                        rb_ysy.setChecked(true);
                        break;
                    case 4:
                        rb_ysx.setChecked(true);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    /**
     * Requests the member's coupons with status 全部 and uses only the couponNumList counts from the
     * reply, to relabel the radio buttons.
     */
    private void couponList() {
        List<JsonBean> jsonBeanList = new ArrayList<>();
        // memberId falls back to an empty string when SharedPreferences holds none, and the
        // request is still sent.
        jsonBeanList.add(new JsonBean("memberId", SharedPreferencesUtil.getString("memberId","")));
        jsonBeanList.add(new JsonBean("status","全部"));
        HttpUtils.getBaseDataReturn(CouponManagementActivity.this, getOkHttp(), InterfaceUrlContent.couponListUrl,
                jsonBeanList, new HttpUtils.HttpResult() {
                    @Override
                    public void onSuccess(int i, String result) {
                        // A null body is dropped without a message, which leaves the current
                        // labels.
                        if (null == result) {
                            return;
                        }
                        try {
                            Log.d("fzw",result.toString());
                            JSONObject object = new JSONObject(result);
                            // getInt throws JSONException when code is missing or not a number,
                            // and that lands in the catch below. Any code other than 200 does
                            // nothing and shows no message.
                            int code = object.getInt("code");
                            if (code == 200) {
                                CouponManagementBean extendDataBean = null;
                                extendDataBean = HttpUtils.fromJson(result, CouponManagementBean.class);
                                // Only a reply that parses into a bean with both extend and
                                // extend.data present counts as loaded; anything else shows the
                                // load-failed toast.
                                if (null == extendDataBean || null == extendDataBean.extend || null == extendDataBean.extend.data) {
                                    ToastUtil.show(CouponManagementActivity.this,"加载数据失败！");
                                    return;
                                }
                                List<CouponManagementBean.ExtendBean.DataBean.CouponNumBean> couponNumList = extendDataBean.extend.data.couponNumList;
                                // An empty or missing count list keeps every label unchanged.
                                if (null == couponNumList || couponNumList.size() == 0) {
                                    return;
                                }
                                // Each entry is matched to a button by its exact status text. An
                                // unknown status is skipped, and a repeated status means the last
                                // entry wins. Example: {status 待使用, num 3} sets rb_dsy to 待使用(3).
                                for (int j = 0; j < couponNumList.size(); j++) {
                                    if ("全部".equals(couponNumList.get(j).status)) {
                                        rb_quanbu.setText("全部(" + couponNumList.get(j).num + ")");
                                    } else if ("待助力".equals(couponNumList.get(j).status)) {
                                        rb_dzl.setText("待助力(" + couponNumList.get(j).num + ")");
                                    } else if ("待使用".equals(couponNumList.get(j).status)) {
                                        rb_dsy.setText("待使用(" + couponNumList.get(j).num + ")");
                                    } else if ("已使用".equals(couponNumList.get(j).status)) {
                                        rb_ysy.setText("已使用(" + couponNumList.get(j).num + ")");
                                    } else if ("已失效".equals(couponNumList.get(j).status)) {
                                        rb_ysx.setText("已失效(" + couponNumList.get(j).num + ")");
                                    }
                                }
                            }

                        } catch (JSONException e) {
                            // Parse errors are only printed, so the labels keep their previous
                            // text.
                            e.printStackTrace();
                        }
                    }

                    // Failed requests are ignored and the zero labels stay.
                    @Override
                    public void onFailure(int i, String error) {

                    }
                });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_coupon_management;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){

        }
    }
    /**
     * Runs on the main thread whenever an UpPhoneEvent is posted while this screen is registered,
     * and closes the screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void UpPhoneEvent(UpPhoneEvent event) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After this, EventBus no longer delivers events to the destroyed activity.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
