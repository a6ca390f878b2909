/*
 * On a double tap, refits the view's current bitmap, which must not be null, back to the view
 * bounds and redraws it.
 */
package com.oblalia.imagefitsdk;

import android.view.GestureDetector;
import android.view.MotionEvent;

public final class DoubleTapFitListener extends GestureDetector.SimpleOnGestureListener
{
  public final BorderMoveView view;

  public DoubleTapFitListener(BorderMoveView view)
  {
    super();
    this.view = view;
  }

  @Override
  public final boolean onDoubleTap(final MotionEvent e)
  {
    // Fit the bitmap to the view bounds again.
    this.view.fitToBounds(this.view.bitmap);
    // Repaint.
    this.view.postInvalidate();
    // Returning true marks the double tap as handled.
    return true;
  }
}
