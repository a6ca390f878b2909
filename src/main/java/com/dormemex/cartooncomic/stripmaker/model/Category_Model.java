/*
 * Gson target for the "charCategory" array of CateCharacter entries; the list stays null when the
 * key is absent and nothing sets it.
 */
package com.dormemex.cartooncomic.stripmaker.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Category_Model {

    @SerializedName("charCategory")
    @Expose
    private List<CateCharacter> cateCharacter = null;

    public List<CateCharacter> getCateCharacter() {
        return cateCharacter;
    }

    public void setCateCharacter(List<CateCharacter> cateCharacter) {
        this.cateCharacter = cateCharacter;
    }


}
