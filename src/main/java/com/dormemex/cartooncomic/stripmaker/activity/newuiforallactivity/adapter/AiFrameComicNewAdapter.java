/*
 * Shows frame layouts as square thumbnails and opens a comic story editor for the one tapped.
 * onCreateViewHolder builds each row in code as a centred CardView holding an ImageView, sized
 * with scalable dimensions from the sdp library, and the holder keeps only that ImageView.
 * onBindViewHolder sets the frame drawable and a click handler that picks the editor by the type
 * of the Context: the older creator screen opens the older editors, and any other context opens
 * the new one. The chosen frame is handed over by assigning static fields before startActivity,
 * since the Intents carry no extras.
 */
package com.dormemex.cartooncomic.stripmaker.activity.newuiforallactivity.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.dormemex.cartooncomic.stripmaker.activity.aicomicstory.AIComicCreatorActivity;
import com.dormemex.cartooncomic.stripmaker.activity.aicomicstory.AiComicStoryActivityNew;
import com.dormemex.cartooncomic.stripmaker.activity.aicomicstory.AiComicStoryActivityWithTextTool;
import com.dormemex.cartooncomic.stripmaker.activity.newuiforallactivity.newaicomicstory.AIComicCreatorNewActivity;
import com.dormemex.cartooncomic.stripmaker.activity.newuiforallactivity.newaicomicstory.AiComicStoryNewActivity;
import com.dormemex.cartooncomic.stripmaker.model.CustomeFrameCollageModel;
import com.dormemex.cartooncomic.stripmaker.utils.Sharedpreference;
import com.dormemex.cartooncomic.stripmaker.utils.TransferUtil;
import com.intuit.sdp.R;

import java.util.List;

public class AiFrameComicNewAdapter extends RecyclerView.Adapter<AiFrameComicNewAdapter.ViewHolder> {
    /**
     * Reassigned by every onCreateViewHolder call, so it refers only to the most recently built
     * row.
     */
    RelativeLayout rootLayout;
    Context context;
    private List<CustomeFrameCollageModel> imageList;
    Sharedpreference sharedpreference;
    /**
     * Read once from preferences under the key global_billing_lock_bool when the adapter is
     * constructed, so later changes to that preference are not seen here.
     */
    boolean checkInAppPurchase;

    public AiFrameComicNewAdapter(List<CustomeFrameCollageModel> imageArray, Context context) {
        this.context = context;
        this.imageList = imageArray;
        sharedpreference = new Sharedpreference(context);
        checkInAppPurchase = sharedpreference.getInAppPurchage("global_billing_lock_bool");

    }

    @Override
    public AiFrameComicNewAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Each row gets a new RelativeLayout that fills the width, wraps its height and has a 6sdp
        // margin on every side. getDimension returns pixels as a float, which is cast down to int.
        rootLayout = new RelativeLayout(context);
        RelativeLayout.LayoutParams rootLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        rootLayoutParams.setMargins(
                (int) context.getResources().getDimension(R.dimen._6sdp),
                (int) context.getResources().getDimension(R.dimen._6sdp),
                (int) context.getResources().getDimension(R.dimen._6sdp),
                (int) context.getResources().getDimension(R.dimen._6sdp)
        );

        rootLayout.setLayoutParams(rootLayoutParams);
        rootLayout.setGravity(Gravity.CENTER);

        // Create the image view container
        CardView imageContainer = new CardView(context);
        // Views built in code have no id, so the card is given a unique one at runtime.
        int imageContainerId = View.generateViewId();
        imageContainer.setId(imageContainerId);

        // The card is a 130sdp square centred in the row, with a 10sdp corner radius and the
        // cardbgcolor background.
        RelativeLayout.LayoutParams imageContainerParams = new RelativeLayout.LayoutParams(
                (int) context.getResources().getDimension(R.dimen._130sdp),
                (int) context.getResources().getDimension(R.dimen._130sdp));
        imageContainerParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        imageContainer.setCardBackgroundColor(context.getResources().getColor(com.dormemex.cartooncomic.stripmaker.R.color.cardbgcolor));
        imageContainer.setRadius((int) context.getResources().getDimension(R.dimen._10sdp));


