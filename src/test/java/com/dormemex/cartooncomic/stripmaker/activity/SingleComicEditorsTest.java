package com.dormemex.cartooncomic.stripmaker.activity;

import static com.dormemex.cartooncomic.stripmaker.Pages.centre;
import static com.dormemex.cartooncomic.stripmaker.Pages.holds;
import static com.dormemex.cartooncomic.stripmaker.Pages.storyRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.room.Room;

import com.dormemex.cartooncomic.stripmaker.Pages;
import com.dormemex.cartooncomic.stripmaker.R;
import com.dormemex.cartooncomic.stripmaker.Waits;
import com.dormemex.cartooncomic.stripmaker.StickerView_trial3.sticker.StickerHolderView;
import com.dormemex.cartooncomic.stripmaker.activity.newuiforallactivity.activity.MediaStoreProvider;
import com.dormemex.cartooncomic.stripmaker.activity.newuiforallactivity.fragment.BottomsheetDialogLatestUIForAI;
import com.dormemex.cartooncomic.stripmaker.model.AIBackgroundDataModel;
import com.dormemex.cartooncomic.stripmaker.model.CateCharacter;
import com.dormemex.cartooncomic.stripmaker.model.Category_Model;
import com.dormemex.cartooncomic.stripmaker.model.SingleComicsModel;
import com.dormemex.cartooncomic.stripmaker.room.STORYDatabase;
import com.dormemex.cartooncomic.stripmaker.utils.TransferUtil;
import com.dormemex.cartooncomic.stripmaker.utils.Utils;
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
import java.time.Duration;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import contentserver.ContentServer;

