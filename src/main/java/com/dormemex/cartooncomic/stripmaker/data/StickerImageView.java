/*
 * An ImageView whose place, size and turn live in the view's own translation, scale and rotation
 * properties. Padding of half a button on each side leaves room for the control bitmaps onDraw
 * paints at three corners; on a down, touch handling tests the top two corners to delete or flip,
 * and otherwise uses the bottom-right corner to decide whether the following moves scale and
 * rotate around the centre or just translate. A delete removes the view from its parent and, when
 * the activity implements OnDeleteListener, tells it which view went.
 */
package com.dormemex.cartooncomic.stripmaker.data;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;

import com.dormemex.cartooncomic.stripmaker.R;

/**
 * A character picture the user can move, scale, rotate, flip and delete. While the controls show,
 * a border is drawn with a delete button at the top left, a flip button at the top right and a
 * scale/rotate button at the bottom right.
 */
public class StickerImageView extends AppCompatImageView {
    /** The editor that keeps its characters in lists: a delete takes the character out of them. */
    public interface OnDeleteListener {
        void setDeletedView(View view);
    }

    /**
     * Pixels; the control bitmaps are scaled to it and the corners are hit-tested with it.
     */
    private static final int BUTTON_SIZE = 50;
    private final Activity activity;
    private final Paint borderPaint = new Paint();
    private final Bitmap delBitmap, flipBitmap, resizeBitmap;
    private boolean controlItemsHidden = false;
    private boolean resizing;
    private float lastX, lastY;
    private double startDistance;
    /**
     * Captured on each down; a resize is measured against them, not against the previous move.
     */
    private float startScale, startAngle, startRotation;

    public StickerImageView(Context context, int width, int height, Activity activity) {
        super(context);
        this.activity = activity;
        setLayoutParams(new ViewGroup.LayoutParams(width, height));
        setScaleType(ScaleType.FIT_CENTER);
        // Half a button of padding keeps the picture inside the border while the buttons straddle
        // its corners.
        setPadding(BUTTON_SIZE / 2, BUTTON_SIZE / 2, BUTTON_SIZE / 2, BUTTON_SIZE / 2);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(3);
        borderPaint.setColor(context.getResources().getColor(R.color.selectorcolor));
        delBitmap = button(R.drawable.cross_latest);
        flipBitmap = button(R.drawable.flip_latest);
        resizeBitmap = button(R.drawable.rotate_latest);
    }

    private Bitmap button(int resId) {
        // Decoded once, in the constructor, for each control.
        return Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), resId), BUTTON_SIZE, BUTTON_SIZE, true);
    }

    public void setControlItemsHidden(boolean hidden) {
        controlItemsHidden = hidden;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With the controls hidden only the picture is drawn.
        if (controlItemsHidden) return;
        float half = BUTTON_SIZE / 2f;
        // The border is inset by half a button so it runs through the buttons' centres.
        canvas.drawRect(half, half, getWidth() - half, getHeight() - half, borderPaint);
        canvas.drawBitmap(delBitmap, 0, 0, null);
        canvas.drawBitmap(flipBitmap, getWidth() - BUTTON_SIZE, 0, null);
        canvas.drawBitmap(resizeBitmap, getWidth() - BUTTON_SIZE, getHeight() - BUTTON_SIZE, null);
    }

    private boolean onButton(float x, float y, float left, float top) {
        return new RectF(left, top, left + BUTTON_SIZE, top + BUTTON_SIZE).contains(x, y);
    }

    /**
     * Touching the picture shows its controls. Dragging moves it; dragging the bottom-right button
     * scales and rotates it around its centre.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Moves and the centre are measured in the parent's coordinates, which the view's own
        // transformation does not change.
        float[] point = {event.getX(), event.getY()};
        // Maps the touch through the view's scale, rotation and translation, and adding left and
        // top then gives parent coordinates.
        getMatrix().mapPoints(point);
        float rawX = point[0] + getLeft();
        float rawY = point[1] + getTop();
        // The centre uses the unscaled size plus the translation in getX and getY.
        float centerX = getX() + getWidth() / 2f;
        float centerY = getY() + getHeight() / 2f;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Buttons answer only while shown, and are hit-tested in local coordinates because
                // onDraw paints them there.
                if (!controlItemsHidden && onButton(event.getX(), event.getY(), 0, 0)) {
                    if (getParent() instanceof ViewGroup) ((ViewGroup) getParent()).removeView(this);
                    if (activity instanceof OnDeleteListener) ((OnDeleteListener) activity).setDeletedView(this);
                    return true;
                }
                if (!controlItemsHidden && onButton(event.getX(), event.getY(), getWidth() - BUTTON_SIZE, 0)) {
                    // Expects the current drawable to be a BitmapDrawable, since flipped casts it.
                    setImageBitmap(flipped());
                    return true;
                }
                // Whether the gesture resizes or moves is fixed once per down.
                resizing = !controlItemsHidden && onButton(event.getX(), event.getY(), getWidth() - BUTTON_SIZE, getHeight() - BUTTON_SIZE);
                // Any other down shows the controls and raises the view above its siblings.
                setControlItemsHidden(false);
                bringToFront();
                lastX = rawX;
                lastY = rawY;
                startDistance = Math.hypot(rawX - centerX, rawY - centerY);
                startAngle = (float) Math.toDegrees(Math.atan2(rawY - centerY, rawX - centerX));
                startScale = getScaleX();
                startRotation = getRotation();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (resizing) {
                    // A touch that started 100 px from the centre and is now 150 px away, with a
                    // start scale of 1, gives 1.5 on both axes.
                    float scale = startScale * (float) (Math.hypot(rawX - centerX, rawY - centerY) / startDistance);
                    setScaleX(scale);
                    setScaleY(scale);
                    // Turning the finger from 0 to 30 degrees around the centre adds 30 to the
                    // rotation held at the down.
                    setRotation(startRotation + (float) Math.toDegrees(Math.atan2(rawY - centerY, rawX - centerX)) - startAngle);
                } else {
                    // Moves add the step since the last event, so lastX and lastY are updated
                    // every time.
                    setTranslationX(getTranslationX() + rawX - lastX);
                    setTranslationY(getTranslationY() + rawY - lastY);
                    lastX = rawX;
                    lastY = rawY;
                }
                return true;
            default:
                // Up, cancel and other actions are consumed without change; resizing stays as it
                // is until the next down.
                return true;
        }
    }

    private Bitmap flipped() {
        Bitmap source = ((android.graphics.drawable.BitmapDrawable) getDrawable()).getBitmap();
        android.graphics.Matrix matrix = new android.graphics.Matrix();
        // A scale of -1 on x mirrors the picture left to right.
        matrix.setScale(-1, 1);
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
    }
}
