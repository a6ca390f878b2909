/*
 * Gson wrapper around a single "frame" object of type Frame.
 */
package com.dormemex.cartooncomic.stripmaker.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ComicMultipleFrame {

    @SerializedName("frame")
    @Expose
    private Frame frame;

    public Frame getFrame() {
        return frame;
    }

    public void setFrame(Frame frame) {
        this.frame = frame;
    }

}
