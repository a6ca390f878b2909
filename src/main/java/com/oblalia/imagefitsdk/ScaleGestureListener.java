package com.oblalia.imagefitsdk;

import android.view.ScaleGestureDetector;

/**
 * Pinch zoom of BorderMoveView around the fingers. resetScale holds the zoom over the fitted
 * size, kept within minScale..maxScale.
 */
public final class ScaleGestureListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
    public final BorderMoveView view;

    public ScaleGestureListener(BorderMoveView view) {
        this.view = view;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        float zoom = Math.max(view.minScale,
                Math.min(view.resetScale * detector.getScaleFactor(), view.maxScale));
        float factor = zoom / view.resetScale;
        view.resetScale = zoom;
        view.matrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
        return true;
    }
}
