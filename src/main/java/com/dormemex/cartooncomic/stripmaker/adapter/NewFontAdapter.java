/*
 * Shows the bundled asset fonts as a RecyclerView list in which each row's name is drawn in its
 * own font, and passes taps to a ChangeTextColorNew listener. The constructor loads all 31
 * typefaces into the static typeFaceArrayLst and reverses it, so row positions run from the last
 * name in fontName back to the first. onBindViewHolder pairs each position with the matching name
 * and typeface and tints the selected row. A tap moves the highlight through setItemSelected and
 * then sends the position to the listener given to setClickListener. The only selection state is
 * selectedItemPosition, which starts at -1.
 */
package com.dormemex.cartooncomic.stripmaker.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.dormemex.cartooncomic.stripmaker.ChangeTextColorNew;
import com.dormemex.cartooncomic.stripmaker.R;

import java.util.ArrayList;
import java.util.Collections;

public class NewFontAdapter extends RecyclerView.Adapter<NewFontAdapter.ViewHolder>{
    /**
     * Static, so every instance shares one list and it can be read without an adapter; each
     * constructor call replaces it with a new reversed list, so the adapter built last decides
     * which typeface sits at each index.
     */
    public static ArrayList<Typeface> typeFaceArrayLst;
    public Typeface typeface1,typeface2,typeface3,typeface4,typeface5,typeface6,
                    typeface7, typeface8, typeface9;
    public Typeface typeface10,typeface11,typeface12,typeface13,typeface14,typeface15,
            typeface16, typeface17, typeface18,typeface19;
    public Typeface typeface20,typeface21,typeface22,typeface23,typeface24,typeface25,
    typeface26, typeface27, typeface28,typeface29;
    public Typeface typeface30,typeface31,typeface32,typeface33;

    /**
     * -1 means no row is selected, because no bound position equals it and so every row is tinted
     * white.
     */
    private int selectedItemPosition = -1;
    Context context;
    ChangeTextColorNew changeFont;
    /**
     * Names are kept in the same order the typefaces are loaded in intializeTypeface. getItemCount
     * returns this array's length (31), so it must stay the same size as typeFaceArrayLst, or
     * reading a typeface by position goes out of range.
     */
    private String[] fontName = {
            "AvenirLTStd-Roman", "Aladin-Regular", "Bangers-Regular", "BubblegumSans-Regular", "CantoraOne-Regular",
            "CaveatBrush-Regular","ChangaOne-Italic","ChelseaMarket-Regular", "Chewy-Regular", "ComicNeue-Regular",
            "ComicNeue-Bold", "ComicNeue-BoldItalic", "ComicNeue-Italic", "ComicNeue-Light", "ComicNeue-LightItalic",
            "Creepster-Regular", "DeliusSwashCaps-Regular", "Galindo-Regular", "Italianno-Regular", "Margarine-Regular",
            "McLaren-Regular", "MouseMemoirs-Regular", "Peralta-Regular","RacingSansOne-Regular", "Ranchers-Regular", "Revalia-Regular",
            "Ribeye-Regular", "Skranji-Bold", "Slackey-Regular","TwinkleStar-Regular","Wellfleet-Regular"
    };

    public NewFontAdapter(Context context) {
        this.context = context;
        // Every font asset is read here, on the thread that builds the adapter, before any row is
        // bound.
        intializeTypeface(context);
    }

