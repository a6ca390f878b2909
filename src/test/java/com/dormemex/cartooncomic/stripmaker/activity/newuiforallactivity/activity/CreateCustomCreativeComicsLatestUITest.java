/*
 * Four Robolectric tests open the creative comic editor the way home does: by binding the first
 * frame of home's creative row and clicking its thumbnail. The setup loads the character and
 * background lists from the JSON fetcher into the splash screen's static fields, then registers
 * the file-backed media store provider. The tests then check three things: a character and a
 * callout land on the quick-saved page, the save button hands over one bitmap per panel without
 * the sticker controls, and alignment or spacing with no callout selected leaves the editor open.
 * The after-method resets the shared statics that these steps set.
 */
package com.dormemex.cartooncomic.stripmaker.activity.newuiforallactivity.activity;

import static com.dormemex.cartooncomic.stripmaker.Pages.centre;
import static com.dormemex.cartooncomic.stripmaker.Pages.holds;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import com.dormemex.cartooncomic.stripmaker.Pages;
import com.dormemex.cartooncomic.stripmaker.R;
import com.dormemex.cartooncomic.stripmaker.Waits;
import com.dormemex.cartooncomic.stripmaker.StickerView_trial3.sticker.StickerHolderView;
import com.dormemex.cartooncomic.stripmaker.activity.Splash_Activity;
import com.dormemex.cartooncomic.stripmaker.activity.newuiforallactivity.adapter.CustomeFrameAdapterNew;
import com.dormemex.cartooncomic.stripmaker.adapter.SubItemAdapter;
import com.dormemex.cartooncomic.stripmaker.data.TextDataInfo;
import com.dormemex.cartooncomic.stripmaker.model.BgCategory_Model;
import com.dormemex.cartooncomic.stripmaker.model.CateCharacter;
import com.dormemex.cartooncomic.stripmaker.model.CateWallpaper;
import com.dormemex.cartooncomic.stripmaker.model.Category_Model;
import com.dormemex.cartooncomic.stripmaker.utils.Sharedpreference;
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
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import contentserver.ContentServer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CreateCustomCreativeComicsLatestUITest {

    /**
     * Set freshly by the setup before each test; every test reads and clicks its views.
     */
    private CreateCustomCreativeComicsLatestUI editor;

    @Before
    public void openCreativeFrameFromHome() {
        ContentServer.start();
        // what Firebase's start-up provider does for the app on a device
        SignatureVerifier.verified = true;
        JsonFetcherSDK.init(RuntimeEnvironment.getApplication());
        // The splash screen fills these static lists on a device, so they are fetched
        // synchronously here before any activity starts. The first test also takes its expected
        // character from this list.
        Splash_Activity.categoryCharacterArrayList = (ArrayList<CateCharacter>) JsonFetcherSDK
                .fetchJsonSync(Splash_Activity.GodaddyBaseUrlCategoryData).toObject(Category_Model.class).getCateCharacter();
        Splash_Activity.getBgCategoryList = (ArrayList<CateWallpaper>) JsonFetcherSDK
                .fetchJsonSync(Splash_Activity.GodaddyBaseUrlBgData).toObject(BgCategory_Model.class).getCateWallpaper();
        // Stores true under this preference key before home is built, so every activity reads the
        // value from its first start.
        new Sharedpreference(RuntimeEnvironment.getApplication()).checkInAppPurchage("global_billing_lock_bool", true);
        // Registering the provider under the media store authority sends the editor's saves to
        // files under external storage, where the saved-page check looks for them.
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);

        editor = openTheFirstCreativeFrameFromHome();
    }

    /** Home's creative row: the first frame (two panels), opened in the editor. */
    public static CreateCustomCreativeComicsLatestUI openTheFirstCreativeFrameFromHome() {
        // Building home with setup() runs it through create, start and resume, so the click below
        // runs against a live activity.
        HomePageNewUI home = Robolectric.buildActivity(HomePageNewUI.class).setup().get();
        CustomeFrameAdapterNew row = new CustomeFrameAdapterNew(TextDataInfo.GetCreativeCustomFrameList(), home, "Creative Comics");
        // The raw cast lets the test call createViewHolder and bindViewHolder without naming the
        // adapter's own holder type.
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter) row;
        // A bare FrameLayout serves as the parent and 0 as the view type; position 0 is bound
        // next, which selects the row's first frame.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(new FrameLayout(home), 0);
        adapter.bindViewHolder(holder, 0);
        holder.itemView.findViewById(R.id.iv_thumbnail).performClick();
        // The click only records the intent on home's shadow; the editor has to be built from that
        // intent by hand.
        Intent started = shadowOf(home).getNextStartedActivity();
        CreateCustomCreativeComicsLatestUI editor = Robolectric.buildActivity(CreateCustomCreativeComicsLatestUI.class, started).setup().get();
        // Advancing the main looper by a second runs the work the editor posted during setup
        // before the editor is handed back.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return editor;
    }

    @After
    public void lockAgain() {
        // Clearing the flags makes the next setup verify and initialise again. The static image
        // list outlives the activity, so without the clear the count check in the first test would
        // see objects from earlier tests.
        SignatureVerifier.verified = false;
        JsonFetcherSDK.initialized = false;
        CreateCustomCreativeComicsLatestUI.mImageObjectList.clear();
    }

    @Test
    public void characterAndCalloutGoOnTheQuickSavedPage() {
        // Two objects, one for each panel of the first creative frame, are present before anything
        // is added.
        assertEquals(2, CreateCustomCreativeComicsLatestUI.mImageObjectList.size());

        addTheFirstCharacter().setTranslationY(270); // dragged down into the lower panel

        // The bubble button switches the editor to the callout strip; the first callout is added
        // only once its holder is laid out.
        editor.findViewById(R.id.bubbleView).performClick();
        RecyclerView callouts = editor.findViewById(R.id.rv_bubble);
        waitFor(() -> callouts.findViewHolderForAdapterPosition(0) != null);
        callouts.findViewHolderForAdapterPosition(0).itemView.performClick();
        StickerHolderView holder = editor.findViewById(R.id.stickerHolderView);
        // Exactly one sticker, the callout just picked, sits in the holder.
        assertEquals(1, holder.stickerViews.size());
        waitFor(() -> holder.stickerViews.get(0).getAllocatedByteCount() > 0); // its picture loads in the background
        // Together with the character's drag down, this upward drag puts the two items in
        // different panels before the page is saved.
        holder.stickerViews.get(0).setTranslationY(-540); // dragged up into the upper panel

        editor.findViewById(R.id.ivQuickSave).performClick();
        // A one-element array carries the result out of the lambda, because a lambda can only
        // capture effectively final locals.
        Bitmap[] saved = new Bitmap[1];
        waitFor(() -> (saved[0] = savedPage()) != null);
        Bitmap page = saved[0];
        // The first sub-character of the first category is the one whose tile was clicked in
        // addTheFirstCharacter.
        String main = Splash_Activity.categoryCharacterArrayList.get(0).getSubCateCharacters().get(0).getMain();
        // The character's picture is fetched from its URL, and the test asserts that the saved
        // page contains the colour of its centre pixel.
        assertTrue("character on the page", holds(page, centre(download(main))));
        // The callout's picture comes from the app's drawables at index 0, matching the first tile
        // in the strip.
        Bitmap bubble = BitmapFactory.decodeResource(editor.getResources(), TextDataInfo.bubbleMainIamges[0]);
        assertTrue("callout on the page", holds(page, centre(bubble)));
    }

    @Test
    public void saveHandsOnEachPanelOnceAndThePageWithoutTheCharacterControls() {
        View character = addTheFirstCharacter();
        // The touch selects the character and shows its controls, so the next check proves the
        // saved bitmap leaves them out.
        Pages.touch(character);
        LinearLayout save = editor.findViewById(R.id.savelayout);
        save.performClick();
        // The second click is needed because the frame has two panels: the two clicks leave two
        // bitmaps in the shared list.
        save.performClick();
        assertEquals(2, TransferUtil.allpdfBitmap.size());
        // The delete button's colour must not appear in the bitmap passed on to the adjustment
        // tool.
        assertFalse("delete button on the page", holds(AdjustmentToolActivity.userBitmap, Pages.deleteButtonColour(editor)));

        // touched again, its delete button takes it off the page and out of the editor's lists
        Pages.touch(character);
        // The down event is at 10,10 in the character's own coordinates; after the touch above,
        // the assertions below expect it to hit the delete control.
        character.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        assertNull(character.getParent());
        assertFalse(editor.selectedSView.contains(character));
    }

    @Test
    public void alignmentAndSpacingWithNoCalloutSelectedKeepTheEditorOpen() {
        // The left-align button and the spacing bar are used while no callout is selected, which
        // is the case this test covers.
        editor.findViewById(R.id.leftlayout).performClick();
        ((SeekBar) editor.findViewById(R.id.seekbarspacing)).setProgress(25);
        assertFalse(editor.isFinishing());
    }

    /** The character tab's first character, placed on the page. */
    private View addTheFirstCharacter() {
        editor.findViewById(R.id.cartoonView).performClick();
        RecyclerView characters = editor.findViewById(R.id.rlview);
        // The wait lasts until the list's adapter has become the sub-item adapter and its first
        // holder exists; before that there is nothing of the right kind to click.
        waitFor(() -> characters.getAdapter() instanceof SubItemAdapter && characters.findViewHolderForAdapterPosition(0) != null);
        FrameLayout frame = editor.findViewById(R.id.fram_sticker);
        // The child count is taken before the click, so the new character is the child appended at
        // that index. For example, with 3 children before, it is found at index 3 once the count
        // reaches 4.
        int before = frame.getChildCount();
        characters.findViewHolderForAdapterPosition(0).itemView.performClick();
        waitFor(() -> frame.getChildCount() == before + 1);
        return frame.getChildAt(before);
    }

    /** The one page in the media store once its PNG is written through (ends with IEND); null before. */
    private static Bitmap savedPage() {
        // A null from listFiles (the folder does not exist yet) and any count other than one both
        // give null, so waitFor keeps polling.
        File[] files = new File(Environment.getExternalStorageDirectory(), "Pictures/" + RuntimeEnvironment.getApplication().getString(R.string.app_name)).listFiles();
        if (files == null || files.length != 1) return null;
        try {
            byte[] png = Files.readAllBytes(files[0].toPath());
            // ISO-8859-1 maps each byte to one char. The offset and length clamp for short files:
            // a 1000-byte file reads bytes 992 to 999, and a 5-byte file reads all 5.
            String end = new String(png, Math.max(0, png.length - 8), Math.min(8, png.length), StandardCharsets.ISO_8859_1);
            // Until the last bytes match the fixed trailer, the file is still being written and
            // null is returned, so a half-written PNG is never decoded.
            return end.equals("IEND\u00aeB`\u0082") ? BitmapFactory.decodeByteArray(png, 0, png.length) : null;
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Any failure to open or read the URL becomes an AssertionError with its cause, so the test
     * fails without declaring checked exceptions.
     */
    private static Bitmap download(String url) {
        try (InputStream in = new URL(url).openStream()) {
            return BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Every wait in this class goes through the shared helper with the same argument.
     */
    private static void waitFor(BooleanSupplier condition) {
        Waits.waitFor(condition, 100);
    }
}
