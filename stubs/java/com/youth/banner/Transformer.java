package com.youth.banner;

import androidx.viewpager.widget.ViewPager;

import com.youth.banner.transformer.DepthPageTransformer;

/**
 * Small replacement for youth banner 1.x's Transformer: the page transformer classes the app
 * passes to Banner.setBannerAnimation. Only DepthPage is used.
 */
public class Transformer {

    public static Class<? extends ViewPager.PageTransformer> DepthPage = DepthPageTransformer.class;
}
