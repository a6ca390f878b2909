/*
 * Loads each cartoon item's thumbnail with Glide into its cell, and forwards taps to the ClickItem
 * given at construction with the tapped position and the whole list.
 */
package com.dormemex.cartooncomic.stripmaker.activity.newuiforallactivity.aiImageToComic;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dormemex.cartooncomic.stripmaker.databinding.CartoonifyItemBinding;

import java.util.List;

/**
 * Grid of cartoon style thumbnails (cartoonify_item); a tap hands the position and the list to
 * ClickItem.
 */
public class CartoonAdapterH extends RecyclerView.Adapter<CartoonAdapterH.ViewHolder> {
    List<CartoonItem> cartoonifyList;
    Context context;
    ClickItem clickItem;

    public interface ClickItem {
        void clickThumbItem(int pos, List<CartoonItem> cartoonifyList);
    }

    public CartoonAdapterH(List<CartoonItem> cartoonifyList, int selectedPosition, Context context, ClickItem clickItem) {
        // The list is kept by reference, so changes to it show only after a notify call.
        this.cartoonifyList = cartoonifyList;
        this.context = context;
        this.clickItem = clickItem;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(CartoonifyItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Each bind starts a new load into the same ImageView; Glide replaces any load still
        // pending on a recycled view.
        Glide.with(context).load(cartoonifyList.get(position).getThumbnail()).into(holder.binding.image);
        // The position is read when the cell is tapped, not at bind time. The full list is passed
        // so the receiver can read that item itself.
        holder.itemView.setOnClickListener(v -> clickItem.clickThumbItem(holder.getAdapterPosition(), cartoonifyList));
    }

    @Override
    public int getItemCount() {
        return cartoonifyList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        CartoonifyItemBinding binding;

        ViewHolder(CartoonifyItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
