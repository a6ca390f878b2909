/*
 * A custom image view that places one picked bitmap as a sticker over a blank 1240×1240 content
 * image and lets the user drag, stretch, scale, rotate, mirror or delete it by touch.
 * setName_Bitmap wraps the bitmap in a ZoomAdjusterModel and stores it both as the only entry of
 * allCartoonlist and as zoomModle, which is the model every gesture edits. onTouch sends a first
 * touch to the rotate handle, the resize handle, or getHit (flip, delete, edges, body). Later
 * moves go to rotation, scaleRect or handleMotion, which change the model's rectangle or angle.
 * Each change calls computeLayout to rebuild drawRect and the handle rects, then invalidate, and
 * onDraw repaints every model plus the selection box. A draw must happen before the first touch,
 * because the face rect that accepts touches is set only in onDraw.
 */
package com.dormemex.cartooncomic.stripmaker.data;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;

import com.dormemex.cartooncomic.stripmaker.R;
import com.dormemex.cartooncomic.stripmaker.activity.PersonalComicNewWithNewStickerActivity;
import com.dormemex.cartooncomic.stripmaker.activity.PersonalComicWithTextToolActivity;
import com.dormemex.cartooncomic.stripmaker.activity.newuiforallactivity.activity.PersonalComicLatestUIActivity;
import com.dormemex.cartooncomic.stripmaker.utils.Sharedpreference;
import com.dormemex.cartooncomic.stripmaker.utils.Utils;

import java.util.ArrayList;

/**
 * Acts as its own OnTouchListener, registered in initView; when onTouch returns false, the view's
 * default touch handling still runs.
 */
public class ZoomAdjusterPersonalNew extends AppCompatImageView implements View.OnTouchListener {

    Handler handler;
    /**
     * Drawn in list order by onDraw; after setName_Bitmap it holds just the model also kept in
     * zoomModle, which is drawn last and receives the angle from rotation.
     */
    public ArrayList<ZoomAdjusterModel> allCartoonlist = new ArrayList<>();
    /**
     * Index at which setName_Bitmap inserts its model; it is advanced after each insert.
     */
    public int arrayListId;
    PointF prePoint;
    /**
     * Refilled on every draw with the view corners (0,0) and (width,height) mapped through the
     * image matrix, stored as x0, y0, x1, y1.
     */
    public float[] m_transformedPoints = new float[4];
    /**
     * Ends up holding the two-finger midpoint recorded at ACTION_POINTER_DOWN; two-finger moves
     * measure their pan from it.
     */
    PointF oldDist = new PointF();
    /**
     * Copied from the image matrix at the start of every touch event; during a two-finger drag it
     * is rebuilt as savedMatrix plus the midpoint shift.
     */
    Matrix matrixZoom = new Matrix();
    Matrix savedMatrix = new Matrix();
    PointF mid = new PointF();
    public Bitmap apple;
    public Bitmap appleInverse;
    /**
     * Angle accumulated by rotation; it is kept between gestures, so a new rotate drag continues
     * from the previous angle.
     */
    float degree;
    /**
     * Previous finger position used for rotation deltas; set when the rotate handle is pressed and
     * again when one of two fingers lifts.
     */
    PointF last;
    /**
     * turn is set when a second finger lands and cleared on ACTION_UP; finish is cleared as soon
     * as one finger lifts, so two-finger mode needs both.
     */
    boolean turn = false;
    boolean finish = false;
    Runnable runnable;
    private float oldDistSpac = 1f;
    /**
     * Only the FACE value lets getHit, handleMotion, growBy and moveBy read or change zoomModle.
     */
    int turnToChange = FACE;
    /**
     * Hidden while a second finger is down, and shown again when a finger lifts or a new touch
     * starts.
     */
    public boolean lineVisible = true;
    private static final int FACE = 0;
    private float lastX, lastY;
    /**
     * Bit flags combined by getHit. GROW_NONE is bit 0, so a result with any edge still carries
     * it: left edge alone gives 2|1 = 3. The combined value equals GROW_NONE only when no edge is
     * near.
     */
    public static final int GROW_NONE        = 1;
    public static final int GROW_LEFT_EDGE   = (1 << 1);
    public static final int GROW_RIGHT_EDGE  = (1 << 2);
    public static final int GROW_TOP_EDGE    = (1 << 3);
    public static final int GROW_BOTTOM_EDGE = (1 << 4);
    /**
     * Returned by getHit for a touch inside the box that is near no edge; handleMotion then
     * offsets the box instead of growing it.
     */
    public static final int MOVE             = (1 << 5);
    public static final int MOVE_LEFT_EYE = (1 << 6);
    public static final int MOVE_RIGHT_EYE = (1 << 7);
    public static final int MOVE_MOUTH = (1 << 8);
    /**
     * Selection paints: two dashed strokes of different widths for the box outline, plus outer and
     * inner fills for the edge handles.
     */
    private Paint dashPaint;
    private Paint thickDashPaint;
    private Paint handleOuterPaint;
    private Paint handleInnerPaint;
    /**
     * Screen rect of the box from the latest computeLayout or computeLayoutRotate call;
     * drawHandles and moveBy read it.
     */
    Rect drawRect;
    /**
     * Maps model rectangles to the screen in both layout methods; nothing in this class changes
     * it, so rectangles come out with their stored coordinates.
     */
    private Matrix matrix = new Matrix();
    /**
     * rectF is the starting box built by setName_Bitmap; computeLayout falls back to it while the
     * list is empty.
     */
    public Bitmap resizeBmp, crossBmp, rotateBmp;    RectF rectF = null;
    /**
     * Hit and draw areas for the handle bitmaps, overwritten by every layout call, so hit tests
     * use whatever layout ran last.
     */
    Rect resize, cross, rotate;
    private float startAngle = 0;
    private PointF startPoint = new PointF();
    private float currentAngle = 0;
    boolean inverse = true;
    /**
     * When true, onDraw paints only the base image, and any touch down just hides the selection.
     */
    public boolean cancel = false;
    /**
     * face spans from the cross handle's left edge and the flip handle's top edge to 20 px past
     * the rotate handle's right edge, and down to its bottom; it is built in onDraw and gates
     * every touch down.
     */
    Rect flip, face;
    /**
     * Mirror matrix (x scaled by -1) used for the inverse copies and for flip taps.
     */
    Matrix flipMatrix = new Matrix();
    public Bitmap flipBmp;
    Context context;
    ZoomAdjusterModel zoomModle;
    Rect drawRotate;
    /**
     * Edge flags chosen on touch down and applied by each single-finger move; ACTION_UP resets
     * them to GROW_NONE.
     */
    private int motionEdge;
    Sharedpreference sharedpreference;
    /**
     * valid marks a drag that began on the rotate handle, and changeSize one that began on the
     * resize handle; ACTION_UP clears both.
     */
    boolean valid = false;
    /**
     * Makes the very first rotation call return 0; it is never set back to false.
     */
    boolean first = false;
    boolean changeSize = false;
    /**
     * True hides the selection box; a touch down outside face sets it, and a touch down on face
     * clears it.
     */
    public boolean validLine = false;
    final float hysteresis = 20f;
    Matrix matrix2 = new Matrix();


