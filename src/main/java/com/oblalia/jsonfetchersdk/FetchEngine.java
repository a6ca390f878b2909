/*
 * Turns a URL plus an optional JsonParameter into an OkHttp request, and turns a response into a
 * JsonResult. It holds the one client, Gson instance and main-thread Handler that JsonFetcherSDK
 * and AsyncFetchCallback share. buildRequest picks the method and payload, the caller executes the
 * request on client, and parseResponse reads, checks and parses the body, closing the response
 * when it returns.
 */
package com.oblalia.jsonfetchersdk;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public final class FetchEngine {
    public static final MediaType jsonMediaType = MediaType.parse("application/json; charset=utf-8");
    public final OkHttpClient client;
    public final Gson gson;
    public final Handler handler;

    /**
     * A null parameter or one with no parameters always yields a plain GET, even when its method
     * is POST. For GET, parameters become query strings. Any other method sends the parameter map
     * as a JSON body with POST. Headers are added in every case, so a parameter that holds only
     * headers still sends them on its plain GET.
     */
    public final Request buildRequest(String url, JsonParameter parameter) {
        Request.Builder requestBuilder = new Request.Builder();

        if (parameter == null || parameter.isEmpty()) {
            requestBuilder.url(url).get();
        } else if (parameter.getRequestMethod() == HttpMethod.GET) {
            HttpUrl.Builder urlBuilder = HttpUrl.parse(url).newBuilder();

            for (String key : parameter.getKeys()) {
                Object value = parameter.get(key);
                // Null values are skipped, so a key mapped to null adds no query parameter; other
                // values are sent as their toString form.
                if (value != null) {
                    urlBuilder.addQueryParameter(key, value.toString());
                }
            }
            requestBuilder.url(urlBuilder.build()).get();
        } else {
            // putNested has already turned nested parameters into maps, so Gson writes them as
            // JSON objects.
            String jsonBody = this.gson.toJson(parameter.getParametersMap());
            RequestBody body = RequestBody.create(jsonBody, jsonMediaType);
            requestBuilder.url(url).post(body);
        }

        if (parameter != null && parameter.hasHeaders()) {
            for (String headerKey : parameter.getHeaderKeys()) {
                String headerValue = parameter.getHeader(headerKey);
                if (headerValue != null) {
                    requestBuilder.addHeader(headerKey, headerValue);
                }
            }
        }

        return requestBuilder.build();
    }

    /**
     * Reads the body before checking the status, so the body is consumed on every path. A non-2xx
     * status, an empty body, malformed JSON or a read error each become a failure result with
     * status -1. Gson parses into Object, so a JSON object becomes a Map, an array becomes a List
     * and numbers become Double.
     */
    public final JsonResult parseResponse(String url, Response response) {
        try {
            int statusCode = response.code();
            String body = response.body() != null ? response.body().string() : "";

            if (!response.isSuccessful()) {
                String error = "HTTP " + statusCode + ": " + response.message();
                Log.e("JsonFetchEngine", error);
                return JsonResult.failure(url, error);
            }

            if (body.isEmpty()) {
                Log.w("JsonFetchEngine", "Empty response body");
                return JsonResult.failure(url, "Empty response body");
            }

            Object parsedData = this.gson.fromJson(body, Object.class);
            return new JsonResult(url, true, body, parsedData, null, statusCode);
        } catch (JsonSyntaxException e) {
            Log.e("JsonFetchEngine", "JSON parsing error: " + e.getMessage(), e);
            return JsonResult.failure(url, "Invalid JSON format: " + e.getMessage());
        } catch (IOException e) {
            Log.e("JsonFetchEngine", "Error reading response: " + e.getMessage(), e);
            return JsonResult.failure(url, "Error reading response: " + e.getMessage());
        } finally {
            // Closing in finally releases the connection on every return and exception path.
            response.close();
        }
    }

    public FetchEngine() {
        this.client = new OkHttpClient.Builder().connectTimeout(30, TimeUnit.SECONDS).readTimeout(30, TimeUnit.SECONDS).writeTimeout(30, TimeUnit.SECONDS).retryOnConnectionFailure(true).build();
        this.gson = new Gson();
        // Bound to the main looper, so posted callbacks run on the UI thread whichever thread
        // built the engine.
        this.handler = new Handler(Looper.getMainLooper());
    }
}
