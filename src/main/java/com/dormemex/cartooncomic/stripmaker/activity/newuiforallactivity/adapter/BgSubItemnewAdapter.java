/*
 * Shows background wallpapers as thumbnails, with a bundled default background at position 0 and
 * wallpapers from position 1 on, and hands the tapped picture to the hosting editor activity.
 * Wallpapers come from the list given to the constructor or, when that is null or empty, from the
 * category in Splash_Activity.getBgCategoryList picked by the host activity's static
 * itemSelectedPostion. The host context is also the ClickListener and is cast to a concrete editor
 * type on each tap. A crown marks wallpapers that are not free unless the purchase flag read at
 * construction is set. The tapped item gets a touchable overlay that reports back to the
 * ClickListener.
 */
package com.dormemex.cartooncomic.stripmaker.activity.newuiforallactivity.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dormemex.cartooncomic.stripmaker.R;
import com.dormemex.cartooncomic.stripmaker.activity.PersonalComicNewWithNewStickerActivity;
import com.dormemex.cartooncomic.stripmaker.activity.PersonalComicWithTextToolActivity;
import com.dormemex.cartooncomic.stripmaker.activity.Splash_Activity;
import com.dormemex.cartooncomic.stripmaker.activity.newuiforallactivity.activity.CreateCustomCreativeComicsLatestUI;
import com.dormemex.cartooncomic.stripmaker.activity.newuiforallactivity.activity.PersonalComicLatestUIActivity;
import com.dormemex.cartooncomic.stripmaker.model.SubCateWallpaper;
import com.dormemex.cartooncomic.stripmaker.utils.Sharedpreference;
import com.google.android.material.imageview.ShapeableImageView;

import java.util.List;

public class BgSubItemnewAdapter extends RecyclerView.Adapter<BgSubItemnewAdapter.ViewHolder> {
    private Context mContext;
    private String fromWhere;
    /**
     * Taken by casting the context, so a context that does not implement ClickListener makes both
     * constructors throw ClassCastException.
     */
    public ClickListener clickListener;
    /**
     * Adapter position of the last tapped item, -1 while nothing is tapped; in the three
     * personal-comic editors the item bound at this position shows the overlay.
     */
    public int selectionPosition = -1;
    /**
     * Optional wallpaper list for this adapter; only the second constructor fills it, and while it
     * is null or empty the binder reads Splash_Activity.getBgCategoryList instead.
     */
    List<SubCateWallpaper> getBgCategoryList;
    /**
     * Set on each wallpaper tap in the custom-comic branch: true when the wallpaper's getNewInApp
     * is anything but "free", and then passed on to GetBgImageFromUrl.
     */
    boolean checkbgStatus;
    /**
     * Read once in the constructor, so a purchase made later only clears the crowns in an adapter
     * built after it.
     */
    boolean checkInAppPurchase;
    Sharedpreference sharedpreference;
    boolean OldVsNew;
    /**
     * Must be greater than -1 for the custom-comic branch to apply a background; otherwise a tap
     * only shows a toast.
     */
    int frameID;

    /**
     * Leaves the wallpaper list null, so binding and counting use
     * Splash_Activity.getBgCategoryList.
     */
    public BgSubItemnewAdapter(Context mContext, String from,int FrameID) {
        this.mContext=mContext;
        clickListener=(ClickListener) mContext;
        fromWhere=from;
        frameID=FrameID;
        sharedpreference = new Sharedpreference(mContext);
        checkInAppPurchase = sharedpreference.getInAppPurchage("global_billing_lock_bool");
    }

    /**
     * For hosts other than PersonalComicLatestUIActivity, a non-empty list given here also sets
     * the item count.
     */
    public BgSubItemnewAdapter(Context mContext, String fromWhere, List<SubCateWallpaper> getBgCategoryList,int FrameID) {
        this.mContext=mContext;
        clickListener=(ClickListener) mContext;
        this.fromWhere=fromWhere;
        this.getBgCategoryList= getBgCategoryList;
        frameID=FrameID;
        sharedpreference = new Sharedpreference(mContext);
        checkInAppPurchase = sharedpreference.getInAppPurchage("global_billing_lock_bool");
    }

