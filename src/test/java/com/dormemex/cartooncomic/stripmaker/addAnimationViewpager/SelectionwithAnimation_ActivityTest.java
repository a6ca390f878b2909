/*
 * Tests the page viewer that My Comics opens for a saved story: pages are selected by tapping
 * them, then deleted or exported to a PDF. The setup builds real data through the screens
 * themselves. It saves three pages through SaveActivity into the story Story, taps My Comics' card
 * for that story, and builds the viewer from the intent that card started. Static state in the
 * database handle, SaveActivity, StoryNewActivity and TransferUtil is set in setup and reset after
 * each test, because the screens share it instead of passing it. Files land under external storage
 * in the app's Pictures and Documents folders, which the tests inspect directly.
 */
package com.dormemex.cartooncomic.stripmaker.addAnimationViewpager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.room.Room;
import androidx.viewpager.widget.ViewPager;

import com.dormemex.cartooncomic.stripmaker.Pages;
import com.dormemex.cartooncomic.stripmaker.R;
import com.dormemex.cartooncomic.stripmaker.Waits;
import com.dormemex.cartooncomic.stripmaker.activity.Splash_Activity;
import com.dormemex.cartooncomic.stripmaker.activity.StoryNewActivity;
import com.dormemex.cartooncomic.stripmaker.activity.newuiforallactivity.activity.MediaStoreProvider;
import com.dormemex.cartooncomic.stripmaker.activity.savePage.SaveActivity;
import com.dormemex.cartooncomic.stripmaker.room.STORYDatabase;
import com.dormemex.cartooncomic.stripmaker.utils.TransferUtil;
import com.lowagie.text.pdf.PdfReader;
import com.oblalia.jsonfetchersdk.internal.SignatureVerifier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SelectionwithAnimation_ActivityTest {
    SelectionwithAnimation_Activity pages;
    /**
     * The folder that the save screen writes pages into.
     */
    File pictures;

    /** Three pages saved through the save screen, then the story opened from My Comics' card. */
    @Before
    public void openAStoryOfThreeSavedPages() {
        SignatureVerifier.verified = true;
        Splash_Activity.storyDatabase = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(),
                STORYDatabase.class).allowMainThreadQueries().build();
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
        TransferUtil.storyname = "Story";
        TransferUtil._feedfargmentBmp.clear(); // an editor's quick save in an earlier test leaves its page here
        SaveActivity.finalImageBmp = Bitmap.createBitmap(300, 150, Bitmap.Config.ARGB_8888);
        SaveActivity.finalImageBmp.eraseColor(Color.RED);
        SaveActivity save = Robolectric.buildActivity(SaveActivity.class).setup().get();
        // Each pass goes through both save sheets with width 100. The next pass starts only after
        // the row lists one more page and no page is still pending.
        for (int i = 0; i < 3; i++) {
            save.findViewById(R.id.cv_Save).performClick();
            save.bottomSheetDialog.findViewById(R.id.ll_save_jpg).performClick();
            ((EditText) save.bottomSheetDialogJPG.findViewById(R.id.et_width)).setText("100");
            save.bottomSheetDialogJPG.findViewById(R.id.ll_saveButton).performClick();
            // An effectively final copy of the count, so the lambda can capture it.
            int pagesSaved = i + 1;
            waitFor(() -> images().split(",").length == pagesSaved && TransferUtil._feedfargmentBmp.isEmpty());
        }
        pictures = new File(Environment.getExternalStorageDirectory(), "Pictures/" + save.getString(R.string.app_name));

        StoryNewActivity myComics = Robolectric.buildActivity(StoryNewActivity.class).setup().get();
        RecyclerView cards = myComics.findViewById(R.id.card_recycler_view);
        // Position 0 is the new-comic tile, so the story's card is at 1; the wait lets the list
        // bind it.
        waitFor(() -> cards.findViewHolderForAdapterPosition(1) != null);
        ImageView thumbnail = cards.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.story_thumbnail);
        // The card's thumbnail is drawn from the story's first page.
        assertNotNull("the first page as thumbnail", ((BitmapDrawable) thumbnail.getDrawable()).getBitmap());
        thumbnail.performClick();
        // The viewer may start after work off the click, so the test waits for a started intent
        // and then builds the viewer from it.
        waitFor(() -> shadowOf(myComics).peekNextStartedActivity() != null);
        Intent opened = shadowOf(myComics).getNextStartedActivity();
        pages = Robolectric.buildActivity(SelectionwithAnimation_Activity.class, opened).setup().get();
        ShadowDialog.getLatestDialog().dismiss(); // the one-time help
    }

    @After
    public void reset() {
        // Clears every static that the setup or the screens touched, so the next test starts from
        // defaults. The database is closed before its handle is dropped.
        SignatureVerifier.verified = false;
        Splash_Activity.storyDatabase.close();
        Splash_Activity.storyDatabase = null;
        SaveActivity.finalImageBmp = null;
        StoryNewActivity.isEdit = false;
        StoryNewActivity.isNew = false;
        StoryNewActivity.allstory.clear();
        TransferUtil.storyname = "";
        TransferUtil.isFirstImage = true;
        TransferUtil.count = 0;
        TransferUtil.currentCount = 0;
        TransferUtil.setInput.clear();
        TransferUtil._feedfargmentBmp.clear();
        TransferUtil.allpdfBitmap.clear();
    }

    @Test
    public void deletingASelectedPageTakesItsFileAndItsPlaceInTheStory() {
        ViewPager pager = pages.findViewById(R.id.pager);
        assertEquals(3, pager.getAdapter().getCount());
        ViewPagerAdapter adapter = (ViewPagerAdapter) pager.getAdapter();
        // Tapping a page's image toggles its selection in adapter.tagList.
        pager.getChildAt(0).findViewById(R.id.imageView).performClick();
        // Pages are named Story plus their index, Story0.jpeg to Story2.jpeg, as the setup saved
        // them. The name is taken from the selected index, so it does not depend on which page the
        // pager laid out as child 0.
        String deleted = "Story" + adapter.tagList.indexOf(true) + ".jpeg";

        // Delete must remove the name from the row, the page from the pager and the file from
        // disk; three pages leave two of each.
        pages.findViewById(R.id.iv_delete_new).performClick();
        waitFor(() -> !images().contains(deleted));
        assertEquals(2, images().split(",").length);
        assertEquals(2, pager.getAdapter().getCount());
        assertFalse(new File(pictures, deleted).exists());
        assertEquals(2, pictures.list().length);
    }

    @Test
    public void selectedPagesGoIntoAPdfUnderANameThatIsNotBlank() throws Exception {
        // a device has Documents under its storage root (Robolectric puts the public folders elsewhere)
        new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_DOCUMENTS).mkdir();
        ViewPager pager = pages.findViewById(R.id.pager);
        // Selects two of the three pages.
        pager.getChildAt(0).findViewById(R.id.imageView).performClick();
        pager.getChildAt(1).findViewById(R.id.imageView).performClick();
        pages.findViewById(R.id.iv_share_new).performClick();
        // Taps dialogButtonD in the share dialog, which leads to the name prompt.
        Pages.tap(ShadowDialog.getLatestDialog().findViewById(R.id.dialogButtonD));

        AlertDialog nameDialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The prompt's EditText is found by searching the dialog's view tree.
        EditText name = editText(nameDialog.getWindow().getDecorView());
        // A blank name sets an error on the field, and the dialog stays open.
        nameDialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals("File name can't be blank!", String.valueOf(name.getError()));
        assertTrue(nameDialog.isShowing());

        name.setText("trip");
        nameDialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertFalse(nameDialog.isShowing());
        // Advances the main looper by one second so the queued PDF writing can finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The PDF holds one page for each selected picture, two here.
        File pdf = new File(Environment.getExternalStorageDirectory(), "Documents/" + pages.getString(R.string.app_name) + "/trip.pdf");
        PdfReader reader = new PdfReader(pdf.getPath());
        assertEquals(2, reader.getNumberOfPages());
        reader.close();
    }

    /**
     * Returns an empty string while the story row does not exist, so callers can split and search
     * it without a null check.
     */
    private static String images() {
        com.dormemex.cartooncomic.stripmaker.room.STORY story = Splash_Activity.storyDatabase.daoAccess().fetchOneStorybyStoryName("Story");
        return story == null ? "" : story.getStoryImages();
    }

    /**
     * A depth-first search that returns the first EditText in the tree, or null if there is none.
     */
    private static EditText editText(View view) {
        if (view instanceof EditText) return (EditText) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = editText(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    private static void waitFor(BooleanSupplier condition) {
        Waits.waitFor(condition, 100);
    }
}
