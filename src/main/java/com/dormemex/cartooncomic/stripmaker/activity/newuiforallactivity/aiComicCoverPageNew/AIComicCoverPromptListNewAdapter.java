/*
 * Shows AI background prompts as cards, each with a thumbnail and the prompt text cut to 100
 * characters. The card whose index equals selectedPosition is highlighted. A tap works only once a
 * listener is registered through setOnItemClickListener. It then moves the selection to that row,
 * reports the item's id and category name, and redraws every row so the old highlight is cleared.
 */
package com.dormemex.cartooncomic.stripmaker.activity.newuiforallactivity.aiComicCoverPageNew;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dormemex.cartooncomic.stripmaker.R;
import com.dormemex.cartooncomic.stripmaker.model.AIBackgroundDataModel;
import com.dormemex.cartooncomic.stripmaker.utils.Sharedpreference;

import java.util.List;

public class AIComicCoverPromptListNewAdapter extends RecyclerView.Adapter<AIComicCoverPromptListNewAdapter.ViewHolder> {
    Context context;
    Sharedpreference sharedpreference;
    private onRecyclerViewItemClickListener mItemClickListener;
    List<AIBackgroundDataModel.DataItem> dataItems;
    /**
     * -1 matches no index, so no card is highlighted until the first tap.
     */
    int selectedPosition = -1;

    public AIComicCoverPromptListNewAdapter(Context context, List<AIBackgroundDataModel.DataItem> dataItems) {
        this.context = context;
        sharedpreference = new Sharedpreference(context);
        this.dataItems = dataItems;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.prompt_text_new_itemlayout, parent, false);

        return new ViewHolder(view);
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {


        // Both branches set a background, because recycled holders may still carry the highlight;
        // after a tap on row 3, only row 3 gets generatebuttonbg.
        if (selectedPosition==position){
            holder.itemCard.setBackground(context.getDrawable(R.drawable.generatebuttonbg));
        }else {
            holder.itemCard.setBackground(context.getDrawable(R.drawable.nonselectedpromborder));
        }
        // A 150-character prompt shows its first 100 characters plus "...", 103 in total; a prompt
        // of exactly 100 characters is shown unchanged.
        if (dataItems.get(position).getPrompt().length() > 100) {

            holder.prompt_txt.setText(dataItems.get(position).getPrompt().substring(0, 100) + "...");
        } else {
            holder.prompt_txt.setText(dataItems.get(position).getPrompt());
        }

        // The first URL is preferred, and an empty string falls back to the second; getMainurl1
        // must not return null, since equals is called on it.
        if (!dataItems.get(position).getMainurl1().equals("")) {
            Glide.with(context)
                    .load(dataItems.get(position).getMainurl1())
                    .into(holder.prompt_thumb);
        } else {
            Glide.with(context)

                    .load(dataItems.get(position).getMainurl2())
                    .into(holder.prompt_thumb);
        }

        holder.itemView.setOnClickListener(v -> {
            // Without a registered listener a tap does nothing, and the selection stays unchanged.
            if (mItemClickListener != null) {
                selectedPosition=position;
                mItemClickListener.onItemClickListener(v, dataItems.get(position).getId(),
                        dataItems.get(position).getCategoryName());
                // A full refresh rebinds every row, which clears the previous card's highlight
                // without tracking its old index.
                notifyDataSetChanged();
            }
        });

    }


    public void setOnItemClickListener(AIComicCoverPromptListNewAdapter.onRecyclerViewItemClickListener itemListener) {
        this.mItemClickListener = itemListener;
    }

    @Override
    public int getItemCount() {
        return this.dataItems.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView prompt_thumb;
        private TextView prompt_txt;
        public RelativeLayout itemCard;

        public ViewHolder(View itemView) {
            super(itemView);
            itemCard = itemView.findViewById(R.id.itemlayout);
            prompt_thumb = itemView.findViewById(R.id.thumb_prompt);
            prompt_txt = itemView.findViewById(R.id.prompt);

        }
    }

    /**
     * Reports the tapped card's view together with the item's id and category name.
     */
    public interface onRecyclerViewItemClickListener {
        void onItemClickListener(View view, String id, String categoryName);
    }
}
