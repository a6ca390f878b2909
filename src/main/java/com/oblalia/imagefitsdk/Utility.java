package com.oblalia.imagefitsdk;

import android.graphics.Bitmap;

public final class Utility {
    /**
     * The picture handed to the fit screen, replaced by the fitted picture when it answers 101.
     */
    public static Bitmap finalCaricature;
}
