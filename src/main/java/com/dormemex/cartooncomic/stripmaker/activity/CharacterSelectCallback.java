/*
 * Receives the full character image downloaded after a character thumbnail tap and places it
 * through applyPositionedSticker at that row's coordinates; a null bitmap from a failed download
 * changes nothing.
 */
package com.dormemex.cartooncomic.stripmaker.activity;

import android.graphics.Bitmap;

import com.dormemex.cartooncomic.stripmaker.utils.ImageDownloader;

class CharacterSelectCallback implements ImageDownloader.OnImageDownloadedListener {
   final SingleComicActivityNew activity;
   final int position;

   CharacterSelectCallback(SingleComicActivityNew activity, int position) {
      this.activity = activity;
      this.position = position;
   }

   @Override
   public void onImageDownloaded(Bitmap bitmap) {
      if (bitmap != null) activity.applyPositionedSticker(bitmap, position);
   }
}