    /**
     * Needs the host Activity as context: onTouch reacts only inside three activity types, and
     * getHit calls their delete methods.
     */
    public ZoomAdjusterPersonalNew(Context context, Bitmap bmp) {
        super(context);
        this.context = context;
        sharedpreference = new Sharedpreference(context);
        initView(bmp);
    }

    /**
     * Does not call initView, so paints, handle bitmaps, context and the model stay unset until
     * initView runs with a bitmap.
     */
    public ZoomAdjusterPersonalNew(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Paints and handle bitmaps must exist before setName_Bitmap runs, because its computeLayout
     * calls read the handle bitmap sizes.
     */
    public void initView(Bitmap bmp) {
        setScaleType(ScaleType.FIT_CENTER);
        // The view wraps its content and is centred in a RelativeLayout parent.
        RelativeLayout.LayoutParams llLayout = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        llLayout.addRule(RelativeLayout.CENTER_IN_PARENT);
        llLayout.addRule(RelativeLayout.END_OF);
        setLayoutParams(llLayout);
        last = new PointF();
        prePoint = new PointF();
        dashPaint = new Paint();
        handleInnerPaint = new Paint();
        handleOuterPaint = new Paint();
        thickDashPaint = new Paint();

        handleOuterPaint.setColor(getResources().getColor(R.color.selectorcolor));
        thickDashPaint.setStyle(Paint.Style.STROKE);
        thickDashPaint.setColor(getResources().getColor(R.color.selectorcolor));
        // Dash pattern of 12 px drawn and 24 px gap, starting 18 px into the pattern; the thick
        // paint reuses it at twice the width, so the two strokes overlap along the box.
        thickDashPaint.setPathEffect(new DashPathEffect(new float[]{12, 24}, 18));
        thickDashPaint.setStrokeWidth(6f);
        handleInnerPaint.setColor(getResources().getColor(R.color.selectorcolor));
        dashPaint.setStyle(Paint.Style.STROKE);
        dashPaint.setColor(getResources().getColor(R.color.selectorcolor));
        dashPaint.setPathEffect(new DashPathEffect(new float[]{12, 24}, 18));
        dashPaint.setStrokeWidth(3f);

        // Default sticker bitmap and its mirrored copy; setName_Bitmap replaces both when it is
        // given a bitmap.
        apple = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
        flipMatrix.preScale(-1, 1);
        appleInverse = Bitmap.createBitmap(apple, 0, 0, apple.getWidth(), apple.getHeight(), flipMatrix, false);
        resizeBmp = BitmapFactory.decodeResource(getResources(), R.drawable.resizee_latest);
        crossBmp = BitmapFactory.decodeResource(getResources(), R.drawable.cross_latest);
        rotateBmp = BitmapFactory.decodeResource(getResources(), R.drawable.rotate_latest);
        flipBmp = BitmapFactory.decodeResource(getResources(), R.drawable.flip_latest);
        setOnTouchListener(this);


        setFocusable(true);
        setFocusableInTouchMode(true);


        //--------------------------------------------------------creation of bitmap
        sharedpreference = new Sharedpreference(context);
        // Blank 1240×1240 content that FIT_CENTER scales into the view; stickers are painted over
        // it in onDraw, not into this bitmap.
        Bitmap bitmap2 = Bitmap.createBitmap(1240, 1240, Bitmap.Config.ARGB_8888);
        setImageBitmap(bitmap2);
        setScaleType(ScaleType.FIT_CENTER);
        // The model list is filled only after the paints, handle bitmaps and content image above
        // are ready.
        setName_Bitmap(bmp);

    }

    /**
     * Resets the matrix returned by getImageMatrix before swapping the content image; stickers and
     * their rects are left as they are.
     */
    public void setBitmap(Bitmap bmp) {
        getImageMatrix().reset();
        setImageBitmap(bmp);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        m_transformedPoints[0] = 0;
        m_transformedPoints[1] = 0;
        m_transformedPoints[2] = getWidth();
        m_transformedPoints[3] = getHeight();
        // Only the first draw stores the image matrix into matrix2; allow stays false afterwards.
        if (allow) {
            matrix2 = getImageMatrix();
            allow = false;
        }
        getImageMatrix().mapPoints(m_transformedPoints);
        if (!cancel) {



            for (int l = 0; l < allCartoonlist.size(); l++) {
                canvas.save();
                ZoomAdjusterModel zoomAd = allCartoonlist.get(l);

                // Earlier entries are laid out with computeLayoutRotate and the last with
                // computeLayout; both overwrite the handle rects, which the call after the loop
                // redoes.
                if (l != allCartoonlist.size() - 1) {
                    drawRect = computeLayoutRotate(zoomAd);
                } else {
                    drawRect = computeLayout();
                }

                // Rotates about the box centre on screen by the model's angle; save and restore
                // keep each model's rotation from leaking into the next one.
                canvas.rotate(zoomAd.getRotate(), drawRect.exactCenterX(), drawRect.exactCenterY());

                // Both branches draw the same way, because getHit already bakes the mirroring into
                // the model's bitmap.
                if (zoomAd.isFlip()) {
                    canvas.drawBitmap(zoomAd.getBmp(), null, new RectF(zoomAd.getRectf().left, zoomAd.getRectf().top,
                            zoomAd.getRectf().right, zoomAd.getRectf().bottom), dashPaint);
                } else if (!zoomAd.isFlip()) {
                    canvas.drawBitmap(zoomAd.getBmp(), null,
                            new RectF(zoomAd.getRectf().left, zoomAd.getRectf().top,
                                    zoomAd.getRectf().right, zoomAd.getRectf().bottom), dashPaint);
                }
                canvas.restore();
            }
            // Recomputed after the loop so that flip, cross, rotate and resize end up around
            // zoomModle for drawHandles and for hit tests, whatever the loop left in them.
            drawRect = computeLayout();
            // The selection box and handles are drawn unrotated, and only when no outside tap has
            // hidden them, a model exists and no second finger is down.
            if (!validLine) {
                if (allCartoonlist.size()>0) {
                    if (lineVisible) {
                        canvas.drawRect(zoomModle.getRectf(), dashPaint);
                        canvas.drawRect(zoomModle.getRectf(), thickDashPaint);
                        drawHandles(canvas);
                    }
                }

            }
            // Built from the current handle rects, so touches are accepted anywhere over the box
            // or its corner handles.
            face = new Rect(cross.left, flip.top, rotate.right + 20, rotate.bottom);
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // matrixZoom starts each event as a copy of the current image matrix.
        setScaleType(ScaleType.MATRIX);
        matrixZoom.set(getImageMatrix());
        // Outside these activities, or while the Utils flag is off, the event is not consumed and
        // falls through.
        if (context instanceof PersonalComicLatestUIActivity || context instanceof PersonalComicWithTextToolActivity || context instanceof PersonalComicNewWithNewStickerActivity) {
            if (Utils.ListnerCheckForUserImage) {
                switch (event.getAction() & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_DOWN:
                        if (!lineVisible) {
                            lineVisible = true;
                        }
                        // A touch while cancel is set, or one outside face, only hides the
                        // selection box and starts no gesture.
                        if (cancel || !face.contains((int) event.getX(), (int) event.getY())) {
                            validLine = true;
                            invalidate();
                        } else {
                            Log.d("check", "Face");
                            turnToChange = FACE;
                            // A touch on the box either shows a hidden selection or, if the
                            // selection was already showing, removes any pending runnable from
                            // handler.
                            if (validLine) {
                                validLine = false;
                            } else {
                                if (handler != null) {
                                    handler.removeCallbacks(runnable);
                                }
                            }
                            invalidate();
                            // Handles are tested in a fixed order: rotate first, then resize, then
                            // getHit, which also acts on flip and cross taps before classifying
                            // edges or the body.
                            if (rotate.contains((int) event.getX(), (int) event.getY())) {
                                valid = true;
                                Log.d("check", "onDown");
                                last.x = event.getX();
                                last.y = event.getY();
                                startPoint.set(event.getX(), event.getY());
                                startAngle = calculateAngle(v, event.getX(), event.getY());
                                currentAngle = v.getRotation();
                            } else if (resize.contains((int) event.getX(), (int) event.getY())) {

                                changeSize = true;
                                prePoint.set(event.getX(), event.getY());
                                // Resetting to 1 means each resize drag starts with no scale step
                                // carried over from the previous one.
                                smoothScale = 1f;
                            } else {
                                gethitchild(event.getX(), event.getY());
                                int hit = getHit(event.getX(), event.getY());
                                // On a miss, motionEdge keeps the GROW_NONE that ACTION_UP left;
                                // handleMotion then zeroes both deltas, so moves change nothing.
                                if (hit != GROW_NONE) {
                                    motionEdge = hit;
                                    lastX = event.getX();
                                    lastY = event.getY();
                                }
                            }
                        }
                        break;
                    case MotionEvent.ACTION_POINTER_DOWN:
                        turn = true;
                        finish = true;
                        lineVisible = false;
                        // oldDist and mid both end as the midpoint of the first two fingers, and
                        // savedMatrix becomes the base for the pan.
                        oldDistSpac = spacing(event);
                        oldDist.set(event.getX(0), event.getY(0));
                        oldDist.set(event.getX(1), event.getY(1));
                        midPoint(oldDist, event);
                        midPoint(mid, event);

                        savedMatrix.set(matrixZoom);
                        invalidate();
                        break;

                    case MotionEvent.ACTION_POINTER_UP:
                        finish = false;
                        lineVisible = true;
                        // Keeps the finger that stays down: if pointer 0 lifts, pointer 1 is kept,
                        // and otherwise pointer 0. Resetting every stored position to it prevents
                        // a jump on the next single-finger move.
                        int keep = event.getActionIndex() == 0 ? 1 : 0;
                        lastX = event.getX(keep);
                        lastY = event.getY(keep);
                        prePoint.set(lastX, lastY);
                        last.set(lastX, lastY);
                        invalidate();
                        break;
                    case MotionEvent.ACTION_MOVE: {
                        // While two fingers are down, the single-finger branch is skipped and
                        // matrixZoom is rebuilt as savedMatrix shifted by how far the midpoint has
                        // moved.
                        if (turn && finish) {
                            matrixZoom.set(savedMatrix);
                            PointF mid = new PointF();
                            midPoint(mid, event);
                            matrixZoom.postTranslate(mid.x - oldDist.x, mid.y - oldDist.y);
                            spacing(event);
                        } else if (!cancel && turnToChange == FACE) {
                            if (valid) {
                                Log.d("check", "onMove");
                                degree = rotation(event);
                                allCartoonlist.get(allCartoonlist.size() - 1).setRotate(degree);
                                Log.d("check", "Degree=" + degree);
                                invalidate();
                            } else if (changeSize) {
                                scaleRect(event.getX() - prePoint.x, event.getY() - prePoint.y);  // scale up or down bitmap
                            } else {
                                Log.d("abcd", "handleMotion");
                                handleMotion(motionEdge, event.getX() - lastX, event.getY() - lastY);
                            }

                            // Storing the current point makes every later delta incremental:
                            // finger x at 100, then 104, then 110 gives deltas of 4 and then 6.
                            prePoint.x = event.getX();
                            prePoint.y = event.getY();
                            lastX = event.getX();
                            lastY = event.getY();
                        }
                    }
                    break;
                    // Setting turnToChange to 2 makes later ACTION_MOVE events skip the
                    // single-finger branch until the next ACTION_DOWN on the box sets FACE again.
                    case MotionEvent.ACTION_UP: {
                        turn = false;
                        if (turnToChange == FACE) {
                            Log.d("check", "Up-Face");
                            motionEdge = GROW_NONE;
                            turnToChange = 2;
                            valid = false;
                            changeSize = false;
                        }
                        invalidate();
                    }
                }
                // Events are consumed whenever the activity and flag checks pass, even if no
                // gesture started.
                return true;
            }
        }
        return false;
    }

    /**
     * The angle changes only while the finger is outside the box, with each side's natural drag
     * direction counting as positive. For a box 200 wide, mulMove is 90/200 + 0.05 = 0.5, so a 10
     * px rightward drag above the box adds 5 degrees, matching the clockwise turn of
     * canvas.rotate.
     */
    private float rotation(MotionEvent event) {
        float mulMove = 90f / zoomModle.getRectf().width() + .05f;
        float mulMoveHeight = 90f / zoomModle.getRectf().height() + .05f;

        if (event.getY() <= zoomModle.getRectf().top) {
            float calMove = event.getX() - last.x;
            degree += mulMove * calMove;
        } else if (event.getX() <= zoomModle.getRectf().left) {
            float calMove = last.y - event.getY();
            degree += mulMoveHeight * calMove;
        } else if (event.getX() >= zoomModle.getRectf().right) {
            float calMove = event.getY() - last.y;
            degree += mulMoveHeight * calMove;
        } else if (event.getY() >= zoomModle.getRectf().bottom) {
            float calMove = last.x - event.getX();
            degree += mulMove * calMove;
        }

        last.x = event.getX();
        last.y = event.getY();
        // On the very first call in this view's life the accumulated angle is discarded and 0 is
        // returned.
        if (!first) {
            degree = 0;
            first = true;
        }
        return degree;
    }

    /**
     * Needs at least two pointers; fingers at (0,0) and (3,4) give 5.
     */
    private float spacing(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    /**
     * Writes the average of the first two pointers into point, so (0,0) and (10,20) give (5,10).
     */
    private void midPoint(PointF point, MotionEvent event) {
        float x = event.getX(0) + event.getX(1);
        float y = event.getY(0) + event.getY(1);
        point.set(x / 2, y / 2);
    }

    boolean allow = true;

    /**
     * Besides classifying the touch, this mirrors the model on a flip tap and asks the host
     * activity to delete on a cross tap. The caller sets turnToChange to FACE first, so r is
     * always computed here.
     */
    public int getHit(float x, float y) {
        float diff = 20;
        int nearLeft, nearRight, nearTop, nearBottom, edgeFlags;
        Rect r = null;
        // Both branches mirror the current bitmap with flipMatrix and only toggle the flag, so two
        // taps restore the original orientation.
        if (flip.contains((int) x, (int) y)) {
            Log.d("abcd", "flip");
            if (zoomModle.isFlip()) {
                zoomModle.setBmp(Bitmap.createBitmap(zoomModle.getBmp(), 0, 0,
                        zoomModle.getBmp().getWidth(), zoomModle.getBmp().getHeight(), flipMatrix, false));
                zoomModle.setFlip(false);
            } else {
                zoomModle.setBmp(Bitmap.createBitmap(zoomModle.getBmp(), 0, 0,
                        zoomModle.getBmp().getWidth(), zoomModle.getBmp().getHeight(), flipMatrix, false));
                zoomModle.setFlip(true);
            }
            invalidate();

        }
        if (cross.contains((int) x, (int) y)) {//delete
            Log.d("check", "cross");
            if (context instanceof PersonalComicLatestUIActivity) {
                ((PersonalComicLatestUIActivity) context).deleteSelectedview();
            }
            if (context instanceof PersonalComicWithTextToolActivity) {
                ((PersonalComicWithTextToolActivity) context).deleteCurrentPage();
            }
            if (context instanceof PersonalComicNewWithNewStickerActivity) {
                ((PersonalComicNewWithNewStickerActivity) context).deleteCurrentPage();
            }
            drawRect = computeLayout();
            invalidate();

        }
        if (turnToChange == FACE) {
            r = computeLayout();
        }
        // An edge counts as near within 20 px, and only along its own span widened by 20 px at
        // each end, so a corner touch can set two flags.
        boolean yInRange = (y >= r.top - diff) && (y < r.bottom + diff);
        boolean xInRange = (x >= r.left - diff) && (x < r.right + diff);


        if ((Math.abs(r.left - x) < diff) && yInRange) {
            nearLeft = GROW_LEFT_EDGE;
        } else {
            nearLeft = GROW_NONE;
        }
        if ((Math.abs(r.right - x) < diff) && yInRange) {
            nearRight = GROW_RIGHT_EDGE;
        } else {
            nearRight = GROW_NONE;
        }
        if ((Math.abs(r.top - y) < diff) && xInRange) {
            nearTop = GROW_TOP_EDGE;
        } else {
            nearTop = GROW_NONE;
        }
        if ((Math.abs(r.bottom - y) < diff) && xInRange) {
            nearBottom = GROW_BOTTOM_EDGE;
        } else {
            nearBottom = GROW_NONE;
        }


        // A touch 5 px from the left edge gives GROW_LEFT_EDGE|GROW_NONE = 3; a touch inside the
        // box away from every edge gives GROW_NONE, which turns into MOVE.
        edgeFlags = nearLeft | nearRight | nearTop | nearBottom;
        if (edgeFlags == GROW_NONE  && r.contains((int)  x, (int)  y)) {
           edgeFlags = MOVE;
        }

        if (turnToChange == FACE) {
            if (flip.contains((int) x, (int) y)) {
                Log.d("abcd", "flptrue");
            }
        }
        return edgeFlags;
    }

    /**
     * Recalculate the bounding rect of the selected model (or of rectF when the list is empty)
     * and place the handle rects around it.
     *
     * @return Rect The newly computed rectangle.
     */
    private Rect computeLayout() {
        // zoomModle is read only when the list is non-empty; otherwise rectF must already be set.
        RectF r = null;
        if (allCartoonlist.size() > 0) {
            r = new RectF(zoomModle.getRectf().left, zoomModle.getRectf().top, zoomModle.getRectf().right,
                    zoomModle.getRectf().bottom);
        } else
            r = new RectF(rectF.left, rectF.top, rectF.right, rectF.bottom);
        // Maps a copy of matrix, so the field itself is never altered here.
        new Matrix(matrix).mapRect(r);
        Rect rect = new Rect(Math.round(r.left), Math.round(r.top), Math.round(r.right),
                Math.round(r.bottom));
        // ----------------------------------------------------------------------------------- Resize
        // --------------------------------------------------------Factor 3 in Height and Width
        int marginResize = 10;
        // Integer division runs before the 1.5 factor: a 100 px bitmap gives 33, then 49.5, which
        // rounds to 50. This box takes its size from flipBmp.
        int resizeWidth = Math.round(flipBmp.getWidth() / 3 * 1.5f);
        int resizeHeight = Math.round(flipBmp.getHeight() / 3 * 1.5f);

        // The resize area sits above the box's top-right corner, 10 px clear of the top edge.
        resize = new Rect(rect.right, rect.top - resizeHeight - marginResize,
                rect.right + resizeWidth + marginResize,
                rect.top - marginResize);

        // --------------------------------------------------------------------------------------- Cross
        // -----------------------------------------------------Factor 3 in Height and Width
        int marginCross = 10;
        int crossWidth = Math.round(crossBmp.getWidth() / 3 * 1.5f);
        int corssHeight = Math.round(crossBmp.getHeight() / 3 * 1.5f);
        // The cross area sits below the bottom-left corner, right-aligned with the box's left
        // edge.
        cross = new Rect(rect.left - crossWidth, rect.bottom + marginCross, rect.left,
                rect.bottom + corssHeight + marginCross);

        // --------------------------------------------------------------------------------------- Rotate
        // -----------------------------------------------------Factor 3 in Height and Width
        int marginRotate = 10;
        int rotateWidth = Math.round(rotateBmp.getWidth() / 3 * 1.5f);
        int rotateHeight = Math.round(rotateBmp.getHeight() / 3 * 1.5f);
        // The rotate area sits below the bottom-right corner, starting at the box's right edge.
        rotate = new Rect(rect.right, rect.bottom + marginRotate, rect.right + rotateWidth,
                rect.bottom + rotateHeight + marginRotate);

        // --------------------------------------------------------------------------------------- Flip
        // -----------------------------------------------------Factor 3 in Height and Width
        int marginFlip = 10;
        // The flip area sits above the top-left corner and takes its size from resizeBmp.
        int flipWidth = Math.round(resizeBmp.getWidth() / 3 * 1.5f);
        int flipHeight = Math.round(resizeBmp.getHeight() / 3 * 1.5f);
        flip = new Rect(rect.left - flipWidth, rect.top - flipHeight - marginFlip, rect.left,
                rect.top - marginFlip);

        // --------------------------------------------------------------------------------------- Rotate  Zoom Adjuster
        int drawableRotate = Math.round(90);
        int drawableRotateMargin = 10;
        // An 80 by 80 area just below the box, ending 10 px short of its right edge.
        drawRotate = new Rect(rect.right - drawableRotate,
                rect.bottom + drawableRotateMargin, rect.right - drawableRotateMargin,
                rect.bottom + drawableRotate);
        return rect;
    }

    /**
     * Uses drawRect and the handle rects from the latest computeLayout, so it must run after
     * onDraw recomputes them.
     */
    private void drawHandles(Canvas canvas) {

        int xMiddle = drawRect.left + (drawRect.right - drawRect.left) / 2;
        int yMiddle = drawRect.top + (drawRect.bottom - drawRect.top) / 2;
        // Both handle paints use selectorcolor, so each circle pair renders as one filled disc of
        // radius 15 at an edge midpoint, where getHit detects edges.
        float handleRadius = 15f;
        float halfHandleRadius = 10f;

        // Draw the left-middle handle

        canvas.drawCircle(drawRect.left, yMiddle, handleRadius, handleOuterPaint);
        canvas.drawCircle(drawRect.left, yMiddle, halfHandleRadius, handleInnerPaint);

        // Draw the right-middle handle

        canvas.drawCircle(drawRect.right, yMiddle, handleRadius, handleOuterPaint);
        canvas.drawCircle(drawRect.right, yMiddle, halfHandleRadius, handleInnerPaint);

        // Draw the top-middle handle

        canvas.drawCircle(xMiddle, drawRect.top, handleRadius, handleOuterPaint);
        canvas.drawCircle(xMiddle, drawRect.top, halfHandleRadius, handleInnerPaint);

        // Draw the bottom-middle handle

        canvas.drawCircle(xMiddle, drawRect.bottom, handleRadius, handleOuterPaint);
        canvas.drawCircle(xMiddle, drawRect.bottom, halfHandleRadius, handleInnerPaint);

        // Draw the flip, rotate, cross and resize handle bitmaps

        canvas.drawBitmap(flipBmp, null, flip, dashPaint);
        canvas.drawBitmap(rotateBmp, null, rotate, dashPaint);
        canvas.drawBitmap(crossBmp, null, cross, dashPaint);
        canvas.drawBitmap(resizeBmp, null, resize, dashPaint);

    }

    /**
     * Returns motionEdge unchanged and has no side effects.
     */
    private int gethitchild(float x, float y) {
        return motionEdge;
    }

    /**
     * Screen deltas are converted to model units by dividing the model width or height by the
     * screen rect's. With matrix unchanged that ratio is about 1, apart from rounding.
     */
    private void handleMotion(int edge, float dx, float dy) {
        Rect r = null;
        if (turnToChange == FACE) {
            r = computeLayout();
        }
        if (edge == MOVE) {

            if (turnToChange == FACE) {
                moveBy(dx * (zoomModle.getRectf().width() / r.width()),
                        dy * (zoomModle.getRectf().height() / r.height()));
            }
        } else {
            // Axes whose edges were not hit are zeroed, so a top-edge drag moves nothing
            // horizontally.
            if ((edge & (GROW_LEFT_EDGE | GROW_RIGHT_EDGE)) == 0) {
                dx = 0;
            }
            if ((edge & (GROW_TOP_EDGE | GROW_BOTTOM_EDGE)) == 0) {
                dy = 0;
            }
            float xDiff = 0;
            float yDiff = 0;
            if (turnToChange == FACE) {
                xDiff = (dx * (zoomModle.getRectf().width() / r.width()));
                yDiff = (zoomModle.getRectf().height() / r.height()) * dy;
            }
            // A left or top hit passes -1 and any other hit passes 1, so dragging an edge outward
            // grows the box either way.
            growBy((edge & GROW_LEFT_EDGE) != 0 ? -1 : 1, (edge & GROW_TOP_EDGE) == 0 ? 1 : -1,
                    xDiff, yDiff);
        }
    }

    /**
     * Only runs for a FACE gesture; otherwise r would stay unset.
     */
    private void growBy(int dxDirection, int dyDirection, float dx, float dy) {
        Log.d("dx", "" + dx);
        Log.d("dy", "" + dy);
        RectF r = null;
        if (turnToChange == FACE) {
            r = new RectF(zoomModle.getRectf());
        }
        // Vertical change is applied only when dx is exactly 0, and then moves just the grabbed
        // top or bottom edge.
        if (dx == 0) {
            if (dyDirection == -1) {
                r.top += dy;
            } else {
                r.bottom += dy;
            }
        }
        // Horizontal change is symmetric: a right-edge drag of +10 gives inset(-10, 0), moving
        // both sides out by 10, so the width grows by 20.
        r.inset(-1 * dxDirection * dx, 0);
        float widthCap = 25;
        // Widths below 25 are padded evenly back to 25: a width of 20 insets by -2.5 on each side.
        // Heights follow the same rule.
        if (r.width() < widthCap) {
            r.inset(-(widthCap - r.width()) / 2, 0);

        }
        float heightCap = 25;
        if (r.height() < heightCap) {
            r.inset(0, -(heightCap - r.height()) / 2);

        }
        if (turnToChange == FACE) {
            zoomModle.getRectf().set(r);
            drawRect = computeLayout();
        }
        invalidate();
    }

    /**
     * Running per-move scale factor; eased toward each target and reset to 1 when a resize drag
     * begins.
     */
    private float smoothScale = 1f;

    /**
     * Each move's raw ratio is clamped to 0.9–1.1, and smoothScale moves 18% of the way toward it.
     */
    private static final float SMOOTHING_FACTOR = 0.18f;
    private static final float MIN_STEP = 0.9f;
    private static final float MAX_STEP = 1.1f;

    /**
     * Allowed box width after a corner-scale step, in model units.
     */
    private static final float MIN_BOX_SIZE = 80f;

    private static final float MAX_BOX_SIZE = 1200f;

    /**
     * The scale step is the ratio of the finger's distance from the box centre after and before
     * the move, and the box is resized around its centre.
     */
    private void scaleRect(float distX, float distY) {
        RectF newRect = new RectF(zoomModle.getRectf());
        float centerX = newRect.centerX();
        float centerY = newRect.centerY();

        // Calculate scale
        float startDist = (float) Math.hypot(
                prePoint.x - centerX,
                prePoint.y - centerY
        );
        float newDist = (float) Math.hypot(
                (prePoint.x + distX) - centerX,
                (prePoint.y + distY) - centerY
        );

        // A finger exactly on the centre would divide by zero, so the move is ignored.
        if (startDist == 0) return;
        float targetScale = newDist / startDist;

        // Limit sudden scale jumps
        targetScale = Math.max(MIN_STEP, Math.min(targetScale, MAX_STEP));

        // Smooth jitter
        smoothScale = smoothScale + (targetScale - smoothScale) * SMOOTHING_FACTOR;

        // From smoothScale 1 with a clamped target of 1.1, smoothScale becomes 1.018, so a
        // 200-wide box becomes 203.6. A step that would leave the width outside 80–1200 is
        // dropped, and only the width is checked.
        float halfW = newRect.width() * smoothScale / 2;
        float halfH = newRect.height() * smoothScale / 2;

        // Protect against too small or too big
        if (halfW * 2 < MIN_BOX_SIZE || halfW * 2 > MAX_BOX_SIZE) return;

        newRect.left = centerX - halfW;
        newRect.top = centerY - halfH;
        newRect.right = centerX + halfW;
        newRect.bottom = centerY + halfH;

        // Writes into the model's own RectF, so onDraw and hit tests see the new box at once.
        zoomModle.getRectf().set(newRect);
        drawRect = computeLayout();
        invalidate();
    }



    /**
     * Pushes every side out by distX: distX 5 turns a 100×100 box into 110×110 about the same
     * centre.
     */
    private void scaleRectt(float distX) {
        RectF r = new RectF(zoomModle.getRectf());

        if (distX != 0) {
            r.left = r.left - distX;
            r.top = r.top - distX;
            r.right = r.right + distX;
            r.bottom = r.bottom + distX;
        }
        zoomModle.getRectf().set(r);
        drawRect = computeLayout();
        invalidate();
    }

    /**
     * The inverse of scaleRectt: distX 5 turns a 100×100 box into 90×90.
     */
    private void scaleRecttzoomout(float distX) {
        RectF r = new RectF(zoomModle.getRectf());

        if (distX != 0) {
            r.left = r.left + distX;
            r.top = r.top + distX;
            r.right = r.right - distX;
            r.bottom = r.bottom - distX;
        }
        zoomModle.getRectf().set(r);
        drawRect = computeLayout();
        invalidate();
    }

    /**
     * Offsets the model box in place and recomputes the handles; the whole view is invalidated.
     */
    void moveBy(float dx, float dy) {
        Rect invalRect = null;
        if (turnToChange == FACE) {
            invalRect = new Rect(drawRect);

        }
        if (turnToChange == FACE) {
            zoomModle.getRectf().offset(dx, dy);
            drawRect = computeLayout();
            invalRect.union(drawRect);
            invalRect.inset(-10, -10);
        }
        invalidate();
    }

    protected float getCenterX() {
        return zoomModle.getRectf().centerX();
    }

    protected float getCenterY() {
        return zoomModle.getRectf().centerY();
    }

    /**
     * Half the box width, truncated toward zero.
     */
    protected int getRadious() {
        return (int) ((zoomModle.getRectf().right - zoomModle.getRectf().left) / 2);
    }

    /**
     * The angle of the point about the view centre, from -180 to 180 degrees: a point directly
     * right gives 0 and one directly below gives 90, because screen y grows downward.
     */
    private float calculateAngle(View view, float x, float y) {
        float px = view.getWidth() / 2f;
        float py = view.getHeight() / 2f;
        double angleRad = Math.atan2(y - py, x - px);
        return (float) Math.toDegrees(angleRad);
    }


    /*-------------------------------------------new image--------------------------------------------*/

    public void setName_Bitmap(Bitmap bmp) {
            // The list is emptied first; with a non-null bitmap it ends holding the new model, and
            // with null it stays empty.
            allCartoonlist.clear();
            if (bmp != null) {
                // If either side is over 500, the bitmap is resized to exactly 500×500 without
                // keeping its aspect: 1000×600 becomes 500×500.
                if (bmp.getWidth() > 500 || bmp.getHeight() > 500) {
                    bmp = Bitmap.createScaledBitmap(bmp, 500, 500, false);
                }
                apple = bmp;
                appleInverse = Bitmap.createBitmap(apple, 0, 0,
                        apple.getWidth(), apple.getHeight(), flipMatrix, false);

                cancel = false;
                int w = bmp.getWidth();
                int h = bmp.getHeight();
                // The starting box is offset by half the bitmap size: a 500×500 bitmap gives
                // (250,250)–(750,750).
                float left = w / 2f;
                float top = h / 2f;
                float right = w + left;
                float bottom = h + top;
                rectF = new RectF(left, top, right, bottom);
                // The list is empty at this point, so computeLayout uses rectF, which is why rectF
                // is set first.
                drawRect = computeLayout();
                zoomModle = new ZoomAdjusterModel(apple, (rectF), 0, true, false);
                // The new model becomes the last entry and zoomModle, so onDraw lays it out with
                // computeLayout and gestures act on it.
                allCartoonlist.add(arrayListId, zoomModle);
                arrayListId++;

                turnToChange = FACE;
                if (validLine) {
                    validLine = false;
                } else {
                    if (handler != null) {
                        handler.removeCallbacks(runnable);
                    }
                }
                drawRect = computeLayout();
                invalidate();

            }

    }

    /**
     * Lays out a model other than the selected one using matrix itself, and overwrites the shared
     * handle rects with smaller handles placed differently.
     */
    private Rect computeLayoutRotate(ZoomAdjusterModel zoomAd) {
        RectF r = new RectF(zoomAd.getRectf().left, zoomAd.getRectf().top, zoomAd.getRectf().right,
                zoomAd.getRectf().bottom);
        matrix.mapRect(r);
        Rect rect = new Rect(Math.round(r.left), Math.round(r.top), Math.round(r.right),
                Math.round(r.bottom));
        // --------------------------------------------------------------------------------------- Flip
        // -----------------------------------------------------Factor 3 in Height and Width
        int marginResize = 10;
        // Here flip sits above the top-right corner and is sized to a plain third of flipBmp's
        // width, with no 1.5 factor.
        flip = new Rect(rect.right, rect.top - flipBmp.getWidth() / 3 - marginResize,
                rect.right + flipBmp.getWidth() / 3 + marginResize,
                rect.top - marginResize);

        // --------------------------------------------------------------------------------------- Cross
        // -----------------------------------------------------Factor 3 in Height and Width
        int marginCross = 10;
        cross = new Rect(rect.left - crossBmp.getWidth() / 3, rect.bottom + marginCross, rect.left,
                rect.bottom + crossBmp.getHeight() / 3 + marginCross);

        // --------------------------------------------------------------------------------------- Rotate
        // -----------------------------------------------------Factor 3 in Height and Width
        int marginRotate = 10;
        rotate = new Rect(rect.right, rect.bottom + marginRotate, rect.right + rotateBmp.getWidth() / 3,
                rect.bottom + rotateBmp.getHeight() / 3 + marginRotate);

        // --------------------------------------------------------------------------------------- Resize
        // -----------------------------------------------------Factor 3 in Height and Width
        int marginFlip = 10;
        // Here resize sits above the top-left corner, mirroring where computeLayout puts flip.
        resize = new Rect(rect.left - resizeBmp.getWidth() / 3,
                rect.top - resizeBmp.getWidth() / 3 - marginFlip, rect.left,
                rect.top - marginFlip);

        // --------------------------------------------------------------------------------------- Rotate  Zoom Adjuster
        int drawableRotate = 70;
        // The same kind of area as in computeLayout, sized 60 by 60 here.
        int drawableRotateMargin = 10;
        drawRotate = new Rect(rect.right - drawableRotate,
                rect.bottom + drawableRotateMargin, rect.right - drawableRotateMargin,
                rect.bottom + drawableRotate);

        return rect;
    }
}
