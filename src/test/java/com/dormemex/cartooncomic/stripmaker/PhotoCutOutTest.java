/*
 * Runs the older photo cut-out screens end to end under Robolectric with native graphics, so real
 * pixels can be read back. Each test makes a 120x120 blue photo with a red square, hands it to
 * EraseActivity through its static bitmaps or to EraseNewActivity through a file URI, and lets a
 * segmentation screen call the background-removal endpoint. The editor is then reopened with the
 * intent the segmentation screen sends back. That intent's Request extra is 501 on success and 502
 * on failure, and the editors' static bitmaps carry the outcome between screens.
 */
package com.dormemex.cartooncomic.stripmaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.dormemex.cartooncomic.stripmaker.activity.PersonalComicNewWithNewStickerActivity;
import com.dormemex.cartooncomic.stripmaker.activity.newuiforallactivity.activity.EraseNewActivity;
import com.dormemex.cartooncomic.stripmaker.activity.newuiforallactivity.activity.HumanNewSegmentation;
import com.dormemex.cartooncomic.stripmaker.activity.newuiforallactivity.activity.MediaStoreProvider;
import com.dormemex.cartooncomic.stripmaker.utils.Sharedpreference;
import com.oblalia.jsonfetchersdk.internal.SignatureVerifier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.time.Duration;

import com.sun.net.httpserver.HttpServer;

import contentserver.ContentServer;

