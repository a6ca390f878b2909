/*
 * Shows a list of face bitmaps as circular thumbnails in a RecyclerView and reports taps back to
 * the hosting Context. The Context is also the click listener, so it must implement
 * RecentClickListener. When the host is PersonalComicLatestUIActivity, its static mCurrentPos
 * decides which row gets a visible border. Each tap hands the row's bound position to
 * onItemRecentImgClick.
 */
package com.dormemex.cartooncomic.stripmaker.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dormemex.cartooncomic.stripmaker.R;
import com.dormemex.cartooncomic.stripmaker.activity.newuiforallactivity.activity.PersonalComicLatestUIActivity;
import com.dormemex.cartooncomic.stripmaker.utils.CircularImageView;
import com.dormemex.cartooncomic.stripmaker.utils.Sharedpreference;

import java.util.ArrayList;

public class AllFaceAdapter extends RecyclerView.Adapter<AllFaceAdapter.ItemViewHolder> {
    Sharedpreference sharedpreference;
    private Context mContext;
    private ArrayList<Bitmap> allImages;
    private RecentClickListener onRecyclerItemListener;

    public AllFaceAdapter(Context mContext, ArrayList<Bitmap> allImages) {
        this.mContext = mContext;
        this.allImages = allImages;
        // The cast throws ClassCastException at construction if the Context does not implement
        // RecentClickListener.
        this.onRecyclerItemListener = (RecentClickListener) mContext;
        sharedpreference = new Sharedpreference(mContext);
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.all_face_adapter, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ItemViewHolder holder, final int position) {
        holder.iv_face.setImageBitmap(allImages.get(position));

        // Holders are never reused, so a border made visible for one position is never carried
        // onto another position's row. This matters because this method only ever shows the border
        // and never hides it.
        holder.setIsRecyclable(false);
        if (mContext instanceof PersonalComicLatestUIActivity) {
            if (PersonalComicLatestUIActivity.mCurrentPos == position) {
                holder.iv_border.setVisibility(View.VISIBLE);
            }
        }

        holder.iv_face.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is captured when the row is bound, not read when it is tapped.
                onRecyclerItemListener.onItemRecentImgClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return allImages.size();
    }

    /**
     * Implemented by the hosting Context and receives the tapped thumbnail's index in allImages.
     */
    public interface RecentClickListener {
        void onItemRecentImgClick(int position);
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        CircularImageView iv_face;
        ImageView iv_border;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            iv_face = itemView.findViewById(R.id.iv_charbgimg);
            iv_border = itemView.findViewById(R.id.iv_border);
        }
    }
}
