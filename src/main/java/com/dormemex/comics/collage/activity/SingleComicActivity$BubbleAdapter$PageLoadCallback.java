/*
 * Receives the Bitmap result for one item of the bubble list and passes it to the activity's
 * addCalloutWithBubble, together with the position fixed at construction; a null result is
 * dropped, so nothing is added for that position.
 */
package com.dormemex.comics.collage.activity;

import android.graphics.Bitmap;

import utils.CallbackTask;

class SingleComicActivity$BubbleAdapter$PageLoadCallback implements CallbackTask.ResultListener {
    final SingleComicActivity.BubbleAdapter adapter;
    final int position;

    SingleComicActivity$BubbleAdapter$PageLoadCallback(SingleComicActivity.BubbleAdapter bubbleAdapter, int i) {
        this.adapter = bubbleAdapter;
        this.position = i;
    }

    @Override // utils.CallbackTask.ResultListener
    public void onResult(Bitmap bitmap) {
        if (bitmap != null) {
            this.adapter.activity.addCalloutWithBubble(this.position, bitmap);
        }
    }
}
