/*
 * Renders one image or text sticker inside a StickerHolderView. A background task builds a bitmap
 * of the sticker within a pixel budget shared out by the holder. Each draw maps that bitmap, a
 * word-wrapped caption and, while editing, a dashed frame with five control buttons through a
 * matrix built from the sticker's center, scale and rotation. The constructor's init starts the
 * first load, and the first stored bitmap fixes the sticker's base size, scale limits and starting
 * position; later loads keep that size and only change the bitmap drawn into it. Drawing,
 * stretching and hit tests all read currentX, currentY, currentScale, currentRotation and the
 * stretched stickerCacheWidth and stickerCacheHeight. The button rectangles used by the hit tests
 * are filled in during drawing, so they reflect the last frame drawn in edit mode.
 */
package com.dormemex.cartooncomic.stripmaker.StickerView_trial3.sticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Picture;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Build;
import android.text.TextPaint;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.dormemex.cartooncomic.stripmaker.R;
import com.dormemex.cartooncomic.stripmaker.StickerView_trial3.utils.BitmapFactoryUtils;
import com.dormemex.cartooncomic.stripmaker.StickerView_trial3.utils.ScaledMotionEventWrapper;
import com.dormemex.cartooncomic.stripmaker.utils.Sharedpreference;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

/**
 * Draws itself entirely in onDraw from stickerPictureCache; the image view's own drawing still
 * runs first through super.onDraw.
 */
public class StickerView extends AppCompatImageView {
    /**
     * Each sticker has its own flip request and direction. forXDirection of 1 selects
     * textDrawRect for text, and any other value selects the flipped rect.
     */
    public boolean isFlippingFunctionality;
    /**
     * The text rect is chosen by comparing with exactly 1.0f. For any other value the flipped rect
     * is needed, and until a flip request has been consumed by a draw it is null, so no caption is
     * drawn.
     */
    public float forXDirection=1.0f;
    /**
     * Control icons, each decoded and scaled to 50 by 50 in initNewButtonBitmaps; their sizes are
     * copied into the width and height fields below.
     */
    private Bitmap resizeBitmap, delBitmap, flipBitmap,verticalExtendBitmap;
    private View holderView;
    /**
     * Size of the first cached bitmap, set once in setImageDimensions. The stretch factors
     * multiply it to give stickerCacheWidth and stickerCacheHeight, and both stretch methods
     * divide by it, so they need the first load to have finished.
     */
    private float originalWidth, originalHeight;
    /**
     * The horizontal factor is kept within 0.5 to 3 by updateExtension; the vertical one goes up
     * to 3 there and up to 10 through handleVerticalExtension.
     */
    private float stretchFactorX = 1.0f, stretchFactorY = 1.0f;
    private float anchorX, anchorY; // Point that remains fixed during scaling
    /**
     * Direction of the last drag, taken from the sign of dx and dy; decides which side anchorX and
     * anchorY sit on and how updateStickerDimensions recenters.
     */
    private boolean isStretchingRight;
    private boolean isStretchingBottom;
    private String stickerText="Double tap for text";
    private int textcolor=Color.BLACK;
    private Paint.Align align= Paint.Align.LEFT;
    private float letterspacing = 0;
    private Bitmap extendBitmap;
    private int scaledExtendBitmapWidth, scaledExtendBitmapHeight;
    private int scaledVerticalExtendBitmapWidth, scaledVerticalExtendBitmapHeight;
    private Typeface typeface;
    /**
     * Button rectangles written during drawing and read by the button hit tests; dst_extend and
     * dst_vertical_extend are only created in initNewButtonBitmaps.
     */
    private RectF dst_resize, dst_flip, del_resize, dst_extend;
    /**
     * Center of the vertical extension icon, the midpoint of the sticker's bottom edge after the
     * last edit-mode draw; 0 until then.
     */
    private float verticalExtendIconX, verticalExtendIconY;
    private RectF dst_vertical_extend;
    private Rect textDrawRect; // Rectangle where text should be drawn
    private Path boxPath = new Path(); // Path to draw the selection box

    private int screenWidth, screenHeight;
    private DisplayMetrics dm;
    /**
     * Mirror of textDrawRect across the bitmap width, set in drawToCanvas when a flip request is
     * consumed; used in place of textDrawRect whenever forXDirection is not 1.
     */
    Rect flippedstretchedTextRect=null;
    private final StickerHolderView holder;
    /**
     * Zoom of the holder. Draws multiply by it, while control icon sizes in the first drawing pass
     * and the starting scale are divided by it.
     */
    private float imageScale=1;
    /**
     * Pan applied before imageScale when drawing. It is stored here instead of moving the View,
     * because the overrides below don't call the superclass.
     */
    private float translationX=0f;
    private float translationY=0f;
    private Paint paint,uiPaint;
    /**
     * True until the first bitmap fixes the sticker's size; while it is true, loadBitmapCache
     * never skips a load as already matching.
     */
    private boolean reinitializedAspect = true;
    /**
     * Share of the requested pixel count this sticker may use, taken from holder.takeStickerMemory
     * when a load task is built (1 for forced loads). A share of 0 makes the load produce no
     * bitmap.
     */
    private float memoryScaleDown = 1;
    /**
     * Gradient end colors, parsed with Color.parseColor when text is drawn. setTextColor and
     * setTextureOnText blank both, and the gradient only applies when both are non-empty.
     */
    private String color1 = "#000000",color2="#000000";
    private int strokeColor=Color.BLACK;
    private float strokeWidth=0f;
    /**
     * Drawable resource used as a texture fill for the text; 0 means none, and a non-zero value
     * wins over the gradient.
     */
    private int imageResId=0;
    private Paint localPaint;
    /**
     * Maps sticker-local pixels, 0 to stickerCacheWidth by 0 to stickerCacheHeight, into layout
     * coordinates; getStickerMatrix rebuilds it on each use.
     */
    private final Matrix stickerMatrix = new Matrix();
    /**
     * stickerMatrix followed by the pan and zoom; reused by every draw, and the caption bitmap is
     * drawn with it too.
     */
    private final Matrix drawStickerMatrix = new Matrix();
    private boolean isInEdit = true;
    /**
     * When false, the frame and buttons are not drawn even in edit mode.
     */
    private boolean showhodeborder=true;
    private int alpha=255;
    private int textalpha=255;
    /**
     * Scale limits set from the first bitmap in setImageDimensions; their midpoint becomes the
     * starting scale.
     */
    private float minScale=0.5f;
    private float maxScale=1.2f;
    /**
     * Sticker center in layout coordinates, which drawing shifts by translationX and translationY
     * and then multiplies by imageScale.
     */
    private float currentX = 0f;
    private float currentY = 0f;
    private float currentScale = 1.0f;
    private float currentRotation = 0.0f;
    private int delBitmapWidth, delBitmapHeight, resizeBitmapWidth, resizeBitmapHeight, flipBitmapWidth, flipBitmapHeight;
    /**
     * Pixel count of 65,536, used both as the smallest cache size requested and as the tolerance
     * within which an existing cache counts as the right size.
     */
    private static final int CACHE_THRESHOLD = 64 * 1024;
    private boolean isHorizonMirrored = false;
    /**
     * Displayed size of the sticker in its local pixels; -1 until the first bitmap arrives, which
     * keeps onDraw from drawing.
     */
    private int stickerCacheWidth = -1;
    private int stickerCacheHeight = -1;
    /**
     * Set while a background load is queued or running and cleared in setStickerPictureCache, so a
     * new non-forced load is refused until then.
     */
    private boolean cacheIsLoading = false;
    private boolean isStickerImageInitialized = false;
    private static final String TAG = "StickerView";
    private Bitmap stickerPictureCache;
    private int maxTextWidth = 1;
    /**
     * On-screen pixel area of the sticker measured in the last draw; loadBitmapCache() asks for
     * this size, so the cache resolution follows the displayed size.
     */
    private long cacheNewPixelSize = -1;
    /**
     * Pixel count requested by the latest load, before memoryScaleDown is applied.
     */
    private long cachePixelSize = -1;
    private final StickerConfigInterface config;

    /**
     * Swaps the drawn bitmap directly without changing the sticker's size or load state; the
     * bitmap is stretched into the current sticker box on the next draw.
     */
    public void updateStickerViewBgColor(Bitmap bitmap){
            stickerPictureCache=bitmap;
        invalidate();
    }

    /**
     * Shows or hides the frame and buttons; isInEdit must also be true for them to appear.
     */
    public void refresh(boolean check){
        showhodeborder=check;
        invalidate();
    }
    public void setCalloutAlpha( int alphaValue) {
        alpha = alphaValue;
        invalidate();
    }
    public void setTextAlpha( int alphaValue) {
        textalpha = alphaValue;
        invalidate();
    }
    protected StickerConfigInterface getConfig() {
        return config;
    }

    // Sticker Types
    public StickerConfigInterface.STICKER_TYPE getType() {
        // Null when the view has no config; otherwise the config decides whether a text picture or
        // an image is loaded.
        if (config == null)
            return null;
        return this.getConfig().getType();
    }

    /**
     * Records the holder zoom used by drawToCanvas; the redraw is posted, so this may be called
     * off the UI thread.
     */
    protected void setScale(float scale) {
        imageScale=scale;
        postInvalidate();
    }

    /**
     * Overrides the View property without calling super, so the view itself stays put and the
     * value instead shifts the sticker inside drawToCanvas.
     */
    @Override
    public void setTranslationX(float x) {
        this.translationX=x;
        postInvalidate();

    }
    @Override
    public void setTranslationY(float y) {
        this.translationY=y;
        postInvalidate();
    }

