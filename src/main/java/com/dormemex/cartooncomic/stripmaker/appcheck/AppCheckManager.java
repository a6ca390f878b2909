/*
 * Keeps one Firebase App Check token and the time until which it is reused. getValidToken answers
 * at once from the cache while the token is fresh; otherwise it forces a new token from Firebase
 * and answers from the completion listener. The two volatile fields are written on completion and
 * read by callers on other threads, such as the network interceptor that waits on this callback.
 */
package com.dormemex.cartooncomic.stripmaker.appcheck;

import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.appcheck.AppCheckToken;
import com.google.firebase.appcheck.FirebaseAppCheck;

/**
 * Manages Firebase App Check token retrieval and caching.
 * Singleton to ensure only one instance manages the token lifecycle.
 */
public class AppCheckManager {
    private static final String TAG = "AppCheckManager";

    public interface TokenCallback {
        void onTokenReceived(String token);
        void onError(Exception e);
    }

    private static AppCheckManager instance;
    private final FirebaseAppCheck appCheck;
    private volatile String cachedToken;
    private volatile long tokenExpirationTime;
    // Refresh token 5 minutes before the assumed one hour expiry
    private static final long TOKEN_REFRESH_THRESHOLD_MS = 5 * 60 * 1000;

    private AppCheckManager() {
        appCheck = FirebaseAppCheck.getInstance();
        // Zero makes the first getValidToken call fetch, since the current time is always later.
        tokenExpirationTime = 0; // Initialize as expired
    }

    /**
     * Synchronized so that threads calling at the same moment still share one instance.
     */
    public static synchronized AppCheckManager getInstance() {
        if (instance == null) {
            instance = new AppCheckManager();
        }
        return instance;
    }

    /**
     * Logs that App Check is initialized.
     */
    public void initialize() {
        Log.d(TAG, "Firebase App Check initialized");
    }

    public void getValidToken(final TokenCallback callback) {
        long now = System.currentTimeMillis();

        // If we have a valid cached token, return it
        if (cachedToken != null && now < tokenExpirationTime) {
            // Called on the caller's thread before getValidToken returns, so callers must cope
            // with a synchronous answer.
            callback.onTokenReceived(cachedToken);
            return;
        }

        Log.d(TAG, "Fetching new App Check token...");
        // true forces Firebase to issue a fresh token instead of returning its own cached one.
        appCheck.getAppCheckToken(true)
                .addOnCompleteListener(new OnCompleteListener<AppCheckToken>() {
                    @Override
                    public void onComplete(@NonNull Task<AppCheckToken> task) {
                        if (task.isSuccessful() && task.getResult() != null) {
                            AppCheckToken token = task.getResult();
                            cachedToken = token.getToken();
                            // Reuse window is 3,600,000 − 300,000 = 3,300,000 ms, which is 55
                            // minutes from when the token arrives.
                            tokenExpirationTime = System.currentTimeMillis() + (60 * 60 * 1000 - TOKEN_REFRESH_THRESHOLD_MS);
                            Log.d(TAG, "App Check token received.");
                            callback.onTokenReceived(cachedToken);
                        } else {
                            Log.e(TAG, "Failed to get App Check token", task.getException());
                            // The cache and expiry are left unchanged, so a stale token is not
                            // handed out and the next call tries the fetch again.
                            callback.onError(task.getException());
                        }
                    }
                });
    }

    public String getCachedToken() {
        return cachedToken;
    }
}
