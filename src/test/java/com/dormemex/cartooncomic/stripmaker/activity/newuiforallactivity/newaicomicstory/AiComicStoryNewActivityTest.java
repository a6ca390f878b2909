/*
 * Runs the AI text-to-comic story flow under Robolectric on a fixed 360×640 dp xxhdpi screen.
 * Setup starts the app through StartRun, marks the user paid, walks from home's second tab and the
 * AI text tile to the creator, opens its two-panel frame in AiComicStoryNewActivity and opens the
 * AI sheet found by the ActionBottomDialog tag. One test generates a picture, places it in panel 0
 * and checks the sheet's history, a quick-saved JPEG and the bitmaps handed to
 * AdjustmentToolActivity; the other checks the messages for an empty prompt and for a request that
 * gets no answer. Teardown resets the statics the flow shares.
 */
package com.dormemex.cartooncomic.stripmaker.activity.newuiforallactivity.newaicomicstory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.dormemex.cartooncomic.stripmaker.R;
import com.dormemex.cartooncomic.stripmaker.StartRun;
import com.dormemex.cartooncomic.stripmaker.Waits;
import com.dormemex.cartooncomic.stripmaker.activity.Splash_Activity;
import com.dormemex.cartooncomic.stripmaker.activity.newuiforallactivity.activity.AdjustmentToolActivity;
import com.dormemex.cartooncomic.stripmaker.activity.newuiforallactivity.activity.HomePageNewUI;
import com.dormemex.cartooncomic.stripmaker.activity.newuiforallactivity.activity.MediaStoreProvider;
import com.dormemex.cartooncomic.stripmaker.activity.newuiforallactivity.adapter.AiFrameComicNewAdapter;
import com.dormemex.cartooncomic.stripmaker.utils.Sharedpreference;
import com.dormemex.cartooncomic.stripmaker.utils.TransferUtil;
import com.oblalia.jsonfetchersdk.internal.SignatureVerifier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * The qualifiers fix screen size and density, so layout sizes do not depend on the runner's
 * default device.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class AiComicStoryNewActivityTest {

    private AiComicStoryNewActivity story;
    private View sheet;

    /** From the start: home's "AI Comic Creates" tab, its "AI text to comic" tile, the two-panel frame of the list, then the AI tool's sheet. */
    @Before
    public void openFrameFromTheList() {
        // Set before StartRun.startApp so the whole launch runs with the SDK marked verified.
        SignatureVerifier.verified = true;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.POST_NOTIFICATIONS);
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
        // startApp returns the activity reached at the end of launch; the cast requires it to be
        // HomePageNewUI.
        HomePageNewUI home = (HomePageNewUI) StartRun.startApp();
        // Paid is set here only, once home is reached: the billing client answers unpaid.
        new Sharedpreference(home).checkInAppPurchage("global_billing_lock_bool", true);

        RecyclerView tabs = home.findViewById(R.id.categoryView);
        // Position 1 of the category tabs; the idle that follows lets the tab switch run before
        // its tile is clicked.
        tabs.findViewHolderForAdapterPosition(1).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        home.findViewById(R.id.ai_text_to_comic).performClick();
        Intent toCreator = shadowOf(home).getNextStartedActivity();
        AIComicCreatorNewActivity creator = Robolectric.buildActivity(AIComicCreatorNewActivity.class, toCreator).setup().get();
        // The frame list is read only once this static list has entries.
        waitFor(() -> !Splash_Activity.GetAiComicCartoonList.isEmpty());
        // The first child of android.R.id.content is the inflated layout, and the frame list is
        // taken as its third child by position, so reordering that layout breaks this lookup.
        ViewGroup root = (ViewGroup) ((ViewGroup) creator.findViewById(android.R.id.content)).getChildAt(0);
        RecyclerView frames = (RecyclerView) root.getChildAt(2);
        waitFor(() -> frames.findViewHolderForAdapterPosition(1) != null);
        ((AiFrameComicNewAdapter.ViewHolder) frames.findViewHolderForAdapterPosition(1)).iv_thumbnail.performClick();
        Intent started = shadowOf(creator).getNextStartedActivity();
        story = Robolectric.buildActivity(AiComicStoryNewActivity.class, started).setup().get();
        // One second of looper time runs the tasks the story screen posts within that span before
        // the sheet is opened.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        story.findViewById(R.id.Ai_txt_img_layout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The sheet's view comes straight from the fragment found by tag, and every later step in
        // a test uses this view.
        sheet = story.getSupportFragmentManager().findFragmentByTag("ActionBottomDialog").getView();
    }

    @After
    public void lockAgain() {
        StartRun.resetStatics();
        // The activity's own reset clears the story data, and storyname goes back to empty because
        // the first test sets it.
        story.DataResetOnFinishActivity();
        TransferUtil.storyname = "";
    }

    @Test
    public void typedPromptPutsTheGeneratedPictureInThePanelAndOnTheSavedPage() {
        // The chosen frame starts with two panels.
        assertEquals(2, AiComicStoryNewActivity.mImageObjectList.size());
        generate("a robot reading a newspaper");
        waitFor(() -> sheet.findViewById(R.id.resultViewPager).getVisibility() == View.VISIBLE);
        sheet.findViewById(R.id.btnEdit).performClick();
        RecyclerView covers = sheet.findViewById(R.id.promptrecyclerview);
        waitFor(() -> covers.findViewHolderForAdapterPosition(0) != null);
        covers.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Keeps the panel's current bitmap so the wait can detect a new object by reference rather
        // than by pixels.
        Bitmap panel = AiComicStoryNewActivity.mImageObjectList.get(0).getBitmap();
        waitFor(() -> AiComicStoryNewActivity.mImageObjectList.get(0).getBitmap() != panel);

        // the stand-in paints the picture in a colour computed from the prompt
        int colour = 0xFF000000 | java.awt.Color.HSBtoRGB(
                ("a robot reading a newspaper".hashCode() & 0xFFFF) / 65535f, 0.5f, 0.9f);
        Bitmap generated = AiComicStoryNewActivity.mImageObjectList.get(0).getBitmap();
        // The centre pixel must match exactly, alpha included.
        assertEquals(colour, generated.getPixel(generated.getWidth() / 2, generated.getHeight() / 2));

        // the sheet opened again lists the picture it made
        story.findViewById(R.id.Ai_txt_img_layout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View again = story.getSupportFragmentManager().findFragmentByTag("ActionBottomDialog").getView();
        // Exactly one item: the picture made in this test is the only one listed.
        assertEquals(1, ((RecyclerView) again.findViewById(R.id.promptrecyclerview)).getAdapter().getItemCount());

        // The saved file is named from storyname plus a page index, here AiStory0.jpeg.
        TransferUtil.storyname = "AiStory";
        story.findViewById(R.id.ivQuickSave).performClick();
        File saved = new File(Environment.getExternalStorageDirectory(),
                Environment.DIRECTORY_PICTURES + "/" + story.getString(R.string.app_name) + "/AiStory0.jpeg");
        // The file is polled until it has bytes, since decoding it earlier would find nothing.
        waitFor(() -> saved.length() > 0);
        Bitmap page = BitmapFactory.decodeFile(saved.getPath());
        assertNotNull(page);
        // JPEG is lossy, so holds allows a small tolerance per channel instead of an exact match.
        assertTrue("generated picture on the saved page", holds(page, colour));

        // Next, twice: the adjustment screen opens with each panel once
        story.findViewById(R.id.savelayout).performClick();
        story.findViewById(R.id.savelayout).performClick();
        // assertSame checks identity: the first bitmap handed on is the very object generated for
        // panel 0, not a copy.
        assertEquals(2, TransferUtil.allpdfBitmap.size());
        assertSame(generated, TransferUtil.allpdfBitmap.get(0));
        assertEquals(AdjustmentToolActivity.class.getName(),
                shadowOf(story).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void emptyPromptAndFailedRequestShowTheirMessages() {
        Bitmap panel = AiComicStoryNewActivity.mImageObjectList.get(0).getBitmap();
        generate("");
        // The empty prompt is rejected with a toast before any request: the overlay stays hidden
        // and no demo folder appears under Pictures.
        assertEquals("Please enter prompt for generate Cover !!", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, sheet.findViewById(R.id.aiOverlayContainer).getVisibility());
        assertFalse(new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_PICTURES + "/AIImageForDemo").exists());

        // a link whose host does not resolve: no answer comes
        new Sharedpreference(story).setApiLinkForStableDifussion("Stable_Diffusion_Comic_Generator", "http://unreachable.example/comicgenerator/");
        generate("a robot reading a newspaper");
        // The request fails in the background, so the test waits until its toast text appears.
        waitFor(() -> "not upload image on server".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, sheet.findViewById(R.id.aiOverlayContainer).getVisibility());
        // assertSame shows the failed request left panel 0's original bitmap object in place.
        assertSame(panel, AiComicStoryNewActivity.mImageObjectList.get(0).getBitmap());
    }

    private void generate(String prompt) {
        ((EditText) sheet.findViewById(R.id.userentertext)).setText(prompt);
        sheet.findViewById(R.id.premium_layout).performClick();
        // One idle runs the tasks the click posted, such as the toast for an empty prompt.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Scans every fourth pixel in each direction, a sixteenth of the page, and returns true at the
     * first whose red, green and blue are each within 7 of the colour; alpha is ignored. For
     * example 0xFF8A4F22 against 0xFF8D4C20 differs by 3, 3 and 2 and matches.
     */
    private static boolean holds(Bitmap page, int colour) {
        for (int y = 0; y < page.getHeight(); y += 4) {
            for (int x = 0; x < page.getWidth(); x += 4) {
                int p = page.getPixel(x, y);
                if (Math.abs(((p >> 16) & 0xFF) - ((colour >> 16) & 0xFF)) < 8
                        && Math.abs(((p >> 8) & 0xFF) - ((colour >> 8) & 0xFF)) < 8
                        && Math.abs((p & 0xFF) - (colour & 0xFF)) < 8) return true;
            }
        }
        return false;
    }

    private static void waitFor(BooleanSupplier condition) {
        Waits.waitFor(condition, 150);
    }
}
