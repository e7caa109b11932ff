/*
 * Glide transformation that draws the source bitmap through a rounded-rectangle path, so the four
 * corners can have different radii. Glide reuses transformed results from its memory and disk
 * caches, so equals, hashCode and the disk cache key all depend on the class id and the same four
 * radii.
 */
package com.example.kagebang_user.util.image;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.util.Arrays;

/**
 * Glide transformation rounding each corner by its own radius in pixels: top left, top right,
 * bottom left, bottom right.
 */
public class RoundBitmapTransformation extends BitmapTransformation {

    private static final String ID = "com.example.kagebang_user.util.image.RoundBitmapTransformation";
    /**
     * The id as UTF-8 bytes, computed once and written into every disk cache key.
     */
    private static final byte[] ID_BYTES = ID.getBytes(Charset.forName("UTF-8"));

    private final int topLeft;
    private final int topRight;
    private final int bottomLeft;
    private final int bottomRight;

    public RoundBitmapTransformation(int topLeft, int topRight, int bottomLeft, int bottomRight) {
        this.topLeft = topLeft;
        this.topRight = topRight;
        this.bottomLeft = bottomLeft;
        this.bottomRight = bottomRight;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // The output keeps the source's own size; outWidth and outHeight are not used.
        int width = toTransform.getWidth();
        int height = toTransform.getHeight();
        // The ARGB_8888 pool bitmap carries alpha, so pixels outside the rounded path stay
        // transparent.
        Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
        result.setHasAlpha(true);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // CLAMP tiling with no matrix paints each source pixel at the same position in the result.
        paint.setShader(new BitmapShader(toTransform, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
        // Path radii go clockwise from the top left corner, two values (x, y) per corner.
        float[] radii = {topLeft, topLeft, topRight, topRight, bottomRight, bottomRight, bottomLeft, bottomLeft};
        Path path = new Path();
        // The path covers the whole bitmap; with radii 10, 10, 0, 0 the top corners are cut on a
        // 10 pixel arc and the bottom corners stay square.
        path.addRoundRect(new RectF(0f, 0f, width, height), radii, Path.Direction.CW);
        canvas.drawPath(path, paint);
        return result;
    }

    @Override
    public boolean equals(Object o) {
        // Two instances are equal only when all four radii match, which lets Glide treat them as
        // the same cache entry.
        if (!(o instanceof RoundBitmapTransformation)) {
            return false;
        }
        RoundBitmapTransformation other = (RoundBitmapTransformation) o;
        return other.topLeft == topLeft && other.topRight == topRight
                && other.bottomLeft == bottomLeft && other.bottomRight == bottomRight;
    }

    @Override
    public int hashCode() {
        // The id's hash and the four radii feed the hash, so equal objects always hash alike.
        return Arrays.hashCode(new int[]{ID.hashCode(), topLeft, topRight, bottomLeft, bottomRight});
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
        // Sixteen bytes hold the four radii as 4-byte big-endian ints, in the order top left, top
        // right, bottom left, bottom right.
        messageDigest.update(ByteBuffer.allocate(16).putInt(topLeft).putInt(topRight)
                .putInt(bottomLeft).putInt(bottomRight).array());
    }
}
