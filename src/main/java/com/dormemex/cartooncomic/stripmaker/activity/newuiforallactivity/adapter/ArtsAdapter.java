/*
 * Shows one row per art style, highlights the last tapped row and decodes that row's drawable into
 * a bitmap for the hosting activity. The context also serves as the ClickOnEffect listener.
 * selectedPosition is the only state shared between binding and clicks.
 */
package com.dormemex.cartooncomic.stripmaker.activity.newuiforallactivity.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dormemex.cartooncomic.stripmaker.R;

import java.util.List;

/**
 * Lists the art styles; a tap hands the style picture of the row to ClickOnEffect as the
 * reference bitmap. imageList and nameList are parallel by index.
 */
public class ArtsAdapter extends RecyclerView.Adapter<ArtsAdapter.ViewHolder> {
    private final Context context;
    private final List<Integer> imageList;
    private final List<String> nameList;
    private final ClickOnEffect clickOnEffect;
    /**
     * -1 means no row is highlighted yet; the value changes only on a tap.
     */
    private int selectedPosition = -1;

    public ArtsAdapter(Context context, List<Integer> imageList, List<String> nameList) {
        this.context = context;
        this.imageList = imageList;
        this.nameList = nameList;
        // The cast throws ClassCastException at construction when the context does not implement
        // ClickOnEffect.
        this.clickOnEffect = (ClickOnEffect) context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_tool_adjust, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.item_image.setImageResource(imageList.get(position));
        holder.item_text.setText(nameList.get(position));
        // Every bind recolours the text, so a recycled view never keeps an old highlight.
        holder.item_text.setTextColor(Color.parseColor(position == selectedPosition ? "#F8C405" : "#ffffff"));
        holder.itemView.setOnClickListener(v -> {
            // The position is read at tap time rather than captured at bind, since the holder may
            // have moved. NO_POSITION means the row is being removed or is not yet laid out.
            int pos = holder.getBindingAdapterPosition();
            if (pos == RecyclerView.NO_POSITION) return;
            selectedPosition = pos;
            // A full rebind clears the previous row's highlight and marks the new one.
            notifyDataSetChanged();
            Bitmap style = BitmapFactory.decodeResource(context.getResources(), imageList.get(pos));
            clickOnEffect.onClickEffect(pos, style);
        });
    }

    @Override
    public int getItemCount() {
        // The count comes from imageList alone, so nameList must be at least as long.
        return imageList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private final ImageView item_image;
        private final TextView item_text;

        ViewHolder(View itemView) {
            super(itemView);
            item_image = itemView.findViewById(R.id.item_image);
            item_text = itemView.findViewById(R.id.item_text);
        }
    }

    public interface ClickOnEffect {
        void onClickEffect(int position, Bitmap bitmap1);
    }
}
