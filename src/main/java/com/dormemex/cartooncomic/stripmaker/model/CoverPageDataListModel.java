/*
 * Gson target for cover page data split into two arrays, "Female" and "Male". Each array's items
 * carry the same six keys: an effect id, front, back and video thumbnail URLs, an inApp string and
 * an id. Items only expose getters, so their values come from deserialization alone.
 */
package com.dormemex.cartooncomic.stripmaker.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CoverPageDataListModel {

    /**
     * Null when the "Female" key is absent from the JSON.
     */
    @SerializedName("Female")
    private List<FemaleItem> female;

    /**
     * Null when the "Male" key is absent from the JSON.
     */
    @SerializedName("Male")
    private List<MaleItem> male;

    public List<FemaleItem> getFemale() {
        return female;
    }

    public List<MaleItem> getMale() {
        return male;
    }

    /**
     * Non-static inner class with the same keys as MaleItem. The two types are separate, so code
     * handling both needs to treat them individually or copy them into CommonCoverPageModel.
     */
    public class FemaleItem {

        @SerializedName("effectId")
        private String effectId;

        @SerializedName("thumbFrontUrl")
        private String thumbFrontUrl;

        /**
         * A String rather than a boolean, carried through exactly as received.
         */
        @SerializedName("inApp")
        private String inApp;

        @SerializedName("thumbBackUrl")
        private String thumbBackUrl;

        @SerializedName("thumbVideoUrl")
        private String thumbVideoUrl;

        @SerializedName("id")
        private String id;

        public String getEffectId() {
            return effectId;
        }

        public String getThumbFrontUrl() {
            return thumbFrontUrl;
        }

        public String getInApp() {
            return inApp;
        }

        public String getThumbBackUrl() {
            return thumbBackUrl;
        }

        public String getThumbVideoUrl() {
            return thumbVideoUrl;
        }

        public String getId() {
            return id;
        }
    }

    /**
     * Same keys and getters as FemaleItem; only the source array differs.
     */
    public class MaleItem {

        @SerializedName("effectId")
        private String effectId;

        @SerializedName("thumbFrontUrl")
        private String thumbFrontUrl;

        @SerializedName("inApp")
        private String inApp;

        @SerializedName("thumbBackUrl")
        private String thumbBackUrl;

        @SerializedName("thumbVideoUrl")
        private String thumbVideoUrl;

        @SerializedName("id")
        private String id;

        public String getEffectId() {
            return effectId;
        }

        public String getThumbFrontUrl() {
            return thumbFrontUrl;
        }

        public String getInApp() {
            return inApp;
        }

        public String getThumbBackUrl() {
            return thumbBackUrl;
        }

        public String getThumbVideoUrl() {
            return thumbVideoUrl;
        }

        public String getId() {
            return id;
        }
    }
}
