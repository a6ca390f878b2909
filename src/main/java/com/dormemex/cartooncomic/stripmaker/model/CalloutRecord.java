package com.dormemex.cartooncomic.stripmaker.model;

import com.xiaopo.flying.sticker.TextSticker;

/**
 * One callout of the collage copy's AI story editor: its sticker, the text box in the callout
 * picture ("left:top:right:bottom" split on ':') and, once flipped, the mirrored box.
 */
public class CalloutRecord {
    private final TextSticker sticker;
    private final String[] coords;
    private final String[] flippedCoords;
    private final boolean flipped;

    public CalloutRecord(TextSticker sticker, String[] coords) {
        this(sticker, coords, null, false);
    }

    public CalloutRecord(TextSticker sticker, String[] coords, String[] flippedCoords, boolean flipped) {
        this.sticker = sticker;
        this.coords = coords;
        this.flippedCoords = flippedCoords;
        this.flipped = flipped;
    }

    public TextSticker getSticker() {
        return sticker;
    }

    public String[] getCoords() {
        return coords;
    }

    public String[] getFlippedCoords() {
        return flippedCoords;
    }

    public boolean isFlipped() {
        return flipped;
    }
}
