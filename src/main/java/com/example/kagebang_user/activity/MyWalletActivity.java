/*
 * Wallet screen with two pages, MyWalletFragment and MyWalletFragment2, titled "全部" and "交易中" and
 * bound to a ViewPager through SlidingTabLayout. A separate pair of header buttons, llLayout1 and
 * llLayout2, mirrors the selected page. Tapping a header restyles it through setShow and moves the
 * pager. Swiping fires onPageSelected, which calls setShow too, so the header styling follows the
 * page either way.
 */
package com.example.kagebang_user.activity;

import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.example.kagebang_user.R;
import com.example.kagebang_user.fragment.MyWalletFragment;
import com.example.kagebang_user.fragment.MyWalletFragment2;
import com.example.lxtool.activity.BaseActivitytoFragment;
import com.example.lxtool.util.StatusBarUtil;
import com.example.lxtool.view.tablayout.SlidingTabLayout;

import java.util.ArrayList;

public class MyWalletActivity extends BaseActivitytoFragment implements View.OnClickListener{

    private ImageView ivBack;
    private LinearLayout llLayout1;
    private TextView tvText1;
    private View viewLine1;
    private LinearLayout llLayout2;
    private TextView tvText2;
    private View viewLine2;
    private SlidingTabLayout stlLayout;
    private ViewPager vpPage;
    private MyWalletFragment myWalletFragment;
    private MyWalletFragment2 myWalletFragment2;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_wallet;
    }

    @Override
    protected void initData() {

    }

    /**
     * Both fragments are created once, when the activity object is constructed, and initUI places
     * these same instances in the pager.
     */
    public MyWalletActivity() {
        myWalletFragment = new MyWalletFragment();
        myWalletFragment2 = new MyWalletFragment2();
    }

    private void findViews() {
        ivBack = (ImageView) findViewById(R.id.ivBack);
        llLayout1 = (LinearLayout) findViewById(R.id.llLayout1);
        tvText1 = (TextView) findViewById(R.id.tvText1);
        viewLine1 = (View) findViewById(R.id.viewLine1);
        llLayout2 = (LinearLayout) findViewById(R.id.llLayout2);
        tvText2 = (TextView) findViewById(R.id.tvText2);
        viewLine2 = (View) findViewById(R.id.viewLine2);
        stlLayout = (SlidingTabLayout) findViewById(R.id.stlLayout);
        vpPage = (ViewPager) findViewById(R.id.vpPage);

        llLayout1.setOnClickListener(this);
        llLayout2.setOnClickListener(this);

        findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Only page selection is handled, so the header highlight follows swipes; scroll and state
        // callbacks are left empty.
        vpPage.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                setShow(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }
    /**
     * 标题数据
     */
    private  String[] mTitles = {"全部", "交易中"};
    /**
     * Fragment数据
     */
    private  ArrayList<Fragment> mFragments = new ArrayList<>();
    @Override
    protected void initUI() {
        setNeedStatusBarMode(false);
        StatusBarUtil.setStatusBarMode(this,false,R.color.color38a1ff);
        findViews();
        // Clearing first means a repeated initUI call still leaves exactly two fragments, matching
        // the two titles.
        mFragments.clear();
        mFragments.add(myWalletFragment);
        mFragments.add(myWalletFragment2);

        stlLayout.setViewPager(vpPage, mTitles, this, mFragments);
    }


    @Override
    public void onClick(View view) {
        // setShow runs directly, not only through onPageSelected, because the pager fires no
        // selection callback when the tapped page is already current.
        if (view.getId() == R.id.llLayout1){
            setShow(0);
            vpPage.setCurrentItem(0);
        }else if (view.getId() == R.id.llLayout2){
            setShow(1);
            vpPage.setCurrentItem(1);
        }
    }

    /**
     * Position 0 highlights the first header and any other value highlights the second. The
     * selected one is opaque white at sp_17 with its underline visible. The other is #b3ffffff,
     * white at about 70 percent alpha, at sp_15 with its underline INVISIBLE, so the layout does
     * not shift. getDimension already returns pixels, hence COMPLEX_UNIT_PX, which avoids scaling
     * the size twice.
     */
    private void setShow(int position) {
        if (position == 0){
            tvText1.setTextColor(Color.parseColor("#ffffff"));
            viewLine1.setVisibility(View.VISIBLE);
            tvText2.setTextColor(Color.parseColor("#b3ffffff"));
            viewLine2.setVisibility(View.INVISIBLE);
            tvText1.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.sp_17));
            tvText2.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.sp_15));
        }else {
            tvText1.setTextColor(Color.parseColor("#b3ffffff"));
            viewLine1.setVisibility(View.INVISIBLE);
            tvText2.setTextColor(Color.parseColor("#ffffff"));
            viewLine2.setVisibility(View.VISIBLE);
            tvText2.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.sp_17));
            tvText1.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.sp_15));
        }
    }
}
