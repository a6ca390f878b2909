package com.dormemex.cartooncomic.stripmaker.videocustomview;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * The row of the male cover effects: the same views and binding as the female row.
 */
public class VideoPlayerViewMaleHolder extends VideoPlayerViewHolder {
    public VideoPlayerViewMaleHolder(@NonNull View itemView) {
        super(itemView);
    }
}
