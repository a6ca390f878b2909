/*
 * Checks the start end to end with the verified flag set. A fresh start follows Splash through
 * onboarding to HomePageNewUI, with preferences and Splash's lists filled from ContentServer. A
 * user marked paid lands on StoryNewActivity, which lists stories from Splash's Room database. An
 * unpaid user's pro tap opens InAppPurchaseNew, whose Continue and Restore Purchase buttons leave
 * the screen open and the user unpaid. StartRun.resetStatics clears the shared static state after
 * each test.
 */
package com.dormemex.cartooncomic.stripmaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dormemex.cartooncomic.stripmaker.activity.InAppPurchaseNew;
import com.dormemex.cartooncomic.stripmaker.activity.Splash_Activity;
import com.dormemex.cartooncomic.stripmaker.activity.StoryNewActivity;
import com.dormemex.cartooncomic.stripmaker.activity.newuiforallactivity.activity.HomePageNewUI;
import com.dormemex.cartooncomic.stripmaker.room.STORY;
import com.dormemex.cartooncomic.stripmaker.utils.Sharedpreference;
import com.oblalia.jsonfetchersdk.internal.SignatureVerifier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @After
    public void reset() {
        StartRun.resetStatics();
    }

    @Test
    public void firstStartLoadsTheContentAndPassesTheOnboardingToHomeWithTheRows() {
        SignatureVerifier.verified = true;
        // The default start: nothing extra runs before Splash's video ends.
        Activity home = StartRun.startApp();

        assertTrue(home instanceof HomePageNewUI);
        Sharedpreference prefs = new Sharedpreference(home);
        assertTrue(prefs.isBoardingPageOpenFirstTime("onBoardingPage"));
        assertEquals("http://api.example/comiccover/", prefs.getApiLinkForStableDifussion("Stable_Diffusion_Comic_Cover_Page_Txt"));
        assertEquals("http://api.example/report/", prefs.getApiLinkForEffect("reportApiLink"));
        // the AI server's key, from the stand-in's Remote Config
        assertEquals("contentserver-ai-key", prefs.getApiLinkForStableDifussion("secretkey"));
        // Each of Splash's four static lists must hold exactly two entries; resetStatics sets them
        // back to null afterwards.
        assertEquals(2, Splash_Activity.categoryCharacterArrayList.size());
        assertEquals(2, Splash_Activity.getBgCategoryList.size());
        assertEquals(2, Splash_Activity.frameArrayList.size());
        assertEquals(2, Splash_Activity.singlecomicArrayList.size());

        RecyclerView singles = home.findViewById(R.id.rv_single);
        RecyclerView comics = home.findViewById(R.id.rv_comic);
        assertEquals(2, singles.getAdapter().getItemCount());
        assertEquals(2, comics.getAdapter().getItemCount());
        // The counts only reflect the adapters' data; a child count above zero shows the rows were
        // actually laid out.
        assertTrue(singles.getChildCount() > 0);
    }

    @Test
    public void paidUserLandsOnMyComicsListingTheStoriesInRoom() {
        SignatureVerifier.verified = true;
        // Paid is set here only: the billing client answers unpaid.
        new Sharedpreference(RuntimeEnvironment.getApplication()).checkInAppPurchage("global_billing_lock_bool", true);
        // Runs on StartRun's worker thread once Splash has opened Room and before its video ends,
        // so the story is in the database before any later screen reads it.
        Activity myComics = StartRun.startApp(() ->
                Splash_Activity.storyDatabase.daoAccess().insertOnlySingleSTORY(new STORY("Story1", "Story10.png")));

        assertTrue(myComics instanceof StoryNewActivity);
        RecyclerView stories = myComics.findViewById(R.id.card_recycler_view);
        // The list fills asynchronously, so this polls up to 100 times (about 5 s of sleeps),
        // idling the main looper after each sleep, and stops as soon as two items show.
        for (int i = 0; i < 100 && stories.getAdapter().getItemCount() < 2; i++) {
            StartRun.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(2, stories.getAdapter().getItemCount());
        // allstory is a static list on StoryNewActivity, and the inserted story must be its first
        // entry.
        assertEquals("Story1", StoryNewActivity.allstory.get(0).getStoryName());
    }

    @Test
    public void unpaidTapOnProOpensThePaywallWhereContinueAndRestoreLeaveTheUserUnpaid() {
        SignatureVerifier.verified = true;
        // Built directly, without Splash or StartRun's walk.
        HomePageNewUI home = Robolectric.buildActivity(HomePageNewUI.class).setup().get();
        home.findViewById(R.id.proicon).performClick();

        // Read from the home activity's shadow, which records the intent that the pro icon
        // started.
        Intent paywall = shadowOf(home).getNextStartedActivity();
        assertEquals(InAppPurchaseNew.class.getName(), paywall.getComponent().getClassName());
        InAppPurchaseNew screen = Robolectric.buildActivity(InAppPurchaseNew.class, paywall).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(screen.isFinishing());

        // No store here (HostApplication): the billing client answers BILLING_UNAVAILABLE and nothing reconnects.
        for (String button : new String[]{"Continue", "Restore Purchase"}) {
            ArrayList<View> found = new ArrayList<>();
            screen.getWindow().getDecorView().findViewsWithText(found, button, View.FIND_VIEWS_WITH_TEXT);
            found.get(0).performClick();
            ShadowLooper main = shadowOf(Looper.getMainLooper());
            // Runs one task at a time, at most 1000, so work that keeps reposting itself fails the
            // assertion below instead of hanging the test.
            for (int task = 0; task < 1000 && !main.isIdle(); task++) main.runOneTask();
            assertTrue(button + ": the main looper goes idle", main.isIdle());
        }
        // Both buttons have been pressed by now, and the screen must still be open with the
        // preference still false.
        assertFalse(screen.isFinishing());
        assertFalse(new Sharedpreference(screen).getInAppPurchage("global_billing_lock_bool"));
    }
}
