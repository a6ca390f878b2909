/*
 * Makes one cell of a custom collage: a FrameLayout that inflates collage_custom_framelayout into
 * itself and shows one image. CustomCollageFragment creates one per template frame, sets its
 * frame_id to the frame's index and fills it through setBitmap when an image task finishes. A tap
 * on the image sends frame_id to callEdit on the hosting ImageCollageActivity or
 * CustomCollageActivity; under any other context it does nothing.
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

public class CustomFrameLayout extends FrameLayout {
    private int frame_id;
    private Bitmap mBitmap;
    Context context;
    public ImageView imageViewTouch;
    private boolean  ImageAttach = false;
    public CustomFrameLayout(@NonNull final Context context) {
        super(context);
        LayoutInflater layoutInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with attachToRoot true nests the layout inside this frame, so the image lookup
        // below finds it.
        layoutInflater.inflate(R.layout.collage_custom_framelayout, this, true);

        this.context = context;
        imageViewTouch = (ImageView) findViewById(R.id.image);
        // Drawing for this view and its children is switched to software.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        imageViewTouch.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // frame_id is read at tap time, so a later setFrame_id changes which frame the
                // host edits.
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
     * The bitmap is kept for getBitmap, which CustomCollageFragment reads when it collects the
     * frame images.
     */
    public void setBitmap(Bitmap bitmap) {
        mBitmap = bitmap;
        imageViewTouch.setImageBitmap(bitmap);
    }


    public Bitmap getBitmap() {
        return mBitmap;
    }
}
