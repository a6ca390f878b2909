/*
 * Gson target for a JSON object whose ComicArray key holds comic entries. Each entry carries
 * background, character and callout images with their coordinates, all kept as raw strings, plus
 * an id and an inapp value. There are only getters, so values come from deserialization alone, and
 * any key missing from the JSON leaves its field null.
 */
package com.dormemex.cartooncomic.stripmaker.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SingleComicsModel {



    @SerializedName("ComicArray")
    private List<ComicArrayItem> comicArray;



    public List<ComicArrayItem> getComicArray() {

        return comicArray;
    }



    /**
     * A non-static inner class, so each item belongs to an instance of the enclosing
     * SingleComicsModel.
     */
    public class ComicArrayItem {

        @SerializedName("CalloutCoordinate")
        private String calloutCoordinate;

        /**
         * The JSON key CalloutTextCoordinate lands in charactertxtCoordinate and is read through
         * getCharactertxtCoordinate.
         */
        @SerializedName("CalloutTextCoordinate")
        private String charactertxtCoordinate;

        @SerializedName("CharacterImage")
        private String characterImage;

        @SerializedName("inapp")
        private String inapp;

        @SerializedName("id")
        private String id;

        @SerializedName("CalloutImage")
        private String calloutImage;

        @SerializedName("CharacterCoordinate")
        private String characterCoordinate;

        @SerializedName("BackgroundMain")
        private String backgroundMain;

        @SerializedName("BackgroundThumb")
        private String backgroundThumb;


        public String getCalloutCoordinate() {
            return calloutCoordinate;
        }

        public String getCharactertxtCoordinate(){ return charactertxtCoordinate; }

        public String getCharacterImage() {
            return characterImage;
        }

        public String getInapp() {
            return inapp;
        }

        public String getId() {
            return id;
        }

        public String getCalloutImage() {
            return calloutImage;
        }

        public String getCharacterCoordinate() {
            return characterCoordinate;
        }

        public String getBackgroundMain() {
            return backgroundMain;
        }

        public String getBackgroundThumb() {
            return backgroundThumb;
        }
    }
}
