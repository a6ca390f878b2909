package com.dormemex.cartooncomic.stripmaker.videocustomview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The male cover effects' grid: plays a row's preview as VideoPlayerRecyclerView does.
 */
public class VideoPlayerRecyclerViewMale extends VideoPlayerRecyclerView {
    public VideoPlayerRecyclerViewMale(@NonNull Context context) {
        super(context);
    }

    public VideoPlayerRecyclerViewMale(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
