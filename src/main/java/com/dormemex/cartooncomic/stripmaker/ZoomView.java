package com.dormemex.cartooncomic.stripmaker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.view.View;

/**
 * Shows the user's picture under the EraserView, fitted and centred as the eraser fits it, and
 * then follows the eraser's matrix as it pans and zooms.
 */
public class ZoomView extends View {
    private Bitmap userBitmap;
    private Matrix userMatrix = new Matrix();

    public ZoomView(Context context) {
        super(context);
    }

    public void setUserImage(Bitmap bitmap) {
        userBitmap = bitmap;
        fit();
        invalidate();
    }

    public void setUserMatrix(Matrix matrix) {
        userMatrix = new Matrix(matrix);
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldW, int oldH) {
        super.onSizeChanged(w, h, oldW, oldH);
        fit();
    }

    private void fit() {
        if (userBitmap == null || getWidth() == 0 || getHeight() == 0) return;
        userMatrix = new Matrix();
        userMatrix.setRectToRect(new RectF(0, 0, userBitmap.getWidth(), userBitmap.getHeight()),
                new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (userBitmap != null) canvas.drawBitmap(userBitmap, userMatrix, null);
    }
}
