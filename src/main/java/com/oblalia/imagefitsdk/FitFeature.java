package com.oblalia.imagefitsdk;

/**
 * The tools the fit screen can show.
 */
public enum FitFeature {
    RATIO, COLOR, BACKGROUND, IMAGES, SHADOW
}
