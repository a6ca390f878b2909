/*
 * Holds a bitmap with its placement (centre, per-axis scale, angle in degrees) and, once load2 has
 * run, the frame's bounds and clip path. draw clips to the path, then translates, rotates and
 * scales, and paints the bitmap centred on the origin; setPos takes the placement a gesture built
 * in PositionAndScale; containsPoint hit-tests against the frame's path; getFinalBmp renders the
 * frame alone into a new bitmap. The white border set up in the constructor is drawn over the path
 * only while border is on.
 */
package com.dormemex.cartooncomic.stripmaker.customecollage;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;

/**
 * A picture inside one frame of a custom comic page. It is drawn clipped to the frame's path,
 * centred on (centerX, centerY), rotated by angle and scaled, and can be moved and zoomed inside
 * its frame.
 */
public class PathObjectImg {
    private Bitmap bitmap;
    private final int frame_id;
    private boolean isSticker;
    private boolean border;
    private boolean checkPaidOrFree;
    /**
     * Scale starts at 1; angle is in degrees, as canvas.rotate takes it.
     */
    private float centerX, centerY, scaleX = 1f, scaleY = 1f, angle;
    private RectF originalRect;
    private RectF frameRect;
    private Path path;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * The values handed between MultiTouchPath and the view: centre, uniform or per-axis scale and
     * angle, with flags telling which of them a gesture may change.
     */
    public static class PositionAndScale {
        private float xOff, yOff, scale = 1f, scaleX = 1f, scaleY = 1f, angle;
        /**
         * Package-private so MultiTouchPath and setPos read the flags directly.
         */
        boolean updateScale, updateScaleXY, updateAngle;

        public void set(float xOff, float yOff, boolean updateScale, float scale, boolean updateScaleXY,
                        float scaleX, float scaleY, boolean updateAngle, float angle) {
            this.xOff = xOff;
            this.yOff = yOff;
            this.updateScale = updateScale;
            // A zero scale is stored as 1, so passing 0 never collapses the picture.
            this.scale = scale == 0 ? 1 : scale;
            this.updateScaleXY = updateScaleXY;
            this.scaleX = scaleX == 0 ? 1 : scaleX;
            this.scaleY = scaleY == 0 ? 1 : scaleY;
            this.updateAngle = updateAngle;
            this.angle = angle;
        }

        public float getXOff() {
            return xOff;
        }

        public float getYOff() {
            return yOff;
        }

        public float getScale() {
            return scale;
        }

        public float getScaleX() {
            return scaleX;
        }

        public float getScaleY() {
            return scaleY;
        }

        public float getAngle() {
            return angle;
        }
    }

    public PathObjectImg(Bitmap bitmap, Resources res, int frame_id, boolean isSticker) {
        this.bitmap = bitmap;
        this.frame_id = frame_id;
        this.isSticker = isSticker;
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(4);
        borderPaint.setColor(Color.WHITE);
    }

    /**
     * Centres the picture on its original rect.
     */
    public void load(Resources res) {
        // Before setOriginalRect the centre is left unchanged.
        if (originalRect != null) {
            centerX = originalRect.centerX();
            centerY = originalRect.centerY();
        }
    }

    public void load(Resources res, RectF newPos) {
        centerX = newPos.centerX();
        centerY = newPos.centerY();
    }

    /**
     * Puts the picture in the frame bounded by newPos and clipped to mPath, centred in it.
     */
    public void load2(Resources res, RectF newPos, Path mPath) {
        // The bounds are copied, so later edits to the caller's RectF do not move the frame; the
        // path is kept as given.
        frameRect = new RectF(newPos);
        path = mPath;
        load(res, newPos);
    }

