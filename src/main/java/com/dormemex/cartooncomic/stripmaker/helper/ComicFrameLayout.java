/*
 * Makes a FrameLayout that inflates the comicframelayout layout into itself and shows one image in
 * it. The frame carries an integer frame_id and the last Bitmap given to setBitmap. A tap on the
 * image passes frame_id to callEdit on the hosting activity, but only when that activity is an
 * ImageCollageActivity or a CustomCollageActivity; under any other context the tap does nothing.
 */
package com.dormemex.cartooncomic.stripmaker.helper;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.dormemex.cartooncomic.stripmaker.R;
import com.dormemex.cartooncomic.stripmaker.activity.CustomCollageActivity;
import com.dormemex.cartooncomic.stripmaker.activity.ImageCollageActivity;

public class ComicFrameLayout extends FrameLayout {
    private int frame_id;
    private Bitmap mBitmap;
    public Context context;
    public ImageView imageViewTouch;
    private boolean ImageAttach = false;
    public ComicFrameLayout(@NonNull final Context context) {
        super(context);
        LayoutInflater layoutInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // attachToRoot true puts the inflated views inside this frame, so findViewById below can
        // reach the image.
        layoutInflater.inflate(R.layout.comicframelayout, this, true);

        this.context = context;
        imageViewTouch = (ImageView) findViewById(R.id.image);
        // Software layer type makes this view and its children draw in software rather than with
        // hardware acceleration.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        imageViewTouch.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The context is checked against the two collage activities in turn; frame_id is
                // read when the tap happens, not when the listener is set.
                if(context instanceof ImageCollageActivity){
                    ((ImageCollageActivity)context).callEdit(getFrame_id());
                }
                else if(context instanceof CustomCollageActivity){
                    ((CustomCollageActivity)context).callEdit(getFrame_id());
                }
            }
        });

    }

    public boolean isImageAttach() {
        return ImageAttach;
    }

    public int getFrame_id() {
        return frame_id;
    }

    public void setFrame_id(int frame_id) {
        this.frame_id = frame_id;
    }

    /**
     * Keeps the bitmap for getBitmap and shows it in the image view at once.
     */
    public void setBitmap(Bitmap bitmap) {
        mBitmap = bitmap;
        imageViewTouch.setImageBitmap(bitmap);
    }


    public Bitmap getBitmap() {
        return mBitmap;
    }

}
