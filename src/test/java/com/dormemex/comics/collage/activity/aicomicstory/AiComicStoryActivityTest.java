/*
 * Walks AiComicStoryActivity through one page in Robolectric with native graphics: an AI picture
 * put in a panel, a speech-bubble sticker given text, and the page saved. Setup starts the content
 * server, grants image read permission, registers the MediaStore provider, makes an in-memory
 * story database and runs AIComicCreatorNewActivity until the AI cartoon list fills, then sets the
 * static frame choice, the paid flag and the story name before opening the editor. The test checks
 * the saved PNG's colours, the Robot row and TransferUtil.count; reset clears the session and the
 * statics setup and saving touch.
 */
package com.dormemex.comics.collage.activity.aicomicstory;

import static com.dormemex.cartooncomic.stripmaker.Pages.centre;
import static com.dormemex.cartooncomic.stripmaker.Pages.holds;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.room.Room;

import com.dormemex.cartooncomic.stripmaker.R;
import com.dormemex.cartooncomic.stripmaker.Waits;
import com.dormemex.cartooncomic.stripmaker.activity.Splash_Activity;
import com.dormemex.cartooncomic.stripmaker.activity.StoryNewActivity;
import com.dormemex.cartooncomic.stripmaker.activity.aicomicstory.AIComicCreatorActivity;
import com.dormemex.cartooncomic.stripmaker.activity.newuiforallactivity.activity.MediaStoreProvider;
import com.dormemex.cartooncomic.stripmaker.activity.newuiforallactivity.newaicomicstory.AIComicCreatorNewActivity;
import com.dormemex.cartooncomic.stripmaker.room.STORYDatabase;
import com.dormemex.cartooncomic.stripmaker.utils.Sharedpreference;
import com.dormemex.cartooncomic.stripmaker.utils.TransferUtil;
import com.oblalia.jsonfetchersdk.JsonFetcherSDK;
import com.oblalia.jsonfetchersdk.internal.SignatureVerifier;
import com.xiaopo.flying.sticker.StickerView;
import com.xiaopo.flying.sticker.TextSticker;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

import contentserver.ContentServer;

