/*
 * Two Robolectric tests follow a user's photo from the erase screen onto the personal comic page.
 * A red square on a plain background is drawn as the photo, set as the erase screen's static
 * input, and that screen is built. Its Next button then yields the intent that builds the page
 * activity. One test removes the background automatically, erases a stroke by hand, checks the
 * default wallpaper and finds it on the quick-saved JPEG. The other imports a second photo through
 * the page's result flow and deletes the first, checking that every list the page keeps stays in
 * step. The main looper is advanced by hand between steps.
 */
package com.dormemex.cartooncomic.stripmaker.activity.newuiforallactivity.activity;

import static com.dormemex.cartooncomic.stripmaker.Pages.centre;
import static com.dormemex.cartooncomic.stripmaker.Pages.holds;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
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
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import com.dormemex.cartooncomic.stripmaker.activity.Splash_Activity;
import com.dormemex.cartooncomic.stripmaker.model.BgCategory_Model;
import com.dormemex.cartooncomic.stripmaker.model.CateWallpaper;
import com.dormemex.cartooncomic.stripmaker.utils.Sharedpreference;
import contentserver.ContentServer;
import com.dormemex.cartooncomic.stripmaker.R;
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
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PersonalComicFromPhotoTest {
    /** The stand-in's wallpapers (bgmain) are plain 0x00897B. */
    private static final int WALLPAPER = 0xFF00897B;

    @Before
    public void setUp() {
        ContentServer.start();
        // Saves from the page go to the file-backed provider, so the quick-save test can find the
        // file on external storage.
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
        SignatureVerifier.verified = true;
        // These grants are made before any activity starts, so screens that check permissions go
        // straight on to their work.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void lockAgain() {
        // Clearing both flags makes the next test's JsonFetcherSDK.init verify and initialise
        // again.
        SignatureVerifier.verified = false;
        JsonFetcherSDK.initialized = false;
    }

    /** A red square on a plain background, as a user's photo. */
    private static Bitmap photo(int background) {
        // The photo is 120 by 120, and the red square covers 30 to 90 on both axes. Point 60,45 is
        // inside the square and 0,0 is background, which the checks below rely on.
        Bitmap bmp = Bitmap.createBitmap(120, 120, Bitmap.Config.ARGB_8888);
        bmp.eraseColor(background);
        Paint red = new Paint();
        red.setColor(Color.RED);
        new Canvas(bmp).drawRect(30, 30, 90, 90, red);
        return bmp;
    }

    private static void idle() {
        // Each call advances the main looper's clock by 100 ms and runs whatever is due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private static EraseNewActivity openErase(Bitmap picked) {
        // As the gallery tile hands the picked photo over.
        EraseNewActivity.userBitmap = picked;
        EraseNewActivity.userDetected = null;
        EraseNewActivity.finalCropbitmap = null;
        EraseNewActivity.isAutoPro_firstTime = true;
        EraseNewActivity erase = Robolectric.buildActivity(EraseNewActivity.class).setup().get();
        idle();
        return erase;
    }

    private static PersonalComicLatestUIActivity placeOnPage(EraseNewActivity erase) {
        // Next only records the intent on the erase screen's shadow; the page is built from it.
        erase.findViewById(R.id.tvNext).performClick();
        Intent next = shadowOf(erase).getNextStartedActivity();
        PersonalComicLatestUIActivity page = Robolectric.buildActivity(PersonalComicLatestUIActivity.class, next).setup().get();
        idle();
        return page;
    }

    /** One finger stroke across the middle row of the view. */
    private static void stroke(View view) {
        long t = SystemClock.uptimeMillis();
        // The stroke runs along y = height / 2, from x = 0 to the full width.
        float y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 0, y, 0));
        // Ten moves at tenths of the width; for a 200-pixel-wide view they land at 20, 40, up to
        // 200.
        for (int x = 1; x <= 10; x++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, view.getWidth() * x / 10f, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, view.getWidth(), y, 0));
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Up to 150 rounds, each one running 100 ms of looper time and sleeping 20 ms so
        // background threads can finish. The assert afterwards fails if the condition never held.
        for (int i = 0; i < 150 && !condition.getAsBoolean(); i++) {
            idle();
            Thread.sleep(20);
        }
        assertTrue(condition.getAsBoolean());
    }

    @Test
    public void backgroundRemovedThenErasedPhotoIsPlacedOnTheDefaultWallpaperAndQuickSaved() throws Exception {
        // What the splash screen stores from the credentials.
        Sharedpreference preference = new Sharedpreference(RuntimeEnvironment.getApplication());
        // These preferences are set before the erase screen opens, so its automatic removal can
        // read them as it would after the splash screen.
        preference.setApiLinkForEffect("background_remove", "http://api.example/bgremove/");
        preference.setApiLinkForStableDifussion("secretkey", "key");
        JsonFetcherSDK.init(RuntimeEnvironment.getApplication());
        // The page's default wallpaper comes from this static list, which is loaded before the
        // page exists.
        Splash_Activity.getBgCategoryList = (ArrayList<CateWallpaper>) JsonFetcherSDK
                .fetchJsonSync(Splash_Activity.GodaddyBaseUrlBgData).toObject(BgCategory_Model.class).getCateWallpaper();
        EraseNewActivity erase = openErase(photo(Color.BLUE));

        erase.findViewById(R.id.autopro).performClick();
        // Automatic removal runs in the background and is done once userDetected is set.
        waitFor(() -> EraseNewActivity.userDetected != null);
        // The corner must be fully transparent and the square's pixel still pure red.
        assertEquals(0, Color.alpha(EraseNewActivity.finalCropbitmap.getPixel(0, 0)));
        assertEquals(Color.RED, EraseNewActivity.finalCropbitmap.getPixel(60, 45));

        erase.findViewById(R.id.tvManualErase).performClick();
        erase.findViewById(R.id.tvEraser).performClick();
        ViewGroup manual = erase.findViewById(R.id.rlManual);
        idle();
        // Child 1 of the manual layout is the view that takes eraser strokes; idle() before the
        // stroke gives it a size, because stroke reads its width and height.
        stroke(manual.getChildAt(1));
        erase.findViewById(R.id.iconDone).performClick();
        // The stroke crossed the middle row, so 60,60 is erased while 60,35, inside the square but
        // above the stroke, stays red.
        assertEquals(0, Color.alpha(EraseNewActivity.finalCropbitmap.getPixel(60, 60)));
        assertEquals(Color.RED, EraseNewActivity.finalCropbitmap.getPixel(60, 35));

        PersonalComicLatestUIActivity page = placeOnPage(erase);
        // The erased photo arrives as the page's only cartoon.
        assertEquals(1, page.allCartoonList.size());
        // the default wallpaper, with no tap on Background
        ImageView wallpaper = page.findViewById(R.id.iv_backgd);
        // The wait checks the wallpaper's centre pixel against WALLPAPER, with no tap on the
        // background tab.
        waitFor(() -> wallpaper.getDrawable() instanceof BitmapDrawable
                && centre(((BitmapDrawable) wallpaper.getDrawable()).getBitmap()) == WALLPAPER);
        page.findViewById(R.id.ivQuickSave).performClick();
        File saved = new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_PICTURES + "/"
                + page.getString(R.string.app_name));
        // The folder may not exist at first, so list() can return null until the save creates it.
        waitFor(() -> saved.list() != null && saved.list().length == 1);
        waitFor(() -> {  // the wallpaper is on the saved page (a JPEG), once it is written through
            Bitmap quick = BitmapFactory.decodeFile(saved.listFiles()[0].getPath());
            // A colour counts as wallpaper if its red value plus its green and blue distances from
            // WALLPAPER (0, 137, 123) are below 24. This allows for JPEG drift: 3, 140, 120 scores
            // 3 + 3 + 3 = 9 and passes.
            return quick != null && holds(quick, c -> Color.red(c) + Math.abs(Color.green(c) - Color.green(WALLPAPER))
                    + Math.abs(Color.blue(c) - Color.blue(WALLPAPER)) < 24);
        });
    }

    @Test
    public void secondPhotoAddsALayerAndDeletingTheFirstKeepsTheListsInStep() throws Exception {
        PersonalComicLatestUIActivity page = placeOnPage(openErase(photo(Color.BLUE)));
        Object first = page.allCartoonList.get(0);

        // The second photo has a green background so it differs from the first, and it is written
        // as a PNG that the import can open by file URI.
        File picked = new File(RuntimeEnvironment.getApplication().getCacheDir(), "second.png");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            photo(Color.GREEN).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        page.findViewById(R.id.iv_import_btm).performClick();
        Intent pick = shadowOf(page).getNextStartedActivity();
        // The pick is answered with RESULT_OK and the file's URI, as the gallery would. The page
        // then starts the erase screen with its own intent.
        shadowOf(page).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        Intent toErase = shadowOf(page).getNextStartedActivity();
        EraseNewActivity erase = Robolectric.buildActivity(EraseNewActivity.class, toErase).setup().get();
        idle();
        erase.findViewById(R.id.tvNext).performClick();
        // The erase screen's result code and intent are passed back to the page under the intent
        // the page started it with.
        shadowOf(page).receiveResult(toErase, shadowOf(erase).getResultCode(), shadowOf(erase).getResultIntent());
        idle();
        assertEquals(2, page.allCartoonList.size());
        Object second = page.allCartoonList.get(1);

        // Selecting item 0 moves the first layer to the end of the list, which makes it the one
        // deleteSelectedview removes.
        page.onItemRecentImgClick(0);
        assertSame(first, page.allCartoonList.get(1));
        page.deleteSelectedview();

        // Once deleted, the cartoon list, the layout's children, the AI-effect models and the face
        // adapter all hold only the second layer, and the current position is back at 0.
        assertEquals(1, page.allCartoonList.size());
        assertSame(second, page.allCartoonList.get(0));
        assertSame(second, page.allImagesLayout.getChildAt(0));
        assertSame(second, page.checkForAIEffectModels.get(0).getEditCustomView());
        assertEquals(1, page.faceAdapter.getItemCount());
        assertEquals(0, PersonalComicLatestUIActivity.mCurrentPos);
    }
}
