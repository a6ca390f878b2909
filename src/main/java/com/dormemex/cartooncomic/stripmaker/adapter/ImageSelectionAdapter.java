/*
 * Binds each story page path into a cell with Glide and keeps a parallel list of selection flags.
 * A tap flips the flag at the cell's current position and updates that cell's tick directly. It
 * then asks the SelectionActivity to show or hide its share buttons, depending on whether any flag
 * is still set.
 */
package com.dormemex.cartooncomic.stripmaker.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dormemex.cartooncomic.stripmaker.R;
import com.dormemex.cartooncomic.stripmaker.activity.SelectionActivity;

import java.util.ArrayList;

/**
 * The pages of a story on SelectionActivity; a tap selects or unselects a page. selectedItems
 * holds one flag per path, by position, and the share buttons show while any flag is set.
 */
public class ImageSelectionAdapter extends RecyclerView.Adapter<ImageSelectionAdapter.ViewHolder> {

    private final Context context;
    private final ArrayList<String> imagePaths;
    /**
     * Public so the activity can read which positions are picked. It must stay as long as
     * imagePaths, since flags are read and set by the same index.
     */
    public ArrayList<Boolean> selectedItems = new ArrayList<>();

    /** The context must be the SelectionActivity that shows the list. */
    public ImageSelectionAdapter(Context context, ArrayList<String> imagePaths) {
        this.context = context;
        this.imagePaths = imagePaths;
        // Every page starts unselected, and the flags are sized to the paths given here.
        for (int i = 0; i < imagePaths.size(); i++) {
            selectedItems.add(false);
        }
    }

    public ArrayList<String> getImagePaths() {
        return imagePaths;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.image_selection_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Glide.with(context).load(imagePaths.get(position)).into(holder.imageView);
        // INVISIBLE rather than GONE keeps the tick's space in the layout.
        holder.ticker.setVisibility(selectedItems.get(position) ? View.VISIBLE : View.INVISIBLE);
        holder.imageView.setOnClickListener(v -> {
            int pos = holder.getAdapterPosition();
            selectedItems.set(pos, !selectedItems.get(pos));
            holder.ticker.setVisibility(selectedItems.get(pos) ? View.VISIBLE : View.INVISIBLE);
            // contains scans all flags, so the buttons stay while any page, not only this one, is
            // selected.
            if (selectedItems.contains(true)) {
                ((SelectionActivity) context).showShareButtons();
            } else {
                ((SelectionActivity) context).hideShareButtons();
            }
        });
    }

    @Override
    public int getItemCount() {
        return imagePaths.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView imageView;
        final ImageView ticker;

        ViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.imageView);
            ticker = itemView.findViewById(R.id.ticker);
        }
    }
}
