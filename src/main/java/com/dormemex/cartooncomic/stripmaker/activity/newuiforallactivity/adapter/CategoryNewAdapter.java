/*
 * Shows a horizontal row of character category thumbnails taken from the shared static list
 * `Splash_Activity.categoryCharacterArrayList`, and reports taps back to the host. The host
 * context must be a `CreateCustomCreativeComicsLatestUI` that also implements `catgoryClick`,
 * because the constructor and `onBindViewHolder` cast it to both. Binding loads each image with
 * Glide and shows a spinner for a fixed delay. Binding row 0 also pushes a default selection into
 * the host. Both a tap and that first default bind write the chosen index into the static
 * `CreateCustomCreativeComicsLatestUI.chrachterItemSelected`.
 */
package com.dormemex.cartooncomic.stripmaker.activity.newuiforallactivity.adapter;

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
import com.dormemex.cartooncomic.stripmaker.utils.Sharedpreference;

public class CategoryNewAdapter extends RecyclerView.Adapter<CategoryNewAdapter.ViewHolder> {
    Sharedpreference sharedpreference;
    private Context mContext;
    private boolean from = false;
    private boolean defaultApplied = false;
  /**
   * Callback target for taps; it is the same object as the context, cast once in the constructor.
   */
  private   catgoryClick catgoryClick ;

    public CategoryNewAdapter(Context context, boolean aBoolean) {
        this.mContext = context;
        // Throws ClassCastException at construction if the host does not implement `catgoryClick`.
        catgoryClick = (catgoryClick)context;

        this.from = aBoolean;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.char_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        sharedpreference = new Sharedpreference(mContext);
        // The spinner is shown on every bind and hidden 600 ms later by the posted runnable,
        // whether or not Glide has finished loading by then.
        holder.progressBar.setVisibility(View.VISIBLE);
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                holder.progressBar.setVisibility(View.INVISIBLE);
            }
        }, 600);
        // Reading the same static list as `getItemCount` keeps positions in range; when the list
        // is null the count is 0 and no rows are bound.
        if (Splash_Activity.categoryCharacterArrayList != null){
            Glide.with(mContext).load(Splash_Activity.categoryCharacterArrayList.get(position).getImage()).into(holder.iv_thumbnail);
            // The first time row 0 is bound, it is marked as the selected default.
            if (position == 0 && !defaultApplied){
                // The flag is per adapter instance, so a newly created adapter applies the default
                // again, while rebinding row 0 after scrolling does not.
                defaultApplied = true;
                ((CreateCustomCreativeComicsLatestUI)mContext).setSubCatItemDefault(position);
                CreateCustomCreativeComicsLatestUI.chrachterItemSelected = position;
            }
        }

        holder.itemView.setOnClickListener(view -> {
            // The static selection is updated before the callback, so the host can read the new
            // index while handling `categoryClick`.
            CreateCustomCreativeComicsLatestUI.chrachterItemSelected   = position;
            catgoryClick.categoryClick(position);
        });

    }

    @Override
    public int getItemCount() {
        // A null category list yields an empty RecyclerView rather than an exception.
        if (Splash_Activity.categoryCharacterArrayList != null)
        {
            return Splash_Activity.categoryCharacterArrayList.size();

        }else {
            return 0;
        }
    }

    /**
     * Implemented by the host activity to react when a category row is tapped; `item` is the
     * adapter position.
     */
    public interface catgoryClick {
       void categoryClick(int item);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_thumbnail;
        ProgressBar progressBar ;

        ViewHolder(View itemView) {
            super(itemView);
            iv_thumbnail = itemView.findViewById(R.id.iv_thumbnail);
            progressBar = itemView.findViewById(R.id.progress);
           }
    }
}
