/*
 * Writes the comma-joined names to the current story's row and reloads the story list on its own
 * thread. It then clears the shared name lists, bumps StoryState.storyVersion and resets the
 * activity's delete offset.
 */
package com.dormemex.comics.collage.addAnimationViewpager;

import com.dormemex.comics.collage.activity.StoryActivity;

import state.StoryState;

class StorySaver implements Runnable {
    final StoryNameUpdater updater;

     StorySaver(StoryNameUpdater updater) {
        this.updater = updater;
    }

    public void run() {
        StoryActivity.database.storyDao().updateStory(StoryState.storyName, updater.activity.joinedNames);
        StoryActivity.stories = StoryActivity.database.storyDao().getAll();
        StoryState.savedFileNames.clear();
        StoryState.pendingNames.clear();
        StoryState.storyVersion++;
        updater.activity.removedOffset = 0;
    }
}
