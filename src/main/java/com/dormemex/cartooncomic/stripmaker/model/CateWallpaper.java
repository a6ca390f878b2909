package com.dormemex.cartooncomic.stripmaker.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model of one background category in "backgroundCategory" (ComicBG.json).
 */
public class CateWallpaper {

    @SerializedName("categoryName")
    @Expose
    private String categoryName;

    @SerializedName("image")
    @Expose
    private String image;

    @SerializedName("subCateWallpapers")
    @Expose
    private List<SubCateWallpaper> subCateWallpapers;

    public String getCategoryName() {
        return categoryName;
    }

    public String getImage() {
        return image;
    }

    public List<SubCateWallpaper> getSubCateWallpapers() {
        return subCateWallpapers;
    }
}
