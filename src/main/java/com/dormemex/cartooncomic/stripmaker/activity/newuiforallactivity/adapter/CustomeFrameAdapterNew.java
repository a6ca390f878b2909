/*
 * Shows a list of collage frame thumbnails for one home page category and opens the comic editor
 * when one is tapped. A tap first copies the frame's id, drawable, thumbnail and coordinates into
 * static fields of `HomePageNewUI`, `CreateCustomCreativeComicsLatestUI` and `TransferUtil`, so
 * the editor can read them when it starts. It then either starts the editor at once or routes
 * through an ad, depending on the host type, `Utils.DYNAMICADSCONTROL`, the stored billing lock
 * flag and a global ad counter. `cateName` both tags `Utils.SeeALLCategoryname` and selects the ad
 * feature name.
 */
package com.dormemex.cartooncomic.stripmaker.activity.newuiforallactivity.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dormemex.cartooncomic.stripmaker.R;
import com.dormemex.cartooncomic.stripmaker.activity.newuiforallactivity.activity.CreateCustomCreativeComicsLatestUI;
import com.dormemex.cartooncomic.stripmaker.activity.newuiforallactivity.activity.HomePageNewUI;
import com.dormemex.cartooncomic.stripmaker.model.CustomeFrameCollageModel;
import com.dormemex.cartooncomic.stripmaker.utils.Sharedpreference;
import com.dormemex.cartooncomic.stripmaker.utils.TransferUtil;
import com.dormemex.cartooncomic.stripmaker.utils.Utils;

import java.util.List;

public class CustomeFrameAdapterNew extends RecyclerView.Adapter<CustomeFrameAdapterNew.ViewHolder> {
    private Context mContext;
    private List<CustomeFrameCollageModel> imageList;
    Sharedpreference sharedpreference;
    /**
     * Category label for this row of frames; "Custom Comics" is the only value given a special ad
     * feature name.
     */
    private String cateName;

    public CustomeFrameAdapterNew(List<CustomeFrameCollageModel> customeFrameCollageModelList, Context context, String catname) {
        this.imageList = customeFrameCollageModelList;
        this.mContext = context;
        this.cateName = catname;
        sharedpreference = new Sharedpreference(mContext);
     }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_rcustom_new, parent, false);
        return new ViewHolder(view);
     }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {

        // `getMain_frame` is passed to `setImageResource`, so each model holds a drawable resource
        // id rather than a URL.
        holder.iv_thumbnail.setImageResource(imageList.get(position).getMain_frame());

        holder.iv_thumbnail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Recorded on every tap, before any branch, so later screens see the category of
                // the last tapped frame.
                Utils.SeeALLCategoryname = cateName;
                // `sharedpreference` is assigned in the constructor, so this check passes whenever
                // the adapter was built through it.
                if (sharedpreference != null) {
                    HomePageNewUI.selectedPosition = imageList.get(position).getFram_id();
                    CreateCustomCreativeComicsLatestUI.link = imageList.get(position).getMain_frame();
                    CreateCustomCreativeComicsLatestUI.linkthumb = imageList.get(position).getMain_frame();
                    CreateCustomCreativeComicsLatestUI.coordinates = imageList.get(position).getCoordinates();
                    // Reset to -1 so the editor uses the static frame fields set just above, not a
                    // previously transferred frame id.
                    TransferUtil.framId = -1;
                    // When dynamic ad control is on, users with the billing lock flag go straight
                    // in. Everyone else goes through the host's checkAndShowAd, and only when the
                    // context is a HomePageNewUI. An older home opens the editor directly.
                    if (!(mContext instanceof HomePageNewUI)) {
                        mContext.startActivity(new Intent(mContext, CreateCustomCreativeComicsLatestUI.class));
                    } else if (Utils.DYNAMICADSCONTROL) {
                        if (sharedpreference.getInAppPurchage("global_billing_lock_bool")) {
                            mContext.startActivity(new Intent(mContext, CreateCustomCreativeComicsLatestUI.class));
                        } else {
                            String featureNames ;
                            // Example: cateName "Custom Comics" gives
                            // "Homepage_Custom_Comics_Thumb"; any other name, such as a creative
                            // category, gives "Homepage_Creative_Comics_Thumb".
                            if (cateName.equals("Custom Comics")){
                                featureNames = "Homepage_Custom_Comics_Thumb" ;
                            }else {
                                featureNames = "Homepage_Creative_Comics_Thumb" ;
                            }
                            if (mContext instanceof HomePageNewUI) {
                                // Stored statically so the editor can tell which entry point
                                // opened it; it is set before `checkAndShowAd`, which decides when
                                // to continue.
                                CreateCustomCreativeComicsLatestUI.CheckFeatureNameCustomOrCreative = featureNames ;
                                ((HomePageNewUI) mContext).checkAndShowAd(featureNames,position);

                            }
                        }
                    } else {

                      // The cast is reached only when the context is a `HomePageNewUI`, because
                      // the first branch handles every other host. Example: with an ad loaded, a
                      // fourth qualifying tap finds `adsCount` at 3 and opens the editor directly.
                      if (((HomePageNewUI) mContext).interstitialAd != null && Utils.adsCount < 3 && !sharedpreference.getInAppPurchage("global_billing_lock_bool")) {
                          // These static markers let the home page's ad-dismiss handling know that
                          // this adapter showed the ad.
                          HomePageNewUI.clickposition = 5;
                          HomePageNewUI.checkadapter="customeframeadapter";
                          ((HomePageNewUI) mContext).interstitialAd.show(((HomePageNewUI) mContext));
                          // Counted after showing, so at most three interstitials are shown
                          // through this path while the static counter is not reset.
                          Utils.adsCount++;
                     } else {
                          mContext.startActivity(new Intent(mContext, CreateCustomCreativeComicsLatestUI.class));
                      }

                    }
                }
            }
        });

     }
    @Override
    public int getItemCount() {
        // Null and empty lists both report zero rows.
        return (imageList != null && imageList.size() > 0) ? imageList.size() : 0;
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        ImageView iv_thumbnail;

        ViewHolder(View itemView) {
            super(itemView);
            iv_thumbnail = itemView.findViewById(R.id.iv_thumbnail);
        }
    }
}
