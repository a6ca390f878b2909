/*
 * Flat holder for one cover page entry. It uses the same six JSON keys as the Female and Male
 * items in CoverPageDataListModel, so one can be filled from either by passing their getters in
 * order. Unlike those items, every field here also has a setter.
 */
package com.dormemex.cartooncomic.stripmaker.model;

import com.google.gson.annotations.SerializedName;

public class CommonCoverPageModel {

    @SerializedName("effectId")
    private String effectId ;

    @SerializedName("thumbFrontUrl")
    private String thumbFrontUrl;

    /**
     * Kept as a String, not a boolean, so any comparison must be done on its text.
     */
    @SerializedName("inApp")
    private String inApp;

    @SerializedName("thumbBackUrl")
    private String thumbBackUrl;

    @SerializedName("thumbVideoUrl")
    private String thumbVideoUrl;

    @SerializedName("id")
    private String id;

    /**
     * Argument order matches the field order: effectId, thumbFrontUrl, inApp, thumbBackUrl,
     * thumbVideoUrl, id.
     */
    public CommonCoverPageModel(String effectId, String thumbFrontUrl, String inApp, String thumbBackUrl, String thumbVideoUrl, String id) {
        this.effectId = effectId;
        this.thumbFrontUrl = thumbFrontUrl;
        this.inApp = inApp;
        this.thumbBackUrl = thumbBackUrl;
        this.thumbVideoUrl = thumbVideoUrl;
        this.id = id;
    }

    public String getEffectId() {
        return effectId;
    }

    public void setEffectId(String effectId) {
        this.effectId = effectId;
    }

    public String getThumbFrontUrl() {
        return thumbFrontUrl;
    }

    public void setThumbFrontUrl(String thumbFrontUrl) {
        this.thumbFrontUrl = thumbFrontUrl;
    }

    public String getInApp() {
        return inApp;
    }

    public void setInApp(String inApp) {
        this.inApp = inApp;
    }

    public String getThumbBackUrl() {
        return thumbBackUrl;
    }

    public void setThumbBackUrl(String thumbBackUrl) {
        this.thumbBackUrl = thumbBackUrl;
    }

    public String getThumbVideoUrl() {
        return thumbVideoUrl;
    }

    public void setThumbVideoUrl(String thumbVideoUrl) {
        this.thumbVideoUrl = thumbVideoUrl;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
