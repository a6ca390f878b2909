/*
 * Holds one entry of an image list: a main image string, a thumbnail string, a type, a position,
 * an edit-text value and a boolean flag. Every field has a plain getter and setter, so an entry
 * can be changed after it is created.
 */
package com.dormemex.cartooncomic.stripmaker.model;

public class ImageShowinginListforAI {

    private String mainImage;
    /**
     * Starts false because the constructor does not set it; only setValue changes it, and
     * isValue() reads it back.
     */
    private boolean isValue=false;
    private String type;
    private int position;
    private String edittextvalue;
    private String thumbList;

    /**
     * The mainImageList argument is stored in mainImage, and position comes first here, unlike the
     * field order.
     */
    public ImageShowinginListforAI(int position, String mainImageList, String type, String edittextvalue, String thumbList) {
        this.mainImage = mainImageList;
        this.type = type;
        this.position = position;
        this.edittextvalue = edittextvalue;
        this.thumbList = thumbList;
    }

    public String getEdittextvalue() {
        return edittextvalue;
    }

    public void setEdittextvalue(String edittextvalue) {
        this.edittextvalue = edittextvalue;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public boolean isValue() {
        return isValue;
    }

    public void setValue(boolean value) {
        isValue = value;
    }

    public String getMainImage() {
        return mainImage;
    }

    public void setMainImage(String mainImage) {
        this.mainImage = mainImage;
    }

    public String getThumbList() {
        return thumbList;
    }

    public void setThumbList(String thumbList) {
        this.thumbList = thumbList;
    }
}
