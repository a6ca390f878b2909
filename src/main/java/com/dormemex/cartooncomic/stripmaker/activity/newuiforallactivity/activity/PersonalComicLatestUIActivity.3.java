package com.dormemex.cartooncomic.stripmaker.activity.newuiforallactivity.activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Pair;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Toast;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import com.dormemex.cartooncomic.stripmaker.ChangeTextColorNew;
import com.dormemex.cartooncomic.stripmaker.R;
import com.dormemex.cartooncomic.stripmaker.StickerView_trial3.sticker.StickerHolderView;
import com.dormemex.cartooncomic.stripmaker.activity.InAppPurchaseNew;
import com.dormemex.cartooncomic.stripmaker.activity.Permission_Utility;
import com.dormemex.cartooncomic.stripmaker.activity.Splash_Activity;
import com.dormemex.cartooncomic.stripmaker.activity.dynamicadscontrol.MainAdsController;
import com.dormemex.cartooncomic.stripmaker.activity.newuiforallactivity.adapter.BgSubItemnewAdapter;
import com.dormemex.cartooncomic.stripmaker.activity.newuiforallactivity.adapter.BubbleNewAdapter;
import com.dormemex.cartooncomic.stripmaker.activity.newuiforallactivity.fragment.BottomsheetDialogLatestUIForAI;
import com.dormemex.cartooncomic.stripmaker.adapter.AllFaceAdapter;
import com.dormemex.cartooncomic.stripmaker.adapter.BgCategoryAdapter;
import com.dormemex.cartooncomic.stripmaker.adapter.New_Color_Adapter;
import com.dormemex.cartooncomic.stripmaker.data.TransferBitmap;
import com.dormemex.cartooncomic.stripmaker.databinding.ActivityPersonalComicLatestUiBinding;
import com.dormemex.cartooncomic.stripmaker.room.STORY;
import com.dormemex.cartooncomic.stripmaker.utils.PerformanceEvaluator;
import com.dormemex.cartooncomic.stripmaker.utils.TransferUtil;
import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.OnColorSelectedListener;
import com.flask.colorpicker.builder.ColorPickerClickListener;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;
import com.github.dhaval2404.imagepicker.ImagePicker;
import java.util.List;

/**
 * Editor screen for a personal comic page. It acts as the callback target for the background,
 * bubble, face and colour adapters, sticker selection and ad configuration. Most tool buttons go
 * straight to their feature only when checkInAppPurchase is set; otherwise they go through
 * checkAndShowAd first.
 */
public class PersonalComicLatestUIActivity extends AppCompatActivity implements BgCategoryAdapter.BgCatgoryClick, BubbleNewAdapter.BubbleClick, ChangeTextColorNew, AllFaceAdapter.RecentClickListener, BgSubItemnewAdapter.ClickListener, View.OnTouchListener, StickerHolderView.OnStickerSelectionCallback, MainAdsController.ConfigurationCallback {
    /**
     * -1 is the value set when an image is imported. Value 1 together with CheckTextORBubble equal
     * to "text" sends opacity changes to the text rather than to the callout.
     */
    int SetFunctionalityName = -1;
    String CheckTextORBubble = "";
    boolean checkStickerIsSelectorNot = false;
    private boolean bgOnTouch = false;

    /**
     * Last stroke width chosen on the thickness seekbar. The stroke colour picker reuses it so
     * that changing the colour keeps the width.
     */
    int strokewidth = 1;
    int strokeColor = Color.BLACK;
    int shadowColor = Color.BLACK;
    /**
     * Shared shadow state. The blur, X, Y and colour controls each change one value and then
     * resend all four, so every control must keep these fields current.
     */
    float blurradius = 4;
    private int lastProgressX = 1;
    private int lastProgressY = 1;
    int position = 0;
    String ButtonName = "";

    private Animation show;
    New_Color_Adapter adapter;
    public ImageView btn_bg;
    public ImageView btn_bubble;
    public ImageView btn_txt;
    CardView btn_import;

    ActivityPersonalComicLatestUiBinding binding;
    boolean checkInAppPurchase;

    LinearLayout back_iv;
    LinearLayout premium_layout, imagePalette;
    RelativeLayout AIlayout;
    StickerHolderView stickerHolderView;