/** The older photo cut-out screens: EraseActivity, HumanSegmentation and HumanNewSegmentation. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoCutOutTest {
    /**
     * The app's preferences, refilled in setUp with the endpoint and key that the segmentation
     * screens read.
     */
    private Sharedpreference preference;

    @Before
    public void setUp() {
        ContentServer.start();
        // Registers the app's MediaStoreProvider under MediaStore.AUTHORITY, so any MediaStore
        // call the screens make reaches it.
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
        // Marks the licence check as passed for the whole test.
        SignatureVerifier.verified = true;
        // What the splash screen stores from the credentials.
        preference = new Sharedpreference(RuntimeEnvironment.getApplication());
        // Each test starts from a working endpoint and a non-empty key; tests that need a failure
        // overwrite one of them afterwards.
        preference.setApiLinkForEffect("background_remove", "http://api.example/bgremove/");
        preference.setApiLinkForStableDifussion("secretkey", "key");
    }

    /** A red square on a blue background, as a user's photo. */
    private static Bitmap photo() {
        // ARGB_8888 keeps alpha, so transparency can be checked: corner (2,2) lies in the blue
        // background and (60,60) lies inside the red square that spans 30..90.
        Bitmap bmp = Bitmap.createBitmap(120, 120, Bitmap.Config.ARGB_8888);
        bmp.eraseColor(Color.BLUE);
        Paint red = new Paint();
        red.setColor(Color.RED);
        new Canvas(bmp).drawRect(30, 30, 90, 90, red);
        return bmp;
    }

    /** The photo as a file, as the gallery hands it to EraseNewActivity. */
    private static Uri pickedPhoto() throws IOException {
        // Saved as PNG, which is lossless and ignores the quality value, so the pixels read back
        // exactly as drawn.
        File picked = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            photo().compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(picked);
    }

    /** As the old homes and editors hand the picked photo over. */
    private static EraseActivity openErase(Intent intent) {
        // With no intent the photo is handed over fresh and every other static bitmap is cleared,
        // so nothing from an earlier test leaks in. With an intent the statics are left alone,
        // because the reopened screen works on them.
        if (intent == null) {
            EraseActivity.originalBitmap = photo();
            EraseActivity.processedBitmap = null;
            EraseActivity.resultBitmap = null;
            EraseActivity.sourceBitmap = null;
            EraseActivity.useHumanSegmentation = true;
        }
        return Robolectric.buildActivity(EraseActivity.class, intent).setup().get();
    }

    /** Auto Pro sends the photo through HumanSegmentation; returns the intent it reopens EraseActivity with. */
    private static Intent autoPro(EraseActivity erase) {
        // This button makes EraseActivity start HumanSegmentation, and that screen is built from
        // the captured intent.
        erase.findViewById(R.id.autoSegmentButton).performClick();
        HumanSegmentation segmentation = Robolectric.buildActivity(HumanSegmentation.class,
                shadowOf(erase).getNextStartedActivity()).setup().get();
        // The answer comes back asynchronously; peek leaves the intent queued so that the
        // following get can still return it.
        Waits.waitFor(() -> shadowOf(segmentation).peekNextStartedActivity() != null, 150);
        return shadowOf(segmentation).getNextStartedActivity();
    }

    /** One finger stroke across the middle row of the view. */
    private static void stroke(View view) {
        // Every event shares one down time, making a single gesture: DOWN at x = 0, ten MOVEs at
        // w/10, 2w/10 … w for a view w wide, then UP at w, all on the middle row.
        long t = SystemClock.uptimeMillis();
        float y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 0, y, 0));
        for (int x = 1; x <= 10; x++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, view.getWidth() * x / 10f, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, view.getWidth(), y, 0));
    }

    @Test
    public void autoProComesBackCutOutByTheStandIn() {
        // Opens with a fresh photo and runs Auto Pro; 501 marks a successful cut-out.
        Intent back = autoPro(openErase(null));
        assertEquals(501, back.getIntExtra("Request", 0));

        // Reopening with the returned intent fills resultBitmap: the blue corner comes back fully
        // transparent and the red centre stays opaque red.
        openErase(back);
        assertEquals(0, Color.alpha(EraseActivity.resultBitmap.getPixel(2, 2)));
        assertEquals(Color.RED, EraseActivity.resultBitmap.getPixel(60, 60));
    }

    @Test
    public void anErrorAnswerLeavesThePhotoAsItWasWithAMessage() {
        // An empty key makes the request fail, which the segmentation screen reports as 502.
        preference.setApiLinkForStableDifussion("secretkey", "");
        EraseActivity erase = openErase(null);
        Bitmap photo = EraseActivity.originalBitmap;
        Intent back = autoPro(erase);
        assertEquals(502, back.getIntExtra("Request", 0));
        // On failure, sourceBitmap stays null, so no partial result is kept.
        assertNull(EraseActivity.sourceBitmap);

        openErase(back);
        assertEquals("Failed to remove background. Please try again.", ShadowToast.getTextOfLatestToast());
        // The very same bitmap object is kept and is unchanged, its corner still blue.
        assertSame(photo, EraseActivity.originalBitmap);
        assertEquals(Color.BLUE, photo.getPixel(2, 2));

        // As after the process was restarted: the photo and its cut-out are gone, so the screen closes.
        EraseActivity.originalBitmap = null;
        EraseActivity.processedBitmap = null;
        assertTrue(openErase(back).isFinishing());
    }

    @Test
    public void aStrokeErasesTheMaskAndTheEditorGetsTheEditedPicture() {
        EraseActivity erase = openErase(null);
        // processedBitmap is filled asynchronously after the Original tab is pressed, so the erase
        // tools are used only once it exists.
        erase.findViewById(R.id.originalTabButton).performClick();
        Waits.waitFor(() -> EraseActivity.processedBitmap != null, 150);
        erase.findViewById(R.id.eraseButton).performClick();
        ViewGroup layers = erase.findViewById(R.id.editLayerContainer);
        // Child 1 of the layer container takes the erase stroke across the middle row. After apply
        // and finish, (60,60) inside the square is expected transparent while (60,35), above the
        // stroke, stays red.
        stroke(layers.getChildAt(1));
        erase.findViewById(R.id.applyEditsButton).performClick();
        erase.findViewById(R.id.finishButton).performClick();

        Intent next = shadowOf(erase).getNextStartedActivity();
        assertEquals(PersonalComicNewWithNewStickerActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(0, Color.alpha(EraseActivity.resultBitmap.getPixel(2, 2)));
        assertEquals(0, Color.alpha(EraseActivity.resultBitmap.getPixel(60, 60)));
        assertEquals(Color.RED, EraseActivity.resultBitmap.getPixel(60, 35));
    }

    @Test
    public void humanNewSegmentationHandsTheCutOutBackToEraseNewActivity() throws IOException {
        // HumanNewSegmentation reads its input from EraseNewActivity's statics and the picked
        // file's URI, so all are set before it is built; humanSegResultBmp is cleared so an
        // earlier result cannot pass for this one.
        EraseNewActivity.userBitmap = EraseNewActivity.orgImage_Human = photo();
        EraseNewActivity.inputImageUri = pickedPhoto();
        EraseNewActivity.originalWidth = EraseNewActivity.originalHeight = 120;
        EraseNewActivity.humanSegResultBmp = null;
        HumanNewSegmentation segmentation = Robolectric.buildActivity(HumanNewSegmentation.class).setup().get();
        Waits.waitFor(() -> shadowOf(segmentation).peekNextStartedActivity() != null, 150);
        Intent back = shadowOf(segmentation).getNextStartedActivity();
        assertEquals(501, back.getIntExtra("Request", 0));

        // EraseNewActivity, built from the returned intent, puts the cut-out into finalCropbitmap.
        Robolectric.buildActivity(EraseNewActivity.class, back).setup();
        assertEquals(0, Color.alpha(EraseNewActivity.finalCropbitmap.getPixel(2, 2)));
        assertEquals(Color.RED, EraseNewActivity.finalCropbitmap.getPixel(60, 60));

        // closed within its two seconds, it sends nothing
        ActivityController<HumanNewSegmentation> closed = Robolectric.buildActivity(HumanNewSegmentation.class).setup();
        // Idling three seconds runs anything posted for the two-second mark, so a send made after
        // destroy would show up in the assertion below.
        closed.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNull(shadowOf(closed.get()).peekNextStartedActivity());
    }

    @Test
    public void aSuccessAnswerThatIsNoPictureComesBackAsAFailure() throws IOException {
        // A loopback server on a port the system picks (0) answers every path with status 200 and
        // the two bytes {}, which is a success with no image.
        HttpServer notAPicture = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        notAPicture.createContext("/", ex -> {
            // A content length of 2 matches the two bytes written below.
            ex.sendResponseHeaders(200, 2);
            ex.getResponseBody().write("{}".getBytes());
            ex.close();
        });
        notAPicture.start();
        try {
            // Points the background-removal endpoint at this server; both EraseActivity's Auto Pro
            // and HumanNewSegmentation must turn the non-image answer into 502.
            preference.setApiLinkForEffect("background_remove", "http://localhost:" + notAPicture.getAddress().getPort() + "/");
            assertEquals(502, autoPro(openErase(null)).getIntExtra("Request", 0));

            EraseNewActivity.orgImage_Human = photo();
            EraseNewActivity.inputImageUri = pickedPhoto();
            HumanNewSegmentation segmentation = Robolectric.buildActivity(HumanNewSegmentation.class).setup().get();
            Waits.waitFor(() -> shadowOf(segmentation).peekNextStartedActivity() != null, 150);
            assertEquals(502, shadowOf(segmentation).getNextStartedActivity().getIntExtra("Request", 0));
        } finally {
            // Stops the server at once, even when an assertion has failed.
            notAPicture.stop(0);
        }
    }
}