    @NonNull
    @Override
    public BgSubItemnewAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_recyclerlayout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BgSubItemnewAdapter.ViewHolder holder, final int finalPosition) {
        try {
            // Set on every bind because holders are recycled and may still carry the image or tint
            // from an earlier row.
            holder.iv_noBack.setImageDrawable(mContext.getResources().getDrawable(R.drawable.latestdefaulticon));
            holder.iv_noBack.setImageTintList(null);
            // Live adapter position of the holder; finalPosition, the value passed in, is what the
            // selection check and the touch listener use.
            final int position = holder.getAdapterPosition();
            // Position 0 is the default "no background" item; wallpapers start at position 1
            if (position == 0) {
                holder.iv_noBack.setVisibility(View.VISIBLE);
                holder.iv_thumbnail.setVisibility(View.INVISIBLE);
                holder.progressBar.setVisibility(View.INVISIBLE);
                holder.progresslayout.setVisibility(View.GONE);
            } else {
                // Skips the default entry, so position 3 reads wallpaper index 2.
                int newPos = position - 1;
                holder.iv_noBack.setVisibility(View.INVISIBLE);
                holder.iv_thumbnail.setVisibility(View.VISIBLE);
                holder.progressBar.setVisibility(View.VISIBLE);
                // Only in these three editors does the overlay follow selectionPosition.
                if (mContext instanceof PersonalComicLatestUIActivity || mContext instanceof PersonalComicWithTextToolActivity || mContext instanceof PersonalComicNewWithNewStickerActivity){
                    if (selectionPosition==finalPosition){
                        holder.progresslayout.setVisibility(View.VISIBLE);
                    }else{
                        holder.progresslayout.setVisibility(View.GONE);
                    }
                    // Crown rule used throughout: shown when getNewInApp is not "free" and the
                    // purchase flag is false, so a "free" wallpaper never shows it and a paid one
                    // shows it until purchase.
                    if (getBgCategoryList!=null&&getBgCategoryList.size()>0){
                        if (newPos<getBgCategoryList.size()){
                            if (!getBgCategoryList.get(newPos).getNewInApp().equals("free") && !checkInAppPurchase) {
                                holder.crownicon.setVisibility(View.VISIBLE);
                            }else {
                                holder.crownicon.setVisibility(View.GONE);
                            }
                        }else {
                            // newPos can pass the end of the own list when the count came from the
                            // Splash category, as for PersonalComicLatestUIActivity; the crown
                            // then follows the last wallpaper of the own list.
                            try {
                                if (getBgCategoryList.size()!=0){
                                    if (!getBgCategoryList.get(getBgCategoryList.size()-1).getNewInApp().equals("free") && !checkInAppPurchase) {
                                        holder.crownicon.setVisibility(View.VISIBLE);
                                    }else {
                                        holder.crownicon.setVisibility(View.GONE);
                                    }
                                }
                            }catch (Exception e){
                                System.out.println("Exception-----> "+e);
                            }
                        }
                        // The thumbnail is loaded only for an index inside the own list.
                        if (newPos<getBgCategoryList.size()){
                            Glide.with(mContext)
                                    .load(getBgCategoryList.get(newPos).getThumb())
                                    .into(holder.iv_thumbnail);
                        }
                    }
                    else {
                        // Splash data is indexed by
                        // PersonalComicLatestUIActivity.itemSelectedPostion; both the category and
                        // the wallpaper index are checked before the flag is read.
                        if ((PersonalComicLatestUIActivity.itemSelectedPostion<Splash_Activity.getBgCategoryList.size())&&(newPos<Splash_Activity.getBgCategoryList.get(PersonalComicLatestUIActivity.itemSelectedPostion).getSubCateWallpapers().size())){
                            if (!Splash_Activity.getBgCategoryList.get(PersonalComicLatestUIActivity.itemSelectedPostion).getSubCateWallpapers().get(newPos).getNewInApp().equals("free") && !checkInAppPurchase) {
                                holder.crownicon.setVisibility(View.VISIBLE);
                            }else {
                                holder.crownicon.setVisibility(View.GONE);
                            }
                        }else {
                            // Out of range, the crown follows the last wallpaper of the last
                            // category in Splash_Activity.getBgCategoryList, and only when that
                            // category has wallpapers.
                            try {
                                if (Splash_Activity.getBgCategoryList.size()!=0&&Splash_Activity.getBgCategoryList.get(Splash_Activity.getBgCategoryList.size()-1).getSubCateWallpapers().size()!=0){
                                    if (!Splash_Activity.getBgCategoryList.get(Splash_Activity.getBgCategoryList.size()-1).getSubCateWallpapers().get(Splash_Activity.getBgCategoryList.get(Splash_Activity.getBgCategoryList.size()-1).getSubCateWallpapers().size()-1).getNewInApp().equals("free") && !checkInAppPurchase) {
                                        holder.crownicon.setVisibility(View.VISIBLE);
                                    }else {
                                        holder.crownicon.setVisibility(View.GONE);
                                    }
                                }
                            }catch (Exception e){
                                System.out.println("Exception-----> "+e);
                            }

                        }
                        Glide.with(mContext)
                                .load(Splash_Activity.getBgCategoryList.get(PersonalComicLatestUIActivity.itemSelectedPostion).getSubCateWallpapers().get(newPos).getThumb())
                                .into(holder.iv_thumbnail);
                    }
                }else{
                    // Same handling of the own list as above, here for the custom-comic editor and
                    // any other host.
                    if (getBgCategoryList!=null&&getBgCategoryList.size()>0){
                        if (newPos<getBgCategoryList.size()){
                            if (!getBgCategoryList.get(newPos).getNewInApp().equals("free") && !checkInAppPurchase) {
                                holder.crownicon.setVisibility(View.VISIBLE);
                            }else {
                                holder.crownicon.setVisibility(View.GONE);
                            }
                        }else {
                            try {
                                if (getBgCategoryList.size()!=0){
                                    if (!getBgCategoryList.get(getBgCategoryList.size()-1).getNewInApp().equals("free") && !checkInAppPurchase) {
                                        holder.crownicon.setVisibility(View.VISIBLE);
                                    }else {
                                        holder.crownicon.setVisibility(View.GONE);
                                    }
                                }
                            }catch (Exception e){
                                System.out.println("Exception-----> "+e);
                            }
                        }
                        if (newPos<getBgCategoryList.size()){
                            Glide.with(mContext)
                                    .load(getBgCategoryList.get(newPos).getThumb())
                                    .into(holder.iv_thumbnail);
                        }
                    }
                    else {
                        // Same check as the personal-comic branch, but indexed by
                        // CreateCustomCreativeComicsLatestUI.itemSelectedPostion.
                        if ((CreateCustomCreativeComicsLatestUI.itemSelectedPostion<Splash_Activity.getBgCategoryList.size())&&(newPos<Splash_Activity.getBgCategoryList.get(CreateCustomCreativeComicsLatestUI.itemSelectedPostion).getSubCateWallpapers().size())){
                            if (!Splash_Activity.getBgCategoryList.get(CreateCustomCreativeComicsLatestUI.itemSelectedPostion).getSubCateWallpapers().get(newPos).getNewInApp().equals("free") && !checkInAppPurchase) {
                                holder.crownicon.setVisibility(View.VISIBLE);
                            }else {
                                holder.crownicon.setVisibility(View.GONE);
                            }
                        }else {
                            try {
                                if (Splash_Activity.getBgCategoryList.size()!=0&&Splash_Activity.getBgCategoryList.get(Splash_Activity.getBgCategoryList.size()-1).getSubCateWallpapers().size()!=0){
                                    if (!Splash_Activity.getBgCategoryList.get(Splash_Activity.getBgCategoryList.size()-1).getSubCateWallpapers().get(Splash_Activity.getBgCategoryList.get(Splash_Activity.getBgCategoryList.size()-1).getSubCateWallpapers().size()-1).getNewInApp().equals("free") && !checkInAppPurchase) {
                                        holder.crownicon.setVisibility(View.VISIBLE);
                                    }else {
                                        holder.crownicon.setVisibility(View.GONE);
                                    }
                                }
                            }catch (Exception e){
                                System.out.println("Exception-----> "+e);
                            }

                        }
                        // In range, the thumbnail is wallpaper newPos of the chosen category;
                        // otherwise it is the last wallpaper of the last category.
                        if ((CreateCustomCreativeComicsLatestUI.itemSelectedPostion<Splash_Activity.getBgCategoryList.size())&&(newPos<Splash_Activity.getBgCategoryList.get(CreateCustomCreativeComicsLatestUI.itemSelectedPostion).getSubCateWallpapers().size())){
                            Glide.with(mContext)
                                    .load(Splash_Activity.getBgCategoryList.get(CreateCustomCreativeComicsLatestUI.itemSelectedPostion).getSubCateWallpapers().get(newPos).getThumb())
                                    .into(holder.iv_thumbnail);
                        }else {
                            try {
                                if (Splash_Activity.getBgCategoryList.size()!=0&&Splash_Activity.getBgCategoryList.get(Splash_Activity.getBgCategoryList.size()-1).getSubCateWallpapers().size()!=0){
                                    Glide.with(mContext)
                                            .load(Splash_Activity.getBgCategoryList.get(Splash_Activity.getBgCategoryList.size()-1).getSubCateWallpapers().get(Splash_Activity.getBgCategoryList.get(Splash_Activity.getBgCategoryList.size()-1).getSubCateWallpapers().size()-1).getThumb())
                                            .into(holder.iv_thumbnail);
                                }
                            }catch (Exception e){
                                System.out.println("Exception-----> "+e);
                            }
                        }
                    }
                }

            }
            // The listener keeps position and finalPosition from this bind; notifyDataSetChanged
            // after a tap rebinds every holder, so these values are refreshed.
            holder.itemView.setOnClickListener(view -> {

                // Newest personal-comic editor: the default entry puts the decoded bg11 straight
                // into bg_iv and passes "free" to setPrimeButtonVisibility; a wallpaper has its
                // main picture fetched by GetBgImageFromUrl.
                if (mContext instanceof PersonalComicLatestUIActivity) {
                    selectionPosition = finalPosition;
                    if (position == 0) {
                        ((PersonalComicLatestUIActivity) mContext).bg_iv.setImageBitmap(null);
                        Bitmap bm = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.bg11);
                        ((PersonalComicLatestUIActivity) mContext).bg_iv.setImageBitmap(bm);
                        ((PersonalComicLatestUIActivity) mContext).setPrimeButtonVisibility("free");
                    } else {
                        int newPos = position - 1;
                        // Both the category and the wallpaper index must be in range; otherwise
                        // the fallback fetches the last wallpaper of the last category and passes
                        // index 0.
                        if (PersonalComicLatestUIActivity.itemSelectedPostion<Splash_Activity.getBgCategoryList.size()&&newPos<Splash_Activity.getBgCategoryList.get(PersonalComicLatestUIActivity.itemSelectedPostion).getSubCateWallpapers().size()){
                            String bgUrl = Splash_Activity.getBgCategoryList.get(PersonalComicLatestUIActivity.itemSelectedPostion).getSubCateWallpapers().get(newPos).getMain();
                            ((PersonalComicLatestUIActivity) mContext).new GetBgImageFromUrl(newPos).execute(bgUrl);
                        }else{
                            try {
                                if (Splash_Activity.getBgCategoryList.size()!=0&&Splash_Activity.getBgCategoryList.get(PersonalComicLatestUIActivity.itemSelectedPostion).getSubCateWallpapers().size()!=0){
                                    String bgUrl = Splash_Activity.getBgCategoryList.get(Splash_Activity.getBgCategoryList.size()-1).getSubCateWallpapers().get(Splash_Activity.getBgCategoryList.get(Splash_Activity.getBgCategoryList.size()-1).getSubCateWallpapers().size()-1).getMain();
                                    ((PersonalComicLatestUIActivity) mContext).new GetBgImageFromUrl(0).execute(bgUrl);
                                }
                            }catch (Exception e){
                                System.out.println("Exception-----> "+e);
                            }
                        }
                    }
                    // Rebinds every item so the overlay moves to the new selectionPosition.
                    notifyDataSetChanged();
                } else if (mContext instanceof PersonalComicWithTextToolActivity || mContext instanceof PersonalComicNewWithNewStickerActivity) {
                    // The older personal-comic editors: the default entry is the bundled bg11, a
                    // wallpaper is loaded from its main picture.
                    selectionPosition = finalPosition;
                    // bm is decoded only for the default entry; bgUrl stays "" for the default
                    // entry or when the own list is null or too short.
                    Bitmap bm = position == 0 ? BitmapFactory.decodeResource(mContext.getResources(), R.drawable.bg11) : null;
                    String bgUrl = position > 0 && getBgCategoryList != null && position - 1 < getBgCategoryList.size() ? getBgCategoryList.get(position - 1).getMain() : "";
                    if (mContext instanceof PersonalComicWithTextToolActivity) {
                        // The default entry passes the bitmap, false and an empty argument; a
                        // wallpaper passes its index and main URL to the loading task.
                        if (position == 0) ((PersonalComicWithTextToolActivity) mContext).new BitmapLoadTask(bm, false).execute("");
                        else ((PersonalComicWithTextToolActivity) mContext).new ImageLoadTask(position - 1).execute(bgUrl);
                    } else {
                        if (position == 0) ((PersonalComicNewWithNewStickerActivity) mContext).new UrlBitmapTask(bm, false).execute("");
                        else ((PersonalComicNewWithNewStickerActivity) mContext).new ThemeImageTask(position - 1).execute(bgUrl);
                    }
                    notifyDataSetChanged();
                } else {
                    // Any other host is cast to CreateCustomCreativeComicsLatestUI here; a frame
                    // must already be selected.
                    if (frameID>-1){
                        if (position == 0) {
                            // The default entry passes position 0, the bg11 bitmap and false, with
                            // an empty URL argument.
                            Bitmap bm = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.bg11);
                            ((CreateCustomCreativeComicsLatestUI) mContext).new GetBgImageFromUrl(position, bm, false).execute("");
                        } else {
                            int newPos = position - 1;
                            try {
                                // Wallpaper taps here always read the Splash category, even when
                                // the adapter holds its own list; an out-of-range index does
                                // nothing.
                                if (CreateCustomCreativeComicsLatestUI.itemSelectedPostion<Splash_Activity.getBgCategoryList.size()&&(newPos<Splash_Activity.getBgCategoryList.get(CreateCustomCreativeComicsLatestUI.itemSelectedPostion).getSubCateWallpapers().size())){
                                    String bgUrl = Splash_Activity.getBgCategoryList.get(CreateCustomCreativeComicsLatestUI.itemSelectedPostion).getSubCateWallpapers().get(newPos).getMain();
                                    // A wallpaper marked "free" is loaded with checkbgStatus
                                    // false; any other value loads it with true.
                                    if (Splash_Activity.getBgCategoryList.get(CreateCustomCreativeComicsLatestUI.itemSelectedPostion).getSubCateWallpapers().get(newPos).getNewInApp().equals("free")) {
                                        checkbgStatus = false;

                                    } else {
                                        checkbgStatus = true;

                                    }

                                    ((CreateCustomCreativeComicsLatestUI) mContext).new GetBgImageFromUrl(newPos, null, checkbgStatus).execute(bgUrl);
                                }
                            }catch (Exception e){
                                System.out.println("Exception-----> "+e);
                            }

                        }
                    }else{
                        Toast.makeText(mContext, "Please select frame for add background!!", Toast.LENGTH_SHORT).show();
                    }

                }
            });
            // Called for every touch event on the overlay; the callback runs only on release.
            // Returning true consumes the touch.
            holder.progresslayout.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        // Reports finalPosition, the position from the bind that set this
                        // listener.
                        clickListener.onItemDoubleClick(finalPosition);
                    }
                    return true;
                }
            });
        }catch (Exception e){
            System.out.println("Exception----> "+e);
        }
    }

    @Override
    public int getItemCount() {
        // Returns 0 whenever the Splash_Activity list is null or empty, even if this adapter was
        // given its own list. The count is the wallpaper count plus the default entry, so
        // positions 1..size map to wallpapers 0..size-1.
        if (Splash_Activity.getBgCategoryList!=null&&!Splash_Activity.getBgCategoryList.isEmpty()){
            // PersonalComicLatestUIActivity counts only its Splash category and ignores any list
            // given to the adapter.
            if (mContext instanceof PersonalComicLatestUIActivity) {
                if (PersonalComicLatestUIActivity.itemSelectedPostion>=0&&PersonalComicLatestUIActivity.itemSelectedPostion<Splash_Activity.getBgCategoryList.size()){
                    return Splash_Activity.getBgCategoryList.get(PersonalComicLatestUIActivity.itemSelectedPostion).getSubCateWallpapers().size() + 1;
                }
            }else{
                // For other hosts a non-empty own list comes first, e.g. 5 wallpapers give 6
                // items.
                if (getBgCategoryList!=null&&!getBgCategoryList.isEmpty()){
                    return getBgCategoryList.size() + 1;
                }
                // Otherwise the count uses the category at
                // CreateCustomCreativeComicsLatestUI.itemSelectedPostion; an index out of range,
                // such as -1, gives 0 items.
                if (CreateCustomCreativeComicsLatestUI.itemSelectedPostion>=0&&CreateCustomCreativeComicsLatestUI.itemSelectedPostion<Splash_Activity.getBgCategoryList.size()){
                    return Splash_Activity.getBgCategoryList.get(CreateCustomCreativeComicsLatestUI.itemSelectedPostion).getSubCateWallpapers().size() + 1;
                }
            }
        }
        return 0;
    }

    /**
     * Holds the views of adapter_recyclerlayout; the binder shows iv_noBack for the default entry
     * and iv_thumbnail for a wallpaper.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        ShapeableImageView iv_thumbnail;
        ProgressBar progressBar;
        ImageView progressicon,iv_noBack,crownicon;
        View progresslayout;

        ViewHolder(View itemView) {
            super(itemView);
            iv_thumbnail = itemView.findViewById(R.id.iv_thumbnail);
            iv_noBack = itemView.findViewById(R.id.iv_noBack);
            progressBar = itemView.findViewById(R.id.progress);
            crownicon = itemView.findViewById(R.id.crownicon);
            // The overlay that the three personal-comic editors show on the selected item and that
            // carries the touch listener.
            progresslayout = itemView.findViewById(R.id.noeffectlayout);
        }
    }

    /**
     * Implemented by the host context; onItemDoubleClick gets the bind-time position of the
     * overlay that was released.
     */
    public interface ClickListener {
        void onItemDoubleClick(int position);
    }



}
