/*
 * Binds each tool item to a row of textitemlayout and keeps one selected position, -1 until the
 * first tap. A tap stores the new position, asks the RecyclerView to rebind both the old and the
 * new row so only the new one shows its selected icon, then reports position and name to
 * ItemClickListner. Tapping the already selected item rebinds that one row twice and reports it
 * again.
 */
package com.dormemex.cartooncomic.stripmaker.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dormemex.cartooncomic.stripmaker.R;
import com.dormemex.cartooncomic.stripmaker.model.TextItemModel;

import java.util.List;

/**
 * The text tool bar (Edit, Fonts, Fill, Bg, Stroke, Shadow, Style): the tapped item shows its
 * selected icon and is reported by position and name.
 */
public class TextItemLayoutAdapter extends RecyclerView.Adapter<TextItemLayoutAdapter.ViewHolder> {
    Context context;
    List<TextItemModel> list;
    ItemClickListner itemClickListner;
    /**
     * -1 matches no row, so every item starts out with its normal icon.
     */
    private int selectedItemPosition = -1;

    public interface ItemClickListner {
        void clickTextitem(int position, String name);
    }

    public TextItemLayoutAdapter(Context context, List<TextItemModel> list, ItemClickListner itemClickListner) {
        this.context = context;
        this.list = list;
        this.itemClickListner = itemClickListner;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.textitemlayout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        TextItemModel item = list.get(position);
        // The icon is chosen on every bind because a recycled holder still carries the image of
        // the row it showed before.
        holder.image.setImageResource(position == selectedItemPosition ? item.getSelectedIcon() : item.getIcon());
        holder.textname.setText(item.getName());
        holder.itemView.setOnClickListener(view -> {
            // The old position is saved before it is overwritten so its row can be redrawn without
            // the selected icon; on the first tap it is still -1.
            int previous = selectedItemPosition;
            // The holder's current position is read at tap time rather than the position captured
            // at bind time.
            selectedItemPosition = holder.getAdapterPosition();
            notifyItemChanged(previous);
            notifyItemChanged(selectedItemPosition);
            // The name comes from the item captured when this row was bound.
            itemClickListner.clickTextitem(selectedItemPosition, item.getName());
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        TextView textname;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image);
            textname = itemView.findViewById(R.id.textname);
        }
    }
}
