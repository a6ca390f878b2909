/*
 * A single comic style entry. The id, thumbnail and cartoonId fields are filled from the JSON keys
 * named in their annotations. genderType has no annotation and is set by AiComicThumbActivity when
 * it copies fetched items into "Male" or "Female" lists. A tap passes cartoonId and genderType on
 * to the next screen.
 */
package com.dormemex.cartooncomic.stripmaker.activity.newuiforallactivity.aiImageToComic;

import com.google.gson.annotations.SerializedName;

public class CartoonItem {
    @SerializedName("id")
    private String id;

    @SerializedName("thumbnail")
    private String thumbnail;

    @SerializedName("cartoonId")
    private String cartoonId;

    /**
     * Not part of the JSON; it is only filled through the constructor or the setter.
     */
    String genderType;

    public CartoonItem(String id, String thumbnail, String cartoonId, String genderType) {
        this.id = id;
        this.thumbnail = thumbnail;
        this.cartoonId = cartoonId;
        this.genderType = genderType;
    }

    // Getters and setters
    public String getId() {
        return id;
    }
    public void setId(String id) {
        this.id = id;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public String getCartoonId() {
        return cartoonId;
    }

    public void setCartoonId(String cartoonId) {
        this.cartoonId = cartoonId;
    }

    public String getGenderType() {
        return genderType;
    }

    public void setGenderType(String genderType) {
        this.genderType = genderType;
    }
}
