/*
 * Tests AdjustmentToolActivity on a picture handed in through its static userBitmap before the
 * activity is built. The three cases are an adjustment and a filter changing the shown image, Next
 * passing the page to SaveActivity at its own size, and the AI sketch filter returning a result at
 * the page's size. shownPixel reads pixel (5,5) of the bitmap in userImage.
 * waitForShownPixelOtherThan polls it, because the brightness change does not appear straight
 * away.
 */
package com.dormemex.cartooncomic.stripmaker.activity.newuiforallactivity.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import com.dormemex.cartooncomic.stripmaker.R;
import com.dormemex.cartooncomic.stripmaker.Waits;
import com.dormemex.cartooncomic.stripmaker.activity.savePage.SaveActivity;
import com.dormemex.cartooncomic.stripmaker.utils.Sharedpreference;
import com.oblalia.jsonfetchersdk.internal.SignatureVerifier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import contentserver.ContentServer;

@RunWith(RobolectricTestRunner.class)
public class AdjustmentToolActivityTest {

    @Test
    public void anAdjustmentAndAFilterChangeThePicture() {
        SignatureVerifier.verified = true;
        // An editor's Save hands its picture over this way.
        Bitmap picture = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.rgb(100, 120, 140));
        // Set before the activity is built, so the picture is already there when it starts.
        AdjustmentToolActivity.userBitmap = picture;
        AdjustmentToolActivity activity = Robolectric.buildActivity(AdjustmentToolActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView tools = activity.findViewById(R.id.rvAdjust);

        tools.findViewHolderForAdapterPosition(0).itemView.performClick(); // brightness
        ((SeekBar) activity.findViewById(R.id.seekBarEdit)).setProgress(160);
        waitForShownPixelOtherThan(activity, picture.getPixel(5, 5));

        activity.findViewById(R.id.ivFilter).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // After ivFilter switches the list to filters, position 2 picks a filter. Its result is
        // checked straight away, with no wait.
        tools.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertNotEquals(picture.getPixel(5, 5), shownPixel(activity));
    }

    /**
     * At xhdpi, 360dp is 720 px (360 × 2), so a 720 × 720 page fills the screen width.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void nextHandsTheSaveScreenThePageAtTheEditorsSize() {
        SignatureVerifier.verified = true;
        // The creative and personal editors' page on this screen: as wide as the screen, square.
        Bitmap page = Bitmap.createBitmap(720, 720, Bitmap.Config.ARGB_8888);
        page.eraseColor(Color.rgb(100, 120, 140));
        AdjustmentToolActivity.userBitmap = page;
        AdjustmentToolActivity activity = Robolectric.buildActivity(AdjustmentToolActivity.class).setup().get();

        activity.findViewById(R.id.cvNext).performClick();
        assertEquals(SaveActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // finalImageBmp is static on SaveActivity; 720 in both directions shows the page was
        // passed on without resizing.
        assertEquals(720, SaveActivity.finalImageBmp.getWidth());
        assertEquals(720, SaveActivity.finalImageBmp.getHeight());
    }

    @Test
    public void aPaidAiSketchFromTheStandInComesBackAtThePagesSize() {
        SignatureVerifier.verified = true;
        ContentServer.start();
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
        // What the splash screen stores from the credentials and the remote config; paid, set by the test.
        Sharedpreference preference = new Sharedpreference(RuntimeEnvironment.getApplication());
        // Stored together with the paid flag before the activity is built.
        preference.setApiLinkForEffect("sketchEffect", "http://api.example/sketch/");
        preference.setApiLinkForStableDifussion("secretkey", "key");
        preference.checkInAppPurchage("global_billing_lock_bool", true);
        Bitmap page = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        page.eraseColor(Color.rgb(200, 40, 40));
        AdjustmentToolActivity.userBitmap = page;
        AdjustmentToolActivity activity = Robolectric.buildActivity(AdjustmentToolActivity.class).setup().get();

        ImageView shown = activity.findViewById(R.id.userImage);
        Bitmap before = ((BitmapDrawable) shown.getDrawable()).getBitmap();
        activity.findViewById(R.id.ivFilter).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((RecyclerView) activity.findViewById(R.id.rvAdjust)).findViewHolderForAdapterPosition(1).itemView.performClick(); // Ai Sketch
        // Compares bitmap identity, so the wait ends as soon as a new bitmap object is shown,
        // whatever its pixels.
        Waits.waitFor(() -> ((BitmapDrawable) shown.getDrawable()).getBitmap() != before, 150);
        // The stand-in answers at the upload's size (405x720); the page gets the sketch at its own size.
        Bitmap sketch = ((BitmapDrawable) shown.getDrawable()).getBitmap();
        // 405 × 720 has the page's shape, because 720 × 720/1280 = 405. Scaling back by 1280/720
        // restores 720 × 1280.
        assertEquals(720, sketch.getWidth());
        assertEquals(1280, sketch.getHeight());
    }

    private static int shownPixel(AdjustmentToolActivity activity) {
        ImageView shown = activity.findViewById(R.id.userImage);
        // The cast assumes the view holds a BitmapDrawable.
        return ((BitmapDrawable) shown.getDrawable()).getBitmap().getPixel(5, 5);
    }

    private static void waitForShownPixelOtherThan(AdjustmentToolActivity activity, int pixel) {
        // Up to 300 rounds of idling plus a 10 ms sleep, about 3 s in all, ending early once the
        // pixel changes.
        for (int i = 0; i < 300 && shownPixel(activity) == pixel; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // An interrupt fails the test instead of being swallowed.
                throw new AssertionError(e);
            }
        }
        assertTrue(shownPixel(activity) != pixel);
    }
}
