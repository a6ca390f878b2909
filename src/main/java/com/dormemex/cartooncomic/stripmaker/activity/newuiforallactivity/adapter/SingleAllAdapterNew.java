/*
 * Lists every entry of Splash_Activity.singlecomicArrayList as a thumbnail. It uses a cell layout
 * that holds two image views, of which only single_image_thumb is shown. A tap records the index,
 * then either starts the SingleAll_Activity host's download directly, or on the see-all screen
 * labels the category and reads a stored purchase flag. When that flag is true the full background
 * downloads at once; otherwise the host's checkAndShowAd receives the click tag and position.
 */
package com.dormemex.cartooncomic.stripmaker.activity.newuiforallactivity.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dormemex.cartooncomic.stripmaker.R;
import com.dormemex.cartooncomic.stripmaker.activity.SingleAll_Activity;
import com.dormemex.cartooncomic.stripmaker.activity.Splash_Activity;
import com.dormemex.cartooncomic.stripmaker.activity.newuiforallactivity.activity.SeeAllActivity;
import com.dormemex.cartooncomic.stripmaker.data.TextDataInfo;
import com.dormemex.cartooncomic.stripmaker.utils.Sharedpreference;
import com.dormemex.cartooncomic.stripmaker.utils.Utils;

/**
 * Adapter showing all single comic backgrounds.
 */
public class SingleAllAdapterNew extends RecyclerView.Adapter<SingleAllAdapterNew.ViewHolder> {


    /** The m context. */
    private Context mContext;

    /**
     * Preference store that is read on each click to fetch the billing-lock flag.
     */
    Sharedpreference sharedpreference;


    /**
     * Instantiates a new single comic adapter.
     *
     * @param context
     *            the context
     */
    public SingleAllAdapterNew(Context context) {
        this.mContext = context;
        sharedpreference= new Sharedpreference(mContext);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {


        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.alladapter_forcustomeframe, parent, false);

        return new ViewHolder(view);
    }

    @SuppressLint("CheckResult")
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {


        // No null check here; binding depends on getItemCount reporting 0 for a null or empty
        // list.
        Glide.with(mContext).load((Splash_Activity.singlecomicArrayList.get(position).getBackgroundThumb())).into(holder.singleimageview);

        // A SingleAll_Activity host downloads the background at once. Otherwise the click handler
        // casts mContext to SeeAllActivity, and any other context throws ClassCastException.
        holder.singleimageview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TextDataInfo.allselectedPosition = position;
                if (mContext instanceof SingleAll_Activity) {
                    ((SingleAll_Activity) mContext).new GetBgImageFromUrl(position).execute(Splash_Activity.singlecomicArrayList.get(position).getBackgroundMain());
                    // Returning here keeps the see-all steps below from running for this host,
                    // including their casts to SeeAllActivity.
                    return;
                }

                // The category label is set before either branch, so it is in place whether the
                // download starts now or after the ad step.
                Utils.SeeALLCategoryname="Single Comics";

                // When the stored flag is true the ad step is skipped and the full-size image is
                // fetched straight away.
                boolean global_lock = sharedpreference.getInAppPurchage("global_billing_lock_bool");

                if (global_lock) {
                    String url;

                    url = Splash_Activity.singlecomicArrayList.get(position).getBackgroundMain();


                    ((SeeAllActivity) mContext).new GetBgImageFromUrl(position).execute(url);
                }
                else {
                    ((SeeAllActivity)mContext).checkAndShowAd("See_All_List_Thumb_Click",position);

                }



            }

        });

    }

    @Override
    public int getItemCount() {

        // Null or empty gives 0; otherwise every entry is shown, so 25 entries give 25 rows with
        // no cap.
        if (Splash_Activity.singlecomicArrayList != null) {

             if (Splash_Activity.singlecomicArrayList.size()>0){

                return Splash_Activity.singlecomicArrayList.size();
            }
        }

        return 0;
    }


    /**
     * The Class ViewHolder.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        /** The iv_thumbnail. */
        ImageView iv_thumbnail, singleimageview;

        /**
         * Instantiates a new view holder.
         *
         * @param view
         *            the view
         */
        ViewHolder(View view) {
            super(view);
            iv_thumbnail = (ImageView) view.findViewById(R.id.iv_thumbnail);
            singleimageview = (ImageView) view.findViewById(R.id.single_image_thumb);

            // The visibility is fixed in the constructor, so every holder, including recycled
            // ones, shows only the single-comic image.
            iv_thumbnail.setVisibility(View.GONE);
            singleimageview.setVisibility(View.VISIBLE);

        }

    }
}
