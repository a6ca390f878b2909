/*
 * Glide target for the page picked in the background list. When the bitmap arrives it is shown in
 * the activity's background image and kept as its background bitmap. The listener's position is
 * recorded as the loaded background index, so that index changes only once the image is actually
 * there.
 */
package com.dormemex.cartooncomic.stripmaker.activity;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

class MainImageTarget extends CustomTarget<Bitmap> {
    final PageSelectListener listener;

    public MainImageTarget(PageSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public void onResourceReady(final Bitmap bitmap, final Transition<? super Bitmap> transition) {
        listener.pageListAdapter.activity.backgroundImage.setImageBitmap(bitmap);
        listener.pageListAdapter.activity.backgroundBitmap = bitmap;
        listener.pageListAdapter.activity.loadedBgIndex = listener.position;
    }

    @Override
    public void onLoadCleared(final Drawable drawable) {

    }

}
