package com.dormemex.cartooncomic.stripmaker.StickerView_trial3.utils;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Decodes sticker drawables at a reduced size.
 */
public class BitmapFactoryUtils {

    /**
     * The drawable's width and height in pixels, read without decoding it.
     */
    public static float[] decodeSize(Resources res, int resId) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(res, resId, options);
        return new float[]{options.outWidth, options.outHeight};
    }

    /**
     * Decodes with the largest power-of-two sample size that keeps the longer side at least
     * reqSize; a 2000 px side with reqSize 600 is sampled by 2 to 1000.
     */
    public static Bitmap decodeResource(Resources res, int resId, int reqSize) {
        float[] size = decodeSize(res, resId);
        float longer = Math.max(size[0], size[1]);
        int sampleSize = 1;
        while (reqSize > 0 && longer / (sampleSize * 2) >= reqSize) {
            sampleSize *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sampleSize;
        return BitmapFactory.decodeResource(res, resId, options);
    }
}
