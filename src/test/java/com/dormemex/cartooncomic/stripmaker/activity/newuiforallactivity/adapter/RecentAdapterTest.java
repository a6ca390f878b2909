/*
 * Checks, under Robolectric, that deleting pages from home's recent list removes both the picture
 * files and their names from the stored story. The test seeds an in-memory Room database and the
 * Splash_Activity statics with one story of three pages, creates the matching empty files in the
 * app's Pictures folder, opens HomePageNewUI and waits until the recent list shows all three. It
 * then deletes position 0 twice through the row's dialog and checks that only the third page is
 * left on disk and in the story's image list.
 */
package com.dormemex.cartooncomic.stripmaker.activity.newuiforallactivity.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.room.Room;

import com.dormemex.cartooncomic.stripmaker.R;
import com.dormemex.cartooncomic.stripmaker.StartRun;
import com.dormemex.cartooncomic.stripmaker.Waits;
import com.dormemex.cartooncomic.stripmaker.activity.Splash_Activity;
import com.dormemex.cartooncomic.stripmaker.activity.newuiforallactivity.activity.HomePageNewUI;
import com.dormemex.cartooncomic.stripmaker.activity.newuiforallactivity.activity.MediaStoreProvider;
import com.dormemex.cartooncomic.stripmaker.room.STORY;
import com.dormemex.cartooncomic.stripmaker.room.STORYDatabase;
import com.oblalia.jsonfetchersdk.internal.SignatureVerifier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

/** Home's recent pages: deleting one from its sheet deletes that page's file and story entry. */
@RunWith(RobolectricTestRunner.class)
public class RecentAdapterTest {

    @After
    public void reset() {
        // Runs after each test to clear shared static state through StartRun, since the test
        // assigns Splash_Activity statics that outlive a single activity.
        StartRun.resetStatics();
    }

    @Test
    public void twoDeletesInARowDeleteTheTappedPages() throws IOException {
        SignatureVerifier.verified = true;
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
        // allowMainThreadQueries keeps Room from rejecting DAO calls made on the main thread,
        // where the insert and the final fetch in this test run.
        Splash_Activity.storyDatabase = Room.inMemoryDatabaseBuilder(app, STORYDatabase.class).allowMainThreadQueries().build();
        // The story's images are one comma-separated string; after the two deletes it must shrink
        // to its last name alone.
        Splash_Activity.storyDatabase.daoAccess().insertOnlySingleSTORY(new STORY("S", "S0.png,S1.png,S2.png"));
        Splash_Activity.singlecomicArrayList = new ArrayList<>(); // home sets up its rows once the content is in
        File pictures = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), app.getString(R.string.app_name));
        pictures.mkdirs();
        // createNewFile returns false when the file already exists, so the assert also catches
        // files left over from an earlier run.
        for (int i = 0; i < 3; i++) assertTrue(new File(pictures, "S" + i + ".png").createNewFile());

        HomePageNewUI home = Robolectric.buildActivity(HomePageNewUI.class).setup().get();
        RecyclerView recent = home.findViewById(R.id.rvRecent);
        // Waits until the adapter is attached and lists all three pages of the seeded story.
        Waits.waitFor(() -> recent.getAdapter() != null && recent.getAdapter().getItemCount() == 3, 100);

        // the first page, twice: the list moves up after each delete
        for (int left = 2; left >= 1; left--) {
            // A RecyclerView creates view holders only after measure and layout, so each round
            // lays it out again at 720×1280 before asking for position 0; without this the lookup
            // returns null.
            recent.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
            recent.layout(0, 0, 720, 1280);
            recent.findViewHolderForAdapterPosition(0).itemView.performClick();
            // Tapping a row opens a dialog, and ll_delete inside the latest dialog performs the
            // delete.
            ShadowDialog.getLatestDialog().findViewById(R.id.ll_delete).performClick();
            // Copied into a local because the lambda needs an effectively final value; the two
            // rounds wait for 2 and then 1 items.
            int count = left;
            Waits.waitFor(() -> recent.getAdapter().getItemCount() == count, 100);
        }

        assertEquals("S2.png", Splash_Activity.storyDatabase.daoAccess().fetchOneStorybyStoryName("S").getStoryImages());
        assertFalse(new File(pictures, "S0.png").exists());
        assertFalse(new File(pictures, "S1.png").exists());
        assertTrue(new File(pictures, "S2.png").exists());
    }
}
