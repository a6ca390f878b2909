package com.dormemex.cartooncomic.stripmaker.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dormemex.cartooncomic.stripmaker.R;
import com.dormemex.cartooncomic.stripmaker.Waits;
import com.dormemex.cartooncomic.stripmaker.data.TextDataInfo;
import com.dormemex.cartooncomic.stripmaker.model.Comic_Model;
import com.dormemex.cartooncomic.stripmaker.model.SingleComicsModel;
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
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;

import contentserver.ContentServer;

/** The older homes and their two see-all lists, with the content stand-in's comics. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class OldHomeScreensTest {

    @Before
    public void behindTheLicenceCheck() {
        ContentServer.start();
        SignatureVerifier.verified = true;
        JsonFetcherSDK.init(RuntimeEnvironment.getApplication());
    }

    @After
    public void lockAgainAndForgetTheContent() {
        SignatureVerifier.verified = false;
        JsonFetcherSDK.initialized = false;
        forgetTheContent();
    }

    private static void forgetTheContent() {
        Splash_Activity.singlecomicArrayList = null;
        Splash_Activity.singlecomicArrayListold = null;
        Splash_Activity.frameArrayList = null;
        Splash_Activity.mainImageArrayList = null;
        Splash_Activity.NewMainAndMainFrontList = null;
        Splash_Activity.categoryCharacterArrayList = null;
        Splash_Activity.getBgCategoryList = null;
        Splash_Activity.GetAiBackgroundList.clear();
        TextDataInfo.getSingleComicMainBm = null;
    }

    /** What Splash_Activity loads before a home opens. */
    private static void loadTheComicsAsSplashDoes() {
        Splash_Activity.singlecomicArrayList = JsonFetcherSDK
                .fetchJsonSync(Splash_Activity.GodaddyBaseUrlSingleComicData).toObject(SingleComicsModel.class).getComicArray();
        Splash_Activity.frameArrayList = new ArrayList<>(JsonFetcherSDK
                .fetchJsonSync(Splash_Activity.GodaddyBaseUrlComicData).toObject(Comic_Model.class).getComicMultipleFrame());
        Splash_Activity.mainImageArrayList = new ArrayList<>();
        Splash_Activity.NewMainAndMainFrontList = new ArrayList<>();
    }

    @Test
    public void eachHomeListsTheComicsAndTheSecondSingleComicOpensTheEditorAtPosition1() {
        loadTheComicsAsSplashDoes();
        for (Class<? extends Activity> homeClass : java.util.List.of(HomePageActivity.class, HomePageNewActivity.class)) {
            Activity home = Robolectric.buildActivity(homeClass).setup().get();
            RecyclerView singles = home.findViewById(R.id.rv_single);
            RecyclerView comics = home.findViewById(R.id.rv_comic);
            Waits.waitFor(() -> singles.findViewHolderForAdapterPosition(1) != null, 50);
            assertEquals(2, singles.getAdapter().getItemCount());
            assertEquals(2, comics.getAdapter().getItemCount());

            TextDataInfo.getSingleComicMainBm = null;
            singles.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_thumbnail).performClick();
            Waits.waitFor(() -> shadowOf(home).peekNextStartedActivity() != null, 100);
            Intent editor = shadowOf(home).getNextStartedActivity();
            assertEquals(homeClass.getSimpleName(), SingleComicActivityNew.class.getName(), editor.getComponent().getClassName());
            assertEquals(1, editor.getIntExtra("position", -1));
            assertNotNull(TextDataInfo.getSingleComicMainBm);
        }
    }

    @Test
    public void aRefreshOnEachHomeFetchesEveryListFromTheStandIn() {
        // each home sets up its views a second after it starts, before a refresh
        HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        home.refreshHomeData();
        waitForEveryList();
        Sharedpreference prefs = new Sharedpreference(home);
        Waits.waitFor(() -> !prefs.getApiLinkForStableDifussion("locked_string_textToImage_ApiLink").isEmpty(), 100);
        assertEquals("http://api.example/caricature/", prefs.getApiLinkForEffect("EffectApiLink"));
        assertEquals("http://api.example/texttoimage/", prefs.getApiLinkForStableDifussion("locked_string_textToImage_ApiLink"));

        forgetTheContent();
        HomePageNewActivity newHome = Robolectric.buildActivity(HomePageNewActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        newHome.refreshAll();
        waitForEveryList();
    }

    private static void waitForEveryList() {
        Waits.waitFor(() -> Splash_Activity.singlecomicArrayList != null && Splash_Activity.singlecomicArrayListold != null
                && Splash_Activity.mainImageArrayList != null && Splash_Activity.mainImageArrayList.size() == 2
                && Splash_Activity.frameArrayList != null && Splash_Activity.categoryCharacterArrayList != null
                && Splash_Activity.getBgCategoryList != null && !Splash_Activity.GetAiBackgroundList.isEmpty(), 100);
        assertEquals(2, Splash_Activity.singlecomicArrayList.size());
        assertEquals(2, Splash_Activity.singlecomicArrayListold.size());
        assertEquals(2, Splash_Activity.frameArrayList.size());
        assertEquals(2, Splash_Activity.categoryCharacterArrayList.size());
        assertEquals(2, Splash_Activity.getBgCategoryList.size());
    }

    @Test
    public void singleAllListsEverySingleComicAndATapOpensTheEditorAtThatPosition() {
        loadTheComicsAsSplashDoes();
        SingleAll_Activity all = Robolectric.buildActivity(SingleAll_Activity.class).setup().get();
        RecyclerView grid = all.findViewById(R.id.rv_all);
        Waits.waitFor(() -> grid.findViewHolderForAdapterPosition(1) != null, 50);
        assertEquals(2, grid.getAdapter().getItemCount());

        grid.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.single_image_thumb).performClick();
        Waits.waitFor(() -> shadowOf(all).peekNextStartedActivity() != null, 100);
        Intent editor = shadowOf(all).getNextStartedActivity();
        assertEquals(SingleComicActivityNew.class.getName(), editor.getComponent().getClassName());
        assertEquals(1, editor.getIntExtra("position", -1));
        assertNotNull(TextDataInfo.getSingleComicMainBm);
    }

    @Test
    public void allComicsListsEveryStripATapOpensTheCollageAndBackReturns() {
        loadTheComicsAsSplashDoes();
        AllComicsStripActivity all = Robolectric.buildActivity(AllComicsStripActivity.class).setup().get();
        assertEquals("MULTI PAGE COMICS", ((TextView) all.findViewById(R.id.tv_titleall)).getText().toString());
        RecyclerView grid = all.findViewById(R.id.rv_all_comics);
        Waits.waitFor(() -> grid.findViewHolderForAdapterPosition(1) != null, 50);
        assertEquals(2, grid.getAdapter().getItemCount());

        grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_thumbnail).performClick();
        Waits.waitFor(() -> shadowOf(all).peekNextStartedActivity() != null, 150);
        assertEquals(ImageCollageActivity.class.getName(), shadowOf(all).getNextStartedActivity().getComponent().getClassName());
        assertTrue(Splash_Activity.mainImageArrayList.get(0).get(0) != null);

        all.findViewById(R.id.iv_backall).performClick();
        assertTrue(all.isFinishing());
    }
}
