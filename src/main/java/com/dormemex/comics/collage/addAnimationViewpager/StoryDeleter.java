/*
 * Deletes the current story, named by StoryState.storyName, from the database on a background
 * thread once no images remain, then closes the activity.
 */
package com.dormemex.comics.collage.addAnimationViewpager;

import android.util.Log;

import com.dormemex.comics.collage.activity.StoryActivity;

import state.StoryState;

class StoryDeleter implements Runnable {
    final StoryNameUpdater updater;

     StoryDeleter(StoryNameUpdater updater) {
        this.updater = updater;
    }

    public void run() {
        Log.e("tag", "Deleted Story Name is:" + StoryState.storyName);
        StoryActivity.database.storyDao().deleteStory(StoryState.storyName);
        updater.activity.finish();
    }


}
