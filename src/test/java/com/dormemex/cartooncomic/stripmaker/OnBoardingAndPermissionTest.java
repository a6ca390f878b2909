/*
 * Drives two first-run flows. The onboarding screen's continue button stores the onboarding flag
 * and closes the screen. Three permission checks, each followed by anaylyze, and then a denied
 * result open PermissionActivity, whose button leads to the app's system settings page.
 */
package com.dormemex.cartooncomic.stripmaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;
import android.widget.Button;

import com.dormemex.cartooncomic.stripmaker.activity.NewOnBoardingActivity;
import com.dormemex.cartooncomic.stripmaker.activity.PermissionActivity;
import com.dormemex.cartooncomic.stripmaker.activity.Permission_Utility;
import com.dormemex.cartooncomic.stripmaker.utils.Sharedpreference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OnBoardingAndPermissionTest {

    @Test
    public void continueOnTheOnboardingStoresTheFlagAndReturns() {
        NewOnBoardingActivity onBoarding = Robolectric.setupActivity(NewOnBoardingActivity.class);
        // Before continue is pressed, the onboarding flag reads false.
        assertFalse(new Sharedpreference(onBoarding).isBoardingPageOpenFirstTime("onBoardingPage"));

        onBoarding.findViewById(R.id.btnContinue).performClick();

        assertTrue(new Sharedpreference(onBoarding).isBoardingPageOpenFirstTime("onBoardingPage"));
        assertTrue(onBoarding.isFinishing());
    }

    @Test
    public void thirdDeniedRequestOpensThePermissionScreenWhichLeadsToSettings() {
        Activity host = Robolectric.setupActivity(Activity.class);
        // A one-element array lets the anonymous callback record the denial, because inner classes
        // can capture only effectively final locals.
        boolean[] denied = {false};
        Permission_Utility.PermissionCallback callback = new Permission_Utility.PermissionCallback() {
            @Override public void onPermissionGranted() { }
            @Override public void onPermissionDenied() { denied[0] = true; }
        };
        // count is static and shared across tests, so it is reset here; otherwise earlier runs
        // would change which call opens the permission screen.
        Permission_Utility.count = 0;
        for (int i = 0; i < 3; i++) {
            assertFalse(Permission_Utility.checkPermission(host, callback));
            Permission_Utility.anaylyze(host);
        }
        // -1 equals PackageManager.PERMISSION_DENIED, so this reports the image permission as
        // refused to the request code the utility uses.
        Permission_Utility.handlePermissionResult(host, Permission_Utility.MY_PERMISSIONS_REQUEST,
                new String[]{android.Manifest.permission.READ_MEDIA_IMAGES}, new int[]{-1});
        assertTrue(denied[0]);

        Intent opened = shadowOf(host).getNextStartedActivity();
        assertEquals(PermissionActivity.class.getName(), opened.getComponent().getClassName());

        // The screen is built from the captured intent, so it sees exactly the extras the app
        // sent.
        PermissionActivity screen = Robolectric.buildActivity(PermissionActivity.class, opened).setup().get();
        Button btn = screen.findViewById(R.id.btn);
        assertEquals(screen.getString(R.string.settingallow), btn.getText().toString());
        btn.performClick();
        // Pressing the button must open the application details settings page, where the
        // permission can be granted by hand.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(screen).getNextStartedActivity().getAction());
    }
}
