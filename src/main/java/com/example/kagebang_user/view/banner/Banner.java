/*
 * Builds a carousel entirely in code, stacking a fallback image, a ViewPager, a bottom title strip
 * and a dot indicator in this FrameLayout in that order. The setters only store values; start()
 * reads them all to create the adapter, rebuild the dots and begin auto play, so settings changed
 * afterwards take effect on the next start(). A main-thread Handler reposts playTask to advance
 * pages, and touch, attach and detach events cancel and re-arm it. Page changes from swipes or
 * auto play go through onPageSelected to showPosition, which recolours the dots and swaps the
 * title.
 */
package com.example.kagebang_user.view.banner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Image carousel on a ViewPager. Configure it with the setters, then call start(). Images are
 * shown through the ImageLoader; a tap on an image calls OnBannerListener.OnBannerClick with its
 * index. With auto play on, the pages advance every delayTime milliseconds (paused while touched).
 * <p>
 * Int settings: bannerStyle 0 shows no indicator, any other value shows dots; indicatorGravity
 * 5 left, 6 center, 7 right; scaleType 0 CENTER, 1 CENTER_CROP (default), 2 CENTER_INSIDE,
 * 3 FIT_CENTER, 4 FIT_END, 5 FIT_START, 6 FIT_XY, 7 MATRIX.
 */
public class Banner extends FrameLayout {

    /**
     * The array is indexed by the scaleType setting, so the order here defines the meaning of
     * values 0 to 7.
     */
    private static final ImageView.ScaleType[] SCALE_TYPES = {
            ImageView.ScaleType.CENTER, ImageView.ScaleType.CENTER_CROP,
            ImageView.ScaleType.CENTER_INSIDE, ImageView.ScaleType.FIT_CENTER,
            ImageView.ScaleType.FIT_END, ImageView.ScaleType.FIT_START,
            ImageView.ScaleType.FIT_XY, ImageView.ScaleType.MATRIX};

    private final ViewPager viewPager;
    private final ImageView defaultImage;
    private final TextView titleView;
    private final LinearLayout indicatorLayout;
    private final float density;
    /**
     * The Handler is bound to the main looper so that playTask runs on the UI thread and can move
     * the ViewPager.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * This is the raw list whose elements are handed to the ImageLoader one per page; its size
     * drives the page count, the number of dots and whether auto play runs.
     */
    private List<?> images = new ArrayList<>();
    private List<String> titles = new ArrayList<>();
    private ImageLoader imageLoader;
    private OnBannerListener listener;
    private int bannerStyle = 1;
    private boolean showTitle = true;
    private boolean autoPlay = true;
    private int delayTime = 2000;
    private int indicatorGravity = 6;
    private int scaleType = 1;
    /**
     * The flag is set by start(). Until then startAutoPlay does nothing, so attaching the view to
     * a window before it is configured does not begin paging.
     */
    private boolean started;

    private final Runnable playTask = new Runnable() {
        @Override
        public void run() {
            int count = images.size();
            if (count > 1) {
                // The index wraps to page 0 after the last page, so with 3 images page 2 goes to
                // 0. That jump is made without smooth scrolling, so the pager does not slide back
                // across every page.
                int next = (viewPager.getCurrentItem() + 1) % count;
                viewPager.setCurrentItem(next, next != 0);
                // The task reposts itself, so one posted task keeps the carousel running until
                // removeCallbacks stops it; with fewer than two images it stops posting.
                handler.postDelayed(this, delayTime);
            }
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Banner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        density = context.getResources().getDisplayMetrics().density;

        defaultImage = new ImageView(context);
        defaultImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        defaultImage.setVisibility(GONE);
        // The default image is added first so it lies beneath the pager and shows through when the
        // pager has no pages.
        addView(defaultImage, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // The listener keeps the dots and title in step with whatever changed the page, whether a
        // swipe or playTask.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showPosition(position);
            }
        });

