/*
 * Handles a finished bubble image download for one list position. A non-null bitmap is added as a
 * sticker at that position. The background color seek bar, color layout and palette are then
 * shown, and the seek bar is set to 255. A failed download (null) changes nothing, so the controls
 * stay as they were.
 */
package com.dormemex.cartooncomic.stripmaker.activity;

import android.graphics.Bitmap;
import android.view.View;

import com.dormemex.cartooncomic.stripmaker.utils.ImageDownloader;

class ComicLoadCallback implements ImageDownloader.OnImageDownloadedListener {
    final SingleComicWithTextToolActivity.BubbleAdapter bubbleAdapter;
    final int position;

   ComicLoadCallback(final SingleComicWithTextToolActivity.BubbleAdapter bubbleAdapter, final int position) {
        this.bubbleAdapter = bubbleAdapter;

        this.position = position;
    }

    @Override
    public void onImageDownloaded(final Bitmap bitmap) {
        if (bitmap != null) {
            this.bubbleAdapter.activity.addBitmapSticker(position, bitmap);
            this.bubbleAdapter.activity.textBgColorSeekBar.setVisibility(View.VISIBLE);
            this.bubbleAdapter.activity.colorLayout.setVisibility(View.VISIBLE);
            this.bubbleAdapter.activity.imagePalette.setVisibility(View.VISIBLE);
            this.bubbleAdapter.activity.textBgColorSeekBar.setProgress(255);
        }
    }
}
