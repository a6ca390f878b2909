/*
 * Pairs a bitmap with a frame id. The frame id can be reassigned later, but the bitmap is fixed at
 * construction.
 */
package com.dormemex.cartooncomic.stripmaker.utils;

import android.graphics.Bitmap;

public class BitmapCollection {
    Bitmap bitmap;
    int frame_id;
    public BitmapCollection(Bitmap bitmap,int frame_id){
        this.bitmap=bitmap;
        this.frame_id=frame_id;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public int getFrame_id() {
        return frame_id;
    }

    public void setFrame_id(int frame_id) {
        this.frame_id = frame_id;
    }
}
