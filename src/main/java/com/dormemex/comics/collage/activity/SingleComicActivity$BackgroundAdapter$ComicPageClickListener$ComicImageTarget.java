/*
 * Receives a Bitmap in f for the item whose click created this target. It sets the bitmap on the
 * activity's backgroundView, keeps it in backgroundBitmap and copies the listener's position into
 * pendingPosition, so the shown image and the stored position always belong to the same item. n
 * ignores its argument and changes nothing.
 */
package com.dormemex.comics.collage.activity;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import l2.c_2;

import m2.b_2;

class SingleComicActivity$BackgroundAdapter$ComicPageClickListener$ComicImageTarget extends c_2<Bitmap> {
    final SingleComicActivity$BackgroundAdapter$ComicPageClickListener listener;

    SingleComicActivity$BackgroundAdapter$ComicPageClickListener$ComicImageTarget(SingleComicActivity$BackgroundAdapter$ComicPageClickListener comicPageClickListener) {
        this.listener = comicPageClickListener;
    }

    @Override
    public void f(Bitmap bitmap, b_2<? super Bitmap> transition) {
        this.listener.adapter.activity.backgroundView.setImageBitmap(bitmap);
        SingleComicActivity activity = this.listener.adapter.activity;
        activity.backgroundBitmap = bitmap;
        activity.pendingPosition = this.listener.position;
    }

    @Override
    public void n(Drawable errorDrawable) {
    }
}
