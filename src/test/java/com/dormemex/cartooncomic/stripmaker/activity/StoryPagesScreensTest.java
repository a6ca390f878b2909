/*
 * Tests the older story screens: page selection with PDF export, page deletion in the editor, and
 * the add button. setUp saves a three-page story in the form the screens read it, as three PNGs in
 * the app's Pictures folder plus a matching STORY row in an in-memory database. Every test starts
 * its screen with the same intent, whose "data" extra lists the three file names. The screens
 * share static state (the database handle, TransferUtil fields and StoryNewActivity.isEdit), which
 * setUp fills and reset clears so that one test does not leak into the next.
 */
package com.dormemex.cartooncomic.stripmaker.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.room.Room;
import androidx.viewpager.widget.ViewPager;

import com.dormemex.cartooncomic.stripmaker.Pages;
import com.dormemex.cartooncomic.stripmaker.R;
import com.dormemex.cartooncomic.stripmaker.Waits;
import com.dormemex.cartooncomic.stripmaker.activity.newuiforallactivity.activity.MediaStoreProvider;
import com.dormemex.cartooncomic.stripmaker.room.STORY;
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
import java.io.FileOutputStream;
import java.time.Duration;

/** The older story screens on a story of three pages, saved as the app saves one: its files under Pictures and its STORY row. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StoryPagesScreensTest {
    /**
     * Intent each test starts its screen with; its "data" extra holds the three file names in page
     * order.
     */
    Intent opened;

    @Before
    public void saveAStoryOfThreePages() throws Exception {
        SignatureVerifier.verified = true;
        // The screens reach the database through this static field, so the in-memory one takes its
        // place for the test. Main-thread queries are allowed because the tests call the DAO
        // directly on the test thread.
        Splash_Activity.storyDatabase = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(),
                STORYDatabase.class).allowMainThreadQueries().build();
        // Registers MediaStoreProvider under the MediaStore authority, so content-resolver calls
        // to MediaStore reach it.
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
        File pictures = new File(Environment.getExternalStorageDirectory(), "Pictures/" + RuntimeEnvironment.getApplication().getString(R.string.app_name));
        pictures.mkdirs();
        String[] names = {"Story0.png", "Story1.png", "Story2.png"};
        int[] colours = {Color.RED, Color.GREEN, Color.BLUE};
        for (int i = 0; i < 3; i++) {
            // Each page gets its own height (150, 200 and 250 px for i = 0, 1 and 2) and a solid
            // colour, so a page can still be recognised by its pixels after pages move.
            Bitmap page = Bitmap.createBitmap(300, 150 + 50 * i, Bitmap.Config.ARGB_8888);
            page.eraseColor(colours[i]);
            try (FileOutputStream out = new FileOutputStream(new File(pictures, names[i]))) {
                page.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
        STORY story = new STORY();
        story.setStoryName("Story");
        // Stored as one comma-joined string, "Story0.png,Story1.png,Story2.png", which is the form
        // the deletion test reads back.
        story.setStoryImages(String.join(",", names));
        Splash_Activity.storyDatabase.daoAccess().insertOnlySingleSTORY(story);
        // as My Comics' card opens a story
        TransferUtil.storyname = "Story";
        StoryNewActivity.isEdit = true;
        opened = new Intent().putExtra("data", names);
    }

    @After
    public void reset() {
        // Undoes every static that setup and the tests touch. The database is closed before its
        // reference is dropped, so the in-memory store is released.
        SignatureVerifier.verified = false;
        Splash_Activity.storyDatabase.close();
        Splash_Activity.storyDatabase = null;
        StoryNewActivity.isEdit = false;
        TransferUtil.storyname = "";
        TransferUtil.currentCount = 0;
        TransferUtil.setInput.clear();
        TransferUtil.allpdfBitmap.clear();
    }

    @Test
    public void twoSelectedPagesGoIntoAPdfUnderTheTypedNameAndABlankNameWritesNothing() throws Exception {
        // a device has Documents under its storage root (Robolectric puts the public folders elsewhere)
        new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_DOCUMENTS).mkdir();
        // setup() runs the activity through create, start and resume, so its list is laid out and
        // its view holders exist.
        SelectionActivity pages = Robolectric.buildActivity(SelectionActivity.class, opened).setup().get();
        RecyclerView list = pages.findViewById(R.id.recyclerview);
        assertEquals(3, list.getAdapter().getItemCount());
        // Share stays hidden until a page is selected.
        assertEquals(View.INVISIBLE, pages.findViewById(R.id.iv_share).getVisibility());
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.imageView).performClick();
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.imageView).performClick();
        pages.findViewById(R.id.iv_share).performClick();
        // Tapping dialogButtonD brings up the AlertDialog that asks for the file name, which the
        // next line reads.
        Pages.tap(ShadowDialog.getLatestDialog().findViewById(R.id.dialogButtonD));

        AlertDialog nameDialog = (AlertDialog) ShadowDialog.getLatestDialog();
        File folder = new File(Environment.getExternalStorageDirectory(), "Documents/" + pages.getString(R.string.app_name));
        // A positive click while the name field is still empty.
        nameDialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue("asks again", nameDialog.isShowing());
        // Passes when the folder is missing or empty, which shows that nothing was written for the
        // blank name.
        assertFalse(folder.exists() && folder.list().length > 0);

        // The name field is the first child of the dialog's custom view container.
        EditText name = (EditText) ((ViewGroup) nameDialog.findViewById(androidx.appcompat.R.id.custom)).getChildAt(0);
        name.setText("trip");
        nameDialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertFalse(nameDialog.isShowing());
        // Lets the posted PDF work and the chooser start run before the file is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        PdfReader reader = new PdfReader(new File(folder, "trip.pdf").getPath());
        assertEquals(2, reader.getNumberOfPages());
        reader.close();
        Intent chooser = shadowOf(pages).getNextStartedActivity();
        // The next started activity is a chooser, and the share intent it wraps is in
        // EXTRA_INTENT.
        assertEquals("application/pdf", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getType());
    }

    @Test
    public void deletingAPageLeavesTwoInThePagerAndInTheSavedStory() {
        StoryEditActivity edit = Robolectric.buildActivity(StoryEditActivity.class, opened).setup().get();
        ViewPager pager = edit.findViewById(R.id.viewpager);
        assertEquals(3, pager.getAdapter().getCount());

        // Index 1 is the green page, so this delete removes it.
        pager.setCurrentItem(1);
        edit.findViewById(R.id.iv_delete).performClick();
        assertEquals(2, pager.getAdapter().getCount());
        // imageView2 saves the edit and finishes the screen.
        edit.findViewById(R.id.imageView2).performClick();
        Waits.waitFor(edit::isFinishing, 100); // once the row is written
        assertEquals("Story0.png,Story1.png", Splash_Activity.storyDatabase.daoAccess().fetchOneStorybyStoryName("Story").getStoryImages());
        File pictures = new File(Environment.getExternalStorageDirectory(), "Pictures/" + edit.getString(R.string.app_name));
        // The file names stay consecutive after a delete: Story1.png now holds the blue page that
        // was Story2.png.
        assertEquals("the third page is the second now", Color.BLUE, BitmapFactory.decodeFile(new File(pictures, "Story1.png").getPath()).getPixel(0, 0));

        // on the first page, deletes stop at the last page left
        StoryEditActivity again = Robolectric.buildActivity(StoryEditActivity.class, opened).setup().get();
        // Three deletes on three pages would empty the pager, so a count of one shows that the
        // last delete is refused.
        for (int i = 0; i < 3; i++) again.findViewById(R.id.iv_delete).performClick();
        assertEquals(1, ((ViewPager) again.findViewById(R.id.viewpager)).getAdapter().getCount());
    }

    @Test
    public void addTakesBothScreensBackToTheOldHomeWithThePageCount() {
        // Starts false, so the assert below shows that the add button itself sets it.
        StoryNewActivity.isEdit = false;
        SelectionActivity pages = Robolectric.buildActivity(SelectionActivity.class, opened).setup().get();
        pages.findViewById(R.id.fab_add).performClick();
        Intent home = shadowOf(pages).getNextStartedActivity();
        assertEquals(HomePageActivity.class.getName(), home.getComponent().getClassName());
        // size carries the story's page count, which is 3 here.
        assertEquals(3, home.getIntExtra("size", 0));
        assertTrue(StoryNewActivity.isEdit && pages.isFinishing());

        // Cleared again, so the second screen's setting of the flag is seen on its own.
        StoryNewActivity.isEdit = false;
        StoryEditActivity edit = Robolectric.buildActivity(StoryEditActivity.class, opened).setup().get();
        edit.findViewById(R.id.fab_add).performClick();
        home = shadowOf(edit).getNextStartedActivity();
        assertEquals(HomePageActivity.class.getName(), home.getComponent().getClassName());
        assertEquals(3, home.getIntExtra("size", 0));
        assertTrue(StoryNewActivity.isEdit && edit.isFinishing());
    }
}
