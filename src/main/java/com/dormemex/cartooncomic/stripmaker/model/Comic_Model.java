/*
 * Root Gson target for a "ComicMultipleFrame" array, each element wrapping one Frame. The list
 * stays null when the key is absent.
 */
package com.dormemex.cartooncomic.stripmaker.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Comic_Model {

    @SerializedName("ComicMultipleFrame")
    @Expose
    private List<ComicMultipleFrame> comicMultipleFrame = null;

    public List<ComicMultipleFrame> getComicMultipleFrame() {
        return comicMultipleFrame;
    }

    public void setComicMultipleFrame(List<ComicMultipleFrame> comicMultipleFrame) {
        this.comicMultipleFrame = comicMultipleFrame;
    }
}
