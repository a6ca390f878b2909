package com.dormemex.cartooncomic.stripmaker;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.dormemex.cartooncomic.stripmaker.activity.Splash_Activity;
import com.dormemex.cartooncomic.stripmaker.room.STORY;

import java.util.function.IntPredicate;

/** Looks at pages: whether a colour is on one (every fourth pixel of every fourth row), its centre pixel, a character's delete button colour, a touch on a view or at its place in its window, and a story's row read off the main thread as Room asks. */
public final class Pages {
    private Pages() {}

    public static boolean holds(Bitmap page, int colour) {
        return holds(page, c -> c == colour);
    }

    public static boolean holds(Bitmap page, IntPredicate colour) {
        for (int y = 0; y < page.getHeight(); y += 4) {
            for (int x = 0; x < page.getWidth(); x += 4) {
                if (colour.test(page.getPixel(x, y))) return true;
            }
        }
        return false;
    }

    public static int centre(Bitmap b) {
        return b.getPixel(b.getWidth() / 2, b.getHeight() / 2);
    }

    /** The colour of a character's delete button (StickerImageView draws cross_latest). */
    public static int deleteButtonColour(Context context) {
        return centre(BitmapFactory.decodeResource(context.getResources(), com.dormemex.cartooncomic.stripmaker.R.drawable.cross_latest));
    }

    /** A finger put down and lifted at the view's centre. */
    public static void touch(View view) {
        finger(view, view.getWidth() / 2f, view.getHeight() / 2f);
    }

    /** A finger put down and lifted at the view's on-screen centre, given to the window that shows it, so whatever lies on top there takes it. */
    public static void tap(View view) {
        shadowOf(Looper.getMainLooper()).idle(); // laid out and drawn, as a finger finds it
        int[] at = new int[2];
        view.getLocationInWindow(at);
        finger(view.getRootView(), at[0] + view.getWidth() / 2f, at[1] + view.getHeight() / 2f);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void finger(View receiver, float x, float y) {
        long now = SystemClock.uptimeMillis();
        receiver.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        receiver.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
    }

    public static STORY storyRow(String name) {
        STORY[] row = new STORY[1];
        Thread read = new Thread(() -> row[0] = Splash_Activity.storyDatabase.daoAccess().fetchOneStorybyStoryName(name));
        read.start();
        try {
            read.join();
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        return row[0];
    }
}
