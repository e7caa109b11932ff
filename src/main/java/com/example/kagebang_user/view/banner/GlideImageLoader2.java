package com.example.kagebang_user.view.banner;

import android.content.Context;
import android.widget.ImageView;

import com.example.kagebang_user.util.image.ImageShow;
import com.youth.banner.loader.ImageLoader;

/**
 * Banner image loader: loads the url or the path relative to MyEntity.IMG_URL with Glide, through
 * ImageShow.showImg (placeholder and error image ic_mortong).
 */
public class GlideImageLoader2 extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        ImageShow.showImg((String) path, context, imageView);
    }
}
