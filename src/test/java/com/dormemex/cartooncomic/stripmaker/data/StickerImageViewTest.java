/*
 * Places a 300x300 sticker at the top-left of a 1000x1000 FrameLayout and feeds it events through
 * dispatchTouchEvent. The same point, 10,10, is touched once with the controls hidden and once
 * with them shown, so the two outcomes can be compared.
 */
package com.dormemex.cartooncomic.stripmaker.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A character sticker: dragged by its picture, kept while its controls are hidden, deleted by its button. */
@RunWith(RobolectricTestRunner.class)
public class StickerImageViewTest {

    /**
     * Dispatches through the view tree rather than calling onTouchEvent, so a touch reaches
     * whichever child lies under the point.
     */
    private static void touch(StickerImageView view, int action, float x, float y) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    @Test
    public void dragMovesAndDeleteButtonRemovesOnlyWhileControlsShow() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout frame = new FrameLayout(activity);
        activity.setContentView(frame);
        StickerImageView sticker = new StickerImageView(activity, 300, 300, activity);
        sticker.setImageBitmap(Bitmap.createBitmap(30, 30, Bitmap.Config.ARGB_8888));
        frame.addView(sticker, new FrameLayout.LayoutParams(300, 300));
        frame.measure(1000, 1000);
        // Lays the frame out so the sticker and its children have bounds for hit testing.
        frame.layout(0, 0, 1000, 1000);

        // Moving from 150,150 to 170,190 travels 20 across and 40 down, which appears as
        // translation.
        touch(sticker, MotionEvent.ACTION_DOWN, 150, 150);
        touch(sticker, MotionEvent.ACTION_MOVE, 170, 190);
        assertEquals(20f, sticker.getTranslationX(), 0.01f);
        assertEquals(40f, sticker.getTranslationY(), 0.01f);

        // With the controls hidden, a touch at 10,10 leaves the sticker in place; once they are
        // shown again, the same touch removes it from the frame.
        sticker.setControlItemsHidden(true);
        touch(sticker, MotionEvent.ACTION_DOWN, 10, 10);
        assertSame(frame, sticker.getParent());
        sticker.setControlItemsHidden(false);
        touch(sticker, MotionEvent.ACTION_DOWN, 10, 10);
        assertNull(sticker.getParent());
    }
}
