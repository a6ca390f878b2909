/*
 * Holds a text sticker's drawing attributes and reports a TEXT type with sticker id -1.
 */
package com.dormemex.cartooncomic.stripmaker.StickerView_trial3.sticker;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;

/**
 * A text sticker, drawn by StickerView from its text, colour, typeface, alignment and background.
 */
public class TextStickerConfig implements StickerConfigInterface {
    /**
     * Each instance starts as empty black text in the default typeface, left aligned, on a
     * transparent background.
     */
    private String text = "";
    private int color = Color.BLACK;
    private Typeface typeface = Typeface.DEFAULT;
    private Paint.Align align = Paint.Align.LEFT;
    private int backgroundColor = Color.TRANSPARENT;

    @Override
    public STICKER_TYPE getType() {
        return STICKER_TYPE.TEXT;
    }

    @Override
    public int getStickerId() {
        // A text sticker has no drawable resource, so it gives the same -1 the interface uses for
        // a bitmap sticker.
        return -1;
    }

    public String getText() {
        return text;
    }

    public int getColor() {
        return color;
    }

    public Typeface getTypeface() {
        return typeface;
    }

    public Paint.Align getAlign() {
        return align;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }
}
