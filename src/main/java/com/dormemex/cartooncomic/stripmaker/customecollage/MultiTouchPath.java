/*
 * Each touch event is first summarised into a PointInfo. A first finger down asks the listener for
 * the object under it, selects it, checks for a double tap and anchors the start touch and the
 * object's placement; each move then builds a new centre, scale and angle from the difference
 * between the current and the anchored touch and hands it to the listener. Adding or lifting a
 * finger re-anchors, and up or cancel ends the drag. The dragged object, the anchor pair and the
 * last tap are the state kept between events.
 */
package com.dormemex.cartooncomic.stripmaker.customecollage;

import android.view.MotionEvent;

/**
 * Turns touches into moves, pinch-scales and rotations of the object under the finger. The
 * listener finds and selects the object, reports where it stands and takes the new position; a
 * second tap on the same object within 300 ms is a double tap.
 */
public class MultiTouchPath {
    /**
     * Milliseconds, compared with the gap between the event times of two downs.
     */
    private static final long DOUBLE_TAP_TIMEOUT = 300;

    public interface CommonListener {
        Object getDraggableObjectAtPoint(PointInfo touchPoint);

        void getPositionAndScale(Object obj, PathObjectImg.PositionAndScale objPosAndScaleOut);

        boolean setPositionAndScale(Object obj, PathObjectImg.PositionAndScale newObjPosAndScale, PointInfo touchPoint);

        void selectObject(Object obj, PointInfo touchPoint);

        void onDoubleTap(Object obj, PointInfo touchPoint);
    }

    /**
     * The touch: the first finger, or the midpoint of the first two, with their distance and
     * angle.
     */
    public static class PointInfo {
        /**
         * For a single finger, diameter and angle stay 0 and only x, y matter.
         */
        private float x, y, diameter, angle;
        private boolean isMultiTouch;

        public float getX() {
            return x;
        }

        public float getY() {
            return y;
        }

        public void set(PointInfo other) {
            x = other.x;
            y = other.y;
            diameter = other.diameter;
            angle = other.angle;
            isMultiTouch = other.isMultiTouch;
        }

        /**
         * skipIndex -1 skips nothing; on a pointer up it is the lifting finger, so the summary
         * already describes the fingers that stay. Fingers at (100,100) and (200,200) give centre
         * (150,150), diameter about 141.4 and angle 45 degrees.
         */
        private void set(MotionEvent event, int skipIndex) {
            float[] xs = new float[2], ys = new float[2];
            int n = 0;
            // Only the first two pointers that are not skipped count; a third finger is ignored.
            for (int i = 0; i < event.getPointerCount() && n < 2; i++) {
                if (i == skipIndex) continue;
                xs[n] = event.getX(i);
                ys[n] = event.getY(i);
                n++;
            }
            isMultiTouch = n == 2;
            x = isMultiTouch ? (xs[0] + xs[1]) / 2f : xs[0];
            y = isMultiTouch ? (ys[0] + ys[1]) / 2f : ys[0];
            diameter = isMultiTouch ? (float) Math.hypot(xs[1] - xs[0], ys[1] - ys[0]) : 0;
            angle = isMultiTouch ? (float) Math.toDegrees(Math.atan2(ys[1] - ys[0], xs[1] - xs[0])) : 0;
        }
    }

    private final CommonListener listener;
    private final PointInfo current = new PointInfo();
    private final PointInfo start = new PointInfo();
    private final PathObjectImg.PositionAndScale startPos = new PathObjectImg.PositionAndScale();
    private final PathObjectImg.PositionAndScale newPos = new PathObjectImg.PositionAndScale();
    private Object dragged;
    private Object lastTapped;
    private long lastTapTime;

    public MultiTouchPath(CommonListener listener) {
        this.listener = listener;
    }

    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        // Only a pointer-up passes its action index, so the finger being lifted is left out of the
        // summary.
        current.set(event, action == MotionEvent.ACTION_POINTER_UP ? event.getActionIndex() : -1);
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                dragged = listener.getDraggableObjectAtPoint(current);
                // selectObject is called even when nothing lies under the finger, with null.
                listener.selectObject(dragged, current);
                // A double tap needs the same non-null object on two downs less than 300 ms apart.
                if (dragged != null && dragged == lastTapped && event.getEventTime() - lastTapTime < DOUBLE_TAP_TIMEOUT) {
                    listener.onDoubleTap(dragged, current);
                }
                // A down on empty space is recorded too, so it breaks any pending double-tap pair.
                lastTapped = dragged;
                lastTapTime = event.getEventTime();
                anchor();
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_POINTER_UP:
                anchor();
                break;
            case MotionEvent.ACTION_MOVE:
                if (dragged != null) {
                    // Scale follows the change in finger spread: a start diameter of 100 and a
                    // current one of 150 give 1.5; one finger, or a zero start diameter, gives 1.
                    float scaleRatio = current.isMultiTouch && start.isMultiTouch && start.diameter > 0 ? current.diameter / start.diameter : 1f;
                    // Two fingers turning from 30 to 45 degrees give 15, which is added only when
                    // the object allows angle updates.
                    float angleDiff = current.isMultiTouch && start.isMultiTouch ? current.angle - start.angle : 0f;
                    // Offsets are measured from the anchor: with a start xOff of 200 and the
                    // finger moving from x 50 to x 80, the new xOff is 230.
                    newPos.set(startPos.getXOff() + current.x - start.x, startPos.getYOff() + current.y - start.y,
                            startPos.updateScale, startPos.getScale() * scaleRatio,
                            startPos.updateScaleXY, startPos.getScaleX() * scaleRatio, startPos.getScaleY() * scaleRatio,
                            startPos.updateAngle, startPos.updateAngle ? startPos.getAngle() + angleDiff : startPos.getAngle());
                    listener.setPositionAndScale(dragged, newPos, current);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragged = null;
                break;
        }
        // Tells the caller whether an object is held; it is false after up or cancel and when the
        // down found nothing.
        return dragged != null;
    }

    /**
     * Later moves are measured from here, so a finger added or lifted does not make the object
     * jump.
     */
    private void anchor() {
        start.set(current);
        // The object's placement is reread only while something is dragged.
        if (dragged != null) listener.getPositionAndScale(dragged, startPos);
    }
}
