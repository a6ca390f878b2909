package com.dormemex.cartooncomic.stripmaker.activity;

import android.graphics.Bitmap;
import android.view.View;

import utils.BitmapLoader;

/**
 * Adds the loaded bitmap as a sticker at the given position and shows the opacity controls for it.
 */
class ComicLoadCallback implements BitmapLoader.OnBitmapLoadedListener {
    final SingleComicWithTextToolActivity.BubbleAdapter bubbleAdapter;
    final int position;

   ComicLoadCallback(final SingleComicWithTextToolActivity.BubbleAdapter bubbleAdapter, final int position) {
        this.bubbleAdapter = bubbleAdapter;

        this.position = position;
    }

    @Override
    public void onBitmapLoaded(final Bitmap bitmap) {
        // A failed load, delivered as null, changes nothing.
        if (bitmap != null) {
            this.bubbleAdapter.activity.addBitmapSticker(position, bitmap);
            this.bubbleAdapter.activity.opacitySeekBar.setVisibility(View.VISIBLE);
            this.bubbleAdapter.activity.opacityLabel.setVisibility(View.VISIBLE);
            this.bubbleAdapter.activity.opacityPanel.setVisibility(View.VISIBLE);
            // Each new sticker starts with the control at 255.
            this.bubbleAdapter.activity.opacitySeekBar.setProgress(255);
        }
    }
}
