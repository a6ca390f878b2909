/*
 * Draws a layered picture editor: movable PathObjectImg items, a background bitmap fitted to the
 * view with optional texture and frame on top, and freehand strokes. mImages holds the items in z
 * order, and selecting one moves it to the end. Touches go to the freehand handlers when that mode
 * is on, and otherwise to MultiTouchPath, which calls back into the listener methods here to pick
 * and move items. Stickers are drawn above the background bitmap and hit-tested first; other items
 * are drawn beneath it. Items are added with init, then loaded with loadImages2.
 */
package com.dormemex.cartooncomic.stripmaker.customecollage;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.dormemex.cartooncomic.stripmaker.data.TextDataInfo;

import java.util.ArrayList;

public class CustomPathImageView extends View implements MultiTouchPath.CommonListener {

    private static final int UI_MODE_ROTATE = 1;
    private static final int UI_MODE_ANISOTROPIC_SCALE = 2;
    /**
     * Items in drawing order, with the last one on top; only PathObjectImg entries are drawn or
     * hit-tested.
     */
    public ArrayList<Object> mImages = new ArrayList<>();
    private MultiTouchPath multiTouchController = new MultiTouchPath(this);
    private MultiTouchPath.PointInfo currTouchPoint = new MultiTouchPath.PointInfo();
    private boolean mShowDebugInfo = true;
    /**
     * Only the rotate bit is set, so getPositionAndScale reports uniform scale with rotation
     * enabled.
     */
    private int mUIMode = UI_MODE_ROTATE;
    private Paint mPaint;
    /**
     * Margins of the image last fitted by onDraw, rewritten on every frame; top equals bottom and
     * left equals right.
     */
    public RectF gapRect;
    private Bitmap mbitmap;
    private ClickOnSelectListener sListener;
    private TapListener mListener;
    private Bitmap mFrameBitmap;
    private Bitmap textureBitmap;
    private Rect dest;
    private boolean isButtonSet = false;
    private Object im;
    private Context mContext;

    //for hand draw
    private boolean isFreHandDrawMode;
    public Path path;
    /**
     * Completed strokes, all drawn with the one shared drawPaint, so changing its colour or width
     * later changes every stroke.
     */
    private final ArrayList<Path> finishedPaths = new ArrayList<>();
    public Paint drawPaint;
    private int drawColor = Color.WHITE;
    private int strokeWidth = 10;
    public boolean isSaveClicked = false;
    private float mOldX;
    private float mOldY;
    private TextDataInfo consts;

    public interface TapListener {
        void onDoubleTapListener(Object obj, MultiTouchPath.PointInfo pt, int size);
    }

    public interface ClickOnSelectListener {
        void onClickSelectListener(Object obj, MultiTouchPath.PointInfo pt);
    }

    public CustomPathImageView(Context context) {
        this(context, null);
        mContext = context;
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    public CustomPathImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        mContext = context;
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    /**
     * The other two constructors chain here, so all setup happens in this one; the software layer
     * makes the view render without hardware acceleration.
     */
    public CustomPathImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        mPaint = new Paint();
        gapRect = new RectF();
        consts = new TextDataInfo();
        drawPaint = new Paint();
        drawPaint.setStrokeWidth(strokeWidth);
        drawPaint.setAntiAlias(true);
        drawPaint.setDither(true);
        drawPaint.setStyle(Paint.Style.STROKE);
        drawPaint.setStrokeJoin(Paint.Join.ROUND);
        drawPaint.setStrokeCap(Paint.Cap.ROUND);
        drawPaint.setColor(drawColor);
        path = new Path();
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }


    public void init(Object im) {
        mImages.add(im);
    }

    /**
     * Loads only the last item in mImages, so init must add it first; with an empty list size - 1
     * is -1 and get throws. No rect calls load(res), a rect and path call load2, and a rect alone
     * calls load(res, newPos).
     */
    public void loadImages2(Context context, RectF newPos, Path mPath) {
        Resources res = context.getResources();
        int size = mImages.size();
        if (newPos == null) {
            if (mImages.get(size - 1) instanceof PathObjectImg) {
                ((PathObjectImg) mImages.get(size - 1)).load(res);
            }
        } else if (mPath != null) {
            if (mImages.get(size - 1) instanceof PathObjectImg) {
                ((PathObjectImg) mImages.get(size - 1)).load2(res, newPos, mPath);
            }
        } else {
            if (mImages.get(size - 1) instanceof PathObjectImg) {
                ((PathObjectImg) mImages.get(size - 1)).load(res, newPos);
            }
        }
    }

