// Stand-in for com.xiaopo.flying.sticker.StickerView (the StickerView library, not served): a layer
// of stickers over the views under it. While unlocked, a touch selects the sticker under it, one
// finger drags it, two fingers zoom and turn it, and the current sticker shows a border with three
// handles: delete (top left, red), flip (bottom left, blue) and zoom (bottom right, green). The
// listener hears each of these; a touch that hits no sticker passes to the views beneath. Locked,
// it draws the stickers alone and takes no touches.
package com.xiaopo.flying.sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class StickerView extends FrameLayout {

    public interface OnStickerOperationListener {
        void onStickerAdded(Sticker sticker);

        void onStickerClicked(Sticker sticker);

        void onStickerDeleted(Sticker sticker);

        void onStickerDragFinished(Sticker sticker);

        void onStickerZoomFinished(Sticker sticker);

        void onStickerFlipped(Sticker sticker);

        void onStickerDoubleTapped(Sticker sticker);
    }

    private static final int NONE = 0, DRAG = 1, ZOOM_HANDLE = 2, PINCH = 3;
    private final List<Sticker> stickers = new ArrayList<>();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint handlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Matrix downMatrix = new Matrix();
    private final float handleRadius;
    private final int touchSlop;
    private Sticker current;
    private boolean locked;
    private OnStickerOperationListener listener;
    private int mode = NONE;
    private boolean moved;
    private float downX, downY, startDistance, startAngle;
    private long lastTapTime;
    private Sticker lastTapSticker;

    public StickerView(Context context) {
        this(context, null);
    }

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        float density = context.getResources().getDisplayMetrics().density;
        handleRadius = 12 * density;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(2 * density);
        borderPaint.setColor(Color.WHITE);
    }

    /** Adds the sticker, centred at half the view's shorter side, and makes it the current one. */
    public StickerView addSticker(Sticker sticker) {
        stickers.add(sticker);
        current = sticker;
        place(sticker);
        invalidate();
        if (listener != null) {
            listener.onStickerAdded(sticker);
        }
        return this;
    }

    /** Puts sticker where the current one stands; false when there is none. */
    public boolean replace(Sticker sticker) {
        if (current == null || sticker == null) {
            return false;
        }
        sticker.matrix.set(current.matrix);
        sticker.placed = current.placed;
        stickers.set(stickers.indexOf(current), sticker);
        current = sticker;
        invalidate();
        return true;
    }

    /** Removes the current sticker (the last one left becomes current); false when there is none. */
    public boolean removeCurrentSticker() {
        // Unlike the StickerView library, where removing a sticker reports onStickerDeleted to the
        // listener and leaves no sticker current, this stub tells the listener nothing here and
        // makes the last remaining sticker current; only the delete handle in onTouchEvent reports
        // the deletion.
        if (current == null) {
            return false;
        }
        stickers.remove(current);
        current = stickers.isEmpty() ? null : stickers.get(stickers.size() - 1);
        invalidate();
        return true;
    }

    public StickerView setLocked(boolean locked) {
        this.locked = locked;
        invalidate();
        return this;
    }

    public StickerView setOnStickerOperationListener(OnStickerOperationListener listener) {
        this.listener = listener;
        return this;
    }

    public int getStickerCount() {
        return stickers.size();
    }

    public Sticker getCurrentSticker() {
        return current;
    }

    private void place(Sticker sticker) {
        if (getWidth() == 0 || getHeight() == 0 || sticker.getWidth() == 0) {
            return;
        }
        float scale = Math.min(getWidth(), getHeight()) / 2f / Math.max(sticker.getWidth(), sticker.getHeight());
        sticker.matrix.setScale(scale, scale);
        sticker.matrix.postTranslate((getWidth() - sticker.getWidth() * scale) / 2f,
                (getHeight() - sticker.getHeight() * scale) / 2f);
        sticker.placed = true;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        for (Sticker sticker : stickers) {
            if (!sticker.placed) {
                place(sticker);
            }
            if (sticker.placed) {
                sticker.draw(canvas);
            }
        }
        if (!locked && current != null && current.placed) {
            float[] c = current.corners();
            canvas.drawLine(c[0], c[1], c[2], c[3], borderPaint);
            canvas.drawLine(c[2], c[3], c[6], c[7], borderPaint);
            canvas.drawLine(c[6], c[7], c[4], c[5], borderPaint);
            canvas.drawLine(c[4], c[5], c[0], c[1], borderPaint);
            drawHandle(canvas, c[0], c[1], Color.RED);
            drawHandle(canvas, c[4], c[5], Color.BLUE);
            drawHandle(canvas, c[6], c[7], 0xFF2E7D32);
        }
    }

    private void drawHandle(Canvas canvas, float x, float y, int color) {
        handlePaint.setColor(color);
        canvas.drawCircle(x, y, handleRadius, handlePaint);
    }

    private boolean onHandle(float hx, float hy, float x, float y) {
        return Math.hypot(hx - x, hy - y) <= handleRadius * 1.5f;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (locked) {
            return super.onTouchEvent(event);
        }
        float x = event.getX(), y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mode = NONE;
                moved = false;
                downX = x;
                downY = y;
                if (current != null && current.placed) {
                    float[] c = current.corners();
                    if (onHandle(c[0], c[1], x, y)) {
                        Sticker deleted = current;
                        removeCurrentSticker();
                        if (listener != null) {
                            listener.onStickerDeleted(deleted);
                        }
                        return true;
                    }
                    if (onHandle(c[4], c[5], x, y)) {
                        float[] center = current.center();
                        current.matrix.postScale(-1, 1, center[0], center[1]);
                        invalidate();
                        if (listener != null) {
                            listener.onStickerFlipped(current);
                        }
                        return true;
                    }
                    if (onHandle(c[6], c[7], x, y)) {
                        float[] center = current.center();
                        startGesture(center[0], center[1], x, y);
                        mode = ZOOM_HANDLE;
                        return true;
                    }
                }
                Sticker hit = null;
                for (int i = stickers.size() - 1; i >= 0 && hit == null; i--) {
                    if (stickers.get(i).placed && stickers.get(i).contains(x, y)) {
                        hit = stickers.get(i);
                    }
                }
                if (hit == null) {
                    return false;
                }
                current = hit;
                downMatrix.set(hit.matrix);
                mode = DRAG;
                invalidate();
                return true;
            case MotionEvent.ACTION_POINTER_DOWN:
                if (current != null && event.getPointerCount() == 2) {
                    startGesture(event.getX(0), event.getY(0), event.getX(1), event.getY(1));
                    mode = PINCH;
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (current == null) {
                    return true;
                }
                if (mode == DRAG) {
                    if (Math.hypot(x - downX, y - downY) > touchSlop) {
                        moved = true;
                    }
                    current.matrix.set(downMatrix);
                    current.matrix.postTranslate(x - downX, y - downY);
                } else if (mode == ZOOM_HANDLE) {
                    float[] center = current.center();
                    turnAndZoom(center[0], center[1], x, y);
                } else if (mode == PINCH && event.getPointerCount() >= 2) {
                    turnAndZoom(event.getX(0), event.getY(0), event.getX(1), event.getY(1));
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_POINTER_UP:
                if (mode == PINCH && listener != null && current != null) {
                    listener.onStickerZoomFinished(current);
                }
                mode = NONE;
                return true;
            case MotionEvent.ACTION_UP:
                if (current != null && listener != null) {
                    if (mode == ZOOM_HANDLE) {
                        listener.onStickerZoomFinished(current);
                    } else if (mode == DRAG && moved) {
                        listener.onStickerDragFinished(current);
                    } else if (mode == DRAG) {
                        listener.onStickerClicked(current);
                        if (lastTapSticker == current
                                && event.getEventTime() - lastTapTime <= ViewConfiguration.getDoubleTapTimeout()) {
                            listener.onStickerDoubleTapped(current);
                        }
                        lastTapSticker = current;
                        lastTapTime = event.getEventTime();
                    }
                }
                mode = NONE;
                return true;
            default:
                return true;
        }
    }

    private void startGesture(float ax, float ay, float bx, float by) {
        downMatrix.set(current.matrix);
        startDistance = (float) Math.hypot(bx - ax, by - ay);
        startAngle = (float) Math.toDegrees(Math.atan2(by - ay, bx - ax));
    }

    /** From the gesture's start: zoomed by the change of distance and turned by the change of angle about (ax, ay). */
    private void turnAndZoom(float ax, float ay, float bx, float by) {
        float distance = (float) Math.hypot(bx - ax, by - ay);
        float angle = (float) Math.toDegrees(Math.atan2(by - ay, bx - ax));
        float scale = startDistance > 0 ? distance / startDistance : 1f;
        current.matrix.set(downMatrix);
        current.matrix.postScale(scale, scale, ax, ay);
        current.matrix.postRotate(angle - startAngle, ax, ay);
    }
}