        // Create the image view
        ImageView photoFrame = new ImageView(context);
        // The image is a 120sdp square with 4sdp margins, so 120 + 4 + 4 = 128sdp fits inside the
        // 130sdp card, and the 4sdp padding insets the drawn picture further.
        RelativeLayout.LayoutParams photoFrameParams = new RelativeLayout.LayoutParams(
                (int) context.getResources().getDimension(R.dimen._120sdp),
                (int) context.getResources().getDimension(R.dimen._120sdp)
        );
        photoFrameParams.setMargins(
                (int) context.getResources().getDimension(R.dimen._4sdp),
                (int) context.getResources().getDimension(R.dimen._4sdp),
                (int) context.getResources().getDimension(R.dimen._4sdp),
                (int) context.getResources().getDimension(R.dimen._4sdp));

        photoFrame.setLayoutParams(photoFrameParams);
        int padding = (int) context.getResources().getDimension(R.dimen._4sdp);
        photoFrame.setPadding(padding, padding, padding, padding);


        // Add the views

        imageContainer.addView(photoFrame);
        rootLayout.addView(imageContainer, imageContainerParams);


        // The holder receives the ImageView directly, because the views built in code have no XML
        // ids to look up.
        return new ViewHolder(rootLayout, photoFrame);
    }

    @Override
    public void onBindViewHolder(AiFrameComicNewAdapter.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        // getMain_frame is used as a drawable resource id here and is passed on to the editors as
        // the chosen template.
        holder.iv_thumbnail.setImageResource(imageList.get(position).getMain_frame());
        holder.iv_thumbnail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The older AI list screen opens the older editor, the one with the text tool when
                // "NewTextToolAB" is set; both read the chosen layout from its counter.
                if (context instanceof AIComicCreatorActivity) {
                    // This branch stores getFram_id in the static counter and puts the frame
                    // drawable in both older editors' fields, so whichever editor the A/B flag
                    // picks has it.
                    AIComicCreatorActivity.counter = imageList.get(position).getFram_id();
                    // Both branches reset TransferUtil.framId to -1 before opening an editor.
                    TransferUtil.framId = -1;
                    AiComicStoryActivityNew.templateId = imageList.get(position).getMain_frame();
                    AiComicStoryActivityWithTextTool.frameResId = imageList.get(position).getMain_frame();
                    context.startActivity(new Intent(context, sharedpreference.getAbTesting("NewTextToolAB")
                            ? AiComicStoryActivityWithTextTool.class : AiComicStoryActivityNew.class));
                    // Returning here keeps the new-editor path below from running as well.
                    return;
                }
                // Any other context gives the frame id to selectedPosition, the drawable to both
                // link and linkthumb, and the frame's coordinates to the new editor.
                AIComicCreatorNewActivity.selectedPosition = imageList.get(position).getFram_id();
                TransferUtil.framId = -1;
                AiComicStoryNewActivity.link = imageList.get(position).getMain_frame();
                AiComicStoryNewActivity.linkthumb = imageList.get(position).getMain_frame();
                AiComicStoryNewActivity.coordinates = imageList.get(position).getCoordinates();
                Intent intent = new Intent(context, AiComicStoryNewActivity.class);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {

        // A null or empty list yields zero rows, so onBindViewHolder is never asked to read from
        // it.
        if (imageList != null && imageList.size() > 0) {
            return imageList.size();
        }
        return 0;


    }

    /**
     * Holds only the thumbnail, because the surrounding card and row are never referenced after
     * creation.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView iv_thumbnail;

        public ViewHolder(View view, ImageView imageView) {

            super(view);
            iv_thumbnail = imageView;
        }
    }


}
