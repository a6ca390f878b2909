package com.dormemex.cartooncomic.stripmaker.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.billingclient.api.Purchase;
import com.dormemex.cartooncomic.stripmaker.R;
import com.dormemex.cartooncomic.stripmaker.Waits;
import com.dormemex.cartooncomic.stripmaker.utils.Sharedpreference;
import com.dormemex.cartooncomic.stripmaker.utils.Utils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import contentserver.ContentServer;

/** The older onboarding screens (OnboardingScreen, OnBoardingActivityNew) and purchase screen (InAppActivityNew). */
@RunWith(RobolectricTestRunner.class)
public class OldOnboardingAndPurchaseTest {

    @After
    public void reset() {
        Utils.showOnboarding = true;
        Splash_Activity.singlecomicArrayList = null;
    }

    @Test
    public void onboardingScreenStepsThroughItsPagesToThePurchaseScreenAndRecordsTheOnboarding() {
        OnboardingScreen left = Robolectric.buildActivity(OnboardingScreen.class).setup().get();
        left.onBackPressed();
        assertTrue("Back closes it", left.isFinishing());
        OnboardingScreen screen = Robolectric.buildActivity(OnboardingScreen.class).setup().get();
        TextView subtitle = screen.subtitleText;
        TextView title = screen.titleText;
        TextView button = screen.actionButton;
        assertEquals(screen.getString(R.string.txt_msg_01), title.getText().toString());
        assertEquals(screen.getString(R.string.skiptxt), button.getText().toString());

        button.performClick();
        assertEquals(screen.getString(R.string.txt_msg_02), title.getText().toString());
        assertEquals(screen.getString(R.string.title_text_02), subtitle.getText().toString());
        button.performClick();
        assertEquals(screen.getString(R.string.txt_msg_03), title.getText().toString());
        assertEquals(screen.getString(R.string.continuetxt), button.getText().toString());
        assertFalse(new Sharedpreference(screen).isBoardingPageOpenFirstTime("onBoardingPage"));

        button.performClick();
        assertTrue(new Sharedpreference(screen).isBoardingPageOpenFirstTime("onBoardingPage"));
        assertFalse(Utils.showOnboarding);
        assertEquals(InAppPurchaseNew.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void onBoardingActivityNewNextAndPreviousMoveThePageAndTheLastNextOpensInAppActivityNew() {
        OnBoardingActivityNew left = Robolectric.buildActivity(OnBoardingActivityNew.class).setup().get();
        left.onBackPressed();
        assertTrue("Back closes it", left.isFinishing());
        OnBoardingActivityNew screen = Robolectric.buildActivity(OnBoardingActivityNew.class).setup().get();
        TextView title = screen.findViewById(R.id.onboardingTitle);
        View next = screen.findViewById(R.id.nextButton);
        View prev = screen.findViewById(R.id.prevButton);
        assertEquals(View.GONE, prev.getVisibility());

        next.performClick();
        assertEquals("Create\nCustom Comic Strips", title.getText().toString());
        assertEquals(View.VISIBLE, prev.getVisibility());
        prev.performClick();
        assertEquals(View.GONE, prev.getVisibility());
        next.performClick();
        next.performClick();
        assertEquals("Be a Pro\nStory Board Artist", title.getText().toString());
        assertEquals(R.drawable.storyboard_learner, shadowOf(((ImageView) screen.findViewById(R.id.onboardingImage)).getDrawable()).getCreatedFromResId());
        assertFalse(new Sharedpreference(screen).isBoardingPageOpenFirstTime("onBoardingPage"));

        next.performClick();
        assertTrue(new Sharedpreference(screen).isBoardingPageOpenFirstTime("onBoardingPage"));
        assertFalse(Utils.showOnboarding);
        assertEquals(InAppActivityNew.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void inAppActivityNewWithNoStoreLeavesTheUserUnpaidAndStaysUsable() {
        InAppActivityNew screen = Robolectric.buildActivity(InAppActivityNew.class).setup().get();
        screen.findViewById(R.id.gototransaction).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(screen.isFinishing());
        assertFalse(new Sharedpreference(screen).getInAppPurchage("global_billing_lock_bool"));

        screen.findViewById(R.id.privacy_policy).performClick();
        assertEquals(Intent.ACTION_VIEW, shadowOf(screen).getNextStartedActivity().getAction());
        screen.findViewById(R.id.diss_db).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aPurchaseHandedToInAppActivityNewUnlocksAndRefreshesTheComicsFromTheStandIn() throws Exception {
        ContentServer.start();
        InAppActivityNew screen = Robolectric.buildActivity(InAppActivityNew.class).setup().get();
        Sharedpreference prefs = new Sharedpreference(screen);
        screen.getSharedPreferences("PricePrefs", 0).edit()
                .putString("inAppPriceString", "$4.99").putBoolean("inAppPriceBool", true).commit();
        Splash_Activity.singlecomicArrayList = new ArrayList<>();

        // Only test code hands the screen a purchase: the billing client here answers unpaid.
        screen.processPurchase(purchase("{\"orderId\":\"GPA.0\",\"purchaseToken\":\"t0\",\"purchaseState\":4,\"acknowledged\":false}"));
        assertFalse(prefs.getInAppPurchage("global_billing_lock_bool"));
        assertEquals("Purchase Pending...", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());

        screen.processPurchase(purchase("{\"orderId\":\"GPA.1\",\"purchaseToken\":\"t1\",\"purchaseState\":0,\"acknowledged\":true}"));
        assertTrue(prefs.getInAppPurchage("global_billing_lock_bool"));
        assertTrue(screen.isFinishing());
        Waits.waitFor(() -> Splash_Activity.singlecomicArrayList.size() == 2, 100);
    }

    private static Purchase purchase(String json) throws Exception {
        return new Purchase(json, "");
    }
}
