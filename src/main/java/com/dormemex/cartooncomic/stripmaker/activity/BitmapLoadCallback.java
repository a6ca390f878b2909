/*
 * Receives a downloaded bitmap for one thumbnail position and, when the download produced one,
 * hands it with that position to the thumbnail adapter's activity as a preset sticker; a null
 * bitmap is ignored.
 */
package com.dormemex.cartooncomic.stripmaker.activity;

import android.graphics.Bitmap;

import com.dormemex.cartooncomic.stripmaker.utils.ImageDownloader;

class BitmapLoadCallback implements ImageDownloader.OnImageDownloadedListener {
    final int position;
    final SingleComicWithTextToolActivity.ThumbnailAdapter thumbnailAdapter;

    BitmapLoadCallback(SingleComicWithTextToolActivity.ThumbnailAdapter adapter, int position) {
        thumbnailAdapter = adapter;
        this.position = position;
    }

    @Override
    public void onImageDownloaded(final Bitmap bitmap) {
        if (bitmap != null) {
            this.thumbnailAdapter.activity.loadPresetSticker(bitmap, position);
        }
    }
}
