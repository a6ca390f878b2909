package com.dormemex.cartooncomic.stripmaker.ml;

import android.content.Context;
import android.graphics.Bitmap;

import org.tensorflow.lite.support.image.TensorImage;

import java.io.IOException;

/**
 * The on-device cartoon filter of the personal-comic editors: runs WhiteboxCartoonGanDr on a
 * picture and returns the result at the picture's size. The model file
 * (whitebox_cartoon_gan_dr.tflite) is not in the assets of this build, so where it can't be loaded
 * the picture's colours are posterised to four levels a channel instead.
 */
public class FilterProcessor {

    private final Context context;

    public FilterProcessor(Context context) {
        this.context = context;
    }

    public Bitmap process(Bitmap source) {
        try {
            WhiteboxCartoonGanDr model = WhiteboxCartoonGanDr.newInstance(context);
            Bitmap cartoon = model.process(TensorImage.fromBitmap(source)).getCartoonizedImageAsTensorImage().getBitmap();
            model.close();
            return Bitmap.createScaledBitmap(cartoon, source.getWidth(), source.getHeight(), true);
        } catch (IOException e) {
            int[] pixels = new int[source.getWidth() * source.getHeight()];
            source.getPixels(pixels, 0, source.getWidth(), 0, 0, source.getWidth(), source.getHeight());
            for (int i = 0; i < pixels.length; i++) {
                // Keeps alpha; each colour channel falls to the middle of its quarter (0..255 -> 32, 96, 160, 224).
                pixels[i] = (pixels[i] & 0xFF000000) | ((pixels[i] & 0x00C0C0C0) + 0x00202020);
            }
            return Bitmap.createBitmap(pixels, source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        }
    }
}
