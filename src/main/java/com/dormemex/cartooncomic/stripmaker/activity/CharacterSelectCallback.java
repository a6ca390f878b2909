package com.dormemex.cartooncomic.stripmaker.activity;

import android.graphics.Bitmap;

import z3.ImageFetchTask;

/**
 * The position is passed on, but placement still comes from the first stored rect.
 */
class CharacterSelectCallback implements ImageFetchTask.ImageCallback {
   final SingleComicActivityNew activity;
   final int position;

   CharacterSelectCallback(SingleComicActivityNew activity, int position) {
      this.activity = activity;
      this.position = position;
   }

   @Override
   public void onImageLoaded(Bitmap bitmap) {
      if (bitmap != null) activity.applyPositionedSticker(bitmap, position);
   }
}
