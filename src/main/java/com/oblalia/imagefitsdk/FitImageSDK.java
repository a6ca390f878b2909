package com.oblalia.imagefitsdk;

import android.content.Context;

import com.oblalia.jsonfetchersdk.UnauthorizedException;
import com.oblalia.jsonfetchersdk.internal.SignatureVerifier;

/**
 * Entry point of the fit SDK. init runs the same licence check as com.oblalia.jsonfetchersdk;
 * the fit screen can be opened only after it passed.
 */
public final class FitImageSDK {
    public static boolean initialized = false;

    public static void init(Context context) throws UnauthorizedAppException {
        if (initialized) {
            return;
        }
        try {
            SignatureVerifier.enforceAuthorization(context.getApplicationContext());
        } catch (Exception e) {
            if (e instanceof UnauthorizedException) {
                throw new UnauthorizedAppException(e.getMessage(), e);
            }
            throw e;
        }
        initialized = true;
    }

    public static boolean isInitialized() {
        return initialized;
    }
}
