/*
 * Holds the resource ids and optional bitmap that an image sticker is built from, and reports
 * itself as an IMAGE sticker.
 */
package com.dormemex.cartooncomic.stripmaker.StickerView_trial3.sticker;

import android.graphics.Bitmap;

/**
 * An image sticker: a drawable resource, or with a sticker id of -1 the given bitmap.
 */
public class ImageStickerConfig implements StickerConfigInterface {
    private final int nameResId;
    private final int iconResId;
    private final int stickerId;
    private final Bitmap stickerBitmap;

    public ImageStickerConfig(int nameResId, int iconResId, int stickerId, Bitmap stickerBitmap) {
        this.nameResId = nameResId;
        this.iconResId = iconResId;
        this.stickerId = stickerId;
        // The bitmap is stored as given, with no check, so it may be null.
        this.stickerBitmap = stickerBitmap;
    }

    @Override
    public STICKER_TYPE getType() {
        return STICKER_TYPE.IMAGE;
    }

    @Override
    public int getStickerId() {
        return stickerId;
    }

    public Bitmap getStickerBitmap() {
        return stickerBitmap;
    }
}
