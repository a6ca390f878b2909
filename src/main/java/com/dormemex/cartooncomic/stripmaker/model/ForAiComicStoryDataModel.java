/*
 * Gson target for story entries split into "Boy" and "Girl" arrays. Each item carries two main
 * URLs, two thumbnail URLs, an id, a prompt thumbnail and a prompt. Items have getters only, so
 * their values come solely from deserialization.
 */
package com.dormemex.cartooncomic.stripmaker.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ForAiComicStoryDataModel {

    @Expose
    @SerializedName("Boy")
    private List<BoyItem> boy = null;
    /**
     * Null when the "Girl" key is absent from the JSON.
     */
    @Expose
    @SerializedName("Girl")
    private List<GirlItem> girl = null;

    public List<BoyItem> getBoy() {
        return boy;
    }

    public List<GirlItem> getGirl() {
        return girl;
    }

    /**
     * Non-static inner class with the same seven keys as BoyItem. It mirrors
     * AIBackgroundDataModel.DataItem but has no category name.
     */
    public class GirlItem {

        @Expose
        @SerializedName("mainurl1")
        private String mainurl1;

        @Expose
        @SerializedName("mainurl2")
        private String mainurl2;

        @Expose
        @SerializedName("thumburl1")
        private String thumburl1;

        @Expose
        @SerializedName("thumburl2")
        private String thumburl2;

        @Expose
        @SerializedName("id")
        private String id;

        @Expose
        @SerializedName("promptthumb")
        private String promptthumb;

        @Expose
        @SerializedName("prompt")
        private String prompt;

        /**
         * The getter order differs from the field order, which has no effect on mapping since Gson
         * matches by key.
         */
        public String getMainurl2() {
            return mainurl2;
        }

        public String getMainurl1() {
            return mainurl1;
        }

        public String getThumburl2() {
            return thumburl2;
        }

        public String getThumburl1() {
            return thumburl1;
        }

        public String getId() {
            return id;
        }

        public String getPromptthumb() {
            return promptthumb;
        }

        public String getPrompt() {
            return prompt;
        }
    }

    /**
     * Identical in shape to GirlItem, so values from either list can be handled the same way field
     * by field.
     */
    public class BoyItem {

        @Expose
        @SerializedName("mainurl1")
        private String mainurl1;

        @Expose
        @SerializedName("mainurl2")
        private String mainurl2;

        @Expose
        @SerializedName("thumburl1")
        private String thumburl1;

        @Expose
        @SerializedName("thumburl2")
        private String thumburl2;

        @Expose
        @SerializedName("id")
        private String id;

        @Expose
        @SerializedName("promptthumb")
        private String promptthumb;

        @Expose
        @SerializedName("prompt")
        private String prompt;

        public String getMainurl2() {
            return mainurl2;
        }

        public String getMainurl1() {
            return mainurl1;
        }

        public String getThumburl2() {
            return thumburl2;
        }

        public String getThumburl1() {
            return thumburl1;
        }

        public String getId() {
            return id;
        }

        public String getPromptthumb() {
            return promptthumb;
        }

        public String getPrompt() {
            return prompt;
        }
    }
}