        titleView = new TextView(context);
        titleView.setTextColor(Color.WHITE);
        titleView.setTextSize(14);
        titleView.setBackgroundColor(Color.parseColor("#44000000"));
        int padding = (int) (10 * density);
        titleView.setPadding(padding, (int) (6 * density), padding, (int) (6 * density));
        titleView.setSingleLine(true);
        titleView.setVisibility(GONE);
        addView(titleView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));

        indicatorLayout = new LinearLayout(context);
        indicatorLayout.setOrientation(LinearLayout.HORIZONTAL);
        LayoutParams indicatorParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        indicatorParams.setMargins(padding, 0, padding, padding);
        addView(indicatorLayout, indicatorParams);
    }

    public void setBannerStyle(int bannerStyle) {
        this.bannerStyle = bannerStyle;
    }

    public void setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }

    public void setImages(List<?> imageUrls) {
        // A null list becomes an empty one so that size() and isEmpty() can be called without
        // checks elsewhere.
        this.images = imageUrls == null ? new ArrayList<>() : imageUrls;
    }

    public void setBannerAnimation(Class<? extends ViewPager.PageTransformer> transformer) {
        try {
            // The class needs an accessible no-argument constructor. If creating it throws, the
            // error is printed and no transformer is set.
            viewPager.setPageTransformer(true, transformer.newInstance());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setBannerTitles(List<String> titles) {
        this.titles = titles == null ? new ArrayList<String>() : titles;
    }

    public void setShowTitle(boolean showTitle) {
        this.showTitle = showTitle;
    }

    public void isAutoPlay(boolean isAutoPlay) {
        this.autoPlay = isAutoPlay;
    }

    public void setDelayTime(int delayTime) {
        this.delayTime = delayTime;
    }

    public void setIndicatorGravity(int indicatorGravity) {
        this.indicatorGravity = indicatorGravity;
    }

    public void setScaleTypeInt(int scaleType) {
        this.scaleType = scaleType;
    }

    /**
     * Image shown while there are no images to show.
     */
    public void setBannerDefaultImage(int resId) {
        defaultImage.setImageResource(resId);
        // If images are already set, the resource is stored but stays hidden; start() decides the
        // visibility again.
        if (images.isEmpty()) {
            defaultImage.setVisibility(VISIBLE);
        }
    }

    public void setOnBannerListener(OnBannerListener listener) {
        this.listener = listener;
    }

    /**
     * Builds the pages and the indicator from the current settings and starts auto play.
     */
    public void start() {
        // Removing any pending playTask first means that calling start() twice does not schedule
        // two advancing loops.
        stopAutoPlay();
        started = true;
        // The default image is visible only when there is nothing to page through and a default
        // image was supplied.
        defaultImage.setVisibility(images.isEmpty() && defaultImage.getDrawable() != null ? VISIBLE : GONE);
        // A fresh adapter makes the pager rebuild its pages from the current images, scale type
        // and loader.
        viewPager.setAdapter(new BannerAdapter());
        buildIndicator();
        // This call is needed because the dots just created have no background until showPosition
        // draws them.
        showPosition(0);
        startAutoPlay();
    }

    private void buildIndicator() {
        indicatorLayout.removeAllViews();
        LayoutParams params = (LayoutParams) indicatorLayout.getLayoutParams();
        // Values 5 and 7 choose left and right; any other value, including the default 6, centres
        // the dots.
        if (indicatorGravity == 5) {
            params.gravity = Gravity.BOTTOM | Gravity.LEFT;
        } else if (indicatorGravity == 7) {
            params.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        } else {
            params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        }
        indicatorLayout.setLayoutParams(params);
        // There are no dots for style 0 or for fewer than two images, but the gravity set above
        // still applies.
        if (bannerStyle == 0 || images.size() < 2) {
            return;
        }
        int size = (int) (6 * density);
        int margin = (int) (3 * density);
        for (int i = 0; i < images.size(); i++) {
            View dot = new View(getContext());
            // The dots are 6dp squares with 3dp margins on each side; showPosition gives them
            // their round coloured background.
            LinearLayout.LayoutParams dotParams = new LinearLayout.LayoutParams(size, size);
            dotParams.setMargins(margin, 0, margin, 0);
            indicatorLayout.addView(dot, dotParams);
        }
    }

    private void showPosition(int position) {
        for (int i = 0; i < indicatorLayout.getChildCount(); i++) {
            // Each call creates a new oval drawable per dot, white for the current page and a
            // fainter colour for the others.
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(i == position ? Color.WHITE : Color.parseColor("#80FFFFFF"));
            indicatorLayout.getChildAt(i).setBackground(dot);
        }
        // The title shows only when titles are enabled and the list has a non-empty entry at this
        // position; a titles list shorter than the images hides the strip on the later pages.
        if (showTitle && position < titles.size() && titles.get(position) != null && !"".equals(titles.get(position))) {
            titleView.setText(titles.get(position));
            titleView.setVisibility(VISIBLE);
        } else {
            titleView.setVisibility(GONE);
        }
    }

    private void startAutoPlay() {
        // Auto play needs the flag on, start() already called and at least two images; otherwise
        // nothing is scheduled.
        if (autoPlay && started && images.size() > 1) {
            handler.postDelayed(playTask, delayTime);
        }
    }

    private void stopAutoPlay() {
        handler.removeCallbacks(playTask);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        // A press pauses auto play so the page does not move under the finger.
        if (action == MotionEvent.ACTION_DOWN) {
            stopAutoPlay();
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            // Removing before posting means that releasing restarts a full delayTime countdown and
            // never leaves two tasks queued.
            stopAutoPlay();
            startAutoPlay();
        }
        // The event still goes on to the pager and the images, so swipes and taps work as usual.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // This re-arms auto play when the view returns to a window, since onDetachedFromWindow
        // cancelled it.
        stopAutoPlay();
        startAutoPlay();
    }

    @Override
    protected void onDetachedFromWindow() {
        stopAutoPlay();
        super.onDetachedFromWindow();
    }

    private class BannerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            ImageView imageView = new ImageView(getContext());
            // Out-of-range settings fall back to index 1, which is CENTER_CROP.
            int index = scaleType >= 0 && scaleType < SCALE_TYPES.length ? scaleType : 1;
            imageView.setScaleType(SCALE_TYPES[index]);
            container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            if (imageLoader != null) {
                imageLoader.displayImage(getContext(), images.get(position), imageView);
            }
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // position is the page index captured when this page was created, which is
                        // also its index in images.
                        listener.OnBannerClick(position);
                    }
                }
            });
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // object is the ImageView returned by instantiateItem, so removing it releases that
            // page.
            container.removeView((View) object);
        }
    }
}
