/*
 * Fills a RecyclerView with swatches from one of three sources: hex color strings, drawable
 * texture ids, or pairs of hex colors drawn as rounded left-to-right gradients. Each source given
 * to the constructor is bound in onBindViewHolder in the order colors, textures, gradients. A tap
 * calls the matching ChangeTextColorNew method with the swatch's value and position. getItemCount
 * takes the count from the first non-null source in that same order.
 */
package com.dormemex.cartooncomic.stripmaker.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.dormemex.cartooncomic.stripmaker.ChangeTextColorNew;
import com.dormemex.cartooncomic.stripmaker.R;
import com.dormemex.cartooncomic.stripmaker.utils.Sharedpreference;

import java.util.List;

public class  New_Color_Adapter extends RecyclerView.Adapter<New_Color_Adapter.ViewHolder> {

    Context context;
    String[] colorList;
    List<Integer> imagelist;
    ChangeTextColorNew changeTextColor;
    Sharedpreference sharedpreference;
    List<Pair<String,String>> list;
    public New_Color_Adapter(Context context, String[] colorList,List<Pair<String,String>>list,List<Integer>imagelist) {
        this.context = context;
        this.colorList = colorList;
        this.list = list;
        this.imagelist = imagelist;
        sharedpreference =  new Sharedpreference(this.context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.new_color_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder,final int position) {
        if (colorList != null) {
            // Color.parseColor accepts #RRGGBB or #AARRGGBB and throws IllegalArgumentException
            // for other strings, so each entry must be in one of those forms.
            holder.iv_colorcode.setCardBackgroundColor(Color.parseColor(colorList[position]));
            // There is no null check, so setClickListener must be called before any row is tapped.
            holder.itemView.setOnClickListener(view -> changeTextColor.changeColorEffect(Color.parseColor(colorList[position]),position));
        }

        if (imagelist !=null) {
            holder.ivv_colorcode.setImageResource(imagelist.get(position));
            // If more than one source is non-null, each later block replaces the earlier click
            // listener, so the last source bound decides what a tap does.
            holder.itemView.setOnClickListener(view -> changeTextColor.changeTexture(imagelist.get(position),position));
        }
        if (list !=null) {
            // The 60 is in dp; setGradientWithRoundedCorners converts it to pixels and replaces
            // the card's background with the gradient.
            setGradientWithRoundedCorners(holder.iv_colorcode,
                    list.get(position).first,
                    list.get(position).second,
                    60);
            holder.itemView.setOnClickListener(view -> changeTextColor.changeFontGradient(list.get(position).first,
                    list.get(position).second,
                    position));
        }
    }

    @Override
    public int getItemCount() {
        // The item count comes from the first non-null source, and the other non-null sources are
        // read at the same positions.
        if (colorList != null) {
            return colorList.length;
        }else  if (imagelist != null) {
            return imagelist.size();
        }else {
            return list.size();
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public CardView iv_colorcode;
        ImageView ivv_colorcode; // texture image

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            iv_colorcode = itemView.findViewById(R.id.card);
            ivv_colorcode = itemView.findViewById(R.id.iv_colorcode);
        }
    }

    public void setClickListener(ChangeTextColorNew textColor) {
        changeTextColor = textColor;
    }
    /**
     * Worked example: on a screen of density 2.0, a 60 dp radius becomes 120 px, and on density
     * 1.5 it becomes 90; the int cast drops any fraction.
     */
    private void setGradientWithRoundedCorners(View view, String startColor, String endColor, float cornerRadius) {
        // Calculate the corner radius in pixels based on the device's screen density
        int radiusInPixels = (int) (cornerRadius * view.getResources().getDisplayMetrics().density);

        // Create a GradientDrawable with the specified parameters
        GradientDrawable gradientDrawable = new GradientDrawable(
                GradientDrawable.Orientation.LEFT_RIGHT, // Gradient direction (left to right)
                new int[]{Color.parseColor(startColor), Color.parseColor(endColor)} // Array of colors for the gradient
        );
        gradientDrawable.setCornerRadius(radiusInPixels); // Set the corner radius

        // Set the GradientDrawable as the background of the View
        view.setBackground(gradientDrawable);
    }


}
