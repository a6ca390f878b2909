package com.dormemex.cartooncomic.stripmaker.activity;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import d3.c_2;

import e3.b_2;

/**
 * Receives a tapped background. It records the position only after the bitmap arrives, so onResume
 * checks that position's paid flag.
 */
class BackgroundImageTarget extends c_2<Bitmap> {
   final SingleComicActivityNew activity;
   final int position;

   BackgroundImageTarget(SingleComicActivityNew activity, int position) {
      this.activity = activity;
      this.position = position;
   }

   @Override
   public void b(@NonNull Bitmap resource, @Nullable b_2<? super Bitmap> transition) {
      activity.backgroundImage.setImageBitmap(resource);
      activity.baseBitmap = resource;
      activity.lastLoadedPosition = position;
   }

   @Override
   public void m(@Nullable Drawable placeholder) {
   }
}
