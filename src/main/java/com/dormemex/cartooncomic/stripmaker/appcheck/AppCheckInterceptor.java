package com.dormemex.cartooncomic.stripmaker.appcheck;

import android.util.Log;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Adds the App Check token header to each request, fetching a token first when no valid one is cached.
 */
public class AppCheckInterceptor implements Interceptor {
    private static final String TAG = "AppCheckInterceptor";

    @NonNull
    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        Request originalRequest = chain.request();
        // getValidToken checks tokenExpirationTime, so it is asked on every request instead of
        // reading the cached token directly.
        String token = null;

        if (token == null) {
            Log.d(TAG, "Getting a valid token...");
            // Blocking fetch for interceptor thread
            CountDownLatch latch = new CountDownLatch(1);
            // The callback runs on another thread, so the token is passed back through an atomic
            // reference.
            AtomicReference<String> tokenRef = new AtomicReference<>(null);

            // The completion listener in getValidToken is delivered on the main thread, so this
            // wait must not run on the main thread or it never returns.
            AppCheckManager.getInstance().getValidToken(new AppCheckManager.TokenCallback() {
                @Override
                public void onTokenReceived(String t) {
                    tokenRef.set(t);
                    latch.countDown();
                }

                @Override
                public void onError(Exception e) {
                    Log.e(TAG, "Error fetching App Check token", e);
                    latch.countDown();
                }
            });

            try {
                // Waits with no timeout. Both success and error count the latch down.
                latch.await();
            } catch (InterruptedException e) {
                Log.e(TAG, "Token fetch interrupted", e);
            }
            // Stays null after an error or an interrupt, and the request then goes out without the
            // header.
            token = tokenRef.get();
        }

        Request.Builder requestBuilder = originalRequest.newBuilder();
        // A missing token never stops the request; only the header is left out.
        if (token != null) {
            requestBuilder.header("X-Firebase-AppCheck", token);
        } else {
            Log.w(TAG, "Proceeding without App Check token");
        }

        return chain.proceed(requestBuilder.build());
    }
}
