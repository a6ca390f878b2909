/*
 * Groups an art name with four Bitmaps (face1, face2, body, back), set together in the constructor
 * and individually replaceable by setters.
 */
package com.dormemex.cartooncomic.stripmaker.model;

import android.graphics.Bitmap;

public class ArtDataClass {
    private String artName;
    private Bitmap face1;
    private Bitmap face2;
    private Bitmap body;
    private Bitmap back;

    /**
     * Stores the Bitmap references passed in, so later changes to those bitmaps show through this
     * object.
     */
    public ArtDataClass(String artName, Bitmap face1, Bitmap face2, Bitmap body, Bitmap back) {
        this.artName = artName;
        this.face1 = face1;
        this.face2 = face2;
        this.body = body;
        this.back = back;
    }

    public String getArtName() {
        return artName;
    }

    public void setArtName(String artName) {
        this.artName = artName;
    }

    public Bitmap getFace1() {
        return face1;
    }

    public void setFace1(Bitmap face1) {
        this.face1 = face1;
    }

    public Bitmap getFace2() {
        return face2;
    }

    public void setFace2(Bitmap face2) {
        this.face2 = face2;
    }

    public Bitmap getBody() {
        return body;
    }

    public void setBody(Bitmap body) {
        this.body = body;
    }

    public Bitmap getBack() {
        return back;
    }

    public void setBack(Bitmap back) {
        this.back = back;
    }
}
