/*
 * Shows a selectable list of AI prompts, each row with its prompt text and a thumbnail loaded with
 * Glide. The caller supplies the list and registers a listener. Tapping a row stores its index in
 * selectedPosition, reports the item's id and prompt to the listener, and rebinds every row. The
 * rebind makes onBindViewHolder paint the chosen row with the selected background and all others
 * with the plain border. setposition clears the selection the same way, and taps do nothing until
 * setOnItemClickListener has been called.
 */
package com.dormemex.cartooncomic.stripmaker.activity.newuiforallactivity.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dormemex.cartooncomic.stripmaker.R;
import com.dormemex.cartooncomic.stripmaker.model.AIBackgroundDataModel;
import com.dormemex.cartooncomic.stripmaker.utils.Sharedpreference;

import java.util.List;

public class AIComicStoryPromptListNewAdapter extends RecyclerView.Adapter<AIComicStoryPromptListNewAdapter.ViewHolder> {
    private onRecyclerViewItemClickListener mItemClickListener;
    List<AIBackgroundDataModel.DataItem> dataItems;
    /**
     * -1 means no row is selected, because no bound position can equal it.
     */
    public int selectedPosition = -1;
    Context context;
    Sharedpreference sharedpreference;

    public AIComicStoryPromptListNewAdapter(Context context, List<AIBackgroundDataModel.DataItem> dataItems) {
        this.context = context;
        sharedpreference = new Sharedpreference(context);
        this.dataItems = dataItems;
    }

    @Override
    public AIComicStoryPromptListNewAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.prompt_text_new_itemlayout, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, @SuppressLint("RecyclerView") final int position) {

        // The background is chosen on every bind, not only on click, because a recycled holder
        // keeps the drawable of whatever row it showed before.
        if (selectedPosition == position) {
            holder.itemCard.setBackground(context.getDrawable(R.drawable.generatebuttonbg));
        } else {
            holder.itemCard.setBackground(context.getDrawable(R.drawable.nonselectedpromborder));
        }


        holder.prompt_txt.setText(dataItems.get(position).getPrompt());

        // The second URL wins: getMainurl1 is loaded only when getMainurl2 is null.
        if (dataItems.get(position).getMainurl2() == null) {
            Glide.with(context).load(dataItems.get(position).getMainurl1()).into(holder.prompt_thumb);
        } else {
            Glide.with(context).load(dataItems.get(position).getMainurl2()).into(holder.prompt_thumb);
        }


        // The click handler captures the position passed to this bind and reads the item at that
        // index when tapped.
        holder.itemView.setOnClickListener(v -> {
            if (mItemClickListener != null) {
                selectedPosition = position;
                mItemClickListener.onItemClickListener(v, dataItems.get(position).getId(),dataItems.get(position).getPrompt());
                // A full rebind is needed because both the old and the new selected rows change
                // background, and the old index is not kept anywhere.
                notifyDataSetChanged();

            }
        });


    }

    public void setOnItemClickListener(final onRecyclerViewItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    @Override
    public int getItemCount() {
        return dataItems.size();
    }

    /**
     * Resetting to -1 makes every row draw the non-selected border on the rebind that follows.
     */
    public void setposition() {
        this.selectedPosition = -1;
        notifyDataSetChanged();
    }

    /**
     * Caches the card, thumbnail and text views found in prompt_text_new_itemlayout, so binding
     * does no view lookups.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView prompt_txt;
        private ImageView prompt_thumb;
        public RelativeLayout itemCard;

        public ViewHolder(View itemView) {
            super(itemView);
            itemCard = itemView.findViewById(R.id.itemlayout);
            prompt_thumb = itemView.findViewById(R.id.thumb_prompt);
            prompt_txt = itemView.findViewById(R.id.prompt);

        }
    }

    /**
     * Receives the tapped row view, the item's id and its prompt text.
     */
    public interface onRecyclerViewItemClickListener {
        void onItemClickListener(View view, String  prompt_id, String  prompt_string);
    }


}
