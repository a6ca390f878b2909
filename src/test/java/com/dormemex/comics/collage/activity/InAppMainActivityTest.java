/*
 * Exercises InAppMainActivity in Robolectric, where the billing client answers unpaid, so the
 * checks fall on the screen's own handling. One test clicks the buy and restore controls and then
 * close, expecting the paid flag in Sharedpreference to stay false and close to start
 * StoryNewActivity and finish. The other hands two Purchase objects straight to handlePurchase:
 * the first leaves the user unpaid with a pending toast, the second sets the flag and finishes the
 * screen.
 */
package com.dormemex.comics.collage.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.android.billingclient.api.Purchase;
import com.dormemex.cartooncomic.stripmaker.R;
import com.dormemex.cartooncomic.stripmaker.Waits;
import com.dormemex.cartooncomic.stripmaker.activity.Splash_Activity;
import com.dormemex.cartooncomic.stripmaker.activity.StoryNewActivity;
import com.dormemex.cartooncomic.stripmaker.utils.Sharedpreference;
import com.oblalia.jsonfetchersdk.internal.SignatureVerifier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;

import contentserver.ContentServer;

/** The collage copy's purchase screen on the billing client, on a host without a store. */
@RunWith(RobolectricTestRunner.class)
public class InAppMainActivityTest {

    @Before
    public void licensed() {
        SignatureVerifier.verified = true;
    }

    @After
    public void reset() {
        // singlecomicArrayList is filled by the purchase path in the second test, so it is nulled
        // for later tests.
        SignatureVerifier.verified = false;
        Splash_Activity.singlecomicArrayList = null;
    }

    @Test
    public void withNoStoreBuyingLeavesTheUserUnpaidAndCloseGoesOnToTheStories() {
        // The "classname" extra is AdsActivity; with it, close is expected to open
        // StoryNewActivity.
        InAppMainActivity screen = Robolectric.buildActivity(InAppMainActivity.class,
                new Intent().putExtra("classname", "AdsActivity")).setup().get();
        // Two seconds of main-looper time pass before rootParent is expected to be visible.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.rootParent).getVisibility());

        // Buy and restore are clicked in turn; neither may finish the screen or set the paid flag.
        screen.findViewById(R.id.constraintLayout3).performClick();
        screen.findViewById(R.id.restorePurchaseTxt).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(screen.isFinishing());
        assertFalse(new Sharedpreference(screen).getInAppPurchage("global_billing_lock_bool"));

        screen.findViewById(R.id.cross_btn_enh).performClick();
        assertEquals(StoryNewActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aPurchaseHandedToTheScreenUnlocksOnlyOnceItIsPurchased() throws Exception {
        ContentServer.start();
        InAppMainActivity screen = Robolectric.buildActivity(InAppMainActivity.class).setup().get();
        Sharedpreference prefs = new Sharedpreference(screen);
        // commit writes the price prefs at once, so they are in place before handlePurchase runs.
        screen.getSharedPreferences("PricePrefs", 0).edit()
                .putString("inAppPriceString", "$4.99").putBoolean("inAppPriceBool", true).commit();
        // An empty list to watch: a completed purchase is expected to bring it to two entries.
        Splash_Activity.singlecomicArrayList = new ArrayList<>();

        // Only test code hands the screen a purchase: the billing client here answers unpaid.
        screen.handlePurchase(new Purchase("{\"orderId\":\"GPA.0\",\"purchaseToken\":\"t0\",\"purchaseState\":4,\"acknowledged\":false}", ""));
        // The first purchase must leave the flag false, show the pending toast and keep the screen
        // open.
        assertFalse(prefs.getInAppPurchage("global_billing_lock_bool"));
        assertEquals("Purchase Pending...", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());

        screen.handlePurchase(new Purchase("{\"orderId\":\"GPA.1\",\"purchaseToken\":\"t1\",\"purchaseState\":0,\"acknowledged\":true}", ""));
        assertTrue(prefs.getInAppPurchage("global_billing_lock_bool"));
        assertTrue(screen.isFinishing());
        // The list growth is awaited, since it may come after handlePurchase returns.
        Waits.waitFor(() -> Splash_Activity.singlecomicArrayList.size() == 2, 100);
    }
}