    public void setOnTapListener(ClickOnSelectListener sListener) {
        this.sListener = sListener;
    }

    public void setonDoubletaplistner(TapListener listener) {
        this.mListener = listener;
    }

    /**
     * Draw order: texture (only when there is no bitmap), non-sticker items, bitmap with texture
     * and frame, stickers, then the freehand strokes.
     */
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Rect rect;
        // With no background bitmap, the texture alone is fitted and drawn first, under every
        // item.
        if (mbitmap == null) {
            if (textureBitmap != null) {
                // Fits to width first. For a 1080×1920 view and a 1000×500 texture, ratio 2.0
                // gives height 540 and a top gap of 690, so rect is (0, 690, 1080, 1230).
                float ImageRatio = 1.0f * textureBitmap.getWidth() / textureBitmap.getHeight() * 1.0f;
                float heightimage = getWidth() * 1.0f / ImageRatio;
                float WidthImage = getWidth();

                gapRect.top = (getHeight() - heightimage) / 2;
                gapRect.bottom = (getHeight() - heightimage) / 2;
                gapRect.left = 0;
                gapRect.right = 0;
                // Too tall, so it fits to height instead. A 500×1000 image in 1080×1920 gives
                // ratio 0.5 and height 2160 > 1920, so height becomes 1920, width 960 and the left
                // gap 60, giving (60, 0, 1020, 1920).
                if (heightimage > getHeight() * 1.0f) {
                    heightimage = getHeight();
                    WidthImage = getHeight() * 1.0f * ImageRatio;
                    gapRect.left = (getWidth() - WidthImage) / 2;
                    gapRect.right = (getWidth() - WidthImage) / 2;
                    gapRect.top = 0;
                    gapRect.bottom = 0;
                }
                rect = new Rect((int) gapRect.left, (int) gapRect.top, (int) (gapRect.left + WidthImage), (int) (gapRect.top + heightimage));
                canvas.drawBitmap(textureBitmap, null, rect, null);
            }
        }

        float ImageRatio;
        float heightimage;
        float WidthImage;
        if (mbitmap != null && textureBitmap != null) {
            ImageRatio = 1.0f * mbitmap.getWidth() / mbitmap.getHeight() * 1.0f;
            heightimage = getWidth() * 1.0f / ImageRatio;
            WidthImage = getWidth();

            gapRect.top = (getHeight() - heightimage) / 2;
            gapRect.bottom = (getHeight() - heightimage) / 2;
            gapRect.left = 0;
            gapRect.right = 0;
            if (heightimage > getHeight() * 1.0f) {
                heightimage = getHeight();
                WidthImage = getHeight() * 1.0f * ImageRatio;
                gapRect.left = (getWidth() - WidthImage) / 2;
                gapRect.right = (getWidth() - WidthImage) / 2;
                gapRect.top = 0;
                gapRect.bottom = 0;
            }
            Rect posr = new Rect((int) gapRect.left, (int) gapRect.top, (int) (gapRect.left + WidthImage), (int) (gapRect.top + heightimage));
        }
        int N = mImages.size();
        // Non-sticker items are drawn before the background bitmap, so they show only where that
        // bitmap is transparent.
        for (int i = 0; i < N; i++) {
            if ((mImages.get(i) instanceof PathObjectImg)) {
                if (!((PathObjectImg) mImages.get(i)).isSticker()) {
                    ((PathObjectImg) mImages.get(i)).draw(canvas);
                }
            }
        }