/** The older single-comic editors, opened as the older homes open them (extra "position"). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SingleComicEditorsTest {
    private static final int CHAR_MAIN = 0xFFFDD835, CALLOUT = 0xFFECEFF1, AI_MAIN = 0xFF039BE5;

    @Before
    public void loadTheSingleComicsBehindTheLicence() {
        ContentServer.start();
        SignatureVerifier.verified = true;
        JsonFetcherSDK.init(RuntimeEnvironment.getApplication());
        Splash_Activity.categoryCharacterArrayList = (ArrayList<CateCharacter>) JsonFetcherSDK
                .fetchJsonSync(Splash_Activity.GodaddyBaseUrlCategoryData).toObject(Category_Model.class).getCateCharacter();
        Splash_Activity.singlecomicArrayList = JsonFetcherSDK
                .fetchJsonSync(Splash_Activity.GodaddyBaseUrlSingleComicData).toObject(SingleComicsModel.class).getComicArray();
        Splash_Activity.storyDatabase = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), STORYDatabase.class).build();
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
        TransferUtil.storyname = "Strip";
        TransferUtil.isFirstImage = true;
        StoryNewActivity.isEdit = false;
    }

    @After
    public void lockAgainAndLeaveNoStoryState() {
        SignatureVerifier.verified = false;
        JsonFetcherSDK.initialized = false;
        // a save leaves the story as saved once, with its page count
        TransferUtil._feedfargmentBmp.clear();
        TransferUtil.storyname = "";
        TransferUtil.isFirstImage = true;
        TransferUtil.count = 0;
        TransferUtil.currentCount = 0;
        Utils.isBg = false;
        Splash_Activity.storyDatabase.close();
        Splash_Activity.storyDatabase = null;
    }

    @Test
    public void singleComicActivityNewSavesTemplateOneWithACharacterAndATypedCallout() {
        SingleComicActivityNew editor = open(SingleComicActivityNew.class);
        StickerHolderView holder = editor.findViewById(R.id.stickerHolderView);
        RecyclerView strip = anotherCharacter(editor);

        // a callout from the list goes beside the template's own
        editor.findViewById(R.id.bubbleView).performClick();
        tap(strip, 0);
        waitFor(() -> holder.stickerViews.size() == 2);
        typeInTheCallout(editor, holder);

        assertTheSavedPage(editor);
    }

    @Test
    public void singleComicWithTextToolActivitySavesTemplateOneWithACharacterAndATypedCallout() {
        SingleComicWithTextToolActivity editor = open(SingleComicWithTextToolActivity.class);
        StickerHolderView holder = editor.findViewById(R.id.stickerHolderView);
        RecyclerView strip = anotherCharacter(editor);

        // a callout from the list takes the place of the template's own
        editor.findViewById(R.id.bubbleView).performClick();
        View opening = holder.stickerViews.get(0);
        tap(strip, 1);
        waitFor(() -> holder.stickerViews.size() == 1 && holder.stickerViews.get(0) != opening);
        typeInTheCallout(editor, holder);

        // the text tool's Fill colours the typed text
        assertEquals(View.VISIBLE, editor.findViewById(R.id.textToolbar).getVisibility());
        tap(editor.findViewById(R.id.toolMenuRecycler), 2);
        tap(editor.findViewById(R.id.fillRecycler), 2);
        assertEquals(Color.parseColor("#FF5252"), holder.currentStickerView.getTextColor());

        assertTheSavedPage(editor);
    }

    @Test
    public void anUnpaidTapOnAPaidBackgroundOpensThePaywallInBothEditors() {
        for (Class<? extends Activity> type : new Class[]{SingleComicActivityNew.class, SingleComicWithTextToolActivity.class}) {
            Activity editor = open(type);
            View save = editor.findViewById(R.id.savelayout), premium = editor.findViewById(R.id.premium_layout);
            assertEquals(View.VISIBLE, save.getVisibility());
            editor.findViewById(R.id.bgView).performClick();
            tap(editor.findViewById(R.id.rv_bubble), 1);
            assertEquals(View.VISIBLE, premium.getVisibility());
            assertEquals(View.GONE, save.getVisibility());
            premium.performClick();
            assertEquals(InAppPurchaseNew.class.getName(), shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void thePictureChosenInTheAiBackgroundSheetBecomesEachEditorsBackground() {
        Splash_Activity.GetAiBackgroundList = JsonFetcherSDK.fetchJsonSync(Splash_Activity.GodaddyBaseUrlAiTextToBack)
                .toObject(AIBackgroundDataModel.class).getData();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        for (Class<? extends AppCompatActivity> type : new Class[]{SingleComicActivityNew.class, SingleComicWithTextToolActivity.class}) {
            AppCompatActivity editor = open(type);
            editor.findViewById(R.id.bgView).performClick();
            editor.findViewById(R.id.cardview).performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            View sheet = ((BottomsheetDialogLatestUIForAI) editor.getSupportFragmentManager()
                    .findFragmentByTag("ActionBottomDialog")).requireView();
            tap(sheet.findViewById(R.id.prompt_text_recyclerview), 0);
            sheet.findViewById(R.id.premium_layout).performClick();
            tap(sheet.findViewById(R.id.promptrecyclerview), 0);
            ImageView background = editor.findViewById(R.id.iv_backgd);
            waitFor(() -> background.getDrawable() instanceof BitmapDrawable
                    && centre(((BitmapDrawable) background.getDrawable()).getBitmap()) == AI_MAIN);
        }
    }

    /** Opens template 1 as the older homes do, and waits for its character and callout. */
    private static <T extends Activity> T open(Class<T> type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type).putExtra("position", 0);
        T editor = Robolectric.buildActivity(type, intent).setup().get();
        StickerHolderView holder = editor.findViewById(R.id.stickerHolderView);
        FrameLayout frame = editor.findViewById(R.id.fram_sticker);
        waitFor(() -> frame.getChildCount() == 1 && holder.stickerViews.size() == 1);
        return editor;
    }

    /** Puts the second character of the list in the template's place; returns the list. */
    private static RecyclerView anotherCharacter(Activity editor) {
        FrameLayout frame = editor.findViewById(R.id.fram_sticker);
        View first = frame.getChildAt(0);
        RecyclerView strip = editor.findViewById(R.id.rv_bubble);
        tap(strip, 1);
        waitFor(() -> frame.getChildCount() == 1 && frame.getChildAt(0) != first);
        return strip;
    }

    private static void typeInTheCallout(Activity editor, StickerHolderView holder) {
        // the holder mirrors its input into the callout a second after the callout is added
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        editor.findViewById(R.id.textlayout).performClick();
        holder.editText.setText("Hi there");
        assertEquals("Hi there", holder.currentStickerView.getTextFromSticker());
    }

    /** Saves, then reads the story row and the picture it names: the template's 1080 x 1500. */
    private static void assertTheSavedPage(Activity editor) {
        editor.findViewById(R.id.applyview).performClick();
        waitFor(() -> storyRow("Strip") != null);
        assertEquals("Strip0.png", storyRow("Strip").getStoryImages());
        File pictures = new File(Environment.getExternalStorageDirectory(),
                Environment.DIRECTORY_PICTURES + "/" + editor.getString(R.string.app_name));
        Bitmap page = BitmapFactory.decodeFile(new File(pictures, "Strip0.png").getPath());
        assertEquals(1080, page.getWidth());
        assertEquals(1500, page.getHeight());
        assertTrue("character on the page", holds(page, CHAR_MAIN));
        assertTrue("callout on the page", holds(page, CALLOUT));
        assertFalse("the character's delete button on the page", holds(page, Pages.deleteButtonColour(editor)));
    }

    private static void tap(RecyclerView list, int position) {
        list.scrollToPosition(position);
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    private static void waitFor(BooleanSupplier condition) {
        Waits.waitFor(condition, 150);
    }
}