    /**
     * Applies a new memory share and decides whether the cache must be rebuilt: only when the
     * share moves by more than 0.2 from a previous share other than 1, or the previous share was
     * 0. For example 0.5 to 0.8 reloads, while 1 to 0.5 only records the new value. The old bitmap
     * is dropped unless the new share is 1.
     */
    public void rescaleCache(float scale) {
        boolean forceReload = (Math.abs(scale - this.memoryScaleDown) > 0.2 && this.memoryScaleDown != 1.0f) || this.memoryScaleDown == 0.0f;
        this.memoryScaleDown = scale;
        if (!forceReload) return;
        if (this.stickerPictureCache != null && scale != 1.0f) {
            this.stickerPictureCache.recycle();
            this.stickerPictureCache = null;
        }
        System.gc();
        // No retry is queued when one is already pending or the new share is 0, since a share of 0
        // makes the load return nothing.
        if (requestRedraw || this.memoryScaleDown == 0) return;
        requestRedraw = true;
        // Retry until there is enough free memory for the new cache
        post(new Runnable() {
            @Override
            public void run() {
                // Heap the runtime has not yet claimed. The runnable reposts itself on the UI
                // queue until this exceeds twice the bitmap's byte size; 1,000,000 pixels at share
                // 0.5 need more than 4,000,000 bytes.
                long free = Runtime.getRuntime().maxMemory() - Runtime.getRuntime().totalMemory();
                if (free > cachePixelSize * memoryScaleDown * 4f * 2f) {
                    requestRedraw = false;
                    loadBitmapCache();
                } else {
                    post(this);
                }
            }
        });
    }


    public boolean isInEdit() {
        return isInEdit;
    }
    /**
     * Keeps rescaleCache from queuing more than one memory retry runnable.
     */
    private boolean requestRedraw = false;
    Sharedpreference sharedpreference;

    protected boolean hasStickerSize() {
        return (stickerCacheHeight > 0 && stickerCacheWidth > 0);
    }

