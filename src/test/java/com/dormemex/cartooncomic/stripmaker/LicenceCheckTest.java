/*
 * Checks that JsonFetcherSDK.init refuses an app signed with a certificate that is not the
 * registered one. It expects three outcomes: init throws UnauthorizedException, the SDK stays
 * uninitialized, and fetchJsonSync then throws IllegalStateException instead of fetching.
 */
package com.dormemex.cartooncomic.stripmaker;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;

import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.content.pm.SigningInfo;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.util.ReflectionHelpers;

import com.oblalia.jsonfetchersdk.JsonFetcherSDK;
import com.oblalia.jsonfetchersdk.UnauthorizedException;
import com.oblalia.jsonfetchersdk.internal.SignatureVerifier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LicenceCheckTest {

    @Test
    public void initRefusesThisBuildAndStaysUninitialised() {
        // Other tests begin behind the check; this one starts from a fresh process's state.
        SignatureVerifier.verified = false;
        JsonFetcherSDK.initialized = false;
        // This build is signed with a certificate of its own, not the registered one.
        PackageInfo info = Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName());
        // SigningInfo has no public constructor, so it is built reflectively; its shadow then
        // gives it one certificate that differs from the registered one.
        info.signingInfo = ReflectionHelpers.callConstructor(SigningInfo.class);
        Shadows.shadowOf(info.signingInfo).setSignatures(new Signature[]{new Signature("30820122")});

        assertThrows(UnauthorizedException.class,
                () -> JsonFetcherSDK.init(RuntimeEnvironment.getApplication()));
        // A failed init must not leave the flag set, or later fetches would run without a passed
        // check.
        assertFalse(JsonFetcherSDK.isInitialized());
        assertThrows(IllegalStateException.class,
                () -> JsonFetcherSDK.fetchJsonSync("http://data.example/any.json"));
    }
}
