/*
 * Drives the app's start inside Robolectric. startApp builds Splash_Activity, calls its video's
 * completion listener, then keeps idling the main looper, taking the next started Intent and
 * building that activity until no further screen starts. NewOnBoardingActivity is answered by
 * clicking its continue button and passing its result code back to the screen that started it. The
 * start test takes the verified flag from a system property and saves the final screen as a PNG.
 * resetStatics clears static SDK and Splash state that outlives a test; StartTest shares it and
 * startApp.
 */
package com.dormemex.cartooncomic.stripmaker;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.VideoView;

import com.dormemex.cartooncomic.stripmaker.activity.NewOnBoardingActivity;
import com.dormemex.cartooncomic.stripmaker.activity.Splash_Activity;
import com.oblalia.jsonfetchersdk.JsonFetcherSDK;
import com.oblalia.jsonfetchersdk.internal.SignatureVerifier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import contentserver.ContentServer;

/**
 * The start command (README "## Start"): runs Splash_Activity as a user would, with the content
 * stand-in, follows the screens it hands on to and writes target/start-SCREEN.png of the screen
 * reached. The licence check refuses this build, so the start stops at Splash; with
 * -Dstart.licensed=true it begins behind the check and goes on.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartRun {

    @After
    public void reset() {
        resetStatics();
    }

    @Test
    public void start() throws IOException {
        // Boolean.getBoolean is true only when the system property start.licensed equals "true",
        // ignoring case; unset or any other value gives false.
        boolean licensed = Boolean.getBoolean("start.licensed");
        SignatureVerifier.verified = licensed;
        Activity reached = startApp();
        if (!licensed) {
            assertTrue(reached instanceof Splash_Activity);
            System.out.println("START: the licence check refuses this build (JsonFetcherSDK initialised: "
                    + JsonFetcherSDK.isInitialized() + "); the start stops at Splash_Activity.");
        }
        System.out.println("START: reached " + reached.getClass().getSimpleName()
                + ", screenshot " + screenshot(reached));
    }

    /** Starts Splash, lets its video end and follows each screen it hands on to, as a user would. */
    public static Activity startApp() {
        return startApp(() -> { });
    }

    /** As startApp, running beforeVideoEnds on a worker thread once Splash has opened Room. */
    static Activity startApp(Runnable beforeVideoEnds) {
        // Started before Splash is built, because setup() runs Splash's create, start and resume
        // at once.
        ContentServer.start();
        Activity current = Robolectric.buildActivity(Splash_Activity.class).setup().get();
        // The worker is joined before the video is ended, so whatever beforeVideoEnds writes is
        // finished before Splash moves on.
        Thread worker = new Thread(beforeVideoEnds);
        worker.start();
        try {
            worker.join();
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
        // Assumes Splash's layout root is a ViewGroup whose first child is the VideoView; any
        // other layout makes these casts throw ClassCastException.
        ViewGroup root = (ViewGroup) ((ViewGroup) current.findViewById(android.R.id.content)).getChildAt(0);
        VideoView video = (VideoView) root.getChildAt(0);
        // Robolectric plays no video, so the captured completion listener is called by hand with a
        // null player; this works only while the listener ignores its argument.
        shadowOf(video).getOnCompletionListener().onCompletion(null);
        Intent next;
        // Splash gets 200 tries (up to about 10 s of sleeps) because it waits on background
        // fetches, and later screens get 40 (about 2 s); the walk ends at the first screen that
        // starts nothing within its window.
        while ((next = nextStarted(current instanceof Splash_Activity ? 200 : 40)) != null) {
            // Kept because current is replaced on the next line, and the onboarding result must go
            // back to the activity that started it.
            Activity caller = current;
            current = Robolectric.buildActivity(activityClass(next), next).setup().get();
            if (current instanceof NewOnBoardingActivity) {
                current.findViewById(R.id.btnContinue).performClick();
                // Plays the return from a screen started for result: the caller gets the
                // onboarding's result code with no data, and whatever it starts next is picked up
                // by the loop's next pass.
                shadowOf(caller).receiveResult(next, shadowOf(current).getResultCode(), null);
            }
        }
        return current;
    }

    /** The next screen started, waiting up to tries × 50 ms for background fetches to call back. */
    static Intent nextStarted(int tries) {
        for (int i = 0; i < tries; i++) {
            try {
                // Runs the main-thread tasks due now, so callbacks from finished background work
                // get the chance to start an activity.
                shadowOf(Looper.getMainLooper()).idle();
            } catch (IllegalStateException e) {
                // A failure while idling ends the walk: the message is printed and null stops
                // startApp's loop at the current screen.
                System.out.println("START: " + e.getMessage());
                return null;
            }
            // Takes the intent off the application's queue, so each started screen is returned
            // once.
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null) return next;
            sleep(50);
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    static Class<? extends Activity> activityClass(Intent intent) {
        try {
            // Needs an explicit component; an Intent without one makes getComponent() null, and
            // this line throws NullPointerException.
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    static File screenshot(Activity activity) throws IOException {
        View decor = activity.getWindow().getDecorView();
        // Sized to the decor view after layout; a zero width or height makes createBitmap throw
        // IllegalArgumentException.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // Relative to the working directory; if target does not exist, FileOutputStream throws
        // FileNotFoundException.
        File file = new File("target", "start-" + activity.getClass().getSimpleName() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    public static void resetStatics() {
        // These statics outlive a test, so each @After sets them back to unverified, uninitialised
        // and unfetched; the cover-page list is emptied in place rather than set to null.
        SignatureVerifier.verified = false;
        JsonFetcherSDK.initialized = false;
        Splash_Activity.categoryCharacterArrayList = null;
        Splash_Activity.getBgCategoryList = null;
        Splash_Activity.frameArrayList = null;
        Splash_Activity.singlecomicArrayList = null;
        Splash_Activity.singlecomicArrayListold = null;
        Splash_Activity.GetAiComicCartoonListForCoverPage.clear();
    }
}
