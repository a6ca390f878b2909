/*
 * Bridges an OkHttp asynchronous call back to the caller. Network failures and responses both
 * arrive on an OkHttp worker thread. Each outcome is then posted through the engine's main-looper
 * Handler, so the wrapped callback runs on the main thread. The body is read and parsed on the
 * worker thread before posting, so the main thread never does the network read.
 */
package com.oblalia.jsonfetchersdk;

import android.util.Log;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public final class AsyncFetchCallback implements Callback {
    public final FetchEngine engine;
    public final JsonFetcherSDK.FetchCallback callback;
    public final String url;

    /**
     * Takes the logging wrapper so that a successful result is stored before the caller's callback
     * sees it; the field itself is typed as the plain interface.
     */
    public AsyncFetchCallback(FetchEngine engine, LoggingFetchCallback callback, String url) {
        this.engine = engine;
        this.callback = callback;
        this.url = url;
    }

    @Override
    public final void onFailure(Call call, IOException e) {
        Log.e("JsonFetchEngine", "Async network error: " + e.getMessage(), e);
        final String error = "Network error: " + e.getMessage();
        this.engine.handler.post(() -> callback.onFailure(error));
    }

    @Override
    public final void onResponse(Call call, Response response) {
        // parseResponse closes the response in every path, so no close is needed here.
        final JsonResult result = this.engine.parseResponse(url, response);
        this.engine.handler.post(() -> {
            if (result.isSuccess()) {
                callback.onSuccess(result);
            } else {
                callback.onFailure(result.getError());
            }
        });
    }
}