    public void draw(Canvas canvas) {
        if (bitmap == null) return;
        canvas.save();
        // The clip is set before the transforms, so the frame path stays in page coordinates while
        // the picture turns and zooms under it.
        if (path != null) canvas.clipPath(path);
        canvas.translate(centerX, centerY);
        canvas.rotate(angle);
        canvas.scale(scaleX, scaleY);
        // Drawing from minus half the size puts the bitmap's middle on the origin, which the
        // translate moved to the centre: a 200x100 bitmap starts at (-100,-50).
        canvas.drawBitmap(bitmap, -bitmap.getWidth() / 2f, -bitmap.getHeight() / 2f, paint);
        canvas.restore();
        // The border is drawn after restore, so it is neither clipped nor rotated or scaled with
        // the picture.
        if (border && path != null) canvas.drawPath(path, borderPaint);
    }

    /**
     * Inside the frame's path when it has one, otherwise inside the unrotated picture.
     */
    public boolean containsPoint(float x, float y) {
        if (path != null) {
            Rect bounds = new Rect();
            // frameRect is set together with path in load2; rounding outward keeps edge pixels of
            // the path inside the clip region.
            frameRect.roundOut(bounds);
            Region region = new Region();
            region.setPath(path, new Region(bounds));
            // Touch coordinates are truncated to whole pixels.
            return region.contains((int) x, (int) y);
        }
        if (bitmap == null) return false;
        // The angle is ignored: a 100x80 bitmap at scale 2 centred on (300,300) spans x 200 to 400
        // and y 220 to 380.
        float halfW = bitmap.getWidth() * scaleX / 2f, halfH = bitmap.getHeight() * scaleY / 2f;
        return x >= centerX - halfW && x <= centerX + halfW && y >= centerY - halfH && y <= centerY + halfH;
    }

    /**
     * Takes a gesture's new centre, scale and angle.
     */
    public boolean setPos(PositionAndScale pos) {
        centerX = pos.getXOff();
        centerY = pos.getYOff();
        // Without per-axis updates both axes take the uniform scale.
        scaleX = pos.updateScaleXY ? pos.getScaleX() : pos.getScale();
        scaleY = pos.updateScaleXY ? pos.getScaleY() : pos.getScale();
        // The angle is always taken; MultiTouchPath passes the old angle when rotation is off.
        angle = pos.getAngle();
        return true;
    }

    /**
     * The frame as it shows: the picture clipped to the frame, cut to the frame's bounds.
     */
    public Bitmap getFinalBmp() {
        // With no frame, or one under a pixel wide or high, the current bitmap itself is returned.
        if (frameRect == null || frameRect.width() < 1 || frameRect.height() < 1) return bitmap;
        // Sizes are rounded, so a 120.4 x 80.6 frame gives a 120 x 81 bitmap.
        Bitmap out = Bitmap.createBitmap(Math.round(frameRect.width()), Math.round(frameRect.height()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        // Moves the frame's top-left corner to (0,0) of the new bitmap.
        canvas.translate(-frameRect.left, -frameRect.top);
        boolean hadBorder = border;
        // The border is switched off for this one draw so the saved image has no white outline,
        // then put back.
        border = false;
        draw(canvas);
        border = hadBorder;
        return out;
    }

    public float getCenterX() {
        return centerX;
    }

    public float getCenterY() {
        return centerY;
    }

    public float getScaleX() {
        return scaleX;
    }

    public void setScaleX(float scaleX) {
        this.scaleX = scaleX;
    }

    public float getScaleY() {
        return scaleY;
    }

    public void setScaleY(float scaleY) {
        this.scaleY = scaleY;
    }

    public float getAngle() {
        return angle;
    }

    public void setOriginalRect(RectF originalRect) {
        this.originalRect = originalRect;
    }

    public boolean isSticker() {
        return isSticker;
    }

    public void setSticker(boolean sticker) {
        isSticker = sticker;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public void setBorder(boolean border) {
        this.border = border;
    }

    public int getFrame_id() {
        return frame_id;
    }

    public boolean isCheckPaidOrFree() {
        return checkPaidOrFree;
    }

    public void setCheckPaidOrFree(boolean checkPaidOrFree) {
        this.checkPaidOrFree = checkPaidOrFree;
    }
}
