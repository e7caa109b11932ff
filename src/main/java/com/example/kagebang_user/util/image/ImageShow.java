/*
 * Loads images into ImageViews with Glide, picking the source from a URL string and falling back
 * to bundled mipmap resources. Every public loader runs in the same order: cast the context to an
 * Activity, return early if that cast fails or isDestroy reports the activity gone, build
 * RequestOptions, then load one of three sources. A null or empty url loads a default resource, a
 * url starting with "http" is loaded as given, and any other url gets MyEntity.IMG_URL prepended.
 * The methods share no state and differ only in default images, cropping, corner rounding and, for
 * two of them, a background drawable.
 */
package com.example.kagebang_user.util.image;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.example.kagebang_user.MyEntity;
import com.example.kagebang_user.R;
import com.example.kagebang_user.customview.centercrop.GlideRoundTransform;

public class ImageShow {
    /**
     * Loads url into imageView with ic_mortong as the placeholder and error image, and applies no
     * shape transform.
     */
    public static void showImg(String url, Context context, ImageView imageView) {
        Activity activity;
        // A context that is not an Activity throws ClassCastException here, and the method returns
        // without loading anything. A null context casts to null, and isDestroy then returns true
        // for it.
        try {
            activity = (Activity) context;
        } catch (Exception e) {
            return;
        }
        // Glide.with on a destroyed activity throws, so the load is skipped once the activity is
        // finishing or destroyed.
        if (isDestroy(activity))
            return;
        // The order of checks keeps this null-safe, because "".equals(null) is false and url ==
        // null then catches the null case. On this branch the default resource is loaded without
        // placeholder or error options.
        if ("".equals(url) || url == null) {
            Glide.with(context)
                    .load(R.mipmap.ic_mortong)
                    .into(imageView);
        } else {
            // The prefix test matches both http and https, so absolute links are used unchanged.
            if (url.startsWith("http")) {
                RequestOptions options = new RequestOptions()
                        .placeholder(R.mipmap.ic_mortong)
                        .error(R.mipmap.ic_mortong);
                Glide.with(context)
                        .load(url)
                        .apply(options)
                        .into(imageView);
            } else {
                RequestOptions options = new RequestOptions()
                        .placeholder(R.mipmap.ic_mortong)
                        .error(R.mipmap.ic_mortong);
                // Relative paths are joined to the base prefix by plain concatenation; for example
                // "a/b.jpg" becomes MyEntity.IMG_URL + "a/b.jpg". Any slash between the two parts
                // must already be present in one of them.
                Glide.with(context)
                        .load(MyEntity.IMG_URL + url)
                        .apply(options)
                        .into(imageView);
            }
        }
    }

    /**
     * Same flow as showImg, but icon_home_bottom serves as the empty-url image, the placeholder
     * and the error image.
     */
    public static void showImgTab1(String url, Context context, ImageView imageView) {
        Activity activity;
        try {
            activity = (Activity) context;
        } catch (Exception e) {
            return;
        }
        if (isDestroy(activity))
            return;
        if ("".equals(url) || url == null) {
            Glide.with(context)
                    .load(R.mipmap.icon_home_bottom)
                    .into(imageView);
        } else {
            if (url.startsWith("http")) {
                RequestOptions options = new RequestOptions()
                        .placeholder(R.mipmap.icon_home_bottom)
                        .error(R.mipmap.icon_home_bottom);
                Glide.with(context)
                        .load(url)
                        .apply(options)
                        .into(imageView);
            } else {
                RequestOptions options = new RequestOptions()
                        .placeholder(R.mipmap.icon_home_bottom)
                        .error(R.mipmap.icon_home_bottom);
                Glide.with(context)
                        .load(MyEntity.IMG_URL + url)
                        .apply(options)
                        .into(imageView);
            }
        }
    }

    /**
     * The empty-url branch loads icon_tab3_top, while loaded urls use icon_tab3_top_new as
     * placeholder and error, so the two cases can show different defaults.
     */
    public static void showImgTab3(String url, Context context, ImageView imageView) {
        Activity activity;
        try {
            activity = (Activity) context;
        } catch (Exception e) {
            return;
        }
        if (isDestroy(activity))
            return;
        if ("".equals(url) || url == null) {
            Glide.with(context)
                    .load(R.mipmap.icon_tab3_top)
                    .into(imageView);
        } else {
            if (url.startsWith("http")) {
                RequestOptions options = new RequestOptions()
                        .placeholder(R.mipmap.icon_tab3_top_new)
                        .error(R.mipmap.icon_tab3_top_new);
                Glide.with(context)
                        .load(url)
                        .apply(options)
                        .into(imageView);
            } else {
                RequestOptions options = new RequestOptions()
                        .placeholder(R.mipmap.icon_tab3_top_new)
                        .error(R.mipmap.icon_tab3_top_new);
                Glide.with(context)
                        .load(MyEntity.IMG_URL + url)
                        .apply(options)
                        .into(imageView);
            }
        }
    }

