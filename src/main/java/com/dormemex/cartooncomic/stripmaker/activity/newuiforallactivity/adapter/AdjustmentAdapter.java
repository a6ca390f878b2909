/*
 * Lists a fixed set of eleven image-adjustment tools, each shown as an icon and a label, with at
 * most one highlighted. Three parallel arrays hold the normal icons, the highlighted icons and the
 * names, all indexed by adapter position. A tap moves the highlight, rebinds only the old and new
 * rows, and passes the position and name to the ItemClickListener. That listener is the Context
 * handed to the constructor.
 */
package com.dormemex.cartooncomic.stripmaker.activity.newuiforallactivity.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dormemex.cartooncomic.stripmaker.R;

public class AdjustmentAdapter extends RecyclerView.Adapter<AdjustmentAdapter.ViewHolder> {

    private Context context;

    /**
     * itemRes, itemResHover and itemName must keep the same length and order, because entry i of
     * each describes tool i and getItemCount takes its count from itemRes alone.
     */
    private int[] itemRes = {R.drawable.icon_brightness, R.drawable.icon_contrast, R.drawable.icon_exposure, R.drawable.icon_warmth, R.drawable.icon_saturation,
            R.drawable.icon_shadow, R.drawable.icon_cool, R.drawable.icon_hue, R.drawable.icon_tint, R.drawable.icon_blur, R.drawable.icon_sharpness};

    private int[] itemResHover = {R.drawable.icon_brightness_hover, R.drawable.icon_contrast_hover, R.drawable.icon_exposure_hover, R.drawable.icon_warmth_hover, R.drawable.icon_saturation_hover,
            R.drawable.icon_shadow_hover, R.drawable.icon_cool_hover, R.drawable.icon_hue_hover, R.drawable.icon_tint_hover, R.drawable.icon_blur_hover, R.drawable.icon_sharpness_hover};

    /**
     * These strings are both the visible labels and the names sent to the listener.
     */
    private String[] itemName = {"brightness", "contrast", "exposure", "warmth", "saturation", "shadows", "cool", "hue", "tint", "blur", "sharpness"};

    private ItemClickListener colorClickListener;
    private int selectedPosition = -1;

    public AdjustmentAdapter(Context context) {
        this.context = context;
        // The context itself must implement ItemClickListener, or this cast throws
        // ClassCastException when the adapter is built.
        this.colorClickListener = (ItemClickListener) context;
    }

    @Override
    public AdjustmentAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_tool_adjust, parent, false);
        return new AdjustmentAdapter.ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(AdjustmentAdapter.ViewHolder holder, final int position) {
        holder.item_image.setImageResource(itemRes[position]);
        holder.item_text.setText(itemName[position]);

        holder.setIsRecyclable(true);

        // The selected row swaps in its hover icon and the highlight text colour, while every
        // other row reverts to the normal icon and white text, which a recycled holder needs.
        if (position == selectedPosition) {
            holder.item_image.setImageResource(itemResHover[position]);
            holder.item_text.setTextColor(Color.parseColor("#F8C405"));
        } else {
            holder.item_image.setImageResource(itemRes[position]);
            holder.item_text.setTextColor(Color.parseColor("#ffffff"));
        }

        holder.itemView.setOnClickListener(v -> {
            // Saving the previous index lets only two rows rebind: the old one loses its highlight
            // and the new one gains it. For example, with tool 2 selected, tapping tool 5 rebinds
            // rows 2 and 5.
            int last = selectedPosition;
            selectedPosition = position;
            notifyItemChanged(last);
            notifyItemChanged(selectedPosition);

            // The listener is called after the highlight update has been requested, with the
            // position and its name, for example 9 and "blur".
            colorClickListener.onClickItem(position, itemName[position]);

        });

    }

    @Override
    public int getItemCount() {
        return itemRes.length;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView item_image;
        private TextView item_text;

        ViewHolder(View itemView) {
            super(itemView);
            item_image = itemView.findViewById(R.id.item_image);
            item_text = itemView.findViewById(R.id.item_text);
        }
    }


    public interface ItemClickListener {
        void onClickItem(int position, String name);
    }
}
