package com.dormemex.cartooncomic.stripmaker.videocustomview;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.RequestManager;
import com.dormemex.cartooncomic.stripmaker.R;
import com.dormemex.cartooncomic.stripmaker.model.CommonCoverPageModel;

/**
 * One cover effect of layout_video_list_item: its front picture in thumbnail, and media_container
 * where VideoPlayerRecyclerView plays the effect's preview video when view is tapped.
 */
public class VideoPlayerViewHolder extends RecyclerView.ViewHolder {
    public FrameLayout media_container;
    public ImageView thumbnail;
    public ProgressBar progressBar;
    public ImageView view;
    public View parent;

    public VideoPlayerViewHolder(@NonNull View itemView) {
        super(itemView);
        parent = itemView;
        media_container = itemView.findViewById(R.id.media_container);
        thumbnail = itemView.findViewById(R.id.thumbnail);
        progressBar = itemView.findViewById(R.id.progressBar);
        view = itemView.findViewById(R.id.view);
    }

    public void onBind(CommonCoverPageModel mediaObject, RequestManager requestManager) {
        progressBar.setVisibility(View.GONE);
        thumbnail.setVisibility(View.VISIBLE);
        requestManager.load(mediaObject.getThumbFrontUrl()).into(thumbnail);
    }
}
