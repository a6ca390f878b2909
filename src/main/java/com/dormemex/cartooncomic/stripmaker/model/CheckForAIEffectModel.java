/*
 * Pairs a ZoomAdjusterPersonalNew view with a checkAiEffect flag. Both can be replaced later
 * through setters.
 */
package com.dormemex.cartooncomic.stripmaker.model;

import com.dormemex.cartooncomic.stripmaker.data.ZoomAdjusterPersonalNew;

public class CheckForAIEffectModel {

    private ZoomAdjusterPersonalNew editCustomView;
    /**
     * Mutable, so the flag for a given view can change without creating a new model.
     */
    private boolean checkAiEffect;

    public CheckForAIEffectModel(ZoomAdjusterPersonalNew editCustomView, boolean checkAiEffect) {
        this.editCustomView = editCustomView;
        this.checkAiEffect = checkAiEffect;
    }

    public ZoomAdjusterPersonalNew getEditCustomView() {
        return editCustomView;
    }

    public void setEditCustomView(ZoomAdjusterPersonalNew editCustomView) {
        this.editCustomView = editCustomView;
    }

    public boolean isCheckAiEffect() {
        return checkAiEffect;
    }

    public void setCheckAiEffect(boolean checkAiEffect) {
        this.checkAiEffect = checkAiEffect;
    }
}
