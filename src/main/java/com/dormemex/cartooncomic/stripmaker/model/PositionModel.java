/*
 * Mutable holder for four current positions (background, character, bubble and Hlv), each with a
 * getter and setter.
 */
package com.dormemex.cartooncomic.stripmaker.model;

public class PositionModel {

    private int currBgPos;
    private int currCharPos;
    private int currBubblePos;
    private int currHlvPos;

    /**
     * Leaves all four positions at the int default of 0 until the setters are called.
     */
    public PositionModel(){}

    public int getCurrBgPos() {
        return currBgPos;
    }

    public void setCurrBgPos(int currBgPos) {
        this.currBgPos = currBgPos;
    }

    public int getCurrCharPos() {
        return currCharPos;
    }

    public void setCurrCharPos(int currCharPos) {
        this.currCharPos = currCharPos;
    }

    public int getCurrBubblePos() {
        return currBubblePos;
    }

    public void setCurrBubblePos(int currBubblePos) {
        this.currBubblePos = currBubblePos;
    }

    public int getCurrHlvPos() {
        return currHlvPos;
    }

    public void setCurrHlvPos(int currHlvPos) {
        this.currHlvPos = currHlvPos;
    }

}
