package com.youth.banner.listener;

/**
 * Small replacement for youth banner 1.x's click listener: the project's own Banner calls
 * OnBannerClick with the index of the tapped image.
 */
public interface OnBannerListener {

    void OnBannerClick(int position);
}
