/*
 * Binds a list of face effect entries, each shown with a drawable thumbnail and a name, using the
 * `NewFaceLayoutBinding` view binding. Taps are passed by position to the host context, which must
 * implement `ClickListner` because the constructor casts it. The adapter keeps no selection state,
 * so the host decides what a tap applies and how to highlight it.
 */
package com.dormemex.cartooncomic.stripmaker.activity.newuiforallactivity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.dormemex.cartooncomic.stripmaker.databinding.NewFaceLayoutBinding;
import com.dormemex.cartooncomic.stripmaker.model.AIFaceEffectModel;

import java.util.List;

public class FaceEffectNewAdapter extends RecyclerView.Adapter<FaceEffectNewAdapter.ViewHolder> {
    List<AIFaceEffectModel> faceListModels;
    Context context;
    private ClickListner listner;


    public FaceEffectNewAdapter(List<AIFaceEffectModel> faceListModels, Context context) {
        this.faceListModels = faceListModels;
        this.context = context;
        // Casting here makes a host that does not implement `ClickListner` fail when the adapter
        // is created, not on the first tap.
        listner = (ClickListner) context;
    }


    @NonNull
    @Override
    public FaceEffectNewAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The generated binding inflates the row, and the holder keeps direct references to its
        // views.
        return new FaceEffectNewAdapter.ViewHolder(NewFaceLayoutBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull FaceEffectNewAdapter.ViewHolder holder, int position) {
        // `getThumbnail` supplies a drawable resource id.
        holder.faceimage.setImageResource(faceListModels.get(position).getThumbnail());
        holder.textView.setText(faceListModels.get(position).getFacename());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the position is passed; the host looks the model up in its own copy of the
                // list.
                listner.setItemClick(position);

            }
        });
    }


    @Override
    public int getItemCount() {
        // The list is used without a null check, so the adapter expects a non-null list from its
        // caller.
        return faceListModels.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView faceimage;
        ConstraintLayout mainlayout;
        TextView textView;

        public ViewHolder(NewFaceLayoutBinding itemView) {
            super(itemView.getRoot());
            faceimage = itemView.ivImage;
            mainlayout = itemView.mainlayout;
            textView = itemView.tvOriginal;
        }
    }

    /**
     * Implemented by the host activity to receive the tapped position.
     */
    public interface ClickListner {
        void setItemClick(int position);
    }


}
