// Stand-in for com.xiaopo.flying.sticker.Sticker (the StickerView library, not served): a picture
// placed on a StickerView by a matrix (move, zoom, rotate, mirror).
package com.xiaopo.flying.sticker;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;

public abstract class Sticker {
    final Matrix matrix = new Matrix();
    boolean placed;

    public abstract Drawable getDrawable();

    public abstract void draw(Canvas canvas);

    int getWidth() {
        Drawable d = getDrawable();
        return d == null ? 0 : Math.max(d.getIntrinsicWidth(), 1);
    }

    int getHeight() {
        Drawable d = getDrawable();
        return d == null ? 0 : Math.max(d.getIntrinsicHeight(), 1);
    }

    /** The sticker's corners in view coordinates: left-top, right-top, left-bottom, right-bottom. */
    float[] corners() {
        float[] pts = {0, 0, getWidth(), 0, 0, getHeight(), getWidth(), getHeight()};
        matrix.mapPoints(pts);
        return pts;
    }

    float[] center() {
        float[] pt = {getWidth() / 2f, getHeight() / 2f};
        matrix.mapPoints(pt);
        return pt;
    }

    boolean contains(float x, float y) {
        Matrix inverse = new Matrix();
        if (!matrix.invert(inverse)) {
            return false;
        }
        float[] pt = {x, y};
        inverse.mapPoints(pt);
        return pt[0] >= 0 && pt[1] >= 0 && pt[0] <= getWidth() && pt[1] <= getHeight();
    }
}
