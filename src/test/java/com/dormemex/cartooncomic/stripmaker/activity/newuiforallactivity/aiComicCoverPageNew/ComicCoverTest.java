/*
 * Drives the comic cover screens end to end under Robolectric with native graphics, so real pixel
 * values can be read from the bitmaps. Before each test, setup starts ContentServer, marks the SDK
 * as verified, grants media and notification permissions, registers a MediaStore provider and
 * stores the API links the cover screens read from Sharedpreference. One test goes from a preset
 * prompt to two covers, into the text editor and on to AdjustmentToolActivity; another goes from a
 * picked photo through the effect screen; a third checks that the premium dialog replaces the
 * photo picker once earlier uses are recorded. Helpers open the style page, write a one-colour
 * photo and poll the main looper.
 */
package com.dormemex.cartooncomic.stripmaker.activity.newuiforallactivity.aiComicCoverPageNew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.dormemex.cartooncomic.stripmaker.Pages;
import com.dormemex.cartooncomic.stripmaker.R;
import com.dormemex.cartooncomic.stripmaker.activity.Splash_Activity;
import com.dormemex.cartooncomic.stripmaker.activity.newuiforallactivity.activity.AdjustmentToolActivity;
import com.dormemex.cartooncomic.stripmaker.activity.newuiforallactivity.activity.MediaStoreProvider;
import com.dormemex.cartooncomic.stripmaker.activity.newuiforallactivity.fragment.FemaleAICoverPage;
import com.dormemex.cartooncomic.stripmaker.model.AIBackgroundDataModel;
import com.dormemex.cartooncomic.stripmaker.utils.Sharedpreference;
import com.github.dhaval2404.imagepicker.ImagePickerActivity;
import com.oblalia.jsonfetchersdk.JsonFetcherSDK;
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
import java.util.function.BooleanSupplier;

