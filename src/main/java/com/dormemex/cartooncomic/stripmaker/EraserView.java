/*
 * A custom view for painting and erasing a mask over a user image. It keeps mutable copies of the
 * user image and of a mask bitmap recoloured red, and places the mask on screen through
 * userMatrix. One-finger strokes become paths that are previewed in onDraw and drawn into the mask
 * when the finger lifts. A second finger switches to pinch-zoom and pan until the last finger
 * lifts. Draw mode and erase mode, chosen by the static isErase flag, each have their own undo and
 * redo bitmap stacks, and getFinalBitmap cuts the user image out with the mask.
 */
package com.dormemex.cartooncomic.stripmaker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import java.util.ArrayList;

public class EraserView extends View {
    /**
     * Static, so every EraserView instance shares this mode; onTouchEvent, touch_up, Undo and Redo
     * read it to pick which undo/redo stacks and counters to use.
     */
    public static boolean isErase = false;
    private final float DEFAULT_SCALE = 1.0F;
    /**
     * The smallest move, in bitmap pixels, that touch_move accepts; touch points are mapped
     * through the inverse matrix before they get here.
     */
    private final float TOUCH_TOLERANCE = 4.0f;
    private Bitmap userBitmap;
    private  Bitmap detectedBitmap;
    private BitmapShader shader;
    private BitmapShader shaderOriginal;
    private Paint drawPaint, alphaPaint, mDraw, circlePaint, tempPaint, drawUnusedCirclePaint;
    private ScaleGestureDetector scaleGestureDetector;
    private GestureDetector gestureDetector;
    /**
     * Maps bitmap coordinates to view coordinates. recompute rebuilds it from scratch, and the
     * gesture listeners post-multiply it, so onDraw and touch mapping stay consistent.
     */
    private Matrix userMatrix = new Matrix();
    private float maxScaleValueUser = 10.00f;
    private float minScaleValueUser = 0.5f;
    /**
     * Running zoom from pinch gestures only, kept within the bounds checked in onScale; it starts
     * at 1 and is separate from the fit scale in recompute.
     */
    private float currScaleUser = 1.0f;
    /**
     * The last point accepted into the current path, in bitmap coordinates.
     */
    private float mX = 0;
    private float mY = 0;
    private float translateX = 0.0f;
    private float translateY = 0.0f;
    private float scaleFactor = 1.0f;
    private float preScale = 1.0f;
    private Path path;
    /**
     * isTouchable means the view is in pinch/pan mode rather than stroke mode; isShowCircle turns
     * on the brush-size preview in onDraw.
     */
    private boolean isTouchable = false, isShowCircle =false;
    /**
     * Bound to detectedBitmap. It must be recreated whenever Undo or Redo replaces that bitmap, or
     * committed strokes would land on the old one.
     */
    private Canvas selectedAreaCanvas;
    private TouchListener touchListener;
    Handler handler = new Handler();
    /**
     * circleStroke is the brush width in bitmap pixels, and paintAlpha is the stroke alpha in the
     * range 0–255.
     */
    int circleStroke = 25, circlehardness = 1, paintAlpha = 150;
    Runnable runnable;
    /**
     * undoSize grows only when touch_up commits a stroke, so a snapshot taken for a stroke that
     * became a pinch stays on the stack and is reused by the next stroke; Undo drops it first.
     */
    int undoSize=0,redoSize=0,undoSizeErase=0,redoSizeErase=0;
    /**
     * The draw-mode pair and the erase-mode pair below are kept apart, so undo in one mode never
     * restores a state saved in the other.
     */
    ArrayList<Bitmap> undoBitmapArray = new ArrayList<>(), redoBitmapArray = new ArrayList<>();
    ArrayList<Bitmap> undoBitmapArrayErase = new ArrayList<>(), redoBitmapArrayErase = new ArrayList<>();
private Context context;
    public EraserView(Context context, Bitmap userBitmap, Bitmap detectedBitmap) {
        super(context);
        init(context, userBitmap, detectedBitmap);

    }

