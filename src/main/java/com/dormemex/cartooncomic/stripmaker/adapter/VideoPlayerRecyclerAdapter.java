/*
 * Binds CommonCoverPageModel items to VideoPlayerViewHolder rows, and each holder fills itself
 * from its item using the shared Glide RequestManager. Each row has two tap targets: the holder's
 * own view reports onItemClick with the holder, and the whole row reports onClickAiThumb with the
 * full item list. The Context passed in must implement OnItemClickListener, because the
 * constructor casts it.
 */
package com.dormemex.cartooncomic.stripmaker.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.RequestManager;
import com.dormemex.cartooncomic.stripmaker.R;
import com.dormemex.cartooncomic.stripmaker.model.CommonCoverPageModel;
import com.dormemex.cartooncomic.stripmaker.videocustomview.VideoPlayerViewHolder;

import java.util.List;

public class VideoPlayerRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private RequestManager requestManager;
    private List<CommonCoverPageModel> mediaObjects;
    private Context context;
    private OnItemClickListener onItemClickListener;

    /**
     * Implemented by the host Context; the adapter only forwards taps to it.
     */
    public interface OnItemClickListener {
        void onItemClick(int position, VideoPlayerViewHolder holder);

        void onClickAiThumb(int position, List<CommonCoverPageModel> mediaObjects);
    }


    public VideoPlayerRecyclerAdapter(@NonNull List<CommonCoverPageModel> mediaObjects, RequestManager requestManager, Context context) {
        this.context = context;
        this.mediaObjects = mediaObjects;
        this.requestManager = requestManager;
        // Throws ClassCastException at construction if the context does not implement
        // OnItemClickListener.
        this.onItemClickListener = (OnItemClickListener) context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new VideoPlayerViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_video_list_item, viewGroup, false));

    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder viewHolder, final int position) {
        ((VideoPlayerViewHolder) viewHolder).onBind(mediaObjects.get(position), requestManager);
        ((VideoPlayerViewHolder) viewHolder).view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(position, ((VideoPlayerViewHolder) viewHolder));
                }
            }
        });
        // The whole row hands the host the full list as well as the position, so the host can read
        // the item itself.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onClickAiThumb(position, mediaObjects);
                }
            }
        });
    }


    @Override
    public int getItemCount() {
        return mediaObjects.size();
    }

}
