/*
 * Room entity for the STORY table, named after the class and keyed by a caller-supplied storyName,
 * with a storyImages text column.
 */
package com.dormemex.cartooncomic.stripmaker.room;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity
public class STORY {

    public STORY(String storyName, String storyImages) {
        this.storyName = storyName;
        this.storyImages = storyImages;
    }

    public STORY() {
    }

    @PrimaryKey(autoGenerate = false)
    @NonNull
    private String storyName;

    @ColumnInfo(name = "storyImages")
    private String storyImages;

    public String getStoryName() {
        return storyName;
    }

    public void setStoryName(String storyName) {
        this.storyName = storyName;
    }

    public String getStoryImages() {
        return storyImages;
    }

    public void setStoryImages(String storyImages) {
        this.storyImages = storyImages;
    }
}