/** The collage copy's AI story editor on a two-panel frame. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class AiComicStoryActivityTest {
    /** The stand-in's AI pictures (aimain) are plain 0x039BE5. */
    private static final int AI = 0xFF039BE5;

    /**
     * The editor under test, kept so reset can clear its session.
     */
    private AiComicStoryActivity story;

    @Before
    public void openTheEditorOnATwoPanelFrame() {
        ContentServer.start();
        SignatureVerifier.verified = true;
        // Granted to the application before any activity is built.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
        Splash_Activity.storyDatabase = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(),
                STORYDatabase.class).allowMainThreadQueries().build();
        // the AI creator loads the story prompts the editor's AI sheet offers
        JsonFetcherSDK.init(RuntimeEnvironment.getApplication());
        Robolectric.buildActivity(AIComicCreatorNewActivity.class).setup();
        // The editor is not built until the creator has filled this list.
        Waits.waitFor(() -> !Splash_Activity.GetAiComicCartoonList.isEmpty(), 100);
        // what the creator sets for a chosen two-panel frame
        AIComicCreatorActivity.counter = 2;
        // previewImageRes names the two-panel poster drawable used as the frame.
        AiComicStoryActivity.previewImageRes = R.drawable.twoposter1;
        // Paid is set by the test alone: the billing client answers unpaid.
        new Sharedpreference(RuntimeEnvironment.getApplication()).checkInAppPurchage("global_billing_lock_bool", true);
        TransferUtil.storyname = "Robot";
        StoryNewActivity.isEdit = false;
        story = Robolectric.buildActivity(AiComicStoryActivity.class).setup().get();
        // One second of looper time lets the editor's startup work run before the test reads
        // generatedItems.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @After
    public void reset() {
        // Clearing the session and then every static setup or saving set keeps the next test from
        // opening on this test's panels, story, counters or final bitmap.
        story.clearSession();
        SignatureVerifier.verified = false;
        JsonFetcherSDK.initialized = false;
        Splash_Activity.GetAiComicCartoonList.clear();
        Splash_Activity.storyDatabase = null;
        AIComicCreatorActivity.counter = 0;
        TransferUtil.storyname = "";
        TransferUtil._feedfargmentBmp.clear();
        TransferUtil.setInput.clear();
        TransferUtil.allpdfBitmap.clear();
        TransferUtil.isFirstImage = true;
        TransferUtil.count = 0;
        TransferUtil.currentCount = 0;
        TransferUtil.setfinalImageBmp(null);
    }

    @Test
    public void aiPictureInAPanelACalloutWithTextAndTheSavedPageWithItsRow() {
        // The two-panel frame gives two generated items, and the callout button refuses with a
        // toast until a picture is imported.
        assertEquals(2, AiComicStoryActivity.generatedItems.size());
        story.findViewById(R.id.callout_button).performClick();
        assertEquals("Please import generated Ai image First", ShadowToast.getTextOfLatestToast());

        // Frame: the AI sheet; a preset prompt, Generate, then its first picture goes in the panel
        story.findViewById(R.id.frame_button).performClick();
        // Idling lets the sheet tagged ActionBottomDialogg attach and lay out its prompt list
        // before position 0 is read.
        idle(100);
        View sheet = story.getSupportFragmentManager().findFragmentByTag("ActionBottomDialogg").requireView();
        RecyclerView prompts = sheet.findViewById(R.id.prompt_text_recyclerview);
        prompts.findViewHolderForAdapterPosition(0).itemView.performClick();
        // premium_layout acts as Generate; 3.5 seconds of looper time then pass for the picture
        // list to fill.
        sheet.findViewById(R.id.premium_layout).performClick();
        idle(3500);
        RecyclerView pictures = sheet.findViewById(R.id.promptrecyclerview);
        pictures.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The panel counts as filled once item 0's bitmap has the AI colour at its centre.
        Waits.waitFor(() -> centre(AiComicStoryActivity.generatedItems.get(0).getBitmap()) == AI, 150);

        // Callout: the first bubble, then text typed into it
        story.findViewById(R.id.callout_button).performClick();
        RecyclerView bubbles = story.findViewById(R.id.callout_recycler);
        idle(100);
        // The first bubble adds exactly one sticker, and it is current, so the text typed next
        // goes into it.
        bubbles.findViewHolderForAdapterPosition(0).itemView.performClick();
        StickerView stickers = story.findViewById(R.id.sticker_view);
        assertEquals(1, stickers.getStickerCount());
        story.findViewById(R.id.text_button).performClick();
        ((EditText) story.findViewById(R.id.callout_edit_text)).setText("Hello");
        assertEquals("Hello", ((TextSticker) stickers.getCurrentSticker()).getText());
        idle(100);

        // Saving is expected to write Robot0.png and create the Robot row; both are polled since
        // they may come after the click.
        story.findViewById(R.id.save_button).performClick();
        File saved = new File(Environment.getExternalStorageDirectory(),
                Environment.DIRECTORY_PICTURES + "/" + story.getString(R.string.app_name) + "/Robot0.png");
        Waits.waitFor(() -> saved.length() > 0 && Splash_Activity.storyDatabase.daoAccess().fetchOneStorybyStoryName("Robot") != null, 150);
        assertEquals("Robot0.png", Splash_Activity.storyDatabase.daoAccess().fetchOneStorybyStoryName("Robot").getStoryImages());
        Bitmap page = BitmapFactory.decodeFile(saved.getPath());
        assertTrue("AI picture on the page", holds(page, AI));
        // The bubble colour is read from the centre of the bubblespeech_1 drawable, so the check
        // follows that resource.
        int bubble = centre(BitmapFactory.decodeResource(story.getResources(), R.drawable.bubblespeech_1));
        assertTrue("callout on the page", holds(page, bubble));
        // One saved page moves TransferUtil.count from 0 to 1.
        assertEquals(1, TransferUtil.count);
    }

    private static void idle(long millis) {
        // Runs main-looper tasks while advancing its clock by millis, so delayed posts due in that
        // span fire too.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
