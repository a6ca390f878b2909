package com.dormemex.cartooncomic.stripmaker.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model of a multi-page comic's "frame": its thumbnail and its pages.
 */
public class Frame {

    @SerializedName("thumb")
    @Expose
    private String thumb;

    @SerializedName("image")
    @Expose
    private List<Image> image;

    public String getThumb() {
        return thumb;
    }

    public List<Image> getImage() {
        return image;
    }
}
