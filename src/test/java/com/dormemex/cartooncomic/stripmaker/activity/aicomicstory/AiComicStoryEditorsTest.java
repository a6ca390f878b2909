/*
 * Drives both AI story editors end to end as a paid user. open() goes through
 * AIComicCreatorActivity, taps its two-panel layout and builds whichever editor the
 * "NewTextToolAB" preference selects. placesPanelsCalloutTextAndSaves then fills the first panel
 * from the AI sheet, adds a callout with typed text and saves. Both the saved PNG under Pictures,
 * checked for the AI picture's colour, and the STORY row are verified. These editors keep their
 * panels in static lists, so reset clears the opened editor's state along with every other shared
 * static the tests touch.
 */
package com.dormemex.cartooncomic.stripmaker.activity.aicomicstory;

import static com.dormemex.cartooncomic.stripmaker.Pages.centre;
import static com.dormemex.cartooncomic.stripmaker.Pages.holds;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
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

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.room.Room;

import com.dormemex.cartooncomic.stripmaker.R;
import com.dormemex.cartooncomic.stripmaker.StickerView_trial3.sticker.StickerHolderView;
import com.dormemex.cartooncomic.stripmaker.Waits;
import com.dormemex.cartooncomic.stripmaker.activity.InAppPurchaseNew;
import com.dormemex.cartooncomic.stripmaker.activity.Splash_Activity;
import com.dormemex.cartooncomic.stripmaker.activity.StoryNewActivity;
import com.dormemex.cartooncomic.stripmaker.activity.newuiforallactivity.activity.MediaStoreProvider;
import com.dormemex.cartooncomic.stripmaker.activity.newuiforallactivity.adapter.AiFrameComicNewAdapter;
import com.dormemex.cartooncomic.stripmaker.customecollage.PathObjectImg;
import com.dormemex.cartooncomic.stripmaker.room.STORY;
import com.dormemex.cartooncomic.stripmaker.room.STORYDatabase;
import com.dormemex.cartooncomic.stripmaker.utils.Sharedpreference;
import com.dormemex.cartooncomic.stripmaker.utils.TransferUtil;
import com.dormemex.cartooncomic.stripmaker.utils.Utils;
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
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import contentserver.ContentServer;

