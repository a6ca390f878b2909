// Stand-in for com.oblalia.httppostsdk.HTTPPostSDK (the SDK is not served): init runs the same
// licence check as com.oblalia.jsonfetchersdk; sendPostRequestAsync posts the fields and files as a
// multipart form with OkHttp, saves the response body to a file in the cache and calls back on the
// main thread (onSuccess for any HTTP status, onError when no response came).
package com.oblalia.httppostsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.oblalia.jsonfetchersdk.internal.SignatureVerifier;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public final class HTTPPostSDK {
    private static Context context;
    private static OkHttpClient client;
    private static boolean initialized = false;

    public static void init(Context context) throws UnauthorizedAppException {
        if (initialized) {
            return;
        }
        Context appContext = context.getApplicationContext();
        try {
            SignatureVerifier.enforceAuthorization(appContext);
        } catch (Exception e) {
            // The refusal comes as an undeclared checked exception; a check that fails to run at
            // all (no signing info) does not pass either.
            throw new UnauthorizedAppException(e.getMessage(), e);
        }
        HTTPPostSDK.context = appContext;
        client = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .readTimeout(120, TimeUnit.SECONDS)
                .build();
        initialized = true;
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static void sendPostRequestAsync(String url, Map<String, String> params, PostCallback callback) {
        sendPostRequestAsync(url, params, null, callback);
    }

    public static void sendPostRequestAsync(String url, Map<String, String> params, Map<String, File> files,
                                            PostCallback callback) {
        if (!initialized) {
            throw new IllegalStateException("HTTPPostSDK is not initialized. Call HTTPPostSDK.init(context) first.");
        }
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        if (params != null) {
            for (Map.Entry<String, String> field : params.entrySet()) {
                if (field.getKey() != null && field.getValue() != null) {
                    body.addFormDataPart(field.getKey(), field.getValue());
                }
            }
        }
        if (files != null) {
            for (Map.Entry<String, File> file : files.entrySet()) {
                String type = URLConnection.guessContentTypeFromName(file.getValue().getName());
                body.addFormDataPart(file.getKey(), file.getValue().getName(), RequestBody.create(
                        file.getValue(), MediaType.parse(type != null ? type : "application/octet-stream")));
            }
        }
        Request request = new Request.Builder().url(url).post(body.build()).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                onMain(() -> callback.onError(e));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (Response r = response) {
                    byte[] bytes = r.body() != null ? r.body().bytes() : new byte[0];
                    String contentType = r.header("Content-Type");
                    PostResponse result = new PostResponse(r.code(), contentType,
                            isText(contentType) ? new String(bytes, StandardCharsets.UTF_8) : null,
                            saveBody(bytes, contentType));
                    onMain(() -> callback.onSuccess(result));
                } catch (IOException e) {
                    onMain(() -> callback.onError(e));
                }
            }
        });
    }

    private static void onMain(Runnable deliver) {
        new Handler(Looper.getMainLooper()).post(deliver);
    }

    private static boolean isText(String contentType) {
        return contentType != null && (contentType.startsWith("text/")
                || contentType.contains("json") || contentType.contains("xml"));
    }

    private static File saveBody(byte[] bytes, String contentType) throws IOException {
        File dir = new File(context.getCacheDir(), "httppost");
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("Cannot create " + dir);
        }
        String subtype = contentType != null && contentType.contains("/")
                ? contentType.substring(contentType.indexOf('/') + 1).split("[;+]")[0].trim() : "bin";
        File file = File.createTempFile("response_", "." + (subtype.equals("jpeg") ? "jpg" : subtype), dir);
        try (OutputStream os = new FileOutputStream(file)) {
            os.write(bytes);
        }
        return file;
    }

    public interface PostCallback {
        void onSuccess(PostResponse response);

        void onError(Exception e);
    }

    public static class PostResponse {
        private final int statusCode;
        private final String contentType;
        private final String body;
        private final File responseFile;

        PostResponse(int statusCode, String contentType, String body, File responseFile) {
            this.statusCode = statusCode;
            this.contentType = contentType;
            this.body = body;
            this.responseFile = responseFile;
        }

        public int getStatusCode() {
            return statusCode;
        }

        /** The raw Content-Type header, parameters included; null when the server sent none. */
        public String getContentType() {
            return contentType;
        }

        /** The body as text for text and JSON replies; null for binary ones (read getResponseFile). */
        public String getBody() {
            return body;
        }

        /** The body as received, saved to a file in the app's cache. */
        public File getResponseFile() {
            return responseFile;
        }
    }
}
