/*
 * Binds a list of cover-page media items into video list-item holders and passes the shared Glide
 * RequestManager to each holder's onBind. Clicks go to the hosting context, which the constructor
 * casts to OnItemMaleClickListener. A tap on the holder's inner view reports the position and the
 * holder. A tap on the row itself reports the position and the whole list.
 */
package com.dormemex.cartooncomic.stripmaker.activity.newuiforallactivity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.RequestManager;
import com.dormemex.cartooncomic.stripmaker.R;
import com.dormemex.cartooncomic.stripmaker.model.CommonCoverPageModel;
import com.dormemex.cartooncomic.stripmaker.videocustomview.VideoPlayerViewMaleHolder;

import java.util.List;

public class VideoPlayerRecyclerMaleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<CommonCoverPageModel> mediaObjects;
    private RequestManager requestManager;
    private Context context;

    public VideoPlayerRecyclerMaleAdapter(List<CommonCoverPageModel> commonCoverPageModelList,RequestManager requestManager,Context context) {
        this.context=context;
        // The list is kept by reference; the count and binding read it live, so the caller's
        // changes show after a notify call.
        mediaObjects = commonCoverPageModelList;
        this.requestManager = requestManager;
        // The context must implement OnItemMaleClickListener, otherwise this cast throws
        // ClassCastException when the adapter is built.
        onItemClickListener = (OnItemMaleClickListener) context;
    }
    public interface OnItemMaleClickListener {
        /**
         * Receives the bound holder as well, so the host can work with that row's views.
         */
        void onItemMaleClick(int position, VideoPlayerViewMaleHolder holder);
        /**
         * Receives the full media list, so the host can look up the entry at the given position.
         */
        void onClickMaleAiThumb(int position, List<CommonCoverPageModel> mediaList);
    }
    private OnItemMaleClickListener onItemClickListener;

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new VideoPlayerViewMaleHolder(LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.layout_video_list_item, viewGroup, false));


    }



    /**
     * Two listeners are set on each bind: a click consumed by the clickable inner view fires
     * onItemMaleClick, while other taps on the row fire onClickMaleAiThumb.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int position) {
        ((VideoPlayerViewMaleHolder) viewHolder).onBind(mediaObjects.get(position), requestManager);

        ((VideoPlayerViewMaleHolder) viewHolder).view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemMaleClick(position, ((VideoPlayerViewMaleHolder)viewHolder));
                }
            }
        });
        ((VideoPlayerViewMaleHolder) viewHolder).itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onClickMaleAiThumb(position, mediaObjects);
                }

            }
        });

    }

    @Override
    public int getItemCount() {
        // The list must not be null, because its size is read directly.
        return mediaObjects.size();
    }


}
