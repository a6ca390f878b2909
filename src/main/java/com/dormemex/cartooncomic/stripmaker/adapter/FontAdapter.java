/*
 * Shows font previews as images and marks one as selected by swapping in its highlighted image.
 * fontList and hoverfontList are paired by index and each holds the same number of entries. A row
 * shows hoverfontList[position] when it is selected and fontList[position] otherwise. A tap stores
 * the row as selected, redraws every row, and then tells the optional ChangeTextColor listener
 * which font index was chosen. The layout is color_layout, the same one Color_Adapter uses, but
 * here the ImageView iv_colorcode is looked up inside it.
 */
package com.dormemex.cartooncomic.stripmaker.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dormemex.cartooncomic.stripmaker.ChangeTextColor;
import com.dormemex.cartooncomic.stripmaker.R;
import com.google.android.material.imageview.ShapeableImageView;

public class FontAdapter extends RecyclerView.Adapter<FontAdapter.ViewHolder> {

    ChangeTextColor changeFont;
    Context context;
    /**
     * The order of this array defines the font index sent to changeFont. It sets the item count,
     * and each entry lines up with the same index in hoverfontList.
     */
    private int[] fontList = {R.drawable.avenir, R.drawable.aladin, R.drawable.bangers, R.drawable.bubblegumsans, R.drawable.cantoraone, R.drawable.caveatbrush, R.drawable.changaone, R.drawable.chelseamarket,
            R.drawable.chewy, R.drawable.comicneue, R.drawable.comicneuebold, R.drawable.comicneuebolditalic, R.drawable.comicneuelightitalic, R.drawable.creepster, R.drawable.deliusswashcaps, R.drawable.galindo,
            R.drawable.italianno, R.drawable.kleeone, R.drawable.kleeonebold, R.drawable.margarine, R.drawable.mclaren, R.drawable.mousememoirs, R.drawable.peralta, R.drawable.racingsansone, R.drawable.ranchers,
            R.drawable.revalia, R.drawable.ribeye, R.drawable.skranji, R.drawable.slackey, R.drawable.twinklestar, R.drawable.wellfleet};

    /**
     * This array is indexed by the same position as fontList, so it must never be shorter than
     * fontList.
     */
    private int[] hoverfontList = {R.drawable.selected_font33, R.drawable.selected_font32, R.drawable.selected_font31, R.drawable.selected_font30, R.drawable.selected_font29, R.drawable.selected_font28, R.drawable.selected_font27,
            R.drawable.selected_font26, R.drawable.selected_font25, R.drawable.selected_font24, R.drawable.selected_font23, R.drawable.selected_font22, R.drawable.selected_font19, R.drawable.selected_font18,
            R.drawable.selected_font17, R.drawable.selected_font16, R.drawable.selected_font15, R.drawable.selected_font14, R.drawable.selected_font13, R.drawable.selected_font12, R.drawable.selected_font11, R.drawable.selected_font10,
            R.drawable.selected_font9, R.drawable.selected_font8, R.drawable.selected_font7, R.drawable.selected_font6, R.drawable.selected_font5, R.drawable.selected_font4, R.drawable.selected_font3, R.drawable.selected_font2,
            R.drawable.selected_font1};

    /**
     * The starting value of -1 matches no row, so no font appears highlighted until the first tap
     * or setItemSelected call.
     */
    private int selectedItemPosition = -1;

    public FontAdapter(Context context1) {
        this.context = context1;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.color_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        if (position == selectedItemPosition) {
            holder.iv_colorcode.setImageResource(hoverfontList[position]);
        } else {
            holder.iv_colorcode.setImageResource(fontList[position]);
        }

        holder.itemView.setOnClickListener(view -> {
            // The selection is taken from getAdapterPosition when the tap happens, while the index
            // passed to changeFont is the position captured at bind. The listener is optional here
            // and is skipped when it is null.
            setItemSelected(holder.getAdapterPosition());
            if (changeFont != null) {
                changeFont.changeFont(position);
            }
        });

    }

    /**
     * Every row is redrawn, not just the old and new ones, so the previous highlight is cleared
     * with no need to track it. For example, calling setItemSelected(2) makes row 2 show
     * hoverfontList[2] and every other row show its fontList image. Callers can use this to
     * preselect a font.
     */
    public void setItemSelected(int position) {
        selectedItemPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return fontList.length;
    }

    public void setClickListener(ChangeTextColor textColor) {
        this.changeFont = textColor;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public ShapeableImageView iv_colorcode;

        public ViewHolder(@NonNull View view) {
            super(view);
            iv_colorcode = view.findViewById(R.id.iv_colorcode);

        }
    }
}
