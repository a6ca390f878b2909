package com.dormemex.cartooncomic.stripmaker.activity;

import static com.dormemex.cartooncomic.stripmaker.Pages.centre;
import static com.dormemex.cartooncomic.stripmaker.Pages.holds;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.room.Room;

import com.dormemex.cartooncomic.stripmaker.EraseActivity;
import com.dormemex.cartooncomic.stripmaker.R;
import com.dormemex.cartooncomic.stripmaker.Waits;
import com.dormemex.cartooncomic.stripmaker.StickerView_trial3.sticker.StickerHolderView;
import com.dormemex.cartooncomic.stripmaker.activity.newuiforallactivity.activity.MediaStoreProvider;
import com.dormemex.cartooncomic.stripmaker.activity.newuiforallactivity.adapter.BgSubItemnewAdapter;
import com.dormemex.cartooncomic.stripmaker.activity.newuiforallactivity.adapter.BubbleNewAdapter;
import com.dormemex.cartooncomic.stripmaker.model.BgCategory_Model;
import com.dormemex.cartooncomic.stripmaker.model.CateWallpaper;
import com.dormemex.cartooncomic.stripmaker.room.STORY;
import com.dormemex.cartooncomic.stripmaker.room.STORYDatabase;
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
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import contentserver.ContentServer;

