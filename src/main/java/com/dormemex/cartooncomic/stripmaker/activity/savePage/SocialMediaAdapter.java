/*
 * Shows social-media targets as a list of icon bitmaps with names and reports taps to the hosting
 * screen. The Context passed in serves as the inflater source, the Glide owner and the click
 * receiver, so it must implement ClickSocialItem. Rows are counted from the bitmap list, and names
 * are read by the same index.
 */
package com.dormemex.cartooncomic.stripmaker.activity.savePage;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dormemex.cartooncomic.stripmaker.R;

import java.util.ArrayList;

public class SocialMediaAdapter extends RecyclerView.Adapter<SocialMediaAdapter.ItemViewHolder> {
    ArrayList<String> iconsListName;
    ArrayList<Bitmap> iconsList = new ArrayList<>();
    private final Context context;
    ClickSocialItem clickSocialItem;
    SharedPreferences abTestingFor_newUI;
    /**
     * Implemented by the Context given to the constructor; it receives the adapter position of a
     * tapped icon.
     */
    public interface ClickSocialItem {
        void clickSocialData(int position);
    }

    public SocialMediaAdapter(Context context, ArrayList<Bitmap> _iconsList, ArrayList<String> _iconsListName) {
        this.context = context;
        iconsList = _iconsList;
        iconsListName = _iconsListName;
        // Casts the context, so a Context that does not implement ClickSocialItem throws
        // ClassCastException here.
        clickSocialItem = (ClickSocialItem) context;
        abTestingFor_newUI = context.getSharedPreferences("Firebase_NewUI_ABTesting", Context.MODE_PRIVATE);
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.cat_social_media, parent, false);
        return new ItemViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, @SuppressLint("RecyclerView") int position) {

        // iconsListName needs at least as many entries as iconsList, since the row count comes
        // from the bitmaps; otherwise get throws IndexOutOfBoundsException.
        holder.tv_category.setText(iconsListName.get(position));

        Glide.with(context).load(iconsList.get(position)).placeholder(R.drawable.loader1).into(holder.iv_category);

        // The position is captured at bind time, so after items are inserted or removed without a
        // rebind, the callback can report an outdated index.
        holder.iv_category.setOnClickListener(v -> clickSocialItem.clickSocialData(position));

    }

    @Override
    public int getItemCount() {
        return iconsList.size();
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        CardView cv_Layout;
        ImageView iv_category;
        TextView tv_category;

        public ItemViewHolder(View itemView) {
            super(itemView);

            cv_Layout = itemView.findViewById(R.id.cv_Layout);
            iv_category = itemView.findViewById(R.id.iv_category);
            tv_category = itemView.findViewById(R.id.tv_category);

            // The card colour is set once per holder when it is created, not on each bind.
            cv_Layout.setCardBackgroundColor(ContextCompat.getColor(context,R.color.cardcolor));
        }
    }
}
