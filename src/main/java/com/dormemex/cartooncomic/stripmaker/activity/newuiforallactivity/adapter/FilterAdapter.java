/*
 * Filter strip for the adjustment tool: each row previews one image effect applied to the shared
 * static `AdjustmentToolActivity.userBitmap`. `initData` builds two index-aligned lists, display
 * names and `Effect` values, and drops the "Ai Sketch" entry when that feature is off. Thumbnails
 * are rendered lazily by `FilterAsyncTask` into `thumbList`. Each result triggers a full refresh,
 * so the row is bound again with its cached bitmap. A tap records `selectedPosition` for
 * highlighting and sends the host either the untouched bitmap (original and Ai Sketch) or a
 * freshly filtered mutable copy, through `EffectClickListener`, which the host context must
 * implement.
 */
package com.dormemex.cartooncomic.stripmaker.activity.newuiforallactivity.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.dormemex.cartooncomic.stripmaker.R;
import com.dormemex.cartooncomic.stripmaker.activity.newuiforallactivity.activity.AdjustmentToolActivity;
import com.dormemex.cartooncomic.stripmaker.utils.Sharedpreference;
import com.oblalia.basicimageeditingsdk.BasicImageEditing;
import com.oblalia.basicimageeditingsdk.Effect;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FilterAdapter extends RecyclerView.Adapter<FilterAdapter.ViewHolder> {
    /**
     * Named constant for the Sentosa effect, used at the "Sentosa" slot of the effect table.
     */
    private static final Effect MoveOnSentosa = Effect.SENTOSA;
    
    private List<String> nameList;
    private List<Effect> effectTypes;
    private EffectClickListener effectClickListener;
    private Context context;

    /**
     * -1 means no row is highlighted until the first tap.
     */
    private int selectedPosition = -1;
    /**
     * One slot per effect, filled with nulls in the constructor and replaced as background renders
     * finish; a null slot means the thumbnail is not ready.
     */
    private ArrayList<Bitmap> thumbList = new ArrayList<>();
    private Sharedpreference sharedpreference;
    private boolean isAiSketchEnabled;


    public FilterAdapter(Context context, boolean isAiSketch) {
        this.context = context;
        sharedpreference = new Sharedpreference(context);
        isAiSketchEnabled = isAiSketch;
        // `initData` must run before the loop below, because the loop sizes `thumbList` from
        // `effectTypes`.
        initData();
        for (int i = 0; i < effectTypes.size(); i++) {
            thumbList.add(null);
        }
        effectClickListener = (EffectClickListener) context;
    }

    private void initData() {
        // Names and effects pair by index, and both arrays hold 35 entries; for example index 23
        // pairs "Cruz" with `Effect.CRUZ`.
        String[] nameArray = {
                "Original", "Ai Sketch", "Alluring", "Cleo", "Bashful",
                "Summer", "Soft", "Foxy", "Smokin", "Swan", "Dreamy",
                "Honeyed", "Retro", "Warm", "Dodger", "Vibrant", "Orton",
                "Ivory", "Drama", "Seafoam", "Beauty", "Andy", "Lighting",
                "Cruz", "Metropolis", "Sage", "Sentosa", "Boardwalk",
                "Keylime", "Dean", "Lucky", "Arizona", "Haas", "Avenue", "Clyde"
        };

        Effect[] effectArray = {
                Effect.ORIGINAL, Effect.ORIGINAL, Effect.BEAUTY_4, Effect.BEAUTY_5, Effect.BEAUTY_8,
                Effect.BEAUTY_10, Effect.BEAUTY_12, Effect.BEAUTY_13, Effect.BEAUTY_16, Effect.BEAUTY_17,
                Effect.CHEST, Effect.COTTON_CANDY, Effect.CREAMY, Effect.COLORFUL, Effect.FALL,
                Effect.FOOD, Effect.HIGH_CARB, Effect.K1, Effect.K_DYNAMIC, Effect.LENIN,
                Effect.PRO_400, Effect.SOFT, Effect.SUMMER, Effect.CRUZ, Effect.METROPOLIS,
                Effect.SAGE, MoveOnSentosa, Effect.BOARDWALK, Effect.KEYLIME, Effect.DEAN,
                Effect.LUCKY, Effect.ARIZONA, Effect.HAAS, Effect.AVENUE, Effect.CLYDE
        };

        nameList = new ArrayList<>(Arrays.asList(nameArray));
        effectTypes = new ArrayList<>(Arrays.asList(effectArray));

        // Removing index 1 from both lists keeps them aligned: with Ai Sketch off there are 34
        // rows and "Alluring" moves to position 1.
        if (!isAiSketchEnabled) {
            nameList.remove(1);
            effectTypes.remove(1);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_tool_adjust, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        String name = nameList.get(position);

        // Thumbnails are rendered in the background on first bind, then the list is refreshed
        if (thumbList.get(position) == null && position != 0 && (!isAiSketchEnabled || position != 1)) {
            new FilterAsyncTask(position, holder.item_image).execute();
        } else {
            if (position == 0) {
                setupOriginalView(holder);
            } else if (isAiSketchEnabled && name.equals("Ai Sketch")) {
                setupAiSketchView(holder);
            } else {
                setupFilterView(holder, position);
            }
        }

        // The selected row's labels are drawn in yellow and all other rows in white.
        int textColor = position == selectedPosition ? Color.parseColor("#F8C405") : Color.parseColor("#ffffff");
        holder.item_text.setTextColor(textColor);
        holder.tvOriginal.setTextColor(textColor);

        holder.itemView.setOnClickListener(v -> {
            selectedPosition = position;
            if (position == 0 || (isAiSketchEnabled && nameList.get(position).equals("Ai Sketch"))) {
                effectClickListener.onClickEffectItem(position, AdjustmentToolActivity.userBitmap, false);
            } else {

                // The effect is applied to the full user bitmap on the main thread at tap time;
                // the cached thumbnail is not reused. The `copy` makes the result a mutable
                // ARGB_8888 bitmap.
                Bitmap result = BasicImageEditing.applyEffect(AdjustmentToolActivity.userBitmap, effectTypes.get(position)).copy(Bitmap.Config.ARGB_8888, true);
                effectClickListener.onClickEffectItem(position, result, false);
            }
            // A full refresh is needed because the previously highlighted row must also be redrawn
            // in white.
            notifyDataSetChanged();
        });
    }

    public String getNameAt(int position) {
        // Out-of-range positions, including the initial -1 selection, return an empty string
        // instead of throwing.
        return (position >= 0 && position < nameList.size()) ? nameList.get(position) : "";
    }

    private void setupOriginalView(ViewHolder holder) {
        holder.itemOriginalCard.setVisibility(View.VISIBLE);
        holder.ivOriginal.setImageResource(R.drawable.icon_original);
        holder.item_image_card.setVisibility(View.GONE);
        holder.tvOriginal.setVisibility(View.VISIBLE);
        // Position 0 uses the separate "original" card and label, not the rendered-thumbnail card.
        holder.tvOriginal.setText("No Filter");

        holder.item_text.setVisibility(View.GONE);
        holder.tvCreditLimitOriginal.setVisibility(View.GONE);
        holder.tvCreditLimit.setVisibility(View.GONE);
    }

    private void setupAiSketchView(ViewHolder holder) {
        holder.itemOriginalCard.setVisibility(View.VISIBLE);
        holder.ivOriginal.setImageResource(R.drawable.ai_sketch);
        holder.item_image_card.setVisibility(View.GONE);
        holder.tvOriginal.setVisibility(View.VISIBLE);
        holder.tvOriginal.setText("Ai Sketch");
        holder.item_text.setVisibility(View.GONE);
        // Users with the billing lock flag see no credit counter on the Ai Sketch tile.
        if (sharedpreference.getInAppPurchage("global_billing_lock_bool")) {
            holder.tvCreditLimitOriginal.setVisibility(View.GONE);
        } else {
            holder.tvCreditLimitOriginal.setVisibility(View.VISIBLE);

            // Remaining uses are 3 minus the stored "checkSketchCount", clamped at zero: a count
            // of 1 shows 2, and a count of 5 would give -2 and shows 0.
            int remainingCredit = 3 - sharedpreference.getFeatureUsageCount("checkSketchCount");
            if (remainingCredit < 0) {
                remainingCredit = 0;
            }
            holder.tvCreditLimitOriginal.setText(String.valueOf(remainingCredit));
        }

        holder.tvCreditLimit.setVisibility(View.GONE);
    }

    private void setupFilterView(ViewHolder holder, int position) {
        holder.itemOriginalCard.setVisibility(View.GONE);
        holder.item_image_card.setVisibility(View.VISIBLE);
        // Called only after the row's thumbnail slot is non-null, so the cached render is shown.
        holder.item_image.setImageBitmap(thumbList.get(position));
        holder.item_text.setVisibility(View.VISIBLE);
        holder.item_text.setText(nameList.get(position));
        holder.tvOriginal.setVisibility(View.GONE);
        holder.tvCreditLimitOriginal.setVisibility(View.GONE);
        holder.tvCreditLimit.setVisibility(View.GONE);
    }

    @Override
    public int getItemCount() {
        // Row count follows `effectTypes`, which is 35 or 34 depending on the Ai Sketch flag.
        return effectTypes.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private CardView itemOriginalCard;
        private ImageView ivOriginal;
        private CardView item_image_card;
        private ImageView item_image;
        private TextView item_text;
        private TextView tvOriginal;
        private TextView tvCreditLimit;
        private TextView tvCreditLimitOriginal;

        ViewHolder(View itemView) {
            super(itemView);
            itemOriginalCard = itemView.findViewById(R.id.itemOriginalCard);
            item_image_card = itemView.findViewById(R.id.item_image_card);
            item_image = itemView.findViewById(R.id.item_image);
            ivOriginal = itemView.findViewById(R.id.ivOriginal);
            item_text = itemView.findViewById(R.id.item_text);
            tvOriginal = itemView.findViewById(R.id.tvOriginal);
            tvCreditLimit = itemView.findViewById(R.id.tvCreditLimit);
            tvCreditLimitOriginal = itemView.findViewById(R.id.tvCreditLimitOriginal);
        }
    }

    /**
     * Renders one filter preview off the main thread and stores it in `thumbList`.
     */
    class FilterAsyncTask extends AsyncTask<Void, Void, Bitmap> {
        private int position;
        private ImageView iv_thumb;

        public FilterAsyncTask(int i, ImageView imageView) {
            position = i;
            iv_thumb = imageView;


        }

        @Override
        protected Bitmap doInBackground(Void... values) {


            // Uses the same full-size source bitmap and effect lookup as a tap, so each preview
            // matches what that tap would produce.
            Bitmap result = BasicImageEditing.applyEffect(AdjustmentToolActivity.userBitmap, effectTypes.get(position)).copy(Bitmap.Config.ARGB_8888, true);
            return result;

        }

        @Override
        protected void onPostExecute(Bitmap aVoid) {
            super.onPostExecute(aVoid);
            // Guards against a position outside the list before writing into the cache.
            if (position < thumbList.size()) {
                iv_thumb.setImageBitmap(aVoid);
                thumbList.set(position, aVoid);
                // The refresh rebinds every row; this row now finds a non-null slot and goes
                // through `setupFilterView`.
                notifyDataSetChanged();
            }
        }
    }

    /**
     * Implemented by the host; `effectedImage` is the original bitmap for position 0 and Ai
     * Sketch, otherwise the filtered copy. This adapter always passes false for `isEffectSaved`.
     */
    public interface EffectClickListener {
        void onClickEffectItem(int position, Bitmap effectedImage, boolean isEffectSaved);
    }
}
