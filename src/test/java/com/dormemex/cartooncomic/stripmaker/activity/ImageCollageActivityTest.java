/*
 * Each test starts from home the way a user would. The @Before starts ContentServer, initialises
 * the SDK and fills Splash's static lists as Splash would before home. It marks the user paid,
 * binds the first row of the multi-page adapter and clicks its thumbnail. Once the strip's two
 * panels are loaded and the collage intent is queued, it opens ImageCollageActivity and waits for
 * both panel bitmaps. The tests check the panel colour and the text-edit round trip through
 * ComicTextEditActivityNew, and the @After clears the shared statics.
 */
package com.dormemex.cartooncomic.stripmaker.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.dormemex.cartooncomic.stripmaker.R;
import com.dormemex.cartooncomic.stripmaker.Waits;
import com.dormemex.cartooncomic.stripmaker.activity.newuiforallactivity.activity.HomePageNewUI;
import com.dormemex.cartooncomic.stripmaker.activity.newuiforallactivity.adapter.RecyclerComicAdapterNew;
import com.dormemex.cartooncomic.stripmaker.helper.CollageFragment;
import com.dormemex.cartooncomic.stripmaker.helper.ComicFrameLayout;
import com.dormemex.cartooncomic.stripmaker.model.Comic_Model;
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

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import contentserver.ContentServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class ImageCollageActivityTest {
    /** The stand-in's "panel" pictures and the colour of the text the editor writes (black1). */
    private static final int PANEL = 0xFF3949AB, TEXT = 0xFF1A1A1A;

    private ImageCollageActivity collage;
    private List<ComicFrameLayout> panels;

    @Before
    public void openTheFirstStripFromHome() {
        ContentServer.start();
        SignatureVerifier.verified = true;
        // Initialised before the synchronous fetch below uses the SDK.
        JsonFetcherSDK.init(RuntimeEnvironment.getApplication());
        // what Splash_Activity loads before home
        Splash_Activity.frameArrayList = new ArrayList<>(JsonFetcherSDK
                .fetchJsonSync(Splash_Activity.GodaddyBaseUrlComicData).toObject(Comic_Model.class).getComicMultipleFrame());
        Splash_Activity.mainImageArrayList = new ArrayList<>();
        Splash_Activity.NewMainAndMainFrontList = new ArrayList<>();
        new Sharedpreference(RuntimeEnvironment.getApplication()).checkInAppPurchage("global_billing_lock_bool", true);

        // Home's multi-page row, first strip (two panels)
        HomePageNewUI home = Robolectric.buildActivity(HomePageNewUI.class).setup().get();
        // The raw cast lets the holder be created and bound without naming the adapter's own
        // holder type.
        RecyclerView.Adapter<RecyclerView.ViewHolder> row = (RecyclerView.Adapter) new RecyclerComicAdapterNew(home);
        RecyclerView.ViewHolder holder = row.createViewHolder(new FrameLayout(home), 0);
        row.bindViewHolder(holder, 0);
        holder.itemView.findViewById(R.id.iv_thumbnail).performClick();
        // peekNextStartedActivity leaves the intent queued, so getNextStartedActivity below can
        // still take it; the wait also needs the first strip's two panels, with the second panel's
        // first value set.
        waitFor(() -> shadowOf(home).peekNextStartedActivity() != null
                && !Splash_Activity.NewMainAndMainFrontList.isEmpty()
                && Splash_Activity.NewMainAndMainFrontList.get(0).size() == 2
                && Splash_Activity.NewMainAndMainFrontList.get(0).get(1).first != null);
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(ImageCollageActivity.class.getName(), started.getComponent().getClassName());

        collage = Robolectric.buildActivity(ImageCollageActivity.class, started).setup().get();
        // Looked up through the framework fragment manager by its container id.
        CollageFragment fragment = (CollageFragment) collage.getFragmentManager().findFragmentById(R.id.content_frame);
        panels = fragment.customFrameLayouts;
        // Each try gives 100 ms of looper clock and 20 ms of real sleep, so the 100 tries allow up
        // to 10 s and 2 s.
        waitFor(() -> panels.get(0).getBitmap() != null && panels.get(1).getBitmap() != null);
    }

    @After
    public void lockAgain() {
        SignatureVerifier.verified = false;
        // Clears the SDK, the edited texts and Splash's lists, so the next test's @Before starts
        // from scratch.
        JsonFetcherSDK.initialized = false;
        ComicTextEditActivityNew.textsList.clear();
        HomePageNewUI.selectedPosition = 0;
        Splash_Activity.frameArrayList = null;
        Splash_Activity.mainImageArrayList = null;
        Splash_Activity.NewMainAndMainFrontList = null;
    }

    @Test
    public void theStripOpensWithItsPanels() {
        assertEquals(2, panels.size());
        for (ComicFrameLayout panel : panels) {
            Bitmap b = panel.getBitmap();
            // The middle pixel of each panel must be exactly PANEL.
            assertEquals(PANEL, b.getPixel(b.getWidth() / 2, b.getHeight() / 2));
        }
    }

    @Test
    public void editedTextComesBackOnThatPanelOnly() {
        Bitmap first = panels.get(0).getBitmap();
        // Tapping the second panel starts the editor for result, with the panel's index 1 as the
        // id extra.
        panels.get(1).imageViewTouch.performClick();
        Intent edit = shadowOf(collage).getNextStartedActivityForResult().intent;
        assertEquals(1, edit.getIntExtra("id", -1));

        ComicTextEditActivityNew editor = Robolectric.buildActivity(ComicTextEditActivityNew.class, edit).setup().get();
        // Idled after the editor is created and again after the text is set, so work posted by
        // those steps runs before save is pressed.
        shadowOf(Looper.getMainLooper()).idle();
        EditText input = editor.findViewById(R.id.editText);
        input.setText("Hi there");
        shadowOf(Looper.getMainLooper()).idle();
        editor.findViewById(R.id.savelayout).performClick();
        assertTrue(editor.isFinishing());
        assertEquals(110, shadowOf(editor).getResultCode());
        // Save stores the text at index 1 of the static textsList, the same index that was passed
        // as id.
        assertEquals("Hi there", ComicTextEditActivityNew.textsList.get(1));

        // Hands the editor's result back on the same intent, as the framework would on return.
        shadowOf(collage).receiveResult(edit, 110, null);
        // assertSame checks identity: panel 2 now holds TransferUtil's final bitmap object itself,
        // while panel 1 keeps its original object.
        assertSame(TransferUtil.getfinalImageBmp(), panels.get(1).getBitmap());
        assertTrue("text on panel 2", holds(panels.get(1).getBitmap(), TEXT));
        assertSame(first, panels.get(0).getBitmap());
        assertFalse("no text on panel 1", holds(first, TEXT));
    }

    /**
     * Scans every pixel for an exact ARGB match and returns at the first hit; pixels that are only
     * blended towards the colour do not count.
     */
    private static boolean holds(Bitmap page, int colour) {
        for (int y = 0; y < page.getHeight(); y++) {
            for (int x = 0; x < page.getWidth(); x++) {
                if (page.getPixel(x, y) == colour) return true;
            }
        }
        return false;
    }

    /**
     * Shared with CustomCollageActivityTest; it fails through Waits' assertion if the condition
     * never holds.
     */
    static void waitFor(BooleanSupplier condition) {
        Waits.waitFor(condition, 100);
    }
}