    @NonNull
    @Override
    public NewFontAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fontitemlayout, parent, false);
        return new NewFontAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull NewFontAdapter.ViewHolder holder, final int position) {


        // typeFaceArrayLst is fontName's order reversed (see intializeTypeface), as the editors'
        // font lists are, so the name is read from the other end to stay with its typeface.
        holder.fontname.setText(fontName[fontName.length - 1 - position]);
        // Worked example: position 0 shows fontName[30], Wellfleet-Regular, in
        // typeFaceArrayLst.get(0), which after the reverse is typeface31, loaded from
        // Wellfleet-Regular.ttf.
        holder.fontname.setTypeface(typeFaceArrayLst.get(position));
        // Highlight the selected item.
        if (selectedItemPosition == position) {
            // Both branches set a tint because holders are recycled; without the white branch, a
            // reused row could keep a stale yellow highlight.
            holder.container.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#F8C405")));
        } else {
            holder.container.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#FFFFFF")));
        }

        // The highlight uses the holder's adapter position at the moment of the click, while the
        // listener gets the position captured when this row was bound.
        holder.itemView.setOnClickListener(view -> {
            setItemSelected(holder.getAdapterPosition());
            // The listener is optional: with none set, a tap still moves the highlight.
            if(changeFont != null){
                // The index is in reversed order, so 0 means Wellfleet-Regular, not
                // AvenirLTStd-Roman.
                changeFont.changeFont(position);
            }
        });
    }

    /**
     * Both the old and the new row are rebound, so onBindViewHolder works out their tints again:
     * the old row turns white and the new one yellow.
     */
    public void setItemSelected(int position) {
        int previousPosition = selectedItemPosition;
        selectedItemPosition = position;
        notifyItemChanged(previousPosition);
        notifyItemChanged(selectedItemPosition);
    }

    @Override
    public int getItemCount() {
        return fontName.length;
    }
    public void setClickListener(ChangeTextColorNew fontChnager) {
        changeFont = fontChnager;
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        ConstraintLayout container;
        public TextView fontname;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            fontname =  itemView.findViewById(R.id.fontname);
            container = itemView.findViewById(R.id.container);
        }
    }

    /**
     * Each font is read from the assets' fonts folder into its own field and added to the list in
     * the same order as fontName.
     */
    private void intializeTypeface(Context context) {
        typeface1 = Typeface.createFromAsset(context.getAssets(), "fonts/AvenirLTStd-Roman.otf");
        typeface2 = Typeface.createFromAsset(context.getAssets(), "fonts/Aladin-Regular.ttf");
        typeface3 = Typeface.createFromAsset(context.getAssets(), "fonts/Bangers-Regular.ttf");
        typeface4 = Typeface.createFromAsset(context.getAssets(), "fonts/BubblegumSans-Regular.ttf");
        typeface5 = Typeface.createFromAsset(context.getAssets(), "fonts/CantoraOne-Regular.ttf");
        typeface6 = Typeface.createFromAsset(context.getAssets(), "fonts/CaveatBrush-Regular.ttf");
        typeface7 = Typeface.createFromAsset(context.getAssets(), "fonts/ChangaOne-Italic.ttf");
        typeface8 = Typeface.createFromAsset(context.getAssets(), "fonts/ChelseaMarket-Regular.ttf");
        typeface9 = Typeface.createFromAsset(context.getAssets(), "fonts/Chewy-Regular.ttf");
        typeface10 = Typeface.createFromAsset(context.getAssets(), "fonts/ComicNeue-Regular.ttf");
        typeface11 = Typeface.createFromAsset(context.getAssets(), "fonts/ComicNeue-Bold.ttf");
        typeface12 = Typeface.createFromAsset(context.getAssets(), "fonts/ComicNeue-BoldItalic.ttf");
        typeface13 = Typeface.createFromAsset(context.getAssets(), "fonts/ComicNeue-Italic.ttf");
        typeface14 = Typeface.createFromAsset(context.getAssets(), "fonts/ComicNeue-Light.ttf");
        typeface15 = Typeface.createFromAsset(context.getAssets(), "fonts/ComicNeue-LightItalic.ttf");
        typeface16 = Typeface.createFromAsset(context.getAssets(), "fonts/Creepster-Regular.ttf");
        typeface17 = Typeface.createFromAsset(context.getAssets(), "fonts/DeliusSwashCaps-Regular.ttf");
        typeface18 = Typeface.createFromAsset(context.getAssets(), "fonts/Galindo-Regular.ttf");
        typeface19 = Typeface.createFromAsset(context.getAssets(), "fonts/Italianno-Regular.ttf");
        typeface20 = Typeface.createFromAsset(context.getAssets(), "fonts/Margarine-Regular.ttf");
        typeface21 = Typeface.createFromAsset(context.getAssets(), "fonts/McLaren-Regular.ttf");
        typeface22= Typeface.createFromAsset(context.getAssets(), "fonts/MouseMemoirs-Regular.ttf");
        typeface23= Typeface.createFromAsset(context.getAssets(), "fonts/Peralta-Regular.ttf");
        typeface24= Typeface.createFromAsset(context.getAssets(), "fonts/RacingSansOne-Regular.ttf");
        typeface25 = Typeface.createFromAsset(context.getAssets(), "fonts/Ranchers-Regular.ttf");
        typeface26 = Typeface.createFromAsset(context.getAssets(), "fonts/Revalia-Regular.ttf");
        typeface27 = Typeface.createFromAsset(context.getAssets(), "fonts/Ribeye-Regular.ttf");
        typeface28 = Typeface.createFromAsset(context.getAssets(), "fonts/Skranji-Bold.ttf");
        typeface29 = Typeface.createFromAsset(context.getAssets(), "fonts/Slackey-Regular.ttf");
        typeface30= Typeface.createFromAsset(context.getAssets(), "fonts/TwinkleStar-Regular.ttf");
        typeface31= Typeface.createFromAsset(context.getAssets(), "fonts/Wellfleet-Regular.ttf");
        typeFaceArrayLst = new ArrayList<>();
        typeFaceArrayLst.add(typeface1);
        typeFaceArrayLst.add(typeface2);
        typeFaceArrayLst.add(typeface3);
        typeFaceArrayLst.add(typeface4);
        typeFaceArrayLst.add(typeface5);
        typeFaceArrayLst.add(typeface6);
        typeFaceArrayLst.add(typeface7);
        typeFaceArrayLst.add(typeface8);
        typeFaceArrayLst.add(typeface9);
        typeFaceArrayLst.add(typeface10);
        typeFaceArrayLst.add(typeface11);
        typeFaceArrayLst.add(typeface12);
        typeFaceArrayLst.add(typeface13);
        typeFaceArrayLst.add(typeface14);
        typeFaceArrayLst.add(typeface15);
        typeFaceArrayLst.add(typeface16);
        typeFaceArrayLst.add(typeface17);
        typeFaceArrayLst.add(typeface18);
        typeFaceArrayLst.add(typeface19);
        typeFaceArrayLst.add(typeface20);
        typeFaceArrayLst.add(typeface21);
        typeFaceArrayLst.add(typeface22);
        typeFaceArrayLst.add(typeface23);
        typeFaceArrayLst.add(typeface24);
        typeFaceArrayLst.add(typeface25);
        typeFaceArrayLst.add(typeface26);
        typeFaceArrayLst.add(typeface27);
        typeFaceArrayLst.add(typeface28);
        typeFaceArrayLst.add(typeface29);
        typeFaceArrayLst.add(typeface30);
        typeFaceArrayLst.add(typeface31);

        // This reverse and the reversed name lookup in onBindViewHolder must change together;
        // dropping only one of them shows each name in another row's font.
        Collections.reverse(typeFaceArrayLst);


    }
}
