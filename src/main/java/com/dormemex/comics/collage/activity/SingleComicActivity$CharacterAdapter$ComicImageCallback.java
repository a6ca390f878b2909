/*
 * Receives the Bitmap result for one item of the character list and passes it to the activity's
 * addBackgroundSticker, bitmap first and the position fixed at construction second; a null result
 * adds nothing.
 */
package com.dormemex.comics.collage.activity;

import android.graphics.Bitmap;

import utils.CallbackTask;

class SingleComicActivity$CharacterAdapter$ComicImageCallback implements CallbackTask.ResultListener {
    final SingleComicActivity.CharacterAdapter adapter;
    final int position;

    SingleComicActivity$CharacterAdapter$ComicImageCallback(SingleComicActivity.CharacterAdapter characterAdapter, int i) {
        this.adapter = characterAdapter;
        this.position = i;
    }

    @Override // utils.CallbackTask.ResultListener
    public void onResult(Bitmap bitmap) {
        if (bitmap != null) {
            this.adapter.activity.addBackgroundSticker(bitmap, this.position);
        }
    }
}