        // Same fit as above. The clip set from dest stays in force for the rest of onDraw, so
        // stickers and strokes are cut to the image area.
        if (mbitmap != null) {
            ImageRatio = 1.0f * mbitmap.getWidth() / mbitmap.getHeight() * 1.0f;
            heightimage = getWidth() * 1.0f / ImageRatio;
            WidthImage = getWidth();

            gapRect.top = (getHeight() - heightimage) / 2;
            gapRect.bottom = (getHeight() - heightimage) / 2;
            gapRect.left = 0;
            gapRect.right = 0;
            if (heightimage > getHeight() * 1.0f) {
                heightimage = getHeight();
                WidthImage = getHeight() * 1.0f * ImageRatio;
                gapRect.left = (getWidth() - WidthImage) / 2;
                gapRect.right = (getWidth() - WidthImage) / 2;
                gapRect.top = 0;
                gapRect.bottom = 0;
            }
            dest = new Rect((int) gapRect.left, (int) gapRect.top, (int) (gapRect.left + WidthImage), (int) (gapRect.top + heightimage));
            canvas.clipRect(dest);
            canvas.drawBitmap(mbitmap, null, dest, null);
            // Texture, then frame, are drawn over the bitmap in the same rect, in that order.
            if (textureBitmap != null) {
                canvas.drawBitmap(textureBitmap, null, dest, null);
            }
            if (mFrameBitmap != null) {
                canvas.drawBitmap(mFrameBitmap, null, dest, null);
            }
        }


        // Stickers are drawn last among the items, above the bitmap, texture and frame.
        for (int i = 0; i < N; i++) {
            if ((mImages.get(i) instanceof PathObjectImg)) {
                if (((PathObjectImg) mImages.get(i)).isSticker()) {
                    ((PathObjectImg) mImages.get(i)).draw(canvas);
                }
            }
        }

