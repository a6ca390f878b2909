/*
 * Glide transformation that crops a centred region whose sides are the source sides times scale,
 * then resizes it to the requested size. equals, hashCode and the disk cache key all include
 * scale, so results for different scales are cached apart.
 */
package com.dormemex.cartooncomic.stripmaker.utils;

import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

public class CenterCropWithScale extends BitmapTransformation {

    private static final String ID = "com.example.myapp.CenterCropWithScale";
    private static final byte[] ID_BYTES = ID.getBytes(CHARSET);
    private float scale;

    public CenterCropWithScale(float scale) {
        this.scale = scale;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // Example: a 1000x800 source with scale 0.5 gives a 500x400 crop at offset (250,200).
        // Scale must stay in (0,1]: above 1 the offsets turn negative, and at 0 the size is zero,
        // and createBitmap rejects both.
        int transformedWidth = (int) (toTransform.getWidth() * scale);
        int transformedHeight = (int) (toTransform.getHeight() * scale);
        int xOffset = (toTransform.getWidth() - transformedWidth) / 2;
        int yOffset = (toTransform.getHeight() - transformedHeight) / 2;

        Bitmap croppedBitmap = Bitmap.createBitmap(toTransform, xOffset, yOffset, transformedWidth, transformedHeight);
        return Bitmap.createScaledBitmap(croppedBitmap, outWidth, outHeight, true);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof CenterCropWithScale && Float.compare(((CenterCropWithScale) o).scale, scale) == 0;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() * 31 + Float.floatToIntBits(scale);
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
        messageDigest.update(ByteBuffer.allocate(4).putFloat(scale).array());
    }
}
