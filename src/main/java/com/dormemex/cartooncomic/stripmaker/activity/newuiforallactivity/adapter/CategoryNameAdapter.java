/*
 * Shows category names as cards and highlights one selected position. A tap selects the category
 * and calls ItemClickListner only when the stored purchase flag is set; otherwise the tap goes to
 * the host HomePageNewUI through checkAndShowAd. The highlight can also be set from outside
 * through adapterPosition.
 */
package com.dormemex.cartooncomic.stripmaker.activity.newuiforallactivity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.dormemex.cartooncomic.stripmaker.R;
import com.dormemex.cartooncomic.stripmaker.activity.newuiforallactivity.activity.HomePageNewUI;
import com.dormemex.cartooncomic.stripmaker.databinding.CategorynameitlemlayoutBinding;
import com.dormemex.cartooncomic.stripmaker.utils.Sharedpreference;

import java.util.List;

public class CategoryNameAdapter extends RecyclerView.Adapter<CategoryNameAdapter.ViewHolder> {
    private List<String> categoryName;
    private Context context;
    public ItemClickListner itemClickListner;
    /**
     * Starts at 0, so the first category is highlighted before any tap.
     */
    int selectedPosition;
    /**
     * Replaced by each onCreateViewHolder; each holder copies its own view references, so this
     * field only refers to the most recently inflated row.
     */
    CategorynameitlemlayoutBinding binding;
    Sharedpreference sharedpreference;


    public CategoryNameAdapter(List<String> categoryName, Context context, ItemClickListner itemClickListner) {
        this.categoryName = categoryName;
        this.context = context;
        this.itemClickListner = itemClickListner;
        sharedpreference = new Sharedpreference(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        binding = CategorynameitlemlayoutBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.categoryname.setText(categoryName.get(position));
        // The selected card uses selectorcolor with black text, every other card nonselectorcolor
        // with white text.
        if (selectedPosition == position) {
            holder.cardView.setCardBackgroundColor(context.getColor(R.color.selectorcolor));
            holder.categoryname.setTextColor(context.getColor(R.color.black));
        } else {
            holder.cardView.setCardBackgroundColor(context.getColor(R.color.nonselectorcolor));
            holder.categoryname.setTextColor(context.getColor(R.color.white));

        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is read again on every tap. When it is false the context is cast to
                // HomePageNewUI, so this adapter must be hosted there.
                if (sharedpreference.getInAppPurchage("global_billing_lock_bool")) {
                    selectedPosition = position;
                    itemClickListner.clickOnItem(position);
                    // Rebinding every row moves the highlight from the old card to the new one.
                    notifyDataSetChanged();
                } else {
                    ((HomePageNewUI) context).checkAndShowAd("Homepage_AllCategories_Button_Click", position);

                }


            }
        });
    }

    /**
     * Sets the highlight without a tap and without calling ItemClickListner.
     */
    public void adapterPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return categoryName.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView categoryname;
        CardView cardView;

        public ViewHolder(CategorynameitlemlayoutBinding binding) {
            super(binding.getRoot());
            categoryname = binding.categoryname;
            cardView = binding.card;

        }
    }

    public interface ItemClickListner {
        void clickOnItem(int position);

    }
}
