/*
 * Shows a bitmap scaled to fit and centered inside a given width and height, with an optional
 * second "filter" bitmap drawn beneath it through a blurred paint whose alpha can be set, forming
 * a shadow layer. setBitmap stores the image and target size, then calls fitToBounds, which builds
 * the matrix that onDraw concatenates so both layers are drawn in bitmap coordinates. Touch events
 * go to a scale detector, a move detector and a double-tap detector, and the double-tap listener
 * refits the image. Setters for the filter's position, color, blur and alpha change this shared
 * paint and bitmap state, then invalidate.
 */
package com.oblalia.imagefitsdk;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

public class BorderMoveView extends View {

    public final boolean touchEnabled = true;

    public Bitmap bitmap;

    public float scale = 1.0f;
    public float offsetX = 0;
    public float offsetY = 0;
    public ScaleGestureDetector scaleDetector;
    public GestureDetector gestureDetector;

    public Matrix matrix = new Matrix();

    public final void init(Context context) {
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureListener(this));
        gestureDetector = new GestureDetector(context, new MoveGestureListener(this));
        // doubleTapListener is a field initializer, which runs before any constructor body, so it
        // is already non-null when a constructor calls init.
        doubleTapDetector = new GestureDetector(getContext(),
                doubleTapListener);
        bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        blurPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        blurPaint.setAlpha(255);
        // The starting radius of 100 matches the default blurvalue.
        blurPaint.setMaskFilter(new BlurMaskFilter(100, BlurMaskFilter.Blur.NORMAL));
    }

    /**
     * These defaults are only used until setBitmap supplies real dimensions; the view's measured
     * size is never read.
     */
    public int viewWidth = 500;
    public int viewHeight = 500;

    public BorderMoveView(Context context) {
        super(context);
        init(context);
    }

    public BorderMoveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public void setAlpha(int alpha) {
        // Converts a 0–100 percentage to a 0–255 alpha, e.g. 50 → round(127.5) = 128. Only the
        // filter layer's paint changes, so the main bitmap stays opaque.
        int convertedAlpha = Math.round(alpha / 100f * 255);
        this.blurPaint.setAlpha(convertedAlpha);
        invalidate();
    }

    public BorderMoveView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * Requires a non-null bitmap. The scale is the inverse of the larger bitmap-to-view ratio, so
     * the whole image fits. Translations are divided by scale because postScale runs after
     * postTranslate. Example: a 1000×500 bitmap in a 500×500 view gives scale 0.5; translateY =
     * (500−250)/2/0.5 = 250, which becomes 125 view pixels after scaling and centers the image
     * vertically.
     */
    public final void fitToBounds(Bitmap bitmap) {
        float scaleX = (float) bitmap.getWidth() / viewWidth;
        float scaleY = (float) bitmap.getHeight() / viewHeight;
        float maxScale = Math.max(scaleX, scaleY);
        scale = 1f / maxScale;
        float translateX = offsetX / scale;
        float translateY = offsetY / scale;

        // On each axis, clamp the offset if the bitmap is larger than the view, else center it
        if (bitmap.getWidth() * scale > viewWidth) {
            // Clamp translation to prevent panning beyond bounds
            float maxTranslateX = -(bitmap.getWidth() * scale - viewWidth);
            if (offsetX < maxTranslateX) {
                offsetX = maxTranslateX;
                translateX = maxTranslateX / scale;
            }
            if (offsetX > 0) {
                offsetX = 0;
                translateX = 0 / scale;
            }
        } else {
            translateX = (viewWidth - bitmap.getWidth() * scale) / 2 / scale;
        }

        if (bitmap.getHeight() * scale > viewHeight) {
            // Clamp translation to prevent panning beyond bounds
            float maxTranslateY = -(bitmap.getHeight() * scale - viewHeight);
            if (offsetY < maxTranslateY) {
                offsetY = maxTranslateY;
                translateY = maxTranslateY / scale;
            }
            if (offsetY > 0) {
                offsetY = 0;
                translateY = 0 / scale;
            }
        } else {
            translateY = (viewHeight - bitmap.getHeight() * scale) / 2 / scale;
        }

        // A fresh matrix discards any earlier transform, so a refit never builds on an older pan
        // or zoom.
        matrix = new Matrix();
        matrix.postTranslate(translateX, translateY);
        matrix.postScale(scale, scale);
    }

    /**
     * Set the bitmap to display in the view.
     *
     * @param bitmap The bitmap to be displayed.
     */
    public void setBitmap(Bitmap bitmap, int width, int height) {
        // Each new bitmap starts again at a reset scale of 1.
        resetScale = 1f;
        this.bitmap = bitmap;
        this.viewWidth = width;
        this.viewHeight = height;
        fitToBounds(bitmap);
        invalidate();
    }


    public float resetScale = 1f;

    public void setFilterBitmap(Bitmap bitmap) {

        this.filterBitmap = bitmap;

        this.invalidate();
    }

    public void setFilterBitmapPositionX(int filterPositionX) {
        this.filterPositionX = filterPositionX;
        invalidate();
    }

    public void setFilterBitmapPositionY(int filterPositionY) {
        this.filterPositionY = filterPositionY;
        invalidate();
    }

    public Bitmap filterBitmap;

    public Paint bitmapPaint;

    public Paint blurPaint;

    public float filterPositionX = 0;
    public float filterPositionY = 0;

    public int blurvalue = 100;

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Everything drawn after this call is in bitmap coordinates, so the filter offsets are in
        // bitmap pixels.
        canvas.concat(matrix);

        // The filter layer is drawn only when a main bitmap exists, because it is resized to that
        // bitmap's dimensions.
        if (filterBitmap != null && bitmap != null) {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();

            // Overwrites the field with the resized copy, so later draws and setFilterPaintColor
            // work at the main bitmap's size.
            filterBitmap = Bitmap.createScaledBitmap(filterBitmap, width, height, true);

            // Drawn before the main bitmap so it sits underneath, with its blur spreading past the
            // edges.
            canvas.drawBitmap(filterBitmap,
                    filterPositionX,
                    filterPositionY, blurPaint);

            // Keeps the last drawn filter so getFilterBitmap can return it.
            renderedFilterBitmap = filterBitmap;
        }

        if (bitmap == null) {
            return;
        }

        canvas.drawBitmap(bitmap, 0, 0, bitmapPaint);

    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnabled) {
            return false;
        }

        // Every event goes to all three detectors, so pinch, drag and double-tap can each react to
        // the same stream.
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        doubleTapDetector.onTouchEvent(event);
        invalidate();
        // Returning true keeps this view receiving the rest of the gesture.
        return true;
    }

    public GestureDetector doubleTapDetector;

    public void setBlurvalue(int blurvalue) {
        this.blurvalue = blurvalue;

        if (blurvalue == 0) {
            // BlurMaskFilter rejects a radius of zero or less, so a near-zero radius stands in for
            // "no blur".
            blurPaint.setMaskFilter(new BlurMaskFilter(0.001f, BlurMaskFilter.Blur.NORMAL));
        } else {
            blurPaint.setMaskFilter(new BlurMaskFilter(blurvalue, BlurMaskFilter.Blur.NORMAL));
        }
        invalidate();
    }

    public int getBlurvalue() {
        return blurvalue;
    }

    public Bitmap getFilterBitmap() {
        return this.renderedFilterBitmap;
    }

    public Bitmap renderedFilterBitmap;


    public void setBorderColor(String s) {
        int color = Color.parseColor(s);
        invalidate();
    }

    public void setBorderPalleteColor(int editedColor) {
        invalidate();
    }

    public void setBorderSize(int borderSize) {

        invalidate();
    }

    /**
     * Replaces the filter with a solid block of one color at the same size, so the blurred layer
     * becomes a plain colored shadow. A null filter stays null.
     */
    public void setFilterPaintColor(int color) {
        Bitmap originalBitmap = filterBitmap;
        Bitmap filledBitmap =
                originalBitmap == null ? null : getFilledBitmap(originalBitmap, color);

        // The copy is a mutable ARGB_8888 bitmap.
        filterBitmap = filledBitmap == null ? null : filledBitmap.copy(Bitmap.Config.ARGB_8888, true);

        this.invalidate();
    }

    /**
     * Only the source's size is used; its pixels are ignored and every pixel of the result is
     * fillColor.
     */
    private Bitmap getFilledBitmap(Bitmap source, int fillColor) {
        int width = source.getWidth();
        int height = source.getHeight();

        Bitmap outBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(outBitmap);

        Paint fillpaint = new Paint();
        fillpaint.setColor(fillColor);

        canvas.drawRect(0, 0, width, height, fillpaint);

        return outBitmap;
    }

    public final DoubleTapFitListener doubleTapListener = new DoubleTapFitListener(this);

    public final float minScale = 0.3f;
    public final float maxScale = 10.0f;
}
