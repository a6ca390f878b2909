/*
 * Checks that AiComicThumbActivity fills its grid from ContentServer's style list, showing male
 * styles first and female styles after the llFemale tab is tapped. Rows are compared as sets of
 * "id:gender" strings, so their order does not matter.
 */
package com.dormemex.cartooncomic.stripmaker.activity.newuiforallactivity.aiImageToComic;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.dormemex.cartooncomic.stripmaker.R;
import com.oblalia.jsonfetchersdk.JsonFetcherSDK;
import com.oblalia.jsonfetchersdk.internal.SignatureVerifier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Set;
import java.util.stream.Collectors;

import contentserver.ContentServer;

@RunWith(RobolectricTestRunner.class)
public class AiComicThumbActivityTest {

    @After
    public void lockAgain() {
        // Both flags are static, so they are reset after the test to leave the SDK neither
        // verified nor initialised.
        SignatureVerifier.verified = false;
        JsonFetcherSDK.initialized = false;
    }

    @Test
    public void theThumbnailsAreTheStandInsMaleThenFemaleStyles() throws InterruptedException {
        ContentServer.start();
        SignatureVerifier.verified = true;
        // Both lists are static; clearing them makes the activity fill them afresh instead of
        // showing entries left from another test.
        AiComicThumbActivity.CartoonifyManList.clear();
        AiComicThumbActivity.CartoonifyWomenList.clear();
        AiComicThumbActivity activity = Robolectric.buildActivity(AiComicThumbActivity.class).setup().get();
        RecyclerView grid = activity.findViewById(R.id.recyclerview_layout);
        // Polls up to 3000 times, idling the main looper and sleeping 10 ms each time, until the
        // adapter is attached.
        for (int i = 0; i < 3000 && grid.getAdapter() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals(Set.of("CT1:Male", "CT2:Male"), styles(grid));
        activity.findViewById(R.id.llFemale).performClick();
        assertEquals(Set.of("CT3:Female", "CT4:Female"), styles(grid));
    }

    private static Set<String> styles(RecyclerView grid) {
        // Reads the cartoonifyList the CartoonAdapterH currently holds, so after the tab tap it
        // reflects the switched list.
        return ((CartoonAdapterH) grid.getAdapter()).cartoonifyList.stream()
                .map(item -> item.getCartoonId() + ":" + item.getGenderType()).collect(Collectors.toSet());
    }
}
