/*
 * Shows a horizontally scrollable row of title tabs bound to a ViewPager, highlighting and
 * underlining the current page. setViewPager() installs a FragmentPagerAdapter over the given
 * fragments, builds one clickable TextView per title in the inner LinearLayout, and registers a
 * page listener. Tab clicks set the pager's item, and each page change calls selectTab(), which
 * recolours the tabs, scrolls the chosen one toward the centre and redraws. The underline is
 * painted in dispatchDraw() from currentTab, so it only moves when selectTab() runs.
 */
package com.example.lxtool.view.tablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;

/**
 * Tab strip over a ViewPager: one TextView per title, the current one highlighted and underlined.
 * Tapping a tab switches the page; swiping the pager moves the highlight.
 */
public class SlidingTabLayout extends HorizontalScrollView {

    /**
     * The selected colour is shared by the tab text and the underline paint.
     */
    private static final int COLOR_SELECTED = Color.parseColor("#3490FF");
    private static final int COLOR_NORMAL = Color.parseColor("#333333");

    /**
     * The only child of this scroll view; tab i is its child i, which is how selectTab and
     * dispatchDraw map a page position to a tab.
     */
    private final LinearLayout tabsContainer;
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private ViewPager viewPager;
    private int currentTab;
    /**
     * true: the tabs share the width equally; false: each tab is as wide as its title plus padding.
     */
    private boolean tabSpaceEqual = true;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        density = context.getResources().getDisplayMetrics().density;
        // fillViewport stretches the container to this view's width, so equal-width tabs split the
        // whole width when they fit.
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        setWillNotDraw(false);
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicatorPaint.setColor(COLOR_SELECTED);
    }

    public void setTabSpaceEqual(boolean tabSpaceEqual) {
        // Existing tabs get new layout params so the switch also applies after setViewPager.
        this.tabSpaceEqual = tabSpaceEqual;
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            tabsContainer.getChildAt(i).setLayoutParams(tabParams());
        }
    }

    public void setViewPager(ViewPager vp, String[] titles, FragmentActivity fa, ArrayList<Fragment> fragments) {
        setViewPager(vp, titles, fa.getSupportFragmentManager(), fragments);
    }

    /**
     * Titles and fragments are paired by index: the tab count comes from titles, the page count
     * from fragments.
     */
    public void setViewPager(ViewPager vp, String[] titles, FragmentManager fm, final ArrayList<Fragment> fragments) {
        viewPager = vp;
        // Every page is kept: BaseFragment keeps its one view, so a page must not drop it.
        vp.setOffscreenPageLimit(fragments.size());
        vp.setAdapter(new FragmentPagerAdapter(fm) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        });
        vp.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });
        // Old tabs are removed so another call rebuilds the strip instead of appending to it.
        tabsContainer.removeAllViews();
        for (int i = 0; i < titles.length; i++) {
            TextView tab = new TextView(getContext());
            tab.setText(titles[i]);
            tab.setTextSize(15);
            tab.setGravity(Gravity.CENTER);
            int padding = (int) (15 * density);
            tab.setPadding(padding, 0, padding, 0);
            // Each click listener keeps its own position; the highlight then follows through the
            // page listener, not from the click.
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewPager.setCurrentItem(position);
                }
            });
            tabsContainer.addView(tab, tabParams());
        }
        // Highlights the pager's current item at once, since onPageSelected only fires on later
        // changes.
        selectTab(vp.getCurrentItem());
    }

    /**
     * Equal mode gives each tab width 0 and weight 1, so 4 tabs on a 1080 px strip get 270 px
     * each; otherwise each wraps its title plus the 15 dp side padding.
     */
    private LinearLayout.LayoutParams tabParams() {
        if (tabSpaceEqual) {
            return new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1);
        }
        return new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
    }

    private void selectTab(int position) {
        currentTab = position;
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            TextView tab = (TextView) tabsContainer.getChildAt(i);
            boolean isSelected = i == position;
            tab.setTextColor(isSelected ? COLOR_SELECTED : COLOR_NORMAL);
            tab.setTypeface(isSelected ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        }
        final View tab = tabsContainer.getChildAt(position);
        if (tab != null) {
            // Posted so the scroll uses the tab's laid-out left and width; left - (width -
            // tabWidth) / 2 centres it, e.g. a 200 px tab at left 900 in a 1080 px view scrolls to
            // 460.
            post(new Runnable() {
                @Override
                public void run() {
                    smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
                }
            });
        }
        // Redraws so dispatchDraw moves the underline to currentTab.
        invalidate();
    }

    /**
     * Underline under the current tab, as wide as its title.
     */
    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // With no tab at currentTab, such as before any titles are set, getChildAt gives null and
        // no line is drawn.
        View view = tabsContainer.getChildAt(currentTab);
        if (!(view instanceof TextView)) {
            return;
        }
        TextView tab = (TextView) view;
        // The line spans the title's text width centred in the tab, along the bottom 2 dp of this
        // view: a 120 px title in a tab centred at 405 px runs from 345 to 465.
        float textWidth = tab.getPaint().measureText(tab.getText().toString());
        float centerX = tab.getLeft() + tab.getWidth() / 2f;
        float lineHeight = 2 * density;
        canvas.drawRect(centerX - textWidth / 2, getHeight() - lineHeight,
                centerX + textWidth / 2, getHeight(), indicatorPaint);
    }
}
