/*
 * Shows a fixed palette of hex colour strings as coloured cards and sends the tapped colour to a
 * ChangeTextColor listener. Each bind parses colorList[position] with Color.parseColor, and the
 * same parse runs again on click to produce the int colour that is passed on. The listener is not
 * taken from the Context. It must be supplied through setClickListener before any row is tapped,
 * because the click handler calls it without a null check.
 */
package com.dormemex.cartooncomic.stripmaker.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.dormemex.cartooncomic.stripmaker.ChangeTextColor;
import com.dormemex.cartooncomic.stripmaker.R;
import com.dormemex.cartooncomic.stripmaker.utils.Sharedpreference;

public class Color_Adapter extends RecyclerView.Adapter<Color_Adapter.ViewHolder> {

    ChangeTextColor changeTextColor;
    Context context;
    Sharedpreference sharedpreference;
    /**
     * Every entry must be a string that Color.parseColor accepts, or binding that row throws
     * IllegalArgumentException. Some values appear more than once, which gives identical cards at
     * different positions. The length of this array sets the item count.
     */
    private String[] colorList = {"#1C1A1A", "#ffffff", "#FF5252", "#FF4081", "#E040FB", "#7C4DFF",
            "#448AFF", "#40C4FF", "#18FFFF", "#64FFDA", "#CE93D8", "#9FA8DA", "#5C6BC0",
            "#1A237E", "#E3F2FD", "#42A5F5", "#0D47A1", "#81D4FA", "#03A9F4", "#0277BD",
            "#26A69A", "#00695C", "#A5D6A7", "#4CAF50", "#1B5E20", "#AED581", "#33691E",
            "#E6EE9C", "#C0CA33", "#827717", "#FFF59D", "#FFEB3B", "#F57F17", "#FFC107",
            "#FF6F00", "#FFA726", "#F57C00", "#E65100", "#D7CCC8", "#795548", "#3E2723",
            "#EEEEEE", "#757575", "#212121", "#2E178B", "#3C317F", "#3C1011", "#4A6433",
            "#4E3F20", "#4E311D", "#5D3825", "#6B2144", "#7E3E1A", "#8D7287", "#8E516F",
            "#9B9B9A", "#9D7834", "#9F601D", "#44B7A9", "#59AEA1", "#69A1B5", "#72D4B8",
            "#73B555", "#91AD98", "#B9493F", "#261C1B", "#280A02", "#290B09", "#415C40",
            "#421C22", "#422E27", "#451A13", "#692E42", "#802D2E", "#873E8A", "#87130B",
            "#87231F", "#87532C", "#231717", "#332553", "#469849", "#724632", "#AA00FF",
            "#64DD17", "#FFAB00", "#FFD600", "#5D4037", "#616161", "#EF9A9A", "#9C27B0",
            "#00BCD4", "#CDDC39", "#FFC107", "#9E9E9E", "#795548", "#607D8B", "#EF5350",
            "#EF5350", "#B71C1C", "#EC407A", "#90CAF9", "#80CBC4", "#E6EE9C", "#FFF59D",
            "#BCAAA4", "#EEEEEE", "#B0BEC5", "#F44336", "#E91E63", "#880E4F", "#AB47BC",
            "#4A148C", "#7E57C2", "#311B92", "#B2FF59", "#EEFF41", "#FFFF00", "#FFD740",
            "#FFAB40", "#D50000", "#C51162", "#F48FB1"};

    public Color_Adapter(Context context1) {
        this.context = context1;
        sharedpreference = new Sharedpreference(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.color_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        // The card's background is the parsed colour itself. No image or text is involved.
        holder.iv_colorcode.setCardBackgroundColor(Color.parseColor(colorList[position]));

        // The position is captured at bind time, so the colour sent is the one this row was bound
        // with.
        holder.itemView.setOnClickListener(view -> changeTextColor.changeColorEffect(Color.parseColor(colorList[position])));

    }


    @Override
    public int getItemCount() {
        return colorList.length;
    }

    /**
     * Setting this is required before any swatch is clicked. Passing a new listener replaces the
     * old one for all rows, including rows already bound.
     */
    public void setClickListener(ChangeTextColor changeTextColor) {
        this.changeTextColor = changeTextColor;
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        public CardView iv_colorcode;

        public ViewHolder(@NonNull View view) {
            super(view);
            iv_colorcode = view.findViewById(R.id.card);

        }
    }
}
