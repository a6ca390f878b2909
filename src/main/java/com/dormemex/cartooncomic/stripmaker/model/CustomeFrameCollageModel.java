/*
 * Holds one collage frame entry: an int frame id, an int main_frame and a coordinates string,
 * built through the constructor and editable through setters. It has no JSON annotations.
 */
package com.dormemex.cartooncomic.stripmaker.model;

public class CustomeFrameCollageModel {

    private int fram_id;
    private int main_frame;
    /**
     * Stored as one String; any parsing into numbers happens wherever it is read.
     */
    private String coordinates;

    public CustomeFrameCollageModel(int fram_id, int main_frame, String coordinates) {
        this.fram_id = fram_id;
        this.main_frame = main_frame;
        this.coordinates = coordinates;
    }

    public int getFram_id() {
        return fram_id;
    }

    public void setFram_id(int fram_id) {
        this.fram_id = fram_id;
    }

    public int getMain_frame() {
        return main_frame;
    }

    public void setMain_frame(int main_frame) {
        this.main_frame = main_frame;
    }

    public String getCoordinates() {
        return coordinates;
    }

    public void setCoordinates(String coordinates) {
        this.coordinates = coordinates;
    }
}
