package com.dormemex.cartooncomic.stripmaker.StickerView_trial3.utils;

import android.view.MotionEvent;

/**
 * A touch event in the sticker holder's own units: the holder draws at (p + translation) x scale,
 * so a touch maps back to touch / scale - translation. A gesture is measured against its last
 * checkpoint (a finger going down or up), kept across the events of one gesture.
 */
public class ScaledMotionEventWrapper {
    private static final long CLICK_TIMEOUT = 300;
    private static final float CLICK_SLOP = 20f;

    private static float[] startX = new float[0];
    private static float[] startY = new float[0];
    private static float downX, downY;
    private static boolean multiTouched;

    private final MotionEvent event;
    private final float scale;
    private final float translationX;
    private final float translationY;
    private boolean fixedCenter;
    private float centerX, centerY;

    public static class TransformDiff {
        public float xDiff;
        public float yDiff;
        public float scale = 1f;
        public float angleDiff;
    }

    public ScaledMotionEventWrapper(MotionEvent event, float scale, float translationX, float translationY) {
        this.event = event;
        this.scale = scale;
        this.translationX = translationX;
        this.translationY = translationY;
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            downX = getX(0);
            downY = getY(0);
            multiTouched = false;
        } else if (action == MotionEvent.ACTION_POINTER_DOWN) {
            multiTouched = true;
        }
        if (isCheckpoint()) {
            // The pointer going up is left out, so the next move continues from the others.
            int skip = action == MotionEvent.ACTION_POINTER_UP ? event.getActionIndex() : -1;
            int n = event.getPointerCount() - (skip >= 0 ? 1 : 0);
            startX = new float[n];
            startY = new float[n];
            for (int i = 0, j = 0; i < event.getPointerCount(); i++) {
                if (i == skip) continue;
                startX[j] = getX(i);
                startY[j] = getY(i);
                j++;
            }
        }
    }

    public float getX(int pointerIndex) {
        return event.getX(pointerIndex) / scale - translationX;
    }

    public float getY(int pointerIndex) {
        return event.getY(pointerIndex) / scale - translationY;
    }

    public int getActionMasked() {
        return event.getActionMasked();
    }

    /**
     * A single finger lifted soon after it went down, close to where it went down.
     */
    public boolean hasClicked() {
        return event.getActionMasked() == MotionEvent.ACTION_UP && !multiTouched
                && event.getEventTime() - event.getDownTime() < CLICK_TIMEOUT
                && Math.hypot(getX(0) - downX, getY(0) - downY) < CLICK_SLOP;
    }

    public boolean isCheckpoint() {
        int action = event.getActionMasked();
        return action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_POINTER_DOWN
                || action == MotionEvent.ACTION_POINTER_UP;
    }

    /**
     * With a fixed centre, one finger scales and rotates around that centre instead of moving.
     */
    public void setFixedCenterPoint(float x, float y) {
        fixedCenter = true;
        centerX = x;
        centerY = y;
    }

    public TransformDiff getTransformDifference() {
        TransformDiff diff = new TransformDiff();
        int n = Math.min(event.getPointerCount(), startX.length);
        if (n == 0) return diff;
        if (n == 1 && fixedCenter) {
            diff.scale = ratio(Math.hypot(getX(0) - centerX, getY(0) - centerY),
                    Math.hypot(startX[0] - centerX, startY[0] - centerY));
            diff.angleDiff = angle(centerX, centerY, getX(0), getY(0)) - angle(centerX, centerY, startX[0], startY[0]);
        } else if (n == 1) {
            diff.xDiff = getX(0) - startX[0];
            diff.yDiff = getY(0) - startY[0];
        } else {
            diff.xDiff = (getX(0) + getX(1)) / 2f - (startX[0] + startX[1]) / 2f;
            diff.yDiff = (getY(0) + getY(1)) / 2f - (startY[0] + startY[1]) / 2f;
            diff.scale = ratio(Math.hypot(getX(1) - getX(0), getY(1) - getY(0)),
                    Math.hypot(startX[1] - startX[0], startY[1] - startY[0]));
            diff.angleDiff = angle(getX(0), getY(0), getX(1), getY(1)) - angle(startX[0], startY[0], startX[1], startY[1]);
        }
        return diff;
    }

    private static float ratio(double now, double start) {
        return start > 0 ? (float) (now / start) : 1f;
    }

    private static float angle(float x0, float y0, float x1, float y1) {
        return (float) Math.toDegrees(Math.atan2(y1 - y0, x1 - x0));
    }
}
