/*
 * Holds one Bitmap together with a RectF, a float rotation value and two boolean flags. The
 * constructor sets all five at once, and plain getters and setters then read or replace each one
 * separately, with no checks or conversion.
 */
package com.dormemex.cartooncomic.stripmaker.data;

import android.graphics.Bitmap;
import android.graphics.RectF;

public class ZoomAdjusterModel {

    Bitmap bmp;

    RectF rectf;
    float rotate;
    boolean flip;
    boolean crossed;
    /**
     * Stores the Bitmap and RectF references as given rather than copies, so later changes made to
     * either object elsewhere show through getBmp and getRectf.
     */
    public ZoomAdjusterModel(Bitmap bitmap, RectF rectf,float rotate,boolean flips,boolean crossed) {
        this.bmp = bitmap;
        this.rectf = rectf;
        this.rotate = rotate;
        this.flip = flips;
        this.crossed = crossed;
    }

    public Bitmap getBmp() {
        return bmp;
    }
    public void setBmp(Bitmap bmp) {
        this.bmp = bmp;
    }

    public RectF getRectf() {
        return rectf;
    }
    public void setRectf(RectF rectf) {
        this.rectf = rectf;
    }

    public float getRotate() {
        return rotate;
    }
    public void setRotate(float rotate) {
        this.rotate = rotate;
    }

    public boolean isFlip() {
        return flip;
    }
    public void setFlip(boolean flip) {
        this.flip = flip;
    }

    public boolean isCrossed() {
        return crossed;
    }
    public void setCrossed(boolean crossed) {
        this.crossed = crossed;
    }
}
