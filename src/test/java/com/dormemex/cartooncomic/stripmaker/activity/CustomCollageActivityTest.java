/*
 * Opens CustomCollageActivity for the second custom layout and waits until both frames have
 * bitmaps. It checks that the second frame shows the num2 drawable by comparing centre values. It
 * then presses next and checks three things: AdjustmentToolActivity is started,
 * TransferUtil.allpdfBitmap holds two bitmaps, and the page's lower half carries the second frame.
 * The @After restores the verified flag, the selected position and the collage's static lists,
 * since these outlive the test.
 */
package com.dormemex.cartooncomic.stripmaker.activity;

import static com.dormemex.cartooncomic.stripmaker.Pages.centre;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.dormemex.cartooncomic.stripmaker.R;
import com.dormemex.cartooncomic.stripmaker.activity.newuiforallactivity.activity.AdjustmentToolActivity;
import com.dormemex.cartooncomic.stripmaker.activity.newuiforallactivity.activity.HomePageNewUI;
import com.dormemex.cartooncomic.stripmaker.helper.CustomFrameLayout;
import com.dormemex.cartooncomic.stripmaker.utils.TransferUtil;
import com.oblalia.jsonfetchersdk.internal.SignatureVerifier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class CustomCollageActivityTest {

    @After
    public void lockAgain() {
        SignatureVerifier.verified = false;
        HomePageNewUI.selectedPosition = 0;
        CustomCollageActivity.ImageList.clear();
        CustomCollageActivity.alldetaill.clear();
    }

    @Test
    public void framesOpenAndNextHandsThePageToTheAdjustmentScreen() {
        SignatureVerifier.verified = true;
        // what home sets before it starts the screen: the chosen row of TextDataInfo.customImage
        HomePageNewUI.selectedPosition = 1;
        // Built after selectedPosition is set, because setup() runs onCreate at once.
        CustomCollageActivity collage = Robolectric.buildActivity(CustomCollageActivity.class).setup().get();
        List<CustomFrameLayout> frames = collage.fragment.customFrameLayouts;
        // Waits, up to 100 tries of the shared wait, for both bitmaps before any frame is read.
        ImageCollageActivityTest.waitFor(() -> frames.get(0).getBitmap() != null && frames.get(1).getBitmap() != null);
        assertEquals(2, frames.size());
        int two = centre(BitmapFactory.decodeResource(collage.getResources(), R.drawable.num2));
        assertEquals(two, centre(frames.get(1).getBitmap()));

        collage.findViewById(R.id.next_iv).performClick();
        // Read from the collage's shadow, which records the intent that next started.
        Intent next = shadowOf(collage).getNextStartedActivity();
        assertEquals(AdjustmentToolActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(2, TransferUtil.allpdfBitmap.size());
        Bitmap page = AdjustmentToolActivity.userBitmap;
        // the second frame sits on the lower half of the page
        assertEquals(two, page.getPixel(page.getWidth() / 2, page.getHeight() * 3 / 4));
    }
}
