/*
 * Gson target for the "backgroundCategory" array of CateWallpaper entries; the list stays null
 * when the key is absent and nothing sets it.
 */
package com.dormemex.cartooncomic.stripmaker.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BgCategory_Model {

    @SerializedName("backgroundCategory")
    @Expose
    private List<CateWallpaper> cateWallpaper = null;

    public List<CateWallpaper> getCateWallpaper() {
        return cateWallpaper;
    }

    public void setCateWallpaper(List<CateWallpaper> cateWallpaper) {
        this.cateWallpaper = cateWallpaper;
    }
}
