package com.dormemex.cartooncomic.stripmaker.activity;

import android.graphics.Bitmap;

import utils.BitmapLoader;

/**
 * Passes a loaded preset bitmap and its position to the activity.
 */
class BitmapLoadCallback implements BitmapLoader.OnBitmapLoadedListener {
    final int position;
    final SingleComicWithTextToolActivity.ThumbnailAdapter thumbnailAdapter;

    BitmapLoadCallback(SingleComicWithTextToolActivity.ThumbnailAdapter adapter, int position) {
        thumbnailAdapter = adapter;
        this.position = position;
    }

    @Override
    public void onBitmapLoaded(final Bitmap bitmap) {
        // A null bitmap from a failed load is ignored.
        if (bitmap != null) {
            this.thumbnailAdapter.activity.loadPresetSticker(bitmap, position);
        }
    }
}
