/*
 * Lists background categories, each with a thumbnail and a name, and tracks which one is selected.
 * The selected one is drawn in the selection colour and the rest in white. The list comes from the
 * static Splash_Activity.getBgCategoryList. The hosting Context acts as the click callback. It is
 * also checked against four activity types, whose static index fields are written on selection. On
 * the first bind, position 0 becomes selected and the matching activity is told to load its
 * default item. A tap updates the activity's static index, moves the highlight through
 * setItemSelected, and then calls BgCategoryClick.
 */
package com.dormemex.cartooncomic.stripmaker.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dormemex.cartooncomic.stripmaker.R;
import com.dormemex.cartooncomic.stripmaker.activity.PersonalComicNewWithNewStickerActivity;
import com.dormemex.cartooncomic.stripmaker.activity.PersonalComicWithTextToolActivity;
import com.dormemex.cartooncomic.stripmaker.activity.Splash_Activity;
import com.dormemex.cartooncomic.stripmaker.activity.newuiforallactivity.activity.CreateCustomCreativeComicsLatestUI;
import com.dormemex.cartooncomic.stripmaker.activity.newuiforallactivity.activity.PersonalComicLatestUIActivity;
import com.dormemex.cartooncomic.stripmaker.model.CateWallpaper;
import com.dormemex.cartooncomic.stripmaker.utils.Sharedpreference;
import com.google.android.material.imageview.ShapeableImageView;

import java.util.ArrayList;

public class BgCategoryAdapter extends RecyclerView.Adapter<BgCategoryAdapter.ViewHolder> {
    private Context mContext;
    ArrayList<CateWallpaper> list;
    Sharedpreference sharedpreference;
    private boolean from = false;
    private BgCatgoryClick bgCatgoryClick;
    /**
     * The value -1 means nothing is selected. It changes to 0 on the first bind with a non-null
     * list, then follows taps.
     */
    int selectedItemPosition = -1;
     /**
      * This flag stays true only until the first bind with a non-null list, so the forced
      * selection of position 0 happens once.
      */
     boolean check=true;

    public BgCategoryAdapter(Context context, boolean from) {
        this.mContext = context;
        // The cast throws ClassCastException if the Context does not implement BgCatgoryClick.
        this.bgCatgoryClick = (BgCatgoryClick) context;
        this.from = from;
        // This keeps a reference to the static list as it is at construction. getItemCount reads
        // the static field afresh on each call.
        list = Splash_Activity.getBgCategoryList;
        sharedpreference = new Sharedpreference(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_bglayout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        int tempPosition = holder.getAdapterPosition();
        System.out.println("TempPositionnnnnnnnn------> " + tempPosition);

        if (list != null) {

            // The first item starts out selected
            if (check) {
                selectedItemPosition = 0;
                check = false;
            }
            if (selectedItemPosition == tempPosition) {
                holder.tv_bgcategory.setTextColor(mContext.getResources().getColor(R.color.selectioncolor));

            } else {

                holder.tv_bgcategory.setTextColor(mContext.getResources().getColor(R.color.white));

            }

            // If the adapter position is past the end of the captured list, the row shows the last
            // category instead. An empty list leaves the row's views as they were.
            if (tempPosition < list.size()) {
                Glide.with(mContext).load(list.get(tempPosition).getImage()).into(holder.iv_thumbnail);
                holder.tv_bgcategory.setText(list.get(tempPosition).getCategoryName());
            } else {
                if (list.size() != 0) {
                    Glide.with(mContext).load(list.get(list.size() - 1).getImage()).into(holder.iv_thumbnail);
                    holder.tv_bgcategory.setText(list.get(list.size() - 1).getCategoryName());
                }
            }

            // This runs on every bind while position 0 is selected, not only the first time. Each
            // time, it sets the host activity's default item and its static index to 0.
            if (selectedItemPosition == 0) {
                if (mContext instanceof CreateCustomCreativeComicsLatestUI) {
                    ((CreateCustomCreativeComicsLatestUI) mContext).setDefaultBgItem(selectedItemPosition);
                    CreateCustomCreativeComicsLatestUI.itemSelectedPostion = selectedItemPosition;
                }
                if (mContext instanceof PersonalComicLatestUIActivity) {
                    ((PersonalComicLatestUIActivity) mContext).setDefaultBgItem(selectedItemPosition);
                    PersonalComicLatestUIActivity.itemSelectedPostion = selectedItemPosition;
                }
                if (mContext instanceof PersonalComicWithTextToolActivity) {
                    ((PersonalComicWithTextToolActivity) mContext).loadStickerList(selectedItemPosition);
                    PersonalComicWithTextToolActivity.currentPageIndex = selectedItemPosition;
                }
                if (mContext instanceof PersonalComicNewWithNewStickerActivity) {
                    ((PersonalComicNewWithNewStickerActivity) mContext).loadCategoryItems(selectedItemPosition);
                    PersonalComicNewWithNewStickerActivity.categoryIndex = selectedItemPosition;
                }
            }

            // The click sets the host's static index before the callback runs, so BgCategoryClick
            // can read the updated value.
            holder.itemView.setOnClickListener(view -> {
                if (mContext instanceof PersonalComicLatestUIActivity) {
                    PersonalComicLatestUIActivity.itemSelectedPostion = tempPosition;
                }
                if (mContext instanceof CreateCustomCreativeComicsLatestUI) {
                    CreateCustomCreativeComicsLatestUI.itemSelectedPostion = tempPosition;
                }
                if (mContext instanceof PersonalComicWithTextToolActivity) {
                    PersonalComicWithTextToolActivity.currentPageIndex = tempPosition;
                }
                if (mContext instanceof PersonalComicNewWithNewStickerActivity) {
                    PersonalComicNewWithNewStickerActivity.categoryIndex = tempPosition;
                }
                setItemSelected(holder.getAdapterPosition());
                bgCatgoryClick.BgCategoryClick(tempPosition);
            });
        }


    }

    @Override
    public int getItemCount() {
        if (Splash_Activity.getBgCategoryList != null)
            return Splash_Activity.getBgCategoryList.size();
        else
            return 0;
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        ShapeableImageView iv_thumbnail;
        TextView tv_bgcategory;

        ViewHolder(@NonNull View itemView) {
            super(itemView);

            iv_thumbnail = itemView.findViewById(R.id.iv_thumbnail);
            tv_bgcategory = itemView.findViewById(R.id.tv_bgcategory);
        }
    }

    /**
     * Only the old and new rows are refreshed, and tapping the row that is already selected does
     * nothing. For example, with 0 selected, tapping row 3 sets the selection to 3 and calls
     * notifyItemChanged(0) and notifyItemChanged(3). Both rows then rebind, row 0 in white and row
     * 3 in the selection colour.
     */
    public void setItemSelected(int tempPosition) {
        int previousPosition = selectedItemPosition;
        if (previousPosition != tempPosition) {
            selectedItemPosition = tempPosition;

            // Refresh the previously selected item and the newly selected one
            if (previousPosition != -1) {
                notifyItemChanged(previousPosition);
            }

            if (selectedItemPosition != -1) {
                notifyItemChanged(selectedItemPosition);
            }
        }
    }

    /**
     * Implemented by the hosting Context and receives the tapped category's adapter position.
     */
    public interface BgCatgoryClick {
        void BgCategoryClick(int Position);
    }
}