        // The finished strokes (see onTouchUp), then the one being drawn.
        for (Path finished : finishedPaths) {
            canvas.drawPath(finished, drawPaint);
        }
        // The stroke in progress is drawn last; it stays empty until a touch starts one.
        canvas.drawPath(path, drawPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        Log.e("checkpoint", "" + event.getX() + "==" + event.getY());

        // In freehand mode every touch is consumed and the view redrawn, so items cannot be moved
        // until the mode is turned off.
        if (isFreHandDrawMode) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    onTouchDown(event);
                    break;
                case MotionEvent.ACTION_MOVE:
                    onTouchMove(event);
                    break;
                case MotionEvent.ACTION_UP:
                    onTouchUp(event);
                    break;
            }
            invalidate();
            return true;
        } else {
            // MultiTouchPath decides here, calling back into getDraggableObjectAtPoint,
            // selectObject and the position methods below.
            return multiTouchController.onTouchEvent(event);
        }
    }

    /**
     * Finishes the stroke at the last point and keeps it among the finished strokes, then swaps in
     * a new empty Path for the next one.
     */
    private void onTouchUp(MotionEvent event) {
        // Ends the curve at the last raw touch point, since onTouchMove only reaches the midpoint.
        path.lineTo(mOldX, mOldY);
        finishedPaths.add(path);
        // A new Path is needed because the old object now belongs to finishedPaths; resetting it
        // would erase that stroke.
        path = new Path();
    }

    private void onTouchMove(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();

        // Smooths the stroke by using the previous point as control and the midpoint as end; from
        // (10, 10) to a touch at (20, 30) this is quadTo(10, 10, 15, 20).
        path.quadTo(mOldX, mOldY, (x + mOldX) / 2, (y + mOldY) / 2);
        mOldX = x;
        mOldY = y;
    }

    private void onTouchDown(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        // Drops any stroke in progress that never got an up event before starting a new one.
        path.reset();
        path.moveTo(x, y);
        mOldX = x;
        mOldY = y;
    }

    @Override
    public Object getDraggableObjectAtPoint(MultiTouchPath.PointInfo touchPoint) {
        float x = touchPoint.getX(), y = touchPoint.getY();
        int n = mImages.size();
        // Searches from the end of the list, the top-most item. Stickers get a full pass before
        // any other item, so a sticker takes the touch as it does in draw order; null means
        // nothing contains the point.
        for (int i = n - 1; i >= 0; i--) {
            im = mImages.get(i);
            if ((im instanceof PathObjectImg)) {
                if (((PathObjectImg) im).isSticker()) {
                    if (((PathObjectImg) im).containsPoint(x, y))
                        return im;
                }
            }
        }

        for (int i = n - 1; i >= 0; i--) {
            im = mImages.get(i);
            if ((im instanceof PathObjectImg)) {
                if (!((PathObjectImg) im).isSticker()) {
                    if (((PathObjectImg) im).containsPoint(x, y))
                        return im;
                }
            }
        }

        return null;
    }

    @Override
    public void selectObject(Object obj, MultiTouchPath.PointInfo touchPoint) {
        currTouchPoint.set(touchPoint);
        if (obj != null) {
            // Removing and re-adding moves the item to the end, so it is drawn on top of its group
            // and found first next time. sListener must be set, since it is called for every
            // non-null selection.
            mImages.remove(obj);
            mImages.add(obj);
            sListener.onClickSelectListener(obj, touchPoint);
        }
        invalidate();
    }

    @Override
    public void getPositionAndScale(Object obj, PathObjectImg.PositionAndScale objPosAndScaleOut) {
        if ((obj instanceof PathObjectImg)) {
            PathObjectImg img = (PathObjectImg) obj;
            // With mUIMode = 1 the anisotropic flag is off, so the uniform scale is the mean of
            // both axes; for example, 1.2 and 0.8 give 1.0. Rotation uses the item's angle.
            objPosAndScaleOut.set(img.getCenterX(), img.getCenterY(),
                    (mUIMode & UI_MODE_ANISOTROPIC_SCALE) == 0,
                    (img.getScaleX() + img.getScaleY()) / 2, (mUIMode & UI_MODE_ANISOTROPIC_SCALE) != 0,
                    img.getScaleX(), img.getScaleY(),
                    (mUIMode & UI_MODE_ROTATE) != 0,
                    img.getAngle());
        } else {
            PathObjectImg img = (PathObjectImg) obj;
            objPosAndScaleOut.set(img.getCenterX(), img.getCenterY(),
                    (mUIMode & UI_MODE_ANISOTROPIC_SCALE) == 0,
                    (img.getScaleX() + img.getScaleY()) / 2, (mUIMode & UI_MODE_ANISOTROPIC_SCALE) != 0,
                    img.getScaleX(), img.getScaleY(),
                    (mUIMode & UI_MODE_ROTATE) != 0,
                    img.getAngle());
        }

    }

    @Override
    public boolean setPositionAndScale(Object obj, PathObjectImg.PositionAndScale newImgPosAndScale,
                                       MultiTouchPath.PointInfo touchPoint) {
        currTouchPoint.set(touchPoint);
        boolean ok = false;
        if ((obj instanceof PathObjectImg)) {
            // Redraws only when setPos accepts the change; a rejected update leaves the view as it
            // was and returns false to MultiTouchPath.
            ok = ((PathObjectImg) obj).setPos(newImgPosAndScale);
        }
        if (ok)
            invalidate();
        return ok;
    }

    public Bitmap getBitmap() {
        return mbitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.mbitmap = bitmap;
        invalidate();
    }

    public void setFrame(Bitmap bitmap) {
        // Unlike setBitmap and setTexture, this does not call invalidate, so the frame appears on
        // the next redraw.
        this.mFrameBitmap = bitmap;
    }

    public Bitmap getFrame() {
        return mFrameBitmap;
    }

    public ArrayList<Object> getImages() {
        return mImages;
    }

    public void setTexture(Bitmap bitmap) {
        textureBitmap = bitmap;
        invalidate();
    }

    public Bitmap getTexture() {
        return textureBitmap;
    }

    @Override
    public void onDoubleTap(Object obj, MultiTouchPath.PointInfo touchPoint) {
        // Passes -1 as size; mListener must be set before the first double tap.
        mListener.onDoubleTapListener(obj, touchPoint, -1);
    }

    public void delete(Object obj) {
        // Does not redraw, so the item stays on screen until the next invalidate.
        mImages.remove(obj);
    }

    public void setFreHandDrawMode(boolean b) {
        // Takes effect from the next touch event.
        this.isFreHandDrawMode = b;
    }
}
