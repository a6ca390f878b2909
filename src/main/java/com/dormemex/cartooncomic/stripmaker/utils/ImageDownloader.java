/*
 * Downloads one image on an AsyncTask worker and passes the decoded bitmap to a listener on the
 * main thread: doInBackground fetches and decodes, and onPostExecute delivers.
 */
package com.dormemex.cartooncomic.stripmaker.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

public class ImageDownloader extends AsyncTask<String, Void, Bitmap> {

    private OnImageDownloadedListener listener;

    // Constructor
    public ImageDownloader(OnImageDownloadedListener listener) {
        this.listener = listener;
    }

    @Override
    protected Bitmap doInBackground(String... params) {
        // Only the first argument is read. A bad URL or I/O error is printed, and undecodable data
        // decodes to null, so in those cases the listener receives null.
        String imageUrl = params[0];
        Bitmap bitmap = null;

        try {
            URL url = new URL(imageUrl);
            URLConnection connection = url.openConnection();
            try (InputStream inputStream = connection.getInputStream()) {
                bitmap = BitmapFactory.decodeStream(inputStream);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return bitmap;
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        if (listener != null) {
            listener.onImageDownloaded(bitmap);
        }
    }

    // Callback interface to communicate downloaded image
    public interface OnImageDownloadedListener {
        void onImageDownloaded(Bitmap bitmap);
    }

    // Method to trigger image download with callback
    public void downloadImage(String imageUrl, OnImageDownloadedListener listener) {
        // Runs a new task with the given listener; this instance's own listener takes no part in
        // it.
        new ImageDownloader(listener).execute(imageUrl);
    }
}