    /**
     * config and holder are stored before init, because init starts a load whose task reads both.
     * The view draws through a software layer. The Inter font is only loaded on Android O and
     * later; below that typeface stays null and the text paint keeps its default face.
     */
    public StickerView(final Context context, StickerConfigInterface config, StickerHolderView holder) {
        super(context);
        this.config = config;
        this.holder = holder;
        sharedpreference = new Sharedpreference(context);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            typeface = context.getResources().getFont(R.font.inter_regular);
        }
        this.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        setWillNotDraw(false);
        init();
        // Center the view inside the holder once it has been laid out
        this.post(new Runnable() {
            @Override
            public void run() {
                float newX;
                float newY;
                // Reads the sizes when the posted runnable runs rather than during construction;
                // integer division is used, so odd sizes round down.
                int containerWidth = holder.getWidth();
                int containerHeight = holder.getHeight();
                newX = containerWidth / 2 - getWidth() / 2;
                newY = containerHeight / 2 - getHeight() / 2;
                setX(newX);
                setY(newY);
            }
        });


    }
    public void setShadowAlpha( int alphaValue) {
        shadowAlpha = alphaValue;
        invalidate();
    }
    /**
     * Caption text and its plain color; the color is only used when no texture or gradient is set.
     */
    public void setTextToDrawOnBitmap( String text, int selectedTextColor) {

        stickerText=text;
        textcolor=selectedTextColor;
        invalidate();
    }

    /**
     * Caption area in the sticker's unstretched local pixels. drawToCanvas scales it by the
     * stretch factors, and a flip request needs it set beforehand.
     */
    public void setTextDrawRect(int left, int top, int right, int bottom ) {
        textDrawRect = new Rect(left, top, right, bottom);
    }
    /**
     * Also repaints the parent view, so the sticker and its container redraw together.
     */
    @Override
    public void invalidate() {
        super.invalidate();
        if (holderView != null)
            holderView.invalidate();
    }

    /**
     * Same propagation as invalidate, usable from any thread.
     */
    @Override
    public void postInvalidate() {
        super.postInvalidate();
        if (holderView != null)
            holderView.postInvalidate();
    }

    /**
     * holderView is only known while attached; before attach and after detach the parent is not
     * repainted.
     */
    @Override
    protected void onAttachedToWindow() {
        holderView = (View) this.getParent();
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        holderView = null;
        super.onDetachedFromWindow();
    }

    /**
     * Nothing is drawn until a bitmap has given the sticker a size.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (hasStickerSize()) {
            this.drawToCanvas(canvas, imageScale, translationX, translationY);
        }
    }
    /**
     * Alpha merged into the shadow color in drawMultilineText; 255 by default.
     */
    int shadowAlpha=255;
    /**
     * Sets up the paints and the dashed frame style, measures the screen, starts the first cache
     * load and decodes the button icons. getWidth is still 0 here, so the first load asks for the
     * 65,536-pixel minimum.
     */
    private void init() {
        dm=getResources().getDisplayMetrics();
        paint=new Paint();
        uiPaint = new Paint();
        uiPaint.setAlpha(255);
        dst_resize = new RectF();
        dst_flip = new RectF();
        del_resize = new RectF();
        localPaint = new Paint();
        localPaint.setColor(getResources().getColor(R.color.selectorcolor));
        localPaint.setStyle(Paint.Style.STROKE);
        localPaint.setAntiAlias(true);
        localPaint.setStrokeWidth(4);
        // Dashes of 12 on and 12 off, with a phase of 1.
        DashPathEffect e = new DashPathEffect(new float[] {12, 12}, 1);
        localPaint.setPathEffect(e);
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        this.maxTextWidth = Math.max(screenWidth, screenHeight) * 2;
        loadBitmapCache();
        // showhodeborder starts true, so the icons and the two extension rectangles are always
        // created here.
        if (showhodeborder){
            initNewButtonBitmaps();
        }
    }

    /**
     * Order is x, y, scale, rotation, the same order setTransformation takes.
     */
    public float[] getCurrentTransformState() {
        return new float[]{currentX, currentY, currentScale, currentRotation};
    }

    /**
     * Keeps the center far enough from the parent's edges that the unrotated, scaled box fits. A
     * sticker 200 wide at scale 1.5 in a parent 1000 wide has x limited to 150 to 850. If the
     * sticker is wider than the parent, x ends at half its width. Does nothing while detached.
     */
    public void setTransformation(float x, float y, float scale, float rotation) {
        if ((View) this.getParent() == null)
            return;
        int containerWidth = ((View) this.getParent()).getWidth();
        int containerHeight = ((View) this.getParent()).getHeight();
        float stickerWidth = stickerCacheWidth * scale;
        float stickerHeight = stickerCacheHeight * scale;
        float constrainedX = Math.max(stickerWidth / 2, Math.min(x, containerWidth - stickerWidth / 2));
        float constrainedY = Math.max(stickerHeight / 2, Math.min(y, containerHeight - stickerHeight / 2));
        this.currentX = constrainedX;
        this.currentY = constrainedY;
        this.currentScale = scale;
        this.currentRotation = rotation;
        updateStickerMatrix();
        invalidate();
    }

    /**
     * Mirrors about the bitmap's center with a scale of -1 on each requested axis.
     */
    public static Bitmap createFlippedBitmap(Bitmap source, boolean horizon, boolean vertical) {
        Matrix matrix = new Matrix();
        matrix.postScale(horizon ? -1 : 1, vertical ? -1 : 1, source.getWidth() / 2f, source.getHeight() / 2f);
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
    }

    /**
     * Builds the sticker matrix from the current state: translation to the box's top-left,
     * rotation about the center, and a pre-scale so local pixels are scaled first. With a 200 by
     * 100 sticker at scale 2 centered at (500, 400), local (0, 0) lands at (300, 300) and (200,
     * 100) at (700, 500) before rotation. The stretch factors are not used here; stretching acts
     * through stickerCacheWidth and stickerCacheHeight.
     */
    private synchronized Matrix getStickerMatrix() {
        synchronized (stickerMatrix) {
            float stickerWidth = (float) stickerCacheWidth * this.currentScale;
            float stickerHeight = (float) stickerCacheHeight * this.currentScale;
            float translateX = this.currentX - stickerWidth / 2f;
            float translateY = this.currentY - stickerHeight / 2f;


            stickerMatrix.reset();
            stickerMatrix.postTranslate(translateX, translateY);
            stickerMatrix.postRotate(this.currentRotation, this.currentX, this.currentY);

            stickerMatrix.preScale(this.currentScale, this.currentScale);

        }
        return stickerMatrix;
    }

    /**
     * Stretches the sticker by a drag of dx, dy while keeping the opposite edge fixed. Each pixel
     * of drag adds 1/originalWidth to the factor, so with an original width of 200 a drag of 20
     * adds 0.1. The anchors are taken from the unscaled, unrotated box.
     */
    public void updateExtension(float dx, float dy) {

        isStretchingRight = dx > 0;
        isStretchingBottom = dy > 0;


        // A rightward drag anchors the left edge (center minus half width), a leftward one the
        // right edge.
        anchorX = isStretchingRight ? (currentX - stickerCacheWidth / 2f) : (currentX + stickerCacheWidth / 2f);
        anchorY = isStretchingBottom ? (currentY - stickerCacheHeight / 2f) : (currentY + stickerCacheHeight / 2f);

        float newStretchFactorX = stretchFactorX + (dx / originalWidth);
        float newStretchFactorY = stretchFactorY + (dy / originalHeight);


        newStretchFactorX = Math.max(0.5f, Math.min(newStretchFactorX, 3.0f)); // Min 50%, Max 300%
        newStretchFactorY = Math.max(0.5f, Math.min(newStretchFactorY, 3.0f)); // Min 50%, Max 300%

        // Nothing changes once both factors sit at a clamp limit.
        if (newStretchFactorX != stretchFactorX || newStretchFactorY != stretchFactorY) {
            stretchFactorX = newStretchFactorX;
            stretchFactorY = newStretchFactorY;
            updateStickerDimensions();
            invalidate();
        }
    }

    /**
     * Recomputes the box size from the factors, truncating to whole pixels, and moves the center
     * so the anchored edge stays put: with the left edge anchored at 400 and a new width of 260,
     * currentX becomes 530.
     */
    private void updateStickerDimensions() {
        // Calculate the new dimensions
        int newWidth = (int) (originalWidth * stretchFactorX);
        int newHeight = (int) (originalHeight * stretchFactorY);

        // Update sticker dimensions
        stickerCacheWidth = newWidth;
        stickerCacheHeight = newHeight;

        // Adjust current position to ensure the anchor point stays fixed
        if (isStretchingRight) {
            currentX = anchorX + newWidth / 2f;
        } else {
            currentX = anchorX - newWidth / 2f;
        }
        if (isStretchingBottom) {
            currentY = anchorY + newHeight / 2f;
        } else {
            currentY = anchorY - newHeight / 2f;
        }



        updateStickerMatrix();
    }

    private void updateStickerMatrix() {
        // Composes a center-origin transform of stretch, rotation, scale and position.
        // getStickerMatrix resets and rebuilds stickerMatrix on every call, so this result lasts
        // only until the next draw or hit test.
        stickerMatrix.reset();

        // Translate to origin for scaling
        stickerMatrix.postTranslate(-stickerCacheWidth / 2f, -stickerCacheHeight / 2f);

        // Scale according to stretch factors
        stickerMatrix.postScale(stretchFactorX, stretchFactorY);
        stickerMatrix.postRotate(currentRotation);         // Apply rotation

        // Apply overall scale and translation
        stickerMatrix.postScale(currentScale, currentScale);



        // Translate to final position
        stickerMatrix.postTranslate(currentX, currentY);

    }


    /**
     * Vertical-only stretch at half the sensitivity of updateExtension and up to 10 times: with an
     * original height of 100, a drag of 40 adds 0.2.
     */
    public void handleVerticalExtension(float dy) {
        isStretchingBottom = dy > 0;
        anchorY = isStretchingBottom ? (currentY - stickerCacheHeight / 2f) : (currentY + stickerCacheHeight / 2f);


        float newStretchFactorY = stretchFactorY + dy / (originalHeight * 2);
        newStretchFactorY = Math.max(0.5f, Math.min(newStretchFactorY, 10.0f));// Only vertical stretching

        if (newStretchFactorY != stretchFactorY) {
            stretchFactorY = newStretchFactorY;
            updateStickerDimensions();
            invalidate();
        }
    }


    /**
     * Draws the sticker bitmap, then the edit frame and buttons, then the caption, all through the
     * sticker matrix composed with the pan and zoom. It also stores the on-screen area for the
     * next cache load and refreshes the button rectangles used by the hit tests.
     */
    protected void drawToCanvas(Canvas canvas, float canvasScale, float translationX, float translationY) {

        if (isStickerImageInitialized) {
            Matrix matrix = getStickerMatrix();

            float[] values = new float[9];
            matrix.getValues(values);

            // Calculate transformed corners using matrix values
            float localProFlipX = values[Matrix.MSCALE_X] * 0 + values[Matrix.MSKEW_X] * 0 + values[Matrix.MTRANS_X]; // Top-left x
            // Maps the local corners through the affine part of the matrix: this pair is the
            // top-left, followed by the top-right, bottom-left and bottom-right pairs, all in
            // layout coordinates before pan and zoom.
            float localProFlipY = values[Matrix.MSKEW_Y] * 0 + values[Matrix.MSCALE_Y] * 0 + values[Matrix.MTRANS_Y]; // Top-left y


            float localProResizeX = values[Matrix.MSCALE_X] * stickerCacheWidth + values[Matrix.MSKEW_X] * 0 + values[Matrix.MTRANS_X]; // Top-right x
            float localProResizeY = values[Matrix.MSKEW_Y] * stickerCacheWidth + values[Matrix.MSCALE_Y] * 0 + values[Matrix.MTRANS_Y]; // Top-right y


            float localProExtendX = values[Matrix.MSCALE_X] * 0 + values[Matrix.MSKEW_X] * stickerCacheHeight + values[Matrix.MTRANS_X]; // Bottom-left x
            float localProVerticalExtendX = values[Matrix.MSKEW_Y] * 0 + values[Matrix.MSCALE_Y] * stickerCacheHeight + values[Matrix.MTRANS_Y]; // Bottom-left y


            float localProDelX = values[Matrix.MSCALE_X] * stickerCacheWidth + values[Matrix.MSKEW_X] * stickerCacheHeight + values[Matrix.MTRANS_X]; // Bottom-right x
            float localProDelY = values[Matrix.MSKEW_Y] * stickerCacheWidth + values[Matrix.MSCALE_Y] * stickerCacheHeight + values[Matrix.MTRANS_Y]; // Bottom-right y

            // The same top-right corner as localProResizeX and localProResizeY, used to place the
            // flip button.
            float centerFlipSource = values[Matrix.MSCALE_X] * stickerCacheWidth + values[Matrix.MTRANS_X]; // Top-right x
            float centerFlipDestination = values[Matrix.MSKEW_Y] * stickerCacheWidth + values[Matrix.MTRANS_Y]; // Top-right y

            // Without a usable bitmap the draw stops here, before any frame, button or caption.
            if (stickerPictureCache == null || stickerPictureCache.isRecycled()) return;
            // Pan is applied before zoom, so a local point mapped to x 100 with a pan of 20 and a
            // zoom of 2 ends at 240.
            drawStickerMatrix.set(getStickerMatrix());
            drawStickerMatrix.postTranslate(translationX, translationY);
            drawStickerMatrix.postScale(canvasScale, canvasScale);

            paint.setAntiAlias(true);
            paint.setFilterBitmap(true);
            paint.setAlpha(alpha);
            canvas.save();
            // setMatrix replaces the canvas matrix instead of adding to it; the save and restore
            // bring the old one back for the frame.
            canvas.setMatrix(drawStickerMatrix);


            // A flip request is consumed by the next draw of this sticker. Before a flip is
            // requested, textDrawRect must have been set
            // through setTextDrawRect. The text area is mirrored within the bitmap width; with a
            // width of 400, left 50 and right 150 become left 250 and right 350.
            if (isFlippingFunctionality) {  // mirror the picture and the text area horizontally
                // The flipped copy replaces stickerPictureCache, so the mirror persists into later
                // draws until a load stores a new bitmap.
                isFlippingFunctionality = false;
                stickerPictureCache = createFlippedBitmap(stickerPictureCache, true,false);

                Rect rect = textDrawRect;
                int originalLeft = rect.left;
                int originalTop = rect.top;
                int originalRight = rect.right;
                int originalBottom = rect.bottom;

                // Mirrors across the bitmap's width, so left and right swap roles while top and
                // bottom stay.
                int flippedLeft = stickerPictureCache.getWidth() - originalRight;
                int flippedTop =originalTop;
                int flippedRight = stickerPictureCache.getWidth() - originalLeft;
                int flippedBottom = originalBottom;
                String array[] = {String.valueOf(flippedLeft), String.valueOf(flippedTop), String.valueOf(flippedRight), String.valueOf(flippedBottom)};


                Rect convertedRectFinal = new Rect(Integer.parseInt(array[0]), Integer.parseInt(array[1]), Integer.parseInt(array[2]), Integer.parseInt(array[3]));
                flippedstretchedTextRect = new Rect(
                        convertedRectFinal.left,
                        convertedRectFinal.top,
                        convertedRectFinal.right,
                        convertedRectFinal.bottom

                );

                isFlippingFunctionality = false;
             }
            // The whole bitmap is stretched into the sticker box, so its resolution, set by the
            // memory budget, is independent of the displayed size, and stretching the box
            // stretches the picture.
            Rect sourceRect  = new Rect(0, 0, stickerPictureCache .getWidth(), stickerPictureCache.getHeight());
            RectF destinationRect = new RectF(0f, 0f, this.stickerCacheWidth, this.stickerCacheHeight);


            canvas.drawBitmap(stickerPictureCache, sourceRect, destinationRect, paint);
            canvas.restore();


            if (isInEdit&&showhodeborder) {
                // Divided by the zoom because the first frame is drawn under canvas.scale: a
                // density of 3 at zoom 1.5 gives 2 units, about 3 screen pixels.
                localPaint.setStrokeWidth(dm.density / canvasScale);

                // In this first pass the icon sizes are divided by the zoom, so they keep their
                // size on screen.
                int resizeWidth = (int) (this.resizeBitmapWidth / this.imageScale);
                int resizeHeight = (int) (this.resizeBitmapHeight / this.imageScale);



                // RESIZE BOX

                dst_resize.left = (int) (localProDelX - resizeWidth / 2);
                // Resize button centered on the bottom-right corner.
                dst_resize.right = (int) (localProDelX + resizeWidth / 2);
                dst_resize.top = (int) (localProDelY - resizeHeight / 2);
                dst_resize.bottom = (int) (localProDelY + resizeHeight / 2);



                canvas.save();

                // Scaling and then translating the canvas gives the same mapping as
                // drawStickerMatrix, (point + pan) × zoom.
                canvas.scale(canvasScale, canvasScale);
                canvas.translate(translationX, translationY);

                boxPath.reset();
                boxPath.moveTo(localProFlipX, localProFlipY);
                boxPath.lineTo(localProResizeX, localProResizeY);
                boxPath.lineTo(localProDelX, localProDelY);
                boxPath.lineTo(localProExtendX, localProVerticalExtendX);
                boxPath.lineTo(localProFlipX, localProFlipY);

                canvas.drawPath(boxPath, localPaint);

                canvas.drawBitmap(this.resizeBitmap, null, this.dst_resize, uiPaint);

                // --- DRAW DELETE BUTTON ---
                // Update del_resize size
                int delWidth = (int) (this.delBitmapWidth / this.imageScale);
                int delHeight = (int) (this.delBitmapHeight / this.imageScale);

                // Delete button centered on the top-left corner.
                del_resize.left = (int) (localProFlipX - delWidth / 2);
                del_resize.right = (int) (localProFlipX + delWidth / 2);
                del_resize.top = (int) (localProFlipY - delHeight / 2);
                del_resize.bottom = (int) (localProFlipY + delHeight / 2);


                canvas.drawBitmap(this.delBitmap, null, this.del_resize, uiPaint);


                // --- DRAW FLIP BUTTON ---
                int flipWidth = (int) (this.flipBitmapWidth / this.imageScale);
                int flipHeight = (int) (this.flipBitmapHeight / this.imageScale);

                // Flip button centered on the top-right corner.
                dst_flip.left = (int) (centerFlipSource - flipWidth / 2);
                dst_flip.right = (int) (centerFlipSource + flipWidth / 2);
                dst_flip.top = (int) (centerFlipDestination - flipHeight / 2);
                dst_flip.bottom = (int) (centerFlipDestination + flipHeight / 2);

                canvas.drawBitmap(this.flipBitmap, null, this.dst_flip, uiPaint);


                // Both points are the top-right corner, so this centers the extend rect there;
                // updateControlButtonPositions moves it to the right edge's midpoint before it is
                // drawn.
                float centerExtendX = (centerFlipSource + localProResizeX) / 2f;
                float centerExtendY = (centerFlipDestination + localProResizeY) / 2f;


                dst_extend.left = (int) (centerExtendX - scaledExtendBitmapWidth / 2);
                dst_extend.right = (int) (centerExtendX + scaledExtendBitmapWidth / 2);
                dst_extend.top = (int) (centerExtendY - scaledExtendBitmapHeight / 2);
                dst_extend.bottom = (int) (centerExtendY + scaledExtendBitmapHeight / 2);


                canvas.restore();


                // Second pass on the unzoomed canvas: the frame path is mapped into final
                // coordinates itself, and the buttons are placed by updateControlButtonPositions,
                // whose rectangles remain for the hit tests.
                canvas.save();
                boxPath.reset();
                boxPath.moveTo(0, 0);
                boxPath.lineTo(this.stickerCacheWidth, 0);
                boxPath.lineTo(this.stickerCacheWidth, this.stickerCacheHeight);
                boxPath.lineTo(0, this.stickerCacheHeight);
                boxPath.close();
                Matrix combinedMatrix1 = new Matrix(getStickerMatrix());
                combinedMatrix1.postTranslate(translationX, translationY);
                combinedMatrix1.postScale(canvasScale, canvasScale);
                boxPath.transform(combinedMatrix1);
                canvas.drawPath(boxPath, localPaint);


                updateControlButtonPositions(  localProFlipX,
                         localProFlipY,
                         localProResizeX,
                         localProResizeY,
                         localProExtendX,
                         localProVerticalExtendX,
                         localProDelX,
                         localProDelY);

                canvas.drawBitmap(this.resizeBitmap, null, dst_resize, uiPaint);
                canvas.drawBitmap(this.delBitmap, null, del_resize, uiPaint);
                canvas.drawBitmap(this.flipBitmap, null, dst_flip, uiPaint);
                // Only this pass draws the side extension button; the vertical button's rectangle
                // is then recomputed with the same values updateControlButtonPositions gave it.
                canvas.drawBitmap(this.extendBitmap, null, dst_extend, uiPaint);

                // --- DRAW VERTICAL EXTENSION BUTTON ---
                // Updated by updateControlButtonPositions
                dst_vertical_extend.left = verticalExtendIconX - scaledVerticalExtendBitmapWidth / 2f;
                dst_vertical_extend.right = verticalExtendIconX + scaledVerticalExtendBitmapWidth / 2f;
                dst_vertical_extend.top = verticalExtendIconY - scaledVerticalExtendBitmapHeight / 2f;
                dst_vertical_extend.bottom = verticalExtendIconY + scaledVerticalExtendBitmapHeight / 2f;
                canvas.drawBitmap(this.verticalExtendBitmap, null, dst_vertical_extend, uiPaint);



                canvas.restore();
            }

            // Calculate buffer size using transformed corners
            double a = (localProFlipX - localProResizeX);
            // a and b span the top edge and c and d the right edge, giving the displayed width and
            // height. A 200 by 100 sticker at scale 1.5 and zoom 2 gives 600 × 300 = 180,000
            // pixels for cacheNewPixelSize.
            double b = (localProFlipY - localProResizeY);
            double c = (localProResizeX - localProDelX);
            double d = (localProResizeY - localProDelY);
            float new_layer_width = (int) Math.sqrt(a * a + b * b);
            float new_layer_height = (int) Math.sqrt(c * c + d * d);
            double scale = canvasScale;
            cacheNewPixelSize = Math.round((new_layer_width * scale) * (new_layer_height * scale));

            // Draw text inside the text area of the sticker
            if (!stickerText.isEmpty()&&textDrawRect!=null) {
                // A fresh paint on each draw. Its color is set only when there is no texture or
                // gradient; otherwise it stays at the paint default and the shader chosen in
                // drawMultilineText fills the text.
                Paint paint1=new Paint();
                paint1.setTypeface(typeface);
                if (imageResId==0||(color1.equals("")&&color2.equals(""))) {

                    paint1.setColor(textcolor);
                }
              paint1.setAntiAlias(true);
                paint1.setTextAlign(align);
                paint1.setLetterSpacing(letterspacing);
                paint1.setAlpha(textalpha);
                System.out.println("stretch--------------> "+ stretchFactorX);

                Bitmap textBitmapExample;
                RectF stretchedTextRect=null;
                // Only when both factors exceed 1 is the caption bitmap enlarged by the factors on
                // top of the already stretched box: an original width of 200 at factor 1.5 gives a
                // box of 300 and a bitmap of 450. The text rect is scaled by the factors so it
                // follows the stretched sticker; a left edge of 40 becomes 60.
                if (stretchFactorX> 1.0f && stretchFactorY > 1.0f) {
                    if (forXDirection==1.0f) {
                        stretchedTextRect = new RectF(
                                textDrawRect.left * stretchFactorX,
                                textDrawRect.top * stretchFactorY,
                                textDrawRect.right * stretchFactorX,
                                textDrawRect.bottom * stretchFactorY
                        );
                    } else if (flippedstretchedTextRect != null) {
                        stretchedTextRect = new RectF(
                                flippedstretchedTextRect.left * stretchFactorX,
                                flippedstretchedTextRect.top * stretchFactorY,
                                flippedstretchedTextRect.right * stretchFactorX,
                                flippedstretchedTextRect.bottom * stretchFactorY
                        );

                    }  textBitmapExample = Bitmap.createBitmap(
                            Math.round(stickerCacheWidth * stretchFactorX),
                            Math.round(stickerCacheHeight * stretchFactorY),
                            Bitmap.Config.ARGB_8888
                    );
                } else {
                    // Use original size
                    if (forXDirection==1.0f) {
                        // Here the bitmap matches the box, and the text rect still takes the
                        // factors, which may be below 1.
                        if (textDrawRect != null) {
                            stretchedTextRect = new RectF(
                                    textDrawRect.left * stretchFactorX,
                                    textDrawRect.top * stretchFactorY,
                                    textDrawRect.right * stretchFactorX,
                                    textDrawRect.bottom * stretchFactorY
                            );
                        }

                    } else {
                        if (flippedstretchedTextRect != null) {

                            stretchedTextRect = new RectF(
                                    flippedstretchedTextRect.left * stretchFactorX,
                                    flippedstretchedTextRect.top * stretchFactorY,
                                    flippedstretchedTextRect.right * stretchFactorX,
                                    flippedstretchedTextRect.bottom * stretchFactorY
                            );
                        }

                    }    textBitmapExample = Bitmap.createBitmap(
                            Math.round(stickerCacheWidth),
                            Math.round(stickerCacheHeight),
                            Bitmap.Config.ARGB_8888);
                }

                // The caption is rendered into an ARGB bitmap allocated on every draw, then drawn
                // with drawStickerMatrix so its pixels line up with sticker-local pixels; a 300 by
                // 150 box costs 180,000 pixels, or 720,000 bytes, per frame.
                Canvas textCanvas = new Canvas(textBitmapExample);

                // Every draw starts at size 30, and drawMultilineText shrinks it to fit.
                paint1.setTextSize(30);
                if (stretchedTextRect != null) {
                    drawMultilineText(textCanvas, stickerText, paint1, stretchedTextRect, align, strokeWidth, strokeColor,stretchedTextRect);
                }

            // Drawn after the frame and buttons, so the caption sits on top of them; without a
            // text rect the empty bitmap is still drawn.
            canvas.drawBitmap(textBitmapExample, drawStickerMatrix, paint1);
                textBitmapExample.recycle();

        }
        }
    }

    /**
     * Places the five buttons at the full 50-pixel icon size, without the zoom division of the
     * first pass: delete on the top-left corner, flip on the top-right, resize on the
     * bottom-right, extend at the right edge's midpoint and vertical extend at the bottom edge's
     * midpoint. The arguments are corners in layout coordinates before pan and zoom.
     */
    private void updateControlButtonPositions(float topLeftX, float topLeftY, float topRightX, float topRightY, float bottomLeftX, float bottomLeftY, float bottomRightX, float bottomRightY) {
        // RESIZE BOX

        dst_resize.left = bottomRightX - resizeBitmapWidth / 2f;
        dst_resize.right = resizeBitmapWidth / 2f + bottomRightX;
        dst_resize.top = bottomRightY - resizeBitmapHeight / 2f;
        dst_resize.bottom = resizeBitmapHeight / 2f + bottomRightY;

        del_resize.left = topLeftX - delBitmapWidth / 2f;
        del_resize.right = topLeftX + delBitmapWidth / 2f;
        del_resize.top = topLeftY - delBitmapHeight / 2f;
        del_resize.bottom = topLeftY + delBitmapHeight / 2f;

        dst_flip.left = topRightX - flipBitmapWidth / 2f;
        dst_flip.right = flipBitmapWidth / 2f + topRightX;
        dst_flip.top = topRightY - flipBitmapHeight / 2f;
        dst_flip.bottom = flipBitmapHeight / 2f + topRightY;


        float centerExtendX = topRightX + (bottomRightX - topRightX) / 2f;
        float centerExtendY = topRightY + (bottomRightY - topRightY) / 2f;


        dst_extend.left = centerExtendX - scaledExtendBitmapWidth / 2f;
        dst_extend.right = centerExtendX + scaledExtendBitmapWidth / 2f;
        dst_extend.top = centerExtendY - scaledExtendBitmapHeight / 2f;
        dst_extend.bottom = centerExtendY + scaledExtendBitmapHeight / 2f;

        // --- VERTICAL EXTENSION BUTTON ---
        // Position the vertical extension button at the bottom center
        this.verticalExtendIconX = (bottomLeftX + bottomRightX) / 2f; // Bottom center X
        this.verticalExtendIconY = (bottomLeftY + bottomRightY) / 2f; // Bottom center Y

        // Update dst_vertical_extend rectangle, using dimensions of verticalExtendBitmap
        dst_vertical_extend.left = verticalExtendIconX - scaledVerticalExtendBitmapWidth / 2f;
        dst_vertical_extend.right = verticalExtendIconX + scaledVerticalExtendBitmapWidth / 2f;
        dst_vertical_extend.top = verticalExtendIconY - scaledVerticalExtendBitmapHeight / 2f;
        dst_vertical_extend.bottom = verticalExtendIconY + scaledVerticalExtendBitmapHeight / 2f;
    }

    /**
     * Tests the first pointer against the last vertical icon position with 50 extra units on every
     * side, so a 50 by 50 icon answers to a 150 by 150 area; the touch must be in the same
     * coordinates as the icon.
     */
    protected boolean isOnVerticalExtendButton(ScaledMotionEventWrapper wrapper) {
        float halfWidth = scaledVerticalExtendBitmapWidth / 2f;
        float halfHeight = scaledVerticalExtendBitmapHeight / 2f;

        float touchX = wrapper.getX(0);
        float touchY = wrapper.getY(0);

        float left = verticalExtendIconX - halfWidth-50f;
        float right = verticalExtendIconX + halfWidth+50f;
        float top = verticalExtendIconY - halfHeight-50f;
        float bottom = verticalExtendIconY + halfHeight+50f;

        return touchX >= left && touchX <= right &&
                touchY >= top && touchY <= bottom;
    }

    /**
     * Shadow settings for the caption; the radius and offsets start at 0.
     */
    int shadowColor=Color.BLACK;
    float shadowDx=0.0f,shadowDy=0.0f;
    float shadowRadius=0.0f;

    /**
     * Wraps the text word by word into the rect inset by 2 pixels and shrinks the text size one
     * step at a time until the lines fit. It then draws an optional outline pass, followed by the
     * fill, which uses a texture, a gradient or the plain color. drawToCanvas passes the same rect
     * as textDrawRect and stretchedTextRect.
     */
    private void drawMultilineText(Canvas canvas, String text, Paint paint, RectF textDrawRect, Paint.Align textAlignment, float strokeWidth, int strokeColor, RectF stretchedTextRect) {
        RectF boundary = new RectF(textDrawRect.left + 2f, textDrawRect.top + 2f, textDrawRect.right - 2f, textDrawRect.bottom - 2f);
        float initialTextSize = paint.getTextSize();
        float boundaryWidth = boundary.width();
        float boundaryHeight = boundary.height();

        Paint.FontMetrics fm = paint.getFontMetrics();
        float singleLineHeight = fm.descent - fm.ascent;

        List<String> lines = new ArrayList<>();
        // Splitting on any whitespace run folds newlines into spaces, so typed line breaks are not
        // kept, and leading whitespace yields an empty first word.
        String[] words = text.split("\\s+");
        StringBuilder currentLine = new StringBuilder();
        for (String word : words) {
            // The test includes a leading space even for a line's first word; a word wider than
            // the boundary still gets a line of its own and overflows it.
            if (paint.measureText(currentLine + " " + word) <= boundaryWidth) {
                if (currentLine.length() > 0) {
                    currentLine.append(" ");
                }
                currentLine.append(word);
            } else {
                if (currentLine.length() > 0) {
                    lines.add(currentLine.toString());
                    currentLine = new StringBuilder();
                }
                currentLine.append(word);
            }
        }
        if (currentLine.length() > 0) {
            lines.add(currentLine.toString());
        }

        // Shrink the text until all lines fit the height
        float textSize = initialTextSize;
        // Each step lowers the size by 1 and rewraps, since smaller text fits more words per line.
        // It stops at size 10 even if the lines still overflow, so starting from 30 at most 20
        // steps run.
        while (lines.size() * singleLineHeight > boundaryHeight && textSize > 10f) {
            textSize -= 1f;
            paint.setTextSize(textSize);
            fm = paint.getFontMetrics();
            singleLineHeight = fm.descent - fm.ascent;

            lines.clear();
            currentLine = new StringBuilder();
            for (String word : words) {
                if (paint.measureText(currentLine + " " + word) <= boundaryWidth) {
                    if (currentLine.length() > 0) {
                        currentLine.append(" ");
                    }
                    currentLine.append(word);
                } else {
                    if (currentLine.length() > 0) {
                        lines.add(currentLine.toString());
                        currentLine = new StringBuilder();
                    }
                    currentLine.append(word);
                }
            }
            if (currentLine.length() > 0) {
                lines.add(currentLine.toString());
            }
        }

        // fm.top is negative, so the first line's highest glyph touches the inset top; later lines
        // follow at descent minus ascent, with no extra leading.
        float baseline = boundary.top - fm.top;
        // The outline pass runs first, so the fill covers the inner half of the stroke.
        if (strokeWidth > 0f) {
            Paint strokePaint = new Paint(paint);
            strokePaint.setStyle(Paint.Style.STROKE);
            strokePaint.setStrokeWidth(strokeWidth);
            strokePaint.setColor(strokeColor);
            for (String line : lines) {
                float x;
                // With the paint's alignment, x is the line's left edge, center or right edge, so
                // x follows the chosen alignment.
                if (textAlignment == Paint.Align.LEFT) {
                    x = boundary.left;
                } else if (textAlignment == Paint.Align.CENTER) {
                    x = boundary.centerX();
                } else { // RIGHT
                    x = boundary.right;
                }
                canvas.drawText(line, x, baseline, strokePaint);
                baseline += singleLineHeight;
            }
        }

        // Reset baseline for fill
        baseline = boundary.top - fm.top;
        for (String line : lines) {
            // Apply shadow
            Paint paint00 = new Paint(paint);
            // Puts shadowAlpha in the top byte of shadowColor: alpha 128 with 0xFF112233 gives
            // 0x80112233, and at 255 the OR yields an opaque color either way.
            int shadowColorWithAlpha = shadowAlpha == 255 ? (shadowAlpha << 24) | shadowColor : (shadowAlpha << 24) | (shadowColor & 0x00FFFFFF);
            paint00.setShadowLayer(shadowRadius, shadowDx, shadowDy, shadowColorWithAlpha);

            // A shader replaces the color. In both shader cases the fill's own shadow is removed,
            // and the shadow is drawn by the plain paint below instead.
            if (imageResId!=0||(!color1.equals("")&&!color2.equals(""))) {

                if (imageResId != 0) {
                    paint00.setShadowLayer(0f, 0f, 0f, 0);
                    // Fill the text with the texture stretched over the text area
                    Bitmap textBitmap = BitmapFactory.decodeResource(getResources(), imageResId);
                    // The texture is decoded again for every line on every draw, scaled to cover
                    // exactly the text rect and clamped at its edges.
                    Shader textShader = new BitmapShader(textBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
                    Matrix matrix = new Matrix();
                    float scaleX = stretchedTextRect.width() / textBitmap.getWidth();
                    float scaleY = stretchedTextRect.height() / textBitmap.getHeight();
                    matrix.setScale(scaleX, scaleY);
                    matrix.postTranslate(stretchedTextRect.left, stretchedTextRect.top);
                    textShader.setLocalMatrix(matrix);
                    paint00.setShader(textShader);

                } else if (!color1.equals("") && !color2.equals("")) {
                    paint00.setShadowLayer(0f, 0f, 0f, 0);
                    // Color.parseColor throws IllegalArgumentException for a string it cannot
                    // read; the gradient runs diagonally from the rect's top-left to its
                    // bottom-right.
                    int startColor = Color.parseColor(color1 );
                    int endColor = Color.parseColor(color2);
                    Shader shader = new LinearGradient(
                            stretchedTextRect.left,
                            stretchedTextRect.top,
                            stretchedTextRect.right,
                            stretchedTextRect.bottom,
                            startColor,
                            endColor,
                            Shader.TileMode.CLAMP
                    );
                    paint00.setShader(shader);



                }  else {
                paint00.setShader(null);
            }
            }


            float x;
            if (textAlignment == Paint.Align.LEFT) {
                x = boundary.left;
            } else if (textAlignment == Paint.Align.CENTER) {
                x = boundary.centerX();
            } else { // RIGHT
                x = boundary.right;
            }
            if (imageResId!=0||(!color1.equals("")&&!color2.equals(""))){
                // Shaders drop the shadow, so draw it with a separate plain paint
                Paint shadowPaint = new Paint(paint);
                shadowPaint.setColor(shadowColor);

                shadowPaint.setStyle(Paint.Style.FILL);
                shadowPaint.setShader(null);
                shadowPaint.setShadowLayer(shadowRadius, shadowDx, shadowDy, shadowColorWithAlpha);
                canvas.drawText(line, x, baseline, shadowPaint);
            }

            canvas.drawText(line, x, baseline, paint00);

            baseline += singleLineHeight;
        }
    }


    /**
     * Adds rotationX and rotationY of this view and its ancestors up to the root, and returns true
     * when exactly one axis totals from 90 up to but not including 270, which is where rounding
     * the sum divided by 180 gives 1. 180 on X alone gives true, while 180 on both axes gives
     * false.
     */
    protected boolean calculateOnScreenFlip() {
        float sumRotationX = getRotationX();
        float sumRotationY = getRotationY();
        View v = getRootView();
        View iterationView = (View) getParent();
        View lastIterationView = null;
        // The walk stops at the root view, at a null parent, or if a view reports itself as its
        // parent again.
        while (iterationView != null &&
                !iterationView.equals(v) &&
                !iterationView.equals(lastIterationView)) {
            sumRotationX += iterationView.getRotationX();
            sumRotationY += iterationView.getRotationY();
            lastIterationView = iterationView;
            iterationView = (View) iterationView.getParent();
        }
        boolean rotationXBool = Math.round(sumRotationX / 180f) == 1;
        boolean rotationYBool = Math.round(sumRotationY / 180f) == 1;
        return (rotationXBool && !rotationYBool) || (rotationYBool && !rotationXBool);
    }

    /**
     * Total z rotation of the view chain, reduced with Java's remainder, so a negative sum stays
     * negative: -30 stays -30 and 400 becomes 40.
     */
    protected float calculateOnScreenRotation() {
        float sumRotation = getRotation();
        View v = getRootView();
        View iterationView = (View) getParent();
        View lastIterationView = null;
        while (iterationView != null &&
                !iterationView.equals(v) &&
                !iterationView.equals(lastIterationView)) {
            sumRotation += iterationView.getRotation();
            lastIterationView = iterationView;
            iterationView = (View) iterationView.getParent();
        }
        return sumRotation % 360f;
    }

    /**
     * Requests a cache sized by the last measured on-screen area. Before any draw has measured it,
     * the view area divided by 100 is used, with 65,536 pixels as the floor: a 1000 by 800 view
     * gives 8,000, so 65,536 is asked for.
     */
    protected synchronized void loadBitmapCache() {
        if (cacheIsLoading) return;
        int width = this.getWidth() / 10;
        int height = this.getHeight() / 10;
        if (cacheNewPixelSize <= 0) {
            int defaultSize = (int) Math.max(width * height, CACHE_THRESHOLD);
            cacheNewPixelSize = defaultSize;
        }
        loadBitmapCache(cacheNewPixelSize, false);
    }

    /**
     * Records the config's text as one line at a fixed large size on a background-colored rect
     * with a 50-pixel margin on each side; the load task later rasterizes this picture within the
     * pixel budget. The shadow values are all 0, so they add nothing to the size.
     */
    protected static Picture drawTextToPicture(TextStickerConfig textStickerConfig) {
        String text = textStickerConfig.getText();
        Rect bounds = new Rect();
        Paint paint = new Paint();
        Picture picture = new Picture();

        Paint localTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        localTextPaint.setColor(textStickerConfig.getColor());
        localTextPaint.setTextSize(714.2857f);
        localTextPaint.setTypeface(textStickerConfig.getTypeface());
        localTextPaint.setAntiAlias(true);
        localTextPaint.setTextAlign(textStickerConfig.getAlign());

        localTextPaint.getTextBounds(text, 0, text.length(), bounds);
        localTextPaint.setSubpixelText(true);
        localTextPaint.setHinting(Paint.HINTING_ON);
        paint.setColor(textStickerConfig.getBackgroundColor());

        float textWidth = bounds.width();
        float textHeight = bounds.height();

        int margin = 50;
        float shadowRadius = 0f;
        float shadowX = 0f;
        float shadowY = 0f;
        float shadowXShift = Math.abs(shadowX);
        float shadowYShift = Math.abs(shadowY);

        int pictureWidth = (int) (textWidth + shadowRadius + shadowXShift + margin * 2);
        int pictureHeight = (int) (textHeight + shadowRadius + shadowYShift + margin * 2);

        Rect pictureRect = new Rect(0, 0, pictureWidth, pictureHeight);
        Canvas canvas = picture.beginRecording(pictureWidth, pictureHeight);
        canvas.drawRect(pictureRect, paint);
        canvas.save();
        // Offsetting by the bounds' left and top puts the glyphs' visible box exactly at the
        // margin.
        float textX = -bounds.left + margin;
        float textY = -bounds.top + margin;
        canvas.drawText(text, textX, textY, localTextPaint);
        canvas.restore();
        picture.endRecording();
        return picture;
    }

    /**
     * A forced load sets the memory share to 1 and blocks until the task ends, then passes the
     * result to onPostExecute itself; an interrupt or task failure leaves the cache unchanged.
     * Otherwise the request is clamped between 65,536 pixels and the screen's pixel count and
     * handed to a background task.
     */
    protected synchronized void loadBitmapCache(long newPixelSize, boolean forceLoadImmediately) {
        if (forceLoadImmediately) {
            this.cachePixelSize = newPixelSize;
            LoadPictureCacheTask newLoadPictureCacheTask = new LoadPictureCacheTask(this.config, true);
            try {
                newLoadPictureCacheTask.onPostExecute(newLoadPictureCacheTask.execute().get());
            } catch (InterruptedException | ExecutionException ignored) {
            }
        } else {
            if (newPixelSize < CACHE_THRESHOLD) {
                newPixelSize = CACHE_THRESHOLD;
            }
            if (newPixelSize > screenHeight * screenWidth) {
                newPixelSize = screenHeight * screenWidth;
            }

            if (cacheIsLoading) return;
            // Skips the load when the current bitmap is within 65,536 pixels of the share-adjusted
            // request: a request of 200,000 at share 0.5 wants 100,000, so a 320 by 300 cache of
            // 96,000 pixels is kept.
            if (this.stickerPictureCache != null && !reinitializedAspect && !this.stickerPictureCache.isRecycled() && Math.abs((newPixelSize * memoryScaleDown) - (stickerPictureCache.getWidth() * stickerPictureCache.getHeight())) < CACHE_THRESHOLD) {
                return;
            }
            cacheIsLoading = true;
            cachePixelSize = newPixelSize;
            // The serial executor runs these tasks one after another in the order they were
            // submitted.
            new LoadPictureCacheTask(config, false).executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
        }
    }

    /**
     * A null argument clears the loading flag and keeps the current bitmap.
     */
    protected synchronized void setStickerPictureCache(Bitmap stickerPictureCache) {
        cacheIsLoading = false;
        if (stickerPictureCache != null) {
            this.stickerPictureCache = stickerPictureCache;
            setImageDimensions(stickerPictureCache.getWidth(), stickerPictureCache.getHeight());
            postInvalidate();
        }
    }

    /**
     * The first bitmap fixes the sticker's local pixel size, its stretch baseline, its scale
     * limits and its starting position; bitmaps loaded later at other resolutions are only drawn
     * into that box.
     */
    protected synchronized void setImageDimensions(int width, int height) {
        float boundAspectRatio = (float) this.stickerCacheWidth / this.stickerCacheHeight;
        float imageAspectRatio = (float) width / height;

        if (!isStickerImageInitialized) {

            originalWidth = width;
            originalHeight = height;
            reinitializedAspect = false;
            int newStickerWidth = width;
            int newStickerHeight = height;

            float initScale;

            this.stickerCacheWidth = newStickerWidth;
            this.stickerCacheHeight = newStickerHeight;


            // Limits come from the longer side and the screen width. With a screen 1080 wide and a
            // 400 by 300 bitmap, minScale is 135 / 400 = 0.3375, maxScale is 1080 / 400 = 2.7 and
            // the starting scale is their midpoint, 1.51875. A side shorter than an eighth of the
            // screen width gives a minScale of 1, and a side wider than the screen gives a
            // maxScale of 1.
            if (newStickerWidth >= newStickerHeight) {


                if (newStickerWidth < screenWidth / 8) {
                    minScale = 1.0f;
                } else {
                    minScale = (float) (1.0f * (screenWidth / 8)) / newStickerWidth;
                }


                if (newStickerWidth > screenWidth) {
                    maxScale = 1.0f;

                } else {
                    maxScale = ((screenWidth * 1.0f) / newStickerWidth);


                }
            } else {


                if (newStickerHeight < screenWidth / 8) {

                    minScale = 1.0f;

                } else {

                    minScale = (float) (1.0f * (screenWidth / 8)) / newStickerHeight;

                }


                if (newStickerHeight > screenWidth) {


                    maxScale = 1.0f;

                } else {
                    maxScale = (screenWidth * 1.0f) / newStickerHeight;

                }
            }
            initScale = (maxScale + minScale) / 2;
            // Converts the view's center into layout coordinates by undoing zoom and pan; the
            // halving uses integer division.
            currentX = (getWidth() / 2 / imageScale) - translationX;
            currentY = (getHeight() / 2 / imageScale) - translationY;
            currentScale = (initScale / imageScale);
            // Counters the ancestors' rotation so the sticker starts upright on screen: a parent
            // rotated 90 gives 270, and no rotation gives 360.
            currentRotation = 360f - calculateOnScreenRotation();

            // If an odd number of axes is flipped along the chain, the sticker is mirrored once to
            // compensate.
            if (this.calculateOnScreenFlip())
                this.flip(false);

            isStickerImageInitialized = true;
            postInvalidate();
        } else if (reinitializedAspect && boundAspectRatio != imageAspectRatio) {
            reinitializedAspect = false;
            stickerCacheWidth = (int) ((double) width * ((double) stickerCacheHeight / height));
            postInvalidate();
        }
    }

    /**
     * Toggles the mirror flag, turns the sticker by half a turn when asked, and switches it into
     * edit mode.
     */
    public void flip(boolean flipRotation) {
        if (flipRotation)
            currentRotation = (currentRotation + 180f) % 360f;
        isHorizonMirrored = !isHorizonMirrored;
        setInEdit(true);
        postInvalidate();
    }

    /**
     * Clears the gradient and texture so drawToCanvas uses this plain color.
     */
    public void setTextColor(int textColor) {
        this.textcolor = textColor;
        this.color1="";
        this.color2="";
        this.imageResId=0;
        this.invalidate();
    }
    public int getTextColor(){
        return textcolor;
    }
    public void setFontFamily(Typeface fonttype){
        this.typeface=fonttype;
        this.invalidate();
    }


    public void setFontAlign(Paint.Align alignment){
        this.align=alignment;
        this.postInvalidate();

    }
    public void setLetterSpacing(float spacingletter){
    this.letterspacing=spacingletter;
        this.invalidate();
    }
    public String getTextFromSticker(){
        return stickerText;
    }
    /**
     * Clears the texture so the gradient is chosen; the strings are only parsed at draw time.
     */
    public void setColorForGradient(String color1,String color2){
        this.color1=color1;
        this.color2=color2;
        imageResId=0;
        this.invalidate();
    }

    public void setStrokeColorAndWidth(int strokeColor1,float strokeWidth1){
        this.strokeColor=strokeColor1;
        strokeWidth=strokeWidth1;
        this.invalidate();
    }
    /**
     * Clears the gradient; a null argument throws NullPointerException when it is unboxed.
     */
    public void setTextureOnText(Integer imageResId){
        this.imageResId=imageResId;
        color1="";
        color2="";
        this.invalidate();

    }



    /**
     * Maps a slider value to a shadow offset: 50 gives 0, 80 gives dx 60 and dy 60, and 20 gives
     * dx -60 and dy 60, so the shadow always falls downward.
     */
    public void setangle(int angle) {
        shadowDx = (angle - 50) * 2;
        shadowDy = Math.abs(shadowDx);
        this.invalidate();
    }

    public void setShadowOfText(float shadowRadius, float shadowDxValue, float shadowDyValue, int shadowColor) {
        this.shadowRadius = shadowRadius;
        this.shadowDx = shadowDxValue;
        this.shadowDy = shadowDyValue;
        this.shadowColor = shadowColor;
        this.invalidate();


    }
    /**
     * Decodes each icon and scales it to 50 by 50, so every stored icon width and height is 50.
     * The two extension rectangles are created here, and edit-mode drawing and the extension hit
     * tests need them.
     */
    private void initNewButtonBitmaps() {
        // Resize Button
        this.resizeBitmap = BitmapFactory.decodeResource(this.getContext().getResources(), R.drawable.rotate_latest);
        this.resizeBitmap = Bitmap.createScaledBitmap(resizeBitmap, 50, 50, true);
        this.resizeBitmapWidth = resizeBitmap.getWidth();
        this.resizeBitmapHeight = resizeBitmap.getHeight();

        // Delete Button
        this.delBitmap = BitmapFactory.decodeResource(this.getContext().getResources(), R.drawable.cross_latest);
        this.delBitmap = Bitmap.createScaledBitmap(delBitmap, 50, 50, true);

        this.delBitmapWidth = delBitmap.getWidth();
        this.delBitmapHeight = delBitmap.getHeight();

        // Flip Button
        this.flipBitmap = BitmapFactory.decodeResource(this.getContext().getResources(), R.drawable.flip_latest);
        this.flipBitmap = Bitmap.createScaledBitmap(flipBitmap, 50, 50, true);
        this.flipBitmapWidth = flipBitmap.getWidth();
        this.flipBitmapHeight = flipBitmap.getHeight();

        // Extend Button (side extension)
        this.extendBitmap = BitmapFactory.decodeResource(this.getContext().getResources(), R.drawable.bg_zoom_latest);
        this.extendBitmap = Bitmap.createScaledBitmap(extendBitmap, 50, 50, true);
        this.scaledExtendBitmapWidth = extendBitmap.getWidth();
        this.scaledExtendBitmapHeight = extendBitmap.getHeight();
        dst_extend = new RectF();

        // Vertical Extend Button
        this.verticalExtendBitmap = BitmapFactory.decodeResource(this.getContext().getResources(), R.drawable.extendvertical_latest);
        this.verticalExtendBitmap = Bitmap.createScaledBitmap(verticalExtendBitmap, 50, 50, true);
        this.scaledVerticalExtendBitmapWidth = verticalExtendBitmap.getWidth();
        this.scaledVerticalExtendBitmapHeight = verticalExtendBitmap.getHeight();
        dst_vertical_extend = new RectF(); // Initialize the new RectF
    }

    /**
     * Uses a 50-unit margin, so the 50 by 50 extend icon answers to a 150 by 150 area.
     */
    protected boolean isOnExtendButton(ScaledMotionEventWrapper motionEvent) {
        float tolerance = 50f;

        float leftBoundary = dst_extend.left - tolerance;
        float topBoundary = dst_extend.top - tolerance;
        float rightBoundary = dst_extend.right + tolerance;
        float bottomBoundary = dst_extend.bottom + tolerance;

        return motionEvent.getX(0) >= leftBoundary && motionEvent.getX(0) <= rightBoundary &&
                motionEvent.getY(0) >= topBoundary && motionEvent.getY(0) <= bottomBoundary;
    }

    /**
     * Edit mode lets drawToCanvas draw the frame and buttons when showhodeborder is also true.
     */
    protected void setInEdit(boolean isInEdit) {
        this.isInEdit = isInEdit;
        this.invalidate();
    }

    /**
     * Reports disabled whenever the parent is missing or disabled.
     */
    @Override
    public boolean isEnabled() {
        View parentView = (View) this.getParent();
        return parentView != null && parentView.isEnabled() && super.isEnabled();
    }

    /**
     * Maps the four local corners as drawToCanvas does and tests the first pointer against that
     * rotated box. The touch must be in layout coordinates before pan and zoom. When the box test
     * misses, the flip test runs, and a hit there switches on edit mode.
     */
    protected boolean isInBitmap(ScaledMotionEventWrapper motionEvent) {
        float[] xVals = new float[4];
        float[] yVals = new float[4];

        Matrix matrix = getStickerMatrix();
        float[] values = new float[9];
        matrix.getValues(values);

        float mSX = values[Matrix.MSCALE_X]; // Scale X
        float mSY = values[Matrix.MSCALE_Y]; // Scale Y
        float mTX = values[Matrix.MTRANS_X]; // Translate X
        float mTY = values[Matrix.MTRANS_Y]; // Translate Y
        float mSKY = values[Matrix.MSKEW_Y]; // Skew Y
        float mSKX = values[Matrix.MSKEW_X]; // Skew X

        xVals[0] = mSX * 0 + mSKX * 0 + mTX; // Top-left x
        xVals[1] = mSX * stickerCacheWidth + mSKX * 0 + mTX; // Top-right x
        xVals[2] = mSX * stickerCacheWidth + mSKX * stickerCacheHeight + mTX; // Bottom-right x
        xVals[3] = mSX * 0 + mSKX * stickerCacheHeight + mTX; // Bottom-left x

        yVals[0] = mSKY * 0 + mSY * 0 + mTY; // Top-left y
        yVals[1] = mSKY * stickerCacheWidth + mSY * 0 + mTY; // Top-right y
        yVals[2] = mSKY * stickerCacheWidth + mSY * stickerCacheHeight + mTY; // Bottom-right y
        yVals[3] = mSKY * 0 + mSY * stickerCacheHeight + mTY; // Bottom-left y

        return pointInRect(xVals, yVals, motionEvent.getX(0), motionEvent.getY(0)) ||
                isOnFlipButton(motionEvent);
    }

    // Point is inside when the four triangles it forms with the edges add up to the rectangle area
    private boolean pointInRect(float[] x, float[] y, float touchX, float touchY) {
        // Side lengths AB, BC, CD and DA and the distances from the touch point P to each corner
        // feed Heron's formula. For a 100 by 50 box with P at its center, the four triangles have
        // areas of 1250 each, summing to 5000 = ab × bc; for a point outside, the sum exceeds the
        // area.
        double ab = Math.hypot(x[0] - x[1], y[0] - y[1]);
        double bc = Math.hypot(x[1] - x[2], y[1] - y[2]);
        double cd = Math.hypot(x[3] - x[2], y[3] - y[2]);
        double ad = Math.hypot(x[0] - x[3], y[0] - y[3]);

        double ap = Math.hypot(touchX - x[0], touchY - y[0]);
        double pb = Math.hypot(touchX - x[1], touchY - y[1]);
        double pc = Math.hypot(touchX - x[2], touchY - y[2]);
        double pd = Math.hypot(touchX - x[3], touchY - y[3]);

        double s1 = (ab + ap + pb) / 2; // Triangle ABP
        double s2 = (bc + pb + pc) / 2; // Triangle BCP
        double s3 = (cd + pc + pd) / 2; // Triangle CDP
        double s4 = (ad + pd + ap) / 2; // Triangle DAP

        double sumTriangles = Math.sqrt(s1 * (s1 - ab) * (s1 - ap) * (s1 - pb)) +
                Math.sqrt(s2 * (s2 - bc) * (s2 - pb) * (s2 - pc)) +
                Math.sqrt(s3 * (s3 - cd) * (s3 - pc) * (s3 - pd)) +
                Math.sqrt(s4 * (s4 - ad) * (s4 - pd) * (s4 - ap));
        // Equality is accepted within an absolute 0.5 square pixels.
        return Math.abs((ab * bc) - sumTriangles) < 0.5;
    }

    /**
     * A 20-unit margin makes the 50-pixel icon answer to a 90 by 90 area.
     */
    protected boolean isOnResizeButton(ScaledMotionEventWrapper motionEvent) {
        float tolerance = 20f;

        float leftBoundary = dst_resize.left - tolerance;
        float topBoundary = dst_resize.top - tolerance;
        float rightBoundary = dst_resize.right + tolerance;
        float bottomBoundary = dst_resize.bottom + tolerance;

        return motionEvent.getX(0) >= leftBoundary && motionEvent.getX(0) <= rightBoundary &&
                motionEvent.getY(0) >= topBoundary && motionEvent.getY(0) <= bottomBoundary;
    }

    protected boolean isOnDelButton(ScaledMotionEventWrapper motionEvent) {
        float tolerance = 20f;

        float leftBoundary = del_resize.left - tolerance;
        float topBoundary = del_resize.top - tolerance;
        float rightBoundary = del_resize.right + tolerance;
        float bottomBoundary = del_resize.bottom + tolerance;

        return motionEvent.getX(0) >= leftBoundary && motionEvent.getX(0) <= rightBoundary &&
                motionEvent.getY(0) >= topBoundary && motionEvent.getY(0) <= bottomBoundary;
    }

    /**
     * Reaches 60 above the icon and 30 on the other sides; a hit also switches the sticker into
     * edit mode.
     */
    protected boolean isOnFlipButton(ScaledMotionEventWrapper motionEvent) {
        float toleranceW = 60f;

        float topBoundary = dst_flip.top - toleranceW;
        float bottomBoundary = dst_flip.bottom + toleranceW / 2f;
        float leftBoundary = dst_flip.left - toleranceW / 2f;
        float rightBoundary = dst_flip.right + toleranceW / 2f;

        boolean isInBounds = motionEvent.getX(0) >= leftBoundary && motionEvent.getX(0) <= rightBoundary &&
                motionEvent.getY(0) >= topBoundary && motionEvent.getY(0) <= bottomBoundary;

        if (isInBounds)
            this.setInEdit(true);

        return isInBounds;
    }

    /**
     * Bytes actually held by the cache bitmap; 0 when there is none.
     */
    public int getAllocatedByteCount() {
        if (this.stickerPictureCache == null)
            return 0;
        return this.stickerPictureCache.getByteCount();
    }

    /**
     * 4 bytes per pixel of the latest requested size, before the memory share is applied.
     */
    public long getRequestedByteCount() {
        return cachePixelSize * 4;
    }


    /**
     * Reduces a bitmap to about maxN pixels at its own aspect ratio: first by an integer step that
     * grows while free memory is short, then by exact scaling if it is still more than 1% over.
     * When the bitmap is already small enough, the input itself is returned.
     */
    public static Bitmap processBitmap(Bitmap bm, long maxN) {

        int w  = bm.getWidth();
        int h = bm.getHeight();
        float[] scaledSize = {w,h};
        double aspectratio = (double) scaledSize[0] / scaledSize[1];
        // Target sides: for 2000 by 1000 and a maxN of 500,000 the aspect is 2, giving 1000 by
        // 500, so reqSize is 1000 and the step is 2.
        int newW = (int) Math.sqrt(maxN * aspectratio);
        int newH = (int) Math.sqrt(maxN * (1 / aspectratio));
        int reqSize = Math.round(Math.max(newW, newH));
        Bitmap resized = bm;
        if (w > reqSize || h > reqSize) {
            int sampleSize = Math.max(w, h) / reqSize;
            if (sampleSize < 1) sampleSize = 1;
            // Raises the step until free memory covers twice the reduced bitmap at 4 bytes per
            // pixel; a step of 2 on 2000 by 1000 needs 4,000,000 bytes.
            while (freeMemory() < ((w * h * 4) / (sampleSize * sampleSize) * 2f)) {
                sampleSize += 1;
            }
            resized = Bitmap.createScaledBitmap(bm, w / sampleSize, h / sampleSize, true);
        }
        // Resize
        if ((resized.getWidth() * resized.getHeight()) > maxN * 1.01f) {
            // When the budget is too small to give even one pixel per side, the step-reduced
            // bitmap is returned as it is.
            if (newW <= 0 || newH <= 0) {
                return resized;
            }
            Bitmap scaled = Bitmap.createScaledBitmap(resized, newW, newH, true);
            if (resized != bm) resized.recycle();
            return scaled;
        }
        return resized;
    }

    /**
     * Heap the runtime has not claimed yet, plus free space inside the heap it has claimed.
     */
    private static long freeMemory() {
        return Runtime.getRuntime().maxMemory() - Runtime.getRuntime().totalMemory() + Runtime.getRuntime().freeMemory();
    }

    /**
     * Builds the cache bitmap for one load. The constructor runs on the caller's thread, takes the
     * memory share and records the text picture; the rendering runs in the background, and
     * onPostExecute stores the result.
     */
    private class LoadPictureCacheTask extends AsyncTask<Void, Integer, Bitmap> {
        final Context context = StickerView.this.getContext();
        final StickerHolderView parent;
        final TextStickerConfig textConfig;
        final ImageStickerConfig imageConfig;
        final Picture textPicture;
        final boolean isText;
        private LoadPictureCacheTask(StickerConfigInterface stickerConfig, boolean ignoreRequestedMemory) {
            this.isText = stickerConfig.getType() == StickerConfigInterface.STICKER_TYPE.TEXT;
            // Writes the share into the view, where size checks use it until rescaleCache or the
            // next task replaces it.
            StickerView.this.memoryScaleDown = ignoreRequestedMemory ? 1f : StickerView.this.holder.takeStickerMemory(StickerView.this);

            if (isText) {
                textConfig = (TextStickerConfig) stickerConfig;
                imageConfig = null;
                textPicture = drawTextToPicture(textConfig);
            } else {
                imageConfig = (ImageStickerConfig) stickerConfig;
                textConfig = null;
                textPicture = null;
            }
            if (StickerView.this.getParent() instanceof StickerHolderView) {
                parent = (StickerHolderView) StickerView.this.getParent();
            } else {
                parent = null;
            }
        }

        /**
         * Returns null when the share is 0 or there is no holder; otherwise it renders at the
         * lowest thread priority.
         */
        @Override
        protected Bitmap doInBackground(Void... voids) {
            if (StickerView.this.memoryScaleDown == 0) return null;
            if (StickerView.this.holder != null) {
                Thread.currentThread().setPriority(Thread.MIN_PRIORITY);
                // Pixel budget for this bitmap: the request times the share.
                long desiredSize = Math.round(cachePixelSize * StickerView.this.memoryScaleDown);
                if (isText) {
                    // Keeps the picture's aspect ratio at about desiredSize pixels: a 1000 by 400
                    // picture with 100,000 pixels gives 500 by 200.
                    double aspectratio = (textPicture.getWidth()/ (double) (textPicture.getHeight()));
                    int newWidth = (int) Math.sqrt(desiredSize * aspectratio);
                    int newHeight = (int) Math.sqrt(desiredSize * (1 / aspectratio));
                    Bitmap bitmap = Bitmap.createBitmap(newWidth, newHeight, Bitmap.Config.ARGB_8888);
                    Canvas drawCanvas = new Canvas(bitmap);
                    Matrix matrix = new Matrix();
                    matrix.setScale((float) newWidth / textPicture.getWidth(), (float) newHeight / textPicture.getHeight());
                    drawCanvas.setMatrix(matrix);
                    textPicture.draw(drawCanvas);
                    if ((bitmap.getWidth() * bitmap.getHeight()) > desiredSize * 1.01f) {
                        if (newWidth <= 0 || newHeight <= 0) {
                            return bitmap;
                        }
                        Bitmap scaled2 = Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, true);
                        bitmap.recycle();
                        return scaled2;
                    }
                    return bitmap;
                }
                // Image

                int newWidth;
                int newHeight;
                Bitmap bmp;
                // A stickerId of -1 with a bitmap present selects the supplied bitmap; otherwise
                // the resource is decoded, with its longer target side passed to
                // BitmapFactoryUtils.
                if (imageConfig.getStickerId() == -1 && imageConfig.getStickerBitmap() != null) {
                    float w = imageConfig.getStickerBitmap().getWidth();
                    float h = imageConfig.getStickerBitmap().getHeight();
                    double aspectratio = (double) w / h;
                    newWidth = (int) Math.sqrt(desiredSize * aspectratio);
                    newHeight = (int) Math.sqrt(desiredSize * (1 / aspectratio));
                    bmp = processBitmap(imageConfig.getStickerBitmap(),desiredSize);
                } else {
                    float[] scaledSize = BitmapFactoryUtils.decodeSize(context.getResources(), imageConfig.getStickerId());
                    double aspectratio = (double) scaledSize[0] / scaledSize[1];
                    newWidth = (int) Math.sqrt(desiredSize * aspectratio);
                    newHeight = (int) Math.sqrt(desiredSize * (1 / aspectratio));

                    bmp = BitmapFactoryUtils.decodeResource(context.getResources(), imageConfig.getStickerId(), Math.round(Math.max(newWidth, newHeight)));
                }
                // A bitmap more than 1% over the budget is scaled to the exact target size.
                if ((bmp.getWidth() * bmp.getHeight()) > desiredSize * 1.01f) {
                    if (newWidth <= 0 || newHeight <= 0) {
                        return bmp;
                    }
                    Bitmap scaled3 = Bitmap.createScaledBitmap(bmp, newWidth, newHeight, true);
                    bmp.recycle();
                    return scaled3;
                }
                return bmp;
            } else {
                return null;
            }
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            // A stored bitmap sets the sticker's size on its first arrival and triggers a redraw.
            // For a bitmap with 4 bytes per pixel, the follow-up check fires when it holds more
            // than 97.5% of the budgeted pixels, and loadBitmapCache then applies its own
            // in-progress and size checks.
            if (bitmap != null) {
                StickerView.this.setStickerPictureCache(bitmap);
            }
            // Reload when loading failed or the picture is larger than requested
            if (bitmap == null || bitmap.getByteCount() > (cachePixelSize * StickerView.this.memoryScaleDown) * 3.9f)
                StickerView.this.loadBitmapCache();
        }
    }
}
