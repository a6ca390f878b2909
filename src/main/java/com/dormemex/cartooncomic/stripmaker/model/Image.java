/*
 * Gson wrapper around a single "image" object of type Image_, settable after deserialization.
 */
package com.dormemex.cartooncomic.stripmaker.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Image {

    @Expose
    @SerializedName("image")
    private Image_ image;

    public Image_ getImage() {
        return image;
    }

    public void setImage(Image_ image) {
        this.image = image;
    }

}
