package com.dormemex.cartooncomic.stripmaker.data;

/**
 * One text area of a comic frame as the parsers read it: width, height and "textrect", kept as
 * strings.
 */
public class SingleTextJsonModel {
    private String width;
    private String height;
    private String rect;

    public String getWidth() {
        return width;
    }

    public void setWidth(String width) {
        this.width = width;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getRect() {
        return rect;
    }

    public void setRect(String rect) {
        this.rect = rect;
    }
}
