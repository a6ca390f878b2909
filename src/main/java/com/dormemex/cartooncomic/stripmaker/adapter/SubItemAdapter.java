/*
 * Fills a grid of character thumbnails loaded with Glide, and behaves differently when the Context
 * is CreateCustomCreativeComicsLatestUI. In that editor host the row count comes from the shared
 * Splash_Activity.categoryCharacterArrayList at the static index chrachterItemSelected, and a tap
 * loads that sub-character's main image through the activity's GetImageFromUrl task. Under any
 * other host the count and thumbnails come only from the list given to the constructor, and taps
 * do nothing. Each bind hides the row's progress bar after 600 ms.
 */
package com.dormemex.cartooncomic.stripmaker.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dormemex.cartooncomic.stripmaker.R;
import com.dormemex.cartooncomic.stripmaker.activity.Splash_Activity;
import com.dormemex.cartooncomic.stripmaker.activity.newuiforallactivity.activity.CreateCustomCreativeComicsLatestUI;
import com.dormemex.cartooncomic.stripmaker.model.SubCateCharacter;
import com.dormemex.cartooncomic.stripmaker.utils.Sharedpreference;

import java.util.List;

public class SubItemAdapter extends RecyclerView.Adapter<SubItemAdapter.ViewHolder> {

    List<SubCateCharacter> categoryCharacterArrayList;
    private Context mContext;
    private String fromWhere;
    Sharedpreference sharedpreference;


    /**
     * Leaves the list null, so under a host other than the editor getItemCount returns 0.
     */
    public SubItemAdapter(Context mContext, String fromWhere) {
        this.mContext = mContext;
        this.fromWhere = fromWhere;
        sharedpreference=new Sharedpreference(mContext);
    }

    public SubItemAdapter(Context mContext, String fromWhere, List<SubCateCharacter> categoryCharacterArrayList) {
        this.mContext = mContext;
        this.fromWhere = fromWhere;
        this.categoryCharacterArrayList=categoryCharacterArrayList;
        sharedpreference=new Sharedpreference(mContext);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_recyclerlayout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        sharedpreference =new Sharedpreference(mContext);
        // The progress bar is hidden 600 ms after each bind whether or not Glide has finished
        // loading; the Handler posts to the looper of the binding thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                holder.progress.setVisibility(View.INVISIBLE);
            }
        }, 600);
        if (mContext instanceof CreateCustomCreativeComicsLatestUI){
            // In the editor host a non-empty constructor list wins for thumbnails, even though the
            // row count still comes from the shared list.
            if (categoryCharacterArrayList!=null && categoryCharacterArrayList.size() > 0){
                Glide.with(mContext)
                        .load(categoryCharacterArrayList.get(position).getThumb())
                        .into(holder.iv_thumbnail);
            }
            else if (Splash_Activity.categoryCharacterArrayList != null && Splash_Activity.categoryCharacterArrayList.size() > 0 &&
                    Splash_Activity.categoryCharacterArrayList.size() > CreateCustomCreativeComicsLatestUI.chrachterItemSelected) {
                // Any exception, such as a position past the end of the sub-list, is swallowed,
                // and the row keeps whatever image it had before.
                try {
                    Glide.with(mContext)
                            .load(Splash_Activity.categoryCharacterArrayList
                                    .get(CreateCustomCreativeComicsLatestUI.chrachterItemSelected)
                                    .getSubCateCharacters()
                                    .get(position).getThumb())
                            .into(holder.iv_thumbnail);
                }
                catch (Exception e){
                    e.getMessage();
                }
            }
        }
        else{
            if (categoryCharacterArrayList!=null && !categoryCharacterArrayList.isEmpty()){
                Glide.with(mContext)
                        .load(categoryCharacterArrayList.get(position).getThumb())
                        .into(holder.iv_thumbnail);
            }
        }
        // Only the editor host reacts to taps; the main image URL always comes from the shared
        // list at the selected index, even when the thumbnails came from the constructor list.
        holder.itemView.setOnClickListener(view -> {
            if (mContext instanceof CreateCustomCreativeComicsLatestUI){
                String mainImage = Splash_Activity.categoryCharacterArrayList
                        .get(CreateCustomCreativeComicsLatestUI.chrachterItemSelected)
                        .getSubCateCharacters()
                        .get(position).getMain();
                ((CreateCustomCreativeComicsLatestUI) mContext).new GetImageFromUrl(null).execute(mainImage);
            }
        });
    }


    @Override
    public int getItemCount() {
        // In the editor host the count is the size of the selected category's sub-characters. Only
        // a selected index within the shared list is used; otherwise the count is 0.
        if (mContext instanceof CreateCustomCreativeComicsLatestUI) {
            // Also needs the selected category's sub-list to be non-null; otherwise the grid is
            // empty.
            if (Splash_Activity.categoryCharacterArrayList != null &&
                    Splash_Activity.categoryCharacterArrayList.size() > CreateCustomCreativeComicsLatestUI.chrachterItemSelected &&
                    Splash_Activity.categoryCharacterArrayList
                            .get(CreateCustomCreativeComicsLatestUI.chrachterItemSelected)
                            .getSubCateCharacters() != null) {
                return Splash_Activity.categoryCharacterArrayList
                        .get(CreateCustomCreativeComicsLatestUI.chrachterItemSelected)
                        .getSubCateCharacters().size();
            } else {
                return 0;
            }
        }else {
            // A null or empty constructor list gives 0 rows.
            if (categoryCharacterArrayList != null && categoryCharacterArrayList.size() > 0) {
                return categoryCharacterArrayList.size();
            } else {
                return 0;
            }
        }
    }


    /**
     * Holds the thumbnail image and the progress bar shown until the 600 ms timer hides it.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_thumbnail;
        ProgressBar progress;

        ViewHolder(View itemView) {
            super(itemView);
            iv_thumbnail = itemView.findViewById(R.id.iv_thumbnail);
            progress=itemView.findViewById(R.id.progress);

        }
    }

}
