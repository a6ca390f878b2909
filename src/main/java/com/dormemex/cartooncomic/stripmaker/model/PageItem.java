package com.dormemex.cartooncomic.stripmaker.model;

import android.graphics.Bitmap;

import java.util.List;

/**
 * One imported picture of the personal-comic editors with its own face effect list, so that the
 * effects fetched for a picture stay with it when another picture is selected.
 */
public class PageItem {

    private List<AIFaceEffectModel> items;
    private Bitmap bitmap;

    public PageItem(List<AIFaceEffectModel> items, Bitmap bitmap) {
        this.items = items;
        this.bitmap = bitmap;
    }

    public List<AIFaceEffectModel> getItems() {
        return items;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }
}
