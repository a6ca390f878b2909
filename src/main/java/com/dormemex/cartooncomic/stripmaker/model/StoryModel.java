/*
 * Mutable holder that pairs a story name with an image path and a position; the constructor sets
 * all three and setters can change them.
 */
package com.dormemex.cartooncomic.stripmaker.model;

public class StoryModel {

    private int position;
    private String storyName;
    private String storyImagePath;

    /**
     * Position is the last argument, unlike the field order, so callers pass the name, then the
     * path, then the position.
     */
    public StoryModel(String storyName, String storyImagePath, int position) {
        this.storyName = storyName;
        this.storyImagePath = storyImagePath;
        this.position = position;
    }

    public String getStoryName() {
        return storyName;
    }

    public void setStoryName(String storyName) {
        this.storyName = storyName;
    }

    public String getStoryImagePath() {
        return storyImagePath;
    }

    public void setStoryImagePath(String storyImagePath) {
        this.storyImagePath = storyImagePath;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

}
