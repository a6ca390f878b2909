/*
 * Drives the two text editors in Robolectric with native graphics on a fixed 360x640dp xxhdpi
 * screen, seeding the static fields the screens read. One test fills Splash_Activity's image
 * lists, builds ImageCollageActivity and opens ComicTextEditActivity with "id" 1, then checks the
 * result code, the stored text and the final panel bitmap. The other two build
 * CustomCollageActivity over an in-memory story database and a MediaStore provider, open
 * DTTextEditActivity, and check the PNG written under Pictures, the story row's image list and
 * TransferUtil's counters. All this state is static, so reset must put it back after every test.
 */
package com.dormemex.comics.collage.activity;

import static com.dormemex.cartooncomic.stripmaker.Pages.holds;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.util.Pair;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.room.Room;

import com.dormemex.cartooncomic.stripmaker.R;
import com.dormemex.cartooncomic.stripmaker.Waits;
import com.dormemex.cartooncomic.stripmaker.activity.CustomCollageActivity;
import com.dormemex.cartooncomic.stripmaker.activity.ImageCollageActivity;
import com.dormemex.cartooncomic.stripmaker.activity.Splash_Activity;
import com.dormemex.cartooncomic.stripmaker.activity.StoryNewActivity;
import com.dormemex.cartooncomic.stripmaker.activity.newuiforallactivity.activity.MediaStoreProvider;
import com.dormemex.cartooncomic.stripmaker.data.TextDataInfo;
import com.dormemex.cartooncomic.stripmaker.room.STORY;
import com.dormemex.cartooncomic.stripmaker.room.STORYDatabase;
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
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/** The collage copy's two text editors: text typed on a panel, coloured, and the panel saved. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class CollageTextEditTest {
    /**
     * Colours the tests draw with or look for: PANEL fills the panel bitmap, TEXT is the text
     * colour expected when no swatch is picked, and RED is expected after the swatch at adapter
     * position 2.
     */
    private static final int PANEL = 0xFF3949AB, TEXT = 0xFF1A1A1A, RED = 0xFFFF5252;

    /**
     * Turns the static SignatureVerifier flag on before every test; reset turns it off again.
     */
    @Before
    public void licensed() {
        SignatureVerifier.verified = true;
    }

    /**
     * Static fields outlive a test in the same JVM, so every list, database, bitmap, counter and
     * flag the tests seed or the screens change is cleared or set back to its starting value here;
     * leaving one out lets a later test see this test's pages, counters or edit mode.
     */
    @After
    public void reset() {
        SignatureVerifier.verified = false;
        ComicTextEditActivity.texts.clear();
        Splash_Activity.mainImageArrayList = null;
        Splash_Activity.NewMainAndMainFrontList = null;
        Splash_Activity.storyDatabase = null;
        CustomCollageActivity.ImageList.clear();
        TextDataInfo.getSingleComicMainBm = null;
        TransferUtil.storyname = "";
        TransferUtil._feedfargmentBmp.clear();
        TransferUtil.setInput.clear();
        TransferUtil.isFirstImage = true;
        TransferUtil.count = 0;
        TransferUtil.currentCount = 0;
        StoryNewActivity.isEdit = false;
    }

    @Test
    public void comicTextEditWritesTheTypedTextOnTheChosenPanelAndHandsItBack() {
        // the strip's two panels as Splash_Activity keeps them; the collage screen reads them and
        // its text frames, then opens the editor on the second panel as the collage copy did
        Bitmap first = plain(0xFF43A047), second = plain(PANEL);
        Splash_Activity.mainImageArrayList = new ArrayList<>(Arrays.asList(new ArrayList<>(Arrays.asList(first, second))));
        Splash_Activity.NewMainAndMainFrontList = new ArrayList<>(Arrays.asList(new ArrayList<>(Arrays.asList(
                new Pair<Bitmap, Bitmap>(first, null), new Pair<Bitmap, Bitmap>(second, null)))));
        Robolectric.buildActivity(ImageCollageActivity.class).setup();
        ComicTextEditActivity edit = Robolectric.buildActivity(ComicTextEditActivity.class,
                new Intent().putExtra("id", 1)).setup().get();
        // Runs whatever the two activities posted to the main thread during setup, so the clicks
        // below act on a settled screen.
        idle();

        // In this editor apply leaves the colour list INVISIBLE, unlike DTTextEditActivity, so no
        // swatch is picked and the text is expected in TEXT.
        edit.findViewById(R.id.rl_apply).performClick();
        RecyclerView colours = edit.findViewById(R.id.text_colorRecycler);
        assertEquals(View.INVISIBLE, colours.getVisibility());
        ((EditText) edit.findViewById(R.id.editText)).setText("Hi there");
        // Next must finish the editor with result code 110, keep the typed text under 1 in the
        // static texts, and leave the edited panel in TransferUtil's final image.
        edit.findViewById(R.id.rl_next).performClick();

        assertEquals(110, shadowOf(edit).getResultCode());
        assertTrue(edit.isFinishing());
        assertEquals("Hi there", ComicTextEditActivity.texts.get(1));
        Bitmap panel = TransferUtil.getfinalImageBmp();
        // The final panel must still show the PANEL fill with TEXT-coloured pixels drawn over it.
        assertTrue("panel picture", holds(panel, PANEL));
        assertTrue("text on the panel", holds(panel, TEXT));
    }

    @Test
    public void dtTextEditColoursTheTextAndSavesThePageAndItsStoryRow() {
        DTTextEditActivity edit = openDtTextEdit();
        // The story name label shows TransferUtil.storyname followed by a space.
        assertEquals("Trip ", ((TextView) edit.findViewById(R.id.tv_sname)).getText().toString());

        ((EditText) edit.findViewById(R.id.editText)).setText("Hello");
        edit.findViewById(R.id.rl_apply).performClick();
        RecyclerView colours = edit.findViewById(R.id.text_colorRecycler);
        assertEquals(View.VISIBLE, colours.getVisibility());
        // Idling lets the RecyclerView lay out its rows; findViewHolderForAdapterPosition returns
        // null for a position with no laid-out holder.
        idle();
        colours.findViewHolderForAdapterPosition(2).itemView.performClick();
        idle();
        edit.findViewById(R.id.rl_next).performClick();

        // A fresh story's first page is expected as Trip0.png in the folder picture() builds.
        File saved = picture(edit, "Trip0.png");
        // The file and the finish are awaited rather than asserted at once, because both may come
        // after the click returns; the wait ends once the file is non-empty and the editor is
        // finishing.
        Waits.waitFor(() -> saved.length() > 0 && edit.isFinishing(), 100);
        Bitmap page = BitmapFactory.decodeFile(saved.getPath());
        assertTrue("page picture", holds(page, PANEL));
        assertTrue("red text", holds(page, RED));
        // Saving also creates the Trip row with the page's file name as its image list, clears
        // isFirstImage, and moves currentCount from 0 to 1.
        assertEquals("Trip0.png", Splash_Activity.storyDatabase.daoAccess().fetchOneStorybyStoryName("Trip").getStoryImages());
        assertFalse(TransferUtil.isFirstImage);
        assertEquals(1, TransferUtil.currentCount);
    }

    @Test
    public void dtTextEditWhileEditingAStoryNumbersThePageAfterItsPagesAndAppendsIt() {
        // Edit mode with one page already counted: isEdit true, isFirstImage false, currentCount
        // 1.
        StoryNewActivity.isEdit = true;
        TransferUtil.isFirstImage = false;
        TransferUtil.currentCount = 1;
        DTTextEditActivity edit = openDtTextEdit();
        // The existing Trip row holding Trip0.png is inserted after the editor opens but before
        // next, so saving must update that row rather than create one.
        Splash_Activity.storyDatabase.daoAccess().insertOnlySingleSTORY(new STORY("Trip", "Trip0.png"));

        ((EditText) edit.findViewById(R.id.editText)).setText("Later");
        edit.findViewById(R.id.rl_next).performClick();

        // With currentCount 1 in edit mode the new page is expected as Trip2.png, not Trip1.png.
        File saved = picture(edit, "Trip2.png");
        Waits.waitFor(() -> saved.length() > 0 && edit.isFinishing(), 100);
        // Appending joins the new name to the stored list with a comma; the feed bitmap list stays
        // empty and currentCount goes from 1 to 2.
        assertEquals("Trip0.png,Trip2.png", Splash_Activity.storyDatabase.daoAccess().fetchOneStorybyStoryName("Trip").getStoryImages());
        assertTrue(TransferUtil._feedfargmentBmp.isEmpty());
        assertEquals(2, TransferUtil.currentCount);
    }

    /** The single comic's picture as home downloads it, the callout text areas the custom collage screen reads, and a story named Trip. */
    private static DTTextEditActivity openDtTextEdit() {
        // A fresh in-memory Room database per call, with main-thread queries allowed so the tests
        // can read rows right after saving; reset nulls it.
        Splash_Activity.storyDatabase = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(),
                STORYDatabase.class).allowMainThreadQueries().build();
        // Routes calls to the MediaStore authority to MediaStoreProvider inside the test.
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
        TransferUtil.storyname = "Trip";
        TextDataInfo.getSingleComicMainBm = plain(PANEL);
        // CustomCollageActivity is set up before the editor, which is then built with no intent
        // extras.
        Robolectric.buildActivity(CustomCollageActivity.class).setup();
        DTTextEditActivity edit = Robolectric.buildActivity(DTTextEditActivity.class).setup().get();
        idle();
        return edit;
    }

    /**
     * Path of a saved page: the external storage root, then Pictures, then a folder named by the
     * app_name string, then the file name.
     */
    private static File picture(DTTextEditActivity edit, String name) {
        return new File(Environment.getExternalStorageDirectory(),
                Environment.DIRECTORY_PICTURES + "/" + edit.getString(R.string.app_name) + "/" + name);
    }

    private static void idle() {
        // Runs every main-looper task that is due now, without advancing the looper clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Bitmap plain(int colour) {
        // A 540x360 ARGB_8888 bitmap filled with one colour, so that exact colour can be looked
        // for on rendered output.
        Bitmap b = Bitmap.createBitmap(540, 360, Bitmap.Config.ARGB_8888);
        b.eraseColor(colour);
        return b;
    }
}
