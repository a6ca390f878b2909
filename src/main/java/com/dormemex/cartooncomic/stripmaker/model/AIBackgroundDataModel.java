/*
 * Gson target for a background list under the "Data" key. Each DataItem holds two main URLs, two
 * thumbnail URLs, an id, a prompt and a prompt thumbnail, plus a category name. Items can also be
 * built directly through two constructors. The category name is the only field with a setter
 * besides the prompt thumbnail.
 */
package com.dormemex.cartooncomic.stripmaker.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AIBackgroundDataModel {

    @SerializedName("Data")
    private List<DataItem> data;

    public List<DataItem> getData() {
        return data;
    }

    public static class DataItem {

        @SerializedName("mainurl2")
        private String mainurl2;

        @SerializedName("mainurl1")
        private String mainurl1;

        @SerializedName("thumburl2")
        private String thumburl2;

        @SerializedName("thumburl1")
        private String thumburl1;

        @SerializedName("id")
        private String id;

        @SerializedName("prompt")
        private String prompt;

        @SerializedName("promptthumb")
        private String promptthumb;

        private String CategoryName;

        /**
         * Arguments map one-to-one onto the fields in declaration order, including the category
         * name.
         */
        public DataItem(String mainurl2, String mainurl1, String thumburl2, String thumburl1, String id, String prompt, String promptthumb, String categoryName) {
            this.mainurl2 = mainurl2;
            this.mainurl1 = mainurl1;
            this.thumburl2 = thumburl2;
            this.thumburl1 = thumburl1;
            this.id = id;
            this.prompt = prompt;
            this.promptthumb = promptthumb;
            this.CategoryName = categoryName;
        }

        /**
         * Argument order differs from the eight-argument constructor: the first is mainurl1 and
         * the second mainurl2, and likewise for the thumbnails. promptthumb and CategoryName stay
         * null here.
         */
        public DataItem(String mainurl11, String mainurl21, String thumburl11, String thumburl21, String id, String Prompt) {
            this.mainurl2 = mainurl21;
            this.mainurl1 = mainurl11;
            this.thumburl2 = thumburl21;
            this.thumburl1 = thumburl11;
            this.id = id;
            this.prompt = Prompt;
        }


        /**
         * Returns null for items built with the six-argument constructor unless setCategoryName
         * was called afterwards.
         */
        public String getCategoryName() {
            return CategoryName;
        }

        public void setCategoryName(String categoryName) {
            CategoryName = categoryName;
        }

        public String getPromptthumb() {
            return promptthumb;
        }

        public void setPromptthumb(String promptthumb) {
            this.promptthumb = promptthumb;
        }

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

        public String getPrompt() {
            return prompt;
        }
    }
}
