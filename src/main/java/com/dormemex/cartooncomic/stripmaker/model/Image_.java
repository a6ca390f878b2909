package com.dormemex.cartooncomic.stripmaker.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of one page of a multi-page comic: the page, and its back and front layers.
 */
public class Image_ {

    @SerializedName("main")
    @Expose
    private String main;

    @SerializedName("mainnew")
    @Expose
    private String mainnew;

    @SerializedName("mainnewfront")
    @Expose
    private String mainnewfront;

    public String getMain() {
        return main;
    }

    public String getMainnew() {
        return mainnew;
    }

    public String getMainnewfront() {
        return mainnewfront;
    }
}
