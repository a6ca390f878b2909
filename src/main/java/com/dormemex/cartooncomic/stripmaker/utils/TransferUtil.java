package com.dormemex.cartooncomic.stripmaker.utils;

import android.graphics.Bitmap;

import java.util.ArrayList;

/**
 * Hands pictures and story state from one screen to the next.
 */
public class TransferUtil {

    /** The story the pages are saved under. */
    public static String storyname = "";
    /** The pages of the story being made, in order. */
    public static ArrayList<Bitmap> _feedfargmentBmp = new ArrayList<>();
    /** The image file names saved for the story. */
    public static ArrayList<String> setInput = new ArrayList<>();
    /** The pages a PDF is made of. */
    public static ArrayList<Bitmap> allpdfBitmap = new ArrayList<>();
    /** The frame chosen in a template, -1 for none. */
    public static int framId = -1;
    /** Quick saves made so far. */
    public static int count = 0;
    /** Pages the story already has. */
    public static int currentCount = 0;
    public static int selecteditemBgPosition = 0;
    public static boolean isFirstImage = true;
    /** Size of the picture before it was fitted to the screen. */
    public static int original_width;
    public static int original_height;

    private static Bitmap finalImageBmp;
    private static Bitmap finalCustomeCreativeBitmap;

    public static Bitmap getfinalImageBmp() {
        return finalImageBmp;
    }

    public static void setfinalImageBmp(Bitmap bitmap) {
        finalImageBmp = bitmap;
    }

    public static Bitmap getfinalCustomeCreativeBitmap() {
        return finalCustomeCreativeBitmap;
    }

    public static void setfinalCustomeCreativeBitmapImageBmp(Bitmap bitmap) {
        finalCustomeCreativeBitmap = bitmap;
    }

    /** The picture scaled back to original_width x original_height. */
    public static Bitmap ReturnBitmapOriginal(Bitmap bitmap) {
        if (bitmap == null || original_width <= 0 || original_height <= 0) return bitmap;
        return Bitmap.createScaledBitmap(bitmap, original_width, original_height, true);
    }
}
