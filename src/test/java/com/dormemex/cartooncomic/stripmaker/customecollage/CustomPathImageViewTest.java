/*
 * Exercises CustomPathImageView with hand-made MotionEvents. In the first test, two rectangular
 * frames each get a PathObjectImg through init and then loadImages2; they receive a drag and a tap
 * pair while the tap and double-tap listeners record frame ids. The second test draws the view
 * into bitmaps to check how a replaced picture is fitted and that a freehand stroke stays on the
 * canvas. Native graphics mode makes drawing produce real pixels that can be read back.
 */
package com.dormemex.cartooncomic.stripmaker.customecollage;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

/** A custom comic page: pictures in path-shaped frames that a tap selects and a drag moves. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CustomPathImageViewTest {

    /**
     * The down time is 0 for every event; only the event time varies between events.
     */
    private static MotionEvent touch(long time, int action, float x, float y) {
        return MotionEvent.obtain(0, time, action, x, y, 0);
    }

    @Test
    public void tapSelectsTheFramesPictureDragMovesItDoubleTapOpensIt() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CustomPathImageView view = new CustomPathImageView(activity);
        List<String> calls = new ArrayList<>();
        view.setOnTapListener((obj, pt) -> calls.add("select " + ((PathObjectImg) obj).getFrame_id()));
        view.setonDoubletaplistner((obj, pt, size) -> calls.add("double " + ((PathObjectImg) obj).getFrame_id()));
        Path left = new Path();
        left.addRect(0, 0, 200, 400, Path.Direction.CW);
        Path right = new Path();
        right.addRect(200, 0, 400, 400, Path.Direction.CW);
        // Each picture carries a frame id, 0 or 1, which the listeners report.
        PathObjectImg first = new PathObjectImg(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888), activity.getResources(), 0, false);
        view.init(first);
        // init followed by loadImages2 places the picture in a frame, here 0..200 by 0..400.
        view.loadImages2(activity, new RectF(0, 0, 200, 400), left);
        PathObjectImg second = new PathObjectImg(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888), activity.getResources(), 1, false);
        view.init(second);
        view.loadImages2(activity, new RectF(200, 0, 400, 400), right);

        // A drag that starts inside the left frame selects it and moves its picture by the drag:
        // 30 right and 40 down.
        view.onTouchEvent(touch(0, MotionEvent.ACTION_DOWN, 50, 50));
        view.onTouchEvent(touch(20, MotionEvent.ACTION_MOVE, 80, 90));
        view.onTouchEvent(touch(40, MotionEvent.ACTION_UP, 80, 90));
        // The left frame's centre, 100,200, plus 30,40 gives 130,240. The right picture stays at
        // its frame's centre x of 300.
        assertEquals(130f, first.getCenterX(), 0.01f);
        assertEquals(240f, first.getCenterY(), 0.01f);
        assertEquals(300f, second.getCenterX(), 0.01f);

        // A tap in the right frame, then a second down 50 ms after its up, reports select 1 twice
        // and then a double tap. The 960 ms between the drag's up and this tap produce no double
        // tap.
        view.onTouchEvent(touch(1000, MotionEvent.ACTION_DOWN, 300, 50));
        view.onTouchEvent(touch(1050, MotionEvent.ACTION_UP, 300, 50));
        view.onTouchEvent(touch(1100, MotionEvent.ACTION_DOWN, 300, 50));
        assertEquals(List.of("select 0", "select 1", "select 1", "double 1"), calls);
        // The left picture's final bitmap takes its frame's width of 200.
        assertEquals(200, first.getFinalBmp().getWidth());
    }

    @Test
    public void aWidePictureAfterATallOneIsCentredAndAFinishedStrokeStaysDrawn() {
        CustomPathImageView view = new CustomPathImageView(Robolectric.buildActivity(Activity.class).setup().get());
        // Gives the view a 400x400 size without a parent.
        view.layout(0, 0, 400, 400);
        Bitmap tall = Bitmap.createBitmap(100, 200, Bitmap.Config.ARGB_8888);
        view.setBitmap(tall);
        // Drawing once with the tall picture fits it first; the wide picture that follows must
        // replace that fit.
        view.draw(new Canvas(Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888)));
        Bitmap wide = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        wide.eraseColor(Color.BLUE);
        view.setBitmap(wide);
        Bitmap page = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(page));
        // Scaled to width 400, the 200x100 picture becomes 400x200; centred, it covers y 100 to
        // 300, so the point 50,200 lies inside it.
        assertEquals("the wide picture fills the width", Color.BLUE, page.getPixel(50, 200));

        // In freehand mode, moves draw a stroke from x 50 to 350 along y 150 instead of moving
        // pictures.
        view.setFreHandDrawMode(true);
        view.onTouchEvent(touch(0, MotionEvent.ACTION_DOWN, 50, 150));
        view.onTouchEvent(touch(20, MotionEvent.ACTION_MOVE, 200, 150));
        view.onTouchEvent(touch(40, MotionEvent.ACTION_MOVE, 350, 150));
        view.onTouchEvent(touch(60, MotionEvent.ACTION_UP, 350, 150));
        view.draw(new Canvas(page));
        assertEquals("the stroke, drawn in white", Color.WHITE, page.getPixel(150, 150));
    }
}
