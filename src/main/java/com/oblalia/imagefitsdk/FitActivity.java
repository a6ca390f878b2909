package com.oblalia.imagefitsdk;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The SDK's fit screen: the picture on BorderMoveView inside a box of the chosen ratio, over a
 * colour, a blurred copy of itself or a background image, with an optional shadow. Apply draws
 * the box at the picture's own resolution into Utility.finalCaricature and answers RESULT_FIT.
 */
public class FitActivity extends AppCompatActivity {
    public static final String EXTRA_FEATURES = "fit_features";
    public static final int RESULT_FIT = 101;

    static final String[] RATIO_NAMES = {"Original", "1:1", "4:5", "3:4", "9:16", "16:9"};
    static final float[] RATIOS = {0f, 1f, 4f / 5, 3f / 4, 9f / 16, 16f / 9};
    static final int[] COLORS = {Color.WHITE, Color.BLACK, Color.RED, Color.YELLOW, Color.BLUE};
    static final int[] IMAGES = {R.drawable.gradient1t, R.drawable.gradient2t, R.drawable.gradient3t};

    BorderMoveView ivUser;
    ImageView ivUserBlur;
    FrameLayout parentLayout;
    RecyclerView rvFit;
    SeekBar seekBarBlur, seekhorizonatl, seekvertical, seekopacity, seekblur;
    Bitmap bitmap, background;
    int bgColor = Color.WHITE;
    float ratio = 0f;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fit_x1);
        bitmap = readBitmap();
        if (bitmap == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        ivUser = findViewById(R.id.ivUser);
        ivUserBlur = findViewById(R.id.ivUserBlur);
        parentLayout = findViewById(R.id.parentLayout);
        rvFit = findViewById(R.id.rvFit);
        rvFit.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        seekBarBlur = findViewById(R.id.seekBarBlur);
        seekhorizonatl = findViewById(R.id.seekhorizonatl);
        seekvertical = findViewById(R.id.seekvertical);
        seekopacity = findViewById(R.id.seekopacity);
        seekblur = findViewById(R.id.seekblur);

        List<?> features = (List<?>) getIntent().getSerializableExtra(EXTRA_FEATURES);
        int[] tabs = {R.id.ratio_tv, R.id.color_tv, R.id.bg_tv, R.id.images_tv, R.id.shadow_tv};
        for (FitFeature feature : FitFeature.values()) {
            View tab = findViewById(tabs[feature.ordinal()]);
            tab.setVisibility(features == null || features.contains(feature) ? View.VISIBLE : View.GONE);
            tab.setOnClickListener(v -> showFeature(feature));
        }
        findViewById(R.id.iconBack).setOnClickListener(v -> {
            setResult(RESULT_CANCELED);
            finish();
        });
        findViewById(R.id.tvApply).setOnClickListener(v -> {
            Utility.finalCaricature = renderFit();
            setResult(RESULT_FIT);
            finish();
        });

        SeekBar.OnSeekBarChangeListener listener = new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (seekBar == seekBarBlur) {
                    background = blur(bitmap, progress);
                    updateBackground();
                } else {
                    updateShadow();
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        };
        for (SeekBar seekBar : new SeekBar[]{seekBarBlur, seekhorizonatl, seekvertical, seekopacity, seekblur}) {
            seekBar.setOnSeekBarChangeListener(listener);
        }
        applyBox();
        parentLayout.post(this::applyBox);
        updateBackground();
        showFeature(features == null || features.isEmpty() ? FitFeature.RATIO : (FitFeature) features.get(0));
    }

    private Bitmap readBitmap() {
        try (InputStream in = getContentResolver().openInputStream(getIntent().getData())) {
            Bitmap read = BitmapFactory.decodeStream(in);
            if (read != null) {
                return read;
            }
        } catch (Exception ignored) {
        }
        return Utility.finalCaricature;
    }

    /**
     * Sizes the box to the chosen ratio (0: the picture's own) inside the free space and fits the
     * picture into it.
     */
    void applyBox() {
        float r = ratio == 0f ? (float) bitmap.getWidth() / bitmap.getHeight() : ratio;
        int pw = parentLayout.getWidth() > 0 ? parentLayout.getWidth() : bitmap.getWidth();
        int ph = parentLayout.getHeight() > 0 ? parentLayout.getHeight() : bitmap.getHeight();
        int w = pw, h = Math.round(pw / r);
        if (h > ph) {
            h = ph;
            w = Math.round(ph * r);
        }
        for (View view : new View[]{ivUser, ivUserBlur}) {
            ViewGroup.LayoutParams params = view.getLayoutParams();
            params.width = w;
            params.height = h;
            view.setLayoutParams(params);
        }
        ivUser.offsetX = 0;
        ivUser.offsetY = 0;
        ivUser.setBitmap(bitmap, w, h);
    }

    void showFeature(FitFeature feature) {
        rvFit.setVisibility(feature == FitFeature.RATIO || feature == FitFeature.COLOR
                || feature == FitFeature.IMAGES ? View.VISIBLE : View.GONE);
        seekBarBlur.setVisibility(feature == FitFeature.BACKGROUND ? View.VISIBLE : View.GONE);
        int shadow = feature == FitFeature.SHADOW ? View.VISIBLE : View.GONE;
        seekhorizonatl.setVisibility(shadow);
        seekvertical.setVisibility(shadow);
        seekopacity.setVisibility(shadow);
        seekblur.setVisibility(shadow);
        if (feature == FitFeature.RATIO) {
            rvFit.setAdapter(new OptionAdapter(RATIO_NAMES.length, (holder, i) -> holder.name.setText(RATIO_NAMES[i]), i -> {
                ratio = RATIOS[i];
                applyBox();
            }));
        } else if (feature == FitFeature.COLOR) {
            rvFit.setAdapter(new OptionAdapter(COLORS.length, (holder, i) -> holder.image.setImageDrawable(new ColorDrawable(COLORS[i])), i -> {
                background = null;
                bgColor = COLORS[i];
                updateBackground();
            }));
        } else if (feature == FitFeature.IMAGES) {
            rvFit.setAdapter(new OptionAdapter(IMAGES.length, (holder, i) -> holder.image.setImageResource(IMAGES[i]), i -> {
                background = BitmapFactory.decodeResource(getResources(), IMAGES[i]);
                updateBackground();
            }));
        } else if (feature == FitFeature.BACKGROUND) {
            background = blur(bitmap, seekBarBlur.getProgress());
            updateBackground();
        } else {
            updateShadow();
        }
    }

    void updateBackground() {
        if (background != null) {
            ivUserBlur.setImageBitmap(background);
        } else {
            ivUserBlur.setImageDrawable(new ColorDrawable(bgColor));
        }
    }

    /**
     * The shadow is a black copy of the picture's rectangle under it, moved by up to a fifth of
     * the picture each way, with the chosen opacity and blur.
     */
    void updateShadow() {
        if (ivUser.filterBitmap == null) {
            ivUser.setFilterBitmap(bitmap);
            ivUser.setFilterPaintColor(Color.BLACK);
        }
        ivUser.setFilterBitmapPositionX((seekhorizonatl.getProgress() - 50) * bitmap.getWidth() / 250);
        ivUser.setFilterBitmapPositionY((seekvertical.getProgress() - 50) * bitmap.getHeight() / 250);
        ivUser.setAlpha(seekopacity.getProgress());
        ivUser.setBlurvalue(seekblur.getProgress());
    }

    /**
     * A blur by shrinking the picture and stretching it back; level 0 keeps it sharp.
     */
    static Bitmap blur(Bitmap source, int level) {
        int factor = level + 1;
        Bitmap small = Bitmap.createScaledBitmap(source, Math.max(1, source.getWidth() / factor),
                Math.max(1, source.getHeight() / factor), true);
        return Bitmap.createScaledBitmap(small, source.getWidth(), source.getHeight(), true);
    }

    /**
     * Draws the box as shown, scaled up so the picture keeps its own resolution.
     */
    Bitmap renderFit() {
        float k = 1f / ivUser.scale;
        int w = ivUser.viewWidth, h = ivUser.viewHeight;
        Bitmap out = Bitmap.createBitmap(Math.round(w * k), Math.round(h * k), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        canvas.scale(k, k);
        if (background != null) {
            canvas.drawBitmap(background, null, new RectF(0, 0, w, h), new Paint(Paint.FILTER_BITMAP_FLAG));
        } else {
            canvas.drawColor(bgColor);
        }
        ivUser.onDraw(canvas);
        return out;
    }

    interface Binder {
        void bind(OptionAdapter.Holder holder, int position);
    }

    interface Picker {
        void pick(int position);
    }

    static class OptionAdapter extends RecyclerView.Adapter<OptionAdapter.Holder> {
        final int count;
        final Binder binder;
        final Picker picker;

        OptionAdapter(int count, Binder binder, Picker picker) {
            this.count = count;
            this.binder = binder;
            this.picker = picker;
        }

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.ratio_adapter, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            binder.bind(holder, position);
            holder.itemView.setOnClickListener(v -> picker.pick(holder.getBindingAdapterPosition()));
        }

        @Override
        public int getItemCount() {
            return count;
        }

        static class Holder extends RecyclerView.ViewHolder {
            final ImageView image;
            final TextView name;

            Holder(View itemView) {
                super(itemView);
                image = itemView.findViewById(R.id.iv_crop_ratio);
                name = itemView.findViewById(R.id.tv_crop_name);
            }
        }
    }
}
