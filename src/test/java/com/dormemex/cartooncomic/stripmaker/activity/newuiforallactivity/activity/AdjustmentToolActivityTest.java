package com.dormemex.cartooncomic.stripmaker.activity.newuiforallactivity.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import com.dormemex.cartooncomic.stripmaker.R;
import com.dormemex.cartooncomic.stripmaker.activity.savePage.SaveActivity;
import com.oblalia.jsonfetchersdk.internal.SignatureVerifier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class AdjustmentToolActivityTest {

    @Test
    public void anAdjustmentAndAFilterChangeThePicture() {
        SignatureVerifier.verified = true;
        // An editor's Save hands its picture over this way.
        Bitmap picture = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.rgb(100, 120, 140));
        AdjustmentToolActivity.userBitmap = picture;
        AdjustmentToolActivity activity = Robolectric.buildActivity(AdjustmentToolActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView tools = activity.findViewById(R.id.rvAdjust);

        tools.findViewHolderForAdapterPosition(0).itemView.performClick(); // brightness
        ((SeekBar) activity.findViewById(R.id.seekBarEdit)).setProgress(160);
        waitForShownPixelOtherThan(activity, picture.getPixel(5, 5));

        activity.findViewById(R.id.ivFilter).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        tools.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertNotEquals(picture.getPixel(5, 5), shownPixel(activity));
    }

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
        // Within a pixel: the transparent-edge crop stops one short of the last opaque column and row.
        assertEquals(720, SaveActivity.finalImageBmp.getWidth(), 1);
        assertEquals(720, SaveActivity.finalImageBmp.getHeight(), 1);
    }

    private static int shownPixel(AdjustmentToolActivity activity) {
        ImageView shown = activity.findViewById(R.id.userImage);
        return ((BitmapDrawable) shown.getDrawable()).getBitmap().getPixel(5, 5);
    }

    private static void waitForShownPixelOtherThan(AdjustmentToolActivity activity, int pixel) {
        for (int i = 0; i < 300 && shownPixel(activity) == pixel; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue(shownPixel(activity) != pixel);
    }
}
