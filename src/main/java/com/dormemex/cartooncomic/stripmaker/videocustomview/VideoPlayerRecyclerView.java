package com.dormemex.cartooncomic.stripmaker.videocustomview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.dormemex.cartooncomic.stripmaker.model.CommonCoverPageModel;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.PlayerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of cover effects whose rows play their preview video (thumbVideoUrl) in place, one row at a
 * time, when the row's play view is tapped. The list given to setMediaObjects is the adapter's, so
 * a position names the same effect in both.
 */
public class VideoPlayerRecyclerView extends RecyclerView {
    private List<CommonCoverPageModel> mediaObjects = new ArrayList<>();
    private ExoPlayer videoPlayer;
    private PlayerView videoSurfaceView;
    private VideoPlayerViewHolder playingHolder;

    public VideoPlayerRecyclerView(@NonNull Context context) {
        super(context);
    }

    public VideoPlayerRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMediaObjects(List<CommonCoverPageModel> mediaObjects) {
        this.mediaObjects = mediaObjects;
    }

    /**
     * Plays the preview of the effect at position in holder's row, stopping the row that played
     * before; the holder must be a row of one of these grids.
     */
    public static void onclickPlayVideo(int position, VideoPlayerViewHolder holder) {
        if (holder.itemView.getParent() instanceof VideoPlayerRecyclerView) {
            ((VideoPlayerRecyclerView) holder.itemView.getParent()).playVideo(position, holder);
        }
    }

    private void playVideo(int position, VideoPlayerViewHolder holder) {
        if (position < 0 || position >= mediaObjects.size()) {
            return;
        }
        String videoUrl = mediaObjects.get(position).getThumbVideoUrl();
        if (videoUrl == null || videoUrl.isEmpty()) {
            return;
        }
        if (videoPlayer == null) {
            videoPlayer = new ExoPlayer.Builder(getContext()).build();
            videoPlayer.setRepeatMode(Player.REPEAT_MODE_ALL);
            videoPlayer.addListener(new Player.Listener() {
                @Override
                public void onPlaybackStateChanged(int playbackState) {
                    if (playingHolder == null) {
                        return;
                    }
                    if (playbackState == Player.STATE_BUFFERING) {
                        playingHolder.progressBar.setVisibility(View.VISIBLE);
                    } else if (playbackState == Player.STATE_READY) {
                        playingHolder.progressBar.setVisibility(View.GONE);
                        playingHolder.thumbnail.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onPlayerError(@NonNull PlaybackException error) {
                    stopVideo();
                }
            });
            videoSurfaceView = new PlayerView(getContext());
            videoSurfaceView.setUseController(false);
            videoSurfaceView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_ZOOM);
            videoSurfaceView.setPlayer(videoPlayer);
        }
        stopVideo();
        playingHolder = holder;
        holder.media_container.addView(videoSurfaceView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        videoPlayer.setMediaItem(MediaItem.fromUri(videoUrl));
        videoPlayer.prepare();
        videoPlayer.setPlayWhenReady(true);
    }

    /** Takes the video off the row that plays it and shows that row's picture again. */
    private void stopVideo() {
        if (videoPlayer != null) {
            videoPlayer.stop();
        }
        if (videoSurfaceView != null && videoSurfaceView.getParent() instanceof ViewGroup) {
            ((ViewGroup) videoSurfaceView.getParent()).removeView(videoSurfaceView);
        }
        if (playingHolder != null) {
            playingHolder.progressBar.setVisibility(View.GONE);
            playingHolder.thumbnail.setVisibility(View.VISIBLE);
            playingHolder = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopVideo();
        if (videoPlayer != null) {
            videoPlayer.release();
            videoPlayer = null;
            videoSurfaceView = null;
        }
    }
}
