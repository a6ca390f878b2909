package com.dormemex.cartooncomic.stripmaker.StickerView_trial3.utils;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Screen size and density, read once by the editors when they start.
 */
public class LocalDisplay {
    public static int SCREEN_WIDTH_PIXELS;
    public static int SCREEN_HEIGHT_PIXELS;
    public static float SCREEN_DENSITY;

    public static void init(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        SCREEN_WIDTH_PIXELS = dm.widthPixels;
        SCREEN_HEIGHT_PIXELS = dm.heightPixels;
        SCREEN_DENSITY = dm.density;
    }
}
