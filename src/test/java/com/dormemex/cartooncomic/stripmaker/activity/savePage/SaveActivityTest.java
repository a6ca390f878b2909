/*
 * Drives the save screen end to end under Robolectric. Each save taps Save, picks JPG in the first
 * bottom sheet, types a width in the second sheet and taps its save button; the test then checks
 * the in-memory story database and the Pictures folder. setUp gives every test a fresh Room
 * database and a media store provider, and it resets the static state in TransferUtil,
 * StoryNewActivity and SaveActivity, because the screens read those statics rather than arguments.
 * A save does not finish within the click, so results are read only through waitFor, which keeps
 * draining the main looper until the condition holds. Later tests also drive My Comics and the
 * editor's quick save, since they write to the same story rows.
 */
package com.dormemex.cartooncomic.stripmaker.activity.savePage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.content.pm.SigningInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.room.Room;

import com.dormemex.cartooncomic.stripmaker.R;
import com.dormemex.cartooncomic.stripmaker.activity.Splash_Activity;
import com.dormemex.cartooncomic.stripmaker.activity.StoryNewActivity;
import com.dormemex.cartooncomic.stripmaker.activity.newuiforallactivity.activity.AdjustmentToolActivity;
import com.dormemex.cartooncomic.stripmaker.activity.newuiforallactivity.activity.MediaStoreProvider;
import com.dormemex.cartooncomic.stripmaker.room.STORY;
import com.dormemex.cartooncomic.stripmaker.room.STORYDatabase;
import com.dormemex.cartooncomic.stripmaker.utils.TransferUtil;
import com.oblalia.imagefitsdk.FitActivity;
import com.oblalia.imagefitsdk.FitActivityBuilder;
import com.oblalia.imagefitsdk.FitImageSDK;
import com.oblalia.imagefitsdk.UnauthorizedAppException;
import com.oblalia.imagefitsdk.Utility;
import com.oblalia.jsonfetchersdk.internal.SignatureVerifier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class SaveActivityTest {
    /**
     * The save screen under test; saveAgain replaces it with a new instance, and the helpers act
     * on whichever one the field holds.
     */
    SaveActivity activity;

    @Before
    public void setUp() {
        // Sets the SDK's static verification flag so the SDK calls these screens make can proceed;
        // fitNeedsTheLicence clears it again.
        SignatureVerifier.verified = true;
        // A new in-memory database per test, so story rows from one test never reach the next.
        // Main-thread queries are allowed because the helpers query it directly from the test
        // thread.
        Splash_Activity.storyDatabase = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(),
                STORYDatabase.class).allowMainThreadQueries().build();
        // Registers MediaStoreProvider under the MediaStore authority, so the screen's media store
        // inserts have a provider to reach under Robolectric.
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
        // Every save lands in the story named Story unless a test changes this name; story() looks
        // that name up.
        TransferUtil.storyname = "Story";
        TransferUtil.isFirstImage = true;
        // These statics outlive a single test, so pending pages and the edit flag are cleared
        // here. The tests treat an empty _feedfargmentBmp as the sign that a save has finished.
        TransferUtil._feedfargmentBmp.clear();
        StoryNewActivity.isEdit = false;
        // A 300x150 red page has a 2:1 ratio, so a width of 100 must give a saved height of 50.
        SaveActivity.finalImageBmp = Bitmap.createBitmap(300, 150, Bitmap.Config.ARGB_8888);
        SaveActivity.finalImageBmp.eraseColor(Color.RED);
        activity = Robolectric.buildActivity(SaveActivity.class).setup().get();
    }

    @Test
    public void savesAJpgAtTheSizeAskedAndAppendsLaterSavesToTheStory() {
        saveAsJpgWithWidth("100");
        waitFor(() -> TransferUtil._feedfargmentBmp.isEmpty());
        assertEquals("Story0.jpeg", story().getStoryImages());
        Bitmap saved = BitmapFactory.decodeFile(picture("Story0.jpeg").getPath());
        assertEquals(100, saved.getWidth());
        // 300x150 scaled to width 100 keeps the ratio: 150 * 100 / 300 = 50.
        assertEquals(50, saved.getHeight());

        saveAsJpgWithWidth("100");
        // A second save appends its file name to the same row's comma-separated list, numbered by
        // its place: Story1 after Story0.
        waitFor(() -> story().getStoryImages().contains(","));
        assertEquals("Story0.jpeg,Story1.jpeg", story().getStoryImages());
        assertTrue(picture("Story1.jpeg").exists());
    }

    @Test
    public void aBlankSizeSavesNothingAndSaysSo() {
        // An empty width is refused before anything is written. The toast shows at once, no story
        // row is created, and story() returns null.
        saveAsJpgWithWidth("");
        assertEquals("Image cannot be smaller than 50x50", ShadowToast.getTextOfLatestToast());
        assertNull(story());
    }

    @Test
    public void fitScreenAnswersWithThePictureInTheChosenRatio() throws Exception {
        // Fit starts FitActivity for a result; the test builds that activity from the same intent
        // and drives it directly.
        activity.findViewById(R.id.cv_FitOption).performClick();
        Intent fitIntent = shadowOf(activity).getNextStartedActivityForResult().intent;
        FitActivity fit = Robolectric.buildActivity(FitActivity.class, fitIntent).setup().get();
        // Lets the ratio list lay out so its view holders exist before one is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView ratios = fit.findViewById(R.id.rvFit);
        ratios.findViewHolderForAdapterPosition(1).itemView.performClick(); // 1:1
        fit.findViewById(R.id.tvApply).performClick();

        // Applying 1:1 to the 300x150 page leaves a 600x600 picture in Utility.finalCaricature.
        assertEquals(FitActivity.RESULT_FIT, shadowOf(fit).getResultCode());
        assertEquals(600, Utility.finalCaricature.getWidth());
        assertEquals(600, Utility.finalCaricature.getHeight());
        // The result is handed back by hand, as Robolectric does not deliver it between separately
        // built activities; the screen then shows the square picture.
        shadowOf(activity).receiveResult(fitIntent, FitActivity.RESULT_FIT, null);
        Bitmap shown = ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.ivUser)).getDrawable()).getBitmap();
        assertEquals(shown.getWidth(), shown.getHeight());

        // Share opens a chooser; the wrapped intent's stream URI is read back through the content
        // resolver to check that the shared file is square too.
        activity.findViewById(R.id.cv_Share).performClick();
        Intent chosen = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        Bitmap shared = BitmapFactory.decodeStream(activity.getContentResolver().openInputStream(chosen.getParcelableExtra(Intent.EXTRA_STREAM)));
        assertEquals(shared.getWidth(), shared.getHeight());
    }

    @Test
    public void fitNeedsTheLicence() throws Exception {
        // The flag and the SDK's init state are cleared, and the package gets a signature the SDK
        // rejects. init must then throw, and the builder refuses to start because the SDK was
        // never initialised.
        SignatureVerifier.verified = false;
        FitImageSDK.initialized = false;
        PackageInfo info = shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName());
        // SigningInfo has no public constructor, so it is built by reflection.
        info.signingInfo = ReflectionHelpers.callConstructor(SigningInfo.class);
        shadowOf(info.signingInfo).setSignatures(new Signature[]{new Signature("30820122")});

        assertThrows(UnauthorizedAppException.class, () -> FitImageSDK.init(activity));
        assertThrows(IllegalStateException.class, () -> FitActivityBuilder.with(activity, Uri.EMPTY));
    }

    @Test
    public void aSaveAfterAQuickSaveAddsItsPageToTheQuickSavedStory() {
        // The editor's quick save reads its page from this static.
        AdjustmentToolActivity.userBitmap = SaveActivity.finalImageBmp;
        // Quick save creates the story with a PNG page first. The later JPG save must append to
        // that row rather than start a new one: Story0.png,Story1.jpeg.
        Robolectric.buildActivity(AdjustmentToolActivity.class).setup().get().findViewById(R.id.ivQuickSave).performClick();
        waitFor(() -> story() != null);
        saveAsJpgWithWidth("100");
        waitFor(() -> story().getStoryImages().contains(","));
        assertEquals("Story0.png,Story1.jpeg", story().getStoryImages());
    }

    @Test
    public void aSaveWithNoStoryNameNamesTheStory() {
        // With no story name, the save makes one up. The test relies only on its Comic_ prefix and
        // on the first page being named that name plus 0.jpeg.
        TransferUtil.storyname = "";
        saveAsJpgWithWidth("100");
        waitFor(() -> TransferUtil._feedfargmentBmp.isEmpty());
        // The fresh database holds only this one story, so index 0 is that story.
        STORY saved = Splash_Activity.storyDatabase.daoAccess().getAll().get(0);
        assertTrue(saved.getStoryName().startsWith("Comic_"));
        assertEquals(saved.getStoryName() + "0.jpeg", saved.getStoryImages());
    }

    @Test
    public void myComicsNewTileAndDeletingTheEditedStoryStartANewStory() {
        saveAsJpgWithWidth("100");
        waitFor(() -> TransferUtil._feedfargmentBmp.isEmpty());
        // My Comics' new-comic tile, then a second comic saved through the save screen
        RecyclerView stories = myComicsWith(2);
        // Position 0 is the new-comic tile. Tapping it makes the next save start a second story,
        // as the wait for two rows checks.
        stories.findViewHolderForAdapterPosition(0).itemView.performClick();
        saveAgain();
        waitFor(() -> Splash_Activity.storyDatabase.daoAccess().getAll().size() == 2);

        // the second story is being edited; deleting it from My Comics, then saving, starts another
        String edited = TransferUtil.storyname;
        // Two stories plus the new-comic tile make three tiles.
        stories = myComicsWith(3);
        // Cards follow the new tile, so a story's position is one more than its index in allstory,
        // the list My Comics filled.
        int card = 1 + StoryNewActivity.allstory.indexOf(StoryNewActivity.allstory.stream()
                .filter(saved -> saved.getStoryName().equals(edited)).findFirst().get());
        // A long press on the thumbnail asks for deletion; the dialog's positive button confirms
        // it.
        stories.findViewHolderForAdapterPosition(card).itemView.findViewById(R.id.story_thumbnail).performLongClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> Splash_Activity.storyDatabase.daoAccess().fetchOneStorybyStoryName(edited) == null);
        // A save made after the edited story was deleted must not recreate it under its old name,
        // so the count returns to two under a new name.
        saveAgain();
        waitFor(() -> Splash_Activity.storyDatabase.daoAccess().getAll().size() == 2);
        assertTrue(Splash_Activity.storyDatabase.daoAccess().getAll().stream()
                .noneMatch(saved -> saved.getStoryName().equals(edited)));
    }

    /**
     * Opens My Comics and waits until its adapter holds the given number of tiles, counting the
     * new-comic tile. It then measures and lays the list out at 1080x1920 so view holders exist
     * for the positions the tests tap.
     */
    private static RecyclerView myComicsWith(int tiles) {
        RecyclerView stories = Robolectric.buildActivity(StoryNewActivity.class).setup().get()
                .findViewById(R.id.card_recycler_view);
        waitFor(() -> stories.getAdapter().getItemCount() == tiles);
        stories.measure(1080, 1920);
        stories.layout(0, 0, 1080, 1920);
        return stories;
    }

    /**
     * Saves another page from a fresh save screen, this time with a new, transparent 300x150
     * bitmap; the activity field then points at the new screen.
     */
    private void saveAgain() {
        SaveActivity.finalImageBmp = Bitmap.createBitmap(300, 150, Bitmap.Config.ARGB_8888);
        activity = Robolectric.buildActivity(SaveActivity.class).setup().get();
        saveAsJpgWithWidth("100");
    }

    /**
     * Walks the save path through both bottom sheets. Each sheet exists only after the click
     * before it, so the order matters. The width is passed as typed, so blank input can be tried.
     */
    private void saveAsJpgWithWidth(String width) {
        activity.findViewById(R.id.cv_Save).performClick();
        activity.bottomSheetDialog.findViewById(R.id.ll_save_jpg).performClick();
        ((EditText) activity.bottomSheetDialogJPG.findViewById(R.id.et_width)).setText(width);
        activity.bottomSheetDialogJPG.findViewById(R.id.ll_saveButton).performClick();
    }

    /**
     * Null until a save under the name Story has been committed.
     */
    private static STORY story() {
        return Splash_Activity.storyDatabase.daoAccess().fetchOneStorybyStoryName("Story");
    }

    /**
     * Polls up to 500 times, draining the main looper and sleeping 10 ms each time, so about 5
     * seconds of sleep at most. The final check fails the test if the condition still does not
     * hold. An interrupt is rethrown as AssertionError so waitFor need not declare a checked
     * exception.
     */
    private static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue(condition.getAsBoolean());
    }

    /** A page as the media store keeps it: Pictures/<app_name>/name on external storage. */
    private File picture(String name) {
        return new File(Environment.getExternalStorageDirectory(), "Pictures/" + activity.getString(R.string.app_name) + "/" + name);
    }
}
