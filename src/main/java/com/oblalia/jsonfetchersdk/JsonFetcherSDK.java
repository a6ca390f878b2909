/*
 * Static entry point that owns one context, one JsonDataStore and one FetchEngine for the whole
 * process. init must run first: every fetch and accessor except isInitialized, getAppSignature and
 * getVersion throws IllegalStateException until it has. A sync fetch builds a request through the
 * engine, executes it on the calling thread and parses the response. An async fetch enqueues the
 * request with an AsyncFetchCallback that posts the outcome to the main thread. On both paths only
 * successful results enter the data store, and failures are logged.
 */
package com.oblalia.jsonfetchersdk;

import android.content.Context;
import android.util.Log;

import java.io.IOException;

import com.oblalia.jsonfetchersdk.internal.SignatureVerifier;
import okhttp3.Request;

public final class JsonFetcherSDK {
    public static Context context;
    /**
     * Set last in init, after the store and engine are assigned.
     */
    public static boolean initialized = false;
    public static JsonDataStore dataStore;
    public static FetchEngine engine;

    // ==================== Initialization ====================

    public static void init(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Context cannot be null");
        }

        // Later init calls return here, so the context from the first successful call is the one
        // kept.
        if (initialized) {
            return;
        }

        // Keeps the application context rather than the one passed in, so a static field does not
        // hold on to an Activity.
        JsonFetcherSDK.context = context.getApplicationContext();

        // Runs before the store and engine are created, so any exception it throws leaves
        // initialized false and later calls keep throwing IllegalStateException.
        SignatureVerifier.enforceAuthorization(JsonFetcherSDK.context);

        dataStore = new JsonDataStore();
        engine = new FetchEngine();
        initialized = true;
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static void clearDataStore() {
        if (!initialized) {
            throw new IllegalStateException(
                    "JsonFetcherSDK is not initialized. Call JsonFetcherSDK.init(context) first."
            );
        }
        dataStore.clear();
    }

    public static void fetchJsonAsync(String url, FetchCallback callback) {
        fetchJsonAsync(url, null, callback);
    }

    // ==================== Sync Fetch ====================

    public static JsonResult fetchJsonSync(String url) {
        return fetchJsonSync(url, null);
    }

    public static void fetchJsonAsync(String url, JsonParameter parameter, FetchCallback callback) {
        if (!initialized) {
            throw new IllegalStateException(
                    "JsonFetcherSDK is not initialized. Call JsonFetcherSDK.init(context) first."
            );
        }

        if (url == null || url.trim().isEmpty()) {
            throw new IllegalArgumentException("URL cannot be null or empty");
        }
        if (callback == null) {
            throw new IllegalArgumentException("Callback cannot be null");
        }

        // The wrapper adds a successful result to the data store before the caller's onSuccess
        // runs.
        LoggingFetchCallback loggingCallback = new LoggingFetchCallback(callback);
        Request request = engine.buildRequest(url, parameter);
        // enqueue returns at once; the callback fires later on an OkHttp thread and re-posts to
        // the main thread.
        engine.client.newCall(request).enqueue(new AsyncFetchCallback(engine, loggingCallback, url));
    }

    /**
     * Works without init; a null hash becomes a fixed message string rather than null.
     */
    public static String getAppSignature(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Context cannot be null");
        }
        String signature = com.oblalia.jsonfetchersdk.internal.SignatureVerifier.computeSignatureHash(context);
        return signature != null ? signature : "Unable to retrieve signature";
    }

    public static Context getContext() {
        if (!initialized) {
            throw new IllegalStateException(
                    "JsonFetcherSDK is not initialized. Call JsonFetcherSDK.init(context) first."
            );
        }
        return context;
    }

    public static JsonDataStore getDataStore() {
        if (!initialized) {
            throw new IllegalStateException(
                    "JsonFetcherSDK is not initialized. Call JsonFetcherSDK.init(context) first."
            );
        }
        return dataStore;
    }

    /**
     * Blocks the calling thread for the whole request, with 30-second connect, read and write
     * timeouts. On Android it must not run on the main thread, where network access raises
     * NetworkOnMainThreadException.
     */
    public static JsonResult fetchJsonSync(String url, JsonParameter parameter) {
        if (!initialized) {
            throw new IllegalStateException(
                    "JsonFetcherSDK is not initialized. Call JsonFetcherSDK.init(context) first."
            );
        }

        if (url == null || url.trim().isEmpty()) {
            throw new IllegalArgumentException("URL cannot be null or empty");
        }

        Request request = engine.buildRequest(url, parameter);
        JsonResult result;
        try {
            result = engine.parseResponse(url, engine.client.newCall(request).execute());
        } catch (IOException e) {
            Log.e("JsonFetchEngine", "Network error: " + e.getMessage(), e);
            result = JsonResult.failure(url, "Network error: " + e.getMessage());
        } catch (Exception e) {
            Log.e("JsonFetchEngine", "Unexpected error: " + e.getMessage(), e);
            result = JsonResult.failure(url, "Unexpected error: " + e.getMessage());
        }

        if (result.isSuccess()) {
            dataStore.addResult(result);
        } else {
            Log.e("JsonFetcherSDK", "Failed to fetch JSON: " + result.getError());
        }

        return result;
    }

    public static String getVersion() {
        return "1.0.9";
    }

    // ==================== Callback Interfaces ====================

    public interface FetchCallback {
        /**
         * Implemented by callers of fetchJsonAsync; both methods are invoked on the main thread
         * through the engine's Handler.
         */
        void onSuccess(JsonResult result);
        void onFailure(String error);
    }
}
