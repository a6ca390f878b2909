/*
 * Receives the full callout image downloaded after a bubble thumbnail tap, adds it as a callout at
 * that row's rectangle and reveals the alpha, color and palette tools. Resetting the seek bar to
 * 255 lets its listener pass that alpha to the selected callout; a null bitmap is ignored.
 */
package com.dormemex.cartooncomic.stripmaker.activity;

import android.graphics.Bitmap;
import android.view.View;

import com.dormemex.cartooncomic.stripmaker.utils.ImageDownloader;

class BubbleSelectCallback implements ImageDownloader.OnImageDownloadedListener {
   final SingleComicActivityNew activity;
   final int position;

   BubbleSelectCallback(SingleComicActivityNew activity, int position) {
      this.activity = activity;
      this.position = position;
   }

   @Override
   public void onImageDownloaded(Bitmap bitmap) {
      if (bitmap != null) {
         activity.addCalloutSticker(position, bitmap);
         activity.alphaSeekBar.setVisibility(View.VISIBLE);
         activity.colorLayout.setVisibility(View.VISIBLE);
         activity.imagePalette.setVisibility(View.VISIBLE);
         activity.alphaSeekBar.setProgress(255);
      }
   }
}
