/*
 * Shows speech-bubble images from an array of drawable resource IDs and reports each tap to the
 * host context, which must implement BubbleClick. A tap fires both callbacks in turn: the resource
 * ID first, then a null Bitmap.
 */
package com.dormemex.cartooncomic.stripmaker.activity.newuiforallactivity.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dormemex.cartooncomic.stripmaker.R;
import com.dormemex.cartooncomic.stripmaker.data.TextDataInfo;

public class BubbleNewAdapter extends  RecyclerView.Adapter<BubbleNewAdapter.ViewHolder>{

    private Context mContext;
    private int[] imageList;
    private BubbleClick bubbleClick;
    Handler handler;

    public BubbleNewAdapter(int[] imageList, Context mContext) {
        this.mContext = mContext;
        this.imageList = imageList;
        // The context is cast here, so a context without BubbleClick fails with ClassCastException
        // at construction.
        bubbleClick = (BubbleClick) mContext;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_bubble_new_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        holder.iv_thumbnail.setImageResource(imageList[position]);
        holder.itemView.setOnClickListener( view -> {
            // The tapped position goes into the parameter named previousPosition; the (Bitmap)
            // null cast on the next call selects the Bitmap overload.
            bubbleClick.BubbleItemClick(position, imageList[position]);
            bubbleClick.BubbleItemClick(position, (Bitmap) null);

        });
    }

    @Override
    public int getItemCount() {
        // The count comes from TextDataInfo.bubbleMainIamges, so imageList needs at least that
        // many entries or binding throws ArrayIndexOutOfBoundsException.
        return TextDataInfo.bubbleMainIamges.length;
    }

    public interface BubbleClick{
        void BubbleItemClick(int previousPosition,int position);
        void BubbleItemClick(int previousPosition, Bitmap bitmap);
    }

    class ViewHolder extends RecyclerView.ViewHolder{
        ImageView iv_thumbnail;
        ProgressBar progress;
        ViewHolder(View itemView) {
            super(itemView);
            iv_thumbnail = itemView.findViewById(R.id.iv_thumbnail);
        }
    }
}
