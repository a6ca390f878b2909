/*
 * Holds one AI face effect entry: an int thumbnail, the effect Bitmap, a flag for whether it is
 * applied, a color id and a face name, all mutable through setters.
 */
package com.dormemex.cartooncomic.stripmaker.model;

import android.graphics.Bitmap;

public class AIFaceEffectModel {

    private int thumbnail;
    private Bitmap AIEffect;
    private boolean checkEffectApplied;
    private String facename;

    private String colorID;

    /**
     * The argument order puts colorID before facename, which is the reverse of their field
     * declaration order, so positional calls must follow this signature.
     */
    public AIFaceEffectModel(int thumbnail, Bitmap AIEffect, boolean checkEffectApplied, String colorID, String facename) {
        this.thumbnail = thumbnail;
        this.AIEffect = AIEffect;
        this.checkEffectApplied = checkEffectApplied;
        this.colorID = colorID;
        this.facename = facename;
    }

    public String getFacename() {
        return facename;
    }

    public void setFacename(String facename) {
        this.facename = facename;
    }

    public int getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(int thumbnail) {
        this.thumbnail = thumbnail;
    }

    public Bitmap getAIEffect() {
        return AIEffect;
    }

    public void setAIEffect(Bitmap AIEffect) {
        this.AIEffect = AIEffect;
    }

    /**
     * Mutable, so the same entry can be flipped between applied and not applied without rebuilding
     * it.
     */
    public boolean isCheckEffectApplied() {
        return checkEffectApplied;
    }

    public void setCheckEffectApplied(boolean checkEffectApplied) {
        this.checkEffectApplied = checkEffectApplied;
    }

    public String getColorID() {
        return colorID;
    }

    public void setColorID(String colorID) {
        this.colorID = colorID;
    }
}
