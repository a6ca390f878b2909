/*
 * Fetches a front and a back image over HTTP on a new single-thread executor and reports them
 * together on the main thread. Either URL may be null or empty, in which case its slot in the pair
 * stays null. On success the callback gets a Pair with front first and back second. Any exception
 * instead posts onError, and onImageDownloaded is not called.
 */
package com.dormemex.cartooncomic.stripmaker.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.Pair;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ImageDownloaderInPair {

    /**
     * The constructor takes the back URL first and the front URL second.
     */
    private final String MainImage,MainImageFront;

    public ImageDownloaderInPair(String MainImage,String MainImageFront) {
        this.MainImageFront = MainImageFront;
        this.MainImage = MainImage;
    }

    // Fetch both bitmaps from URLs asynchronously and return as a Pair
    public void downloadImagePairAsync(ImageDownloadCallback callback) {
        // A new executor is created for each call, and shutting it down in finally lets its thread
        // end once the task completes.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        Handler handler = new Handler(Looper.getMainLooper());

        executor.submit(() -> {
            try {
                // Download the first image
                Bitmap bitmapFront = null,bitmapBack=null;
                // Front is fetched before back, so a failure on the front also skips the back
                // download.
                if (MainImageFront!=null && !MainImageFront.isEmpty()) {
                    HttpURLConnection connection1 = (HttpURLConnection) new URL(MainImageFront).openConnection();
                    connection1.setDoInput(true);
                    connection1.connect();
                    InputStream inputStream1 = connection1.getInputStream();
                    bitmapFront = BitmapFactory.decodeStream(inputStream1);
                    inputStream1.close();
                }

                if (MainImage!=null &&  !MainImage.isEmpty()) {
                    // Download the second image
                    HttpURLConnection connection2 = (HttpURLConnection) new URL(MainImage).openConnection();
                    connection2.setDoInput(true);
                    connection2.connect();
                    InputStream inputStream2 = connection2.getInputStream();
                    bitmapBack = BitmapFactory.decodeStream(inputStream2);
                    inputStream2.close();
                }


                // Return the pair of downloaded images on the main thread
                Pair<Bitmap, Bitmap> result = new Pair<>(bitmapFront, bitmapBack);
                // Posting through the main-looper handler lets callbacks touch views directly.
                handler.post(() -> callback.onImageDownloaded(result));

            } catch (Exception e) {
                handler.post(() -> callback.onError(e));
            } finally {
                executor.shutdown();
            }
        });
    }

    // Callback interface to communicate downloaded bitmaps
    public interface ImageDownloadCallback {
        void onImageDownloaded(Pair<Bitmap, Bitmap> images);

        void onError(Exception e);
    }
}
