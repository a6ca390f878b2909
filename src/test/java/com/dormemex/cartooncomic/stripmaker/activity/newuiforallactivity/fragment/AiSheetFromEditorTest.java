/*
 * Exercises BottomsheetDialogLatestUIForAI, the AI sheet opened from the two editors, under
 * Robolectric with native graphics. Setup starts ContentServer, marks the SDK verified, grants
 * storage permissions and loads the preset background prompts and wallpaper categories into
 * Splash_Activity statics before any editor is built. openTheSheet clicks an editor tab and then
 * AIlayout and returns the dialog's view, found by its fragment tag. The tests pick a preset
 * background, check that a typed prompt from an unpaid user only starts InAppPurchaseNew, and, as
 * a paid user, turn a typed character prompt into a sticker on the creative editor.
 */
package com.dormemex.cartooncomic.stripmaker.activity.newuiforallactivity.fragment;

import static com.dormemex.cartooncomic.stripmaker.Pages.centre;
import static com.dormemex.cartooncomic.stripmaker.Pages.holds;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dormemex.cartooncomic.stripmaker.R;
import com.dormemex.cartooncomic.stripmaker.activity.InAppPurchaseNew;
import com.dormemex.cartooncomic.stripmaker.activity.Splash_Activity;
import com.dormemex.cartooncomic.stripmaker.activity.newuiforallactivity.activity.CreateCustomCreativeComicsLatestUI;
import com.dormemex.cartooncomic.stripmaker.activity.newuiforallactivity.activity.CreateCustomCreativeComicsLatestUITest;
import com.dormemex.cartooncomic.stripmaker.activity.newuiforallactivity.activity.PersonalComicLatestUIActivity;
import com.dormemex.cartooncomic.stripmaker.data.StickerImageView;
import com.dormemex.cartooncomic.stripmaker.model.AIBackgroundDataModel;
import com.dormemex.cartooncomic.stripmaker.model.BgCategory_Model;
import com.dormemex.cartooncomic.stripmaker.model.CateCharacter;
import com.dormemex.cartooncomic.stripmaker.model.CateWallpaper;
import com.dormemex.cartooncomic.stripmaker.model.Category_Model;
import com.dormemex.cartooncomic.stripmaker.utils.Sharedpreference;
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

import java.time.Duration;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import contentserver.ContentServer;