    /**
     * Crops the result to a circle, with ico_head_def as the default, placeholder and error image.
     */
    public static void showImgCircle(String url, Context context, ImageView imageView) {
        Activity activity;
        try {
            activity = (Activity) context;
        } catch (Exception e) {
            return;
        }
        if (isDestroy(activity))
            return;
        // A single options object is built before branching, so the default resource is also
        // circle-cropped.
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.ico_head_def)
                .error(R.mipmap.ico_head_def)
                .circleCrop();
        if ("".equals(url) || url == null) {
            Glide.with(context)
                    .load(R.mipmap.ico_head_def)
                    .apply(options)
                    .into(imageView);
        } else {
            if (url.startsWith("http")) {
                Glide.with(context)
                        .load(url)
                        .apply(options)
                        .into(imageView);
            } else {
                Glide.with(context)
                        .load(MyEntity.IMG_URL + url)
                        .apply(options)
                        .into(imageView);
            }
        }
    }

    /**
     * Same circle-cropped flow as showImgCircle, using ico_car_def_yuan as every fallback image.
     */
    public static void showCarImgCircle(String url, Context context, ImageView imageView) {
        Activity activity;
        try {
            activity = (Activity) context;
        } catch (Exception e) {
            return;
        }
        if (isDestroy(activity))
            return;
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.ico_car_def_yuan)
                .error(R.mipmap.ico_car_def_yuan)
                .circleCrop();
        if ("".equals(url) || url == null) {
            Glide.with(context)
                    .load(R.mipmap.ico_car_def_yuan)
                    .apply(options)
                    .into(imageView);
        } else {
            if (url.startsWith("http")) {
                Glide.with(context)
                        .load(url)
                        .apply(options)
                        .into(imageView);
            } else {
                Glide.with(context)
                        .load(MyEntity.IMG_URL + url)
                        .apply(options)
                        .into(imageView);
            }
        }
    }

    /**
     * This overload rounds corners by rd pixels instead of circle-cropping, and the request size
     * is overridden to 300 by 300. Because the transform runs after decoding at that size, the
     * radius is measured against the 300-pixel image rather than the view.
     */
    public static void showCarImgCircle(String url, Context context, ImageView imageView, int rd) {
        Activity activity;
        try {
            activity = (Activity) context;
        } catch (Exception e) {
            return;
        }
        if (isDestroy(activity))
            return;
        RoundedCorners roundedCorners = new RoundedCorners(rd);
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(R.mipmap.ico_car_def_yuan)
                .error(R.mipmap.ico_car_def_yuan);
        //通过RequestOptions扩展功能
        RequestOptions options = requestOptions.transform(roundedCorners).override(300, 300);
        // The rounded-corner options are applied here as well, so the default car image gets the
        // same radius and size.
        if ("".equals(url) || url == null) {
            Glide.with(context)
                    .load(R.mipmap.ico_car_def_yuan)
                    .apply(options)
                    .into(imageView);
        } else {
            if (url.startsWith("http")) {
                Glide.with(context)
                        .load(url)
                        .apply(options)
                        .into(imageView);
            } else {
                Glide.with(context)
                        .load(MyEntity.IMG_URL + url)
                        .apply(options)
                        .into(imageView);
            }
        }
    }

    /**
     * Corner-rounded like the rd overload of showCarImgCircle. The empty-url case loads
     * icon_home_bottom, while placeholder and error use ic_mortong.
     */
    public static void showImgCircleTab1(String url, Context context, ImageView imageView, int rd) {
        Activity activity;
        try {
            activity = (Activity) context;
        } catch (Exception e) {
            return;
        }
        if (isDestroy(activity))
            return;
        RoundedCorners roundedCorners = new RoundedCorners(rd);
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(R.mipmap.ic_mortong)
                .error(R.mipmap.ic_mortong);
        //通过RequestOptions扩展功能
        RequestOptions options = requestOptions.transform(roundedCorners).override(300, 300);
        if ("".equals(url) || url == null) {
            Glide.with(context)
                    .load(R.mipmap.icon_home_bottom)
                    .apply(options)
                    .into(imageView);
        } else {
            if (url.startsWith("http")) {
                Glide.with(context)
                        .load(url)
                        .apply(options)
                        .into(imageView);
            } else {
                Glide.with(context)
                        .load(MyEntity.IMG_URL + url)
                        .apply(options)
                        .into(imageView);
            }
        }
    }

    /**
     * Rounds corners by rd pixels at a 300 by 300 request size and shows ic_mortong for every
     * fallback.
     */
    public static void showImgCircle(String url, Context context, ImageView imageView, int rd) {
        // The background is set before the context check, so it stays on the view even when the
        // method returns without loading.
        imageView.setBackgroundResource(R.drawable.bg_eeeeee_5);
        Activity activity;
        try {
            activity = (Activity) context;
        } catch (Exception e) {
            return;
        }
        if (isDestroy(activity))
            return;
        RoundedCorners roundedCorners = new RoundedCorners(rd);
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(R.mipmap.ic_mortong)
                .error(R.mipmap.ic_mortong);
        //通过RequestOptions扩展功能
        RequestOptions options = requestOptions.transform(roundedCorners).override(300, 300);
        if ("".equals(url) || url == null) {
            Glide.with(context)
                    .load(R.mipmap.ic_mortong)
                    .apply(options)
                    .into(imageView);
        } else {
            if (url.startsWith("http")) {
                Glide.with(context)
                        .load(url)
                        .apply(options)
                        .into(imageView);
            } else {
                Glide.with(context)
                        .load(MyEntity.IMG_URL + url)
                        .apply(options)
                        .into(imageView);
            }
        }
    }

    /**
     * Shares the flow and background of the rd overload of showImgCircle. The shape comes from
     * GlideRoundTransform built with the context and rd, and no size override is applied.
     */
    public static void showImgCircleCenterCrop(String url, Context context, ImageView imageView, int rd) {
        imageView.setBackgroundResource(R.drawable.bg_eeeeee_5);
        Activity activity;
        try {
            activity = (Activity) context;
        } catch (Exception e) {
            return;
        }
        if (isDestroy(activity))
            return;
        RoundedCorners roundedCorners = new RoundedCorners(rd);
        // Only this options object reaches the requests, so the default resource also passes
        // through GlideRoundTransform.
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.ic_mortong)
                .error(R.mipmap.ic_mortong)
                .transform(new GlideRoundTransform(context, rd));
        if ("".equals(url) || url == null) {
            Glide.with(context)
                    .load(R.mipmap.ic_mortong)
                    .apply(options)
                    .into(imageView);
        } else {
            if (url.startsWith("http")) {
                Glide.with(context)
                        .load(url)
                        .apply(options)
                        .into(imageView);
            } else {
                Glide.with(context)
                        .load(MyEntity.IMG_URL + url)
                        .apply(options)
                        .into(imageView);
            }
        }
    }

    /**
     * Loads with placeholder and error images only.
     */
    public static void showImgCircleWhiteBg(String url, Context context, ImageView imageView, int rd) {
        Activity activity;
        try {
            activity = (Activity) context;
        } catch (Exception e) {
            return;
        }
        if (isDestroy(activity))
            return;
        RoundedCorners roundedCorners = new RoundedCorners(rd);
        // These options carry no transform or size override, so all three branches show the image
        // in its plain shape.
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(R.mipmap.ic_mortong)
                .error(R.mipmap.ic_mortong);
        if ("".equals(url) || url == null) {
            Glide.with(context)
                    .load(R.mipmap.ic_mortong)
                    .apply(requestOptions)
                    .into(imageView);
        } else {
            if (url.startsWith("http")) {
                Glide.with(context)
                        .load(url)
                        .apply(requestOptions)
                        .into(imageView);
            } else {
                Glide.with(context)
                        .load(MyEntity.IMG_URL + url)
                        .apply(requestOptions)
                        .into(imageView);
            }
        }
    }

    /**
     * Takes four separate corner values, passed to RoundBitmapTransformation in the order tl, tr,
     * bl, br, and requests a 300 by 300 size.
     */
    public static void showImgCircle(String url, Context context, ImageView imageView, int tl, int tr, int bl, int br) {
        Activity activity;
        try {
            activity = (Activity) context;
        } catch (Exception e) {
            return;
        }
        if (isDestroy(activity))
            return;
        // The transform and override are chained onto the placeholder options, and the result is
        // used for all three branches, including the default image.
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(R.mipmap.ic_mortong)
                .error(R.mipmap.ic_mortong);
        //通过RequestOptions扩展功能
        RequestOptions options = requestOptions.transform(new RoundBitmapTransformation(tl, tr, bl, br)).override(300, 300);
        if ("".equals(url) || url == null) {
            Glide.with(context)
                    .load(R.mipmap.ic_mortong)
                    .apply(options)
                    .into(imageView);
        } else {
            if (url.startsWith("http")) {
                Glide.with(context)
                        .load(url)
                        .apply(options)
                        .into(imageView);
            } else {
                Glide.with(context)
                        .load(MyEntity.IMG_URL + url)
                        .apply(options)
                        .into(imageView);
            }
        }
    }

    //activity 已结束或销毁时不再加载图片
    public static boolean isDestroy(Activity mActivity) {
        // Short-circuit order matters: the null test must come first so isFinishing is never
        // called on null. isDestroyed exists only from API 17 (JELLY_BEAN_MR1), so the version
        // check guards the call. On older devices only isFinishing is consulted.
        if (mActivity == null || mActivity.isFinishing()
                || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && mActivity.isDestroyed())) {
            // Callers treat true as "skip the load", which also covers a null activity.
            return true;
        } else {
            return false;
        }
    }
}
