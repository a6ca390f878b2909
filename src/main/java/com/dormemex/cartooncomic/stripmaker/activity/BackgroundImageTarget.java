/*
 * Glide target for a background tapped in the background list. When the bitmap arrives it is shown
 * in the activity's background view, kept as baseBitmap, and its row index is stored in
 * lastLoadedPosition, which onResume uses for the paid check; clearing the load changes nothing.
 */
package com.dormemex.cartooncomic.stripmaker.activity;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

class BackgroundImageTarget extends CustomTarget<Bitmap> {
   final SingleComicActivityNew activity;
   final int position;

   BackgroundImageTarget(SingleComicActivityNew activity, int position) {
      this.activity = activity;
      this.position = position;
   }

   @Override
   public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
      activity.backgroundImage.setImageBitmap(resource);
      activity.baseBitmap = resource;
      activity.lastLoadedPosition = position;
   }

   @Override
   public void onLoadCleared(@Nullable Drawable placeholder) {
   }
}
