/*
 * Gson target for the list under the JSON key SingleStrip. It stays null when that key is absent,
 * and @Expose matters only when Gson excludes unannotated fields.
 */
package com.dormemex.cartooncomic.stripmaker.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SingleComic_Model {
    @SerializedName("SingleStrip")
    @Expose
    private List<SingleStrip> singleStrip = null;

    public List<SingleStrip> getSingleStrip() {
        return singleStrip;
    }

    public void setSingleStrip(List<SingleStrip> singleStrip) {
        this.singleStrip = singleStrip;
    }

}