/** The two older AI story editors, opened from AIComicCreatorActivity as a user would. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AiComicStoryEditorsTest {
    /** The stand-in's "aimain" pictures are this colour. */
    private static final int AI_PICTURE = 0xFF039BE5;

    /**
     * Preferences of the test application; tests flip the purchase and A/B flags through it.
     */
    private Sharedpreference preference;
    /**
     * The editor that open() built; reset checks its type to clear that editor's static state.
     */
    private AppCompatActivity story;

    @Before
    public void paidUser() {
        ContentServer.start();
        SignatureVerifier.verified = true;
        preference = new Sharedpreference(RuntimeEnvironment.getApplication());
        // Marks the user as paid, so the save button is usable; the unpaid test turns the flag
        // back off.
        preference.checkInAppPurchage("global_billing_lock_bool", true);
        // Granted up front, so permission checks for these two succeed.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.POST_NOTIFICATIONS);
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
        Splash_Activity.storyDatabase = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(),
                STORYDatabase.class).allowMainThreadQueries().build();
        // Emptied so the creator fetches the list afresh in each test.
        Splash_Activity.GetAiComicCartoonList.clear();
        StoryNewActivity.isEdit = false;
        // Saved page names come from this value: "AiStory" plus page index 0 gives AiStory0.png.
        TransferUtil.storyname = "AiStory";
        TransferUtil.isFirstImage = true;
        TransferUtil._feedfargmentBmp.clear();
        TransferUtil.setInput.clear();
    }

    @After
    public void reset() {
        // Each editor has its own reset for its static state, and only the editor that was opened
        // is cleared.
        if (story instanceof AiComicStoryActivityNew) ((AiComicStoryActivityNew) story).clearEditorState();
        if (story instanceof AiComicStoryActivityWithTextTool) ((AiComicStoryActivityWithTextTool) story).resetCollage();
        // The A/B flag lives in preferences, which outlive the activity, so it is put back to
        // false.
        preference.setAbTesting("NewTextToolAB", false);
        SignatureVerifier.verified = false;
        Splash_Activity.storyDatabase.close();
        Splash_Activity.storyDatabase = null;
        Splash_Activity.GetAiComicCartoonList.clear();
        // a save leaves the story as saved once, with its page count
        TransferUtil.storyname = "";
        TransferUtil._feedfargmentBmp.clear();
        TransferUtil.isFirstImage = true;
        TransferUtil.count = 0;
        TransferUtil.currentCount = 0;
        Utils.isBg = false;
    }

    @Test
    public void editorPlacesThePanelsTakesACalloutWithTypedTextAndSavesThePageAndItsRow() {
        open(false);
        placesPanelsCalloutTextAndSaves(AiComicStoryActivityNew.collageItems,
                R.id.background_button, R.id.bubble_recycler);
    }

    @Test
    public void editorWithTheTextToolPlacesThePanelsTakesACalloutWithTypedTextAndSavesThePageAndItsRow() {
        open(true);
        placesPanelsCalloutTextAndSaves(AiComicStoryActivityWithTextTool.collageItemList,
                R.id.image_button, R.id.callout_recycler);
    }

    @Test
    public void anUnpaidUserIsOfferedThePurchaseInsteadOfTheSave() {
        preference.checkInAppPurchage("global_billing_lock_bool", false);
        open(false);
        // For an unpaid user, save is gone and the premium button opens InAppPurchaseNew.
        assertEquals(View.GONE, story.findViewById(R.id.save_button).getVisibility());
        story.findViewById(R.id.premium_button).performClick();
        assertEquals(InAppPurchaseNew.class.getName(),
                shadowOf(story).getNextStartedActivity().getComponent().getClassName());
    }

    /** The creator's list, its two-panel layout, then the editor the "NewTextToolAB" flag picks. */
    private void open(boolean textTool) {
        // Set before the creator starts, because this flag decides which editor class the tap
        // launches.
        preference.setAbTesting("NewTextToolAB", textTool);
        AIComicCreatorActivity creator = Robolectric.buildActivity(AIComicCreatorActivity.class).setup().get();
        waitFor(() -> !Splash_Activity.GetAiComicCartoonList.isEmpty());
        ViewGroup root = (ViewGroup) ((ViewGroup) creator.findViewById(android.R.id.content)).getChildAt(0);
        RecyclerView layouts = (RecyclerView) root.getChildAt(2);
        // Position 1 must be laid out before its thumbnail can be tapped.
        waitFor(() -> layouts.findViewHolderForAdapterPosition(1) != null);
        ((AiFrameComicNewAdapter.ViewHolder) layouts.findViewHolderForAdapterPosition(1)).iv_thumbnail.performClick();
        Intent started = shadowOf(creator).getNextStartedActivity();
        Class<? extends AppCompatActivity> editor = textTool ? AiComicStoryActivityWithTextTool.class : AiComicStoryActivityNew.class;
        assertEquals(editor.getName(), started.getComponent().getClassName());
        // Built with the started intent, so the editor gets the extras the creator put in it.
        story = Robolectric.buildActivity(editor, started).setup().get();
        // One simulated second lets the editor finish its posted startup work.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private void placesPanelsCalloutTextAndSaves(List<PathObjectImg> panels, int pictureButton, int calloutList) {
        // The two-panel layout gives two collage items in the editor's static list.
        assertEquals(2, panels.size());

        // the AI sheet: a story from the creator's list, then its first picture into the first panel
        story.findViewById(pictureButton).performClick();
        // Runs the pending fragment transaction, so the sheet's view exists.
        shadowOf(Looper.getMainLooper()).idle();
        // The AI sheet is found by its fragment tag; its view is null until the transaction has
        // run.
        View sheet = story.getSupportFragmentManager().findFragmentByTag("ActionBottomDialogg").getView();
        RecyclerView stories = sheet.findViewById(R.id.prompt_text_recyclerview);
        waitFor(() -> stories.findViewHolderForAdapterPosition(0) != null);
        stories.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Tapping premium_layout after choosing a story is what fills the picture list; four
        // simulated seconds let the posted work run before the wait below.
        sheet.findViewById(R.id.premium_layout).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        RecyclerView pictures = sheet.findViewById(R.id.promptrecyclerview);
        waitFor(() -> pictures.findViewHolderForAdapterPosition(0) != null);
        pictures.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The panel's bitmap is replaced after the tap, so the test waits until the first panel's
        // centre pixel has the AI picture's colour.
        waitFor(() -> centre(panels.get(0).getBitmap()) == AI_PICTURE);

        // a callout, then typed text in it
        story.findViewById(R.id.callout_button).performClick();
        RecyclerView callouts = story.findViewById(calloutList);
        waitFor(() -> callouts.findViewHolderForAdapterPosition(0) != null);
        callouts.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Two simulated seconds let the new sticker be added and laid out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        StickerHolderView holder = story.findViewById(R.id.sticker_holder);
        // A single sticker, which is the chosen callout.
        assertEquals(1, holder.stickerViews.size());
        // After text_button, text set in the holder's edit field shows up in the current sticker
        // once the looper idles.
        story.findViewById(R.id.text_button).performClick();
        holder.editText.setText("Hello there");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Hello there", holder.currentStickerView.getTextFromSticker());

        // the page in the gallery, its name in the story's row
        story.findViewById(R.id.save_button).performClick();
        File saved = new File(Environment.getExternalStorageDirectory(),
                Environment.DIRECTORY_PICTURES + "/" + story.getString(R.string.app_name) + "/AiStory0.png");
        // The file and the row are written after the click. The file's length stays 0 until it
        // exists with content, and row() stays null until the row is inserted.
        waitFor(() -> saved.length() > 0 && row() != null);
        assertEquals("AiStory0.png", row().getStoryImages());
        Bitmap page = BitmapFactory.decodeFile(saved.getPath());
        assertNotNull(page);
        // holds looks for the colour anywhere on the page instead of at one fixed point.
        assertTrue("AI picture on the saved page", holds(page, AI_PICTURE));
    }

    /**
     * Returns null until a save has inserted the row.
     */
    private static STORY row() {
        return Splash_Activity.storyDatabase.daoAccess().fetchOneStorybyStoryName("AiStory");
    }

    /**
     * One shared bound of 150 for every wait in these tests.
     */
    private static void waitFor(BooleanSupplier condition) {
        Waits.waitFor(condition, 150);
    }
}
