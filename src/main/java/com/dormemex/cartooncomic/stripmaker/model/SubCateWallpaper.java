package com.dormemex.cartooncomic.stripmaker.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of one background of a category ("subCateWallpapers"); newInApp is "free" for free items.
 */
public class SubCateWallpaper {

    @SerializedName("thumb")
    @Expose
    private String thumb;

    @SerializedName("main")
    @Expose
    private String main;

    @SerializedName("newInApp")
    @Expose
    private String newInApp;

    public String getThumb() {
        return thumb;
    }

    public String getMain() {
        return main;
    }

    public String getNewInApp() {
        return newInApp;
    }
}
