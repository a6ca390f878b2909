/*
 * Grid adapter for the "See All" screen that lists collage frame thumbnails and opens the comic
 * editor on tap. Like the home page adapter, a tap stores the frame's id, drawable, thumbnail and
 * coordinates in static fields before anything else. It then either starts
 * `CreateCustomCreativeComicsLatestUI` directly or hands control to the host
 * `SeeAllActivity.checkAndShowAd` with a fixed feature name and the tapped position. The host
 * context must be a `SeeAllActivity` for the non-unlocked path, because the context is cast to it
 * there.
 */
package com.dormemex.cartooncomic.stripmaker.activity.newuiforallactivity.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.dormemex.cartooncomic.stripmaker.R;
import com.dormemex.cartooncomic.stripmaker.activity.newuiforallactivity.activity.CreateCustomCreativeComicsLatestUI;
import com.dormemex.cartooncomic.stripmaker.activity.newuiforallactivity.activity.HomePageNewUI;
import com.dormemex.cartooncomic.stripmaker.activity.newuiforallactivity.activity.SeeAllActivity;
import com.dormemex.cartooncomic.stripmaker.model.CustomeFrameCollageModel;
import com.dormemex.cartooncomic.stripmaker.utils.Sharedpreference;
import com.dormemex.cartooncomic.stripmaker.utils.TransferUtil;

import java.util.List;

public class CustomeFrameForSeeALLAdapterNew extends RecyclerView.Adapter<CustomeFrameForSeeALLAdapterNew.ViewHolder> {
    private Context mContext;
    private List<CustomeFrameCollageModel> imageList;
    Sharedpreference sharedpreference;
 public CustomeFrameForSeeALLAdapterNew(List<CustomeFrameCollageModel> customeFrameCollageModelList, Context context) {
        this.imageList = customeFrameCollageModelList;
        this.mContext = context;
        // Created once here and reused by every click listener.
        sharedpreference = new Sharedpreference(mContext);
     }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.alladapter_forcustomeframe, parent, false);
        return new ViewHolder(view);
     }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {

        // Reapplied on each bind so that a recycled card always shows the adapter's background
        // color.
        holder.cardView.setCardBackgroundColor(mContext.getResources().getColor(R.color.cardbgcolor));

        // The model supplies a drawable resource id, which is loaded synchronously into the
        // thumbnail.
        holder.iv_thumbnail.setImageResource(imageList.get(position).getMain_frame());

        holder.iv_thumbnail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (sharedpreference != null) {
                    HomePageNewUI.selectedPosition = imageList.get(position).getFram_id();
                    CreateCustomCreativeComicsLatestUI.link = imageList.get(position).getMain_frame();
                    CreateCustomCreativeComicsLatestUI.linkthumb = imageList.get(position).getMain_frame();
                    CreateCustomCreativeComicsLatestUI.coordinates = imageList.get(position).getCoordinates();
                    // Clearing the transferred frame id makes the editor rely on the static frame
                    // fields set above.
                    TransferUtil.framId = -1;
                    // This screen reads the billing lock flag through `getAbTesting`, while the
                    // home page adapter uses `getInAppPurchage` for the same key.
                    if (sharedpreference.getAbTesting("global_billing_lock_bool")) {
                        mContext.startActivity(new Intent(mContext, CreateCustomCreativeComicsLatestUI.class));
                    } else {
                        ((SeeAllActivity)mContext).checkAndShowAd("See_All_List_Thumb_Click",position);

                    }
                }
            }
        });

     }
    @Override
    public int getItemCount() {
        // Returns 0 for both a null list and an empty list.
        return (imageList != null && imageList.size() > 0) ? imageList.size() : 0;
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        ImageView iv_thumbnail;
        CardView cardView;

        ViewHolder(View itemView) {
            super(itemView);
            iv_thumbnail = itemView.findViewById(R.id.iv_thumbnail);
            cardView = itemView.findViewById(R.id.thumbnailcard);
        }
    }
}
