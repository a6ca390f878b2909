/*
 * Wraps the caller's FetchCallback for asynchronous fetches. Failures are logged, then forwarded.
 * Successes are added to the SDK's shared data store before being forwarded, so the store already
 * holds the result when the caller's onSuccess runs.
 */
package com.oblalia.jsonfetchersdk;

import android.util.Log;

public final class LoggingFetchCallback implements JsonFetcherSDK.FetchCallback {
    public final JsonFetcherSDK.FetchCallback callback;

    public LoggingFetchCallback(JsonFetcherSDK.FetchCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onFailure(String error) {
        Log.e("JsonFetcherSDK", "Failed to fetch JSON (async): " + error);
        this.callback.onFailure(error);
    }

    @Override
    public final void onSuccess(JsonResult result) {
        JsonFetcherSDK.dataStore.addResult(result);
        this.callback.onSuccess(result);
    }
}
