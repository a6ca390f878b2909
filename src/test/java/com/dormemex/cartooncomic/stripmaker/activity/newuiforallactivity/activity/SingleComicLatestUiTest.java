/*
 * Robolectric tests open the second single-comic template from home and check the editor built
 * from it. The setup fetches the character and single-comic lists into the splash screen's statics
 * and clears the story name. It then binds position 1 of home's single-comic row and builds the
 * editor from the intent its thumbnail starts, waiting until one character and one callout are
 * placed. One test checks the paid template's picture, the character's placement and the paywall
 * on quick save. The other swaps the background and callout, types text, quick-saves and opens the
 * adjustment tool.
 */
package com.dormemex.cartooncomic.stripmaker.activity.newuiforallactivity.activity;

import static com.dormemex.cartooncomic.stripmaker.Pages.centre;
import static com.dormemex.cartooncomic.stripmaker.Pages.holds;
import static com.dormemex.cartooncomic.stripmaker.Pages.storyRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.dormemex.cartooncomic.stripmaker.Pages;
import com.dormemex.cartooncomic.stripmaker.R;
import com.dormemex.cartooncomic.stripmaker.Waits;
import com.dormemex.cartooncomic.stripmaker.StickerView_trial3.sticker.StickerHolderView;
import com.dormemex.cartooncomic.stripmaker.activity.InAppPurchaseNew;
import com.dormemex.cartooncomic.stripmaker.activity.Splash_Activity;
import com.dormemex.cartooncomic.stripmaker.activity.newuiforallactivity.adapter.RecyclerSingleAdapterNew;
import com.dormemex.cartooncomic.stripmaker.model.CateCharacter;
import com.dormemex.cartooncomic.stripmaker.model.Category_Model;
import com.dormemex.cartooncomic.stripmaker.model.SingleComicsModel;
import com.dormemex.cartooncomic.stripmaker.room.STORY;
import com.dormemex.cartooncomic.stripmaker.utils.TransferUtil;
import com.oblalia.jsonfetchersdk.JsonFetcherSDK;
import com.oblalia.jsonfetchersdk.internal.SignatureVerifier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import contentserver.ContentServer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SingleComicLatestUiTest {
    /**
     * These are the expected centre colours of the template's background image and of the
     * character's image on the saved page.
     */
    private static final int BG_MAIN = 0xFF00897B, CHAR_MAIN = 0xFFFDD835;

    private SingleComicLatestUi editor;
    private StickerHolderView holder;

    @Before
    public void openTheSecondTemplateFromHome() {
        ContentServer.start();
        SignatureVerifier.verified = true;
        JsonFetcherSDK.init(RuntimeEnvironment.getApplication());
        Splash_Activity.categoryCharacterArrayList = (ArrayList<CateCharacter>) JsonFetcherSDK
                .fetchJsonSync(Splash_Activity.GodaddyBaseUrlCategoryData).toObject(Category_Model.class).getCateCharacter();
        Splash_Activity.singlecomicArrayList = JsonFetcherSDK
                .fetchJsonSync(Splash_Activity.GodaddyBaseUrlSingleComicData).toObject(SingleComicsModel.class).getComicArray();
        // The story name must start empty, because the story() check treats an empty name as
        // "nothing saved yet".
        TransferUtil.storyname = "";
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);

        HomePageNewUI home = Robolectric.buildActivity(HomePageNewUI.class).setup().get();
        // The raw cast lets the test create and bind a holder without naming the adapter's own
        // holder type; binding position 1 picks the second template.
        RecyclerView.Adapter<RecyclerView.ViewHolder> row = (RecyclerView.Adapter) new RecyclerSingleAdapterNew(home);
        RecyclerView.ViewHolder item = row.createViewHolder(new FrameLayout(home), 0);
        row.bindViewHolder(item, 1);
        item.itemView.findViewById(R.id.iv_thumbnail).performClick();
        // peek leaves the intent in place, so getNextStartedActivity below can still take it.
        waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
        editor = Robolectric.buildActivity(SingleComicLatestUi.class, shadowOf(home).getNextStartedActivity()).setup().get();
        holder = editor.findViewById(R.id.stickerHolderView);
        FrameLayout frame = editor.findViewById(R.id.fram_sticker);
        // The wait ends when the template has placed its one character in the frame and its one
        // callout in the sticker holder.
        waitFor(() -> frame.getChildCount() == 1 && holder.stickerViews.size() == 1);
    }

    @After
    public void lockAgainAndLeaveNoPageOrText() {
        SignatureVerifier.verified = false;
        JsonFetcherSDK.initialized = false;
        // The static page list and the stored text outlive the editor, so they are cleared before
        // the next test.
        TransferUtil._feedfargmentBmp.clear();
        SingleComicLatestUi.storeText = "";
    }

    @Test
    public void thePaidTemplateShowsItsPictureAndQuickSaveOpensThePaywall() {
        assertEquals(BG_MAIN, centre(((BitmapDrawable) ((ImageView) editor.findViewById(R.id.iv_backgd)).getDrawable()).getBitmap()));
        View character = ((FrameLayout) editor.findViewById(R.id.fram_sticker)).getChildAt(0);
        FrameLayout.LayoutParams at = (FrameLayout.LayoutParams) character.getLayoutParams();
        // The template stores the character's position as "x:y"; for "40:120" the character's
        // leftMargin must be 40 and its topMargin 120.
        String[] xy = Splash_Activity.singlecomicArrayList.get(1).getCharacterCoordinate().split(":");
        assertEquals(Integer.parseInt(xy[0]), at.leftMargin);
        assertEquals(Integer.parseInt(xy[1]), at.topMargin);

        // The premium layout shows and the save layout stays hidden while the template is paid.
        assertEquals(View.VISIBLE, editor.findViewById(R.id.premium_layout).getVisibility());
        assertEquals(View.GONE, editor.findViewById(R.id.savelayout).getVisibility());
        editor.findViewById(R.id.ivQuickSave).performClick();
        assertEquals(InAppPurchaseNew.class.getName(), shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
        // The story name stays empty, which shows that the paywall came up without any story being
        // saved.
        assertTrue(TransferUtil.storyname.isEmpty());
    }

    @Test
    public void anotherBackgroundACalloutAndTextGoOnTheQuickSavedPageAndToTheAdjustmentTool() {
        editor.findViewById(R.id.bgView).performClick();
        RecyclerView strip = editor.findViewById(R.id.rv_bubble);
        strip.scrollToPosition(0);
        waitFor(() -> strip.findViewHolderForAdapterPosition(0) != null);
        // Picking the first background in the strip makes the save layout visible, so the later
        // click on it reaches the adjustment tool.
        strip.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(View.VISIBLE, editor.findViewById(R.id.savelayout).getVisibility());

        editor.findViewById(R.id.bubbleView).performClick();
        strip.scrollToPosition(0);
        // The strip is shared, so the wait lasts until it holds the callout adapter before
        // position 0 is clicked.
        waitFor(() -> strip.getAdapter() instanceof SingleComicLatestUi.SingleBubbleAdapter && strip.findViewHolderForAdapterPosition(0) != null);
        View firstCallout = holder.stickerViews.get(0);
        strip.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The picked callout replaces the template's callout: the count stays at one, but the view
        // is a new one.
        waitFor(() -> holder.stickerViews.size() == 1 && holder.stickerViews.get(0) != firstCallout);
        // Two seconds of looper time let the new callout finish loading before text is typed into
        // it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        editor.findViewById(R.id.textlayout).performClick();
        holder.editText.setText("Hi there");
        assertEquals("Hi there", holder.currentStickerView.getTextFromSticker());

        // the character list still marks the opened template, not the callout's index
        editor.findViewById(R.id.cartoonView).performClick();
        waitFor(() -> strip.findViewHolderForAdapterPosition(1) != null);
        assertNotNull(strip.findViewHolderForAdapterPosition(1).itemView.getBackground());

        // Selecting the character shows its controls, so the check below proves the saved page
        // leaves them out.
        Pages.touch(((FrameLayout) editor.findViewById(R.id.fram_sticker)).getChildAt(0)); // the character, to move it
        editor.findViewById(R.id.ivQuickSave).performClick();
        waitFor(() -> story() != null);
        // Story images are stored as a comma-separated list of names, and the quick save's page is
        // the last one.
        String[] images = story().getStoryImages().split(",");
        Bitmap page = decode(new File(pictures(), images[images.length - 1]));
        assertTrue("character on the page", holds(page, CHAR_MAIN));
        assertFalse("its delete button on the page", holds(page, Pages.deleteButtonColour(editor)));
        // Black pixels on the page come from the typed text.
        assertTrue("typed text on the page", holds(page, Color.BLACK));

        // The static is cleared first, so the not-null check below can only pass if this click set
        // it.
        AdjustmentToolActivity.userBitmap = null;
        editor.findViewById(R.id.savelayout).performClick();
        assertEquals(AdjustmentToolActivity.class.getName(), shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
        assertNotNull(AdjustmentToolActivity.userBitmap);
    }

    private File pictures() {
        return new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_PICTURES + "/" + editor.getString(R.string.app_name));
    }

    /** The story row of the quick save. */
    private static STORY story() {
        // The result stays null until the story database exists and the quick save has set a story
        // name, so waitFor keeps polling.
        if (Splash_Activity.storyDatabase == null || TransferUtil.storyname.isEmpty()) return null;
        return storyRow(TransferUtil.storyname);
    }

    private static Bitmap decode(File png) {
        try {
            byte[] bytes = Files.readAllBytes(png.toPath());
            // decodeByteArray returns null if the bytes are not a complete image; a failed read
            // fails the test.
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    private static void waitFor(BooleanSupplier condition) {
        // Every wait in this class goes through the shared helper with the same argument.
        Waits.waitFor(condition, 150);
    }
}
