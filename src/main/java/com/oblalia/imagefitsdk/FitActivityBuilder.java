/*
 * Builds the intent that opens FitActivity for one picture URI and starts it for a result. with
 * refuses to build it until FitImageSDK.init has succeeded, showFitFeatures gathers the tools to
 * show, and startForResult attaches them and starts the screen.
 */
package com.oblalia.imagefitsdk;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import java.util.ArrayList;

/**
 * Opens the fit screen for one picture. The screen answers FitActivity.RESULT_FIT with the
 * fitted picture in Utility.finalCaricature.
 */
public final class FitActivityBuilder {
    private final Intent intent;
    private final ArrayList<FitFeature> features = new ArrayList<>();

    private FitActivityBuilder(Activity activity, Uri uri) {
        intent = new Intent(activity, FitActivity.class).setData(uri);
    }

    /**
     * Throws IllegalStateException before any intent exists if FitImageSDK.init has not yet
     * succeeded.
     */
    public static FitActivityBuilder with(Activity activity, Uri uri) {
        if (!FitImageSDK.isInitialized()) {
            throw new IllegalStateException(
                    "FitImageSDK is not initialized. Call FitImageSDK.init(context) first.");
        }
        return new FitActivityBuilder(activity, uri);
    }

    public FitActivityBuilder showFitFeatures(FitFeature... fitFeatures) {
        for (FitFeature feature : fitFeatures) {
            // Skips features already added, so showFitFeatures(RATIO, COLOR, RATIO) stores RATIO,
            // COLOR in first-seen order.
            if (!features.contains(feature)) {
                features.add(feature);
            }
        }
        return this;
    }

    public void startForResult(Activity activity, int requestCode) {
        // The list is attached only here, so it holds whatever showFitFeatures calls came before
        // this one; with none, an empty list is sent.
        intent.putExtra(FitActivity.EXTRA_FEATURES, features);
        activity.startActivityForResult(intent, requestCode);
    }
}