    View view;

    /**
     * Wires every button and seekbar of the editor. It must run after the views and binding are
     * set up, because it dereferences them directly.
     */
    private void buttonClick() {
        // Only the AI background entry sets bgOnTouch to true; the other actions in this method
        // reset it to false.
        AIlayout.setOnClickListener(view -> {
            bgOnTouch = true;
            Bundle bundle = new Bundle();
            bundle.putString("message", "AI BG");
            bundle.putString("className", "CreateCustomFrame");

            // The bottom sheet is only shown when a fragment manager is available. Its arguments
            // are attached before show() so the dialog can read them when it is created.
            if (getSupportFragmentManager() != null) {
                BottomsheetDialogLatestUIForAI bottomSheetDialog = BottomsheetDialogLatestUIForAI.newInstance();
                bottomSheetDialog.setArguments(bundle);
                bottomSheetDialog.show(getSupportFragmentManager(), "ActionBottomDialog");
            }
        });

        premium_layout.setOnClickListener(view -> {
            bgOnTouch = false;
            startActivity(new Intent(PersonalComicLatestUIActivity.this, InAppPurchaseNew.class));
        });

        // Live colour changes in the wheel are ignored; the colour is applied only when "ok" is
        // pressed.
        imagePalette.setOnClickListener(view -> {
            ColorPickerDialogBuilder
                    .with(PersonalComicLatestUIActivity.this)
                    .setTitle("Choose color")
                    .initialColor(Color.RED)
                    .wheelType(ColorPickerView.WHEEL_TYPE.FLOWER)
                    .density(12)
                    .setOnColorSelectedListener(new OnColorSelectedListener() {
                        @Override
                        public void onColorSelected(int selectedColor) {
                        }
                    })
                    .setPositiveButton("ok", new ColorPickerClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors) {

                            try {
                                if (CheckTextORBubble.equals("text") || SetFunctionalityName == 1) {

                                    changeColorEffect(selectedColor,position);

                                } else {
                                    changeColorEffect(selectedColor,position);
                                }
                            } catch (Exception ignored) {
                            }
                            // The dialog is dismissed even if applying the colour throws, because
                            // the exception is swallowed above.
                            dialog.dismiss();
                        }

                    })
                    .setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .build()
                    .show();
        });

        back_iv.setOnClickListener(v -> {
            // Purchasers go back directly. Everyone else goes through checkAndShowAd, with
            // ButtonName naming the action that triggered the check.
            if (checkInAppPurchase) {
                bgOnTouch = false;

                onBackPressed();
            } else {
                ButtonName = "Personalize_Edit_BackButton";
                checkAndShowAd(ButtonName);
            }
        });


        btn_import.setOnClickListener(v -> {
            checkStickerIsSelectorNot = false;
            bgOnTouch = false;

            // Before an image is imported, the currently selected sticker is refreshed with false
            // and the sticker selection flags are cleared.
            if (!(stickerHolderView.currentStickerView == null)) {
                stickerHolderView.refreshStickerView(false);
            }
            SetFunctionalityName = -1;
            Permission_Utility.checkPermission(PersonalComicLatestUIActivity.this, new Permission_Utility.PermissionCallback() {
                @Override
                public void onPermissionGranted() {
                    // The CPU clock and RAM size give a score that caps the imported image size: 4
                    // or above allows 3000 px, exactly 3 allows 2500 px, and anything lower allows
                    // 2000 px.
                    int performancescore = PerformanceEvaluator.calculatePerformanceScore(getCpuClockSpeed(), getRamSize());

                    System.out.println("Performanceeeeeeeeeee---> " + performancescore);
                    if (performancescore >= 4) {
                        // Gallery only, with cropping. The result comes back under request code
                        // 234, and all three branches use that same code.
                        ImagePicker.with(PersonalComicLatestUIActivity.this)
                                .galleryOnly()
                                .crop()
                                .maxResultSize(3000, 3000)
                                .start(234);
                    } else if (performancescore == 3) {
                        ImagePicker.with(PersonalComicLatestUIActivity.this)
                                .galleryOnly()
                                .crop()
                                .maxResultSize(2500, 2500)
                                .start(234);
                    } else {
                        ImagePicker.with(PersonalComicLatestUIActivity.this)
                                .galleryOnly()
                                .crop()
                                .maxResultSize(2000, 2000)
                                .start(234);
                    }

                }

                @Override
                public void onPermissionDenied() {
                    // This runs when storage or media permission is refused, so the picker never
                    // opens.
                    Permission_Utility.anaylyze(PersonalComicLatestUIActivity.this);
                }
            });

        });

        btn_bg.setOnClickListener(view -> {
            // The clicked view is kept in a field so the feature call can use it outside this
            // listener.
            this.view = view;
            if (checkInAppPurchase) {
                setBgFeature(this.view);
            } else {
                ButtonName = "Personalize_Edit_Background_Icon";
                checkAndShowAd(ButtonName);
            }
        });

        btn_bubble.setOnClickListener(view -> {
            this.view = view;
            if (checkInAppPurchase) {

                setCalloutFeature(this.view);
            } else {

                ButtonName = "Personalize_Edit_Callout_Icon";
                checkAndShowAd(ButtonName);
            }
        });

        btn_txt.setOnClickListener(view -> {
            this.view = view;
            if (checkInAppPurchase) {
                setTextFeature(this.view);
            } else {
                ButtonName = "Personalize_Edit_Text_Icon";
                checkAndShowAd(ButtonName);
            }

        });

        // Saving the edit follows the same purchase check as the tool buttons.
        binding.applyview.setOnClickListener(view -> {
            if (checkInAppPurchase) {
                DataSave();
            } else {
                ButtonName = "Personalize_Edit_SaveButton";
                checkAndShowAd(ButtonName);
            }

        });

        binding.ivQuickSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // A visible premium layout makes quick save open the purchase screen instead of
                // saving. The null check allows for the layout not being bound.
                if ((premium_layout != null) && (premium_layout.getVisibility() == View.VISIBLE)) {
                    startActivity(new Intent(PersonalComicLatestUIActivity.this, InAppPurchaseNew.class));

                } else {
                    // Selection borders are hidden before the page is captured so that they do not
                    // appear in the saved image.
                    hideAllBorders();
                    Bitmap finalbmp = getBitmap();
                    // A failed capture stops here, before any shared transfer state is reset or
                    // the save counter is incremented.
                    if (finalbmp == null) {
                        return;
                    }

                    // A story without a name gets "Comic_" followed by the current time in
                    // milliseconds. The index scan below depends on this name being set first.
                    if (TransferUtil.storyname == null || TransferUtil.storyname.isEmpty()) {
                        TransferUtil.storyname = "Comic_" + System.currentTimeMillis();
                    }

                    Toast.makeText(PersonalComicLatestUIActivity.this, getString(R.string.image_saved), Toast.LENGTH_SHORT).show();

                    TransferUtil.setfinalImageBmp(finalbmp);

                    // Shared transfer state is cleared so that the save loop below writes only the
                    // image just captured.
                    TransferBitmap.zoomAdjstrArray.clear();
                    TransferBitmap.arrayListId = 0;
                    TransferUtil._feedfargmentBmp.clear();
                    TransferUtil._feedfargmentBmp.add(TransferUtil.getfinalImageBmp());

                    TransferUtil.count++;

                    // The dialog cannot be cancelled, and touches outside it are ignored as well,
                    // so the user cannot leave it while the save is running.
                    final ProgressDialog dialog = ProgressDialog.show(PersonalComicLatestUIActivity.this, getString(R.string.saving_title), getString(R.string.saving_to_sd), false);
                    dialog.setCanceledOnTouchOutside(false);
                    Runnable task = new Runnable() {
                        @Override
                        public void run() {

                            // next free image index after the ones already stored for this story
                            int tempValueForSavingName = 0;
                            if (Splash_Activity.storyDatabase != null) {
                                STORY story = Splash_Activity.storyDatabase.daoAccess().fetchOneStorybyStoryName(TransferUtil.storyname);
                                if (story != null && story.getStoryImages() != null && !story.getStoryImages().isEmpty()) {
                                    String[] arr = story.getStoryImages().split(",");
                                    for (String s : arr) {
                                        try {
                                            String tempStr = s.substring(0, s.lastIndexOf("."));
                                            // The number is whatever follows the story name in the
                                            // file's base name, so this only parses when the
                                            // stored names start with the current story name.
                                            int i = Integer.parseInt(tempStr.substring(TransferUtil.storyname.length()));
                                            // Keeps one more than the largest index seen, so that
                                            // indexes that are out of order or have gaps never
                                            // cause a reuse.
                                            if (i >= tempValueForSavingName) {
                                                tempValueForSavingName = i;
                                                tempValueForSavingName++;
                                            }
                                        } catch (Exception ignored) {

                                        }
                                    }
                                }
                            }

                            // An effectively final copy is needed so the UI-thread Runnable can
                            // capture the computed index.
                            int finalTempValueForSavingName = tempValueForSavingName;
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    boolean checksaveornot = false;
                                    for (int i = 0; i < TransferUtil._feedfargmentBmp.size(); i++) {
                                        // Each queued bitmap gets the next consecutive index after
                                        // the stored ones. Here the list holds exactly one bitmap,
                                        // so it is saved under the base index.
                                        new SaveImage(TransferUtil._feedfargmentBmp.get(i), finalTempValueForSavingName + i, dialog).execute();
                                        checksaveornot = true;
                                    }
                                    boolean finalChecksaveornot = checksaveornot;

                                    // The progress dialog is closed after a fixed 1000 ms delay,
                                    // independent of when the SaveImage tasks finish. It only
                                    // closes if at least one save was started.
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {

                                            if (finalChecksaveornot) {
                                                if (dialog != null && dialog.isShowing()) {
                                                    dialog.dismiss();
                                                }
                                            }
                                        }
                                    }, 1000);

                                }
                            });


                        }
                    };

                    // The story lookup runs on this worker thread. The SaveImage tasks and the
                    // dialog are driven back on the UI thread through runOnUiThread.
                    Thread thread = new Thread(task);
                    thread.start();

                }
            }
        });


        binding.backL.texttoolimagePalette.setOnClickListener(view -> {
            ColorPickerDialogBuilder
                    .with(PersonalComicLatestUIActivity.this)
                    .setTitle("Choose color")
                    .initialColor(Color.RED)
                    .wheelType(ColorPickerView.WHEEL_TYPE.FLOWER)
                    .density(12)
                    .setOnColorSelectedListener(new OnColorSelectedListener() {
                        @Override
                        public void onColorSelected(int selectedColor) {
                        }
                    })
                    .setPositiveButton("ok", new ColorPickerClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors) {
                            try {
                                if (CheckTextORBubble.equals("text") || SetFunctionalityName == 1) {


                                    changeColorEffect(selectedColor,position);

                                } else {
                                    changeColorEffect(selectedColor,position);
                                }
                            } catch (Exception ignored) {

                            }
                            dialog.dismiss();

                        }
                    })
                    .setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .build()
                    .show();
        });

        binding.backL.color.setOnClickListener(view -> {

            setSelectionForFillTextTool();
            binding.backL.texttoolimagePalette.setVisibility(View.VISIBLE);
            binding.backL.color.setBackground(getDrawable(R.drawable.refine_background));
            binding.backL.color.setBackgroundTintList(ColorStateList.valueOf(getColor(R.color.selectorcolor)));
            // Each tap builds a new adapter. Exactly one of the three list arguments is non-null,
            // and that list chooses plain colours, gradients or textures.
            binding.backL.textToolColorRecycler.setLayoutManager(new LinearLayoutManager(PersonalComicLatestUIActivity.this, LinearLayoutManager.HORIZONTAL, false));
            New_Color_Adapter adapter = new New_Color_Adapter(PersonalComicLatestUIActivity.this, colorList, null,null);
            adapter.setClickListener(PersonalComicLatestUIActivity.this);
            binding.backL.textToolColorRecycler.setAdapter(adapter);

        });

        binding.backL.gradient.setOnClickListener(view -> {
            setSelectionForFillTextTool();
            // The custom colour palette is available only for plain colours; it is hidden for
            // gradients and textures.
            binding.backL.texttoolimagePalette.setVisibility(View.GONE);

            binding.backL.gradient.setBackground(getDrawable(R.drawable.refine_background));
            binding.backL.gradient.setBackgroundTintList(ColorStateList.valueOf(getColor(R.color.selectorcolor)));
            binding.backL.textToolColorRecycler.setLayoutManager(new LinearLayoutManager(PersonalComicLatestUIActivity.this, LinearLayoutManager.HORIZONTAL, false));
            List<Pair<String, String>> gradientColorList = getGradientColorList();
            New_Color_Adapter adapter = new New_Color_Adapter(PersonalComicLatestUIActivity.this, null, gradientColorList,null);
            adapter.setClickListener(PersonalComicLatestUIActivity.this);
            binding.backL.textToolColorRecycler.setAdapter(adapter);
        });

        binding.backL.texture.setOnClickListener(view -> {

            setSelectionForFillTextTool();

            binding.backL.texttoolimagePalette.setVisibility(View.GONE);
            binding.backL.texttoolimagePalette.setVisibility(View.GONE);
            binding.backL.texture.setBackground(getDrawable(R.drawable.refine_background));
            binding.backL.texture.setBackgroundTintList(ColorStateList.valueOf(getColor(R.color.selectorcolor)));
            binding.backL.textToolColorRecycler.setLayoutManager(new LinearLayoutManager(PersonalComicLatestUIActivity.this, LinearLayoutManager.HORIZONTAL, false));
            List<Integer> imageTextureList = getImageTextureList();
            New_Color_Adapter adapter = new New_Color_Adapter(PersonalComicLatestUIActivity.this, null,null, imageTextureList);
            adapter.setClickListener(PersonalComicLatestUIActivity.this);
            binding.backL.textToolColorRecycler.setAdapter(adapter);
        });

        binding.backL.shadowColor.setOnClickListener(view -> {

            hidetexttool();
            setSelectionForFillTextTool();
            binding.backL.shadowColor.setBackground(getDrawable(R.drawable.refine_background));
            binding.backL.shadowColor.setBackgroundTintList(ColorStateList.valueOf(getColor(R.color.selectorcolor)));
            binding.backL.shadowColorlayout.setVisibility(View.VISIBLE);

            binding.backL.fillitemslayout.setVisibility(View.VISIBLE);
            binding.backL.shadowItemtoolsLayout.setVisibility(View.VISIBLE);

        });

        //seek bar layout visible
        binding.backL.position.setOnClickListener(view -> {
            hidetexttool();
            setSelectionForFillTextTool();
            binding.backL.position.setBackground(getDrawable(R.drawable.refine_background));
            binding.backL.position.setBackgroundTintList(ColorStateList.valueOf(getColor(R.color.selectorcolor)));
            binding.backL.positionseekbarlayout.setVisibility(View.VISIBLE);
            binding.backL.fillitemslayout.setVisibility(View.VISIBLE);
            binding.backL.shadowItemtoolsLayout.setVisibility(View.VISIBLE);
        });

        binding.backL.adjust.setOnClickListener(view -> {
            hidetexttool();
            setSelectionForFillTextTool();
            binding.backL.adjust.setBackground(getDrawable(R.drawable.refine_background));
            binding.backL.adjust.setBackgroundTintList(ColorStateList.valueOf(getColor(R.color.selectorcolor)));
            binding.backL.adjustseekbarlayout.setVisibility(View.VISIBLE);
            binding.backL.fillitemslayout.setVisibility(View.VISIBLE);
            binding.backL.shadowItemtoolsLayout.setVisibility(View.VISIBLE);

        });

        binding.backL.leftlayout.setOnClickListener(view -> {

            setSelectionForFillTextTool();

            if (!(stickerHolderView == null)) {
                binding.backL.lefticon.setImageResource(R.drawable.selectedlefticon);
                stickerHolderView.currentStickerView.setFontAlign(Paint.Align.LEFT);
            }
        });
        binding.backL.rightlayout.setOnClickListener(view -> {
            setSelectionForFillTextTool();

            if (!(stickerHolderView == null)) {
                binding.backL.righticon.setImageResource(R.drawable.selectedrighticon);
                stickerHolderView.currentStickerView.setFontAlign(Paint.Align.RIGHT);
            }
        });

        binding.backL.centerlayout.setOnClickListener(view -> {
            setSelectionForFillTextTool();
            if (!(stickerHolderView == null)) {
                binding.backL.centericon.setImageResource(R.drawable.selectedcentericon);
                stickerHolderView.currentStickerView.setFontAlign(Paint.Align.CENTER);
            }
        });

        binding.backL.seekbarspacing.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // Progress is divided by 100 to give letter spacing, so a progress of 25 becomes
                // 0.25.
                float progress = (float) i / 100;
                if (!(stickerHolderView == null)) {
                    stickerHolderView.currentStickerView.setLetterSpacing(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // Opacity starts at 255, which is fully opaque.
        binding.backL.seekbaropacity.setProgress(255);
        binding.backL.seekbaropacity.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {

                // The value is range-checked, and nothing happens when no sticker is selected.
                // Text alpha is used only when the mode is "text" and SetFunctionalityName is 1;
                // every other case sets the callout alpha.
                if (i >= 0 && i <= seekBar.getMax() && !(stickerHolderView.currentStickerView == null)) {
                    if (CheckTextORBubble.equals("text") && SetFunctionalityName == 1) {
                        stickerHolderView.setTextAlpha(i);
                    } else {
                        stickerHolderView.setAlphaColrForCallout(i);
                    }
                }

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        binding.backL.thicknessseekbar.setProgress(0);
        binding.backL.thicknessseekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                if (!(stickerHolderView.currentStickerView == null)) {
                    // The width is stored only while a sticker is selected, and it is reapplied
                    // together with the last stroke colour.
                    strokewidth = i;
                    stickerHolderView.currentStickerView.setStrokeColorAndWidth(strokeColor, i);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        binding.backL.thicknessimagePalette.setOnClickListener(view -> {
            ColorPickerDialogBuilder
                    .with(PersonalComicLatestUIActivity.this)
                    .setTitle("Choose color")
                    .initialColor(Color.RED)
                    .wheelType(ColorPickerView.WHEEL_TYPE.FLOWER)
                    .density(12)
                    .setOnColorSelectedListener(new OnColorSelectedListener() {
                        @Override
                        public void onColorSelected(int selectedColor) {
                        }
                    })
                    .setPositiveButton("ok", new ColorPickerClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors) {
                            try {
                                if (!(stickerHolderView.currentStickerView == null)) {
                                    // The colour is remembered so that later thickness changes
                                    // keep it.
                                    strokeColor = selectedColor;
                                    stickerHolderView.currentStickerView.setStrokeColorAndWidth(selectedColor, strokewidth);
                                }
                            } catch (Exception ignored) {

                            }
                            dialog.dismiss();
                        }
                    })
                    .setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .build()
                    .show();
        });

        binding.backL.shadowimagePalette.setOnClickListener(view -> {

            ColorPickerDialogBuilder
                    .with(PersonalComicLatestUIActivity.this)
                    .setTitle("Choose color")
                    .initialColor(Color.RED)
                    .wheelType(ColorPickerView.WHEEL_TYPE.FLOWER)
                    .density(12)
                    .setOnColorSelectedListener(new OnColorSelectedListener() {
                        @Override
                        public void onColorSelected(int selectedColor) {
                        }
                    })
                    .setPositiveButton("ok", new ColorPickerClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors) {
                            try {
                                if (!(stickerHolderView.currentStickerView == null)) {
                                    // The shadow colour is stored, then resent with the current
                                    // blur and X/Y offsets.
                                    shadowColor = selectedColor;
                                    stickerHolderView.currentStickerView.setShadowOfText(blurradius, lastProgressX, lastProgressY, shadowColor);
                                }
                            } catch (Exception ignored) {

                            }
                            dialog.dismiss();
                        }
                    })
                    .setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .build()
                    .show();
        });

        // The offset range is -20 to 20 only on API 26 and above, because setMin is not available
        // earlier. Below API 26 the range is 0 to 20, so negative offsets cannot be chosen.
        binding.backL.shadowSeekX.setMax(20);
        if (Build.VERSION.SDK_INT >= 26) {
            binding.backL.shadowSeekX.setMin(-20);
        }

        binding.backL.shadowSeekX.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {

                // Shadow changes apply only to a selected sticker that has text. Otherwise the
                // stored offset and its label are left unchanged.
                if (!(stickerHolderView.currentStickerView == null) && (stickerHolderView.currentStickerView.getTextFromSticker().length() > 0)) {
                    lastProgressX = i;
                    stickerHolderView.currentStickerView.setShadowOfText(blurradius, lastProgressX, lastProgressY, shadowColor);
                    String progress = "" + i;
                    binding.backL.progressX.setText(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        binding.backL.shadowSeekY.setMax(20);
        if (Build.VERSION.SDK_INT >= 26) {
            binding.backL.shadowSeekY.setMin(-20);
        }

        binding.backL.shadowSeekY.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {

                if (!(stickerHolderView.currentStickerView == null) && (stickerHolderView.currentStickerView.getTextFromSticker().length() > 0)) {
                    lastProgressY = i;
                    stickerHolderView.currentStickerView.setShadowOfText(blurradius, lastProgressX, lastProgressY, shadowColor);
                    String progress = "" + i;
                    binding.backL.progressY.setText(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // The angle runs from 0 to 100 and starts at the midpoint of 50.
        if (Build.VERSION.SDK_INT >= 26) {
            binding.backL.seekbarangle.setMin(0);
        }
        binding.backL.seekbarangle.setMax(100);
        binding.backL.seekbarangle.setProgress(50);
        binding.backL.seekbarangle.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {

                if (!(stickerHolderView.currentStickerView == null) && (stickerHolderView.currentStickerView.getTextFromSticker().length() > 0)) {
                    stickerHolderView.currentStickerView.setangle(i);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // Blur runs from 0 to 20. The stored radius changes only when the seekbar moves with a
        // text sticker selected.
        binding.backL.seekbarblur.setMax(20);
        binding.backL.seekbarblur.setProgress(1);
        binding.backL.seekbarblur.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {

                if (!(stickerHolderView.currentStickerView == null) && (stickerHolderView.currentStickerView.getTextFromSticker().length() > 0)) {
                    blurradius = i;
                    stickerHolderView.currentStickerView.setShadowOfText(blurradius, lastProgressX, lastProgressY, shadowColor);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // Shadow alpha uses the full 0 to 255 range and starts fully opaque.
        binding.backL.adjustseekbaropacity.setMax(255);
        binding.backL.adjustseekbaropacity.setProgress(255);
        binding.backL.adjustseekbaropacity.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {

                if (!(stickerHolderView.currentStickerView == null) && (stickerHolderView.currentStickerView.getTextFromSticker().length() > 0)) {
                    stickerHolderView.currentStickerView.setShadowAlpha(i);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        binding.backL.fontfcrossicon.setOnClickListener(view -> {

            hidetexttool();
            setSelectionForFillTextTool();
            binding.backL.textItemRecyclerview.setVisibility(View.VISIBLE);
            binding.backL.fontRecyclerview.setVisibility(View.GONE);
            binding.backL.fontfcrossicon.setVisibility(View.GONE);
        });

        binding.backL.strokecrossicon.setOnClickListener(view -> {
            setSelectionForFillTextTool();
            hidetexttool();
            binding.backL.textItemRecyclerview.setVisibility(View.VISIBLE);

            binding.backL.fillitemslayout.setVisibility(View.GONE);
            binding.backL.strokeItemtoolsLayout.setVisibility(View.GONE);
        });

        binding.backL.shadowcrossicon.setOnClickListener(view -> {
            setSelectionForFillTextTool();
            hidetexttool();

            binding.backL.fillitemslayout.setVisibility(View.GONE);
            binding.backL.shadowItemtoolsLayout.setVisibility(View.GONE);

            // The button's plain background is restored because the shadow tab marked it as
            // selected with the refine background and tint.
            binding.backL.shadowColor.setBackground(getDrawable(R.drawable.backfortxtbg));

            binding.backL.shadowColorlayout.setVisibility(View.GONE);
            binding.backL.fillitemslayout.setVisibility(View.GONE);
            binding.backL.shadowItemtoolsLayout.setVisibility(View.GONE);

            binding.backL.textItemRecyclerview.setVisibility(View.VISIBLE);


        });

        binding.backL.stylecrossicon.setOnClickListener(view -> {

            setSelectionForFillTextTool();
            hidetexttool();

            binding.backL.fillitemslayout.setVisibility(View.GONE);
            binding.backL.styleLayout.setVisibility(View.GONE);
            binding.backL.textItemRecyclerview.setVisibility(View.VISIBLE);
        });
    }
}