    private void init(Context context, Bitmap userBitmap, Bitmap detectedBitmap) {
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        // Only a context that implements TouchListener is notified; otherwise the callbacks are
        // skipped.
        if (context instanceof TouchListener)
            touchListener = (TouchListener) context;
        this.context=context;
        // Mutable ARGB_8888 copies, so strokes can be drawn into the mask without changing the
        // caller's bitmaps.
        this.userBitmap = userBitmap.copy(Bitmap.Config.ARGB_8888, true);
        this.detectedBitmap = detectedBitmap.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(this.detectedBitmap);
        // (255 << 24) | (255 << 16) is ARGB 0xFFFF0000, opaque red. SRC_IN keeps each mask pixel's
        // alpha and replaces its colour, so the mask shows as red of varying opacity.
        int mColor = (255 << 24) | (255 << 16);
        canvas.drawColor(mColor, PorterDuff.Mode.SRC_IN);
        drawPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        drawPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        scaleGestureDetector = new ScaleGestureDetector(context, new ScaleGestureListener());
        gestureDetector = new GestureDetector(context, new GestureListener());
        mDraw = new Paint(Paint.ANTI_ALIAS_FLAG);
        alphaPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        alphaPaint.setAlpha(255);

        circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        circlePaint.setAntiAlias(true);
        circlePaint.setDither(true);
        circlePaint.setStrokeWidth(circleStroke);
        circlePaint.setStyle(Paint.Style.STROKE);
        circlePaint.setAlpha(255);
        circlePaint.setColor(Color.WHITE);
        circlePaint.setStrokeCap(Paint.Cap.ROUND);
        circlePaint.setStrokeJoin(Paint.Join.ROUND);
        circlePaint.setMaskFilter(new BlurMaskFilter(5.0f, BlurMaskFilter.Blur.NORMAL));
        tempPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        tempPaint.setAntiAlias(true);
        tempPaint.setDither(true);
        tempPaint.setStrokeWidth( circleStroke);
        tempPaint.setStyle(Paint.Style.STROKE);
        tempPaint.setAlpha(255);
        tempPaint.setColor(Color.WHITE);
        tempPaint.setStrokeCap(Paint.Cap.ROUND);
        tempPaint.setStrokeJoin(Paint.Join.ROUND);
        tempPaint.setMaskFilter(new BlurMaskFilter(5.0f, BlurMaskFilter.Blur.NORMAL));

        // A solid red bitmap the size of the user image, used as the stroke shader in draw mode so
        // that strokes match the recoloured mask.
        Bitmap bitmap = Bitmap.createBitmap(userBitmap.getWidth(), userBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        int colorr = Color.parseColor("#ff0000");
        bitmap.eraseColor(Color.argb(255, Color.red(colorr), Color.green(colorr), Color.blue(colorr)));
        shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        Bitmap bitmap_second = Bitmap.createBitmap(userBitmap.getWidth(), userBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        int color = Color.parseColor("#ff0000");
        bitmap_second.eraseColor(Color.argb(255, Color.red(color), Color.green(color), Color.blue(color)));
        shaderOriginal = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        // In draw mode, circlePaint commits strokes to the mask and tempPaint previews the path
        // being drawn; both start with the red shader and normal blending.
        circlePaint.setShader(shaderOriginal);
        circlePaint.setXfermode(null);

        tempPaint.setShader(shader);
        tempPaint.setXfermode(null);
        drawUnusedCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        drawUnusedCirclePaint.setAntiAlias(true);
        drawUnusedCirclePaint.setColor(Color.WHITE);
        drawUnusedCirclePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        drawUnusedCirclePaint.setStrokeWidth(5);
        // touch_up draws committed strokes through this canvas straight into the mask.
        selectedAreaCanvas = new Canvas(this.detectedBitmap);

    }


    @Override
    protected void onSizeChanged(int w, int h, int oldW, int oldH) {
        super.onSizeChanged(w, h, oldW, oldH);
        // The fit scale can only be computed once the view has a size; this also discards any zoom
        // or pan done by gestures.
        if (userBitmap != null)
            recompute(userBitmap, true);
    }

    /**
     * Rebuilds userMatrix from translateX/Y and scaleFactor. It clamps the offsets so a larger
     * image leaves no gap and centres a smaller one; initialCall also recomputes the fit scale.
     */
    private void recompute(Bitmap bitmap, boolean initialCall) {
        if (initialCall)
            scaleFactor = preScale = DEFAULT_SCALE / Math.max(((float) bitmap.getWidth()) / ((float) getWidth()), ((float) bitmap.getHeight()) / ((float) getHeight()));

        // The offsets are divided by the scale because the matrix translates before it scales, so
        // imageX and imageY are in bitmap pixels.
        float imageX = translateX / scaleFactor;
        float imageY = translateY / scaleFactor;

        if (((float) bitmap.getWidth()) * scaleFactor > ((float) getWidth())) {
            // image wider
            float leftLimit = -(((float) bitmap.getWidth()) * scaleFactor - ((float) getWidth()));
            if (translateX < leftLimit) {
                translateX = leftLimit;
                imageX = translateX / scaleFactor;
            }

            if (translateX > 0) {
                translateX = 0;
                imageX = translateX / scaleFactor;
            }
        } else {
            // image less wide, align to center
            imageX = ((((float) getWidth()) - (((float) bitmap.getWidth()) * scaleFactor)) / 2) / scaleFactor;
        }

        if (((float) bitmap.getHeight()) * scaleFactor > ((float) getHeight())) {
            // image higher
            float topLimit = -(((float) bitmap.getHeight()) * scaleFactor - ((float) getHeight()));
            if (translateY < topLimit) {
                translateY = topLimit;
                imageY = translateY / scaleFactor;
            }

            if (translateY > 0) {
                translateY = 0;
                imageY = translateY / scaleFactor;
            }
        } else {
            // image less high, align to center
            imageY = ((((float) getHeight()) - (((float) bitmap.getHeight()) * scaleFactor)) / 2) / scaleFactor;
        }
        // Translate first, then scale, so a bitmap point p maps to (p + offset) × scaleFactor.
        userMatrix = new Matrix();
        userMatrix.postTranslate(imageX, imageY);
        userMatrix.postScale(scaleFactor, scaleFactor);
    }

    /**
     * Only stores a mutable copy. The view is not invalidated, and the erase preview shader picks
     * up the new image at the next setEraseMode call.
     */
    public void setUserImage(Bitmap bitmap) {
        this.userBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // In pinch/pan mode, every event goes to the detectors and the listener receives the
        // updated matrix; the mode ends on ACTION_UP, when the last finger lifts.
        if (isTouchable) {
            scaleGestureDetector.onTouchEvent(event);
            gestureDetector.onTouchEvent(event);
            invalidate();
            if (touchListener != null)
                touchListener.onTouchMoveListener(userMatrix);

            if (event.getAction() == MotionEvent.ACTION_UP) {
                isTouchable = false;
            }
        } else {
            // Stroke mode: the touch point is mapped back through the inverse matrix, so paths are
            // built in bitmap coordinates whatever the zoom and pan.
            Matrix inverse = new Matrix();
            userMatrix.invert(inverse);
            float[] touchPoint = new float[]{event.getX(), event.getY()};
            inverse.mapPoints(touchPoint);
            int x = (int) (touchPoint[0]);
            int y = (int) (touchPoint[1]);

            int action = event.getAction();
            switch (action & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_DOWN:
                        scaleGestureDetector.onTouchEvent(event);
                        gestureDetector.onTouchEvent(event);
                        touch_start(x, y);

                        // Before the stroke changes the mask, the mask's current state goes onto
                        // the current mode's undo stack and that mode's redo history is discarded.
                        if(isErase){
                            if(undoSizeErase==undoBitmapArrayErase.size()){
                                redoSizeErase=0;
                                redoBitmapArrayErase.clear();
                                Bitmap copyBitmap = Bitmap.createBitmap(detectedBitmap);
                                undoBitmapArrayErase.add(copyBitmap);
                            }
                        } else {
                            if(undoSize==undoBitmapArray.size()){
                                redoSize=0;
                                redoBitmapArray.clear();
                                Bitmap copyBitmap = Bitmap.createBitmap(detectedBitmap);
                                undoBitmapArray.add(copyBitmap);
                            }
                        }
                        postInvalidate();
                    break;
                case MotionEvent.ACTION_UP:
                    touch_up();
                    invalidate();
                    break;
                case MotionEvent.ACTION_MOVE:
                    touch_move(x, y);
                    postInvalidate();
                    break;
                // A second finger switches to pinch/pan mode. The partial stroke is discarded
                // without being committed, and the flag stays set until ACTION_UP.
                case MotionEvent.ACTION_POINTER_DOWN:
                    scaleGestureDetector.onTouchEvent(event);
                    gestureDetector.onTouchEvent(event);
                    isTouchable = true;
                    path.reset();

                    break;
            }
        }
        return true;
    }

    /**
     * The Path is created once and reused; later strokes reset it rather than replacing it.
     */
    private void touch_start(float x, float y) {

        if (path == null)
            path = new Path();
        mX = x;
        mY = y;
        path.moveTo(x, y);
    }

    /**
     * Points closer than TOUCH_TOLERANCE on both axes are ignored. For example, from mX = 10, x =
     * 13 is skipped but x = 14 adds a curve. That curve uses the previous point as its control
     * point and ends at the midpoint (12), which smooths the line.
     */
    private void touch_move(float x, float y) {
        float dX = Math.abs(x - mX);
        float dY = Math.abs(y - mY);
        if (dX >= TOUCH_TOLERANCE || dY >= TOUCH_TOLERANCE) {
            path.quadTo(mX, mY, (x + mX) / 2, (y + mY) / 2);
            mX = x;
            mY = y;
        }
    }

    /**
     * Commits the stroke to the mask with circlePaint (red in draw mode, CLEAR in erase mode),
     * counts it in the current mode's undo history, and notifies the listener.
     */
    private void touch_up() {
        // Ends the path at the last accepted point, which the previous quadTo reached only as a
        // control point.
        path.lineTo(mX, mY);
        if (path != null) {
            circlePaint.setStrokeWidth(circleStroke);
            selectedAreaCanvas.drawPath(path, circlePaint);
            if (isErase)
                undoSizeErase++;
            else undoSize++;
            path.reset();
            if (touchListener != null) {
                touchListener.onDrawOrEraseApplied();
            }
        }
    }
    /**
     * Converts a percentage to 0–255: 60 gives round(0.6 × 255) = 153. The value applies to both
     * the committed and the preview paint.
     */
    public void SetPaintAlpha(int newalpha) {
        paintAlpha = Math.round((float) newalpha / 100 * 255);
        circlePaint.setAlpha(paintAlpha);
        tempPaint.setAlpha(paintAlpha);
    }

    /**
     * Maps hardness to blur radius: 80 gives 100 − 80 = 20, while 100 uses radius 1 for the
     * sharpest edge.
     */
    public void setHardness(int value) {
        if (value == 100) {
            circlehardness = 1;
            circlePaint.setMaskFilter(new BlurMaskFilter(circlehardness, BlurMaskFilter.Blur.NORMAL));
            tempPaint.setMaskFilter(new BlurMaskFilter(circlehardness, BlurMaskFilter.Blur.NORMAL));


        } else {
            circlehardness = (100 - value);
            circlePaint.setMaskFilter(new BlurMaskFilter(circlehardness, BlurMaskFilter.Blur.NORMAL));
            tempPaint.setMaskFilter(new BlurMaskFilter(circlehardness, BlurMaskFilter.Blur.NORMAL));

        }


    }
    /**
     * Pushes the present mask onto the current mode's redo stack, then restores the top of its
     * undo stack; the two counters move by one in opposite directions.
     */
    public void Undo() {
        if(isErase){
            if(undoBitmapArrayErase.size()>undoSizeErase)
                undoBitmapArrayErase.remove(undoBitmapArrayErase.size() - 1);
            if(undoBitmapArrayErase.size()>0) {
                redoBitmapArrayErase.add(Bitmap.createBitmap(detectedBitmap));
                detectedBitmap = undoBitmapArrayErase.get(undoBitmapArrayErase.size() - 1);
                undoBitmapArrayErase.remove(undoBitmapArrayErase.size() - 1);
                undoSizeErase--;
                redoSizeErase++;
                invalidate();
                // The canvas must follow the new bitmap so that later strokes draw into the
                // restored mask.
                selectedAreaCanvas = new Canvas(detectedBitmap);
            }
        } else {
            if(undoBitmapArray.size()>undoSize)
                undoBitmapArray.remove(undoBitmapArray.size() - 1);
            if(undoBitmapArray.size()>0) {
                redoBitmapArray.add(Bitmap.createBitmap(detectedBitmap));
                detectedBitmap = undoBitmapArray.get(undoBitmapArray.size() - 1);
                undoBitmapArray.remove(undoBitmapArray.size() - 1);
                undoSize--;
                redoSize++;
                 invalidate();
                selectedAreaCanvas = new Canvas(detectedBitmap);
            }
        }
    }

    /**
     * Mirror of Undo: pushes the present mask back onto the undo stack and restores the latest
     * redo state. The next ACTION_DOWN clears the redo history.
     */
    public void Redo() {
        if(isErase){
            if(redoBitmapArrayErase.size()>0) {
                undoBitmapArrayErase.add(Bitmap.createBitmap(detectedBitmap));
                detectedBitmap = redoBitmapArrayErase.get(redoBitmapArrayErase.size() - 1);
                redoBitmapArrayErase.remove(redoBitmapArrayErase.size() - 1);
                undoSizeErase++;
                redoSizeErase--;
                invalidate();
                selectedAreaCanvas = new Canvas(detectedBitmap);
            }
        } else {
            if(redoBitmapArray.size()>0) {
                undoBitmapArray.add(Bitmap.createBitmap(detectedBitmap));
                detectedBitmap = redoBitmapArray.get(redoBitmapArray.size() - 1);
                redoBitmapArray.remove(redoBitmapArray.size() - 1);
                undoSize++;
                redoSize--;
                invalidate();
                selectedAreaCanvas = new Canvas(detectedBitmap);
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Everything below is drawn in bitmap coordinates, and the matrix places it on screen.
        canvas.concat(userMatrix);
        if (userBitmap != null) {
            canvas.drawBitmap(detectedBitmap, 0, 0, alphaPaint);
            // path is null until the first touch, so neither the live stroke nor the brush-size
            // circle appears before then.
            if (path != null) {
                tempPaint.setStrokeWidth(circleStroke);
                // Live preview: in draw mode tempPaint paints red; in erase mode it paints the
                // user image through a bitmap shader, so the area being erased shows the
                // underlying image before it is committed.
                canvas.drawPath(path, tempPaint);
                if(isShowCircle) {
                drawUnusedCirclePaint.setColor(Color.BLACK);
                // Brush-size preview at the canvas centre: first a black disc of radius 5 + 38 =
                // 43, then a white disc of radius circleStroke/2 + 5 with integer division (for
                // example 25/2 + 5 = 17). A white disc larger than 43 covers the black one.
                canvas.drawCircle(canvas.getWidth() / 2, canvas.getHeight() / 2, drawUnusedCirclePaint.getStrokeWidth() + 38, drawUnusedCirclePaint);
                drawUnusedCirclePaint.setColor(Color.WHITE);
                canvas.drawCircle(canvas.getWidth() / 2, canvas.getHeight() / 2, (circleStroke / 2) + (drawUnusedCirclePaint.getStrokeWidth()), drawUnusedCirclePaint);
                }
            }
        }
    }

    public void setShowCircle(boolean value)  {
        isShowCircle =value;
        invalidate();
    }

    /**
     * A size of 0 is stored as 1. Each call cancels the pending hide and schedules a new one, so
     * the circle disappears 2000 ms after the last size change.
     */
    public void setEraseSize(int circleSize) {
        setShowCircle(true);
        if(circleSize==0)
            circleStroke=1;
        else
            circleStroke = circleSize;
        if(runnable!=null)
        handler.removeCallbacks(runnable);
        runnable = new Runnable() {
            @Override
            public void run() {
                setShowCircle(false);
                invalidate();
            }
        };
        handler.postDelayed(runnable, 2000);
        invalidate();
    }

    /**
     * Draw mode: both paints use the red shader with normal blending. The flag is static, so the
     * mode applies to every instance.
     */
    public void setDrawMode(Boolean isErase) {
        circlePaint.setShader(shaderOriginal);
        circlePaint.setXfermode(null);

        tempPaint.setShader(shader);
        tempPaint.setXfermode(null);
        EraserView.isErase = isErase;
    }

    /**
     * Erase mode: committed strokes CLEAR mask pixels, while the preview paints the user image as
     * userBitmap stands at the time of this call.
     */
    public void setEraseMode(boolean isErase) {
        circlePaint.setShader(null);
        circlePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));

        tempPaint.setShader(new BitmapShader(userBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        tempPaint.setXfermode(null);
        EraserView.isErase = isErase;
    }

    /**
     * Draws the mask, then the user image with SRC_IN. This keeps the image only where the mask
     * has alpha, scaled by that alpha, and drops the mask's red colour; the output has the mask's
     * size.
     */
    public Bitmap getFinalBitmap() {
        Bitmap finalBitmap = Bitmap.createBitmap(detectedBitmap.getWidth(), detectedBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas tempCanvas = new Canvas(finalBitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        tempCanvas.drawBitmap(detectedBitmap, 0, 0, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        tempCanvas.drawBitmap(userBitmap, 0, 0, paint);
        return finalBitmap;
    }

    private class ScaleGestureListener implements ScaleGestureDetector.OnScaleGestureListener {
        @Override
        public void onScaleEnd(ScaleGestureDetector detector) {

        }

        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector) {
            return true;
        }

        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            // This local hides the field of the same name; it holds the detector's per-step
            // factor, not the fit scale.
            float scaleFactor = scaleGestureDetector.getScaleFactor();
            float newScale = currScaleUser * scaleFactor;
            // Accepts a step only if the total zoom stays in (0.5, 10]. For example, at 9 a factor
            // of 1.2 would give 10.8, so the step is ignored and the matrix is left unchanged.
            if (newScale > minScaleValueUser && newScale <= maxScaleValueUser) {
                currScaleUser *= scaleFactor;
                Matrix transformationMatrix = new Matrix();
                float focusX = scaleGestureDetector.getFocusX();
                float focusY = scaleGestureDetector.getFocusY();
                // Moves the focus to the origin, scales, then moves it back, so the point under
                // the fingers stays fixed on screen; postConcat applies this after the current
                // mapping.
                transformationMatrix.postTranslate(-focusX, -focusY);
                transformationMatrix.postScale(scaleGestureDetector.getScaleFactor(), scaleGestureDetector.getScaleFactor());
                float focusShiftX = focusX;
                float focusShiftY = focusY;
                transformationMatrix.postTranslate(focusShiftX, focusShiftY);
                userMatrix.postConcat(transformationMatrix);
                invalidate();
            }


            return true;
        }
    }

    private class GestureListener implements GestureDetector.OnGestureListener {


        @Override
        public boolean onDown(MotionEvent e) {
            return false;
        }

        @Override
        public void onShowPress(MotionEvent e) {

        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            return false;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // The distances are the previous position minus the current one, so negating them
            // moves the image with the finger.
            userMatrix.postTranslate(-distanceX, -distanceY);
            invalidate();
            return true;
        }

        @Override
        public void onLongPress(MotionEvent e) {

        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            return false;
        }

    }

    /**
     * onTouchMoveListener receives the live userMatrix field itself, and onDrawOrEraseApplied
     * fires after each committed stroke.
     */
    public interface TouchListener {
        void onTouchMoveListener(Matrix matrix);

        void onDrawOrEraseApplied();

    }
}