/** The AI sheet as the editors open it: the personal editor's backgrounds (unpaid user), the creative editor's characters (paid). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AiSheetFromEditorTest {

    /**
     * Both are set by openTheBackgroundSheet and read by the background tests after it returns.
     */
    private PersonalComicLatestUIActivity page;
    private View sheet;

    @Before
    public void behindTheLicence() {
        ContentServer.start();
        SignatureVerifier.verified = true;
        // Granted directly on the shadow application so no runtime permission request interrupts
        // the editors.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The preset prompts, as HomePageNewUI loads them.
        JsonFetcherSDK.init(RuntimeEnvironment.getApplication());
        // Each fetch runs synchronously and is converted to its model, so the statics are filled
        // before the test goes on.
        Splash_Activity.GetAiBackgroundList = JsonFetcherSDK.fetchJsonSync(Splash_Activity.GodaddyBaseUrlAiTextToBack)
                .toObject(AIBackgroundDataModel.class).getData();
        Splash_Activity.getBgCategoryList = (ArrayList<CateWallpaper>) JsonFetcherSDK
                .fetchJsonSync(Splash_Activity.GodaddyBaseUrlBgData).toObject(BgCategory_Model.class).getCateWallpaper();
    }

    /** Opens the personal editor's AI sheet from its Backgrounds tab, once the page shows its default wallpaper. */
    private void openTheBackgroundSheet() throws InterruptedException {
        // An empty Intent starts the personal editor with no extras.
        page = Robolectric.buildActivity(PersonalComicLatestUIActivity.class, new Intent()).setup().get();
        ImageView wallpaper = page.findViewById(R.id.iv_backgd);
        // The sheet is opened only once the wallpaper drawable is set, so each test starts from a
        // finished page.
        waitFor(() -> wallpaper.getDrawable() != null);
        sheet = openTheSheet(page, R.id.iv_background);
    }

    private static View openTheSheet(AppCompatActivity editor, int tab) {
        // The tab chosen first decides what the sheet makes, iv_background for backgrounds and
        // cartoonView for characters; AIlayout then opens the sheet.
        editor.findViewById(tab).performClick();
        editor.findViewById(R.id.AIlayout).performClick();
        // Advances the looper 100 ms so the dialog's fragment transaction commits before it is
        // looked up.
        idle(100);
        BottomsheetDialogLatestUIForAI dialog = (BottomsheetDialogLatestUIForAI)
                editor.getSupportFragmentManager().findFragmentByTag("ActionBottomDialog");
        assertNotNull(dialog);
        // requireView throws when the fragment has no view, so a sheet that failed to inflate
        // stops the test here.
        return dialog.requireView();
    }

    @After
    public void lockAgain() {
        SignatureVerifier.verified = false;
        JsonFetcherSDK.initialized = false;
        // The creative editor keeps its objects in a static list; clearing it keeps the sticker
        // added by the character test out of later tests.
        CreateCustomCreativeComicsLatestUI.mImageObjectList.clear();
    }

    @Test
    public void presetPromptGivesTheEditorItsBackground() throws Exception {
        openTheBackgroundSheet();
        RecyclerView prompts = sheet.findViewById(R.id.prompt_text_recyclerview);
        prompts.findViewHolderForAdapterPosition(0).itemView.performClick();
        sheet.findViewById(R.id.premium_layout).performClick();
        // 3.5 seconds of looper time lets the delayed main-thread steps of the generation run
        // before the results are read.
        idle(3500);

        RecyclerView results = sheet.findViewById(R.id.promptrecyclerview);
        // Picking a result hands its picture to the editor's background view, which the wait below
        // checks by its centre pixel.
        results.findViewHolderForAdapterPosition(0).itemView.performClick();
        ImageView background = page.findViewById(R.id.iv_backgd);
        // The stand-in's AI background pictures are plain 0x039BE5.
        waitFor(() -> background.getDrawable() instanceof BitmapDrawable
                && centre(((BitmapDrawable) background.getDrawable()).getBitmap()) == 0xFF039BE5);
    }

    @Test
    public void typedPromptUnpaidOpensThePaywallAndPostsNothing() throws Exception {
        openTheBackgroundSheet();
        ((EditText) sheet.findViewById(R.id.userentertext)).setText("a castle made of cheese");
        sheet.findViewById(R.id.premium_layout).performClick();
        idle(100);

        // The unpaid click only records an Intent; its target class shows the paywall was opened.
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(InAppPurchaseNew.class.getName(), next.getComponent().getClassName());
        // The request would first put up the loading overlay and hide the result pager.
        assertEquals(View.VISIBLE, sheet.findViewById(R.id.resultViewPager).getVisibility());
    }

    @Test
    public void typedCharacterPromptPaidPutsTheCutOutFigureOnTheCreativeEditor() throws Exception {
        // a paid user, with the links Splash stores from the credentials
        Sharedpreference preference = new Sharedpreference(RuntimeEnvironment.getApplication());
        // Stores the paid flag under global_billing_lock_bool before the creative editor is
        // opened.
        preference.checkInAppPurchage("global_billing_lock_bool", true);
        preference.setApiLinkForStableDifussion("secretkey", "key");
        // One link for generating the character and one for the background-removal step, stored
        // under the effect keys the sheet reads.
        preference.setApiLinkForEffect("text_to_cartoon_character_generator_model", "http://api.example/textcharacter/");
        preference.setApiLinkForEffect("background_remove_dichotomous_model", "http://api.example/dichotomous/");
        // The character categories are loaded only here because only this test opens the creative
        // editor.
        Splash_Activity.categoryCharacterArrayList = (ArrayList<CateCharacter>) JsonFetcherSDK
                .fetchJsonSync(Splash_Activity.GodaddyBaseUrlCategoryData).toObject(Category_Model.class).getCateCharacter();
        // Reuses the creative editor test's helper to reach the first frame from home.
        CreateCustomCreativeComicsLatestUI editor = CreateCustomCreativeComicsLatestUITest.openTheFirstCreativeFrameFromHome();

        View characterSheet = openTheSheet(editor, R.id.cartoonView);
        String prompt = "a knight with a red scarf";
        ((EditText) characterSheet.findViewById(R.id.userentertext)).setText(prompt);
        characterSheet.findViewById(R.id.premium_layout).performClick();
        // the model's two answers, shown in the result pager with a dot each
        ViewGroup dots = characterSheet.findViewById(R.id.dotsIndicatorContainer);
        // Two dots mean both answers have arrived; the wait polls until the container holds
        // exactly two children.
        waitFor(() -> dots.getChildCount() == 2);
        characterSheet.findViewById(R.id.btnEdit).performClick();
        RecyclerView results = characterSheet.findViewById(R.id.promptrecyclerview);
        waitFor(() -> results.findViewHolderForAdapterPosition(0) != null);
        results.findViewHolderForAdapterPosition(0).itemView.performClick();

        FrameLayout stickers = editor.findViewById(R.id.fram_sticker);
        // The pick is done when exactly one child sits in the sticker frame and it is a
        // StickerImageView.
        waitFor(() -> stickers.getChildCount() == 1 && stickers.getChildAt(0) instanceof StickerImageView);
        Bitmap figure = ((BitmapDrawable) ((ImageView) stickers.getChildAt(0)).getDrawable()).getBitmap();
        // the stand-in draws a character in the prompt's colour
        int colour = java.awt.Color.HSBtoRGB((prompt.hashCode() & 0xFFFF) / 65535f, 0.5f, 0.9f);
        // A pixel passes when it is fully opaque and its red, green and blue differences to the
        // expected colour add up to less than 12; differences of 3, 4 and 4 give 11 and pass.
        assertTrue("the figure's pixels stay on the sticker", holds(figure, c -> Color.alpha(c) == 255
                && Math.abs(Color.red(c) - Color.red(colour)) + Math.abs(Color.green(c) - Color.green(colour))
                + Math.abs(Color.blue(c) - Color.blue(colour)) < 12));
    }

    private static void idle(long millis) {
        // idleFor moves the looper clock forward by the given span and runs every task due within
        // it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Each of at most 400 rounds advances looper time 25 ms and sleeps 25 ms of real time for
        // background threads, about 10 seconds of each before the final assert decides.
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            idle(25);
            Thread.sleep(25);
        }
        assertTrue(done.getAsBoolean());
    }
}
