package com.dormemex.cartooncomic.stripmaker.StickerView_trial3.sticker;

/**
 * What a StickerView is built from: an image (bubble or bitmap) or a text.
 */
public interface StickerConfigInterface {

    enum STICKER_TYPE {
        TEXT,
        IMAGE
    }

    STICKER_TYPE getType();

    /**
     * The drawable resource id of the sticker, or -1 for a bitmap sticker.
     */
    int getStickerId();
}
