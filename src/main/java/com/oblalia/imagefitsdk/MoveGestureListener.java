/*
 * Moves the picture inside a BorderMoveView with one-finger drags, keeping the view's offsets and
 * its matrix in step.
 */
package com.oblalia.imagefitsdk;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * One-finger drag of the picture inside BorderMoveView.
 */
public final class MoveGestureListener extends GestureDetector.SimpleOnGestureListener {
    public final BorderMoveView view;

    public MoveGestureListener(BorderMoveView view) {
        this.view = view;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        // Returning true for the down event lets the detector go on to deliver scroll events.
        return true;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        // distanceX is the previous position minus the current one, so subtracting it makes the
        // picture follow the finger.
        view.offsetX -= distanceX;
        view.offsetY -= distanceY;
        view.matrix.postTranslate(-distanceX, -distanceY);
        return true;
    }
}