import contentserver.ContentServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ComicCoverTest {
    /**
     * Created with each test instance, so the writes in setup and the usage checks in the tests go
     * to the same app's stored preferences.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private final Sharedpreference preference = new Sharedpreference(app);

    @Before
    public void standIn() {
        ContentServer.start();
        SignatureVerifier.verified = true;
        // Granted directly on the shadow application, so no runtime permission request interrupts
        // the screens.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.POST_NOTIFICATIONS);
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
        // What the splash screen stores from the credentials and the remote config.
        preference.setApiLinkForEffect("Stable_Diffusion_Comic_Cover_Page_Txt", "http://api.example/comiccover/");
        preference.setApiLinkForStableDifussion("secretkey", "key");
    }

    @After
    public void lockAgain() {
        // Resets both SDK flags so a later test starts with the SDK neither verified nor
        // initialised unless it sets them itself.
        SignatureVerifier.verified = false;
        JsonFetcherSDK.initialized = false;
    }

    @Test
    public void aPresetPromptGivesCoversAndOneOpensInTheTextEditor() {
        // The SDK must be initialised before fetchJsonSync; the fetched prompts go into the static
        // list the list screen uses, so it is filled before that screen is built.
        JsonFetcherSDK.init(app);
        Splash_Activity.GetAiComicCartoonListForCoverPage = JsonFetcherSDK.fetchJsonSync(Splash_Activity.GodaddyBaseUrlAiTextToCover)
                .toObject(AIBackgroundDataModel.class).getData();
        ShowingListOfComicCoverPageNew list = Robolectric.buildActivity(ShowingListOfComicCoverPageNew.class).setup().get();
        idle();
        RecyclerView prompts = list.findViewById(R.id.prompt_text_recyclerview);
        prompts.findViewHolderForAdapterPosition(0).itemView.performClick();
        list.findViewById(R.id.premium_layout).performClick();
        // idleFor moves the looper clock forward four seconds, running delayed main-thread work
        // that a plain idle would leave pending, before the covers are counted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        RecyclerView covers = list.findViewById(R.id.promptrecyclerview);
        assertEquals(2, covers.getAdapter().getItemCount());

        covers.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Under Robolectric the cover click only records an Intent; the editor is then built from
        // that same Intent so it receives the extras the list put in.
        Intent editor = shadowOf(list).getNextStartedActivity();
        assertEquals(TextComicCoverPageNew.class.getName(), editor.getComponent().getClassName());
        TextComicCoverPageNew text = Robolectric.buildActivity(TextComicCoverPageNew.class, editor).setup().get();
        ImageView cover = text.findViewById(R.id.mainImage);
        // The cover arrives asynchronously, so the test polls until a bitmap drawable is set
        // before tapping save.
        waitFor(() -> cover.getDrawable() instanceof BitmapDrawable);
        text.findViewById(R.id.savelayout).performClick();
        assertEquals(AdjustmentToolActivity.class.getName(), shadowOf(text).getNextStartedActivity().getComponent().getClassName());
        // The stand-in's cover picture (aimain) is what the editor saves.
        assertEquals(0xFF039BE5, AdjustmentToolActivity.userBitmap.getPixel(2, 2));
    }

    @Test
    public void aPhotoBecomesACoverThroughTheStandIn() throws Exception {
        SelectEffectForCoverPageNewActivity select = openCoverStyles();
        // Tapping a style asks for a photo with a result request; receiveResult below hands back a
        // result as if the picker had returned one.
        Intent pick = shadowOf(select).getNextStartedActivityForResult().intent;
        assertEquals(ImagePickerActivity.class.getName(), pick.getComponent().getClassName());
        // The result carries a 300×300 PNG filled with rgb(200, 100, 50), which the filtered pixel
        // is checked against below.
        shadowOf(select).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(photo(Color.rgb(200, 100, 50))));

        Intent next = shadowOf(select).getNextStartedActivity();
        ImageToComicCoverImageNew cover = Robolectric.buildActivity(ImageToComicCoverImageNew.class, next).setup().get();
        idle();
        cover.findViewById(R.id.constraintLayout7_enh).performClick(); // "Apply Effect" (no ad to show)
        ImageView result = cover.findViewById(R.id.mainImage);
        waitFor(() -> result.getDrawable() instanceof BitmapDrawable);
        // The stand-in's cartoon filter keeps the top two bits of each channel.
        assertEquals(Color.rgb(224, 96, 32), ((BitmapDrawable) result.getDrawable()).getBitmap().getPixel(2, 2));
        assertEquals(View.VISIBLE, cover.findViewById(R.id.blocking).getVisibility()); // unpaid: saving is locked
        // One successful apply counts exactly one use under the comic-cover key.
        assertEquals(1, preference.getFeatureUsageCount("checkcountforcomiccover"));
    }

    @Test
    public void aThirdCoverWithinADayShowsThePremiumDialogUnpaid() {
        // Two uses are recorded in advance, so the style tap inside openCoverStyles is the third.
        preference.updateLastUsedTimestamp("checkcountforcomiccover");
        preference.updateLastUsedTimestamp("checkcountforcomiccover");
        SelectEffectForCoverPageNewActivity select = openCoverStyles();
        // No picker was started for a result, so the flow stopped before the photo step; the
        // dialog shown instead holds the premium_layout button.
        assertNull(shadowOf(select).getNextStartedActivityForResult());
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.premium_layout));
    }

    /** Opens the photo-to-cover styles and picks the first female style by a finger on its picture. */
    private SelectEffectForCoverPageNewActivity openCoverStyles() {
        SelectEffectForCoverPageNewActivity select = Robolectric.buildActivity(SelectEffectForCoverPageNewActivity.class).setup().get();
        // The fragment's view and its first row appear only after loading, so both are polled;
        // styles returns null until the view exists.
        waitFor(() -> styles(select) != null && styles(select).findViewHolderForAdapterPosition(0) != null);
        Pages.tap(styles(select).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.thumbnail));
        return select;
    }

    /**
     * Scans the activity's fragments for the first FemaleAICoverPage whose view exists and returns
     * its recycler; null means it is not created yet.
     */
    private static RecyclerView styles(SelectEffectForCoverPageNewActivity select) {
        for (androidx.fragment.app.Fragment page : select.getSupportFragmentManager().getFragments()) {
            if (page instanceof FemaleAICoverPage && page.getView() != null) {
                return page.getView().findViewById(R.id.recycler_view);
            }
        }
        return null;
    }

    private Uri photo(int colour) throws Exception {
        // A single-colour bitmap makes every pixel, and so pixel (2, 2) after processing, depend
        // only on the colour passed in.
        Bitmap bitmap = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(colour);
        File file = new File(app.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the screen reads back exactly the colour passed in; the quality
            // value 100 is ignored for PNG.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // A file URI to the cache copy, handed to the screen as the picker's result data.
        return Uri.fromFile(file);
    }

    private static void idle() {
        // Runs every main-looper task that is due now, without moving the clock forward.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void waitFor(BooleanSupplier condition) {
        // Background work runs on real threads, so each round lets the main looper run posted
        // callbacks and then sleeps 10 ms; after at most 3000 rounds, about 30 seconds, the final
        // assert decides.
        for (int i = 0; i < 3000 && !condition.getAsBoolean(); i++) {
            idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue(condition.getAsBoolean());
    }
}
