package com.dormemex.cartooncomic.stripmaker.activity.newuiforallactivity.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.dormemex.cartooncomic.stripmaker.R;
import com.dormemex.cartooncomic.stripmaker.activity.InAppPurchaseNew;
import com.dormemex.cartooncomic.stripmaker.activity.Splash_Activity;
import com.dormemex.cartooncomic.stripmaker.activity.newuiforallactivity.activity.PersonalComicLatestUIActivity;
import com.dormemex.cartooncomic.stripmaker.model.AIBackgroundDataModel;
import com.oblalia.jsonfetchersdk.JsonFetcherSDK;
import com.oblalia.jsonfetchersdk.internal.SignatureVerifier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import contentserver.ContentServer;

/** The AI background sheet as the editor opens it from its Backgrounds tab (unpaid user). */
@RunWith(RobolectricTestRunner.class)
public class AiSheetFromEditorTest {

    private PersonalComicLatestUIActivity page;
    private View sheet;

    @Before
    public void openTheSheetFromTheEditor() {
        ContentServer.start();
        SignatureVerifier.verified = true;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The preset prompts, as HomePageNewUI loads them.
        JsonFetcherSDK.init(RuntimeEnvironment.getApplication());
        Splash_Activity.GetAiBackgroundList = JsonFetcherSDK.fetchJsonSync(Splash_Activity.GodaddyBaseUrlAiTextToBack)
                .toObject(AIBackgroundDataModel.class).getData();

        page = Robolectric.buildActivity(PersonalComicLatestUIActivity.class, new Intent()).setup().get();
        page.findViewById(R.id.iv_background).performClick();
        page.findViewById(R.id.AIlayout).performClick();
        idle(100);
        BottomsheetDialogLatestUIForAI dialog = (BottomsheetDialogLatestUIForAI)
                page.getSupportFragmentManager().findFragmentByTag("ActionBottomDialog");
        assertNotNull(dialog);
        sheet = dialog.requireView();
    }

    @After
    public void lockAgain() {
        SignatureVerifier.verified = false;
        JsonFetcherSDK.initialized = false;
    }

    @Test
    public void presetPromptGivesTheEditorItsBackground() throws Exception {
        RecyclerView prompts = sheet.findViewById(R.id.prompt_text_recyclerview);
        prompts.findViewHolderForAdapterPosition(0).itemView.performClick();
        sheet.findViewById(R.id.premium_layout).performClick();
        idle(3500);

        RecyclerView results = sheet.findViewById(R.id.promptrecyclerview);
        results.findViewHolderForAdapterPosition(0).itemView.performClick();
        ImageView background = page.findViewById(R.id.iv_backgd);
        waitFor(() -> background.getDrawable() instanceof BitmapDrawable);

        Bitmap picture = ((BitmapDrawable) background.getDrawable()).getBitmap();
        // The stand-in's AI background pictures are plain 0x039BE5.
        assertEquals(0x039BE5, picture.getPixel(picture.getWidth() / 2, picture.getHeight() / 2) & 0xFFFFFF);
    }

    @Test
    public void typedPromptUnpaidOpensThePaywallAndPostsNothing() {
        ((EditText) sheet.findViewById(R.id.userentertext)).setText("a castle made of cheese");
        sheet.findViewById(R.id.premium_layout).performClick();
        idle(100);

        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(InAppPurchaseNew.class.getName(), next.getComponent().getClassName());
        // The request would first put up the loading overlay and hide the result pager.
        assertEquals(View.VISIBLE, sheet.findViewById(R.id.resultViewPager).getVisibility());
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            idle(25);
            Thread.sleep(25);
        }
        assertTrue(done.getAsBoolean());
    }
}
