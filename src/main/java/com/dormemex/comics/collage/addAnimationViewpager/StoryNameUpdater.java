/*
 * Saves the story's remaining image names after a deletion. With no paths left it starts a
 * StoryDeleter thread. Otherwise it collects the part of each path after "Comic Strip Maker/" into
 * StoryState.savedFileNames. While editing, at the adapter's last item index, it joins the names
 * and starts a StorySaver thread. Any failure is logged and the collected names are cleared.
 */
package com.dormemex.comics.collage.addAnimationViewpager;

import android.text.TextUtils;
import android.util.Log;

import com.dormemex.comics.collage.activity.StoryActivity;

import state.StoryState;

class StoryNameUpdater implements Runnable {
    final SelectionwithAnimation_Activity activity;

    StoryNameUpdater(SelectionwithAnimation_Activity selectionwithAnimation_Activity) {
        this.activity = selectionwithAnimation_Activity;
    }

    public void run() {
        try {
            if (activity.imagePaths == null || activity.imagePaths.size() <= 0) {
                new Thread(new StoryDeleter(this)).start();
                return;
            }
            for (int i = 0; i < activity.imagePaths.size(); i++) {
                // A path without the marker throws at index 1, which lands in the catch.
                activity.currentFile =activity.imagePaths.get(i).split("Comic Strip Maker/")[1];
                StoryState.savedFileNames.add(activity.currentFile);
                activity.currentFile = null;
               if (StoryActivity.isEditing && i == activity.adapter.getItems().size() - 1) {
                   activity.joinedNames = TextUtils.join(",", StoryState.savedFileNames);
                   Log.e("chkpointEdit", activity.joinedNames + "");
                   Log.e("chkpointEdit1", i + "==" + StoryState.pendingNames.size());
                   new Thread(new StorySaver(this)).start();
               }
            }
        } catch (Exception e) {
            Log.e("StoryNameUpdater", "Could not update story names", e);
            StoryState.savedFileNames.clear();
        }
    }
}
