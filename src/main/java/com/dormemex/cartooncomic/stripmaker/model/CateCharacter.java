package com.dormemex.cartooncomic.stripmaker.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model of one character category in "charCategory" (ComicChar.json).
 */
public class CateCharacter {

    @SerializedName("image")
    @Expose
    private String image;

    @SerializedName("subCateCharacters")
    @Expose
    private List<SubCateCharacter> subCateCharacters;

    public String getImage() {
        return image;
    }

    public List<SubCateCharacter> getSubCateCharacters() {
        return subCateCharacters;
    }
}
