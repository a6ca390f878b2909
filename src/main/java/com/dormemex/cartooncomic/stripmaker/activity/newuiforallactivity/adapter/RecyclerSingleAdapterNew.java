/*
 * Shows thumbnails for the first four or fewer entries of the shared static list
 * Splash_Activity.singlecomicArrayList, loading each with Glide. Tapping a thumbnail stores its
 * index in TextDataInfo.allselectedPosition and passes the entry's full-size background URL to a
 * loader task of the hosting activity. The adapter keeps no list of its own, so the static list
 * must be filled before the RecyclerView asks for its count.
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
import com.dormemex.cartooncomic.stripmaker.activity.HomePageActivity;
import com.dormemex.cartooncomic.stripmaker.activity.HomePageNewActivity;
import com.dormemex.cartooncomic.stripmaker.activity.Splash_Activity;
import com.dormemex.cartooncomic.stripmaker.activity.newuiforallactivity.activity.HomePageNewUI;
import com.dormemex.cartooncomic.stripmaker.data.TextDataInfo;
import com.dormemex.cartooncomic.stripmaker.utils.Sharedpreference;

/**
 * Adapter showing the first single comic backgrounds on the home page.
 */
public class RecyclerSingleAdapterNew extends RecyclerView.Adapter<RecyclerSingleAdapterNew.ViewHolder> {


    /**
     * The m context.
     */
    private Context mContext;

    Sharedpreference sharedpreference;

    /**
     * Instantiates a new single comic adapter.
     *
     * @param context the context
     */
    public RecyclerSingleAdapterNew(Context context) {
        // mContext serves both as the Glide context and as the host for the instanceof dispatch in
        // the click handler, so it has to be the home activity itself for a tap to start a
        // download.
        this.mContext = context;
        sharedpreference = new Sharedpreference(mContext);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Passing false for attachToRoot leaves attaching the row to the RecyclerView, while still
        // using the parent's layout params.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.singleadapter_recycler_new, parent, false);

        return new ViewHolder(view);
    }

    @SuppressLint("CheckResult")
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {


        if (Splash_Activity.singlecomicArrayList != null) {

            // Binding loads only the small thumbnail; the large getBackgroundMain image is fetched
            // only after a tap.
            Glide.with(mContext).load((Splash_Activity.singlecomicArrayList.get(position).getBackgroundThumb())).into(holder.iv_thumbnail);
        }



        holder.iv_thumbnail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bind-time position is written to the shared static field before the download
                // starts, so the host can tell which entry is being loaded.
                TextDataInfo.allselectedPosition = position;

                String url = Splash_Activity.singlecomicArrayList.get(position).getBackgroundMain();


                // Each home host starts its own full-size background download. From any other
                // context the click only records the position.
                if (mContext instanceof HomePageNewUI) {

                    ((HomePageNewUI) mContext).new GetBgImageFromUrl(mContext).execute(url);

                } else if (mContext instanceof HomePageActivity) {
                    ((HomePageActivity) mContext).new BitmapLoadTask(mContext).execute(url);
                } else if (mContext instanceof HomePageNewActivity) {
                    ((HomePageNewActivity) mContext).new ComicImageLoader(mContext).execute(url);
                }

            }

        });




    }

    @Override
    public int getItemCount() {
        // A null or empty list gives 0 rows; otherwise the count is capped at four, so ten entries
        // show 4 and two entries show 2.
        if (Splash_Activity.singlecomicArrayList == null || Splash_Activity.singlecomicArrayList.isEmpty()) {
            return 0;
        } else {
            // Show at most four items as a preview
            return Math.min(4, Splash_Activity.singlecomicArrayList.size());
        }
    }


    /**
     * The Class ViewHolder.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        /** The iv_thumbnail. */
        ImageView iv_thumbnail;


        /**
         * Instantiates a new view holder.
         *
         * @param view the view
         */
        ViewHolder(View view) {
            super(view);
            iv_thumbnail = view.findViewById(R.id.iv_thumbnail);

        }

    }
}
