/*
 * Shows a grid or list of bubble images from an array of drawable ids and reports taps to the
 * context, which must implement AdapterItemClick. Each thumbnail's click handler calls onItemClick
 * with 0 as the first argument and the row position as the second.
 */
package com.dormemex.cartooncomic.stripmaker.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dormemex.cartooncomic.stripmaker.R;

public class RecyclerBubbleAdapter extends RecyclerView.Adapter<RecyclerBubbleAdapter.ViewHolder>{

    private AdapterItemClick onClickListner;
    private int[] imageList;


    public RecyclerBubbleAdapter(int imageList[], Context mContext) {
        this.imageList = imageList;
        // The cast throws ClassCastException at construction if the context does not implement
        // AdapterItemClick.
        onClickListner = (AdapterItemClick) mContext;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_bubblelayout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {

        holder.iv_thumbnail.setImageResource(imageList[position]);

        // The listener is on the thumbnail rather than the whole row, so only taps on the image
        // are reported.
        holder.iv_thumbnail.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                onClickListner.onItemClick(0, position);

            }
        });


    }

    @Override
    public int getItemCount() {
        // A null or empty array gives zero rows, so the adapter can be built before any images are
        // available.
        if (imageList != null && imageList.length > 0){
            return imageList.length;
        }else {
            return 0;
        }

    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_thumbnail;

        ViewHolder(View itemView) {
            super(itemView);
            iv_thumbnail = itemView.findViewById(R.id.iv_thumbnail);
        }
    }
}
