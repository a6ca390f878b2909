/*
 * Pairs a prompt string with a main image string, a thumbnail string, an optional user Bitmap and
 * a boolean checkimagetype. All fields are mutable through setters.
 */
package com.dormemex.cartooncomic.stripmaker.model;

import android.graphics.Bitmap;

public class AiBackgroundImageCorrespondingPromptModel {

    private String promptValue;

    /**
     * Holds a single String despite the name.
     */
    private String thumbList;

    private String mainImageList;

    private Bitmap userimage;
    private boolean checkimagetype;

    /**
     * thumbList comes last even though it is declared before mainImageList, so positional callers
     * must follow this signature.
     */
    public AiBackgroundImageCorrespondingPromptModel(String promptValue, String mainImageList, Bitmap userimage, boolean checkimagetype, String thumbList) {
        this.promptValue = promptValue;
        this.thumbList = thumbList;
        this.userimage = userimage;
        this.checkimagetype = checkimagetype;
        this.mainImageList = mainImageList;
    }

    /**
     * Reads the same field as getPromptValue; the two spellings are interchangeable.
     */
    public String getpromptValue() {
        return promptValue;
    }

    /**
     * Writes the same field as setPromptValue.
     */
    public void setpromptValue(String promptValue) {
        this.promptValue = promptValue;
    }

    public String getPromptValue() {
        return promptValue;
    }

    public void setPromptValue(String promptValue) {
        this.promptValue = promptValue;
    }

    public Bitmap getUserimage() {
        return userimage;
    }

    public void setUserimage(Bitmap userimage) {
        this.userimage = userimage;
    }

    public boolean isCheckimagetype() {
        return checkimagetype;
    }

    public void setCheckimagetype(boolean checkimagetype) {
        this.checkimagetype = checkimagetype;
    }

    public String getThumbList() {
        return thumbList;
    }

    public void setThumbList(String thumbList) {
        this.thumbList = thumbList;
    }

    public String getMainImageList() {
        return mainImageList;
    }

    public void setMainImageList(String mainImageList) {
        this.mainImageList = mainImageList;
    }
}
