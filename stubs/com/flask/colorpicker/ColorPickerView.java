// Stand-in for com.flask.colorpicker.ColorPickerView (the colour picker library is not served): a
// grid of swatches drawn on a Canvas, one column per hue (density columns) plus a grey row; a tap
// selects the swatch under the finger.
package com.flask.colorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

public class ColorPickerView extends View {

    public enum WHEEL_TYPE {
        FLOWER, CIRCLE
    }

    /** Saturation and value of each hue row, pale to vivid to dark; row 0 holds the greys. */
    private static final float[][] SHADES = {
            {0.25f, 1f}, {0.5f, 1f}, {0.75f, 1f}, {1f, 1f}, {1f, 0.7f}, {1f, 0.4f}};

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint ring = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int columns = 12;
    private int selectedColor;
    private OnColorSelectedListener listener;

    public ColorPickerView(Context context) {
        super(context);
        ring.setStyle(Paint.Style.STROKE);
        ring.setStrokeWidth(4 * context.getResources().getDisplayMetrics().density);
        setMinimumHeight((int) (240 * context.getResources().getDisplayMetrics().density));
    }

    public void setDensity(int density) {
        columns = Math.max(2, density);
        invalidate();
    }

    public void setOnColorSelectedListener(OnColorSelectedListener listener) {
        this.listener = listener;
    }

    public void setSelectedColor(int color) {
        selectedColor = color;
        invalidate();
    }

    public int getSelectedColor() {
        return selectedColor;
    }

    /** Colour of the swatch at column c and row r of the grid. */
    private int colorAt(int c, int r) {
        if (r == 0) {
            int grey = Math.round(255f * c / (columns - 1));
            return Color.rgb(grey, grey, grey);
        }
        float[] shade = SHADES[r - 1];
        return Color.HSVToColor(new float[]{360f * c / columns, shade[0], shade[1]});
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth() / (float) columns;
        float h = getHeight() / (float) (SHADES.length + 1);
        for (int r = 0; r <= SHADES.length; r++) {
            for (int c = 0; c < columns; c++) {
                int color = colorAt(c, r);
                paint.setColor(color);
                canvas.drawRect(c * w, r * h, (c + 1) * w, (r + 1) * h, paint);
                if (color == selectedColor) {
                    ring.setColor(Color.luminance(color) > 0.5f ? Color.BLACK : Color.WHITE);
                    canvas.drawRect(c * w + 2, r * h + 2, (c + 1) * w - 2, (r + 1) * h - 2, ring);
                }
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && getWidth() > 0 && getHeight() > 0) {
            int c = Math.min(columns - 1, Math.max(0, (int) (event.getX() * columns / getWidth())));
            int r = Math.min(SHADES.length, Math.max(0,
                    (int) (event.getY() * (SHADES.length + 1) / getHeight())));
            setSelectedColor(colorAt(c, r));
            if (listener != null) {
                listener.onColorSelected(selectedColor);
            }
            performClick();
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
