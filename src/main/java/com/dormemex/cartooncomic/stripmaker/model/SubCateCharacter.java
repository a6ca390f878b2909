package com.dormemex.cartooncomic.stripmaker.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of one character of a category ("subCateCharacters").
 */
public class SubCateCharacter {

    @SerializedName("thumb")
    @Expose
    private String thumb;

    @SerializedName("main")
    @Expose
    private String main;

    public String getThumb() {
        return thumb;
    }

    public String getMain() {
        return main;
    }
}
