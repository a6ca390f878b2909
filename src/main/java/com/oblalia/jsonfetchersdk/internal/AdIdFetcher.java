package com.oblalia.jsonfetchersdk.internal;

import android.content.Context;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import java.util.concurrent.Callable;

/**
 * Fetches the Google Advertising ID for the allowlist backup check in
 * SignatureVerifier.
 *
 * Retries once after a short delay if AdvertisingIdClient.getAdvertisingIdInfo
 * throws. Returns null when limit ad tracking is enabled or every attempt
 * failed; the caller treats null as "no match" and falls through to the
 * signature check.
 */
public final class AdIdFetcher implements Callable<String> {
    private static final int MAX_ATTEMPTS = 2;
    private static final long RETRY_DELAY_MS = 1000;

    public final Context context;

    public AdIdFetcher(Context context) {
        this.context = context;
    }

    @Override
    public String call() {
        // getAdvertisingIdInfo blocks, so this runs on an executor thread.
        Throwable lastError = null;
        for (int attempt = 1; attempt <= MAX_ATTEMPTS; attempt++) {
            try {
                AdvertisingIdClient.Info info =
                        AdvertisingIdClient.getAdvertisingIdInfo(context);
                if (info != null && !info.isLimitAdTrackingEnabled()) {
                    return info.getId();
                }
                return null;
            } catch (Throwable t) {
                lastError = t;
                if (attempt < MAX_ATTEMPTS) {
                    try {
                        Thread.sleep(RETRY_DELAY_MS);
                    } catch (InterruptedException ie) {
                        Thread.currentThread().interrupt();
                        break;
                    }
                }
            }
        }
        if (lastError != null) {
            lastError.getMessage();
        }
        return null;
    }
}
