package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

/**
 * Small replacement for youth banner 1.x's image loader base: the project's own Banner calls
 * displayImage for each image; subclasses (GlideImageLoader2, TabFragment3) do the loading.
 */
public abstract class ImageLoader {

    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
