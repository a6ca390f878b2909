package com.dormemex.cartooncomic.stripmaker.activity;

import android.graphics.Bitmap;
import android.view.View;

import z3.ImageFetchTask;

/**
 * Runs when a tapped callout bubble image finishes loading. A null bitmap adds nothing.
 */
class BubbleSelectCallback implements ImageFetchTask.ImageCallback {
   final SingleComicActivityNew activity;
   final int position;

   BubbleSelectCallback(SingleComicActivityNew activity, int position) {
      this.activity = activity;
      this.position = position;
   }

   @Override
   public void onImageLoaded(Bitmap bitmap) {
      if (bitmap != null) {
         activity.addCalloutSticker(position, bitmap);
         activity.alphaSeekBar.setVisibility(View.VISIBLE);
         activity.colorLayout.setVisibility(View.VISIBLE);
         activity.imagePalette.setVisibility(View.VISIBLE);
         // New callouts start fully opaque, matching the maximum alpha value of 255.
         activity.alphaSeekBar.setProgress(255);
      }
   }
}