/** The older personal-comic editors: a cut-out from the erase screen, a background, a callout with text, saved as a story page. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PersonalComicOldEditorsTest {

    @Before
    public void setUp() {
        ContentServer.start();
        SignatureVerifier.verified = true;
        JsonFetcherSDK.init(RuntimeEnvironment.getApplication());
        Splash_Activity.getBgCategoryList = (ArrayList<CateWallpaper>) JsonFetcherSDK
                .fetchJsonSync(Splash_Activity.GodaddyBaseUrlBgData).toObject(BgCategory_Model.class).getCateWallpaper();
        Splash_Activity.storyDatabase = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(),
                STORYDatabase.class).allowMainThreadQueries().build();
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
        TransferUtil.storyname = "Story";
        TransferUtil.isFirstImage = true;
        TransferUtil._feedfargmentBmp.clear();
        TransferUtil.setInput.clear();
        TransferUtil.selecteditemBgPosition = 0;
        StoryNewActivity.isEdit = false;
        // As the erase screen hands on its cut-out: a red square on a transparent ground.
        EraseActivity.originalBitmap = Bitmap.createBitmap(120, 120, Bitmap.Config.ARGB_8888);
        EraseActivity.originalBitmap.eraseColor(Color.BLUE);
        EraseActivity.resultBitmap = Bitmap.createBitmap(120, 120, Bitmap.Config.ARGB_8888);
        Paint red = new Paint();
        red.setColor(Color.RED);
        new Canvas(EraseActivity.resultBitmap).drawRect(30, 30, 90, 90, red);
    }

    @After
    public void lockAgain() {
        SignatureVerifier.verified = false;
        JsonFetcherSDK.initialized = false;
        EraseActivity.resultBitmap = null;
        EraseActivity.isPickingResult = false; // the test hands the cut-out back in place of the erase screen, which clears it
    }

    @Test
    public void textToolEditorSavesThePlacedCutOutWithBackgroundAndCallout() {
        PersonalComicWithTextToolActivity editor = Robolectric.buildActivity(PersonalComicWithTextToolActivity.class).setup().get();
        assertEquals(1, editor.layerViews.size());
        makeAndSavePage(editor);
    }

    @Test
    public void stickerEditorSavesThePlacedCutOutWithAnAiEffectBackgroundAndCallout() {
        // as Splash stores them from the credentials
        Sharedpreference preference = new Sharedpreference(RuntimeEnvironment.getApplication());
        preference.setApiLinkForEffect("EffectApiLink", "http://api.example/caricature/");
        preference.setApiLinkForStableDifussion("secretkey", "key");
        PersonalComicNewWithNewStickerActivity editor = Robolectric.buildActivity(PersonalComicNewWithNewStickerActivity.class).setup().get();
        assertEquals(1, editor.pageStickers.size());
        idle(1000);
        editor.findViewById(R.id.iv_filter).performClick();
        editor.findViewById(R.id.iv_effect1).performClick();
        assertFalse(editor.findViewById(R.id.iv_effect5).isClickable());
        // the effect's answer is handled on the main thread, to its end: the effects can be tapped again
        waitFor(() -> editor.findViewById(R.id.iv_effect5).isClickable());
        makeAndSavePage(editor);
    }

    @Test
    public void aPaidBackgroundShowsThePremiumBarInsteadOfSaveForAnUnpaidUser() {
        PersonalComicWithTextToolActivity editor = Robolectric.buildActivity(PersonalComicWithTextToolActivity.class).setup().get();
        idle(1000);
        editor.findViewById(R.id.iv_background).performClick();
        RecyclerView bar = editor.findViewById(R.id.bgCat_recycler);
        waitFor(() -> bar.findViewHolderForAdapterPosition(0) != null);
        bar.findViewHolderForAdapterPosition(0).itemView.performClick();
        RecyclerView items = editor.findViewById(R.id.bgItem_recycler);
        waitFor(() -> items.getAdapter() instanceof BgSubItemnewAdapter);
        assertEquals("paid", Splash_Activity.getBgCategoryList.get(0).getSubCateWallpapers().get(2).getNewInApp());
        items.scrollToPosition(3);
        waitFor(() -> items.findViewHolderForAdapterPosition(3) != null);
        items.findViewHolderForAdapterPosition(3).itemView.performClick();
        waitFor(() -> editor.findViewById(R.id.premium_layout).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, editor.findViewById(R.id.savenextlayout).getVisibility());
        editor.findViewById(R.id.premium_layout).performClick();
        assertEquals(InAppPurchaseNew.class.getName(), shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aSecondCutOutIsAnotherLayerAndTheLastLayerCannotBeDeleted() throws Exception {
        PersonalComicWithTextToolActivity editor = Robolectric.buildActivity(PersonalComicWithTextToolActivity.class).setup().get();
        idle(1000);
        File picked = new File(RuntimeEnvironment.getApplication().getCacheDir(), "second.png");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            EraseActivity.originalBitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        editor.findViewById(R.id.iv_import_btm).performClick();
        Intent pick = shadowOf(editor).getNextStartedActivity();
        shadowOf(editor).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        Intent toErase = shadowOf(editor).getNextStartedActivity();
        assertEquals(EraseActivity.class.getName(), toErase.getComponent().getClassName());
        EraseActivity.resultBitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888); // as the erase screen hands its cut-out back
        shadowOf(editor).receiveResult(toErase, Activity.RESULT_OK, null);
        idle(1000);
        ViewGroup canvas = editor.findViewById(R.id.relative_layout);
        assertEquals(2, editor.layerViews.size());
        assertEquals(2, canvas.getChildCount());

        editor.deleteCurrentPage();
        assertEquals(1, editor.layerViews.size());
        assertEquals(1, canvas.getChildCount());
        assertEquals(1, editor.layerList.size());
        editor.deleteCurrentPage();
        assertEquals(1, editor.layerViews.size());
    }

    private static void makeAndSavePage(Activity editor) {
        idle(1000); // the on-device filter has run on the cut-out

        editor.findViewById(R.id.iv_background).performClick();
        RecyclerView bar = editor.findViewById(R.id.bgCat_recycler);
        waitFor(() -> bar.findViewHolderForAdapterPosition(0) != null);
        bar.findViewHolderForAdapterPosition(0).itemView.performClick();
        RecyclerView items = editor.findViewById(R.id.bgItem_recycler);
        waitFor(() -> items.getAdapter() instanceof BgSubItemnewAdapter);
        items.scrollToPosition(1); // the first wallpaper, after the "no background" entry
        waitFor(() -> items.findViewHolderForAdapterPosition(1) != null);
        items.findViewHolderForAdapterPosition(1).itemView.performClick();
        int background = centre(download(Splash_Activity.getBgCategoryList.get(0).getSubCateWallpapers().get(0).getMain()));
        waitFor(() -> drawn(editor.findViewById(R.id.baseView), background));

        editor.findViewById(R.id.iv_bubble_sticker).performClick();
        waitFor(() -> bar.getAdapter() instanceof BubbleNewAdapter && bar.findViewHolderForAdapterPosition(0) != null);
        bar.findViewHolderForAdapterPosition(0).itemView.performClick();
        StickerHolderView callouts = editor.findViewById(R.id.stickerHolderView);
        assertEquals(1, callouts.stickerViews.size());
        idle(1100); // the callout starts mirroring its text field after a second
        editor.findViewById(R.id.iv_color).performClick();
        callouts.editText.setText("Hello");
        assertEquals("Hello", callouts.stickerViews.get(0).getTextFromSticker());

        editor.findViewById(R.id.applyview).performClick();
        editor.findViewById(R.id.nextView).performClick();
        STORY[] row = new STORY[1];
        waitFor(() -> (row[0] = Splash_Activity.storyDatabase.daoAccess().fetchOneStorybyStoryName("Story")) != null);
        assertEquals("Story0.png", row[0].getStoryImages());
        File saved = new File(Environment.getExternalStorageDirectory(), "Pictures/" + editor.getString(R.string.app_name) + "/Story0.png");
        Bitmap page = BitmapFactory.decodeFile(saved.getPath());
        assertTrue("background on the page", holds(page, c -> c == background));
        assertTrue("cut-out on the page", holds(page, c -> Color.red(c) > 160 && Color.green(c) < 90 && Color.blue(c) < 90));
    }

    private static boolean drawn(View view, int colour) {
        Bitmap shot = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(shot));
        return holds(shot, c -> c == colour);
    }

    private static Bitmap download(String url) {
        try (InputStream in = new URL(url).openStream()) {
            return BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static void waitFor(BooleanSupplier condition) {
        Waits.waitFor(condition, 100);
    }
}
